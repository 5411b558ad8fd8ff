/*
 * Shows a summary of the user's face scan scores. refresh_tv reads the latest and previous overall
 * score and four rank texts from SharedPreferences. It then runs three near-identical builders
 * that query the DBFlow AllFaceInfo table for rows of type 1, type 2 and type 0. Each builder
 * averages scores per date, week and month, compares the newest group with the one before,
 * animates one CircleProgressView and stores four card lines in fields. refresh_tv then copies
 * those twelve fields into the card TextViews, so the builders must run first; it runs from
 * onCreateView and whenever setUserVisibleHint reports the fragment visible.
 */
package com.vise.bledemo.fragment.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CircleProgressView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The host Activity must implement Fragment1CallBack, because onAttach casts the context to it and
 * throws otherwise.
 */
public class SecondFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Filled from the arguments bundle in onCreate; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Background container; its image arrives asynchronously from Glide, so it starts without the
     * loaded bitmap.
     */
    private View content_lin_bg;
    private TextView tv_content1,tv_content2;
    private CircleProgressView cpv,cpv1,cpv2,cpv3;
    /**
     * Passed to setProgressColor on each ring; all four entries are the same opaque color, so the
     * progress arc draws in a single color.
     */
    private int[] mShaderColorss1 = {0xff6ca3fd, 0xff6ca3fd,0xff6ca3fd, 0xff6ca3fd};
    private int[] mShaderColorss2 = {0xff6ca3fd, 0xff6ca3fd,0xff6ca3fd, 0xff6ca3fd};
    private int[] mShaderColorss3 = {0xff6ca3fd, 0xff6ca3fd, 0xff6ca3fd, 0xff6ca3fd};

    /**
     * Query results shared by the three builders: each builder overwrites these lists in turn, so
     * after refresh_tv they hold the results of the last builder it called, setallcheekcheckdata
     * (type 0).
     */
    private List<AllFaceInfo> userModels_totalScore;
    private List<AllFaceInfo> userModels_poreScore;
    private List<AllFaceInfo> userModels_wrinkleScore;
    private List<AllFaceInfo> userModels_SmoothnessScore;
    private List<AllFaceInfo> userModels_totalScore_month;
    private List<AllFaceInfo> userModels_totalScore_week;
    private List<AllFaceInfo> userModels_totalScore_recent;
    private List<AllFaceInfo> userModels_poreScore_month;
    private List<AllFaceInfo> userModels_wrinkleScore_month;
    private List<AllFaceInfo> userModels_SmoothnessScore_month;
    private List<AllFaceInfo> userModels_poreScore_week;
    private List<AllFaceInfo> userModels_wrinkleScore_week;
    private List<AllFaceInfo> userModels_SmoothnessScore_week;


    /**
     * Reset by every builder before it queries: user_id filters the rows, and month is 1-based
     * because Calendar.MONTH counts from 0.
     */
    private String user_id;
    private int month;
    private int year;


    /**
     * Set in onAttach from the host context; it is non-null once the fragment is attached.
     */
    private Fragment1CallBack fragment1CallBack;
    private ImageView main_bg,iv_second_demo1,iv_second_demo2,iv_second_demo3;
    private TextView tv_1, tv_2,cardview1_tv1,cardview1_tv2,cardview1_tv3,cardview1_tv4,
            cardview2_tv1,cardview2_tv2,cardview2_tv3,cardview2_tv4,cardview3_tv1,cardview3_tv2,cardview3_tv3,cardview3_tv4;
    /**
     * Card lines computed by the builders and copied to the TextViews by refresh_tv: the 1x
     * strings come from type 1 rows, the 2x strings from type 0 and the 3x strings from type 2.
     */
    private String cardview1_string11,cardview1_string12,cardview1_string13,cardview1_string14,
            cardview1_string21,cardview1_string22,cardview1_string23,cardview1_string24,
            cardview1_string31,cardview1_string32,cardview1_string33,cardview1_string34;

    /**
     * Android re-creates fragments through this no-argument constructor, so any setup must go
     * through newInstance's arguments instead.
     */
    public SecondFragment() {
        // Required empty public constructor
    }
    /**
     * Puts both strings in the arguments Bundle, which the framework keeps across re-creation,
     * unlike constructor arguments.
     */
    public static SecondFragment newInstance(String param1, String param2) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads back the two values stored by newInstance; when no arguments were set, the fields are
     * left untouched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the layout, binds every view field, starts the background load and finally fills
     * the views through refresh_tv. The binding must finish before refresh_tv, which writes into
     * these fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_second, container, false);
        content_lin_bg = root.findViewById(R.id.content_lin_bg);
        // Registering a listener makes the view clickable, so taps on the container are consumed
        // here instead of reaching views behind it; the handler does nothing else.
        content_lin_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Glide decodes the image off the main thread and calls onResourceReady later, so the
        // background appears only after the rest of the view is already shown.
        Glide.with(getActivity())
                .asBitmap()
                .load(R.mipmap.main_bg_mh)

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Wraps the decoded Bitmap so it can be used as a View background.
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        content_lin_bg.setBackground(drawable);

                    }
                });
        tv_1 = root.findViewById(R.id.tv_1) ;
        tv_2 = root.findViewById(R.id.tv_2) ;

        iv_second_demo1 = root.findViewById(R.id.iv_second_demo1) ;
        iv_second_demo2 = root.findViewById(R.id.iv_second_demo2) ;
        iv_second_demo3 = root.findViewById(R.id.iv_second_demo3) ;

        cardview1_tv1 = root.findViewById(R.id.cardview1_tv1) ;
        cardview1_tv2 = root.findViewById(R.id.cardview1_tv2) ;
        cardview1_tv3 = root.findViewById(R.id.cardview1_tv3) ;
        cardview1_tv4 = root.findViewById(R.id.cardview1_tv4) ;

        cardview2_tv1 = root.findViewById(R.id.cardview2_tv1) ;
        cardview2_tv2 = root.findViewById(R.id.cardview2_tv2) ;
        cardview2_tv3 = root.findViewById(R.id.cardview2_tv3) ;
        cardview2_tv4 = root.findViewById(R.id.cardview2_tv4) ;

        cardview3_tv1 = root.findViewById(R.id.cardview3_tv1) ;
        cardview3_tv2 = root.findViewById(R.id.cardview3_tv2) ;
        cardview3_tv3 = root.findViewById(R.id.cardview3_tv3) ;
        cardview3_tv4 = root.findViewById(R.id.cardview3_tv4) ;


        main_bg = (ImageView)root.findViewById(R.id.main_bg) ;
        tv_content1 = root.findViewById(R.id.tv_content1) ;
        tv_content2 = root.findViewById(R.id.tv_content2) ;
        // The three rings show the newest daily average: cpv1 for type 1 rows, cpv2 for type 0 and
        // cpv3 for type 2.
        cpv1 = (CircleProgressView) root.findViewById(R.id.cpv1);
        cpv2 = (CircleProgressView) root.findViewById(R.id.cpv2);
        cpv3 = (CircleProgressView) root.findViewById(R.id.cpv3);

        // Tick marks are turned off on all three rings before any value is animated.
        cpv1.setShowTick(false);
        cpv2.setShowTick(false);
        cpv3.setShowTick(false);

        // Fills the text and rings right away, so the first display does not wait for a visibility
        // callback.
        refresh_tv();
        return root;
    }


    /**
     * Builds the whole screen from stored data. The user-keyed overall scores set the header
     * arrow, the rank texts set the two HTML summaries, then the three builders fill the cards and
     * rings. Any exception, including the NullPointerException from requireNonNull when the
     * fragment has no context, is logged and swallowed, leaving the views as they were.
     */
    void refresh_tv() {
        try{
            // Preference keys are the user id followed by a fixed suffix, so each user keeps
            // separate latest and second-latest scores.
            int  recent_face_score=SharePrefrencesUtil.getInt(Objects.requireNonNull(getContext()),new UserInfo(getActivity()).getUser_id()  +  "recent_face_score");
            int  rd2_recent_face_score=SharePrefrencesUtil.getInt(Objects.requireNonNull(getContext()),new UserInfo(getActivity()).getUser_id()  +  "2rd_recent_face_score");
            // setUserVisibleHint can call this before onCreateView has bound the views; returning
            // here skips the update until the views exist.
            if (tv_1 == null || tv_2 == null) return;
            // Example: latest 82 and previous 78 show "82" with "分↑"; 70 against 78 shows "↓";
            // equal scores show "--".
            if (recent_face_score>rd2_recent_face_score) {
                tv_1.setText(recent_face_score + "");
                tv_2.setText("分" + "↑");

            } else if (recent_face_score<rd2_recent_face_score){
                tv_1.setText(recent_face_score + "");
                tv_2.setText("分" + "↓");
            } else {
                tv_1.setText(recent_face_score + "");
                tv_2.setText("分" + "--");
            }
            // Runs after the arrow branches so it can override them. When both stored scores are
            // 0, meaning nothing saved yet, the header shows "暂无数据" (no data yet) and clears the
            // arrow.
            if (recent_face_score == 0 && rd2_recent_face_score == 0) {
                tv_1.setText("暂无数据");
                tv_2.setText("");
            }

            // These keys use the id read from the "user_id" preference, not UserInfo as above;
            // both must give the same id for the ranks to match the scores.
            String getface_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getface_rank");
            String getpore_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getpore_rank");
            String getwrinkle_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getwrinkle_rank");
            String getsmoothness_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getsmoothness_rank");
            // Same early-view guard as above, applied to the summary TextViews.
            if (tv_content1 == null) return;
            // An empty face rank string is treated as no data and both summaries show the
            // placeholder text.
            if ( getface_rank!=null&&getface_rank.equals("")) {
                tv_content1.setText(Html.fromHtml("暂无数据"));
                tv_content2.setText(Html.fromHtml("暂无数据"));
            } else {
                // Each label is wrapped in strong tags and joined with br tags, so Html.fromHtml
                // renders bold labels on separate lines, for example "毛孔：" then the pore rank.
                String  temp1 = "<strong>总结：</strong>" + getface_rank;
                String temp2 = "<strong>毛孔：</strong>" + getpore_rank+
                        "<br><strong>细纹：</strong>" + getwrinkle_rank+
                        "<br><strong>光滑度：</strong>" + getsmoothness_rank;
                tv_content1.setText(Html.fromHtml(temp1));
                tv_content2.setText(Html.fromHtml(temp2));
            }
            // The builders fill the cardview strings and animate the rings; they must run before
            // the setText calls below, or the cards would show strings from the previous refresh,
            // or null on the first one.
            seteyecheckdata();
            setallfacecheckdata();
            setallcheekcheckdata();
            // Card 1 receives the strings built from type 1 rows.
            cardview1_tv1.setText(cardview1_string11);
            cardview1_tv2.setText(cardview1_string12);
            cardview1_tv3.setText(cardview1_string13);
            cardview1_tv4.setText(cardview1_string14);

            // Card 2 receives the strings built by setallcheekcheckdata from type 0 rows, even
            // though the call order above is eye, allface, cheek.
            cardview2_tv1.setText(cardview1_string21);
            cardview2_tv2.setText(cardview1_string22);
            cardview2_tv3.setText(cardview1_string23);
            cardview2_tv4.setText(cardview1_string24);

            // Card 3 receives the strings built by setallfacecheckdata from type 2 rows.
            cardview3_tv1.setText(cardview1_string31);
            cardview3_tv2.setText(cardview1_string32);
            cardview3_tv3.setText(cardview1_string33);
            cardview3_tv4.setText(cardview1_string34);
        }catch (Exception e){
            MyLog.e("ktag","e222:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Builds card 1 and ring cpv1 from AllFaceInfo rows with type 1. It queries up to two daily
     * averages per score, two weekly and two monthly total averages and the single newest row.
     * Size checks turn these into current and previous values, and the comparisons become arrow
     * text.
     */
    private void  seteyecheckdata(){

        // Preference values act only as starting values. The week and month keys carry no type
        // suffix, so all three builders read the same four values, and the size branches below
        // replace each value with a query result or zero.
        int  avg_totalscore_day=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_eye");
        int  avg_totalscore_day_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_eye_pre");

        int   avg_pore_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_eye_pre");
        int   avg_wrinkle_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_eye_pre");
        int   avg_smoothness_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye_pre");
        int   avg_pore_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");
        int   avg_wrinkle_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");
        int   avg_smoothness_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");
        int   avg_totalscore_week_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");
        int  avg_totalscore_month_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");
        int     avg_totalscore_week=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int  avg_totalscore_month=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");


        // Refreshes the shared month, year and user_id fields on each call; only user_id is used
        // by the queries below.
        Calendar cal = Calendar.getInstance();
        month=cal.get(Calendar.MONTH)+1;
        year=cal.get(Calendar.YEAR);
        user_id=new UserInfo(getActivity()).getUser_id();


        //今日数据：日平均
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        // Same date grouping and type filter as the total-score query, so it returns up to two
        // rows. Aliasing the average as "poreScore" lets DBFlow load it into that model field, and
        // index 0 is the newest date because of the descending order.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        // Same pattern for smoothness. The four daily queries share filter and grouping, which
        // keeps their list sizes aligned for the size branches below.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //月平均：
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //周平均：
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        //最新的一条数据
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(1)).orderBy(AllFaceInfo_Table.timeStamp, false).limit(1)
                .queryList();


        // Working values: the day values start at 0, and the others start from the preference
        // fallbacks before the list-size branches override them.
        int totalScore_day=0;
        int totalScore_day_pre=0;
        int totalScore_month=avg_totalscore_month;
        int totalScore_month_pre=avg_totalscore_month_pre;
        int totalScore_week=avg_totalscore_week;
        int totalScore_week_pre=avg_totalscore_week_pre;
        int poreScore_day=avg_pore_score_day;
        int poreScore_day_pre=avg_pore_score_day_pre000;
        int wrinkleScore_day=avg_wrinkle_score_day;
        int wrinkleScore_day_pre=avg_wrinkle_score_day_pre000;
        int smoothness_day=avg_smoothness_score_day;
        int smoothness_day_pre=avg_smoothness_score_day_pre000;
        int totalScore_recent=0;




        // No scans of this type: the day, previous-day and latest scores are 0, so the ring
        // animates to 0 and every comparison below is equal.
        if(userModels_totalScore.size()==0){
            totalScore_day=0;
            totalScore_day_pre=0;
            totalScore_recent=0;
        }else if(userModels_totalScore.size()==1){
            // Only one date has scans: that date's averages become the current values.
            totalScore_day=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();

            // With no earlier day, previous equals current, so the difference is 0 and the daily
            // arrow reads "--". Example: a single day averaging 75 gives 75 and 75.
            totalScore_day_pre=totalScore_day;
            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();
        }else{
            // Two or more dates: index 0 gives the newest averages. Week, month and the latest
            // single scan are also taken from index 0 of their own lists.
            totalScore_day=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();



            // Index 1 is the second-newest date group, used as the previous day. Example: days
            // averaging 80 and then 74 give current 80 and previous 74.
            totalScore_day_pre=userModels_totalScore.get(1).getTotalScore();
            poreScore_day_pre=userModels_poreScore.get(1).getPoreScore();
            wrinkleScore_day_pre=userModels_wrinkleScore.get(1).getWrinkleScore();
            smoothness_day_pre=userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        // Month comparison: an empty list zeroes both values; one month sets only the current
        // value; two or more take the previous month from index 1.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
        }else{
            totalScore_month_pre=userModels_totalScore_month.get(1).getTotalScore();
        }

        // Same rule for the week lists, which are grouped by week and year together.
        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
        }else{
            totalScore_week_pre=userModels_totalScore_week.get(1).getTotalScore();
        }

        // Per-component fallback: no rows zero both values, and one row copies the current value
        // into previous so the component arrow shows "--".
        if(userModels_poreScore.size()==0){
            poreScore_day=0;
            poreScore_day_pre=0;
        }else if(userModels_poreScore.size()==1){
            poreScore_day_pre=poreScore_day;
        }
        if(userModels_wrinkleScore.size()==0){
            wrinkleScore_day=0;
            wrinkleScore_day_pre=0;
        }else if(userModels_wrinkleScore.size()==1){
            wrinkleScore_day_pre=wrinkleScore_day;
        }
        if(userModels_SmoothnessScore.size()==0){
            smoothness_day=0;
            smoothness_day_pre=0;
        }else if(userModels_SmoothnessScore.size()==1){
            smoothness_day_pre=smoothness_day;
        }
        // Second pass over the month list: with one month, previous is set equal to current, which
        // the earlier branch left at the preference value.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month_pre=totalScore_month;
        }

        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week_pre=totalScore_week;
        }

        // Debug output of every computed value under the "ktag" tag; the labels end with "_eye"
        // for this type.
        Log.d("ktag","avg_totalscore_day_eye:"+totalScore_day);
        Log.d("ktag","avg_pore_score_day_eye:"+poreScore_day);
        Log.d("ktag","avg_wrinkle_score_day_eye:"+wrinkleScore_day);
        Log.d("ktag","avg_smoothness_score_day_eye:"+smoothness_day);
        Log.d("ktag","avg_totalscore_month_eye:"+totalScore_month);
        Log.d("ktag","avg_totalscore_week_eye:"+totalScore_week);
        Log.d("ktag","totalScore_recent_eye:"+totalScore_recent);
        Log.d("ktag","avg_totalscore_day_eye_pre:"+totalScore_day_pre);
        Log.d("ktag","avg_pore_score_day_eye_pre:"+poreScore_day_pre);
        Log.d("ktag","avg_wrinkle_score_day_eye_pre:"+wrinkleScore_day_pre);
        Log.d("ktag","avg_smoothness_score_day_eye_pre:"+smoothness_day_pre);
        Log.d("ktag","avg_totalscore_month_eye_pre:"+totalScore_month_pre);
        Log.d("ktag","avg_totalscore_week_eye_pre:"+totalScore_week_pre);

        // "↓" is the default; each comparison below replaces it except when the newest value is
        // lower.
        String str1="↓";
        String str2="↓";
        String str3="↓";

        // The else-if is reached only when recent is not greater, so it matches only equality.
        // Example: latest scan 82 against a day average of 78 gives "↑", 78 gives "--", and 70
        // keeps "↓".
        if(totalScore_recent>totalScore_day){
            str2="↑";
        }else if(totalScore_recent>=totalScore_day){
            str2="--";
        }
        // Signed change between the newest and previous daily averages. 78 minus 72 gives "+6", 70
        // minus 72 gives "-2" through int-to-string conversion, and 0 gives "--".
        int totalScore_day_cha=totalScore_day-totalScore_day_pre;
        String  totalScore_day_cha2="";
        if(totalScore_day_cha>0){
            totalScore_day_cha2="+"+totalScore_day_cha;
        }else if(totalScore_day_cha<0){
            totalScore_day_cha2=totalScore_day_cha+"";
        }else{
            totalScore_day_cha2="--";
        }

        // With one date there is no earlier day, so dashes replace its value and the change. With
        // zero dates the else branch runs and shows "最近检测：0--" and "上个日平均：0（--）".
        if (userModels_totalScore.size() == 1) {
            cardview1_string11="最近检测："+totalScore_recent+str2+"\n上个日平均："+"--"+"（"+"--"+"）";
        }
        else{
            cardview1_string11="最近检测："+totalScore_recent+str2+"\n上个日平均："+totalScore_day_pre+"（"+totalScore_day_cha2+"）";
        }
        // Ring 1 is colored, labelled "分" and animated to the newest daily average with 1000 as
        // the duration argument.
        cpv1.setProgressColor(mShaderColorss1);
        cpv1.setFlagname("分");
        cpv1.showAnimation(totalScore_day, 1000);


        // Per-component arrows compare the newest and previous daily averages; str1, str2 and str3
        // are reused here for pore, wrinkle and smoothness.
        if(poreScore_day>poreScore_day_pre){
            str1="↑";
        }else if(poreScore_day<poreScore_day_pre){
            str1="↓";
        }else
            str1="--";
        if(wrinkleScore_day>wrinkleScore_day_pre){
            str2="↑";
        }else if(wrinkleScore_day<wrinkleScore_day_pre){
            str2="↓";
        }else
            str2="--";
        if(smoothness_day>smoothness_day_pre){
            str3="↑";
        }else if(smoothness_day<smoothness_day_pre){
            str3="↓";
        }else
            str3="--";

        // Example: pore 70↑, wrinkle 65--, smoothness 80↓ give "日平均  毛孔：70↑  细纹：65-- 光滑度：80↓".
        cardview1_string12="日平均  毛孔："+poreScore_day+str1+"  细纹："+wrinkleScore_day+str2+" 光滑度："+smoothness_day+str3;






        // The same arrow variables are reused again, now for the newest versus previous week and
        // month averages.
        if(totalScore_week>totalScore_week_pre){
            str1="↑";
        }else if(totalScore_week<totalScore_week_pre){
            str1="↓";
        }else
            str1="--";

        if(totalScore_month>totalScore_month_pre){
            str2="↑";
        }else if(totalScore_month<totalScore_month_pre){
            str2="↓";
        }else
            str2="--";

        // The week and month averages are shown with their arrows; with one group or none the
        // arrow is "--".
        cardview1_string13="周平均："+totalScore_week+str1+"   月平均："+totalScore_month+str2;
        // Uses the same comparison as the signed change above, so the arrow agrees with the sign
        // shown in the first card line.
        if(totalScore_day>totalScore_day_pre){
            cardview1_string14="最新日平均↑";
        }else if(totalScore_day<totalScore_day_pre){
            cardview1_string14="最新日平均↓";
        }else{
            cardview1_string14="最新日平均--";
        }



    }
    /**
     * Same steps as seteyecheckdata, applied to rows with type 0. Results go to ring cpv2 and the
     * cardview1_string2x fields, which refresh_tv copies into card 2.
     */
    private void  setallcheekcheckdata(){

        // Keys use the "_cheek" suffix for the day values. The four week and month keys are the
        // same as in the other builders, so all three cards start from identical week and month
        // fallbacks.
        int  avg_totalscore_day=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_cheek");
        int  avg_totalscore_day_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_cheek_pre");

        int   avg_pore_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_cheek_pre");
        int   avg_wrinkle_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_cheek_pre");
        int   avg_smoothness_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek_pre");
        int   avg_pore_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");
        int   avg_wrinkle_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");
        int   avg_smoothness_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");
        int   avg_totalscore_week_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");
        int  avg_totalscore_month_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");
        int     avg_totalscore_week=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int  avg_totalscore_month=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");


        // Overwrites the shared month, year and user_id fields again; user_id filters every query
        // below.
        Calendar cal = Calendar.getInstance();
        month=cal.get(Calendar.MONTH)+1;
        year=cal.get(Calendar.YEAR);
        user_id=new UserInfo(getActivity()).getUser_id();

        //今日数据：日平均
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        // Up to two daily pore averages for type 0; index 0 is the newest date because of the
        // descending timeStamp order.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        // Daily smoothness averages with the same filter and grouping, so its size matches the
        // total-score list.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //月平均：
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //周平均：
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        //最新的一条数据
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(0)).orderBy(AllFaceInfo_Table.timeStamp, false).limit(1)
                .queryList();


        // Starting values mirror seteyecheckdata: the day values start at 0 and the rest start
        // from the preference fallbacks.
        int totalScore_day=0;
        int totalScore_day_pre=0;
        int totalScore_month=avg_totalscore_month;
        int totalScore_month_pre=avg_totalscore_month_pre;
        int totalScore_week=avg_totalscore_week;
        int totalScore_week_pre=avg_totalscore_week_pre;
        int poreScore_day=avg_pore_score_day;
        int poreScore_day_pre=avg_pore_score_day_pre000;
        int wrinkleScore_day=avg_wrinkle_score_day;
        int wrinkleScore_day_pre=avg_wrinkle_score_day_pre000;
        int smoothness_day=avg_smoothness_score_day;
        int smoothness_day_pre=avg_smoothness_score_day_pre000;
        int totalScore_recent=0;
        // An empty result gives 0 for the day, previous and latest scores, so ring cpv2 animates
        // to 0.
        if(userModels_totalScore.size()==0){
            totalScore_day=0;
            totalScore_day_pre=0;
            totalScore_recent=0;
        }else if(userModels_totalScore.size()==1){
            // One date: current values come from index 0, and the previous day is then copied from
            // the current one so the difference becomes 0.
            totalScore_day=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();

            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();
            totalScore_day_pre=totalScore_day;
        }else{
            // Two dates: index 0 fills the current day, week, month and latest scan values.
            totalScore_day=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();



            // Index 1 supplies the previous day for the total and each component.
            totalScore_day_pre=userModels_totalScore.get(1).getTotalScore();
            poreScore_day_pre=userModels_poreScore.get(1).getPoreScore();
            wrinkleScore_day_pre=userModels_wrinkleScore.get(1).getWrinkleScore();
            smoothness_day_pre=userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        // Month handling: empty zeroes both values, one row sets the current value, and two or
        // more read the previous month from index 1.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
        }else{
            totalScore_month_pre=userModels_totalScore_month.get(1).getTotalScore();
        }

        // Week handling uses the same three-way rule as the month lists.
        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
        }else{
            totalScore_week_pre=userModels_totalScore_week.get(1).getTotalScore();
        }

        // When a component list has one row, previous copies current, giving "--" arrows for that
        // component.
        if(userModels_poreScore.size()==0){
            poreScore_day=0;
            poreScore_day_pre=0;
        }else if(userModels_poreScore.size()==1){
            poreScore_day_pre=poreScore_day;
        }
        if(userModels_wrinkleScore.size()==0){
            wrinkleScore_day=0;
            wrinkleScore_day_pre=0;
        }else if(userModels_wrinkleScore.size()==1){
            wrinkleScore_day_pre=wrinkleScore_day;
        }
        if(userModels_SmoothnessScore.size()==0){
            smoothness_day=0;
            smoothness_day_pre=0;
        }else if(userModels_SmoothnessScore.size()==1){
            smoothness_day_pre=smoothness_day;
        }
        // The second month pass copies current into previous when only one month exists; the week
        // block after it does the same for weeks.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month_pre=totalScore_month;
        }

        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week_pre=totalScore_week;
        }

        // Debug output labelled with the "_cheek" suffix.
        Log.d("ktag","avg_totalscore_day_cheek:"+totalScore_day);
        Log.d("ktag","avg_pore_score_day_cheek:"+poreScore_day);
        Log.d("ktag","avg_wrinkle_score_day_cheek:"+wrinkleScore_day);
        Log.d("ktag","avg_smoothness_score_day_cheek:"+smoothness_day);
        Log.d("ktag","avg_totalscore_month_cheek:"+totalScore_month);
        Log.d("ktag","avg_totalscore_week_cheek:"+totalScore_week);
        Log.d("ktag","totalScore_recent_cheek:"+totalScore_recent);
        Log.d("ktag","avg_totalscore_day_cheek_pre:"+totalScore_day_pre);
        Log.d("ktag","avg_pore_score_day_cheek_pre:"+poreScore_day_pre);
        Log.d("ktag","avg_wrinkle_score_day_cheek_pre:"+wrinkleScore_day_pre);
        Log.d("ktag","avg_smoothness_score_day_cheek_pre:"+smoothness_day_pre);
        Log.d("ktag","avg_totalscore_month_cheek_pre:"+totalScore_month_pre);
        Log.d("ktag","avg_totalscore_week_cheek_pre:"+totalScore_week_pre);

        // Arrow defaults start at "↓"; the branches below replace them except when the newest
        // value is lower.
        String str1="↓";
        String str2="↓";
        String str3="↓";

        // Latest single scan against the newest daily average: greater gives "↑", equal gives
        // "--", lower keeps "↓".
        if(totalScore_recent>totalScore_day){
            str2="↑";
        }else if(totalScore_recent>=totalScore_day){
            str2="--";
        }
        // Example: a daily average of 68 after 71 gives -3, shown as "-3".
        int totalScore_day_cha=totalScore_day-totalScore_day_pre;
        String  totalScore_day_cha2="";
        if(totalScore_day_cha>0){
            totalScore_day_cha2="+"+totalScore_day_cha;
        }else if(totalScore_day_cha<0){
            totalScore_day_cha2=totalScore_day_cha+"";
        }else{
            totalScore_day_cha2="--";
        }

        // A single day shows dashes for the previous average and change, so card 2 does not
        // present the copied value as a real earlier day.
        if (userModels_totalScore.size() == 1) {
            cardview1_string21="最近检测："+totalScore_recent+str2+"\n上个日平均："+"--"+"（"+"--"+"）";
        }
        else{
            cardview1_string21="最近检测："+totalScore_recent+str2+"\n上个日平均："+totalScore_day_pre+"（"+totalScore_day_cha2+"）";
        }
        // Ring 2 uses the same color array and label as ring 1 and animates to this type's newest
        // daily average.
        cpv2.setProgressColor(mShaderColorss1);
        cpv2.setFlagname("分");
        cpv2.showAnimation(totalScore_day, 1000);


        // Component arrows for type 0, comparing the newest and previous daily averages.
        if(poreScore_day>poreScore_day_pre){
            str1="↑";
        }else if(poreScore_day<poreScore_day_pre){
            str1="↓";
        }else
            str1="--";
        if(wrinkleScore_day>wrinkleScore_day_pre){
            str2="↑";
        }else if(wrinkleScore_day<wrinkleScore_day_pre){
            str2="↓";
        }else
            str2="--";
        if(smoothness_day>smoothness_day_pre){
            str3="↑";
        }else if(smoothness_day<smoothness_day_pre){
            str3="↓";
        }else
            str3="--";

        // Stored in cardview1_string22, which refresh_tv copies into cardview2_tv2.
        cardview1_string22="日平均  毛孔："+poreScore_day+str1+"  细纹："+wrinkleScore_day+str2+" 光滑度："+smoothness_day+str3;






        // Week and month arrows for type 0, from the newest and previous groups.
        if(totalScore_week>totalScore_week_pre){
            str1="↑";
        }else if(totalScore_week<totalScore_week_pre){
            str1="↓";
        }else
            str1="--";

        if(totalScore_month>totalScore_month_pre){
            str2="↑";
        }else if(totalScore_month<totalScore_month_pre){
            str2="↓";
        }else
            str2="--";

        // Second-to-last line of card 2; the daily arrow line follows.
        cardview1_string23="周平均："+totalScore_week+str1+"   月平均："+totalScore_month+str2;
        // Same sign test as the change string, so the arrow and "+n"/"-n" agree.
        if(totalScore_day>totalScore_day_pre){
            cardview1_string24="最新日平均↑";
        }else if(totalScore_day<totalScore_day_pre){
            cardview1_string24="最新日平均↓";
        }else{
            cardview1_string24="最新日平均--";
        }
    }
    /**
     * Same steps as the other builders, applied to rows with type 2. Results go to ring cpv3 and
     * the cardview1_string3x fields shown in card 3. refresh_tv calls this builder second, between
     * the type 1 and type 0 builders.
     */
    private void  setallfacecheckdata(){

        // The day keys use the "_allface" suffix; the week and month keys are the same four shared
        // by all builders.
        int  avg_totalscore_day=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_allface");
        int  avg_totalscore_day_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_allface_pre");

        int   avg_pore_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_allface_pre");
        int   avg_wrinkle_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_allface_pre");
        int   avg_smoothness_score_day_pre000=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface_pre");
        int   avg_pore_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");
        int   avg_wrinkle_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");
        int   avg_smoothness_score_day=SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");
        int   avg_totalscore_week_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");
        int  avg_totalscore_month_pre=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");
        int     avg_totalscore_week=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int  avg_totalscore_month=SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");




        // Overwrites the shared fields again before querying with user_id.
        Calendar cal = Calendar.getInstance();
        month=cal.get(Calendar.MONTH)+1;
        year=cal.get(Calendar.YEAR);
        user_id=new UserInfo(getActivity()).getUser_id();

        //今日数据：日平均
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        // Daily pore averages for type 2, newest date first, at most two.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        // Daily smoothness averages for type 2, with the same filter and grouping as the total
        // query so the list sizes line up.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //月平均：
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();


        //周平均：
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, false).limit(2)
                .queryList();

        //最新的一条数据
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(2)).orderBy(AllFaceInfo_Table.timeStamp, false).limit(1)
                .queryList();


        // Starting values follow the same scheme: day values at 0, the others from preference
        // fallbacks.
        int totalScore_day=0;
        int totalScore_day_pre=0;
        int totalScore_month=avg_totalscore_month;
        int totalScore_month_pre=avg_totalscore_month_pre;
        int totalScore_week=avg_totalscore_week;
        int totalScore_week_pre=avg_totalscore_week_pre;
        int poreScore_day=avg_pore_score_day;
        int poreScore_day_pre=avg_pore_score_day_pre000;
        int wrinkleScore_day=avg_wrinkle_score_day;
        int wrinkleScore_day_pre=avg_wrinkle_score_day_pre000;
        int smoothness_day=avg_smoothness_score_day;
        int smoothness_day_pre=avg_smoothness_score_day_pre000;
        int totalScore_recent=0;

        // No type 2 scans: the day, previous and latest scores are 0 and ring cpv3 shows 0.
        if(userModels_totalScore.size()==0){
            totalScore_day=0;
            totalScore_day_pre=0;
            totalScore_recent=0;
        }else if(userModels_totalScore.size()==1){
            // Here the previous day is read first and then copied into the current day; the
            // outcome matches the other builders, with both values equal to index 0.
            totalScore_day_pre=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();

            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();
            // Equal values make the change 0, so the card line shows dashes through the size-one
            // branch below.
            totalScore_day=totalScore_day_pre;
        }else{
            // Two or more dates: index 0 provides the current day, week, month and latest scan for
            // type 2.
            totalScore_day=userModels_totalScore.get(0).getTotalScore();
            poreScore_day=userModels_poreScore.get(0).getPoreScore();
            wrinkleScore_day=userModels_wrinkleScore.get(0).getWrinkleScore();
            smoothness_day=userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent=userModels_totalScore_recent.get(0).getTotalScore();



            // Index 1, the second-newest date, is the comparison day for the total and components.
            totalScore_day_pre=userModels_totalScore.get(1).getTotalScore();
            poreScore_day_pre=userModels_poreScore.get(1).getPoreScore();
            wrinkleScore_day_pre=userModels_wrinkleScore.get(1).getWrinkleScore();
            smoothness_day_pre=userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        // Month handling follows the same three-way rule: empty, one row, or two and more.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month=userModels_totalScore_month.get(0).getTotalScore();
        }else{
            totalScore_month_pre=userModels_totalScore_month.get(1).getTotalScore();
        }

        // Week handling follows the same rule; groups are keyed by week and year.
        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week=userModels_totalScore_week.get(0).getTotalScore();
        }else{
            totalScore_week_pre=userModels_totalScore_week.get(1).getTotalScore();
        }

        // A single component row makes previous equal current, so that component's arrow shows
        // "--".
        if(userModels_poreScore.size()==0){
            poreScore_day=0;
            poreScore_day_pre=0;
        }else if(userModels_poreScore.size()==1){
            poreScore_day_pre=poreScore_day;
        }
        if(userModels_wrinkleScore.size()==0){
            wrinkleScore_day=0;
            wrinkleScore_day_pre=0;
        }else if(userModels_wrinkleScore.size()==1){
            wrinkleScore_day_pre=wrinkleScore_day;
        }
        if(userModels_SmoothnessScore.size()==0){
            smoothness_day=0;
            smoothness_day_pre=0;
        }else if(userModels_SmoothnessScore.size()==1){
            smoothness_day_pre=smoothness_day;
        }
        // Second month pass: a single month copies current into previous; the week block after it
        // does the same.
        if(userModels_totalScore_month.size()==0){
            totalScore_month=0;
            totalScore_month_pre=0;

        }else if(userModels_totalScore_month.size()==1){
            totalScore_month_pre=totalScore_month;
        }

        if(userModels_totalScore_week.size()==0){
            totalScore_week=0;
            totalScore_week_pre=0;

        }else if(userModels_totalScore_week.size()==1){
            totalScore_week_pre=totalScore_week;
        }

        // Debug output labelled with the "_allface" suffix.
        Log.d("ktag","avg_totalscore_day_allface:"+totalScore_day);
        Log.d("ktag","avg_pore_score_day_allface:"+poreScore_day);
        Log.d("ktag","avg_wrinkle_score_day_allface:"+wrinkleScore_day);
        Log.d("ktag","avg_smoothness_score_day_allface:"+smoothness_day);
        Log.d("ktag","avg_totalscore_month_allface:"+totalScore_month);
        Log.d("ktag","avg_totalscore_week_allface:"+totalScore_week);
        Log.d("ktag","totalScore_recent_allface:"+totalScore_recent);
        Log.d("ktag","avg_totalscore_day_allface_pre:"+totalScore_day_pre);
        Log.d("ktag","avg_pore_score_day_allface_pre:"+poreScore_day_pre);
        Log.d("ktag","avg_wrinkle_score_day_allface_pre:"+wrinkleScore_day_pre);
        Log.d("ktag","avg_smoothness_score_day_allface_pre:"+smoothness_day_pre);
        Log.d("ktag","avg_totalscore_month_allface_pre:"+totalScore_month_pre);
        Log.d("ktag","avg_totalscore_week_allface_pre:"+totalScore_week_pre);

        // The three arrow strings start at "↓" and are reassigned by each comparison group below.
        String str1="↓";
        String str2="↓";
        String str3="↓";

        // Example: a latest scan of 90 with a day average of 85 gives "↑".
        if(totalScore_recent>totalScore_day){
            str2="↑";
        }else if(totalScore_recent>=totalScore_day){
            str2="--";
        }
        // Example: 85 minus 85 gives 0 and "--"; 85 minus 80 gives "+5".
        int totalScore_day_cha=totalScore_day-totalScore_day_pre;
        String  totalScore_day_cha2="";
        if(totalScore_day_cha>0){
            totalScore_day_cha2="+"+totalScore_day_cha;
        }else if(totalScore_day_cha<0){
            totalScore_day_cha2=totalScore_day_cha+"";
        }else{
            totalScore_day_cha2="--";
        }

        // One date of type 2 data shows "--" for the previous average and change.
        if (userModels_totalScore.size() == 1) {
            cardview1_string31="最近检测："+totalScore_recent+str2+"\n上个日平均："+"--"+"（"+"--"+"）";
        }
        else{
            cardview1_string31="最近检测："+totalScore_recent+str2+"\n上个日平均："+totalScore_day_pre+"（"+totalScore_day_cha2+"）";
        }
        // Ring 3 animates to the newest type 2 daily average with the shared color array and the
        // "分" label.
        cpv3.setProgressColor(mShaderColorss1);
        cpv3.setFlagname("分");
        cpv3.showAnimation(totalScore_day, 1000);


        // Component arrows for type 2, comparing the newest and previous daily averages.
        if(poreScore_day>poreScore_day_pre){
            str1="↑";
        }else if(poreScore_day<poreScore_day_pre){
            str1="↓";
        }else
            str1="--";
        if(wrinkleScore_day>wrinkleScore_day_pre){
            str2="↑";
        }else if(wrinkleScore_day<wrinkleScore_day_pre){
            str2="↓";
        }else
            str2="--";
        if(smoothness_day>smoothness_day_pre){
            str3="↑";
        }else if(smoothness_day<smoothness_day_pre){
            str3="↓";
        }else
            str3="--";

        // Stored for cardview3_tv2, which refresh_tv sets after all builders return.
        cardview1_string32="日平均  毛孔："+poreScore_day+str1+"  细纹："+wrinkleScore_day+str2+" 光滑度："+smoothness_day+str3;






        // Week and month arrows for type 2.
        if(totalScore_week>totalScore_week_pre){
            str1="↑";
        }else if(totalScore_week<totalScore_week_pre){
            str1="↓";
        }else
            str1="--";

        if(totalScore_month>totalScore_month_pre){
            str2="↑";
        }else if(totalScore_month<totalScore_month_pre){
            str2="↓";
        }else
            str2="--";

        // Week and month line for card 3.
        cardview1_string33="周平均："+totalScore_week+str1+"   月平均："+totalScore_month+str2;
        // Final card line, using the same sign rule as the change value above.
        if(totalScore_day>totalScore_day_pre){
            cardview1_string34="最新日平均↑";
        }else if(totalScore_day<totalScore_day_pre){
            cardview1_string34="最新日平均↓";
        }else{
            cardview1_string34="最新日平均--";
        }
    }
    /**
     * A paging adapter can call this before the view exists, or with no context attached.
     * refresh_tv handles both cases: it returns early on unbound views, and its catch logs the
     * exception from a missing context.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断Fragment是否可见
        if(getUserVisibleHint()){
            // Refreshing on every show lets scores saved elsewhere since the last display appear
            // without rebuilding the fragment.
            refresh_tv();
        }
    }
    /**
     * Runs before onCreate; the cast ties this fragment to hosts that implement Fragment1CallBack.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Stores the host as the callback; a host that does not implement the interface fails
            // right here.
            fragment1CallBack = (Fragment1CallBack) context;

        } catch (ClassCastException e) {
            // Rethrows with the host's toString and the required interface name, so the failing
            // host can be identified from the message.
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }
}

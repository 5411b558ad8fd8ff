/*
 * Shows skin-test scores for three regions on one page: a header with the latest face score and
 * its trend, two HTML advice panels, and three cards that each have a progress ring and four text
 * lines. refresh_tv drives everything. It reads scores and advice text from SharedPreferences,
 * then calls three loaders that query AllFaceInfo rows through DBFlow for types 1, 2 and 0. The
 * loaders turn per-day, per-week and per-month averages into display strings kept in fields and
 * animate their ring, and refresh_tv then copies those strings into the card TextViews. It runs
 * from onCreateView and whenever the page becomes visible, and exceptions inside it are caught and
 * logged.
 */
package com.vise.bledemo.fragment;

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
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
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
 * 区域检测
 */

public class SecondFragment extends Fragment {
    /**
     * Four identical opaque ARGB colour entries handed to each progress ring through
     * setProgressColor; all three loaders pass this same array, so editing it recolours every
     * ring.
     */
    private int[] mShaderColorss1 = {0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD};

    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host activity seen through Fragment1CallBack; assigned in onAttach, which throws if the host
     * does not implement that interface, so attaching to any other activity fails at once.
     */
    private Fragment1CallBack fragment1CallBack;
    /**
     * tv_1 shows the latest face score (or 暂无数据) and tv_2 the unit with a trend arrow; refresh_tv
     * returns early while either is still null, which is the case before onCreateView has bound
     * them.
     */
    private TextView tv, tv_1, tv_2;
    private String mParam1;
    private String mParam2;
    private ImageView iv_second_demo1, iv_second_demo2,iv_second_demo3;
    /**
     * Four text lines for each of the three cards; refresh_tv copies cardview1_stringNM into
     * cardviewN_tvM, so card 1 shows the type 1 data, card 2 the type 0 data and card 3 the type 2
     * data.
     */
    private TextView cardview1_tv1, cardview1_tv2, cardview1_tv3, cardview1_tv4,
            cardview2_tv1, cardview2_tv2, cardview2_tv3, cardview2_tv4,cardview3_tv1, cardview3_tv2, cardview3_tv3, cardview3_tv4;
    /**
     * Root content view; its background is replaced asynchronously by the Glide bitmap load in
     * onCreateView.
     */
    private View content_lin_bg;
    private ImageView main_bg;//背景图
    /**
     * Progress rings, one per card: cpv1 is animated by seteyecheckdata, cpv2 by
     * setallcheekcheckdata and cpv3 by setallfacecheckdata, each to its latest daily average total
     * score.
     */
    private CircleProgressView cpv,cpv1,cpv2,cpv3;
    private TextView tv_content1,tv_content2;
    /**
     * Query results shared by the three loaders; each loader reassigns the lists it reads before
     * reading them, so after a refresh they hold the results of the last loader called, which in
     * refresh_tv is the type 0 loader.
     */
    private List<AllFaceInfo> userModels_totalScore,userModels_totalScore_month,userModels_totalScore_recent,userModels_totalScore_week;
    private List<AllFaceInfo> userModels_poreScore,userModels_poreScore_month,userModels_poreScore_week;
    private List<AllFaceInfo> userModels_wrinkleScore,userModels_wrinkleScore_month,userModels_wrinkleScore_week;
    private List<AllFaceInfo> userModels_SmoothnessScore,userModels_SmoothnessScore_month,userModels_SmoothnessScore_week;

    /**
     * Card 1 text produced by seteyecheckdata, in display order: recent test with the previous day
     * average, per-metric daily averages, week and month averages, and the overall daily trend
     * line.
     */
    private String cardview1_string11;
    private String cardview1_string12;
    private String cardview1_string13;
    private String cardview1_string14;
    /**
     * Current month and year, rewritten by each loader from Calendar; month is shifted by one
     * because Calendar.MONTH counts from zero, so January gives 1.
     */
    private int month;
    private int year;
    /**
     * User id fetched through UserInfo by each loader and used as the User_id filter in every
     * query that loader runs.
     */
    private String user_id;
    /**
     * Card 2 text in the same four-line layout as card 1, produced by setallcheekcheckdata from
     * type 0 rows.
     */
    private String cardview1_string21;
    private String cardview1_string22;
    private String cardview1_string23;
    private String cardview1_string24;
    /**
     * Card 3 text in the same layout, produced by setallfacecheckdata from type 2 rows.
     */
    private String cardview1_string31;
    private String cardview1_string32;
    private String cardview1_string33;
    private String cardview1_string34;
    private int[] mShaderColorss2 = {0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD};
    private int[] mShaderColorss3 = {0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD, 0xff6CA3FD};

    public SecondFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SecondFragment.
     */
    public static SecondFragment newInstance(String param1, String param2) {
        SecondFragment fragment = new SecondFragment();
        // Arguments go into the Fragment arguments Bundle rather than into fields, because the
        // framework recreates fragments through the empty constructor and restores only this
        // Bundle.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor instead of
        // newInstance, and the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        content_lin_bg = view.findViewById(R.id.content_lin_bg);
        // An empty listener still makes the view clickable, so taps on it are consumed here and do
        // not fall through to views behind it.
        content_lin_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Loads the main_bg_mh drawable as a Bitmap off the main thread; the callback fires later,
        // after this method has returned, and only then swaps the background, so the layout's own
        // background shows until the decode finishes.
        Glide.with(getActivity())
                .asBitmap()
                .load(R.mipmap.main_bg_mh)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is wrapped in a BitmapDrawable because setBackground takes a
                        // Drawable; content_lin_bg is a field, so the callback still reaches the
                        // same view.
                        final BitmapDrawable bd = new BitmapDrawable(resource);
                        content_lin_bg.setBackground(bd);
                    }
                });

        // Header views must be found before the first refresh_tv call, otherwise its null check on
        // tv_1 and tv_2 would make it return without doing anything.
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        iv_second_demo1 = (ImageView) view.findViewById(R.id.iv_second_demo1);
        iv_second_demo2 = (ImageView) view.findViewById(R.id.iv_second_demo2);
        iv_second_demo3 = (ImageView) view.findViewById(R.id.iv_second_demo3);
        cardview1_tv1 = (TextView) view.findViewById(R.id.cardview1_tv1);
        cardview1_tv2 = (TextView) view.findViewById(R.id.cardview1_tv2);
        cardview1_tv3 = (TextView) view.findViewById(R.id.cardview1_tv3);
        cardview1_tv4 = (TextView) view.findViewById(R.id.cardview1_tv4);
        cardview2_tv1 = (TextView) view.findViewById(R.id.cardview2_tv1);
        cardview2_tv2 = (TextView) view.findViewById(R.id.cardview2_tv2);
        cardview2_tv3 = (TextView) view.findViewById(R.id.cardview2_tv3);
        cardview2_tv4 = (TextView) view.findViewById(R.id.cardview2_tv4);
        cardview3_tv1 = (TextView) view.findViewById(R.id.cardview3_tv1);
        cardview3_tv2 = (TextView) view.findViewById(R.id.cardview3_tv2);
        cardview3_tv3 = (TextView) view.findViewById(R.id.cardview3_tv3);
        cardview3_tv4 = (TextView) view.findViewById(R.id.cardview3_tv4);
        // At this point tv_content1, tv_content2 and the rings are still null, so this call fills
        // only the score header and returns at the tv_content1 check; the card loaders do not run
        // yet.
        refresh_tv();
        main_bg = (ImageView) view.findViewById(R.id.main_bg);
        // Glide loads straight into the ImageView here, unlike the background above, because an
        // ImageView is a target Glide can fill directly.
        Glide.with(getActivity()).load(R.mipmap.main_bg2).into(main_bg);//背景图
        tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
        // The loaders call setProgressColor and showAnimation on these rings, so the rings must be
        // found before the full refresh below; otherwise the first loader would throw and
        // refresh_tv would catch and log it.
        cpv1 = (CircleProgressView) view.findViewById(R.id.cpv1);
        cpv2 = (CircleProgressView) view.findViewById(R.id.cpv2);
        cpv3 = (CircleProgressView) view.findViewById(R.id.cpv3);
        // Tick display is switched off on each ring before the refresh below animates them.
        cpv1.setShowTick(false);
        cpv2.setShowTick(false);
        cpv3.setShowTick(false);
        // With every view now bound, this second call runs the whole refresh, including the three
        // database loaders and the card text.
        refresh_tv();

        return view;
    }


    /**
     * Refreshes every score on the page. It first sets the header from two stored face scores,
     * then the advice panels from four stored rank texts, then runs the three region loaders and
     * copies the twelve strings they leave in fields into the card views. Stages stop early when
     * their target views are not yet bound. Any exception ends the refresh and is logged, and
     * views not yet reached keep their previous text.
     */
    void refresh_tv() {
        try {
            // Scores are stored per user: the key is the UserInfo user id followed by a fixed
            // suffix, one key for the latest score and one for the score before it. A null context
            // makes requireNonNull throw, which the catch below logs.
            int face_score = SharePrefrencesUtil.getInt(Objects.requireNonNull(getContext()), new UserInfo(getActivity()).getUser_id() + "recent_face_score");
            int face_score_pre = SharePrefrencesUtil.getInt(Objects.requireNonNull(getContext()), new UserInfo(getActivity()).getUser_id() + "2rd_recent_face_score");

            // setUserVisibleHint can call this before onCreateView has bound the views, so the
            // method stops here rather than writing to null views.
            if (tv_1 == null || tv_2 == null)
                return;
            // The arrow compares the latest score with the previous one: 85 against 80 shows 85
            // and 分↑, 78 against 80 shows 78 and 分↓, and equal scores show 分--.
            if (face_score > face_score_pre) {
                tv_1.setText(face_score + "");
                tv_2.setText("分↑");
            } else if (face_score < face_score_pre) {
                tv_1.setText(face_score + "");
                tv_2.setText("分↓");
            } else {
                tv_1.setText(face_score + "");
                tv_2.setText("分--");
            }

            // Because this runs after the comparison it overrides it: when both stored scores are
            // 0, the header shows 暂无数据 and clears the unit text.
            if (face_score == 0 && face_score_pre == 0) {
                tv_1.setText("暂无数据");
                tv_2.setText("");
            }

            //全脸的优化建议
            String getface_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getface_rank");
            String getpore_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getpore_rank");
            String getwrinkle_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getwrinkle_rank");
            String getsmoothness_rank = SharePrefrencesUtil.getString(Objects.requireNonNull(getContext()), SharePrefrencesUtil.getString(getContext(), "user_id") + "getsmoothness_rank");

            // tv_content1 is bound only after the first refresh_tv call in onCreateView, so that
            // call stops here, before the loaders that also need the rings.
            if (tv_content1 == null)
                return;
            // The panels are filled with advice unless the stored overall rank is an empty string,
            // in which case both panels show 暂无数据.
            if (getface_rank == null || !getface_rank.equals("")) {
                // The texts go through Html.fromHtml, so the strong tags bold the labels and br
                // puts the pore, wrinkle and smoothness advice on separate lines of the second
                // panel; any markup inside the stored texts is interpreted too.
                String tv_content1_string = "<strong>总结：</strong>" + getface_rank;
                String tv_content2_string = "<strong>毛孔：</strong>" + getpore_rank + "<br><strong>细纹：</strong>" + getwrinkle_rank + "<br><strong>光滑度：</strong>" + getsmoothness_rank;
                tv_content1.setText(Html.fromHtml(tv_content1_string));
                tv_content2.setText(Html.fromHtml(tv_content2_string));
            } else {
                tv_content1.setText(Html.fromHtml("暂无数据"));
                tv_content2.setText(Html.fromHtml("暂无数据"));
            }
            // Each loader writes only its own card strings and ring, and it re-queries the shared
            // list fields before using them, so their order does not change what is shown. They
            // must run before the setText calls below, which read the strings they fill.
            seteyecheckdata();
            setallfacecheckdata();
            setallcheekcheckdata();
            // Copies the loader results into the views; card 2 receives the strings named
            // cardview1_string2x and card 3 those named cardview1_string3x.
            cardview1_tv1.setText(cardview1_string11);
            cardview1_tv2.setText(cardview1_string12);
            cardview1_tv3.setText(cardview1_string13);
            cardview1_tv4.setText(cardview1_string14);
            cardview2_tv1.setText(cardview1_string21);
            cardview2_tv2.setText(cardview1_string22);
            cardview2_tv3.setText(cardview1_string23);
            cardview2_tv4.setText(cardview1_string24);
            cardview3_tv1.setText(cardview1_string31);
            cardview3_tv2.setText(cardview1_string32);
            cardview3_tv3.setText(cardview1_string33);
            cardview3_tv4.setText(cardview1_string34);

        } catch (Exception e) {
            // Any exception from preferences, the database or the views ends the refresh here;
            // views already updated keep their new text and the rest keep their old text.
            MyLog.e("scorelog", "e222:" + e.toString());
            e.printStackTrace();
        }


    }
    /**
     * Builds card 1 and animates cpv1 from the current user's AllFaceInfo rows of type 1. It
     * queries the two most recent daily averages of the total, pore, wrinkle and smoothness
     * scores, the two most recent weekly and monthly total averages, and the single newest record.
     * It then picks current and previous values from each list by its size and formats them with
     * trend arrows into cardview1_string11 to 14.
     */
    private void seteyecheckdata() {
        int avg_totalscore_day_eye = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_eye");
        int avg_totalscore_day_eye_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_eye_pre");

        int avg_pore_score_day_eye = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");
        int avg_wrinkle_score_day_eye = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");
        int avg_smoothness_score_day_eye = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye");

        int avg_pore_score_day_eye_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_eye_pre");
        int avg_wrinkle_score_day_eye_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_eye_pre");
        int avg_smoothness_score_day_eye_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_eye_pre");


        int avg_totalscore_week = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int avg_totalscore_week_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");

        int avg_totalscore_month = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");
        int avg_totalscore_month_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");

        // Current month and year are written into the shared fields each time a loader runs.
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        //day
        user_id = new UserInfo(getActivity()).getUser_id();
        // Row type for this card; both operators below filter on it, and the newest-record query
        // uses the same value.
        int type=1;
        SQLOperator uuidwhere = AllFaceInfo_Table.type.eq(type);
        SQLOperator typewhere = AllFaceInfo_Table.type.eq(type);
        //取总分最近几天


        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .and(typewhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        // Same pattern as the total-score query above: rows are grouped by date, the metric is
        // averaged per date, and the groups are sorted newest first and cut to two. Index 0 is
        // therefore the latest test day and index 1 the test day before it; with scores 70 and 80
        // on the latest day and 90 on the day before, index 0 holds 75 and index 1 holds 90. The
        // alias matches the column name, so the average is read back through getPoreScore.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        // Smoothness averages per date, also limited to the two newest days; they feed the third
        // number on the second card line.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();



//        取总分最近几个月
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.month)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近几个星期
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近一次（无平均）
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(type))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .queryList();
        // Current values come from index 0 of each list and previous values from index 1; the
        // branches below handle lists with fewer than two rows.
        int totalScore_recent, totalScore, avg_pore_score, avg_wrinkle_score, avg_smoothness_score;
        // With no test day of this type, every current and previous value is zero, so the first
        // card line reads 最近检测：0-- with 上个日平均：0（--）.
        if (userModels_totalScore.size() == 0) {
            totalScore = 0;
            avg_pore_score = 0;
            avg_wrinkle_score = 0;
            avg_smoothness_score = 0;
            avg_totalscore_month = 0;
            avg_totalscore_week = 0;
            totalScore_recent = 0;
            avg_totalscore_day_eye_pre = 0;
            avg_pore_score_day_eye_pre = 0;
            avg_wrinkle_score_day_eye_pre = 0;
            avg_smoothness_score_day_eye_pre = 0;
            avg_totalscore_month_pre = 0;
            avg_totalscore_week_pre = 0;


        } else if (userModels_totalScore.size() == 1) {
            // With one test day, current values come from that day and from the newest record. The
            // previous total is set equal to the current one, so the day-to-day difference is 0
            // and its arrows show --.
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            avg_totalscore_day_eye_pre = totalScore;

        } else {
            // With two test days, index 0 gives current values and index 1 the previous day's; the
            // month and week values read here are set again by the blocks below for every list
            // size.
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            avg_totalscore_day_eye_pre = userModels_totalScore.get(1).getTotalScore();
            avg_pore_score_day_eye_pre = userModels_poreScore.get(1).getPoreScore();
            avg_wrinkle_score_day_eye_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
            avg_smoothness_score_day_eye_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();

        }

        // Month trend comes from its own list. With two months the newest is compared with the one
        // before; with one month the previous value equals the current, so the arrow shows --;
        // with none both are 0.
        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        } else {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = userModels_totalScore_month.get(1).getTotalScore();
        }

        // Weekly buckets are keyed by week and year together, and the same size rules as the month
        // block pick the current and previous values.
        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        } else {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = userModels_totalScore_week.get(1).getTotalScore();
        }

        // Each metric's previous value follows its own list size, so a metric list with a single
        // row always shows -- as its arrow.
        if (userModels_poreScore.size() == 0) {
            avg_pore_score = 0;
            avg_pore_score_day_eye_pre = 0;
        } else if (userModels_poreScore.size() == 1) {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_eye_pre = avg_pore_score;
        } else {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_eye_pre = userModels_poreScore.get(1).getPoreScore();
        }

        if (userModels_wrinkleScore.size() == 0) {
            avg_wrinkle_score = 0;
            avg_wrinkle_score_day_eye_pre = 0;
        } else if (userModels_wrinkleScore.size() == 1) {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_eye_pre = avg_wrinkle_score;
        } else {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_eye_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
        }

        if (userModels_SmoothnessScore.size() == 0) {
            avg_smoothness_score = 0;
            avg_smoothness_score_day_eye_pre = 0;
        } else if (userModels_SmoothnessScore.size() == 1) {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_eye_pre = avg_smoothness_score;
        } else {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_eye_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        }

        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        }

        // Logs every current and previous value under the scorelog tag before formatting.
        Log.d("scorelog", "avg_totalscore_day_eye:" + totalScore);
        Log.d("scorelog", "avg_pore_score_day_eye:" + avg_pore_score);
        Log.d("scorelog", "avg_wrinkle_score_day_eye:" + avg_wrinkle_score);
        Log.d("scorelog", "avg_smoothness_score_day_eye:" + avg_smoothness_score);
        Log.d("scorelog", "avg_totalscore_month_eye:" + avg_totalscore_month);
        Log.d("scorelog", "avg_totalscore_week_eye:" + avg_totalscore_week);
        Log.d("scorelog", "totalScore_recent_eye:" + totalScore_recent);

        Log.d("scorelog", "avg_totalscore_day_eye_pre:" + avg_totalscore_day_eye_pre);
        Log.d("scorelog", "avg_pore_score_day_eye_pre:" + avg_pore_score_day_eye_pre);
        Log.d("scorelog", "avg_wrinkle_score_day_eye_pre:" + avg_wrinkle_score_day_eye_pre);
        Log.d("scorelog", "avg_smoothness_score_day_eye_pre:" + avg_smoothness_score_day_eye_pre);
        Log.d("scorelog", "avg_totalscore_month_eye_pre:" + avg_totalscore_month_pre);
        Log.d("scorelog", "avg_totalscore_week_eye_pre:" + avg_totalscore_week_pre);
        // Compares the newest single test with the latest day's average: 82 against 78 gives ↑, 78
        // against 78 gives --, and 74 against 78 keeps the default ↓. The second test only passes
        // on equality, since greater was handled first.
        String recent = "↓";//与日平均对比
        if (totalScore_recent > totalScore) {
            recent = "↑";
        } else if (totalScore_recent >= totalScore) {
            recent = "--";
        }

        String shangtianping = "";//与上天对比

        // Signed difference from the previous day average: 82 minus 78 gives +4 with an explicit
        // plus sign, 75 minus 78 gives -3 whose minus comes from the number itself, and no change
        // gives --.
        if ((totalScore - avg_totalscore_day_eye_pre) > 0) {
            shangtianping = "+" + (totalScore - avg_totalscore_day_eye_pre);
        } else if ((totalScore - avg_totalscore_day_eye_pre) < 0) {
            shangtianping = (totalScore - avg_totalscore_day_eye_pre) + "";
        } else {
            shangtianping = "--";
        }


        // With only one test day there is no earlier day to show, so both the previous average and
        // the difference print as --; otherwise the previous average is followed by the signed
        // difference in full-width brackets.
        if (userModels_totalScore.size() == 1) {
            cardview1_string11 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：--（--）";
        } else {
            cardview1_string11 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：" + avg_totalscore_day_eye_pre + "（" + shangtianping + "）";
        }
        // The ring shows the latest daily average total, animated over 1000 milliseconds, with 分
        // as its unit label.
        cpv1.setProgressColor(mShaderColorss1);
        cpv1.setFlagname("分");
        cpv1.showAnimation(totalScore, 1000);//设置动画，其中后面一个参数是动画时长，单位是毫秒
        // Second line: the latest daily pore, wrinkle and smoothness averages, each followed by ↑,
        // ↓ or -- against the same metric's previous day; for example a pore score of 70 after 65
        // reads 毛孔：70↑.
        cardview1_string12 = "日平均  毛孔：" + avg_pore_score + (avg_pore_score > avg_pore_score_day_eye_pre ? "↑" : avg_pore_score < avg_pore_score_day_eye_pre ? "↓" : "--") + "  细纹：" + avg_wrinkle_score + (avg_wrinkle_score > avg_wrinkle_score_day_eye_pre ? "↑" : avg_wrinkle_score < avg_wrinkle_score_day_eye_pre ? "↓" : "--") + " 光滑度：" + avg_smoothness_score + (avg_smoothness_score > avg_smoothness_score_day_eye_pre ? "↑" : avg_smoothness_score < avg_smoothness_score_day_eye_pre ? "↓" : "--");
        // Third line: the latest weekly and monthly total averages, each with its arrow against
        // the previous week or month; 80 after 80 reads 80--.
        cardview1_string13 = "周平均：" + avg_totalscore_week + (avg_totalscore_week > avg_totalscore_week_pre ? "↑" : avg_totalscore_week < avg_totalscore_week_pre ? "↓" : "--") + "   月平均：" + avg_totalscore_month + (avg_totalscore_month > avg_totalscore_month_pre ? "↑" : avg_totalscore_month < avg_totalscore_month_pre ? "↓" : "--");
        // Fourth line: the overall trend of the latest daily average total against the previous
        // day, the same comparison that produces the signed difference on the first line.
        cardview1_string14 = totalScore > avg_totalscore_day_eye_pre ? "最新日平均↑" : totalScore < avg_totalscore_day_eye_pre ? "最新日平均↓" : "最新日平均--";
    }
    /**
     * Builds card 2 and animates cpv2 in the same way as seteyecheckdata, but from rows of type 0,
     * and writes cardview1_string21 to 24. Its queries, size rules and formatting match the type 1
     * loader line for line, so a change to one loader's logic needs repeating in the other two.
     */
    private void setallcheekcheckdata() {

        int avg_totalscore_day_cheek = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_cheek");
        int avg_totalscore_day_cheek_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_cheek_pre");

        int avg_pore_score_day_cheek = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");
        int avg_wrinkle_score_day_cheek = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");
        int avg_smoothness_score_day_cheek = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek");

        int avg_pore_score_day_cheek_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_cheek_pre");
        int avg_wrinkle_score_day_cheek_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_cheek_pre");
        int avg_smoothness_score_day_cheek_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_cheek_pre");


        int avg_totalscore_week = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int avg_totalscore_week_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");

        int avg_totalscore_month = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");
        int avg_totalscore_month_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");

        // The month and year fields are written again here, replacing the values set by the loader
        // that ran before.
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        //day
        user_id = new UserInfo(getActivity()).getUser_id();
        // Type 0 selects the rows for the second card; every query below filters on it together
        // with the user id.
        int type = 0;
        SQLOperator uuidwhere = AllFaceInfo_Table.type.eq(type);
        SQLOperator typewhere = AllFaceInfo_Table.type.eq(type);
        //取总分最近几天


        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .and(typewhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        // The two most recent per-date pore averages for type 0; index 0 is the latest test day
        // and index 1 the one before.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();



//        取总分最近几个月
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.month)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近几个星期
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近一次（无平均）
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(type))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .queryList();
        // Same size rules as the type 1 loader: no rows give zeros, one row makes the previous
        // value equal the current one, and two rows compare index 0 with index 1.
        int totalScore_recent, totalScore, avg_pore_score, avg_wrinkle_score, avg_smoothness_score;
        // With no type 0 test day, card 2 shows zeros with -- arrows.
        if (userModels_totalScore.size() == 0) {
            totalScore = 0;
            avg_pore_score = 0;
            avg_wrinkle_score = 0;
            avg_smoothness_score = 0;
            avg_totalscore_month = 0;
            avg_totalscore_week = 0;
            totalScore_recent = 0;
            avg_totalscore_day_cheek_pre = 0;
            avg_pore_score_day_cheek_pre = 0;
            avg_wrinkle_score_day_cheek_pre = 0;
            avg_smoothness_score_day_cheek_pre = 0;
            avg_totalscore_month_pre = 0;
            avg_totalscore_week_pre = 0;


        } else if (userModels_totalScore.size() == 1) {
            // With a single test day, the previous total equals the current total, so the
            // difference and the trend line show --.
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            avg_totalscore_day_cheek_pre = totalScore;

        } else {
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            // Previous day's values for the four metrics, used for the arrows and for the signed
            // difference.
            avg_totalscore_day_cheek_pre = userModels_totalScore.get(1).getTotalScore();
            avg_pore_score_day_cheek_pre = userModels_poreScore.get(1).getPoreScore();
            avg_wrinkle_score_day_cheek_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
            avg_smoothness_score_day_cheek_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();

        }

        // Monthly total trend for type 0, decided by how many months have rows.
        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        } else {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = userModels_totalScore_month.get(1).getTotalScore();
        }

        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        } else {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = userModels_totalScore_week.get(1).getTotalScore();
        }

        // Pore current and previous values for card 2; wrinkle and smoothness below follow the
        // same rule.
        if (userModels_poreScore.size() == 0) {
            avg_pore_score = 0;
            avg_pore_score_day_cheek_pre = 0;
        } else if (userModels_poreScore.size() == 1) {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_cheek_pre = avg_pore_score;
        } else {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_cheek_pre = userModels_poreScore.get(1).getPoreScore();
        }

        if (userModels_wrinkleScore.size() == 0) {
            avg_wrinkle_score = 0;
            avg_wrinkle_score_day_cheek_pre = 0;
        } else if (userModels_wrinkleScore.size() == 1) {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_cheek_pre = avg_wrinkle_score;
        } else {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_cheek_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
        }

        if (userModels_SmoothnessScore.size() == 0) {
            avg_smoothness_score = 0;
            avg_smoothness_score_day_cheek_pre = 0;
        } else if (userModels_SmoothnessScore.size() == 1) {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_cheek_pre = avg_smoothness_score;
        } else {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_cheek_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        }

        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        }

        // Logged with a cheek suffix under scorelog, so the three loaders' output can be told
        // apart.
        Log.d("scorelog", "avg_totalscore_day_cheek:" + totalScore);
        Log.d("scorelog", "avg_pore_score_day_cheek:" + avg_pore_score);
        Log.d("scorelog", "avg_wrinkle_score_day_cheek:" + avg_wrinkle_score);
        Log.d("scorelog", "avg_smoothness_score_day_cheek:" + avg_smoothness_score);
        Log.d("scorelog", "avg_totalscore_month_cheek:" + avg_totalscore_month);
        Log.d("scorelog", "avg_totalscore_week_cheek:" + avg_totalscore_week);
        Log.d("scorelog", "totalScore_recent_cheek:" + totalScore_recent);

        Log.d("scorelog", "avg_totalscore_day_cheek_pre:" + avg_totalscore_day_cheek_pre);
        Log.d("scorelog", "avg_pore_score_day_cheek_pre:" + avg_pore_score_day_cheek_pre);
        Log.d("scorelog", "avg_wrinkle_score_day_cheek_pre:" + avg_wrinkle_score_day_cheek_pre);
        Log.d("scorelog", "avg_smoothness_score_day_cheek_pre:" + avg_smoothness_score_day_cheek_pre);
        Log.d("scorelog", "avg_totalscore_month_cheek_pre:" + avg_totalscore_month_pre);
        Log.d("scorelog", "avg_totalscore_week_cheek_pre:" + avg_totalscore_week_pre);
        // Arrow for the newest type 0 test against the latest daily average: higher gives ↑, equal
        // gives --, lower gives ↓.
        String recent = "↓";//与日平均对比
        if (totalScore_recent > totalScore) {
            recent = "↑";
        } else if (totalScore_recent >= totalScore) {
            recent = "--";
        }

        String shangtianping = "";//与上天对比

        // Signed difference from the previous day average; for example 70 after 76 gives -6.
        if ((totalScore - avg_totalscore_day_cheek_pre) > 0) {
            shangtianping = "+" + (totalScore - avg_totalscore_day_cheek_pre);
        } else if ((totalScore - avg_totalscore_day_cheek_pre) < 0) {
            shangtianping = (totalScore - avg_totalscore_day_cheek_pre) + "";
        } else {
            shangtianping = "--";
        }


        // With one test day, the previous average and the difference both show --.
        if (userModels_totalScore.size() == 1) {
            cardview1_string21 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：--（--）";
        } else {
            cardview1_string21 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：" + avg_totalscore_day_cheek_pre + "（" + shangtianping + "）";
        }
        // cpv2 animates to the latest type 0 daily average total over one second.
        cpv2.setProgressColor(mShaderColorss1);
        cpv2.setFlagname("分");
        cpv2.showAnimation(totalScore, 1000);//设置动画，其中后面一个参数是动画时长，单位是毫秒
        // Daily metric averages for card 2, each with its arrow against the previous day.
        cardview1_string22 = "日平均  毛孔：" + avg_pore_score + (avg_pore_score > avg_pore_score_day_cheek_pre ? "↑" : avg_pore_score < avg_pore_score_day_cheek_pre ? "↓" : "--") + "  细纹：" + avg_wrinkle_score + (avg_wrinkle_score > avg_wrinkle_score_day_cheek_pre ? "↑" : avg_wrinkle_score < avg_wrinkle_score_day_cheek_pre ? "↓" : "--") + " 光滑度：" + avg_smoothness_score + (avg_smoothness_score > avg_smoothness_score_day_cheek_pre ? "↑" : avg_smoothness_score < avg_smoothness_score_day_cheek_pre ? "↓" : "--");
        // Weekly and monthly totals for card 2, each with its arrow.
        cardview1_string23 = "周平均：" + avg_totalscore_week + (avg_totalscore_week > avg_totalscore_week_pre ? "↑" : avg_totalscore_week < avg_totalscore_week_pre ? "↓" : "--") + "   月平均：" + avg_totalscore_month + (avg_totalscore_month > avg_totalscore_month_pre ? "↑" : avg_totalscore_month < avg_totalscore_month_pre ? "↓" : "--");
        // Overall daily trend line for card 2.
        cardview1_string24 = totalScore > avg_totalscore_day_cheek_pre ? "最新日平均↑" : totalScore < avg_totalscore_day_cheek_pre ? "最新日平均↓" : "最新日平均--";
    }
    /**
     * Builds card 3 and animates cpv3 from rows of type 2, following the same queries, size rules
     * and string formats as the other two loaders, and writes cardview1_string31 to 34.
     */
    private void setallfacecheckdata() {
        int avg_totalscore_day_allface = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_allface");
        int avg_totalscore_day_allface_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_allface_pre");

        int avg_pore_score_day_allface = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");
        int avg_wrinkle_score_day_allface = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");
        int avg_smoothness_score_day_allface = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface");

        int avg_pore_score_day_allface_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_pore_score_day_allface_pre");
        int avg_wrinkle_score_day_allface_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_wrinkle_score_day_allface_pre");
        int avg_smoothness_score_day_allface_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_smoothness_score_day_allface_pre");


        int avg_totalscore_week = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week");
        int avg_totalscore_week_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_week_pre");

        int avg_totalscore_month = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month");
        int avg_totalscore_month_pre = SharePrefrencesUtil.getInt(getActivity(), "avg_totalscore_day_month_pre");

        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        //day
        user_id = new UserInfo(getActivity()).getUser_id();
        // Type 2 selects the rows for the third card.
        int type = 2;
        SQLOperator uuidwhere = AllFaceInfo_Table.type.eq(type);
        SQLOperator typewhere = AllFaceInfo_Table.type.eq(type);
        //取总分最近几天


        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .and(typewhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        // The latest two per-date pore averages for type 2; with one test day the list has one
        // row, and the previous value later equals the current one.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();

        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp
                , Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();



//        取总分最近几个月
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.month)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近几个星期
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week
                , Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
        )
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(uuidwhere)
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year)

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(2)
                .queryList();
//        取总分最近一次（无平均）
        userModels_totalScore_recent = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.type.eq(type))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .queryList();
        // Current and previous values for card 3 are picked by list size as in the other loaders.
        int totalScore_recent, totalScore, avg_pore_score, avg_wrinkle_score, avg_smoothness_score;
        // An empty result gives zeros throughout and -- arrows on card 3.
        if (userModels_totalScore.size() == 0) {
            totalScore = 0;
            avg_pore_score = 0;
            avg_wrinkle_score = 0;
            avg_smoothness_score = 0;
            avg_totalscore_month = 0;
            avg_totalscore_week = 0;
            totalScore_recent = 0;
            avg_totalscore_day_allface_pre = 0;
            avg_pore_score_day_allface_pre = 0;
            avg_wrinkle_score_day_allface_pre = 0;
            avg_smoothness_score_day_allface_pre = 0;
            avg_totalscore_month_pre = 0;
            avg_totalscore_week_pre = 0;


        } else if (userModels_totalScore.size() == 1) {
            // With a single type 2 test day, the previous total mirrors the current one, so the
            // difference shows --.
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            avg_totalscore_day_allface_pre = totalScore;

        } else {
            totalScore = userModels_totalScore.get(0).getTotalScore();
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            totalScore_recent = userModels_totalScore_recent.get(0).getTotalScore();

            // Index 1 holds the previous test day for each metric.
            avg_totalscore_day_allface_pre = userModels_totalScore.get(1).getTotalScore();
            avg_pore_score_day_allface_pre = userModels_poreScore.get(1).getPoreScore();
            avg_wrinkle_score_day_allface_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
            avg_smoothness_score_day_allface_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();

        }

        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        } else {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = userModels_totalScore_month.get(1).getTotalScore();
        }

        // Weekly totals for type 2; with two weeks, 84 after 80 gives 84↑.
        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        } else {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = userModels_totalScore_week.get(1).getTotalScore();
        }

        // Pore current and previous values for card 3; wrinkle and smoothness below use the same
        // rule.
        if (userModels_poreScore.size() == 0) {
            avg_pore_score = 0;
            avg_pore_score_day_allface_pre = 0;
        } else if (userModels_poreScore.size() == 1) {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_allface_pre = avg_pore_score;
        } else {
            avg_pore_score = userModels_poreScore.get(0).getPoreScore();
            avg_pore_score_day_allface_pre = userModels_poreScore.get(1).getPoreScore();
        }

        if (userModels_wrinkleScore.size() == 0) {
            avg_wrinkle_score = 0;
            avg_wrinkle_score_day_allface_pre = 0;
        } else if (userModels_wrinkleScore.size() == 1) {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_allface_pre = avg_wrinkle_score;
        } else {
            avg_wrinkle_score = userModels_wrinkleScore.get(0).getWrinkleScore();
            avg_wrinkle_score_day_allface_pre = userModels_wrinkleScore.get(1).getWrinkleScore();
        }

        if (userModels_SmoothnessScore.size() == 0) {
            avg_smoothness_score = 0;
            avg_smoothness_score_day_allface_pre = 0;
        } else if (userModels_SmoothnessScore.size() == 1) {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_allface_pre = avg_smoothness_score;
        } else {
            avg_smoothness_score = userModels_SmoothnessScore.get(0).getSmoothnessScore();
            avg_smoothness_score_day_allface_pre = userModels_SmoothnessScore.get(1).getSmoothnessScore();
        }

        if (userModels_totalScore_month.size() == 0) {
            avg_totalscore_month = 0;
            avg_totalscore_month_pre = 0;
        } else if (userModels_totalScore_month.size() == 1) {
            avg_totalscore_month = userModels_totalScore_month.get(0).getTotalScore();
            avg_totalscore_month_pre = avg_totalscore_month;
        }

        if (userModels_totalScore_week.size() == 0) {
            avg_totalscore_week = 0;
            avg_totalscore_week_pre = 0;
        } else if (userModels_totalScore_week.size() == 1) {
            avg_totalscore_week = userModels_totalScore_week.get(0).getTotalScore();
            avg_totalscore_week_pre = avg_totalscore_week;
        }

        // Logged with an allface suffix under scorelog.
        Log.d("scorelog", "avg_totalscore_day_allface:" + totalScore);
        Log.d("scorelog", "avg_pore_score_day_allface:" + avg_pore_score);
        Log.d("scorelog", "avg_wrinkle_score_day_allface:" + avg_wrinkle_score);
        Log.d("scorelog", "avg_smoothness_score_day_allface:" + avg_smoothness_score);
        Log.d("scorelog", "avg_totalscore_month_allface:" + avg_totalscore_month);
        Log.d("scorelog", "avg_totalscore_week_allface:" + avg_totalscore_week);
        Log.d("scorelog", "totalScore_recent_allface:" + totalScore_recent);

        Log.d("scorelog", "avg_totalscore_day_allface_pre:" + avg_totalscore_day_allface_pre);
        Log.d("scorelog", "avg_pore_score_day_allface_pre:" + avg_pore_score_day_allface_pre);
        Log.d("scorelog", "avg_wrinkle_score_day_allface_pre:" + avg_wrinkle_score_day_allface_pre);
        Log.d("scorelog", "avg_smoothness_score_day_allface_pre:" + avg_smoothness_score_day_allface_pre);
        Log.d("scorelog", "avg_totalscore_month_allface_pre:" + avg_totalscore_month_pre);
        Log.d("scorelog", "avg_totalscore_week_allface_pre:" + avg_totalscore_week_pre);
        // Newest type 2 test against the latest daily average; 90 against 88 gives ↑.
        String recent = "↓";//与日平均对比
        if (totalScore_recent > totalScore) {
            recent = "↑";
        } else if (totalScore_recent >= totalScore) {
            recent = "--";
        }

        String shangtianping = "";//与上天对比

        // Signed difference for card 3; 88 after 88 gives --.
        if ((totalScore - avg_totalscore_day_allface_pre) > 0) {
            shangtianping = "+" + (totalScore - avg_totalscore_day_allface_pre);
        } else if ((totalScore - avg_totalscore_day_allface_pre) < 0) {
            shangtianping = (totalScore - avg_totalscore_day_allface_pre) + "";
        } else {
            shangtianping = "--";
        }


        // The previous average shows as -- when only one type 2 test day exists.
        if (userModels_totalScore.size() == 1) {
            cardview1_string31 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：--（--）";
        } else {
            cardview1_string31 = "最近检测：" + totalScore_recent + recent + "\n上个日平均：" + avg_totalscore_day_allface_pre + "（" + shangtianping + "）";
        }
        // cpv3 animates to the latest type 2 daily average over 1000 ms.
        cpv3.setProgressColor(mShaderColorss1);
        cpv3.setFlagname("分");
        cpv3.showAnimation(totalScore, 1000);//设置动画，其中后面一个参数是动画时长，单位是毫秒
        // Card 3 metric line, each average with its arrow against the previous day.
        cardview1_string32 = "日平均  毛孔：" + avg_pore_score + (avg_pore_score > avg_pore_score_day_allface_pre ? "↑" : avg_pore_score < avg_pore_score_day_allface_pre ? "↓" : "--") + "  细纹：" + avg_wrinkle_score + (avg_wrinkle_score > avg_wrinkle_score_day_allface_pre ? "↑" : avg_wrinkle_score < avg_wrinkle_score_day_allface_pre ? "↓" : "--") + " 光滑度：" + avg_smoothness_score + (avg_smoothness_score > avg_smoothness_score_day_allface_pre ? "↑" : avg_smoothness_score < avg_smoothness_score_day_allface_pre ? "↓" : "--");
        // Card 3 weekly and monthly line.
        cardview1_string33 = "周平均：" + avg_totalscore_week + (avg_totalscore_week > avg_totalscore_week_pre ? "↑" : avg_totalscore_week < avg_totalscore_week_pre ? "↓" : "--") + "   月平均：" + avg_totalscore_month + (avg_totalscore_month > avg_totalscore_month_pre ? "↑" : avg_totalscore_month < avg_totalscore_month_pre ? "↓" : "--");
        // Card 3 overall daily trend.
        cardview1_string34 = totalScore > avg_totalscore_day_allface_pre ? "最新日平均↑" : totalScore < avg_totalscore_day_allface_pre ? "最新日平均↓" : "最新日平均--";
    }
    /**
     * Called by a pager when this page becomes the visible one or stops being it. Only becoming
     * visible triggers a refresh, so data saved while another page was shown appears when the user
     * returns. Before onCreateView, refresh_tv ends without touching views, either at its view
     * check or through its caught exception.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

            refresh_tv();

        }
    }


    /**
     * The host context is cast here, so the callback is available for as long as the fragment
     * stays attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            fragment1CallBack = (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            // The rethrown exception names the host, so a missing interface shows up as a crash at
            // attach time that names the activity.
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }

    }

}

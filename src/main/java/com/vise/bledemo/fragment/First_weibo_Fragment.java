/*
 * Builds a home screen with three parts: a card pager whose red indicator dot follows the swipe, a
 * tabbed child pager with one page, and a seven-day check-in strip filled from the local
 * AllFaceInfo records of the current user. onCreateView stores the inflated root in the view field
 * and then runs the setup methods in a fixed order, ending with refresh_clock. refresh_clock runs
 * again each time the fragment becomes visible to the user, and it does nothing while the stored
 * view is null. To fill the strip, getWeekDate queries the records and maps this week's
 * Monday-to-Sunday dates to matching rows, and setDateToWeekView then picks the text and
 * highlights depending on whether the current time is before, inside or after a fixed date window.
 * Card clicks and the title image pass the selected card index to the host activity through
 * Fragment1CallBack, and onAttach requires the host to implement that interface.
 */
package com.vise.bledemo.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.othershe.calendarview.utils.LunarUtil;
import com.othershe.calendarview.weiget.WeekView_custom_modify;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.view.cardviewpager.CardItem;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.ShadowTransformer;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.Viewpager_cardview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.Fragment_One;
import cn.prilalix.weibodemo.Fragment_Three;
import cn.prilalix.weibodemo.Fragment_Two;

public class First_weibo_Fragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MHorizontalScrollView listView_video;
    private String mParam1;
    private String mParam2;
    private ImageView im_question;
    private HorizonListAdapter mHorizonListAdapter;
    private ArrayList<Map<String, Object>> list_list;
    private ImageView main_bg;
    private  Fragment_One fragment_One;
    private  Fragment_Two fragment_Two;
    private  Fragment_Three fragment_Three;
    private ImageView iv_btn_1;
    private ImageView ivRedPoint;
    private LinearLayout llContainer;

    LinearLayout iv_parallax;
    private AppBarLayout appbar;
    private View view;



    //cardview
    private Viewpager_cardview mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Starts at 1 to match the delayed setCurrentItem(1) below. onPageSelected keeps it current,
     * and every buttonClick1 call passes it on.
     */
    private int cardview_position=1;
    //记录底部圆点之间的距离
    private int mPointDis;

    //时间
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared formatters for the stamp helpers; sdf and sdf_sql both produce yyyy-MM-dd strings,
     * the same form compared against record dates.
     */
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
    SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Locale.CHINESE gives full weekday names such as 星期一. getWeekDate and setDateToWeekView
     * switch on these to pick a label index or a button.
     */
    SimpleDateFormat  dateFm = new SimpleDateFormat("EEEE", Locale.CHINESE);
    /**
     * HTML text that the question-mark dialog shows. It is empty until setDateToWeekView picks one
     * of three texts, depending on the date branch it takes.
     */
    private String  content="";




    public First_weibo_Fragment() {

    }

    /**
     * Standard fragment factory. The two strings go into the arguments Bundle, so they survive
     * re-creation and are read back in onCreate.
     */
    public static First_weibo_Fragment newInstance(String param1, String param2) {
        First_weibo_Fragment fragment = new First_weibo_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_weibo, container, false);
        // Kept in a field because refresh_clock can also be called from setUserVisibleHint, which
        // may run before this method. A null view is how refresh_clock knows there is nothing to
        // bind yet.
        this.view=view;
        initViewpager_cardview(view);
        // initView must run before initViewPager, because initViewPager calls tabLayout, which is
        // looked up here.
        initView(view);
        initViewPager(view);
        initListener();
        // Runs last, after the view field is set, so the first check-in strip is drawn as soon as
        // the layout exists.
        refresh_clock();

        return view;
    }



    /**
     * Adds four cards to the pager and four gray dots under it. The red dot ivRedPoint is then
     * moved by MyOnPageChangeListener as the pages scroll.
     */
    public void initViewpager_cardview(View view) {


        mViewPager = (Viewpager_cardview) view.findViewById(R.id.viewPager);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        ivRedPoint = (ImageView) view.findViewById(R.id.iv_red_point);
        //避免重复调用，监听完之后移除
        ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);// 移除之后不影响功能
                //计算两个圆点之间的距离 = 第1个圆点距离左边距 - 第0个圆点距离左边距
                mPointDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
                System.out.println("圆点距离:" + mPointDis);
            }
        });


        // The second card's image depends on whether the "haveconnected" preference equals the
        // string "true". The other three cards are fixed.
        mCardAdapter = new CardPagerAdapter(this);
        mCardAdapter.addCardItem(new CardItem(R.string.cardview1, R.mipmap.cardview1,Color.parseColor("#a5c1ff")));

        if (SharePrefrencesUtil.getString(getActivity(),"haveconnected").equals("true")){
            mCardAdapter.addCardItem(new CardItem(R.string.cardview2, R.mipmap.cardview2,Color.parseColor("#96a0ff")));
        }else {
            mCardAdapter.addCardItem(new CardItem(R.string.cardview2, R.mipmap.cardview2_3,Color.parseColor("#96a0ff")));
        }

        mCardAdapter.addCardItem(new CardItem(R.string.cardview3, R.mipmap.cardview3,Color.parseColor("#d2a0ff")));
        mCardAdapter.addCardItem(new CardItem(R.string.cardview4, R.mipmap.cardview4,Color.parseColor("#83bef8")));
        // Built after all cards are added, so the transformer sees the full adapter.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);


        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(true, mCardShadowTransformer);
        mCardShadowTransformer.enableScaling(true);
        // Keeps both the red dot position and cardview_position in step with the pager.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // fragment1CallBack is set in onAttach, which runs before onCreateView, so it is available
        // by the time a click can happen.
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment1CallBack.buttonClick1(cardview_position);
            }
        });

        //动态添加底部圆点

        for (int i = 0; i < 4; i++) {
            //  点
            ImageView point = new ImageView(getContext());
            //   点设置背景图
            point.setImageResource(R.drawable.shape_point_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = 10;//   除第一个外，圆点之间的左边距
            }

            point.setLayoutParams(params);//   设置点的宽高，
            // Four dots are added to match the four cards above, and mPointDis only measures the
            // first two. Changing the card count needs this loop count changed as well.
            llContainer.addView(point);

        }

        // Posted on the main looper with a fixed 500 ms delay and no cancel, so it runs after the
        // adapter and transformer are in place.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(1);//延迟选中索引为1的页面，不然默认选中效果为左侧
            }
        }, 500);

    }



    /**
     * ViewPager的OnPageChangeListener
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /*
         * 滚动时调用
         * positionOffset:当前页面的偏移百分比
         * */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            //指定红色小球，在当前位置基础上，加上一个偏移量
            //根据当前位置，计算出红色小球的总偏移量
            System.out.println("当前位置:" + position + ";移动偏移百分比:" + positionOffset);
            // The dot's margin is whole pages times the dot distance plus the fraction of the
            // current swipe. Example: position 1, offset 0.5, mPointDis 30 gives 15 + 30 = 45 px.
            int leftMargin = (int) (mPointDis * positionOffset) + position * mPointDis;
            // The cast needs ivRedPoint to sit inside a RelativeLayout in the inflated layout; any
            // other parent type throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            //重新设置控件布局
            ivRedPoint.setLayoutParams(layoutParams);


        }

        // 改变界面时调用
        @Override
        public void onPageSelected(int position) {
            // Only a finished page change updates the index. Scrolling alone moves the dot but
            // leaves the index sent by clicks unchanged.
            cardview_position = position;
        }

        // 滚动状态发生变化的时候调用
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //获取view在屏幕上的坐标及测量宽高
    public int[] getLocation(View v) {
        // Returns {screen x, screen y, measured width, measured height}. The size comes from
        // measuring with UNSPECIFIED specs, so it is the view's wanted size, not its laid-out
        // size.
        int[] loc = new int[4];
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        loc[0] = location[0];
        loc[1] = location[1];
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        loc[2] = v.getMeasuredWidth();
        loc[3] = v.getMeasuredHeight();
        MyLog.d("kent", "height :" + loc[0] + "," + loc[1] + "," + loc[2] + "," + loc[3]);
        // The pre-draw listener removes itself on first use and only logs the position again.
        // Returning true lets that frame draw.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                MyLog.d("kent", "view.getHeight():" + v.getHeight());
                int[] loc2 = new int[4];
                int[] location2 = new int[2];
                v.getLocationOnScreen(location2);
                loc2[0] = location2[0];
                loc2[1] = location2[1];
                MyLog.d("kent", "view.x:" + loc2[0]);
                MyLog.d("kent", "view.y:" + loc2[1]);
                return true;
            }
        });
        return loc;
    }

    /**
     * Multiplies by the screen density, so 10 dp at density 3.0 gives 30.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Looks up the collapsing header views into the fields declared further down. Glide loads the
     * background and the title image from app resources.
     */
    private void initView(View view) {

        main_bg = (ImageView) view.findViewById(R.id.main_bg);
        Glide.with(getContext()).load(R.mipmap.main_bg2).into(main_bg);

        appbar = view.findViewById(R.id.appbar);
        viewpager = view.findViewById(R.id.view_pager);
        iv_parallax = view.findViewById(R.id.iv_parallax);
        buttonBarLayout = view.findViewById(R.id.buttonBarLayout);
        collapsing_toolbar = view.findViewById(R.id.collapsing_toolbar);
        tabLayout = view.findViewById(R.id.tabs);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_date = (ImageView) view.findViewById(R.id.iv_date);
        toolbar_avatar = (ImageView) view.findViewById(R.id.toolbar_avatar);
        iv_btn_1=(ImageView) view.findViewById(R.id.iv_btn_1);
        Glide.with(getContext()).load(R.mipmap.title_final6).into(iv_btn_1);
        iv_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes on only when CLicktimesUtils.isFastClick() returns true;
                // otherwise it is dropped without calling the host.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                fragment1CallBack.buttonClick1( cardview_position);
            }
        });






        RequestOptions options = new RequestOptions();
        // circleCrop makes Glide draw the avatar as a circle.
        Glide.with(this).load(R.mipmap.head_120).apply(options.circleCrop()).into(toolbar_avatar);

    }



    /**
     * Uses the child fragment manager because the pages live inside this fragment rather than
     * directly in the activity.
     */
    private void initViewPager(View view) {
        viewpager = (ViewPager) view.findViewById(R.id.view_pager);
        FragmentManager fm = this.getChildFragmentManager();
        Adapter_Page adapter = new Adapter_Page(fm);
        fragment_One=new Fragment_One();
        // Fragment_Two is the only page added to the adapter. Its other constructor takes the main
        // page's fragment, used only by its load-more handler, which nothing starts; this page
        // uses the no-argument one.
        fragment_Two=new Fragment_Two();
        fragment_Three=new Fragment_Three();
        adapter.addFragment(fragment_Two,"关注");

        viewpager.setAdapter(adapter);
        // The tabs are built from the adapter's page titles, so there is one tab, labelled 关注.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        viewpager.setCurrentItem(0);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }



    private ButtonBarLayout buttonBarLayout;
    private ImageView toolbar_avatar;
    private Toolbar toolbar;
    private ImageView iv_back, iv_date;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Created on the first tap of lin_btn and reused after that. It stays null until then, which
     * hideProgressbar covers with its catch.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Only shows a toast; nothing else is done here.
     */
    public void stopLoadMore() {
        ToastUtil.showToast(getContext(), "加载成功");
    }



    private void initListener() {
    }

    private int mOffset = 0;
    boolean isblack = false;
    boolean iswhite=true;

    /**
     * Assigned in onAttach and used by every click path that reports the card index.
     */
    private Fragment1CallBack fragment1CallBack;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //此方法在Fragment与Activity绑定的时候调用
        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming that host.
            fragment1CallBack = (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Fragment1CallBack");
        }

    }

    public void setView() {

    }
    /**
     * Lets outside code send the current card index as if a card had been clicked.
     */
    public void dosth(){
        fragment1CallBack.buttonClick1(cardview_position);
    }

    /**
     * Any exception, including a NullPointerException before the dialog was ever created, is
     * logged instead of thrown.
     */
    public void hideProgressbar() {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            Log.e("kent", "e:" + e.toString());
        }
    }

    /**
     * Used while the current time is inside the date window. Each of the a.length days from
     * startDate gets a button day number and a label, then the days that have records get the lamp
     * background. a.length must not exceed the seven buttons in btn_list.
     */
    private void initClockDate(String startDate, String endDate, boolean canlearn, String a[],String Tip) throws Exception {
        if (System.currentTimeMillis() >= dateToStamp(startDate)) {
            if (System.currentTimeMillis() < dateToStamp(endDate)) {
                //在某一星期内
            } else if (System.currentTimeMillis() == dateToStamp(endDate)) {
                //在临界的点上
            } else {
                //已经过了这一周
            }
        }

        String today = sdf.format(new Date());
        for (int i = 0; i < a.length; i++) {
            // The day offset is computed in int. Six days is 518,400,000 ms, well within int
            // range, and the sum becomes long when added to dateToStamp.
            String date_ = stampToTime("" + (dateToStamp(startDate) + i * 1000 * 60 * 60 * 24));
            btn_list.get(i).setText(stampToDay("" + (dateToStamp(startDate) + i * 1000 * 60 * 60 * 24)));
            MyLog.d("kent", "today:" + today + "-----date_:" + date_);

            if (today.equals(date_)) {
                a[i] = "今天";
            } else {
                // date_ is turned back into a timestamp and split into year, month and day
                // integers for LunarUtil. The label is str[2] when it is not empty, otherwise
                // str[1].
                String str[] = LunarUtil.solarToLunar(Integer.valueOf(stampToYear("" + dateToStamp(date_))), Integer.valueOf(stampToMonth("" + dateToStamp(date_))), Integer.valueOf(stampToDay("" + dateToStamp(date_))));
                if (!str[2].equals("")) {
                    a[i] = str[2];
                } else {
                    a[i] = str[1];
                }
            }
        }
        // The label array must be completely filled before init, because the custom week view
        // receives it in one call.
        weekView_custom2.init(a);
        // Fills listAllFaceInfo_clockdate, which the count text on the next line and the highlight
        // loop both read.
        this.getCLockClander(startDate, endDate);
        // Builds the text from Tip, the number of days in the window and the number of distinct
        // record dates found in it.
        tv_clock.setText(Tip+"共"+a.length+"天"+"您已完成" + listAllFaceInfo_clockdate.size() + "天");

        for (AllFaceInfo allFaceInfo : listAllFaceInfo_clockdate) {
            String date = sdf.format(new Date());
            for (int i = 0; i < a.length; i++) {
                // Matches a record's date string against the yyyy-MM-dd string for day i, so
                // stored dates must use that same form to light a button.
                if (allFaceInfo.getDate().equals(stampToTime("" + (dateToStamp(startDate) + i * 1000 * 60 * 60 * 24)))) {
                    //代表打过卡
                    btn_list.get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.lamp));
                    btn_list.get(i).setTextColor(getActivity().getColor(R.color.white));
                    continue;
                }
            }

        }
    }

    /**
     * Returns one row per date for the current user: the date and the average timeStamp of that
     * day's records, in ascending timeStamp order, also stored in listAllFaceInfo_clockdate.
     */
    public List<AllFaceInfo> getCLockClander(String startDate, String endDate) throws Exception {
        String user_id = new UserInfo(getActivity()).getUser_id();
        // SQL gives AND priority over OR, so the rows are (user, visible null, in range) OR (user,
        // visible 0, in range). The range is after start midnight and before the midnight that
        // ends endDate, so the whole last day counts.
        this.listAllFaceInfo_clockdate = SQLite.select(AllFaceInfo_Table.date, Method.avg(AllFaceInfo_Table.timeStamp).as("timeStamp"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startDate)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endDate) + 1000 * 60 * 60 * 24))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.visible.is(0)))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startDate)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endDate) + 1000 * 60 * 60 * 24))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true)
                .queryList();
        // Callers read the stored field as well as this return value, so the field is replaced on
        // every call.
        return this.listAllFaceInfo_clockdate;
    }

    private LinearLayout lin_clock;
    private TextView tv_clock;
    private LinearLayout lin_btn;
    private WeekView_custom_modify weekView_custom2;
    private List<Button> btn_list;
    Button btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7;
    private List<AllFaceInfo> listAllFaceInfo_clockdate;

    /**
     * Runs on each refresh and looks all the strip views up again from the stored root. The seven
     * day buttons are made non-clickable, so the strip only displays data.
     */
    public void initClockView(View view) {
        this.lin_clock = (LinearLayout) view.findViewById(R.id.lin_clock);
        this.tv_clock = (TextView) view.findViewById(R.id.tv_clock);

        this.lin_btn = (LinearLayout) view.findViewById(R.id.lin_btn);
        // The progress dialog is shown before the history activity starts and stays open until
        // something calls hideProgressbar.
        lin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(getContext());
                        mProgressDialog.setMessage("加载数据中");
                    }

                    // The whole body is inside a try, so a failure to create the dialog or start
                    // the activity is logged and the tap does nothing.
                    mProgressDialog.show();
                    Intent intent = new Intent(getContext(), AllFaceInfoHistoryActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Log.e("kent", "e:" + e.toString());
                }
            }
        });


        this.btn_1 = (Button) view.findViewById(R.id.btn_1);
        btn_1.setClickable(false);
        this.btn_2 = (Button) view.findViewById(R.id.btn_2);
        btn_2.setClickable(false);

        this.btn_3 = (Button) view.findViewById(R.id.btn_3);
        btn_3.setClickable(false);

        this.btn_4 = (Button) view.findViewById(R.id.btn_4);
        btn_4.setClickable(false);

        this.btn_5 = (Button) view.findViewById(R.id.btn_5);
        btn_5.setClickable(false);

        this.btn_6 = (Button) view.findViewById(R.id.btn_6);
        btn_6.setClickable(false);

        this.btn_7 = (Button) view.findViewById(R.id.btn_7);
        btn_7.setClickable(false);

        this.im_question = (ImageView) view.findViewById(R.id.im_question);
        im_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            
                MAlertDialog mAlertDialog=new MAlertDialog(getActivity(), new Callback() {
                    @Override
                    public void callback(int m) {

                    }
                },"我知道啦","","");
                // Shows whatever content the last setDateToWeekView call chose, or an empty string
                // before any refresh has finished.
                mAlertDialog.setContent(content);
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
            }
        });

        // Index order is Monday to Sunday. getWeekDate and initClockDate both address buttons by
        // this index.
        this.btn_list = new ArrayList<Button>();
        btn_list.add(btn_1);
        btn_list.add(btn_2);
        btn_list.add(btn_3);
        btn_list.add(btn_4);
        btn_list.add(btn_5);
        btn_list.add(btn_6);
        btn_list.add(btn_7);
        weekView_custom2 = (WeekView_custom_modify) view.findViewById(R.id.weekView_custom2);


    }

    /**
     * Queries each dated row from the last 7 × 24 hours (604,800,000 ms, kept long by the L
     * suffix), builds the dates of the current Monday-to-Sunday week, labels the buttons and maps
     * each week date to the record on the same calendar day.
     */
    public HashMap<Date, AllFaceInfo> getWeekDate() {


        HashMap<Date, AllFaceInfo> mHashMap = new HashMap<>();
        String user_id = new UserInfo(getActivity()).getUser_id();
        // Same OR structure as getCLockClander, but the only bound is a rolling seven-day lower
        // limit. Rows from late last week can come back and then match no date of this week.
        this.listAllFaceInfo_clockdate = SQLite.select( AllFaceInfo_Table.date, Method.avg(AllFaceInfo_Table.timeStamp).as("timeStamp"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis()-7*24*60*60*1000L))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.visible.is(0)))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis()-7*24*60*60*1000L))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true)
                .queryList();




        List<Date>  dateList=new ArrayList<>();
        //获取当前默认的日期
        Calendar calendar=Calendar.getInstance();
        //将每周第一天设为星期一，默认是星期天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //遍历每天的日期
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // With Monday as the first day, setting DAY_OF_WEEK picks days of the week that contains
        // today. On a Sunday, MONDAY therefore resolves to six days earlier. Milliseconds are not
        // cleared, which has no effect because these dates are only formatted.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        Date max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        max = calendar.getTime();
        dateList.add(max);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        max = calendar.getTime();
        dateList.add(max);

        // Only today's label is replaced with 今天; the other six keep their weekday names.
        String a[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        MyLog.d("kent","dateFm.format(new Date()):"+dateFm.format(new Date()));
        // dateFm always formats weekday names in Chinese, so they match these labels whatever
        // the device language.
        switch (dateFm.format(new Date())){
            case "星期一":
                a[0] = "今天";
                break;
            case "星期二":
                a[1] = "今天";
                break;
            case "星期三":
                a[2] = "今天";
                break;
            case "星期四":
                a[3] = "今天";
                break;
            case "星期五":
                a[4] = "今天";
                break;
            case "星期六":
                a[5] = "今天";
                break;
            case "星期日":
                a[6] = "今天";
                break;
        }
        weekView_custom2.init(a);

        // i walks btn_list in step with dateList, so button i shows the day of the month of week
        // date i.
        int i=0;
        for (Date date : dateList) {

            this.btn_list.get(i).setText(this.stampToDay(date));
        for (AllFaceInfo allFaceInfo : listAllFaceInfo_clockdate) {


                MyLog.d("kent","本周的日期:"+sdf_sql.format(date)+"sdf_sql.format(allFaceInfo.getTimeStamp():"+allFaceInfo.getTimeStamp()+"******"+sdf_sql.format(allFaceInfo.getTimeStamp()));


            // Compares calendar days as yyyy-MM-dd strings. A row's averaged timestamp still falls
            // on its own day, so each matching row maps to one week date.
            if (sdf_sql.format(allFaceInfo.getTimeStamp()).equals(sdf_sql.format(date))){
                //判定这个时间信息是否位这个天的打卡信息
                mHashMap.put(date,allFaceInfo);

                MyLog.d("kent","allFaceInfo.date"+sdf_sql.format(allFaceInfo.getTimeStamp()));
            }

        }

          i++;

        }


        // Null means the query found no rows at all. An empty map means rows exist but none fall
        // in this week. setDateToWeekView treats null as zero days done.
        return (listAllFaceInfo_clockdate==null||listAllFaceInfo_clockdate.size()==0)?null:mHashMap;
    }

    /**
     * Before the window it shows a countdown, inside the window it hands off to initClockDate and
     * returns, and after the window it shows a plain count. In the before and after cases, a
     * non-null map then highlights its buttons.
     */
    public void setDateToWeekView(HashMap<Date, AllFaceInfo> mHashMap,String startDate,String endDate,String Tip) throws Exception {

        MyLog.d("kent","mHashMap:"+mHashMap);
        // Any time up to start midnight counts as before the window.
        if (System.currentTimeMillis() <= dateToStamp(startDate)) {

             content="<br><center><strong>测肤小记录</strong></center><br>显示您一周的测肤了几天，圆圈内的数字是日期，一周测肤3天结果就会比较精准哦。新年打卡送雅诗兰黛要来啦~准备哦，具体活动见下方红色的大图~";
            // Whole days are floored, and one is added for display. Example: 36 hours before start
            // gives 1, and the text says 2 days.
            int dayDistance= (int) ((dateToStamp(startDate)-System.currentTimeMillis())/(1000 * 60 * 60 * 24));

            if (mHashMap==null){
                tv_clock.setText("本周测肤已完成0天。距离"+Tip+"还有"+(dayDistance+1)+"天");
                return;
            }else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。距离"+Tip+"还有"+(dayDistance+1)+"天");
            }


        } else {
            if (System.currentTimeMillis() >= dateToStamp(startDate)) {
                // The upper limit is the last millisecond of endDate, so the whole end day counts
                // as inside the window.
                if (System.currentTimeMillis() <= dateToStamp(endDate)+ 1000 * 60 * 60 * 24-1) {
                    //在某一星期内
                    String a[]={"初一","初二","初三","初四","初五","初六","初七"};
                    // Inside the window the labels, day numbers and highlights all come from
                    // initClockDate, so the map passed in is not used on this path.
                    initClockDate(startDate,endDate,true,a,Tip);
                    content="<br><center><strong>测肤小记录</strong></center><br>新年快乐~初一到初七测肤5天就有机会赢取价值1340元的雅诗兰黛套装哦~，偷偷告诉你，现在参加的人还很少哦，赶快行动吧，还没参加？点击下方红色大图。";

                    return;
                }

            }

            // A null map returns before the highlight loop, which then only runs with a map to
            // read.
            content="<br><center><strong>测肤小记录</strong></center><br>一周测肤3天，数据精准展现。今后会有活动陆续更新哦，比如14天肤质检测、14天体质检测。然后给出最适合你的测肤方案~敬请期待";

            //设置完成日期

            if (mHashMap==null){
                tv_clock.setText("本周测肤已完成0天。");
                return;
            }else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。");
            }

            tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天");
        }




        // Each key's weekday picks the button, which gets a blue circle and the day of the month
        // of that record's averaged timestamp.
        for (Map.Entry<Date, AllFaceInfo> entry : mHashMap.entrySet()) {


                // The weekday name of the key picks the button, using the same Chinese names
                // as getWeekDate. Keys are never compared by time here, only by
                // weekday.
                switch (dateFm.format(entry.getKey())){
                    case "星期一":
                        btn_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_1.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_1.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期二":
                        btn_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_2.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_2.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期三":
                        btn_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_3.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_3.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期四":
                        btn_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_4.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_4.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期五":
                        btn_5.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_5.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_5.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期六":
                        btn_6.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_6.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_6.setTextColor(getColor(R.color.blue_));
                        break;
                    case "星期日":
                        btn_7.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                        btn_7.setText(""+stampToDay(""+ entry.getValue().getTimeStamp()));
                        btn_7.setTextColor(getColor(R.color.blue_));
                        break;
                }



        }
    }

    /**
     * Resolves the color through the host activity, so the fragment must still be attached when
     * this is called.
     */
    private int getColor(int id){

        return   getActivity().getColor(id);

    }

    /**
     * The string helpers parse stamp as epoch milliseconds; a non-numeric string throws
     * NumberFormatException.
     */
    public String stampToTime(String stamp) {
        return sdf.format(new Date(Long.parseLong(stamp)));
    }

    public String stampToDay(String stamp) {
        return sdf_day.format(new Date(Long.parseLong(stamp)));
    }


    /**
     * Overload for callers that already hold a Date, with no string round trip.
     */
    public String stampToDay(Date date) {

        return sdf_day.format(date);
    }

    public String stampToMonth(String stamp) {
        return sdf_month.format(new Date(Long.parseLong(stamp)));
    }

    public String stampToYear(String stamp) {
        return sdf_year.format(new Date(Long.parseLong(stamp)));
    }

    //将日期转换为时间戳
    public long dateToStamp(String s) {
        // Parses yyyy-MM-dd as local midnight in the default time zone. On a ParseException date
        // stays null, and getTime throws a NullPointerException that reaches the caller's
        // exception handling.
        MyLog.d("kent", "dateToStamp:" + s);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();


        MyLog.d("kent", "dateToStamp userModels_totalScore:" + ts);
        return ts;
    }



    /**
     * Redraws the check-in strip each time the fragment becomes visible; before onCreateView,
     * refresh_clock returns at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() ) {

         refresh_clock();
        }
    }

    /**
     * The view-null check guards the whole refresh, because initClockView and the queries need the
     * inflated layout.
     */
    public void refresh_clock() {
        if (view == null) {
            return;
        }
        initClockView(view);
        try {
            // getWeekDate is evaluated first as the argument, so its query and button labels run
            // before any window logic. Exceptions from either call are only logged.
            setDateToWeekView(getWeekDate(),"2021-02-12","2021-02-18","新年测肤");
        } catch (Exception e) {
            MyLog.d("kent", "kente:" + e.toString());
            e.printStackTrace();
        }


    }
}

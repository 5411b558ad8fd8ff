/*
 * Shows the user's past detection records as three swipeable tabs, with pull-to-refresh to fetch
 * older records from the server. onCreate shows a blocking progress dialog, binds views and
 * listeners, then asks DbUtils whether local visible records exist: if so showData builds the
 * pages at once, otherwise a non-cancelable dialog starts an automatic refresh when dismissed. A
 * refresh either rebuilds the pages from local data or calls pullData, whose completion callbacks
 * also end in showData. showData is the step that dismisses the progress dialog and stops the
 * refresh animation, so every path must reach it.
 */
package com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DetectioinRecordTrendActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.other.SkinDayRecordFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.UploadRecordAndResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右可以滑动查看以前的检测信息的界面
 */
public class AllFaceInfoHistoryActivity extends AppCompatActivity {

    private static final String TAG = "AllFaceInfoHistoryActivity";

    private TabLayout tabLayout;

    BaseViewPagerAdapter viewPagerAdapter;
    List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private ProgressDialog mProgressDialog;
    private ImageView iv_trend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_all_face_info_history);
        showProgressbar();
        initView();
        initClick();
        initData();
    }

    /**
     * 有本地记录则直接显示，否则提示用户下拉刷新
     */
    private void initData() {
        // True when the current user has no visible rows in the local table.
        boolean empty = new DbUtils().boolUserDetectEmpty(getContext());
        if (!empty) {//不为空，直接显示数据，否则弹框后自动刷新
            showData();
        } else {
            // The callback ignores the code, so any button press starts autoRefresh, which fires
            // the refresh listener from initClick; the progress dialog stays up until that path
            // reaches showData.
            MAlertDialog mAlertDialog = new MAlertDialog(this, new Callback() {
                @Override
                public void callback(int code) {
                    refreshLayout.autoRefresh();
                }
            }, "我知道了", "", "");
            mAlertDialog.setContent("<br><center><strong>未发现数据</strong></center><br>您可以进行检测以增加数据或者下拉刷新从服务器获取您的历史数据");
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();
        }
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        }
    }

    private void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        tabLayout = findViewById(R.id.TabLayout);
        viewPager = findViewById(R.id.ViewPager);
        iv_trend = findViewById(R.id.iv_trend);
        SetStatusBarUtils.init(getActivity(),R.color.white,false,false);
        SharePrefrencesUtil.putBool(this, "iv_record_gif", true);
    }

    /**
     * 显示所有的检测信息界面
     */
    public void showData() {
        // Posting to the main looper means the body always runs on the main thread, so pullData
        // callbacks can call showData from any thread; the 100 ms delay defers the rebuild.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();//结束刷新
                hideProgressbar();
                titles.clear();

                // The first call creates the adapter; later calls clear the old fragments from the
                // pager first, so each refresh yields exactly three fresh pages instead of
                // appending duplicates.
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
                } else {
                    viewPagerAdapter.clear(viewPager);
                }

                // The index given to NewInstance picks the record kind per tab: 0 full face, 1
                // eyes, 2 cheeks.
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(0), "全脸检测");
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(1), "眼部检测");
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(2), "脸颊检测");

                viewPager.setAdapter(viewPagerAdapter);
                // A limit of 3 keeps all three pages alive while swiping, so none is rebuilt on
                // return.
                viewPager.setOffscreenPageLimit(3);
                tabLayout.setupWithViewPager(viewPager);
            }
        }, 100);
    }

    /**
     * 拉取用户数据
     */
    private void pullData() {
        new UploadRecordAndResourceUtil().getDateFromServletV2(getActivity(), new UploadRecordAndResourceUtil.PullDataCallBack() {
            // Progress counts reported by the pull; only sum is read again, in the completion log.
            int sum = 0;
            int progress = 0;

            @Override
            public void getTotalProgress(int pullCount) {
                sum = pullCount;
                Log.d(TAG, "getTotalProgress: " + sum);
            }

            @Override
            public void getCurrentProgress(int pullCount) {
                progress = pullCount;
                Log.d(TAG, "getCurrentProgress: " + pullCount);
            }

            @Override
            public void onCompleteWithError(String error) {
                Log.d(TAG, "onCompleteWithError: " + error);
                showData();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new UploadRecordAndResourceUtil().setPullSuccessIncreament(getContext());
                    }
                });
            }

            @Override
            public void onComplete(String totalCount) {
                Log.d(TAG, "onComplete: sum :" + sum);
                showData();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Success records the pull count through the util, posted to the main
                        // thread like the error path.
                        new UploadRecordAndResourceUtil().setPullSuccessCount(getContext(), 10);
                    }
                });
            }
        });
    }

    private void initClick() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is started on every refresh; the load-more listener below ends it
                // after 200 ms.
                refreshLayout.autoLoadMore();
                boolean result = CLicktimesUtils.isFastClick_getAllface();
                // When the check returns false, no network pull happens and the pages are rebuilt
                // from local data only.
                if (!result){
                    refreshLayout.finishRefresh();
                    showData();
                }
                else {
                    pullData();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(200);
            }
        });

        iv_trend.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(AllFaceInfoHistoryActivity.this, DetectioinRecordTrendActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: the same event is sent with 1 on resume and 0 on pause, bracketing
        // the time the screen is visible.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10240);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10240);
    }

    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * 显示加载进度框
     */
    public void showProgressbar() {
        // The single dialog instance is reused across calls and only re-shown.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage("加载中");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载进度框
     */
    public void hideProgressbar() {
        // Any exception from dismiss is logged and swallowed, so showData still goes on to rebuild
        // the pages.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "e:" + e.toString());

        }
    }

    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }
}

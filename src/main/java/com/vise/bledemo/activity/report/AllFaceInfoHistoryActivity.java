/*
 * Shows a user's detection history in three tabbed pages (full face, eye, cheek) inside a
 * pull-to-refresh layout. On start it shows a loading dialog. If DbUtils' boolUserDetectEmpty
 * check returns true, it shows a notice whose button starts a refresh; otherwise it builds the
 * tabs at once. A refresh either rebuilds the tabs locally or first pulls records from the server,
 * depending on a click-timing check, and each branch shown here ends in showData, which closes the
 * dialog and the refresh header. Page visits are reported on resume and pause.
 */
package com.vise.bledemo.activity.report;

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
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity2.DbUtils;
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

public class AllFaceInfoHistoryActivity extends AppCompatActivity {
    /**
     * getSimpleName drops the outer class name, so the tag reads as the nested class's own name.
     */
    private final static String TAG = com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity2.AllFaceInfoHistoryActivity.class
            .getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView iv_trend;

    BaseViewPagerAdapter viewPagerAdapter;
    List<String> titles = new ArrayList<>();
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_all_face_info_history);
        // The dialog is shown before the views are looked up and stays up until showData hides it,
        // so on the empty-data path it stays open through the notice and the refresh.
        showProgressbar();
        initView();
        // Must follow initView, since the listeners are attached to the views it looks up.
        initClick();
        initData();
    }

    //检查是否要下拉刷新
    private void initData() {

        if (new DbUtils().boolUserDetectEmpty(getContext())) {
            MAlertDialog dialog = new MAlertDialog(getContext(), new Callback() {
                @Override
                public void callback(int which) {

                    // autoRefresh fires the refresh listener set in initClick, so dismissing the
                    // notice leads to a server pull or a local rebuild.
                    refreshLayout.autoRefresh();
                }
            }, "我知道了", "", "");

            dialog.setContent("<br>" +
                    "<center><strong>未发现数据</strong></center>" +
                    "<br>" +
                    "您可以进行检测以增加数据或者下拉刷新从服务器获取您的历史数据");
            dialog.setCancelable(false);
            dialog.show();
        } else {
            showData();
        }
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
    }

    private void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        tabLayout = findViewById(R.id.TabLayout);
        viewPager = findViewById(R.id.ViewPager);
        iv_trend = findViewById(R.id.iv_trend);
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);

        SharePrefrencesUtil.putBool(this, "iv_record_gif", true);
    }


    public void showData() {
        // Posts to the main looper after 100 ms, so the view work runs on the UI thread even when
        // showData is called from the pull callbacks.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                hideProgressbar();

                titles.clear();
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
                } else {
                    // The adapter is created once and reused; later calls go through its clear
                    // with the pager before the same three pages are added again.
                    viewPagerAdapter.clear(viewPager);
                }
                // Each fragment gets its page index 0, 1 or 2, in the same order as the tab
                // titles.
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(0), "全脸检测");
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(1), "眼部检测");
                viewPagerAdapter.addFragment(SkinDayRecordFragment.NewInstance(2), "脸颊检测");
                viewPager.setAdapter(viewPagerAdapter);
                // A limit of 3 covers the two other pages, so all three fragments stay alive when
                // switching tabs.
                viewPager.setOffscreenPageLimit(3);

                tabLayout.setupWithViewPager(viewPager);
            }
        }, 100);
    }

    private void pullData() {
        //手动获取服务器数据
        UploadRecordAndResourceUtil util = new UploadRecordAndResourceUtil();
        util.getDateFromServletV2(getActivity(), new UploadRecordAndResourceUtil.PullDataCallBack() {

            // sum and progress are only stored and logged; nothing here shows them to the user.
            int sum = 0;
            int progress = 0;

            @Override
            public void getTotalProgress(int sum) {
                this.sum = sum;
                Log.d(TAG, "getTotalProgress: " + this.sum);
            }

            @Override
            public void getCurrentProgress(int currentProgress) {
                this.progress = currentProgress;
                Log.d(TAG, "getCurrentProgress: " + progress);
            }

            @Override
            public void onCompleteWithError(String response) {
                Log.d(TAG, "onCompleteWithError: " + response);
                // An error still rebuilds the tabs from local data, which also ends the refresh
                // and closes the dialog.
                AllFaceInfoHistoryActivity.this.showData();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The error path calls setPullSuccessIncreament, while success calls
                        // setPullSuccessCount with 10; both run on the main thread through the
                        // posted Runnable.
                        new UploadRecordAndResourceUtil().setPullSuccessIncreament(getContext());
                    }
                });
            }


            @Override
            public void onComplete(String result) {
                Log.d(TAG, "onComplete: sum :" + sum);
                AllFaceInfoHistoryActivity.this.showData();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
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
                // autoLoadMore starts the footer load, which the load-more listener ends after 200
                // ms.
                refreshLayout.autoLoadMore();
                // When isFastClick_getAllface returns false, the server pull is skipped: the
                // refresh ends now and the tabs are rebuilt from local data.
                if (!CLicktimesUtils.isFastClick_getAllface()) {
                    refreshLayout.finishRefresh();
                    showData();
                    return;
                }
                pullData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No paging exists here; the footer is just closed after a 200 ms delay.
                refreshLayout.finishLoadMore(200);
            }
        });
        iv_trend.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(getContext(), DetectioinRecordTrendActivity.class));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page event with second argument 1 here and 0 in onPause; the other arguments
        // are the same.
        SettingRequestService.addBuriedPoint(this, 2, 1, 0x2800);

    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 0x2800);

    }


    public void back(View view) {
        super.onBackPressed();
    }

    public void showProgressbar() {
        // Reuses one dialog across calls, so repeated calls do not stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage("加载中");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    public void hideProgressbar() {
        // dismiss is wrapped so that any exception it throws is logged instead of ending the
        // callback that called it.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.e(TAG, "e:" + ex.toString());
        }
    }

    private Activity getActivity() {
        return AllFaceInfoHistoryActivity.this;
    }


    private Context getContext() {
        return AllFaceInfoHistoryActivity.this;
    }

}

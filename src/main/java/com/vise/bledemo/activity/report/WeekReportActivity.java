/*
 * Lists the user's weekly reports in a paged RecyclerView, with pull-to-refresh and load-more on
 * scroll. On creation, the first page cached per user id from the last successful reply is shown,
 * and then page 1 is requested from the network. Later pages are requested when the user scrolls
 * down near the end of a list of at least ten rows, and they are appended to the same list.
 * Network results post empty messages to handlers that swap or notify the adapter, toggle the
 * no-data and error overlays, stop the refresh spinner and clear mIsLoadingMore. Both requests
 * share pageIndex: initFirst_page resets it to 1, and each load-more raises it and lowers it again
 * if the page fails.
 */
package com.vise.bledemo.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.weekreport.WeekReportListAdapterForRecycleView;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.LongLogUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekReportActivity extends AppCompatActivity {

    private static final String TAG = "WeekReportActivity";

    RecyclerView mRecyclerView;
    private WeekReportListAdapterForRecycleView mAdapter;
    /**
     * Remembers which list the current adapter wraps, so mHandler1 can tell a replaced list from
     * one that was appended to.
     */
    private List<WeekReportData> mAdapterList;

    /**
     * The list on screen. A first-page load, from cache or network, replaces it, and load-more
     * extends it in place.
     */
    List<WeekReportData> mWeekReportList;

    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * True from the moment a load-more is scheduled until a handler reports it has ended. While
     * true, scrolling cannot start a second load-more.
     */
    private boolean mIsLoadingMore;

    private Button btn_refresh_in_no_data;//暂无数据页面刷新按钮
    private Button btn_refresh_in_server_err;//服务器错误页面刷新按钮

    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;

    /**
     * Sent as curPage. Pages start at 1, and the value is 0 only before the first request.
     */
    private int pageIndex = 0;
    /**
     * Handlers are created on the main thread with the activity, so network callbacks post here to
     * touch views. If the adapter is null after a first-page load, or holds another list than the
     * one now assigned, it is rebuilt around that list. Otherwise the same list was appended to,
     * and notifying is enough.
     */
    private Handler mHandler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (mAdapter == null || mAdapterList != mWeekReportList) {
                mAdapterList = mWeekReportList;
                mAdapter = new WeekReportListAdapterForRecycleView(getApplicationContext(), mWeekReportList);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else
                mAdapter.notifyDataSetChanged();
            // Each rendered page also runs the finish handler, which hides both overlays, stops
            // the spinner and clears the loading flag.
            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };

    /**
     * Runs when a load-more page comes back empty. pageIndex is not lowered on this path, so the
     * next load-more asks for the page after the empty one.
     */
    private Handler mHandler_no_more_data = new Handler() {
        public void handleMessage(android.os.Message msg) {
            AfacerToastUtil.showTextToas(getActivity(), "没有更多数据咯~");
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Used after a rendered page and after a failed load-more. In the failure case the list is
     * left as it was.
     */
    private Handler mHandler_loadfinish = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Runs when a first page, cached or fetched, parses to null or an empty list.
     */
    private Handler mHandler_no_data = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Used only by the first-page request and the cache reader. A failed load-more shows a toast
     * and uses the finish handler instead of this overlay.
     */
    private Handler mHandler_server_err = new Handler() {
        public void handleMessage(android.os.Message msg) {
            AfacerToastUtil.showTextToas(getActivity(), "获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Starts the spinner. Both page loads send to it before their request goes out.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the find calls below. initView also starts the cache read
        // and the first request, so the status bar is styled after loading has begun.
        setContentView(R.layout.activity_week_report);
        initHintView();
        initView();
        SetStatusBarUtils.init(getActivity(), R.color.white, false, true);
    }

    public void initHintView() {
        //恢复服务器错误
        btn_refresh_in_server_err = (Button) findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFirst_page();
            }
        });
        btn_refresh_in_no_data = (Button) findViewById(R.id.btn_refresh_in_no_data);
        // The no-data button stays hidden, so its click, which opens another screen, can be
        // reached only if something makes it visible.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddMonmentCycleActivity.class));
            }
        });
        rl_err = (RelativeLayout) findViewById(R.id.rl_err);
        // Empty listeners make the overlays clickable, so taps on them are consumed and do not
        // reach the views underneath.
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_not_data = (RelativeLayout) findViewById(R.id.rl_not_data);
        rl_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both overlays start hidden until a load result chooses one.
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);
    }

    private void initView() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mSwipeRefresh.setRefreshing(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                // Load-more needs at least 10 items, a last visible position within 5 of the end,
                // a downward scroll (dy > 0) and no load in progress. For example, with 20 items
                // and last visible position 15, 15 >= 15, so it loads.
                final int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

                if (totalItemCount >= 10) {
                    if (lastVisibleItem >= totalItemCount - 5) {//最后倒数第5个可见时就加载更多
                        if (dy > 0) {
                            Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                            if (!mIsLoadingMore) {
                                Log.e(TAG, "!!onScrolled: dx------------  true");
                                // Set before the 200 ms delay so that scroll events arriving
                                // during the delay do not schedule more loads.
                                mIsLoadingMore = true;
                                //加载更多数据
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        init_more_page();
                                    }
                                }, 200);
                            } else {
                                Log.e(TAG, "!!onScrolled: dx------------  false");
                                //正在加载
                            }
                        }
                    }
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 and replaces the whole list.
                initFirst_page();
            }
        });
        // The cached first page is shown before the network request. The fresh response then
        // replaces the list, and mHandler1 builds a new adapter around it.
        getDataPre();
        initFirst_page();
    }

    public void initFirst_page() {
        // 刷新，初始化后adapter
        {
            // Clearing mAdapter makes mHandler1 build a fresh adapter for the new first page.
            pageIndex = 1;
            mAdapter = null;
            mHandler_dialog_loading.sendEmptyMessage(0);
            doGetWeeklyReport();
        }
    }

    public void init_more_page() {
        {
            // Raised before the request. The failure paths in doGetWeeklyMoreReport lower it
            // again, so the next scroll retries the same page.
            pageIndex++;
            mHandler_dialog_loading.sendEmptyMessage(0);
            doGetWeeklyMoreReport();
        }
    }

    /**
     * 获取数据
     */
    public void doGetWeeklyReport() {
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = new UserInfo(getApplicationContext());
        map.put("userId", userInfo.getUser_id());
        // A page size of 10 matches the 10-item threshold in the scroll listener.
        map.put("pageSize", 10);
        map.put("curPage", pageIndex);

        JSONObject jsonObject = new JSONObject(map);
        String jsonString = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", jsonString, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                LongLogUtil.d("响应数据", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // flag is compared as text, so both a boolean true and the string "true" pass.
                    if (jsonObject.get("flag").toString().equals("true")) {
                        // The raw response is cached under a per-user key only once flag is true,
                        // so a failing response leaves the cached page in place.
                        SharePrefrencesUtil.putString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id(), response);
                        String data = jsonObject.get("data").toString();
                        // Assigns a new list reference, so mHandler1 sees a different list and
                        // rebuilds the adapter.
                        mWeekReportList = JSONArray.parseArray(data, WeekReportData.class);
                        if (mWeekReportList == null || mWeekReportList.size() == 0) {
                            mHandler_no_data.sendEmptyMessage(0);
                        } else {
                            mHandler1.sendEmptyMessage(0);
                        }
                    } else {
                        // A flag that is not true, or any exception in parsing, shows the error
                        // overlay and stops the spinner.
                        mHandler_server_err.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    mHandler_server_err.sendEmptyMessage(0);
                }
            }

            @Override
            public void error(String e) {
                LongLogUtil.d("响应数据err", e);
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * 再次进入该界面，优先加载本地缓存（第一页）
     */
    public void getDataPre() {
        try {
            // Reads the same per-user key that doGetWeeklyReport writes.
            String response = SharePrefrencesUtil.getString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id());
            // A missing cache is skipped. An unparsable cache lands in the catch and shows the
            // error view. A successful network load that follows hides that view again.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            // Parsed with the same rules as a network reply, so the cached page renders through
            // the same handlers.
            if (jsonObject.get("flag").toString().equals("true")) {
                String data = jsonObject.get("data").toString();
                mWeekReportList = JSONArray.parseArray(data, WeekReportData.class);
                if (mWeekReportList == null || mWeekReportList.size() == 0) {
                    mHandler_no_data.sendEmptyMessage(0);
                } else {
                    mHandler1.sendEmptyMessage(0);
                }
            } else {
                mHandler_server_err.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            mHandler_server_err.sendEmptyMessage(0);
        }
    }


    public void doGetWeeklyMoreReport() {
        Map<String, Object> map = new HashMap<String, Object>();
        UserInfo userInfo = new UserInfo(getApplicationContext());
        map.put("userId", userInfo.getUser_id());
        map.put("pageSize", 10);
        map.put("curPage", pageIndex);
        JSONObject jsonObject = new JSONObject(map);
        String jsonString = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", jsonString, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                LongLogUtil.d("响应数据", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        String data = jsonObject.get("data").toString();
                        // Parsed into a temporary list so that an empty page leaves the displayed
                        // list untouched.
                        List<WeekReportData> mGiveapresentList_tmp;
                        mGiveapresentList_tmp = JSONArray.parseArray(data, WeekReportData.class);
                        if (mGiveapresentList_tmp == null || mGiveapresentList_tmp.size() == 0) {
                            mHandler_no_more_data.sendEmptyMessage(0);
                        } else {
                            // Appending to the same list object keeps mAdapterList equal to
                            // mWeekReportList, so mHandler1 only notifies.
                            mWeekReportList.addAll(mGiveapresentList_tmp);
                            mHandler1.sendEmptyMessage(0);
                        }
                    } else {
                        // 获取数据失败
                        AfacerToastUtil.showTextToas(getApplicationContext(), "获取数据失败");
                        // Undoes the increment from init_more_page, so the next load-more asks for
                        // this page again.
                        pageIndex--;
                        mHandler_loadfinish.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "获取数据失败");
                    pageIndex--;
                    mHandler_loadfinish.sendEmptyMessage(0);
                }
            }

            @Override
            public void error(String e) {
                LongLogUtil.d("响应数据err", e);
                AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                // A network error also undoes the page increment and ends the load without
                // touching the list.
                pageIndex--;
                mHandler_loadfinish.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Lets the handler subclasses pass this activity where an Activity is needed, since this
     * inside them refers to the handler.
     */
    private Activity getActivity() {
        return this;
    }

    public void back(View view) {
        onBackPressed();
    }

    public void whatiswkrp(View view) {
        // Builds a dialog that cannot be cancelled and shows an HTML explanation of weekly
        // reports. Its callback ignores the position it is given.
        final MAlertDialog mUpdateDialog = new MAlertDialog(this, new Callback() {

            @Override
            public void callback(int position) {
            }
        }, "我知道了", "", "");
        mUpdateDialog.setContent("<br><center><strong>什么是周报</strong></center><br>一周内累计测肤3天，即可在下周一早上十点获得上周的周报。周报包含上周与本周数据的对比。 ");
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the same id on resume with 1 and on pause with 0, bracketing the time the screen
        // is in the foreground.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10260);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10260);
    }
}

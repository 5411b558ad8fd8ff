/*
 * Shows the current user's weekly reports ten per page, posted as JSON to the searchMyWeeklyReport
 * endpoint. initView first replays the last first-page reply cached in shared preferences under
 * TAG plus the user id, then requests page 1 from the server. Pull-to-refresh and the error
 * overlay's button also restart at page 1, while scrolling near the end fetches the next page and
 * appends it to mWeekReportList. The callbacks hand list and overlay updates to handlers through
 * empty messages. Those handlers swap or notify the adapter, toggle the error and no-data
 * overlays, stop the refresh spinner and clear mIsLoadingMore, the flag that keeps load-more
 * requests from overlapping.
 */
package com.vise.bledemo.fragment.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.weekreport.WeekReportListAdapterForRecycleView;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.LongLogUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周报列表
 */
public class WeekReportListFragment extends Fragment {

  // TODO: Rename parameter arguments, choose names that match
  // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  // TODO: Rename and change types of parameters
  private String mParam1;
  private String mParam2;

  private View view;

  public WeekReportListFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment WeekReportListFragment.
   */
  // TODO: Rename and change types and number of parameters
  public static WeekReportListFragment newInstance(String param1, String param2) {
    WeekReportListFragment fragment = new WeekReportListFragment();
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
    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.fragment_week_report_list, container, false);
    // initView already queues handler messages through getDataPre and initFirst_page. On the main
    // thread these run only after this method returns, by which time initHintView has bound the
    // overlay views they toggle.
    initView();
    initHintView();
    return view;
  }

  public void initHintView() {
    // The button on the server-error overlay reloads from page 1.
    btn_refresh_in_server_err = (Button) view.findViewById(R.id.btn_refresh_in_server_err);
    btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initFirst_page();
      }
    });

    btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
    // Hidden from the start; when tapped it opens AddMonmentCycleActivity.
    btn_refresh_in_no_data.setVisibility(View.GONE);
    btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(getActivity(), AddMonmentCycleActivity.class);
        startActivity(intent);
      }
    });

    rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
    // Registering a listener makes the overlay clickable, so taps on it are consumed instead of
    // reaching the views beneath; the same holds for rl_not_data below.
    rl_err.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    rl_not_data = (RelativeLayout) view.findViewById(R.id.rl_not_data);
    rl_not_data.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
    // Both overlays start hidden, and only the handlers below show them.
    rl_err.setVisibility(View.GONE);
    rl_not_data.setVisibility(View.GONE);
  }

  /**
   * Serves both as the log tag and as the prefix of the shared-preferences cache key, so changing
   * it loses each user's cached first page.
   */
  private static final String TAG = "WeekReportActivity";

  private void initView() {
    mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
    mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);

    mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mSwipeRefresh.setRefreshing(false);

    //滚动到底部附近时加载更多
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);

        //最后一个可见条目position
        int lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        //Item条目总数
        int itemCount = mRecyclerView.getLayoutManager().getItemCount();
        // Preloading waits until at least ten rows (one full page) are listed, then fires when the
        // last visible row is within five of the end. With 10 items, reaching position 5
        // qualifies, since 5 >= 10 - 5.
        if (itemCount >= 10) {
          final int preload_count = 5;
          if (lastVisiblePosition >= itemCount - preload_count) {
            //RV向上滚动
            if (dy > 0) {
              Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);

              // The flag stays set until a handler finishes the load, so further scroll events are
              // ignored until the current page is settled.
              if (mIsLoadingMore) {
                Log.e(TAG, "!!onScrolled: dx------------  false");

              } else {
                Log.e(TAG, "!!onScrolled: dx------------  true");
                mIsLoadingMore = true;

                // The next page is fetched 200 ms later through the main looper rather than inside
                // the scroll callback.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    init_more_page();
                  }
                }, 200);
              }
            }
          }
        }
      }

    });


    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        initFirst_page();
      }
    });

    // The cached reply is shown first and page 1 is then requested. The network reply assigns a
    // new list, so mHandler1 builds a fresh adapter over it.
    getDataPre();
    initFirst_page();


  }

  /**
   * Rows on display: replaced by each cached or first-page reply, extended in place by each later
   * page.
   */
  List<WeekReportData> mWeekReportList;
  private WeekReportListAdapterForRecycleView mAdapter;
  /**
   * The list the current adapter was built over; mHandler1 compares it to mWeekReportList by
   * reference to choose between rebuilding and notifying.
   */
  private List<WeekReportData> mAdapterList;

  /**
   * Returns the fragment's own context, not the application context; Fragment.getContext() is null
   * while the fragment is detached.
   */
  public Context getApplicationContext() {
    return getContext();
  }

  RecyclerView mRecyclerView;
  private SwipeRefreshLayout mSwipeRefresh;

  /**
   * The 1-based page last requested; 0 until the first load.
   */
  private int pageIndex = 0;

  public void initFirst_page() {
    pageIndex = 1;
    // Dropping the adapter makes mHandler1 rebuild it even if the list reference has not changed.
    mAdapter = null;
    // This handler only turns the refresh spinner on.
    mHandler_dialog_loading.sendEmptyMessage(0);
    doGetWeeklyReport();
  }

  public void init_more_page() {
    // The index is advanced before the request and stepped back by each failure path of
    // doGetWeeklyMoreReport. For example, 2 becomes 3, and a failed reply returns it to 2, so the
    // next scroll asks for page 3 again.
    pageIndex++;
    mHandler_dialog_loading.sendEmptyMessage(0);
    doGetWeeklyMoreReport();
  }

  public void doGetWeeklyReport() {
    // The body holds userId, a pageSize of 10 and curPage, built from a map; later pages send the
    // same shape.
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
    paramsMap.put("pageSize", 10);
    paramsMap.put("curPage", pageIndex);
    JSONObject jsonObject = new JSONObject(paramsMap);
    String json = jsonObject.toString();

    OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", json, new ResponseCallBack() {
      @Override
      public void success(String response) throws JSONException {
        LongLogUtil.d("响应数据", response);
        try {
          // The raw reply is stored before parsing, keyed by TAG plus the user id, so getDataPre
          // can show it on the next start.
          SharePrefrencesUtil.putString(getActivity(), TAG + new UserInfo(getActivity()).getUser_id(), response);
          JSONObject jsonObject = new JSONObject(response);

          // The flag is compared as text, so both a boolean true and the string "true" pass.
          if (jsonObject.get("flag").toString().equals("true")) {
            String data = jsonObject.get("data").toString();
            mWeekReportList = JSONArray.parseArray(data, WeekReportData.class);

            // A null or empty list shows the no-data overlay; otherwise mHandler1 attaches the
            // list.
            if (mWeekReportList == null || mWeekReportList.size() == 0) {
              mHandler_no_data.sendEmptyMessage(0);
            } else {
              mHandler1.sendEmptyMessage(0);
            }


          } else {
            mHandler_server_err.sendEmptyMessage(0);

          }
        } catch (Exception e) {
          // Any parse failure, including a missing flag or data key, shows the server-error
          // overlay.
          mHandler_server_err.sendEmptyMessage(0);

        }
      }

      @Override
      public void error(String response) {
        LongLogUtil.d("响应数据err", response);
        mHandler_server_err.sendEmptyMessage(0);
      }
    });
  }


  public void getDataPre() {
    try {
      // If the stored text cannot be parsed, the catch below shows the server-error overlay. A
      // later network reply hides it again through mHandler1 or mHandler_no_data.
      String json = SharePrefrencesUtil.getString(getActivity(), TAG + new UserInfo(getActivity()).getUser_id());
      JSONObject jsonObject = new JSONObject(json);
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
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
    paramsMap.put("pageSize", 10);
    paramsMap.put("curPage", pageIndex);
    JSONObject jsonObject = new JSONObject(paramsMap);
    String json = jsonObject.toString();

    OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", json, new ResponseCallBack() {
      @Override
      public void success(String response) throws JSONException {
        LongLogUtil.d("响应数据", response);
        try {
          JSONObject jsonObject = new JSONObject(response);

          if (jsonObject.get("flag").toString().equals("true")) {
            String data = jsonObject.get("data").toString();
            // Kept local so that the displayed list is extended in place and keeps its reference,
            // letting mHandler1 just notify the existing adapter.
            List<WeekReportData> mWeekReportList2 = JSONArray.parseArray(data, WeekReportData.class);

            if (mWeekReportList2 == null || mWeekReportList2.size() == 0) {

              // An empty later page only shows a toast and ends loading; the rows already shown
              // stay.
              mHandler_no_more_data.sendEmptyMessage(0);

            } else {
              mWeekReportList.addAll(mWeekReportList2);
              mHandler1.sendEmptyMessage(0);
            }

          } else {
            // The refused page is undone so that the next scroll asks for the same index again.
            pageIndex--;
            mHandler_loadfinish.sendEmptyMessage(0);
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取数据失败");
          }
        } catch (Exception e) {
          pageIndex--;
          mHandler_loadfinish.sendEmptyMessage(0);
          AfacerToastUtil.showTextToas(getApplicationContext(), "获取数据失败");
        }
      }

      @Override
      public void error(String response) {
        LongLogUtil.d("响应数据err", response);
        // A transport failure rolls back the page index and ends loading, the same way a refused
        // reply does.
        pageIndex--;
        mHandler_loadfinish.sendEmptyMessage(0);
        AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
      }
    });
  }

  /**
   * Built with the no-argument constructor, so this handler, like the others, runs on the looper
   * of the thread that constructs the fragment.
   */
  private Handler mHandler1 = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Set for the first page after a reload and whenever a reply has assigned a new list, as the
      // network reply does after the cached one. Later pages reuse the adapter and just notify it.
      if (mAdapter == null || mAdapterList != mWeekReportList) {
        mAdapterList = mWeekReportList;
        mAdapter = new WeekReportListAdapterForRecycleView(getApplicationContext(), mWeekReportList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

      } else {
        mAdapter.notifyDataSetChanged();

      }
      // Each display ends by running the shared finish handler, which hides both overlays and
      // clears the load-more flag.
      mHandler_loadfinish.sendEmptyMessage(0);
    }
  };
  /**
   * Unlike mHandler_loadfinish, this handler leaves the overlays as they are, so rows already on
   * screen stay visible.
   */
  private Handler mHandler_no_more_data = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      AfacerToastUtil.showTextToas(getActivity(), "没有更多数据咯~");
      mSwipeRefresh.setRefreshing(false);
      mIsLoadingMore = false;
    }
  };

  private RelativeLayout rl_err;
  private RelativeLayout rl_not_data;
  private Button btn_refresh_in_server_err;
  private Button btn_refresh_in_no_data;


  private Handler mHandler_loadfinish = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      rl_not_data.setVisibility(View.GONE);
      rl_err.setVisibility(View.GONE);
      mSwipeRefresh.setRefreshing(false);
      mIsLoadingMore = false;
    }
  };

  /**
   * Shows the no-data overlay in place of the error overlay when a first-page or cached reply
   * holds no rows.
   */
  private Handler mHandler_no_data = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      rl_not_data.setVisibility(View.VISIBLE);
      rl_err.setVisibility(View.GONE);
      mSwipeRefresh.setRefreshing(false);
      mIsLoadingMore = false;
    }
  };
  /**
   * Shows the error overlay when a first-page or cached reply fails, fails to parse, or carries a
   * false flag.
   */
  private Handler mHandler_server_err = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      rl_not_data.setVisibility(View.GONE);
      rl_err.setVisibility(View.VISIBLE);
      mSwipeRefresh.setRefreshing(false);
      mIsLoadingMore = false;
    }
  };
  /**
   * Only starts the spinner; whichever handler handles the reply stops it.
   */
  private Handler mHandler_dialog_loading = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      mSwipeRefresh.setRefreshing(true);
    }
  };

  /**
   * Set by the scroll listener. mHandler_no_more_data, mHandler_loadfinish, mHandler_no_data and
   * mHandler_server_err clear it, and mHandler1 clears it through mHandler_loadfinish.
   */
  private boolean mIsLoadingMore;

  /**
   * Shows a dialog explaining how weekly reports are earned, with cancelling turned off. Its
   * single button's callback does nothing.
   */
  public void whatiswkrp(View view) {
    MAlertDialog md = new MAlertDialog(getContext(), new cn.prilalix.update.Callback() {
      @Override
      public void callback(int id) {

      }
    }, "我知道了", "", "");

    md.setContent("<br><center><strong>什么是周报</strong></center><br>一周内累计测肤3天，即可在下周一早上十点获得上周的周报。周报包含上周与本周数据的对比。 ");
    md.setCancelable(false);
    md.show();
  }
}

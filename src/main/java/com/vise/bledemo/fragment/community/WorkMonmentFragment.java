/*
 * Shows a paged list of posts for the stored user id, ten rows per request, fetched from the
 * searchMineCreationLifeSquare endpoint; pull-to-refresh reloads page one, and scrolling near the
 * end fetches the next page. A first-page result builds a new list and adapter, while a next-page
 * result appends to that same list and notifies only the inserted range. pageIndex, mIsLoadingMore
 * and mLoadGeneration are shared by both paths: pageIndex moves forward before a next-page request
 * and is stepped back when it fails or brings no rows, mIsLoadingMore blocks overlapping scroll
 * loads, and mLoadGeneration lets a reload drop next-page replies still in flight. Spinner, empty
 * view and error view changes go through small Handler instances.
 */
package com.vise.bledemo.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.monment.MonmentDetailListAdapterForRecycleView;
import com.vise.bledemo.adapter.monment.RvAdapter;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkMonmentFragment extends Fragment{

    private View mHeadView;

    private ImageView im_module_head_pic,im_color;
    private Button btn_refresh_in_server_err,btn_refresh_in_no_data;
    private RelativeLayout rl_err, rl_headview,rl_not_data;
    /**
     * Page number sent as curPage, counted from 1: a first-page load sets it to 1, and each
     * next-page request increments it before sending.
     */
    private int pageIndex = 0;
    /**
     * Set by the scroll listener when it schedules a next page; cleared by the result handlers and
     * refresh methods, so only one next-page load runs at a time.
     */
    private boolean mIsLoadingMore;
    /**
     * Bumped by every first-page load; a next-page request records its value so a reply that
     * arrives after a reload can be recognised as stale.
     */
    private int mLoadGeneration;
    private String TAG = "QaModuleFragment";
    private TextView tv_qa_module_describle, tv_qa_module_title;
    private String temp_json = null;
    private Button btn_raise_question;

    private RelativeLayout rl_topic_more;

    private EditText commentText;
    private boolean add_bool;
    private CustomDialog dialog;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;

    LinearLayout lin_color;

    private MonmentDetailListAdapterForRecycleView mAdapter;

    private RvAdapter adapter;

    /**
     * Backing list held by mAdapter; next pages append to this instance, so replacing it also
     * needs a new adapter, as the first-page path does.
     */
    List<MonmentBean> dataListMonmentBean;
    List<MonmentTopicBean> dataListMonmentTopicBean;

    /**
     * The framework re-creates fragments through this no-argument constructor, so a value passed
     * to the other constructor is not set after such a re-creation.
     */
    public WorkMonmentFragment() {

    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private GetModuleTemplatesBean getModuleTemplatesBean;

    public WorkMonmentFragment(GetModuleTemplatesBean getModuleTemplatesBean) {
        this.getModuleTemplatesBean = getModuleTemplatesBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monment_list_by_collection, container, false);
        // initView has to run first because initData uses mSwipeRefresh and mRecyclerView, which
        // it looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing under the same name that onPause ends, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("WorkMonmentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorkMonmentFragment");
    }

    private void initView(View view) {

        btn_refresh_in_server_err = view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error restarts from page one rather than retrying the failed
                // page.
                initFirstPageData();
            }
        });
        btn_refresh_in_no_data=(Button) view.findViewById(R.id.btn_refresh_in_no_data);
        btn_refresh_in_no_data.setText("去发动态~");
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });
        rl_err = view.findViewById(R.id.rl_err);
        rl_not_data = view.findViewById(R.id.rl_not_data);
        // Both overlay views start hidden; only the load handlers show them.
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // The scroll listener casts this RecyclerView's layout manager to LinearLayoutManager, so
        // it must stay one.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //设置RecyclerView管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        btn_raise_question = (Button) view.findViewById(R.id.btn_raise_monment);
        btn_raise_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });

        dataListMonmentBean = new ArrayList<>();
    }

    /**
     * Looks up the header title, description, image and container views inside the given view.
     */
    private void initHeadView(View view){

        tv_qa_module_title = view.findViewById(R.id.tv_qa_module_title);
        tv_qa_module_describle = view.findViewById(R.id.tv_qa_module_describle);
        im_module_head_pic = (ImageView) view.findViewById(R.id.im_module_head_pic);
        im_color=  (ImageView)view.findViewById(R.id.im_color);
        rl_headview = (RelativeLayout)view.findViewById(R.id.rl_headview);
    }

    private void initData() {
        // Shows the spinner right away, before the first request is even sent.
        mSwipeRefresh.setRefreshing(true);
        //加入滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :"+newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx"+dx + "---dy"+dy );
                // Example: with 10 items, size is 5, so once item index 5 or later is visible
                // while scrolling down, a next page is requested.
                int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int size = mRecyclerView.getLayoutManager().getItemCount() - 5;
                // Needing at least 10 items means a first page was set through an adapter; with no
                // adapter the layout manager reports 0 items, so mAdapter is never null when a
                // next page is appended.
                if (mRecyclerView.getLayoutManager().getItemCount() >= 10 && lastPosition >= size && dy > 0) {
                    Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx"+dx + "---dy"+dy );
                    // Further scroll events while a load is pending or waiting for its delay do
                    // nothing.
                    if (mIsLoadingMore) {
                        Log.e(TAG, "!!onScrolled: dx------------  false" );
                    } else {
                        Log.e(TAG, "!!onScrolled: dx------------  true" );
                        mIsLoadingMore = true;
                        // The flag is set before the 200 ms delayed post, so the repeated
                        // onScrolled calls during the delay cannot queue a second load.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initPageData();
                            }
                        }, 200);

                    }
                }

            }
        });

        //下拉刷新时重新加载第一页
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        initFirstPageData();
    }

    private void setImg(ImageView im_module_head_pic, String imUrl) {
        // Glide loads the URL tied to the hosting activity's lifecycle; getActivity() must be
        // non-null when this is called.
        Glide.with(getActivity()).load(imUrl).into(im_module_head_pic);
    }


    /**
     * Used when a next page returns no rows: stops the spinner and frees the loading flag but
     * leaves the list and overlays as they are.
     */
    private Handler mHandler_no_more_data = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Hides both overlays after a successful load so any earlier empty or error state goes away.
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
     * Shows the empty view when page one has no rows; the list and adapter already in place are
     * left unchanged.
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
     * Shows a failure toast and the error view, whose button restarts from page one.
     */
    private Handler mHandler_server_err = new Handler() {
        public void handleMessage(android.os.Message msg) {
            AfacerToastUtil.showTextToas(getActivity(),"获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * These Handlers use the looper of the thread that builds the fragment, so their UI changes
     * run there no matter which thread sends the message.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };
    /**
     * Resets to page 1 and bumps the generation before sending, so a next-page reply still in
     * flight is ignored when it arrives.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        mLoadGeneration++;
        getFirstPageDataByPageIndex();
        mHandler_dialog_loading.sendEmptyMessage(0);
    }

    /**
     * pageIndex is incremented before the request; each failure path in the reply handling steps
     * it back so the same page is asked for again.
     */
    public void initPageData() {
        pageIndex++;
        getPageDataByPageIndex();
        mHandler_dialog_loading.sendEmptyMessage(0);
    }

    public void getPageDataByPageIndex() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        // Captured once per request so the callbacks can compare it with the current value.
        final int generation = mLoadGeneration;
        // reqType 2 marks a next-page request; the first-page request sends 1 with the same user,
        // page size and endpoint.
        map.put("reqType", "2");

        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        String data = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName() + "/searchMineCreationLifeSquare",
                data, new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        // A reload started after this request means this page belongs to a list
                        // that has been replaced, so it is dropped without touching pageIndex or
                        // the list.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        refreshMorePageMonmentList(response);
                    }
                    @Override
                    public void error(String error) {
                        Log.d("响应数据err", error);
                        // Only a current request rolls back its page number; after a reload
                        // pageIndex already belongs to page one.
                        if (generation == mLoadGeneration) {
                            pageIndex -= 1;
                        }
                        // The error view is shown even for a stale request.
                        mHandler_server_err.sendEmptyMessage(0);
                    }
                });
    }

    public void refreshFirstPageMonmentList(String result) {

        try {
            Log.d("ktag", "initFirstPageData!!!:" + result);
            // An empty body only stops the spinner; the loading flag and the overlays stay as they
            // were.
            if (result.equals("")) {

                mSwipeRefresh.setRefreshing(false);
                return;
            }
            final JSONObject responseJsonObject = new JSONObject(result);
            // A missing flag makes get throw a JSONException, which the catch below handles like
            // any other failure.
            if (!responseJsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(),"获取失败");
                mSwipeRefresh.setRefreshing(false);
                return;
            }

            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // If data is not a JSON array, getAsJsonArray throws and the catch handles it.
            JsonArray array = new JsonParser().parse(responseJsonObject.get("data").toString()).getAsJsonArray();

            Log.d("ktag", "jsonArray.size()!!!:" + array.size());
            // An empty first page keeps the old list and adapter and shows the empty view instead.
            if (array.size() == 0) {
                mHandler_no_data.sendEmptyMessage(0);
                return;
            }

            //清除适配器中的数据，减少内存消耗
            dataListMonmentBean = new ArrayList<MonmentBean>();
            mAdapter = null;
            dataListMonmentBean.clear();
            // Stores the raw first-page response in shared preferences on every successful
            // non-empty load.
            SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", result);
            for (JsonElement temp : array) {
                MonmentBean data_temp = gson.fromJson(temp, MonmentBean.class);
                dataListMonmentBean.add(data_temp);
            }

            // A fresh adapter is set up before setAdapter because setHasStableIds throws once the
            // adapter has a registered observer, which setAdapter adds.
            mAdapter = new MonmentDetailListAdapterForRecycleView(getContext(), dataListMonmentBean);

            //防止mAdapter数据混乱
            mRecyclerView.setItemViewCacheSize(200);
            //让mAdapter两次取到的数据（即每次getitemid()）相同
            mAdapter.setHasStableIds(true);
            //关闭mRecyclerView动画效果
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            //通知mRecyclerView适配器mAdapter
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
            // Posted after the direct updates to hide whichever overlay an earlier error or empty
            // result left visible.
            mHandler_loadfinish.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(),"获取失败");
            mIsLoadingMore = false;
            // Only stopping the spinner is posted to the main looper; the toast and flag reset run
            // on the calling thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Appends a next page to the existing list and adapter; it relies on
     * refreshFirstPageMonmentList having set mAdapter, which the scroll trigger ensures.
     */
    public void refreshMorePageMonmentList(String result) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + result);
            // An empty body rolls pageIndex back, so the next scroll asks for the same page again.
            if (result.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                mIsLoadingMore = false;
                pageIndex -= 1;
                return;
            }
            final JSONObject responseJsonObject = new JSONObject(result);
            if (!responseJsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(),"获取失败");
                mSwipeRefresh.setRefreshing(false);
                mIsLoadingMore = false;
                pageIndex -= 1;
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray array = new JsonParser().parse(responseJsonObject.get("data").toString()).getAsJsonArray();
            Log.d("ktag", "jsonArray.size()!!!:" + array.size());
            // Example: after page 1, a scroll requests page 2; if it is empty pageIndex goes back
            // to 1, and the next scroll requests page 2 again.
            if (array.size() == 0) {
                mHandler_no_more_data.sendEmptyMessage(1);
                pageIndex -= 1;
                return;
            }
            // Record the old size before appending. It becomes the start of the inserted range.
            // With 10 rows held and 10 new, the range is (10, 10).
            int all_number = dataListMonmentBean.size();

            // Stores each appended page's raw response under temp_json, replacing the previous
            // one.
            SharePrefrencesUtil.putString(getActivity(),"temp_json",result);

            for (JsonElement temp : array) {
                MonmentBean data_temp = gson.fromJson(temp, MonmentBean.class);
                dataListMonmentBean.add(data_temp);
            }

            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
            //重新检索列表变化
            mAdapter.notifyItemRangeInserted(all_number, dataListMonmentBean.size() - all_number);
            mHandler_loadfinish.sendEmptyMessage(0);

        } catch (Exception e) {
            // Any parse or cast failure rolls the page back and shows the error view; the rows
            // added before the failure stay in the list.
            pageIndex -= 1;
            mHandler_server_err.sendEmptyMessage(0);

        }
    }


    /**
     * Unlike the next-page request, this reply is not checked against mLoadGeneration, so every
     * first-page reply that arrives is applied.
     */
    public  void getFirstPageDataByPageIndex() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");

        String data = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName() + "/searchMineCreationLifeSquare",
                data, new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        //显示数据
                        Log.d("响应数据", response);

                        //填充数据
                        refreshFirstPageMonmentList(response);
                    }
                    @Override
                    public void error(String error) {
                        // No page rollback is needed here because a first-page load always sends
                        // page 1.
                        mHandler_server_err.sendEmptyMessage(0);
                    }
                });
    }




}

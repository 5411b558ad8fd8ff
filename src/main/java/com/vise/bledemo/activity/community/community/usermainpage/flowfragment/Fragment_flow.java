/*
 * Shows one user's published community content as a two-column staggered grid, loaded from the
 * server ten items at a time. The user id and request type arrive as fragment arguments and go
 * into every request URL. Building the view triggers the first load. Pulling down reloads page 1
 * and rebuilds the list and adapter; pulling up fetches the next page and appends it to the same
 * list, so the first page must have loaded before paging works. A report/block popup chain leads
 * to a confirm dialog, which sends a block or report request.
 */
package com.vise.bledemo.activity.community.community.usermainpage.flowfragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Fragment_flow_SizeLookup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.TopicListFragment;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FlowAdapterForRecycleView;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: dataList holds the shown items, mAdapter renders them, and pageIndex tracks the
 * last page asked for; the first-page and load-more paths both read and write all three.
 */
public class Fragment_flow extends Fragment {
    private static final String TAG = "Fragment_flow";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    private ProgressBar progess_bar;
    private SmartRefreshLayout sm_refresh;

    /**
     * Replaced by a new list on every first-page load and appended to by load more; the adapter
     * built in refreshFirstArticleList wraps the instance current at that moment.
     */
    List<MainPageFlowBean> dataList = new ArrayList<>();
    private FlowAdapterForRecycleView mAdapter;
    private Fragment_flow_SizeLookup homeSpanSizeLookup;

    private int FOR_TOAST = 1;
    /**
     * 1-based number of the last page requested. It is reset to 1 on a first load and raised
     * before each load-more request. It is lowered again if that request fails, so after page 1 a
     * load more asks for 2, and a failure puts it back to 1 so the next pull asks for 2 again.
     */
    private int pageIndex = 0;
    // Default Value toUserId
    public static final String ARG_PARAM1 = "toUserId";
    // Default Value requestType
    public static final String ARG_PARAM2 = "requestType";
    private String toUserId;
    private String requestType;



    private int current_pos;

    private boolean mIsLoadingMore = false;
    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    private int orderBy = 1;

    private CheckBox checkBox;
    private ArrayList<Map<String, Object>> list_list;



    /**
     * Stores both values in the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back into toUserId and requestType.
     */
    public static Fragment_flow newInstance(String param1, String param2) {
        Fragment_flow fragment = new Fragment_flow();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and string concatenation then puts the text
        // "null" into the request URLs.
        if (getArguments() != null) {
            toUserId = getArguments().getString(ARG_PARAM1);
            requestType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);
        initView(view);
        return view;
    }

    /**
     * Fragment中的数据初始化工作
     */
    private void initData() {
        // Shows the SwipeRefreshLayout spinner and closes any open SmartRefreshLayout header, so
        // one indicator plus the progress bar mark the initial load.
        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);
        sm_refresh.finishRefresh();
        initFirstPageData();

    }


    public void initFirstPageData() {
        pageIndex = 1;
        dataList = new ArrayList<>();
        progess_bar.setVisibility(View.VISIBLE);
        getPageDataByPageIndex();
    }

    /**
     * The increment must come first, because getMorePageDataByPageIndex builds its URL from the
     * current pageIndex.
     */
    public void LoadMorePageData(){
        pageIndex++;
        getMorePageDataByPageIndex();

    }

    /**
     * 弹出举报（屏蔽）pop
     */
    private void showPopupWindow(int type,int id,int position){

        // First step of the block/report flow: the chosen menu item opens a confirm dialog,
        // passing type, id and position through unchanged, with mode 1 for block and 2 for report.
        ReportOrBlockPop pop=new ReportOrBlockPop(getActivity());
        pop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                switch (view.getId()){
                    case R.id.tv_block:  //屏蔽
                        ShowBasicsPop(1,"确定拉黑该条信息吗?",type,id,position);
                        break;
                    case R.id.tv_report:  //举报
                        ShowBasicsPop(2,"请填写举报原因",type,id,position);
                        break;

                }
            }
        });
        pop.showPopupWindow();

    }

    /**
     * On confirm, types 1 calls addShield with the list position, and types 2 calls addAccusing
     * with the text typed into the dialog, received as context. Any other types value does
     * nothing.
     */
    private void ShowBasicsPop(int types,String title,int type,int id,int position) {

        BasicsPop pop=new BasicsPop(getContext(),types,title);
        pop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view,String context) {
                switch (view.getId()){
                    case R.id.tv_determine:
                        if(types==1)
                            addShield(type,id,position);
                        else if(types==2)
                            addAccusing(type,id,context);
                        break;

                }
            }
        });
        pop.showPopupWindow();
    }

    /**
     * If the server's flag is true, the item is removed from the adapter's data and the whole grid
     * is redrawn. A parse failure is passed to error, which only logs.
     */
    private void addShield(int type,int id,int position) {
        RequestService requestService = new RequestService(getActivity());
        requestService.addShield(type, id, new ResponseCallBack() {
            @Override
            public void success(String result){
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if(baseBean.isFlag()){
                        // position must still point at the same item when the response arrives; an
                        // out-of-range index throws here and is caught and logged by the catch
                        // below.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();

                    }

                } catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.e("addShield_error",msg);
            }
        });
    }

    /**
     * Shows the server's message as a toast whether or not the flag reports success; failures are
     * only logged.
     */
    private void addAccusing(int type,int id,String context) {
        RequestService requestService = new RequestService(getActivity());
        requestService.addAccusing(type, id, context, new ResponseCallBack() {
            @Override
            public void success(String result){
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());

                } catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.e("addShield_error",msg);
            }
        });
    }




    /**
     * Returns the app's versionCode, or 0 if the package lookup throws NameNotFoundException. The
     * result is sent as the androidVersioncode query parameter.
     */
    public static int getVersionCode(Context ctx) {
        // 获取packagemanager的实例
        int version = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Always asks for pageNum=1 with pageSize=10, whatever pageIndex holds; load more uses its own
     * method.
     */
    public void getPageDataByPageIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", "10");
        map.put("userId", toUserId);
        map.put("requestType", requestType);
        new JSONObject(map).toString();


        // With toUserId "42" and requestType "1" the query reads
        // ?userId=42&pageNum=1&pageSize=10&requestFlag=1&requestType=1&androidVersioncode=
        // followed by the app's version code.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName()
                + "/community/getUserReleaseContent" +
                "?userId=" + toUserId + "&pageNum=1" + "&pageSize=10"
                 + "&requestFlag=1" + "&requestType=" + requestType +
                "&androidVersioncode=" + getVersionCode(getContext()), new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据 getPage", result);
                progess_bar.setVisibility(View.GONE);

                //缓存数据
                SharePrefrencesUtil.putString(getContext(), "Fragment_article_module3", result);
                refreshFirstArticleList(result);
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();

            }

            @Override
            public void error(String err) {
                Log.d("响应数据err", err);
                progess_bar.setVisibility(View.GONE);
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
            }
        });

    }
    /**
     * Same endpoint as the first-page request, but pageNum comes from pageIndex, already
     * incremented by LoadMorePageData.
     */
    public void getMorePageDataByPageIndex() {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName()
                + "/community/getUserReleaseContent" +
                "?userId=" + toUserId + "&pageNum=" + pageIndex
               + "&pageSize=10"  + "&requestFlag=1&requestType=" + requestType +
                "&androidVersioncode=" + getVersionCode(getContext()), new ResponseCallBack() {
           @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据 getPage", result);
                refreshMoreArticleList(result);
                sm_refresh.finishLoadMore();

            }

            @Override
            public void error(String err) {
                Log.d("响应数据err", err);
                // Undo the increment so the next load more asks for the same page again.
                pageIndex--;
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
                sm_refresh.finishLoadMore();
            }
        });

    }

    /**
     * Null, empty or the literal text "null" only closes the refresh header. flag is compared as
     * text, so a JSON boolean true and the string "true" both pass. data must be a JSON array, and
     * Gson parses dates in yyyy/MM/dd HH:mm:ss form.
     */
    public void refreshFirstArticleList(String response) {
        try {
            if (response == null || response.equals("") || response.equals("null")) {
                sm_refresh.finishRefresh();
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.get("flag").toString().equals("true")) {

                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss")
                        .create();
                JsonElement jsonElement = new JsonParser().parse(jsonObject.get("data").toString());
                JsonArray jsonArray = jsonElement.getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                // An empty data array changes nothing on screen; the previous adapter and items
                // stay visible.
                if (jsonArray.size() == 0) {
                } else {
                    // A non-empty first page rebuilds the list from scratch and shows it through a
                    // new mAdapter.
                    dataList = new ArrayList<>();
                    mAdapter = null;
                    for (JsonElement userBean : jsonArray) {
                        MainPageFlowBean bean = gson.fromJson(userBean, MainPageFlowBean.class);
                        dataList.add(bean);
                    }
                    // Each first page gets a fresh adapter over the new dataList; later pages
                    // append to that same list and notify this adapter.
                    mAdapter = new FlowAdapterForRecycleView(getActivity(), dataList);
                    mRecyclerView.setAdapter(mAdapter);
                }
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            }
        } catch (Exception e) {
            // Reached when flag or data is missing (JSONException), data is not an array
            // (IllegalStateException), or a bean fails to parse; the user gets a toast and the
            // refresh indicators are stopped.
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            // Posted to the main looper so the refresh views are touched on the UI thread,
            // whichever thread ran the parsing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                    sm_refresh.finishRefresh();
                }
            });

        }
    }

    /**
     * Only an empty string returns early; a null response throws inside the try and ends in the
     * catch. Appending needs mAdapter to exist, which means a non-empty first page must already
     * have loaded, or the notify call throws and is caught below.
     */
    public void refreshMoreArticleList(String response) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + response);

            if(response.equals("")){
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
                return;
            }

            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.get("flag").toString().equals("true")) {

                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss")
                        .create();
                JsonElement jsonElement = new JsonParser().parse(jsonObject.get("data").toString());
                JsonArray jsonArray = jsonElement.getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                // An empty page appends nothing and calls no notify; pageIndex stays at the page
                // just requested.
                if (jsonArray.size() == 0) {
                } else {
                    for (JsonElement userBean : jsonArray) {
                        MainPageFlowBean bean = gson.fromJson(userBean, MainPageFlowBean.class);
                        dataList.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    Log.d(TAG, "refreshFirstArticleList: " + dataList.toString());
                }
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                    sm_refresh.finishRefresh();
                }
            });

        }
    }




    private void initView(View view) {
        progess_bar = view.findViewById(R.id.progess_bar);
        mSwipeRefresh = view.findViewById(R.id.swipeRefresh);

        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        sm_refresh = view.findViewById(R.id.sm_refresh);
        // Pull-down runs initFirstPageData and pull-up runs LoadMorePageData; each path closes its
        // own SmartRefreshLayout indicator when the response or error arrives.
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                LoadMorePageData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initFirstPageData();
            }
        });

        // Two columns laid out vertically; items of different heights stack independently in each
        // column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Must run after every view above is found, because the first load uses progess_bar,
        // mSwipeRefresh, sm_refresh and mRecyclerView.
        initData();


    }



    /**
     * Turns the swipe-to-refresh gesture on or off; a call made before the view exists does
     * nothing and is not remembered.
     */
    public void setIsRefresh(boolean isRefresh) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(isRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

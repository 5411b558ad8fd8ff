/*
 * Shows a paged two-column feed of posts, either the home message flow or the results for a search
 * text, and lets the user block or report an entry. initView wires the pull-down and pull-up
 * callbacks and then calls initData. For the home feed, initData first draws the last cached reply
 * and then, 300 ms later, requests page 1. Every reply goes through refreshFirstArticleList or
 * refreshMoreArticleList, which parse the JSON into dataList and post to mHandler1; that handler
 * creates the adapter on the first pass and afterwards only notifies it. pageIndex, dataList and
 * mAdapter are shared by all these paths: a first-page load sets pageIndex to 1, and each
 * load-more raises it by one.
 */
package cn.prilalix.weibodemo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FlowAdapterForRecycleView;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_flow extends Fragment {
    private static final String TAG = "kentFragment_flow";
    private SwipeRefreshLayout mSwipeRefresh;
    private CheckBox checkBox;
    private int current_pos;
    First_weibo_Fragment first_weibo_fragment;
    /**
     * Backing list for the feed. refreshFirstArticleList swaps in a new list, while load-more
     * appends to this same list object, the one last handed to the adapter.
     */
    List<MainPageFlowBean> dataList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private int FOR_TOAST = 1;
    private String searchContent;

    private HorizonListAdapter mHorizonListAdapter;
    private MHorizontalScrollView listView_video;
    private ArrayList<Map<String, Object>> list_list;
    private Fragment_flow_SizeLookup homeSpanSizeLookup;
    private SmartRefreshLayout sm_refresh;
    /**
     * Number of the page last asked for. It is 1 after a first-page load, is raised by
     * LoadMorePageData, and is lowered back when a load-more request fails. The first-page
     * requests send pageNum=1 directly rather than reading this field.
     */
    private int pageIndex = 0;

    private ProgressBar progess_bar;
    private boolean mIsLoadingMore = false;

    /**
     * Null until mHandler1 builds it from dataList. refreshFirstArticleList sets it back to null,
     * so the next handler pass creates a fresh adapter for the new list.
     */
    private FlowAdapterForRecycleView mAdapter;

    /**
     * Stores the search text in the arguments bundle so onCreateView can restore it. A null text
     * selects the home feed requests, and any other value selects the search requests.
     */
    public static Fragment_flow newInstance(String searchContent) {
        Fragment_flow fragment = new Fragment_flow();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int orderBy = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);
        // The arguments must be read before initView, because initView calls initData, which
        // checks searchContent to choose between home and search requests.
        if (getArguments() != null) {
            searchContent = getArguments().getString("searchContent");
        }
        initView(view);
        return view;
    }

    /**
     * Replaces the search text and reloads page 1; a null text switches back to the home feed
     * requests.
     */
    public void doSearch(String searchContent){
        this.searchContent = searchContent;
        initFirstPageData();
    }


    private void initData() {
        pageIndex = 1;
        // Shows the swipe spinner at once. On a non-empty first page it is stopped by mHandler1.
        mSwipeRefresh.setRefreshing(true);
        sm_refresh.finishRefresh();
        // For the home feed, the reply that getPageDataByPageIndex cached under this key is parsed
        // right away. A null, empty or "null" string only stops the SmartRefresh indicator.
        if(searchContent ==null) {
            refreshFirstArticleList(SharePrefrencesUtil.getString(getContext(), "Fragment_article_module3"));
        }
        // The network request is deferred 300 ms on a Handler created here, which is bound to the
        // looper of the thread running initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 300);
    }

    /**
     * The list is replaced only while no adapter holds it. Otherwise the shown list is kept until
     * the first page is parsed, and later load-more pages append to the list on screen.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        if (mAdapter == null) {
            dataList = new ArrayList<>();
        }
        showProgressbar();
        if(searchContent == null) {
            getPageDataByPageIndex();
        }else {
            getSearchPageDataByPageIndex();
        }
    }

    private void showProgressbar() {
        if (progess_bar != null) {
            progess_bar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressbar() {
        if (progess_bar != null) {
            progess_bar.setVisibility(View.GONE);
        }
    }

    /**
     * pageIndex is raised before the request and lowered again on a request error. The next
     * load-more after a failure asks for the same page again.
     */
    public void LoadMorePageData() {
        pageIndex++;
        if(searchContent ==null) {
            getMorePageDataByPageIndex();
        }else {
            getSearchMorePageDataByPageIndex();
        }
    }

    /**
     * Form-encodes the search text for the query string; for example, "a b&c" becomes "a+b%26c". A
     * null value returns null, though the search requests run only when searchContent is non-null.
     */
    private static String encodeQuery(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * First of two popups for a long-pressed row. This one offers block or report, and the chosen
     * action opens a BasicsPop that carries the content type, id and position along.
     */
    private void showPopupWindow(int contentType, int contentId, int position) {
        final ReportOrBlockPop mReportOrBlockPop = new ReportOrBlockPop(getActivity());
        mReportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View popView) {
                int id = popView.getId();
                if (id == R.id.tv_block) {
                    ShowBasicsPop(1, "确定拉黑该条信息吗?", contentType, contentId, position);
                } else if (id == R.id.tv_report) {
                    ShowBasicsPop(2, "请填写举报原因", contentType, contentId, position);
                }
            }
        });
        mReportOrBlockPop.showPopupWindow();
    }

    /**
     * Only the pop's confirm button is acted on. For a report, the text typed into the pop becomes
     * the reason sent to addAccusing.
     */
    private void ShowBasicsPop(final int type, String targetBlock, final int contentType, final int contentId, final int position) {
        BasicsPop basicsPop = new BasicsPop(getContext(), type, targetBlock);
        basicsPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View popView, String content) {
                if (popView.getId() == R.id.tv_determine) {
                    // 1 = block, 2 = report
                    if (type == 1) {
                        addShield(contentType, contentId, position);
                    } else if (type == 2) {
                        addAccusing(contentType, contentId, content);
                    }
                }
            }
        });
        basicsPop.showPopupWindow();
    }

    /**
     * 准备addShield
     */
    private void addShield(final int contentType, final int contentId, final int position) {
        // The row is removed locally only when the server reply has flag true. It is found by its
        // ids, because the adapter index captured at long-press time may no longer match.
        new RequestService(getActivity()).addShield(contentType, contentId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Only the first row matching both id and browser type is removed. If none
                        // matches, the list is unchanged but is still redrawn.
                        List<MainPageFlowBean> items = mAdapter.getData();
                        for (int i = 0; i < items.size(); i++) {
                            MainPageFlowBean bean = items.get(i);
                            if (bean.getId() == contentId && bean.getBrowserType() == contentType) {
                                items.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    // Parse failures, including a null mAdapter, are routed to error and are only
                    // logged.
                    error(e.toString());
                }
            }

            @Override
            public void error(String errData) {
                //这里处理失败的操作
                Log.e("addShield_error", errData);
            }
        });

    }

    /**
     * 准备addAccusing
     */
    private void addAccusing(final int contentType, final int contentId, String content) {
        // Sends the report reason and shows the server's message as a toast whatever the flag; the
        // list is not changed.
        new RequestService(getActivity()).addAccusing(contentType, contentId, content, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errData) {
                //这里处理失败的操作
                Log.e("addShield_error", errData);
            }
        });

    }

    /**
     * Reads this app's versionCode from the package manager and sends it with the home feed
     * requests. It returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Fetches page 1 of the home flow. The request carries its parameters in the URL query: page
     * 1, ten items, requestFlag 1 and requestType 2.
     */
    public void getPageDataByPageIndex() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", "10");
        paramsMap.put("userId", new UserInfo(getActivity()).getUser_id());
        paramsMap.put("requestType", "1");
        String jsonPar = new JSONObject(paramsMap).toString();
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/messageFlow?" +
                        "userId=" + new UserInfo(getActivity()).getUser_id() +
                        "&pageNum=1" +
                        "&pageSize=10" +
                        "&requestFlag=1" +
                        "&requestType=2" +
                        "&androidVersioncode=" + getVersionCode(getContext())
                , new ResponseCallBack() {
                    public void success(String data) throws JSONException {
                        Log.d("响应数据 getPage", data);
                        hideProgressbar();
                        // The raw reply is cached before parsing, so initData can draw it the next
                        // time the view is created. A reply whose flag is false is cached as well.
                        SharePrefrencesUtil.putString(getContext(), "Fragment_article_module3", data);
                        refreshFirstArticleList(data);
                    }

                    public void error(String errData) {
                        Log.d("响应数据err", errData);
                        // On failure the list is left as it is, and both refresh indicators stop.
                        hideProgressbar();
                        mSwipeRefresh.setRefreshing(false);
                        sm_refresh.finishRefresh();
                    }
                });
    }


    /**
     * Search counterpart of the first-page request: the encoded text is sent as searchContent, and
     * the reply is not cached.
     */
    public void getSearchPageDataByPageIndex() {
        mSwipeRefresh.setRefreshing(true);
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/searchContent?" +
                        "userId=" + new UserInfo(getActivity()).getUser_id() +
                        "&pageNum=1" +
                        "&pageSize=10" +
                        "&requestType= 1" +
                        "&searchContent=" + encodeQuery(searchContent)
                , new ResponseCallBack() {
                    public void success(String data) throws JSONException {
                        try {
                            Log.d("响应数据 getPage", data);
                            hideProgressbar();
                            refreshFirstArticleList(data);
                            mSwipeRefresh.setRefreshing(false);
                            sm_refresh.finishRefresh();
                        }catch (Exception e){
                            Log.e(TAG, "success: "+ e.toString());
                        }
                    }

                    public void error(String errData) {
                        try {
                            Log.d("响应数据err", errData);
                            hideProgressbar();
                            mSwipeRefresh.setRefreshing(false);
                            sm_refresh.finishRefresh();
                        }catch (Exception e){
                            Log.e(TAG, "success: "+ e.toString());
                        }
                    }
                });
    }

    /**
     * Asks for page pageIndex of the home flow with the same fixed parameters as page 1. The rows
     * are appended through refreshMoreArticleList.
     */
    public void getMorePageDataByPageIndex() {


        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/messageFlow?" +
                        "userId=" + new UserInfo(getActivity()).getUser_id() +
                        "&pageNum=" + pageIndex +
                        "&pageSize=10" +
                        "&requestFlag=1" +
                        "&requestType=2" +
                        "&androidVersioncode=" + getVersionCode(getContext())
                , new ResponseCallBack() {

                    public void success(String data) throws JSONException {
                        Log.d("响应数据 getPage", data);
                        refreshMoreArticleList(data);
                    }

                    public void error(String errData) {
                        Log.d("响应数据err", errData);
                        // Undoes the increment from LoadMorePageData. For example, a failed
                        // request for page 3 leaves pageIndex at 2, so the next pull asks for page
                        // 3 again.
                        pageIndex--;
                        mSwipeRefresh.setRefreshing(false);
                        sm_refresh.finishRefresh();
                        sm_refresh.finishLoadMore();
                    }
                });
    }

    /**
     * Same as the home load-more, but it uses the search endpoint with requestType 1 and does not
     * log the reply.
     */
    public void getSearchMorePageDataByPageIndex() {


        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/searchContent?" +
                        "userId=" + new UserInfo(getActivity()).getUser_id() +
                        "&pageNum=" + pageIndex +
                        "&pageSize=10" +
                        "&requestType=1" +
                        "&searchContent=" + encodeQuery(searchContent)
                , new ResponseCallBack() {

                    public void success(String data) throws JSONException {
                        refreshMoreArticleList(data);
                    }

                    public void error(String errData) {
                        Log.d("响应数据err", errData);
                        pageIndex--;
                        mSwipeRefresh.setRefreshing(false);
                        sm_refresh.finishRefresh();
                        sm_refresh.finishLoadMore();
                    }
                });
    }

    /**
     * 解析首页数据用的
     *
     * @param data
     */
    public void refreshFirstArticleList(String data) {

        try {
            Log.d("ktag", "refreshFirstArticleListinitFirstPageData!!!:" + data);
            // A null, empty or "null" reply is treated as no data: only the SmartRefresh indicator
            // stops, and the list stays as it is.
            if (data == null ) {
                sm_refresh.finishRefresh();
                return;
            }
            if(data.equals("") || data.equals("null")){
                sm_refresh.finishRefresh();
                return;
            }
            // The reply must be an object with flag and data keys. The flag is compared as text,
            // so both a boolean true and the string "true" pass.
            JSONObject jsStr1 = new JSONObject(data);
            String code1 = jsStr1.get("flag").toString();

            if (code1.equals("true")) {
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser parser = new JsonParser();  //创建JSON解析器
                // The data value is turned back into text by org.json and reparsed by Gson. A
                // missing key or a non-array value throws and ends in the catch block.
                JsonArray jsonArray = parser.parse(jsStr1.get("data").toString()).getAsJsonArray();
                Log.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
                // An empty first page keeps whatever list is already on screen, shows the
                // "nothing found" toast and stops the refresh indicators.
                if(jsonArray.size() == 0){
                    ToastUtil.show("什么也没有搜到哦，去问问小安老师吧");
                    mHandler_disable.sendEmptyMessage(0);
                    mSwipeRefresh.setRefreshing(false);
                    sm_refresh.finishRefresh();
                    return;
                }
                // A new list replaces the old one and the adapter is dropped, so mHandler1 builds
                // a fresh adapter bound to this list instead of notifying the old one.
                dataList = new ArrayList<>();
                mAdapter = null;
                for (JsonElement element : jsonArray) {
                    MainPageFlowBean bean = gson.fromJson(element, MainPageFlowBean.class);
                    dataList.add(bean);
                }
                // The UI work is posted to mHandler1, so the adapter is touched on that handler's
                // thread rather than on the caller's.
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
            }
        } catch (Exception e) {
            // Any parse error shows a failure toast, and the indicators are then stopped by a task
            // posted to the main looper.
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

    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 解析首页数据用的
     *
     * @param data
     */
    public void refreshMoreArticleList(String data) {

        try {

            Log.d("ktag", "initFirstPageData!!!:" + data);
            // Unlike the first-page parser, this method has no null check; a null reply throws and
            // is handled by the catch block.
            if (data.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
                return;
            }
            JSONObject jsStr1 = new JSONObject(data);
            String code1 = jsStr1.get("flag").toString();

            if (code1.equals("true")) {
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonArray jsonArray = parser.parse(jsStr1.get("data").toString()).getAsJsonArray();
                Log.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
                // An empty page ends load-more without a toast and leaves pageIndex raised. For
                // example, if page 3 comes back empty, the next load-more asks for page 4.
                if(jsonArray.size() == 0){
                    mHandler_disable.sendEmptyMessage(0);
                    sm_refresh.finishLoadMore();
                    mIsLoadingMore = false;
                    return;
                }
                // Rows are appended to the current dataList. mHandler1 then notifies the existing
                // adapter, or builds one if none exists yet.
                for (JsonElement element : jsonArray) {
                    MainPageFlowBean bean = gson.fromJson(element, MainPageFlowBean.class);
                    dataList.add(bean);
                }
                Log.d(TAG, "refreshFirstArticleList: " + dataList.toString());
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                sm_refresh.finishLoadMore();
                mIsLoadingMore = false;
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

    /**
     * Runs after each parsed non-empty page. It stops all three refresh indicators, then either
     * creates the adapter for dataList and sets it on the RecyclerView, or notifies the existing
     * adapter of the changed rows.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishLoadMore();
                sm_refresh.finishRefresh();
                mIsLoadingMore = false;
                if (mAdapter == null) {
                    // Creation is skipped when the fragment has no activity or the activity is
                    // destroyed. The list then stays unbound until a later pass.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    mAdapter = new FlowAdapterForRecycleView(getActivity(), dataList);

                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    mAdapter.setOnLongItemClick(new FlowAdapterForRecycleView.OnLongItemClick() {


                        @Override
                        public void setOnLongItemClick(View view, int position) {
                            // The long-pressed row's browser type and id are read from the
                            // adapter's data at press time. They are passed, together with the
                            // position, to the block/report popup.
                            showPopupWindow(((MainPageFlowBean) mAdapter.getData().get(position)).getBrowserType(), ((MainPageFlowBean) mAdapter.getData().get(position)).getId(), position);
                        }
                    });

                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the views and wires SmartRefresh so that pulling down reloads page 1 and pulling up
     * loads the next page. initData runs last because it uses mSwipeRefresh and sm_refresh.
     */
    private void initView(View view) {
        progess_bar = view.findViewById(R.id.progess_bar);
        //设置顶部刷新
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh );
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        sm_refresh = view.findViewById(R.id.sm_refresh);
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


        // Two columns stacked vertically, with each column's items placed one under another by
        // their own heights.
        StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggered);
        initData();
    }

    /**
     * Turns the SwipeRefreshLayout gesture on or off; it does nothing before initView has run.
     */
    public void setIsRefresh(boolean isRefresh) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(isRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a tracking event with third argument 1 on resume, paired with 0 in onPause for the
        // same id.
        SettingRequestService.addBuriedPoint(getContext(),2,1, 10320);
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(),2,0, 10320);

    }
}

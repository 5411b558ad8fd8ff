/*
 * Shows a pull-to-refresh, endlessly scrolling list of articles fetched from the server, with a
 * long-press menu to block or report a row. onCreateView leads to initView and then initData,
 * which first shows the response cached under "Fragment_article_module3" and after one second
 * requests page 1. Scrolling near the end requests the next page. refreshFirstArticleList and
 * refreshMoreArticleList parse the replies into the shared dataList and signal mHandler1 or
 * mHandler_disable to update the views. A second path (refresh, loadmore, fresh_data,
 * load_more_data) posts form data through doPost, tracks current_page and updates the list through
 * handler_refresh and handler_load_more.
 */
package cn.prilalix.weibodemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.ArticleV2AdapterForRecycleView;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_article_module extends Fragment {
    private static final String TAG = "ktag";
    /**
     * The one list the adapter displays. Appending to it and then calling notifyDataSetChanged
     * shows the new rows. refreshFirstArticleList instead swaps in a new list object and nulls
     * mAdapter, so mHandler1 builds a new adapter over it.
     */
    List<ArticleBeanV2> dataList = new ArrayList<ArticleBeanV2>();
    private RecyclerView mRecyclerView;
    private ArticleV2AdapterForRecycleView mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    /**
     * Page counter for the fresh_data and load_more_data path only; it is separate from pageIndex.
     */
    private int current_page = 1;
    private ArrayList<Map<String, Object>> list_list;
    /**
     * Message.what value that tells handler to show msg.obj as a toast instead of rebuilding the
     * adapter.
     */
    private int FOR_TOAST = 1;
    /**
     * Row that handler_load_more scrolls to; load_more_data sets it to the list size before the
     * new rows are appended.
     */
    private int current_pos;
    /**
     * Page number for the searchByArticleType path. initData and initFirstPageData reset it to 1;
     * LoadMorePageData and getPageData raise it by one before each request.
     */
    private int pageIndex =0;
    private boolean mIsLoadingMore = false;  //是否正在加载更多
    private CheckBox checkBox;
    /**
     * A JSON fragment that onCreateView overwrites with the "temp_json" preference whenever that
     * preference is non-empty; fresh_data writes the preference.
     */
    String temp_json = "{\n" +
            "            \"activityId\": 0,\n" +
            "            \"articleId\": 0,\n" +
            "            \"articlePath\": \"https://mp.weixin.qq.com/s/506A9GlYqtDeOdfUBWubjw\",\n" +
            "            \"articleStyle\": null,\n" +
            "            \"articleType\": 1,\n" +
            "            \"authorId\": \"21a8df3f2b404e55a575c2402152ffd4\",\n" +
            "            \"childIconUrl\": null,\n" +
            "            \"childNickName\": null,\n" +
            "            \"childUserId\": null,\n" +
            "            \"commentNum\": 0,\n" +
            "            \"curPage\": 0,\n" +
            "            \"deleteFlag\": 0,\n" +
            "            \"describe\": \"清洁面膜做得温和甚至滋润依然是大势所趋，曾经那种只关注清洁力，不重视肤感的年代，已经一去不复返了\",\n" +
            "            \"functionParam1\": null,\n" +
            "            \"functionParam2\": null,\n" +
            "            \"functionParam3\": null,\n" +
            "            \"functionParam4\": null,\n" +
            "            \"functionParam5\": null,\n" +
            "            \"giveLikeNum\": 0,\n" +
            "            \"iconUrl\": \"https://pic.example/RD.jpg\",\n" +
            "            \"insertAccount\": null,\n" +
            "            \"insertTime\": null,\n" +
            "            \"isCollection\": 0,\n" +
            "            \"isFollow\": 0,\n" +
            "            \"isMineComment\": 0,\n" +
            "            \"isMineGiveLike\": 0,\n" +
            "            \"isOfficial\": 0,\n" +
            "            \"isTop\": 0,\n" +
            "            \"nickName\": \"示例作者\",\n" +
            "            \"pageSize\": 0,\n" +
            "            \"parentIconUrl\": null,\n" +
            "            \"parentNickName\": null,\n" +
            "            \"parentUserId\": null,\n" +
            "            \"permission\": 0,\n" +
            "            \"questionNum\": 0,\n" +
            "            \"reqType\": 1,\n" +
            "            \"sponsorName\": null,\n" +
            "            \"updateAccount\": null,\n" +
            "            \"updateTime\": null,\n" +
            "            \"userId\": null,\n" +
            "            \"visibleMark\": \"1-1-1-1-1-1-1-0-0\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"activityId\": 0,\n" +
            "            \"articleId\": 0,\n" +
            "            \"articlePath\": \"https://mp.weixin.qq.com/s/CG71fY4TfqwEl-__1IEJww\",\n" +
            "            \"articleStyle\": null,\n" +
            "            \"articleType\": 1,\n" +
            "            \"authorId\": \"21a8df3f2b404e55a575c2402152ffd4\",\n" +
            "            \"childIconUrl\": null,\n" +
            "            \"childNickName\": null,\n" +
            "            \"childUserId\": null,\n" +
            "            \"commentNum\": 0,\n" +
            "            \"curPage\": 0,\n" +
            "            \"deleteFlag\": 0,\n" +
            "            \"describe\": \"市面上各种类型的洁面这期都会讲到，绝对有一款适合你\",\n" +
            "            \"functionParam1\": null,\n" +
            "            \"functionParam2\": null,\n" +
            "            \"functionParam3\": null,\n" +
            "            \"functionParam4\": null,\n" +
            "            \"functionParam5\": null,\n" +
            "            \"giveLikeNum\": 0,\n" +
            "            \"iconUrl\": \"https://pic.example/RD.jpg\",\n" +
            "            \"insertAccount\": null,\n" +
            "            \"insertTime\": null,\n" +
            "            \"isCollection\": 0,\n" +
            "            \"isFollow\": 0,\n" +
            "            \"isMineComment\": 0,\n" +
            "            \"isMineGiveLike\": 0,\n" +
            "            \"isOfficial\": 0,\n" +
            "            \"isTop\": 0,\n" +
            "            \"nickName\": \"示例作者\",\n" +
            "            \"pageSize\": 0,\n" +
            "            \"parentIconUrl\": null,\n" +
            "            \"parentNickName\": null,\n" +
            "            \"parentUserId\": null,\n" +
            "            \"permission\": 0,\n" +
            "            \"questionNum\": 0,\n" +
            "            \"reqType\": 1,\n" +
            "            \"sponsorName\": null,\n" +
            "            \"updateAccount\": null,\n" +
            "            \"updateTime\": null,\n" +
            "            \"userId\": null,\n" +
            "            \"visibleMark\": \"1-1-1-1-1-1-1-0-0\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"activityId\": 0,\n" +
            "            \"articleId\": 0,\n" +
            "            \"articlePath\": \"https://mp.weixin.qq.com/s/_9k6OdjeqpZj2OxEJnruHw\",\n" +
            "            \"articleStyle\": null,\n" +
            "            \"articleType\": 1,\n" +
            "            \"authorId\": \"21a8df3f2b404e55a575c2402152ffd4\",\n" +
            "            \"childIconUrl\": null,\n" +
            "            \"childNickName\": null,\n" +
            "            \"childUserId\": null,\n" +
            "            \"commentNum\": 0,\n" +
            "            \"curPage\": 0,\n" +
            "            \"deleteFlag\": 0,\n" +
            "            \"describe\": \"洁面仪这个东西到底是怎么样，有没有必要买或者说买哪款比较好\",\n" +
            "            \"functionParam1\": null,\n" +
            "            \"functionParam2\": null,\n" +
            "            \"functionParam3\": null,\n" +
            "            \"functionParam4\": null,\n" +
            "            \"functionParam5\": null,\n" +
            "            \"giveLikeNum\": 0,\n" +
            "            \"iconUrl\": \"https://pic.example/RD.jpg\",\n" +
            "            \"insertAccount\": null,\n" +
            "            \"insertTime\": null,\n" +
            "            \"isCollection\": 0,\n" +
            "            \"isFollow\": 0,\n" +
            "            \"isMineComment\": 0,\n" +
            "            \"isMineGiveLike\": 0,\n" +
            "            \"isOfficial\": 0,\n" +
            "            \"isTop\": 0,\n" +
            "            \"nickName\": \"示例作者\",\n" +
            "            \"pageSize\": 0,\n" +
            "            \"parentIconUrl\": null,\n" +
            "            \"parentNickName\": null,\n" +
            "            \"parentUserId\": null,\n" +
            "            \"permission\": 0,\n" +
            "            \"questionNum\": 0,\n" +
            "            \"reqType\": 1,\n" +
            "            \"sponsorName\": null,\n" +
            "            \"updateAccount\": null,\n" +
            "            \"updateTime\": null,\n" +
            "            \"userId\": null,\n" +
            "            \"visibleMark\": \"1-1-1-1-1-1-1-0-0\"\n" +
            "        }";
    /**
     * Holds the "temp_json" preference read in onCreateView, before the non-empty check decides
     * whether it replaces temp_json.
     */
    String my_temp_json="";
    /**
     * The default Handler constructor binds to the looper of the thread that creates the fragment.
     * Network callbacks and worker threads therefore send an empty message here, and all adapter
     * and view work runs on that thread. A null mAdapter means either the first load or a rebuild
     * requested by refreshFirstArticleList. In that case an adapter is built over the current
     * dataList and the long-press listener is attached; otherwise the existing adapter is only
     * notified.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 数据刷新完毕,停止刷新
            MyLog.d("ktag", "initFirstPageData: notify");
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
            // mAdapter is nulled only by refreshFirstArticleList after it has built a new
            // dataList, so the adapter made here always wraps the newest list object.
            if (mAdapter == null) {
                mAdapter = new ArticleV2AdapterForRecycleView(getContext(), dataList);
                // 绑定适配器
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                //长按监听
                mAdapter.setOnLongItemClick(new ArticleV2AdapterForRecycleView.OnLongItemClick() {
                    @Override
                    public void setOnLongItemClick(View v, int position) {
                        // The position is taken at long-press time and checked against the article
                        // id before the row is removed after the block request.
                        showPopupWindow(0, mAdapter.getData().get(position).getArticleId(),position);
                    }
                });
            } else {
                // 数据刷新后告知适配器更新
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Empty pages and false flags are sent here. It stops the spinner and clears mIsLoadingMore
     * without touching the list.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Sent as "orderBy" in both searchByArticleType requests. It is 1 while the checkbox is
     * checked, which is the default, and 0 while it is unchecked.
     */
    private int orderBy = 1;

    /**
     * Must run after mSwipeRefresh and the RecyclerView's LinearLayoutManager are set, since the
     * posted listener code uses both. The cached response is parsed at once so rows appear before
     * the network answers. The live first page is then requested one second later, and replaces
     * the cached rows only if it is non-empty and flagged true.
     */
    private void initData() {
        pageIndex = 1; // 页索引从 1 开始
        // 设置是刷新状态
        mSwipeRefresh.setRefreshing(true);
        // A 0 ms post still defers the listener setup to a later turn of the looper, after
        // initView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置滚动监听
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e(TAG, "onScrollStateChanged: " + "newState :" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e(TAG, "onScrolled: " + "dx" + dx + "---" + "dy" + dy);
                        //滑到倒数第5项附近时加载更多
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        // Example: with 20 items and count 5, a page load fires once the last
                        // visible position reaches 15 while scrolling down (dy > 0). A list with
                        // fewer than 10 items never triggers a load here.
                        int pos = layoutManager.findLastVisibleItemPosition();
                        int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                        int count = 5;
                        // dy > 0 limits loading to downward scrolls; upward scrolls near the end
                        // do nothing.
                        if (itemCount >= 10 && pos >= (itemCount - count)  && dy > 0) {
                            // 防止多次调用
                            if (mIsLoadingMore) {
                                Log.e(TAG, "onScrolled: " + "dx------------  " + false);
                            } else {
                                Log.e(TAG, "onScrolled: " + "dx------------  " + true);
                                // The flag is set before the 200 ms post, so further onScrolled
                                // calls during the delay and the request do not queue another
                                // page. It is cleared in mHandler1, mHandler_disable, the load-more
                                // error callback and the catch blocks.
                                mIsLoadingMore = true;
                                // 这里多线程也要手动控制isLoadingMore
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyLog.d(TAG,"123131231231");
                                        LoadMorePageData();
                                    }
                                },200);
                            }

                        }
                    }
                });


                // 刷新时重新加载第一页
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        initFirstPageData();
                    }
                });
            }
        }, 0);
        // The stored string can be empty or the text "null" when nothing has been cached yet;
        // refreshFirstArticleList returns early for both.
        refreshFirstArticleList(SharePrefrencesUtil.getString(getContext(), "Fragment_article_module3"));
        // The cached rows stay on screen until this live request returns a non-empty first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);


    }

    /*
     * 重新加载第一页数据
     */
    public void initFirstPageData() {
        // A new list object is built only when no adapter exists yet; otherwise the adapter's
        // list is kept until a non-empty first page arrives and refreshFirstArticleList rebuilds
        // the adapter.
        pageIndex = 1;
        if (mAdapter == null) {
            dataList = new ArrayList<ArticleBeanV2>();
        }
        // getPageDataByPageIndex always sends curPage 1, so the pageIndex reset above matters only
        // for the next LoadMorePageData, which will ask for page 2.
        getPageDataByPageIndex();
    }

    /*
     * 加载更多
     */
    public void LoadMorePageData() {
        pageIndex = pageIndex + 1;
        getMorePageDataByPageIndex();
    }

    /**
     * 举报或者拉黑弹框
     */
    private void showPopupWindow(int type, int contentId,int position) {
        ReportOrBlockPop reportOrBlockPop = new ReportOrBlockPop(getActivity());
        reportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (v.getId()) {
                    case R.id.tv_report://举报
                        ShowBasicsPop(2, "请填写举报原因", type,contentId,position);
                        break;
                    case R.id.tv_block://拉黑
                        ShowBasicsPop(1, "确定拉黑该条信息吗?", type,contentId,position);
                        break;
                }
            }
        });
        reportOrBlockPop.showPopupWindow();
    }
    /**
     * 拉黑或举报
     */
    private void ShowBasicsPop(int type, String content,int type_,int contentId,int position) {
        BasicsPop basicsPop = new BasicsPop(getContext(), type, content);
        basicsPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v, String input) {
                switch (v.getId()) {
                    case R.id.tv_determine://确定
                        if(type == 1){
                            addShield(type_,contentId,position);
                        } else if(type == 2){
                            addAccusing(type_,contentId,input);
                        }
                        break;
                }
            }
        });
        basicsPop.showPopupWindow();
    }
    /**
     * The row is removed only when the server answers with flag true; any other answer leaves the
     * list unchanged.
     */
    private void addShield(int type_, int contentId,int position) {
        RequestService requestService = new RequestService(getActivity());
        requestService.addShield(type_, contentId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if(bean.isFlag()){
                        int index = position;
                        // The list can change between the long press and the reply, so the stored
                        // position is trusted only if it is in range and still holds contentId.
                        // Example: the press was on position 3 with id 42, but a refresh moved id
                        // 42 to position 5; the search below finds 5. If id 42 is gone, index
                        // stays -1 and nothing is removed.
                        if (index >= mAdapter.getData().size() || mAdapter.getData().get(index).getArticleId() != contentId) {
                            index = -1;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).getArticleId() == contentId) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index >= 0) {
                            mAdapter.getData().remove(index);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // A reply that Gson cannot parse into BaseBean is routed to error(), which
                    // only logs it.
                    error(e.toString());
                }
            }
            @Override
            public void error(String e) {
                Log.e("addShield_error", e);
            }
        });
    }
    /**
     * The server's message is shown as a toast whatever the flag says, and the list is never
     * modified by a report.
     */
    private void addAccusing(int type_, int contentId,String content) {
        RequestService requestService = new RequestService(getActivity());
        requestService.addAccusing(type_, contentId,content, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    ToastUtil.showMessage(bean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }
            @Override
            public void error(String e) {
                Log.e("addShield_error", e);
            }
        });
    }

    //加载下一页数据
    private void mockLoadmore() {
        getPageData();
    }

    /**
     * Runs on a new thread, because doPost performs a blocking network call. It expects the reply
     * to be a bare JSON array rather than the flag/data object used by refreshMoreArticleList.
     * Parsed rows are appended to dataList on this worker thread, and then mHandler1 notifies the
     * adapter on the UI thread. Any reply that is not a JSON array, including the "" that doPost
     * returns on failure, throws, and the catch only logs it.
     */
    public void getPageData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pageIndex++;
                    MyLog.d(TAG, "onLoadMore pageIndex:" + pageIndex);
                    String json_string = doPost("getArticleandcommentzanByPage", pageIndex, 10);
                    MyLog.d(TAG, "initFirstPageData!!!:" + json_string);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonParser parse = new JsonParser();
                    JsonArray jsonArray = parse.parse(json_string).getAsJsonArray();

                    MyLog.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
                    // An empty page stops the spinner and clears mIsLoadingMore without changing
                    // the list.
                    if( jsonArray.size()==0){
                        mHandler_disable.sendEmptyMessage(0);
                        return;
                    }
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 articleBean = gson.fromJson(element, ArticleBeanV2.class);
                        dataList.add(articleBean);
                    }
                    mHandler1.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d(TAG, "exceptiopn :" + e.toString());
                }
            }
        }).start();

    }

    /*
     * 按页数获取文章
     */
    public void getPageDataByPageIndex() {
        // Builds a JSON body with userId, articleTypeId "3", curPage fixed at 1, pageSize "10" and
        // the current orderBy. It posts that body asynchronously to the module URL.
        String suffix = "/searchByArticleType";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("articleTypeId", "3");
        map.put("curPage", 1);// 第一页
        map.put("pageSize", "10");
        map.put("orderBy", orderBy);
        String json = new JSONObject(map).toString();
        String url = AddressUtil.getHostAddress()+AddressUtil.getModuleName()+suffix;
        OkHttpUtils.postAsyncJson(url,json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getPage", response);
                // The raw reply is cached before parsing, whatever its flag, and becomes the
                // instant first page on the next initData.
                SharePrefrencesUtil.putString(getContext(), "Fragment_article_module3", response);
                refreshFirstArticleList(response);
            }

            @Override
            public void error(String e) {
                Log.d("响应数据err", e);
                // Only the spinner is stopped; first-page loads never set mIsLoadingMore.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /*
     * 按当前页数加载更多文章
     */
    public void getMorePageDataByPageIndex() {
        // Same request as getPageDataByPageIndex, but curPage is pageIndex. For example, the first
        // scroll-triggered load sends 2. The reply is not cached.
        String suffix = "/searchByArticleType";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("articleTypeId", "3");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        map.put("orderBy", orderBy);
        String json = new JSONObject(map).toString();
        String url = AddressUtil.getHostAddress()+AddressUtil.getModuleName()+suffix;
        OkHttpUtils.postAsyncJson(url,json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getPage", response);
                refreshMoreArticleList(response);
            }

            @Override
            public void error(String e) {
                Log.d("响应数据err", e);
                mSwipeRefresh.setRefreshing(false);
                // Clearing the flag lets the next scroll near the end try again, with pageIndex
                // already advanced.
                mIsLoadingMore = false;
            }
        });
    }

    /**
     * Handles both the cached string and live replies. The input must be an object whose "flag" is
     * true and whose "data" is an array of articles. The displayed list is replaced only when data
     * holds at least one element, so an empty or failed page leaves the current rows on screen.
     */
    public void refreshFirstArticleList(String response) {
        try {
            Log.d(TAG, "refreshFirstArticleListinitFirstPageData!!!:" + response);
            // Covers a missing cache entry as well as a reply body of "null".
            if(response==null||response.equals("")||response.equals("null")) return;
            JSONObject jsonObject = new JSONObject(response);
            // Comparing the string form accepts both a boolean true and the string "true"; a
            // missing "flag" key throws and ends in the catch block.
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d(TAG, "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                mHandler_disable.sendEmptyMessage(0);
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonParser parse = new JsonParser();
            // The data value is turned back into text and re-parsed with Gson; a missing key or a
            // non-array value throws here and ends in the catch block.
            JsonArray jsonArray = parse.parse(jsonObject.get("data").toString()).getAsJsonArray();
            Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());

            if(jsonArray.size()==0){
                mHandler_disable.sendEmptyMessage(0);
                return;
            }

            // The new list is filled completely before the message is sent, and the null adapter
            // makes mHandler1 create a fresh adapter over this list instead of notifying the old
            // one.
            dataList = new ArrayList<ArticleBeanV2>();
            mAdapter = null;
            for (JsonElement element : jsonArray) {
                ArticleBeanV2 articleBean = gson.fromJson(element, ArticleBeanV2.class);
                dataList.add(articleBean);
            }
            // dataList数据获取完毕后，开始发送消息给主UI线程
            Log.d(TAG, "refreshFirstArticleList: " + dataList.toString());
            mHandler1.sendEmptyMessage(0);

        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            //异常时在主线程停止刷新
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });

        }
    }
    /**
     * Appends to the current dataList in place. A null response throws inside the try and ends in
     * the catch block. An empty response stops the spinner only. A false flag stops the spinner
     * and clears mIsLoadingMore through mHandler_disable.
     */
    public void refreshMoreArticleList(String response) {
        try {
            Log.d(TAG, "initFirstPageData!!!:" + response);
            if(response.equals("")){
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d(TAG, "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                mHandler_disable.sendEmptyMessage(0);
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonParser parse = new JsonParser();
            JsonArray jsonArray = parse.parse(jsonObject.get("data").toString()).getAsJsonArray();
            Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
            if( jsonArray.size()==0){
                mHandler_disable.sendEmptyMessage(0);
                return;
            }
            // Appends in place to the list object the adapter already wraps, so mHandler1 only
            // needs notifyDataSetChanged.
            for (JsonElement element : jsonArray) {
                ArticleBeanV2 articleBean = gson.fromJson(element, ArticleBeanV2.class);
                dataList.add(articleBean);
            }
            // dataList数据获取完毕后，开始发送消息给主UI线程
            Log.d(TAG, "refreshFirstArticleList: " + dataList.toString());
            mHandler1.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }


    /**
     * Expects mAdapter to exist; it refills dataList with the parsed list in msg.obj, swaps it in
     * and redraws.
     */
    private Handler handler_refresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is a separate list built by fresh_data, so clearing dataList first does not
            // empty the incoming rows.
            dataList.clear();
            dataList.addAll((List<ArticleBeanV2>) msg.obj);
            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * When msg.what equals FOR_TOAST, msg.obj is shown as a toast and nothing else happens. Any
     * other message builds a new adapter over dataList with the long-press menu and installs it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLog.d("dolfa", "msg:" + msg.obj);
            if (msg.what == FOR_TOAST) {
                ToastUtil.show(getContext(), msg.obj.toString());
                return;
            }
            Log.e("dolfa", "dataList:" + dataList.size());
            mAdapter = new ArticleV2AdapterForRecycleView(getContext(), dataList);
            //长按监听
            mAdapter.setOnLongItemClick(new ArticleV2AdapterForRecycleView.OnLongItemClick() {
                @Override
                public void setOnLongItemClick(View v, int position) {
                    showPopupWindow(0, mAdapter.getData().get(position).getArticleId(),position);
                }
            });

            mRecyclerView.setAdapter(mAdapter);
        }
    };


    /**
     * Runs on a new thread. It resets current_page to 1, fetches that page through getData, and
     * parses the bare JSON array into a separate list. It then hands the list to handler_refresh,
     * which replaces the displayed rows. handler_refresh uses mAdapter, so this path expects an
     * adapter to exist already. Failures are only logged and the list stays as it was.
     */
    public void fresh_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    current_page = 1;
                    String json2 = getData(current_page, 10);
                    String json = json2;
                    Log.e("dolfa", "json2:" + json2);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonParser parse = new JsonParser();  //new一个JsonParser对象
                    JsonArray jsonArray = parse.parse(json).getAsJsonArray();
                    List<ArticleBeanV2> items = new ArrayList<ArticleBeanV2>();
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 articleBean = gson.fromJson(element, ArticleBeanV2.class);
                        items.add(articleBean);
                    }
                    // The raw reply is cached under "temp_json" only after every element parsed,
                    // so a reply that fails to parse is never stored.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json", json2);
                    MyLog.d("dolfa", "dataList。sizw:" + items.size());
                    handler_refresh.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends 10 as the page size to doPost whatever pageSize is passed.
     */
    String getData(int curPage, int pageSize) {
        String json_string = doPost("getArticleandcommentzanByPage", curPage, 10);
        return json_string;
    }

    /**
     * Blocking call, so it must run off the UI thread; OkHttp's execute does the network I/O on
     * the calling thread. The request sends type, user_id, curPage and pageSize as form fields
     * over HTTP/1.1 to the servlet URL. It returns the whole body as text, or "" after any
     * exception, and callers treat "" as a parse failure.
     */
    String doPost(String type, int curPage, int pageSize) {

        String  url = AddressUtil.hostAddress_original_version + "/App/ArticleStore_userServlet_new";
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType MediaTypeJSON = MediaType.parse("application/json,text/plain");

            FormBody requestBody = new FormBody.Builder()
                    .add("type", type)
                    .add("user_id", new UserInfo(getActivity()).getUser_id())
                    .add("curPage", curPage + "")
                    .add("pageSize", pageSize + "")
                    .build();

            Request request = new Request.Builder().url(url).post(requestBody).addHeader("Content-Type","application/json").build();

            Charset charset = StandardCharsets.UTF_8;
            Response response = okHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // If buffering fails, the response is closed before the exception is rethrown to
                // the outer catch, which turns it into the "" result.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                throw e;
            }
            Buffer buffer = source.buffer();
            // The charset comes from the Content-Type header when it names one. For example,
            // "text/html; charset=GBK" decodes as GBK, and no header or no charset parameter keeps
            // UTF-8. An unsupported name is logged and UTF-8 is kept.
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the buffered bytes in place; the response is closed
            // right after the text is taken.
            String bodyString = buffer.clone().readString(charset);
            response.close();
            GetFormParamUtils.getFormBodyParams(requestBody, bodyString, request.url().toString());
            return bodyString;
        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fills the horizontal strip with 10 fixed entries, each a map with "name" and "pic" keys.
     * Entries 0 to 5 get their own image, and entries 6 to 9 reuse the image of entry 5. The
     * parent is asked not to intercept touches so that sideways drags scroll the strip rather than
     * the surrounding view.
     */
    public void inithorScrollview(View v) {
        list_list = new ArrayList<Map<String, Object>>();
        for (int j = 0; j < 10; j++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "护肤专家" + (j + 1));
            if (j == 0) {
                map.put("pic", "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            } else if (j == 1) {
                map.put("pic", "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            } else if (j == 2) {
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            } else if (j == 3) {
                map.put("pic", "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            } else if (j == 4) {
                map.put("pic", "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            } else if (j == 5) {
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            } else {
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }
            list_list.add(map);
        }

        listView_video = (MHorizontalScrollView) v.findViewById(R.id.listView_video);
        mHorizonListAdapter = new HorizonListAdapter(getContext(), list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        listView_video.getParent().requestDisallowInterceptTouchEvent(true);
        mHorizonListAdapter.notifyDataSetChanged();
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);
        // Reads the cache that fresh_data writes after a successful parse.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(), "temp_json");
        if (!my_temp_json.equals("")) {
            temp_json = my_temp_json;
        }
        initView(view);
        return view;
    }

    /*
     * 初始化view
     */
    private void initView(View view) {
        // The swipe layout and the layout manager are set before initData because initData and its
        // scroll listener use both; the listener casts the manager to LinearLayoutManager.
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // 设置下拉圆圈的颜色
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // 设置布局线型
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setVisibility(View.VISIBLE);
        // The check happens before the change listener is attached below, so this initial state
        // fires no callback and starts no reload.
        checkBox.setChecked(true);
        if(orderBy == 1){
            SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10320);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle sends two tracking events with the 0 and 1 values swapped between
                // the two codes, then reloads page 1 with the new orderBy.
                if (isChecked){
                    orderBy = 1;
                    SettingRequestService.addBuriedPoint(getContext(), 2, 0, 10310);
                    SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10320);
                }else {
                    orderBy = 0;
                    SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10310);
                    SettingRequestService.addBuriedPoint(getContext(), 2, 0, 10320);
                }
                // mAdapter exists by now in the normal flow, so the old rows stay visible until
                // the re-sorted first page arrives.
                initFirstPageData();
            }
        });
    }

    /**
     * Turns the pull-to-refresh gesture on or off; calls made before the view exists are ignored.
     */
    public void setIsRefresh(boolean isRefresh){
        if(mSwipeRefresh!=null)
            mSwipeRefresh.setEnabled(isRefresh);
    }
    /**
     * Leaves first_weibo_fragment null; only the constructor below sets it.
     */
    public Fragment_article_module() {
    }

    /**
     * Told through stopLoadMore when a load_more_data page has been shown.
     */
    First_weibo_Fragment first_weibo_fragment;
    public Fragment_article_module(First_weibo_Fragment first_weibo_fragment) {
        this.first_weibo_fragment = first_weibo_fragment;
    }

    /**
     * Public entry point that reloads page 1 through the fresh_data path.
     */
    public void refresh() {
        MyLog.d("dolfa", "refresh_times");
        fresh_data();
    }

    /**
     * Public entry point that loads the next page through the load_more_data path.
     */
    public void loadmore() {
        MyLog.d("dolfa", "refresh_times");
        load_more_data();
    }

    /**
     * Runs on a new thread. It raises current_page, fetches that page, and records the current
     * list size as the scroll target. An empty page lowers current_page again and sends FOR_TOAST
     * to handler, but the empty list is still passed on, so handler_load_more still calls
     * stopLoadMore. Example: 20 rows and a page of 10 scrolls to position 20, the first new row.
     * With zero or one new item the target moves one further.
     */
    private void load_more_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    current_page = current_page + 1;
                    String json = getData(current_page, 10);
                    // Read before any append, because dataList only grows later inside
                    // handler_load_more on the UI thread.
                    current_pos = dataList.size();
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonParser parse = new JsonParser();  //new一个JsonParser对象
                    JsonArray jsonArray = parse.parse(json).getAsJsonArray();
                    Log.e("dolfa", "jsonArray.size:" + jsonArray.size());
                    if (jsonArray.size() == 0) {
                        current_page = current_page - 1;
                        Message message = new Message();
                        message.what = FOR_TOAST;
                        message.obj = "没有更多数据";
                        handler.sendMessage(message);
                    }
                    List<ArticleBeanV2> items = new ArrayList<ArticleBeanV2>();
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 articleBean = gson.fromJson(element, ArticleBeanV2.class);
                        items.add(articleBean);
                    }
                    if (items.size() <= 1) {
                        current_pos = current_pos + 1;
                    }
                    handler_load_more.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Appends the page to dataList, rebinds and redraws the adapter, scrolls to current_pos, then
     * tells the parent fragment that loading has finished. It uses both mAdapter and
     * first_weibo_fragment, so both must be set before loadmore is called.
     */
    private Handler handler_load_more = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dataList.addAll((List<ArticleBeanV2>) msg.obj);
            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(current_pos);
            first_weibo_fragment.stopLoadMore();
        }
    };

}

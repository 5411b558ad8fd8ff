/*
 * Shows the signed-in user's collected articles in a pull-to-refresh RecyclerView and loads
 * further pages as the list is scrolled near its end. When the view is created, it reads any JSON
 * cached in shared preferences, builds the adapter, and one second later requests page 1 from the
 * searchMyCollectArticle endpoint. refreshFirstAnswerList parses each reply, replaces or extends
 * mArticleBeanV2List, and then messages a Handler that gives the list to the adapter. A second
 * path runs on plain threads with current_page and the blocking doPost call, and it reports
 * through its own handlers; fresh_data also stores its reply under the preference key read at
 * startup. Long-pressing a row opens a report/block popup, and its confirmation calls
 * RequestService; a successful block removes the row.
 */
package com.vise.bledemo.fragment.community;

import android.annotation.SuppressLint;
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

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.ArticleV2AdapterForRecycleView;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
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

public class CollectionArticleFragment extends Fragment {

    /**
     * The horizontal header strip and its adapter. inithorScrollview fills them.
     */
    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;

    /**
     * The ten name/picture maps that inithorScrollview builds as the data for the header strip.
     */
    private ArrayList<Map<String,Object>> list_list;
    /**
     * 数据列表
     */
    List<ArticleBeanV2> dataList = new ArrayList<>();

    private static final String TAG = "ktag";
    //分页刷新的页码
    private int current_page = 1;
    //上拉加载后滚动到的位置
    private int current_pos;
    //UI上方下拉刷新组件
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * This is replaced, not reused, by initData's posted runnable and by handler. Later updates
     * call setmList on whichever instance is current, and the long-click listeners read mAdapter
     * when the click happens.
     */
    private ArticleV2AdapterForRecycleView mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The what value that tells handler to show msg.obj as a toast instead of rebuilding the
     * adapter. Only load_more_data sends it.
     */
    private int FOR_TOAST = 1;

    //暂时没有用
    private Button btn_refresh_in_server_err,btn_refresh_in_no_data;



    //暂时没有用
    private RelativeLayout rl_not_data,rl_err;

    /**
     * The page number for the searchMyCollectArticle path. initFirstPageData resets it to 1, and
     * LoadMorePageData and getPageData raise it. It is separate from current_page, which only the
     * doPost-based fresh_data and load_more_data use.
     */
    private int pageIndex = 0;
    /**
     * The scroll listener sets this before it schedules a load-more. mHandler1, mHandler_disable,
     * the other status handlers and the exception path of refreshFirstAnswerList clear it. While
     * it is set, further near-end scrolls are ignored.
     */
    private boolean mIsLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diary_viewpager_layout, null);
        // The stored value replaces the built-in temp_json only when it is non-empty. fresh_data
        // writes this key, so the reply from an earlier refresh becomes the starting data the next
        // time the view is created.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(),"temp_json");
        if(!my_temp_json.equals("")){
            temp_json = my_temp_json;
        }
        // This must come after the cache read, because initView calls initData, whose posted
        // runnable parses temp_json.
        initView(rootView);
        return rootView;
    }

    /**
     * 网络请求
     */
    private void initData() {
        //初始化第一页
        pageIndex = 1;
        //显示下拉刷新的提示
        mSwipeRefresh.setRefreshing(true);
        //延迟处理初始化本地缓存数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a zero delay, so this runs on a later pass of the looper, before the
                // 1000 ms first-page request below. mAdapter therefore exists by the time that
                // reply reaches mHandler1.
                try {
                    dataList = new ArrayList<>();
                    String json = temp_json;
                    String format = "yyyy/MM/dd HH:mm:ss";
                    Gson gson = new GsonBuilder().setDateFormat(format).create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                        dataList.add(m);
                    }

                } catch (Exception e) {
                    // A failed parse of the cached JSON is only logged; setup of the adapter and
                    // listeners below still goes ahead.
                    Log.e("dolfa", "initList_pre e:" + e.toString());
                }
                // The adapter is given mArticleBeanV2List, the list that the network path later
                // fills and passes back through setmList.
                mAdapter = new ArticleV2AdapterForRecycleView(getActivity(), mArticleBeanV2List);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnLongItemClick(new ArticleV2AdapterForRecycleView.OnLongItemClick() {
                    @Override
                    public void setOnLongItemClick(View v, int position) {
                        // A long press sends content type 0, the row's articleId and its position
                        // to the report/block popup. The position is kept so that a confirmed
                        // block can remove that row.
                        showPopupWindow(0,mAdapter.getData().get(position).getArticleId(),position);
                    }
                });
                // Stops the spinner started at the top of initData. The delayed first-page request
                // turns it on again through mHandler_dialog_loading.
                mSwipeRefresh.setRefreshing(false);

                //监听滚动,自动刷新,利用Rv来进行监听
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e(TAG, "onScrollStateChanged: newState :" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e(TAG, "onScrolled: dx" + dx+"---dy"+dy);

                        // 获取屏幕内最后一个Item的位置
                        int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // 获取总Item数
                        int itemCount = mRecyclerView.getLayoutManager().getItemCount();

                        //不足一页时不加载更多
                        if(itemCount < 10){
                            return;
                        }

                        // Fires only while scrolling down (dy > 0) with the last visible row
                        // within five rows of the end. With 10 items, a last visible index of 5 to
                        // 9 qualifies, and an upward scroll never triggers.
                        if(lastPosition >= (itemCount-5) && dy > 0){
                            if(mIsLoadingMore){
                                Log.e(TAG, "onScrolled: dx------------  false");
                                return;
                            }
                            Log.e(TAG, "onScrolled: dx------------  true");

                            // The flag is set before the delayed post, so scroll events during the
                            // 200 ms wait and the request itself are dropped by the check above.
                            mIsLoadingMore = true;
                            //延迟处理分页加载数据
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //加载更多
                                    MyLog.d(TAG,"123131231231");
                                    // LoadMorePageData raises pageIndex and sends the request.
                                    // Whichever handler takes the reply clears mIsLoadingMore.
                                    LoadMorePageData();
                                }
                            },200);
                        }
                    }
                });
                //下拉刷新
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    // A pull restarts from page 1, and refreshFirstAnswerList then replaces the
                    // list instead of appending to it.
                    @Override
                    public void onRefresh() {
                        //加载第一页数据
                        initFirstPageData();
                    }
                });
            }},0);

        //网络获取第一页数据
        new Handler().postDelayed(new Runnable() {
            // Delayed 1000 ms so it runs after the zero-delay setup above has created the adapter
            // that the reply will update.
            @Override
            public void run() {
                //加载第一页数据
                initFirstPageData();
            }
        },1000);
    }

    /**
     * 加载首页数据
     */
    public void initFirstPageData(){
        //重置页码信息
        pageIndex = 1;
        // The spinner is turned on through a Handler message, so this method can be called from
        // threads other than the one owning the views.
        mHandler_dialog_loading.sendEmptyMessage(0);
        // Puts a new empty list in place. The adapter keeps showing the old list until mHandler1
        // gives it this one through setmList.
        mArticleBeanV2List = new ArrayList<ArticleBeanV2>();
        getPageDataByPageIndex();
    }

    /**
     * 加载更多数据
     */
    public void LoadMorePageData(){
        mHandler_dialog_loading.sendEmptyMessage(0);
        // The page is raised before sending, so refreshFirstAnswerList sees a pageIndex above 1
        // and appends instead of clearing.
        pageIndex = pageIndex + 1;
        getPageDataByPageIndex();
    }

    /**
     * Delegates to getPageData, the thread-based load-more that raises pageIndex itself.
     */
    private void mockLoadmore() {
        getPageData();
    }

    public void getPageData() {
        // The doPost request blocks, so it runs on a new thread. Pages are appended to
        // mArticleBeanV2List from that thread, and the view update is handed to mHandler1. An
        // empty array goes to mHandler_disable instead. Any exception is only logged, including a
        // failed request whose "" reply does not parse as an array.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pageIndex = pageIndex + 1;
                    MyLog.d(TAG, "onLoadMore pageIndex:" + pageIndex);
                    String json = doPost("getArticleandcommentzanByPage", pageIndex, 10);
                    MyLog.d(TAG, "initFirstPageData!!!:" + json);
                    String format = "yyyy/MM/dd HH:mm:ss";
                    Gson gson = new GsonBuilder().setDateFormat(format).create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    MyLog.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
                    if (jsonArray.size() == 0) {
                        mHandler_disable.sendEmptyMessage(0);
                        return;
                    }
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                        mArticleBeanV2List.add(m);
                    }
                    mHandler1.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d(TAG, "exceptiopn :" + e.toString());
                }
            }
        }).start();
    }

    /**
     * Shared by the HTTP callback, the worker threads and the adapter. initFirstPageData,
     * initList_pre and initList replace it with a new list, while refreshFirstAnswerList,
     * fresh_data, getPageData and load_more_data clear it or append to it in place.
     */
    List<ArticleBeanV2> mArticleBeanV2List = new ArrayList<>();
    //本地缓存的示例数据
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
            "            \"iconUrl\": \"https://media.example/RD.jpg\",\n" +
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
            "            \"iconUrl\": \"https://media.example/RD.jpg\",\n" +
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
            "            \"iconUrl\": \"https://media.example/RD.jpg\",\n" +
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
     * Holds the preference value read in onCreateView. It is copied into temp_json only when
     * non-empty.
     */
    String my_temp_json = "";
    /**
     *首页 数据加载完成
     */
    private Handler mHandler1 = new Handler(){
        // Every Handler field here uses the no-argument constructor, so it runs on the looper of
        // the thread that constructs the fragment. This one stops the spinner and passes the
        // current list reference to the adapter, which matters after initFirstPageData has swapped
        // in a new list.
        public void handleMessage(Message msg) {
            MyLog.d(TAG, "initFirstPageData: notify");
            mSwipeRefresh.setRefreshing(false);
            // The page has arrived, so the scroll listener may ask for the next one.
            mIsLoadingMore = false;
            mAdapter.setmList(mArticleBeanV2List);
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 上拉加载 数据加载完成
     */
    private Handler mHandler_disable = new Handler(){
        // Used when a page parses to an empty array. It only stops the spinner and re-enables the
        // scroll trigger, leaving the list and adapter unchanged.
        public void handleMessage(Message msg) {
            MyLog.d(TAG, "mAutoLoadMoreAdapter.finishLoading();");
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    private Handler handler_refresh = new Handler(){
        // Follows fresh_data. It passes the refilled list to the adapter and redraws without
        // scrolling.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            mAdapter.setmList(mArticleBeanV2List);
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Handles two kinds of message. A what of FOR_TOAST shows msg.obj as text and returns. Any
     * other what builds a new adapter over mArticleBeanV2List, re-attaches the long-click popup
     * and installs it. initList and initList_pre rely on this after replacing the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            MyLog.d("dolfa","msg:"+msg.obj);
            if(msg.what == FOR_TOAST){
                ToastUtil.show(getContext(),msg.obj.toString());
                return;
            }
            Log.e("dolfa","mArticleBeanV2List:"+mArticleBeanV2List.size());
            mAdapter = new ArticleV2AdapterForRecycleView(getContext(), mArticleBeanV2List);
            mAdapter.setOnLongItemClick(new ArticleV2AdapterForRecycleView.OnLongItemClick() {
                @Override
                public void setOnLongItemClick(View v, int position) {
                    showPopupWindow(0,mAdapter.getData().get(position).getArticleId(),position);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        };
    };

    private Handler handler_load_more = new Handler(){
        // After load_more_data appends, this scrolls to current_pos, the list size before the
        // append, which is the index of the first new row. For example, 10 old rows plus 10 new
        // ones scroll to index 10.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            mAdapter.setmList(mArticleBeanV2List);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(current_pos);
        }
    };

    private Handler mHandler_no_more_data = new Handler(){
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            // Does the same as mHandler_disable: stops the spinner and re-enables the scroll
            // trigger.
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    //暂时没有用
    private Handler mHandler_loadfinish = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // rl_not_data and rl_err are assigned only in initHintView, so this handler and the
            // two below need that method to have run first.
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    //暂时没有用
    private Handler mHandler_no_data = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    private Handler mHandler_server_err = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Shows a failure toast and the error layout, and hides the no-data layout, so at most
            // one of the two overlays is visible.
            AfacerToastUtil.showTextToas(getActivity(),"获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };


    private Handler mHandler_dialog_loading = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only turns the spinner on. It is turned off again by mHandler1, mHandler_disable or
            // the error paths.
            mSwipeRefresh.setRefreshing(true);
        }
    };


    /*分页获取收藏的文章*/
    public void getPageDataByPageIndex(){
        // The request body is a JSON object of userId, curPage set to the current pageIndex, and
        // pageSize given as the string "10".
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userId",new UserInfo(getActivity()).getUser_id());
        jsonMap.put("curPage",pageIndex);
        jsonMap.put("pageSize","10");
        JSONObject jsonObject = new JSONObject(jsonMap);
        String json = jsonObject.toString();
        // Asynchronous post. On success, the raw reply goes to refreshFirstAnswerList, which uses
        // pageIndex to choose between replacing and appending. On error, a toast is shown and the
        // spinner stops.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName()+"/searchMyCollectArticle", json, new ResponseCallBack() {
            @Override
            public void success(String str) throws JSONException {
                Log.d("响应数据 getPage",str);
                refreshFirstAnswerList(str);
            }

            @Override
            public void error(String str) {
                Log.d("响应数据err",str);
                ToastUtil.show(getActivity(), "服务器开小差，请重新尝试");
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /*解析返回的数据并刷新列表*/
    public void refreshFirstAnswerList(String str) {
        try {
            Log.d(TAG, "initFirstPageData!!!:" + str);
            // An empty reply ends the refresh quietly, with no toast and the list unchanged.
            if (str.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject status = new JSONObject(str);
            // flag is compared as text, so both a JSON boolean true and the string "true" count as
            // success. A missing flag key makes JSONObject.get throw, and control lands in the
            // catch below.
            String flag = status.get("flag").toString();
            if (flag.equals("true")) {
                String format = "yyyy/MM/dd HH:mm:ss";
                Gson gson = new GsonBuilder().setDateFormat(format).create();
                // The data value is turned back into text and re-parsed with Gson. If data is
                // missing or is not an array, this throws into the catch.
                JsonArray jsonArray = new JsonParser().parse(status.get("data").toString()).getAsJsonArray();
                Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_disable.sendEmptyMessage(0);
                    return;
                }
                // Page 1 replaces the list, later pages are appended to it. The list is cleared
                // only after a non-empty page has parsed; an empty page leaves it untouched.
                if (pageIndex == 1) {
                    mArticleBeanV2List.clear();
                }
                for (JsonElement element : jsonArray) {
                    ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                    mArticleBeanV2List.add(m);
                }
                Log.d(TAG, "refreshFirstAnswerList: " + mArticleBeanV2List.toString());
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d(TAG, "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                return;
            }
        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            // Posted to the main looper so that the view change runs on the UI thread, whatever
            // thread reached this catch.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Sends a blocking form POST and returns the whole reply body as text. If anything throws, it
     * returns "", which callers then fail to parse as an array and treat as a failed request.
     */
    String doPost(String type,int curPage,int pageSize)  {
        try{
            // Builds a new client for each call, limited to HTTP/1.1.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            // Form fields: the request type, the current user's id, and curPage and pageSize
            // written as decimal text.
            FormBody body = new FormBody.Builder()
                    .add("type", type)
                    .add("user_id",new UserInfo(getActivity()).getUser_id())
                    .add("curPage",""+curPage)
                    .add("pageSize",""+pageSize)
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/ArticleStore_userServlet_new")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF8 = Charset.forName("UTF-8");

            Response response = okHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Requesting Long.MAX_VALUE bytes reads the body into the source's buffer up to
                // its end. A read error is printed, and whatever was already buffered is used.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            // The charset defaults to UTF-8 and is replaced by the one named in the reply's
            // Content-Type, if any. An unsupported charset name keeps UTF-8.
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone of the buffer, so the buffered bytes stay in the source.
            String  responseStr = buffer.clone().readString(charset);
            GetFormParamUtils.getFormBodyParams(body,responseStr,request.url().toString());
            return responseStr;
        }catch (Exception e){
            MyLog.d("dolfa","e:"+e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 用本地缓存数据进行模拟
     */
    private void initList_pre() {
        // Fills a new mArticleBeanV2List from temp_json without any network call, then asks
        // handler to build a new adapter over it. A parse failure is only logged, and no message
        // is sent.
        try {
            mArticleBeanV2List = new ArrayList<ArticleBeanV2>();
            String json = temp_json;
            Log.e("dolfa","initList_pre json12:"+json);
            String format = "yyyy/MM/dd HH:mm:ss";
            Gson gson = new GsonBuilder().setDateFormat(format).create();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                mArticleBeanV2List.add(m);
            }
            Log.e("dolfa","initList_pre json12:dataList:"+mArticleBeanV2List.size());
            handler.sendEmptyMessage(0);
        }catch (Exception e){
            Log.e("dolfa","initList_pre e:"+e.toString());
        }
    }

    /*
     *获取第一页数据并显示
     */
    private void initList() {
        // Fetches page 1 through getData on a new thread. A reply of exactly "[null]" ends the
        // method with the list untouched. Otherwise, the list is replaced once the reply has
        // parsed as an array, and handler rebuilds the adapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String json = getData(1,10);
                    Log.e("dolfa","json12 bool:"+json);
                    if(json!=null && json.equals("[null]")){
                        return;
                    }
                    String format = "yyyy/MM/dd HH:mm:ss";
                    Gson gson = new GsonBuilder().setDateFormat(format).create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    mArticleBeanV2List = new ArrayList<ArticleBeanV2>();
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                        mArticleBeanV2List.add(m);
                    }
                    Log.e("dolfa","json12:mArticleBeanV2List:"+mArticleBeanV2List.size());
                    handler.sendEmptyMessage(0);
                }catch (Exception e){
                    Log.e("dolfa","e:"+e.toString());
                }
            }
        }).start();
    }

    /**
     * 长按弹出举报/拉黑选项
     */
    private void showPopupWindow(int contentType,int contentId,int position){
        // contentType, contentId and position are passed unchanged to the confirmation popup.
        // Report opens BasicsPop type 2, and block opens type 1.
        final ReportOrBlockPop reportOrBlockPop = new ReportOrBlockPop(getActivity());
        reportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (v.getId()){
                    case R.id.tv_report:
                        ShowBasicsPop(2,"请填写举报原因",contentType,contentId,position);
                        break;
                    case R.id.tv_block:
                        ShowBasicsPop(1,"确定拉黑该条信息吗?",contentType,contentId,position);
                        break;

                }
            }
        });
        reportOrBlockPop.showPopupWindow();
    }


    /**
     * type为1时确认拉黑，为2时提交举报原因
     * */
    private void ShowBasicsPop(int type,String string,int contentType,int contentId,int position) {
        // Only the tv_determine button acts. The string passed to the listener becomes the report
        // reason for type 2 and is ignored for type 1. Any other type does nothing.
        final BasicsPop basicsPop = new BasicsPop(getContext(), type, string);
        basicsPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v, String string) {
                if (v.getId() == R.id.tv_determine) {
                    if(type == 1){
                        addShield(contentType,contentId,position);
                    }else if(type == 2){
                        addAccusing(contentType,contentId,string);
                    }
                }
            }
        });
        basicsPop.showPopupWindow();
    }

    /**
     * 添加屏蔽
     */
    private void addShield(int contentType,int contentId,int position){
        // If the reply's flag is true, the row at the long-pressed position is removed from the
        // adapter's own data list and the whole list is redrawn. A false flag changes nothing, and
        // a parse failure goes to error(), which only logs.
        new RequestService(getActivity()).addShield(contentType,contentId, new ResponseCallBack() {
            @Override
            public void success(String str) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if(baseBean.isFlag()){
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String str) {
                Log.e("addShield_error",str);
            }
        });
    }

    /**
     * 添加举报
     */
    private void addAccusing(int contentType,int contentId,String reason){
        // Shows the server's message whatever the flag says. A reply that fails to parse is only
        // logged, through error().
        new RequestService(getActivity()).addAccusing(contentType,contentId,reason, new ResponseCallBack() {
            @Override
            public void success(String str) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());
                }catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String str) {
                Log.e("addShield_error",str);
            }
        });
    }

    /*
     * 模拟添加头部内容
     */
    private void setHeaderView(RecyclerView recyclerView) {
        // Needs mAdapter to exist. The header is inflated against the RecyclerView with
        // attachToRoot false, so it takes the list's layout parameters without being added to it.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_layout, recyclerView, false);
        mAdapter.setHeaderView(headView);
    }

    /*刷新第一页数据并缓存*/
    public void fresh_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resets current_page to 1, so the next load_more_data asks for page 2.
                    current_page = 1;
                    String json = getData(1,10);
                    Log.e("dolfa","json2:"+json);
                    // The list is cleared before the reply is parsed. If parsing throws, the list
                    // stays empty, the cache is not written, and no refresh message is sent.
                    mArticleBeanV2List.clear();
                    String format = "yyyy/MM/dd HH:mm:ss";
                    Gson gson = new GsonBuilder().setDateFormat(format).create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    for (JsonElement element : jsonArray) {
                        ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                       mArticleBeanV2List.add(m);
                    }
                    // Stores the raw reply under temp_json, the key onCreateView reads, so the
                    // next view creation starts from this page.
                    SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
                    MyLog.d("dolfa", "mArticleBeanV2List。sizw:" + mArticleBeanV2List.size());
                    handler_refresh.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * 数据
     */
    String getData(int curPage, int pageSize) {
        // The pageSize argument is not passed on; every request asks for 10 items of the fixed
        // type.
        return doPost("getArticleandcommentzanByPage",curPage, 10);
    }

    //上方头部
    public void inithorScrollview(View rootView){
        //处理假数据
        list_list = new ArrayList<>();
        // Builds ten placeholder entries named 护肤专家1 to 护肤专家10. Indexes 0 to 4 each get their own
        // picture, and indexes 5 and above share one.
        int i = 0 ;
        for(i = 0;i<10;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("name","护肤专家"+(i+1));
            if(i==0){
                map.put("pic", "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            }else if(i==1){
                map.put("pic", "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            } else if(i==2){
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            } else if(i==3){
                map.put("pic", "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            } else if(i==4){
                map.put("pic", "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            }else if(i==5){
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }else{
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }
            list_list.add(map);
        }
        // Needs the inflated layout to contain listView_video; the header exists only if this
        // method is called.
        listView_video = rootView.findViewById(R.id.listView_video);
        mHorizonListAdapter = new HorizonListAdapter(getContext(), list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        //不让父布局拦截触摸事件
        listView_video.getParent().requestDisallowInterceptTouchEvent(true);
        mHorizonListAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        MyLog.d("dolfa", "refresh_times");
        // Public entry point for a thread-based reload of page 1 through fresh_data.
        fresh_data();
    }

    public void loadmore() {
        MyLog.d("dolfa", "refresh_times");
        // Public entry point for the thread-based load of the next current_page.
        load_more_data();
    }

    /**
     * 加载更多
     */
    private void load_more_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page number goes up before the request. It is stepped back when the page
                // comes back empty or the request fails, so the next attempt asks for the same
                // page again.
                ++current_page;
                // This request blocks the worker thread. current_pos is then set to the list size
                // before the append, which is the index the first new row will get.
                String json = getData(current_page, 10);
                current_pos = mArticleBeanV2List.size();
                String format = "yyyy/MM/dd HH:mm:ss";
                Gson gson = new GsonBuilder().setDateFormat(format).create();
                JsonArray jsonArray;
                try {
                    // A failed doPost returns "", which does not parse as an array and is caught
                    // here, stepping the page back.
                    jsonArray = new JsonParser().parse(json).getAsJsonArray();
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());
                    --current_page;
                    return;
                }
                Log.e("dolfa", "jsonArray.size:" + jsonArray.size());
                // An empty page shows the toast but still falls through to handler_load_more,
                // which redraws and scrolls the unchanged list.
                if (jsonArray.size() == 0) {
                    --current_page;
                    Message message = new Message();
                    message.what = FOR_TOAST;
                    message.obj = "没有更多数据";
                    handler.sendMessage(message);
                }
                for (JsonElement element : jsonArray) {
                    ArticleBeanV2 m = gson.fromJson(element, ArticleBeanV2.class);
                    mArticleBeanV2List.add(m);
                }
                // Worked cases with 10 old rows. One new row gives size 11, and 10+1 >= 11 raises
                // current_pos to 11. No new rows gives 11 >= 10, which also raises it to 11. Ten
                // new rows give 11 < 20, so it stays 10.
                if(current_pos+1>=mArticleBeanV2List.size()) {
                    ++current_pos;
                }
                handler_load_more.sendEmptyMessage(0);
            }
        }).start();
    }

    private void initView(View rootView) {
        // Views must be found and the LinearLayoutManager installed before initData, which uses
        // both and whose scroll listener casts to that manager.
        mSwipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
    }

    /**
     * 如果有网络问题，点击就刷新数据
     * 如果没有数据就跳到发布页面
     * @param rootView
     */
    public void initHintView(View rootView){
        // Must run before mHandler_server_err, mHandler_no_data or mHandler_loadfinish handles a
        // message, because they use the views assigned here.
        btn_refresh_in_server_err = rootView.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFirstPageData();
            }
        });
        btn_refresh_in_no_data = rootView.findViewById(R.id.btn_refresh_in_no_data);
        // The no-data button is hidden here, although it is still wired to open
        // AddMonmentCycleActivity.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),AddMonmentCycleActivity.class));
            }
        });

        rl_err = rootView.findViewById(R.id.rl_err);
        // The empty click listeners make both overlays clickable, so taps on them are consumed
        // instead of reaching the list underneath.
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_not_data = rootView.findViewById(R.id.rl_not_data);
        rl_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //默认隐藏提示布局
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);
    }
}

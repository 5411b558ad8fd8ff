/*
 * Shows a paged list of "related to me" entries for the user id stored by UserInfo, fetched from
 * the server ten items a page into a RecyclerView with pull-to-refresh. Opening the screen or
 * pulling down requests page 1, and scrolling down near the end requests the next page from a
 * second endpoint. Each response is parsed in the request callback and posted to
 * refreshListHandler, which flattens the four lists in the response into one list of display
 * beans, sorts it, and either builds or notifies the adapter. pageIndex and mIsLoadingMore are
 * shared by the scroll listener, both request callbacks and the parser, and they stop load-more
 * requests from piling up.
 */
package com.vise.bledemo.activity.community;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.relativeme.RelativeMeListV3AdapterForRecycleView;
import com.vise.bledemo.bean.relativemebeanv3.CommentGiveLikeList;
import com.vise.bledemo.bean.relativemebeanv3.CommentRespondList;
import com.vise.bledemo.bean.relativemebeanv3.ContentCommentList;
import com.vise.bledemo.bean.relativemebeanv3.ContentGiveLikeList;
import com.vise.bledemo.bean.relativemebeanv3.GetRelatedMeInfoV3MyBean;
import com.vise.bledemo.bean.relativemebeanv3.RelativeMeBeanV3;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativeMeInfoV3Activity extends AppCompatActivity {
    String TAG = "RelativeMeInfoActivity";
    /**
     * Last parsed response. refreshListHandler sets it and is the only code that reads it.
     */
    private RelativeMeBeanV3 mGetRelatedMeInfo;
    private ArrayList<RelativeMeBeanV3> mGetRelatedMeInfoMyBeanList;
    private RecyclerView mRecyclerView;
    /**
     * One-based number of the last page requested. A first-page load resets it to 1, each
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    private int pageIndex = 0;
    /**
     * True from the moment a load-more is scheduled until its response has been handled or has
     * failed. While it is set, the scroll listener refuses to schedule another page.
     */
    private boolean mIsLoadingMore;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Display entries gathered from every page since the last first-page load. Each new adapter is
     * constructed with this list.
     */
    private List<GetRelatedMeInfoV3MyBean> dataListGetRelatedMeInfo;
    /**
     * Scratch field reused by every loop in the handler, so it only ever holds the bean built most
     * recently.
     */
    private GetRelatedMeInfoV3MyBean getRelatedMeInfoMyBean;
    /**
     * Null until the first data arrives, and nulled again by each first-page result. A null value
     * tells the handler to build a fresh adapter.
     */
    private RelativeMeListV3AdapterForRecycleView mRelativeMeListAdapterForRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including the first request, happens in intView.
        intView();

    }

    /**
     * Sets up the window and views, wires paging and pull-to-refresh, then starts the first load.
     * No adapter is attached here; refreshListHandler attaches it once data has been parsed.
     */
    private void intView() {
        // Passing false gives a transparent status bar with dark icons drawn over the layout.
        setStatusBarFullTransparent(false);
        setContentView(R.layout.activity_relative_me_info);
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGetRelatedMeInfoMyBeanList = new ArrayList<RelativeMeBeanV3>();
        // The spinner starts hidden, and the initial load below runs without it.
        mSwipeRefresh.setRefreshing(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                // The last visible adapter position, compared below with the adapter's item count.
                int lastVisibleItemPos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int childCount = mRecyclerView.getLayoutManager().getItemCount();
                // Fewer than 10 items means the first page was not full, since pageSize is 10, so
                // paging is never attempted. For example, 7 items after page 1 never trigger a
                // load-more. This check also skips the rest while no adapter exists and the count
                // is 0.
                if (childCount < 10) return;

                // Triggers once any of the last five items is visible. With 20 items, a last
                // visible position of 15 or more qualifies.
                if (lastVisibleItemPos >= childCount - 5) {
                    // RecyclerView also calls onScrolled with dy 0 after layout passes, and with a
                    // negative dy when scrolling back up. Only a real downward scroll can start a
                    // load.
                    if (dy > 0) {   // 向下滑动
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                        // onScrolled fires many times during one gesture, so without this check
                        // every callback near the end would schedule another page.
                        if (mIsLoadingMore) {
                            //多次加载
                            Log.e(TAG, "!!onScrolled: dx------------  false");
                            return;
                        }
                        // The flag is set before the delayed post, so scroll events that arrive
                        // during the 200 ms wait are rejected. It is cleared in
                        // refreshRelativeMeInfoList or in the load-more error callback.
                        Log.e(TAG, "!!onScrolled: dx------------  true");
                        //开始加载
                        mIsLoadingMore = true;
                        //更新数据
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                initPageData();
                            }
                        }, 200);
                    }

                }

            }
        });
        // A pull reloads from page 1, and the list is replaced once the response has been handled.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        // Initial load, run without the refresh spinner.
        initFirstPageData();
    }

    /**
     * 沉浸式状态栏
     */
    protected void setStatusBarFullTransparent(boolean isFullScreen) {
        // From API 21 the translucent flag is cleared and the layout extends under the status bar
        // (LAYOUT_FULLSCREEN with LAYOUT_STABLE), while the bar itself is painted transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isFullScreen) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // This branch also asks for dark status bar icons for a light background. That
                // flag takes effect only on API 23 and later.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            // API 19 and 20 only have the older translucent flag, and below API 19 nothing is
            // changed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Resets paging to page 1. The first-page request always sends curPage 1 itself and does not
     * read pageIndex.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        doGetRelativeMeInfoFirstPage();
    }

    /**
     * pageIndex is raised before the request reads it, so after page 1 the next call asks for page
     * 2.
     */
    public void initPageData() {
        pageIndex++;
        doGetRelativeMeInfoByIndexPage();
    }

    //请求第一页与我相关的信息
    public void doGetRelativeMeInfoFirstPage() {
        // JSONObject turns the raw map into the body, carrying the stored user id with curPage 1,
        // pageSize 10 and reqType 1.
        Map hashMap = new HashMap();
        hashMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        hashMap.put("curPage", 1);
        hashMap.put("pageSize", 10);
        hashMap.put("reqType", 1);
        JSONObject objJO = new JSONObject(hashMap);
        String json = objJO.toString();
        //发送数据请求页面
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getRelateMeList", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // The spinner is stopped before parsing, so it is also stopped when parsing then
                // fails.
                Log.d("响应数据", data);
                //刷新+添加新的数据
                mSwipeRefresh.setRefreshing(false);
                // The handler replaces the list and adapter once this page has parsed.
                refreshRelativeMeInfoList(data, true);
            }

            @Override
            public void error(String err) {
                // On failure only the spinner is stopped, and the list keeps whatever it already
                // shows.
                Log.d("响应数据err", err);
                //刷新(或者更多)
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    //请求当前页与我相关的信息
    public void doGetRelativeMeInfoByIndexPage() {
        // Sends the same body as the first page, except that curPage comes from pageIndex, which
        // initPageData has already raised.
        Map hashMap = new HashMap();
        hashMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        hashMap.put("curPage", pageIndex);
        hashMap.put("pageSize", 10);
        hashMap.put("reqType", 1);
        JSONObject objJO = new JSONObject(hashMap);
        String json = objJO.toString();
        //发送数据请求页面
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getRelatedMeInfo", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // The spinner is not touched here because a load-more never starts it. The parse
                // passes firstPage false, so the new entries are appended.
                Log.d("响应数据", data);
                //刷新+添加新的数据
                refreshRelativeMeInfoList(data);
            }

            @Override
            public void error(String err) {
                Log.d("响应数据err", err);
                //刷新(或者更多)
                mSwipeRefresh.setRefreshing(false);
                // After a failed page the index goes back and the flag is cleared, so a later
                // scroll asks for the same page again.
                pageIndex--;
                mIsLoadingMore = false;
            }
        });
    }

    /**
     * This one-argument form treats the data as a later page, so the handler appends to the
     * existing list.
     */
    public void refreshRelativeMeInfoList(String data) {
        refreshRelativeMeInfoList(data, false);
    }

    /**
     * Parses a response in the request callback and posts the result to refreshListHandler. Every
     * path except the empty-body return clears mIsLoadingMore.
     */
    private void refreshRelativeMeInfoList(String data, boolean firstPage) {

        try {
            Log.d("ktag", "initFirstPageData!!!:" + data);

            // An empty body is dropped with no toast and no change to the list.
            if (data.equals("")) {
                return;
            }
            JSONObject jayParent = new JSONObject(data);
            // get throws JSONException when "flag" is absent, which is caught below. Comparing its
            // string form accepts both a JSON boolean true and the string "true".
            String flag = jayParent.get("flag").toString();
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
                // Clearing the flag lets the next downward scroll try again, but pageIndex stays
                // at the page that was just requested.
                mIsLoadingMore = false;
                return;
            }

            //解析data字段
            RelativeMeBeanV3 relatedMeInfo = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().
                    fromJson(jayParent.get("data").toString(), RelativeMeBeanV3.class);
            // Gson has just mapped the "data" field, reading any Date fields in the yyyy/MM/dd
            // HH:mm:ss form. A missing "data" field throws into the catch below.
            Log.d(TAG, "refreshRelativeMeInfoList: " + relatedMeInfo.toString());

            // The message carries the parsed data and whether it is a first page. The handler
            // runs on the thread that built refreshListHandler, so list and adapter
            // changes stay off the response callback.
            refreshListHandler.obtainMessage(0, firstPage ? 1 : 0, 0, relatedMeInfo).sendToTarget();
            // The flag is cleared only after the message is queued, so a following load-more's
            // result is queued behind this page.
            mIsLoadingMore=false;
        } catch (Exception e) {
            // Any parse failure, including a missing field or a null body, stops the spinner,
            // shows the failure toast and clears the load flag.
            mSwipeRefresh.setRefreshing(false);
            Log.d("ktag", "exception !!!!!!!!!!!e:" + e.toString());
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            e.printStackTrace();
            mIsLoadingMore=false;
        }
    }


    /**
     * 根据获取的数据刷新列表数据
     */
    private Handler refreshListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the marker set in refreshRelativeMeInfoList: 1 for a first page, 0 for
            // a later one.
            mGetRelatedMeInfo = (RelativeMeBeanV3) msg.obj;
            if (msg.arg1 == 1) {
                // The list is replaced so the first page is appended to an empty list. Later
                // pages append to this same list.
                dataListGetRelatedMeInfo = new ArrayList<GetRelatedMeInfoV3MyBean>();
                // Dropping the adapter makes the code below build a new one on the list created just
                // above. The old adapter still points at the previous list, so notifying it would
                // not show the fresh page.
                mRelativeMeListAdapterForRecycleView=null;
            }
            //刷新list
            if (mGetRelatedMeInfo.getContentGiveLikeList() != null) {
                // Each of the four response lists becomes entries with its own dataType: 1 for
                // this list, then 2, 3 and 4 for the three lists below. A null list adds nothing.
                Log.d(TAG, "handleMessage: getContentGiveLikeList");
                for (ContentGiveLikeList giveLikeUndo : mGetRelatedMeInfo.getContentGiveLikeList()) {
                    Log.d("ktag", "!!!!ContentGiveLikeList:" + giveLikeUndo.toString());
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV3MyBean();
                    // dataType_classtype is 1 for an answer list, 2 for an article list and 3 for
                    // a life-square list. The checks run in that order, so when several are
                    // non-null the last one wins; an answer list plus an article list gives 2.
                    // When none is present, both type fields keep the bean's defaults.
                    if(giveLikeUndo.getAnswerResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(giveLikeUndo.getAnswerResultList());
                    }
                    if(giveLikeUndo.getArticleResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(giveLikeUndo.getArticleResultList());
                    }
                    if(giveLikeUndo.getLifeSquareResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(giveLikeUndo.getLifeSquareResultList());
                    }
                    getRelatedMeInfoMyBean.setIconUrl(giveLikeUndo.getIconUrl());
                    // Here the date is set whether or not a target list matched. The three later
                    // groups set it only inside the matching branches.
                    getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(giveLikeUndo.getNickName());
                    getRelatedMeInfoMyBean.setType(giveLikeUndo.getType());
                    getRelatedMeInfoMyBean.setUserId(giveLikeUndo.getUserId());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getCommentGiveLikeList() != null) {
                Log.d(TAG, "handleMessage: getCommentGiveLikeList");
                for (CommentGiveLikeList giveLikeUndo : mGetRelatedMeInfo.getCommentGiveLikeList()) {
                    Log.d("ktag", "!!!!getCommentGiveLikeList:" + giveLikeUndo.toString());
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV3MyBean();
                    if(giveLikeUndo.getAnswerResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(giveLikeUndo.getAnswerResultList());
                    }
                    if(giveLikeUndo.getArticleResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(giveLikeUndo.getArticleResultList());
                    }
                    if(giveLikeUndo.getLifeSquareResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setDate(giveLikeUndo.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(giveLikeUndo.getLifeSquareResultList());
                    }
                    // In this group the item's icon is stored through setBeFromIconUrl, not
                    // setIconUrl.
                    getRelatedMeInfoMyBean.setBeCommentContent(giveLikeUndo.getBeCommentContent());
                    getRelatedMeInfoMyBean.setBeCommentId(giveLikeUndo.getBeCommentId());
                    getRelatedMeInfoMyBean.setBeCommentType(giveLikeUndo.getBeCommentType());
                    getRelatedMeInfoMyBean.setBeFromIconUrl(giveLikeUndo.getIconUrl());
                    getRelatedMeInfoMyBean.setNickName(giveLikeUndo.getNickName());
                    getRelatedMeInfoMyBean.setUserId(giveLikeUndo.getUserId());
                    getRelatedMeInfoMyBean.setInsertTime(giveLikeUndo.getInsertTime());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getCommentRespondList() != null) {
                Log.d(TAG, "handleMessage: getCommentRespondList");
                for (CommentRespondList respondMyComment : mGetRelatedMeInfo.getCommentRespondList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV3MyBean();
                    Log.d("ktag", "!!!!getCommentRespondList:" + respondMyComment.toString());

                    if(respondMyComment.getAnswerResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setDate(respondMyComment.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(respondMyComment.getAnswerResultList());
                    }
                    if(respondMyComment.getArticleResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setDate(respondMyComment.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(respondMyComment.getArticleResultList());
                    }
                    if(respondMyComment.getLifeSquareResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setDate(respondMyComment.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(respondMyComment.getLifeSquareResultList());
                    }
                    // Each getter of the reply item is copied to the setter with the same name.
                    getRelatedMeInfoMyBean.setBeCommentContent(respondMyComment.getBeCommentContent());
                    getRelatedMeInfoMyBean.setBeDeleteFlag(respondMyComment.getBeDeleteFlag());
                    getRelatedMeInfoMyBean.setBeFromIconUrl(respondMyComment.getBeFromIconUrl());
                    getRelatedMeInfoMyBean.setBeFromNickName(respondMyComment.getBeFromNickName());
                    getRelatedMeInfoMyBean.setBeFromUserId(respondMyComment.getBeFromUserId());
                    getRelatedMeInfoMyBean.setBeInsertTime(respondMyComment.getBeInsertTime());
                    getRelatedMeInfoMyBean.setBeToIconUrl(respondMyComment.getBeToIconUrl());
                    getRelatedMeInfoMyBean.setBeToNickName(respondMyComment.getBeToNickName());
                    getRelatedMeInfoMyBean.setBeToUserId(respondMyComment.getBeToUserId());
                    getRelatedMeInfoMyBean.setCommentContent(respondMyComment.getCommentContent());
                    getRelatedMeInfoMyBean.setComposeType(respondMyComment.getComposeType());
                    getRelatedMeInfoMyBean.setDeleteFlag(respondMyComment.getDeleteFlag());
                    getRelatedMeInfoMyBean.setIconUrl(respondMyComment.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(respondMyComment.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(respondMyComment.getNickName());
                    getRelatedMeInfoMyBean.setToCommentId(respondMyComment.getToCommentId());
                    getRelatedMeInfoMyBean.setUserId(respondMyComment.getUserId());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getContentCommentList() != null) {
                Log.d(TAG, "handleMessage: getContentCommentList");
                for (ContentCommentList contentCommentList : mGetRelatedMeInfo.getContentCommentList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV3MyBean();
                    Log.d("ktag", "!!!!respondMyAnswerList:" + contentCommentList.toString());

                    if(contentCommentList.getAnswerResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setDate(contentCommentList.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(contentCommentList.getAnswerResultList());
                    }
                    if(contentCommentList.getArticleResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setDate(contentCommentList.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(contentCommentList.getArticleResultList());
                    }
                    if(contentCommentList.getLifeSquareResultList() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setDate(contentCommentList.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(contentCommentList.getLifeSquareResultList());
                    }
                    // Only this group sets commentId. The comment-like group sets beCommentId
                    // instead, and the reply group sets toCommentId.
                    getRelatedMeInfoMyBean.setCommentContent(contentCommentList.getCommentContent());
                    getRelatedMeInfoMyBean.setCommentId(contentCommentList.getCommentId());
                    getRelatedMeInfoMyBean.setComposeType(contentCommentList.getComposeType());
                    getRelatedMeInfoMyBean.setIconUrl(contentCommentList.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(contentCommentList.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(contentCommentList.getNickName());
                    getRelatedMeInfoMyBean.setUserId(contentCommentList.getUserId());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }


            if(dataListGetRelatedMeInfo == null) return;
            Log.d(TAG, "handleMessage: dataListGetRelatedMeInfo.size"+dataListGetRelatedMeInfo.size());
            for( GetRelatedMeInfoV3MyBean get :dataListGetRelatedMeInfo){
                Log.d("ktag", "@@@@@@@GetRelatedMeInfoMyBean:"+get.toString());
            }
            // The whole accumulated list is re-sorted by the bean's own Comparable order, so
            // entries from a new page can land among earlier ones, not only at the end.
            Collections.sort(dataListGetRelatedMeInfo);
            Log.d(TAG, "handleMessage: mRelativeMeListAdapterForRecycleView");

            // A null adapter means first data or a first-page reset, so a new adapter is built on
            // the current list. Otherwise the adapter was constructed with this same list object,
            // which is only replaced together with an adapter reset, so a notify is enough.
            if (mRelativeMeListAdapterForRecycleView == null) {
                //setAdapter
                Log.d(TAG, "handleMessage: dataListGetRelatedMeInfo" + dataListGetRelatedMeInfo.size());
                mRelativeMeListAdapterForRecycleView = new RelativeMeListV3AdapterForRecycleView(getApplicationContext(), dataListGetRelatedMeInfo);
                mRecyclerView.setAdapter(mRelativeMeListAdapterForRecycleView);
                mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
            } else {
                //notifyDataSetChanged
                mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
            }
            Log.d(TAG, "handleMessage: setAdapter");


        }
    };

    /**
     * For any message it receives, it logs msg.what and shows a "no more data" toast.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getApplicationContext(), "没有更多数据了...");

        }
    };

    /**
     * 点击返回按钮事件
     */
    public void onBack(View view) {
        // The View parameter gives this method the signature an android:onClick layout attribute
        // needs. The view is ignored, and the call goes to the normal back handling.
        onBackPressed();
    }
}

/*
 * Shows a paged RecyclerView list of activity about the current user, with pull-to-refresh and
 * load-more on scroll. Requests are JSON posts through OkHttpUtils: the first page goes to one
 * endpoint and later pages to another, each with the stored user id, curPage, pageSize 10 and
 * reqType 1. A successful reply is parsed with Gson into a RelativemeV2 page and handed to
 * refreshListHandler. That handler flattens the page's four lists (post likes, comment likes,
 * replies, comments) into GetRelatedMeInfoV2MyBean rows, sorts them and feeds the adapter. The
 * shared pageIndex and mIsLoadingMore fields tie the scroll listener, request callbacks and parser
 * together.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.relativeme.RelativeMeListV2AdapterForRecycleView;
import com.vise.bledemo.bean.relativemev2.AnswerResultList;
import com.vise.bledemo.bean.relativemev2.ArticleResultList;
import com.vise.bledemo.bean.relativemev2.CommentGiveLikeList;
import com.vise.bledemo.bean.relativemev2.CommentRespondList;
import com.vise.bledemo.bean.relativemev2.ContentCommentList;
import com.vise.bledemo.bean.relativemev2.ContentGiveLikeList;
import com.vise.bledemo.bean.relativemev2.GetRelatedMeInfoV2MyBean;
import com.vise.bledemo.bean.relativemev2.LifeSquareResultList;
import com.vise.bledemo.bean.relativemev2.RelativemeV2;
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

public class RelativeMeInfoV2Activity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;

    /**
     * Stays null until a parsed page arrives; refreshListHandler treats null as the sign to build
     * and attach a new adapter, and sets it back to null on each first-page message.
     */
    private RelativeMeListV2AdapterForRecycleView mRelativeMeListAdapterForRecycleView;
    private ArrayList<RelativemeV2> mGetRelatedMeInfoMyBeanList;
    /**
     * Holds the page carried by the message that refreshListHandler is handling.
     */
    private RelativemeV2 mGetRelatedMeInfo;
    /**
     * Set when a load-more is scheduled and cleared when its reply is parsed or fails; the scroll
     * listener checks it so many onScrolled calls near the end schedule one request, not many.
     */
    private boolean mIsLoadingMore;

    /**
     * Page number of the last load request: a refresh sets it to 1, each load-more raises it by
     * one before sending, and a failed load-more lowers it again.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intView();
    }

    private void intView() {
        // False clears translucency and asks for dark status-bar icons over a transparent bar,
        // with the layout drawn beneath it.
        setStatusBarFullTransparent(false);
        setContentView(R.layout.activity_relative_me_info);

        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay
        // one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGetRelatedMeInfoMyBeanList = new ArrayList<RelativemeV2>();

        // The initial load below runs without the spinner; only a user pull shows it, and the
        // request callbacks hide it.
        mSwipeRefresh.setRefreshing(false);


        // Load-more is driven by scroll events, so it fires only while the user actually scrolls
        // down.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Example: with 10 rows, a last visible position of 5 or more (10 − 5) on a
                // downward scroll triggers load-more; with 9 or fewer rows it never triggers, so a
                // first page shorter than pageSize ends paging.
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                // load the next page when scrolling down near the end of a list of at least 10 items
                if (totalItemCount >= 10 ? (lastVisibleItem >= (totalItemCount - 5)) && dy > 0 : false) {
                    Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                    // A load is already scheduled or in flight, so this scroll event is ignored.
                    if (mIsLoadingMore) {
                        Log.e(TAG, "!!onScrolled: dx------------  false");

                    } else {
                        Log.e(TAG, "!!onScrolled: dx------------  true");
                        // Set before posting so that onScrolled calls during the 200 ms delay see
                        // it and skip.
                        mIsLoadingMore = true;
                        // The runnable runs on the main thread after 200 ms; initPageData then
                        // raises pageIndex and sends the request.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initPageData();
                            }
                        }, 200);


                    }

                }

            }
        });


        // A pull restarts from page 1; when that page arrives, refreshListHandler drops the old
        // rows and adapter.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });

        // First load when the screen opens; no rows or adapter exist until its reply is handled.
        initFirstPageData();
    }

    /**
     * With true, only the layout flags are set, so content draws under a transparent bar; with
     * false, the light-status-bar flag is added as well. API 19 and 20 fall back to the
     * translucent-status window flag, and older versions are left unchanged.
     */
    protected void setStatusBarFullTransparent(boolean setTranslucentStatus) {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            // With this flag set the window does not show the colour given to setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (setTranslucentStatus) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // setStatusBarColor takes effect only while the window draws the system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

        } else if (Build.VERSION.SDK_INT >= 19) {
            // setStatusBarColor does not exist below API 21, so the translucent flag is what puts
            // content under the bar here.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    String TAG = "RelativeMeInfoActivity";


    /**
     * The first-page request sends curPage 1 itself; pageIndex is set here so the next load-more
     * asks for page 2.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        doGetRelativeMeInfoFirstPage();
    }

    /**
     * The scroll runnable calls this with mIsLoadingMore already set; pageIndex rises before the
     * request, for example from 1 to 2.
     */
    public void initPageData() {
        pageIndex = pageIndex + 1;
        doGetRelativeMeInfoByIndexPage();
    }



    //调用接口==
    public void doGetRelativeMeInfoFirstPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("reqType", 1);
        String content = new JSONObject(map).toString();
        // Later pages use a different endpoint, getRelatedMeInfo, but both replies go through the
        // same parser.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getRelateMeList", content, new ResponseCallBack() {
            @Override
            public void error(String response) {
                //获取失败！
                Log.d("响应数据err", response);

                // Only hides the spinner; rows already shown stay, and pageIndex keeps the 1 set
                // by initFirstPageData.
                mSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void success(String response) throws JSONException {
                //"响应数据:"
                Log.d("响应数据", response);
                // Hidden before parsing, so the spinner also goes away when the reply reports
                // failure or cannot be parsed.
                mSwipeRefresh.setRefreshing(false);
                // The handler replaces the list and adapter once this page has parsed.
                refreshRelativeMeInfoList(response, true);
            }
        });
    }
    //调用接口==
    public void doGetRelativeMeInfoByIndexPage() {
        // Same body as the first page except that curPage carries pageIndex, already raised by
        // initPageData.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("curPage", pageIndex);
        map.put("pageSize", 10);
        map.put("reqType", 1);
        String content = new JSONObject(map).toString();


        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getRelatedMeInfo", content, new ResponseCallBack() {
            @Override
            public void error(String response) {
                //获取失败！
                Log.d("响应数据err", response);
                mSwipeRefresh.setRefreshing(false);
                // Undoes the raise from initPageData so the next load-more asks for the same page
                // again: a failed page 3 leaves pageIndex at 2, and the retry sends 3.
                pageIndex = pageIndex - 1;
                // The parser, which clears this flag on the other paths, is not reached after a
                // failed request.
                mIsLoadingMore = false;
            }

            @Override
            public void success(String response) throws JSONException {
                //"响应数据:"
                Log.d("响应数据", response);
                refreshRelativeMeInfoList(response);
            }
        });
    }
    /**
     * Rows currently shown, in sorted order. Each first-page message replaces it with a new list
     * and later pages add to it; it is null until refreshListHandler handles a first page.
     */
    private List<GetRelatedMeInfoV2MyBean> dataListGetRelatedMeInfo;
    /**
     * Parses a reply as a later page, so its rows are added to the current list instead of
     * replacing it.
     */
    public void refreshRelativeMeInfoList(String response) {
        refreshRelativeMeInfoList(response, false);
    }

    /**
     * Expects a JSON object with a flag field and a data object. When flag reads "true", data
     * becomes a RelativemeV2 page sent to refreshListHandler with arg1 1 for a first page or 0
     * otherwise; any other flag shows a failure toast. Every path clears mIsLoadingMore so
     * scrolling can load again.
     */
    private void refreshRelativeMeInfoList(String response, boolean firstPage) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + response);
            // An empty body ends the load with no toast and no change to the list.
            if (response.equals("")) {
                mIsLoadingMore = false;
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            // get plus toString reads the flag whether it arrives as a JSON boolean or as a
            // string; a missing flag throws JSONException, which lands in the catch below.
            String flag = jsonObject.get("flag").toString();
            if (flag.equals("true")) {
                // Any date fields in the page are read with this year/month/day, 24-hour pattern.
                Gson mGson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                RelativemeV2 page = mGson.fromJson(jsonObject.get("data").toString(), RelativemeV2.class);

                Log.d(TAG, "refreshRelativeMeInfoList: " + page.toString());


                // Rows are added on refreshListHandler's looper, the one the activity was created
                // on, so list and adapter changes happen there.
                refreshListHandler.obtainMessage(0, firstPage ? 1 : 0, 0, page).sendToTarget();
                // Cleared as soon as the message is queued, before its rows are added.
                mIsLoadingMore = false;
            } else {
                //获取失败
                Log.d("ktag", "获取失败");
                mIsLoadingMore = false;

                AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            }
        } catch (Exception e) {
            // Hides the spinner, shows a toast and clears the load flag; unlike a failed request,
            // pageIndex keeps its raised value, so the next load-more asks for the following page.
            mSwipeRefresh.setRefreshing(false);
            Log.d("ktag", "exception !!!!!!!!!!!e:" + e.toString());
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            e.printStackTrace();
            mIsLoadingMore = false;
        }
    }
    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * that thread's looper. Flattens the four lists of the page carried by the message into one row per
     * entry and appends them to dataListGetRelatedMeInfo. Each outer list may be null. The inner
     * answer, article and life-square lists of each entry are iterated without a check.
     */
    private Handler refreshListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mGetRelatedMeInfo = (RelativemeV2) msg.obj;
            if (msg.arg1 == 1) {
                // A fresh list and a null adapter make the code below build a new adapter over
                // only this first page instead of appending to old rows.
                dataListGetRelatedMeInfo = new ArrayList<GetRelatedMeInfoV2MyBean>();
                mRelativeMeListAdapterForRecycleView = null;
            }
            // Post likes become rows with dataType 1, headed by the poster's icon, name, type and
            // user id.
            if (mGetRelatedMeInfo.getContentGiveLikeList()!=null){
                for (ContentGiveLikeList item:mGetRelatedMeInfo.getContentGiveLikeList()) { //点赞帖子
                    Log.d("ktag","!!!!GetRelatedMeInfoMyBean:"+item.getInsertTime());
                    // One bean per entry, but the three inner loops all write into it. When an
                    // entry lists several items, the last one written wins, and dataType_classtype
                    // ends as 3 if any life-square item exists, else 2 for any article, else 1;
                    // one answer plus one article gives 2.
                    getRelatedMeInfoMyBean= new GetRelatedMeInfoV2MyBean();
                    for (AnswerResultList item2:item.getAnswerResultList()){ //答案节点
                        getRelatedMeInfoMyBean.setDataType(1); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(1); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(item2);
                    }
                    for (ArticleResultList item2:item.getArticleResultList()) { //文章节点
                        getRelatedMeInfoMyBean.setDataType(1); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(2); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(item2);
                    }
                    for (LifeSquareResultList item2:item.getLifeSquareResultList()) { //生活广场节点
                        getRelatedMeInfoMyBean.setDataType(1); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(3); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(item2);
                    }
                    //添加数据头
                    getRelatedMeInfoMyBean.setIconUrl(item.getIconUrl());
                    // Only post-like rows set the date again outside the inner loops, so such an
                    // entry gets a date even when its inner lists are empty; the other three kinds
                    // then carry only insertTime.
                    getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(item.getNickName());
                    getRelatedMeInfoMyBean.setType(item.getType());
                    getRelatedMeInfoMyBean.setUserId(item.getUserId());
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            // Comment likes become rows with dataType 2; the liker's icon is stored as
            // beFromIconUrl rather than iconUrl.
            if (mGetRelatedMeInfo.getCommentGiveLikeList()!=null) {
                for (CommentGiveLikeList item:mGetRelatedMeInfo.getCommentGiveLikeList()) { //点赞评论
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV2MyBean();

                    for (AnswerResultList item2:item.getAnswerResultList()){
                        getRelatedMeInfoMyBean.setDataType(2); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(1); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(item2);
                    }
                    for (ArticleResultList item2:item.getArticleResultList()) {
                        getRelatedMeInfoMyBean.setDataType(2); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(2); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(item2);
                    }
                    for (LifeSquareResultList item2:item.getLifeSquareResultList()) {
                        getRelatedMeInfoMyBean.setDataType(2); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(3); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(item2);
                    }
                    //添加数据头
                    getRelatedMeInfoMyBean.setBeCommentContent(item.getBeCommentContent());
                    getRelatedMeInfoMyBean.setBeCommentId(item.getBeCommentId());
                    getRelatedMeInfoMyBean.setBeCommentType(item.getBeCommentType());
                    getRelatedMeInfoMyBean.setBeFromIconUrl(item.getIconUrl());
                    getRelatedMeInfoMyBean.setNickName(item.getNickName());
                    getRelatedMeInfoMyBean.setUserId(item.getUserId());
                    getRelatedMeInfoMyBean.setInsertTime(item.getInsertTime());
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            // Replies become rows with dataType 3, carrying the reply text, compose type and the
            // replier's icon, name and user id.
            if (mGetRelatedMeInfo.getCommentRespondList()!=null){
                for (CommentRespondList item:mGetRelatedMeInfo.getCommentRespondList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV2MyBean();
                    for (AnswerResultList item2:item.getAnswerResultList()){
                        getRelatedMeInfoMyBean.setDataType(3); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(1); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(item2);
                    }
                    for (ArticleResultList item2:item.getArticleResultList()) {
                        getRelatedMeInfoMyBean.setDataType(3); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(2); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(item2);
                    }
                    for (LifeSquareResultList item2:item.getLifeSquareResultList()) {
                        getRelatedMeInfoMyBean.setDataType(3); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(3); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(item2);
                    }
                    getRelatedMeInfoMyBean.setBeCommentContent(item.getBeCommentContent());
                    item.setBeDeleteFlag(item.getBeDeleteFlag());
                    getRelatedMeInfoMyBean.setBeFromIconUrl(item.getBeFromIconUrl());
                    item.setBeFromNickName(item.getBeFromNickName());
                    item.setBeFromUserId(item.getBeFromUserId());
                    item.setBeInsertTime(item.getBeInsertTime());
                    item.setBeToIconUrl(item.getBeToIconUrl());
                    item.setBeToNickName(item.getBeToNickName());
                    item.setBeToUserId(item.getBeToUserId());
                    getRelatedMeInfoMyBean.setCommentContent(item.getCommentContent());
                    getRelatedMeInfoMyBean.setComposeType(item.getComposeType());
                    item.setDeleteFlag(item.getDeleteFlag());
                    getRelatedMeInfoMyBean.setIconUrl(item.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(item.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(item.getNickName());
                    item.setToCommentId(item.getToCommentId());
                    getRelatedMeInfoMyBean.setUserId(item.getUserId());
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            // Comments on content become rows with dataType 4, with comment text, comment id,
            // compose type and the commenter's details.
            if (mGetRelatedMeInfo.getContentCommentList()!=null){
                for (ContentCommentList item:mGetRelatedMeInfo.getContentCommentList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV2MyBean();
                    for (AnswerResultList item2:item.getAnswerResultList()){
                        getRelatedMeInfoMyBean.setDataType(4); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(1); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmAnswerResultList(item2);
                    }
                    for (ArticleResultList item2:item.getArticleResultList()) {
                        getRelatedMeInfoMyBean.setDataType(4); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(2); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmArticleResultList(item2);
                    }
                    for (LifeSquareResultList item2:item.getLifeSquareResultList()) {
                        getRelatedMeInfoMyBean.setDataType(4); //1点赞帖子，2点赞评论，3回复，4评论
                        getRelatedMeInfoMyBean.setDataType_classtype(3); //1答案，2文章，3生活
                        getRelatedMeInfoMyBean.setDate(item.getInsertTime());
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(item2);
                    }

                    getRelatedMeInfoMyBean.setCommentContent(item.getCommentContent());
                    getRelatedMeInfoMyBean.setCommentId(item.getCommentId());
                    getRelatedMeInfoMyBean.setComposeType(item.getComposeType());
                    getRelatedMeInfoMyBean.setIconUrl(item.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(item.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(item.getNickName());
                    getRelatedMeInfoMyBean.setUserId(item.getUserId());
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            // Null means no first page has created the list yet; returning leaves the adapter
            // untouched.
            if (dataListGetRelatedMeInfo == null) {
                return;
            }
            for (GetRelatedMeInfoV2MyBean item:dataListGetRelatedMeInfo) {
                Log.d("ktag","@@@@@@@GetRelatedMeInfoMyBean:"+item.getDate());
            }
            // Sorts the whole list, old rows included, by GetRelatedMeInfoV2MyBean's own ordering,
            // so rows from a later page can land among earlier ones rather than only at the end.
            Collections.sort(dataListGetRelatedMeInfo);

            for (RelativemeV2 item:mGetRelatedMeInfoMyBeanList) {
                Log.d("ktag","GetRelatedMeInfoMyBean:"+item.getDate());
            }
            //跑下UI
            Log.d(TAG, "handleMessage: mRelativeMeListAdapterForRecycleView");
            // A null adapter, after a first-page message, gets replaced by a new one over the
            // current list. Otherwise the new rows were added to the list given to the adapter
            // when it was built, so only a notify is sent.
            if (mRelativeMeListAdapterForRecycleView == null) {
                //加载过来刷新列表页面
                Log.d(TAG, "handleMessage: dataListGetRelatedMeInfo"+dataListGetRelatedMeInfo.size());
                mRelativeMeListAdapterForRecycleView = new RelativeMeListV2AdapterForRecycleView(getApplicationContext(), dataListGetRelatedMeInfo);
                mRecyclerView.setAdapter(mRelativeMeListAdapterForRecycleView);

                mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
            } else {
                // A full refresh is needed because the re-sort above can move existing rows.
                mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
            }
            Log.d(TAG, "handleMessage: setAdapter");



        }

    };
    /**
     * Reference to the row being filled by refreshListHandler's loops; after a message is handled
     * it still points at the last row added.
     */
    private GetRelatedMeInfoV2MyBean getRelatedMeInfoMyBean;


    /**
     * Shows a no-more-data toast for any message it gets; msg.what is only logged. Like
     * refreshListHandler, it runs on the looper of the thread that builds the activity.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getApplicationContext(),"没有更多数据了...");
        }

    };

    /**
     * Takes a View so it can serve as an android:onClick handler; it runs the normal back
     * behaviour.
     */
    public void onBack(View view) {
        onBackPressed();

    }

}

/*
 * Shows one article as a web page heading an expandable comment list, with a like button and
 * dialogs to add, reply to and delete comments. onCreate calls initView, which reads the article
 * bean from the launching intent, builds the WebView header and starts a worker thread that
 * fetches comment page 1. doPost and doPosts block on OkHttp calls, so they are only started from
 * worker threads. doPost turns each server reply into a Message for mHandler, which runs on the
 * main thread and is the only place that changes commentsList and the adapter. The worker threads
 * and the main thread share the flags setCurPage, add_bool, unlock and bool_checked.
 */
package com.vise.bledemo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.elinkagescroll.ELinkageScrollLayout;
import com.baidu.elinkagescroll.sample.LinkageRecyclerAdapter;
import com.baidu.elinkagescroll.view.LLinearLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.CommentExpandAdapter;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.GetCommentBean;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CommentExpandableListView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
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

public class DemoActivity extends AppCompatActivity implements View.OnClickListener {
    //底部的评论栏
    private TextView write_msg;
    /**
     * Log tag used only by the group-click log line.
     */
    private static final String TAG = "MainActivity";
    //评论的实体对象
    private CommentContentReplyBean commentContentReplyBean;
    private CommentBean commentBean;
    private String testJson = "";
    private String commentContentReplylist;
    //用于存储所有的父评论（用列表实现）
    private List<CommentContentReplyBean> commentsList ;

    /**
     * Null until the first page arrives. initExpandableListView rebuilds it, and so does every
     * load-more.
     */
    private CommentExpandAdapter adapter;
    private ArrayList<CommentContentBean> dataList;
    private NestedScrollView nestedScrollView;

    private WebView mWebView;

    private TextView bt_comment;
    private CommentExpandableListView expandableListView;
    private ImageView im_likes;
    private TextView tv_likes_counts;
    private TextView tv_comments_counts;
    private EditText commentText;
    /**
     * Message.what codes for mHandler. doPost picks one from the request type and the server's
     * state, and each code expects a different obj type.
     */
    private static final int GET_COMMENT_FIRSTPAGE = 1;
    private static final int GET_COMMENT_ADD = 2;
    private static final int SHOW_TOAST = 3;
    private static final int ADD_COMMENT_SUCCESS = 4;
    private static final int ADD_COMMENT_REPLY_SUCCESS = 5;

    /**
     * Delete codes: the group variant carries an Integer position in obj, the child variant a
     * "group-child" string.
     */
    private static final int DELETE_COMMENT_SUCCESS = 6;
    private static final int DELETE_COMMENT_CHILD_SUCCESS = 7;

    /**
     * Most recently built comment or reply sheet. Each show*Dialog method replaces it, and the add
     * and reply success branches of mHandler dismiss whichever one is current.
     */
    private CustomDialog dialog;
    /**
     * Article passed in under the intent key "object". It supplies the page URL, cover image, id,
     * like state and counters, and every later step dereferences it, so the extra must be present.
     */
    ArticleStore_userBean_new articleStore_userBean_new ;
    /**
     * Last comment page requested. loadmoreComments increments it under the activity lock, and
     * mHandler decrements it when a page comes back empty, so the number is retried later.
     */
    int setCurPage = 1;

    /**
     * Whether the current user has liked the article. It starts from the liker id in the bean,
     * doPosts flips it after a successful call, and it decides whether the next tap sends "add" or
     * "delete".
     */
    private boolean bool_checked = false;
    /**
     * Gate that lets only one like request run at a time. It is claimed inside a synchronized
     * block on tap and released by doPosts on both the success and the exception path.
     */
    private volatile boolean unlock = true;
    private ImageView im_comments;
    /**
     * Gate for posting a new top-level comment. It is cleared when a send starts and set back at
     * the end of doPost, whether the call succeeded or threw.
     */
    private boolean add_bool = true;
    //导航栏
    private Toolbar toolbar;
    //内容
    private View contentViewGroup;

    private ImageView detail_page_image;

    private LinkageRecyclerAdapter rvAdapter;
    private RecyclerView mRecyclerView;
    private LLinearLayout llinearLayout;

    private ELinkageScrollLayout mElink;
    //ProgressDialog
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: setFitSystemWindow reads the root view, so it only works after
        // setContentView has inflated the layout.
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        setContentView(R.layout.activity_demo);
        // Lets the layout draw under a transparent status bar, so the collapsing header image can
        // reach the top edge.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

        try {
            // initView declares JSONException; it is only printed here, so the screen stays open
            // with whatever was set up before the throw.
            this.initView();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call looks up and caches the layout root; later calls reuse it. If it runs before
     * setContentView, getChildAt(0) finds no child and the call fails.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup)(findViewById(android.R.id.content))).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * On API 21 and up it clears the translucent flag, asks for a stable full-screen layout and
     * draws a transparent bar. On API 19–20 it falls back to the translucent-status flag. Below 19
     * nothing changes.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        
    }
    /**
     * Binds the views and the article data, adds the WebView as the list header, starts loading
     * the first comment page and wires the like button. It must run before any message reaches
     * mHandler, because the handler uses the views found here.
     */
    private void initView() throws JSONException {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        articleStore_userBean_new = (ArticleStore_userBean_new) getIntent().getSerializableExtra("object");

        Log.d("kent","a.getPic_url():"+articleStore_userBean_new.getUrl());
        toolbar = findViewById(R.id.toolbar);
        detail_page_image = findViewById(R.id.detail_page_image);



        // Glide loads the cover image asynchronously and binds the request to this activity's
        // lifecycle.
        Glide.with(this).load(articleStore_userBean_new.getPic_url()).into(detail_page_image);

        expandableListView = (CommentExpandableListView)findViewById(R.id.detail_page_lv_comment);

        //给评论区的ListView添加headerView
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The article page is a list header rather than a separate view, so the page and the
        // comments scroll as one list.
        WebView webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if it has expired and goes to the
        // network only when none exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(articleStore_userBean_new.getUrl());
        // The header is added here, before initExpandableListView calls setAdapter, which is the
        // order ListView headers need on older platform versions.
        expandableListView.addHeaderView(webView);

        //评论栏设置clilistener
        bt_comment = (TextView)findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(this);

        //toolbar部分
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is not null here;
        // a tap on the up arrow reaches onOptionsItemSelected and finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置默认的“<-” 符号
        //设置无标题
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // A single space rather than an empty string keeps the collapsing layout from falling back
        // to the activity label.
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setBackgroundColor(getColor(R.color.white));
        //加载评论
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadComments();
            }
        }).start();

        //点赞评论
        im_likes = findViewById(R.id.im_likes);
        tv_likes_counts = findViewById(R.id.tv_likes_counts);
        im_comments = findViewById(R.id.im_comments);
        tv_comments_counts = findViewById(R.id.tv_comments_counts);

        //如果这个数据返回的userid为空，则没有点过赞
        if (articleStore_userBean_new.getZan_user_id().equals("")) {
            Glide.with(this).load(R.mipmap.like_before).into(im_likes);
            bool_checked = false;
        } else {//不为空，则为点过赞
            Glide.with(this).load(R.mipmap.like_after).into(im_likes);
            bool_checked = true;
        }
        // Appending "" turns each count into text; the handler and doPosts later parse these
        // TextViews back with Integer.valueOf, so they must hold plain integers.
        tv_likes_counts.setText(articleStore_userBean_new.getStars() + "");
        tv_comments_counts.setText(articleStore_userBean_new.getComments_counts() + "");

        // Each tap starts a worker thread, since doPosts blocks on the network.
        im_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //使用unlock是为了防止多个线程同时绕过检测推出
                        boolean acquired;
                        // Check and claim happen in one synchronized step. With two quick taps,
                        // the first reads true and sets false; the second reads false and does
                        // nothing until doPosts sets unlock back to true.
                        synchronized (DemoActivity.this) {
                            acquired = unlock;
                            unlock = false;
                        }
                        if (acquired) {
                            // A liked article sends "delete" and an unliked one sends "add", both
                            // with the article id and the stored user id.
                            if (bool_checked) {
                                doPosts(
                                        tv_likes_counts,
                                        im_likes,
                                        "delete",
                                        articleStore_userBean_new.getId() + "",
                                        new UserInfo(getApplicationContext()).getUser_id()
                                );
                            } else {
                                doPosts(
                                        tv_likes_counts,
                                        im_likes,
                                        "add",
                                        articleStore_userBean_new.getId() + "",
                                        new UserInfo(getApplicationContext()).getUser_id());
                            }
                        }
                    }
                }).start();
            }

        });
    }
    /**
     * Posting to the view queue runs fullScroll after pending layout, so a row added a moment
     * earlier is measured before the scroll to the bottom.
     */
    private void scrollMyListViewToBottom() {
        Log.d("kent","scrollMyListViewToBottom nestedScrollView.getHeight():"+nestedScrollView.getHeight() );
        Log.d("kent","scrollMyListViewToBottom expandableListView.getMeasuredHeight():"+expandableListView.getMeasuredHeight() );
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // 将ScrollView滚动到最底部
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Builds the adapter over the given list, turns on load-more, expands every group and installs
     * the click handlers. Only the first-page branch of mHandler calls it; load-more swaps the
     * adapter inline instead.
     */
    private void initExpandableListView(final List<CommentContentReplyBean> commentList) {

        // A null indicator hides the default expand arrow on group rows.
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this,commentList);
        expandableListView.setAdapter(adapter);

        //设置监听滑动到底部加载更多
        expandableListView.setLoadMore(true);
        // tryLoadmore is the callback that fetches the next page; onLoadMoreData only logs.
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreData() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("kent","onLoadMoreData");
                    }
                }).start();

            }

            @Override
            public void tryLoadmore() {
                Log.d("kent","tryLoadmore");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadmoreComments();

                    }
                }).start();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        //默认展开
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //设置点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//一级事件
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int mgroupPosition, long id) {
                boolean b = parent.isGroupExpanded(mgroupPosition);//判断是否展开
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentList.get(mgroupPosition).getId());
                final String[] items = {"评论","删除"};

               /*
               *点击时弹出的dialog，
               *根据ListView所绑定的数据生成的adapter实例
               *mGroup具有"getUserid_from"这个字段
               *如果获取到的字段与本地的相符（本地登陆上去要存储着username）
               *dialog开启删除字段
               *否则只开放回复字段。
               * */
                if (commentList.get(mgroupPosition).getUserid_from().equals(new UserInfo(getApplicationContext()).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DemoActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into items: 0 is the reply entry, anything else
                            // is delete.
                            if (which==0){
                                showReplyDialog(mgroupPosition);
                            }else{
                                // The delete request runs on a worker thread. comment_id picks the
                                // comment and the group position is passed on, so the success
                                // message can remove that row.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //设置getCommentBean的获取类型
                                        UserInfo userInfo = new UserInfo(getApplicationContext());
                                        // Seconds since the epoch, sent as text.
                                        long timeStamp = System.currentTimeMillis()/1000;
                                        GetCommentBean getCommentBean = new GetCommentBean();
                                        getCommentBean.setType("delete");
                                        getCommentBean.setComment_id(commentList.get(mgroupPosition).getComment_id()+"");    //评论id
                                        getCommentBean.setFrom_userid(userInfo.getUser_id());
                                        getCommentBean.setTo_userid(commentsList.get(mgroupPosition).getUserid_from());
                                        getCommentBean.setTimestamp(timeStamp+"");
                                        getCommentBean.setParent_id(commentsList.get(mgroupPosition).getComment_id());
                                        getCommentBean.setId(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setParent_position(mgroupPosition);          //评论编号
                                        getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                        getCommentBean.setNickname_to(commentsList.get(mgroupPosition).getNickname_from());
                                        Log.d("kent","GetCommentBean aa:"+commentsList.get(mgroupPosition).toString());
                                        for (CommentContentReplyBean cc :commentsList){
                                            Log.d("kent","GetCommentBean cc:"+cc.toString());
                                        }
                                        Log.d("kent","GetCommentBean commentsList.get(position).getComment_id():"+commentsList.get(mgroupPosition).getComment_id());
                                        Log.d("kent","GetCommentBean nickfrom:"+new UserInfo(getApplicationContext()).getNickname());
                                        Log.d("kent","GetCommentBean setNickname_to:"+commentsList.get(mgroupPosition).getNickname_from());
                                        // isChild false makes a successful delete post
                                        // DELETE_COMMENT_SUCCESS with this group position.
                                        doPost(getCommentBean,mgroupPosition,0,false);
                                    }
                                }).start();
                            }

                        }
                    });
                    builder.create().show();

                }else{
                    showReplyDialog(mgroupPosition);
                }
                return true;//返回false表示不接收这个点击事件返回true表示收到
            }
        });
        // Same owner check as the group handler, but on the reply at (group, child). Owners may
        // reply or delete; others can only reply.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int mgroupPosition, int mchildPosition, long id) {
                final String[] items = {"评论","删除"};
                if (commentList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition).getUserid_from().equals(new UserInfo(getApplicationContext()).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DemoActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which==0){
                                showReplyDialog_child(mgroupPosition,mchildPosition);
                            }else{
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("kent","chilepositioin:"+String.valueOf(commentList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition)));

                                        //设置getCommentBean的获取类型
                                        UserInfo userInfo = new UserInfo(getApplicationContext());
                                        long timeStamp = System.currentTimeMillis()/1000;
                                        GetCommentBean getCommentBean = new GetCommentBean();
                                        getCommentBean.setType("delete");

                                        // The child reply's own id is the one deleted, while
                                        // parent_id still carries the group comment's id.
                                        getCommentBean.setComment_id(commentList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition).getComment_id()+"");    //评论id
                                        getCommentBean.setFrom_userid(userInfo.getUser_id());
                                        getCommentBean.setTo_userid(commentsList.get(mgroupPosition).getUserid_from());
                                        getCommentBean.setTimestamp(timeStamp+"");
                                        getCommentBean.setParent_id(commentsList.get(mgroupPosition).getComment_id());
                                        getCommentBean.setId(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setParent_position(mgroupPosition);          //评论编号
                                        getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                        getCommentBean.setNickname_to(commentsList.get(mgroupPosition).getNickname_from());
                                        Log.d("kent","GetCommentBean aa:"+commentsList.get(mgroupPosition).toString());
                                        for (CommentContentReplyBean cc :commentsList){
                                            Log.d("kent","GetCommentBean cc:"+cc.toString());
                                        }
                                        // isChild true makes doPost encode the location as
                                        // "group-child", for example "2-0" for the first reply
                                        // under the third comment.
                                        doPost(getCommentBean,mgroupPosition,mchildPosition,true);
                                    }
                                }).start();

                            }

                        }
                    });
                    builder.create().show();

                }else{
                    showReplyDialog_child(mgroupPosition,mchildPosition);
                }
                return false;//返回false表示不接收这个点击事件

            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }


    /**
     * Requests page 1 with 10 comments per page. curPage 1 sends the reply to the first-page
     * branch, which replaces the whole list. The position arguments are unused for "get_".
     */
    private void loadComments() {
        //设置getCommentBean的获取类型
        GetCommentBean getCommentBean = new GetCommentBean();
        getCommentBean.setType("get_");
        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");               //文章id
        getCommentBean.setCurPage(1);
        getCommentBean.setPageSize(10);
        getCommentBean.setId(articleStore_userBean_new.getId()+"");

        doPost(getCommentBean,0,0,false);
    }
    //加载更多
    private void loadmoreComments() {

        //加载更多
        int page;
        // The increment and its read are done together under the activity lock, so two overlapping
        // triggers ask for different pages. After the first load, setCurPage goes from 1 to 2 and
        // page 2 is requested; if it comes back empty, mHandler lowers it back to 1, so the next
        // try asks for page 2 again.
        synchronized (DemoActivity.this) {
            page = ++setCurPage;
        }
        //设置getCommentBean的获取类型
        GetCommentBean getCommentBean = new GetCommentBean();
        getCommentBean.setType("get_");
        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");                 //文章id
        getCommentBean.setCurPage(page);
        getCommentBean.setPageSize(10);
        getCommentBean.setId(articleStore_userBean_new.getId()+"");
        doPost(getCommentBean,0,0,false);
    }


    //添加评论，回复评论，
    //每次doPost还得判断是回复的父评论还是子评论，
    String doPost(GetCommentBean getCommentBean, int position , int childPosition , boolean isChild){
        Log.d("kent", "doPost:getCommentBean.getCurPage() " + getCommentBean.getCurPage());
        Log.d("kent", "doPost:getCommentBean.toString() " + getCommentBean.toString());
            try {
                // A new client is built per call and restricted to HTTP/1.1.
                OkHttpClient client = new OkHttpClient.Builder()
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build();
                MediaType mediaType = MediaType.parse("application/json,"+"text/plain");
                Log.d("kent", "doPost"+getCommentBean.getType());
                // Each value is concatenated with "", so a field the caller never set is sent as
                // the text "null"; a "get_" request, for example, sends content=null.
                FormBody formBody = new FormBody.Builder().
                        add("type", getCommentBean.getType() + "").
                        add("comment_id", getCommentBean.getComment_id() + "").
                        add("compose_id", getCommentBean.getCompose_id() + "").
                        add("compose_type", getCommentBean.getCompose_type()+"").
                        add("content", getCommentBean.getContent() + "").
                        add("from_userid", getCommentBean.getFrom_userid() + "").
                        add("to_userid", getCommentBean.getTo_userid() + "").
                        add("parent_id", getCommentBean.getParent_id() + "").
                        add("id", getCommentBean.getId() + "").
                        add("curPage", getCommentBean.getCurPage()+"").
                        add("pageSize", getCommentBean.getPageSize()+"").
                        build();

                Request request = new Request.Builder()
                        .url("https://api.example/app/CommentServlet")
                        .post(formBody)
                        .addHeader("Content-Type","application/json")
                        .build();

                Charset UTF8 = Charset.forName("UTF-8");
                Call call = client.newCall(request);
                Response response = call.execute();

                //获得BufferedSource对象
                ResponseBody responseBody = response.body();
                // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, so the
                // buffer holds the full reply before it is decoded.
                BufferedSource source = response.body().source();
                try {
                    //把完整的响应体读入缓冲区
                    source.request(Long.MAX_VALUE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Buffer buffer = source.buffer();
                //获得类型
                MediaType contentType = responseBody.contentType();
                // The charset comes from the response Content-Type when it names one; otherwise
                // the UTF-8 default stays.
                if (contentType != null) {
                    try {
                        UTF8 = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }

                }
                // Reading from a clone leaves the original buffer untouched; the response is
                // closed only after the text has been copied out.
                String result = buffer.clone().readString(UTF8);
                response.close();

                GetFormParamUtils.getFormBodyParams(formBody,result,request.url().toString());
                Log.d("kent","result:"+result);
                //判断返回的state和content
                //请求的string正常
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.get("state").toString();
                String content = jsonObject.get("content").toString();
                Message message = new Message();
                if (state.equals("success")){
                    // Only the three known types are routed; any other type string posts no
                    // message on the success path.
                    switch (getCommentBean.getType()){
                        case "get_":
                            // Page 1 goes to the branch that replaces the list; any higher page
                            // goes to the append branch. Both carry the raw reply text in obj.
                            if(getCommentBean.getCurPage()==1){//首次加载
                                message.obj = result;
                                message.what = GET_COMMENT_FIRSTPAGE;
                                mHandler.sendMessage(message);
                            }else{//加载更多
                                message.obj = result;
                                message.what = GET_COMMENT_ADD;
                                mHandler.sendMessage(message);
                            }
                            break;
                        case "add":
                            // Top-level comments from showCommentDialog never set parent_id, so
                            // they take the first branch; both reply dialogs set it to the group
                            // comment's id and take the second. The request bean itself travels in
                            // obj, so the handler can build the new row from it.
                            if (getCommentBean.getParent_id()==null||getCommentBean.getParent_id().equals("")){//非子评论
                                Log.d("kent","评论");
                                message.obj = getCommentBean;
                                message.what = ADD_COMMENT_SUCCESS;
                                mHandler.sendMessage(message);
                            }else{//子评论
                                Log.d("kent","add 子评论");
                                message.obj =getCommentBean;
                                message.what =ADD_COMMENT_REPLY_SUCCESS;
                                mHandler.sendMessage(message);
                            }
                            break;
                        case "delete":
                            // A group delete sends the Integer position. A child delete packs both
                            // indices into a string, so group 3, child 1 becomes "3-1".
                            if (isChild==false) {
                                message = new Message();
                                message.obj = position;
                                //删除评论data
                                message.what = DELETE_COMMENT_SUCCESS;
                                mHandler.sendMessage(message);
                            }else{
                                message = new Message();
                                message.obj=position+"-"+childPosition;
                                message.what = DELETE_COMMENT_CHILD_SUCCESS;
                                mHandler.sendMessage(message);
                            }
                            break;

                    }


                }else {//未登录或者其他错误信息
                    // A non-success state maps to a type-specific failure toast; nothing in the
                    // list changes.
                    switch (getCommentBean.getType()){
                        case "get_":
                            message = new Message();
                            message.obj = "加载评论失败";
                            message.what = SHOW_TOAST;
                            mHandler.sendMessage(message);
                            break;
                        case "add":
                            message = new Message();
                            message.obj = "添加评论失败";
                            message.what = SHOW_TOAST;
                            mHandler.sendMessage(message);
                            break;
                        case "delete":
                            Message msg = new Message();
                            msg.obj = "删除评论失败";
                            msg.what = SHOW_TOAST;
                            mHandler.sendMessage(msg);
                            break;
                    }

                }
                // add_bool is reset after every reply, whatever the request type, which reopens
                // the comment send button.
                add_bool=true;
                return result;
            } catch (Exception e) {
                add_bool=true;
                MyLog.e("dolfa", " doPost e:" + e.toString());
                mHandler.sendMessage(mHandler.obtainMessage(SHOW_TOAST, "网络异常，请稍后重试"));
                e.printStackTrace();
            }

        // "" is returned only when an exception was caught; the callers shown ignore the return
        // value.
        return "";

    }

    //分段输出长日志，避免被裁剪
    public static void i(String tag, String msg) {
        // Each chunk holds 2001 minus the tag length characters. With a 5-character tag and a
        // 5000-character message, the loop logs 1996 and 1996 characters, then the last line logs
        // the remaining 1008.
        int MAX_SIZE = 2001 - tag.length();
        while(msg.length() > MAX_SIZE) {
            android.util.Log.i(tag, msg.substring(0, MAX_SIZE));
            msg = msg.substring(MAX_SIZE);
        }
        android.util.Log.i(tag, msg);
    }
    /**
     * Created while the activity object is built on the main thread, so it is bound to the main
     * looper and every branch may touch views. Each case expects a specific obj type: the reply
     * text for loads and toasts, a GetCommentBean for adds, an Integer or a "g-c" string for
     * deletes.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentContentReplyBean commentContentReplyBean;

            Gson gson = new Gson();
            switch (msg.what) {
                case GET_COMMENT_FIRSTPAGE:
                    try{

                    // The first page always starts a fresh list, so a repeated page-1 load
                    // replaces rather than duplicates comments.
                    commentsList = new ArrayList<CommentContentReplyBean>();
                    String string = msg.obj.toString();
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(string);
                    String state = jsonObject.get("state").toString();
                    String content = jsonObject.get("content").toString();
                    //写个工具类才行，解决日志被裁剪的问题
                    DemoActivity.i("dolfa","dolfaresult"+jsonObject.toString());
                        //只有在没有评论的情况下出现-1全局变量
                        if( content.equals("") ){
                            // An empty content string yields a single entry whose comment_id is
                            // "-1". The break then leaves the switch, skipping the parse below.
                            CommentContentReplyBean commentContentReplyBean_1 = new CommentContentReplyBean();
                            commentContentReplyBean_1.setComment_id("-1");
                            commentsList.add(commentContentReplyBean_1);
                            initExpandableListView(commentsList);
                            break;
                        }

                        if (state!=null&&state.equals("success")){
                            //初始化父评论
                            commentsList = JSONArray.parseArray(content, CommentContentReplyBean.class);
                            Log.e("kent","commentBeanList.tostring:"+commentsList.toString());
                            initExpandableListView(commentsList);


                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;

                // Appends the next page to commentsList and rebuilds the adapter while keeping the
                // user's scroll position.
                case GET_COMMENT_ADD:
                    Log.d("kent","GET_COMMENT_ADD"+msg.obj.toString());
                    CommentContentReplyBean commentContentReplyBean1;
                    //解析json
                    commentContentReplyBean1 = new CommentContentReplyBean();
                    try {
                        String result = msg.obj.toString();
                        JSONObject result_json = new JSONObject(result);
                        Log.d("kent","loadmorecontent:result"+result_json);
                        String state_more = result_json.get("state").toString();
                        String content_more = result_json.get("content").toString();
                        JsonArray jsonArray = null;
                        // An empty page means there is nothing more. The page counter is lowered
                        // so the same number is asked for again next time, and the break skips the
                        // rest of the case.
                        if (content_more.equals("")){
                            AfacerToastUtil.showTextToas(getBaseContext(),"没有更多了");
                            synchronized (DemoActivity.this) {
                                setCurPage--;
                            }
                            break;
                        }
                        if (state_more.equals("success")){
                            Log.d("kent","loadmorecontent:"+content_more);
                            // Gson parses the content text into an array; each element below
                            // becomes a bean appended at the end of commentsList.
                            jsonArray = new JsonParser().parse(content_more).getAsJsonArray();


                        }
                        for (JsonElement bean : jsonArray) {
                            commentContentReplyBean1 = gson.fromJson(bean, CommentContentReplyBean.class);
                            commentsList.add(commentContentReplyBean1);
                        }
                        // setAdapter resets the scroll, so the first visible position and the top
                        // row's pixel offset are saved first. With first=12 and the top row at -40
                        // px, setSelectionFromTop(12, -40) puts the list back where it was.
                        int first = expandableListView.getFirstVisiblePosition();
                        View top = expandableListView.getChildAt(0);
                        int offset = top == null ? 0 : top.getTop();
                        adapter = new CommentExpandAdapter(DemoActivity.this,commentsList);
                        expandableListView.setAdapter(adapter);
                        // A new adapter starts with every group collapsed, so all groups, old and
                        // new, are expanded again.
                        for (int k = 0; k < commentsList.size(); k++) {
                            expandableListView.expandGroup(k);
                        }
                        expandableListView.setSelectionFromTop(first, offset);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case SHOW_TOAST:
                    AfacerToastUtil.showTextToas(DemoActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
                    break;
                case ADD_COMMENT_SUCCESS:
                    // The new row is built from the request bean and the local user profile rather
                    // than from the reply, so it shows the same UUID comment_id the client sent.
                    dialog.dismiss();
                    Context context = getApplicationContext();
                    UserInfo userInfo = new UserInfo(context);
                    GetCommentBean getCommentBean_ = (GetCommentBean) msg.obj;

                    commentContentReplyBean = new CommentContentReplyBean();
                    commentContentReplyBean.setNickname_from(userInfo.getNickname());
                    commentContentReplyBean.setContent(getCommentBean_.getContent());
                    // The timestamp string holds epoch seconds and is parsed as an int for the
                    // bean.
                    commentContentReplyBean.setTimestamp(Integer.valueOf(getCommentBean_.getTimestamp()));
                    commentContentReplyBean.setIcon_url_from(userInfo.getIcon_url());
                    commentContentReplyBean.setComment_id(getCommentBean_.getComment_id());
                    commentContentReplyBean.setUserid_from(getCommentBean_.getFrom_userid());
                    if (adapter != null) {
                        adapter.addTheCommentData(commentContentReplyBean);
                    }
                    AfacerToastUtil.showTextToas(DemoActivity.this, "评论成功", Toast.LENGTH_SHORT);
                    // The visible counter is parsed back from its TextView and raised by one; it
                    // stays in step only while the view holds a plain integer.
                    int tv_comments_count = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("kent","add tv_like_count:"+tv_comments_count);
                    tv_comments_counts.setText((tv_comments_count+1)+"");
                    // This handler is created on the main thread, so the scroll runs there. The
                    // 200 ms delay gives the list time to lay out the new row before the scroll
                    // measures it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollMyListViewToBottom();
                        }
                    }, 200);

                    break;
                // Adds the reply under the group given by parent_position and expands that group.
                // Both reply dialogs set the group's position, so a reply to a reply is also
                // listed under its top-level comment.
                case ADD_COMMENT_REPLY_SUCCESS:
                    Log.d("kent","子评论添加成功");
                    context = getApplicationContext();
                    userInfo = new UserInfo(context);
                    GetCommentBean getCommentBean = (GetCommentBean) msg.obj;
                    CommentContentBean commentContentBean=new CommentContentBean();
                    Log.d("kent"," getCommentBean_.toString()"+getCommentBean.toString());
                    commentContentBean.setNickname_from(userInfo.getNickname());
                    commentContentBean.setNickname_to(getCommentBean.getNickname_to());

                    commentContentBean.setContent(getCommentBean.getContent());
                    commentContentBean.setUserid_from(getCommentBean.getFrom_userid());
                    commentContentBean.setUserid_to(getCommentBean.getTo_userid());

                    commentContentBean.setTimestamp(Integer.valueOf(getCommentBean.getTimestamp()));
                    adapter.addTheReplyData(commentContentBean,getCommentBean.getParent_position());
                    //刷新评论
                    DemoActivity.this.expandableListView.expandGroup(getCommentBean.getParent_position());
                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复成功", Toast.LENGTH_SHORT);
                    dialog.dismiss();
                    break;
                // Lowers the visible counter by one and removes the group row at the Integer
                // position carried in obj.
                case DELETE_COMMENT_SUCCESS:
                    int tv_comments_count_post = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("kent","add tv_like_count:"+tv_comments_count_post);
                    tv_comments_counts.setText((tv_comments_count_post-1)+"");
                    adapter.deleteTheCommentData(Integer.valueOf(msg.obj.toString()));
                    break;
                case DELETE_COMMENT_CHILD_SUCCESS:
                    //做一个-分割字符串，前面为groupID，后面为childID
                    int g = Integer.valueOf(msg.obj.toString().split("-")[0]);
                    int i = Integer.valueOf(msg.obj.toString().split("-")[1]);
                    adapter.deleteTheCommentChildData(g,i);
                    break;

            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom comment bar is registered with this listener.
        switch (v.getId()) {
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Opens a bottom-sheet dialog for a new top-level comment. The dialog and its EditText are
     * kept in fields so mHandler can dismiss the sheet after a successful post.
     */
    private void showCommentDialog() {
        dialog = new CustomDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) contentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) contentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(contentView);
        //Bottom Sheet Behavior
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        contentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(contentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {//评论监听


            @Override
            public void onClick(View v) {

                // While add_bool is false, a post is already in flight and the button shows the
                // toast in the else branch.
                if (add_bool){
                    final String commentContent = commentText.getText().toString().trim();

                    //判空，内容为空时不做处理
                    if (!TextUtils.isEmpty(commentContent)) {
                        // The gate is cleared on the main thread before the worker starts, so a
                        // second tap cannot start a second post; doPost sets it back.
                        add_bool=false;

                        //发表评论 防止网络阻塞
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                String parentID = getIntent().getStringExtra("compose_id");
                                long timeStamp = System.currentTimeMillis()/1000;
                                // The comment id is a random UUID made on the client, and the
                                // success branch reuses it for the new row.
                                String comment_id =UUID.randomUUID()+"";
                                String from_userid =new UserInfo(getApplicationContext()).getUser_id();
                                String content = commentContent;
                                String compose_id =articleStore_userBean_new.getId()+"";
                                //设置getCommentBean的获取类型
                                GetCommentBean getCommentBean = new GetCommentBean();
                                getCommentBean.setCompose_id(compose_id);
                                getCommentBean.setComment_id(comment_id);
                                getCommentBean.setId(compose_id);
                                getCommentBean.setType("add");
                                getCommentBean.setTimestamp(timeStamp+"");
                                getCommentBean.setFrom_userid(from_userid);              //添加评论用户id
                                getCommentBean.setContent(content);
                                getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                getCommentBean.setFrom_userid(new UserInfo(getApplicationContext()).getUser_id());
                                doPost(getCommentBean,0,0,false);

                            }
                        }).start();
                    }
                }else {
                    AfacerToastUtil.showTextToas(DemoActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT);
                }
            }
        });

        //控制发表评论按钮 TextWatcher实现
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || (!TextUtils.isEmpty(s) && s.length() <= 2)) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();

        //dialog如果没有获取到焦点，则主动获取焦点
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, 500);

    }//showCommentDialog_end

    //回复dialogue 父评论
    private void showReplyDialog(int position) {
        int mgroupPosition = position;
        dialog = new CustomDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        // Assigns the shared commentText field; the click handler and TextWatcher below read this
        // field when they run.
        commentText = (EditText) contentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) contentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(mgroupPosition).getNickname_from() + " 的评论:");

        dialog.setContentView(contentView);

        bt_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String replyContent = commentText.getText().toString().trim();
                //判空
                if (!TextUtils.isEmpty(replyContent)) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //设置getCommentBean的获取类型
                            GetCommentBean getCommentBean = new GetCommentBean();
                            UserInfo userInfo = new UserInfo(getApplicationContext());
                            long timeStamp = System.currentTimeMillis()/1000;
                            getCommentBean.setType("add");
                            getCommentBean.setComment_id(UUID.randomUUID()+"");
                            getCommentBean.setContent(replyContent);
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            // Reply target fields are read from commentsList when the worker runs.
                            // Load-more only appends, so the index still points at the same
                            // comment.
                            getCommentBean.setTo_userid(commentsList.get(mgroupPosition).getUserid_from());
                            getCommentBean.setTimestamp(timeStamp+"");
                            getCommentBean.setParent_id(commentsList.get(mgroupPosition).getComment_id());
                            getCommentBean.setId(articleStore_userBean_new.getId()+"");
                            getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                            // The group position travels in the bean, so the handler knows which
                            // group gets the new reply; the 0,0 arguments to doPost do not matter
                            // for "add".
                            getCommentBean.setParent_position(mgroupPosition);          //评论编号
                            getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                            getCommentBean.setNickname_to(commentsList.get(mgroupPosition).getNickname_from());
                            Log.d("kent","GetCommentBean aa:"+commentsList.get(mgroupPosition).toString());
                            for (CommentContentReplyBean cc :commentsList){
                                Log.d("kent","GetCommentBean cc:"+cc.toString());
                            }
                            Log.d("kent","GetCommentBean commentsList.get(position).getComment_id():"+commentsList.get(mgroupPosition).getComment_id());
                            Log.d("kent","GetCommentBean nickfrom:"+new UserInfo(getApplicationContext()).getNickname());
                            Log.d("kent","GetCommentBean setNickname_to:"+commentsList.get(mgroupPosition).getNickname_from());
                            doPost(getCommentBean,0,0,false);
                        }
                    }).start();

                } else {
                    //toast提示
                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                }
            }

        });
        //控制发表评论按钮 TextWatcher实现
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || (!TextUtils.isEmpty(s) && s.length() <= 2)) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();

    }

    //子评论
    private void showReplyDialog_child(int position,int childPosition) {

        int mgroupPosition = position;
        int mchildPosition = childPosition;
        dialog = new CustomDialog(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        // A local EditText, unlike the other two sheets, so this sheet does not overwrite the
        // commentText field.
        EditText commentText = (EditText) contentView.findViewById(R.id.dialog_comment_et);
        //根据一级父评论获取二级评论的nickname
        Button bt_comment = (Button) contentView.findViewById(R.id.dialog_comment_bt);

        // The hint names the author of the reply being answered, looked up as group → reply list →
        // child.
        commentText.setHint("回复 " + commentsList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition).getNickname_from() + " 的评论:");

        dialog.setContentView(contentView);

        bt_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final String replyContent = commentText.getText().toString().trim();

                //判空
                if (!TextUtils.isEmpty(replyContent)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //设置getCommentBean的获取类型
                            UserInfo userInfo = new UserInfo(getApplicationContext());
                            long timeStamp = System.currentTimeMillis()/1000;
                            for (CommentContentBean cc :commentsList.get(mgroupPosition).getReplyCommentContentBeanList()){
                                Log.d("kent","GetCommentBean cc:"+cc.toString());
                            }
                            GetCommentBean getCommentBean = new GetCommentBean();
                            getCommentBean.setType("add");
                            getCommentBean.setComment_id(UUID.randomUUID()+"");
                            getCommentBean.setContent(replyContent);
                            getCommentBean.setTimestamp(timeStamp+"");
                            Log.d("kent","parentid:"+commentsList.get(mgroupPosition).getComment_id());
                            getCommentBean.setParent_id(commentsList.get(mgroupPosition).getComment_id());
                            getCommentBean.setId(articleStore_userBean_new.getId()+"");
                            getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                            getCommentBean.setNickname_from(userInfo.getNickname());
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            getCommentBean.setNickname_to(commentsList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition).getNickname_from());
                            getCommentBean.setTo_userid(commentsList.get(mgroupPosition).getReplyCommentContentBeanList().get(mchildPosition).getUserid_from());
                            // Carrying the group position, the handler adds the new reply to the
                            // end of that group's list.
                            getCommentBean.setParent_position(mgroupPosition);          //评论编号
                            doPost(getCommentBean,0,0,false);
                        }
                    }).start();
                } else {
                    //toast提示
                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                }
            }

        });
        //控制发表评论按钮 TextWatcher实现
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || (!TextUtils.isEmpty(s) && s.length() <= 2)) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();

    }


    /**
     * Only swaps the list reference; nothing rebuilds the adapter, so the visible rows change only
     * on a later rebuild.
     */
    public void setCommentBeanList(List<CommentContentReplyBean> CommentContentReplyBeanList) {
        this.commentsList = CommentContentReplyBeanList;
    }
    //doPosts 点赞
    void doPosts(TextView tv_like, ImageView imageView, final String  type, final String compose_id, String user_id) {
        try {

            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType mediaType = MediaType.parse("application/json,"+"text/plain");
            FormBody data = new FormBody.Builder()
                    .add("type", type)
                    .add("compose_id", compose_id)
                    .add("user_id",user_id)
                    .build();
            final Request request = new Request.Builder()
                    .url("https://api.example/app/ZanServlet")
                    .post(data)
                    .addHeader("Content-Type","application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            Call call = client.newCall(request);
            Response response = call.execute();

            //获得BufferedSource对象
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                //把完整的响应体读入缓冲区
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            //获得类型
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // The reply is read the same way as in doPost: fully buffered, charset taken from
            // Content-Type or UTF-8 by default.
            String returnL = buffer.clone().readString(UTF8);
            response.close();

            GetFormParamUtils.getFormBodyParams(data,returnL,request.url().toString());
            Log.d("kent", "like returnL:" + returnL);
            //判断返回的state和content
            //请求的string正常
            JSONObject jsonObject = new JSONObject(returnL);
            String state = jsonObject.get("state").toString();
            if (state.equals("success")) {
                if (type.equals("add")) {
                    // bool_checked is flipped on the worker thread before the UI update, so the
                    // next tap already sends the opposite type.
                    bool_checked = true;
                    DemoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(DemoActivity.this).load(R.mipmap.like_after).into(imageView);
                            int tv_like_count = Integer.valueOf(tv_like.getText().toString());
                            Log.d("kent","add tv_like_count:"+tv_like_count);
                            tv_like.setText((tv_like_count+1)+"");
                        }
                    });

                } else {
                    bool_checked = false;
                    DemoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(DemoActivity.this).load(R.mipmap.like_before).into(imageView);
                            int tv_like_count = Integer.valueOf(tv_like.getText().toString());
                            Log.d("kent","tv_like_count:"+tv_like_count);
                            // The count never drops below zero; if the text is "0", it stays "0".
                            if (tv_like_count>0) {
                                tv_like.setText((tv_like_count - 1) + "");
                            }
                        }
                    });

                }
            }
            // Reopens the like gate after a reply, whatever the state was.
            unlock = true;

        } catch (final Exception e) {
            unlock = true;
            e.printStackTrace();
            Log.d("kent", "网络异常，点赞失败" + " exception:" + e.toString());
            // The worker has no looper, so the failure toast is posted to the main looper after
            // 100 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(DemoActivity.this, "网络异常，点赞失败");
                }
            }, 100);
        }
    }

    /**
     * Shows a progress dialog while the header page loads and keeps link navigation inside the
     * same WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 如果page开始，这显示进度对话框
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(DemoActivity.this);
                progressDialog.setMessage("数据加载中，请稍后...");
                progressDialog.show();
                view.setEnabled(false);// 加载网页时先禁用网页
            }

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissing and clearing the field lets the next navigation show a fresh dialog, and
            // re-enables the page for touches.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                view.setEnabled(true);// 关闭进度对话框 并重新启用网页
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 复写以让此webView加载URL，而不是让系统来处理。

            view.loadUrl(url);
            return true;
        }
    }
}

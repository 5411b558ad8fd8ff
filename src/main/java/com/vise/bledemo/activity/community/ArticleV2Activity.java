/*
 * Shows one article in an embedded web view, with like and bookmark boxes and a threaded comment
 * list under it, and talks to the server through OkHttpUtils JSON calls. The article bean comes
 * either from the intent or from a getArticleInfo request. Once the bean is set, initView builds
 * the page and initComment loads the first page of comments, and the comment requests read the
 * article id from that bean. Comments live in commentsList and the
 * CommentExpandFroArticleV2Adapter, where a single bean with id -1 stands for an empty thread.
 * Posting goes through bottom-sheet dialogs that share the add_bool lock, and the like and
 * bookmark boxes use their own clickable flag as a lock until the server answers.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.baidu.elinkagescroll.ELinkageScrollLayout;
import com.baidu.elinkagescroll.sample.LinkageRecyclerAdapter;
import com.baidu.elinkagescroll.view.LLinearLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.WebViewX5Activity;
import com.vise.bledemo.activity.community.bean.KnowledgeMessageEvent;
import com.vise.bledemo.adapter.comment.CommentExpandFroArticleV2Adapter;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.database.ArticleCacheModel;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, which reacts only to the bottom comment bar; every other
 * widget gets an anonymous listener in initView or initExpandableListView.
 */
public class ArticleV2Activity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "kk";
    /**
     * The article being shown. It must be set before initView, initComment, loadmoreComments,
     * addComment or addChildComment, since each of them reads its id, path or flags.
     */
    ArticleBeanV2 mArticleStore_userBean_new;
    private Toolbar toolbar;
    private ImageView detail_page_image;
    private TextView tv_likes_counts;
    private ImageView im_likes;
    private ImageView im_comments;
    private TextView tv_comments_counts;
    private CustomDialog dialog;
    private EditText commentText;
    private TextView bt_comment;//底部全局的评论

    private String article_addr;//文章链接
    private String commentContentReplylist;
    private CommentContentReplyBean commentContentReplyBean;
    private ProgressBar progressBar;
    private NestedScrollView nestedScrollView;
    private String string;

    private View contentViewGroup;
    private LLinearLayout llinearLayout;
    private RecyclerView mRecyclerView;
    private LinkageRecyclerAdapter rvAdapter;
    private ELinkageScrollLayout mElink;
    /**
     * List view that holds the web view as its header, the comment groups with their replies, and
     * the load-more footer whose text tryLoadmore reads.
     */
    private CommentExpandableListView expandableListView;
    private CommentExpandFroArticleV2Adapter adapter;
    /**
     * Current comment groups. initComment replaces the list, loadmoreComments appends to it, and
     * the reply dialogs read from it by group position, so those positions must match the
     * adapter's rows.
     */
    private List<CommentBean> commentsList;

    private AddCommentReturnBean addCommentReturnBean;
    private CommentBean commentBean;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private ChildCommentBean childCommentBean;

    /**
     * LoadSir status wrapper, registered only in the fetch-by-id path of onCreate;
     * doGetArticleInfo is the only user, and the field stays null when the bean came through the
     * intent.
     */
    private LoadService loadService;
    private ArrayList<CommentContentBean> dataList;
    private ProgressDialog progressDialog;
    /**
     * Page index of the comment list. initComment resets it to 1 and each loadmoreComments call
     * increments it before sending, so the first load-more asks for page 2 and the next asks for
     * page 3.
     */
    int setCurPage = 1;

    private WebView mWebView;
    private static final int GET_COMMENT_FIRSTPAGE = 1;
    private static final int GET_COMMENT_ADD = 2;
    private static final int SHOW_TOAST = 3;
    private String testJson = "";

    private static final int ADD_COMMENT_SUCCESS = 4;

    private static final int ADD_COMMENT_REPLY_SUCCESS = 5;
    private static final int DELETE_COMMENT_SUCCESS = 6;
    private static final int DELETE_COMMENT_CHILD_SUCCESS = 7;
    /**
     * Article id from the intent extra. It stays -1 when the activity is opened with a ready bean,
     * and it is the value sent with the enter and leave analytics points.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artivcle_v2);
        // 设置状态栏透明，及内容界面全屏
        setStatusBarFullTransparent();
        // 设置FitsSystemWindows
        setFitSystemWindow(false);
        // There are two entry paths. Any id other than -1 means the article is fetched from the
        // server under a LoadSir status page whose reload retries the same fetch. An id of -1
        // means the caller passed the article bean as the serializable extra "object".
        id = getIntent().getIntExtra("article_id", -1);
        Log.d(TAG, "onCreate: article_id：" + id);

        if (id != -1) {
            loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    doGetArticleInfo(id);
                }
            });
            doGetArticleInfo(id);
        } else {
            try {
                article_addr = getIntent().getStringExtra("article_addr");
                // The bean must be present in this path, because initView and the view-record call
                // below both dereference it.
                mArticleStore_userBean_new = (ArticleBeanV2) getIntent().getSerializableExtra("object");
                initView();
                initComment();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These two calls run here directly; in the fetch path the same two calls happen
            // inside the success callback, once the bean exists.
            SetStatusBarUtils.init(getActivity(), R.color.white, true, false);
            new ViewRecordUtils().viewRecord(getActivity(), mArticleStore_userBean_new.getArticleId() + "", 0);//浏览记录
        }
    }

    /**
     * Caches the first child of the content frame, which is the root of the inflated layout, then
     * toggles fitsSystemWindows on it. Passing false lets the layout extend under the transparent
     * status bar set up just before.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            // 内容布局的根View
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * 设置全屏透明
     */
    protected void setStatusBarFullTransparent() {
        // On API 21 and later, the translucent flag is cleared so the window can paint its own
        // status bar, the layout is extended under the bar, and the bar colour is set to fully
        // transparent. On API 19 and 20, only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21表示5.0
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明状态栏标志
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 设置让应用内容占据状态栏

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景
            window.setStatusBarColor(Color.TRANSPARENT); // 设置状态栏的颜色为透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4 到5.0之间使用透明状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Builds the whole page from mArticleStore_userBean_new, so it must run only after that bean
     * is assigned; both entry paths call it right before initComment. Its signature declares
     * JSONException, which the callers catch and print.
     */
    private void initView() throws JSONException {

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        article_addr = mArticleStore_userBean_new.getArticlePath();
        // Saves a local cache row for this user and article. Any failure here, including a
        // database error, is only logged, so the page still opens.
        try {
            ArticleCacheModel articleCacheModel = new ArticleCacheModel();
            articleCacheModel.articleId = mArticleStore_userBean_new.getArticleId();
            articleCacheModel.userId = UserInfo.user_id;
            articleCacheModel.articleType = "" + mArticleStore_userBean_new.getArticleType();
            articleCacheModel.authorName = mArticleStore_userBean_new.getNickName();
            articleCacheModel.save();
        } catch (Exception e) {
            Log.e("ArticleCacheModel", e.toString());
        }

        iv_like = findViewById(R.id.iv_like);
        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);
        // The initial like state comes from the bean. A value of 1 means the user already liked
        // the article, which checks the box and uses the highlight colour; any other value shows
        // the plain colour.
        if (mArticleStore_userBean_new.getIsMineGiveLike() == 1) {
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        } else {
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickable doubles as an in-flight lock: it is cleared before the request, and
                // the flag and error branches of doAaddGiveLike and doCancelGiveLike set it back.
                // A CheckBox toggles its checked state before calling this listener, so isChecked
                // true means the user just checked it and a like should be added.
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (iv_like.isChecked()) {
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveLike(mArticleStore_userBean_new.getArticleId(), iv_like, tv_likes_counts);//点赞
                    } else {
                        Log.d(TAG, "onClick: 3");
                        doCancelGiveLike(mArticleStore_userBean_new.getArticleId(), iv_like, tv_likes_counts);//取消点赞
                    }
                }
            }
        });
        //取消还是收藏
        cb_mark = (CheckBox) findViewById(R.id.cb_mark);
        tv_mark_counts = (TextView) findViewById(R.id.tv_mark_counts);
        // Bookmark state follows getIsCollection == 1. The bookmark counter is forced to "0" and
        // hidden, so doAaddGiveMark and doCancelMark adjust a count that is not shown.
        if (mArticleStore_userBean_new.getIsCollection() == 1) {
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }
        tv_mark_counts.setText("0");
        tv_mark_counts.setVisibility(View.GONE);
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same lock-and-toggle pattern as the like box. clickable is cleared here
                // and restored by the callbacks of doAaddGiveMark or doCancelMark, and the
                // already-toggled checked state picks add or cancel.
                if (cb_mark.isClickable()) {
                    cb_mark.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (cb_mark.isChecked()) {
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveMark(mArticleStore_userBean_new.getArticleId(), cb_mark, tv_mark_counts);//收藏
                    } else {
                        Log.d(TAG, "onClick: 3");
                        doCancelMark(mArticleStore_userBean_new.getArticleId(), cb_mark, tv_mark_counts);//取消收藏
                    }
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        detail_page_image = (ImageView) findViewById(R.id.detail_page_image);
        Log.d(TAG, "initView: " + mArticleStore_userBean_new.getArticleType());
        // Article type 11 hides the header image; Glide still loads the picture URL into the
        // hidden view.
        if (mArticleStore_userBean_new.getArticleType() == 11) {//类型11，图片隐藏
            detail_page_image.setVisibility(View.GONE);
        }
        Glide.with(this).load(mArticleStore_userBean_new.getPicUrl()).into(detail_page_image);
        expandableListView = (CommentExpandableListView) findViewById(R.id.detail_page_lv_comment);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        //创建WebView
        com.tencent.smtt.sdk.WebView mWebView = new com.tencent.smtt.sdk.WebView(getApplicationContext());
        //设置WebViewClient，链接不跳转系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // URLs containing this host fragment are handed to WebViewX5Activity, and
                // returning true stops this view from loading them. Every other URL returns false,
                // so the view loads it itself instead of opening an outside browser.
                if (url.contains("myqcloud.com")) {
                    WebViewX5Activity.startActivity(ArticleV2Activity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Page load progress, from 0 to 100, is copied into the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        // The path is loaded into the local smtt view, which shadows the mWebView field of the
        // same name. Concatenating with "" turns a null path into the text null instead of
        // throwing.
        mWebView.loadUrl(article_addr + "");
        // Adding the web view as a list header makes the article body scroll together with the
        // comments below it, inside the same expandable list.
        expandableListView.addHeaderView(mWebView);

        // 底部弹框，评论
        bt_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        // Only this bar routes to the activity's own onClick, which opens the top-level comment
        // dialog.
        bt_comment.setOnClickListener(this);

        // The toolbar becomes the action bar, so the up arrow reaches onOptionsItemSelected, where
        // home finishes the activity.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");//帖子标题

        collapsingToolbarLayout.setBackgroundColor(getColor(R.color.white));

        im_likes = (ImageView) findViewById(R.id.im_likes);
        im_comments = (ImageView) findViewById(R.id.im_comments);
        tv_comments_counts = (TextView) findViewById(R.id.tv_comments_counts);

        // The second like icon mirrors the same like flag. A value of 0 loads the normal drawable
        // and clears bool_checked; anything else loads the highlighted drawable and sets it.
        if (mArticleStore_userBean_new.getIsMineGiveLike() == 0) {
            Glide.with(this).load(R.drawable.like_blue_normal).into(im_likes);
            bool_checked = false;
        } else {
            Glide.with(this).load(R.drawable.like_blue_highlight).into(im_likes);
            bool_checked = true;
        }

        // Counts are shown as plain numbers. The like, bookmark and delete handlers later parse
        // this text back with Integer.valueOf, so it must stay a bare integer string.
        tv_likes_counts.setText(mArticleStore_userBean_new.getGiveLikeNum() + "");
        tv_comments_counts.setText(mArticleStore_userBean_new.getCommentNum() + "");
        im_likes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (unlock) {
                            unlock = false;
                            boolean b = bool_checked;
                        }
                    }
                }).start();

            }
        });

    }

    //查询文章详情
    public void doGetArticleInfo(int articleId) {

        // Sends a GET request with userId and articleId in the query string. On success the status
        // page is cleared first, then the data object is turned into ArticleBeanV2 with Gson and
        // the page is built. A false flag only shows a toast over the cleared page, while any
        // exception or transport error switches to ErrorCallback, whose reload calls this method
        // again.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getArticleInfo?" + "userId=" + new UserInfo(this).getUser_id() + "&articleId=" + articleId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    loadService.showSuccess();
                    JSONObject jsonObject = new JSONObject(response);
                    // flag is compared through toString, so both a JSON boolean true and the
                    // string "true" count as success; every other handler in this class checks it
                    // the same way.
                    if (jsonObject.get("flag").toString().equals("true")) {
                        String articleInfoDataJson = jsonObject.get("data").toString();
                        mArticleStore_userBean_new = new Gson().fromJson(articleInfoDataJson, ArticleBeanV2.class);
                        try {
                            initView();
                            initComment();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SetStatusBarUtils.init(getActivity(), R.color.white, true, false);
                        new ViewRecordUtils().viewRecord(getActivity(), mArticleStore_userBean_new.getArticleId() + "", 0);//浏览记录
                    } else {
                        ToastUtil.showMessage("服务器在开小差");
                    }
                } catch (Exception e) {
                    loadService.showCallback(ErrorCallback.class);
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String res) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    //用户点赞
    public void doAaddGiveLike(int bean_id, CheckBox iv_like, TextView tv_likes_counts) {
        // Sends the body {userId, typeId: article id, type: "0"} to addGiveLike. On success an
        // ADDGIVELIKE event with true goes out on EventBus, the box is checked and the counter
        // goes up by one. A false flag with code 207 keeps the box checked without touching the
        // count; any other false flag, or a transport error, unchecks it.
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("typeId", bean_id);
        entity.put("type", "0");
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.get("flag").toString().equals("true")) {
                        EventBus.getDefault().post(new KnowledgeMessageEvent(KnowledgeMessageEvent.ADDGIVELIKE, true));//点赞success 加一
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                        // Parses the on-screen count rather than the bean, so the displayed number
                        // is what gets incremented; for example, "12" becomes "13".
                        tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()).intValue() + 1) + "");
                    } else {
                        MyLog.d("ktag", "获取失败");
                        if ("207".equals(responseObj.get("code").toString())) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));

                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "success: exception" + e.toString());
                }

            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
            }
        });
    }

    /**
     * The bookmark box, its hidden counter and the like box. They are created in initView and
     * passed into the request methods, which restore their clickable lock when the server answers.
     */
    private CheckBox cb_mark;
    private TextView tv_mark_counts;
    private CheckBox iv_like;

    //用户取消收藏
    public void doCancelMark(int bean_id, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelCollection";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("collectionArticleId", bean_id);
        entity.put("collectionType", "0");
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.get("flag").toString().equals("true")) {
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));

                    if (Integer.valueOf(tv_likes_counts.getText().toString()).intValue() <= 0) {
                        return;
                    }
                    tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()).intValue() - 1) + "");
                } else {
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));

                    MyLog.d("ktag", "获取失败");
                    if ("206".equals(responseObj.get("code").toString())) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                    }
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
            }
        });
    }

    /**
     * Mirrors the like state for the im_likes icon; it is set in initView from getIsMineGiveLike.
     */
    private boolean bool_checked = false;//是否点赞
    private boolean unlock = true;


    /**
     * The up arrow arrives as android.R.id.home and closes the screen; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Submission lock shared by the comment, reply and child-reply dialogs. A send clears it, and
     * each response path of addComment or addChildComment sets it back to true. In the top-level
     * and reply dialogs, a second tap while a request is pending only shows a wait toast.
     */
    private boolean add_bool = true;


    @Override
    public void onClick(View view) {
        // Only the bottom comment bar is registered with this listener, so other ids fall through
        // without any action.
        switch (view.getId()) {
            case R.id.detail_page_do_comment: //点击底部全局的评论按钮
                showCommentDialog();
                break;
        }
    }


    private TextView write_msg;


    /**
     * Sets up the comment list for each initComment result: footer text, adapter, load-more hook,
     * expanded groups and the click menus. The list must hold at least one item; an empty thread
     * arrives as the single id -1 placeholder, which switches the footer to the first-comment
     * prompt.
     */
    private void initExpandableListView(final List<CommentBean> commentList) {

        // A list holding only the placeholder (size 1, id -1) shows the first-comment prompt; a
        // list of three real comments shows the load-more label instead.
        if (commentList.size() <= 1 && commentList.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        expandableListView.setGroupIndicator(null);//去除GroupView的展开/关闭图标

        // The adapter gets this list together with the article id. Later changes go through
        // commentsList or the adapter's own add and delete methods, followed by a redraw.
        adapter = new CommentExpandFroArticleV2Adapter(ArticleV2Activity.this, commentList, mArticleStore_userBean_new.getArticleId());

        expandableListView.setAdapter(adapter);//为ListView添加适配器

        // The footer text doubles as state for tryLoadmore below. The load-more label means
        // another page may be fetched; any other label means a footer tap opens the comment
        // dialog.
        expandableListView.setLoadMore(true);
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreData() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ktag", "onLoadMoreData");
                    }
                }).start();
            }

            @Override
            public void tryLoadmore() {
                //开启触底加载
                Log.d("ktag", "tryLoadmore");
                // Runs on a worker thread, so both UI actions are posted to the main looper;
                // loadmoreComments itself only queues an asynchronous request. No more pages are
                // requested when commentsList is null or holds only the placeholder.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")) {
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId() == -1)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(ArticleV2Activity.this, "没有更多评论了~");
                                    }
                                });
                                return;
                            }
                            loadmoreComments();

                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    //底部评论
                                    showCommentDialog();
                                }

                            });
                        }
                    }
                }).start();

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
        });

        // 展开所有group
        for (int i = 0; i < commentList.size(); i++) {

            // Every group is expanded, so replies show under their parent without a tap; group
            // clicks are taken over below.
            expandableListView.expandGroup(i);

        }


        // Tapping a comment opens a reply dialog. If the comment's author id equals the current
        // user id, a two-item menu offers reply (index 0) or delete instead. Returning true
        // consumes the click, so the group never collapses.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentList.get(groupPosition).getId());
                String[] items = {"评论", "删除"};
                // A null author id skips the menu and goes straight to the reply dialog for that
                // group.
                if (commentList.get(groupPosition).getFromUserId() != null && commentList.get(groupPosition).getFromUserId().equals(new UserInfo(ArticleV2Activity.this).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ArticleV2Activity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {//添加一个选择项
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                showReplyDialog(groupPosition);
                            } else {
                                doDeleteComment(commentList.get(groupPosition).getId(), groupPosition);
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();//创建builder
                    dialog.show();
                } else {
                    showReplyDialog(groupPosition);
                }
                return true;
            }
        });
        // Child replies get the same menu, where delete sends the child comment's own id. A reply
        // whose author id is null only shows an error toast. Returning false leaves the click to
        // the list's default handling.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String[] items = {"评论", "删除"};
                Log.d(TAG, "onChildClick: " + commentList.get(groupPosition).getChildComment().toString());
                if (commentList.get(groupPosition).getChildComment().get(childPosition).getFromUserId() == null) {
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "评论异常");
                    return false;
                }
                if (commentList.get(groupPosition).getChildComment().get(childPosition).getFromUserId().equals(new UserInfo(ArticleV2Activity.this).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ArticleV2Activity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {//添加一个选择项
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                showReplyDialog_child(groupPosition, childPosition);
                            } else {
                                int id = commentList.get(groupPosition).getChildComment().get(childPosition).getId();
                                doDeleteChildComment(id, groupPosition, childPosition);
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();//创建builder
                    dialog.show();
                } else {
                    showReplyDialog_child(groupPosition, childPosition);
                }
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when the window goes away would leak that window, so it is
        // dismissed here and the field is cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    /**
     * 上拉加载更多评论
     */
    private void loadmoreComments() {

        // The page advances before the body is built, so right after initComment the first call
        // sends curPage 2 and the next sends 3. The body otherwise matches initComment: reqType 2,
        // pageSize 10, composeType 0 and the article id as composeId.
        setCurPage++;

        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("reqType", 2);
        entity.put("curPage", setCurPage);
        entity.put("pageSize", 10);
        entity.put("composeType", 0);
        entity.put("composeId", mArticleStore_userBean_new.getArticleId());
        String json = new JSONObject(entity).toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.get("flag").toString().equals("true")) {
                        String data = responseObj.get("data").toString();//data是一个jsonarray，数组
                        // The exact text "[]" means the server has no more items. Otherwise
                        // fastjson parses the array, each item is appended to commentsList, and
                        // the adapter is told to redraw.
                        if (data.equals("[]")) {
                            Log.d("ktag", "没有更多数据了");
                            AfacerToastUtil.showTextToas(ArticleV2Activity.this, "没有更多数据了");
                        } else {
                            List<CommentBean> commentBeans = JSONArray.parseArray(data, CommentBean.class);
                            for (CommentBean bean : commentBeans) {
                                commentsList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d("ktag", "获取评论失败1");
                        AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                    }
                } catch (Exception e) {
                    Log.d("响应数据err222", "" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String response) {
                Log.d("响应数据err233", response);
                Log.d("ktag", "获取评论失败2");
                AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
            }
        });

    }

    // 分段输出长日志
    public static void i(String tag, String msg) {
        // Logcat cuts long entries, so the message is logged in pieces of 2000 minus the tag
        // length, plus one. With tag "kk" that is 1999 characters, so a 4500-character message is
        // logged as 1999, 1999 and 502.
        int MaxLen = 2000 - tag.length();
        MaxLen++;
        while (msg.length() > MaxLen) {
            Log.i(tag, msg.substring(0, MaxLen));
            msg = msg.substring(MaxLen);
        }
        Log.i(tag, msg);
    }


    /**
     * Posting to the scroll view defers fullScroll until after its pending layout pass, so the
     * scroll covers a comment that was just added.
     */
    private void scrollMyListViewToBottom() {
        Log.d("ktag", "scrollMyListViewToBottom expandableListView.getMeasuredHeight():" + expandableListView.getMeasuredHeight());
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                //Scroll to bottom.
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        // Pairs with onPause, which sends the same code with action 0. Both are tagged with the
        // intent id, which is "-1" when the activity was opened with a ready bean.
        super.onResumeFragments();
        //添加埋点：阅读文章 = 10321，进入
        SettingRequestService.addBuriedPoint(this, 2, 1, 10321, id + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //添加埋点：阅读文章 = 10321，离开
        SettingRequestService.addBuriedPoint(this, 2, 0, 10321, id + "");
    }

    /**
     * 输入评论的dialog
     */
    private void showCommentDialog() {
        // Builds a new dialog each time and stores it and its text box in the shared dialog and
        // commentText fields; addComment later dismisses or reshows that dialog. The bottom-sheet
        // peek height is set to the content's height so the whole input row is visible when the
        // sheet opens.
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);

        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) passes UNSPECIFIED specs on both axes, which gives the content's natural
        // height for the peek value.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());
        //点击评论按钮

        bt_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text does nothing and leaves the lock open; non-empty
                // text takes the lock and posts the comment.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    final String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addComment(content);


                    }
                } else {
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "评论上传中...", Toast.LENGTH_SHORT);
                }

            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    int len = s.length();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard request is posted on the main looper after show(), with the
        // AppContent.COMMENT_DELAY_SECOND delay, so the text box is already in a visible window
        // when it asks for focus.
        dialog.show();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);

    }

    /**
     * 输入评论回复的dialog
     */
    private void showReplyDialog(final int position) {
        // Reply to the top-level comment at the given group position. The hint names that
        // comment's author, read from commentsList, so the position must be valid there. Unlike
        // the top-level dialog, no peek height is set.
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(commentView);
        //点击评论按钮

        bt_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When isFastClick returns false the tap is dropped, which filters repeated taps.
                // The progress toast below shows even when the lock is held or the text is empty.
                if (!CLicktimesUtils.isFastClick())
                    return;
                ToastUtil.showMessage("评论中..");
                // The reply target's details come from the parent comment, and toCommentId is
                // passed as null because the reply is addressed to the comment itself, not to one
                // of its replies.
                final int parentId = commentsList.get(position).getId();
                final String content = commentText.getText().toString().trim();
                final String childUserId = commentsList.get(position).getFromUserId();
                final String childIconUrl = commentsList.get(position).getFromIconUrl();
                final String childNickName = commentsList.get(position).getFromNickName();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        //进行评论回复的网络请求
                        addChildComment(content, childUserId, childIconUrl, childNickName, parentId, position, null);

                    }
                } else {
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "评论上传中...", Toast.LENGTH_SHORT);
                }

            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    int len = s.length();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);

    }

    /**
     * 回复别的子评论
     *
     * @param position
     * @param childPosition
     */
    private void showReplyDialog_child(final int position, final int childPosition) {
        // Reply to a reply. The text box here is a local final, not the shared commentText field,
        // while the dialog still goes into the shared dialog field that addChildComment dismisses.
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getChildComment().get(childPosition).getFromNickName() + " 的评论 :");
        dialog.setContentView(commentView);

        //点击评论回复按钮
        bt_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick())
                    return;
                ToastUtil.showMessage("评论中..");
                final String content = commentText.getText().toString().trim();
                // Replies to a child comment take the add_bool lock like the other dialogs. Blank
                // content shows a toast instead of sending.
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        // parentId is the group comment's id, while the target user, icon,
                        // nickname and toCommentId come from the tapped child, so the new reply
                        // stays in the same group but is addressed to that child.
                        add_bool = false;
                        //进行评论回复的网络请求
                        addChildComment(content,
                                commentsList.get(position).getChildComment().get(childPosition).getFromUserId(),  /*childUserId*/
                                commentsList.get(position).getChildComment().get(childPosition).getfromIconUrl(), /*childIconUrl*/
                                commentsList.get(position).getChildComment().get(childPosition).getFromNickName(), /*childNickName*/
                                commentsList.get(position).getId(),/*parentId*/
                                position, /*组位*/
                                commentsList.get(position).getChildComment().get(childPosition).getId() + "" /*toCommentId*/
                        );
                    } else {
                        AfacerToastUtil.showTextToas(ArticleV2Activity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    int len = s.length();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);

    }

    //删除自己的评论
    public void doDeleteComment(int commentId, final int groupPosition) {
        // Posts {userId, id} to deleteOwnComment. Only after a true flag is the group removed
        // through the adapter and the visible count lowered: "3" becomes "2" and is pushed to the
        // list header, while "0" is left as it is. Transport errors are only logged.
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("id", commentId);
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                if (new JSONObject(response).get("flag").toString().equals("true")) {
                    int count = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + count);
                    adapter.deleteTheCommentData(groupPosition);
                    if (count > 0) {
                        int newCount = count - 1;
                        tv_comments_counts.setText("" + newCount);
                        try {
                            // A failure in updateHeadView is logged and swallowed, so it cannot
                            // stop the placeholder check that follows.
                            expandableListView.updateHeadView("" + newCount);
                        } catch (Exception e) {
                            Log.d("kk", "success: " + e.toString());
                        }
                    }
                    // If the adapter's list now holds only an id -1 bean, the footer goes back to
                    // the first-comment prompt.
                    if (adapter.getCommentBeanList().size() <= 1 && adapter.getCommentBeanList().get(0).getId() == -1) {
                        expandableListView.setLoadMoreText("快来发表第一条评论吧");
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "删除评论失败");
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err4", response);
            }
        });
    }

    //用户取消点赞
    public void doCancelGiveLike(int bean_id, CheckBox iv_like, TextView tv_likes_counts) {
        // Sends {userId, typeId, type 0} to cancelGiveLike. Success posts ADDGIVELIKE with false
        // on EventBus, unchecks the box and lowers the count unless it is already 0, so "13"
        // becomes "12". A false flag re-checks the box, except code 206, which leaves it
        // unchecked; transport errors re-check it.
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("typeId", bean_id);
        entity.put("type", 0);
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.get("flag").toString().equals("true")) {
                    EventBus.getDefault().post(new KnowledgeMessageEvent(KnowledgeMessageEvent.ADDGIVELIKE, false));
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));

                    // This guard keeps the counter from going below 0. The early return skips only
                    // the text change, since the box state was already set above.
                    if (Integer.valueOf(tv_likes_counts.getText().toString()).intValue() <= 0) {
                        return;
                    }
                    tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()).intValue() - 1) + "");
                } else {
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));

                    MyLog.d("ktag", "获取失败");
                    if ("206".equals(responseObj.get("code").toString())) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                    }
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
            }
        });
    }

    //删除自己的子评论
    public void doDeleteChildComment(int commentId, final int parentGroupPosition, final int childGroupPosition) {
        // Uses the same endpoint and body as doDeleteComment, but removes the reply at (parent
        // group, child) through the adapter. The count drops the same way, and there is no
        // placeholder check because the parent comment stays.
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("id", commentId);
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                if (new JSONObject(response).get("flag").toString().equals("true")) {
                    int count = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + count);
                    adapter.deleteTheCommentChildData(parentGroupPosition, childGroupPosition);
                    if (count > 0) {
                        count--;
                        tv_comments_counts.setText("" + count);
                        try {
                            expandableListView.updateHeadView("" + count);
                        } catch (Exception e) {
                            Log.d("kk", "success: " + e.toString());
                        }
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "删除评论失败");
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err5", response);
            }
        });
    }

    /**
     * 加载第一页评论
     */
    public void initComment() {
        // Resets paging to 1, so a later load-more continues from page 2. commentsList is replaced
        // with a fresh list on every response, before the flag is checked. An empty result becomes
        // one CommentBean with id -1, so the list still has a group for the first-comment prompt.
        // Both branches pass commentsList to initExpandableListView, which rebuilds the adapter.
        setCurPage = 1;
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("reqType", 2);
        entity.put("curPage", 1);
        entity.put("pageSize", 10);
        entity.put("composeType", 0);
        entity.put("composeId", mArticleStore_userBean_new.getArticleId());
        String json = new JSONObject(entity).toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) {
                Log.e("initComment响应数据", response);
                try {
                    commentsList = new ArrayList<>();
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.get("flag").toString().equals("true")) {
                        String data = responseObj.get("data").toString();
                        logd("data：" + data);
                        logd("data==null||data.equals(\"\")" + (data == null || data.equals("")));
                        // Data "[]" or an empty string takes the placeholder branch; data holding
                        // a two-element array is parsed by fastjson into two CommentBean items.
                        if (data.equals("[]") || data == null || data.equals("")) {
                            Log.d("ktag", "获取评论失败4");
                            //没有评论时放入占位项
                            CommentBean bean = new CommentBean();
                            bean.setId(-1);
                            commentsList.add(bean);
                            initExpandableListView(commentsList);
                        } else {
                            commentsList = JSONArray.parseArray(data, CommentBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());
                            initExpandableListView(commentsList);
                        }
                    } else {
                        Log.d("ktag", "获取评论失败3");
                        AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                    }
                } catch (JsonIOException | JSONException e) {
                    Log.d("响应数据err6", e.toString());
                    logd("initComment()4");
                    Log.d("kk", "initComment:" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err7", response);
                Log.d("ktag", "获取评论失败5");
                AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
            }
        });
    }

    /**
     * Debug log under the fixed tag ktag, used by the comment-loading paths.
     */
    private void logd(String msg) {
        Log.d("ktag", msg);
    }

    /***
     * 评论的网络请求
     *
     * @param content
     */
    public void addComment(String content) {
        // Posts a top-level comment with addType 1, the current user in the parent* fields, and
        // composeType 0 with composeId tying it to this article. The shared dialog is dismissed
        // before sending and shown again on a false flag, empty data or a transport error, so the
        // typed text is not lost. Each response path sets add_bool back to true; on success this
        // happens in a deferred post.
        try {
            dialog.dismiss();
            Log.d("kk", "addComment！！: " + content);
            Map<String, Object> entity = new HashMap<>();
            entity.put("userId", new UserInfo(this).getUser_id());
            entity.put("parentUserId", new UserInfo(this).getUser_id());
            entity.put("parentIconUrl", new UserInfo(this).getIcon_url());
            entity.put("parentNickName", new UserInfo(this).getNickname());
            entity.put("composeType", 0);
            entity.put("composeId", mArticleStore_userBean_new.getArticleId());
            entity.put("content", content + "");
            entity.put("addType", 1);

            String json = new JSONObject(entity).toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        // Date fields in the returned data are read with the yyyy/MM/dd HH:mm:ss
                        // pattern.
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy/MM/dd HH:mm:ss")
                                .create();
                        addCommentReturnBean = new AddCommentReturnBean();
                        JSONObject responseObj = new JSONObject(response);
                        if (responseObj.get("flag").toString().equals("true")) {
                            String data = responseObj.get("data").toString();
                            // An empty data string counts as a failure: the lock is released and
                            // the dialog reappears.
                            if (data.equals("")) {
                                add_bool = true;
                                dialog.show();
                                AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                            } else {
                                addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);

                                // The server's echo of the new comment is copied into a
                                // CommentBean with the same field layout the list uses, then
                                // appended through the adapter.
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());
                                adapter.addTheCommentData(commentBean);
                                // new Handler() binds to the looper of the thread running this
                                // callback. The zero delay still moves the scroll, the lock
                                // release and the footer reset to a later message, after the
                                // adapter change.
                                Handler mainThread = new Handler();

                                mainThread.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollMyListViewToBottom();//提交后下滑到底部
                                        try {
                                            add_bool = true;
                                        } catch (Exception e) {
                                            Log.d("kk", "run: exception" + e.toString());
                                        }
                                        // A new comment means the thread is no longer empty, so
                                        // the footer switches from the first-comment prompt to the
                                        // load-more label.
                                        expandableListView.setLoadMoreText("加载更多评论");
                                    }
                                }, 0);

                            }

                        } else {
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;
                            dialog.show();
                            AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                        }
                    } catch (Exception e) {
                        Log.d("响应数据err8", "" + e.toString());
                        e.printStackTrace();
                        add_bool = true;

                    }

                }

                @Override
                public void error(String response) {
                    add_bool = true;
                    dialog.show();
                    Log.d("响应数据err9", response);
                    Log.d("ktag", "获取评论失败7");

                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                }
            });
        } catch (Exception e) {
            Log.d("响应数据err11", "" + e.toString());
            Log.d("响应数据err12", "" + e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }


    /**
     * Posts a reply with addType 2. The current user fills the parent* fields and the replied-to
     * user fills the child* fields. parentId is the top-level comment, and toCommentId is the
     * replied-to child id, or null when replying to the top-level comment. position is the group
     * that receives the new reply.
     */
    public void addChildComment(final String content, final String childUserId, final String childIconUrl, final String childNickName, final int parentId, final int position, final String toCommentId) {
        try {
            Map<String, Object> entity = new HashMap<>();
            entity.put("userId", new UserInfo(this).getUser_id());
            entity.put("parentUserId", new UserInfo(this).getUser_id());
            entity.put("parentIconUrl", new UserInfo(this).getIcon_url());
            entity.put("parentNickName", new UserInfo(this).getNickname());
            entity.put("composeType", 0);
            entity.put("composeId", mArticleStore_userBean_new.getArticleId());
            entity.put("content", content + "");
            entity.put("childUserId", childUserId);
            entity.put("childIconUrl", childIconUrl);
            entity.put("childNickName", childNickName);
            entity.put("parentId", parentId);
            entity.put("addType", 2);
            entity.put("toCommentId", toCommentId);


            String json = new JSONObject(entity).toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        addChildCommentReturnBean = new AddChildCommentReturnBean();
                        JSONObject responseObj = new JSONObject(response);
                        if (responseObj.get("flag").toString().equals("true")) {

                            String chilCommentData = responseObj.get("data").toString();
                            logd("data:" + chilCommentData);
                            // A data value of "[]" releases the lock with a toast and leaves the
                            // dialog open.
                            if (chilCommentData.equals("[]")) {

                                Log.d("ktag", "获取评论失败9");
                                add_bool = true;
                                AfacerToastUtil.showTextToas(ArticleV2Activity.this, "没有更多评论了");

                            } else {
                                Gson gson = new GsonBuilder()
                                        .setDateFormat("yyyy/MM/dd HH:mm:ss")
                                        .create();
                                addChildCommentReturnBean = gson.fromJson(chilCommentData, AddChildCommentReturnBean.class);
                                // The return bean's parent* fields describe the sender and become
                                // from*, and its child* fields describe the addressee and become
                                // to*. The timestamp is stored as text.
                                childCommentBean = new ChildCommentBean();
                                childCommentBean.setfromIconUrl(addChildCommentReturnBean.getParentIconUrl());
                                childCommentBean.setFromNickName(addChildCommentReturnBean.getParentNickName());
                                childCommentBean.setFromUserId(addChildCommentReturnBean.getParentUserId());
                                childCommentBean.setContent(addChildCommentReturnBean.getContent());
                                childCommentBean.setId(addChildCommentReturnBean.getId());
                                childCommentBean.setToIconUrl(addChildCommentReturnBean.getChildIconUrl());
                                childCommentBean.setParentId(addChildCommentReturnBean.getParentId());
                                childCommentBean.setToNickName(addChildCommentReturnBean.getChildNickName());
                                childCommentBean.setToUserId(addChildCommentReturnBean.getChildUserId());
                                childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");
                                Log.d(TAG, "kk: " + childCommentBean.toString());
                                adapter.addTheReplyData(childCommentBean, position);


                                // The group is expanded after the add so the new reply is visible
                                // even if the group had been collapsed.
                                expandableListView.expandGroup(position);

                                AfacerToastUtil.showTextToas(ArticleV2Activity.this, "回复成功", Toast.LENGTH_SHORT);
                                dialog.dismiss();
                                // The dialog is released only after a reply is added. A false
                                // flag or an exception leaves the dialog open.
                                add_bool = true;
                            }

                        } else {
                            Log.d("ktag", "获取评论失败8");
                            add_bool = true;
                            AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                        }
                    } catch (Exception e) {

                        Log.d("响应数据err13", e.toString());
                        Log.d("ktag Exception", e.toString());
                        e.printStackTrace();
                        add_bool = true;
                    }
                }

                @Override
                public void error(String response) {
                    add_bool = true;
                    Log.d("响应数据err14", response);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(ArticleV2Activity.this, "获取评论失败");
                }
            });
        } catch (Exception e) {
            Log.d("响应数据err15", "" + e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }

    }

    /**
     * Takes a raw server response. An empty string returns at once. A true flag with data other
     * than empty or the text null is read into a CommentBean with Gson and inserted at the head of
     * the list through updateHeadView_mCommentBeanInsertHead. Anything else, including parse
     * errors, is only logged.
     */
    private void refreshComment(String json) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + json);
            if (json.equals("")) {
                return;
            }
            JSONObject responseObj = new JSONObject(json);
            if (responseObj.get("flag").toString().equals("true")) {
                String questionBeanData = responseObj.get("data").toString();
                Log.d("kk", "refreshComment: " + questionBeanData);
                if (questionBeanData == null || questionBeanData.equals("") || questionBeanData.equals("null"))
                    Log.d("ktag", "获取失败");
                else {
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy/MM/dd HH:mm:ss")
                            .create();
                    CommentBean mCommentBean = gson.fromJson(questionBeanData, CommentBean.class);

                    expandableListView.updateHeadView_mCommentBeanInsertHead(mCommentBean);
                }


            } else {
                Log.d("ktag", "获取失败");
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", "" + e.toString());
            Log.d("kk", "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    //用户收藏
    public void doAaddGiveMark(int bean_id, CheckBox iv_like, TextView tv_likes_counts) {
        // Bookmark counterpart of doAaddGiveLike, called with the bookmark box and counter. It
        // sends {userId, collectionArticleId, collectionType "0"} to addCollection. Success checks
        // the box and adds one to the counter, so "0" becomes "1". Code 207 keeps the box checked,
        // and other failures or transport errors uncheck it. No EventBus event is posted for
        // bookmarks.
        Map<String, Object> entity = new HashMap<>();
        String urd = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addCollection";
        entity.put("userId", new UserInfo(this).getUser_id());
        entity.put("collectionArticleId", bean_id);
        entity.put("collectionType", "0");
        String json = new JSONObject(entity).toString();
        OkHttpUtils.postAsyncJson(urd, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.get("flag").toString().equals("true")) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                        //收藏成功 加一
                        tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()).intValue() + 1) + "");
                    } else {
                        MyLog.d("ktag", "获取失败");
                        if ("207".equals(responseObj.get("code").toString())) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));

                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
            }
        });
    }

    /**
     * Returns this activity for helpers that take an Activity, such as the status bar and
     * view-record utilities.
     */
    public Activity getActivity() {
        return ArticleV2Activity.this;
    }

    /**
     * Platform WebViewClient, separate from the smtt client installed in initView. It keeps
     * navigation inside the view, sends matching links to WebViewActivity, re-enables network
     * images when a page finishes and hides the progress bar on a load error.
     */
    private class MyWebViewClient extends android.webkit.WebViewClient {
        public MyWebViewClient() {
            super();
        }

        /**
         * From API 24 the framework calls this WebResourceRequest overload. Links containing
         * "myqcloud.com" open in WebViewActivity, and every other link loads in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String targetUrl = String.valueOf(request.getUrl());
            if (targetUrl.contains("myqcloud.com")) {
                WebViewActivity.startActivity(ArticleV2Activity.this, targetUrl);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * setBlockNetworkImage(false) lets images load once the page is done, in case the settings
         * blocked them while it was loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //网页加载完成
            view.getSettings().setBlockNetworkImage(false);
        }

        /**
         * Hides the progress bar so a failed load does not leave it on screen; the superclass
         * still handles the error.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * String overload used before API 24. Every URL, including ones with the host fragment, is
         * loaded in this same view, and true tells the framework the load was handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 在当前的webview中跳转到新的url
            return true;
        }
    }


}

/*
 * Shows an article's detail screen: the article's web page sits as the header of an expandable
 * comment list, with a like toggle and dialogs to add, reply to and delete comments. Every network
 * call runs on a worker thread. doPost sends comment requests and turns each outcome into a
 * message code for mHandler, which updates the adapter and counters on the main thread. doPosts
 * sends like requests and updates the icon through runOnUiThread. State shared across threads
 * includes the last response body in string, commentsList, the page counter setCurPage and the
 * gate flags add_bool, unlock and bool_checked.
 */
package com.vise.bledemo.activity.other;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.CommentExpandAdapter;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.GetCommentBean;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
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

/**
 * Serves as the click listener for the bottom comment button only; list, like and dialog clicks
 * use their own anonymous listeners.
 */
public class DemoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DemoActivity";
    private RecyclerView mRecyclerView;
    private LinkageRecyclerAdapter rvAdapter;
    private NestedScrollView nestedScrollView;
    /**
     * Holds the raw body of the most recent doPost response. The GET_COMMENT_FIRSTPAGE branch of
     * mHandler parses this field rather than msg.obj, so a later doPost that finishes before that
     * message is handled replaces what it reads.
     */
    private String string;
    ArticleStore_userBean_new articleStore_userBean_new;
    private String testJson = "";
    private EditText commentText;
    private Toolbar toolbar;
    private CustomDialog dialog;
    private TextView bt_comment;
    private TextView write_msg;
    private CommentExpandableListView expandableListView;
    private ProgressDialog progressDialog;
    private CommentBean commentBean;
    private  String commentContentReplylist;
    private CommentContentReplyBean commentContentReplyBean;
    /**
     * Top-level comments currently shown. It is replaced on the first page and appended to on each
     * later page. Reply and delete code indexes into it by group position, so positions must match
     * the adapter's groups.
     */
    private List<CommentContentReplyBean> commentsList;
    private ArrayList<CommentContentBean> dataList;
    private CommentExpandAdapter adapter;
    private ImageView detail_page_image;
    private ELinkageScrollLayout mElink;
    private LLinearLayout llinearLayout;
    private WebView mWebView;
    private ImageView im_likes,im_comments;
    private TextView tv_likes_counts,tv_comments_counts;
    /**
     * Page number of the last page requested. loadmoreComments raises it before asking. It is
     * lowered again when doPost returns "" or the server sends empty content, so the next pull
     * asks for the same page.
     */
    int setCurPage=1;


    private View contentViewGroup;//获取到内容view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setFitSystemWindow looks up the first child of the
        // content frame that this call creates.
        setContentView(R.layout.activity_demo);
        setStatusBarFullTransparent();
        // With a transparent status bar and fitsSystemWindows off, the content, including the
        // collapsing header image, is drawn up under the status bar.
        setFitSystemWindow(false);
        try {
            // initView is declared to throw JSONException; it is only printed here, so the screen
            // stays open with whatever views were set up before the throw.
            initView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置根布局参数
     * @param fitSystemWindow 为TRUE，表示让系统fit，则内容显示区域在状态栏下面，也就是标题栏有实体颜色。
     *                        false则为沉浸式，内容显示到顶部，则标题栏为透明，由这个标题栏的底部继续往上的区域都显示到内容。
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Caches the root view of activity_demo the first time through; calling this before
        // setContentView would find no child and fail on the next line.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    protected void setStatusBarFullTransparent() {
        // API 21 and later use a fully transparent status bar colour; API 19 and 20 fall back to
        // the translucent flag; older versions change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the content extend behind the status bar, and LAYOUT_STABLE
            // keeps the reported insets constant while the bar's visibility changes.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    private void initView() throws JSONException {
        nestedScrollView = findViewById(R.id.nestedScrollView);

        Intent intent_bundle=getIntent();
        // The caller passes the article as a Serializable extra named "object". When it is absent
        // an empty bean stands in, so the getters used below still have an object to call.
        articleStore_userBean_new = (ArticleStore_userBean_new)intent_bundle.getSerializableExtra("object");

        if (articleStore_userBean_new==null){
            articleStore_userBean_new = new ArticleStore_userBean_new();
        }

        Log.d("ktag","a.getPic_url():"+articleStore_userBean_new.getUrl());

        toolbar =findViewById(R.id.toolbar);

        detail_page_image = findViewById(R.id.detail_page_image);

        // Glide loads the article's picture into the collapsing header image, independently of the
        // web page below.
        Glide.with(this)
                .load(articleStore_userBean_new.getPic_url())
                .into(detail_page_image);

        expandableListView = findViewById(R.id.detail_page_lv_comment);


        // The WebView is built in code with AbsListView layout params because it becomes a header
        // row of the list, and list rows need list layout params.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        WebView webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams); // 设置WebView的参数

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());//防止跳出默认浏览器
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // With LOAD_CACHE_ELSE_NETWORK a cached copy is shown even when stale; the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存
        webSettings.setDomStorageEnabled(true);               // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);    //开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);    //开启 Application Caches 功能


        // Articles whose type is "表单" get the current user's id appended as the afaceruseid
        // parameter, joined with '&'; other types load their URL unchanged.
        if (articleStore_userBean_new.getType()!=null&&articleStore_userBean_new.getType().equals("表单")){
            webView.loadUrl(articleStore_userBean_new.getUrl()+"&afaceruseid="+new UserInfo(getApplicationContext()).getUser_id());//设置需要解析的url
        }else {
            webView.loadUrl(articleStore_userBean_new.getUrl());//设置需要解析的url
        }
        // The header is attached here, before initExpandableListView gives the list its adapter
        // from the handler once comments arrive.
        expandableListView.addHeaderView(webView);

        bt_comment= findViewById(R.id.detail_page_do_comment);

        bt_comment.setOnClickListener(this);


        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow shown here is handled in onOptionsItemSelected, which simply finishes the
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // A single space keeps the collapsing toolbar's title visually blank while still being a
        // non-empty title.
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setBackgroundColor(getColor(R.color.white));

        // The first comment page is fetched on a worker thread because doPost blocks on an OkHttp
        // execute call; its result reaches the UI through mHandler.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                loadComments();
            }
        });
        thread.start();

        im_likes=findViewById(R.id.im_likes);
        tv_likes_counts=findViewById(R.id.tv_likes_counts);
        im_comments=findViewById(R.id.im_comments);
        tv_comments_counts=findViewById(R.id.tv_comments_counts);

        // An empty zan_user_id means the current user has not liked the article; any other value
        // shows the filled icon. This sets the initial bool_checked that the like click relies on.
        if (articleStore_userBean_new.getZan_user_id().equals("")) {
            Glide.with(this)
                    .load(R.mipmap.like_before)
                    .into(im_likes);
            bool_checked=false;
        }else {
            Glide.with(this)
                    .load(R.mipmap.like_after)
                    .into(im_likes);
            bool_checked=true;
        }

        // The counters are written as plain integers because later code parses them back with
        // Integer.valueOf before adding or subtracting one.
        tv_likes_counts.setText(""+articleStore_userBean_new.getStars());

        tv_comments_counts.setText(""+articleStore_userBean_new.getComments_counts());



        // Each tap starts a worker thread. Only one like request runs at a time: while unlock is
        // false, taps do nothing, and doPosts sets it back to true on every exit. bool_checked
        // chooses between "delete" (unlike) and "add" (like).
        im_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (unlock){
                            unlock=false;
                            if (bool_checked){
                                doPosts(tv_likes_counts,im_likes,"delete",""+articleStore_userBean_new.getId(),new UserInfo(getApplicationContext()).getUser_id());
                            }else {
                                doPosts(tv_likes_counts,im_likes,"add",""+articleStore_userBean_new.getId(),new UserInfo(getApplicationContext()).getUser_id());
                            }
                        }
                    }
                });
                thread.start();
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item closes the screen; every other item goes to the default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the bottom comment button is registered with this listener, so any other id
            // falls through.
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 输入框Dialog
     */
    private void showCommentDialog() {
        // Each call builds a new dialog and stores it in the dialog field, so mHandler's dismiss
        // closes the most recently opened one.
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // BottomSheetBehavior.from needs the dialog's content parent to be a bottom-sheet child.
        // measure(0, 0) gives the view's natural height, used as the peek height so the whole
        // input row is visible without dragging.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // add_bool is false while a top-level comment post is running, so repeated taps
                // send only one request; doPost sets it true again on success, failure and
                // exception.
                if (add_bool) {
                    String commentContent = commentText.getText().toString().trim();
                    // Trimmed empty input shows a toast and leaves add_bool untouched, so the user
                    // can retry at once.
                    if (!TextUtils.isEmpty(commentContent)){
                        add_bool = false;

                        Thread thread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String compose_id = getIntent().getStringExtra("compose_id");


                                // The timestamp is in whole seconds; mHandler later converts it
                                // with Integer.valueOf, so it must fit in an int.
                                long timeSeconds = System.currentTimeMillis() / 1000;


                                // The comment id is created on the client as a random UUID, so the
                                // locally inserted row carries the same id sent to the server and
                                // can later be deleted by it.
                                String commentid= ""+UUID.randomUUID();
                                String userid= new UserInfo(getApplicationContext()).getUser_id();
                                String content= commentContent;
                                String composeid= ""+articleStore_userBean_new.getId();




                                // No parent id is set, which is what makes doPost report success
                                // as ADD_COMMENT_SUCCESS (a top-level comment) rather than a
                                // reply.
                                GetCommentBean getCommentBean = new GetCommentBean();
                                getCommentBean.setCompose_id(composeid);
                                getCommentBean.setComment_id(commentid);
                                getCommentBean.setId(composeid);
                                getCommentBean.setType("add");
                                getCommentBean.setTimestamp(timeSeconds+"");
                                getCommentBean.setFrom_userid(userid);
                                getCommentBean.setContent(content);
                                getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                // This second setFrom_userid call writes the same user id again,
                                // so the value set a few lines above stands.
                                getCommentBean.setFrom_userid(new UserInfo(getApplicationContext()).getUser_id());

                                // The position arguments and the child flag matter only for delete
                                // requests; for an add they are zeros and false.
                                doPost(getCommentBean,0,0,false);
                            }
                        });
                        thread.start();
                    } else {
                        AfacerToastUtil.showTextToas(DemoActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT);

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
                    int length = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog is shown first, and the keyboard is requested only after
        // AppContent.COMMENT_DELAY_SECOND milliseconds on the main looper, so the input field is
        // attached before it is focused.
        dialog.show();
        //延迟弹出软键盘
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * 回复评论Dialog
     */
    private void showReplyDialog(final int position) {
        // Replies to the top-level comment at the given group position; position must be a valid
        // index into commentsList.
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the comment being answered.
        commentText.setHint("回复 " + commentsList.get(position).getNickname_from() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever CLicktimesUtils.isFastClick() returns false. Unlike
                // the new-comment dialog, this path does not check add_bool.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }

                ToastUtil.showMessage("评论中..");

                final String replyText = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyText)) {
                    Thread thread=new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserInfo userInfo = new UserInfo(getApplicationContext());


                            long timeSeconds = System.currentTimeMillis() / 1000;

                            // The parent id is the target comment's id, which routes success to
                            // ADD_COMMENT_REPLY_SUCCESS. parent_position travels with the bean so
                            // the handler knows which group to append to and expand.
                            GetCommentBean getCommentBean = new GetCommentBean();
                            getCommentBean.setType("add");
                            getCommentBean.setComment_id(""+ UUID.randomUUID());
                            getCommentBean.setContent(replyText);
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            // The reply is addressed to the top-level comment's author, both by
                            // user id here and by nickname below.
                            getCommentBean.setTo_userid(commentsList.get(position).getUserid_from());
                            getCommentBean.setTimestamp(timeSeconds+"");
                            getCommentBean.setParent_id(commentsList.get(position).getComment_id());
                            getCommentBean.setId(articleStore_userBean_new.getId()+"");
                            getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                            getCommentBean.setParent_position(position);
                            getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                            getCommentBean.setNickname_to(commentsList.get(position).getNickname_from());
                            Log.d("ktag","GetCommentBean aa:"+commentsList.get(position).toString()+"");
                            for (CommentContentReplyBean item :commentsList){
                                Log.d("ktag","GetCommentBean cc:"+item.toString());
                            }
                            Log.d("ktag","GetCommentBean commentsList.get(position).getComment_id():"+commentsList.get(position).getComment_id());
                            Log.d("ktag","GetCommentBean nickfrom:"+ new UserInfo(getApplicationContext()).getNickname());
                            Log.d("ktag","GetCommentBean setNickname_to:"+commentsList.get(position).getNickname_from());

                            // The returned body is not used; the outcome is delivered through
                            // mHandler.
                            String result=doPost(getCommentBean,0,0,false);
                        }
                    });
                    thread.start();
                } else {
                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);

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
                    int length = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.show();
        //延迟弹出软键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Replies to a reply shown as a child row. The parent id is still the top-level group's
     * comment id, so the new reply joins the same group. The recipient's id and nickname come from
     * the child row.
     */
    private void showReplyDialog_child(final int position,final int child_position) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        // A local final EditText is used here instead of the commentText field; the delayed
        // keyboard call below focuses this local field.
        final EditText commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the child reply, not of the group comment.
        commentText.setHint("回复 " + commentsList.get(position).getReplyCommentContentBeanList().get(child_position).getNickname_from() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }

                ToastUtil.showMessage("评论中..");

                final String replyText_ = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyText_)) {
                    Thread thread=new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserInfo userInfo = new UserInfo(getApplicationContext());

                            long timeSeconds = System.currentTimeMillis() / 1000;


                            for (CommentContentBean item :commentsList.get(position).getReplyCommentContentBeanList()){
                                Log.d("ktag","GetCommentBean cc:"+item.toString());
                            }
                            GetCommentBean getCommentBean = new GetCommentBean();
                            getCommentBean.setType("add");
                            getCommentBean.setComment_id(""+ UUID.randomUUID());
                            getCommentBean.setContent(replyText_);
                            getCommentBean.setTimestamp(timeSeconds+"");
                            Log.d("ktag","parentid:"+commentsList.get(position).getComment_id());
                            // The parent stays the group comment, so replies never nest deeper
                            // than one level under a top-level comment.
                            getCommentBean.setParent_id(commentsList.get(position).getComment_id());
                            getCommentBean.setId(articleStore_userBean_new.getId()+"");
                            getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                            getCommentBean.setNickname_from(userInfo.getNickname());
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            getCommentBean.setNickname_to(commentsList.get(position).getReplyCommentContentBeanList().get(child_position).getNickname_from());
                            getCommentBean.setTo_userid(commentsList.get(position).getReplyCommentContentBeanList().get(child_position).getUserid_from());
                            // The group position, not the child position, is passed on, because
                            // the handler appends the new reply to the end of that group.
                            getCommentBean.setParent_position(position);

                            String result=doPost(getCommentBean,0,0,false);
                        }
                    });
                    thread.start();
                } else {
                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);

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
                    int length = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.show();
        //延迟弹出软键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 初始化评论列表
     */
    private void initExpandableListView(final List<CommentContentReplyBean> commentLists) {

        // A list holding only the placeholder bean with id -1, which mHandler inserts when the
        // server has no comments, turns the footer into an invitation to post first. Otherwise it
        // offers to load more. The footer text also decides what tryLoadmore does.
        if (commentLists.size() <= 1 && commentLists.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }

        // Removes the default expand arrow; groups are expanded in code instead.
        expandableListView.setGroupIndicator(null);
        // The adapter receives the same list object passed in, which is commentsList when called
        // from mHandler.
        adapter = new CommentExpandAdapter(this, commentLists);
        expandableListView.setAdapter(adapter);

        expandableListView.setLoadMore(true);
        //上拉加载时会回调
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Only logs; actual loading is driven by tryLoadmore.
            @Override
            public void onLoadMoreData() {
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ktag", "onLoadMoreData");
                    }
                });
                thread.start();
            }

            @Override
            public void tryLoadmore() {

                Log.d("ktag", "tryLoadmore");

                // The footer text picks the action: "加载更多评论" fetches the next page on this worker
                // thread; any other text, such as the first-comment invitation, opens the comment
                // dialog.
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")){

                            loadmoreComments();
                        }else {
                            // The dialog must be created on the main thread, so it is posted to
                            // the main looper rather than built on this worker thread.
                            Handler handler= new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showCommentDialog();
                                }
                            });

                        }
                    }
                });
                thread.start();
            }
        });
        // Every group is expanded so all replies are visible without tapping.
        for (int i = 0; i < commentLists.size(); i++) {
            expandableListView.expandGroup(i);
        }

        // A tap on one's own comment offers reply or delete; a tap on anyone else's opens the
        // reply dialog directly. Returning true consumes the tap, so the list does not collapse
        // the group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);

                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentLists.get(groupPosition).getId());
                final String[] items = {"评论", "删除"};
                // Ownership is decided by comparing the comment's userid_from with the stored
                // current user id.
                if (commentLists.get(groupPosition).getUserid_from().equals(new UserInfo(getApplicationContext()).getUser_id())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(DemoActivity.this);
                    //    指定下拉列表的显示数据
                    //    设置一个下拉的列表选择项
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Index 0 is "评论" (reply) and index 1 is "删除" (delete), matching the
                            // items array.
                            if (which==0){
                                showReplyDialog(groupPosition);
                            }else {
                                Thread thread=new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UserInfo userInfo = new UserInfo(getApplicationContext());

                                        long timeSeconds = System.currentTimeMillis() / 1000;

                                        GetCommentBean getCommentBean = new GetCommentBean();
                                        // A delete request carries the group comment's own id.
                                        // Passing groupPosition with child false makes success
                                        // arrive as DELETE_COMMENT_SUCCESS, which removes that
                                        // group.
                                        getCommentBean.setType("delete");
                                        getCommentBean.setComment_id(""+ commentLists.get(groupPosition).getComment_id());
                                        getCommentBean.setFrom_userid(userInfo.getUser_id());
                                        getCommentBean.setTo_userid(commentsList.get(groupPosition).getUserid_from());
                                        getCommentBean.setTimestamp(timeSeconds+"");
                                        getCommentBean.setParent_id(commentsList.get(groupPosition).getComment_id());
                                        getCommentBean.setId(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setParent_position(groupPosition);
                                        getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                        getCommentBean.setNickname_to(commentsList.get(groupPosition).getNickname_from());
                                        Log.d("ktag","GetCommentBean aa:"+commentsList.get(groupPosition).toString()+"");
                                        for (CommentContentReplyBean item :commentsList){
                                            Log.d("ktag","GetCommentBean cc:"+item.toString());
                                        }
                                        Log.d("ktag","GetCommentBean commentsList.get(position).getComment_id():"+commentsList.get(groupPosition).getComment_id());
                                        Log.d("ktag","GetCommentBean nickfrom:"+ new UserInfo(getApplicationContext()).getNickname());
                                        Log.d("ktag","GetCommentBean setNickname_to:"+commentsList.get(groupPosition).getNickname_from());

                                        // groupPosition is passed as parent_position so the
                                        // success message can tell the handler which group to
                                        // remove.
                                        String result=doPost(getCommentBean,groupPosition,0,false);
                                    }
                                });
                                thread.start();

                            }
                        }


                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }else {
                    showReplyDialog(groupPosition);
                }

                return true;
            }
        });

        // Same choice as group clicks, applied to a reply row: the owner may reply or delete, and
        // others go straight to the reply dialog.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                final String[] items = {"评论", "删除"};
                if (commentLists.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getUserid_from().equals(new UserInfo(getApplicationContext()).getUser_id())){

                    AlertDialog.Builder builder = new AlertDialog.Builder(DemoActivity.this);
                    //    指定下拉列表的显示数据
                    //    设置一个下拉的列表选择项
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (which==0){
                                showReplyDialog_child(groupPosition,childPosition);
                            }else {
                                Thread thread=new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.d("ktag","chilepositioin:"+String.valueOf(commentLists.get(groupPosition).getReplyCommentContentBeanList().get(childPosition)));
                                        UserInfo userInfo = new UserInfo(getApplicationContext());

                                        long timeSeconds = System.currentTimeMillis() / 1000;

                                        GetCommentBean getCommentBean = new GetCommentBean();
                                        getCommentBean.setType("delete");
                                        // The id sent for deletion is the child reply's own
                                        // comment id, while the parent id below is the group's.
                                        getCommentBean.setComment_id(""+ commentLists.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getComment_id());
                                        getCommentBean.setFrom_userid(userInfo.getUser_id());
                                        getCommentBean.setTo_userid(commentsList.get(groupPosition).getUserid_from());
                                        getCommentBean.setTimestamp(timeSeconds+"");
                                        getCommentBean.setParent_id(commentsList.get(groupPosition).getComment_id());
                                        getCommentBean.setId(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setCompose_id(articleStore_userBean_new.getId()+"");
                                        getCommentBean.setParent_position(groupPosition);
                                        getCommentBean.setNickname_from(new UserInfo(getApplicationContext()).getNickname());
                                        getCommentBean.setNickname_to(commentsList.get(groupPosition).getNickname_from());
                                        Log.d("ktag","GetCommentBean aa:"+commentsList.get(groupPosition).toString()+"");
                                        for (CommentContentReplyBean item :commentsList){
                                            Log.d("ktag","GetCommentBean cc:"+item.toString());
                                        }

                                        // child is true here, so success encodes both positions as
                                        // text, for example group 2 and child 0 become "2-0".
                                        String result=doPost(getCommentBean,groupPosition,childPosition,true);
                                    }
                                });
                                thread.start();
                            }
                        }


                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }else {
                    showReplyDialog_child(groupPosition,childPosition);

                }

                // Returning false leaves the child click unconsumed.
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

    }


    /**
     * Requests page 1 with 10 comments per page. Its success is routed to GET_COMMENT_FIRSTPAGE
     * because curPage equals 1; the returned string is not needed here.
     */
    private void loadComments() {

        GetCommentBean getCommentBean = new GetCommentBean();
        getCommentBean.setType("get_");
        getCommentBean.setCompose_id(""+articleStore_userBean_new.getId());
        getCommentBean.setCurPage(1);
        getCommentBean.setPageSize(10);
        getCommentBean.setId(""+articleStore_userBean_new.getId());

        String result = doPost(getCommentBean,0,0,false);

    }

    /**
     * Requests the next page and rolls the counter back if doPost returned "" after an exception.
     * For example, with setCurPage at 1 it asks for page 2; if that request throws, the counter
     * returns to 1, so the next pull asks for page 2 again.
     */
    private void loadmoreComments() {
        setCurPage++;
        GetCommentBean getCommentBean = new GetCommentBean();
        getCommentBean.setType("get_");
        getCommentBean.setCompose_id(""+articleStore_userBean_new.getId());
        getCommentBean.setCurPage(setCurPage);
        getCommentBean.setPageSize(10);
        getCommentBean.setId(""+articleStore_userBean_new.getId());

        String result = doPost(getCommentBean,0,0,false);
        if (result.equals("")) {
            setCurPage--;
        }

    }


    /**
     * Sends one comment request as a form POST to the comment endpoint and reads a JSON reply with
     * state and content keys. It then posts a message whose code depends on the request type and
     * the outcome. Returns the body on success and "" on any exception. It blocks, so every caller
     * runs it on a worker thread.
     */
    String doPost(GetCommentBean getCommentBean,int parent_position,int child_position,boolean child){
        Log.d("ktag","doPost:getCommentBean.getCurPage() "+getCommentBean.getCurPage());
        Log.d("ktag","doPost:getCommentBean.toString() "+getCommentBean.toString());

        Response response = null;
        try {
            // A new client limited to HTTP/1.1 is built for each request.
            OkHttpClient client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType JSON = MediaType.parse("application/json,text/plain");

            Log.d("ktag","doPost"+getCommentBean.getType());
            // Every bean field is sent whether set or not; because of the +"" conversion, a getter
            // that returns null is sent as the text "null".
            FormBody formBody = new FormBody.Builder()
                    .add("type",getCommentBean.getType()+"")
                    .add("comment_id",getCommentBean.getComment_id()+"")
                    .add("compose_id",getCommentBean.getCompose_id()+"")
                    .add("compose_type",getCommentBean.getCompose_type()+"")
                    .add("content",getCommentBean.getContent()+"")
                    .add("from_userid",getCommentBean.getFrom_userid()+"")
                    .add("to_userid",getCommentBean.getTo_userid()+"")
                    .add("parent_id",getCommentBean.getParent_id()+"")
                    .add("id",getCommentBean.getId()+"")
                    .add("curPage",getCommentBean.getCurPage()+"")
                    .add("pageSize",getCommentBean.getPageSize()+"")
                    .build();

            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/CommentServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            // execute is synchronous and throws on network failure, which the outer catch turns
            // into the "" return.
            response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();




            BufferedSource responseBuffer = response.body().source();

            try {
                // Asking for Long.MAX_VALUE bytes reads until the body ends; request then returns
                // false, and the buffer holds the whole body.
                responseBuffer.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }


            Buffer buf = responseBuffer.buffer();

            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // The charset from the response's Content-Type is used when given; otherwise
                    // the UTF-8 default stays.
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the original buffer unconsumed.
            String responseBodyString = buf.clone().readString(UTF8);
            // The body is stored in the shared field both for the first-page handler and as this
            // method's return value.
            string = responseBodyString;


            GetFormParamUtils.getFormBodyParams(formBody,responseBodyString,request.url().toString());

            Log.d("ktag", "result:" + responseBodyString);

            // org.json throws when the body is not a JSON object or lacks the state or content
            // key; the outer catch then returns "".
            JSONObject jsonObject = new JSONObject(responseBodyString);

            //解析Json中的参数
            String state = jsonObject.get("state").toString();
            String content = jsonObject.get("content").toString();


            Message msg = new Message();



            // On success: get_ page 1 sends the raw body as GET_COMMENT_FIRSTPAGE and later pages
            // send it as GET_COMMENT_ADD; add sends the request bean as a comment or reply message
            // depending on the parent id; delete sends the positions. Any other type sends
            // nothing.
            if (state.equals("success")){

                switch (getCommentBean.getType()){
                    case "get_":
                        //评论加载成功
                        if (getCommentBean.getCurPage()==1){

                            msg.obj=responseBodyString;
                            msg.what=GET_COMMENT_FIRSTPAGE;
                            mHandler.sendMessage(msg);
                        }else {
                            msg.obj=responseBodyString;
                            msg.what=GET_COMMENT_ADD;
                            mHandler.sendMessage(msg);
                        }

                        break;
                    case "add":
                        // An empty or null parent id marks a top-level comment; anything else is a
                        // reply.
                        if (getCommentBean.getParent_id()==null||getCommentBean.getParent_id().equals("")){
                            //评论
                            Log.d("ktag","评论");
                            msg.obj=getCommentBean;
                            msg.what=ADD_COMMENT_SUCCESS;
                            mHandler.sendMessage(msg);

                        }else {
                            //子评论
                            Log.d("ktag","add 子评论");
                            msg.obj=getCommentBean;
                            msg.what=ADD_COMMENT_REPLY_SUCCESS;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case "delete":
                        if (child==false){
                            msg.obj=parent_position;
                            msg.what=DELETE_COMMENT_SUCCESS;
                            mHandler.sendMessage(msg);

                        }else {
                            // Group and child positions are joined with '-' because Message.obj
                            // carries one object; DELETE_COMMENT_CHILD_SUCCESS splits them again.
                            msg.obj=parent_position+"-"+child_position;
                            msg.what=DELETE_COMMENT_CHILD_SUCCESS;
                            mHandler.sendMessage(msg);
                        }
                        break;
                }
            }else {
                // Non-success states send a SHOW_TOAST message whose text names the failed action
                // (load, add or delete).
                switch (getCommentBean.getType()){
                    case "get_":
                        msg.obj="加载评论失败";
                        msg.what=SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                    case "add":
                        msg.obj="添加评论失败";
                        msg.what=SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                    case "delete":
                        msg.obj="删除评论失败";
                        msg.what=SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                }
            }
        }catch (Exception e){
            // Any exception, from the network or from JSON parsing, resets add_bool and returns
            // "", the value loadmoreComments checks to roll back its page counter.
            MyLog.e("dolfa"," doPost e:"+e.toString());
            e.printStackTrace();
            add_bool = true;
            return "";
        } finally {
            // The response is closed on every path, including after exceptions, so its connection
            // is released.
            if (response != null) {
                response.close();
            }
        }

        // Success and non-success server states both end here, so add_bool is reopened whatever
        // the server said.
        add_bool = true;
        return string;
    }

    /**
     * 分段打印长日志
     */
    public static void i(String tag, String msg) {
        // Splits long messages into chunks of 2001 minus the tag length, so each logcat line stays
        // within its size limit. With tag "dolfa" (5 characters) each chunk is 1996 characters,
        // and a 5000-character message logs as 1996, 1996 and 1008. An empty message logs once,
        // empty.
        int maxLogSize = 2001-tag.length();
        while (msg.length() > maxLogSize) {
            Log.i(tag, msg.substring(0, maxLogSize));
            msg = msg.substring(maxLogSize);
        }
        Log.i(tag, msg);
    }



    /**
     * Message codes for mHandler; each outcome in doPost maps to exactly one of these values.
     */
    private static final int GET_COMMENT_FIRSTPAGE=1;
    private static final int GET_COMMENT_ADD=2;
    private static final int SHOW_TOAST=3;
    private static final int ADD_COMMENT_SUCCESS=4;
    private static final int ADD_COMMENT_REPLY_SUCCESS=5;
    private static final int DELETE_COMMENT_SUCCESS=6;
    private static final int DELETE_COMMENT_CHILD_SUCCESS=7;

    /**
     * Created during activity construction on the main thread, so this Handler is bound to the
     * main looper. handleMessage therefore runs where views and the adapter may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // This Gson instance, with its date format, is used only by the GET_COMMENT_ADD branch
            // to turn each JSON element into a bean.
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();

            switch (msg.what){
                case GET_COMMENT_FIRSTPAGE:
                    try {
                        // The list is replaced rather than cleared, so a later
                        // initExpandableListView builds a new adapter over the new list.
                        commentsList = new ArrayList<>();
                        // Parses the shared string field, the body doPost stored last, not
                        // msg.obj.
                        JSONObject jsonObject = new JSONObject(string);

                        //解析Json中的参数
                        String state = jsonObject.get("state").toString();
                        String content = jsonObject.get("content").toString();

                        i("dolfa","dolfaresult"+jsonObject.toString());

                        Log.d(TAG, "handleMessage: content:"+content);
                        // Empty content means no comments yet. A placeholder with id -1 and
                        // comment_id "-1" is inserted so the list has a group and
                        // initExpandableListView shows the first-comment invitation. return leaves
                        // handleMessage at once.
                        if (content.equals("")){
                            Log.d(TAG, "handleMessage: 1content:"+content);
                            // 防止报空指针异常
                            CommentContentReplyBean commentContentReplyBean=new CommentContentReplyBean();
                            commentContentReplyBean.setComment_id("-1");
                            commentContentReplyBean.setId(-1);
                            commentsList.add(commentContentReplyBean);
                            initExpandableListView(commentsList);
                            return;
                        }
                        if (state!=null&&state.equals("success")) {
                            Log.d(TAG, "handleMessage: 2content:"+content);

                            // fastjson maps the content array directly onto the bean class,
                            // replacing commentsList.
                            commentsList = JSONArray.parseArray(content, CommentContentReplyBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());
                            initExpandableListView(commentsList);
                        }


                    } catch (Exception e) {
                        Log.d(TAG, "commentBeanList.tostring handleMessage: "+e.toString());

                        e.printStackTrace();
                        // When parsing fails before any adapter exists, one is still attached over
                        // the current list.
                        if (adapter == null) {
                            adapter = new CommentExpandAdapter(DemoActivity.this, commentsList);
                            expandableListView.setAdapter(adapter);
                        }
                    }


                    break;
                case GET_COMMENT_ADD:

                    Log.d("ktag","GET_COMMENT_ADD"+msg.obj.toString());
                    CommentContentReplyBean comment_ = new CommentContentReplyBean();
                    try {
                        // Later pages arrive with the body in msg.obj, which this branch parses.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());

                        Log.d("ktag","loadmorecontent:result"+jsonObject);
                        //解析Json中的参数
                        String state = jsonObject.get("state").toString();
                        String content = jsonObject.get("content").toString();


                        // An empty page shows "没有更多了" (no more) and lowers the counter. For
                        // example, if page 3 comes back empty, setCurPage returns to 2 and the
                        // next pull asks for page 3 again. break leaves this case.
                        if (content.equals("")){
                            AfacerToastUtil.showTextToas(getBaseContext(),"没有更多了");
                            setCurPage--;
                            break;
                        }

                        JsonArray jsonContent=null;

                        if (state.equals("success")){
                            Log.d("ktag","loadmorecontent:"+content);
                            // Gson's JsonParser turns content into an array whose elements are
                            // appended one by one below.
                            jsonContent = new JsonParser().parse(content).getAsJsonArray();
                        }

                        for (JsonElement item : jsonContent){
                            CommentContentReplyBean commentContentReplyBean = gson.fromJson(item, CommentContentReplyBean.class);
                            commentsList.add(commentContentReplyBean);
                        }

                        // A new adapter is built over the whole grown list and attached, so the
                        // list rebuilds from the start rather than only adding rows.
                        adapter = new CommentExpandAdapter(DemoActivity.this, commentsList);
                        expandableListView.setAdapter(adapter);

                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case SHOW_TOAST:

                    break;
                case ADD_COMMENT_SUCCESS:

                    // Closes the dialog the new comment was typed in; the dialog field points to
                    // the most recently opened one.
                    dialog.dismiss();



                    UserInfo userInfo = new UserInfo(getApplicationContext());

                    GetCommentBean getCommentBean = (GetCommentBean) msg.obj;

                    // The new row is built from the request just sent plus the stored user
                    // profile; the server's copy is not fetched again. Its comment id is the UUID
                    // created before sending.
                    CommentContentReplyBean commentContentReplyBean= new CommentContentReplyBean();




                    commentContentReplyBean.setNickname_from(userInfo.getNickname());
                    commentContentReplyBean.setContent(getCommentBean.getContent());
                    // The seconds timestamp string is parsed back to an int for the bean.
                    commentContentReplyBean.setTimestamp(Integer.valueOf(getCommentBean.getTimestamp()));
                    commentContentReplyBean.setIcon_url_from(userInfo.getIcon_url());

                    commentContentReplyBean.setComment_id(getCommentBean.getComment_id());
                    commentContentReplyBean.setUserid_from(getCommentBean.getFrom_userid());

                    adapter.addTheCommentData(commentContentReplyBean);

                    AfacerToastUtil.showTextToas(DemoActivity.this, "评论成功", Toast.LENGTH_SHORT);



                    // The comment counter is parsed and raised by one, for example "12" becomes
                    // "13".
                    int like_count_=Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag","add tv_like_count:"+like_count_);
                    tv_comments_counts.setText(""+(like_count_+1));


                    // Waits 200 ms so the new row is laid out before the scroll view moves to the
                    // bottom.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            scrollMyListViewToBottom();
                        }
                    }, 200);


                    break;
                case ADD_COMMENT_REPLY_SUCCESS:
                    Log.d("ktag","子评论添加成功");

                    final UserInfo userInfo_ = new UserInfo(getApplicationContext());

                    final GetCommentBean getCommentBean_ = (GetCommentBean) msg.obj;

                    // Replies are stored as CommentContentBean children of a group, filled from
                    // the request that was sent.
                    final CommentContentBean commentContentBean_= new CommentContentBean();

                    Log.d("ktag"," getCommentBean_.toString()"+getCommentBean_.toString());

                    commentContentBean_.setNickname_from(userInfo_.getNickname());
                    commentContentBean_.setNickname_to(getCommentBean_.getNickname_to());
                    commentContentBean_.setContent(getCommentBean_.getContent());
                    commentContentBean_.setUserid_from(getCommentBean_.getFrom_userid());
                    commentContentBean_.setUserid_to(getCommentBean_.getTo_userid());
                    commentContentBean_.setTimestamp(Integer.valueOf(getCommentBean_.getTimestamp()));


                    // Appends the reply to the group recorded in the request, then expands that
                    // group so the reply is visible; the comment counter is not changed for
                    // replies.
                    adapter.addTheReplyData(commentContentBean_,getCommentBean_.getParent_position());

                    expandableListView.expandGroup(getCommentBean_.getParent_position());

                    AfacerToastUtil.showTextToas(DemoActivity.this, "回复成功", Toast.LENGTH_SHORT);



                    dialog.dismiss();
                    break;
                case DELETE_COMMENT_SUCCESS:
                    // Only top-level deletes lower the counter, for example "13" becomes "12";
                    // child deletes leave it as is.
                    int like_count=Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag","add tv_like_count:"+like_count);
                    tv_comments_counts.setText(""+(like_count-1));

                    // msg.obj is the boxed group position, converted through its string form back
                    // to an int.
                    adapter.deleteTheCommentData(Integer.valueOf(msg.obj.toString()));
                    break;
                case DELETE_COMMENT_CHILD_SUCCESS:
                    // Splits the "group-child" text from doPost, for example "2-0" gives group 2
                    // and child 0.
                    int num=Integer.valueOf(msg.obj.toString().split("-")[0]);
                    int child=Integer.valueOf(msg.obj.toString().split("-")[1]);
                    adapter.deleteTheCommentChildData(num,child);
                    break;
                default:

                    break;
            }

        }

    };


    /**
     * 讲listview定位滚动到底部，激活ScrollView的fullScroll方法
     */
    private void scrollMyListViewToBottom() {
        Log.d("ktag","scrollMyListViewToBottom nestedScrollView.getHeight():"+nestedScrollView.getHeight());
        Log.d("ktag","scrollMyListViewToBottom expandableListView.getMeasuredHeight():"+expandableListView.getMeasuredHeight());
        // Posting defers fullScroll until after pending layout, so the scroll range already
        // includes newly added rows.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // 选择listview数据集的底部
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Whether the current user's like is shown as set; doPosts flips it on its worker thread after
     * the server confirms.
     */
    private boolean bool_checked=false;
    /**
     * True when no like request is running; the like click clears it and doPosts sets it back on
     * every exit.
     */
    private boolean unlock=true;

    /**
     * Keeps links inside the header WebView: each navigation is loaded in place and true stops the
     * system from opening another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress dialog is created only when none exists, so redirects and repeated page
            // starts do not stack dialogs. The WebView stays disabled until the page finishes.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(DemoActivity.this);
                progressDialog.setMessage("数据加载中，请稍后...");
                progressDialog.show();
                view.setEnabled(false);// 加载网页时禁用WebView
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissing and clearing the field lets the next page start show a fresh dialog, and
            // re-enables the WebView.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                view.setEnabled(true);
            }
        }
    }

    /**
     * True when a new top-level comment may be sent; the send button clears it and doPost sets it
     * back on every exit.
     */
    private boolean add_bool=true;

    /**
     * Replaces only the field; the reply dialogs and the handler read commentsList by position
     * afterwards.
     */
    public void setCommentBeanList(List<CommentContentReplyBean> commentBeanList) {
        this.commentsList = commentBeanList;
    }



    /**
     * Sends a like ("add") or unlike ("delete") for the article to the like endpoint as a form
     * POST. On a success state it flips bool_checked, then swaps the icon and adjusts the counter
     * on the UI thread. It blocks, so it is called from a worker thread.
     */
    void doPosts(TextView tv_like,ImageView like_image,String type,String compose_id,String user_id) {

        Response response = null;
        try {

            OkHttpClient client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType JSON = MediaType.parse("application/json,text/plain");


            FormBody formBody = new FormBody.Builder()
                    .add("type",type)
                    .add("compose_id",compose_id)
                    .add("user_id",user_id)
                    .build();

            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/ZanServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();




            BufferedSource responseBuffer = response.body().source();

            try {
                responseBuffer.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }


            Buffer buf = responseBuffer.buffer();

            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            String responseBodyString = buf.clone().readString(UTF8);


            GetFormParamUtils.getFormBodyParams(formBody,responseBodyString,request.url().toString());

            Log.d("ktag", "like returnL:" + responseBodyString);

            JSONObject jsonObject = new JSONObject(responseBodyString);

            //解析Json中的参数
            String state = jsonObject.get("state").toString();

            if (state.equals("success")){
                if (type.equals("add")){
                    //点赞
                    bool_checked=true;
                    // The view updates run on the UI thread because this method runs on the worker
                    // thread started by the like click.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(DemoActivity.this)
                                    .load(R.mipmap.like_after)
                                    .into(like_image);
                            int like_count=Integer.valueOf(tv_like.getText().toString());
                            Log.d("ktag","add tv_like_count:"+like_count);
                            tv_like.setText(""+(like_count+1));
                        }
                    });
                }else {
                    //取消点赞
                    bool_checked=false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(DemoActivity.this)
                                    .load(R.mipmap.like_before)
                                    .into(like_image);
                            int like_count=Integer.valueOf(tv_like.getText().toString());
                            Log.d("ktag","tv_like_count:"+like_count);
                            // Unliking never takes the count below zero: "0" stays "0", while "5"
                            // becomes "4".
                            if (like_count>0){
                                tv_like.setText(""+(like_count-1));
                            }
                        }


                    });
                }

            }
            // Reached for both success and non-success states, so a refused like still lets the
            // next tap through.
            unlock=true;

        }
        catch (Exception e){
            unlock=true;
            e.printStackTrace();

            Log.d("ktag", "网络异常，点赞失败 exception:" + e.toString());


            // The failure toast is posted to the main looper after 100 ms because this catch runs
            // on the worker thread.
            Handler handler= new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(DemoActivity.this, "网络异常，点赞失败");
                }
            }, 100);
        }
        finally {
            // The response is closed on every path, so its connection is released even after a
            // parse failure.
            if (response != null) {
                response.close();
            }
        }
    }


}

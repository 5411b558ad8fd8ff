/*
 * Shows one article passed in the launching Intent: a header image, the article page in a WebView
 * placed as the header of an expandable comment list, and like and collect toggles with counters.
 * onCreate reads the ArticleBeanV2 extra in initView, then initComment fetches the first page of
 * top-level comments. Only that request's success callback calls initExpandableListView, which
 * creates the adapter used by the later add, delete and load-more callbacks. Each server call
 * posts a JSON map built from the stored user id and the article id, and branches on the reply's
 * "flag" field. The add_bool flag and each checkbox's clickability keep a second request from
 * starting while one is pending, and setCurPage tracks the comment page.
 */
package com.vise.bledemo.activity.community;

import android.annotation.SuppressLint;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.gson.JsonIOException;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.comment.CommentExpandFroArticleV2Adapter;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the comment button; the toolbar, checkboxes and list
 * rows use their own anonymous listeners.
 */
public class ArtivcleV2Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reply of the last successful addComment call, parsed with Gson; replaced on every success
     * callback.
     */
    private AddCommentReturnBean addCommentReturnBean;
    /**
     * Reply of the last successful addChildComment call; it is reset to an empty bean before each
     * parse.
     */
    private AddChildCommentReturnBean addChildCommentReturnBean;
    /**
     * Top-level comment built from the addComment reply and handed to the adapter; it is rebuilt
     * for each new comment.
     */
    private CommentBean commentBean;
    /**
     * Reply row built from the addChildComment reply and inserted under its parent group.
     */
    private ChildCommentBean childCommentBean;
    /**
     * Created only in initExpandableListView, so it stays null until the first comment page
     * arrives with flag true; the add, delete and load-more callbacks all call through it.
     */
    private CommentExpandFroArticleV2Adapter adapter;
    private TextView bt_comment;
    /**
     * Root of the inflated layout, looked up lazily by setFitSystemWindow and cached for later
     * calls.
     */
    private View contentViewGroup;
    private static final String TAG = "devMainActivity";
    /**
     * Page address from the "article_addr" extra; initView loads it into the header WebView.
     */
    private String article_addr;
    private static final int GET_COMMENT_FIRSTPAGE = 1;
    private RecyclerView mRecyclerView;
    private static final int ADD_COMMENT_SUCCESS = 4;
    private static final int GET_COMMENT_ADD = 2;
    private static final int DELETE_COMMENT_SUCCESS = 6;
    private static final int DELETE_COMMENT_CHILD_SUCCESS = 7;
    private static final int ADD_COMMENT_REPLY_SUCCESS = 5;
    private WebView mWebView;
    private TextView write_msg;
    private static final int SHOW_TOAST = 3;
    private LinkageRecyclerAdapter rvAdapter;

    /**
     * Set by MyWebViewClient when a page starts and cleared when it finishes, so at most one
     * loading dialog exists at a time.
     */
    private ProgressDialog progressDialog;

    private NestedScrollView nestedScrollView;

    private ELinkageScrollLayout mElink;

    private String string;
    private ImageView detail_page_image;
    private CommentExpandableListView expandableListView;
    private LLinearLayout llinearLayout;
    private Toolbar toolbar;
    private ImageView im_likes;
    private TextView tv_likes_counts;
    private ImageView im_comments;
    private TextView tv_comments_counts;
    private CheckBox iv_like;
    private CheckBox cb_mark;
    private TextView tv_mark_counts;
    private ArrayList<CommentContentBean> dataList;
    private String testJson = "";
    private CommentContentReplyBean commentContentReplyBean;
    private List<CommentBean> commentsList;
    private String commentContentReplylist; //评论下面的回复评论
    /**
     * Page number of the last requested comment page. initComment resets it to 1 and
     * loadmoreComments increments it before each request, so the first load-more asks for page 2,
     * the next for page 3.
     */
    int setCurPage = 1;
    /**
     * Mirrors the initial like state used to pick the im_likes icon: false for getIsMineGiveLike
     * 0, true for any other value.
     */
    private boolean bool_checked=false;

    //防止快速点击
    private boolean unlock=true;

    //用于限制快速评论
    private boolean add_bool=true;
    /**
     * Article shown by this screen, read from the "object" extra in initView. onCreate,
     * initComment and every request builder read its id, so initView must run before any of them.
     */
    ArticleBeanV2  mArticleStore_userBean_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before the status-bar helpers, because setFitSystemWindow
        // finds the inflated root under android.R.id.content.
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        setContentView(R.layout.activity_artivcle_v2);
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // Both calls share one try, so a JSONException thrown in initView skips initComment; the
        // error is only printed and onCreate carries on.
        try {
            initView();
            initComment();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SetStatusBarUtils.init(getActivity(), R.color.white, true, false);
        ViewRecordUtils viewRecordUtils = new ViewRecordUtils();
        // Records a view of this article, passing the id as a string and 0 as the third argument;
        // it reads the bean, so it relies on initView having read the "object" extra.
        viewRecordUtils.viewRecord(getActivity(),mArticleStore_userBean_new.getArticleId() + "", 0);

    }


//  设置内容布局是否适应系统窗口
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // The first child of android.R.id.content is the root inflated by setContentView; before
        // that call it does not exist.
        if (this.contentViewGroup == null) {
            this.contentViewGroup = (((ViewGroup) this.findViewById(android.R.id.content))).getChildAt(0);
        }
        // onCreate passes false, so the content is laid out under the status bar that
        // setStatusBarFullTransparent makes transparent.
        this.contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    protected void setStatusBarFullTransparent() {
        // On API 21 and later the translucent flag is cleared, the layout is asked to extend under
        // the status bar, and the bar is painted transparent; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


//   UI初始化



    private void initView() throws JSONException {
        // Binds every view of the screen and fills it from the article bean and the two Intent
        // extras. Each branch below dereferences the bean, so the "object" extra must be present.
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // The extra is a Serializable ArticleBeanV2, cast directly; any other type would throw
        // here.
        mArticleStore_userBean_new = (ArticleBeanV2) getIntent().getSerializableExtra("object");
        article_addr=getIntent().getStringExtra("article_addr");



        iv_like=findViewById(R.id.iv_like);
        // Only a value of 1 checks the like box; every other value leaves it unchecked.
        if (mArticleStore_userBean_new.getIsMineGiveLike()==1){
            iv_like.setChecked(true);
        }else {
            iv_like.setChecked(false);
        }



        // A CheckBox toggles its checked state before onClick runs, so isChecked already holds the
        // state the user asked for. For example, tapping an unchecked box makes it checked, and
        // doAaddGiveLike is sent.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iv_like.isClickable()){
                    // Clickability works as an in-flight guard: it is cleared here and set back by
                    // the request callback, so a second tap cannot send another like request
                    // before the reply arrives.
                    iv_like.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (iv_like.isChecked()){
                        Log.d(TAG, "onClick: 2");
                        // Passes the checkbox and counter so the callback can confirm, roll back
                        // and recount them.
                        doAaddGiveLike(mArticleStore_userBean_new.getArticleId(),iv_like,tv_likes_counts);
                    }else{
                        Log.d(TAG, "onClick: 3");
                        // Unchecking sends the cancel request; its callback restores the checked
                        // state if the server refuses.
                        doCancelGiveLike(mArticleStore_userBean_new.getArticleId(),iv_like,tv_likes_counts);
                    }
                }
            }
        });


        // Collect toggle and its counter use the same request pattern as the like toggle, through
        // doAaddGiveMark and doCancelMark.
        cb_mark=findViewById(R.id.cb_mark);
        tv_mark_counts=findViewById(R.id.tv_mark_counts);
        // Only a value of 1 for getIsCollection starts the collect box checked.
        if (mArticleStore_userBean_new.getIsCollection()==1){
            cb_mark.setChecked(true);
        }else{
            cb_mark.setChecked(false);
        }

        //隐藏收藏数量
        tv_mark_counts.setText("0");
        // The counter stays hidden, but the collect callbacks still parse and rewrite its text as
        // an integer, which is why it is seeded with "0".
        tv_mark_counts.setVisibility(View.GONE);

        // Same toggle-first logic as the like box: checked after the tap means add to the
        // collection, unchecked means cancel.
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_mark.isClickable()){
                    cb_mark.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (cb_mark.isChecked()){
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveMark(mArticleStore_userBean_new.getArticleId(),cb_mark,tv_mark_counts);
                    }else{
                        Log.d(TAG, "onClick: 3");
                        doCancelMark(mArticleStore_userBean_new.getArticleId(),cb_mark,tv_mark_counts);
                    }
                }
            }

        });
        //      Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //      图片
        detail_page_image = (ImageView) findViewById(R.id.detail_page_image);

//        文章类型为11时隐藏图片
        Log.d(TAG, "initView: "+mArticleStore_userBean_new.getArticleType());
        // Type 11 hides the header image; Glide below still loads the picture into the hidden
        // view.
        if(mArticleStore_userBean_new.getArticleType()==11){
            detail_page_image.setVisibility(View.GONE);
        }

        // Glide loads getPicUrl into the header image asynchronously and keeps the request tied to
        // this activity.
        Glide.with(this).load(mArticleStore_userBean_new.getPicUrl()).into(detail_page_image);
        //        评论列表
        expandableListView = (CommentExpandableListView) findViewById(R.id.detail_page_lv_comment);

        // Header views of a list take AbsListView layout params; the page fills the list's width
        // and wraps its own height.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Built in code rather than in the layout so it can be inserted as the list header and
        // scroll together with the comments.
        WebView webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        // MyWebViewClient keeps every link inside this WebView and shows the loading dialog; the
        // plain WebChromeClient gives the page default dialog and progress handling.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // 优先使用缓存

        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DOM存储
        settings.setDomStorageEnabled(true);
        // DOM storage and the database API are enabled together so pages that keep data in the
        // browser storage still work inside the app.
        settings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // Appending "" turns the address into a String before loading; the page then loads
        // asynchronously while the rest of initView runs.
        webView.loadUrl(article_addr+"");
        // The header is added here, before initExpandableListView sets the adapter, which older
        // ListView versions require.
        expandableListView.addHeaderView(webView);
        // Taps on the comment button go to this activity's onClick, which opens the top-level
        // comment dialog.
        bt_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(this);
//返回按钮的写入
        setSupportActionBar(toolbar);
        // Shows the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home and
        // finish the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        CollapsingToolbarLayout collapsingToolbarLayout =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");
        collapsingToolbarLayout.setBackgroundColor(getColor(R.color.white));

//        显示图标和标题的位置
        im_likes = (ImageView) findViewById(R.id.im_likes);
        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);

        im_comments = (ImageView) findViewById(R.id.im_comments);
        tv_comments_counts = (TextView) findViewById(R.id.tv_comments_counts);



        // Unlike the checkbox test, which needs exactly 1, this branch treats every value other
        // than 0 as liked when choosing the icon.
        if (mArticleStore_userBean_new.getIsMineGiveLike()==0){
            Glide.with(this).load(R.mipmap.like_before) .into(im_likes);
            bool_checked=false;
        }else{
            Glide.with(this).load(R.mipmap.like_after).into(im_likes);
            bool_checked=true;
        }
        // The counters are seeded as plain integers because the like and delete callbacks later
        // parse them back with Integer.valueOf.
        tv_likes_counts.setText(mArticleStore_userBean_new.getGiveLikeNum() + "");
        tv_comments_counts.setText(mArticleStore_userBean_new.getCommentNum() + "");

//        点赞事件
        im_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new Thread(new Runnable() {
                    @Override
                    public void run() {
//                        防止连续点赞
                        if(unlock){
                            unlock=false;
                            if (bool_checked == true) {
                            } else {

                            }

                        }


                    }
                }).start();

            }
        });

    }

    //添加点赞
    public void doAaddGiveLike(int article_id, CheckBox iv_like,TextView tv_likes_counts){

        // Posts userId, typeId (the article id) and type as the string "0" to /addGiveLike. The
        // same method serves any checkbox and counter pair passed in; the view params shadow the
        // fields of the same name.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("typeId", article_id);
        map.put("type", "0");
        String json = new JSONObject(map).toString();

        // The URL is host plus module name plus the endpoint path, the same pattern every request
        // in this class uses.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.e("响应数据doAaddGiveLike", response);
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response);
                    // Comparing the string form accepts both a boolean true and the string "true";
                    // a missing "flag" throws and is caught below.
                    if (jsonObject.get("flag").toString().equals("true")) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.blue_));
                        // Raises the visible count by one, e.g. "12" becomes "13"; a non-numeric
                        // text throws and lands in the catch below.
                        tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString())+1+"");
                    } else {
                        MyLog.d("dev", "获取失败");
                        // With code "207" the box stays checked and blue but the count is not
                        // raised; any other code unchecks it and restores the inactive colour.
                        if("207".equals(jsonObject.get("code").toString())){
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(getColor(R.color.blue_));
                        }else{
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                        }


                    }
                }catch (Exception e){
                    // Any exception in the success path is only logged; if it comes before
                    // setClickable(true), the box keeps clickable false.
                    Log.d(TAG, "success: exception"+e.toString());
                }

            }

            // On a transport error the box is re-enabled and reset to unchecked, undoing the check
            // made by the tap.
            @Override
            public void error(String response) {
                Log.e("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });

    }


    //取消收藏
    public void doCancelMark(int article_id, CheckBox iv_like,TextView tv_likes_counts){
        // Posts userId, collectionArticleId and collectionType "0" to /cancelCollection. Success
        // unchecks the box and lowers the count; a refusal with code "206" also unchecks it, any
        // other refusal or a transport error puts the check back.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("collectionArticleId", article_id);
        map.put("collectionType", "0");
        String json = new JSONObject(map).toString();
        String str_hallMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelCollection";

        // Parse errors in this success callback are not caught here; they leave success as
        // JSONException.
        OkHttpUtils.postAsyncJson(str_hallMessage, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("响应数据", response);
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    // The count never goes below zero: "0" stays "0", while "3" becomes "2".
                    if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0) {
                        return;
                    } else {
                        tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString()) - 1 + "");
                    }
                } else {
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(getColor(R.color.blue_));
                    MyLog.d("dev", "获取失败");
                    // Code "206" is handled like a success for the box state but leaves the count
                    // unchanged.
                    if("206".equals(jsonObject.get("code").toString())){
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    }else{
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.blue_));
                    }
                }
            }

            // A transport error restores the checked state, since the item is still in the
            // collection as far as the app knows.
            @Override
            public void error(String response) {
                Log.e("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(getColor(R.color.blue_));
            }
        });
    }

//    取消点赞
    public void doCancelGiveLike(int article_id, CheckBox iv_like,TextView tv_likes_counts){
        // Same flow as doCancelMark against /cancelGiveLike, with typeId for the article and type
        // sent as the number 0 rather than the string used by doAaddGiveLike.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("typeId", article_id);
        map.put("type", 0);
        String json = new JSONObject(map).toString();
        String str_hallMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike";

        // Parse errors propagate out of success as JSONException, as in doCancelMark.
        OkHttpUtils.postAsyncJson(str_hallMessage, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("响应数据", response);
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    // Floors the like count at zero; e.g. "1" becomes "0" and a further cancel
                    // leaves "0".
                    if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0) {
                        return;
                    } else {
                        tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString()) - 1 + "");
                    }
                } else {
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(getColor(R.color.blue_));
                    MyLog.d("dev", "获取失败");
                    // Code "206" unchecks the box without changing the count; other failure codes
                    // restore the checked state.
                    if("206".equals(jsonObject.get("code").toString())){
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    }else{
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.blue_));
                    }
                }
            }

            // A transport error leaves the like in place, so the box is checked again.
            @Override
            public void error(String response) {
                Log.e("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(getColor(R.color.blue_));
            }
        });
    }

    //toolbar的监听事件，固定
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; it finishes the activity, and every other item falls
        // through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //    评论框弹出事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the comment button is registered with this listener, so other ids are ignored.
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
        }
    }


//    评论列表初始化
    private void initExpandableListView(final List<CommentBean> commentList) {

        // A null indicator removes the default expand arrow from each comment group.
        expandableListView.setGroupIndicator(null);

        // The adapter receives the commentsList that initComment built, together with the article
        // id.
        adapter= new CommentExpandFroArticleV2Adapter(ArtivcleV2Activity.this, commentList, mArticleStore_userBean_new.getArticleId());
        expandableListView.setAdapter(adapter);
        expandableListView.setLoadMore(true);
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreData() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("dev", "onLoadMoreData");
                    }
                }).start();

            }

            // tryLoadmore runs its check on a new thread, so the "no more" toast is posted to the
            // main looper, while loadmoreComments is called from that worker thread.
            @SuppressLint("LongLogTag")
            @Override
            public void tryLoadmore() {
                Log.d("dev", "tryLoadmore");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // There is nothing more to load when the first page has not arrived (null
                        // list) or when the list holds only the id -1 placeholder that initComment
                        // inserts for an article with no comments.
                        if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId() == -1)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "没有更多评论了~");
                                }
                            });
                        } else {
                            loadmoreComments();
                        }
                    }
                }).start();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });


        // Expands every group so replies show at once; with the placeholder the single empty group
        // is expanded as well.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }


//        监听事件，group，子标题
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the tap, so groups never collapse when clicked. The author
            // of the comment gets a choice of reply or delete; everyone else, and the placeholder
            // with a null author id, goes straight to the reply dialog.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int mgroupPosition, long id) {
                boolean groupExpanded = parent.isGroupExpanded(mgroupPosition);


                Log.e(TAG, "onGroupClick: 当前的评论id>>>" +commentList.get(mgroupPosition).getId() );

                final String[] options = {"评论", "删除"};
                // The null check comes first because equals is called on the comment's author id.
                if (commentList.get(mgroupPosition).getFromUserId() != null && commentList.get(mgroupPosition).getFromUserId().equals(new UserInfo(ArtivcleV2Activity.this).getUser_id())) {
                    AlertDialog.Builder alertDialog = new
                            AlertDialog.Builder(ArtivcleV2Activity.this);
                    alertDialog.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog(mgroupPosition);
                            } else if (which == 1) {
                                // The group position is passed along so the adapter can drop that
                                // row once the server confirms the delete.
                                doDeleteComment(commentList.get(mgroupPosition).getId(), mgroupPosition);
                            }
                        }
                    });
                    alertDialog.create().show();

                }else {
                    showReplyDialog(mgroupPosition);
                }
                return true;
            }
        });


//        子评论的监听点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // A reply row by the current user offers reply or delete; others open the reply
            // dialog. A row with a null author shows an error toast instead. Every path returns
            // false, leaving the list's default child-click handling in place.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int mgroupPosition, int mchildPosition, long id) {
                final String[] options = {"评论", "删除"};
                Log.d(TAG, "onChildClick: "+commentList.get(mgroupPosition).getChildComment().toString());

                if (commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId()==null){
                    //异常情况
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "评论异常");
                    return false;
                }


                if (commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId().equals(new UserInfo(ArtivcleV2Activity.this).getUser_id())) {
                    AlertDialog.Builder alertDialog = new
                            AlertDialog.Builder(ArtivcleV2Activity.this);
                    alertDialog.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else if (which == 1) {
                                // The child's own id is sent for deletion; the group and child
                                // positions select the row to remove afterwards.
                                int id = commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                doDeleteChildComment(id, mgroupPosition, mchildPosition);
                            }
                        }
                    });
                    alertDialog.create().show();
                } else {
                    showReplyDialog_child(mgroupPosition, mchildPosition);

                }

                return false;
            }
        });


//                监听group的打开
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });


    }

    @SuppressLint("LongLogTag")
    private void loadmoreComments() {
        // The counter is not rolled back on failure or on an empty page, so each call asks for the
        // page after the last one requested.
        setCurPage++;

        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("reqType", 2);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", 0);
        map.put("composeId", mArticleStore_userBean_new.getArticleId());
        String json = new JSONObject(map).toString();
        Log.d(TAG, "响应数据json:" + json);
        // Same endpoint and map as initComment, with 10 comments per page and reqType 2; only
        // curPage differs.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("响应数据", response);
                try {

                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {

                        String data = jsonObject.get("data").toString();
                        // An empty JSON array marks the end of the comments, and the user gets a
                        // "no more data" toast.
                        if (data.equals("[]")) {
                            Log.d("dev", "没有更多数据了");
                            AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "没有更多数据了");
                        } else {
                            // JSONArray.parseArray maps each element to a CommentBean; they are
                            // appended to commentsList in order and the adapter is then notified.
                            List<CommentBean> commentBeanList = JSONArray.parseArray(data, CommentBean.class);


                            for (CommentBean tempList : commentBeanList) {
                                commentsList.add(tempList);
                            }
//                            通知数据更改了
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        Log.d("dev", "获取评论失败1");
                        AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                    }


                } catch (Exception e1) {
                    Log.e("响应数据err222", e1.toString());
                    e1.printStackTrace();
                }
            }

            @Override
            public void error(String response) {
                Log.e("响应数据err233", response);
                Log.d("dev", "获取评论失败2");
                AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
            }
        });


    }


    // 分段打印长日志
    public static void i(String tag, String contentstr) {
        // Splits long text into chunks of 2001 minus the tag length. With tag "dev" chunks hold
        // 1998 characters, so a 5000-character string logs 1998, 1998 and then 1004 characters.
        int maxLength = 2001 - tag.length();
        while (contentstr.length() > maxLength) {
            Log.i(tag, contentstr.substring(0, maxLength));
            contentstr = contentstr.substring(maxLength);
        }
        // The remainder is always logged, so empty content still produces one empty log line.
        Log.i(tag, contentstr);
    }

    //    滚动到底部

    private void scrollMyListViewToBottom() {
        Log.d("dev", "scrollMyListViewToBottom expandableListView.getMeasuredHeight():" + expandableListView.getMeasuredHeight());
        // Posting defers the scroll until after pending layout, so the newly added comment is
        // already measured when the view scrolls.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // fullScroll with FOCUS_DOWN moves the NestedScrollView to its end, where
                // addComment appends new top-level comments.
                nestedScrollView.fullScroll(nestedScrollView.FOCUS_DOWN);
            }
        });

    }

    private CustomDialog dialog;
    private EditText commentText;

    private void showCommentDialog() {
        Log.d(TAG, "showCommentDialog: ");
        // Each dialog method replaces the shared dialog field, and the add callbacks dismiss
        // whichever dialog it holds when their reply arrives.
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // view.getParent() exists only after setContentView, so the sheet behaviour is looked up
        // after that call.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // measure(0, 0) uses UNSPECIFIED in both directions, giving the view's natural height for
        // the peek height, so the sheet opens showing the whole editor and button.
        view.measure(0, 0);
        bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add_bool is cleared before the request and set back on every outcome of
                // addComment. Blank or whitespace-only text sends nothing; a tap while a request
                // is pending only shows the uploading toast.
                if(add_bool){
                    Log.d(TAG, "onClick: add_bool");
                    String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        add_bool=false;
                        addComment(content);
                    }
                }else{
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "评论上传中...", 0);
                }

            }
        });
        // The send button's background switches between two colours depending on whether the
        // editor holds any text.
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)&&s.length()>0){
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        //延迟弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            // Shows the keyboard for the editor 500 ms after show, once the dialog window is up.
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, 500);
    }

    //    回复父评论的对话框
    private void showReplyDialog(int position) {
        // Opens a reply to the top-level comment at this group position; its author's nickname
        // fills the hint.
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment id and author fields are read from commentsList at send time, not
                // when the dialog opens.
                int id = commentsList.get(position).getId();

                String content = commentText.getText().toString().trim();
                String fromUserId = commentsList.get(position).getFromUserId();
                String fromIconUrl = commentsList.get(position).getFromIconUrl();
                String fromNickName = commentsList.get(position).getFromNickName();

                // Same add_bool guard as showCommentDialog; null toCommentId marks the reply as
                // aimed at the top-level comment itself.
                if(add_bool){
                    if (!TextUtils.isEmpty(content)) {
                        add_bool=false;
                        addChildComment(content, fromUserId, fromIconUrl, fromNickName, id, position,null);
                    }
                }else{
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "评论上传中...", 0);
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)&&s.length()>0){
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
    }

//子评论的回复对话框

    private void showReplyDialog_child(int position, int childPositon) {
        // Opens a reply to one reply row, identified by group and child positions in commentsList.
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        // This local editor shadows the commentText field, so the field keeps pointing at the
        // editor of an earlier dialog.
        EditText commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);

        commentText.setHint("回复 " + commentsList.get(position).getChildComment().get(childPositon).getFromNickName() + " 的评论 :");

        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentText.getText().toString().trim();
                // Unlike the other dialogs, empty text shows a toast here, and a tap while
                // add_bool is false does nothing.
                if(add_bool){
                    if (!TextUtils.isEmpty(content)) {
                        add_bool=false;
                        // The replied row's author fills the to side, the group's comment id is
                        // sent as the parent, and the row's own id becomes toCommentId as a
                        // string.
                        addChildComment(content, commentsList.get(position).getChildComment().get(childPositon).getFromUserId(),
                                commentsList.get(position).getChildComment().get(childPositon).getfromIconUrl(),
                                commentsList.get(position).getChildComment().get(childPositon).getFromNickName(), commentsList.get(position).getId(), position
                                , commentsList.get(position).getChildComment().get(childPositon).getId() + "");
                    } else {
                        AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "回复内容不能为空", 0);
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
                if(!TextUtils.isEmpty(s)&&s.length()>0){
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }else{
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        dialog.show();
    }

    //    删除父评论
    public void doDeleteComment(int id, int mgroupPosition) {
        // Posts userId and the comment id to /deleteOwnComment. The group position is captured
        // when the row is tapped, so the adapter removes whatever row sits there when the reply
        // arrives. Transport errors are only logged.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("id", id);
        String json = new JSONObject(map).toString();
        String str_hallMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        OkHttpUtils.postAsyncJson(str_hallMessage, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("响应数据", response);
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    // The header counter is parsed before the row is removed; a non-numeric text
                    // throws out of success.
                    int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("dev", "add tv_like_count:" + tv_like_count);
                    adapter.deleteTheCommentData(mgroupPosition);
                    // The counter only goes down while it is above zero, e.g. "5" becomes "4" and
                    // "0" stays "0"; the list's header text is kept in step.
                    if (tv_like_count > 0) {
                        tv_comments_counts.setText((tv_like_count-1) + "");
                        try{
                            // updateHeadView failures are only logged, so the counter change above
                            // still stands.
                            expandableListView.updateHeadView(tv_like_count-1+"");
                        }catch (Exception e){
                            Log.d(TAG, "success: "+e.toString());
                        }
                    }
                } else {
                    Log.d("dev", "删除评论失败");
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "删除评论失败");
                }
            }
            @Override
            public void error(String response) {
                Log.e("响应数据err4", response);
            }
        });
    }

    //    删除子评论
    public void doDeleteChildComment(int id, int parent_mgroupPosition, int child_mgroupPosition) {
        // Same endpoint and counter handling as doDeleteComment, but the adapter removes a single
        // reply row at the given group and child positions.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("id", id);
        String json = new JSONObject(map).toString();
        String str_hallMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        OkHttpUtils.postAsyncJson(str_hallMessage, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("响应数据", response);
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("dev", "add tv_like_count:" + tv_like_count);
                    // The same comments counter is lowered for a deleted reply as for a deleted
                    // top-level comment.
                    adapter.deleteTheCommentChildData(parent_mgroupPosition, child_mgroupPosition);
                    if (tv_like_count > 0) {
                        tv_comments_counts.setText((tv_like_count-1) + "");
                        try{
                            expandableListView.updateHeadView((tv_like_count-1)+"");
                        }catch (Exception e){
                            Log.d(TAG, "success: "+e.toString());
                        }
                    }
                } else {
                    Log.d("dev", "删除评论失败");
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "删除评论失败");
                }
            }
            @Override
            public void error(String response) {
                Log.e("响应数据err5", response);
            }
        });
    }



    /**
     * Loads the first page of top-level comments and builds the list. The list and adapter exist
     * only after a success with flag true; a refusal or transport error shows a toast and leaves
     * adapter null.
     */
    public void initComment() {
        //        初始化评论
        setCurPage = 1;
        // Page 1 with 10 comments per page; composeType 0 and composeId tie the request to this
        // article.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("reqType", 2);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", 0);
        map.put("composeId", mArticleStore_userBean_new.getArticleId());
        String json = new JSONObject(map).toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) {
                        Log.e("initComment响应数据", response);
                        try {
                            // A fresh list on every call, so a repeated call does not keep
                            // comments from an earlier load.
                            commentsList = new ArrayList<CommentBean>();

                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);
                            if (jsonObject.get("flag").toString().equals("true")) {
                                String data = jsonObject.get("data").toString();
                                logd("data："+data);
                                logd("data==null||data.equals(\"\")"+(data==null||data.equals("")));
                                // An empty array or empty string both mean no comments; data comes
                                // from toString, so it is never null here.
                                if (data.equals("[]")||data==null||data.equals("")) {
                                    logd( "获取评论失败4");
                                    // 没有评论时放入一个id为-1的占位评论
                                    CommentBean commentBean=new CommentBean();
                                    // The placeholder with id -1 gives the list one group to show
                                    // and is what tryLoadmore checks to refuse further loading.
                                    commentBean.setId(-1);
                                    commentsList.add(commentBean);
                                    initExpandableListView(commentsList);
                                } else {
                                    // The parsed list replaces the empty one and is passed to
                                    // initExpandableListView as the data the adapter shows.
                                    commentsList = JSONArray.parseArray(data, CommentBean.class);

                                    Log.e("dev", "commentBeanList.tostring:" + commentsList.toString());
                                    initExpandableListView(commentsList);
                                }
                            } else {
                                Log.d("dev", "获取评论失败3");
                                // On a refusal no adapter is created, so the later add and delete
                                // callbacks have no list to update.
                                AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                            }
                        } catch (JsonIOException | JSONException e) {
                            Log.e("响应数据err6", e.toString());
                            logd("initComment()4");
                            Log.d(TAG, "initComment:" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String response) {
                        Log.e("响应数据err7", response);
                        Log.d("dev", "获取评论失败5");
                        AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                    }
                });
    }

    /**
     * Debug log helper that always uses the tag "dev".
     */
    private void logd(String s) {
        Log.d("dev",s);
    }


    //    添加父评论,addCommentReturnBean需要初始化

    public void addComment(final String content) {
//              添加评论接口
        try {
            // The map, request and callback sit inside one try, so a failure while building the
            // request resets add_bool and shows a toast.
            Log.d(TAG, "addComment: "+content);
            UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userId", mUserInfo.getUser_id());
            // The current user fills userId and all the parent fields, since a top-level comment
            // has the poster as its own parent.
            map.put("parentUserId", mUserInfo.getUser_id());
            map.put("parentIconUrl", mUserInfo.getIcon_url());
            map.put("parentNickName", mUserInfo.getNickname());
            map.put("composeType", 0);
            map.put("composeId", mArticleStore_userBean_new.getArticleId());
            map.put("content", ""+content);
            // addType 1 marks a top-level comment; addChildComment sends 2 on the same endpoint.
            map.put("addType", 1);
            String json = new JSONObject(map).toString();
            Log.d("dev", "json:" + json);

            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.e("响应数据", response);
                    try {

                        // The date pattern lets Gson parse date fields in the reply written as
                        // "yyyy/MM/dd HH:mm:ss".
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        addCommentReturnBean = new AddCommentReturnBean();
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response);
                        // Every branch below resets add_bool except the success path, which does
                        // it one second later.
                        if (jsonObject.get("flag").toString().equals("true")) {
                            String data = jsonObject.get("data").toString();

                            // An empty data string counts as a failure even though flag is true.
                            if ( data.equals("")) {
                                Log.d("dev", "获取评论失败6");
                                AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                                add_bool=true;
                            } else {

                                // The returned comment's id, content, author and timestamp become
                                // a CommentBean appended at the end of the list.
                                addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());
                                adapter.addTheCommentData(commentBean);

                                // new Handler() uses the looper of the thread running this
                                // callback; the one-second delay leaves time for the list to lay
                                // out the new row before scrolling.
                                new Handler().postDelayed(new Runnable() {
                                    @SuppressLint("LongLogTag")
                                    public void run() {
                                        scrollMyListViewToBottom();
                                        try {
                                            // add_bool is reset before dismiss, so it is restored
                                            // even if dismissing throws; until then taps only show
                                            // the uploading toast.
                                            add_bool=true;
                                            dialog.dismiss();
                                        }catch (Exception e){
                                            Log.d(TAG, "run: exception"+e.toString());
                                        }

                                    }
                                }, 1000);

                            }

                        } else {
                            Log.d("dev", "获取评论失败6");
                            AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                            add_bool=true;
                        }


                    } catch (Exception e4) {
                        Log.e("响应数据err8", e4.toString());
                        e4.printStackTrace();
                        Log.d("dev", "" + e4.toString());
                        add_bool=true;
                    }
                }

                @Override
                public void error(String response) {
                    // A transport error frees the guard at once so the user can retry.
                    add_bool=true;
                    Log.e("响应数据err9", response);
                    Log.d("dev", "获取评论失败7");
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                }
            });
        } catch (Exception e) {
            // Reached only when building or posting the request throws; the callback has not run,
            // so the guard is reset here.
            Log.e("响应数据err11", e.toString());
            Log.e("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "出现异常");
            add_bool=true;
        }


    }


    //    添加子评论
    public void addChildComment(final String content, final String to_user_id, final String from_user_icon,
                                final String from_user_nickname,

                                int composeId, final int position, final String toCommentId
    ) {
//              添加评论接口

        try {
            // Sends a reply to an existing comment. The current user fills the parent fields (the
            // writer), the replied author fills the child fields, and the composeId parameter,
            // which holds the top-level comment id, is sent as parentId.
            UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
            Map<String, Object> map = new HashMap<String, Object>();


            map.put("userId", mUserInfo.getUser_id());
            map.put("parentUserId", mUserInfo.getUser_id());
            map.put("parentIconUrl", mUserInfo.getIcon_url());
            map.put("parentNickName", mUserInfo.getNickname());
            map.put("composeType", 0);
            map.put("composeId", mArticleStore_userBean_new.getArticleId());
            map.put("content", ""+content);
            // to_user_id, from_user_icon and from_user_nickname describe the person being replied
            // to, so they fill the child fields.
            map.put("childUserId", to_user_id);
            map.put("childIconUrl", from_user_icon);
            map.put("childNickName", from_user_nickname);
            // The request's composeId stays the article id; the parameter of the same name becomes
            // parentId.
            map.put("parentId", composeId);
            // addType 2 marks a reply, as opposed to 1 for a top-level comment.
            map.put("addType", 2);
            //        被回复的子评论id，回复父评论时为null
            map.put("toCommentId", toCommentId);

            String json = new JSONObject(map).toString();
            Log.d("dev", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.e("响应数据", response);
                    try {
                        addChildCommentReturnBean = new AddChildCommentReturnBean();
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(response);

                        // flag true with an empty array is treated as a failure; any other data is
                        // parsed as the new reply.
                        if (jsonObject.get("flag").toString().equals("true")) {
                            String data = jsonObject.get("data").toString();
                            logd( "data:" + data);
                            if (data.equals("[]")) {
                                Log.d("dev", "获取评论失败9");
                                AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "没有更多评论了");
                                add_bool=true;
                            } else {
                                // Same date pattern as addComment, so both parse the reply
                                // timestamps alike.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addChildCommentReturnBean = gson.fromJson(data, AddChildCommentReturnBean.class);

                                childCommentBean = new ChildCommentBean();

                                // The returned parent fields fill the from side of the reply row,
                                // and the child fields fill the to side, matching how the request
                                // was built.
                                childCommentBean.setfromIconUrl(addChildCommentReturnBean.getParentIconUrl());
                                childCommentBean.setFromNickName(addChildCommentReturnBean.getParentNickName());
                                childCommentBean.setFromUserId(addChildCommentReturnBean.getParentUserId());
                                childCommentBean.setContent(addChildCommentReturnBean.getContent());
                                childCommentBean.setId(addChildCommentReturnBean.getId());
                                childCommentBean.setToIconUrl(addChildCommentReturnBean.getChildIconUrl());
                                childCommentBean.setParentId(addChildCommentReturnBean.getParentId());
                                childCommentBean.setToNickName(addChildCommentReturnBean.getChildNickName());
                                childCommentBean.setToUserId(addChildCommentReturnBean.getChildUserId());
                                // The timestamp is turned into a String because ChildCommentBean
                                // stores it that way.
                                childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");
                                Log.d(TAG, "devsuccess: " + childCommentBean.toString());
                                // The reply goes under the group at this position, captured when
                                // the dialog opened.
                                adapter.addTheReplyData(childCommentBean, position);
//                        数据成功添加后操作

                                expandableListView.expandGroup(position);
                                // The group is expanded first so the new reply is visible, then
                                // the toast confirms and the dialog closes.
                                AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "回复成功", 0);
                                dialog.dismiss();

                                // add_bool is set back only after the reply is inserted and the
                                // dialog dismissed.
                                add_bool=true;
                            }
                        } else {
                            Log.d("dev", "获取评论失败8");
                            AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                            add_bool=true;
                        }
                    } catch (Exception e3) {
                        Log.e("响应数据err13", e3.toString());
                        Log.d("dev Exception", e3.toString());
                        e3.printStackTrace();
                        add_bool=true;
                    }
                }

                @Override
                public void error(String response) {
                    // A transport error frees the guard at once so the reply can be resent.
                    add_bool=true;
                    Log.e("响应数据err14", response);
                    Log.d("dev", "获取评论失败10");
                    AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "获取评论失败");
                }


            });
        } catch (Exception e) {
            // Covers failures while building or posting the request, before any callback runs.
            Log.e("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(ArtivcleV2Activity.this, "出现异常");
            add_bool=true;
        }

    }


    //        从评论界面刷新评论
    private void refreshComment(String json) {
        try {
            Log.d("dev", "refreshQuestionBean!!!:" + json);
            if (json.equals("")) {
                return;
            }
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(json);
            if (jsonObject.get("flag").toString().equals("true")) {
                String data = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: "+data);
                if (data == null || data.equals("") || data.equals("null")) {
                    Log.d("dev", "获取失败");
                } else {
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    CommentBean mCommentBean = gson.fromJson(data, CommentBean.class);
                    expandableListView.updateHeadView_mCommentBeanInsertHead(mCommentBean);



                }

            } else {
                Log.d("dev", "获取失败");
            }
        } catch (Exception e) {
            Log.e("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }



    //添加收藏
    public void doAaddGiveMark(int article_id, CheckBox iv_like,TextView tv_likes_counts){

        // Posts userId, collectionArticleId and collectionType "0" to /addCollection; onCreate's
        // listener passes cb_mark and the hidden tv_mark_counts. Outcomes mirror doAaddGiveLike.
        UserInfo mUserInfo = new UserInfo(ArtivcleV2Activity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", mUserInfo.getUser_id());
        map.put("collectionArticleId", article_id);
        map.put("collectionType", "0");
        String json = new JSONObject(map).toString();

        // Exceptions in the success path are caught and only logged, as in doAaddGiveLike.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addCollection", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.e("响应数据doAaddGiveLike", response);
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.blue_));
                        // Raises the hidden counter, e.g. "0" becomes "1"; the text stays
                        // parseable for a later cancel.
                        tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString())+1+"");
                    } else {
                        MyLog.d("dev", "获取失败");
                        // Code "207" keeps the box checked without counting; any other code
                        // unchecks it.
                        if("207".equals(jsonObject.get("code").toString())){
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(getColor(R.color.blue_));
                        }else{
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                        }


                    }
                }catch (Exception e){
                    Log.d(TAG, "success: exception"+e.toString());
                }

            }

            @Override
            public void error(String response) {
                Log.e("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });

    }



    public Activity getActivity() {
        // Returns this activity for helpers in onCreate that take an Activity.
        return this;
    }
    /**
     * Keeps navigation inside the header WebView and blocks it behind a progress dialog while a
     * page loads.
     */
    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {

        }
        /**
         * The dialog is created only when none exists, so several page starts before a finish show
         * one dialog; the WebView is disabled meanwhile.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 在开始加载网页时显示进度条
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ArtivcleV2Activity.this);
                progressDialog.setMessage("数据加载中，请稍后...");
                progressDialog.show();
                view.setEnabled(false);// 加载过程中禁用WebView
            }
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Dismisses the dialog and clears the field so the next page start creates a new one, then
         * re-enables the WebView.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // 在结束加载网页时会执行这个方法
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                view.setEnabled(true);// 重新启用WebView
            }
        }

        /**
         * Every link loads in this same WebView and true is returned, so no URL is handed to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }




}

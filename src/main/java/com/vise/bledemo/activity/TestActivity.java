/*
 * Shows a web page in a WebView above a two-level comment list and lets the user post comments and
 * replies. Every network call goes through doPost, which runs synchronously on a worker thread,
 * posts form fields, reads the JSON reply's state and hands a Message with one of the what codes
 * to mHandler. mHandler runs on the main thread and builds or updates the ExpandableListView
 * adapter from that message. The shared fields commentsList, adapter and dialog tie the steps
 * together: reply dialogs index into commentsList, so the first page must have loaded before a
 * group or child can be clicked.
 */
package com.vise.bledemo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.elinkagescroll.ELinkageScrollLayout;
import com.baidu.elinkagescroll.sample.LinkageRecyclerAdapter;
import com.baidu.elinkagescroll.view.LLinearLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.CommentExpandAdapter;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.GetCommentBean;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.KeyMapDailog;
import com.vise.bledemo.utils.MyLog;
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
 * Implements View.OnClickListener so that initView can register this activity as the comment
 * button's listener; onClick then routes by view id.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private ELinkageScrollLayout mElink;
    private WebView mWebView;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new LinkageRecyclerAdapter each time a GET_COMMENT_ADD message arrives.
     */
    private LinkageRecyclerAdapter rvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this activity to the application object's addActivity before the layout is set.
        GettingStartedApp.getInstence().addActivity(this);
        setContentView(R.layout.activity_test2);
        mElink = findViewById(R.id.elink);
        mWebView = findViewById(R.id.webview);
        // Must run after mWebView is looked up, since initWebView configures that view directly.
        initWebView();

        mRecyclerView = findViewById(R.id.recycler1);
        // The RecyclerView gets a vertical LinearLayoutManager here; its adapter is only set
        // later, when a GET_COMMENT_ADD message is handled.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        try {
            // initView wires the comment list and button and starts a background load of page one;
            // it declares JSONException, so the call is wrapped and a failure is only printed.
            initView();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        llinearLayout = findViewById(R.id.LLinearLayout);
        write_msg = (TextView) findViewById(R.id.write_msg);  //发表文字
        // The request is built and sent on a new thread because doPost blocks in OkHttp's
        // execute(), which Android does not allow on the main thread.
        write_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new KeyMapDailog("隐藏文字", new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GetCommentBean getCommentBean = new GetCommentBean();
                                String compose_id = getIntent().getStringExtra("compose_id");

                                String type = "add";
                                // Seconds since the epoch, e.g. 1604398017123 ms becomes
                                // 1604398017; ADD_COMMENT_SUCCESS later parses this string back
                                // with Integer.valueOf.
                                long timestamp = System.currentTimeMillis() / 1000;
                                // The new comment's id is generated on the client as a random UUID
                                // string.
                                String comment_id = "" + UUID.randomUUID();

                                //获取From_userID
                                UserInfo userInfo = new UserInfo(getApplicationContext());
                                String userid_from = userInfo.getUser_id();
                                String content = inputText;
                                // No parent_id is set, so doPost treats a success as a top-level
                                // comment and sends ADD_COMMENT_SUCCESS.
                                getCommentBean.setCompose_id("10001");
                                getCommentBean.setComment_id(comment_id);
                                getCommentBean.setId("10001");
                                getCommentBean.setType(type);
                                getCommentBean.setTimestamp(timestamp + "");
                                getCommentBean.setFrom_userid(userid_from);
                                getCommentBean.setContent(content);

                                //执行添加评论动作
                                doPost(getCommentBean);
                            }
                        }).start();

                    }
                }).show(getFragmentManager(), "dig");
            }
        });

        //获取所有评论
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Like the load started in initView, this calls doPost on a worker thread; each
                // successful reply reaches GET_COMMENT_FIRSTPAGE and rebuilds the list from it.
                loadComments();
            }
        }).start();
    }

    private void initWebView() {
        // The loaded page may rely on scripts, which a WebView blocks unless JavaScript is
        // enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app; the WebChromeClient lets the page use dialogs, titles and progress
        // callbacks.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://xw.qq.com/partner/hwbrowser/20190731A0HV99/20190731A0HV9900?ADTAG=hwb&pgv_ref=hwb&appid=hwbrowser&ctype=news");
    }

    /**
     * The what codes that doPost puts on messages for mHandler; they only need to be distinct, and
     * GET_COMMENT_ADD is used for pages after the first.
     */
    private static final int GET_COMMENT_FIRSTPAGE = 1;
    private static final int SHOW_TOAST = 3;
    private static final int GET_COMMENT_ADD = 2;
    private static final int ADD_COMMENT_SUCCESS = 4;
    private static final int ADD_COMMENT_REPLY_SUCCESS = 5;

    /**
     * Sample payload in the same shape as a server reply: a state, a code and a content array of
     * top-level comments, each carrying its replies in replyCommentContentBeanList.
     * generateTestData parses whatever string this field holds at call time.
     */
    private String testJson = "{  \"state\": \"success\",  \"code\": \"0\",  \"content\": [{   \"comment_id\": \"4\",   \"content\": \"我是评论id4\",   \"icon_url_from\": \"https://cdn.example/icons/a001_icon.jpg\",   \"icon_url_to\": \"\",   \"id\": 0,   \"nickname_from\": \"demo_user\",   \"nickname_to\": \"\",   \"parent_id\": \"\",   \"replyCommentContentBeanList\": [{    \"comment_id\": \"5\",    \"content\": \"我是评论id4的子评论\",    \"icon_url_from\": \"https://cdn.example/icons/a001_icon.jpg\",    \"icon_url_to\": \"http://avatar.example/a002/132\",    \"id\": 0,    \"nickname_from\": \"demo_user\",    \"nickname_to\": \"demo_partner\",    \"parent_id\": \"4\",    \"timestamp\": 1604311297,    \"userid_from\": \"0000000000000000000000000000a001\",    \"userid_to\": \"0000000000000000000000000000a002\"   }],   \"timestamp\": 1604311283,   \"userid_from\": \"0000000000000000000000000000a001\",   \"userid_to\": \"0000000000000000000000000000a002\"  }, {   \"comment_id\": \"2\",   \"content\": \"我是评论id2\",   \"icon_url_from\": \"https://cdn.example/icons/a001_icon.jpg\",   \"icon_url_to\": \"\",   \"id\": 0,   \"nickname_from\": \"demo_user\",   \"nickname_to\": \"\",   \"parent_id\": \"\",   \"replyCommentContentBeanList\": [{    \"comment_id\": \"1\",    \"content\": \"我是评论id2的子评论\",    \"icon_url_from\": \"https://cdn.example/icons/a001_icon.jpg\",    \"icon_url_to\": \"http://avatar.example/a002/132\",    \"id\": 0,    \"nickname_from\": \"demo_user\",    \"nickname_to\": \"demo_partner\",    \"parent_id\": \"2\",    \"timestamp\": 1603959311,    \"userid_from\": \"0000000000000000000000000000a001\",    \"userid_to\": \"0000000000000000000000000000a002\"   }, {    \"comment_id\": \"3\",    \"content\": \"我是评论id2的子评论\",    \"icon_url_from\": \"https://cdn.example/icons/a001_icon.jpg\",    \"icon_url_to\": \"http://avatar.example/a002/132\",    \"id\": 0,    \"nickname_from\": \"demo_user\",    \"nickname_to\": \"demo_partner\",    \"parent_id\": \"2\",    \"timestamp\": 1604311084,    \"userid_from\": \"0000000000000000000000000000a001\",    \"userid_to\": \"0000000000000000000000000000a002\"   }],   \"timestamp\": 1604311095,   \"userid_from\": \"0000000000000000000000000000a001\",   \"userid_to\": \"0000000000000000000000000000a002\"  }] }";

    /**
     * Created during construction on the main thread, so with no looper given this Handler is
     * bound to the main looper and every case below may touch views. msg.obj is the response
     * String for the load codes, a text for SHOW_TOAST, and the submitted GetCommentBean for the
     * two add-success codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case GET_COMMENT_FIRSTPAGE:
                    try {

                        // This assignment replaces testJson, which only generateTestData reads;
                        // the parsing below works on msg.obj, the response text from doPost.
                        testJson = "{ \"state\":\"success\" ,\"code\":\"0\",\"content\":[{\"comment_id\":\"fa65d57c-147c-471f-8f90-14718c1dd15c\",\"content\":\"不能发表情\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604398017,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"e365b0dd-42d0-4909-bf85-044e9b7b54b2\",\"content\":\"吃饭了吗\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604397643,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"8483793ef783446b8f1157400b6a9355\",\"content\":\"Chgg \",\"icon_url_from\":\"http://cdn.example/icons/a003\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_guest\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604397021,\"userid_from\":\"0000000000000000000000000000a003\",\"userid_to\":\"\"},{\"comment_id\":\"2cd6b532-61de-47dc-8b99-9693846d7712\",\"content\":\"吃饭了吗\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604396293,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"bf3234c1-76dc-4882-87a8-c904085d14a7\",\"content\":\"丢了\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604396035,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"92a03548-7545-407d-a0a8-93d831c7df7d\",\"content\":\"吃饭了吗\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604396009,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"6\",\"content\":\"任意平均\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[],\"timestamp\":1604393410,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"\"},{\"comment_id\":\"4\",\"content\":\"我是评论id4\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[{\"comment_id\":\"5\",\"content\":\"我是评论id4的子评论\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"http://avatar.example/a002/132\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"demo_partner\",\"parent_id\":\"4\",\"timestamp\":1604311297,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"0000000000000000000000000000a002\"}],\"timestamp\":1604311283,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"0000000000000000000000000000a002\"},{\"comment_id\":\"2\",\"content\":\"我是评论id2\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"\",\"parent_id\":\"\",\"replyCommentContentBeanList\":[{\"comment_id\":\"1\",\"content\":\"我是评论id2的子评论\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"http://avatar.example/a002/132\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"demo_partner\",\"parent_id\":\"2\",\"timestamp\":1603959311,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"0000000000000000000000000000a002\"},{\"comment_id\":\"3\",\"content\":\"我是评论id2的子评论\",\"icon_url_from\":\"https://cdn.example/icons/a001_icon.jpg\",\"icon_url_to\":\"http://avatar.example/a002/132\",\"id\":0,\"nickname_from\":\"demo_user\",\"nickname_to\":\"demo_partner\",\"parent_id\":\"2\",\"timestamp\":1604311084,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"0000000000000000000000000000a002\"}],\"timestamp\":1604311095,\"userid_from\":\"0000000000000000000000000000a001\",\"userid_to\":\"0000000000000000000000000000a002\"}]}";
                        // commentsList is replaced with a new list rather than cleared, so the
                        // list handed to the previous adapter is not modified here.
                        commentsList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String jsonstate = jsonObject.get("state").toString();
                        String jsonContent = jsonObject.get("content").toString();
                        // The content array can exceed logcat's per-line limit, so it is logged
                        // through i(), which splits it into chunks.
                        i("trace", jsonContent);

                        // Only a state of success rebuilds the list. The Gson JsonArray below is
                        // parsed just for the debug log; the beans themselves come from fastjson's
                        // parseArray.
                        if (jsonstate != null && jsonstate.equals("success")) {
                            Gson gson2 = new Gson();
                            final JsonArray jsonArray = new JsonParser().parse(jsonContent).getAsJsonArray();
                            Log.d("dev", "jsonarray:" + jsonArray);
                            commentsList = JSONArray.parseArray(jsonContent, CommentContentReplyBean.class);
                            // Builds a new adapter over the fresh list, which also expands every
                            // group.
                            initExpandableListView(commentsList);
                        }

                    } catch (Exception e) {
                        // A missing key or malformed reply is only printed, so the list on screen
                        // stays as it was.
                        e.printStackTrace();
                    }

                    break;
                case SHOW_TOAST:
                    // The text is the success or failure message chosen in doPost.
                    AfacerToastUtil.showTextToas(TestActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
                    break;
                case GET_COMMENT_ADD:
                    // Each element of the array becomes one CommentContentBean appended to
                    // dataList; a new LinkageRecyclerAdapter is then set, so every page message
                    // replaces the RecyclerView's adapter while dataList keeps accumulating rows.
                    JsonArray jsonArray = new JsonParser().parse(msg.obj.toString()).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        CommentContentBean data = gson.fromJson(jsonElement, CommentContentBean.class);
                        dataList.add(data);
                    }
                    rvAdapter = new LinkageRecyclerAdapter(dataList, 0x6600FFFF, TestActivity.this);
                    mRecyclerView.setAdapter(rvAdapter);
                    rvAdapter.notifyDataSetChanged();
                    break;
                case ADD_COMMENT_SUCCESS:
                    // The dialog is dismissed only if one was opened; posts from write_msg go
                    // through KeyMapDailog, which cannot set this private field.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UserInfo userInfo = new UserInfo(getApplicationContext());
                    GetCommentBean getCommentBean = (GetCommentBean) msg.obj;
                    // The new row is built from local data, the stored user info plus the text and
                    // timestamp that were sent, because doPost passes the request bean rather than
                    // the server reply for adds.
                    CommentContentReplyBean commentContentReplyBean = new CommentContentReplyBean();
                    commentContentReplyBean.setNickname_from(userInfo.getNickname());
                    commentContentReplyBean.setContent(getCommentBean.getContent());
                    // The timestamp was stored as a seconds string, e.g. "1604398017", which
                    // Integer.valueOf turns back into 1604398017; a value above 2147483647 would
                    // throw NumberFormatException.
                    commentContentReplyBean.setTimestamp(Integer.valueOf(getCommentBean.getTimestamp()));
                    commentContentReplyBean.setIcon_url_from(userInfo.getIcon_url());
                    // adapter is null until the first page has loaded, in which case the new
                    // comment is not shown.
                    if (adapter != null) {
                        adapter.addTheCommentData(commentContentReplyBean);
                    }
                    AfacerToastUtil.showTextToas(TestActivity.this, "评论成功", Toast.LENGTH_SHORT);
                    break;
                case ADD_COMMENT_REPLY_SUCCESS:
                    // Reached only from the two reply dialogs, which set parent_id and
                    // parent_position; those dialogs open only from list clicks, so adapter and
                    // dialog are already set by then.
                    Log.d("dev","子评论添加成功");
                    UserInfo userInfo2 = new UserInfo(getApplicationContext());
                    //添加成功后把新增的数据加到回复里面去
                    GetCommentBean getCommentBean2 = (GetCommentBean) msg.obj;
                    CommentContentBean commentContentBean = new CommentContentBean();
                    commentContentBean.setNickname_from(userInfo2.getNickname());
                    commentContentBean.setNickname_to(getCommentBean2.getNickname_to());
                    commentContentBean.setContent(getCommentBean2.getContent());

                    // parent_position is the group index captured when the dialog opened; the
                    // reply is appended under that group, and expanding the group makes it
                    // visible.
                    adapter.addTheReplyData(commentContentBean, getCommentBean2.getParent_position());
                    expandableListView.expandGroup(getCommentBean2.getParent_position());
                    AfacerToastUtil.showTextToas(TestActivity.this, "回复成功", Toast.LENGTH_SHORT);
                    dialog.dismiss();
                    break;
            }

        }
    };
    private CommentContentReplyBean commentContentReplyBean;
    private String commentContentReplylist;
    /**
     * Accumulates rows for the RecyclerView across GET_COMMENT_ADD messages.
     */
    private ArrayList<CommentContentBean> dataList;
    /**
     * Top-level comments from the last successful first-page load; written on the main thread by
     * mHandler and read by click handlers and reply worker threads to pick parent ids, target
     * users and nicknames.
     */
    private List<CommentContentReplyBean> commentsList;
    private CommentBean commentBean;
    private Toolbar toolbar;
    private LLinearLayout llinearLayout;
    private CommentExpandableListView expandableListView;
    private TextView bt_comment;
    /**
     * Created by initExpandableListView; null until the first page has loaded.
     */
    private CommentExpandAdapter adapter;
    /**
     * The most recently opened bottom sheet, shared by the three dialog methods; each open
     * replaces it, and mHandler dismisses whichever is current after an add succeeds.
     */
    private BottomSheetDialog dialog;
    private static final String TAG = "MainActivity";
    private TextView write_msg;


    /**
     * Finds the comment list and the comment button, makes this activity the button's click
     * listener, then starts a background load of page one whose result later gives the list its
     * adapter.
     */
    private void initView() throws JSONException {
        expandableListView = (CommentExpandableListView) findViewById(R.id.detail_page_lv_comment);
        bt_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(this);
        //获取所有评论
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadComments();
            }
        }).start();
    }

    /**
     * 初始化ExpandableListView
     *
     * @param commentList
     */
    private void initExpandableListView(final List<CommentContentReplyBean> commentList) {

        //不显示indicator图标
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, commentList);
        expandableListView.setAdapter(adapter);
        //默认全部展开
        for (int i = 0; i < commentList.size(); i++) {
            // Every group is expanded right after the adapter is set, so all replies show without
            // a tap.
            expandableListView.expandGroup(i);
        }
        //父项被点击，弹出该父项的评论
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpand = parent.isGroupExpanded(groupPosition);

                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentList.get(groupPosition).getId());
                showReplyDialog(groupPosition);
                // Returning true consumes the click, so tapping a group opens the reply dialog
                // instead of toggling the group open or closed.
                return true;
            }
        });
        //子项被点击，弹出对该子项的回复
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                AfacerToastUtil.showTextToas(TestActivity.this, "点击了回复" + commentsList.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getNickname_from(), Toast.LENGTH_SHORT);
                showReplyDialog_child(groupPosition, childPosition);
                // Returning false lets ExpandableListView go on with its default child-click
                // handling after the dialog is opened.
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
     * Requests page 1 with pageSize 10; type get_ with curPage 1 makes doPost send
     * GET_COMMENT_FIRSTPAGE, while any other page number would route the reply to GET_COMMENT_ADD.
     * It calls doPost directly, so it must run off the main thread.
     */
    private void loadComments() {
        GetCommentBean getCommentBean = new GetCommentBean();
        String type = "get_";
        int curPage = 1;
        int pageSize = 10;
        getCommentBean.setType(type);
        getCommentBean.setCompose_id("10001");
        getCommentBean.setCurPage(curPage);
        getCommentBean.setPageSize(pageSize);
        getCommentBean.setId("10001");
        //发起网络请求
        doPost(getCommentBean);
    }

    /**
     * Builds a test comment list from testJson.
     */
    private List<CommentContentReplyBean> generateTestData() throws JSONException {
        // Parses testJson the way GET_COMMENT_FIRSTPAGE parses a reply, but element by element
        // with Gson; a state other than success gives an empty list, and a missing state or
        // content key throws JSONException.
        List<CommentContentReplyBean> commentBeanListData = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(testJson);
        String jsonstate = jsonObject.get("state").toString();
        String jsonContent = jsonObject.get("content").toString();

        if (jsonstate != null && jsonstate.equals("success")) {
            Gson gson2 = new Gson();
            final JsonArray jsonArray = new JsonParser().parse(jsonContent).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                CommentContentReplyBean commentContentReplyBean = gson2.fromJson(jsonElement, CommentContentReplyBean.class);
                commentBeanListData.add(commentContentReplyBean);
            }
        }

        return commentBeanListData;
    }

    /**
     * Sends one comment request and reports the outcome to mHandler; execute() blocks, so callers
     * run it on a worker thread. On a success state the message is chosen by type, page and
     * parent_id; on any other state a failure toast is sent; on any exception a network toast.
     * Returns the response text, or an empty string when an exception was caught.
     */
    String doPost(GetCommentBean getCommentBean) {
        String responseContent = "";
        Log.d("dev", "doPost:");

        try {
            // Limiting the client to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 with the
            // server.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType mediaType = MediaType.parse("application/json,text/plain");
            Log.d("dev", "doPost" + getCommentBean.getType());
            // Each bean field becomes one form field; curPage and pageSize go as text, e.g. "1"
            // and "10" for loadComments.
            FormBody body = new FormBody.Builder()
                    .add("type", getCommentBean.getType())
                    .add("comment_id", getCommentBean.getComment_id())
                    .add("compose_id", getCommentBean.getCompose_id())
                    .add("compose_type", getCommentBean.getCompose_type())
                    .add("content", getCommentBean.getContent())
                    .add("from_userid", getCommentBean.getFrom_userid())
                    .add("to_userid", getCommentBean.getTo_userid())
                    .add("parent_id", getCommentBean.getParent_id())
                    .add("id", getCommentBean.getId())
                    .add("curPage", getCommentBean.getCurPage() + "")
                    .add("pageSize", getCommentBean.getPageSize() + "")
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.example/comments/CommentServlet")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            // Blocks until the response headers arrive; the body is read below.
            Response response = client.newCall(request).execute();


            ResponseBody responseBody = response.body();

            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }

// Clone the existing buffer, so we don't destroy it prematurely.
            Buffer buffer = source.buffer();
// Use UTF-8 as default if no charset is specified.
            MediaType contentType = responseBody.contentType();
            // contentType.charset(UTF8) returns the charset named in the Content-Type header, or
            // UTF-8 when none is named; an unsupported name throws and leaves UTF-8 in place.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from the clone leaves the source buffer unread. The text is passed to the
            // handler as msg.obj.
            String responseString = buffer.clone().readString(charset);
            // Closing after the text is read releases the connection; responseString already holds
            // the whole body.
            response.close();
            GetFormParamUtils.getFormBodyParams(body, responseString, request.url().toString());

            Log.d("dev", "result:" + responseString);
            // The reply must be a JSON object with state and content keys; non-JSON text or a
            // missing key throws and ends in the network toast below.
            JSONObject jsonObject = new JSONObject(responseString);
            String jsonstate = jsonObject.get("state").toString();
            String jsonContent = jsonObject.get("content").toString();
            // One Message is filled per call, and at most one branch below sends it.
            Message msg = new Message();
            if (jsonstate.equals("success")) {
                // For example loadComments sends get_ with curPage 1, so a success goes to
                // GET_COMMENT_FIRSTPAGE with the whole response string; showReplyDialog sets
                // parent_id, so its add goes to ADD_COMMENT_REPLY_SUCCESS with the request bean.
                switch (getCommentBean.getType()) {
                    case "get_":
                        if (getCommentBean.getCurPage() == 1) {
                            msg.obj = responseString;
                            msg.what = GET_COMMENT_FIRSTPAGE;
                            mHandler.sendMessage(msg);
                        } else {
                            msg.obj = responseString;
                            msg.what = GET_COMMENT_ADD;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case "add":
                        // An add with a null or empty parent_id is a top-level comment; any other
                        // value marks a reply to that parent.
                        if (getCommentBean.getParent_id() == null || getCommentBean.getParent_id().equals("")) {
                            Log.d("dev", "评论");
                            msg.obj = getCommentBean;
                            msg.what = ADD_COMMENT_SUCCESS;
                            mHandler.sendMessage(msg);
                        } else {
                            Log.d("dev", "add 子评论");
                            msg.obj = getCommentBean;
                            msg.what = ADD_COMMENT_REPLY_SUCCESS;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    // A type other than get_, add or delete matches no case, so no message is
                    // sent.
                    case "delete":
                        msg.obj = "删除除评论成功";
                        msg.what = SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                }
            } else {
                // On a non-success state each known type gets its own failure toast; the content
                // value is not used here.
                switch (getCommentBean.getType()) {
                    case "get_":
                        msg.obj = "加载评论失败";
                        msg.what = SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                    case "add":
                        msg.obj = "添加评论失败";
                        msg.what = SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                    case "delete":
                        msg.obj = "删除评论失败";
                        msg.what = SHOW_TOAST;
                        mHandler.sendMessage(msg);
                        break;
                }
            }
            return responseString;
        } catch (Exception e) {
            MyLog.e("trace", " doPost e:" + e.toString());
            // obtainMessage fills what and obj in one step; the same toast appears whether the
            // network or the JSON parsing failed.
            mHandler.sendMessage(mHandler.obtainMessage(SHOW_TOAST, "网络异常，请稍后重试"));
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string instead of the response
        // text.
        return responseContent;
    }

    /**
     * Logs a long message in chunks so that logcat does not truncate it.
     */
    public static void i(String tag, String msg) {
        // Each chunk plus its tag stays within 2001 characters; with tag "trace" (5) chunks are
        // 1996 long, so a 4000-character message is logged as 1996, 1996 and 8 characters.
        int maxLogSize = 2001 - tag.length();
        // The tag must be shorter than 2001 characters, otherwise maxLogSize is not positive and
        // the loop cannot shorten msg.
        while (msg.length() > maxLogSize) {
            String substring = msg.substring(0, maxLogSize);
            msg = msg.substring(maxLogSize);
            Log.i(tag, substring);
        }
        Log.i(tag, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home arrow closes this activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the comment button is registered with this listener, so other ids fall through.
        if (i == R.id.detail_page_do_comment) {
            showCommentDialog();
        }
    }

    private void showCommentDialog() {
        // Replaces the shared dialog field so mHandler can dismiss this sheet after the add
        // succeeds.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(
                R.layout.comment_dialog_layout_, null);
        final EditText commentText = (EditText) commentView
                .findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView
                .findViewById(R.id.dialog_comment_bt);

        dialog.setContentView(commentView);
        /**
         * 解决bsd显示不全的情况
         */
        View parent = (View) commentView.getParent();
        // After setContentView the inflated view sits inside the sheet's container, whose
        // BottomSheetBehavior sets the collapsed height. measure(0, 0) passes UNSPECIFIED specs,
        // giving the view's natural height, and using that as the peek height shows the whole form
        // instead of a cut-off part.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        int peekHeight = commentView.getMeasuredHeight();

        behavior.setPeekHeight(peekHeight);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // warning toast instead of sending.
                final String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GetCommentBean getCommentBean = new GetCommentBean();
                            String compose_id = getIntent().getStringExtra("compose_id");

                            final long timestamp = System.currentTimeMillis() / 1000;
                            final String comment_id = "" + UUID.randomUUID();

                            //获取From_userID
                            UserInfo userInfo = new UserInfo(getApplicationContext());

                            final String userid_from = userInfo.getUser_id();
                            final String content = commentContent;
                            // No parent_id is set, so a success is handled as ADD_COMMENT_SUCCESS,
                            // which appends the row and dismisses this dialog.
                            getCommentBean.setType("add");
                            getCommentBean.setComment_id(comment_id);
                            getCommentBean.setContent(content);
                            getCommentBean.setFrom_userid(userid_from);
                            getCommentBean.setCompose_id("10001");
                            getCommentBean.setTimestamp(timestamp + "");
                            getCommentBean.setId("10001");

                            //执行添加评论动作
                            doPost(getCommentBean);
                        }
                    }).start();

                } else {
                    AfacerToastUtil.showTextToas(TestActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The button turns orange once more than 2 characters are typed and grey
                // otherwise; this only changes its color, since the click handler checks just that
                // the trimmed text is not empty.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The sheet is shown first; the Runnable below asks for focus and the soft keyboard 500 ms
        // later, and posting it on the main looper keeps those view calls on the UI thread.
        dialog.show();
        //内容较多弹出键盘，所以延时弹出软件盘
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                commentText.setFocusable(true);
                commentText.setFocusableInTouchMode(true);
                commentText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 500);
    }

    /**
     * 父条目被点击时弹出对父条目的评论
     *
     * @param position
     */
    private void showReplyDialog(int position) {

        // Opens a reply sheet for the top-level comment at position in commentsList; the hint
        // names that comment's author.
        dialog = new BottomSheetDialog(this);
        View replyView = LayoutInflater.from(this).inflate(
                R.layout.comment_dialog_layout_, null);
        final EditText replyText = (EditText) replyView
                .findViewById(R.id.dialog_comment_et);
        final Button bt_reply = (Button) replyView
                .findViewById(R.id.dialog_comment_bt);
        replyText.setHint("回复 " + commentsList.get(position).getNickname_from() + " 的评论:");
        dialog.setContentView(replyView);
        bt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String replyContent = replyText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    //do comment
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GetCommentBean getCommentBean = new GetCommentBean();
                            final UserInfo userInfo = new UserInfo(getApplicationContext());

                            final long timestamp = System.currentTimeMillis() / 1000;

                            getCommentBean.setType("add");
                            getCommentBean.setComment_id("" + UUID.randomUUID());
                            getCommentBean.setContent(replyContent);
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            // The reply targets the group comment's author: to_userid is its
                            // userid_from and parent_id its comment_id, which makes doPost report
                            // ADD_COMMENT_REPLY_SUCCESS.
                            getCommentBean.setTo_userid(commentsList.get(position).getUserid_from());
                            getCommentBean.setTimestamp(timestamp + "");
                            Log.d("dev", "parentid:" + commentsList.get(position).getComment_id());
                            getCommentBean.setParent_id(commentsList.get(position).getComment_id());
                            getCommentBean.setId("10001");
                            getCommentBean.setCompose_id("10001");
                            getCommentBean.setNickname_from(commentsList.get(position).getNickname_from());
                            // parent_position lets mHandler add the reply under this group and
                            // expand it without searching the list.
                            getCommentBean.setParent_position(position);

                            //执行添加评论动作
                            doPost(getCommentBean);
                        }
                    }).start();

                } else {
                    AfacerToastUtil.showTextToas(TestActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
        replyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same length-based coloring as in showCommentDialog; sending still needs only
                // non-empty trimmed text.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_reply.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_reply.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    /**
     * 点击子条目的回复弹出对该回复的回复
     *
     * @param position
     * @param childPosition
     */
    private void showReplyDialog_child(int position, int childPosition) {

        // Like showReplyDialog, but the target user and nickname come from the tapped reply, while
        // parent_id and parent_position stay those of the group, so the new reply is stored and
        // shown under the same top-level comment rather than nested deeper.
        dialog = new BottomSheetDialog(this);
        View replyView = LayoutInflater.from(this).inflate(
                R.layout.comment_dialog_layout_, null);
        final EditText replyText = (EditText) replyView
                .findViewById(R.id.dialog_comment_et);
        final Button bt_reply = (Button) replyView
                .findViewById(R.id.dialog_comment_bt);
        // The hint names the group comment's author, not the author of the tapped reply.
        replyText.setHint("回复 " + commentsList.get(position).getNickname_from() + " 的评论:");
        dialog.setContentView(replyView);
        bt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = replyText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    //do comment
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GetCommentBean getCommentBean = new GetCommentBean();
                            final UserInfo userInfo = new UserInfo(getApplicationContext());

                            final long timestamp = System.currentTimeMillis() / 1000;

                            getCommentBean.setType("add");
                            getCommentBean.setComment_id("" + UUID.randomUUID());
                            getCommentBean.setContent(replyContent);
                            getCommentBean.setFrom_userid(userInfo.getUser_id());
                            getCommentBean.setTimestamp(timestamp + "");
                            Log.d("dev", "parentid:" + commentsList.get(position).getComment_id());
                            getCommentBean.setParent_id(commentsList.get(position).getComment_id());
                            getCommentBean.setId("10001");
                            getCommentBean.setCompose_id("10001");
                            getCommentBean.setNickname_from(commentsList.get(position).getNickname_from());
                            // nickname_to and to_userid are read from the reply at childPosition;
                            // mHandler later copies nickname_to into the new reply row.
                            getCommentBean.setNickname_to(commentsList.get(position).getReplyCommentContentBeanList().get(childPosition).getNickname_from());
                            getCommentBean.setTo_userid(commentsList.get(position).getReplyCommentContentBeanList().get(childPosition).getUserid_from());
                            getCommentBean.setParent_position(position);

                            //执行添加评论动作
                            doPost(getCommentBean);
                        }
                    }).start();

                } else {
                    AfacerToastUtil.showTextToas(TestActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
        replyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same length-based coloring as the other dialogs.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_reply.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_reply.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

}

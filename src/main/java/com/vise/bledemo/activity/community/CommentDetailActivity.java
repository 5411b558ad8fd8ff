/*
 * Shows one comment on a detail screen. The comment sits at the top, with up to two related reply
 * cards and a paged list of its second-level replies below; the user can reply and like from here.
 * Intent extras fill the header at once. Separate requests then refresh the header, fetch the
 * reply cards, and load pages from searchSecondComment into dataListChildCommentBean, which
 * refreshListHandler binds to a newly built adapter. Paging is tracked by pageIndex and gated by
 * mIsLoadingMore, and reply posting is gated by add_bool. Like requests are gated by each
 * CheckBox's clickable flag, which is cleared before a request and set again in its callback.
 */
package com.vise.bledemo.activity.community;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.questionandanswer.QaCommentDetailListAdapterForRecycleView;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires the intent extra "object" to hold a CommentBean, because initData and the request
 * methods read mCommentBean without a null check; the other extras may be absent.
 */
public class CommentDetailActivity extends AppCompatActivity {
    private static final String TAG = "CommentDetailActivity";
    private TextView detail_page_do_comment;
    private LinearLayout lin_head;
    private ImageView back_arrow;
    /**
     * Sent as curPage. initFirstPageData sets it to 1 and initPageData adds one.
     * refreshQuestionList takes one back off when a page arrives empty, so the value rests on the
     * last page that returned rows.
     */
    private int pageIndex = 0;
    private RelativeLayout lin_detail;
    /**
     * Rows shown in the list. refreshQuestionList swaps in a new list for each page, while
     * addChildComment appends to the current list in place, so the adapter sees an appended reply
     * without being rebuilt.
     */
    private List<ChildCommentBean> dataListChildCommentBean;
    private QaCommentDetailListAdapterForRecycleView mAdapter;

    private SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    private View mHeadView;
    /**
     * Top-level comment shown in the header. It starts as the intent copy and is replaced by the
     * server copy in refreshComment. Its id is the parentId for page requests and the reply target
     * for header taps.
     */
    private CommentBean mCommentBean;

    private CircleImageView logo;
    private TextView tv_content;
    private TextView tv_name;
    private TextView tv_time;
    private CheckBox iv_like;
    private TextView read_more_child_comment;
    private TextView tv_read_more_child_comment;

    private EditText commentText;
    private CustomDialog dialog;
    /**
     * Read from the intent with -1 as the default when the extra is missing, and sent as composeId
     * in both page requests and reply posts.
     */
    int compose_id = 0;

    private CommentBean mChildCommentBean;//当前评论回复那个二级评论
    /**
     * Last parsed reply response from addComment; childCommentBean below is the list row copied
     * from it.
     */
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private ChildCommentBean childCommentBean;
    private CommentBean childComment_replyme;//如果当前评论是回复二级评论，则把二级评论放这

    private LinearLayout reply_lin1;
    private LinearLayout reply_lin2;
    private CircleImageView logo1;
    private CircleImageView logo2;
    private TextView tv_content1, tv_content2;
    private TextView tv_name1, tv_name2;
    private TextView tv_time1, tv_time2;
    private TextView child_to_user_nickname1, child_to_user_nickname2;
    private TextView tv_read_more_child_comment1, tv_read_more_child_comment2;
    private TextView tv_like_count1, tv_like_count2;
    CheckBox iv_like1, iv_like2;
    /**
     * True from the moment a load-more is scheduled until refreshListHandler, stopLoading or the
     * exception branch of refreshQuestionList clears it. While it is true, further scroll events
     * do not schedule another page.
     */
    private boolean mIsLoadingMore = false;
    /**
     * True when no reply post is in flight. Both publish handlers set it to false before calling
     * addChildComment, and its callbacks set it back to true. A second tap while uploading
     * therefore shows a toast instead of posting twice.
     */
    private boolean add_bool = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up its views, and
        // initData writes into views that initView has just found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        setStatusBarFullTransparent();
        initView();
        initData();
    }

    private void initView() {
        // The do-comment text and the header row both open a reply to the header comment. The
        // listeners read the mCommentBean field when tapped, so after refreshComment they use the
        // server copy.
        detail_page_do_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        detail_page_do_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog_click(mCommentBean);
            }
        });
        lin_head = (LinearLayout) findViewById(R.id.lin_head);
        lin_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog_click(mCommentBean);
            }
        });

        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // onScrolled casts the layout manager to LinearLayoutManager, so changing the manager type
        // here needs that cast changed as well.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lin_detail = (RelativeLayout) findViewById(R.id.lin);

        initHeadView();
    }

    //初始化评论布局
    private void initHeadView() {
        // These header views come from the activity layout itself. initData and refreshComment
        // both write into them.
        logo = (CircleImageView) findViewById(R.id.comment_item_logo);
        tv_content = (TextView) findViewById(R.id.comment_item_content);
        tv_name = (TextView) findViewById(R.id.comment_item_userName);
        tv_time = (TextView) findViewById(R.id.comment_item_time);
        iv_like = (CheckBox) findViewById(R.id.comment_item_like);
        tv_read_more_child_comment = (TextView) findViewById(R.id.read_more_child_comment);
    }

    private void initData() {
        // Only "object" is needed. "childComment" and "childComment_replyme" may be null, which
        // makes getChildCommentDetailById return at once and leaves the reply cards unfilled.
        mCommentBean = (CommentBean) getIntent().getSerializableExtra("object");
        compose_id = getIntent().getIntExtra("compose_id", -1);
        mChildCommentBean = (CommentBean) getIntent().getSerializableExtra("childComment");
        childComment_replyme = (CommentBean) getIntent().getSerializableExtra("childComment_replyme");

        // Filling the header from the intent copy shows the comment straight away, before
        // getCommentDetailById returns the fresh copy.
        setImg(logo, mCommentBean.getFromIconUrl());

        tv_content.setText(mCommentBean.getContent());
        tv_name.setText(mCommentBean.getFromNickName());

        // Concatenating with "" turns the timestamp into text. If the getter returns null, the
        // text is "null", which timeStamp2Date maps to an empty label.
        tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
        // A value of 0 means the current user has not liked the comment; any other value shows the
        // box checked in blue.
        if (mCommentBean.getIsMineGiveLike() == 0) {
            //0未点赞
            iv_like.setChecked(false);
            iv_like.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            //1点过赞
            iv_like.setChecked(true);
            iv_like.setTextColor(Color.parseColor("#5B7CFF"));
        }
        iv_like.setText(mCommentBean.getGiveLikeNum() + "");
        tv_read_more_child_comment.setVisibility(View.GONE);

        // setChecked called from code also fires this listener. Because the box is made
        // unclickable before a request and code changes it while it stays unclickable, those
        // changes send nothing. For example, when doAaddGiveLike's success path calls
        // setChecked(true), it does so before making the box clickable again, so no second request
        // goes out. The listener is registered after the initial setChecked, so the first render
        // sends nothing.
        iv_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    if (isChecked) {
                        doAaddGiveLike(mCommentBean.getId(), iv_like);
                    } else {
                        doCancelGiveLike(mCommentBean.getId(), iv_like);
                    }
                }
            }
        });

        // Turns off the refresh spinner; the first page load below starts without it.
        mSwipeRefresh.setRefreshing(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("CommentDetailActivity", "onScrollStateChanged: newState :" + newState);
                //简单说明一下newState的几种状态
                //当屏幕停止滚动时为0；当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
                //由于用户的操作，屏幕产生惯性滑动时为2
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("CommentDetailActivity", "!!onScrolled: dx" + dx + "---dy" + dy);
                //当前RecyclerView显示出来的最后一个的item的position
                int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //当前RecyclerView的所有子项个数
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                // dy 为纵向滚动距离
                // 至少10项、最后可见项进入末尾5项且向下滚动时加载更多
                if (itemCount >= 10 && lastPosition >= itemCount - 5 && dy > 0) {
                    if (!mIsLoadingMore) {
                        // The flag is set before the 200 ms delay, so scroll events that arrive
                        // during the delay do not queue more loads.
                        mIsLoadingMore = true;
                        //延迟200毫秒
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // initPageData advances pageIndex and requests that page.
                                        // mIsLoadingMore is cleared again once refreshQuestionList
                                        // has handled the response.
                                        initPageData();
                                    }
                                },
                                200
                        );
                    }
                }
            }
        });

        // Pull-to-refresh restarts at page 1, so refreshQuestionList replaces the list instead of
        // appending to it.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        //获取第一页数据
        initFirstPageData();
        //获取评论信息，更新内容
        getCommentDetailById();

        //获取子评论信息，更新内容
        getChildCommentDetailById();
    }

    protected void setStatusBarFullTransparent() {
        // On API 21 and above, the content is drawn behind a transparent status bar. On API 19 and
        // 20 only the translucent flag is set, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar, so
            // the layout itself has to leave room at the top.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param pattern yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String seconds, String pattern) {
        // null, an empty string and the literal text "null" all produce an empty label. Any other
        // text that is not a whole number makes Long.valueOf throw NumberFormatException.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The value is read as milliseconds since the epoch and formatted in the device's default
        // locale and time zone. For example, "1500" means 1.5 seconds after the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    private void setImg(CircleImageView imge, String img_url) {
        // Glide is given the application context, so the load follows the application's lifetime
        // rather than this activity's.
        Glide.with(getApplicationContext()).load(img_url).into(imge);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it uses the
     * main looper. Network callbacks send it a message so the adapter is rebuilt and attached on
     * that thread.
     */
    private Handler refreshListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Iterates the list without a null check. It is only sent after refreshQuestionList
            // filled a list or addChildComment created one.
            for (ChildCommentBean childCommentBean : dataListChildCommentBean) {
                Log.d("ktag", "refreshListHandler:" + childCommentBean.toString());
            }

            // A new adapter is built and attached on every page. mAdapter and
            // dataListChildCommentBean stay null until the first non-empty page or reply arrives.
            mAdapter = new QaCommentDetailListAdapterForRecycleView(getActivity(), dataListChildCommentBean);
            // Item taps pass an index into dataListChildCommentBean, and showReplyDialog reads the
            // target row at that index.
            mAdapter.setOnItemClickListener(new QaCommentDetailListAdapterForRecycleView.OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    showReplyDialog(pos);
                }
            });

            mRecyclerView.setAdapter(mAdapter);
            // Stopping the spinner here means a pull-to-refresh only ends after the new rows are
            // attached.
            mSwipeRefresh.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    },
                    1000
            );
        }
    };

    /**
     * Runs on the main looper and only shows the no-more-data toast; msg.what is written to the
     * log and nothing more.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getApplicationContext(), "没有更多数据了.");
        }
    };

    /**
     * Resetting to page 1 tells refreshQuestionList to start a new list rather than append to the
     * old one.
     */
    public void initFirstPageData(){
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }

    public void initPageData() {
        // This advances the page number and requests that page, sent as curPage.
        pageIndex++;
        getFirstPageDataByPageIndex();
    }

    /**
     * Sends the header comment's id with the current user's id. A successful response goes to
     * refreshComment; a failure only logs and shows a toast, and the header keeps its intent
     * content.
     */
    public void getCommentDetailById() {
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mCommentBean.getId() + "&userId=" + new UserInfo(this).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        refreshComment(data);
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err16", er);
                        AfacerToastUtil.showTextToas(CommentDetailActivity.this, "响应数据失败");
                    }
                });
    }

    /**
     * Does nothing when the "childComment" extra was absent. Otherwise the response goes to
     * refreshChildComment, which may chain into getChildCommentReplyDetailById.
     */
    public void getChildCommentDetailById() {
        if (mChildCommentBean == null)
            return;
        Log.d(TAG, "getChildCommentDetailById: " + AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(this).getUser_id());
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(this).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        refreshChildComment(data);
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err16", er);
                        AfacerToastUtil.showTextToas(CommentDetailActivity.this, "响应数据失败");
                    }
                });
    }

    /**
     * Called from refreshChildComment only when both mChildCommentBean and childComment_replyme
     * are non-null. It fetches the fresh copy of childComment_replyme for the second card.
     */
    public void getChildCommentReplyDetailById() {
        if (mChildCommentBean == null)
            return;
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + childComment_replyme.getId() + "&userId=" + new UserInfo(this).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        refreshChildReplyComment(data);
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err16", er);
                        AfacerToastUtil.showTextToas(CommentDetailActivity.this, "响应数据失败");
                    }
                });
    }

    /**
     * Sends the same request as getChildCommentDetailById and passes the response to the same
     * handler, refreshChildComment.
     */
    public void getChildComment2DetailById() {
        if (mChildCommentBean == null)
            return;
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(this).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        refreshChildComment(data);
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err16", er);
                        AfacerToastUtil.showTextToas(CommentDetailActivity.this, "响应数据失败");
                    }
                });
    }


    /**
     * Expects an object with "flag" and "data". flag is compared as text, so both a boolean true
     * and the string "true" pass. A missing key throws JSONException, which the catch below
     * absorbs.
     */
    private void refreshComment(String data) {
        try {
            Log.d("ktag", "refreshComment refreshQuestionBean!!!:" + data);
            if (data.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.get("flag").toString().equals("true")) {
                String dataStr = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: " + dataStr);
                // A JSON null under "data" comes back as JSONObject.NULL, whose toString is
                // "null"; that is why the literal text is checked here.
                if (dataStr == null || dataStr.equals("") || dataStr.equals("null")) {
                    Log.d("ktag", "获取失败");
                    return;
                }
                // The date format applies only to Date fields; the timestamp is shown through
                // timeStamp2Date instead.
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                mCommentBean = gson.fromJson(dataStr, CommentBean.class);
                setImg(logo, mCommentBean.getFromIconUrl());
                tv_content.setText(mCommentBean.getContent());
                tv_name.setText(mCommentBean.getFromNickName());

                tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
                // The box is locked while its state is set from the server and then returned to
                // its previous clickable state. This keeps the listener from sending a like or
                // unlike request. Restoring the old value, instead of forcing true, keeps a box
                // locked while its own request is still in flight.
                boolean likeClickable = iv_like.isClickable();
                iv_like.setClickable(false);
                if (mCommentBean.getIsMineGiveLike() == 0) {
                    //0未点赞
                    iv_like.setChecked(false);
                    iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                } else {
                    //1点过赞
                    iv_like.setChecked(true);
                    iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                }
                iv_like.setClickable(likeClickable);
                // The count text must stay a plain integer, because the like callbacks parse it
                // and write it back.
                iv_like.setText(mCommentBean.getGiveLikeNum() + "");
            } else {
                Log.d("ktag", "获取失败");
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    }
            );
        }
    }

    /**
     * Parses the fresh copy of the comment being replied to, then redraws both cards:
     * mChildCommentBean in the first card and this copy in the second.
     */
    private void refreshChildReplyComment(String data) {
        try {
            Log.d("ktag", "refreshChildReplyComment refreshQuestionBean!!!:" + data);
            if (data.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.get("flag").toString().equals("true")) {
                String dataStr = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: " + dataStr);
                if (dataStr == null || dataStr.equals("") || dataStr.equals("null")) {
                    Log.d("ktag", "获取失败");
                    return;
                }
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                childComment_replyme = gson.fromJson(dataStr, CommentBean.class);
                addReplyComment(mChildCommentBean,childComment_replyme);
            } else {
                Log.d("ktag", "获取失败");
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    }
            );
        }
    }

    /**
     * The parameters hide the fields of the same name, so the first card shows the mCommentBean
     * argument and not the header comment. Each card's tap opens a reply to that card's comment,
     * and a null argument hides its card.
     */
    private void addReplyComment(CommentBean mCommentBean,CommentBean beReplymCommentBean) {
        try {
            reply_lin1 = (LinearLayout) findViewById(R.id.reply_lin1);
            reply_lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog_click(mCommentBean);
                }
            });
            reply_lin2 = (LinearLayout) findViewById(R.id.reply_lin2);
            reply_lin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog_click(beReplymCommentBean);
                }
            });

            if (mCommentBean==null){
                reply_lin1.setVisibility(View.GONE);
            }else {
                Log.d(TAG, "reply_lin1 visible ");
                reply_lin1.setVisibility(View.VISIBLE);

                logo1 = (CircleImageView) findViewById(R.id.comment_item_logo1);
                tv_content1 = (TextView) findViewById(R.id.comment_item_content1);
                tv_name1 = (TextView) findViewById(R.id.comment_item_userName1);
                tv_time1 = (TextView) findViewById(R.id.comment_item_time1);
                iv_like1 = (CheckBox) findViewById(R.id.comment_item_like1);

                // This listener is registered before setChecked below, so the lock-and-restore
                // around setChecked is what stops the first render from sending a like request.
                iv_like1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (iv_like1.isClickable()) {
                            iv_like1.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(mCommentBean.getId(), iv_like1);
                            } else {
                                doCancelGiveLike(mCommentBean.getId(), iv_like1);
                            }
                        }
                    }

                });
                tv_like_count1 = (TextView) findViewById(R.id.tv_like_count1);
                tv_read_more_child_comment1 = (TextView) findViewById(R.id.read_more_child_comment1);
                child_to_user_nickname1 = (TextView) findViewById(R.id.to_user_nickname1);

                setImg(logo1, mCommentBean.getFromIconUrl());
                tv_content1.setText(mCommentBean.getContent());
                tv_name1.setText(mCommentBean.getFromNickName());
                tv_time1.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
                boolean likeClickable1 = iv_like1.isClickable();
                iv_like1.setClickable(false);
                if (mCommentBean.getIsMineGiveLike() == 0) {
                    //0未点赞
                    iv_like1.setChecked(false);
                } else {
                    //1点过赞
                    iv_like1.setChecked(true);
                }
                iv_like1.setClickable(likeClickable1);
                tv_like_count1.setText(mCommentBean.getGiveLikeNum() + "");
                // The count is written both to tv_like_count1 and to the box text. The like
                // callbacks update only the box text, parsing it as an integer.
                iv_like1.setText(mCommentBean.getGiveLikeNum() + "");
                child_to_user_nickname1.setText(mCommentBean.getToNickName() + "");
                tv_read_more_child_comment1.setVisibility(View.GONE);
            }

            if (beReplymCommentBean==null){
                reply_lin2.setVisibility(View.GONE);
            }else {
                // For this card, setChecked below runs before any listener is set in this call, so
                // the first render sends no like request.
                reply_lin2.setVisibility(View.VISIBLE);

                Log.d(TAG, "reply_lin2 visible ");
                logo2 = (CircleImageView) findViewById(R.id.comment_item_logo2);
                tv_content2 = (TextView) findViewById(R.id.comment_item_content2);
                tv_name2 = (TextView) findViewById(R.id.comment_item_userName2);
                tv_time2 = (TextView) findViewById(R.id.comment_item_time2);
                iv_like2 = (CheckBox) findViewById(R.id.comment_item_like2);
                tv_like_count2 = (TextView) findViewById(R.id.tv_like_count2);
                tv_read_more_child_comment2 = (TextView) findViewById(R.id.read_more_child_comment2);
                child_to_user_nickname2 = (TextView) findViewById(R.id.to_user_nickname2);

                setImg(logo2, beReplymCommentBean.getFromIconUrl());
                tv_content2.setText(beReplymCommentBean.getContent());
                tv_name2.setText(beReplymCommentBean.getFromNickName());
                tv_time2.setText(timeStamp2Date(beReplymCommentBean.getTimestamp() + "", null));
                if (beReplymCommentBean.getIsMineGiveLike() == 0) {
                    //0未点赞
                    iv_like2.setChecked(false);
                } else {
                    //1点过赞
                    iv_like2.setChecked(true);
                }
                tv_like_count2.setText(beReplymCommentBean.getGiveLikeNum() + "");
                child_to_user_nickname2.setText(beReplymCommentBean.getToNickName() + "");
                tv_read_more_child_comment2.setVisibility(View.GONE);
                // The box text holds the integer count that doAaddGiveLike and doCancelGiveLike
                // add to or subtract from.
                iv_like2.setText(beReplymCommentBean.getGiveLikeNum() + "");

                iv_like2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (iv_like2.isClickable()) {
                            iv_like2.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(beReplymCommentBean.getId(), iv_like2);
                            } else {
                                doCancelGiveLike(beReplymCommentBean.getId(), iv_like2);
                            }
                        }
                    }

                });
            }

        } catch (Exception e) {
            Log.d(TAG, "addReplyComment: exeption:" + e.toString());
        }

    }


    /**
     * position must be a valid index into dataListChildCommentBean. The row is read again when
     * publish is tapped, so if the list was replaced meanwhile, the row now at that index is used.
     */
    private void showReplyDialog(int position) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button publish = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + dataListChildCommentBean.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(view);

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only when CLicktimesUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // The reply takes the row's parentId, so it stays under the same top-level
                // comment. The row's own id is sent as toCommentId.
                int parentId = dataListChildCommentBean.get(position).getParentId();
                String content = commentText.getText().toString().trim();
                String childUserId = dataListChildCommentBean.get(position).getFromUserId();
                String childIconUrl = dataListChildCommentBean.get(position).getfromIconUrl();
                String childNickName = dataListChildCommentBean.get(position).getFromNickName();
                int fengcai_comment_id = dataListChildCommentBean.get(position).getId();
                // Content is trimmed first, so whitespace-only text sends nothing. add_bool stays
                // true and the dialog stays open.
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addChildComment(content, childUserId, childIconUrl, childNickName, parentId, position, fengcai_comment_id + "");
                    }
                } else {
                    AfacerToastUtil.showTextToas(CommentDetailActivity.this, "评论上传中...", 0);
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    int start1 = s.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

        // The delay is in milliseconds. It lets the dialog show before the keyboard is requested
        // for commentText.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentText);
                    }
                },
                AppContent.COMMENT_DELAY_SECOND
        );
    }

    /**
     * Used by the header and by both reply cards. The parameter hides the field of the same name.
     * The target's own id becomes parentId, position is 0, and toCommentId is null.
     */
    private void showReplyDialog_click(CommentBean mCommentBean) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);

        Button publish = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + mCommentBean.getFromNickName() + " 的评论:");
        dialog.setContentView(view);

        // commentText is a field that each new dialog overwrites, so this handler reads the text
        // box of the most recently opened dialog.
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                int parentId = mCommentBean.getId();
                String content = commentText.getText().toString().trim();
                String childUserId = mCommentBean.getFromUserId();
                String childIconUrl = mCommentBean.getFromIconUrl();
                String childNickName = mCommentBean.getFromNickName();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addChildComment(content, childUserId, childIconUrl, childNickName, parentId, 0, null);
                    }
                } else {
                    AfacerToastUtil.showTextToas(CommentDetailActivity.this, "评论上传中...", 0);
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    int start1 = s.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentText);
                    }
                },
                AppContent.COMMENT_DELAY_SECOND
        );

    }

    /**
     * The current user's id, icon and nickname go in the parent fields, and the reply target's
     * values go in the child fields. composeType 1 and addType 2 are fixed.
     */
    public void addChildComment(String content, String to_user_id, String to_iconurl, String commnent_user_name, int parentId, int position, String fengcai_par_id) {
        try {
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
            map.put("parentUserId", new UserInfo(getApplicationContext()).getUser_id());
            map.put("parentIconUrl", new UserInfo(getApplicationContext()).getIcon_url());
            map.put("parentNickName", new UserInfo(getApplicationContext()).getNickname());
            map.put("composeType", 1);
            map.put("composeId", compose_id);
            map.put("content", content + "");
            map.put("childUserId", to_user_id);
            map.put("childIconUrl", to_iconurl);
            map.put("childNickName", commnent_user_name);
            map.put("parentId", parentId);
            map.put("addType", 2);
            map.put("toCommentId", fengcai_par_id);
            // JSONObject(Map) converts the map into the request body; the values are sent in the
            // key order that HashMap gives.
            JSONObject jsObj = new JSONObject(map);
            String json_voice_ = jsObj.toString();
            Log.d("ktag", "json:" + json_voice_);
            OkHttpUtils.postAsyncJson(
                    AddressUtil.getHostAddress() + "/community/addComment",
                    json_voice_,
                    new ResponseCallBack() {
                        @Override
                        public void success(String data) throws JSONException {
                            Log.d("响应数据", data);
                            try {
                                // add_bool is reset before anything else, so a later parse failure
                                // still lets the user send again.
                                add_bool = true;
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.get("flag").toString().equals("true")) {
                                    String dataStr = jsonObject.get("data").toString();
                                    // An empty array under "data" is reported as a failure toast;
                                    // the dialog stays open with the text in it.
                                    if (dataStr.equals("[]")) {
                                        Log.d("ktag", "获取评论失败");
                                        AfacerToastUtil.showTextToas(getApplicationContext(), "没有更多评论了");
                                    } else {
                                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                        addChildCommentReturnBean = gson.fromJson(dataStr, AddChildCommentReturnBean.class);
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
                                        // The numeric timestamp from the response is stored as
                                        // text, the form timeStamp2Date reads.
                                        childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");
                                        // Without a first page, the list is made here and
                                        // refreshListHandler attaches a new adapter for it.
                                        if (dataListChildCommentBean == null) {
                                            dataListChildCommentBean = new ArrayList<ChildCommentBean>();
                                        }
                                        dataListChildCommentBean.add(childCommentBean);

                                        // With no adapter yet, the handler builds one around the
                                        // new list. Otherwise the existing adapter is notified and
                                        // the view scrolls to the new last row; for example, with
                                        // 12 rows it scrolls to position 11.
                                        if (mAdapter == null) {
                                            refreshListHandler.sendEmptyMessage(0);
                                        } else {
                                            mAdapter.notifyDataSetChanged();
                                            mRecyclerView.getLayoutManager().scrollToPosition(dataListChildCommentBean.size() - 1);
                                        }
                                        AfacerToastUtil.showTextToas(getActivity(), "回复成功", 0);
                                        // The dialog is dismissed only here, so after any failure
                                        // the typed text is still there for another try.
                                        dialog.dismiss();
                                    }
                                } else {
                                    Log.d("ktag", "获取评论失败");
                                    AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String er) {
                            add_bool = true;
                            Log.d("响应数据err", er);
                            Log.d("ktag", "获取评论失败");
                            AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                        }
                    }
            );


        } catch (Exception e) {
            AfacerToastUtil.showTextToas(getApplicationContext(), "出现异常");
            add_bool = true;
        }


    }

    /**
     * Replaces mChildCommentBean with the server copy. If a reply-me extra exists, the cards are
     * drawn only after that comment is fetched as well; otherwise the first card is drawn now and
     * the second is hidden.
     */
    private void refreshChildComment(String data) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + data);
            if (data.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.get("flag").toString().equals("true")) {
                String dataStr = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: " + dataStr);
                if (dataStr == null || dataStr.equals("") || dataStr.equals("null")) {
                    Log.d("ktag", "获取失败");
                    return;
                }
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                mChildCommentBean = gson.fromJson(dataStr, CommentBean.class);
                if (mChildCommentBean!=null  && childComment_replyme!=null)
                    getChildCommentReplyDetailById();
                else
                    addReplyComment(mChildCommentBean,null);
            } else {
                Log.d("ktag", "获取失败");
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    }
            );
        }
    }

    /**
     * Requests page pageIndex, not only the first page, with 10 rows per page. That size matches
     * the 10-row threshold in the scroll listener.
     */
    public void getFirstPageDataByPageIndex() {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", 10);
        map.put("composeType", 1);
        map.put("composeId", compose_id);
        // The header comment's id as parentId limits the results to its replies.
        map.put("parentId", mCommentBean.getId());
        JSONObject jsObj = new JSONObject(map);
        String json_voice_ = jsObj.toString();
        OkHttpUtils.postAsyncJson(
                AddressUtil.getHostAddress() + "/community/searchSecondComment",
                json_voice_,
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        refreshQuestionList(data);
                    }

                    // On failure only the spinner is stopped, and the list keeps its rows.
                    @Override
                    public void error(String er) {

                        Log.d("响应数据err", er);

                        mSwipeRefresh.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * "data" must be a JSON array. Any other shape makes getAsJsonArray throw, which falls into
     * the catch below.
     */
    public void refreshQuestionList(String data) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + data);
            if (data.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser jsonParser = new JsonParser();

                JsonArray jsonArray = jsonParser.parse(jsonObject.get("data").toString())
                        .getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

                // An empty page shows the no-more-data toast and steps pageIndex back. For
                // example, if page 3 comes back empty, pageIndex returns to 2, and the next scroll
                // asks for page 3 again.
                if (jsonArray.size() == 0) {
                    mHandler_disable.sendEmptyMessage(1);
                    pageIndex=pageIndex-1;
                    stopLoading();
                } else {
                    // A first page replaces the list, and later pages are appended to a copy of it.
                    // The rows shown are all pages received since the last first page.
                    dataListChildCommentBean = (pageIndex == 1 || dataListChildCommentBean == null)
                            ? new ArrayList<ChildCommentBean>()
                            : new ArrayList<ChildCommentBean>(dataListChildCommentBean);
                    // The raw response of the latest non-empty page is stored under "temp_json",
                    // replacing any earlier one.
                    SharePrefrencesUtil.putString(getApplicationContext(), "temp_json", data);
                    for (JsonElement feedBean : jsonArray) {
                        // Each array element is converted to a ChildCommentBean with the same Gson
                        // instance and date format used elsewhere in this file.
                        ChildCommentBean questionBean = gson.fromJson(feedBean, ChildCommentBean.class);
                        dataListChildCommentBean.add(questionBean);
                    }
                    refreshListHandler.sendEmptyMessage(0);
                }
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
                // When flag is not true, loading state and the spinner are reset, so the next
                // scroll can try again.
                stopLoading();

            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            // Clears the flag here because this path never reaches refreshListHandler or
            // stopLoading. The spinner is stopped through the main looper.
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }
            );
        }
    }

    /**
     * Clears the load-more gate and stops the pull-to-refresh spinner together;
     * refreshQuestionList calls it on an empty page or a flag other than true.
     */
    private void stopLoading() {
        mIsLoadingMore = false;
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * The caller must already have made checkBox unclickable. Each of the three handled outcomes
     * (success, flag false, error) makes it clickable again. type "1" and typeId identify the
     * comment being liked.
     */
    public void doAaddGiveLike(int id, CheckBox checkBox) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("typeId", id);
        map.put("type", "1");
        JSONObject jsObj = new JSONObject(map);
        String json_voice_ = jsObj.toString();
        OkHttpUtils.postAsyncJson(
                AddressUtil.getHostAddress() + "/community/addGiveLike",
                json_voice_,
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据doAaddGiveLike", data);
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.get("flag").toString().equals("true")) {

                            // Adds one to the count shown on the box; for example, "4" becomes
                            // "5". Text that is not an integer throws NumberFormatException.
                            int countLike = Integer.valueOf(checkBox.getText().toString()) + 1;
                            checkBox.setText(countLike + "");
                            // setChecked runs while the box is still unclickable, so the listener
                            // sends nothing; only then is the box unlocked.
                            checkBox.setChecked(true);
                            checkBox.setClickable(true);
                            checkBox.setTextColor(Color.parseColor("#5B7CFF"));
                        } else {
                            MyLog.d("ktag", "获取失败");
                            // Code "207" means the like already stands, so only another failure
                            // unchecks the box.
                            if (!"207".equals(jsonObject.optString("code"))) {
                                checkBox.setChecked(false);
                            }
                            checkBox.setClickable(true);
                        }
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err", er);
                        // Undoes the user's check: the box goes back to unchecked and grey, and
                        // the count text is left unchanged.
                        checkBox.setChecked(false);
                        checkBox.setClickable(true);
                        checkBox.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }
        );
    }

    /**
     * Same body and locking contract as doAaddGiveLike, sent to cancelGiveLike.
     */
    public void doCancelGiveLike(int id, CheckBox checkBox) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("typeId", id);
        map.put("type", "1");
        JSONObject jsObj = new JSONObject(map);
        String json_voice_ = jsObj.toString();
        OkHttpUtils.postAsyncJson(
                AddressUtil.getHostAddress() + "/community/cancelGiveLike",
                json_voice_,
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据", data);
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            // When the count is already 0 or less, the box is only unlocked. It
                            // keeps the unchecked state the user set, and "0" stays "0".
                            if (Integer.valueOf(checkBox.getText().toString()) <= 0) {
                                checkBox.setClickable(true);
                            } else {
                                // Subtracts one from the shown count; for example, "5" becomes
                                // "4".
                                int countLike = Integer.valueOf(checkBox.getText().toString()) - 1;
                                checkBox.setText(countLike + "");
                                checkBox.setTextColor(Color.parseColor("#aaaaaa"));
                                checkBox.setChecked(false);
                                checkBox.setClickable(true);
                            }
                        } else {
                            // When flag is not true, the box is only unlocked and keeps the
                            // unchecked state the user set.
                            checkBox.setClickable(true);
                            MyLog.d("ktag", "获取失败");
                        }
                    }

                    @Override
                    public void error(String er) {
                        Log.d("响应数据err", er);
                        // Undoes the user's uncheck: the box goes back to checked and blue while
                        // still unclickable, so the listener sends nothing, and a toast reports
                        // the failure.
                        checkBox.setChecked(true);
                        checkBox.setClickable(true);
                        checkBox.setTextColor(Color.parseColor("#5B7CFF"));
                        AfacerToastUtil.showTextToas(CommentDetailActivity.this.getApplicationContext(), "网络异常，取消点赞失败");
                    }
                }
        );
    }

    /**
     * Lets the anonymous callbacks and the handler reach the activity, since inside them this
     * refers to the inner object.
     */
    public CommentDetailActivity getActivity() {
        return this;
    }
}

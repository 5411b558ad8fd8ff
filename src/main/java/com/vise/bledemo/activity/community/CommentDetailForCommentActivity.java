/*
 * Shows one comment with its reply thread: the head comment passed in the intent, up to two fixed
 * reply slots (a reply, and a reply to that reply), and a paged list of second-level replies.
 * onCreate binds the views, then initData draws the head from the intent copy and starts three
 * independent requests: the first list page, a fresh copy of the head, and the slot chain. Each
 * response goes through a refresh method that checks a "flag"/"data" envelope before touching
 * views, and list pages reach the RecyclerView through refreshListHandler. Replies are posted from
 * a bottom dialog through addChildComment, and likes go through doAaddGiveLike and
 * doCancelGiveLike. Shared fields pageIndex, mIsLoadingMore and add_bool keep at most one page
 * load and one reply upload in flight at a time.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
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
 * The intent must carry a CommentBean under "object", because initData reads it with no null
 * check. The "childComment" and "childComment_replyme" extras are optional and control which reply
 * slots are filled.
 */
public class CommentDetailForCommentActivity extends AppCompatActivity {
    private static final String TAG = "CommentDetailActivity";
    private RelativeLayout lin_detail;
    private View mHeadView;
    private SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;
    private CircleImageView logo, logo1, logo2;
    private TextView tv_name, tv_time, tv_content;
    private CheckBox iv_like;
    CheckBox iv_like1, iv_like2;
    private EditText commentText;
    private ImageView back_arrow;
    private LinearLayout lin_head, reply_lin1, reply_lin2;

    private TextView tv_read_more_child_comment;
    private TextView tv_name1, tv_content1;
    private TextView tv_time1;
    private TextView tv_like_count1;
    private TextView tv_read_more_child_comment1;
    private TextView child_to_user_nickname1;

    private TextView tv_name2, tv_content2;
    private TextView tv_time2;
    private TextView tv_like_count2;
    private TextView tv_read_more_child_comment2;
    private TextView child_to_user_nickname2;

    /**
     * One-based page number sent as curPage. initFirstPageData sets it to 1, initPageData
     * increments it, and refreshQuestionList decrements it again when a page comes back empty, so
     * the next scroll asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Read from the "compose_id" extra with -1 as default, and sent as composeId with every list
     * request and every posted reply.
     */
    int compose_id = 0;
    //加载更多
    private boolean mIsLoadingMore = false;

    /**
     * Reply-to-reply shown in the second slot. When it is null after initData, the chain stops
     * after the first slot and the second slot is hidden.
     */
    private CommentBean childComment_replyme;
    /**
     * Reply shown in the first slot. refreshChildComment replaces it with the server copy, and
     * when it is null no slot request is made.
     */
    private CommentBean mChildCommentBean;
    /**
     * Head comment. refreshComment replaces it with the server copy, and its id is the parentId
     * for list requests and for replies written to the head.
     */
    private CommentBean mCommentBean;
    private TextView detail_page_do_comment;
    /**
     * Null until refreshListHandler first runs. Each list page then replaces it with a new adapter
     * bound to the current list.
     */
    private QaCommentDetailListAdapterForRecycleView mAdapter;
    /**
     * Backing list for the adapter. It stays null until the first non-empty page arrives or a
     * reply is posted.
     */
    private List<ChildCommentBean> dataListChildCommentBean;
    /**
     * Holds only the most recently opened reply dialog, and that is the one a successful
     * addChildComment dismisses.
     */
    private CustomDialog dialog;

    /**
     * True while no reply upload is pending. It is cleared just before addChildComment and set
     * back in its success, error and exception paths, so a second send during an upload only shows
     * a toast.
     */
    private boolean add_bool = true;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private ChildCommentBean childCommentBean;
    /**
     * Read from the "composeType" extra with 2 as default, and sent as composeType in list and
     * reply requests.
     */
    private int mComposeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail_for_comment);
        // The views are bound before initData runs, because initData writes to them and registers
        // listeners on them.
        setStatusBarFullTransparent();
        initView();
        initData();
    }

    private void initView() {
        // Both the bottom bar and the head area open the reply dialog for the head, so the reply's
        // parent_id is the head comment's id.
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
        // A pull to refresh calls initFirstPageData, which reloads page 1 and replaces the whole
        // list.
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Must remain a LinearLayoutManager, because onScrolled casts the layout manager to that
        // type to find the last visible row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lin_detail = (RelativeLayout) findViewById(R.id.lin);
        initHeadView();
    }

    private void initHeadView() {
        // The head comment's views are found in the activity layout itself, not in a separate
        // header view.
        logo = (CircleImageView) findViewById(R.id.comment_item_logo);
        tv_content = (TextView) findViewById(R.id.comment_item_content);
        tv_name = (TextView) findViewById(R.id.comment_item_userName);
        tv_time = (TextView) findViewById(R.id.comment_item_time);
        iv_like = (CheckBox) findViewById(R.id.comment_item_like);
        tv_read_more_child_comment = (TextView) findViewById(R.id.read_more_child_comment);
    }

    private void initData() {
        // compose_id falls back to -1 and composeType to 2 when the extras are absent.
        mCommentBean = (CommentBean) getIntent().getSerializableExtra("object");
        compose_id = getIntent().getIntExtra("compose_id", -1);
        mChildCommentBean = (CommentBean) getIntent().getSerializableExtra("childComment");
        mComposeType = getIntent().getIntExtra("composeType", 2);
        childComment_replyme = (CommentBean) getIntent().getSerializableExtra("childComment_replyme");

        // The head is drawn at once from the intent copy, and getCommentDetailById later
        // overwrites the same views with server data.
        setImg(logo, mCommentBean.getFromIconUrl());
        // A deleteFlag of 1 replaces the text with a grey bold placeholder. Any other value shows
        // the content in normal style.
        if (mCommentBean.getDeleteFlag() == 1) {
            tv_content.setText("该评论已删除");
            tv_content.setTextColor(getColor(R.color.color_ACACAC));
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_content.setText(mCommentBean.getContent());
            tv_content.setTextColor(getColor(R.color.color_484848));
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tv_name.setText(mCommentBean.getFromNickName());
        tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));

        // An isMineGiveLike value of 0 means the current user has not liked the comment. Any other
        // value shows the box checked and blue.
        if (mCommentBean.getIsMineGiveLike() == 0) {
            iv_like.setChecked(false);
            iv_like.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            iv_like.setChecked(true);
            iv_like.setTextColor(Color.parseColor("#5B7CFF"));
        }
        iv_like.setText("" + mCommentBean.getGiveLikeNum());
        tv_read_more_child_comment.setVisibility(View.GONE);
        // The box's clickable state doubles as a lock. The first change locks the box and sends
        // the request, and the request's callback unlocks it. setChecked calls made while the box
        // is locked skip this body, so they send no request.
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
        mSwipeRefresh.setRefreshing(false);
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
                // Loading more needs at least 10 rows, and the trigger is the last five of them.
                // Example: with 10 rows, count is 5, so scrolling down (dy > 0) with row 5 or
                // later visible loads the next page.
                int lastPosition =
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int count = 0;
                if (mRecyclerView.getLayoutManager().getItemCount() >= 10) {
                    count = mRecyclerView.getLayoutManager().getItemCount() - 5;
                    if (lastPosition >= count) {
                        if (dy > 0) {
                            Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                            // mIsLoadingMore stays true until refreshQuestionList has handled
                            // the page's response. Repeated scroll events therefore schedule
                            // only one call.
                            if (mIsLoadingMore) {
                                Log.e(TAG, "!!onScrolled: dx------------  false");
                            } else {
                                Log.e(TAG, "!!onScrolled: dx------------  true");
                                mIsLoadingMore = true;
                                // The next page starts after a 200 ms delay on the main looper.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        initPageData();
                                    }
                                }, 200);
                            }
                        }
                    }
                }

            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        // The three requests run independently, so their responses can arrive in any order.
        // getChildCommentDetailById does nothing when there was no "childComment" extra.
        initFirstPageData();
        getCommentDetailById();
        getChildCommentDetailById();

    }

    protected void setStatusBarFullTransparent() {
        // From API 21 the status bar is fully transparent and content is laid out behind it. On
        // API 19 and 20 only the translucent flag is set, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // 去除默认的状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置全屏沉浸式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置允许绘制到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置为透明颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Formats the value with new Date(long), which reads it as milliseconds since the epoch, in
     * the device's default time zone. Null, empty or "null" input returns "". Text that is not a
     * number makes Long.valueOf throw NumberFormatException. Without a format the pattern
     * "yyyy-MM-dd HH:mm:ss" is used.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    private void setImg(CircleImageView logo, String url) {
        // Glide is given the application context, so the load is tied to the application lifecycle
        // rather than to this activity.
        Glide.with(getApplicationContext()).load(url).into(logo);
    }

    public void initFirstPageData() {
        // Resetting to 1 makes refreshQuestionList replace the list instead of appending to it.
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }

    //下一页页码
    public void initPageData() {
        // Called only from the delayed scroll trigger, which has already set mIsLoadingMore.
        pageIndex += 1;
        getFirstPageDataByPageIndex();
    }

    public void getCommentDetailById() {
        // Fetches the head comment for the current user and passes it to refreshComment. On
        // failure only a toast is shown, and the intent copy stays on screen.
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + mCommentBean.getId() + "&userId=" + new UserInfo(getActivity()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshComment(response);
                    }

                    @Override
                    public void error(String response) {
                        Log.d("响应数据err16", response);
                        AfacerToastUtil.showTextToas(getActivity(), "响应数据失败");
                    }
                }
        );
    }

    public void getChildCommentDetailById() {
        // With no "childComment" extra neither slot is requested, and both keep their layout
        // visibility.
        if (mChildCommentBean == null) {
            return;
        }
        Log.d(TAG, "getChildCommentDetailById: " + AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(getActivity()).getUser_id());
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(getActivity()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshChildComment(response);
                    }

                    @Override
                    public void error(String response) {
                        Log.d("响应数据err16", response);
                        AfacerToastUtil.showTextToas(getActivity(), "响应数据失败");
                    }
                }
        );
    }

    public void getChildCommentReplyDetailById() {
        // Called only from refreshChildComment, after both mChildCommentBean and
        // childComment_replyme have been checked as non-null. The request uses the
        // reply-to-reply's id.
        if (mChildCommentBean == null) {
            return;
        }
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + childComment_replyme.getId() + "&userId=" + new UserInfo(getActivity()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshChildReplyComment(response);
                    }

                    @Override
                    public void error(String response) {
                        Log.d("响应数据err16", response);
                        AfacerToastUtil.showTextToas(getActivity(), "响应数据失败");
                    }
                }
        );
    }

    public void getChildComment2DetailById() {
        // Sends the same request as getChildCommentDetailById, without the log line, and sends the
        // result to refreshChildComment.
        if (mChildCommentBean == null) {
            return;
        }
        OkHttpUtils.getAsync(
                AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + mChildCommentBean.getId() + "&userId=" + new UserInfo(getActivity()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshChildComment(response);
                    }

                    @Override
                    public void error(String response) {
                        Log.d("响应数据err16", response);
                        AfacerToastUtil.showTextToas(getActivity(), "响应数据失败");
                    }
                }
        );
    }


    private void refreshComment(String response) {
        try {
            Log.d("ktag", "refreshComment refreshQuestionBean!!!:" + response);
            // An empty body is ignored. The response must be a JSON object whose "flag" reads
            // "true" and whose "data" is neither empty nor "null". A missing key makes
            // JSONObject.get throw, and the catch below only logs.
            if (response.equals("")) {
                return;
            }
            JSONObject resultObj = new JSONObject(response);
            if (!resultObj.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String dataString = resultObj.get("data").toString();
            Log.d(TAG, "refreshComment: " + dataString);
            if (dataString == null || dataString.equals("") || dataString.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // The head is replaced by the server copy, so later list requests and replies to the
            // head use this copy's id.
            mCommentBean = gson.fromJson(dataString, CommentBean.class);
            setImg(logo, mCommentBean.getFromIconUrl());
            if (mCommentBean.getDeleteFlag() == 1) {
                tv_content.setText("该评论已删除");
                tv_content.setTextColor(getColor(R.color.color_ACACAC));
                tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv_content.setText(mCommentBean.getContent());
                tv_content.setTextColor(getColor(R.color.color_484848));
                tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tv_name.setText(mCommentBean.getFromNickName());
            tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));

            // The box is locked while setChecked runs so the listener skips its body and sends no
            // like or cancel request. The earlier clickable state is then restored.
            boolean likeClickable = iv_like.isClickable();
            iv_like.setClickable(false);
            if (mCommentBean.getIsMineGiveLike() == 0) {
                iv_like.setChecked(false);
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                iv_like.setChecked(true);
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));
            }
            iv_like.setClickable(likeClickable);
            iv_like.setText("" + mCommentBean.getGiveLikeNum());
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    private void refreshChildReplyComment(String response) {
        try {
            Log.d("ktag", "refreshChildReplyComment refreshQuestionBean!!!:" + response);
            // Uses the same envelope checks as refreshComment. On success it stores the
            // reply-to-reply and draws both slots together.
            if (response.equals("")) {
                return;
            }
            JSONObject resultObj = new JSONObject(response);
            if (!resultObj.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String dataString = resultObj.get("data").toString();
            Log.d(TAG, "refreshComment: " + dataString);
            if (dataString == null || dataString.equals("") || dataString.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            childComment_replyme = gson.fromJson(dataString, CommentBean.class);
            addReplyComment(mChildCommentBean, childComment_replyme);
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    /**
     * The parameters hide the fields of the same names, so the click and like listeners capture
     * the beans passed in this call. A null bean hides its slot. Any exception, such as a missing
     * view, is logged and stops the rest of the binding.
     */
    private void addReplyComment(CommentBean mChildCommentBean, CommentBean childComment_replyme) {
        try {
            reply_lin1 = (LinearLayout) findViewById(R.id.reply_lin1);
            // Tapping a slot opens the reply dialog for that slot's comment, so that comment's id
            // becomes the reply's parent_id.
            reply_lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog_click(mChildCommentBean);
                }
            });
            reply_lin2 = (LinearLayout) findViewById(R.id.reply_lin2);
            reply_lin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog_click(childComment_replyme);
                }
            });
            if (mChildCommentBean == null) {
                reply_lin1.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "reply_lin1 visible ");
                reply_lin1.setVisibility(View.VISIBLE);
                logo1 = (CircleImageView) findViewById(R.id.comment_item_logo1);
                tv_content1 = (TextView) findViewById(R.id.comment_item_content1);
                tv_name1 = (TextView) findViewById(R.id.comment_item_userName1);
                tv_time1 = (TextView) findViewById(R.id.comment_item_time1);
                iv_like1 = (CheckBox) findViewById(R.id.comment_item_like1);
                // The listener is attached before the first setChecked below, so the box is locked
                // around that setChecked to keep it from sending a like request.
                iv_like1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (iv_like1.isClickable()) {
                            iv_like1.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(mChildCommentBean.getId(), iv_like1);
                            } else {
                                doCancelGiveLike(mChildCommentBean.getId(), iv_like1);
                            }
                        }
                    }
                });
                tv_like_count1 = (TextView) findViewById(R.id.tv_like_count1);
                tv_read_more_child_comment1 = (TextView) findViewById(R.id.read_more_child_comment1);
                child_to_user_nickname1 = (TextView) findViewById(R.id.to_user_nickname1);

                setImg(logo1, mChildCommentBean.getFromIconUrl());
                tv_content1.setText(mChildCommentBean.getContent());
                tv_name1.setText(mChildCommentBean.getFromNickName());
                tv_time1.setText(timeStamp2Date(mChildCommentBean.getTimestamp() + "", null));

                boolean like1Clickable = iv_like1.isClickable();
                iv_like1.setClickable(false);
                if (mChildCommentBean.getIsMineGiveLike() == 0) {
                    iv_like1.setChecked(false);
                } else {
                    iv_like1.setChecked(true);
                }
                iv_like1.setClickable(like1Clickable);
                // The count is shown both in tv_like_count1 and as the box text. The like
                // callbacks only change the box text, so tv_like_count1 keeps the server value
                // until the slot is drawn again.
                tv_like_count1.setText("" + mChildCommentBean.getGiveLikeNum());
                iv_like1.setText("" + mChildCommentBean.getGiveLikeNum());
                child_to_user_nickname1.setText("" + mChildCommentBean.getToNickName());
                tv_read_more_child_comment1.setVisibility(View.GONE);
            }
            if (childComment_replyme == null) {
                reply_lin2.setVisibility(View.GONE);
            } else {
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

                setImg(logo2, childComment_replyme.getFromIconUrl());
                tv_content2.setText(childComment_replyme.getContent());
                tv_name2.setText(childComment_replyme.getFromNickName());
                tv_time2.setText(timeStamp2Date(childComment_replyme.getTimestamp() + "", null));

                // When the slot is first bound the listener is attached only after this
                // setChecked, so it sends no request here.
                if (childComment_replyme.getIsMineGiveLike() == 0) {
                    iv_like2.setChecked(false);
                } else {
                    iv_like2.setChecked(true);
                }
                tv_like_count2.setText("" + childComment_replyme.getGiveLikeNum());
                child_to_user_nickname2.setText("" + childComment_replyme.getToNickName());
                tv_read_more_child_comment2.setVisibility(View.GONE);
                iv_like2.setText("" + childComment_replyme.getGiveLikeNum());
                iv_like2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (iv_like2.isClickable()) {
                            iv_like2.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(childComment_replyme.getId(), iv_like2);
                            } else {
                                doCancelGiveLike(childComment_replyme.getId(), iv_like2);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "addReplyComment: exeption:" + e.toString());
        }
    }

    private void showReplyDialog(int position) {
        // Opens a reply to the list row at position, which must be a valid index into
        // dataListChildCommentBean. The reply keeps the row's parentId, so it stays under the
        // head, and it sends the row's id as toCommentId.
        dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + dataListChildCommentBean.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two guards apply: CLicktimesUtils.isFastClick() filters repeated taps, and
                // add_bool blocks sending while an upload is pending.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
               /*  parent_id 	评论父ID
				 Content		评论内容
				 Child_user_id  被点评人ID
				Child_icon_url	被点评人头像
				 Child_nick_name被点评人昵称*/
                int parent_id = dataListChildCommentBean.get(position).getParentId();
                String commentString = commentText.getText().toString().trim();
                String child_user_id = dataListChildCommentBean.get(position).getFromUserId();
                String child_icon_url = dataListChildCommentBean.get(position).getfromIconUrl();
                String child_nick_name = dataListChildCommentBean.get(position).getFromNickName();
                int toCommentId = dataListChildCommentBean.get(position).getId();

                /**
                 * 评论上传
                 */
                if (add_bool) {
                    // Text that is empty after trimming sends nothing, and add_bool stays true.
                    if (!TextUtils.isEmpty(commentString)) {
                        add_bool = false;
                        addChildComment(commentString, child_user_id, child_icon_url, child_nick_name, parent_id, position, toCommentId + "");
                    }
                } else {
                    AfacerToastUtil.showTextToas(getActivity(), "评论上传中...", 0);
                }
            }
        });
        //对于评论输入框的监听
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
        dialog.show();//显示对话框
        //延迟弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 底部评论弹窗
     *
     * @param commentBean
     */
    private void showReplyDialog_click(CommentBean commentBean) {
        // Used for the head and for the two slots. The given comment's own id becomes parent_id,
        // and toCommentId is sent as null.
        dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentBean.getFromNickName() + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
               /*  parent_id 	评论父ID
				 Content		评论内容
				 Child_user_id  被点评人ID
				Child_icon_url	被点评人头像
				 Child_nick_name被点评人昵称*/
                int parent_id = commentBean.getId();
                String commentString = commentText.getText().toString().trim();
                String child_user_id = commentBean.getFromUserId();
                String child_icon_url = commentBean.getFromIconUrl();
                String child_nick_name = commentBean.getFromNickName();

                /**
                 * 评论上传
                 */
                if (add_bool) {
                    if (!TextUtils.isEmpty(commentString)) {
                        add_bool = false;
                        // Position 0 and a null toCommentId are passed, because this dialog is not
                        // tied to a list row.
                        addChildComment(commentString, child_user_id, child_icon_url, child_nick_name, parent_id, 0, null);
                    }
                } else {
                    AfacerToastUtil.showTextToas(getActivity(), "评论上传中...", 0);
                }
            }
        });
        //对于评论输入框的监听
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
        dialog.show();//显示对话框
        //延迟弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 添加评论
     */
    public void addChildComment(String commentString, String child_user_id, String child_icon_url, String child_nick_name, int parent_id, int position, String toCommentId) {
        try {
            // The parent* fields carry the current user as the sender, and the child* fields carry
            // the user being replied to. addType is always 2 here.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("userId", new UserInfo(getApplicationContext()).getUser_id());
            param.put("parentUserId", new UserInfo(getApplicationContext()).getUser_id());
            param.put("parentIconUrl", new UserInfo(getApplicationContext()).getIcon_url());
            param.put("parentNickName", new UserInfo(getApplicationContext()).getNickname());
            param.put("composeType", mComposeType);
            param.put("composeId", compose_id);
            param.put("content", "" + commentString);//评论内容
            param.put("childUserId", child_user_id);
            param.put("childIconUrl", child_icon_url);
            param.put("childNickName", child_nick_name);
            param.put("parentId", parent_id);
            param.put("addType", 2);
            param.put("toCommentId", toCommentId);//被回复的评论id
            String json = new JSONObject(param).toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment",
                    json,
                    new ResponseCallBack() {
                        @Override
                        public void success(String response) throws JSONException {
                            Log.d("响应数据", response);
                            try {
                                // Cleared first so the user can send again even if parsing below
                                // fails.
                                add_bool = true;
                                JSONObject resultObj = new JSONObject(response);
                                // When flag is not "true" the dialog stays open with the typed
                                // text, and only a toast is shown.
                                if (!resultObj.get("flag").toString().equals("true")) {
                                    Log.d("ktag", "获取评论失败");
                                    AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                                    return;
                                }
                                String dataString = resultObj.get("data").toString();
                                // An empty array in "data" is treated as a failure.
                                if (dataString.equals("[]")) {
                                    Log.d("ktag", "获取评论失败");
                                    AfacerToastUtil.showTextToas(getApplicationContext(), "没有更多评论了");
                                    return;
                                }
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addChildCommentReturnBean = gson.fromJson(dataString, AddChildCommentReturnBean.class);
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

                                // The new reply is added to the top of the current list. Server
                                // parent* fields (the sender) map to from*, and child* fields (the
                                // user replied to) map to to*.
                                if (dataListChildCommentBean == null) {
                                    dataListChildCommentBean = new ArrayList<>();
                                }
                                dataListChildCommentBean.add(0, childCommentBean);
                                // With no adapter yet, refreshListHandler builds one. Otherwise
                                // the existing adapter already holds this same list, because each
                                // list replacement in refreshQuestionList is followed by a new
                                // adapter.
                                if (mAdapter == null) {
                                    refreshListHandler.sendEmptyMessage(0);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Scrolls back to the top so the reply just inserted at index 0 is
                                // visible.
                                mRecyclerView.getLayoutManager().scrollToPosition(0);
                                AfacerToastUtil.showTextToas(getActivity(), "回复成功", 0);
                                // Closes the dialog held in the field, which is the most recently
                                // opened one.
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String errMsg) {
                            add_bool = true;
                            Log.d("响应数据err", errMsg);
                            Log.d("ktag", "获取评论失败");
                            AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                        }
                    });
        } catch (Exception e) {
            AfacerToastUtil.showTextToas(getApplicationContext(), "出现异常");
            add_bool = true;
        }
    }

    /**
     * 刷新子评论
     *
     * @param response
     */
    private void refreshChildComment(String response) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + response);
            if (response.equals("")) {
                return;
            }
            JSONObject resultObj = new JSONObject(response);
            if (!resultObj.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String dataString = resultObj.get("data").toString();
            Log.d(TAG, "refreshComment: " + dataString);
            if (dataString == null || dataString.equals("") || dataString.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // The parsed bean is stored in the field so that later calls and the second slot's
            // chain use the server copy.
            CommentBean mChildCommentBean = gson.fromJson(dataString, CommentBean.class);
            this.mChildCommentBean = mChildCommentBean;
            // When a reply-to-reply extra was given it is fetched first, and both slots are then
            // drawn together. Otherwise only the first slot is drawn, and the second is hidden.
            if ((mChildCommentBean != null) && (childComment_replyme != null)) {
                getChildCommentReplyDetailById();
            } else {
                addReplyComment(mChildCommentBean, null);
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * 获取首页
     */
    public void getFirstPageDataByPageIndex() {
        // curPage is read when the request is built, so it reflects the increment or reset just
        // made. Pages hold 10 rows, matching the 10-row threshold in onScrolled.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        param.put("reqType", "1");
        param.put("curPage", pageIndex);
        param.put("pageSize", 10);
        param.put("composeType", mComposeType);
        param.put("composeId", compose_id);
        // Uses the head's id, which is the server copy's id once refreshComment has run.
        param.put("parentId", mCommentBean.getId());

        String json = new JSONObject(param).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchSecondComment",
                json,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshQuestionList(response);
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        // A transport error only stops the refresh spinner.
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * * 解析响应的数据  赋值给界面
     *
     * @param response
     */
    public void refreshQuestionList(String response) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + response);
            // An empty body only stops the spinner.
            if (response.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject resultObj = new JSONObject(response);
            if (!resultObj.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
                mIsLoadingMore = false;
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // "data" must be a JSON array. Any other value throws and ends in the catch below.
            JsonArray jsonArray = new JsonParser().parse(resultObj.get("data").toString()).getAsJsonArray();
            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
            // An empty page shows the no-more-data toast and undoes the increment. Example: pages
            // 1 and 2 are loaded, a scroll asks for 3, 3 is empty, and pageIndex returns to 2, so
            // the next scroll asks for 3 again.
            if (jsonArray.size() == 0) {
                mHandler_disable.sendEmptyMessage(1);
                mIsLoadingMore = false;
                mSwipeRefresh.setRefreshing(false);
                pageIndex -= 1;
                return;
            }
            // A first page replaces the list, and later pages are appended to a copy of it.
            // refreshListHandler builds a new adapter for it.
            dataListChildCommentBean = (pageIndex == 1 || dataListChildCommentBean == null)
                    ? new ArrayList<>()
                    : new ArrayList<>(dataListChildCommentBean);
            // The raw response is kept in shared preferences under "temp_json".
            SharePrefrencesUtil.putString(getApplicationContext(), "temp_json", response);
            for (JsonElement questionBeanObj : jsonArray
            ) {
                ChildCommentBean bean = gson.fromJson(questionBeanObj, ChildCommentBean.class);
                dataListChildCommentBean.add(bean);
            }
            // The rebuild goes through a Handler created with the activity on the main thread, so
            // it runs on the main looper.
            refreshListHandler.sendEmptyMessage(0);

        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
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
     * Builds a new adapter on the current list for each page or first reply. Its handler clears
     * mIsLoadingMore, which lets the next scroll trigger another page.
     */
    private Handler refreshListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (ChildCommentBean obj : dataListChildCommentBean) {
                Log.d("ktag", "refreshListHandler:" + obj.toString());
            }
            mAdapter = new QaCommentDetailListAdapterForRecycleView(getActivity(), dataListChildCommentBean);
            // A row tap passes the row index to showReplyDialog, which reads the same list by that
            // index.
            mAdapter.setOnItemClickListener(new QaCommentDetailListAdapterForRecycleView.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    CommentDetailForCommentActivity.this.showReplyDialog(i);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefresh.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
    };

    /**
     * Only shows the no-more-data toast. msg.what is only logged.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getApplicationContext(), "没有更多数据了.");

        }
    };

    /**
     * 点赞
     */
    public void doAaddGiveLike(int type_id, CheckBox iv_like) {
        // Sends type "1" with the comment id as typeId. On success the count is read from the box
        // text and increased by one, so that text must be an integer, for example "4" becomes "5".
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", new UserInfo(getApplicationContext()).getUser_id());//当前用户id
        param.put("typeId", type_id);//给谁点赞的id
        param.put("type", "1");
        String json = new JSONObject(param).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike",
                json,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据doAaddGiveLike", response);
                        JSONObject resultObj = new JSONObject(response);
                        if (!resultObj.get("flag").toString().equals("true")) {
                            MyLog.d("ktag", "获取失败");
                            // Code "207" means the like already stands, so only another failure
                            // unchecks the box.
                            if (!"207".equals(resultObj.optString("code"))) {
                                // The box is still locked when it is unchecked here, so the
                                // listener skips its body and no cancel request is sent.
                                iv_like.setChecked(false);
                            }
                            iv_like.setClickable(true);
                            return;
                        }
                        iv_like.setText("" + (Integer.valueOf(iv_like.getText().toString()) + 1));
                        iv_like.setChecked(true);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        // On a transport error the box is unchecked while still locked, then
                        // unlocked and greyed.
                        iv_like.setChecked(false);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void doCancelGiveLike(int type_id, CheckBox iv_like) {
        // Sends the same body as doAaddGiveLike to /cancelGiveLike. On success the count in the
        // box text drops by one, for example "5" becomes "4".
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", new UserInfo(getApplicationContext()).getUser_id());//当前用户id
        param.put("typeId", type_id);//给谁点赞的id
        param.put("type", "1");
        String json = new JSONObject(param).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike",
                json,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        JSONObject resultObj = new JSONObject(response);
                        if (!resultObj.get("flag").toString().equals("true")) {
                            iv_like.setClickable(true);
                            MyLog.d("ktag", "获取失败");
                            return;
                        }
                        // When the count is already 0 or below, the text and check state are left
                        // as they are and the box is only unlocked.
                        if (Integer.valueOf(iv_like.getText().toString()) <= 0) {
                            iv_like.setClickable(true);
                            return;
                        }
                        iv_like.setText("" + (Integer.valueOf(iv_like.getText().toString()) - 1));
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                        // The box is unchecked while still locked, so this change sends no new
                        // request.
                        iv_like.setChecked(false);
                        iv_like.setClickable(true);
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        // The like is restored while the box is still locked, so the listener does
                        // not send another like request.
                        iv_like.setChecked(true);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                        AfacerToastUtil.showTextToas(getApplicationContext(), "网络异常，取消点赞失败");
                    }
                });
    }


    public Activity getActivity() {
        // Returns this activity for callbacks and dialogs, where a bare "this" would refer to the
        // anonymous class.
        return CommentDetailForCommentActivity.this;
    }
}

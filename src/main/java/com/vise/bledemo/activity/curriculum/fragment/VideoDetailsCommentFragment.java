/*
 * Shows the comments for one video item and lets the user post a top-level comment, reply to a
 * comment or to a reply, and delete their own entries. initComment fetches page 1 from
 * searchFirstComment into commentsList and rebuilds the adapter through initExpandableListView.
 * loadmoreComments appends later pages to commentsList and then notifies the adapter. Posts go
 * through addComment or addChildComment behind the add_bool gate, and results are inserted into
 * the adapter. An empty result is stored as a single placeholder CommentBean with id -1, and that
 * placeholder decides the footer text and what a footer tap does.
 */
package com.vise.bledemo.activity.curriculum.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments come from the Bundle built by instance and are read back in initData. A fragment
 * created without arguments has a null getArguments() there, so initData cannot run. The count
 * view tvComment belongs to the host screen and is handed in through setTvComment.
 */
public class VideoDetailsCommentFragment extends BaseFragment {
    private static final String TAG = "VideoDetailsCommentFragment";
    private TextView tvRelease;
    private TextView tvContent;
    private TextView tvComment;
    private CheckBox checkBox;
    private LinearLayout ll_bottom_bar;
    /**
     * These three keys are shared by instance, which writes the Bundle, and initData, which reads
     * it. If only one side is renamed, initData falls back to its defaults of -1, -1 and 0.
     */
    private static String VIDEO_ID = "videoId";//当前课程Id
    private static String COMPOSETYPE = "composeType";//课程类别
    private static String COMMENTNUM = "commentNum";//课程的评论条数
    /**
     * Sent as composeId in every list and add request and handed to each new adapter. It is -1
     * when the argument is missing.
     */
    private int videoId;
    private int composeType;
    /**
     * Local copy of the number shown in tvComment. A successful add or reply raises it by one. A
     * delete lowers it only while it is above zero, so it never goes negative.
     */
    private int commentNum;
    /**
     * Holds the most recently opened input dialog. Each show*Dialog method replaces it, and a
     * successful post dismisses whichever dialog is stored here at that moment.
     */
    private CustomDialog dialog;
    /**
     * Set by showReplyDialog and showCommentDialog, and their send handlers read it at click time.
     * showReplyDialog_child uses a local EditText of the same name, so this field is not updated
     * for that dialog.
     */
    private EditText commentText;
    /*********************下拉刷新部分***********************/
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Stops any running refresh spinner first, then turns the pull gesture on or off. Before
     * initView has found the layout, swipeRefresh is null and the call does nothing.
     */
    public void setRefresh(boolean canRefresh) {
        if (swipeRefresh != null) {
            //false 结束刷新
            swipeRefresh.setRefreshing(false);
            //true 可以下拉刷新
            swipeRefresh.setEnabled(canRefresh);
        }
    }

    /**
     * 评论集合
     **/
    private List<CommentBean> commentsList;
    /**
     * A new adapter is built on every initExpandableListView call. Adds, replies and deletes
     * change the list through it, and loadmoreComments notifies it after appending to
     * commentsList.
     */
    private CommentExpandFroMonmentAdapter adapter;


    private CommentExpandableListView expandableListView;

    public CommentExpandableListView getExpandableListView() {
        return expandableListView;
    }
    /**
     * This is the submit gate. A send sets it to false, and it returns to true after a successful
     * add, a failed or rejected request, or an exception while building the request. While it is false, the
     * send buttons only toast that an upload is in progress.
     */
    private boolean add_bool = true;
    private AddCommentReturnBean addCommentReturnBean;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    /**
     * Filled from the latest addComment response and then handed to the adapter. childCommentBean
     * below plays the same role for replies.
     */
    CommentBean commentBean;
    ChildCommentBean childCommentBean;
    /**
     * Page number of the last searchFirstComment request. initComment sets it to 1 and
     * loadmoreComments moves it.
     */
    private int setCurPage;
    //排序类型，默认为1
    private int reqType = 1;
    /**
     * @param videoId
     * @param composeType
     * @param commentNum
     * @return 生成Fragment实例
     */
    public static VideoDetailsCommentFragment instance(int videoId, int composeType, int commentNum) {
        VideoDetailsCommentFragment videoDetailsCommentFragment = new VideoDetailsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_ID, videoId);
        bundle.putInt(COMPOSETYPE, composeType);
        bundle.putInt(COMMENTNUM, commentNum);
        // The arguments are attached before the fragment is returned, so initData can read all
        // three values later.
        videoDetailsCommentFragment.setArguments(bundle);
        return videoDetailsCommentFragment;
    }

    /**
     * addComment, addChildComment and both delete methods write "评论 n" into this view whenever
     * commentNum changes.
     */
    public void setTvComment(TextView tvComment){
        this.tvComment = tvComment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_details_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only looks up views. initClick reads checkBox, ll_bottom_bar and swipeRefresh from these
        // fields, so this method must have run before it.
        checkBox = mView.findViewById(R.id.checkBox);
        expandableListView = mView.findViewById(R.id.rv_list);
        tvContent = mView.findViewById(R.id.tv_content);
        tvRelease = mView.findViewById(R.id.tv_release);
        ll_bottom_bar = mView.findViewById(R.id.ll_bottom_bar);

        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);

    }

    @Override
    protected void initData() {
        // Missing arguments keep the defaults: -1 for both ids and 0 for the count.
        videoId = getArguments().getInt(VIDEO_ID, -1);
        composeType = getArguments().getInt(COMPOSETYPE, -1);
        commentNum = getArguments().getInt(COMMENTNUM, 0);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Starts the asynchronous page-1 request for the current sort type. The focus request
        // below is scheduled independently of that request and does not wait for its reply.
        initComment();

        /**
         * 延迟确保ExpandableListView可以获取焦点
         */
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                expandableListView.setFocusable(true);
                expandableListView.setFocusableInTouchMode(true);
                expandableListView.requestFocus();
            }
        }, 500);
    }

    /**
     * 初始化点击事件
     **/
    @Override
    protected void initClick() {
        super.initClick();
        // Checked selects sort type 2 and unchecked selects 1. Each toggle reloads from page 1, so
        // the list, setCurPage and the sort order stay consistent.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reqType = 2;
                }else {
                    reqType = 1;
                }
                initComment();
            }
        });
        // Tapping the bottom bar opens the dialog for a new top-level comment.
        ll_bottom_bar.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showCommentDialog();
            }
        });


        // The spinner is switched on here and switched off at the start of both initComment
        // callbacks, whatever the reply contains.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                initComment();
            }
        });
    }

    /**
     * 初始化评论列表
     **/
    private void initExpandableListView(final List<CommentBean> commentBeanList) {
        // A first element with id -1 is the placeholder that initComment adds when there are no
        // comments, so the footer invites a first comment. tryLoadmore compares against this
        // footer text to choose between paging and opening the comment dialog.
        if (commentBeanList.size()<=1&&commentBeanList.get(0).getId()==-1){
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        }else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        expandableListView.setGroupIndicator(null);
        // A fresh adapter is created for the list passed in, replacing the previous adapter
        // together with its rows.
        adapter = new CommentExpandFroMonmentAdapter(getContext(), commentBeanList, videoId, 4);
        expandableListView.setAdapter(adapter);

        expandableListView.setLoadMore(true);
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void tryLoadmore() {
                Log.d("ktag", "tryLoadmore");
                // The check runs on a new thread. The toast and the dialog are posted to the main
                // looper because they touch the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The footer text doubles as state. "加载更多评论" means real comments are
                        // loaded; any other text, such as the first-comment prompt, turns a footer
                        // tap into opening the new-comment dialog.
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")){
                            // A null list means no load has finished yet, and a single id -1 entry
                            // is the placeholder. In both cases there is nothing to page, so only
                            // a toast is shown.
                            if (commentsList==null||(commentsList.size()==1&&commentsList.get(0).getId()==-1)){
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run(){
                                        //主线程代码
                                        AfacerToastUtil.showTextToas(getContext(), "没有更多评论了~");
                                    }
                                });
                            }else {
                                loadmoreComments();
                            }

                        }else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run()
                                {
                                    //主线程代码

                                    showCommentDialog();
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onLoadMoreData() {
                // Only logs on a new thread. Paging is driven by tryLoadmore.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ktag", "onLoadMoreData");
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

        // Every group starts expanded so replies show without a tap. Groups appended by
        // loadmoreComments are expanded there.
        for (int i = 0; i < commentBeanList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //一级监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View v, final int mgroupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(mgroupPosition);
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentBeanList.get(mgroupPosition).getId());
                final String[] items = {"评论", "删除"};
                //判断是否为当前用户发表的评论

                if (commentBeanList.get(mgroupPosition).getFromUserId().equals(UserInfo.user_id)) {
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int postion) {
                            // Case 0 matches items[0] "评论" and case 1 matches "删除". If the array
                            // is reordered, these cases must be reordered with it.
                            switch (postion) {
                                case 0:
                                    showReplyDialog(mgroupPosition);
                                    break;
                                case 1:
                                    doDeleteComment(commentBeanList.get(mgroupPosition).getId(), mgroupPosition);
                                    break;
                            }
                        }
                    });
                    builder1.create().show();
                } else {
                    showReplyDialog(mgroupPosition);
                }

                // Returning true consumes the click, so tapping a group opens a dialog instead of
                // collapsing or expanding it.
                return true;
            }
        });
        //二级监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int mgroupPosition, final int mchildPosition, long id) {
//                mgroupPosition 评论条数下标
//                mchildPosition 回复条数下标

                final String[] items = {"评论", "删除"};
                Log.d(TAG, "onChildClick: " + commentBeanList.get(mgroupPosition).getChildComment().toString());
                // A reply without a sender id cannot be compared with the current user, so it only
                // gets a toast and no menu.
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition)
                        .getFromUserId()==null){
                    AfacerToastUtil.showTextToas(getContext(), "评论异常");
                    return false;
                }else {
                    //如果是该用户发表的回复-->弹出删除选项，否则仅出现评论选项
                    if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition)
                            .getFromUserId().equals(new UserInfo(getContext()).getUser_id())) {
                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                        builder1.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int postion) {
                                switch (postion) {
                                    case 0:
                                        showReplyDialog_child(mgroupPosition, mchildPosition);
                                        break;
                                    case 1:
                                        // The server deletes by the reply's own id. The group and
                                        // child positions are used only to remove the row from the
                                        // adapter after success.
                                        int comID = commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                        doDeleteChildComment(comID,mgroupPosition, mchildPosition);
                                        break;
                                }
                            }
                        });
                        builder1.create().show();
                    } else {
                        showReplyDialog_child(mgroupPosition, mchildPosition);
                    }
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

    /**
     * 回复评论
     **/
    private void showReplyDialog(final int position) {
        // Builds a new dialog and input on every call and stores both in fields. The send handler
        // reads commentText at click time.
        dialog = new CustomDialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = dialogView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the comment at this group position in commentsList.
        // Positions come from the list view, so they index the list the current adapter was built
        // on.
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(dialogView);
        //评论监听回调
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false the click is dropped before any toast or gate
                // check.
                if (!CLicktimesUtils.isFastClick())
                    return;
                ToastUtil.showMessage("评论中..");
                // The tapped comment's id becomes parentId, and its author fills the child* fields
                // of the request. toCommentId is passed as null because the reply targets the
                // top-level comment itself.
                int parent_id = commentsList.get(position).getId();
                String comment_content = commentText.getText().toString().trim();
                String toUID = commentsList.get(position).getFromUserId();
                String toUPIC = commentsList.get(position).getFromIconUrl();
                String toUNIKC = commentsList.get(position).getFromNickName();
                //若通过卡顿的检测后，再执行添加动作。
                if (add_bool) {
                    // Empty or whitespace-only text is ignored silently and leaves add_bool true,
                    // so the user can type and send again.
                    if (TextUtils.isEmpty(comment_content)) {
                    } else {
                        // The gate closes before the request starts. addChildComment reopens it on
                        // every outcome.
                        add_bool = false;
                        addChildComment(comment_content,
                                toUID,
                                    toUPIC,
                                toUNIKC,
                                    parent_id,
                                    position,
                                null
                        );
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(),
                            "评论上传中...", Toast.LENGTH_SHORT);
                }
            }
        });
        //编辑监听回调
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
        // The keyboard opens on the main looper after AppContent.COMMENT_DELAY_SECOND, once the
        // dialog has been shown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 评论内容
     **/
    private void showCommentDialog() {
        // Same layout as the reply dialogs but with no hint and no target. A send here calls
        // addComment with the trimmed text.
        dialog = new CustomDialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = dialogView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);


        dialog.setContentView(dialogView);
        //CommentDialog弹出高度为内容高度

        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the
        // content's natural height, and that becomes the peek height. BottomSheetBehavior.from
        // needs the parent attached by setContentView, so these steps must follow that call.
        dialogView.measure(0, 0);
        mBehavior.setPeekHeight(dialogView.getMeasuredHeight());

        //评论监听回调
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler has no fast-click check; add_bool alone blocks a second send while
                // one is pending.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String comment_content = commentText.getText().toString().trim();

                    if (TextUtils.isEmpty(comment_content)) {
                    } else {
                        // Closed here and reopened by addComment on success, on a rejected or
                        // empty reply, on a parse error, on a transport error, or on an exception
                        // while building the request.
                        add_bool = false;

                        addComment(
                                comment_content);
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(),
                            "评论上传中...", Toast.LENGTH_SHORT);
                }
            }
        });
        //编辑监听回调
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
        //设置弹出CommentDialog时，键盘默认处于弹出状态
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 加载更多评论
     */
    private void loadmoreComments() {
        // The page is raised before the request and lowered again when the request fails or the
        // flag is false. It is kept when the reply is empty. After initComment loads page 1, the
        // first load-more asks for page 2, and a retry after "[]" asks for page 3.
        setCurPage++;
        // Same body as initComment except for curPage, so paging continues in the current sort
        // order and page size of 10.
        Map map = new HashMap<>();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";

        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", composeType);
        map.put("composeId", videoId);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();

        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String o) throws JSONException {
                Log.d("响应数据", o);
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String flag = jsonObject.get("flag").toString();
                    // flag is compared as text, so a JSON boolean true and the string "true" both
                    // pass.
                    if (flag.equals("true")) {
                        String data = jsonObject.get("data").toString();
                        if (data.equals("[]")) {
                            //已经到达评论的末尾
                            Log.d("ktag", "没有更多数据了");
                            AfacerToastUtil.showTextToas(getContext(), "没有更多数据了");
                        } else {
                            // fastjson parses the page into CommentBean objects that are appended
                            // in server order.
                            List<CommentBean> list = JSONArray.parseArray(data, CommentBean.class);

                            for (CommentBean bean:list){
                                // commentsList is the same list handed to the adapter in
                                // initExpandableListView, so appending here and notifying shows
                                // the new page. Groups appended this way are expanded after the
                                // notify.
                                commentsList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            // Expands only the new groups. For example, with 10 groups already
                            // shown and 10 arriving, size becomes 20 and groups 10 to 19 are
                            // expanded.
                            for (int i = commentsList.size() - list.size(); i < commentsList.size(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        }

                    } else {
                        Log.d("ktag", "获取评论失败1");
                        setCurPage--;
                        AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                    }
                } catch (Exception e) {
                    //JSONObject解析异常
                    Log.d("响应数据err222",e.toString());
                    // A parse failure does not lower setCurPage, so the next load-more moves on to
                    // the following page.
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String e) {
                Log.d("响应数据err233", e);
                Log.d("ktag", "获取评论失败2");
                setCurPage--;
                AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
            }
        });
    }


    /**
     * 获取评论
     */
    public void initComment() {
        if (swipeRefresh.isRefreshing()) {
            //正在刷新状态
        }
        //如果获取到的评论为0条，则显示占位评论
        setCurPage = 1;
        // The body names curPage 1 directly, and setCurPage has just been reset to match it.
        Map map = new HashMap<>();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";

        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", composeType);
        map.put("composeId", videoId);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();

        Log.d(TAG, "响应数据json:" + json);

        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String o) {

                // The spinner stops before the reply is parsed, so a malformed reply still ends
                // the refresh.
                if (swipeRefresh.isRefreshing()) {
                    //正在刷新状态
                    swipeRefresh.setRefreshing(false);
                }

                Log.e("initComment响应数据", o);
                try {
                    // A new empty list replaces commentsList before the reply is checked. Only the
                    // two success branches pass it on to initExpandableListView.
                    commentsList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(o);

                    String flag = jsonObject.get("flag").toString();

                    if (flag.equals("true")) {

                        String data = jsonObject.get("data").toString();
                        logd("data："+data);
                        logd("data==null||data.equals(\"\")" + (data==null||data.equals("")));
                        // An empty array or empty text becomes a single placeholder bean with id
                        // -1 instead of an empty list. initExpandableListView, tryLoadmore and
                        // doDeleteComment all detect the empty state through that placeholder.
                        if (data.equals("[]")||data==null||data.equals("")) {
                            //不存在评论
                            Log.d("ktag", "获取评论失败4");
                            //provide commentBean id = -1 , and if commentBeanList's size() == 1
                            CommentBean commentBean = new CommentBean();
                            commentBean.setId(-1);
                            commentsList.add(commentBean);
                            initExpandableListView(commentsList);
                        } else {
                            // The parsed page replaces the list, so the adapter built next shows
                            // the server's page 1.
                            commentsList = JSONArray.parseArray(data, CommentBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());

                            initExpandableListView(commentsList);
                        }

                    } else {
                        Log.d("ktag", "获取评论失败3");
                        // On a false flag the adapter and list view built by the previous load
                        // stay on screen.
                        AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                    }
                } catch (JsonIOException| JSONException e) {
                    Log.d("响应数据err6",e.toString());
                    logd("initComment()4");
                    Log.d(TAG, "initComment:" + e.toString());
                    e.printStackTrace();
                }


            }

            @Override
            public void error(String e) {
                if (swipeRefresh.isRefreshing()) {
                    //正在刷新状态
                    swipeRefresh.setRefreshing(false);
                }
                Log.d("响应数据err7", e);
                Log.d("ktag", "获取评论失败5");
                AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
            }
        });
    }

    /**
     * 回复评论
     **/
    private void showReplyDialog_child(final int position, final int position_child) {
        dialog = new CustomDialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        // This local EditText shadows the field, so the send handler and the delayed keyboard call
        // both use this dialog's own input.
        final EditText commentText = dialogView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);

        commentText.setHint("回复 " + commentsList.get(position).getChildComment().get(position_child).getFromNickName() + " 的评论 :");
        dialog.setContentView(dialogView);
        //评论监听回调
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick())
                    return;
                ToastUtil.showMessage("评论中..");
                String comment_content = commentText.getText().toString().trim();

                //若添加状态是激活的，则为true，（添加）。
                if (add_bool) {
                    // Unlike showReplyDialog, empty text gets a toast here, and the gate stays
                    // open.
                    if (TextUtils.isEmpty(comment_content)) {
                        AfacerToastUtil.showTextToas(getContext(),
                                "回复内容不能为空", Toast.LENGTH_SHORT);
                    } else {
                        // The tapped reply's id is sent as text in toCommentId, while parentId is
                        // still the top-level comment's id. The server therefore gets both the
                        // thread and the exact reply being answered.
                        int toCommentId = commentsList.get(position).getChildComment().get(position_child).getId();
                        add_bool = false;
                        addChildComment(
                                comment_content,
                                commentsList.get(position).getChildComment().get(position_child).getFromUserId(),
                                commentsList.get(position).getChildComment().get(position_child).getfromIconUrl(),
                                commentsList.get(position).getChildComment().get(position_child).getFromNickName(),
                                commentsList.get(position).getId(),//所属评论id
                                position,
                                toCommentId+""
                        );


                    }
                }
            }
        });
        //编辑监听回调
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
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 评论
     * @param comment_content 评论内容
     */

    public void addComment(String comment_content){
        // Everything that builds and sends the request sits inside this try. An exception before
        // the request goes out reopens add_bool and shows "出现异常".
        try {
            Log.d(TAG, "addComment: " + comment_content);

            Map map = new HashMap<>();
            String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment";

            // The poster's id, icon and nickname go into the parent* fields. addType 1 marks a
            // top-level comment, while addChildComment sends 2 with the extra child* fields.
            map.put("userId", new UserInfo(getContext()).getUser_id());
            map.put("parentUserId", new UserInfo(getContext()).getUser_id());
            map.put("parentIconUrl", new UserInfo(getContext()).getIcon_url());
            map.put("parentNickName",new UserInfo(getContext()).getNickname());
            map.put("composeType", composeType);
            map.put("composeId", videoId);
            map.put("content", "" + comment_content);
            map.put("addType", 1);

            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();

            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
                @Override
                public void success(String o) throws JSONException {
                    Log.d("响应数据", o);
                    try {
                        //初始化gson,时间自定义解析
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        //初始化AddCommentReturnBean
                        addCommentReturnBean = new AddCommentReturnBean();

                        JSONObject jsonObject = new JSONObject(o);
                        String flag = jsonObject.get("flag").toString();
                        if (flag.equals("true")) {
                            String data = jsonObject.get("data").toString();

                            // An empty data string counts as a failure: the gate reopens, a toast
                            // shows, and the dialog stays open.
                            if (data.equals("")) {
                                add_bool = true;
                                Log.d("ktag", "获取评论失败6");
                                AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                            } else {
                                // The reply is copied field by field into a CommentBean, the type
                                // the adapter holds. The poster's icon, nickname and id come from
                                // iconUrl, nickName and userId.
                                addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());

                                // Sort type 1 appends the new comment at the end and scrolls down.
                                // Type 2 inserts it first and selects row 0. Any other value adds
                                // nothing and leaves add_bool false.
                                if (reqType==1) {
                                    //当前排序 -> 显示最新添加评论
                                    adapter.addTheCommentData(commentBean);

                                    //评论成功后,列表自动滑动到指定位置处。
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            //滑到最底部
                                            expandableListView.setSelection(expandableListView.getBottom());
                                            scrollMyListViewToBottom();
                                            // The counter update, gate reset, dismiss and footer
                                            // change all sit inside this try, so an exception
                                            // there only logs. The footer switches to "加载更多评论"
                                            // because the list now holds a real comment.
                                            try {
                                                commentNum ++;
                                                tvComment.setText("评论 " + commentNum);
                                                add_bool = true;
                                                dialog.dismiss();
                                                expandableListView.setLoadMoreText("加载更多评论");
                                            }catch (Exception e){
                                                Log.d(TAG, "run: exception"+e.toString());
                                            }

                                        }
                                    },
                                            0);
                                }else if (reqType==2){
                                    //最新评论，新增评论加载至第一条
                                    adapter.addFirstTheCommentData(commentBean);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            //滑到顶部
                                            expandableListView.setSelection(0);
                                            scrollMyListViewToBottom();
                                            try {
                                                commentNum ++;
                                                tvComment.setText("评论 " + commentNum);
                                                add_bool = true;
                                                dialog.dismiss();
                                                expandableListView.setLoadMoreText("加载更多评论");
                                            }catch (Exception e){
                                                Log.d(TAG, "run: exception"+e.toString());
                                            }

                                        }
                                    },
                                            0);
                                }

                            }

                        } else {
                            add_bool = true;
                            Log.d("ktag", "获取评论失败6");
                            AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                        }
                    } catch (Exception e) {
                        // Any failure while parsing the reply or building the bean reopens the
                        // gate so the user can send again.
                        add_bool = true;
                        //.JSONObject解析异常 或者 gson解析异常
                        Log.d("响应数据err8",e.toString());
                        e.printStackTrace();
                        Log.d("ktag",""+e.toString());
                    }

                }

                @Override
                public void error(String e) {
                    //判断完成
                    add_bool = true;

                    Log.d("响应数据err9", e);
                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                }
            });

        }catch (Exception e){
            Log.d("响应数据err11",e.toString());
            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(getContext(), "出现异常");
            add_bool=true;
        }

    }

    /**
     * 子回复的添加
     *
     * @param comment_content 评论内容
     * @param toUID           被回复用户id
     * @param toUPIC          被回复用户头像
     * @param toUNIKC         被回复用户昵称
     * @param parentId        所属评论id
     * @param grade           所属评论所在的group位置
     * @param toCommentId     被回复的评论id
     */
    public void addChildComment(
            String comment_content, String toUID, String toUPIC, String toUNIKC,
            int parentId, int grade,String toCommentId){
        try {
            Map map = new HashMap<>();
            String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment";

            map.put("userId", new UserInfo(getContext()).getUser_id());
            map.put("parentUserId", new UserInfo(getContext()).getUser_id());
            map.put("parentIconUrl", new UserInfo(getContext()).getIcon_url());
            map.put("parentNickName",new UserInfo(getContext()).getNickname());
            map.put("composeType", composeType);
            map.put("composeId", videoId);
            map.put("content", "" + comment_content);
            map.put("childUserId", toUID);
            map.put("childIconUrl", toUPIC);
            map.put("childNickName", toUNIKC);
            // The child* fields describe the user being answered, and parentId is the top-level
            // comment the reply belongs to. toCommentId is null when answering a top-level comment
            // and holds the reply's id when answering a reply.
            map.put("parentId", parentId);
            map.put("addType", 2);
            map.put("toCommentId",toCommentId);

            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();

            Log.d("ktag", "json:" + json);


            OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
                @Override
                public void success(String o) throws JSONException {
                    Log.d("响应数据", o);
                    try {

                        addChildCommentReturnBean = new AddChildCommentReturnBean();
                        JSONObject jsonObject = new JSONObject(o);
                        String flag = jsonObject.get("flag").toString();
                        if (flag.equals("true")) {
                            String data = jsonObject.get("data").toString();

                            // For this request an empty array means nothing was added: the gate
                            // reopens, the dialog stays open and a toast shows.
                            if (data.equals("[]")) {
                                Log.d("ktag", "获取评论失败9");
                                add_bool = true;
                                AfacerToastUtil.showTextToas(getContext(), "没有更多评论了");

                            } else {
                                //初始化gson,时间自定义解析
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                //回复~
                                addChildCommentReturnBean = gson.fromJson(data, AddChildCommentReturnBean.class);


                                // The reply's parent* fields describe the sender and its child*
                                // fields the receiver. They map to the from* and to* fields of the
                                // bean the adapter shows, and the timestamp is turned into text.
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


                                // grade is the group position captured when the dialog opened. The
                                // reply is added to that group, and the group is expanded so the
                                // new row is visible.
                                adapter.addTheReplyData(childCommentBean, grade);
                                expandableListView.expandGroup(grade);

                                AfacerToastUtil.showTextToas(getContext(),
                                        "回复成功", Toast.LENGTH_SHORT);
                                // Dismissing the dialog, reopening the gate and raising the count
                                // happen only on success. Every other path reopens the gate but
                                // leaves the dialog open with its text.
                                dialog.dismiss();
                                //判断完成
                                add_bool = true;
                                commentNum ++;
                                tvComment.setText("评论 " + commentNum);
                            }

                        } else {
                            Log.d("ktag", "获取评论失败8");
                            add_bool = true;
                            AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                        }
                    } catch (Exception e) {
                        add_bool = true;
                        Log.d("响应数据err13",e.toString());
                        Log.d("ktag Exception",e.toString());
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String e) {
                    //判断完成
                    add_bool = true;
                    Log.d("响应数据err14", e);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                }
            });
        }catch (Exception e){
            Log.d("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(getContext(), "出现异常");
            add_bool=true;
        }

    }

    /**
     * Sends only the current user id and the reply id to deleteOwnComment. groupPos and childPos
     * are used afterwards to remove the row locally.
     */
    public void doDeleteChildComment(int commentID,int groupPos,int childPos) {
        /**删除回复
         * 参数：
         * id：当前评论id
         * userId：当前用户Id
         */
        Map map = new HashMap<>();

        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";

        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("id", commentID);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();

        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {

            @Override
            public void success(String o) throws JSONException {
                Log.d("响应数据", o);
                // This parsing is not wrapped in a try, so a malformed reply leaves success
                // through the JSONException it declares, and the adapter is not touched.
                JSONObject jsonObject = new JSONObject(o);
                String flag = jsonObject.get("flag").toString();


                if (flag.equals("true")) {

                    adapter.deleteTheCommentChildData(groupPos,childPos);
                    // The count changes only while it is positive. The header view gets the bare
                    // number here, inside its own try so a header failure only logs.
                    if (commentNum > 0) {
                        commentNum--;
                        tvComment.setText("评论 " + commentNum);
                        try {
                            expandableListView.updateHeadView(commentNum + "");
                        } catch (Exception e) {
                            Log.d(TAG, "success: " + e.toString());
                        }
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(getContext(), "删除评论失败");
                }
            }

            @Override
            public void error(String e) {
                // Transport errors are only logged: no toast is shown and the row stays in the
                // list.
                Log.d("响应数据err5", e);
            }
        });

    }


    /**
     * Same request as doDeleteChildComment, but on success the whole group at mgroupPosition is
     * removed, including its replies.
     */
    public void doDeleteComment(int commentID, int mgroupPosition) {
        /**删除评论
         * 参数：
         * id：当前评论id
         * userId：当前用户Id
         */
        Map map = new HashMap<>();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";

        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("id", commentID);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();

        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String o) throws JSONException {
                Log.d("响应数据", o);
                JSONObject jsonObject = new JSONObject(o);
                String flag = jsonObject.get("flag").toString();

                if (flag.equals("true")) {
                    // mgroupPosition was captured when the menu opened, so it indexes the adapter
                    // list as it was at that moment.
                    adapter.deleteTheCommentData(mgroupPosition);

                    /**
                     * 更新评论条数
                     */
                    if (commentNum > 0) {
                        commentNum--;
                        tvComment.setText("评论 " + commentNum);
                        try {
                            // The header here receives "评论 n", while doDeleteChildComment passes
                            // only the number.
                            expandableListView.updateHeadView("评论 " + commentNum);
                        } catch (Exception e) {
                            Log.d(TAG, "success: " + e.toString());
                        }

                    }
                    /**
                     * 若删除完成后只剩占位评论，则 set LoadMoreText "快来发表第一条评论吧"
                     */
                    if (adapter.getCommentBeanList().size()<=1&& adapter.getCommentBeanList().get(0).getId()==-1){
                        expandableListView.setLoadMoreText("快来发表第一条评论吧");
                    }
                } else {
                    Log.d("ktag", "删除评论失败");

                    AfacerToastUtil.showTextToas(getContext(), "删除评论失败");
                }
            }

            @Override
            public void error(String e) {
                // As in doDeleteChildComment, a transport error only logs and leaves the group in
                // place.
                Log.d("响应数据err4", e);
            }
        });

    }


    /**
     * Only logs the list's measured height; the scrolling in addComment is done by its
     * setSelection calls.
     */
    private void scrollMyListViewToBottom() {

        Log.d("ktag", "scrollMyListViewToBottom expandableListView.getMeasuredHeight():"+expandableListView.getMeasuredHeight());
    }

    /**
     * Sends debug output under the shared "ktag" tag that most messages in this class also use.
     */
    private void logd(String s){
        Log.d("ktag",s);
    }
}

/*
 * Shows the discussion thread for one knowledge item: a header with its picture, name, comment
 * count and follow state taken from the launching Intent, above an expandable list where each
 * group is a top-level comment and each child is a reply. initData reads the extras and calls
 * initComment, which fetches page one and hands the parsed list to initExpandableListView; that
 * method builds the adapter and wires the load-more, reply and delete handlers. Posting goes
 * through three bottom dialogs (new comment, reply to a comment, reply to a reply) that share the
 * dialog field and the add_bool guard. Each successful add or delete patches the adapter and the
 * count text in tvNumber rather than reloading, while the sort checkbox changes reqType and
 * reloads from page one.
 */
package com.vise.bledemo.activity.community.knowledge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeDiscussAdapter;
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.KnowledgeDiscussBean;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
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

public class KnowledgeDiscussActivity extends BaseActivity {
    private static final String TAG = "KnowledgeDiscussActivity";


    private ImageView ivTopPic;
    private ImageView ivBack;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvFollow2;
    private TextView tvNumber;
    private TextView tvRelease;

    /**
     * The dialog most recently opened; each of the three show methods replaces it, and addComment
     * and addChildComment dismiss whichever one is stored here when a post succeeds.
     */
    private CustomDialog dialog;

    /**
     * Input of the new-comment dialog or the top-level reply dialog, whichever opened last; the
     * reply-to-reply dialog keeps its own local EditText and leaves this field alone.
     */
    private EditText commentText;


    private CommentExpandableListView expandableListView;
    private CommentExpandFroMonmentAdapter adapter;

    private View view;

    private ImageView ivRightArrow;

    private View statusBar;
    private CheckBox checkBox;

    private int pageSize = 15;
    private int pageNum = 1;
    /**
     * Last page number requested from /searchFirstComment: initComment sets it to 1 and
     * loadmoreComments increments it before each request, so the first load-more asks for page 2,
     * the next for page 3. A sort change goes back through initComment and so restarts at 1.
     */
    private int setCurPage;

    private TextView tvContent;
    private LinearLayout ll_bottom_bar;
    /**
     * Top-level comments currently shown, rebuilt by initComment and extended by loadmoreComments.
     * When the server has none it holds a single CommentBean whose id is -1, which the load-more
     * code treats as an empty thread. The reply dialogs read author names and ids from it by group
     * position.
     */
    private List<CommentBean> commentsList;
    /**
     * Last top-level comment built from an addComment reply; childCommentBean below plays the same
     * role for replies built by addChildComment.
     */
    CommentBean commentBean;

    private int orderBy = 0;

    private AddCommentReturnBean addCommentReturnBean;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    ChildCommentBean childCommentBean;
    private RequestService requestService;
    /**
     * knowledgeId is kept as the raw extra: it is sent as composeId in every request here and
     * parsed with Integer.parseInt for the adapter and the detail screen, so it must be numeric
     * text.
     */
    private String topPic,knowledgeId;
    /**
     * Sort mode sent as reqType: 1 while the checkbox is clear, 2 while it is checked. It also
     * decides where addComment puts a new comment, appended at the end for 1 and placed first for
     * 2.
     */
    private int reqType = 1;

    /**
     * Launches the screen from an Activity. No isShowArrow extra is added, so initData reads the
     * default false and hides the right arrow.
     */
    public static void start(Activity activity, String knowledgeId, int commentNum, int isFollow, String knowledgeName,String topPic) {
        Intent intent = new Intent(activity, KnowledgeDiscussActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("commentNum", commentNum);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("topPic", topPic);
        activity.startActivity(intent);
    }

    /**
     * Overload for any Context; Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is
     * called from a context that is not an Activity. The isShowArrow extra controls the arrow that
     * opens the knowledge detail screen.
     */
    public static void start(Context context, String knowledgeId, int commentNum, int isFollow, String knowledgeName,String topPic,boolean isShowArrow) {
        Intent intent = new Intent(context, KnowledgeDiscussActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("commentNum", commentNum);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("topPic", topPic);
        intent.putExtra("isShowArrow", isShowArrow);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Guards against submitting the same comment twice while a request is in flight. It is cleared
     * before a top-level comment or reply is sent. It is set back to true after the dialog closes
     * on success, when the post fails or its reply cannot be read, and when building the request
     * throws.
     */
    private boolean add_bool = true;
    private boolean isShowArrow = false;/*判断是否显示右箭头，true显示，false不显示*/

    /**
     * Only looks views up, with no listeners or data. initData and initClick use these fields, so
     * they must run after this method.
     */
    @Override
    protected void initView(Bundle bundle) {
        statusBar = findViewById(R.id.status_bar);
        // Makes the status bar transparent, then hands the statusBar placeholder view to the base
        // class's setStatusBarHeight.
        BarUtils.transparentStatusBar(this);
        setStatusBarHeight(statusBar);

        ivTopPic = (ImageView) findViewById(R.id.iv_top_pic);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        tvFollow2 = (TextView) findViewById(R.id.tv_follow2);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        expandableListView = (CommentExpandableListView) findViewById(R.id.rv_list);
        view = (View) findViewById(R.id.view);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvRelease = (TextView) findViewById(R.id.tv_release);
        ll_bottom_bar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        ivRightArrow = (ImageView) findViewById(R.id.iv_right_arrow);


    }

    @Override
    protected void initData() {
        // All header content comes from the Intent extras written by start; only the comment list
        // is fetched from the server.
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        isShowArrow = getIntent().getBooleanExtra("isShowArrow",false);
        topPic = getIntent().getStringExtra("topPic");
        GlideUtils.loadImage(KnowledgeDiscussActivity.this, topPic, ivTopPic);
        // A missing commentNum extra shows 0. This text is the running count that later code reads
        // back with Integer.valueOf and changes by one on every add, reply and delete, so it must
        // stay a plain integer string.
        tvNumber.setText(getIntent().getIntExtra("commentNum", 0) + "");
        // isFollow 0 means not followed: tvFollow, whose click calls addFollow, is shown and
        // tvFollow2, whose click calls modifyFollow, is hidden; any other value does the reverse.
        // INVISIBLE rather than GONE keeps each view's space in the layout.
        if (getIntent().getIntExtra("isFollow", 0) == 0) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow2.setVisibility(View.INVISIBLE);
        } else {
            tvFollow.setVisibility(View.INVISIBLE);
            tvFollow2.setVisibility(View.VISIBLE);
        }
        tvName.setText(getIntent().getStringExtra("knowledgeName"));

        // Created here for the follow and like calls; initComment itself posts through OkHttpUtils
        // and does not use it.
        requestService = new RequestService(this);
        // Loads page one of comments; the list adapter and its click handlers are only set up once
        // that reply arrives.
        initComment();
        if(isShowArrow){
            ivRightArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Integer.parseInt throws NumberFormatException if knowledgeId is not numeric
                    // text.
                    KnowLedgeDetailActivity.start(KnowledgeDiscussActivity.this,Integer.parseInt(knowledgeId));
                }
            });
        }else{
            ivRightArrow.setVisibility(View.GONE);
        }
        // After a 500 ms delay through ThreadManager, input focus is moved onto the comment list.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                expandableListView.setFocusable(true);
                expandableListView.setFocusableInTouchMode(true);
                expandableListView.requestFocus();
            }
        }, 500);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        // Switching the sort order restarts paging: reqType flips between 2 and 1 and initComment
        // reloads page one, which also replaces the adapter.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reqType = 2;
                } else {
                    reqType = 1;
                }
                pageNum = 1;
                initComment();
            }
        });

        tvFollow.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                addFollow();
            }
        });

        tvFollow2.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                modifyFollow();
            }
        });

        // Tapping the bottom bar opens the new top-level comment dialog; the list footer opens the
        // same dialog when the thread is empty.
        ll_bottom_bar.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showCommentDialog();
            }
        });


    }

    /**
     * 点赞or取消点赞接口
     *
     * @param id
     */

    private void addGiveLike(int id, final KnowledgeDiscussAdapter mAdapter, int mposition) {
        // Sends the like and, only when the reply's flag is set, updates the item at mposition in
        // place: marks it liked and adds one to its like count, so 4 becomes 5, then redraws just
        // that row. The server message is toasted whether or not the flag is set, and parse
        // failures are passed to error, which only logs.
        requestService.addGiveLike("1", id + "", new ResponseCallBack() {

            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        KnowledgeDiscussBean.DataBean dataBean = mAdapter.getData().get(mposition);
                        mAdapter.getData().get(mposition).setIsMineGiveLike(1);
                        mAdapter.getData().get(mposition).setGiveLikeNum(dataBean.getGiveLikeNum() + 1);
                        mAdapter.notifyItemChanged(mposition);
                    }
                    ToastUtil.showMessage(bean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.e("addGiveLike", msg);
            }
        });
    }

    /**
     * Mirror of addGiveLike: on a set flag the item at mposition is marked not liked and its count
     * drops by one, so 5 becomes 4, before that row is redrawn.
     */
    private void cancelGiveLike(int id, final KnowledgeDiscussAdapter mAdapter, int mposition) {
        requestService.cancelGiveLike("1", id + "", new ResponseCallBack() {

            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        KnowledgeDiscussBean.DataBean dataBean = mAdapter.getData().get(mposition);
                        mAdapter.getData().get(mposition).setIsMineGiveLike(0);
                        mAdapter.getData().get(mposition).setGiveLikeNum(dataBean.getGiveLikeNum() - 1);
                        mAdapter.notifyItemChanged(mposition);
                    }
                    ToastUtil.showMessage(bean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.e("cancelGiveLike", msg);

            }
        });
    }


    /**
     * 数据加载完毕
     *
     * @param commentList
     */
    private void initExpandableListView(final List<CommentBean> commentList) {

        // The footer text doubles as a mode flag read by tryLoadmore: a thread that is only the id
        // -1 placeholder gets the first-comment prompt, and anything else gets the load-more text.
        if (commentList.size() <= 1 && commentList.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        //分组显示的箭头
        expandableListView.setGroupIndicator(null);
        //注册adapter
        adapter = new CommentExpandFroMonmentAdapter(this, commentList, Integer.parseInt(knowledgeId), 6);
        expandableListView.setAdapter(adapter);


        expandableListView.setLoadMore(true);

        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {

            // Runs its check on a new background thread and posts any UI work, a toast or the
            // dialog, to the main Looper. With the load-more text in the footer it fetches the
            // next page unless commentsList is null or is just the placeholder; with any other
            // footer text, such as the first-comment prompt, a tap opens the new-comment dialog
            // instead.
            @Override
            public void tryLoadmore() {
                Log.d("ktag", "tryLoadmore");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")) {
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId() == -1)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "没有更多评论了~");
                                    }
                                });

                            } else {
                                // Called from the background thread; it builds the request body
                                // here before handing it to OkHttpUtils.postAsyncJson.
                                loadmoreComments();
                            }

                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showCommentDialog();
                                }
                            });
                        }

                    }
                }).start();

            }

            // Only logs from a new thread; paging itself is started from tryLoadmore.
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });


        // Every group starts expanded so replies are visible without a tap.
        for (int i = 0; i < commentList.size(); i++) {//默认展开全部comment
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true marks the click as handled, so ExpandableListView does not collapse
            // or expand the group and the groups stay as expanded above. The comment's author gets
            // a two-item menu where index 0 replies and index 1 deletes; anyone else goes straight
            // to the reply dialog. Ownership here is checked against the static UserInfo.user_id.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int mgroupPosition, long id) {
                String[] data;
                if (parent.isGroupExpanded(mgroupPosition)) {
                    //闭合
                } else {
                    //展开
                }
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentList.get(mgroupPosition).getId());
                data = new String[]{"评论", "删除"};

                // A null fromUserId skips the menu and counts as someone else's comment.
                if (commentList.get(mgroupPosition).getFromUserId() != null && commentList.get(mgroupPosition).getFromUserId().equals(UserInfo.user_id)) {
                    AlertDialog.Builder builer = new AlertDialog.Builder(KnowledgeDiscussActivity.this);
                    builer.setItems(data, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog(mgroupPosition);
                            } else {
                                // Delete uses the group's id and position as they are when the
                                // menu item is chosen.
                                doDeleteComment(commentList.get(mgroupPosition).getId(), mgroupPosition);

                            }
                        }
                    });
                    AlertDialog builder = builer.create();
                    builder.show();
                } else {
                    showReplyDialog(mgroupPosition);
                }
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // A reply with no fromUserId is reported with a toast and nothing else happens.
            // Otherwise the same two-item menu appears for the reply's author, this time compared
            // with a fresh UserInfo's getUser_id(), and others open the reply-to-reply dialog
            // directly. Returning false leaves the list's default handling of the child click in
            // place.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int mgroupPosition, final int mchildPosition, long id) {

                String[] data = new String[]{"评论", "删除"};
                Log.d("KnowledgeDiscussActivity", "onChildClick: " + commentList.get(mgroupPosition).getChildComment().toString());
                if (commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId() == null) {
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "评论异常");
                    return false;
                }

                if (commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId().equals(new UserInfo(KnowledgeDiscussActivity.this).getUser_id())) {
                    AlertDialog.Builder builer = new AlertDialog.Builder(KnowledgeDiscussActivity.this);
                    builer.setItems(data, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else {
                                // The reply's own id is read when the menu item is chosen, so the
                                // delete targets the reply shown at that position at that moment.
                                int mcommentId = commentList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                doDeleteChildComment(mcommentId, mgroupPosition, mchildPosition);
                            }
                        }
                    });
                    AlertDialog builder = builer.create();
                    builder.show();

                } else {
                    showReplyDialog_child(mgroupPosition, mchildPosition);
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

    /*删除二级评论*/

    public void doDeleteChildComment(int id, int parentGroupPosition, int childGroupPosition) {

        // Deletes one reply by id for the current user. On a true flag the adapter drops the child
        // at the given group and child positions and the count in tvNumber goes down by one, so 7
        // becomes 6; a count already at 0 is left as is. Network errors are only logged, with no
        // message to the user.
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                // get("flag").toString() equals "true" whether the server sends the flag as a JSON
                // boolean or as a string, so both forms are accepted.
                if (jsonObject.get("flag").toString().equals("true")) {
                    int tv_like_count = Integer.valueOf(tvNumber.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + tv_like_count);

                    // The adapter row is removed first; updateHeadView below is wrapped in try so
                    // a failure there only logs and does not undo the count change.
                    adapter.deleteTheCommentChildData(parentGroupPosition, childGroupPosition);
                    if (tv_like_count > 0) {
                        tvNumber.setText(tv_like_count - 1 + "");
                        try {
                            expandableListView.updateHeadView((tv_like_count - 1) + "");
                        } catch (Exception e) {
                            Log.d(TAG, "success: " + e.toString());
                        }
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "删除评论失败");
                }

            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err5", msg);
            }
        });
    }


    /**
     * Each call builds a new CustomDialog and stores it in the dialog field, which addComment
     * later dismisses; its EditText goes into the commentText field, which showReplyDialog also
     * overwrites.
     */
    private void showCommentDialog() {
        dialog = new CustomDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button bt = (Button) view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // view.getParent() is only set once setContentView has run, so this must follow it.
        // measure(0, 0) passes UNSPECIFIED specs for both axes, giving the layout's natural
        // height, which becomes the sheet's peek height so the whole input row shows when it
        // opens.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) (view.getParent())));
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text is ignored silently; otherwise add_bool is cleared
                // before the request, so a second tap shows the uploading toast instead of posting
                // again.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addComment(content);
                    }
                } else
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "评论上传中...", Toast.LENGTH_SHORT);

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
        // Raising the keyboard is posted to the main Looper with the
        // AppContent.COMMENT_DELAY_SECOND delay, so it runs after dialog.show() has been
        // processed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Reply to a reply: the hint names the reply's author, and on send addChildComment gets that
     * author's details as the target, the group comment's id as parentId and the reply's own id as
     * text for toCommentId. position and childPosition index commentsList when send is tapped.
     */
    private void showReplyDialog_child(final int position, final int childPosition) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        final EditText commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button bt = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getChildComment().get(childPosition).getFromNickName() + " 的评论 :");
        dialog.setContentView(view);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when CLicktimesUtils.isFastClick() returns true; otherwise the tap
                // is dropped before anything is shown.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                String content = commentText.getText().toString().trim();

                // When add_bool is false the tap does nothing further here, while the other two
                // dialogs show an uploading toast; an empty reply gets its own toast.
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addChildComment(content,
                                commentsList.get(position).getChildComment().get(childPosition).getFromUserId(),
                                commentsList.get(position).getChildComment().get(childPosition).getfromIconUrl(),
                                commentsList.get(position).getChildComment().get(childPosition).getFromNickName(),
                                commentsList.get(position).getId(),
                                position, commentsList.get(position).getChildComment().get(childPosition).getId() + "");
                    } else {
                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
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
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * Requests the next page with the same body as initComment except curPage, which is setCurPage
     * after the increment; pageSize is 10 in both requests. A data value of "[]" means no more
     * pages and only toasts. A false flag or a network error toasts a load failure, and parse
     * exceptions are only logged.
     */
    private void loadmoreComments() {

        setCurPage++;

        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", 6);
        map.put("composeId", knowledgeId);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);

        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.get("flag").toString().equals("true")) {
                        String data = jsonObject1.get("data").toString();
                        if (data.equals("[]")) {
                            Log.d("ktag", "没有更多数据了");
                            AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "没有更多数据了");
                        } else {
                            // fastjson parses the data array into CommentBean objects in the order
                            // received, and they are appended after the existing entries before
                            // the adapter is told to redraw.
                            for (CommentBean comment : JSONArray.parseArray(data, CommentBean.class)) {
                                commentsList.add(comment);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d("ktag", "获取评论失败1");
                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                    }
                } catch (Exception e) {
                    Log.d("响应数据err222", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err233", msg);
                Log.d("ktag", "获取评论失败2");
                AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
            }
        });
    }

    /**
     * Fetches page one for the current reqType behind a progress dialog that both callbacks
     * cancel. commentsList is replaced by a fresh list on every reply. An empty result ("[]" or an
     * empty string) becomes a single CommentBean with id -1 before initExpandableListView runs. A
     * false flag only toasts and leaves the adapter built by the previous load on screen.
     */
    public void initComment() {
        CProgressDialogUtils.showProgressDialog(this);
        setCurPage = 1;

        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment";

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", 6);
        map.put("composeId", knowledgeId);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);

        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.e("initComment响应数据", response);
                try {
                    commentsList = new ArrayList<CommentBean>();
                    JSONObject jsonObject1 = new JSONObject(response);

                    if (jsonObject1.get("flag").toString().equals("true")) {
                        String data = jsonObject1.get("data").toString();
                        logd("data：" + data);
                        logd("data==null||data.equals(\"\")" + (data == null || data.equals("")));
                        if (data.equals("[]") || data == null || data.equals("")) {
                            Log.d("ktag", "获取评论失败4");
                            CommentBean commentBean = new CommentBean();
                            commentBean.setId(-1);
                            commentsList.add(commentBean);
                            initExpandableListView(commentsList);
                        } else {
                            // The fastjson-parsed list object replaces the fresh empty list
                            // created above, and that is what the adapter is built from.
                            commentsList = JSONArray.parseArray(data, CommentBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());
                            initExpandableListView(commentsList);
                        }
                    } else {
                        Log.d("ktag", "获取评论失败3");
                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                    }
                } catch (JsonIOException | JSONException e) {
                    Log.d("响应数据err6", e.toString());
                    logd("initComment()4");
                    Log.d(TAG, "initComment:" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err7", msg);
                Log.d("ktag", "获取评论失败5");
                AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");

            }
        });

    }

    private void logd(String s) {
        Log.d("ktag", s);
    }

    //----------------------添加关注---------------------------------------------------------------
    private void addFollow() {
        // Follows this knowledge item through requestService with the type argument "4" and
        // knowledgeId. A set flag swaps the visible button to tvFollow2; otherwise the server
        // message is toasted. error has an empty body, so network failures and the parse failures
        // passed to it leave the buttons unchanged with no message.
        requestService.addFollow("4", knowledgeId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        tvFollow.setVisibility(View.INVISIBLE);
                        tvFollow2.setVisibility(View.VISIBLE);
                    } else ToastUtil.showMessage(bean.getMessage());
                } catch (Exception e) {
                    error(e.getMessage());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    //---------------------取消关注----------------------------------------------------------------
    private void modifyFollow() {
        // Reverse of addFollow with the same arguments: a set flag shows tvFollow again and hides
        // tvFollow2, and failures are equally silent.
        requestService.modifyFollow("4", knowledgeId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        tvFollow.setVisibility(View.VISIBLE);
                        tvFollow2.setVisibility(View.INVISIBLE);
                    } else ToastUtil.showMessage(bean.getMessage());
                } catch (Exception e) {
                    error(e.getMessage());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Reply to a top-level comment: the target's id, author id, icon and nickname go to
     * addChildComment with toCommentId null, which marks a direct reply to the group. It
     * overwrites both the dialog and commentText fields.
     */
    private void showReplyDialog(final int position) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        Button bt = (Button) view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(view);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // Values are read from commentsList when send is tapped, not when the dialog
                // opened.
                int id = commentsList.get(position).getId();
                String content = commentText.getText().toString().trim();
                String fromUserId = commentsList.get(position).getFromUserId();
                String fromIconUrl = commentsList.get(position).getFromIconUrl();
                String fromNickName = commentsList.get(position).getFromNickName();

                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addChildComment(content, fromUserId, fromIconUrl, fromNickName, id, position, null);
                    }
                } else {
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "评论上传中...", Toast.LENGTH_SHORT);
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
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * Only writes the list's measured height to the log; the scrolling itself is done by
     * setSelection just before it is called.
     */
    private void scrollMyListViewToBottom() {
        Log.d(TAG, "scrollMyListViewToBottom expandableListView.getMeasuredHeight():" + expandableListView.getMeasuredHeight());
    }

    //用于添加一级评论
    public void addComment(String content) {
        // Posts a top-level comment with addType 1; the parent* keys carry the current user's own
        // id, icon and nickname. The outer try covers building the request, and if that throws,
        // add_bool is restored and a generic error is toasted so the user can try again.
        try {
            Log.d(TAG, "addComment: " + content);
            String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment";

            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
            map.put("parentUserId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
            map.put("parentIconUrl", new UserInfo(KnowledgeDiscussActivity.this).getIcon_url());
            map.put("parentNickName", new UserInfo(KnowledgeDiscussActivity.this).getNickname());
            map.put("composeType", 6);
            map.put("composeId", knowledgeId);
            map.put("content", content + "");
            map.put("addType", 1);

            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        // Dates in the returned data are parsed with the pattern yyyy/MM/dd
                        // HH:mm:ss by this Gson.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        addCommentReturnBean = new AddCommentReturnBean();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            String data = jsonObject.get("data").toString();
                            // An empty data string counts as a failed post: the guard is reset and
                            // the dialog stays open.
                            if (data.equals("")) {
                                add_bool = true;
                                Log.d("ktag", "获取评论失败6");
                                AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                            } else {
                                addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);
                                // The server's copy becomes a CommentBean with id, content, author
                                // icon, nickname, timestamp and user id, the fields a fetched
                                // comment carries.
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());

                                // reqType 1 appends the new comment and selects toward the end of
                                // the list; reqType 2 inserts it first and selects position 0.
                                if (reqType == 1) {
                                    adapter.addTheCommentData(commentBean);
                                    // new Handler() binds to the calling thread's Looper, and the
                                    // 0 ms post runs the scroll, count update and dismissal after
                                    // the adapter change. Inside it the count goes up by one, so
                                    // 12 becomes 13, the guard is reset and the footer goes back
                                    // to the load-more text, replacing the first-comment prompt if
                                    // the thread was empty.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            expandableListView.setSelection(expandableListView.getBottom());
                                            scrollMyListViewToBottom();
                                            try {
                                                int tv_like_count = Integer.valueOf(tvNumber.getText().toString());
                                                tvNumber.setText((tv_like_count + 1) + "");
                                                add_bool = true;
                                                dialog.dismiss();
                                                expandableListView.setLoadMoreText("加载更多评论");
                                            } catch (Exception ex) {
                                                Log.d(TAG, "run: exception" + ex.toString());
                                            }
                                        }
                                    }, 0);
                                } else if (reqType == 2) {
                                    adapter.addFirstTheCommentData(commentBean);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            expandableListView.setSelection(0);
                                            scrollMyListViewToBottom();
                                            try {
                                                int tv_like_count = Integer.valueOf(tvNumber.getText().toString());
                                                tvNumber.setText((tv_like_count + 1) + "");
                                                add_bool = true;
                                                dialog.dismiss();
                                                expandableListView.setLoadMoreText("加载更多评论");
                                            } catch (Exception ex) {
                                                Log.d(TAG, "run: exception" + ex.toString());
                                            }
                                        }
                                    }, 0);
                                }
                            }
                        } else {
                            add_bool = true;
                            Log.d("ktag", "获取评论失败6");
                            AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply resets the guard and toasts, so
                        // the user can send again from the same dialog.
                        add_bool = true;
                        Log.d("响应数据err8", e.toString());
                        e.printStackTrace();
                        Log.d("ktag", "" + e.toString());
                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                    }

                }

                @Override
                public void error(String msg) {
                    // Network failure: the guard is reset and the dialog stays open with the typed
                    // text.
                    add_bool = true;
                    Log.d("响应数据err9", msg);
                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                }
            });

        } catch (Exception e) {
            Log.d("响应数据err11", e.toString());
            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }

    /**
     * Posts a reply with addType 2 under the top-level comment cardId. The parent* keys carry the
     * current user and the child* keys the person being answered; toCommentId is the answered
     * reply's id, or null when replying to the comment itself. position is the group index the new
     * reply is added to.
     */
    public void addChildComment(final String content, final String userId, final String iconUrl, final String nickName, final int cardId, final int position, final String toCommentId) {
        try {

            String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment";

            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
            map.put("parentUserId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
            map.put("parentIconUrl", new UserInfo(KnowledgeDiscussActivity.this).getIcon_url());
            map.put("parentNickName", new UserInfo(KnowledgeDiscussActivity.this).getNickname());
            map.put("composeType", 6);
            map.put("composeId", knowledgeId);
            map.put("content", content + "");
            map.put("childUserId", userId);
            map.put("childIconUrl", iconUrl);
            map.put("childNickName", nickName);
            map.put("parentId", cardId);
            map.put("addType", 2);
            map.put("toCommentId", toCommentId);

            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();
            Log.d("ktag", "json:" + json);

            OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        addChildCommentReturnBean = new AddChildCommentReturnBean();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            String data = jsonObject.get("data").toString();
                            // "[]" as data counts as a failed reply: the guard is reset and the
                            // dialog stays open.
                            if (data.equals("[]")) {
                                add_bool = true;
                                Log.d("ktag", "获取评论失败9");
                                AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "没有更多评论了");
                            } else {
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addChildCommentReturnBean = gson.fromJson(data, AddChildCommentReturnBean.class);
                                childCommentBean = new ChildCommentBean();
                                // The returned parent* fields, the author, fill the reply's from*
                                // fields and the child* fields, the person answered, fill its to*
                                // fields, matching how the request was built.
                                childCommentBean.setfromIconUrl(addChildCommentReturnBean.getParentIconUrl());
                                childCommentBean.setFromNickName(addChildCommentReturnBean.getParentNickName());
                                childCommentBean.setFromUserId(addChildCommentReturnBean.getParentUserId());
                                childCommentBean.setContent(addChildCommentReturnBean.getContent());
                                childCommentBean.setId(addChildCommentReturnBean.getId());
                                childCommentBean.setToIconUrl(addChildCommentReturnBean.getChildIconUrl());
                                childCommentBean.setParentId(addChildCommentReturnBean.getParentId());
                                childCommentBean.setToNickName(addChildCommentReturnBean.getChildNickName());
                                childCommentBean.setToUserId(addChildCommentReturnBean.getChildUserId());

                                // ChildCommentBean stores the timestamp as text, so the returned
                                // value is concatenated with an empty string.
                                childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");

                                // The reply is added to group position and the count goes up by
                                // one, so 3 becomes 4; the group is expanded again so the new
                                // reply is visible, then the dialog closes and the guard is reset.
                                adapter.addTheReplyData(childCommentBean, position);
                                int tv_like_count = Integer.valueOf(tvNumber.getText().toString());
                                tvNumber.setText((tv_like_count + 1) + "");
                                expandableListView.expandGroup(position);//且自动展开回复列表
                                AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "回复成功", Toast.LENGTH_SHORT);

                                dialog.dismiss();
                                add_bool = true;
                            }
                        } else {
                            add_bool = true;
                            Log.d("ktag", "获取评论失败8");
                            AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                        }
                    } catch (Exception e) {
                        add_bool = true;
                        Log.d("响应数据err13", e.toString());
                        Log.d("ktag Exception", e.toString());
                        e.printStackTrace();
                        AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                    }
                }

                @Override
                public void error(String msg) {
                    add_bool = true;
                    Log.d("响应数据err14", msg);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "获取评论失败");
                }
            });

        } catch (Exception e) {
            // If building the request throws, the guard is restored and a generic error toast is
            // shown.
            Log.d("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }

    }

    //---------------------删除一级评论-----------------------------------------------------

    public void doDeleteComment(int id, final int mgroupPosition) {

        // Deletes a top-level comment by id for the current user. A false flag toasts a delete
        // failure, while network errors are only logged.
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(KnowledgeDiscussActivity.this).getUser_id());
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {

                    int tv_like_count = Integer.valueOf(tvNumber.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + tv_like_count);

                    // Removes the group at mgroupPosition from the adapter before the count is
                    // lowered, which happens only while it is above 0.
                    adapter.deleteTheCommentData(mgroupPosition);

                    if (tv_like_count > 0) {
                        tvNumber.setText((tv_like_count - 1) + "");
                        try {
                            expandableListView.updateHeadView((tv_like_count - 1) + "");
                        } catch (Exception e) {
                            Log.d(TAG, "success: " + e.toString());
                        }
                    }
                    // After removal, an empty list or one holding only the id -1 placeholder switches
                    // the footer back to the "first comment" prompt.
                    if (adapter.getCommentBeanList().isEmpty() || (adapter.getCommentBeanList().size() <= 1 && adapter.getCommentBeanList().get(0).getId() == -1)) {
                        expandableListView.setLoadMoreText("快来发表第一条评论吧");
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(KnowledgeDiscussActivity.this, "删除评论失败");
                }

            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err4", msg);
            }
        });
    }

    /**
     * Layout resource for this screen; every id looked up in initView must exist in it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_knowledge_disciss;
    }

}

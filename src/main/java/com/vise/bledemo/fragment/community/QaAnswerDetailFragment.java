/*
 * Shows one answer to a community question: a header with the question title, answer count and the
 * author's avatar and name, the answer body in a WebView added as a list header, and an expandable
 * list of top-level comments with nested replies, plus like, collect, comment and reply actions.
 * The constructor takes a list-level answer bean, and onCreateView runs initView to wire the views
 * and request the full answer info. That reply lands in refreshAllAnswerBean, which stores
 * getAnswerInfoBean, fills the page again through initData and then calls initComment to load the
 * first comment page and build the adapter; loadmoreComments appends later pages. The like and
 * collect checkboxes use their clickable flag as an in-flight lock that every server callback
 * releases. The add_bool flag blocks a second comment or reply while one is being posted. The
 * comment dialogs share the dialog and commentText fields with the posting callbacks.
 */
package com.vise.bledemo.fragment.community;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.richeditotandroid.ui.ReleaseQuestionActivity;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.baidu.elinkagescroll.ELinkageScrollLayout;
import com.baidu.elinkagescroll.sample.LinkageRecyclerAdapter;
import com.baidu.elinkagescroll.view.LLinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.adapter.comment.CommentExpandForQaAdapter;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.ChildCommentContentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetAnswerInfoBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.CommentExpandableListView;
import com.vise.bledemo.view.ProgressDialogTransparent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答详情页
 */
public class QaAnswerDetailFragment extends Fragment {
    /**
     * Log tag used by most Log.d calls in this class; the "ktag" calls and the numbered "响应数据err"
     * tags are separate literals.
     */
    private static final String TAG = "MainActivity";
    /**
     * Argument keys read in onCreate when arguments are present; the answer and question beans
     * themselves come through the constructors, not through arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int GET_COMMENT_FIRSTPAGE = 0X0001;
    private static final int GET_COMMENT_ADD = 0X0002;
    private static final int SHOW_TOAST = 0X0003;

    private static final int ADD_COMMENT_SUCCESS = 0X0004;
    private static final int ADD_COMMENT_REPLY_SUCCESS = 0X0005;
    private static final int DELETE_COMMENT_SUCCESS = 0X0006;
    private static final int DELETE_COMMENT_CHILD_SUCCESS = 0X0007;
    private String testJson = "";
    private ImageView detail_page_image;
    private CommentExpandableListView expandableListView;
    private CommentExpandForQaAdapter adapter;
    private View contentViewGroup;
    private ArrayList<CommentContentBean> dataList;

    CheckBox iv_like;
    private TextView bt_comment;
    private ImageView back_arror;
    private NestedScrollView nestedScrollView;
    private EditText commentText;
    private CustomDialog dialog;
    private WebView mWebView;
    private ImageView im_likes;
    private TextView tv_likes_counts;
    private ImageView im_comments;
    private TextView tv_comments_counts;
    /**
     * Comment page counter. initComment resets it to 1 and loadmoreComments increments it before
     * each request, so the first "load more" asks for page 2, the next for page 3, and so on.
     */
    int setCurPage = 0;
    private boolean unlock = true;
    /**
     * Set to false just before addComment or addChildComment is called from the top-level comment
     * and reply dialogs, and set back to true on every success, failure, error and exception path
     * of those two methods. While it is false, the submit buttons only show the "评论上传中..." toast.
     */
    private boolean add_bool = true;//防止同一时间进行相同操作
    private AddCommentReturnBean addCommentReturnBean;
    private CommentBean commentBean;
    /**
     * Current comment rows for this answer. initComment replaces it on each load, loadmoreComments
     * appends to it, and the reply dialogs index into it by group position. A single CommentBean
     * with id -1 stands for "no comments yet".
     */
    private List<CommentBean> commentsList;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private ChildCommentBean childCommentBean;
    private ChildCommentContentBean commentContentReplyBean;
    private String commentContentReplylist;

    private String mParam1;
    private String mParam2;

    private ELinkageScrollLayout mElink;
    private TextView tv_question_title;
    private TextView tv_question_answer_count;
    private TextView tv_nickname;
    /**
     * Glide options for the author avatar. The second assignment replaces the first, so the
     * options actually applied are the RoundedCorners(100) transform.
     */
    RequestOptions options_;
    ImageView im_user_heads;                //用户头像

    private RecyclerView mRecyclerView;
    private LinkageRecyclerAdapter rvAdapter;

    private TextView write_msg;
    // 用户mark相关
    private TextView tv_modify_answer, tv_mark_counts;
    /**
     * Collect (mark) toggle. Unlike iv_like it is driven by an OnClickListener set in
     * initData(GetAnswerInfoBean), so calling setChecked on it never starts a request.
     */
    private CheckBox cb_mark;
    // 答案Web
    private WebView web;

    private ProgressDialog progressDialog;
    private ProgressDialogTransparent mProgressDialogTransparent;
    private ProgressDialogTransparent mSelectPictureDialog;
    private LinearLayout linear_question;


    private TextView mTvHeadlineContent;
    private GetAllAnswerBean getAllAnswerBean;

    private LLinearLayout llinearLayout;

    private GetQuestionInfoBean getQuestionInfoBean;
    /**
     * Full answer details from /community/getAnswerInfo. It stays null until refreshAllAnswerBean
     * parses a reply, and initExpandableListView reads its answer id to build the adapter.
     */
    private GetAnswerInfoBean getAnswerInfoBean;


    /**
     * Optional comment shown pinned above the list. It is fetched only when this is set and
     * mCommentBean_mycomment_replyme is null; otherwise the pinned slot is hidden.
     */
    private CommentBean mCommentBeanInsertHead;
    private CommentBean mCommentBean_mycomment_replyme;



    /**
     * Builds the page for an answer opened from a list. It reads getAnswerId on the bean for
     * logging, so a null bean throws here. A null question bean is replaced by an empty
     * GetQuestionInfoBean, so later reads such as getAnswerId() in initData return its default.
     */
    public QaAnswerDetailFragment(GetAllAnswerBean getAllAnswerBean, GetQuestionInfoBean getQuestionInfoBean) {
        options_ = new RequestOptions().error(null);     //配置图片
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));//圆角图片

        Log.d(TAG, "QaAnswerDetailFragment: "+getAllAnswerBean.getAnswerId());
        this.getAllAnswerBean = getAllAnswerBean;
        this.getQuestionInfoBean = getQuestionInfoBean;
        if (this.getQuestionInfoBean==null)this.getQuestionInfoBean = new GetQuestionInfoBean();
    }

    /**
     * Same as the two-bean constructor, but also stores the comment to pin at the head of the
     * comment list; onCreateView fetches its details after the views exist.
     */
    public QaAnswerDetailFragment(GetAllAnswerBean getAllAnswerBean, GetQuestionInfoBean getQuestionInfoBean,CommentBean mCommentBeanInsertHead) {
        options_ = new RequestOptions().error(null);     //配置图片
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));//圆角图片


        this.getAllAnswerBean = getAllAnswerBean;
        this.getQuestionInfoBean = getQuestionInfoBean;
        this.mCommentBeanInsertHead = mCommentBeanInsertHead;
    }


    /**
     * Takes both the comment to pin and a second comment bean. When that second bean is non-null,
     * onCreateView hides the pinned-comment slot instead of fetching the pinned comment.
     */
    public QaAnswerDetailFragment(GetAllAnswerBean getAllAnswerBean, GetQuestionInfoBean getQuestionInfoBean,CommentBean mCommentBeanInsertHead,CommentBean mCommentBean_comment_replyme) {
        options_ = new RequestOptions().error(null);     //配置图片
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));//圆角图片


        this.getAllAnswerBean = getAllAnswerBean;
        this.getQuestionInfoBean = getQuestionInfoBean;
        this.mCommentBeanInsertHead = mCommentBeanInsertHead;
        this.mCommentBean_mycomment_replyme = mCommentBean_comment_replyme;
        if (this.getQuestionInfoBean==null)this.getQuestionInfoBean = new GetQuestionInfoBean();

    }



    /**
     * Reads the optional string arguments. The beans used to draw the page are already set by the
     * constructor by the time this runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before either initData, because it binds iv_like, tv_likes_counts and
        // the other views that initData writes to. It also starts the answer-info request whose
        // reply later calls initComment.
        View view = inflater.inflate(R.layout.activity_qa_answer_detail, container, false);
        try {
            initView(view);
            // Fills the header from the list-level bean straight away, so counts and title appear
            // before the full answer info arrives. The full info then overwrites the same views.
            initData(getAllAnswerBean);

            // Both pinned-comment conditions must hold: a pinned comment given and no second
            // comment bean. Example: the three-bean constructor fetches the pinned comment; the
            // four-bean constructor with a non-null fourth bean falls into the else branch and
            // hides the slot.
            if (mCommentBeanInsertHead!=null&&mCommentBean_mycomment_replyme==null){
                getCommentDetailById_only(mCommentBeanInsertHead);
            }else{
                expandableListView.insertHeadGone();
            }
            // Records that this answer was viewed, passing its id as a string and the number 2 as
            // the second argument.
            new ViewRecordUtils().viewRecord(getContext(),getAllAnswerBean.getAnswerId()+"",2);

        } catch (JSONException e) {
            Log.d("响应数据err19", e.toString());
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Fills likes, comment count, list header count, question title, answer count, nickname and
     * avatar from the list-level bean. Every step sits inside one try block, so a failing step
     * only logs and leaves the later views unset.
     */
    private void initData(GetAllAnswerBean getAllAnswerBean) {
        Log.d(TAG, "initData@@@@@@@@@@@@@@@: "+getAllAnswerBean);

        try {
            // setChecked runs the OnCheckedChangeListener that initView has already set on
            // iv_like, but only when the state actually changes. Example: for an answer with
            // getIsMineGiveLike() != 0 the box goes from unchecked to checked and doAaddGiveLike
            // is called. A non-flag reply with code 207 then keeps the box checked.
            if (getAllAnswerBean.getIsMineGiveLike() == 0) {
                iv_like.setChecked(false);
            } else {
                iv_like.setChecked(true);
            }
            tv_likes_counts.setText("" + getAllAnswerBean.getGiveLikeNum());
            tv_comments_counts.setText("" + getAllAnswerBean.getCommentNum());


            try {

                // Kept in its own try so that a failure updating the list header's count does not
                // skip the title, nickname and avatar below.
                expandableListView.updateHeadView("" + getAllAnswerBean.getCommentNum());

            } catch (Exception exception) {
                Log.d(TAG, "success: " + exception.toString());
            }
            tv_question_title.setText(getAllAnswerBean.getQuestionTitle());
            tv_question_answer_count.setText("" + getAllAnswerBean.getAnswerNum());
            tv_nickname.setText(getAllAnswerBean.getNickName());
            // 通过Glide加载图片
            Glide.with(getContext()).load(getAllAnswerBean.getIconUrl()).apply(options_).into(im_user_heads);

        } catch (Exception exception) {
            Log.d("响应数据err2！！！！！", exception.toString());
            Log.d(TAG, "initData: exception " + exception.toString());

        }
    }


    /**
     * Sends an unlike for the answer and fixes up the checkbox and count once the server answers.
     * The caller has already made iv_like unclickable; every branch here makes it clickable again.
     */
    public void doCancelGiveLike(int id, CheckBox iv_like, TextView tv_like_count) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("typeId", id);
        kWebBean.put("type", "2");
        // Request body built from the map: userId from stored user info, typeId as the answer id,
        // and type "2". The same shape is used by doAaddGiveLike.
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/cancelGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    //请求成功
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                    // Reads the count back from the TextView, so the display is the only copy of
                    // the number. Example: "5" becomes "4", while "0" returns early and stays "0".
                    // Text that is not an integer makes Integer.valueOf throw out of the callback.
                    if (Integer.valueOf(tv_like_count.getText().toString())<=0)return;
                    tv_like_count.setText(""+(Integer.valueOf(tv_like_count.getText().toString())-1));

                    return;
                } else {
                    // setChecked(true) comes before setClickable(true) on purpose. While the box
                    // is still unclickable, the listener in initView ignores this change, so
                    // rolling back the tap does not send a new like request.
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                    MyLog.d("ktag", "获取失败");
                    String code = jsonObject.get("code").toString();
                    // With code 206 the box is made unclickable before it is unchecked and
                    // clickable again after, so the state change runs the listener while it is
                    // locked and no request is sent. Any other code leaves the box checked and
                    // blue.
                    if ("206".equals(code)) {
                        iv_like.setClickable(false);
                        iv_like.setChecked(false);
                        iv_like.setClickable(true);
                        tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                    }
                    return;
                }
            }


            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                iv_like.setChecked(true);

                iv_like.setClickable(true);//启动点击
                tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
            }
        });
    }


    /**
     * Sends a like for the answer, using the same body as doCancelGiveLike. On success it adds one
     * to the displayed count. Example: "4" becomes "5", with no upper bound check.
     */
    public void doAaddGiveLike(int id, CheckBox iv_like, TextView tv_like_count) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("typeId", id);
        kWebBean.put("type", "2");
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        //请求成功
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                        tv_like_count.setText(""+(Integer.valueOf(tv_like_count.getText().toString())+1));
                    } else {
                        MyLog.d("ktag", "获取失败");
                        String code = jsonObject.get("code").toString();
                        // Code 207 keeps the box checked and blue without changing the count. Any
                        // other failure code unchecks it before unlocking, so the listener ignores
                        // the rollback.
                        if ("207".equals(code)) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                        } else {
                            iv_like.setChecked(false);
                            iv_like.setClickable(true);
                            tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                    }
                } catch (Exception exception) {
                    Log.d(TAG, "success: exception" + exception.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);

                // Network failure: uncheck first while the box is still locked, then unlock and
                // grey the count.
                iv_like.setChecked(false);
                iv_like.setClickable(true);//启动点击
                tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }


    /**
     * Applies the full answer details from the server: answer body URL, collect state and count,
     * like state and counts, header labels, avatar and the modify/write-answer button. It also
     * attaches the collect click handler. refreshAllAnswerBean calls this before initComment.
     */
    private void initData(GetAnswerInfoBean getAnswerInfoBean) {
        Log.d(TAG, "initData@@@@@@@@@@@@@@@: getAnswerInfoBean"+getAnswerInfoBean.toString());

        if(getAnswerInfoBean==null||getAnswerInfoBean.equals(""))return;
        Log.d(TAG, "initData@@@@@@@@@@@@@@@: getAnswerInfoBean" + getAnswerInfoBean.getAnswerId()+"-------------->"+getAnswerInfoBean.getCommentNum());
        if (getAllAnswerBean == null || this.getAllAnswerBean.getRespondContent() == null || !this.getAllAnswerBean.getRespondContent().contains("http")) {
            web.loadUrl("" + getAnswerInfoBean.getRespondContent());
        }
        if(getAnswerInfoBean.getIsCollection()==1){
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }
        tv_mark_counts.setText("" + getAnswerInfoBean.getCollectionNum());


        if (getAnswerInfoBean.getIsMineGiveLike() == 0) {
            Log.d(TAG, "initData: getContext()" + getContext());
            Log.d(TAG, "initData: im_likes()" + im_likes);
            // Same listener rule as in the list-bean initData: changing the checked state here
            // while iv_like is clickable starts a like or unlike request.
            iv_like.setChecked(false);
        } else {
            iv_like.setChecked(true);
        }
        tv_likes_counts.setText("" + getAnswerInfoBean.getGiveLikeNum());
        tv_comments_counts.setText("" + getAnswerInfoBean.getCommentNum());


        try {

            expandableListView.updateHeadView("" + getAnswerInfoBean.getCommentNum());

        } catch (Exception exception) {
            Log.d(TAG, "success: " + exception.toString());
        }
        tv_question_title.setText(getAnswerInfoBean.getQuestionTitle());
        tv_question_answer_count.setText("" + getAnswerInfoBean.getAnswerNum());
        tv_nickname.setText(getAnswerInfoBean.getResponderName());
        // 通过Glide加载图片
        Glide.with(getContext()).load(getAnswerInfoBean.getResponderIconUrl()).apply(options_).into(im_user_heads);


        //判断是否可以修改回答
        if(getAnswerInfoBean.getResponderId().equals(new UserInfo(getContext()).getUser_id())){
            tv_modify_answer.setVisibility(View.VISIBLE);
            tv_modify_answer.setText("修改回答");
        }else {
            tv_modify_answer.setVisibility(View.VISIBLE);
            // For another user's answer, "写回答" is offered only when the question bean's answerId
            // is 0. Any other value hides the button.
            if(getQuestionInfoBean.getAnswerId()==0){
                tv_modify_answer.setText("写回答");
            }else {
                tv_modify_answer.setVisibility(View.GONE);
            }

        }


        // Applied after the answer-info values set above, so the list-level bean's collection
        // count and state are what end up displayed.
        tv_mark_counts.setText("" + getAllAnswerBean.getCollectionNum());
        if(getAllAnswerBean.getIsMineCollection()==1){
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }
        // An OnClickListener, unlike iv_like's checked-change listener. By the time onClick runs,
        // the tap has already toggled the box, so checked means the user just collected the answer
        // and unchecked means they just cancelled.
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clickable flag is the in-flight lock. It is cleared here and set again by
                // every branch of doAaddGiveMark or doCancelMark.
                if (cb_mark.isClickable()  ){
                    cb_mark.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (cb_mark.isChecked() ){
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveMark(getAnswerInfoBean.getAnswerId(),cb_mark, tv_mark_counts);
                    }else {
                        Log.d(TAG, "onClick: 3");
                        doCancelMark(getAnswerInfoBean.getAnswerId() ,cb_mark,  tv_mark_counts);
                    }
                }
            }
        });
    }


    /**
     * Cancels the collection of the answer through the module-prefixed /cancelCollection endpoint.
     * On success it unchecks the box, greys the count and subtracts one. As with likes, the count
     * is never taken below 0.
     */
    public void doCancelMark(int answerId, CheckBox iv_mark, TextView tv_mark_counts) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("collectionArticleId", answerId);
        kWebBean.put("collectionType", "2");
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelCollection", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    //请求成功
                    iv_mark.setClickable(true);
                    iv_mark.setChecked(false);
                    tv_mark_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    if (Integer.valueOf(tv_mark_counts.getText().toString())<=0)return;
                    tv_mark_counts.setText(""+(Integer.valueOf(tv_mark_counts.getText().toString())-1));

                    return;
                } else {
                    iv_mark.setChecked(true);
                    iv_mark.setClickable(true);
                    tv_mark_counts.setTextColor(getContext().getColor(R.color.blue_));
                    MyLog.d("ktag", "获取失败");
                    String code = jsonObject.get("code").toString();
                    // A 206 reply is treated as already not collected: unchecked and grey. Other
                    // codes roll the box back to collected.
                    if ("206".equals(code)) {
                        iv_mark.setClickable(true);
                        iv_mark.setChecked(false);
                        tv_mark_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        iv_mark.setClickable(true);
                        iv_mark.setChecked(true);
                        tv_mark_counts.setTextColor(getContext().getColor(R.color.blue_));
                    }
                    return;
                }
            }


            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                iv_mark.setClickable(true);//启动点击

                iv_mark.setChecked(true);
                tv_mark_counts.setTextColor(getContext().getColor(R.color.blue_));
            }
        });
    }


    /**
     * Adds the answer to the user's collection through the module-prefixed /addCollection
     * endpoint. The parameter names are shared with the like methods, but the views passed in are
     * cb_mark and tv_mark_counts.
     */
    public void doAaddGiveMark(int answerId, CheckBox iv_like, TextView tv_like_count) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("collectionArticleId", answerId);
        kWebBean.put("collectionType", "2");
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addCollection", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        //请求成功
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                        tv_like_count.setText(""+(Integer.valueOf(tv_like_count.getText().toString())+1));
                    } else {
                        MyLog.d("ktag", "获取失败");
                        String code = jsonObject.get("code").toString();
                        // A 207 reply keeps the box collected without changing the count. Any
                        // other failure unchecks it.
                        if ("207".equals(code)) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_like_count.setTextColor(getContext().getColor(R.color.blue_));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                    }
                } catch (Exception exception) {
                    Log.d(TAG, "success: exception" + exception.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);

                iv_like.setClickable(true);//启动点击
                iv_like.setChecked(false);
                tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }


    /**
     * Binds all views, sets the click handlers, builds the answer WebView and places it as the
     * comment list's header, then requests the full answer info. The JSONException in the
     * signature goes to onCreateView's catch.
     */
    private void initView(View view) throws JSONException {
        //  初始化头部
        tv_mark_counts = view.findViewById(R.id.tv_mark_counts);
        cb_mark = view.findViewById(R.id.cb_mark);

        back_arror=view.findViewById(R.id.back_arror);
        back_arror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前fragment
                getActivity().onBackPressed();
            }
        });

        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        detail_page_image = view.findViewById(R.id.detail_page_image);

        expandableListView = view.findViewById(R.id.detail_page_lv_comment);

        tv_question_title = view.findViewById(R.id.question_title);
        tv_question_answer_count = view.findViewById(R.id.question_answer_count);
        tv_nickname = view.findViewById(R.id.nickname);
        im_user_heads=view.findViewById(R.id.user_heads);
        tv_modify_answer=view.findViewById(R.id.modify_answer);


        // Starts hidden; initData(GetAnswerInfoBean) decides whether it is shown and with which
        // label.
        tv_modify_answer.setVisibility(View.GONE);
        tv_modify_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_modify_answer.getText().toString().contains("修改")){
                    //进入修改回答界面
                    Intent intent=new Intent(getContext(), ReleaseQuestionActivity.class);
                    Log.d(TAG, "onClick: "+getAllAnswerBean);
                    // The list bean may have no question title (null, or the literal string
                    // "null"). In that case it is filled from the answer info before being passed
                    // to the editor. If the answer info is also missing a title, a toast asks the
                    // user to reopen the page.
                    if (getAllAnswerBean.getQuestionTitle()==null||getAllAnswerBean.getQuestionTitle().equals("null")){
                        //说明没有传问题
                        if (getAnswerInfoBean==null||getAnswerInfoBean.getQuestionTitle()==null||getAnswerInfoBean.getQuestionTitle().equals("null")){
                            AfacerToastUtil.showTextToas(getContext(),"数据有误，请退出该界面再进入");
                            return;
                        }else {
                            getAllAnswerBean.setQuestionTitle(""+getAnswerInfoBean.getQuestionTitle());
                            getAllAnswerBean.setRespondContent(""+getAnswerInfoBean.getRespondContent());
                        }
                    }
                    intent.putExtra("getAllAnswerBean",getAllAnswerBean);
                    startActivity(intent);
                }else {
                    //进入写回答界面
                    GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                    getQuestionInfoBean.setQuestionId(getAllAnswerBean.getQuestionId());
                    getQuestionInfoBean.setQuestionTitle(getAllAnswerBean.getQuestionTitle());

                    Intent intent=new Intent(getContext(), ReleaseQuestionActivity.class);
                    intent.putExtra("object",getQuestionInfoBean);
                    startActivity(intent);
                }
            }
        });

        //  初始化答案web
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );
        web = new WebView(getContext());
        web.setLayoutParams(layoutParams);

        // JavaScript is off and network images stay blocked until MyWebViewClient.onPageFinished
        // lifts the block, so the text of the answer shows before its pictures load.
        web.getSettings().setJavaScriptEnabled(false);
        web.setWebViewClient(new QaAnswerDetailFragment.MyWebViewClient());
        web.setWebChromeClient(new WebChromeClient());
        web.getSettings().setBlockNetworkImage(true);


        // A body that contains "http" is treated as a page URL and loaded now. Otherwise loading
        // waits for the answer info in initData(GetAnswerInfoBean).
        if (this.getAllAnswerBean != null && this.getAllAnswerBean.getRespondContent() != null && this.getAllAnswerBean.getRespondContent().contains("http")) {
            web.loadUrl("" + this.getAllAnswerBean.getRespondContent());
        }

        web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = web.getSettings();
        // This cache mode is replaced a few lines below by the connectivity check, which picks
        // LOAD_DEFAULT when a network is available and LOAD_CACHE_ONLY when none is.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(true);


        ConnectivityManager cwjManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which is treated the
        // same as an unavailable one: only cached pages are shown.
        if (info != null && info.isAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // 题目进入详情
        linear_question=view.findViewById(R.id.linear_question);
        linear_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question screen gets a bean holding only the question id; that screen uses
                // it to look up the rest.
                GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                getQuestionInfoBean.setQuestionId(getAllAnswerBean.getQuestionId());
                Intent intent=new Intent(getContext(), QaQuestionDetailActivity.class);
                intent.putExtra("object",getQuestionInfoBean);
                startActivity(intent);
            }
        });

        // The WebView header and the comment-count header are added here, before initComment's
        // reply calls initExpandableListView to set the adapter.
        expandableListView.addHeaderView(web);
        expandableListView.doAddHeadView();
        expandableListView.updateHeadView("" + getAllAnswerBean.getCommentNum());

        bt_comment = view.findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击弹出评论界面
                showCommentDialog();
            }
        });
        iv_like = view.findViewById(R.id.iv_like);
        tv_likes_counts = view.findViewById(R.id.tv_likes_counts);
        im_comments = view.findViewById(R.id.im_comments);
        tv_comments_counts = view.findViewById(R.id.tv_comments_counts);
        // iv_like reacts to checked-state changes, so calls to setChecked elsewhere also reach
        // this listener. Only changes made while the box is clickable send a request, and the
        // request methods set it clickable again when they finish.
        iv_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onClick: 2");
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);//防止多次点击
                    Log.d(TAG, "onClick: 1");
                    if (iv_like.isChecked()) {
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveLike(getAllAnswerBean.getAnswerId(), iv_like, tv_likes_counts);
                    } else {
                        Log.d(TAG, "onClick: 3");
                        doCancelGiveLike(getAllAnswerBean.getAnswerId(), iv_like, tv_likes_counts);
                    }
                }
            }
        }

        );//点赞回调

        // Starts the chain: doGetAllAnswerBeanInfoData → refreshAllAnswerBean →
        // initData(GetAnswerInfoBean) → initComment → initExpandableListView. An answer id of 0
        // stops it at the first step.
        doGetAllAnswerBeanInfoData(getAllAnswerBean.getAnswerId(), (new UserInfo(getContext())).getUser_id());
    }


    // 对数据初始化数据,即评论的数据
    private void initExpandableListView(final List<CommentBean> commentBeanList) {

        // A single row with id -1 is the empty-list placeholder built by initComment. Its label
        // invites the first comment, and tryLoadmore uses that label to open the comment dialog
        // instead of paging.
        if (commentBeanList.size() <= 1&&commentBeanList.get(0).getId()==-1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        }else {
            expandableListView.setLoadMoreText("加载更多评论");
        }

        /**
         * 设置列表栏的图标
         */
        expandableListView.setGroupIndicator(null);
        /**
         * 设置评论数据
         */

        adapter = new CommentExpandForQaAdapter(getContext(), commentBeanList, getAnswerInfoBean.getAnswerId());
        // The adapter takes the answer id from getAnswerInfoBean, which refreshAllAnswerBean sets
        // before this runs through initComment.
        expandableListView.setAdapter(adapter);
        expandableListView.setLoadMore(true);



        //设置加载更多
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
            public void tryLoadmore() {    //点击评论的回调
                Log.d("ktag", "tryLoadmore");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a new thread and branches on the footer label. Any label other
                        // than "加载更多评论" means there are no comments yet, so the comment dialog is
                        // opened on the main thread.
                        if (!expandableListView.getLoad_more().getText().equals("加载更多评论")) {  //点击评论
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    showCommentDialog();
                                }
                            });
                        } else {//点击加载更多
                            // With no list yet, or only the -1 placeholder, there is nothing to
                            // page, so a toast is posted to the main thread instead of a request.
                            if(commentsList==null||commentsList.size()==1&&commentsList.get(0).getId()==-1){
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getContext(),"没有更多评论了~");
                                    }
                                });
                            }else {
                                loadmoreComments();
                            }

                        }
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


        //这行代码表示我一开始打开软件之后评论的子列表全部展示出来
        for (int i = 0, length = commentBeanList.size(); i < length; i++) {
            expandableListView.expandGroup(i);
        }


       //父评论点击处理回调
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int mgroupPosition, long id) {
                if (parent.isGroupExpanded(mgroupPosition)) {

                }
                Log.e("MainActivity", "onGroupClick: 当前的评论id>>>" + commentBeanList.get(mgroupPosition).getId());

                String[] str = {"评论", "删除"};

                // Only the comment's author gets the choice menu: item 0 replies and item 1
                // deletes. Any other user goes straight to the reply dialog.
                if (commentBeanList.get(mgroupPosition).getFromUserId().equals((new UserInfo(getContext())).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(str, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                //评论
                                showReplyDialog(mgroupPosition);
                            } else {
                                //删除
                                doDeleteComment(commentBeanList.get(mgroupPosition).getId(), mgroupPosition);
                            }
                        }
                    });
                    builder.create().show();
                } else {
                    showReplyDialog(mgroupPosition);
                }

                // Returning true consumes the click, so tapping a parent comment does not collapse
                // its replies.
                return true;
            }
        });


        //子评论点击处理回调
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int mgroupPosition, final int mchildPosition, long id) {
                String[] str = {"评论", "删除"};
                Log.d(TAG, "onChildClick: " + commentBeanList.get(mgroupPosition).getChildComment().toString());

                // A reply with no author id cannot be compared with the current user, so the tap
                // stops with a "评论异常" toast.
                if ((commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition)).getFromUserId() == null) {
                    AfacerToastUtil.showTextToas(getContext(), "评论异常");
                    return false;
                }

                //自己的子评论
                if ((commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition)).getFromUserId().equals((new UserInfo(getContext())).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(str, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else {
                                int id = (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition)).getId();
                                // Deletes by the reply's own id; the group and child positions are
                                // passed along so the adapter row can be removed after the server
                                // agrees.
                                doDeleteChildComment(id, mgroupPosition, mchildPosition);
                            }
                        }
                    });
                    builder.create().show();
                } else {
                    showReplyDialog_child(mgroupPosition, mchildPosition);//回复别人
                }

                return false;
            }
        });



        //父评论展开回调
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }


    /**
     * Fetches the next page of 10 top-level comments for this answer and appends them to
     * commentsList. The page counter moves before the request, so a failed or empty page still
     * advances it. Example: after initComment (page 1), the first call asks for page 2.
     */
    private void loadmoreComments() {
        //对数据加载更多
        setCurPage++;
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("reqType", 1);
        kWebBean.put("curPage", setCurPage);
        kWebBean.put("pageSize", 10);
        kWebBean.put("composeType", 1);

        kWebBean.put("composeId", getAllAnswerBean.getAnswerId());

        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/searchFirstComment", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        //请求成功
                        String data_str = jsonObject.get("data").toString();
                        // A "[]" page means the end of the comments. It shows a toast and leaves
                        // the list unchanged.
                        if (data_str.equals("[]")) {
                            Log.d("ktag", "没有更多数据了");
                            AfacerToastUtil.showTextToas(getContext(),"没有更多数据了");
                            return;
                        }

                        // 把后续结果加入列表
                        List<CommentBean> userselect_commentBeans = JSONArray.parseArray(data_str, CommentBean.class);
                        for (CommentBean commentBean : userselect_commentBeans) {
                            commentsList.add(commentBean);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        Log.d("ktag", "获取评论失败1");
                        AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
                    }
                } catch (Exception e) {
                    Log.d("响应数据err222", e.toString());
                    e.printStackTrace();
                }
            }


            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err233", errorMsg);
                Log.d("ktag", "获取评论失败2");
                AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
            }
        });

    }


    // 分段打印长日志
    public static void i(String tag, String msg) {
        int maxLogLength = 2001;
        int restMaxLogLength = maxLogLength - tag.length();
        String strLength = msg;
        while (strLength.length() > restMaxLogLength) {
            String logContent = strLength.substring(0, restMaxLogLength);
            Log.i(tag, logContent);
            strLength = strLength.substring(restMaxLogLength);
        }
        Log.i(tag, strLength);
    }


    /**
     * 当用户点击评论按钮后 自动跳转到底部
     */
    private void scrollMyListViewToBottom() {
        Log.d("ktag", "scrollMyListViewToBottom " + "nestedScrollView.getHeight():" + nestedScrollView.getHeight());
        Log.d("ktag", "scrollMyListViewToBottom "  + "expandableListView.getMeasuredHeight():" + expandableListView.getMeasuredHeight());
        // Posted so that the scroll runs after the newly added comment has been laid out;
        // scrolling at once would stop short of it.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });

    }

    /**
     * 显示评论布局
     */
    private void showCommentDialog() {

        // A new dialog is built on every open and kept in the dialog field, so that addComment's
        // success path can dismiss the one currently shown.
        dialog = new CustomDialog(getContext());
        View commentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The content view's parent exists only after setContentView, so the bottom-sheet
        // behaviour is looked up afterwards. measure(0, 0) uses unspecified specs, so the peek
        // height becomes the view's full natural height and the sheet opens fully.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored silently. Otherwise add_bool is cleared
                // first so a second tap cannot post the same comment while the first is in flight.
                if (add_bool) {
                    String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {

                        add_bool = false;
                        addComment(content);
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(),"评论上传中...",0);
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

        //点击评论弹窗  这个打开键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * 显示回复布局
     */
    private void showReplyDialog(int i) {
        // Reply dialog for top-level comment i. Here i is the group position, which is used as an
        // index into commentsList both for the hint and for the reply target.
        dialog = new CustomDialog(getContext());
        View commentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(i).getFromNickName() + " 的评论:");
        dialog.setContentView(commentView);


        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止连续点击

                if (CLicktimesUtils.isFastClick()) {
                    ToastUtil.showMessage("评论中..");
                }else {
                    return ;
                }

                // The reply is attached under comment i (parentId), and that comment's author
                // becomes the reply's target user, icon and nickname. toCommentId is passed as
                // null because the reply is to a top-level comment.
                int parentId = commentsList.get(i).getId();


                String content = commentText.getText().toString().trim();
                String childUserId = commentsList.get(i).getFromUserId();
                String childIconUrl = commentsList.get(i).getFromIconUrl();
                String childNickName = commentsList.get(i).getFromNickName();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addChildComment(content, childUserId, childIconUrl, childNickName, parentId, i,null);
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(),"评论上传中...",0);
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
        //点击回复
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * 显示回复布局
     */
    private void showReplyDialog_child(int i, int childPosition) {
        // Reply dialog for reply childPosition under group i. It uses a local EditText rather than
        // the commentText field, so it does not replace the field used by the other dialogs.
        dialog = new CustomDialog(getContext());
        View commentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout_, null);
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + (commentsList.get(i).getChildComment().get(childPosition)).getFromNickName() + " 的评论 :");
        dialog.setContentView(commentView);


        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CLicktimesUtils.isFastClick()) {
                    ToastUtil.showMessage("评论中..");
                }else {
                    return ;
                }

                String content = commentText.getText().toString().trim();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {

                        // The reply still goes under top-level comment i (its id is the parentId),
                        // but the target user comes from the tapped reply, and that reply's id is
                        // sent as toCommentId in string form.
                        addChildComment(content, (commentsList.get(i).getChildComment().get(childPosition)).getFromUserId(),
                                (commentsList.get(i).getChildComment().get(childPosition)).getfromIconUrl(),
                                (commentsList.get(i).getChildComment().get(childPosition)).getFromNickName(),
                                commentsList.get(i).getId(), i
                                ,""+(commentsList.get(i).getChildComment().get(childPosition)).getId());
                    } else {
                        AfacerToastUtil.showTextToas(getContext(),"回复内容不能为空",0);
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
        //点击回复
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * 删除父评论
     */
    public void doDeleteComment(int id, int mgroupPosition) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("id", id);
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/deleteOwnComment", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    //请求成功
                    String tv_comments_counts_str = tv_comments_counts.getText().toString();
                    int tv_like_count_int = Integer.valueOf(tv_comments_counts_str);//String方式获取内容并转int
                    Log.d("ktag", "add tv_like_count:" + tv_like_count_int);
                    // 然后数据移除数组的这个元素
                    adapter.deleteTheCommentData(mgroupPosition);

                    // The count is reduced only while above 0. Example: "3" becomes "2" in both
                    // the bottom bar and the list header, while "0" is left alone.
                    if (tv_like_count_int>0) {
                        tv_comments_counts.setText(("" + (tv_like_count_int - 1)));
                        try {

                            expandableListView.updateHeadView(""+(tv_like_count_int-1));
                        } catch (Exception exception) {
                            Log.d(TAG, "success: "+exception.toString());
                        }
                    }

                    // 这里进行判断，如果评论数做空了，显示可以评论
                    if(adapter.getCommentBeanList().size()<=1&&adapter.getCommentBeanList().get(0).getId()==-1)
                        expandableListView.setLoadMoreText("快来发表第一条评论吧");
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(getContext(),"删除评论失败");
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err4", errorMsg);

            }
        });
    }


    /**
     * 删除子评论
     */
    public void doDeleteChildComment(int id, int mgroupPosition, int mchildPosition) {
        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("id", id);
        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/deleteOwnComment", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.get("flag").toString().equals("true")) {
                    //请求成功
                    String tv_comments_counts_str = tv_comments_counts.getText().toString();
                    int tv_like_count_int = Integer.valueOf(tv_comments_counts_str);//String方式获取内容并转int
                    Log.d("ktag", "add tv_like_count:" + tv_like_count_int);
                    // 然后数据移除数组的这个元素

                    adapter.deleteTheCommentChildData(mgroupPosition, mchildPosition);

                   if (tv_like_count_int>0) {
                       tv_comments_counts.setText(("" + (tv_like_count_int - 1)));
                       try {
                           expandableListView.updateHeadView(""+(tv_like_count_int-1));
                       } catch (Exception exception) {
                           Log.d(TAG, "success: "+exception.toString());
                       }
                   }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(getContext(),"删除评论失败");
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err5", errorMsg);

            }
        });
    }


    //  下面这一块是启动之后初始化评论数据的
    public void initComment() {
        setCurPage = 1;
        logd("initComment()");

        Map<String,Object> kWebBean = new HashMap<>();
        kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
        kWebBean.put("reqType", 1);
        kWebBean.put("curPage", 1);
        kWebBean.put("pageSize", 10);
        kWebBean.put("composeType", 1);

        kWebBean.put("composeId", getAllAnswerBean.getAnswerId());

        JSONObject jsonObject = new JSONObject(kWebBean);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/searchFirstComment", json, new ResponseCallBack() {
            @Override
            public void success(String response) {
                logd("initComment()3");
                Log.e("initComment响应数据", response);
                try {
                    //对评论的集合进行处理
                    commentsList = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        //请求成功
                        String data = jsonObject.get("data").toString();
                        logd("data：" + data);

                        logd("data==null||data.equals(\"\")"+""+(data == null || data.equals("")));
                        // An empty reply becomes a one-row list with id -1, so the adapter still
                        // has a row and the footer shows the first-comment prompt.
                        if (data.equals("[]") || data == null || data.equals("")) {
                            Log.d("ktag", "获取评论失败4");
                            //初始化空数据
                            CommentBean commentBean1 = new CommentBean();
                            commentBean1.setId(-1);
                            commentsList.add(commentBean1);
                            //初始化ExpandableListView
                            initExpandableListView(commentsList);
                            return;
                        }

                        commentsList = JSONArray.parseArray(data, CommentBean.class);
                        Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());
                        //初始化ExpandableListView
                        initExpandableListView(commentsList);

                    } else {
                        Log.d("ktag", "获取评论失败3");
                        AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
                    }
                } catch (JsonIOException | JSONException e) {
                    Log.d("响应数据err6", e.toString());
                    logd("initComment()4");
                    Log.d(TAG, "initComment:" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err7", errorMsg);
                Log.d("ktag", "获取评论失败5");
                AfacerToastUtil.showTextToas(getContext(),"获取评论失败");

            }
        });

    }


    //日志打印
    private void logd(String msg) {
        Log.d("ktag", msg);
    }


    /**
     * 发表评论
     *
     * @param content
     */
    public void addComment(String content) {
        try {

            Map<String,Object> kWebBean = new HashMap<>();
            kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
            kWebBean.put("parentUserId",(new UserInfo(getContext())).getUser_id());
            kWebBean.put("parentIconUrl", (new UserInfo(getContext())).getIcon_url());
            kWebBean.put("parentNickName", (new UserInfo(getContext())).getNickname());
            kWebBean.put("composeType", 1);
            kWebBean.put("composeId", getAllAnswerBean.getAnswerId());
            kWebBean.put("content", "" + content);
            kWebBean.put("addType", 1);
            JSONObject jsonObject = new JSONObject(kWebBean);
            String json = jsonObject.toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);

                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();

                        addCommentReturnBean = new AddCommentReturnBean();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            //请求成功
                            String data = jsonObject.get("data").toString();
                            if (data.equals("")) {
                                Log.d("ktag", "获取评论失败6");
                                add_bool = true;
                                AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
                                return;
                            }
                            addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);//对应添加评论后的bean

                            // The new row is built from the server's reply rather than the typed
                            // text, so id, timestamp and author are what the server stored.
                            commentBean = new CommentBean();
                            commentBean.setId(addCommentReturnBean.getId());
                            commentBean.setContent(addCommentReturnBean.getContent());
                            commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                            commentBean.setFromNickName(addCommentReturnBean.getNickName());
                            commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                            commentBean.setFromUserId(addCommentReturnBean.getUserId());
                            //添加数据
                            adapter.addTheCommentData(commentBean);
                            // The dialog is dismissed inside a try, and add_bool is set before the
                            // dismiss, so a dismiss failure cannot leave further comments blocked.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    scrollMyListViewToBottom();
                                    try {

                                        add_bool = true;
                                        dialog.dismiss();
                                    } catch (Exception exception) {
                                        Log.d(TAG, "run: exception"+exception.toString());
                                    }
                                    // After a successful post there is at least one real comment,
                                    // so the footer switches from the first-comment prompt to
                                    // paging.
                                    expandableListView.setLoadMoreText("加载更多评论");
                                }
                            }, 0);

                        } else {
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;

                            AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
                        }
                    } catch (Exception e) {
                        Log.d("响应数据err8", e.toString());
                        add_bool = true;
                        e.printStackTrace();
                        Log.d("ktag", "" + e.toString());
                    }
                }

                @Override
                public void error(String errorMsg) {
                    add_bool = true;
                    Log.d("响应数据err9", errorMsg);
                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(getContext(),"获取评论失败");

                }
            });
        } catch (Exception e) {
            Log.d("响应数据err11",e.toString());
            Log.d("响应数据err12",e.toString());
            AfacerToastUtil.showTextToas(getContext(),"出现异常");
            add_bool = true;
        }

    }


    /**
     * 回复评论
     *
     * @param content
     */
    public void addChildComment(String content, String childUserId, String childIconUrl, String childNickName, int parentId, int position,String toCommentId) {

        try {

            Map<String,Object> kWebBean = new HashMap<>();
            kWebBean.put("userId", (new UserInfo(getContext())).getUser_id());
            kWebBean.put("parentUserId",(new UserInfo(getContext())).getUser_id());
            kWebBean.put("parentIconUrl", (new UserInfo(getContext())).getIcon_url());
            kWebBean.put("parentNickName", (new UserInfo(getContext())).getNickname());
            kWebBean.put("composeType", 1);
            kWebBean.put("composeId", getAllAnswerBean.getAnswerId());
            kWebBean.put("content", "" + content);
            kWebBean.put("childUserId", childUserId);
            kWebBean.put("childIconUrl", childIconUrl);
            kWebBean.put("childNickName", childNickName);
            kWebBean.put("parentId", parentId);
            kWebBean.put("addType", 2);
            kWebBean.put("toCommentId", toCommentId);


            JSONObject jsonObject1 = new JSONObject(kWebBean);
            String json = jsonObject1.toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);

                    try {
                        addChildCommentReturnBean = new AddChildCommentReturnBean();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            //请求成功
                            String data = jsonObject.get("data").toString();
                            logd("data:" + data);
                            if (data.equals("[]")) {
                                Log.d("ktag", "获取评论失败9");
                                add_bool = true;
                                AfacerToastUtil.showTextToas(getContext(),"没有更多评论了");
                                return;
                            }


                            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                            addChildCommentReturnBean = gson.fromJson(data, AddChildCommentReturnBean.class);

                            // Mapping from the server's names to the row's names: parent* is the
                            // author and becomes from*, child* is the replied-to user and becomes
                            // to*.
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
                            childCommentBean.setTimestamp("" + addChildCommentReturnBean.getTimestamp());

                            adapter.addTheReplyData(childCommentBean, position);
                            // Expands the group so that the new reply is visible even if the user
                            // had collapsed it.
                            expandableListView.expandGroup(position);

                            AfacerToastUtil.showTextToas(getContext(),"回复成功",0);
                            // add_bool is set again after a successful insert; the failure paths
                            // reset it too.
                            dialog.dismiss();
                            add_bool = true;

                        } else {
                            Log.d("ktag", "获取评论失败8");
                            add_bool = true;
                            AfacerToastUtil.showTextToas(getContext(),"获取评论失败");
                        }
                    } catch (Exception e) {
                        Log.d("响应数据err13", e.toString());
                        add_bool = true;
                        Log.d("ktag Exception", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String errorMsg) {
                    add_bool = true;
                    Log.d("响应数据err14", errorMsg);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(getContext(),"获取评论失败");

                }
            });

        } catch (Exception e) {
            Log.d("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(getContext(),"出现异常");
            add_bool = true;
        }
    }


    /*
     * 根据answerId获取回答详情
     * */
    public void doGetAllAnswerBeanInfoData(int answerId, String user_id) {
        // An answer id of 0 sends no request, so the answer details and the comment list are never
        // loaded for it.
        if (answerId==0)return;
        Log.d(TAG, "doGetAllAnswerBeanInfoData: "+answerId+","+user_id);

        // The answer id and user id go in the query string of a GET. The reply goes to
        // refreshAllAnswerBean, which refreshes the page and then loads the comments.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/community/getAnswerInfo?answerId=" + answerId + "&userId=" + user_id,

                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshAllAnswerBean(response);   //刷新回答数据和网页显示

                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err16", errorMsg);
                        AfacerToastUtil.showTextToas(getContext(),"响应数据失败");
                    }
                });
    }

    /*
     * 根据评论id获取评论详情
     * */
    public void getCommentDetailById_only(CommentBean mCommentBeanInsertHead) {
        // Fetches the pinned comment by its id for the current user and hands the reply to
        // refreshComment, which fills the pinned slot at the top of the list.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mCommentBeanInsertHead.getId() + "&userId=" + new UserInfo(getContext()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshComment(response);   //刷新头部评论

                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err16", errorMsg);
                        AfacerToastUtil.showTextToas(getActivity(),"响应数据失败");
                    }
                });
    }


    /*
     * 根据头部评论id获取评论详情
     * */
    public void getCommentDetailHead2ById(CommentBean bean) {
        // Same request as getCommentDetailById_only, with the id taken from the
        // mCommentBeanInsertHead field; the reply goes to refreshComment2.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/community/getCommentInfo?id=" + mCommentBeanInsertHead.getId() + "&userId=" + new UserInfo(getContext()).getUser_id(),
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        refreshComment2(response);

                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err16", errorMsg);
                        AfacerToastUtil.showTextToas(getActivity(),"响应数据失败");
                    }
                });
    }


    /*
     * 获取评论详情后刷新头部评论
     * */
    private void refreshComment(String s) {
        try {
            Gson gson;
            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            // An empty body, a non-true flag, or data that is null, empty or the string "null"
            // leaves the pinned slot unchanged.
            if (s.equals("")) return;
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.get("flag").toString().equals("true")) {

                String data = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: "+data);
                if (data == null || data.equals("") || data.equals("null")) {
                    Log.d("ktag", "获取失败2");
                    return;
                }

                // Dates in the comment JSON are parsed with the "yyyy/MM/dd HH:mm:ss" pattern, the
                // same pattern used for the answer and for new comments.
                gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();                //返回Gson对象
                CommentBean commentBean = gson.fromJson(data, CommentBean.class);          //转换

                expandableListView.updateHeadView_mCommentBeanInsertHead(commentBean);

            } else {
                Log.d("ktag", "获取失败");
            }
        } catch (Exception e) {

            Log.e("!!响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /*
     * 解析评论详情
     * */
    private void refreshComment2(String s) {
        try {
            Gson gson;
            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            // Uses the same checks and Gson date format as refreshComment.
            if (s.equals("")) return;
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.get("flag").toString().equals("true")) {

                String data = jsonObject.get("data").toString();
                Log.d(TAG, "refreshComment: "+data);
                if (data == null || data.equals("") || data.equals("null")) {
                    Log.d("ktag", "获取失败3");
                    return;
                }

                gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                CommentBean commentBean = gson.fromJson(data, CommentBean.class);
            } else {
                Log.d("ktag", "获取失败2");
            }
        } catch (Exception e) {

            Log.e("$响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /*
     * 获取回答详情后刷新界面并加载评论
     * */
    private void refreshAllAnswerBean(String s) {
        try {
            Gson gson;
            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            if (s.equals("")) return;
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.get("flag").toString().equals("true")) {

                String data = jsonObject.get("data").toString();
                Log.d(TAG, "refreshAllAnswerBean: "+data);
                if (data == null || data.equals("") || data.equals("null")) {
                    Log.d("ktag", "获取失败5");
                    return;
                }

                gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                // Stored in the field, not a local, because initComment's adapter setup reads its
                // answer id. A null result stops here, before initData and initComment.
                getAnswerInfoBean = gson.fromJson(data, GetAnswerInfoBean.class);
                if (getAnswerInfoBean == null) return;

                Log.d(TAG, "refreshAllAnswerBean: "+getAllAnswerBean.toString());
                // Order matters: the header and the buttons are filled from the answer details
                // first, and only then are comments requested, so that initExpandableListView
                // finds getAnswerInfoBean set.
                initData(getAnswerInfoBean);
                initComment();
            } else {
                Log.d("ktag", "获取失败4");
                AfacerToastUtil.showTextToas(getContext(), "刷新答案失败");
            }
        } catch (Exception e) {

            Log.e("@响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getContext(), "获取失败6");

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    /**
     * 初始化显示“加载中...”的答案头部
     */
    private void initAnswer() {

        //父布局
        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(64, 0, 64, 0);
        // A single params object is applied to both the container and the text view, so both get
        // the 64-pixel side margins.
        LinearLayout.LayoutParams layoutParams = layoutParams2;


        //textview初始化答案
        mTvHeadlineContent = new TextView(getContext());
        mTvHeadlineContent.setLineSpacing(5, 1.0f);//设置行间距
        mTvHeadlineContent.setTextSize(16);
        mTvHeadlineContent.setPadding(10, 10, 10, 10);

        mTvHeadlineContent.setText("加载中...");


        linearLayout.setLayoutParams(layoutParams);

        mTvHeadlineContent.setTextColor(Color.parseColor("#444444"));
        mTvHeadlineContent.setLayoutParams(layoutParams);
        linearLayout.addView(mTvHeadlineContent);


        expandableListView.addHeaderView(linearLayout);
        expandableListView.doAddHeadView();
        expandableListView.updateHeadView("" + getAllAnswerBean.getCommentNum());
    }


    /**
     * GETs the given URL and only logs the reply or the error; nothing on the page changes.
     */
    public void setRichText(String id) {
        OkHttpUtils.getAsync(id,

                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err16", errorMsg);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: richtext");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reported with 1 on resume and with 0 on pause, using the same other arguments, so the
        // two calls mark the start and end of the time the page is in the foreground.
        SettingRequestService.addBuriedPoint(getContext(),2,1,20250);
    }


    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(),2,0,20250);

    }

    /**
     * Keeps link navigation inside the answer WebView and lifts the image block once a page has
     * loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Lifts the block set in initView, so images load only after the page text has
                // finished.
                view.getSettings().setBlockNetworkImage(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps tapped links in this WebView instead
            // of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}

/*
 * Fills a RecyclerView with notification rows for the local user: likes on their content or
 * comments, replies, comments, answers to their questions and joins to their channel. Each row is
 * a GetRelatedMeInfoV4MyBean, and its getDataType() picks one of three sub-layouts. An optional
 * header and footer view wrap the data, so the three-argument bind shifts adapter positions to
 * data indexes before the two-argument bind fills a row. A row tap goes through onClick, which
 * reads the bean back from the row's tv_data tag and starts the screen for each non-null result.
 * The reply button on comment rows opens a dialog that hands the text to addChildComment; the
 * dialog and the add_bool gate are fields shared with the request callbacks. Other helpers copy
 * fields by reflection, post like toggles and open external apps by package name.
 */
package com.vise.bledemo.adapter.relativeme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.CommentDetailActivity;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.activity.community.knowledge.KnowledgeDiscussActivity;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.bean.relativemebeanv4.AnswerResult;
import com.vise.bledemo.bean.relativemebeanv4.ArticleResult;
import com.vise.bledemo.bean.relativemebeanv4.CourseResultBean;
import com.vise.bledemo.bean.relativemebeanv4.GetRelatedMeInfoV4MyBean;
import com.vise.bledemo.bean.relativemebeanv4.KnowledgeResult;
import com.vise.bledemo.bean.relativemebeanv4.LifeSquareResult;
import com.vise.bledemo.bean.relativemebeanv4.QuestionBeAnswerBean;
import com.vise.bledemo.bean.relativemebeanv4.TopicBeParticipationBean;
import com.vise.bledemo.bean.relativemebeanv4.VideoResultBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 与我相关列表数据适配
 */
public class RelativeMeListV4AdapterForRecycleView extends RecyclerView.Adapter<RelativeMeListV4AdapterForRecycleView.Holder> implements View.OnClickListener {
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";

    /**
     * Inflates rows, starts activities with FLAG_ACTIVITY_NEW_TASK, builds UserInfo and keys Glide
     * loads; doPosts casts it to Activity, so that path only completes with an Activity context.
     */
    private Context context;
    /**
     * Backing list, held by reference rather than copied; when a header is set, data index =
     * adapter position - 1.
     */
    private List<GetRelatedMeInfoV4MyBean> data;
    /**
     * Optional callback; when set, onClick passes it the tapped row view and the data index stored
     * in that view's tag.
     */
    private OnItemClick onItemClick;
    RequestOptions options_ = new RequestOptions().error (null);
    RequestOptions options_2 = new RequestOptions().error (null);
    /**
     * Time of the last accepted row click in System.currentTimeMillis() milliseconds; it starts at
     * 0, so the first tap always passes the check.
     */
    private long mLastClickTime;
    /**
     * Debounce window for row taps in milliseconds: with 500, a tap at 1000 ms followed by one at
     * 1400 ms drops the second (400 <= 500), while one at 1501 ms is handled.
     */
    private long timeInterval = 500;
    /**
     * The reply dialog most recently built by showReplyDialog_child; addChildComment's success
     * path dismisses whatever dialog this field holds when the response arrives.
     */
    private CustomDialog dialog;
    String compose_id = "";
    /**
     * Gate read by the reply dialog's send button: a reply goes out only while this is true, and
     * the request callbacks set it to true again.
     */
    private boolean add_bool = true;


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder to choose
     * between the caller's header or footer view and an inflated row.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * Optional views shown as the first and last adapter items; onCreateViewHolder wraps them as
     * they are, and binding leaves them untouched.
     */
    private View mHeaderView;
    private View mFooterView;
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Signals an insert at position 0, which getItemCount() counts.
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The position comes from getItemCount(), which counts the footer, so it is the footer's.
        notifyItemInserted(getItemCount() - 1);
    }
    String visible_mark;
    String[] visible_mark_array;

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a data row and positions equal data indexes.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Uses getItemCount(), which counts the footer, so the footer type lands on its own slot.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        // Example: with a header, a footer and three data items the count is 5, so position 0 is
        // the header, 4 the footer, and 1 to 3 are normal rows for data 0 to 2.
        return TYPE_NORMAL;
    }
    public void setmList(List<GetRelatedMeInfoV4MyBean> data){
        // Replaces the list reference only; no notify call is made here, so rows already on screen
        // keep their old content until they are bound again.
        this.data = data;
    }
    public RelativeMeListV4AdapterForRecycleView(Context context, List<GetRelatedMeInfoV4MyBean> data) {
        this.data = data;
        this.context = context;
        // Replaces the plain options with corner-rounding transforms: Glide's RoundedCorners
        // radius is in pixels, 100 for options_, which setImage applies to every avatar, and 30
        // for options_2.
        options_ = RequestOptions.bitmapTransform (new RoundedCorners(100));
        options_2 = RequestOptions.bitmapTransform (new RoundedCorners (30));
    }


    /**
     * 创建ViewHolder，LayoutInflater加载布局，findViewById获取控件
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header or footer holder is returned only when the type matches and that view is set;
        // every other type inflates the row layout.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        Log.d(TAG, "onCreateViewHolder:onCreateViewHolder ");
        // Inflating against parent with attachToRoot false gives the row the layout params of its
        // XML while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from (context).inflate (R.layout.item_relativeme_listitem, parent, false);
        // Only inflated rows get the adapter as click listener, so header and footer taps never
        // reach onClick.
        view.setOnClickListener (this);
        return new Holder (view);
    }
    /**
     *  设置控件显示的内容 在列表项中给遍历的数据赋值
     */
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Any exception while filling a row, such as a null result bean or a null date, is caught
        // by the catch below; the row keeps whatever the lines before the failure had set.
        try {
            Log.d(TAG, "onBindViewHolder:pos "+position);
            Log.d(TAG, "onBindViewHolder:pos  data.get(position)"+String.valueOf(data.get(position)));

            // The bean goes on tv_data and the data index on itemView; onClick reads both back, so
            // these tags are set before any branch can fail.
            holder.tv_data.setTag (data.get(position));
            holder.itemView.setTag(position);
            // Holders are recycled, so the reply button is hidden first and only the type 3 and
            // type 4 branches turn it back on.
            holder.tv_reply_comment.setVisibility(View.GONE);

            // Type 1 rows are likes on the user's answer, article or post: the third sub-layout
            // shows a title with like and comment counts, and the time comes from getDate().
            if (data.get(position).getDataType() == 1) {
                // Type 1 reads only answer, article and post results; knowledge, course and video
                // results are not looked at for this type.
                AnswerResult answerResult =  data.get(position).getmAnswerResultList();
                ArticleResult articleResult =  data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult =  data.get(position).getmLifeSquareResultList();
                // The result checks are separate ifs, not else-ifs: when more than one result is
                // non-null each branch runs in turn and the last one's texts and visibilities are
                // what remain.
                if (answerResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的回答");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));

                    // Each branch makes exactly one of the three sub-layouts visible and sets the
                    // other two GONE, since a recycled holder may still show one from a different
                    // row type.
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText(""+answerResult.getQuestionTitle());
                    holder.tv_version3_givelikecount.setText(""+answerResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText(""+answerResult.getCommentNum());

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的文章");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText(""+articleResult.getTitle());
                    holder.tv_version3_givelikecount.setText(""+articleResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText(""+articleResult.getCommentNum());

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的动态");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_dynamic_title.setVisibility(View.VISIBLE);
                    // A post with a non-empty title shows it; otherwise its body text fills the
                    // slot, e.g. title "" and content "hello" shows "hello".
                    if (lifeSquareResult.getTitle() != null && !lifeSquareResult.getTitle().equals("")){
                        holder.tv_dynamic_title.setText(""+lifeSquareResult.getTitle());
                    }else{
                        holder.tv_dynamic_title.setText(""+lifeSquareResult.getContent());
                    }
                    holder.tv_version3_givelikecount.setText(""+lifeSquareResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText(""+lifeSquareResult.getCommentNum());

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                }
            }//点赞了您的评论
            else if (data.get(position).getDataType() == 2) {
                // Type 2 checks all six result kinds, and every branch fills the row from the row
                // bean and UserInfo, not from the result.
                AnswerResult answerResult =  data.get(position).getmAnswerResultList();
                ArticleResult articleResult =  data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult =  data.get(position).getmLifeSquareResultList();
                KnowledgeResult knowledgeResult =  data.get(position).getKnowledgeResult();
                CourseResultBean courseResultBean =  data.get(position).getCourseResult();
                VideoResultBean videoResultBean =  data.get(position).getVideoResult();
                // Here the result object only selects the branch; none of its fields are read.
                if (answerResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    // UserInfo is built again from context for each value; the name and icon shown
                    // in the first sub-layout come from it, while the liker's name and avatar
                    // above come from the row bean.
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());
                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (knowledgeResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (courseResultBean != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (videoResultBean != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
                    holder.item_version1_reply_item_content.setText(data.get(position).getBeCommentContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
            }//回复了您的评论
            else if (data.get(position).getDataType() == 3) {
                // The six type 3 branches display the same way and differ only in which result id
                // the reply listener passes as the content id.
                AnswerResult answerResult =  data.get(position).getmAnswerResultList();
                ArticleResult articleResult =  data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult =  data.get(position).getmLifeSquareResultList();
                KnowledgeResult knowledgeResult =  data.get(position).getKnowledgeResult();
                CourseResultBean courseResultBean =  data.get(position).getCourseResult();
                VideoResultBean videoResultBean =  data.get(position).getVideoResult();
                if (answerResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    // The action text is the fixed prefix ("replied to you:") followed by the
                    // reply itself, e.g. content "thanks" shows 回复了您:thanks.
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind, replacing the previous row's; when
                    // tapped it reads data.get(position) with the position captured at bind time
                    // rather than a saved bean.
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // The reply's parent is the top-level comment: with commentParentId 0 the
                        // row's own commentId is used, e.g. comment 57 with parent 0 gives 57, and
                        // comment 80 under 57 gives 57 too. The answer id is the content id, and
                        // fromCommentId becomes the to-comment id as a String.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(), data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), answerResult.getAnswerId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // Same reply call as the answer branch, with the article id as the content
                        // id.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(),data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), articleResult.getArticleId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // Same reply call, with the post's life-square id as the content id.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(),data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), lifeSquareResult.getLifeSquareId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (knowledgeResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // Same reply call, with the knowledge id as the content id.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(), data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), knowledgeResult.getKnowledgeId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (courseResultBean != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // Same reply call, with the course id as the content id.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(),data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), courseResultBean.getCourseId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (videoResultBean != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);

                    holder.item_version2_reply_item_user.setText(""+ data.get(position).getBeFromNickName());
                    holder.item_version2_reply_item_touser.setText(""+ data.get(position).getBeToNickName());
                    holder.item_version2_reply_item_content.setText(""+ data.get(position).getBeCommentContent());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        // Same reply call, with the video id as the content id.
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(),data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId(): data.get(position).getCommentParentId(), data.get(position).getComposeType(), videoResultBean.getVideoId(),data.get(position).getFromCommentId()+"");
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
            }//评论了您的回答:
            else if (data.get(position).getDataType() == 4) {
                AnswerResult answerResult = data.get(position).getmAnswerResultList();
                ArticleResult articleResult = data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult = data.get(position).getmLifeSquareResultList();
                if (answerResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    // Each kind has its own prefix (commented on your answer, article or post)
                    // followed by the comment text, and the time comes from getInsertTime().
                    holder.tv_reply.setText("评论了您回答:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText("" + answerResult.getQuestionTitle());
                    holder.tv_version3_givelikecount.setText("" + answerResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText("" + answerResult.getCommentNum());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(), data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId() : data.get(position).getCommentParentId(), data.get(position).getComposeType(), answerResult.getAnswerId(), null);
                        }
                    });

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("评论了您的文章:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText("" + articleResult.getTitle());
                    holder.tv_version3_givelikecount.setText("" + articleResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText("" + articleResult.getCommentNum());

                    // Compares the static UserInfo.user_id with the article's author id: on a
                    // match the reply button stays hidden as set at the top of the bind, otherwise
                    // it is shown with a listener aimed at this article.
                    if (UserInfo.user_id.equals(articleResult.getAuthorId())) {
                        holder.tv_reply_comment.setVisibility(View.GONE);
                    } else {
                        holder.tv_reply_comment.setVisibility(View.VISIBLE);

                        holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                //回复评论
                                showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(), data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId() : data.get(position).getCommentParentId(), data.get(position).getComposeType(), articleResult.getArticleId(), null);
                            }
                        });
                    }

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
                // The post branch shows title or, when empty, content in tv_dynamic_title and
                // hides the question-title view, as the type 1 post branch does.
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("评论了您的动态:"+ data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_dynamic_title.setVisibility(View.VISIBLE);
                    if (lifeSquareResult.getTitle() != null && !lifeSquareResult.getTitle().equals("")) {
                        holder.tv_dynamic_title.setText("" + lifeSquareResult.getTitle());
                    } else {
                        holder.tv_dynamic_title.setText("" + lifeSquareResult.getContent());
                    }
                    holder.tv_version3_givelikecount.setText("" + lifeSquareResult.getGiveLikeNum());
                    holder.tv_version3_commentcount.setText("" + lifeSquareResult.getCommentNum());

                    holder.tv_reply_comment.setVisibility(View.VISIBLE);
                    holder.tv_reply_comment.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            //回复评论
                            showReplyDialog_child(data.get(position).getUserId(), data.get(position).getIconUrl(), data.get(position).getNickName(), data.get(position).getCommentParentId() == 0 ? data.get(position).getCommentId() : data.get(position).getCommentParentId(), data.get(position).getComposeType(), lifeSquareResult.getLifeSquareId(), null);
                        }
                    });

                    holder.tv_verison3_question_title.setVisibility(View.GONE);
                }
            }//回答了您的问题
            else if (data.get(position).getDataType() == 5) {
                    QuestionBeAnswerBean questionBeAnswerBean = data.get(position).getQuestionBeAnswerBean();
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("回答了您的问题");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText("" + questionBeAnswerBean.getQuestionTitle());

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }//参与了您的频道
                else if (data.get(position).getDataType() == 6) {
                    TopicBeParticipationBean topicBeParticipationBean = data.get(position).getTopicBeParticipationBean();
                    holder.comment_item_userName.setText(""+ data.get(position).getNickName());
                    holder.tv_reply.setText("参与了您的频道");
                    setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setVisibility(View.VISIBLE);
                    holder.tv_verison3_question_title.setText("" + topicBeParticipationBean.getTopicName());

                    holder.tv_dynamic_title.setVisibility(View.GONE);
                }
        } catch (Exception e) {
            // Binding errors are logged and not rethrown, so one bad item leaves its row partly
            // filled and the list keeps working.
            Log.d("ktag", "响应数据 exception:" + e.toString());
        }
    }

    /**
     * RecyclerView calls this three-argument form, so it is the entry point for every bind: header
     * and footer rows are skipped, and with a header set the position is shifted down one before
     * the two-argument form indexes data. Example: with a header, position 3 binds data index 2.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        onBindViewHolder(holder, mHeaderView == null ? position : position - 1);
    }




    /**
     * Formats month-day and 24-hour time with no year, in the default locale and time zone, e.g. 5
     * March at 14:07 gives "03-05 14:07". A new SimpleDateFormat is made per call, so no formatter
     * instance is shared between calls.
     */
    public String dateToTime(Date mDate) {
        SimpleDateFormat sdf = new SimpleDateFormat ("MM-dd HH:mm");
        return sdf.format (mDate);
    }
    /**
     * 提供点击接口
     */
    public interface OnItemClick {
        /**
         * The int passed by onClick is the data index that onBindViewHolder stored in the row
         * view's tag.
         */
        void setOnItemClick(View view, int type);
    }

    /**
     * Passing null turns the callback off; onClick still starts its screens either way.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis ();
        // Dropped taps do not move mLastClickTime, so a burst of taps 100 ms apart starting at 0
        // is handled at 0 and next at 600.
        if (currentTime - mLastClickTime <= timeInterval) {
            return;
        }
        mLastClickTime = currentTime;
        if (onItemClick != null) {
            // v is the row's itemView, whose tag is the Integer data index from onBindViewHolder;
            // the int cast unboxes it.
            onItemClick.setOnItemClick (v, (int) v.getTag ());
        }
        // The bean comes from the tv_data tag inside the tapped row, so the tap acts on whichever
        // item was last bound into this holder.
        GetRelatedMeInfoV4MyBean getRelatedMeInfoV4MyBean =  (GetRelatedMeInfoV4MyBean)((TextView) v.findViewById (R.id.tv_data)).getTag ();
        AnswerResult answerResult = getRelatedMeInfoV4MyBean.getmAnswerResultList();
        ArticleResult articleResult = getRelatedMeInfoV4MyBean.getmArticleResultList();
        LifeSquareResult lifeSquareResult = getRelatedMeInfoV4MyBean.getmLifeSquareResultList();
        TopicBeParticipationBean topicBeParticipationBean = getRelatedMeInfoV4MyBean.getTopicBeParticipationBean();
        QuestionBeAnswerBean questionBeAnswerBean = getRelatedMeInfoV4MyBean.getQuestionBeAnswerBean();
        KnowledgeResult knowledgeResult = getRelatedMeInfoV4MyBean.getKnowledgeResult();
        CourseResultBean courseResultBean = getRelatedMeInfoV4MyBean.getCourseResult();
        VideoResultBean videoResultBean = getRelatedMeInfoV4MyBean.getVideoResult();

        // Items of types 1 to 6 go to the else branch, where the screen is chosen by which result
        // beans are non-null rather than by the type.
        if (getRelatedMeInfoV4MyBean.getDataType() != 1 && getRelatedMeInfoV4MyBean.getDataType() != 2
                && getRelatedMeInfoV4MyBean.getDataType() != 3 && getRelatedMeInfoV4MyBean.getDataType() != 4
                && getRelatedMeInfoV4MyBean.getDataType() != 5 && getRelatedMeInfoV4MyBean.getDataType() != 6) {
            //点赞了您的评论
            if (getRelatedMeInfoV4MyBean.getDataType() == 2) {
                //回答
                if (answerResult!=null)
                {
                    GetAllAnswerBean mGetAllAnswerBean = new GetAllAnswerBean();
                    mGetAllAnswerBean.setAnswerId(answerResult.getAnswerId());
                    mGetAllAnswerBean.setQuestionId(answerResult.getQuestionId());
                    mGetAllAnswerBean.setGiveLikeNum(answerResult.getGiveLikeNum());
                    mGetAllAnswerBean.setCommentNum(answerResult.getCommentNum());
                    mGetAllAnswerBean.setQuestionTitle(answerResult.getQuestionTitle());
                    mGetAllAnswerBean.setAnswerNum(answerResult.getAnswerNum());
                    mGetAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
                    mGetAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
                    GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                    getQuestionInfoBean.setQuestionId(answerResult.getQuestionId());
                    getQuestionInfoBean.setAnswerId(answerResult.getAnswerId());
                    Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
                    intent.putExtra("object", mGetAllAnswerBean);
                    intent.putExtra("getQuestionInfoBean", getQuestionInfoBean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                //知识
                if (knowledgeResult!=null)
                {
                    KnowledgeDiscussActivity.start(context,knowledgeResult.getKnowledgeId()+"" ,knowledgeResult.getCommentNum(), knowledgeResult.getIsFollow(), knowledgeResult.getKnowledgeName(), knowledgeResult.getKnowledgeBackImg()+"",true);
                }
            }
            //回复了您的评论
            else if (getRelatedMeInfoV4MyBean.getDataType() == 3) {
                //回答
                if (answerResult!=null)
                {
                    GetAllAnswerBean mGetAllAnswerBean = new GetAllAnswerBean();
                    mGetAllAnswerBean.setAnswerId(answerResult.getAnswerId());
                    mGetAllAnswerBean.setQuestionId(answerResult.getAnswerId());
                    mGetAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
                    mGetAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
                    GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                    getQuestionInfoBean.setQuestionId(answerResult.getQuestionId());
                    getQuestionInfoBean.setAnswerId(answerResult.getAnswerId());
                    Intent intent_ = new Intent(context, QaAnswerDetailContainerActivity.class);
                    intent_.putExtra("object", mGetAllAnswerBean);
                    intent_.putExtra("getQuestionInfoBean", getQuestionInfoBean);
                    intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_);

                    CommentBean mCommentBean = new CommentBean();
                    mCommentBean.setId(getRelatedMeInfoV4MyBean.getCommentId());
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("object", mCommentBean);
                    intent.putExtra("compose_id", answerResult.getAnswerId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                //知识
                if (knowledgeResult!=null)
                {
                    KnowledgeDiscussActivity.start(context,knowledgeResult.getKnowledgeId()+"" ,knowledgeResult.getCommentNum(), knowledgeResult.getIsFollow(), knowledgeResult.getKnowledgeName(), knowledgeResult.getKnowledgeBackImg(),true);
                }
            }
            else {
                getRelatedMeInfoV4MyBean.getDataType();
            }
        }
        else {
            //回答了您的问题
            if (questionBeAnswerBean!=null)
            {
                // The checks below are separate ifs in the order question, topic, answer, article,
                // post, knowledge, course, video; each non-null bean starts its own activity, but
                // a knowledge bean returns early so course and video never open after it.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                getQuestionInfoBean.setQuestionId(questionBeAnswerBean.getQuestionId());
                Intent intent = new Intent(context, QaQuestionDetailActivity.class);
                intent.putExtra ("object", getQuestionInfoBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // The topic screen receives a bean carrying id, name and an empty description under
            // the "MonmentTopicBean" extra.
            if (topicBeParticipationBean!=null)
            {
                //参与了您的话题
                MonmentTopicBean mMonmentTopicBean = new MonmentTopicBean();
                mMonmentTopicBean.setTopicId(topicBeParticipationBean.getTopicId());
                mMonmentTopicBean.setTopicName(topicBeParticipationBean.getTopicName());
                mMonmentTopicBean.setTopicDescription("");
                Intent intent = new Intent(context, MonmentListByTopicActivity2.class);
                intent.putExtra("MonmentTopicBean", mMonmentTopicBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            //回答
            if (answerResult!=null)
            {
                // The answer screen receives an answer bean with ids, counts and question title
                // under "object", and a question-info bean with question and answer ids under
                // "getQuestionInfoBean".
                GetAllAnswerBean mGetAllAnswerBean = new GetAllAnswerBean();
                mGetAllAnswerBean.setAnswerId(answerResult.getAnswerId());
                mGetAllAnswerBean.setQuestionId(answerResult.getQuestionId());
                mGetAllAnswerBean.setGiveLikeNum(answerResult.getGiveLikeNum());
                mGetAllAnswerBean.setCommentNum(answerResult.getCommentNum());
                mGetAllAnswerBean.setQuestionTitle(answerResult.getQuestionTitle());
                mGetAllAnswerBean.setAnswerNum(answerResult.getAnswerNum());
                mGetAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
                mGetAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
                GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                getQuestionInfoBean.setQuestionId(answerResult.getQuestionId());
                getQuestionInfoBean.setAnswerId(answerResult.getAnswerId());
                Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
                intent.putExtra("object", mGetAllAnswerBean);
                intent.putExtra("getQuestionInfoBean", getQuestionInfoBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            //文章
            if (articleResult!=null)
            {
                // The article result is copied into an ArticleBeanV2 by reflection, and its
                // article path is also passed as "article_addr"; any exception during the copy or
                // the start is printed and no screen opens.
                try {
                    ArticleBeanV2 articleBeanV2 = gotObjectByObject(articleResult, ArticleBeanV2.class);
                    Intent intent = new Intent(context, ArticleV2Activity.class);
                    intent.putExtra("article_addr",articleBeanV2.getArticlePath());
                    intent.putExtra("object", articleBeanV2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }
            //空间
            if (lifeSquareResult!=null)
            {
                // The intent is built before the copy; if the reflective copy throws, the intent
                // is never started.
                Intent intent = new Intent(context, MonmentDetailActivity2.class);
                MonmentBean mMonmentBean = new MonmentBean();
                try {
                    mMonmentBean = gotObjectByObject (lifeSquareResult, MonmentBean.class);
                    Log.d(TAG, "onClick: mMonmentBean:"+mMonmentBean.toString());
                    intent.putExtra("MonmentBean", mMonmentBean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //知识
            if (knowledgeResult!=null)
            {
                // Knowledge opens the discussion screen through its static start helper with the
                // id and background image turned into Strings, then returns so the course and
                // video checks are skipped.
                KnowledgeDiscussActivity.start(context,knowledgeResult.getKnowledgeId()+"" ,knowledgeResult.getCommentNum(), knowledgeResult.getIsFollow(), knowledgeResult.getKnowledgeName(), knowledgeResult.getKnowledgeBackImg()+"",true);
                return;
            }
            //课程
            if (courseResultBean!=null)
            {
                // Course and video open through their own startNewTask helpers; the course id is
                // turned into a String, the video id is passed as it is.
                CourseDetailsActivity.startNewTask(context,courseResultBean.getCourseId()+"");
            }
            //视频
            if (videoResultBean!=null)
            {
                VideoDetailsActivity.startNewTask(context,videoResultBean.getVideoId());
            }
        }
    }


    /**
     * Creates the target through its no-argument constructor and, for each field declared directly
     * on the target class, copies the same-named field declared directly on the source's class;
     * inherited fields are not seen. Fields missing on the source or failing to set are printed
     * and keep their default. Example: source fields title and likes, target fields title and
     * path: title is copied, path stays null and one missing-field line is printed. A null target
     * or source returns null.
     */
    public <T> T gotObjectByObject(Object obj, Class<T> target) throws Exception {
        T res = null;
        if (target != null && obj != null) {
            res = target.newInstance();
            Field[] fs1 = target.getDeclaredFields();

            Field fd1;
            Field fd2;
            for (Field f : fs1) {
                // setAccessible lets private fields be written; the source field gets the same
                // call below so it can be read, and values are assigned by reference, not
                // deep-copied.
                f.setAccessible(true);
                String fn = f.getName();
                try {
                    fd1 = f;
                    fd2 = obj.getClass().getDeclaredField(fn);
                    fd2.setAccessible(true);
                    fd1.set(res, fd2.get(obj));
                } catch (Exception e) {

                    System.out.println(obj.getClass().getName() + "没有该属性: " + fn);

                }
            }
        }
        return res;
    }

    private <T,Y>void copyFields(T o, Y r) {
        Class objClass = o.getClass();
        Field[] fObj = objClass.getDeclaredFields();
        Field[] fClass = r.getClass().getDeclaredFields();
        if (fObj!=null && fClass!=null) {
            for (Field field : fClass) {
                try {
                    //在源对象的类中寻找同名字段
                    Field temp = objClass.getDeclaredField(field.getName());
                    //取得字段的类型
                    Class type = temp.getType();
                    //类型相同时才设置该字段
                    if (type.equals(field.getType())) {
                        field.set(field, temp);
                    }
                } catch (SecurityException e1) {
                    e1.printStackTrace();
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * When checkPackage finds str_pck, opens item_url with a VIEW intent aimed at a fixed activity
     * class in a fixed package, so the system does not pick the handler. When it is not found,
     * checkPackage has already opened a market page and a toast is shown as well.
     */
    public void openTaobao(String str_pck, String item_url) {

        if (this.checkPackage(str_pck)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(item_url);
            intent.setData(uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity"//详情页的包名+路由
            );
            context.startActivity(intent);
        } else {
            ToastUtil.show(context,"未安装淘宝App");
            return;
        }
    }

    /**
     * When str_pck is found, item_url goes out in a plain VIEW intent that the system resolves to
     * a handler. Otherwise a toast is shown and a release-build mini program is launched through
     * the WeChat open SDK, after checkPackage has already opened a market page for the package.
     */
    public void openJD(String str_pck, String item_url) {

        if (this.checkPackage(str_pck)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(item_url);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas(context,"未安装京东App，跳转至微信商城",0);
            IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path ="";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

            // sendReq hands the launch request to the SDK's messaging app, which opens the mini
            // program named by userName.
            api.sendReq(req);
        }
    }
    public boolean checkPackage(String strPackage) {
        if (null == strPackage || "".equals(strPackage))
            return false;

        try {
            context.getPackageManager ().getApplicationInfo(strPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + strPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
    /**
     * A header or footer each adds one item around the data. When either view is set,
     * getItemViewType still types position 0 and the last position as header and footer.
     */
    @Override
    public int getItemCount() {
        // Example: 5 data items give 5 with no extra views, 6 with only a header or only a footer,
        // and 7 with both.
        if(mHeaderView == null && mFooterView == null){
            return data.size();
        }
        else if(mHeaderView == null && mFooterView != null){
            return data.size() + 1;
        }
        else if(mHeaderView != null && mFooterView == null){
            return data.size() + 1;
        }
        else{
            return data.size() + 2;
        }
    }

    /**
     * Holder内部类，绑定控件
     */
    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per inflated row; each field is null when the row layout lacks that
         * id.
         */
        public ImageView im_qa_question_pic;
        public TextView tv_data;
        public TextView tv_qa_question_title;
        public TextView tv_qa_question_popularity;

        /**
         * Common row parts: the actor's avatar, name, time, action text and the reply button.
         */
        CircleImageView circleimageView_user_head_icon;
        public TextView comment_item_userName;
        public TextView comment_item_time;
        public TextView tv_reply;
        public TextView tv_reply_comment;
        private LinearLayout item_lin;

        /**
         * First sub-layout, used by type 2 rows: the local user's avatar and name above the liked
         * comment.
         */
        LinearLayout lin_version1;
        CircleImageView im_item_version1_icon;
        public TextView tv_version1_reply_item_user;
        public TextView item_version1_reply_item_content;

        /**
         * Second sub-layout, used by type 3 rows: who replied, to whom, and the replied-to comment
         * text.
         */
        LinearLayout lin_version2;
        public TextView item_version2_reply_item_user;
        public TextView item_version2_reply_item_touser;
        public TextView item_version2_reply_item_content;

        /**
         * Third sub-layout, used by types 1, 4, 5 and 6: a question, article or topic title or
         * else a post title, plus like and comment counts.
         */
        LinearLayout lin_version3;
        public TextView tv_verison3_question_title;
        public TextView tv_dynamic_title;
        public TextView tv_version3_givelikecount;
        public TextView tv_version3_commentcount;

        /**
         * Caches the row's views at creation, so binding does not search the view tree each time a
         * row is shown.
         */
        public Holder(View itemView) {
            super (itemView);
            // Header and footer holders keep every field null; binding skips them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            // These ids belong to item_relativeme_listitem, the only layout onCreateViewHolder
            // inflates.
            tv_data = (TextView) itemView.findViewById (R.id.tv_data);
            circleimageView_user_head_icon = (CircleImageView) itemView.findViewById (R.id.circleimageView_user_head_icon);
            comment_item_userName = (TextView) itemView.findViewById (R.id.comment_item_userName);
            // Lines without a cast rely on findViewById's generic return type to produce the
            // field's type.
            tv_reply  = itemView.findViewById (R.id.tv_reply);
            tv_reply_comment  = itemView.findViewById (R.id.tv_reply_comment);
            comment_item_time = (TextView) itemView.findViewById (R.id.comment_item_time);
            item_lin = (LinearLayout) itemView.findViewById(R.id.item_lin);

            lin_version1 = (LinearLayout) itemView.findViewById (R.id.lin_version1);
            im_item_version1_icon = (CircleImageView) itemView.findViewById (R.id.im_item_version1_icon);
            tv_version1_reply_item_user  = itemView.findViewById (R.id.tv_version1_reply_item_user);
            item_version1_reply_item_content  = itemView.findViewById (R.id.item_version1_reply_item_content);

            lin_version2 = (LinearLayout) itemView.findViewById (R.id.lin_version2);
            item_version2_reply_item_user = (TextView) itemView.findViewById (R.id.item_version2_reply_item_user);
            item_version2_reply_item_touser = (TextView) itemView.findViewById (R.id.item_version2_reply_item_touser);
            item_version2_reply_item_content = (TextView) itemView.findViewById (R.id.item_version2_reply_item_content);

            lin_version3 = (LinearLayout) itemView.findViewById (R.id.lin_version3);
            tv_verison3_question_title = (TextView) itemView.findViewById (R.id.tv_verison3_question_title);
            tv_dynamic_title = (TextView) itemView.findViewById (R.id.tv_dynamic_title);
            tv_version3_givelikecount = (TextView) itemView.findViewById (R.id.tv_version3_givelikecount);
            tv_version3_commentcount = (TextView) itemView.findViewById (R.id.tv_version3_commentcount);
        }
    }
    /**
     * Sends a like or unlike for compose_id as a form post and, when the reply's state is
     * "success", updates the icon, the checked or unchecked text in tv_like_bool_ and the count in
     * tv_like. execute() blocks the calling thread; the view changes go through runOnUiThread. Any
     * failure, including a non-JSON reply, a missing state key or a context that is not an
     * Activity, ends in a network-error toast.
     */
    void doPosts(TextView tv_like_bool_, TextView tv_like, ImageView ll_like,String type,String compose_id, String user_id) {
        try {
            // A new client is built on each call, limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder ()
                    .protocols (Collections.singletonList(Protocol.HTTP_1_1))
                    .build ();
            MediaType JSON = MediaType.parse ("application/json,text/plain");
            // The form carries type, compose_id and user_id; type "add" is handled as a like below
            // and any other value as an unlike.
            FormBody requestBody = new FormBody.Builder ()
                    .add ("type", type)
                    .add ("compose_id", compose_id)
                    .add ("user_id", user_id)
                    .build ();
            // The base address is AddressUtil.hostAddress_original_version, not the
            // getHostAddress() plus getModuleName() base that addChildComment uses.
            String hostAddress = AddressUtil.hostAddress_original_version;
            Request request = new Request.Builder ()
                    .url (hostAddress + "/Afacer/ZanServlet")
                    .post (requestBody)
                    .addHeader ("Content-Type", "application/json")
                    .build ();
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall (request).execute ();
            ResponseBody responseBody = response.body ();
            BufferedSource source = response.body ().source ();
            try {
                // request(Long.MAX_VALUE) keeps reading until the stream ends, leaving the whole
                // body in the buffer; it returns false at end of stream, and an I/O error is
                // printed and ignored.
                source.request (Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace ();
            }
            Buffer buffer = source.buffer ();
            MediaType contentType = responseBody.contentType ();
            // Starts as UTF-8 and takes whatever contentType.charset(UTF8) yields, with UTF-8 as
            // the fallback when no charset is named.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset (UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace ();
                }
            }
            // clone() reads from a copy, so the source's buffer is left unconsumed before the
            // response is closed.
            String responseText = buffer.clone ().readString (charset);
            response.close ();
            // The text is already held in responseText, so it is parsed after the response is
            // closed.
            JSONObject jsonObject = new JSONObject (responseText);
            GetFormParamUtils.getFormBodyParams (requestBody, responseText, request.url ().toString ());
            // Only a state of "success" changes the views; any other value leaves them as they are
            // and shows nothing.
            if (jsonObject.get ("state").toString ().equals ("success")) {
                //点赞了
                if (type.equals ("add")) {
                    ((Activity) context).runOnUiThread (new Runnable () {
                        @Override
                        public void run() {
                            Log.d("ktag", "checked");
                            // Glide keyed to the Activity swaps the icon to the liked drawable;
                            // the unlike branch loads the other drawable.
                            Glide.with ((Activity)context).load (R.mipmap.like_after).into (ll_like);
                            tv_like_bool_.setText ("checked");
                            // The count is parsed from the view's current text and written back
                            // plus one, e.g. "12" becomes "13".
                            Integer like = Integer.valueOf (tv_like.getText ().toString ());
                            like += 1;
                            tv_like.setText ("" + like);
                        }
                    });
                } else {
                    ((Activity) context).runOnUiThread (new Runnable () {
                        @Override
                        public void run() {
                            Log.d("ktag", "unchecked");
                            Glide.with ((Activity)context).load (R.mipmap.like_before).into (ll_like);
                            tv_like_bool_.setText ("unchecked");
                            Integer like = Integer.valueOf (tv_like.getText ().toString ());
                            // The decrement stops at zero: "0" stays "0" and "5" becomes "4".
                            if (like>0){
                                like -= 1;
                                tv_like.setText ("" + like);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
            Log.d("ktag", "网络异常，点赞失败 exception:" + e.toString());
            // The toast goes through a main-looper Handler after 100 ms, so it appears on the main
            // thread whichever thread reached this catch.
            Handler handler = new Handler (Looper.getMainLooper ());
            handler.postDelayed (new Runnable () {
                @Override
                public void run() {
                    ToastUtil.show(context,"网络异常，点赞失败");
                }
            },100);
        }
    }
    /**
     * Loads icon_url with options_, the 100 px rounded-corner transform, for every avatar in the
     * rows; Glide.with(context) ties the load to that context's lifecycle when it is an Activity.
     */
    public void setImage(ImageView ll_like, String icon_url) {
        Glide.with (context).load (icon_url).apply (options_).into (ll_like);
    }

    /**
     * Builds a fresh comment dialog on each call and keeps it in the dialog field; the send button
     * passes the trimmed text and the reply target given here to addChildComment.
     */
    private void showReplyDialog_child(String user_id, String icon_url, String nickname, int parent_id, int compose_type, int compose_id,String to_commentid) {
        //显示对话框
        dialog =  new CustomDialog(context);
        View view = LayoutInflater.from (context).inflate (R.layout.comment_dialog_layout_, null);
        //初始化控件
        EditText commentText = view.findViewById (R.id.dialog_comment_et);
        Button bt_comment = view.findViewById (R.id.dialog_comment_bt);
        // The hint names the person being replied to, e.g. nickname "Lee" gives "回复 Lee 的评论 :".
        commentText.setHint ("回复 "+nickname+" 的评论 :");
        dialog.setContentView (view);
        bt_comment.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) return;   //防止极速双击
                Log.d(TAG, "onClick: 1");
                String content = commentText.getText ().toString ().trim ();//评论框去除空格
                Log.d(TAG, "onClick: 2");
                if (add_bool) {
                    Log.d(TAG, "onClick: 3");
                    // Whitespace-only input trims to empty and gets the empty-reply toast instead
                    // of a request, e.g. "   " sends nothing and the dialog stays open.
                    if (!(TextUtils.isEmpty (content))) {
                        Log.d(TAG, "onClick: 4");
                        addChildComment(content, user_id, icon_url, nickname, parent_id, compose_type, compose_id,to_commentid);
                    } else {
                        AfacerToastUtil.showTextToas (context, "回复内容不能为空", 0);
                    }
                }
            }
        });
        commentText.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty (s)) {
                    int length = s.length ();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog is shown before the keyboard request below is posted.
        dialog.show ();
        //提起键盘
        Handler handler = new Handler (Looper.getMainLooper ());
        // The keyboard call is posted to the main looper with the COMMENT_DELAY_SECOND delay, so
        // it runs after show() has returned.
        handler.postDelayed (new Runnable () {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard (commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }
    /**
     * 新增评论 子评论 到服务器
     */
    public  void addChildComment(String content, String user_id, String icon_url, String nickname, int parent_id, int compose_type, int compose_id,String to_commentid) {
        // Posts the reply as JSON to the module's /addComment endpoint: the parent keys carry the
        // local user's id, avatar and name, the child keys carry the person being replied to, and
        // addType is 2.
        try {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("userId", new UserInfo(context).getUser_id ());
            stringObjectMap.put("parentUserId", new UserInfo(context).getUser_id ());
            stringObjectMap.put("parentIconUrl", new UserInfo(context).getIcon_url ());
            stringObjectMap.put("parentNickName", new UserInfo(context).getNickname ());
            stringObjectMap.put("addType", 2);
            stringObjectMap.put("content", content + "");
            stringObjectMap.put("childUserId", user_id);
            stringObjectMap.put("childIconUrl", icon_url);
            stringObjectMap.put("childNickName", nickname);
            // parentId is the top-level comment chosen in onBindViewHolder, composeType and
            // composeId name the content item, and toCommentId is the replied-to comment id as a
            // String, or null from type 4 rows.
            stringObjectMap.put("parentId", parent_id);
            stringObjectMap.put("composeType", compose_type);
            stringObjectMap.put("composeId", compose_id);
            stringObjectMap.put("toCommentId", to_commentid);
            JSONObject jsonObject = new JSONObject (stringObjectMap);
            String json = jsonObject.toString ();
            Log.d("ktag", "json:" + json);
            // The outcome is handled in the callback's success or error method.
            OkHttpUtils.postAsyncJson (AddressUtil.getHostAddress() + AddressUtil.getModuleName()+ "/addComment", json, new ResponseCallBack () {
                @Override
                public void success(String responseText) throws JSONException {
                    Log.d ("响应数据", responseText);
                    try {
                        JSONObject jsonObject = new JSONObject (responseText);
                        String flag = jsonObject.get ("flag").toString ();
                        // Only flag "true" with a data value other than the literal text "[]"
                        // counts as sent and closes the dialog; flag "true" with "[]" shows a
                        // no-more-comments toast and keeps the dialog open.
                        if (flag.equals ("true")) {
                            String astronautId = jsonObject.get ("data").toString ();
                            if (!astronautId.equals ("[]")) {
                                AfacerToastUtil.showTextToas(context,"回复成功",0);
                                //关闭对话框
                                dialog.dismiss();
                                add_bool = true;
                            }else{
                                Log.d("ktag", "获取评论失败9");
                                AfacerToastUtil.showTextToas(context,"没有更多评论了");
                            }
                        } else {
                            Log.d("ktag", "获取评论失败8");
                            AfacerToastUtil.showTextToas(context,"获取评论失败");
                        }
                    } catch (Exception e) {
                        // Parsing problems, such as a missing flag or data key, are only logged;
                        // the dialog stays open and no toast is shown.
                        Log.d("响应数据err13", e.toString ());
                        Log.d("ktag Exception", e.toString ());
                        e.printStackTrace ();
                    }
                }

                @Override
                public void error(String errorMessage) {
                    // A request error sets the send gate true and keeps the dialog open with its
                    // text, so the user can send again.
                    add_bool = true;
                    Log.d("响应数据err14", errorMessage);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(context,"获取评论失败");
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request shows a toast and sets the gate
            // true; the dialog stays open.
            Log.d("响应数据err15", e.toString ());
            AfacerToastUtil.showTextToas(context,"出现异常");
            add_bool = true;
        }
    }
}

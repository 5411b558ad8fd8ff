/*
 * Shows a list of notifications about the current user: likes on answers, articles, posts or
 * comments, and replies and comments on them. The rows come from a list of
 * GetRelatedMeInfoV3MyBean, and an optional header view and footer view can take the first and
 * last slots. getItemCount, getItemViewType and onCreateViewHolder must agree on where those slots
 * are. The payload overload of onBindViewHolder skips the extra slots and shifts the position
 * before the two-argument overload fills a row by its dataType. onClick reads the bean tagged on
 * the row and starts detail activities. doPosts sends a like or unlike request over the network
 * and updates the like views on the UI thread, and the helpers check whether an app is installed
 * before opening it.
 */
package com.vise.bledemo.adapter.relativeme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.CommentDetailActivity;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.getrelatedmeinfomybean.GetRelatedMeInfoMyBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.bean.relativemebeanv3.AnswerResult;
import com.vise.bledemo.bean.relativemebeanv3.ArticleResult;
import com.vise.bledemo.bean.relativemebeanv3.GetRelatedMeInfoV3MyBean;
import com.vise.bledemo.bean.relativemebeanv3.LifeSquareResult;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * The adapter is itself the click listener of every inflated normal row, so one onClick serves all
 * rows and depends on the tags that binding stores on each row.
 */
public class RelativeMeListV3AdapterForRecycleView extends RecyclerView.Adapter<RelativeMeListV3AdapterForRecycleView.Holder> implements View.OnClickListener {
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    /**
     * Kept by reference, so changes to the caller's list show up here. setmList swaps it without
     * calling any notify method, so a refresh needs a separate notify call.
     */
    private List<GetRelatedMeInfoV3MyBean> data;
    /**
     * Used to inflate rows, load images, build UserInfo and start activities. doPosts casts it to
     * Activity, so that path needs an Activity context.
     */
    private Context context;
    String[] visible_mark_array;
    String visible_mark;
    /**
     * Optional. When set, onClick calls it first, before doing its own navigation.
     */
    private OnItemClick onItemClick;
    /**
     * The constructor replaces this with a rounded-corner transform of radius 100. setImage
     * applies it to every image it loads.
     */
    RequestOptions options_ = new RequestOptions()
            .error(null);
    /**
     * The constructor replaces this with a rounded-corner transform of radius 30.
     */
    RequestOptions options_2 = new RequestOptions()
            .error(null);

    //创建头部文件
    private View mHeaderView;
    //创建尾部文件
    private View mFooterView;

    //相关枚举
    public static final int TYPE_NORMAL = 2;
    /**
     * View-type codes returned by getItemViewType. Header and footer are chosen only by slot
     * position, never by the data.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    String compose_id = "";


    /**
     * Stores the caller's list itself rather than a copy.
     */
    public RelativeMeListV3AdapterForRecycleView(Context context, List<GetRelatedMeInfoV3MyBean> data) {
        super();
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
        options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
        this.data = data;
        this.context = context;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The field is set before the notify call, so RecyclerView already sees the larger count when
     * it asks for the inserted slot 0.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount runs after the field is set, so it already counts the footer. With 3 rows
        // and a header, the count is 5 and position 4 is notified.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * If neither extra view is set, every slot is a normal row. If only one is set, the other
     * end's position still gets its code, and onCreateViewHolder then inflates a normal row
     * because that view is null.
     */
    @Override
    public int getItemViewType(int position) {
        // 没有头部和底部
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            // 第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: 5 rows plus a header and a footer give 7 slots, so position 6 is the footer and
        // positions 1 to 5 are normal rows.
        if (position == getItemCount() - 1) {
            // 最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        // 其他的加载Normal
        return TYPE_NORMAL;
    }

    /**
     * 刷新数据使用
     *
     * @param mlist
     */
    public void setmList(List<GetRelatedMeInfoV3MyBean> mlist) {
        // Swaps the backing list without notifying, so the caller must request a redraw
        // afterwards.
        this.data = mlist;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Header and footer views are reused as they are. The Holder constructor skips its
            // view lookups for them, so their widget fields stay null.
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        Log.d(TAG, "onCreateViewHolder:onCreateViewHolder ");
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent's
        // layout params still apply.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_relativeme_listitem, parent, false);
        // The listener is set once, when the row is created. Which row was clicked is known only
        // from the tags that each bind writes.
        v.setOnClickListener(this);
        return new Holder(v);
    }

    /**
     * Here position indexes data directly. The whole body sits in a try that only logs, so a row
     * that throws keeps whatever its recycled views showed before.
     */
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        try {
            Log.d(TAG, "onBindViewHolder:pos " + position);
            Log.d(TAG, "onBindViewHolder:pos  data.get(position)" + data.get(position));
            // The row bean is stored on tv_data so that onClick can find it from the clicked item
            // view.
            holder.tv_data.setTag(data.get(position));
            // The position is boxed as an Integer tag. onClick unboxes it and passes it to
            // OnItemClick.
            holder.itemView.setTag(position);
            //全部回答的点赞数
            if (data.get(position).getDataType() == 1) {
                AnswerResult answerResult = data.get(position).getmAnswerResultList();
                ArticleResult articleResult = data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult = data.get(position).getmLifeSquareResultList();
                if (answerResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的回答");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    // Type 1 and type 2 take their time from getDate, while types 3 and 4 use
                    // getInsertTime.
                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    // Only lin_version3 (title, like count, comment count) is shown. The other two
                    // groups are hidden explicitly because a recycled holder may still show them
                    // from an earlier type.
                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    // Appending an empty string turns a null title or count into the text "null"
                    // rather than throwing.
                    holder.tv_verison3_question_title.setText(answerResult.getQuestionTitle() + "");
                    holder.tv_version3_givelikecount.setText(answerResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(answerResult.getCommentNum() + "");
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的文章");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    holder.tv_verison3_question_title.setText(articleResult.getTitle() + "");
                    holder.tv_version3_givelikecount.setText(articleResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(articleResult.getCommentNum() + "");
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的动态");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    holder.tv_verison3_question_title.setText(lifeSquareResult.getContent() + "");
                    holder.tv_version3_givelikecount.setText(lifeSquareResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(lifeSquareResult.getCommentNum() + "");
                }
            }

            //全部评论的点赞数
            else if (data.get(position).getDataType() == 2) {
                // Type 2 is a like on a comment. It shows lin_version1, where the comment's author
                // and icon come from the local UserInfo, and the text comes from whichever result
                // is present.
                AnswerResult answerResult = data.get(position).getmAnswerResultList();
                ArticleResult articleResult = data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult = data.get(position).getmLifeSquareResultList();
                if (answerResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    // A new UserInfo is built for each read, so the name and icon reflect what it
                    // holds when the row is bound.
                    holder.tv_version1_reply_item_user.setText(new UserInfo(
                            context).getNickname());

                    holder.item_version1_reply_item_content.setText(answerResult.getContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(
                            context).getIcon_url());
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(
                            context).getNickname());

                    // For an article, the title is shown in place of comment text. The answer and
                    // post branches show getContent without the appended string, so a null there
                    // clears the view instead of printing "null".
                    holder.item_version1_reply_item_content.setText(articleResult.getTitle() + "");
                    setImage(holder.im_item_version1_icon, new UserInfo(
                            context).getIcon_url());
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("点赞了您的评论");
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));


                    holder.lin_version1.setVisibility(View.VISIBLE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.tv_version1_reply_item_user.setText(new UserInfo(
                            context).getNickname());

                    holder.item_version1_reply_item_content.setText(lifeSquareResult.getContent());
                    setImage(holder.im_item_version1_icon, new UserInfo(
                            context).getIcon_url());
                }
            }


            //全部回答-回复
            else if (data.get(position).getDataType() == 3) {
                // Type 3 is a reply. All three branches write the same views from the row bean
                // itself, so the result type only decides whether anything is shown at all.
                AnswerResult answerResult = data.get(position).getmAnswerResultList();
                ArticleResult articleResult = data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult = data.get(position).getmLifeSquareResultList();
                if (answerResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    // The reply text is prefixed onto the comment content. A null content shows as
                    // "null" after the prefix.
                    holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    // lin_version2 shows the sender, the recipient and the original comment being
                    // replied to.
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.item_version2_reply_item_user.setText(data.get(position).getBeFromNickName() + "");
                    holder.item_version2_reply_item_touser.setText(data.get(position).getBeToNickName() + "");
                    holder.item_version2_reply_item_content.setText(data.get(position).getBeCommentContent() + "");
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.item_version2_reply_item_user.setText(data.get(position).getBeFromNickName() + "");
                    holder.item_version2_reply_item_touser.setText(data.get(position).getBeToNickName() + "");
                    holder.item_version2_reply_item_content.setText(data.get(position).getBeCommentContent() + "");
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.VISIBLE);
                    holder.lin_version3.setVisibility(View.GONE);
                    holder.item_version2_reply_item_user.setText(data.get(position).getBeFromNickName() + "");
                    holder.item_version2_reply_item_touser.setText(data.get(position).getBeToNickName() + "");
                    holder.item_version2_reply_item_content.setText(data.get(position).getBeCommentContent() + "");
                }
            }

            //回答-评论了您
            else if (data.get(position).getDataType() == 4) {
                // Type 4 is a comment on the user's content. It uses the same lin_version3 layout
                // as type 1, but the header text carries the comment itself and the time comes
                // from getInsertTime.
                AnswerResult answerResult = data.get(position).getmAnswerResultList();
                ArticleResult articleResult = data.get(position).getmArticleResultList();
                LifeSquareResult lifeSquareResult = data.get(position).getmLifeSquareResultList();
                if (answerResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);

                    holder.tv_verison3_question_title.setText(answerResult.getQuestionTitle() + "");
                    holder.tv_version3_givelikecount.setText(answerResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(answerResult.getCommentNum() + "");
                }
                if (articleResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);
                    // Unlike its sibling branches, this one sets the title without a blank line
                    // before it; the views touched are the same.
                    holder.tv_verison3_question_title.setText(articleResult.getTitle() + "");
                    holder.tv_version3_givelikecount.setText(articleResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(articleResult.getCommentNum() + "");
                }
                if (lifeSquareResult != null) {
                    holder.comment_item_userName.setText("" + data.get(position).getNickName());
                    holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                    setImage(holder.circleimageView_user_head_icon, data
                            .get(position).getIconUrl());

                    holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));


                    holder.lin_version1.setVisibility(View.GONE);
                    holder.lin_version2.setVisibility(View.GONE);
                    holder.lin_version3.setVisibility(View.VISIBLE);


                    holder.tv_verison3_question_title.setText(lifeSquareResult.getContent() + "");
                    holder.tv_version3_givelikecount.setText(lifeSquareResult.getGiveLikeNum() + "");
                    holder.tv_version3_commentcount.setText(lifeSquareResult.getCommentNum() + "");
                }
            }
        } catch (Exception e) {
            // Any failure inside a row, such as a null date or a type outside 1 to 4, ends up here
            // and is only logged.
            Log.d("ktag", "响应数据 exception:" + e.toString());
        }

    }

    /**
     * RecyclerView calls this three-argument overload. It ignores payloads, returns early for the
     * extra views, and converts the adapter position to a data index. Example: with a header, slot
     * 3 binds data index 2.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        onBindViewHolder(holder, mHeaderView == null ? position : position - 1);
    }

    /**
     * The format is two-digit month and day, then 24-hour time, in the default locale and time
     * zone, with no year. A null date throws here, and the bind's try catches it.
     */
    public String dateToTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String dateStr = simpleDateFormat.format(date);
        return dateStr;
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, and onClick still
     * navigates.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The row bean is recovered from the tv_data tag, and its dataType chooses which detail
     * screens open. Types 2, 3 and 4 start two activities in a row, so the comment screen lands on
     * top of the answer screen.
     */
    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // The cast unboxes the Integer position stored by onBindViewHolder. A view without
            // that tag would fail here, before any navigation.
            onItemClick.setOnItemClick(v, (int) v.getTag());
        }


        // The view lookup works because each normal row's layout contains tv_data and the bind
        // tagged it.
        GetRelatedMeInfoMyBean getRelatedMeInfoMyBean = (GetRelatedMeInfoMyBean) ((TextView) v.findViewById(R.id.tv_data)).getTag();
        //点赞自己的回答
        if (getRelatedMeInfoMyBean.getDataType() == 1) {
            // Type 1 fills the answer bean from the liked answer. Its question id comes from
            // getComposeParentId, and the nickname field receives UserInfo's user id.
            final GetAllAnswerBean getQaAllAnswerBeans = new GetAllAnswerBean();
            getQaAllAnswerBeans.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());
            getQaAllAnswerBeans.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            getQaAllAnswerBeans.setGiveLikeNum(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getGiveLikeNum());
            getQaAllAnswerBeans.setCommentNum(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getCommentNum());
            getQaAllAnswerBeans.setQuestionTitle(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getQuestionTitle());
            // The answer count is not known from the notification, so it is set to zero.
            getQaAllAnswerBeans.setAnswerNum(0);
            getQaAllAnswerBeans.setNickName(new UserInfo(context).getUser_id());
            getQaAllAnswerBeans.setIconUrl(new UserInfo(context).getIcon_url());


            final GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());

            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, because
            // startActivity would otherwise throw.
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object",
                    getQaAllAnswerBeans);
            intent.putExtra("getQuestionInfoBean",
                    getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (getRelatedMeInfoMyBean.getDataType() == 2) {
            // Type 2 opens the answer that holds the liked comment, using composeId as the answer
            // id, and then opens a comment detail on top of it.
            final GetAllAnswerBean getQaAllAnswerBeans = new GetAllAnswerBean();
            getQaAllAnswerBeans.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
            getQaAllAnswerBeans.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            getQaAllAnswerBeans.setNickName(new UserInfo(context).getUser_id());
            getQaAllAnswerBeans.setIconUrl(new UserInfo(context).getIcon_url());

            final GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());

            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object",
                    getQaAllAnswerBeans);
            intent.putExtra("getQuestionInfoBean",
                    getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


            // A comment parent id of 0 marks a top-level comment, which is opened directly.
            // Otherwise the parent comment is opened with the liked one passed as childComment.
            if (getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId() == 0) {//查看评论
                final CommentBean commentBean = new CommentBean();
                commentBean
                        .setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());

                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("compose_id",
                        getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent2.putExtra("object", commentBean);


                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);


            } else {
                //展示回复的detail页面

                final CommentBean commentBean1 = new CommentBean();
                // The parent comment is the screen's main object, and the liked comment goes in as
                // the child to focus.
                commentBean1
                        .setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId());

                final CommentBean commentBean2 = new CommentBean();
                commentBean2
                        .setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());
                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("object", commentBean1);
                intent2.putExtra("compose_id",
                        getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent2.putExtra("childComment",
                        commentBean2);

                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);


            }


        } else if (getRelatedMeInfoMyBean.getDataType() == 3) {
            //提问的回复
            final GetAllAnswerBean getQaAllAnswerBeans = new GetAllAnswerBean();
            // Type 3 opens the answer and then the comment detail for the reply. Here compose_id
            // is the answer id, while types 2 and 4 pass composeId.
            getQaAllAnswerBeans.setAnswerId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            getQaAllAnswerBeans.setQuestionId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            getQaAllAnswerBeans.setNickName(new UserInfo(context).getUser_id());
            getQaAllAnswerBeans.setIconUrl(new UserInfo(context).getIcon_url());

            final GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object",
                    getQaAllAnswerBeans);
            intent.putExtra("getQuestionInfoBean",
                    getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


            //直接进入发出评论的评论的详情页
            final CommentBean commentBean = new CommentBean();
            commentBean
                    .setId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getCommentId());

            Intent intent2 = new Intent(context, CommentDetailActivity.class);
            intent2.putExtra("object", commentBean);
            intent2.putExtra("compose_id",
                    getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());


            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        } else if (getRelatedMeInfoMyBean.getDataType() == 4) {
            // Type 4 opens the answer detail first. The question bean built here is also passed to
            // the comment screen below.
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            final GetAllAnswerBean getQaAllAnswerBeans = new GetAllAnswerBean();
            getQaAllAnswerBeans.setAnswerId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            getQaAllAnswerBeans.setQuestionId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            getQaAllAnswerBeans.setNickName(new UserInfo(context).getUser_id());
            getQaAllAnswerBeans.setIconUrl(new UserInfo(context).getIcon_url());

            final GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            intent.putExtra("object",
                    getQaAllAnswerBeans);
            intent.putExtra("getQuestionInfoBean",
                    getQuestionInfoBean);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


            // A toCommentId of 0 means the comment was on the answer itself, so the screen gets
            // the parent comment plus the user's comment as the child.
            if (getRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId() == 0) {//自己评论别人的回答
                final CommentBean commentBean = new CommentBean();
                commentBean
                        .setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());


                final CommentBean commentBean2 = new CommentBean();
                Log.d(TAG, "onClick: getRespondMyCommentList" + getRelatedMeInfoMyBean.getRespondMyCommentList().toString());
                commentBean2.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());


                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("object", commentBean);
                intent2.putExtra("getQuestionInfoBean",
                        getQuestionInfoBean);
                intent2.putExtra("childComment",
                        commentBean2);
                intent2.putExtra("compose_id",
                        getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());

                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } else {//自己评论别人的评论
                //展示回复的detail页面

                final CommentBean commentBean1 = new CommentBean();
                commentBean1
                        .setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());


                final CommentBean commentBean2 = new CommentBean();
                commentBean2
                        .setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId());

                final CommentBean commentBean3 = new CommentBean();
                commentBean3
                        .setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());

                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("object", commentBean1);
                intent2.putExtra("compose_id",
                        getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
                intent2.putExtra("getQuestionInfoBean",
                        getQuestionInfoBean);

                intent2.putExtra("childComment",
                        commentBean2);
                intent2.putExtra("childComment_replyme",
                        commentBean3);

                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

            }


        }


    }

    /**
     * Glide ties the load to context's lifecycle, and each image gets the radius-100 rounded
     * transform from options_.
     */
    public void setImage(ImageView im, String url) {
        Glide.with(context)
                .load(url).apply(options_).into(im);
    }

    /**
     * checkPackage already opens the store page when the app is missing, so in that case the store
     * intent and this toast both happen.
     */
    public void openTaobao(String tbAppkey, String tbUrl) {
        if (checkPackage(tbAppkey)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(tbUrl));
            // The intent targets one fixed activity class inside a fixed package, so tbAppkey only
            // gates the launch and does not choose the target.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context, "未安装淘宝App");
        }

    }

    /**
     * If the app is missing, a toast is shown, and then a mini program is launched through the
     * WeChat SDK in its release build. The store page opened by checkPackage is also shown.
     */
    public void openJD(String jdAppKey, String jdUrl) {
        if (checkPackage(jdAppKey)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(jdUrl));
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas(context, "未安装京东App，跳转至微信商城", Toast.LENGTH_SHORT);

            // 跳转到微信商城
            String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            // An empty path makes WeChat open the mini program's home page.
            req.path = "";                                                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);

        }

    }

    //检测app是否安装，如果没有安装跳入应用市场下载页面
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without starting any store intent.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            //查询是否已安装该应用
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // When the app is missing, the market URI asks any installed store app to show the
            // package's page, and then false is returned.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);

            return false;
        }
    }

    /**
     * Counts data.size() plus one slot for each extra view, so data must not be null.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return data.size() + 1;
        } else {
            // With both extra views set, 10 rows give 12 slots, with the header at 0 and the
            // footer at 11.
            return data.size() + 2;
        }
    }

    /**
     * Blocks on execute(), so it must run off the main thread, because Android rejects network
     * calls there. The form posts type, compose_id and user_id. Only a "success" state changes the
     * views: "add" marks the item liked and adds one, and any other type unmarks it and subtracts
     * one, never going below zero.
     */
    void doPosts(final TextView tv_like_bool_,
                 final TextView tv_like,
                 final ImageView like_icon_image,
                 String type, String compose_id, String user_id) {
        try {

            // 强制使用 HTTP/1.1
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType.parse("application/json,text/plain");
            FormBody.Builder formBuilder =
                    new FormBody.Builder()
                            .add("type", type)
                            .add("compose_id", compose_id)//问题的id
                            .add("user_id", user_id);//用户的id


            FormBody body = formBuilder.build();
            // The URL is the shared host address with the servlet path appended.
            Request.Builder builder = new Request
                    .Builder()
                    .url(AddressUtil.hostAddress_original_version +
                            "/Afacer/ZanServlet")
                    .post(body)
                    .addHeader("Content-Type", "application/json");


            Request request = builder.build();

            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = null;
            // This is a synchronous call. IOExceptions, a missing "state" key and non-JSON bodies
            // all fall into the outer catch, which shows a toast.
            response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            //调试部分--------------------
            BufferedSource source = response.body().source();
            try {
                // Requesting Long.MAX_VALUE bytes buffers the whole body. An IOException here is
                // only printed, and whatever was buffered is still parsed.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            // The charset named in the response's Content-Type is used, or UTF-8 if none is given.
            // An unsupported name leaves UTF-8 in place.
            if (contentType != null) {
                try {
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the source buffer untouched, and the body is closed
            // afterwards to release the connection.
            String item_response = buffer.clone().readString(UTF8);
            responseBody.close();
            //得到json
            JSONObject jsonObject = new JSONObject(item_response);
            //打印请求参数调试部分
            GetFormParamUtils.getFormBodyParams(body, item_response, request.url().toString());

            // Any state other than "success" leaves the views unchanged and shows no message.
            if (jsonObject.get("state").toString().
                    equals("success")) {

                if (type.equals("add")) {
                    //设置ui的 checked
                    Activity activity = (Activity) context;
                    // The network work runs on a worker thread, so view changes are posted to the
                    // UI thread through the Activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "checked");
                            Glide.with((Activity) context).load(R.mipmap.like_after).into(like_icon_image);

                            tv_like_bool_.setText("checked");
                            // The like count is parsed from the view's own text. For example, "12"
                            // becomes "13".
                            int i = Integer.valueOf(tv_like.getText().toString());
                            i = i + 1;
                            tv_like.setText(i + "");
                        }
                    });

                } else {
                    //设置ui的 unchecked
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "unchecked");

                            Glide.with((Activity) context).load(R.mipmap.like_before).into(like_icon_image);

                            tv_like_bool_.setText("unchecked");
                            int i = Integer.valueOf(tv_like.getText().toString());
                            // Example: "0" stays "0", while "5" becomes "4".
                            if (i > 0) {
                                i = i - 1;
                                tv_like.setText(i + "");
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ktag", "网络异常，点赞失败 exception:" + e.toString());
            // A main-looper Handler shows the toast on the UI thread, because this catch runs on
            // the worker thread. The toast appears 100 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, "网络异常，点赞失败");
                }
            }, 100);
        }

    }

    /**
     * Gets the clicked row view and the position stored in its tag, which is the data index the
     * row was bound with.
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int pos);
    }

    /**
     * One holder type serves the header, the footer and normal rows. Being an inner class, it can
     * compare against the adapter's current extra views.
     */
    public class Holder extends RecyclerView.ViewHolder {


        public TextView tv_qa_question_title;
        public TextView tv_qa_question_popularity;
        public ImageView im_qa_question_pic;
        /**
         * Holds the bound bean as its tag, and onClick reads it from there.
         */
        public TextView tv_data;

        public TextView comment_item_userName;
        public TextView tv_reply;
        CircleImageView circleimageView_user_head_icon;
        public TextView comment_item_time;


        //添加三种group
        private LinearLayout item_lin;

        /**
         * Group shown for type 2 (liked comment): the local user's icon and name with the comment
         * text.
         */
        LinearLayout lin_version1;
        CircleImageView im_item_version1_icon;

        public TextView tv_version1_reply_item_user;
        public TextView item_version1_reply_item_content;


        /**
         * Group shown for type 3 (reply): the sender, the recipient and the original comment.
         */
        LinearLayout lin_version2;
        public TextView item_version2_reply_item_user;
        public TextView item_version2_reply_item_touser;
        public TextView item_version2_reply_item_content;


        /**
         * Group shown for types 1 and 4: the title or content plus the like and comment counts.
         */
        LinearLayout lin_version3;
        public TextView tv_verison3_question_title;
        public TextView tv_version3_givelikecount;
        public TextView tv_version3_commentcount;


        public Holder(View itemView) {
            super(itemView);

            // For the extra views, every widget field stays null. The payload bind returns before
            // touching them for this reason.
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }


            // These lookups assume the item_relativeme_listitem layout. Any id missing from it
            // would leave its field null and make the bind throw into its catch.
            tv_data = itemView.findViewById(R.id.tv_data);

            comment_item_userName = (TextView) itemView.findViewById(R.id.comment_item_userName);
            circleimageView_user_head_icon = itemView.findViewById(R.id.circleimageView_user_head_icon);
            comment_item_time = itemView.findViewById(R.id.comment_item_time);

            tv_reply = itemView.findViewById(R.id.tv_reply);


            //添加三种group
            item_lin = itemView.findViewById(R.id.item_lin);


            lin_version1 = itemView.findViewById(R.id.lin_version1);
            im_item_version1_icon = itemView.findViewById(R.id.im_item_version1_icon);
            tv_version1_reply_item_user = itemView.findViewById(R.id.tv_version1_reply_item_user);
            item_version1_reply_item_content = itemView.findViewById(R.id.item_version1_reply_item_content);


            lin_version2 = itemView.findViewById(R.id.lin_version2);
            item_version2_reply_item_user = itemView.findViewById(R.id.item_version2_reply_item_user);
            item_version2_reply_item_touser = itemView.findViewById(R.id.item_version2_reply_item_touser);
            item_version2_reply_item_content = itemView.findViewById(R.id.item_version2_reply_item_content);


            lin_version3 = itemView.findViewById(R.id.lin_version3);

            tv_verison3_question_title = itemView.findViewById(R.id.tv_verison3_question_title);
            tv_version3_givelikecount = itemView.findViewById(R.id.tv_version3_givelikecount);

            tv_version3_commentcount = itemView.findViewById(R.id.tv_version3_commentcount);


        }


    }


}

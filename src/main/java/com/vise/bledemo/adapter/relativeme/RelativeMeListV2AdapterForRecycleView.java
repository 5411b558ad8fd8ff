/*
 * Binds a list of notifications about the current user's content, where each bean becomes a row
 * with the actor's name, avatar, time and wording, plus one of three detail blocks. The block
 * shown depends on the bean's data type (1 to 4) and on which of its answer, article or
 * life-square lists is non-null. An optional single header view and single footer view take
 * adapter positions 0 and last, so data indexes are shifted when a header is set. Clicking a row
 * reports its adapter position to an optional listener and then opens answer-detail and
 * comment-detail screens built from the bean's ids. The shared context is used for inflating,
 * image loading, reading the current user and starting activities; the class also holds helpers
 * that send a like or unlike POST and that open other apps or an app-store page.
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
import com.vise.bledemo.bean.relativemev2.AnswerResultList;
import com.vise.bledemo.bean.relativemev2.ArticleResultList;
import com.vise.bledemo.bean.relativemev2.GetRelatedMeInfoV2MyBean;
import com.vise.bledemo.bean.relativemev2.LifeSquareResultList;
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

public class RelativeMeListV2AdapterForRecycleView extends RecyclerView.Adapter<RelativeMeListV2AdapterForRecycleView.Holder> implements View.OnClickListener {
    /**
     * Optional callback set through setOnItemClick; while null, a click only triggers the
     * navigation in onClick.
     */
    private OnItemClick onItemClick;
    /**
     * Rows in display order, indexed by adapter position minus one when a header is set. setmList
     * replaces the whole reference rather than copying into it.
     */
    private List<GetRelatedMeInfoV2MyBean> data;
    /**
     * Used for inflating, Glide, UserInfo and startActivity. doPosts casts it to Activity for
     * runOnUiThread, so that helper needs an Activity context.
     */
    private Context context;

    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    /**
     * Corner radius 100 px, large enough to round typical avatar bitmaps into circles; setImage
     * applies it to every image this adapter loads.
     */
    RequestOptions circleOptions = RequestOptions.bitmapTransform(new RoundedCorners(100));
    RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
    private View mHeaderView;
    private View mFooterView;
    String visible_mark;
    String[] visible_mark_array;
    /**
     * View types returned by getItemViewType; onCreateViewHolder compares them with mHeaderView
     * and mFooterView to decide whether to reuse one of those views or inflate a row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    String compose_id = "";

    public RelativeMeListV2AdapterForRecycleView(Context context, List<GetRelatedMeInfoV2MyBean> data) {
        this.data = data;
        this.context = context;
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // Announcing an insert at 0 makes RecyclerView shift every bound row down by one, which
        // matches the position minus one applied in onBindViewHolder.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The position is computed after mFooterView is assigned, from getItemCount(). With 5 beans
     * and no header that is position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a data row and the position checks below
        // are skipped.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Example with a header, a footer and 3 beans: getItemCount is 5, position 0 is the
        // header, 4 is the footer and 1 to 3 are rows.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }


    public void setmList(List<GetRelatedMeInfoV2MyBean> list) {
        // Does not call any notify method, so the caller must notify afterwards for RecyclerView
        // to re-read getItemCount and rebind.
        this.data = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and footer reuse the one stored view instance instead of inflating, so each is
        // only ever wrapped in a holder whose child fields stay null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        Log.d(TAG, "onCreateViewHolder:onCreateViewHolder ");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML root are kept.
        view = LayoutInflater.from(context).inflate(R.layout.item_relativeme_listitem, parent, false);
        // The adapter is the click listener for every inflated row; onClick relies on the tags
        // that onBindViewHolder sets on this view and its tv_data child.
        view.setOnClickListener(this);

        return new Holder(view);
    }


    /**
     * Positions past a header are shifted by one to index data. dataType selects the wording and
     * the visible block: 1 is a
     * like on the user's content, 2 a like on a comment, 3 a reply, and 4 a comment. Inside each
     * type, the answer, article and life-square lists are checked separately. If more than one is
     * non-null, the last one bound wins. A row with a type outside 1 to 4, or with all three lists
     * null, keeps the text and visibility of the recycled holder.
     */
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Log.d(TAG, "onBindViewHolder:pos " + position);
        // Header and footer holders have no child views looked up, so binding must stop before any
        // field of the holder is touched.
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        // Tagged with the raw adapter position, before the header shift, and read back in onClick
        // for the listener.
        holder.itemView.setTag(position);
        // From here position is a data index: with a header set, adapter position 1 becomes data
        // index 0.
        if (mHeaderView != null) {
            position = position - 1;
        }

        // The whole bean rides on tv_data's tag so onClick can recover it from the clicked row's
        // view alone.
        holder.tv_data.setTag(data.get(position));

        if (data.get(position).getDataType() == 1) {
            AnswerResultList mAnswerResultList_ = data.get(position).getmAnswerResultList();
            ArticleResultList mAnswerResultList_article = data.get(position).getmArticleResultList();
            LifeSquareResultList mAnswerResultList_lifesquare = data.get(position).getmLifeSquareResultList();
            // Like on an answer: version3 block with question title, like count and comment count;
            // time comes from getDate, unlike types 3 and 4 which use getInsertTime.
            if (mAnswerResultList_ != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的回答");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                // All three blocks are set every time because recycled holders keep the visibility
                // left by the last row they showed.
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_.getQuestionTitle() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_.getCommentNum() + "");
            }
            // Article variant of the same layout, using the article title where the answer branch
            // uses the question title.
            if (mAnswerResultList_article != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的文章");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_article.getTitle() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_article.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_article.getCommentNum() + "");

            }
            // Life-square variant, showing the post's content text in the title slot.
            if (mAnswerResultList_lifesquare != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的动态");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_lifesquare.getContent() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_lifesquare.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_lifesquare.getCommentNum() + "");

            }
        } else if (data.get(position).getDataType() == 2) {
            AnswerResultList mAnswerResultList_ = data.get(position).getmAnswerResultList();
            ArticleResultList mAnswerResultList_article = data.get(position).getmArticleResultList();
            LifeSquareResultList mAnswerResultList_lifesquare = data.get(position).getmLifeSquareResultList();
            if (mAnswerResultList_ != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的评论");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));

                holder.lin_version1.setVisibility(View.VISIBLE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.GONE);

                // A fresh UserInfo is created for each read, so the name and avatar reflect
                // whatever it holds at bind time.
                holder.tv_version1_reply_item_user.setText( new UserInfo(context).getNickname());
                // No + "" here, so a null content leaves the TextView empty, whereas the
                // concatenated fields elsewhere show the literal text "null".
                holder.item_version1_reply_item_content.setText(mAnswerResultList_.getContent());
                setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

            }
            if (mAnswerResultList_article != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的评论");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                holder.lin_version1.setVisibility(View.VISIBLE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.GONE);
                holder.tv_version1_reply_item_user.setText( new UserInfo(context).getNickname());
                // For the article case the row shows the article title rather than a comment's
                // content.
                holder.item_version1_reply_item_content.setText(mAnswerResultList_article.getTitle() + "");
                setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

            }
            if (mAnswerResultList_lifesquare != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("点赞了您的评论");
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getDate()));
                holder.lin_version1.setVisibility(View.VISIBLE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.GONE);
                holder.tv_version1_reply_item_user.setText( new UserInfo(context).getNickname());
                holder.item_version1_reply_item_content.setText(mAnswerResultList_lifesquare.getContent());
                setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

            }

        } else if (data.get(position).getDataType() == 3) {
            AnswerResultList mAnswerResultList_ = data.get(position).getmAnswerResultList();
            ArticleResultList mAnswerResultList_article = data.get(position).getmArticleResultList();
            LifeSquareResultList mAnswerResultList_lifesquare = data.get(position).getmLifeSquareResultList();
            if (mAnswerResultList_ != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                // The reply text is appended to a fixed prefix; a null comment content turns into
                // the word "null" through string concatenation.
                holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.VISIBLE);
                holder.lin_version3.setVisibility(View.GONE);
                holder.item_version2_reply_item_user.setText( data.get(position).getBeFromNickName() + "");
                holder.item_version2_reply_item_touser.setText(  data.get(position).getBeToNickName()+ "");
                holder.item_version2_reply_item_content.setText(  data.get(position).getBeCommentContent()+ "");

            }
            if (mAnswerResultList_article != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.VISIBLE);
                holder.lin_version3.setVisibility(View.GONE);
                holder.item_version2_reply_item_user.setText( data.get(position).getBeFromNickName() + "");
                holder.item_version2_reply_item_touser.setText(  data.get(position).getBeToNickName()+ "");
                holder.item_version2_reply_item_content.setText(  data.get(position).getBeCommentContent()+ "");
            }
            if (mAnswerResultList_lifesquare != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("回复了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.VISIBLE);
                holder.lin_version3.setVisibility(View.GONE);
                holder.item_version2_reply_item_user.setText( data.get(position).getBeFromNickName() + "");
                holder.item_version2_reply_item_touser.setText(  data.get(position).getBeToNickName()+ "");
                holder.item_version2_reply_item_content.setText(  data.get(position).getBeCommentContent()+ "");
            }

        } else if (data.get(position).getDataType() == 4) {
            AnswerResultList mAnswerResultList_ = data.get(position).getmAnswerResultList();
            ArticleResultList mAnswerResultList_article = data.get(position).getmArticleResultList();
            LifeSquareResultList mAnswerResultList_lifesquare = data.get(position).getmLifeSquareResultList();
            if (mAnswerResultList_ != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_.getQuestionTitle() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_.getCommentNum() + "");

            }
            if (mAnswerResultList_article != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_article.getTitle() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_article.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_article.getCommentNum() + "");

            }
            if (mAnswerResultList_lifesquare != null) {
                holder.comment_item_userName.setText(data.get(position).getNickName() + "");
                holder.tv_reply.setText("评论了您:" + data.get(position).getCommentContent());
                setImage(holder.circleimageView_user_head_icon, data.get(position).getIconUrl());
                holder.comment_item_time.setText(dateToTime(data.get(position).getInsertTime()));
                holder.lin_version1.setVisibility(View.GONE);
                holder.lin_version2.setVisibility(View.GONE);
                holder.lin_version3.setVisibility(View.VISIBLE);
                holder.tv_verison3_question_title.setText(mAnswerResultList_lifesquare.getContent() + "");
                holder.tv_version3_givelikecount.setText(mAnswerResultList_lifesquare.getGiveLikeNum() + "");
                holder.tv_version3_commentcount.setText(mAnswerResultList_lifesquare.getCommentNum() + "");

            }
        }
    }


    /**
     * Builds a new formatter per call, since SimpleDateFormat instances are not thread-safe. It
     * uses the device's default locale and time zone; for example, 7 March at 14:05 becomes "03-07
     * 14:05", and the year is dropped.
     */
    public String dateToTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }


    /**
     * Caches the child views of one inflated row so binding does not repeat findViewById; the
     * three LinearLayouts are the alternative detail blocks toggled in onBindViewHolder.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv_qa_question_title;
        public TextView tv_qa_question_popularity;
        public ImageView im_qa_question_pic;
        public TextView tv_data;
        CircleImageView circleimageView_user_head_icon;
        public TextView comment_item_userName, tv_reply;
        public TextView comment_item_time;
        private LinearLayout item_lin;

        LinearLayout lin_version1;
        CircleImageView im_item_version1_icon;
        public TextView tv_version1_reply_item_user;
        public TextView item_version1_reply_item_content;


        LinearLayout lin_version2;
        public TextView item_version2_reply_item_user;
        public TextView item_version2_reply_item_touser;
        public TextView item_version2_reply_item_content;

        LinearLayout lin_version3;
        public TextView tv_verison3_question_title;
        public TextView tv_version3_givelikecount;
        public TextView tv_version3_commentcount;


        public Holder(View itemView) {
            super(itemView);
            // For the shared header or footer view, every field below stays null; onBindViewHolder
            // returns early for these holders.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {

                return;
            }
            // Ids come from item_relativeme_listitem, the layout inflated in onCreateViewHolder.
            tv_data = itemView.findViewById(R.id.tv_data);
            circleimageView_user_head_icon = itemView.findViewById(R.id.circleimageView_user_head_icon);
            comment_item_userName = itemView.findViewById(R.id.comment_item_userName);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            comment_item_time = itemView.findViewById(R.id.comment_item_time);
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



    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        // The listener runs first, then the navigation below runs whether or not a listener is
        // set.
        if (onItemClick != null) {
            // The Integer tag is the adapter position stored in onBindViewHolder, so with a header
            // the first data row reports 1.
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }

        // v is the row's root view, so tv_data is found inside it to recover the bean stored as
        // its tag.
        TextView textView = v.findViewById(R.id.tv_data);
        GetRelatedMeInfoMyBean mGetRelatedMeInfoMyBean = (GetRelatedMeInfoMyBean) textView.getTag();
        if (mGetRelatedMeInfoMyBean.getDataType() == 1) {
            //点赞了回答
            GetAllAnswerBean mGetAllAnswerBean_ = new GetAllAnswerBean();
            // Answer id, question id (compose parent id), counts and title come from the
            // liked-answer sub-object and go to the answer-detail screen.
            mGetAllAnswerBean_.setAnswerId(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());
            mGetAllAnswerBean_.setQuestionId(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            mGetAllAnswerBean_.setGiveLikeNum(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getGiveLikeNum());
            mGetAllAnswerBean_.setCommentNum(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getCommentNum());
            mGetAllAnswerBean_.setQuestionTitle(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getQuestionTitle());
            // Answer count is fixed at zero, and the name and avatar are the current user's, since
            // the liked answer is the user's own.
            mGetAllAnswerBean_.setAnswerNum(0);
            mGetAllAnswerBean_.setNickName(new UserInfo(context).getNickname());
            mGetAllAnswerBean_.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean mGetQuestionInfoBean = new GetQuestionInfoBean();
            mGetQuestionInfoBean.setQuestionId(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            mGetQuestionInfoBean.setAnswerId(mGetRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", mGetAllAnswerBean_);
            intent.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if (mGetRelatedMeInfoMyBean.getDataType() == 2) {
            //点赞了评论
            GetAllAnswerBean mGetAllAnswerBean_ = new GetAllAnswerBean();
            // The compose id of the liked comment serves as the answer id, and its parent as the
            // question id.
            mGetAllAnswerBean_.setAnswerId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
            mGetAllAnswerBean_.setQuestionId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            mGetAllAnswerBean_.setNickName(new UserInfo(context).getNickname());
            mGetAllAnswerBean_.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean mGetQuestionInfoBean = new GetQuestionInfoBean();
            mGetQuestionInfoBean.setQuestionId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            mGetQuestionInfoBean.setAnswerId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", mGetAllAnswerBean_);
            intent.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The answer screen starts first and the comment-detail screen is started right after
            // it, so the comment screen ends up above the answer screen.
            context.startActivity(intent);

            //此处是跳转到评论详情页
            if (mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId() == 0) {
                //被点赞的是父评论
                CommentBean mCommentBean = new CommentBean();
                // A comment parent id of 0 means the liked comment is top-level, so only its own
                // id and the compose id are sent.
                mCommentBean.setId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());
                Intent intent3 = new Intent(context, CommentDetailActivity.class);
                intent3.putExtra("compose_id", mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent3.putExtra("object", mCommentBean);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
            } else {
                //被点赞的是子评论
                CommentBean mCommentBean = new CommentBean();
                // For a child comment, its parent goes in "object" and the liked comment itself
                // goes in "childComment".
                mCommentBean.setId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId());
                CommentBean mChildCommentBean = new CommentBean();
                mChildCommentBean.setId(mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());
                Intent intent3 = new Intent(context, CommentDetailActivity.class);
                intent3.putExtra("object", mCommentBean);
                intent3.putExtra("compose_id", mGetRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent3.putExtra("childComment", mChildCommentBean);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
            }

        } else if (mGetRelatedMeInfoMyBean.getDataType() == 3) {
            //回复了你的回答
            GetAllAnswerBean mGetAllAnswerBean_ = new GetAllAnswerBean();
            // Type 3 takes the answer and question ids from the reply-to-answer sub-object.
            mGetAllAnswerBean_.setAnswerId(mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            mGetAllAnswerBean_.setQuestionId(mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            mGetAllAnswerBean_.setNickName(new UserInfo(context).getNickname());
            mGetAllAnswerBean_.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean mGetQuestionInfoBean = new GetQuestionInfoBean();
            mGetQuestionInfoBean.setQuestionId(mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            mGetQuestionInfoBean.setAnswerId(mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            //跳转到回答详情页
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", mGetAllAnswerBean_);
            intent.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            //跳转到评论详情页
            CommentBean mCommentBean = new CommentBean();
            mCommentBean.setId(mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getCommentId());
            Intent intent3 = new Intent(context, CommentDetailActivity.class);
            intent3.putExtra("object", mCommentBean);
            // Here compose_id is the answer id, while types 2 and 4 pass getComposeId.
            intent3.putExtra("compose_id", mGetRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent3);

        } else if (mGetRelatedMeInfoMyBean.getDataType() == 4) {
            //回复了你的评论
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            GetAllAnswerBean mGetAllAnswerBean_ = new GetAllAnswerBean();
            // Type 4 takes the answer id from the compose id of the reply-to-comment sub-object.
            mGetAllAnswerBean_.setAnswerId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            mGetAllAnswerBean_.setQuestionId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            mGetAllAnswerBean_.setNickName(new UserInfo(context).getNickname());
            mGetAllAnswerBean_.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean mGetQuestionInfoBean = new GetQuestionInfoBean();
            mGetQuestionInfoBean.setQuestionId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            mGetQuestionInfoBean.setAnswerId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            intent.putExtra("object", mGetAllAnswerBean_);
            intent.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // A toCommentId of 0 means the reply was made directly under a top-level comment.
            if (mGetRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId() == 0) {
                //评论的是父评论
                CommentBean mCommentBean = new CommentBean();
                // The top-level comment goes in "object" and the reply itself goes in
                // "childComment"; the question info travels along too.
                mCommentBean.setId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());
                CommentBean mChildCommentBeanReply = new CommentBean();
                Log.d(TAG, "onClick: getRespondMyCommentList" + mGetRelatedMeInfoMyBean.getRespondMyCommentList().toString());
                mChildCommentBeanReply.setId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());
                Intent intent3 = new Intent(context, CommentDetailActivity.class);
                intent3.putExtra("object", mCommentBean);
                intent3.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
                intent3.putExtra("childComment", mChildCommentBeanReply);
                intent3.putExtra("compose_id", mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);

            } else {
                //评论的是子评论
                CommentBean mCommentBean = new CommentBean();
                // This is a reply to a child comment, so three ids are sent: the top-level parent,
                // the child replied to ("childComment") and the reply itself
                // ("childComment_replyme").
                mCommentBean.setId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());
                CommentBean mChildCommentBeanReply = new CommentBean();
                mChildCommentBeanReply.setId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId());
                CommentBean mChildCommentBeanReplyME = new CommentBean();
                mChildCommentBeanReplyME.setId(mGetRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());
                Intent intent3 = new Intent(context, CommentDetailActivity.class);
                intent3.putExtra("object", mCommentBean);
                intent3.putExtra("compose_id", mGetRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
                intent3.putExtra("getQuestionInfoBean", mGetQuestionInfoBean);
                intent3.putExtra("childComment", mChildCommentBeanReply);
                intent3.putExtra("childComment_replyme", mChildCommentBeanReplyME);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
            }
        }

    }

    /**
     * checkPackage opens a store page itself when the package is missing, so this path can both
     * start the store and show the toast.
     */
    public void openTaobao(String packageName, String url) {
        boolean isCheck = checkPackage(packageName);
        if (isCheck) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(
                    url);
            intent.setData(content_url);
            // The component launched is the fixed class name here, not the packageName argument,
            // so the two need to refer to the same app.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context, "未安装淘宝App");
        }
    }

    /**
     * With the package present, a plain VIEW intent for the url is started and the system picks
     * the handler.
     */
    public void openJD(String packageName, String url) {
        boolean isCheck = checkPackage(packageName);
        if (isCheck) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(
                    url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            // Fallback when the app is missing: show a toast, then ask the IWXAPI SDK to open a
            // mini program.
            AfacerToastUtil.showTextToas(context, "未安装京东App，跳转至微信商城", Toast.LENGTH_SHORT);
            String OriginId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
            // createWXAPI builds the SDK client; sendReq hands the request to that app, with
            // userName holding the mini program's original id.
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = OriginId; // 填小程序原始id
            req.path = "";                      //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件，未安装时跳转到应用市场
     *
     * @param packageName：应用包名
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without opening the store.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their
            // data, so such apps count as present.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // On a missing package this opens the app-store page for it as a side effect before
            // returning false.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * The count is the number of beans plus one for each of the header and footer that is set.
     */
    @Override
    public int getItemCount() {
        // Example: 5 beans with both extra views gives 7, with position 0 the header, 1 to 5 the
        // beans and 6 the footer.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return data.size() + 1;
        } else {
            return data.size() + 2;
        }

    }

    /**
     * 发送点赞或取消点赞请求
     */
    void doPosts(final TextView tv_like_bool_, final TextView tv_like, final ImageView rb, String type, String compose_id, String user_id) {
        // execute() below blocks, so this method has to run off the main thread; on the main
        // thread Android rejects the network call, and the catch block turns that into the failure
        // toast.
        try {
            // A new client restricted to HTTP/1.1 is built on each call.
            final OkHttpClient client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            // The like action, content id and user id are sent as form fields to ZanServlet on the
            // configured host.
            FormBody body = new FormBody.Builder().add("type", type).add("compose_id", compose_id).add("user_id", user_id).build();
            final Request request = new Request.Builder().url(AddressUtil.hostAddress_original_version + "/Afacer/ZanServlet")
                    .post(body).addHeader("Content-Type", "application/json").build();
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Requesting Long.MAX_VALUE bytes buffers the whole body; an IOException here is
                // only logged, and parsing goes on with whatever was buffered.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            // UTF-8 is used unless the response's content type names another charset.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading a clone leaves the source buffer's bytes unconsumed; the response is closed
            // only after the text has been copied out.
            String re = buffer.clone().readString(charset);
            response.close();
            final JSONObject rs = new JSONObject(re);
            GetFormParamUtils.getFormBodyParams(body, re, request.url().toString());
            // Success means the JSON "state" field equals "success"; a missing field throws
            // JSONException and lands in the catch block, and any other state changes nothing in
            // the UI.
            final boolean b = rs.get("state").toString().equals("success");

            if (b) {
                //判断上一步骤的按钮状态
                if (type.equals("add")) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(((Activity) context)).load(R.mipmap.like_after).into(rb);
                            tv_like_bool_.setText("checked");
                            // The like count is read back from the TextView and raised by one, for
                            // example "4" becomes "5".
                            int new_like = Integer.valueOf(tv_like.getText().toString()) + 1;
                            tv_like.setText(new_like + "");
                        }
                    });
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(((Activity) context)).load(R.mipmap.like_before).into(rb);
                            tv_like_bool_.setText("unchecked");
                            // The count drops by one but never below zero, so "0" stays "0".
                            int new_like = Integer.valueOf(tv_like.getText().toString());
                            if (new_like > 0) {
                                new_like--;
                                tv_like.setText(new_like + "");
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            //表明获取消息失败了
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, "网络异常，点赞失败");
                }
            }, 100);

        }
    }


    public interface OnItemClick {
        /**
         * Receives the clicked row's view and its adapter position, which includes the header's
         * offset.
         */
        void setOnItemClick(View view, int position);
    }

    public void setImage(ImageView imageView, String url) {
        // Every image gets circleOptions, so avatars in the header line and in the version1 block
        // are cropped the same way.
        Glide.with(context).load(url).apply(circleOptions).into(imageView);
    }

}

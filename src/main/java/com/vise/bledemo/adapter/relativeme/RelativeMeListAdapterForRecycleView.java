/*
 * Binds a list of GetRelatedMeInfoMyBean notification entries into RecyclerView rows, with an
 * optional header view and footer view wrapped around the data, and turns row taps into
 * detail-screen launches. getItemCount and getItemViewType reserve position 0 for the header and
 * the last position for the footer, and onBindViewHolder shifts positions down by one when a
 * header exists so they index into data. Each normal row stores its bean on tv_data and its data
 * index on the row view, and onClick reads both tags back to choose screens by getDataType. Helper
 * methods open external apps, send a like/unlike form post, and load rounded avatars with Glide.
 */
package com.vise.bledemo.adapter.relativeme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
 * The adapter is its own click listener, attached only to rows inflated in onCreateViewHolder, so
 * header and footer views never reach onClick through it.
 */
public class RelativeMeListAdapterForRecycleView extends RecyclerView.Adapter<RelativeMeListAdapterForRecycleView.Holder> implements View.OnClickListener{
    /**
     * Read by getItemCount and indexed by onBindViewHolder without a null check, so it must be a
     * non-null list before the RecyclerView asks for a count.
     */
    private List<GetRelatedMeInfoMyBean> data;

    /**
     * TYPE_NORMAL is returned for every position when neither header nor footer is set; otherwise
     * position 0 and the last position report TYPE_HEADER and TYPE_FOOTER.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    String visible_mark;
    String[] visible_mark_array;

    /**
     * Instance initializers run in textual order, so these error(null) options are built first and
     * then replaced by the block below; setImage therefore loads with a 100-pixel corner radius.
     */
    RequestOptions roundedOptions = new RequestOptions().error((Drawable)null);
    RequestOptions roundedOptions2 = new RequestOptions().error((Drawable)null);
    {
        roundedOptions =  RequestOptions.bitmapTransform(new RoundedCorners(100));
        roundedOptions2 =  RequestOptions.bitmapTransform(new RoundedCorners(30));
    }
    String compose_id = "";


    public RelativeMeListAdapterForRecycleView(Context context,List<GetRelatedMeInfoMyBean> data ) {
        this.data = data;
        this.context = context;
    }
    //header的布局
    public View getHeaderView() {
        return mHeaderView;
    }
    /**
     * Announces an insertion at position 0, matching the one extra position getItemCount adds when
     * a header exists.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    //item的footer布局
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount counts the footer, so this announces the insertion at the last position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Example with 3 data items plus header and footer: getItemCount is 5, position 0 is
     * TYPE_HEADER, 4 is TYPE_FOOTER, and 1 to 3 are TYPE_NORMAL. With only a footer set, position
     * 0 still reports TYPE_HEADER, and onCreateViewHolder then inflates a normal row because
     * mHeaderView is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;

    }

    /**
     * Only swaps the list reference; no notify call is made here, so the caller has to trigger a
     * refresh for the new rows to appear.
     */
    public void setmList(List<GetRelatedMeInfoMyBean> data){
        this.data =data;
    }


    /**
     * For the shared header or footer view the constructor returns before any lookup, leaving
     * every field null; onBindViewHolder returns early for those holders, so the nulls are not
     * read there.
     */
    public class Holder extends RecyclerView.ViewHolder{
        public TextView tv_qa_question_title;
        public TextView tv_qa_question_popularity;
        public TextView tv_data;
        public ImageView im_qa_question_pic;
        private LinearLayout item_lin;
        public TextView comment_item_userName,tv_reply,comment_item_time;
        CircleImageView circleimageView_user_head_icon;

        LinearLayout lin_version1;//第一版本，评论/回答
        CircleImageView im_item_version1_icon;
        public TextView tv_version1_reply_item_user;//回复  用户
        public TextView item_version1_reply_item_content;//回复的内容

        LinearLayout lin_version2;//第二版本，回复
        public TextView item_version2_reply_item_user;//回复  用户
        public TextView item_version2_reply_item_touser;//@的用户
        public TextView item_version2_reply_item_content;//回复的内容

        LinearLayout lin_version3;//版本3，问题的点赞/点评
        public TextView tv_verison3_question_title;
        public TextView tv_version3_givelikecount;
        public TextView tv_version3_commentcount;

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            // tv_data is looked up so onBindViewHolder can tag it with the row's bean, which
            // onClick later reads back.
            tv_data = (TextView) itemView.findViewById(R.id.tv_data);

            circleimageView_user_head_icon = (CircleImageView) itemView.findViewById(R.id.circleimageView_user_head_icon);
            comment_item_userName = (TextView) itemView.findViewById(R.id.comment_item_userName);
            tv_reply =(TextView) itemView.findViewById(R.id.tv_reply);
            comment_item_time = (TextView) itemView.findViewById(R.id.comment_item_time);
            item_lin = (LinearLayout) itemView.findViewById(R.id.item_lin);


            // All three sections are looked up once per row; onBindViewHolder shows one section
            // per data type by toggling visibility, which has to be reset on every bind because
            // recycled views keep whatever visibility their last row set.
            lin_version1 =(LinearLayout)itemView.findViewById(R.id.lin_version1);
            im_item_version1_icon =(CircleImageView)itemView.findViewById(R.id.im_item_version1_icon);
            tv_version1_reply_item_user =(TextView)itemView.findViewById(R.id.tv_version1_reply_item_user);
            item_version1_reply_item_content =(TextView) itemView.findViewById(R.id.item_version1_reply_item_content);

            lin_version2 =(LinearLayout)itemView.findViewById(R.id.lin_version2);
            item_version2_reply_item_user =(TextView)itemView.findViewById(R.id.item_version2_reply_item_user);
            item_version2_reply_item_touser =(TextView)itemView.findViewById(R.id.item_version2_reply_item_touser);
            item_version2_reply_item_content =(TextView)itemView.findViewById(R.id.item_version2_reply_item_content);

            lin_version3 =(LinearLayout)itemView.findViewById(R.id.lin_version3);
            tv_verison3_question_title =(TextView)itemView.findViewById(R.id.tv_verison3_question_title);
            tv_version3_givelikecount =(TextView)itemView.findViewById(R.id.tv_version3_givelikecount);
            tv_version3_commentcount =(TextView)itemView.findViewById(R.id.tv_version3_commentcount);
        }

    }
    @Override
    public RelativeMeListAdapterForRecycleView.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The header and footer holders are built only when those views are set; otherwise control
        // falls through to inflating a normal row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        Log.d(TAG, "onCreateViewHolder:onCreateViewHolder ");
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params from XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_relativeme_listitem, parent, false);
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RelativeMeListAdapterForRecycleView.Holder holder,  int position) {
        Log.d(TAG, "onBindViewHolder:pos "+position);
        // Header and footer rows carry no bean and have no child views looked up, so binding stops
        // here for them.
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        // Converts the adapter position to a data index: with a header set, adapter position 1
        // becomes data index 0.
        if (mHeaderView != null) {
            position--;
        }

        // The bean on tv_data and the data index on itemView are what onClick relies on to decide
        // where a tap goes.
        holder.tv_data.setTag(data.get(position));
        holder.itemView.setTag(position);
        // Type 1, a like on the user's answer: shows the liker with section 3, which carries the
        // question title and the like and comment counts.
        if(data.get(position).getDataType() ==1){
            holder.comment_item_userName.setText("" + data.get(position).getGiveLikeMyAnswerList().getNickName());
            holder.tv_reply.setText("点赞了您的回答");
            setImage(holder.circleimageView_user_head_icon, data.get(position).getGiveLikeMyAnswerList().getIconUrl());
            holder.comment_item_time.setText(dateToTime(data.get(position).getGiveLikeMyAnswerList().getInsertTime()));
            holder.lin_version1.setVisibility(View.GONE);
            holder.lin_version2.setVisibility(View.GONE);
            holder.lin_version3.setVisibility(View.VISIBLE);
            holder.tv_verison3_question_title.setText(""+data.get(position).getGiveLikeMyAnswerList().getQuestionTitle());
            holder.tv_version3_givelikecount.setText(""+ data.get(position).getGiveLikeMyAnswerList().getGiveLikeNum());
            holder.tv_version3_commentcount.setText(""+ data.get(position).getGiveLikeMyAnswerList().getCommentNum());

        }else if(data.get(position).getDataType()==2){
            holder.comment_item_userName.setText("" + data.get(position).getGiveLikeMyCommentList().getNickName());
            holder.tv_reply.setText("点赞了您的评论");
            setImage(holder.circleimageView_user_head_icon, data.get(position).getGiveLikeMyCommentList().getIconUrl());
            holder.comment_item_time.setText(dateToTime(data.get(position).getGiveLikeMyCommentList().getInsertTime()));
            holder.lin_version1.setVisibility(View.VISIBLE);
            holder.lin_version2.setVisibility(View.GONE);
            holder.lin_version3.setVisibility(View.GONE);
            holder.tv_version1_reply_item_user.setText(new UserInfo(context).getNickname());
            holder.item_version1_reply_item_content.setText( data.get(position).getGiveLikeMyCommentList().getContent());
            setImage(holder.im_item_version1_icon, new UserInfo(context).getIcon_url());

        }else if(data.get(position).getDataType()==3){
            holder.comment_item_userName.setText("" + data.get(position).getRespondMyAnswerList().getNickName());
            holder.tv_reply.setText("评论了您:"+data.get(position).getRespondMyAnswerList().getContent());
            setImage(holder.circleimageView_user_head_icon, data.get(position).getRespondMyAnswerList().getIconUrl());
            holder.comment_item_time.setText(dateToTime(data.get(position).getRespondMyAnswerList().getInsertTime()));
            holder.lin_version1.setVisibility(View.GONE);
            holder.lin_version2.setVisibility(View.GONE);
            holder.lin_version3.setVisibility(View.VISIBLE);
            holder.tv_verison3_question_title.setText(""+data.get(position).getRespondMyAnswerList().getQuestionTitle());
            holder.tv_version3_givelikecount.setText(""+ data.get(position).getRespondMyAnswerList().getGiveLikeNum());
            holder.tv_version3_commentcount.setText(""+ data.get(position).getRespondMyAnswerList().getCommentNum());
        }
        else if(data.get(position).getDataType()==4){
            holder.comment_item_userName.setText("" + data.get(position).getRespondMyCommentList().getNickName());
            holder.tv_reply.setText("回复了您:"+data.get(position).getRespondMyCommentList().getContent());
            setImage(holder.circleimageView_user_head_icon, data.get(position).getRespondMyCommentList().getIconUrl());
            holder.comment_item_time.setText(dateToTime(data.get(position).getRespondMyCommentList().getInsertTime()));
            holder.lin_version1.setVisibility(View.GONE);
            holder.lin_version2.setVisibility(View.VISIBLE);
            holder.lin_version3.setVisibility(View.GONE);
            holder.item_version2_reply_item_user.setText(""+data.get(position).getRespondMyCommentList().getBeFromNickName());
            holder.item_version2_reply_item_touser.setText(""+data.get(position).getRespondMyCommentList().getBeToNickName());
            holder.item_version2_reply_item_content.setText(""+data.get(position).getRespondMyCommentList().getBeCommentContent());

        }
    }
    /**
     * Formats as zero-padded month-day then 24-hour time, using the device's default time zone;
     * nine minutes past nine in the evening shows as 21:09 after the MM-dd part.
     */
    public  String dateToTime(final Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        final String formatDate = sdf.format(d);
        return formatDate;
    }

    /**
     * Optional callback; when set, onClick gives it the tapped row view and the data index stored
     * in the row's tag.
     */
    private OnItemClick onItemClick;
    public interface OnItemClick {
        void setOnItemClick(View view, int data);
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Runs the optional callback first, then always launches screens based on the bean's dataType,
     * so a registered callback does not replace the built-in navigation.
     */
    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // The Integer tag exists only on normal rows, which are the only views given this
            // listener.
            onItemClick.setOnItemClick(v, (Integer) v.getTag());

        }
        TextView tv =(TextView) v.findViewById(R.id.tv_data);
        GetRelatedMeInfoMyBean getRelatedMeInfoMyBean =(GetRelatedMeInfoMyBean) tv.getTag();
        // Type 1 opens the answer detail screen with the answer id and composeParentId as the
        // question id, filled both in the answer bean and in the question info bean.
        if (getRelatedMeInfoMyBean.getDataType()==1){
            GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
            getAllAnswerBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());
            getAllAnswerBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            getAllAnswerBean.setGiveLikeNum(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getGiveLikeNum());
            getAllAnswerBean.setCommentNum(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getCommentNum());
            getAllAnswerBean.setQuestionTitle(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getQuestionTitle());
            getAllAnswerBean.setAnswerNum(0);
            getAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
            getAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());

            GetQuestionInfoBean getQuestionInfoBean =new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyAnswerList().getAnswerId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", getAllAnswerBean);
            intent.putExtra("getQuestionInfoBean",getQuestionInfoBean);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(getRelatedMeInfoMyBean.getDataType()==2){
            GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
            getAllAnswerBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
            getAllAnswerBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            getAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
            getAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean getQuestionInfoBean =new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", getAllAnswerBean);
            intent.putExtra("getQuestionInfoBean",getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // A commentParentId of 0 marks the liked comment as top level, so it is sent alone as
            // "object".
            if(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId()==0){
                CommentBean commentBean =new CommentBean();
                commentBean.setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());
                Intent intent2 =new Intent(context,CommentDetailActivity.class);
                intent2.putExtra("compose_id",getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent2.putExtra("object",commentBean);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }else {
                CommentBean mcommentBean =new CommentBean();
                mcommentBean.setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentParentId());

                CommentBean childCommentBean = new CommentBean();
                childCommentBean.setId(getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getCommentId());

                Intent intent2 =new Intent(context,CommentDetailActivity.class);
                intent2.putExtra("object",mcommentBean);
                intent2.putExtra("compose_id",getRelatedMeInfoMyBean.getGiveLikeMyCommentList().getComposeId());
                intent2.putExtra("childComment", childCommentBean);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }

        }else if(getRelatedMeInfoMyBean.getDataType()==3){
            GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
            getAllAnswerBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            getAllAnswerBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            getAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
            getAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean getQuestionInfoBean =new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            intent.putExtra("object", getAllAnswerBean);
            intent.putExtra("getQuestionInfoBean",getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            CommentBean commentBean =new CommentBean();
            commentBean.setId(getRelatedMeInfoMyBean.getRespondMyAnswerList().getCommentId());
            Intent intent2 = new Intent(context, CommentDetailActivity.class);
            intent2.putExtra("object",commentBean);
            intent2.putExtra("compose_id",getRelatedMeInfoMyBean.getRespondMyAnswerList().getAnswerId());
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);

        }
        else if(getRelatedMeInfoMyBean.getDataType()==4){
            Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
            GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
            getAllAnswerBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            getAllAnswerBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            getAllAnswerBean.setNickName(new UserInfo(context).getUser_id());
            getAllAnswerBean.setIconUrl(new UserInfo(context).getIcon_url());
            GetQuestionInfoBean getQuestionInfoBean =new GetQuestionInfoBean();
            getQuestionInfoBean.setQuestionId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeParentId());
            getQuestionInfoBean.setAnswerId(getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
            intent.putExtra("object", getAllAnswerBean);
            intent.putExtra("getQuestionInfoBean",getQuestionInfoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // A toCommentId of 0 means the reply went straight to the parent thread: the parent is
            // "object" and the reply is "childComment".
            if(getRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId()==0){
                CommentBean commentBean =new CommentBean();
                commentBean.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());
                CommentBean mcommentBean =new CommentBean();
                Log.d(TAG, "onClick: getRespondMyCommentList"+getRelatedMeInfoMyBean.getRespondMyCommentList().toString());
                mcommentBean.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());

                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("object",commentBean);
                intent2.putExtra("getQuestionInfoBean",getQuestionInfoBean);
                intent2.putExtra("childComment", mcommentBean);
                intent2.putExtra("compose_id", getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }else {
                CommentBean mcommentBean =new CommentBean();
                mcommentBean.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentParentId());

                CommentBean childCommentBean = new CommentBean();   //child的父评论
                childCommentBean.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getToCommentId());
                CommentBean mchildCommentBean = new CommentBean();  //回复我的评论
                mchildCommentBean.setId(getRelatedMeInfoMyBean.getRespondMyCommentList().getCommentId());

                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                intent2.putExtra("object",mcommentBean);
                intent2.putExtra("compose_id", getRelatedMeInfoMyBean.getRespondMyCommentList().getComposeId());
                intent2.putExtra("getQuestionInfoBean",getQuestionInfoBean);
                intent2.putExtra("childComment", childCommentBean);
                intent2.putExtra("childComment_replyme", mchildCommentBean);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }

    /**
         * 跳转淘宝，
         * */
    public void openTaobao(String packageName,String url){

        // The target component is fixed in code, so packageName only gates the install check. When
        // the package is missing, checkPackage has already opened the store page before the toast;
        // a null or empty name skips straight to the toast.
        if(checkPackage(packageName)){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");

            context.startActivity(intent);
        }else{
            ToastUtil.show(context,"未安装淘宝App");
        }
    }

    /**
     * An installed package gets an implicit VIEW intent for url, which the system resolves.
     * Otherwise the store page opened by checkPackage is followed by a toast and a release-type
     * mini-program launch sent through IWXAPI.
     */
    public void openJD(String packageName,String url){

        if(checkPackage(packageName)){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }else{
            AfacerToastUtil.showTextToas(context,"未安装京东App，跳转至微信商城",Toast.LENGTH_SHORT);

            String wx_id = "YOUR_WECHAT_APP_ID"; // 填应用AppId
            IWXAPI api = WXAPIFactory.createWXAPI(context, wx_id);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始Id
            req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    /**
     * 校验包名，未安装时跳转应用市场
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data, and a NameNotFoundException here means the package is unknown.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Example: 4 data items with only a header gives 5; with both header and footer it gives 6.
     */
    @Override
    public int getItemCount() {
        // A header or footer each adds one position around the data items.
        if (mHeaderView == null && mFooterView == null) {  //不存在Header和Footer
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {  //存在Footer
            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {  //存在Header
            return data.size() + 1;
        } else {    //同时存在
            return data.size() + 2;
        }
    }

    /**
     * Sends a like ("add") or unlike request for compose_id as user_id, then updates the icon, the
     * state text and the counter. execute() blocks, so this must run off the main thread; UI
     * updates are sent back through runOnUiThread, which requires context to be an Activity.
     */
    void doPosts (final TextView textView ,final TextView num, final ImageView imageView, String type, String compose_id, String user_id){
        try {
            String url = AddressUtil.hostAddress_original_version+"/Afacer/ZanServlet";
            // Restricts the client to HTTP/1.1 for this call.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            //对于postform
            //构建一个FormBody.Builder
            FormBody.Builder builder = new FormBody.Builder()
                    //添加的内容
                    .add("type", type)
                    .add("compose_id", compose_id)
                    .add("user_id", user_id);

            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = mOkHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Asks for the whole body so source.buffer() holds all of it before decoding.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType mediaType2 = responseBody.contentType();
            // The charset comes from the Content-Type header when present, for example a header
            // naming GBK decodes as GBK; a missing header or parameter keeps UTF-8.
            Charset charset = UTF8;
            if (mediaType2 != null) {
                try {
                    charset = mediaType2.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the original buffer untouched; the response is closed
            // only after the text is copied out.
            String rel = buffer.clone().readString(charset);
            response.close();
            JSONObject jsonObject = new JSONObject(rel);
            GetFormParamUtils.getFormBodyParams(builder.build(),rel,request.url().toString());
            // Only a "state" of "success" changes the UI; any other value does nothing, and a
            // missing "state" throws into the catch below.
            if(jsonObject.get("state").toString().equals("success")){
                //成功记录结果，更改button,跟新记录，
                if(type.equals("add")){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag","checked");
                            Glide.with(((Activity)context)).load(R.mipmap.like_after).into(imageView);
                            textView.setText("checked");
                            // The displayed count is parsed and incremented, so "12" becomes "13".
                            int count =Integer.valueOf(num.getText().toString());
                            count= count+1;
                            num.setText(""+count);
                        }
                    });

                } else{
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag","unchecked");
                            Glide.with(((Activity)context)).load(R.mipmap.like_before).into(imageView);
                            textView.setText("unchecked");
                            int count =Integer.valueOf(num.getText().toString());
                            // Unliking never drops below zero: "0" stays "0", while "5" becomes
                            // "4".
                            if(count>0){
                                count = count-1;
                                num.setText(""+count);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ktag","网络异常，点赞失败"+" exception:"+e.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    ToastUtil.show(context,"网络异常，点赞失败");
                }
            },100);
        }
    }
    /**
     * Loads url into imageView through Glide with the 100-pixel rounded-corner transform set up in
     * the initializer block.
     */
    public void setImage(ImageView imageView,String url){
        Glide.with(context).load(url)
                .apply(roundedOptions)
                .into(imageView);
    }
}

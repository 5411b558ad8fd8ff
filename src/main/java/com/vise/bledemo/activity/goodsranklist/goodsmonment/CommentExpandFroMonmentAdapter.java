/*
 * Feeds an ExpandableListView with comments as groups and each comment's reply list as children.
 * Each comment row shows avatar, name, date, like state and count, star rating and up to nine
 * pictures; each reply row shows the replier and the addressee. The adapter keeps the caller's own
 * list object, so the add and delete methods change that list in place, call notifyDataSetChanged,
 * and getCommentBeanList returns the same list. Tapping the like checkbox waits 100 ms;
 * tryDoGiveLike then makes the box unclickable and posts an add or cancel request with type 3, and
 * the callback updates the captured comment and re-enables the box. Because rows are recycled, the
 * checkbox tag records which comment a row shows, and late like and image results check it before
 * writing into the row.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.util.TransactionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.imagedemo.ImagePagerActivity;
import com.ldoublem.thumbUplib.ThumbUpView;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.DemoActivity;
import com.vise.bledemo.database.goodsComment.CommentResult;
import com.vise.bledemo.database.goodsComment.GoodsSingleMonment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PutScoreUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论的适配器。
 */

public class CommentExpandFroMonmentAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    private Context  context;
    /**
     * The list passed in by the caller, not a copy, so changes made here and by the caller are
     * seen by both; each comment's replies live inside it as getCommentResult.
     */
    private List<GoodsSingleMonment> commentBeanList;
    private List<CommentResult>  replyBeanList;
    private int pageIndex=1;
    SimpleDateFormat sdf2=new  SimpleDateFormat("yyyy-MM-dd");
    /**
     * Leaves composer_id at 0 and composeType at 2, the field defaults.
     */
    public CommentExpandFroMonmentAdapter(Context context,List<GoodsSingleMonment> commentBeanList){
        this.context=context;
        this.commentBeanList=commentBeanList;
    }
    public CommentExpandFroMonmentAdapter(Context context,List<GoodsSingleMonment> commentBeanList,int composer_id,int composeType){
        this.context=context;
        this.commentBeanList=commentBeanList;
        this.composer_id=composer_id;
        this.composeType=composeType;
    }
    public List<GoodsSingleMonment> getCommentBeanList(){
        return commentBeanList;
    }
    int composer_id=0;
    int composeType=2;
    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment with no reply list counts as having no children, so getChildView is never
        // asked for its replies.
        List<CommentResult> commentResult = commentBeanList.get(groupPosition).getCommentResult();
        if (commentResult==null){
            return 0;
        }else {
            return commentBeanList.get(groupPosition).getCommentResult().size() >0 ?commentBeanList.get(groupPosition).getCommentResult().size():0;
        }
    }
    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getCommentResult().get(childPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        // Ids follow the comment object, so inserting at the front or deleting keeps each group's
        // expanded state on its own comment.
        return System.identityHashCode(commentBeanList.get(groupPosition));
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are built from positions alone, unlike group ids, so after a reply is removed
        // the ids of the replies after it shift.
        return getCombinedChildId(groupPosition,childPosition);
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Binds one comment row, reusing the holder stored in the view's tag when the list recycles a
     * row. Every visible part is set or hidden on each call so nothing from the previously bound
     * comment remains. The like checkbox gets its tag, checked state, colour and click handler
     * here, and the picture area is chosen by how many non-empty picture URLs the comment has.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final GroupHolder holder;
        // A new row is inflated only when the list has no recycled view; the holder looks up the
        // child views once and is stored in the tag for later binds.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.comment_item_layout_argee_good_monment, viewGroup,false);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
         final GoodsSingleMonment mCommentBean=commentBeanList.get(groupPosition);
         final CheckBox cb_like=holder.iv_like;
        // The tag holds the bound comment. The like requests log it and compare it to see whether
        // the row still shows that comment.
        cb_like.setTag(mCommentBean);
        // Rows whose comment is missing or carries id -1 are hidden with GONE rather than removed
        // from the list.
        if (mCommentBean==null||mCommentBean==null||mCommentBean.equals("")){
            view.setVisibility(View.GONE);
        }else if (mCommentBean.getId()==-1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        // The avatar is fetched without disk caching; a failed load shows the head_120 placeholder
        // instead, cropped to fill the circle.
        Glide.with(context)
                .load(commentBeanList.get(groupPosition).getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_120)
                .centerCrop()
                .into(holder.logo);
        holder.tv_name.setText(commentBeanList.get(groupPosition).getNickName());
        holder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        MyLog.d("ktag","(commentBeanList.get(groupPosition).getTimestamp():"+mCommentBean.getCommentTime());
        // The comment time is turned into a string and parsed as epoch milliseconds, shown as
        // yyyy-MM-dd because no format is passed.
        holder.tv_time.setText(timeStamp2Date(""+mCommentBean.getCommentTime(),null));

        //设置点赞状态。
         if(mCommentBean.getMyLikes()==0){
            cb_like.setChecked(false);
            cb_like.setTextColor(Color.parseColor("#aaaaaa"));//设置未点赞的状态。
        }else {
             cb_like.setChecked(true);
             cb_like.setTextColor(Color.parseColor("#5B7CFF"));//设置已点赞的状态。
        }
        final ThumbUpView mThumbUpView = holder.mThumbUpView;
        // When the thumb view reports like as true the cancel request (type 1) is sent, otherwise
        // the add request; both results are only reflected on the thumb view.
        mThumbUpView.setOnThumbUp(new ThumbUpView.OnThumbUp() {

            @Override
            public void like(boolean like) {
                if(like){
                    doCancelGiveLike_(mCommentBean.getId(),mThumbUpView,null);
                }else{
                    doAaddGiveLike_(mCommentBean.getId(),mThumbUpView,null);
                }
            }
        });
         // The like count goes into both the checkbox text and the counter.
         holder.iv_like.setText(""+mCommentBean.getLikes());
        holder.tv_like_count.setText(""+mCommentBean.getLikes());
        if(mCommentBean.getCommentNum() == 0){
            holder.tv_read_more_child_comment.setVisibility(View.GONE);
        }else {
            holder.tv_read_more_child_comment.setVisibility(View.GONE);
            holder.tv_read_more_child_comment.setText("查看全部"+mCommentBean.getCommentNum()+"条回复 >");
        }
        holder.tv_user_skin_type.setText(""+mCommentBean.getUserSkinType());
        //设置用户评分。
        try {
            // A grade of null, empty or the literal text "null" hides all five stars; any other
            // value is turned into a float and PutScoreUtil sets the five star images from it.
            if(mCommentBean.getCommentGrade()==null
                || mCommentBean.getCommentGrade().equals("")
                    || mCommentBean.getCommentGrade().equals("null")){
                holder.iv_start_1_good_star3.setVisibility(View.GONE);
                holder.iv_start_2_good_star3.setVisibility(View.GONE);
                holder.iv_start_3_good_star3.setVisibility(View.GONE);
                holder.iv_start_4_good_star3.setVisibility(View.GONE);
                holder.iv_start_5_good_star3.setVisibility(View.GONE);
            }else{
                holder.iv_start_1_good_star3.setVisibility(View.VISIBLE);
                holder.iv_start_2_good_star3.setVisibility(View.VISIBLE);
                holder.iv_start_3_good_star3.setVisibility(View.VISIBLE);
                holder.iv_start_4_good_star3.setVisibility(View.VISIBLE);
                holder.iv_start_5_good_star3.setVisibility(View.VISIBLE);

                float v= TransactionUtil.floatTrans(mCommentBean.getCommentGrade());

                new PutScoreUtil().setScore(context,
                        v,
                        holder.iv_start_1_good_star3,
                        holder.iv_start_2_good_star3,
                        holder.iv_start_3_good_star3,
                        holder.iv_start_4_good_star3,
                        holder.iv_start_5_good_star3);
            }
        }catch (Exception e){
            // If reading or converting the grade throws, the stars are hidden as if there were no
            // grade.
            holder.iv_start_1_good_star3.setVisibility(View.GONE);
            holder.iv_start_2_good_star3.setVisibility(View.GONE);
            holder.iv_start_3_good_star3.setVisibility(View.GONE);
            holder.iv_start_4_good_star3.setVisibility(View.GONE);
            holder.iv_start_5_good_star3.setVisibility(View.GONE);
        }
        // The click handler is replaced on each bind so it always refers to the comment and group
        // position of this bind.
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled itself, so after the
                // 100 ms delay tryDoGiveLike reads the new state: checked means add a like,
                // unchecked means remove it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        tryDoGiveLike(mCommentBean.getId(), cb_like, null,groupPosition);
                    }

                }, 100);

            }
        });
        // pictureNum only decides whether to look at pictures at all; the URLs actually used are
        // the non-empty ones among picture 1 to 9, kept in that order. For example, with slots 1,
        // 2 and 5 filled the list holds three URLs and the 3-picture layout is used.
        if (mCommentBean.getPictureNum()>0){
            ArrayList<String> pic = new ArrayList<>();
            if (isEquals(mCommentBean.getPicture_1())) {
                pic.add(mCommentBean.getPicture_1());
            }
            if (isEquals(mCommentBean.getPicture_2())) {
                pic.add(mCommentBean.getPicture_2());
            }
            if (isEquals(mCommentBean.getPicture_3())) {
                pic.add(mCommentBean.getPicture_3());
            }
            if (isEquals(mCommentBean.getPicture_4())) {
                pic.add(mCommentBean.getPicture_4());
            }
            if (isEquals(mCommentBean.getPicture_5())) {
                pic.add(mCommentBean.getPicture_5());
            }
            if (isEquals(mCommentBean.getPicture_6())) {
                pic.add(mCommentBean.getPicture_6());
            }
            if (isEquals(mCommentBean.getPicture_7())) {
                pic.add(mCommentBean.getPicture_7());
            }
            if (isEquals(mCommentBean.getPicture_8())) {
                pic.add(mCommentBean.getPicture_8());
            }
            if (isEquals(mCommentBean.getPicture_9())) {
                pic.add(mCommentBean.getPicture_9());
            }
            // The collected URLs are also stored on the comment itself.
            commentBeanList.get(groupPosition).setPicList(pic);
            int size = pic.size();
            if (size != 0) {
                switch (size) {
                    //1张：单图，按宽高选择横图或竖图
                    case 1:
                        // Both single-picture views are hidden first; the one that fits the
                        // picture's shape is made visible only when the bitmap is available.
                        holder.llPic1.setVisibility(View.VISIBLE);
                        holder.llPic.setVisibility(View.GONE);
                        holder.flPic2.setVisibility(View.GONE);
                        holder.nivPic112.setVisibility(View.GONE);
                        holder.nivPic111.setVisibility(View.GONE);
                        // The cache key is the comment id as a string, not the picture URL, so
                        // each comment keeps at most one single-picture bitmap.
                        Bitmap singlePic = getSinglePic(mCommentBean.getId() + "");
                        if (singlePic == null) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.nivPic111.getLayoutParams();
                            GroupHolder finalHolder = holder;
                            RequestOptions options = new RequestOptions()
                                    .placeholder(GlideUtils.placeholderImage)
                                    .error(GlideUtils.errorImage);
                            // The single picture is loaded as a raw bitmap instead of into a view
                            // so its width and height can pick the portrait or landscape view.
                            Glide.with(context).asBitmap().load(pic.get(0)).apply(options).into(new SimpleTarget<Bitmap>() {                               //从网络获取图片
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    // The load may finish after the row has been recycled for
                                    // another comment; the bitmap is then dropped, neither shown
                                    // nor cached.
                                    if (finalHolder.iv_like.getTag() != mCommentBean) return;
                                    // Only a picture taller than it is wide counts as portrait.
                                    // For example, 600x800 goes into nivPic112 with widthBig
                                    // false, while 800x600 or a square 500x500 goes into nivPic111
                                    // with widthBig true.
                                    if (bitmap.getWidth() < bitmap.getHeight()) {
                                        mCommentBean.setWidthBig(false);
                                        finalHolder.nivPic112.setVisibility(View.VISIBLE);
                                        finalHolder.nivPic112.setImageBitmap(bitmap);
                                    } else {
                                        mCommentBean.setWidthBig(true);
                                        finalHolder.nivPic111.setVisibility(View.VISIBLE);
                                        finalHolder.nivPic111.setImageBitmap(bitmap);
                                    }
                                    // Caching the bitmap together with the widthBig flag on the
                                    // comment lets later binds skip the network and the size test.
                                    setSinglePic(mCommentBean.getId() + "", bitmap);
                                }
                            });

                        } else {
                            // On a cache hit the view is chosen by the widthBig flag recorded when
                            // the bitmap was first loaded.
                            if (mCommentBean.isWidthBig()) {
                                holder.nivPic111.setVisibility(View.VISIBLE);
                                holder.nivPic111.setImageBitmap(singlePic);
                            } else {
                                holder.nivPic112.setVisibility(View.VISIBLE);
                                holder.nivPic112.setImageBitmap(singlePic);
                            }
                        }
                        // Both single-picture views open the viewer at index 0, since only one
                        // picture exists in this layout.
                        toChick(holder.nivPic111, pic, 0);
                        toChick(holder.nivPic112, pic, 0);
                        break;

                     //2张：横两列
                    case 2:
                        // Two pictures use the side-by-side row, each opening the viewer at its
                        // own index.
                        holder.llPic.setVisibility(View.VISIBLE);
                        holder.llPic1.setVisibility(View.GONE);
                        holder.flPic2.setVisibility(View.GONE);
                        holder.nivPic1.setVisibility(View.VISIBLE);
                        holder.nivPic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(context, pic.get(0), holder.nivPic1);
                        GlideUtils.loadImage(context, pic.get(1), holder.nivPic2);
                        toChick(holder.nivPic1, pic, 0);
                        toChick(holder.nivPic2, pic, 1);
                        break;
                    //3张及以上：显示前3幅图和总数
                    case 3:
                        // Three or more pictures show the first three thumbnails, and the count
                        // text gives the total. For example, with 7 URLs pictures 0 to 2 are
                        // shown, the text reads 7, and tapping the third opens the viewer at index
                        // 2 with all 7 URLs.
                        holder.llPic1.setVisibility(View.GONE);
                        holder.llPic.setVisibility(View.GONE);
                        holder.flPic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getContext(), pic.get(0), holder.nivPic11);
                        GlideUtils.loadImage(getContext(), pic.get(1), holder.nivPic22);
                        GlideUtils.loadImage(getContext(), pic.get(2), holder.nivPic33);

                        holder.tv_pic_num.setText(pic.size()+"");
                        toChick(holder.nivPic11, pic, 0);
                        toChick(holder.nivPic22, pic, 1);
                        toChick(holder.nivPic33, pic, 2);
                        break;
                    // Four to nine pictures share the three-thumbnail layout; larger counts cannot
                    // occur because at most nine slots are read.
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        holder.llPic1.setVisibility(View.GONE);
                        holder.llPic.setVisibility(View.GONE);
                        holder.flPic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getContext(), pic.get(0), holder.nivPic11);
                        GlideUtils.loadImage(getContext(), pic.get(1), holder.nivPic22);
                        GlideUtils.loadImage(getContext(), pic.get(2), holder.nivPic33);

                        holder.tv_pic_num.setText(pic.size()+"");
                        toChick(holder.nivPic11, pic, 0);
                        toChick(holder.nivPic22, pic, 1);
                        toChick(holder.nivPic33, pic, 2);
                        break;

                }
            }else {
                // pictureNum was positive but every picture slot was empty, so the whole picture
                // area is hidden.
                holder.llPic1.setVisibility(View.GONE);
                holder.llPic.setVisibility(View.GONE);
                holder.flPic2.setVisibility(View.GONE);
            }
        }else{
            // No pictures: all three picture containers are hidden so a recycled row shows none
            // from its previous comment.
            holder.llPic1.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.flPic2.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * True only for a string that is neither null nor empty.
     */
    private boolean isEquals(String str) {
        return str != null && !str.equals("");
    }
    /**
     * Clickability doubles as an in-flight flag: the box is made unclickable before a request is
     * sent, and the success branches and error callbacks of doAaddGiveLike and doCancelGiveLike
     * set it clickable again. Meanwhile a second tap leaves without sending anything.
     */
    private void tryDoGiveLike(final int id, final CheckBox checkBox,TextView status, int gounp) {
        if (!checkBox.isClickable()) {
            return;
        }
        checkBox.setClickable(false);
        if(checkBox.isChecked()){
            //点赞。
            doAaddGiveLike(id, checkBox,null,gounp);
        }else{
            //取消点赞。
            doCancelGiveLike(id, checkBox,null,gounp);
        }
    }
    /**
     * 将时间戳转换为时间
     * 1510552047000
     */
    public static String  timeStamp2Date(String seconds, String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
         // Long.valueOf throws NumberFormatException for text that is not a whole number, and the
         // date is formatted in the device's default time zone.
         return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * Binds one reply row, again reusing the holder stored in the view's tag.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition,boolean isLastChild, View view, final ViewGroup viewGroup) {
        final ChildHolder holder;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, viewGroup,false);
            holder = new ChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        holder.tv_content.setText(commentBeanList.get(groupPosition).getCommentResult().get(childPosition).getContent());
        String commentNickName = commentBeanList.get(groupPosition).getCommentResult().get(childPosition).getNickName();
        // An empty or missing replier name shows the fallback name, always followed by a colon.
        if(!TextUtils.isEmpty(commentNickName)){
                holder.tv_name.setText(commentNickName+":");
        }else {
            holder.tv_name.setText("无名:");
        }
        // The addressee text is cleared when there is no name or its lookup throws, so a recycled
        // reply row never keeps the previous "@" name.
        try {
            String toNickName = commentBeanList.get(groupPosition).getCommentResult().get(childPosition).getToNickName();
            if(!TextUtils.isEmpty(toNickName)){
                holder.tv_reply_item_touser.setText("@"+toNickName);
            }else {
                holder.tv_reply_item_touser.setText("");
            }
        }catch (Exception e){
            holder.tv_reply_item_touser.setText("");
        }
        return view;
    }
    /**
     * Holds the child views of one comment row so each bind avoids repeated findViewById calls.
     */
    private class GroupHolder{
        private CircleImageView logo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_read_more_child_comment;
        private CheckBox iv_like;
        private TextView tv_data;
        TextView tv_user_skin_type;
        private TextView tv_like_count;
        ImageView iv_start_1_good_star3;
        ImageView iv_start_2_good_star3;
        ImageView iv_start_3_good_star3;
        ImageView iv_start_4_good_star3;
        ImageView iv_start_5_good_star3;
        TextView tv_delete;
        LinearLayout llPic1,llPic;
        NiceImageView nivPic111,nivPic112,nivPic1,nivPic2;
        FrameLayout flPic2;
        NiceImageView nivPic11,nivPic22,nivPic33;
        TextView tv_pic_num;
        ThumbUpView mThumbUpView;
        /**
         * Runs once per inflated row, so the thumb view's unlike animation and three colours are
         * set once and kept through recycling.
         */
        public GroupHolder(View itemView) {
            logo=itemView.findViewById(R.id.comment_item_logo);
            tv_content=itemView.findViewById(R.id.comment_item_content);
            tv_name=itemView.findViewById(R.id.comment_item_userName);
            tv_time=itemView.findViewById(R.id.comment_item_time);
            iv_like=itemView.findViewById(R.id.comment_item_like);
            tv_like_count=itemView.findViewById(R.id.tv_like_count);
            tv_read_more_child_comment=itemView.findViewById(R.id.read_more_child_comment);
            mThumbUpView = (ThumbUpView) itemView.findViewById(R.id.tpv);
            mThumbUpView.setUnLikeType(ThumbUpView.LikeType.broken);//取消点赞的动画效果
            mThumbUpView.setCracksColor(Color.rgb(22, 33, 44));//这里改变颜色
            mThumbUpView.setFillColor(Color.rgb(11, 200, 77));//这里改变颜色
            mThumbUpView.setEdgeColor(Color.rgb(33, 3, 219));//这里改变颜色
            llPic1=itemView.findViewById(R.id.ll_pic1);
            nivPic111=itemView.findViewById(R.id.niv_pic111);
            nivPic112=itemView.findViewById(R.id.niv_pic112);
            llPic=itemView.findViewById(R.id.ll_pic);
            nivPic1=itemView.findViewById(R.id.niv_pic1);
            nivPic2=itemView.findViewById(R.id.niv_pic2);
            flPic2=itemView.findViewById(R.id.fl_pic2);
            nivPic11=itemView.findViewById(R.id.niv_pic11);
            nivPic22=itemView.findViewById(R.id.niv_pic22);
            nivPic33=itemView.findViewById(R.id.niv_pic33);
            tv_pic_num=itemView.findViewById(R.id.tv_pic_num);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            tv_user_skin_type=itemView.findViewById(R.id.tv_user_skin_type);
            iv_start_1_good_star3=itemView.findViewById(R.id.iv_start_1_good_star3);
            iv_start_2_good_star3=itemView.findViewById(R.id.iv_start_2_good_star3);
            iv_start_3_good_star3=itemView.findViewById(R.id.iv_start_3_good_star3);
            iv_start_4_good_star3=itemView.findViewById(R.id.iv_start_4_good_star3);
            iv_start_5_good_star3=itemView.findViewById(R.id.iv_start_5_good_star3);
        }
    }
    /**
     * Holds the three text views of one reply row.
     */
    private class ChildHolder{
        private TextView tv_reply_item_touser;
        private TextView tv_name;
        private TextView tv_content;
        public ChildHolder(View itemView) {
            tv_name=itemView.findViewById(R.id.reply_item_user);
            tv_content=itemView.findViewById(R.id.reply_item_content);
            tv_reply_item_touser=itemView.findViewById(R.id.reply_item_touser);
        }
    }
    /**
     * Appends to the end of the shared list; null is refused with IllegalArgumentException before
     * the list is touched.
     */
    public void addTheCommentData(GoodsSingleMonment data){
        if (data == null){
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(data);
        notifyDataSetChanged();
    }
    /**
     * Puts the comment first; stable group ids based on object identity keep the expanded state
     * with each existing comment as positions shift.
     */
    public void addFirstTheCommentData(GoodsSingleMonment data){
        if (data == null){
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(0,data);
        notifyDataSetChanged();
    }
    /**
     * Removes by position from the shared list; an out-of-range position throws from the list
     * itself.
     */
    public void deleteTheCommentData(int position){
        commentBeanList.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Assumes the group already has a reply list; removing the last reply leaves an empty list,
     * which getChildrenCount reports as 0.
     */
    public void deleteTheCommentChildData(int groupPosition,int childPosition){
        commentBeanList.get(groupPosition).getCommentResult().remove(childPosition);
        notifyDataSetChanged();
    }
    /**
     * Appends a reply to a group, creating the group's reply list when it has none yet, then
     * redraws; null is refused first.
     */
    public void addTheReplyData(CommentResult data, int groupPosition){
        if(data == null ){
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:"+data.toString() );

        if(commentBeanList.get(groupPosition).getCommentResult() != null){
            commentBeanList.get(groupPosition).getCommentResult().add(data);
        } else {
            List<CommentResult> replyBeans = new ArrayList<>();
            replyBeans.add(data);
            commentBeanList.get(groupPosition).setCommentResult(replyBeans);

        }
        notifyDataSetChanged();
    }

    /**
     * The new count comes from the model taken when the request starts. For example, 12 becomes 13,
     * which is written to the model's likes and, while the checkbox still shows that comment, to
     * its text, and myLikes is set to 1.
     */
    public void doAaddGiveLike(int id, final CheckBox iv_like, TextView status, final int groupPosition){
        Log.d(TAG,"dogivelike doAaddGiveLike: iv_likeid"+iv_like.getTag().toString());
        // The comment is looked up by group position when the request starts and kept, so the
        // result is applied to that comment even if the row is rebound before the response
        // arrives.
        final GoodsSingleMonment bean = commentBeanList.get(groupPosition);
        // The body carries the user id, the comment id as typeId and type 3; the thumb-view
        // requests send type 1 to the same endpoints.
        Map<String,Object> params=new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", "3");
        final JSONObject jsonObject = new JSONObject(params);
        final String str_json = jsonObject.toString();
        // The endpoint address is the host and module name from AddressUtil followed by
        // /addGiveLike.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName()+ "/addGiveLike", str_json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d(TAG,"响应数据doAaddGiveLike"+response);
                JSONObject jsonObject_group = new JSONObject(response);
                // JSONObject.get throws JSONException when flag is missing, which success passes
                // on as it declares.
                String flag = jsonObject_group.get("flag").toString();
                if(flag.equals("true")){
                    Log.d(TAG, "doAaddGiveLike success: "+(bean.getLikes()+1));
                    bean.setMyLikes(1);
                    bean.setLikes(bean.getLikes()+1);
                    // The model is updated in any case, but the checkbox text and colour are
                    // changed only while the box still shows this comment.
                    if (iv_like.getTag() == bean) {
                        iv_like.setText(""+bean.getLikes());
                        iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                    }
                    iv_like.setClickable(true);
                }else{
                    MyLog.d(TAG,"获取失败");
                    // A flag other than true with code 207 only re-enables the box and leaves it
                    // checked; any other code unchecks it if it still shows this comment and turns
                    // it grey.
                    Object code = jsonObject_group.get("code");
                    if(code.equals("207")){
                        iv_like.setClickable(true);
                    }else {
                        if (iv_like.getTag() == bean) iv_like.setChecked(false);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }
            }
            @Override
            public void error(String msg) {
                Log.d("响应数据err",msg);
                AfacerToastUtil.showTextToas(context,"网络异常，点赞失败");
                // A network failure shows a toast and rolls the box back to unchecked, but only
                // while it still shows this comment.
                if (iv_like.getTag() == bean) iv_like.setChecked(false);
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }

    /**
     * Mirror of doAaddGiveLike for removing a like. The count comes from the model taken when the
     * request starts, minus one, and myLikes is set to 0.
     */
    public void doCancelGiveLike(int id, final CheckBox iv_like, TextView status, final int groupPosition){
        Log.d(TAG,"dogivelike doCancelGiveLike: iv_likeid"+iv_like.getTag().toString());
        // Same capture as in doAaddGiveLike: the comment at this position when the request starts
        // receives the result.
        final GoodsSingleMonment bean = commentBeanList.get(groupPosition);
        Map<String,Object> params=new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", "3");
        final JSONObject jsonObject = new JSONObject(params);
        final String str_json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName()+ "/cancelGiveLike", str_json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e(TAG, response );
                JSONObject jsonObject_group = new JSONObject(response);
                String flag = jsonObject_group.get("flag").toString();
                if(flag.equals("true")){
                    // A count of 0 or less in the model is left unchanged and only re-enabled, so the
                    // shown count never goes below 0.
                    if(bean.getLikes() <= 0){
                        iv_like.setClickable(true);
                    }else {
                        Log.d(TAG, "docancelGiveLike success: "+(bean.getLikes()-1));
                        bean.setMyLikes(0);
                        bean.setLikes(bean.getLikes()-1);
                        if (iv_like.getTag() == bean) {
                            iv_like.setText(""+bean.getLikes());
                            iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                        iv_like.setClickable(true);
                    }
                }else{
                    // A flag other than true leaves the model and the box as they are, unchecked,
                    // and only re-enables it.
                    iv_like.setClickable(true);
                }
            }
            @Override
            public void error(String msg) {
                Log.d("响应数据err",msg);
                // A network failure puts the box back to checked if it still shows this comment,
                // colours it blue, re-enables it and shows a toast.
                if (iv_like.getTag() == bean) iv_like.setChecked(true);
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));

                AfacerToastUtil.showTextToas(context,"网络异常，取消点赞失败");
            }
        });
    }

    /**
     * Like request for the thumb view, with type 1 and the comment id. On success the view is
     * switched to liked whatever the flag or code; a network failure only shows a toast.
     */
    public void doAaddGiveLike_(int id, final ThumbUpView iv_like, TextView status){
        Map<String,Object> params=new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", "1");
        final JSONObject jsonObject = new JSONObject(params);
        final String str_json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName()+ "/addGiveLike", str_json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据doAaddGiveLike",response);
                JSONObject jsonObject_group = new JSONObject(response);
                String flag = jsonObject_group.get("flag").toString();
                if(flag.equals("true")){
                    iv_like.setLike();
                }else{
                    MyLog.d("ktag","获取失败");
                    Object code = jsonObject_group.get("code");
                    if(code.equals("207")){
                        iv_like.setLike();
                    }else {
                        iv_like.setLike();
                    }
                }
            }
            @Override
            public void error(String msg) {
                Log.d("响应数据err",msg);
                AfacerToastUtil.showTextToas(context,"网络异常，点赞失败");
            }
        });
    }

    /**
     * Cancel request for the thumb view, with type 1. The view is set to unliked only when flag is
     * true; otherwise, and on network failure, it is made clickable again.
     */
    public void doCancelGiveLike_(int id, final ThumbUpView iv_like, TextView status){
        Map<String,Object> params=new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", "1");
        final JSONObject jsonObject = new JSONObject(params);
        final String str_json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName()+ "/cancelGiveLike", str_json,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据",response);
                JSONObject jsonObject_group = new JSONObject(response);
                String flag = jsonObject_group.get("flag").toString();
                if(flag.equals("true")){
                    iv_like.setUnlike();
                }else{
                    iv_like.setClickable(true);
                    MyLog.d("ktag","获取失败");
                }
            }
            @Override
            public void error(String msg) {
                Log.d("响应数据err",msg);
                iv_like.setClickable(true);
                AfacerToastUtil.showTextToas(context,"网络异常，取消点赞失败");
            }
        });
    }
    /**
     * Single-picture cache keyed by comment id, wrapped in a synchronized map. Soft references let
     * the runtime reclaim bitmaps under memory pressure, so an entry can still exist while its
     * bitmap is gone.
     */
    private Map<String, SoftReference<Bitmap>> cache=
            Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());//缓存
    //从缓存中获取单个数据
    public Bitmap getSinglePic(String url)
    {
        Bitmap bitmap = null;
        // Returns null both when the key is absent and when the soft reference has been cleared;
        // either way getGroupView reloads the picture.
        if(!cache.containsKey(url)) return null;
        SoftReference<Bitmap> softBitmap  = cache.get(url);
        bitmap = softBitmap.get();
        return bitmap;
    }
    //添加到缓存
    public void setSinglePic(String url,Bitmap bitmap)
    {
        // A later call for the same key replaces the earlier entry.
        SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
        cache.put(url,softBitmap);
    }
    boolean isLike=false;
    /**
     * The listener keeps the whole URL list and the tapped index, so the viewer opens on the
     * picture that was tapped.
     */
    private void toChick(View view, ArrayList<String> pics,final int position) {
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                imageBrower(position,pics);
            }
        });
    }
    /**
     * Starts ImagePagerActivity with the URL list under image_urls and the starting index under
     * image_index, using the context given to the constructor.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getContext(),ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }
    private Context getContext() {
        return context;
    }
    DemoActivity demoActivity;
}

/*
 * Adapts a list of comments, each with an optional list of replies, into the two-level rows of an
 * expandable list. Each comment bean is a group row and each entry of its reply list is a child
 * row. Both row kinds reuse recycled views through holder objects stored in the view tag. The add
 * and delete methods change the same list object the caller passed in and then call
 * notifyDataSetChanged so the list redraws from it.
 */
package com.vise.bledemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.DemoActivity;
import com.vise.bledemo.bean.CommentContentBean;
import com.vise.bledemo.bean.CommentContentReplyBean;
import com.vise.bledemo.bean.ReplyDetailBean;
import com.vise.bledemo.utils.MyLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/****************************************
 * 功能说明: 评论列表adapter，BaseExpandableListAdapter
 *
 ***********************************/
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list by reference, so the add and delete methods below change the
     * caller's data as well as what is shown.
     */
    private List<CommentContentReplyBean> commentBeanList;
    private List<ReplyDetailBean> replyBeanList;
    private Context context;
    private int pageIndex = 1;

    private static final String TAG = "CommentExpandAdapter";

    /**
     * The list must be non-null, because toString is called on it at once.
     */
    public CommentExpandAdapter(Context context, List<CommentContentReplyBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        Log.e("ktag", "commentBeanList.tostring:" + commentBeanList.toString());
    }

    /**
     * 控制组元素数量
     */
    @Override
    public int getGroupCount() {
        MyLog.d("ktag", "commentBeanList.size();:" + commentBeanList.size());
        return commentBeanList.size();
    }

    /**
     * 控制指定group项下的子项数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or an empty reply list both count as zero children, so a comment with no replies
        // shows no child rows.
        int count = 0;

        if (commentBeanList.get(groupPosition).getReplyCommentContentBeanList() == null) {
            count = 0;
        } else {
            if (commentBeanList.get(groupPosition).getReplyCommentContentBeanList().size() > 0) {
                count = commentBeanList.get(groupPosition).getReplyCommentContentBeanList().size();
            } else {
                count = 0;
            }
        }
        return count;
    }

    /**
     * 获取组位置指定的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the reply list is non-null; the list only asks for child indices below
        // getChildrenCount, which is zero when that list is null.
        return commentBeanList.get(groupPosition).getReplyCommentContentBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The identity hash belongs to the bean object, not to the position, so a comment keeps
        // its id when rows above it are removed.
        return System.identityHashCode(commentBeanList.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the two positions into one long, so child ids follow positions
        // rather than reply objects.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyLog.d("ktag", "getGroupView groupPosition" + groupPosition);
        GroupHolder vh = null;
        // Inflate and look up child views only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            vh = new GroupHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupHolder) convertView.getTag();
        }
        MyLog.d("ktag", "getGroupView groupPosition----1----" + commentBeanList.get(groupPosition));
        MyLog.d("ktag", "getGroupView groupPosition----2----" + commentBeanList.get(groupPosition).getContent());
        // A row whose content is null or empty is set to GONE but is still bound below, and the
        // else branch makes a recycled row visible again.
        if (commentBeanList.get(groupPosition) != null && commentBeanList.get(groupPosition).getContent() != null && !commentBeanList.get(groupPosition).getContent().equals("")) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }

        // The avatar is not written to the disk cache, and head_120 is shown when loading fails.
        Glide.with(context).load(commentBeanList.get(groupPosition).getIcon_url_from()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_120).centerCrop().into(vh.logo);

        vh.tv_name.setText(commentBeanList.get(groupPosition).getNickname_from());
        MyLog.d("ktag", "(commentBeanList.get(groupPosition).getTimestamp():" + commentBeanList.get(groupPosition).getTimestamp());
        // Concatenation turns the timestamp into text; a null reference becomes "null", which
        // timeStamp2Date turns into an empty string.
        vh.tv_time.setText(timeStamp2Date("" + commentBeanList.get(groupPosition).getTimestamp(), null));

        vh.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        // A delete flag of 1 replaces the text set above with a fixed placeholder in grey bold.
        // The else branch resets colour and typeface so a recycled row does not keep that styling.
        if (commentBeanList.get(groupPosition).getDeleteFlag() == 1) {
            vh.tv_content.setTextColor(ColorUtils.getColor(R.color.color_ACACAC));//已删除评论设置颜色
            vh.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_content.setText("该评论已删除");
        } else {
            vh.tv_content.setTextColor(ColorUtils.getColor(R.color.color_484848));
            vh.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            vh.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        }

        return convertView;
    }

    //timestamp转换为时间年月日
    public static String timeStamp2Date(String seconds, String format) {
        // The input is whole seconds as decimal text; appending "000" multiplies by 1000 to get
        // the milliseconds Date expects, so "12" becomes 12000 ms. Non-numeric text throws
        // NumberFormatException. A null or empty format falls back to "yyyy-MM-dd HH:mm:ss", and
        // the output uses the device's default time zone and locale.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    DemoActivity demoActivity;
    boolean isLike = false;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childViewHolder = new ChildHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildHolder) convertView.getTag();
        }
        // The sender name is followed by a colon, with a fixed fallback label when it is empty.
        // The target is shown as "@name" or cleared, so a recycled row never keeps an older
        // target.
        String nickname_from = commentBeanList.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getNickname_from();

        if (!TextUtils.isEmpty(nickname_from)) {
            childViewHolder.tv_name.setText(nickname_from + ":");
        } else {
            childViewHolder.tv_name.setText("无名:");
        }

        String nickname_to = commentBeanList.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getNickname_to();

        if (!TextUtils.isEmpty(nickname_to)) {
            childViewHolder.tv_reply_item_touser.setText("@" + nickname_to);
        } else {
            childViewHolder.tv_reply_item_touser.setText("");
        }

        childViewHolder.tv_content.setText(commentBeanList.get(groupPosition).getReplyCommentContentBeanList().get(childPosition).getContent());

        return convertView;
    }

    //添加一条评论
    public void addTheCommentData(CommentContentReplyBean commentContentReplyBean) {
        // A null comment is rejected with IllegalArgumentException. A valid one is appended as the
        // last group.
        if (commentContentReplyBean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        } else {
            commentBeanList.add(commentContentReplyBean);
            notifyDataSetChanged();
        }
    }

    //删除一条评论
    public void deleteTheCommentData(int groupPosition) {
        // remove(int) removes by index, so a position outside the list throws
        // IndexOutOfBoundsException.
        commentBeanList.remove(groupPosition);
        notifyDataSetChanged();
    }

    //删除一条回复
    public void deleteTheCommentChildData(int groupPosition, int childPosition) {
        // The group's reply list must already be non-null here.
        commentBeanList.get(groupPosition).getReplyCommentContentBeanList().remove(childPosition);
        notifyDataSetChanged();
    }

    /**
     * Appends the reply to the group's list, or creates a one-item list when the group had none
     * yet; either way the view is refreshed afterwards.
     */
    public void addTheReplyData(CommentContentBean commentContentBean, int groupPosition) {
        if (commentContentBean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        } else {
            Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + commentContentBean.toString());
            if (commentBeanList.get(groupPosition).getReplyCommentContentBeanList() != null) {
                commentBeanList.get(groupPosition).getReplyCommentContentBeanList().add(commentContentBean);
            } else {
                List<CommentContentBean> commentContentBeanList = new ArrayList<>();
                commentContentBeanList.add(commentContentBean);
                commentBeanList.get(groupPosition).setReplyCommentContentBeanList(commentContentBeanList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces a group's replies. An existing list is cleared and refilled in place, and a group
     * with no list gets the given list set on it.
     */
    private void addReplyList(List<CommentContentBean> replyCommentContentBeanList, int groupPosition) {
        if (commentBeanList.get(groupPosition).getReplyCommentContentBeanList() != null) {
            commentBeanList.get(groupPosition).getReplyCommentContentBeanList().clear();
            commentBeanList.get(groupPosition).getReplyCommentContentBeanList().addAll(replyCommentContentBeanList);
        } else {
            commentBeanList.get(groupPosition).setReplyCommentContentBeanList(replyCommentContentBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    /**
     * Caches the looked-up views of one comment row so each bind skips findViewById.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private ImageView iv_like;
        private TextView tv_time;

        public GroupHolder(View view) {
            logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
        }

    }

    /**
     * Caches the sender, content and target views of one reply row.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_reply_item_touser;

        public ChildHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.reply_item_user);
            tv_content = (TextView) view.findViewById(R.id.reply_item_content);
            tv_reply_item_touser = (TextView) view.findViewById(R.id.reply_item_touser);
        }
    }

}

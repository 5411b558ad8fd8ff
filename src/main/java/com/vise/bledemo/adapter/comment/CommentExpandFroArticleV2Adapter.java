/*
 * Binds a list of top-level comments and their nested replies to a two-level expandable list, with
 * one comment row per group and one reply row per child. Each group row shows avatar, name, date
 * and content, plus a like checkbox and a thumb-up view that post add-like or cancel-like
 * requests. Successful checkbox requests write the new like state and count back into the
 * CommentBean held in commentBeanList, so rows rebuilt after scrolling show the updated values.
 * The add and delete methods change that same list and then call notifyDataSetChanged so the list
 * view redraws from it.
 */
package com.vise.bledemo.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ldoublem.thumbUplib.ThumbUpView;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.CommentDetailForCommentActivity;
import com.vise.bledemo.activity.other.DemoActivity;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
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

public class CommentExpandFroArticleV2Adapter extends BaseExpandableListAdapter {
    DemoActivity demoActivity;
    private List<ChildCommentBean> replyBeanList;
    /**
     * Held by reference, not copied: the add and delete methods below change the caller's list as
     * well.
     */
    private List<CommentBean> commentBeanList;
    private Context context;
    private int pageIndex = 1;
    private static final String TAG = "CommentExpandAdapter";
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Stays 0 when the two-argument constructor is used, and is passed as the "compose_id" extra
     * when the reply detail screen opens.
     */
    int composer_id = 0;
    boolean isLike = false;

    /**
     * The log line calls toString on the list, so a null list throws here even though
     * getGroupCount would treat null as empty.
     */
    public CommentExpandFroArticleV2Adapter(Context context, List<CommentBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        Log.e("ktag", "commentBeanList.tostring:" + commentBeanList.toString());
    }

    public CommentExpandFroArticleV2Adapter(Context context, List<CommentBean> commentBeanList, int composer_id) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        Log.e("ktag", "commentBeanList.tostring:" + commentBeanList.toString());
        this.composer_id = composer_id;
    }

    public List<CommentBean> getCommentBeanList() {
        return commentBeanList;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the view draws nothing rather than failing.
        return commentBeanList == null ? 0 : commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null comment or a null child list counts as no replies.
        if (commentBeanList.get(groupPosition) != null && commentBeanList.get(groupPosition).getChildComment() != null) {
            return commentBeanList.get(groupPosition).getChildComment().size() > 0 ? commentBeanList.get(groupPosition).getChildComment().size() : 0;
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only called for child positions below getChildrenCount, which returns 0 for a null reply
        // list, so the list is non-null here.
        return commentBeanList.get(groupPosition).getChildComment().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is tied to the bean object rather than its index, so it follows a comment when
        // the list is reordered; together with hasStableIds returning true, this lets the view
        // keep expansion state per comment.
        return System.identityHashCode(commentBeanList.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are packed from the two positions by the base class helper, so unlike group
        // ids they follow position, not the reply object.
        return getCombinedChildId(groupPosition,childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyLog.d("ktag", "getGroupView groupPosition" + groupPosition);
        GroupHolder holder = null;
        // Rows are recycled, so the holder is built once per inflated view and fetched from the
        // tag afterwards; every field bound below must be reset on each call, or it keeps the
        // previous row's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout_argee, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        MyLog.d("ktag", "getGroupView groupPosition----1----" + commentBeanList.get(groupPosition));
        MyLog.d("ktag", "getGroupView groupPosition----2----" + (commentBeanList.get(groupPosition) == null ? null : commentBeanList.get(groupPosition).getContent()));

        final CommentBean mCommentBean = commentBeanList.get(groupPosition);
        final CheckBox cb_like = holder.iv_like;
        // The position tag is read by getTag().toString() in the log lines of doAaddGiveLike and
        // doCancelGiveLike, which would throw if the tag were missing.
        cb_like.setTag("" + groupPosition);
        // A null bean or an id of -1 hides the row and returns before any binding. The visible
        // branch is needed because a recycled view may have been hidden by an earlier row.
        if (mCommentBean != null && mCommentBean != null && !mCommentBean.equals("") && mCommentBean.getId() != -1) {
         convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
            return convertView;
        }
        // Disk caching is turned off, so avatars are fetched again rather than served from the
        // disk cache; a failed load shows the default head image.
        Glide.with(context).load(commentBeanList.get(groupPosition).getFromIconUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_120).centerCrop().into(holder.logo);

        holder.tv_name.setText(commentBeanList.get(groupPosition).getFromNickName());
        MyLog.d("ktag", "(commentBeanList.get(groupPosition).getTimestamp():" + mCommentBean.getTimestamp());
        // The timestamp goes through string concatenation and a null format, so it is shown as
        // "MM-dd". For example, a time on March 5 shows "03-05".
        holder.tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
        // A deleteFlag of 1 shows grey bold placeholder text instead of the content. Both branches
        // set colour and typeface, because a recycled row may still carry the other style.
        if (mCommentBean.getDeleteFlag() == 1) {
            holder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_ACACAC));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //此处Typeface.BOLD也可以为数字1
            holder.tv_content.setText("该评论已删除");
        } else {
            holder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_484848));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_content.setText(mCommentBean.getContent());
        }

        // Any value other than 0 counts as liked: checked with blue text; 0 gives unchecked with
        // grey text.
        if (mCommentBean.getIsMineGiveLike() == 0) {
            cb_like.setChecked(false);
            cb_like.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            cb_like.setChecked(true);
            cb_like.setTextColor(Color.parseColor("#5B7CFF"));
        }

        final ThumbUpView mThumbUpView = holder.mThumbUpView;
        if (mCommentBean.getIsMineGiveLike() == 0) {
            mThumbUpView.setUnlike();
        } else {
            mThumbUpView.setLike();
        }
        // A new listener is set on every bind so that it captures this row's bean, replacing the
        // one left by the recycled view's previous row.
        mThumbUpView.setOnThumbUp(new ThumbUpView.OnThumbUp() {
            @Override
            public void like(boolean like) {
                if (like) {
                    doCancelGiveLike_(mCommentBean.getId(), mThumbUpView, null);
                } else {
                    doAaddGiveLike_(mCommentBean.getId(), mThumbUpView, null);
                }
            }
        });

        // The checkbox text is what the like callbacks parse and add one to or take one from, so
        // it must hold a plain integer count.
        holder.iv_like.setText(mCommentBean.getGiveLikeNum() + "");
        holder.tv_like_count.setText(mCommentBean.getGiveLikeNum() + "");


        final GroupHolder finalHolder = holder;
        int replayNum = mCommentBean.getCommentNum();
        // A commentNum of 0 hides the link; otherwise the count is put in the text, e.g. 3 gives
        // "查看全部3条回复".
        if (replayNum == 0) {
            holder.tv_read_more_child_comment.setVisibility(View.GONE);
        } else {
            holder.tv_read_more_child_comment.setVisibility(View.VISIBLE);
            holder.tv_read_more_child_comment.setText("查看全部" + replayNum + "条回复");
        }
        holder.tv_read_more_child_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the checkbox's current checked state into the bean before it is sent, so
                // the detail screen starts with the like state shown here.
                if (finalHolder.iv_like.isChecked()) {
                    mCommentBean.setIsMineGiveLike(1);
                } else {
                    mCommentBean.setIsMineGiveLike(0);
                }
                mCommentBean.setGiveLikeNum(Integer.valueOf(mCommentBean.getGiveLikeNum()));

                // The bean goes into the Intent as an extra, and startActivity is called on the
                // adapter's context with no new-task flag, so that context needs to be an
                // Activity.
                Intent cintent = new Intent(context, CommentDetailForCommentActivity.class);
                cintent.putExtra("object", mCommentBean);
                cintent.putExtra("compose_id", composer_id);
                cintent.putExtra("composeType", 0);
                context.startActivity(cintent);
            }
        });

        cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // By the time the runnable runs on the main thread 500 ms later, the click has
                // already toggled the checkbox, so tryDoGiveLike reads the new checked state to
                // choose add or cancel.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryDoGiveLike(mCommentBean.getId(), cb_like, null, groupPosition);
                    }
                }, 500);
            }
        });

        return convertView;
    }
    /**
     * Clickable works as an in-flight lock. It is cleared before a request, and each response
     * branch in doAaddGiveLike and doCancelGiveLike sets it back to true. A click that arrives
     * while it is false is ignored by the view, and the guard also skips the request. Checked
     * sends an add request; unchecked sends a cancel request.
     */
    private void tryDoGiveLike(int id, CheckBox cb_like, TextView view, int groupPosition) {
        //获取点赞按钮的能否功能，然后处理点赞
        if (cb_like.isClickable() == true) {
            cb_like.setClickable(false);
            if (cb_like.isChecked())//做点赞动作
            {
                doAaddGiveLike(id, cb_like, null, groupPosition);
            } else//做取消点赞动作
            {
                doCancelGiveLike(id, cb_like, null, groupPosition);
            }
        }
    }

    /**
     * Caches the views of one inflated comment row so that rebinding does not repeat findViewById.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_data;
        private TextView tv_name;
        private TextView tv_time;
        private CheckBox iv_like;
        private TextView tv_like_count;
        private TextView tv_read_more_child_comment;
        ThumbUpView mThumbUpView;

        public GroupHolder(View convertView) {
            logo = (CircleImageView) convertView.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) convertView.findViewById(R.id.comment_item_content);
            tv_name = (TextView) convertView.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) convertView.findViewById(R.id.comment_item_time);
            iv_like = (CheckBox) convertView.findViewById(R.id.comment_item_like);
            tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
            tv_read_more_child_comment = (TextView) convertView.findViewById(R.id.read_more_child_comment);

            // The thumb-up view's look is set once here when the holder is created, because it is
            // the same for every row.
            mThumbUpView = convertView.findViewById(R.id.tpv);
            mThumbUpView.setUnLikeType(ThumbUpView.LikeType.broken);//缺失模式
            mThumbUpView.setCracksColor(Color.rgb(22, 33, 44));
            mThumbUpView.setFillColor(Color.rgb(11, 200, 77));//大拇指颜色
            mThumbUpView.setEdgeColor(Color.rgb(33, 3, 219));//描边
        }
    }

    /**
     * Parses the string as a long and passes it to Date as milliseconds since the epoch. Null,
     * empty or the literal text "null" gives an empty string, and non-numeric text throws
     * NumberFormatException. A null or empty format falls back to "MM-dd".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "MM-dd";
        }
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on reply rows reach the list's child click handling.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            // Reply rows use their own layout and holder, so group and child views are recycled
            // separately.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // An empty sender name falls back to a fixed placeholder; either way a colon is added
        // after it.
        String s = ((ChildCommentBean) commentBeanList.get(groupPosition).getChildComment().get(childPosition)).getFromNickName();
        if (!TextUtils.isEmpty(s)) {
            holder.tv_name.setText(((ChildCommentBean) commentBeanList.get(groupPosition).getChildComment().get(childPosition)).getFromNickName() + ":");
        } else {
            holder.tv_name.setText("无名:");
        }


        String s1 = ((ChildCommentBean) commentBeanList.get(groupPosition).getChildComment().get(childPosition)).getToNickName();
        // The target name gets an "@" prefix. When it is empty the text is cleared, so a recycled
        // row does not keep the previous reply's target.
        if (!TextUtils.isEmpty(s1)) {
            holder.tv_reply_item_touser.setText("@" + ((ChildCommentBean) commentBeanList.get(groupPosition).getChildComment().get(childPosition)).getToNickName());
        } else {
            holder.tv_reply_item_touser.setText("");
        }


        holder.tv_content.setText(((ChildCommentBean) commentBeanList.get(groupPosition).getChildComment().get(childPosition)).getContent());

        return convertView;
    }

    private class ChildHolder {
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_reply_item_touser;

        public ChildHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.reply_item_user);
            tv_content = (TextView) convertView.findViewById(R.id.reply_item_content);
            tv_reply_item_touser = (TextView) convertView.findViewById(R.id.reply_item_touser);
        }
    }

    /**
     * Appends to the end of the list. A null comment is rejected with IllegalArgumentException
     * before the list is touched.
     */
    public void addTheCommentData(CommentBean commentBean) {
        //添加数据
        if (commentBean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(commentBean);
        notifyDataSetChanged();
    }

    public void deleteTheCommentData(int position) {
        // Removes by index, so an out-of-range position throws IndexOutOfBoundsException.
        commentBeanList.remove(position);
        notifyDataSetChanged();
    }

    public void deleteTheCommentChildData(int groupPosition, int childPosition) {
        // Expects the comment at groupPosition to have a non-null reply list.
        commentBeanList.get(groupPosition).getChildComment().remove(childPosition);
        notifyDataSetChanged();
    }

    public void addTheReplyData(ChildCommentBean replyBean, int position) {
        //添加数据
        if (replyBean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }

        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + replyBean.toString());

        // Creates a reply list when none exists, so getChildrenCount then reports 1 for this
        // comment. commentNum is not changed, so the "view all replies" link keeps its old count.
        if (commentBeanList.get(position).getChildComment() != null) {
            commentBeanList.get(position).getChildComment().add(replyBean);
        } else {
            List<ChildCommentBean> l = new ArrayList<>();
            l.add(replyBean);
            commentBeanList.get(position).setChildComment(l);
        }
        notifyDataSetChanged();
    }

    /**
     * Posts JSON with userId, typeId and type "1" to addGiveLike. The new count comes from the
     * checkbox text, not from the bean. For example, text "4" on success sets the bean's
     * giveLikeNum to 5, isMineGiveLike to 1 and the text to "5". A missing flag or code key throws
     * JSONException out of success.
     */
    public void doAaddGiveLike(int typeId, final CheckBox iv_like, final TextView tv_like_count, final int groupPosition) {
        Log.d(TAG, "dogivelike doAaddGiveLike: iv_likeid" + iv_like.getTag().toString());

        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String o = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", o,
                new ResponseCallBack() {
                    @Override
                    public void success(String result) throws JSONException {
                        Log.d(TAG, "响应数据doAaddGiveLike" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            Log.d(TAG, "doAaddGiveLike success: " + (Integer.valueOf(iv_like.getText().toString()) + 1));
                            // Writes into the shared list so that the row keeps its liked state
                            // when it is rebound.
                            getCommentBeanList().get(groupPosition).setIsMineGiveLike(1);
                            getCommentBeanList().get(groupPosition).setGiveLikeNum(Integer.valueOf(iv_like.getText().toString()) + 1);
                            iv_like.setText(Integer.valueOf(iv_like.getText().toString()) + 1 + "");
                            iv_like.setClickable(true);
                            iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                        } else {
                            MyLog.d(TAG, "获取失败");
                            // A code of "207" only releases the lock and leaves the checkbox
                            // checked. Any other failure unchecks it and restores grey text.
                            if (jsonObject.get("code").equals("207")) {
                                iv_like.setClickable(true);

                                return;
                            }
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            iv_like.setTextColor(Color.parseColor("#aaaaaa"));

                        }
                    }

                    @Override
                    public void error(String json) {
                        //错误的时候执行的动作
                        Log.d("响应数据err", json);
                        AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }

                });
    }

    /**
     * 取消点赞
     */
    public void doCancelGiveLike(int compose_id, final CheckBox iv_like, final TextView tv_like_count, final int groupPosition) {

        Log.d(TAG, "dogivelike doCancelGiveLike: iv_likeid" + iv_like.getTag().toString());
        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", compose_id);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String o = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", o,
                new ResponseCallBack() {
                    @Override
                    public void success(String result) throws JSONException {
                        Log.e(TAG, result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            // A count already at 0 or below only releases the lock, so neither the
                            // bean nor the text goes negative.
                            if (Integer.valueOf(iv_like.getText().toString()) <= 0) {
                                iv_like.setClickable(true);
                                return;
                            }
                            Log.d(TAG, "docancelGiveLike success: " + (Integer.valueOf(iv_like.getText().toString()) - 1));
                            getCommentBeanList().get(groupPosition).setIsMineGiveLike(0);
                            getCommentBeanList().get(groupPosition).setGiveLikeNum(Integer.valueOf(iv_like.getText().toString()) - 1);
                            iv_like.setText(Integer.valueOf(iv_like.getText().toString()) - 1 + "");
                            iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                            iv_like.setClickable(true);
                        } else {
                            iv_like.setClickable(true);
                            MyLog.d("ktag", "获取失败");
                            return;
                        }
                    }

                    @Override
                    public void error(String json) {
                        //错误的时候执行的动作
                        Log.d("响应数据err", json);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                        AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
                    }

                });
    }

    /**
     * Sends the same add request as doAaddGiveLike but changes only the thumb-up view's animation
     * state. It does not update the bean or the count text.
     */
    public void doAaddGiveLike_(int typeId, final ThumbUpView iv_like, final TextView tv_like_count) {
        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String o = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", o,
                new ResponseCallBack() {
                    @Override
                    public void success(String result) throws JSONException {

                        Log.d("响应数据doAaddGiveLike", result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setLike();
                        } else {
                            MyLog.d("ktag", "获取失败");
                            // A code of "207" still shows the liked state, while any other failed
                            // flag shows the unliked state. A network error only shows a toast.
                            if (jsonObject.get("code").equals("207")) {
                                iv_like.setLike();

                                return;
                            }
                            iv_like.setUnlike();
                        }
                    }

                    @Override
                    public void error(String json) {
                        //错误的时候执行的动作
                        Log.d("响应数据err", json);
                        AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
                    }

                });
    }

    /**
     * 取消点赞
     */
    public void doCancelGiveLike_(int compose_id, final ThumbUpView iv_like, final TextView tv_like_count) {
        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", compose_id);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String o = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", o,
                new ResponseCallBack() {
                    @Override
                    public void success(String result) throws JSONException {
                        Log.d("响应数据", result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setUnlike();
                        } else {
                            iv_like.setClickable(true);
                            MyLog.d("ktag", "获取失败");
                            return;
                        }
                    }

                    @Override
                    public void error(String json) {
                        //错误的时候执行的动作
                        Log.d("响应数据err", json);
                        iv_like.setClickable(true);
                        AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
                    }

                });
    }
}

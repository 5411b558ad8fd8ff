/*
 * Binds a list of top-level comments and their replies to an ExpandableListView: each CommentBean
 * is a group row, and the entries of its child comment list are the reply rows beneath it. Group
 * rows show author, time, text, like count and like state, and a link opens a detail screen for
 * the full reply thread. Tapping the like CheckBox or the ThumbUpView sends a JSON POST to the
 * addGiveLike or cancelGiveLike endpoint. The asynchronous callback then updates the bean and,
 * where the code checks for it, the row's views. The list handed to the constructor is the
 * adapter's own backing store, so the add and delete methods change the caller's list too and then
 * call notifyDataSetChanged.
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentExpandForQaAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    private Context context;
    private List<ChildCommentBean> replyBeanList;
    /**
     * The caller's list itself, not a copy. Every position argument in this adapter indexes into
     * it, and changes made through the add and delete methods are visible to whoever passed it in.
     */
    private List<CommentBean> commentBeanList;
    private int pageIndex = 1;
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    DemoActivity demoActivity;
    /**
     * Sent to the comment detail screen as the "compose_id" extra. It stays 0 when the
     * two-argument constructor is used.
     */
    int composer_id = 0;
    boolean isLike = false;

    /**
     * For callers with no composer id. The list must not be null, since the log call reads
     * toString on it.
     */
    public CommentExpandForQaAdapter(Context context, List<CommentBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        Log.e("ktag", "commentBeanList.tostring:" + commentBeanList.toString());
    }

    /**
     * Same as the other constructor, but it also records the id forwarded to the detail screen.
     */
    public CommentExpandForQaAdapter(Context context, List<CommentBean> commentBeanList, int composer_id) {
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
        MyLog.d("ktag", "commentBeanList.size();:" + commentBeanList.size());
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null comment, or one whose child list is null, counts as having no replies, so
        // getChild is never asked for one.
        if (commentBeanList.get(groupPosition) == null || commentBeanList.get(groupPosition).getChildComment() == null) {
            return 0;
        }
        return commentBeanList.get(groupPosition).getChildComment().size() > 0 ? commentBeanList.get(groupPosition).getChildComment().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getChildComment().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is tied to the bean object rather than its index, so with hasStableIds true a row
        // keeps its id when earlier comments are inserted or removed. A null entry yields 0.
        return System.identityHashCode(commentBeanList.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids, unlike group ids, are packed from the two positions, so they follow position
        // and change when replies before them are removed.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Declared true on the strength of the identity-based group ids above.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyLog.d("ktag", "getGroupView groupPosition" + groupPosition);
        GroupHolder groupHolder = null;
        // Rows are recycled. A fresh row is inflated and its views are looked up once into a
        // GroupHolder stored as the tag, and a reused row gets that holder back. Every field bound
        // below must therefore be set in both branches of each condition, or it keeps the previous
        // comment's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout_argee, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        MyLog.d("ktag", "getGroupView groupPosition----1----" + commentBeanList.get(groupPosition) + "");
        MyLog.d("ktag", "getGroupView groupPosition----2----" + (commentBeanList.get(groupPosition) == null ? null : commentBeanList.get(groupPosition).getContent()));
        final CommentBean mCommentBean = commentBeanList.get(groupPosition);
        final CheckBox cb_like = groupHolder.iv_like;
        final TextView tv_like_count = groupHolder.tv_like_count;
        // The position string tagged on the CheckBox lets the add-like callback check, when its
        // response arrives, whether this recycled row still shows the same comment's index.
        cb_like.setTag("" + groupPosition);
        ////////////////////评论数据//////////////////////////
        {
            // Null rows and rows with id -1 are collapsed with GONE and left unbound, so they take
            // no space in the list.
            if (mCommentBean == null || mCommentBean == null || mCommentBean.equals("") || mCommentBean.getId() == -1) {
                convertView.setVisibility(View.GONE);
                return convertView;
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            // The avatar load skips Glide's disk cache and falls back to the default head image on
            // error.
            Glide.with(context)
                    .load(commentBeanList.get(groupPosition).getFromIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.head_120)//错误的样式
                    .centerCrop()
                    .into(groupHolder.logo);
            groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getFromNickName());
            MyLog.d("ktag", "(commentBeanList.get(groupPosition).getTimestamp():" + mCommentBean.getTimestamp());
            // The timestamp is turned into text and formatted with the default pattern as
            // milliseconds since the epoch. A getter returning null becomes the text "null", which
            // timeStamp2Date maps to an empty string.
            groupHolder.tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
            // Deleted comments (flag 1) show a grey bold placeholder. The else branch restores the
            // normal colour and typeface so that a recycled row does not keep the deleted styling.
            if (mCommentBean.getDeleteFlag() == 1) {
                groupHolder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_ACACAC));
                groupHolder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                groupHolder.tv_content.setText("该评论已删除");
            } else {
                groupHolder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_484848));
                groupHolder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                groupHolder.tv_content.setText(mCommentBean.getContent());
            }
            // A like flag of 0 means the current user has not liked the comment and gives an
            // unchecked grey box; any other value gives a checked blue box.
            if (mCommentBean.getIsMineGiveLike() == 0) {
                cb_like.setChecked(false);
                cb_like.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                cb_like.setChecked(true);
                cb_like.setTextColor(Color.parseColor("#5B7CFF"));
            }

            ThumbUpView mThumbUpView = groupHolder.mThumbUpView;
            if (mCommentBean.getIsMineGiveLike() == 0) {
                mThumbUpView.setUnlike();
            } else {
                mThumbUpView.setLike();
            }
            // The listener is replaced on every bind so that it captures this row's bean. A true
            // argument sends the cancel request and false sends the add request, and neither
            // touches the bean or the count text.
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

            // The count is written both as the CheckBox label and into the separate count view;
            // the CheckBox like callbacks keep the two in step.
            groupHolder.iv_like.setText(mCommentBean.getGiveLikeNum() + "");
            groupHolder.tv_like_count.setText(mCommentBean.getGiveLikeNum() + "");
            // The reply link is hidden when the count is 0; otherwise its text carries the count,
            // so 3 replies shows a link naming 3.
            if (mCommentBean.getCommentNum() == 0) {
                groupHolder.tv_read_more_child_comment.setVisibility(View.GONE);
            } else {
                groupHolder.tv_read_more_child_comment.setVisibility(View.VISIBLE);
                groupHolder.tv_read_more_child_comment.setText("查看全部" + mCommentBean.getCommentNum() + "条回复");
            }


        }
        ///////////////////////子评论//////////////////////////////
        {
            // The bean is read by position when the link is clicked, not at bind time. It is cast
            // to Serializable for the extra, so CommentBean must implement it. composeType is
            // always 1 here.
            groupHolder.tv_read_more_child_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommentExpandForQaAdapter.this.context, CommentDetailForCommentActivity.class);
                    intent.putExtra("object", (Serializable) commentBeanList.get(groupPosition));
                    intent.putExtra("compose_id", composer_id);
                    intent.putExtra("composeType", 1);
                    CommentExpandForQaAdapter.this.context.startActivity(intent);
                }
            });
        }
        ///////////////////////////////点赞////////////////////
        {
            // By the time this runs, the CheckBox has already toggled its checked state. After a
            // 500 ms delay on the main thread, that new state decides between add and cancel.
            cb_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            tryDoGiveLike(mCommentBean.getId(), cb_like, tv_like_count, groupPosition);
                        }
                    }, 500);

                }
            });
        }
        return convertView;
    }


    /**
     * Clickable doubles as an in-flight lock: it is cleared here before the request and set back
     * by the request callbacks, so a run that finds the box unclickable does nothing. A checked
     * box sends an add and an unchecked one a cancel; the callbacks then bring count, colour and
     * lock in line with the server's answer.
     */
    private void tryDoGiveLike(int typeId, CheckBox iv_like, TextView tv_like_count, int groupPosition) {
        if (iv_like.isClickable()) {
            iv_like.setClickable(false);
            boolean Checked = iv_like.isChecked();
            if (Checked) {
                doAaddGiveLike(typeId, iv_like, tv_like_count, groupPosition);
            } else {
                doCancelGiveLike(typeId, iv_like, tv_like_count, groupPosition);
            }
        }
    }


    /**
     * Converts a decimal millisecond value to a date string in the device's default time zone.
     * Null, empty or "null" input gives an empty string, and a null or empty pattern falls back to
     * full date and time with seconds. Non-numeric input throws NumberFormatException from
     * Long.valueOf.
     */
    public static String timeStamp2Date(String seconds, String format) {

        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";

        }

        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";

        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        {
            // Same recycling scheme as the group rows, with a ChildHolder as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }

            String fromNickName = commentBeanList.get(groupPosition).getChildComment().get(childPosition).getFromNickName();
            // An empty or null sender name falls back to a placeholder label; either way a colon
            // follows the name.
            if (!TextUtils.isEmpty(fromNickName)) {
                childHolder.tv_name.setText(fromNickName + ":");
            } else {
                childHolder.tv_name.setText("无名:");
            }
            String toNickName = commentBeanList.get(groupPosition).getChildComment().get(childPosition).getToNickName();
            if (!TextUtils.isEmpty(toNickName)) {
                childHolder.tv_reply_item_touser.setText("@" + toNickName);
            } else {
                // Cleared rather than left alone, so a recycled row does not show the previous
                // reply's target.
                childHolder.tv_reply_item_touser.setText("");
            }
            childHolder.tv_content.setText(commentBeanList.get(groupPosition).getChildComment().get(childPosition).getContent());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on reply rows reach the list's child click listener.
        return true;
    }

    /**
     * Appends at the end, so the new comment becomes the last group. Null is rejected with
     * IllegalArgumentException before the list is touched.
     */
    public void addTheCommentData(CommentBean commentBean) {
        if (commentBean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(commentBean);
        notifyDataSetChanged();
    }

    /**
     * Later comments shift down by one position. An out-of-range position throws from List.remove.
     */
    public void deleteTheCommentData(int groupPosition) {
        commentBeanList.remove(groupPosition);
        notifyDataSetChanged();
    }

    /**
     * The comment's child list must exist, and an out-of-range child index throws from
     * List.remove.
     */
    public void deleteTheCommentChildData(int groupPosition, int childPosition) {
        commentBeanList.get(groupPosition).getChildComment().remove(childPosition);
        notifyDataSetChanged();
    }

    /**
     * Creates the child list on the first reply, so a comment whose list was null can still
     * receive one. The reply is appended last.
     */
    public void addTheReplyData(ChildCommentBean childCommentBean, int groupPosition) {
        if (childCommentBean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + childCommentBean.toString());
        if (commentBeanList.get(groupPosition).getChildComment() != null) {
            commentBeanList.get(groupPosition).getChildComment().add(childCommentBean);
        } else {
            List<ChildCommentBean> childCommentBeans = new ArrayList<>();
            childCommentBeans.add(childCommentBean);
            commentBeanList.get(groupPosition).setChildComment(childCommentBeans);
        }
        notifyDataSetChanged();
    }


    /**
     * Posts a body with the userId, typeId and type "1" keys for the comment at groupPosition. The
     * CheckBox must already carry its position tag, because the log line and the success path both
     * read it.
     */
    public void doAaddGiveLike(int typeId, CheckBox iv_like, TextView tv_like_count, int groupPosition) {
        Log.d(TAG, "dogivelike doAaddGiveLike: iv_likeid" + iv_like.getTag().toString());
        // The bean is captured when the request is sent, so the success path updates that comment
        // even if the list changes before the response arrives.
        final CommentBean bean = commentBeanList.get(groupPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject json_ = new JSONObject(map);
        String result = json_.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", result, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d(TAG, "响应数据doAaddGiveLike" + data);
                JSONObject obj = new JSONObject(data);
                // A missing flag field throws JSONException out of success.
                if (obj.get("flag").toString().equals("true")) {
                    // The new count comes from the comment the request was sent for: 12 gives
                    // 13. The views are written only while they still show that comment.
                    Log.d(TAG, "doAaddGiveLike success: " + (bean.getGiveLikeNum() + 1));
                    bean.setIsMineGiveLike(1);
                    bean.setGiveLikeNum(bean.getGiveLikeNum() + 1);
                    // indexOf gives -1 once the comment has been removed from the list, and that
                    // never equals a position tag. In that case only the bean is updated.
                    if (iv_like.getTag().equals("" + commentBeanList.indexOf(bean))) {
                        iv_like.setText(bean.getGiveLikeNum() + "");
                        iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                        tv_like_count.setText(iv_like.getText());
                    }
                    iv_like.setClickable(true);
                } else {
                    MyLog.d(TAG, "获取失败");
                    // Code "207" only releases the lock. Any other failure code also greys the
                    // label, and neither path changes the checked state or the count.
                    if (obj.get("code").equals("207")) {
                        iv_like.setClickable(true);
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }
            }

            @Override
            public void error(String data) {
                // A transport error restores the grey colour, unchecks the box and releases the
                // lock. The count is left as it is.
                Log.d("响应数据err", data);
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
                iv_like.setChecked(false);
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }


    /**
     * Unlike the add path, the new count is taken from the number on the CheckBox label rather
     * than from the bean. The bean is looked up by groupPosition when the response arrives.
     */
    public void doCancelGiveLike(int typeId, CheckBox iv_like, TextView tv_like_count, int groupPosition) {
        Log.d(TAG, "dogivelike doCancelGiveLike: iv_likeid" + iv_like.getTag().toString());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject json_ = new JSONObject(map);
        String result = json_.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", result, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.e(TAG, data);
                JSONObject obj = new JSONObject(data);
                if (obj.get("flag").toString().equals("true")) {
                    // For example, a label of "5" sets the bean's count to 4, clears its like flag
                    // and shows 4 in both views. A label of 0 only releases the lock, so the count
                    // never goes negative. Integer.valueOf throws NumberFormatException if the
                    // label is not a number.
                    if (Integer.valueOf(iv_like.getText().toString()) > 0) {
                        Log.d(TAG, "docancelGiveLike success: " + (Integer.valueOf(iv_like.getText().toString()) - 1));
                        commentBeanList.get(groupPosition).setIsMineGiveLike(0);
                        commentBeanList.get(groupPosition).setGiveLikeNum(Integer.valueOf(iv_like.getText().toString()) - 1);
                        iv_like.setText((Integer.valueOf(iv_like.getText().toString()) - 1) + "");
                        tv_like_count.setText(iv_like.getText());
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                        iv_like.setClickable(true);

                    } else {
                        iv_like.setClickable(true);
                    }
                } else {
                    // A server failure releases the lock and leaves the label, colour and bean as
                    // they were.
                    iv_like.setClickable(true);
                    MyLog.d("ktag", "获取失败");
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                // A transport error releases the lock and sets the liked blue colour. The checked
                // state, bean and count stay as they were.
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
            }
        });
    }

    /**
     * ThumbUpView counterpart of doAaddGiveLike, with the same endpoint and request body. It only
     * drives the animation, never updates the bean or count and takes no in-flight lock; its
     * caller passes the count view as null.
     */
    public void doAaddGiveLike_(int typeId, ThumbUpView iv_like, TextView tv_like_count) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject json_ = new JSONObject(map);
        String result = json_.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", result, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据doAaddGiveLike", data);
                JSONObject obj = new JSONObject(data);
                // Success and code 207 end with setLike, any other code with setUnlike. Only a
                // transport error leaves the animation untouched.
                if (obj.get("flag").toString().equals("true")) {

                    iv_like.setLike();
                } else {
                    MyLog.d("ktag", "获取失败");
                    if (obj.get("code").equals("207")) {
                        iv_like.setLike();
                    } else {
                        iv_like.setUnlike();
                    }
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
            }
        });
    }


    /**
     * ThumbUpView counterpart of doCancelGiveLike: success plays the unlike state. A server
     * failure or transport error only sets the view clickable, adding a toast for the transport
     * error, and leaves the animation as it is.
     */
    public void doCancelGiveLike_(int typeId, ThumbUpView iv_like, TextView tv_like_count) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "1");
        JSONObject json_ = new JSONObject(map);
        String result = json_.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", result, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject obj = new JSONObject(data);
                if (obj.get("flag").toString().equals("true")) {
                    iv_like.setUnlike();
                } else {
                    iv_like.setClickable(true);
                    MyLog.d("ktag", "获取失败");
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                iv_like.setClickable(true);
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
            }
        });
    }

    /**
     * Caches the group row's child views so that findViewById runs once per inflated row rather
     * than on every bind.
     */
    private class GroupHolder {

        private CircleImageView logo;
        private TextView tv_name;
        private TextView tv_data;
        private TextView tv_time;
        private TextView tv_content;
        private CheckBox iv_like;
        ThumbUpView mThumbUpView;
        private TextView tv_like_count;
        private TextView tv_read_more_child_comment;

        public GroupHolder(View v_) {
            logo = (CircleImageView) v_.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) v_.findViewById(R.id.comment_item_content);
            tv_name = (TextView) v_.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) v_.findViewById(R.id.comment_item_time);
            iv_like = (CheckBox) v_.findViewById(R.id.comment_item_like);
            tv_like_count = (TextView) v_.findViewById(R.id.tv_like_count);
            tv_read_more_child_comment = (TextView) v_.findViewById(R.id.read_more_child_comment);
            mThumbUpView = v_.findViewById(R.id.tpv);
            // The ThumbUpView's unlike style and colours are set once here, at inflation, and
            // carry over to every comment the recycled row later shows.
            mThumbUpView.setUnLikeType(ThumbUpView.LikeType.broken);
            mThumbUpView.setCracksColor(Color.rgb(22, 33, 44));
            mThumbUpView.setFillColor(Color.rgb(11, 200, 77));
            mThumbUpView.setEdgeColor(Color.rgb(33, 3, 219));
        }
    }

    /**
     * Caches the reply row's three text views for reuse across binds.
     */
    private class ChildHolder {

        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_reply_item_touser;

        public ChildHolder(View v_) {
            tv_name = (TextView) v_.findViewById(R.id.reply_item_user);
            tv_content = (TextView) v_.findViewById(R.id.reply_item_content);
            tv_reply_item_touser = (TextView) v_.findViewById(R.id.reply_item_touser);
        }
    }
}

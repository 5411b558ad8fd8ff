/*
 * Backs an expandable list of comments: each group row shows one CommentBean from the list handed
 * to the constructor, and each child row shows one of that comment's replies. Binding a group row
 * fills the avatar, name, date and content, and wires two like controls. Clicking the CheckBox
 * waits 500 ms, then goes through tryDoGiveLike to doAaddGiveLike or doCancelGiveLike, whose
 * server replies update the box's text, color and clickability and the matching bean. The
 * ThumbUpView goes to the underscore-suffixed request methods, which only switch the animation.
 * The add and delete methods change the same list and call notifyDataSetChanged so the list
 * redraws.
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
import com.vise.bledemo.bean.MLaComment;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ReplaceStrUtils;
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

/**
 * The constructors store the caller's list by reference, so the caller and this adapter see each
 * other's changes to it.
 */
public class CommentExpandFroMonmentAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "CommentExpandAdapter";
    DemoActivity demoActivity;
    private Context context;
    //控制页数
    private int pageIndex = 1;

    private List<CommentBean> commentBeanList;
    private List<ChildCommentBean> replyBeanList;
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private MLaComment laComment;


    /**
     * Sent as the "compose_id" and "composeType" extras when the reply detail screen opens; the
     * two-argument constructor leaves them at 0 and 2.
     */
    int composer_id = 0;
    int composeType = 2;

    /**
     * Only cleanlaCommentsList touches this list in the adapter.
     */
    private List<MLaComment> laCommentsList = new ArrayList<>();
    boolean isLike = false;

    public CommentExpandFroMonmentAdapter(Context context, List<CommentBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    public CommentExpandFroMonmentAdapter(Context context, List<CommentBean> commentBeanList, int composer_id, int composeType) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        this.composer_id = composer_id;
        this.composeType = composeType;
    }

    public List<CommentBean> getCommentBeanList() {
        return commentBeanList;
    }

    @Override
    public int getGroupCount() {
        // Logs on every call, and the list view calls this often during layout.
        MyLog.d("ktag", "commentBeanList.size();:" + commentBeanList.size());
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null comment or a null child list counts as 0 children. An empty list also yields 0.
        if (commentBeanList.get(groupPosition) == null || commentBeanList.get(groupPosition).getChildComment() == null) {
            return 0;
        } else {
            return ((commentBeanList.get(groupPosition).getChildComment()).size() > 0 ? commentBeanList.get(groupPosition).getChildComment().size() : 0);
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes a non-null child list; getChildrenCount reports 0 children in that case, so the
        // list does not ask for one.
        return commentBeanList.get(groupPosition).getChildComment().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the bean object's identity, not its position, so it follows its bean
        // when comments are inserted at the front or removed; this is what hasStableIds relies on.
        return System.identityHashCode(commentBeanList.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are built from positions, so they shift when a reply is inserted or removed.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout_argee, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final CommentBean mCommentBean = commentBeanList.get(groupPosition);
        final CheckBox cb_like = holder.iv_like;
        // The group position is stored as a string; the CheckBox request methods read this tag
        // only for their log lines.
        cb_like.setTag("" + groupPosition);



        /***无效评论隐藏*/
        if (mCommentBean == null || mCommentBean.equals("") || mCommentBean.getId() == -1 || mCommentBean == null) {
            convertView.setVisibility(View.GONE);
            return convertView;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        /***设置头像*/
        Glide.with(context).load(commentBeanList.get(groupPosition).getFromIconUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_120).centerCrop().into(holder.logo);
        /**设置头像*/

        /**设置姓名*/
        holder.tv_name.setText(commentBeanList.get(groupPosition).getFromNickName());
        /**设置姓名*/

        /**设置时间*/
        MyLog.d("ktag", "(commentBeanList.get(groupPosition).getTimestamp():" + mCommentBean.getTimestamp());
        // The timestamp is turned into a string and parsed back by timeStamp2Date with no pattern,
        // so the default yyyy-MM-dd applies and the time of day is not shown.
        holder.tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));
        /**设置时间*/

        /**设置内容*/
        if (mCommentBean.getDeleteFlag() == 1) {
            holder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_ACACAC));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_content.setText("该评论已删除");
        } else {
            holder.tv_content.setTextColor(ColorUtils.getColor(R.color.color_484848));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Null content is replaced by an empty string before ReplaceStrUtils.replceNormal
            // processes it.
            holder.tv_content.setText(ReplaceStrUtils.replceNormal(mCommentBean.getContent() == null ? "" : mCommentBean.getContent()));
        }

        // isMineGiveLike 0 means unchecked and grey; any other value means checked and blue.
        if (mCommentBean.getIsMineGiveLike() == 0) {
            cb_like.setChecked(false);
            cb_like.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            cb_like.setChecked(true);
            cb_like.setTextColor(Color.parseColor("#5B7CFF"));
        }

        ThumbUpView mThumbUpView = holder.mThumbUpView;
        if (mCommentBean.getIsMineGiveLike() == 0) {
            mThumbUpView.setUnlike();
        } else {
            mThumbUpView.setLike();
        }
        // The listener is replaced on each bind so it captures this row's current bean; a callback
        // value of true sends the cancel request and false sends the add request.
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
        //设置点赞数
        holder.iv_like.setText(mCommentBean.getGiveLikeNum() + "");
        // The same count goes to the checkbox text and to this TextView, but the request callbacks
        // later change only the checkbox text, which they also parse back as the current count.
        holder.tv_like_count.setText(mCommentBean.getGiveLikeNum() + "");

        //设置评论数//阅读全文
        if (mCommentBean.getCommentNum() == 0) {
            holder.tv_read_more_child_comment.setVisibility(View.GONE);
        } else {
            holder.tv_read_more_child_comment.setVisibility(View.VISIBLE);
            holder.tv_read_more_child_comment.setText("查看全部" + mCommentBean.getCommentNum() + "条回复");
        }
        /**设置内容*/

        /** 赞和点赞数*/


        holder.tv_read_more_child_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在进入回复列表的时候，刷新点赞的状态和点赞的数目
                if (holder.iv_like.isChecked()) {
                    mCommentBean.setIsMineGiveLike(1);
                } else {
                    mCommentBean.setIsMineGiveLike(0);
                }
                // Parses the checkbox's count text with Integer.valueOf. Any non-numeric text here
                // throws NumberFormatException and the detail screen is not opened.
                mCommentBean.setGiveLikeNum(Integer.valueOf(holder.iv_like.getText().toString()));

                // The bean is passed whole under the "object" key, so CommentBean must be
                // Serializable or Parcelable for this putExtra call to compile.
                Intent intent = new Intent(context, CommentDetailForCommentActivity.class);
                intent.putExtra("object", mCommentBean);
                intent.putExtra("compose_id", composer_id);
                intent.putExtra("composeType", composeType);
                context.startActivity(intent);
            }
        });


        //真正的处理点赞
        cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so the
                // isChecked read in tryDoGiveLike after the delay reflects the user's new choice.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // groupPosition is the value captured when this row was bound, and v is
                        // the clicked CheckBox itself.
                        tryDoGiveLike(mCommentBean.getId(), (CheckBox) v, null, groupPosition);

                    }
                }, 500);

            }
        });

        /** 赞和点赞数*/
        return convertView;
    }

    /**
     * Replaces the list with a new empty one rather than clearing it, so any other holder of the
     * old list keeps its contents.
     */
    public void cleanlaCommentsList() {
        laCommentsList =new ArrayList<>();
    }


    private void tryDoGiveLike(final int typeId, final CheckBox checkBox, final TextView finalIv_like, int groupPosition) {
        // Clickability serves as a busy flag: it is turned off here and turned back on by each
        // response path. A second tap within the 500 ms delay posts a second runnable, which finds
        // the box not clickable and does nothing.
        if (checkBox.isClickable()) {
            checkBox.setClickable(false);
            // Checked means the user has just liked the comment, so the add request is sent;
            // unchecked sends the cancel request.
            if (checkBox.isChecked()) {
                //请求服务器添加点赞
                //设置点赞数+1
                doAaddGiveLike(typeId, checkBox, finalIv_like, groupPosition);

            } else {
                //请求服务器取消点赞
                //设置点赞数-1
                doCancelGiveLike(typeId, checkBox, finalIv_like, groupPosition);
            }

        }

    }



    // 时间戳转化为时间格式
    public static String timeStamp2Date(String seconds, String format) {
        // Returns an empty string for null, empty or the literal text "null", which is what string
        // concatenation of a null reference produces.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The string is read as milliseconds since the epoch; non-numeric text throws
        // NumberFormatException. A new SimpleDateFormat is created on each call.
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // An empty or null nickname shows a fixed fallback label; both branches add the trailing
        // colon.
        String fromNickName = commentBeanList.get(groupPosition).getChildComment().get(childPosition).getFromNickName();
        if (!TextUtils.isEmpty(fromNickName)) {
            holder.tv_name.setText(fromNickName + ":");
        } else {
            holder.tv_name.setText("无名:");
        }

        String toNickName = commentBeanList.get(groupPosition).getChildComment().get(childPosition).getToNickName();
        if (!TextUtils.isEmpty(toNickName)) {
            // The reply target gets an "@" prefix; an empty target clears the field so a recycled
            // row does not keep the previous name.
            holder.tv_reply_item_touser.setText("@" + toNickName);
        } else {
            holder.tv_reply_item_touser.setText("");
        }
        // Reply content is shown as is, without the replceNormal step used for group rows.
        holder.tv_content.setText(commentBeanList.get(groupPosition).getChildComment().get(childPosition).getContent());
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void addTheCommentData(CommentBean mCommentBean) {
        if (mCommentBean != null) {
            // Appends at the end and redraws; a null bean throws IllegalArgumentException instead
            // of being added.
            commentBeanList.add(mCommentBean);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("评论数据为空!");
        }
    }

    public void addFirstTheCommentData(CommentBean mCommentBean) {
        if (mCommentBean != null) {
            // Inserts at index 0 and shifts existing groups down; group ids are tied to bean
            // identity, so the shifted rows keep their ids.
            commentBeanList.add(0, mCommentBean);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("评论数据为空!");
        }
    }


    public void deleteTheCommentData(int groupPosition) {
        // Removes by index, so an out-of-range position throws from List.remove.
        commentBeanList.remove(groupPosition);
        notifyDataSetChanged();
    }

    public void deleteTheCommentChildData(int groupPosition, int childPosition) {
        // Assumes this comment's child list is non-null.
        commentBeanList.get(groupPosition).getChildComment().remove(childPosition);
        notifyDataSetChanged();
    }

    /***
     * 回复列表
     */
    public void addTheReplyData(ChildCommentBean mChildCommentBean, int groupPosition) {
        if (mChildCommentBean != null) {
            Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + mChildCommentBean.toString());
            // A comment with no child list gets a new one holding just this reply, so
            // getChildrenCount then returns 1.
            if (commentBeanList.get(groupPosition).getChildComment() != null) {
                commentBeanList.get(groupPosition).getChildComment().add(mChildCommentBean);
            } else {
                List<ChildCommentBean> list = new ArrayList<>();
                list.add(mChildCommentBean);
                commentBeanList.get(groupPosition).setChildComment(list);
            }
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("回复数据为空!");
        }
    }


    /**
     * 给某一项评论加赞
     */
    public void doAaddGiveLike(int typeId, final CheckBox iv_like,final TextView finalIv_like, final int groupPosition) {
        Log.d(TAG, "dogivelike doAaddGiveLike: iv_likeid" + iv_like.getTag().toString());
        Map<String, Object> par = new HashMap<>();
        // The body holds userId from UserInfo, typeId set to the comment id, and type "1"; the
        // cancel request sends the same body to a different path.
        par.put("userId", new UserInfo(context).getUser_id());
        par.put("typeId", typeId);
        par.put("type", "1");

        JSONObject mJSONObject = new JSONObject(par);
        String json = mJSONObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d(TAG, "响应数据doAaddGiveLike" + response);
                JSONObject mRequestJSONObject = new JSONObject(response);
                String flag = mRequestJSONObject.get("flag").toString();
                // flag is compared as text, so both a JSON boolean true and the string "true"
                // count as success.
                if (flag.equals("true")) {
                    Log.d(TAG, "doAaddGiveLike success: " + (Integer.valueOf(iv_like.getText().toString()) + 1));
                    commentBeanList.get(groupPosition).setIsMineGiveLike(1);
                    // The new count comes from the checkbox text, not the bean: text "5" sets the
                    // bean to 6 and the text to "6".
                    commentBeanList.get(groupPosition).setGiveLikeNum(Integer.valueOf(iv_like.getText().toString())+1);
                    iv_like.setText((Integer.valueOf(iv_like.getText().toString()) + 1) + "");
                    iv_like.setClickable(true);
                    iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                } else {
                    MyLog.d(TAG, "获取失败");
                    // Matches only when code is the JSON string "207", because a numeric 207 is
                    // parsed as an Integer. In that case the box is re-enabled and left checked
                    // with the count unchanged.
                    if (mRequestJSONObject.get("code").equals("207")) {
                        //点过赞了
                        ((CheckBox) iv_like).setClickable(true);

                    } else {
                        // On failure the box is re-enabled, unchecked and shown in the not-liked
                        // color.
                        iv_like.setChecked(false);
                        iv_like.setClickable(true);
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }

            }

            @Override
            public void error(String msg) {
                // On network failure the checkbox is reverted to unchecked and grey and
                // re-enabled; the count text is not touched.
                Log.d("响应数据err", msg);
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
                iv_like.setChecked(false);
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });

    }

    /**
     * 给某一项评论取消赞
     */
    public void doCancelGiveLike(int typeId, final CheckBox iv_like,final TextView finalIv_like, final int groupPosition) {
        Log.d(TAG, "dogivelike doCancelGiveLike: iv_likeid" + iv_like.getTag().toString());
        Map<String, Object> par = new HashMap<>();
        par.put("userId", new UserInfo(context).getUser_id());
        par.put("typeId", typeId);
        par.put("type", "1");

        JSONObject mJSONObject = new JSONObject(par);
        String json = mJSONObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e(TAG, response);
                JSONObject mRequestJSONObject = new JSONObject(response);
                String flag = mRequestJSONObject.get("flag").toString();
                if (flag.equals("true")) {
                    // If the displayed count is already 0 or below, the box is re-enabled and
                    // nothing else changes, so the count never goes negative.
                    if (Integer.valueOf(iv_like.getText().toString()) <= 0) {
                        iv_like.setClickable(true);
                        return;
                    }
                    Log.d(TAG, "docancelGiveLike success: " + (Integer.valueOf(iv_like.getText().toString()) - 1));
                    commentBeanList.get(groupPosition).setIsMineGiveLike(0);
                    // For example, text "3" sets the bean to 2, sets the text to "2" and turns it
                    // grey.
                    commentBeanList.get(groupPosition).setGiveLikeNum(Integer.valueOf(iv_like.getText().toString())-1);
                    iv_like.setText((Integer.valueOf(iv_like.getText().toString()) - 1) + "");
                    iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    iv_like.setClickable(true);
                } else {
                    // A failed flag only re-enables the box; its checked state and count stay as
                    // the click left them.
                    iv_like.setClickable(true);
                    MyLog.d("ktag", "获取失败");
                }


            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err", msg);
                iv_like.setClickable(true);
                // On network failure the blue color is restored and the box is re-enabled, but its
                // checked state is left as the click left it.
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
            }
        });

    }


    /**
     * 给某一项评论加赞
     */
    public void doAaddGiveLike_(int typeId, final ThumbUpView iv_like,final TextView finalIv_like) {
        // Same request body and endpoint as doAaddGiveLike, but the reply only drives the
        // ThumbUpView; no bean or count is updated.
        Map<String, Object> par = new HashMap<>();
        par.put("userId", new UserInfo(context).getUser_id());
        par.put("typeId", typeId);
        par.put("type", "1");

        JSONObject mJSONObject = new JSONObject(par);
        String json = mJSONObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据doAaddGiveLike", response);
                JSONObject mRequestJSONObject = new JSONObject(response);
                String flag = mRequestJSONObject.get("flag").toString();
                // Success and code 207 end in setLike, any other code in setUnlike. Only a network
                // error leaves the view as it is.
                if (flag.equals("true")) {
                    iv_like.setLike();
                } else {
                    MyLog.d("ktag", "获取失败");
                    if (mRequestJSONObject.get("code").equals("207")) {
                        //点过赞了
                        iv_like.setLike();

                    } else {
                        iv_like.setUnlike();
                    }
                }

            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err", msg);
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
            }
        });

    }

    /**
     * 给某一项评论取消赞
     */
    public void doCancelGiveLike_(int typeId, final ThumbUpView iv_like,final TextView finalIv_like) {
        // Same request body and endpoint as doCancelGiveLike; only the ThumbUpView state changes.
        Map<String, Object> par = new HashMap<>();
        par.put("userId", new UserInfo(context).getUser_id());
        par.put("typeId", typeId);
        par.put("type", "1");

        JSONObject mJSONObject = new JSONObject(par);
        String json = mJSONObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject mRequestJSONObject = new JSONObject(response);
                String flag = mRequestJSONObject.get("flag").toString();
                if (flag.equals("true")) {
                    iv_like.setUnlike();
                } else {
                    // A failed flag re-enables the view and leaves its like state as it was.
                    iv_like.setClickable(true);
                    MyLog.d("ktag", "获取失败");
                }


            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err", msg);
                // On network failure the view is re-enabled and a toast is shown; its like state
                // is left unchanged.
                iv_like.setClickable(true);
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
            }
        });

    }



    /**
     * Holds a group row's views so findViewById runs once per inflated row, not on every bind.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_data;

        private CheckBox iv_like;
        private TextView tv_like_count;
        ThumbUpView mThumbUpView;
        private TextView tv_read_more_child_comment;


        public GroupHolder(View convertView) {
            logo = (CircleImageView) convertView.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) convertView.findViewById(R.id.comment_item_content);
            tv_name = (TextView) convertView.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) convertView.findViewById(R.id.comment_item_time);

            iv_like = (CheckBox) convertView.findViewById(R.id.comment_item_like);

            tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
            tv_read_more_child_comment = (TextView) convertView.findViewById(R.id.read_more_child_comment);

            //点赞动画
            mThumbUpView = (ThumbUpView) convertView.findViewById(R.id.tpv);
            // Styling is applied once when the holder is created: the broken unlike animation and
            // fixed crack, fill and edge colors.
            mThumbUpView.setUnLikeType(ThumbUpView.LikeType.broken);
            mThumbUpView.setCracksColor(Color.rgb(22, 33, 44));
            mThumbUpView.setFillColor(Color.rgb(11, 200, 77));
            mThumbUpView.setEdgeColor(Color.rgb(33, 3, 219));


        }
    }

    /**
     * Holds a reply row's views so their lookups run once per inflated row.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_reply_item_touser;

        public ChildHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.reply_item_user);
            tv_content = (TextView) convertView.findViewById(R.id.reply_item_content);
            tv_reply_item_touser = convertView.findViewById(R.id.reply_item_touser);
        }
    }
}

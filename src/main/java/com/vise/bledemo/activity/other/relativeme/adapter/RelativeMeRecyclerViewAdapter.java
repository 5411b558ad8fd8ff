/*
 * Shows "related to me" notifications (likes, comments, collections, channel posts and answers) in
 * a RecyclerView, with each row using one of two layouts chosen from its main type and nested
 * content. getItemViewType returns a layout resource id, onCreateViewHolder inflates that id and
 * builds the matching holder, and onBindViewHolder fills the views from the RelativeMe getters for
 * that type. A tap on a row goes to onClick, which gathers a compose type, compose id and type id
 * and passes them to gotoCompose to open the target screen. Some comment rows show a reply button
 * that opens a dialog, and its send button posts through addChildComment. The add_bool flag is
 * shared between the dialog and the network callbacks so that a second send is blocked until the
 * first one settles.
 */
package com.vise.bledemo.activity.other.relativeme.adapter;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GetApiTypeOrNameUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativeMeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    String TAG = "RelativeMeRecyclerViewAdapter";
    private final LayoutInflater layoutInflater;
    /**
     * Shared with the caller. The constructor keeps the list reference it is given, and
     * setmRelativeMe clears and refills this same instance instead of replacing it, which is why
     * the field can stay final.
     */
    private final List<RelativeMe> data;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Holds the dialog that showReplyDialog_child opened most recently. Each call replaces it, and
     * a successful reply dismisses whichever dialog this holds when the response arrives.
     */
    private CustomDialog dialog;
    /**
     * True while no reply request is in flight. The send button sets it false before calling
     * addChildComment. Every way out of that request (the success callback, the error callback, or
     * an exception while building it) sets it back, so taps during a pending request do nothing.
     */
    private boolean add_bool = true;

    public interface OnItemClickListener {
        void onItemClick(RelativeMe book);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needed by onClick to map the tapped row view back to an adapter position.
     */
    private final RecyclerView recyclerView;
    /**
     * Sentinel compose types that onClick assigns to mainType 3 and 4 rows. gotoCompose tests for
     * them first and uses a fixed screen name instead of looking one up.
     */
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;

    public RelativeMeRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<RelativeMe> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Replaces every row and redraws the whole list through notifyDataSetChanged, because no
     * finer-grained change events are computed.
     */
    public void setmRelativeMe(List<RelativeMe> mRelativeMe) {
        data.clear();
        data.addAll(mRelativeMe);
        notifyDataSetChanged();
    }

    /**
     * viewType is already a layout resource id from getItemViewType, so it is inflated as is. The
     * row root gets this adapter as its click listener, which routes any tap on a row to onClick.
     * Any id other than the comment layout builds a ComposeViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(viewType, parent, false);
        v.setOnClickListener(this);
        if (viewType == R.layout.item_relativeme_listitem_comment) {
            return new CommentViewHolder(v);
        } else {
            return new ComposeViewHolder(v);
        }
    }

    /**
     * Switches on the same layout id that getItemViewType chose, so each cast matches the holder
     * onCreateViewHolder built for that id. Within each layout, mainType decides which nested
     * object supplies the avatar, nickname, action text, time and content line.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RelativeMe mRelativeMe = data.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case R.layout.item_relativeme_listitem_compose:
                ComposeViewHolder composeViewHolder = (ComposeViewHolder) viewHolder;
                // Holders are recycled, so the reply button is hidden on every bind and shown
                // again only in the branch that wires up its click.
                composeViewHolder.tv_reply_comment.setVisibility(View.GONE);
                // mainType 0 is a like. A like on a comment always gets the comment layout from
                // getItemViewType, so the empty branch here is not reached. A like on content
                // shows the liker and the content title, and the action text is built from the
                // content's compose type and goods-life flag.
                if (mRelativeMe.getMainType() == 0) {
                    if (mRelativeMe.getGiveLike().getGiveLikeComment() != null) {

                    } else {
                        GlideUtils.loadImageCircle(context, mRelativeMe.getGiveLike().getGiveLikeContent().getUser().getIconUrl(), composeViewHolder.circle_im_head);
                        composeViewHolder.tv_username.setText(mRelativeMe.getGiveLike().getGiveLikeContent().getUser().getNickName());
                        composeViewHolder.tv_reply.setText("点赞了你的" + GetApiTypeOrNameUtil.getTypenameByTypeIdAndType(0, mRelativeMe.getGiveLike().getGiveLikeContent().getGiveLikeContentContent().getComposeType(), mRelativeMe.getGiveLike().getGiveLikeContent().getGiveLikeContentContent().getIsGoodsLife()));
                        composeViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                        composeViewHolder.tv_content.setText("" + mRelativeMe.getGiveLike().getGiveLikeContent().getGiveLikeContentContent().getTitle());
                    }
                } else if (mRelativeMe.getMainType() == 1) {
                    // Rows reach this layout only when getSecondComment is null. The level check
                    // then picks the first-level comment, and that comment's author can be
                    // answered from the row.
                    if (mRelativeMe.getComment().getCommentLevel() == 2)//二级
                    {

                    } else//一级
                    {
                        composeViewHolder.tv_reply_comment.setVisibility(View.VISIBLE);
                        composeViewHolder.tv_reply_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A first-level reply sends the comment's own contentId as
                                // parentId and no toCommentId, because the reply goes directly
                                // under that comment.
                                showReplyDialog_child(mRelativeMe.getComment().getFirstComment().getCommentObject().getUser().getUserId(), mRelativeMe.getComment().getFirstComment().getCommentObject().getUser().getIconUrl(), mRelativeMe.getComment().getFirstComment().getCommentObject().getUser().getNickName(), mRelativeMe.getComment().getFirstComment().getCommentObject().getContentId(), mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getComposeType(), mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getComposeId(), null);
                            }
                        });

                        GlideUtils.loadImageCircle(context, mRelativeMe.getComment().getFirstComment().getCommentObject().getUser().getIconUrl(), composeViewHolder.circle_im_head);
                        composeViewHolder.tv_username.setText(mRelativeMe.getComment().getFirstComment().getCommentObject().getUser().getNickName());
                        // The action text joins the type name of the commented content and the
                        // comment text with a colon. Here the goods id, not the goods-life flag,
                        // is the third argument to the name lookup.
                        composeViewHolder.tv_reply.setText("评论了你的" + GetApiTypeOrNameUtil.getTypenameByTypeIdAndType(1, mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getComposeType(), mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getGoodsId()) + ":" + mRelativeMe.getComment().getFirstComment().getCommentObject().getContent());
                        composeViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                        composeViewHolder.tv_content.setText("" + mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getTitle());
                    }
                } else if (mRelativeMe.getMainType() == 2) {
                    GlideUtils.loadImageCircle(context, mRelativeMe.getCollection().getUser().getIconUrl(), composeViewHolder.circle_im_head);
                    composeViewHolder.tv_username.setText("" + mRelativeMe.getCollection().getUser().getNickName());
                    composeViewHolder.tv_reply.setText("收藏了你的" + GetApiTypeOrNameUtil.getTypenameByTypeIdAndType(2, mRelativeMe.getCollection().getCollectionContent().getComposeType(), mRelativeMe.getCollection().getCollectionContent().getIsGoodsLife()));
                    composeViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                    composeViewHolder.tv_content.setText(mRelativeMe.getCollection().getCollectionContent().getTitle());
                } else if (mRelativeMe.getMainType() == 3) {
                    GlideUtils.loadImageCircle(context, mRelativeMe.getTopicNotify().getTopicLife().getUser().getIconUrl(), composeViewHolder.circle_im_head);
                    composeViewHolder.tv_username.setText("" + mRelativeMe.getTopicNotify().getTopicLife().getUser().getNickName());
                    composeViewHolder.tv_reply.setText("在你的频道<" + mRelativeMe.getTopicNotify().getTopicLife().getTopicContent().getTopicContent() + ">下发布了动态");
                    composeViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                    composeViewHolder.tv_content.setText(mRelativeMe.getTopicNotify().getTopicLife().getTopicContent().getTopicContent());
                } else if (mRelativeMe.getMainType() == 4) {
                    GlideUtils.loadImageCircle(context, mRelativeMe.getTopicNotify().getQuestionAnswer().getUser().getIconUrl(), composeViewHolder.circle_im_head);
                    composeViewHolder.tv_username.setText("" + mRelativeMe.getTopicNotify().getQuestionAnswer().getUser().getNickName());
                    composeViewHolder.tv_reply.setText("回答了你发布问题<" + mRelativeMe.getTopicNotify().getQuestionAnswer().getQuestionContent().getQuestionContent() + ">");
                    composeViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                    composeViewHolder.tv_content.setText(mRelativeMe.getTopicNotify().getQuestionAnswer().getQuestionContent().getQuestionContent());
                }
                break;
            case R.layout.item_relativeme_listitem_comment:
                CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
                // Hidden first for the same reason as in the compose case: holders are reused.
                commentViewHolder.tv_reply_comment.setVisibility(View.GONE);
                // A liked comment shows the liker, the liked comment's text and its author. The
                // reply-to part appears only when that comment itself answered someone, that is,
                // when toUser is non-null.
                if (mRelativeMe.getMainType() == 0) {
                    if (mRelativeMe.getGiveLike().getGiveLikeComment() != null) {
                        commentViewHolder.tv_reply_comment.setVisibility(View.GONE);
                        GlideUtils.loadImageCircle(context, mRelativeMe.getGiveLike().getGiveLikeComment().getUser().getIconUrl(), commentViewHolder.circle_im_head);
                        commentViewHolder.tv_username.setText("" + mRelativeMe.getGiveLike().getGiveLikeComment().getUser().getNickName());
                        commentViewHolder.tv_reply.setText("点赞了你的评论");
                        commentViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                        commentViewHolder.tv_comment_content.setText("" + mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentComment().getContent());
                        commentViewHolder.tv_nickname_parent_from.setText("" + mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentComment().getUser().getNickName());
                        // tv_to and tv_nickname_parent_to are blanked together when toUser is
                        // null. The line then reads either as just the author, or as author, reply
                        // word and target.
                        commentViewHolder.tv_to.setText(mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentComment().getToUser() == null ? "" : "回复");
                        commentViewHolder.tv_nickname_parent_to.setText(mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentComment().getToUser() == null ? "" : mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentComment().getToUser().getNickName());
                    }
                } else if (mRelativeMe.getMainType() == 1) {
                    // Second-level replies to the user's comment get a reply button and show the
                    // reply text, with the parent comment's author and target beneath it.
                    if (mRelativeMe.getComment().getCommentLevel() == 2)//二级
                    {
                        commentViewHolder.tv_reply_comment.setVisibility(View.VISIBLE);
                        commentViewHolder.tv_reply_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the first-level case, parentId comes from the reply's
                                // parentId, and the reply's own contentId is sent as toCommentId
                                // after conversion to a String. For example, a reply with
                                // contentId 57 under comment 12 sends parentId 12 and toCommentId
                                // "57".
                                showReplyDialog_child(mRelativeMe.getComment().getSecondComment().getCommentObject().getUser().getUserId(), mRelativeMe.getComment().getSecondComment().getCommentObject().getUser().getIconUrl(), mRelativeMe.getComment().getSecondComment().getCommentObject().getUser().getNickName(), mRelativeMe.getComment().getSecondComment().getCommentObject().getParentId(), mRelativeMe.getComment().getSecondComment().getSecondCommentContent().getComposeType(), mRelativeMe.getComment().getSecondComment().getSecondCommentContent().getComposeId(), mRelativeMe.getComment().getSecondComment().getCommentObject().getContentId() + "");
                            }
                        });

                        GlideUtils.loadImageCircle(context, mRelativeMe.getComment().getSecondComment().getCommentObject().getUser().getIconUrl(), commentViewHolder.circle_im_head);
                        commentViewHolder.tv_username.setText("" + mRelativeMe.getComment().getSecondComment().getCommentObject().getUser().getNickName());
                        commentViewHolder.tv_reply.setText("回复了你:" + mRelativeMe.getComment().getSecondComment().getCommentObject().getContent());
                        commentViewHolder.tv_time.setText(TimeUtil.getDateToString(mRelativeMe.getTimestamp()));
                        commentViewHolder.tv_comment_content.setText("" + mRelativeMe.getComment().getSecondComment().getCommentObject().getContent());
                        commentViewHolder.tv_nickname_parent_from.setText("" + mRelativeMe.getComment().getSecondComment().getParentComment().getUser().getNickName());
                        commentViewHolder.tv_to.setText(mRelativeMe.getComment().getSecondComment().getParentComment().getToUser() == null ? "" : "回复");
                        commentViewHolder.tv_nickname_parent_to.setText(mRelativeMe.getComment().getSecondComment().getParentComment().getToUser() == null ? "" : mRelativeMe.getComment().getSecondComment().getParentComment().getToUser().getNickName());
                    }
                } else if (mRelativeMe.getMainType() == 2) {

                } else if (mRelativeMe.getMainType() == 3) {

                } else if (mRelativeMe.getMainType() == 4) {

                }
                break;
        }
    }

    /**
     * Returns a layout resource id rather than a small index, so onCreateViewHolder can inflate it
     * directly. Two cases get the comment layout: a like on a comment (mainType 0 with
     * getGiveLikeComment non-null) and a comment that has a second comment (mainType 1).
     * Everything else, including unknown main types, gets the compose layout. For example,
     * mainType 1 with a null second comment gives item_relativeme_listitem_compose, and mainType 2
     * to 4 always give it.
     */
    @Override
    public int getItemViewType(int position) {
        int viewtype;
        RelativeMe mRelativeMe = data.get(position);
        if (mRelativeMe.getMainType() == 0) {
            if (mRelativeMe.getGiveLike().getGiveLikeComment() != null) {
                viewtype = R.layout.item_relativeme_listitem_comment;
            } else {
                viewtype = R.layout.item_relativeme_listitem_compose;
            }
        } else if (mRelativeMe.getMainType() == 1) {
            if (mRelativeMe.getComment().getSecondComment() != null) {
                viewtype = R.layout.item_relativeme_listitem_comment;
            } else {
                viewtype = R.layout.item_relativeme_listitem_compose;
            }
        } else {
            viewtype = R.layout.item_relativeme_listitem_compose;
        }
        return viewtype;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Handles taps on any row root. It recovers the position from the RecyclerView, reads compose
     * type, compose id and type id from the nested object that matches mainType, and opens the
     * target through gotoCompose. When mainType is none of 0 to 4, the defaults -1, 0 and -1 are
     * passed on unchanged.
     */
    @Override
    public void onClick(View v) {
        Log.d("TAG", "onClick: ####################");
        int position = recyclerView.getChildAdapterPosition(v);
        // NO_POSITION is returned for a view that is no longer bound to an adapter item, for
        // example during a removal animation. Using it as an index into data would throw.
        if (position == RecyclerView.NO_POSITION) return;
        int mainType = data.get(position).getMainType();
        RelativeMe mRelativeMe = data.get(position);
        int composeType = -1;
        int typeid = 0;
        int composeId = -1;
        if (mainType == 0) {
            if (mRelativeMe.getGiveLike().getGiveLikeComment() != null) {
                // Only this branch converts the compose type through transferTypeId before it
                // reaches gotoCompose. The type id comes from the liked comment's content.
                composeType = GetApiTypeOrNameUtil.transferTypeId(1, 0, mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentContent().getComposeType());
                composeId = mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentContent().getComposeId();
                typeid = mRelativeMe.getGiveLike().getGiveLikeComment().getGiveLikeCommentContent().getIsGoodsLife();
            } else {
                // For liked content, the compose type is read from the like itself rather than
                // from its content object.
                composeType = mRelativeMe.getGiveLike().getComposeType();
                composeId = mRelativeMe.getGiveLike().getGiveLikeContent().getGiveLikeContentContent().getComposeId();
                typeid = mRelativeMe.getGiveLike().getGiveLikeContent().getGiveLikeContentContent().getIsGoodsLife();
            }
        } else if (mainType == 1) {
            if (mRelativeMe.getComment().getCommentLevel() == 2)//二级
            {
                composeType = mRelativeMe.getComment().getSecondComment().getSecondCommentContent().getComposeType();
                composeId = mRelativeMe.getComment().getSecondComment().getSecondCommentContent().getComposeId();
                // For comments the third value is the content's goods id, which matches what
                // onBindViewHolder passes for the same rows.
                typeid = mRelativeMe.getComment().getSecondComment().getSecondCommentContent().getGoodsId();
            } else//一级
            {
                composeType = mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getComposeType();
                composeId = mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getComposeId();
                typeid = mRelativeMe.getComment().getFirstComment().getFirstCommentContent().getGoodsId();
            }
        } else if (mainType == 2) {
            composeType = mRelativeMe.getCollection().getCollectionContent().getComposeType();
            composeId = mRelativeMe.getCollection().getCollectionContent().getComposeId();
            typeid = mRelativeMe.getCollection().getCollectionContent().getIsGoodsLife();
        } else if (mainType == 3) {
            // Channel posts and answers get a sentinel compose type and keep typeid at 0.
            // gotoCompose does not read typeid for either of them.
            composeType = COMPOSETYPE_MONMENT;
            composeId = mRelativeMe.getTopicNotify().getTopicLife().getTopicLifeContent().getComposeId();
        } else if (mainType == 4) {
            composeType = COMPOSETYPE_ANSWER;
            composeId = mRelativeMe.getTopicNotify().getQuestionAnswer().getQuestionAnswerContent().getComposeId();
        }
        gotoCompose(mainType, composeType, composeId, typeid);
    }

    /**
     * Resolves a display name for the target and opens it by name and id. The two sentinels map to
     * fixed names, and any other compose type is looked up from mainType, composeType and typeid.
     * For example, a collection row calls the lookup with 2, its compose type and its goods-life
     * flag.
     */
    public void gotoCompose(int mainType, int composeType, int composeId, int typeid) {
        String composename;
        if (composeType == COMPOSETYPE_MONMENT) {
            composename = "动态";
        } else if (composeType == COMPOSETYPE_ANSWER) {
            composename = "回答";
        } else {
            composename = GetApiTypeOrNameUtil.getTypenameByTypeIdAndType(mainType, composeType, typeid);
        }
        Log.d("TAG", "gotoCompose: " + composename);
        GetApiTypeOrNameUtil.goComposeActivity(context, composename, composeId);
    }

    /**
     * Views for rows that quote a comment. Besides avatar, name, action text and time, it holds
     * the quoted text, the reply button, and the author, reply word and target nicknames of that
     * comment. Lookups run once per holder, so each bind only sets values.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circle_im_head;
        TextView tv_username;
        TextView tv_reply;
        TextView tv_time;
        TextView tv_comment_content;
        TextView tv_reply_comment;
        TextView tv_nickname_parent_from;
        TextView tv_nickname_parent_to;
        TextView tv_to;

        public CommentViewHolder(View itemView) {
            super(itemView);
            circle_im_head = (CircleImageView) itemView.findViewById(R.id.circle_im_head);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tv_reply_comment = (TextView) itemView.findViewById(R.id.tv_reply_comment);
            tv_nickname_parent_from = (TextView) itemView.findViewById(R.id.tv_nickname_parent_from);
            tv_nickname_parent_to = (TextView) itemView.findViewById(R.id.tv_nickname_parent_to);
            tv_to = (TextView) itemView.findViewById(R.id.tv_to);
        }
    }

    /**
     * Views for rows about a piece of content. It has a single content line instead of the
     * quoted-comment fields, plus the same reply button, which only first-level comment rows show.
     */
    class ComposeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circle_im_head;
        TextView tv_username;
        TextView tv_reply;
        TextView tv_time;
        TextView tv_content;
        TextView tv_reply_comment;

        public ComposeViewHolder(View itemView) {
            super(itemView);
            circle_im_head = (CircleImageView) itemView.findViewById(R.id.circle_im_head);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_reply_comment = (TextView) itemView.findViewById(R.id.tv_reply_comment);
        }
    }

    /**
     * Builds a new reply dialog on each call and stores it in the dialog field. Its send button is
     * wired to addChildComment, passing the target user's data and ids straight through, and the
     * hint names the user being answered.
     */
    private void showReplyDialog_child(String child_UserId, String child_IconUrl, String child_NickName, int parentId, int composeType, int composeid, String toCommentId) {
        dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout_, null);
        final EditText ed = view.findViewById(R.id.dialog_comment_et);
        final Button bt = view.findViewById(R.id.dialog_comment_bt);
        ed.setHint("回复 " + child_NickName + " 的评论 :");
        dialog.setContentView(view);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when CLicktimesUtils.isFastClick returns false. After that,
                // add_bool blocks sending while a request is pending, and text that is empty or
                // only whitespace just shows a toast.
                if (!CLicktimesUtils.isFastClick()) return;
                Log.d(TAG, "onClick: 1");
                String comment = ed.getText().toString().trim();
                Log.d(TAG, "onClick: 2");
                if (add_bool) {
                    Log.d(TAG, "onClick: 3");
                    if (!TextUtils.isEmpty(comment)) {
                        Log.d(TAG, "onClick: 4");
                        // Cleared before the request starts, so a second tap before the response
                        // arrives is ignored.
                        add_bool = false;
                        addChildComment(comment, child_UserId, child_IconUrl, child_NickName, parentId, composeType, composeid, toCommentId);
                    } else {
                        AfacerToastUtil.showTextToas(context, "回复内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    int lenth = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard is requested only after the dialog is shown, delayed on the main thread by
        // AppContent.COMMENT_DELAY_SECOND, so the text field is on screen when it asks for input.
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(ed);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Posts a reply as a JSON body to the addComment endpoint without blocking. The parent fields
     * describe the signed-in user as read from UserInfo, and the child fields describe the user
     * being answered. Every exit resets add_bool, either in a callback or in the catch at the end.
     */
    public void addChildComment(String content, String child_userId, String child_IconUrl, String child_NickName, int parentId, int composeType, int composeId, String toCommentId) {
        try {
            Map<String, Object> m = new HashMap<>();
            m.put("userId", new UserInfo(context).getUser_id());
            m.put("parentUserId", new UserInfo(context).getUser_id());
            m.put("parentIconUrl", new UserInfo(context).getIcon_url());
            m.put("parentNickName", new UserInfo(context).getNickname());
            m.put("addType", 2);
            m.put("content", "" + content);
            m.put("childUserId", child_userId);
            m.put("childIconUrl", child_IconUrl);
            m.put("childNickName", child_NickName);
            m.put("parentId", parentId);
            m.put("composeType", composeType);
            m.put("composeId", composeId);
            // Null for first-level replies; for second-level replies, the answered comment's id as
            // a String.
            m.put("toCommentId", toCommentId);
            JSONObject firstinfo = new JSONObject(m);
            String object = firstinfo.toString();
            Log.d("ktag", "json:" + object);
            // The URL is the host address plus the module name from AddressUtil, followed by
            // /addComment.
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", object, new ResponseCallBack() {
                @Override
                public void success(String msg) throws JSONException {
                    JSONObject jsonObject = null;
                    // Reset first so the send button works again whatever the response holds,
                    // including when parsing fails below.
                    add_bool = true;
                    Log.d("响应数据", msg);
                    try {
                        jsonObject = new JSONObject(msg);
                        // get throws JSONException when flag is missing, and the catch below only
                        // logs it.
                        String flag = jsonObject.get("flag").toString();
                        if (flag.equals("true")) {
                            Object data = jsonObject.get("data");
                            // Success needs flag equal to "true" and a data value whose string
                            // form is not "[]"; only then is the dialog dismissed. An empty array
                            // shows a toast and leaves the dialog open with the typed text.
                            if (data.toString().equals("[]")) {
                                Log.d("ktag", "获取评论失败9");
                                AfacerToastUtil.showTextToas(context, "没有更多评论了");
                            } else {
                                AfacerToastUtil.showTextToas(context, "回复成功", Toast.LENGTH_SHORT);
                                dialog.dismiss();
                                add_bool = true;
                            }
                        } else {
                            // A flag other than "true" keeps the dialog open and shows a failure
                            // toast.
                            Log.d("ktag", "获取评论失败8");
                            AfacerToastUtil.showTextToas(context, "获取评论失败");
                        }
                    } catch (Exception e) {
                        Log.d("响应数据err13", e.toString());
                        Log.d("ktag Exception", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String msg) {
                    add_bool = true;
                    Log.d("响应数据err14", msg);
                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(context, "获取评论失败");
                }
            });
        } catch (Exception e) {
            // Catches failures while building or starting the request, such as from UserInfo or
            // AddressUtil, which happen before any callback could reset add_bool.
            Log.d("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(context, "出现异常");
            add_bool = true;
        }
    }
}

/*
 * Drives a RecyclerView of reply comments. An optional header holds the parent comment and can
 * hold a second comment block. An optional footer adds one more slot, and the header shifts every
 * data row down by one position. Each row and the header bind avatar, names, time, content and a
 * like checkbox; toggling it sends an add or cancel request and the callbacks fix the box and
 * count afterwards, with the checkbox's clickable flag used as the in-flight lock. The header is
 * inflated once by doAddHeadView into shared class fields that doAddHeadViewReply and
 * updateHeadView later reuse, so doAddHeadView has to run first. Helpers format timestamps, load
 * avatars, open store apps, and run a blocking form POST that updates a like image and count on
 * the UI thread.
 */
package com.vise.bledemo.adapter.questionandanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.RequestApi;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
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
 * The adapter is also the click listener for freshly inflated rows; its onClick forwards to
 * OnItemClick using the view's tag as the position.
 */
public class QaCommentDetailListAdapterForRecycleView extends RecyclerView.Adapter<QaCommentDetailListAdapterForRecycleView.Holder> implements View.OnClickListener{

    /**
     * Reply comments shown as normal rows; setmList swaps this list without any notify call, so
     * the caller has to refresh the adapter afterwards.
     */
    private List<ChildCommentBean> data;
    private Context context;
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";

    public QaCommentDetailListAdapterForRecycleView(Context context, List<ChildCommentBean> data){
        this.data = data;
        this.context = context;
    }

    //  内容
    public static final int TYPE_NORMAL = 2;
    //  头布局
    public static final int TYPE_HEADER = 0;
    //  脚布局
    public static final int TYPE_FOOTER = 1;

    //  头部View
    private View mHeadView;

    /**
     * When non-null, adapter position 0 is the header and each data row moves down one slot;
     * getItemCount and onBindViewHolder both depend on this.
     */
    private View mHeaderView;
    public View getHeaderView(){
        return mHeaderView;
    }

    //  脚布局
    private View mFooterView;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Receives the adapter position, not the data index, so with a header set a tap on position 1
     * refers to data index 0.
     */
    private OnItemClickListener listener;


    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    /**
     * Gets the same adapter position as the click listener, for long presses.
     */
    private OnItemLongClickListener longClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The view is stored before notifyItemInserted(0), so getItemCount already counts the header
     * when RecyclerView asks for the new item.
     */
    public void setHeaderView(View headerView){

        //添加到第一个条目里面去
        mHeaderView = headerView;
        //刷新条目
        notifyItemInserted(0);

    }

    public View getFooterView(){
        return mFooterView;
    }

    /**
     * The footer is stored first so getItemCount() - 1 is the new last slot; with a header and
     * three rows that is 5 - 1 = 4.
     */
    public void setFooterView(View footerView){
        mFooterView = footerView;
        //刷新条目
        notifyItemInserted( getItemCount() - 1 );
    }

    @Override
    public int getItemViewType(int position) {

        // With neither extra view, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {

            return TYPE_NORMAL;
        }
        if (position == 0) {
            //  第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: header, footer and three rows give a count of 5, so 0 is the header, 1 to 3 are
        // rows and 4 is the footer.
        if (position == getItemCount() - 1) {
            //  最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public void setmList(List<ChildCommentBean> mList){
        this.data = mList;
    }

    /**
     * A header or footer holder wraps the stored view itself, and each type check also needs that
     * view to be non-null; otherwise a normal row is inflated.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {

        //判断头部
        if (mHeaderView != null && i == TYPE_HEADER) {

            return new Holder(mHeaderView);
        }

        //判断脚部
        if (mFooterView != null && i == TYPE_FOOTER){

            return new Holder(mFooterView);
        }

        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.childcomment_item_layout, viewGroup, false);
        //  给内容布局添加回调监听
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder groupHolder, int groupPosition_) {
        try {
            // Final copy of the adapter position for the anonymous listeners below.
            final int finalGroupPosition1 = groupPosition_;
            // Replaces the adapter-wide listener set in onCreateViewHolder, so taps on bound rows
            // reach OnItemClickListener rather than OnItemClick.
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){

                        listener.onClick(finalGroupPosition1);
                    }
                }
            });

            groupHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null){

                        longClickListener.onClick(finalGroupPosition1);
                    }
                    // Returning true consumes the long press, so an ordinary click is not also
                    // delivered.
                    return true;
                }
            });


            // Without a header, the adapter position is the data index; the else branch subtracts
            // one for the header slot.
            if (mHeaderView == null) {
                final int groupPosition = groupPosition_;

                // Disk caching is switched off for avatars, and a failed load shows the default
                // head image.
                Glide.with(context)
                        .load(data.get(groupPosition).getfromIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )
                        .error(R.mipmap.head_120)
                        .centerCrop()
                        .into(groupHolder.logo);

                groupHolder.tv_name.setText(data.get(groupPosition).getFromNickName());
                // A null timestamp becomes the text "null" through concatenation, which
                // timeStamp2Date turns into an empty string.
                groupHolder.tv_time.setText(timeStamp2Date(data.get(groupPosition).getTimestamp() + "",null));
                groupHolder.tv_content.setText(data.get(groupPosition).getContent());
                groupHolder.to_user_nickname.setText(data.get(groupPosition).getToNickName());

                // 先移除复用时残留的监听，避免setChecked触发旧条目的点赞请求
                groupHolder.iv_like.setOnCheckedChangeListener(null);
                // 0 means the current user has not liked this reply, and any other value shows it
                // as liked; the box is set while no listener is attached, so binding sends no
                // request.
                if (data.get(groupPosition).getIsMineGiveLike()== 0) {
                    groupHolder.iv_like.setChecked(false);
                    groupHolder.tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                }else{
                    groupHolder.iv_like.setChecked(true);  // 已点过赞
                    groupHolder.tv_like_count.setTextColor(Color.parseColor("#5B7CFF"));
                }
                groupHolder.tv_like_count.setText(""+data.get(groupPosition).getGiveLikeNum());

                final int finalGroupPosition =groupPosition;
                // A change is handled only while the box is clickable. The listener clears that
                // flag before sending and the request callbacks restore it, so taps during a
                // pending request and setChecked calls made with the flag cleared send nothing.
                groupHolder.iv_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (groupHolder.iv_like.isClickable()) {
                            groupHolder.iv_like.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(data.get(finalGroupPosition).getId(), groupHolder.iv_like, groupHolder.tv_like_count);
                            } else {
                                doCancelGiveLike(data.get(finalGroupPosition).getId(), groupHolder.iv_like, groupHolder.tv_like_count);
                            }
                        }
                    }
                });

            }else{
                // The header holds position 0, so adapter position 1 maps to data index 0.
                int groupPosition = groupPosition_-1;

                Glide.with(context)
                        .load(data.get(groupPosition).getfromIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )

                        .error(R.mipmap.head_120)
                        .centerCrop()
                        .into(groupHolder.logo);

                groupHolder.tv_name.setText(data.get(groupPosition).getFromNickName());
                groupHolder.tv_time.setText(timeStamp2Date(data.get( groupPosition).getTimestamp()+"",null));
                groupHolder.tv_content.setText(data.get( groupPosition).getContent());

                groupHolder.to_user_nickname.setText(data.get( groupPosition).getToNickName());

                // 先移除复用时残留的监听，避免setChecked触发旧条目的点赞请求
                groupHolder.iv_like.setOnCheckedChangeListener(null);
                if (data.get( groupPosition).getIsMineGiveLike() == 0) {
                    groupHolder.iv_like.setChecked(false);
                    groupHolder.tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                }else{
                    groupHolder.iv_like.setChecked(true);  // 已点过赞
                    groupHolder.tv_like_count.setTextColor(Color.parseColor("#5B7CFF"));
                }
                groupHolder.tv_like_count.setText(""+data.get( groupPosition).getGiveLikeNum());

                final int finalGroupPosition2 = groupPosition;
                // Same clickable-guarded toggle as the branch above, bound to the shifted data
                // index.
                groupHolder.iv_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (groupHolder.iv_like.isClickable()) {
                            groupHolder.iv_like.setClickable(false);
                            if (isChecked) {
                                doAaddGiveLike(data.get(finalGroupPosition2).getId(), groupHolder.iv_like, groupHolder.tv_like_count);
                            } else {
                                doCancelGiveLike(data.get(finalGroupPosition2).getId(), groupHolder.iv_like, groupHolder.tv_like_count);
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            // Any binding error, such as an index outside data, is logged and leaves the row
            // partly bound instead of crashing the list.
            Log.e("ktag", getClass()  + "onBindViewHolder e:"+e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Posts a like as JSON with userId, typeId set to the comment id, and type "1". The box
     * arrives unclickable from the change listener, and the callbacks settle its checked state and
     * the count label.
     */
    public void doAaddGiveLike(int commentId,CheckBox iv_like,TextView tv_like_count){
        RequestApi requestApi = new RequestApi();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(context).getUser_id());
        map.put("typeId", commentId);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String urlJson = jsonObject.toString().trim();
        String url = requestApi.addGiveLike;
        // The reply must be JSON with a flag field; a parse error is thrown out of success to
        // OkHttpUtils.
        OkHttpUtils.postAsyncJson(url, urlJson, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据doAaddGiveLike",response);
                // Re-enabled first; the failure branch clears the flag again around setChecked so
                // the listener ignores that reset.
                iv_like.setClickable(true);
                JSONObject json = new JSONObject(response);
                Object res = json.get("flag");
                if (!res.toString().equals("true")) {
                    MyLog.d("ktag","获取失败");

                    // With clickable false, the change listener skips this uncheck, so no cancel
                    // request follows.
                    iv_like.setClickable(false);
                    iv_like.setChecked(false);
                    iv_like.setClickable(true);
                }else{
                    // The count is read back from the label, so "5" becomes "6"; a non-numeric
                    // label throws NumberFormatException.
                    String numStr = tv_like_count.getText().toString();
                    int num = Integer.valueOf(numStr);
                    tv_like_count.setText("" + (num + 1));
                    tv_like_count.setTextColor(Color.parseColor("#5B7CFF"));
                    // The user already checked the box, so this fires no change event.
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                }
            }

            @Override
            public void error(String message) {
                Log.d( "响应数据err", message);
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");

                // Still unclickable from the listener, so this uncheck sends nothing; clickable is
                // restored right after.
                iv_like.setChecked(false);
                iv_like.setClickable(true);
                // Colours the checkbox's own text, not the count label.
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }

    /**
     * Mirror of doAaddGiveLike that sends the same body to the cancel endpoint. On failure the box
     * is rechecked; on success the count drops by one, so "6" becomes "5".
     */
    public void doCancelGiveLike(int commentId,CheckBox iv_like,TextView tv_like_count) {
        RequestApi requestApi = new RequestApi();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(context).getUser_id());
        map.put("typeId", commentId);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        String urlJson = jsonObject.toString().trim();
        String url = requestApi.cancelGiveLike;
        OkHttpUtils.postAsyncJson(url, urlJson, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d( "响应数据", response);
                iv_like.setClickable(true);

                JSONObject json = new JSONObject(response);
                String res = json.get("flag").toString();
                if (!res.equals("true")) {

                    // Clickable is cleared around setChecked(true) so the listener does not send
                    // another like.
                    iv_like.setClickable(false);
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                    MyLog.d("ktag","获取失败");
                } else {
                    String numStr = tv_like_count.getText().toString();
                    int num = Integer.valueOf(numStr);
                    tv_like_count.setText("" + (num - 1));

                    tv_like_count.setTextColor(Color.parseColor("#aaaaaa"));
                    // The user already unchecked the box, so no change event fires here.
                    iv_like.setChecked(false);
                    iv_like.setClickable(true);
                }
            }

            @Override
            public void error(String message) {
                Log.d( "响应数据err", message);
                // Still unclickable from the listener, so rechecking sends nothing; clickable is
                // then restored.
                iv_like.setChecked(true);
                iv_like.setClickable(true);
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");
            }
        });
    }

    /**
     * Inflates the header layout against ll_header_child_comment without attaching it, fills it
     * from bean and installs it through setHeaderView. The inflated mHeadView is what
     * doAddHeadViewReply and updateHeadView read later.
     */
    public void doAddHeadView(CommentBean bean, LinearLayout ll_header_child_comment){
        //添加header1
        // Header
        mHeadView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout_childecomment_argee, ll_header_child_comment, false);
        // These lookups fill the shared class fields, which updateHeadView later writes through.
        logo = (CircleImageView) mHeadView.findViewById(R.id.comment_item_logo);//  头像
        tv_content = mHeadView.findViewById(R.id.comment_item_content);
        tv_name = (TextView) mHeadView.findViewById(R.id.comment_item_userName);
        tv_time = (TextView) mHeadView.findViewById(R.id.comment_item_time);
        iv_like = (CheckBox) mHeadView.findViewById(R.id.comment_item_like);
        tv_like_count = mHeadView.findViewById(R.id.tv_like_count);
        tv_read_more_child_comment = mHeadView.findViewById(R.id.read_more_child_comment);//查看更多
        child_to_user_nickname = (TextView) mHeadView.findViewById(R.id.to_user_nickname);

        setImage(logo,bean.getFromIconUrl());

        tv_content.setText(bean.getContent());
        tv_name.setText(bean.getFromNickName());
        tv_time.setText(timeStamp2Date(bean.getTimestamp()+"",null));

        // Set while no listener is attached, so this only shows the state; the header's like box
        // gets its request listener in updateHeadView.
        if (bean.getIsMineGiveLike() == 0) {
            iv_like.setChecked(false);
        }else{
            iv_like.setChecked(true);  // 已点过赞
        }

        tv_like_count.setText(""+bean.getGiveLikeNum());

        // Concatenating with "" turns a null nickname into the text "null" rather than a blank.
        child_to_user_nickname.setText(""+ bean.getToNickName());

        // The header never shows the read-more link.
        tv_read_more_child_comment.setVisibility(View.GONE);

        setHeaderView( mHeadView );
    }

    // 回复评论的处理。
    TextView tv_content, tv_content2;
    /**
     * Header view references: the unsuffixed set is the first comment block, and the set ending in
     * 2 is the second block filled by doAddHeadViewReply.
     */
    TextView tv_name, tv_name2;
    private TextView child_to_user_nickname;
    private TextView child_to_user_nickname2;
    private TextView tv_read_more_child_comment, tv_read_more_child_comment2;
    TextView tv_time, tv_time2;
    TextView tv_like_count, tv_like_count2;
    CheckBox iv_like,iv_like2;
    CircleImageView logo, logo2;
    String[] visible_mark_array;
    String visible_mark;
    /**
     * Fills both comment blocks of the header inflated by doAddHeadView, bean into the first and
     * secondBean into the second, then installs it again. mHeadView must already exist, or the
     * first lookup throws NullPointerException.
     */
    public void doAddHeadViewReply(CommentBean bean,  CommentBean secondBean, LinearLayout ll_header_child_comment){
        //添加header2

        logo = (CircleImageView) mHeadView.findViewById(R.id.comment_item_logo);//  头像
        tv_content = mHeadView.findViewById(R.id.comment_item_content);
        tv_name = (TextView) mHeadView.findViewById(R.id.comment_item_userName);
        tv_time = (TextView) mHeadView.findViewById(R.id.comment_item_time);
        iv_like = (CheckBox) mHeadView.findViewById(R.id.comment_item_like);
        tv_like_count = mHeadView.findViewById(R.id.tv_like_count);
        tv_read_more_child_comment = mHeadView.findViewById(R.id.read_more_child_comment);//查看更多
        child_to_user_nickname = (TextView) mHeadView.findViewById(R.id.to_user_nickname);

        setImage(logo,bean.getFromIconUrl());
        tv_content.setText(bean.getContent());
        tv_name.setText(bean.getFromNickName());
        tv_time.setText(timeStamp2Date(bean.getTimestamp()+"",null));

        if (bean.getIsMineGiveLike() == 0) {
            iv_like.setChecked(false);
        }else{
            iv_like.setChecked(true);  // 已点过赞
        }

        tv_like_count.setText(""+bean.getGiveLikeNum());

        child_to_user_nickname.setText(""+bean.getToNickName());

        tv_read_more_child_comment.setVisibility(View.GONE);

        // 第二个view
        logo2 = (CircleImageView) mHeadView.findViewById(R.id.comment_item_logo2);//  头像
        // The second block uses the same ids with a 2 suffix in the header layout.
        tv_content2 = mHeadView.findViewById(R.id.comment_item_content2);
        tv_name2 = (TextView) mHeadView.findViewById(R.id.comment_item_userName2);
        tv_time2 = (TextView) mHeadView.findViewById(R.id.comment_item_time2);
        iv_like2 = (CheckBox) mHeadView.findViewById(R.id.comment_item_like2);
        tv_like_count2 = mHeadView.findViewById(R.id.tv_like_count2);
        tv_read_more_child_comment2 = mHeadView.findViewById(R.id.read_more_child_comment2);//查看更多
        child_to_user_nickname2 = (TextView) mHeadView.findViewById(R.id.to_user_nickname2);

        setImage(logo2,secondBean.getFromIconUrl());
        tv_content2.setText(secondBean.getContent());
        tv_name2.setText(secondBean.getFromNickName());
        tv_time2.setText(timeStamp2Date(secondBean.getTimestamp()+"",null));

        if (secondBean.getIsMineGiveLike() == 0) {
            iv_like2.setChecked(false);
        }else{
            iv_like2.setChecked(true);  // 已点过赞
        }

        tv_like_count2.setText(""+secondBean.getGiveLikeNum());

        child_to_user_nickname2.setText(""+secondBean.getToNickName());

        tv_read_more_child_comment2.setVisibility(View.GONE);


        setHeaderView( mHeadView );
    }
    // 已经添加过view，
    public void updateHeadView(final CommentBean mCommentBean){
        // Refreshes only the first block of the existing header from mCommentBean and wires its
        // like box. It relies on fields set by doAddHeadView, so calling it first throws on a null
        // mHeadView or tv_content.
        logo = (CircleImageView) mHeadView.findViewById(R.id.comment_item_logo);//  头像
        setImage(logo, mCommentBean.getFromIconUrl());
        tv_content.setText(mCommentBean.getContent());
        tv_name.setText(mCommentBean.getFromNickName());
        tv_time.setText(timeStamp2Date(mCommentBean.getTimestamp() + "", null));

        // 先移除上次设置的监听，避免setChecked触发旧评论的点赞请求
        iv_like.setOnCheckedChangeListener(null);
        // Here the colour goes on the checkbox text, where rows colour the count label.
        if (mCommentBean.getIsMineGiveLike() == 0) {
            iv_like.setChecked(false);
            iv_like.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            iv_like.setChecked(true);  // 已点过赞
            iv_like.setTextColor(Color.parseColor("#5B7CFF"));
        }
        tv_like_count.setText("" + mCommentBean.getGiveLikeNum());

        tv_read_more_child_comment.setVisibility(View.GONE);

        // Same clickable-guarded toggle as the rows, tied to mCommentBean's id; each call replaces
        // the previous listener.
        iv_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    if (isChecked) {
                        doAaddGiveLike(mCommentBean.getId(), iv_like, tv_like_count);
                    } else {
                        doCancelGiveLike(mCommentBean.getId(), iv_like, tv_like_count);
                    }
                }
            }
        });


    }


    /**
     * Despite the parameter name, the value goes straight to Date, which reads milliseconds since
     * the epoch, so "1000" is one second after it, shown in the default time zone. Null, empty or
     * "null" input gives ""; other non-numeric text throws NumberFormatException.
     */
    public static String timeStamp2Date(String seconds,String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format =  "yyyy-MM-dd HH:mm:ss";
        }
        // Created per call with the default locale, so no formatter state is shared between
        // callers.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }


    /**
     * Looks up each row view by id on construction; for a header or footer view, any id its layout
     * lacks stays null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private CircleImageView logo;
        private TextView tv_name;
        private TextView tv_time;
        private CheckBox iv_like;
        private TextView tv_at_to_user_nickname,to_user_nickname;
        private TextView tv_content;
        private TextView tv_like_count;
        public Holder(View view) {

            super(view);

            logo = (CircleImageView)view.findViewById( R.id.comment_item_logo );
            tv_name = (TextView)view.findViewById( R.id.comment_item_userName );
            tv_time = (TextView)view.findViewById( R.id.comment_item_time );
            iv_like = (CheckBox)view.findViewById( R.id.comment_item_like );
            tv_at_to_user_nickname = (TextView)view.findViewById( R.id.at_to_user_nickname);
            to_user_nickname = (TextView)view.findViewById(R.id.to_user_nickname);
            tv_content = (TextView)view.findViewById( R.id.comment_item_content );
            tv_like_count = (TextView)view.findViewById( R.id.tv_like_count );
        }
    }

    /**
     * Called from onClick with the tapped view and the Integer in its tag. The tag has to be set
     * on the view, since unboxing a null tag throws.
     */
    public interface OnItemClick {
        void setOnItemClick(View itemView, int position);
    }

    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            onItemClick.setOnItemClick(v, (int)v.getTag());
        }
    }

    /**
     * Opens url in a fixed store app's detail activity when the package named by taobaoid is
     * installed. Otherwise checkPackage has already opened the market page, and a toast follows.
     */
    public void openTaobao(String taobaoid,String url) {
        if (checkPackage(taobaoid)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context,"未安装淘宝App");
        }
    }

    /**
     * Same check, but the VIEW intent names no class, so the system picks the handler for url.
     */
    public void openJD(String jdid,String url) {
        if (checkPackage(jdid)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);

            context.startActivity(intent);
        } else {
            ToastUtil.show("未安装京东APP");
        }
    }

    /**
     * Returns true when PackageManager knows the package; GET_UNINSTALLED_PACKAGES also matches
     * apps removed with their data kept. A null or empty name returns false with no side effect,
     * while an unknown name opens the market page first.
     */
    public boolean checkPackage(String jdid) {
        if(jdid ==null||"".equals(jdid)){
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(jdid, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // 未安装时跳转应用市场
        Uri uri = Uri.parse("market://details?id=" + jdid);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles market URIs, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
        return false;
    }

    /**
     * A header adds one to the count. A footer is counted only when a header is also set.
     */
    @Override
    public int getItemCount() {
        // Three rows give 4 with only a header and 5 with both a header and a footer.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {

            return data.size();
        } else if (mHeaderView != null && mFooterView == null) {

            return data.size() + 1;
        } else {
            return data.size() + 2;
        }
    }

    /**
     * Blocking form POST to the like servlet. execute() runs on the calling thread, so this has to
     * be called off the main thread. On a "success" state it swaps the like image, the marker text
     * and the count on the UI thread, which needs an Activity context.
     */
    void doPosts(final TextView tv_like_bool_, final TextView tv_like, final ImageView rb, String type, String compose_id, String user_id) {
        try {
            // A new client per call, limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType mediaType = MediaType.parse("application/json,text/plain");
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = formBodyBuilder
                    .add("type", type)
                    .add("compose_id", compose_id)
                    .add("user_id", user_id)
                    .build();


            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/ZanServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            final Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Long.MAX_VALUE makes okio read until the source is exhausted, so the buffer then
                // holds the whole body.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            // UTF-8 is used unless the response's Content-Type names another charset.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads a clone, so the buffer itself is left untouched, then closes the response.
            String bodyString = buffer.clone().readString(charset);
            response.close();
            JSONObject responseJson = new JSONObject(bodyString);
            GetFormParamUtils.getFormBodyParams(formBody, bodyString,request.url().toString());
            // Only the state "success" updates the UI; any other state leaves the views as they
            // were.
            String state = responseJson.get("state").toString();
            if(state.equals("success")) {
                // Type "add" shows one image and adds one to the count. Any other type shows the
                // other image and subtracts one, so "6" becomes "5", but a count of 0 stays 0.
                if(type.equals("add")){

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag","checked");
                            Glide.with( (Activity) context ).load(R.mipmap.like_before).into(rb);
                            tv_like_bool_.setText("checked");
                            int num = Integer.valueOf(tv_like.getText().toString());
                            tv_like.setText("" + (num + 1));
                        }
                    });
                }else{
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag","unchecked");
                            Glide.with( (Activity) context ).load(R.mipmap.like_after).into(rb);
                            tv_like_bool_.setText("unchecked");
                            int num = Integer.valueOf(tv_like.getText().toString());
                            if(num > 0){
                                tv_like.setText(""+(num-1));
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ktag","网络异常，点赞失败 exception:"+e.toString());
            // Errors raised on this thread, such as network, JSON or a non-Activity context, are
            // reported by a toast posted to the main looper 100 ms later.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(context,"网络异常，点赞失败");
                                        }
                                    }, 100);

        }
    };
    RequestOptions options_ ;
    RequestOptions options_2 ;

    {
        // Instance initializer that builds rounded-corner options: 100 px radius in options_ for
        // avatars through setImage, and 30 px in options_2. error(null) means no error
        // placeholder.
        RequestOptions options = new RequestOptions()
                .error(null);
        options_ = options.bitmapTransform(new RoundedCorners(100));//转换为圆角
        options_2 = new RequestOptions()
                .error(null).bitmapTransform(new RoundedCorners(30));

    }

    /**
     * Glide.with needs an Activity context here; a ClassCastException or a load on a destroyed
     * Activity is caught and only printed, leaving the image unchanged.
     */
    public void setImage(ImageView image_logo, String logo_url) {
        //  设置用户头像
        try {
            Glide.with((Activity)context).load(logo_url).apply(options_).into(image_logo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    String compose_id = "";

}

/*
 * Binds a list of MonmentBean posts to a RecyclerView, with an optional header and footer view
 * that shift data positions by one. Each row shows author, text, time, up to nine images and like
 * and comment counts. It also wires actions that post JSON to the server through OkHttpUtils:
 * liking and unliking, commenting in a bottom-sheet dialog, and deleting the user's own post.
 * Server replies update both the row's views and the bound MonmentBean, so a later rebind shows
 * the same numbers. Tapping a row opens the detail screen for a result, and tapping an image or
 * the topic opens other activities; these paths cast context to Activity.
 */
package com.vise.bledemo.adapter.monment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.GsonBuilder;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.mLinerlayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter itself is the click listener for every normal row, so its onClick receives each
 * row's root view; header and footer views get no listener from this class.
 */
public class MonmentNotopicDetailListAdapterForRecycleView extends RecyclerView.Adapter<MonmentNotopicDetailListAdapterForRecycleView.Holder> implements View.OnClickListener{

    private static String TAG = "QaQuestionD";
    private Context context;
    private List<MonmentBean> data;
    private OnItemClick onItemClick;
    private  CustomDialog dialog;
    String[] visible_mark_array;
    String visible_mark ;
    /**
     * Keeps the caller's list by reference, so removals made by doDeleteMonment change the
     * caller's list too, and changes made by the caller need their own notify call.
     */
    public MonmentNotopicDetailListAdapterForRecycleView(Context context, List<MonmentBean> data) {
        this.data = data;
        this.context = context;
    }
    private View mHeaderView;
    private View mFooterView;
    /**
     * Header is 0, footer 1 and normal rows 2; getItemViewType returns these values and
     * onCreateViewHolder matches on them.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // The field is set before notifying, so getItemCount already counts the header when the
        // RecyclerView asks.
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // getItemCount already includes the new footer here, so with 3 posts and no header this
        // notifies position 3.
        notifyItemInserted(getItemCount() - 1);
    }
    @Override
    public int getItemViewType(int position) {
        // With header and footer set and 3 posts the count is 5: position 0 is the header, 4 is
        // the footer, 1 to 3 are posts. When either view is set, position 0 reports TYPE_HEADER
        // and the last position TYPE_FOOTER; onCreateViewHolder returns the header or footer
        // holder only when that view exists and otherwise inflates a normal row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount()-1 ) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must refresh the adapter
     * afterwards.
     */
    public void setmList(List<MonmentBean> mData) {
        data = mData;
    }


    // 创建新view（被布局管理器调用）
    @Override
    public MonmentNotopicDetailListAdapterForRecycleView.Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个新view
        //注：item_monment_listitem是每个item的布局
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Header and footer holders wrap the given views as they are; the Holder constructor
            // returns before looking up child views for them, so all their fields stay null.
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches the view itself; passing the parent
        // still lets the layout's own LayoutParams be applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_monment_listitem, viewGroup, false);
        // 给每一项View也添加一个监听事件
        v.setOnClickListener(this);
        // 返回一个包含此布局的holder
        return new Holder(v);
    }
    /**
     * Both option sets show no fallback image on error and round the loaded bitmap with a
     * 100-pixel corner radius; setImage uses options_2.
     */
    RequestOptions options_ = new RequestOptions()
            .error(null)//异常时候显示的图片
            .bitmapTransform(new RoundedCorners(100));
    RequestOptions options_2 = new RequestOptions()
            .error(null)//异常时候显示的图片
            .bitmapTransform(new RoundedCorners(100));
    // 替换新view（被布局管理器调用）
    //4 返回值摆放ViewHolder中的控件位置
    @Override
    public void onBindViewHolder(Holder holder, int position){
        // - 将数据移动到view中。
        // - 被布局管理器调用。
        // - 参数是元素位置和替换过的view。
        // - 给view一个内容表示此位置的元素。
        try {
            // Turns the adapter position into a data index: with a header set, adapter position 3
            // binds data.get(2).
            if(mHeaderView != null){
                position=position-1;
            }
            Log.d(TAG, "onBindViewHolder:position " + position);
            Log.d(TAG, "onBindViewHolder:data.size() " + data.size());
            Log.d(TAG, "onBindViewHolder:data.get(position) " +  data.get(position));
            // The bean is stored in tv_data's tag and the index in tv_position's text and in the
            // row's tag; onClick reads these back when the row is tapped.
            holder.tv_data.setTag( data.get(position));//观察过程中的绑定到上去的data是不变的
            holder.tv_position.setText(""+(position));
            holder.itemView.setTag(position);
            MonmentBean monmentBean=data.get(position);
            final MonmentBean this_monmentBean=data.get(position);

            // Only the post's sponsor sees the more button; INVISIBLE rather than GONE keeps the
            // button's space in the layout.
            if (this_monmentBean.getSponsorId().equals(new UserInfo(context).getUser_id())) {
                holder.btn_more.setVisibility(View.VISIBLE);
            } else {
                holder.btn_more.setVisibility(View.INVISIBLE);
            }
            //删除生命广场
            final int finalPosition = position;
            holder.btn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ownership is checked again at click time against a fresh UserInfo; choosing
                    // the single item of the dialog calls doDeleteMonment for this entry.
                    if (this_monmentBean.getSponsorId().equals(new UserInfo(context).getUser_id())) {
                        final String[] listItems11 = {"删除"};
                        AlertDialog.Builder builder11 = new AlertDialog.Builder(context);
                        builder11.setItems(listItems11, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doDeleteMonment(this_monmentBean, finalPosition);
                            }
                        });
                        AlertDialog listDialog11 = builder11.create();
                        listDialog11.show();
                    }
                }
            });
            //进入话题列表
            holder.rl_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonmentTopicBean monmentTopicBean=new MonmentTopicBean();
                    // Reads the list at click time through the bound index rather than using the
                    // bean captured at bind time.
                    monmentTopicBean.setTopicId(data.get(finalPosition).getTopicId());
                    monmentTopicBean.setTopicName(data.get(finalPosition).getTopicName());
                    monmentTopicBean.setTopicDescription(data.get(finalPosition).getTopicDescription());

                    Intent intent = new Intent(context, MonmentListByTopicActivity2.class);
                    intent.putExtra("MonmentTopicBean", monmentTopicBean);
                    context.startActivity(intent);
                }
            });
            holder.tv_author_name.setText(""+data.get(position).getNickName());
            holder.tv_commects_count.setText(""+data.get(position).getCommentNum());
            holder.tv_likes_count.setText(""+data.get(position).getGiveLikeNum());
            holder.tv_content.setText(""+data.get(position).getContent());
            // A null or empty topic name hides the topic row; otherwise the name is shown.
            if(data.get(position).getTopicName()==null || data.get(position).getTopicName().equals("")){
                holder.rl_topic.setVisibility(View.GONE);
            }else {
                holder.rl_topic.setVisibility(View.VISIBLE);
                holder.tv_topic_name.setText(""+data.get(position).getTopicName());
            }
            holder.rl_topic.setVisibility(View.GONE);
            setImage(holder.im_author_icon,data.get(position).getIconUrl());
            // isMineGiveLike 0 means not liked by the current user; any other value shows the box
            // checked.
            if(data.get(position).getIsMineGiveLike()==0){
                holder.cb_like.setChecked(false);
            }else{
                holder.cb_like.setChecked(true);
            }
            // 判断是否是收藏状态还是正常状态
            if (data.get(position).getDeleteFlag() == 0) {
                holder.ll_monment.setVisibility(View.VISIBLE);
                holder.rl_collection.setVisibility(View.GONE);
            } else {
                // 是否可以设置可见与否
                holder.ll_monment.setVisibility(View.GONE);

                holder.rl_collection.setVisibility(View.VISIBLE);

                holder.rl_collection.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                    }
                });


                holder.tv_cancle_collection.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {
                    }
                });
            }
//        点赞
            CheckBox cb_like_= holder.cb_like;
            // The bean and the two views are captured here so the delayed runnable acts on this
            // binding's post and widgets.
            MonmentBean mData= data.get(position);
            TextView tv_likes_count_= holder.tv_likes_count;
            final int finalPosition1 = position;
            // A CheckBox flips its checked state before this listener runs, so after the 500 ms
            // delay isChecked() is the state the user asked for: checked sends addGiveLike,
            // unchecked sends cancelGiveLike. If a second tap lands inside the window, its
            // runnable finds the box already unclickable and sends nothing.
            cb_like_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: "+mData.getContent());
                    //处理间隔时间
                    Handler handler = new Handler(Looper.getMainLooper());
                    //500毫秒后执行
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cb_like_.isClickable()==false){

                            }else{
                                // Clicks stay disabled while the request is pending; only the
                                // success and error callbacks of doAaddGiveLike and
                                // doCancelGiveLike turn them back on.
                                cb_like_.setClickable(false);
                                if(cb_like_.isChecked()==true){
                                    doAaddGiveLike(mData.getLifeSquareId(),cb_like_,tv_likes_count_, finalPosition1);
                                }else{
                                    doCancelGiveLike(mData.getLifeSquareId(),cb_like_,tv_likes_count_, finalPosition1);
                                }
                            }
                        }
                    },500);//间隔毫秒数
                }
            });
            //        图片九宫格显示
            ArrayList<String> picList=new ArrayList<String>();


            // Collects the nine picture fields in order, keeping only non-null values that contain
            // "http". Gaps are skipped, so with only picture_1 and picture_3 set the list holds
            // two URLs and grid index 1 opens picture_3.
            if(data.get(position).getPicture_1()!=null && data.get(position).getPicture_1().contains("http")){
                picList.add(data.get(position).getPicture_1());
            }
            if(data.get(position).getPicture_2()!=null &&data.get(position).getPicture_2().contains("http")){
                picList.add(data.get(position).getPicture_2());
            }
            if(data.get(position).getPicture_3()!=null &&data.get(position).getPicture_3().contains("http")){
                picList.add(data.get(position).getPicture_3());
            }
            if(data.get(position).getPicture_4()!=null && data.get(position).getPicture_4().contains("http")){
                picList.add(data.get(position).getPicture_4());
            }
            if(data.get(position).getPicture_5()!=null && data.get(position).getPicture_5().contains("http")){
                picList.add(data.get(position).getPicture_5());
            }
            if(data.get(position).getPicture_6()!=null && data.get(position).getPicture_6().contains("http")){
                picList.add(data.get(position).getPicture_6());
            }
            if(data.get(position).getPicture_7()!=null && data.get(position).getPicture_7().contains("http")){
                picList.add(data.get(position).getPicture_7());
            }

            if(data.get(position).getPicture_8()!=null && data.get(position).getPicture_8().contains("http")){
                picList.add(data.get(position).getPicture_8());
            }
            if(data.get(position).getPicture_9()!=null && data.get(position).getPicture_9().contains("http")){
                picList.add(data.get(position).getPicture_9());
            }
            // 多图加载
            holder.multiImage.setList(picList);
            // The grid index and the same filtered list go to imageBrower, so the index always
            // refers to a kept URL.
            holder.multiImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    imageBrower(position, picList);
                }
            });


            setImage(holder.im_author_icon,data.get(position).getIconUrl());

            holder.im_comments.setOnClickListener(new View.OnClickListener() {///点击评论
                @Override
                public void onClick(View v) {

                    // Both the comment icon and the comment count open the same dialog for this
                    // post and its bound index.
                    showCommentDialog(monmentBean,holder.im_comments, holder.tv_commects, finalPosition);
                }
            });
            holder.tv_commects.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showCommentDialog(monmentBean,holder.im_comments, holder.tv_commects, finalPosition);

                }
            });
            // getInsertTime() is a Date; its millisecond value is passed as text and formatted
            // with the default "MM-dd HH:mm" pattern.
            holder.tv_time.setText(timeStamp2Date(data.get(position).getInsertTime().getTime() + "", null));

        }catch (Exception e){
            // Any exception while binding, such as a null field on the bean, is logged and the
            // rest of this row's binding is skipped.
            Log.e("ktag",this.getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }


    }
    //    取消或者添加点赞
    public void doCancelGiveLike(int lifeSquareId, CheckBox iv_like_, TextView tv_likes_count_, int finalPosition1) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(context).getUser_id());
        paramsMap.put("typeId", lifeSquareId);
        paramsMap.put("type", 3);
        String noteStringEntity = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", noteStringEntity, new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                Log.d("响应数据", res);
                org.json.JSONObject jsonObject = new org.json.JSONObject(res);

                // Comparing the toString() of flag with "true" accepts the value whether the JSON
                // holds a boolean or a string.
                if (jsonObject.get("flag").toString().equals("true")) {
                    iv_like_.setClickable(true);
                    iv_like_.setChecked(false);
                    tv_likes_count_.setTextColor(Color.parseColor("#aaaaaa"));
                    data.get(finalPosition1).setIsMineGiveLike(0);
                    // The new number is derived from the count shown in the view, not from the
                    // bean; Integer.valueOf throws NumberFormatException if that text isn't
                    // numeric.
                    if (Integer.valueOf(tv_likes_count_.getText().toString()) <= 0) {

                    } else {
                        data.get(finalPosition1).setGiveLikeNum(Integer.valueOf(tv_likes_count_.getText().toString()) - 1);
                        tv_likes_count_.setText((Integer.valueOf(tv_likes_count_.getText().toString()) - 1) + "");

                    }

                } else {
                    iv_like_.setChecked(true);
                    iv_like_.setClickable(true);
                    tv_likes_count_.setTextColor(context.getColor(R.color.blue_));

                    if ("206".equals(jsonObject.get("code").toString())) {
//点赞状态异常
                        iv_like_.setClickable(true);
                        iv_like_.setChecked(false);
                        tv_likes_count_.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        iv_like_.setClickable(true);
                        iv_like_.setChecked(true);
                        tv_likes_count_.setTextColor(context.getColor(R.color.blue_));
//点赞蓝色

                    }
                }
            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
                iv_like_.setClickable(true);
                iv_like_.setChecked(true);
                tv_likes_count_.setTextColor(context.getColor(R.color.blue_));
            }
        });


    }


    /**
     * Mirrors doCancelGiveLike with the same request body, sent to addGiveLike. On flag true the
     * box is checked, the count turns blue and both the bean and the text go up by one, for
     * example "4" to 5. Code "207" leaves the box checked and blue; any other failure or a network
     * error leaves it unchecked and grey, and an exception while handling the reply only
     * re-enables the box.
     */
    public void doAaddGiveLike(int lifeSquareId, CheckBox iv_like_, TextView tv_likes_count_, int finalPosition1) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(context).getUser_id());
        paramsMap.put("typeId", lifeSquareId);
        paramsMap.put("type", 3);
        String noteStringEntity = new JSONObject(paramsMap).toString();


        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", noteStringEntity, new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", res);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(res);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        iv_like_.setClickable(true);
                        iv_like_.setChecked(true);
                        // The bean is updated before the text, so both lines read the old text and
                        // each ends at old plus one.
                        data.get(finalPosition1).setGiveLikeNum(Integer.valueOf(tv_likes_count_.getText().toString()) + 1);
                        data.get(finalPosition1).setIsMineGiveLike(1);
                        tv_likes_count_.setTextColor(context.getColor(R.color.blue_));
//点赞蓝色
                        tv_likes_count_.setText((Integer.valueOf(tv_likes_count_.getText().toString()) + 1) + "");
                    } else {
                        MyLog.d("ktag", "获取失败");
                        if ("207".equals(jsonObject.get("code").toString())) {
//点赞状态异常
                            iv_like_.setClickable(true);
                            iv_like_.setChecked(true);
                            tv_likes_count_.setTextColor(context.getColor(R.color.blue_));
//点赞蓝色
                        } else {
                            iv_like_.setClickable(true);
                            iv_like_.setChecked(false);
                            tv_likes_count_.setTextColor(Color.parseColor("#aaaaaa"));

                        }
                    }
                }catch (Exception e){

                    iv_like_.setClickable(true);
                    Log.d(TAG, "success: exception"+e.toString());
                }

            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
                iv_like_.setClickable(true);
                iv_like_.setChecked(false);
                tv_likes_count_.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });

    }

    /**
     * Starts the image pager with the whole URL list and the tapped index under the keys
     * image_urls and image_index.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Log.d(TAG, "imageBrower: urls2"+urls2.size());
        Intent intent = new Intent(context, ImagePagerActivity.class);

        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);

        context.startActivity(intent);
    }



    /**
     * The value goes to new Date(long), which takes milliseconds since the epoch, whatever the
     * parameter is called. Null, empty or the text "null" give an empty string, and a null or
     * empty format falls back to "MM-dd HH:mm". Example: "86400000" formats as "01-02 00:00" when
     * the default time zone is UTC; a non-numeric string throws NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "MM-dd HH:mm";
        }
        // A new SimpleDateFormat per call uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(new Date(Long.valueOf(seconds)));
    }
    /**
     * Each call builds a new dialog and stores it and its EditText in the fields dialog and
     * commentText, so addComment's success path dismisses the most recently opened dialog. The
     * send button submits only non-blank trimmed text, and only while add_bool is true; otherwise
     * it shows a toast that an upload is in progress.
     */
    private void showCommentDialog(MonmentBean monmentBean, ImageView im_comments, TextView tv_commects, int finalPosition) {

        dialog = new CustomDialog(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) dialogView.findViewById(R.id.dialog_comment_et);
        Button bt = (Button) dialogView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(dialogView);

        // 相当于获取外部的View
        // 但是这个不是外部布局，是CoordinatorLayout.内部是dialogView
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        // 在dialogView的宽高 使用View
        // MeasureSpec.UNSPECIFIED默认方式测量 MeasureSpec.EXACTLY精确尺寸 MeasureSpec.AT_MOST最大尺寸
        dialogView.measure(0, 0);// 手动测量dialogView高度
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the
        // content's natural height; using it as the peek height lets the collapsed sheet show the
        // whole dialog view.
        behavior.setPeekHeight(dialogView.getMeasuredHeight());// 指定高度 bottomSheetDialog默认高度是默认值

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (add_bool) {

                    Log.d(TAG, "onClick: add_bool");
                    String commentContent = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        add_bool = false;
                        addComment(commentContent, monmentBean, im_comments, tv_commects, finalPosition);
                    }
                } else {
                    AfacerToastUtil.showTextToas(context, "评论上传中...", 0);

                }
            }
        });


        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                boolean enable = !TextUtils.isEmpty(s) && s.length() > 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        dialog.show();


//显示软键盘
        Handler handler = new Handler(Looper.getMainLooper());
        // postDelayed counts in milliseconds; requesting the keyboard after this delay gives the
        // dialog time to show so the EditText can take focus.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Points at the EditText of the latest dialog opened by showCommentDialog.
     */
    EditText commentText=null;
    String compose_id = "";
    /**
     * Cleared in the send handler just before addComment is called; while it is false, further
     * taps on send only show a toast.
     */
    private boolean add_bool = true;



    //    发布评论
    public void addComment(String content, MonmentBean monmentBean, ImageView im_comments, TextView tv_commects, int finalPosition) {

        try {
            Log.d(TAG, "addComment: "+content);


            Map<String,Object> paramsMap =new HashMap<String,Object>();
            paramsMap.put("userId",new UserInfo(context).getUser_id());
            paramsMap.put("parentUserId",new UserInfo(context).getUser_id());
            paramsMap.put("parentIconUrl",new UserInfo(context).getIcon_url());
            paramsMap.put("parentNickName",new UserInfo(context).getNickname());

            paramsMap.put("composeType",2);
            paramsMap.put("composeId", monmentBean.getLifeSquareId());
            paramsMap.put("content", "" + content);//    留言的内容
            paramsMap.put("addType", 1);


            String noteStringEntity = new JSONObject(paramsMap).toString();
            Log.d("ktag", "json:" + noteStringEntity);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", noteStringEntity, new ResponseCallBack() {
                @Override
                public void success(String res) throws JSONException {
                    Log.d("响应数据", res);
                    try {
                        new GsonBuilder()
                                .setDateFormat("yyyy/MM/dd HH:mm:ss")
                                .create();//指定日期的格式
                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(context,"评论成功");
                            // The bean is updated before the text, so both read the old count and
                            // each ends at old plus one.
                            data.get(finalPosition).setCommentNum(Integer.valueOf(tv_commects.getText().toString()) + 1);

                            tv_commects.setText((Integer.valueOf(tv_commects.getText().toString()) + 1) + "");


                            // The flag is reset on every server answer, on network error, or on
                            // an exception thrown while sending.
                            add_bool = true;
                            dialog.dismiss();//关闭对话框
                        } else {
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;
                            AfacerToastUtil.showTextToas(context,"评论失败");
                        }

                    } catch (Exception e) {
                        add_bool = true;
                        Log.d("响应数据err8", e.toString());
                        e.printStackTrace();
                        Log.d("ktag","" + e.toString());
                    }


                }

                @Override
                public void error(String error) {
                    add_bool = true;
                    Log.d("响应数据err9", error);

                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(context,"获取评论失败");
                }
            });


        } catch (Exception e) {
            Log.d("响应数据err11", e.toString());
            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(context,"出现异常");
            add_bool = true;
        }

    }

    /**
     * The listener is called from onClick with the row's data index before the detail activity is
     * started.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    // 完整的ViewHolder类并设置Adapter类
    //3 ViewHolder类，缓存View控件
    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_position;
        TextView tv_data;
        TextView tv_content;
        ImageView im_author_icon;
        TextView tv_author_name;
        RelativeLayout rl_topic;
        ImageView btn_more;

        TextView tv_topic_name;
        LinearLayout lin_sum;
        LinearLayout lin1;
        ImageView im11;
        ImageView im12;
        ImageView im13;
        LinearLayout lin2;
        ImageView im21;
        ImageView im22;
        ImageView im23;
        LinearLayout lin3;
        ImageView im31;
        ImageView im32;
        ImageView im33;
        TextView tv_likes_count;
        TextView tv_commects;
        TextView tv_commects_count;
        private mLinerlayout mll;

        private ImageView im_comments;
        MultiImageView multiImage;
        CheckBox cb_like;
        private RelativeLayout rl_collection;

        private TextView tv_cancle_collection;//取消收藏
        private LinearLayout ll_monment;
        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            mll = itemView.findViewById(R.id.mll);
            mll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            mll = itemView.findViewById(R.id.mll);
            mll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            ll_monment = itemView.findViewById(R.id.ll_monment);
            tv_cancle_collection = itemView.findViewById(R.id.tv_cancle_collection);
            rl_collection = itemView.findViewById(R.id.rl_collection);

            tv_time =  itemView.findViewById(R.id.tv_time);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_data =  itemView.findViewById(R.id.tv_data);
            tv_content =  itemView.findViewById(R.id.tv_content);
            im_author_icon =  itemView.findViewById(R.id.im_author_icon);
            tv_author_name =  itemView.findViewById(R.id.tv_author_name);
            rl_topic =  itemView.findViewById(R.id.rl_topic);
            btn_more = itemView.findViewById(R.id.btn_more);
            tv_topic_name =  itemView.findViewById(R.id.tv_topic_name);
            lin_sum =  itemView.findViewById(R.id.lin_sum);
            lin1 =  itemView.findViewById(R.id.lin1);
            im11 =  itemView.findViewById(R.id.im11);
            im12 =  itemView.findViewById(R.id.im12);
            im13 =  itemView.findViewById(R.id.im13);
            lin2 =  itemView.findViewById(R.id.lin2);
            im21 =  itemView.findViewById(R.id.im21);
            im22 =  itemView.findViewById(R.id.im22);
            im23 =  itemView.findViewById(R.id.im23);
            lin3 =  itemView.findViewById(R.id.lin3);
            im31 =  itemView.findViewById(R.id.im31);
            im32 =  itemView.findViewById(R.id.im32);
            im33 =  itemView.findViewById(R.id.im33);
            cb_like =  itemView.findViewById(R.id.cb_like);
            im_comments =  itemView.findViewById(R.id.im_comments);
            tv_commects =  itemView.findViewById(R.id.tv_commects);
            tv_likes_count =  itemView.findViewById(R.id.tv_likes_count);
            // tv_commects_count is bound to the same R.id.tv_commects view as tv_commects, so the
            // count set in onBindViewHolder is the text that addComment later parses and
            // increments.
            tv_commects_count =  itemView.findViewById(R.id.tv_commects);
            multiImage =  itemView.findViewById(R.id.multi_image);

        }
    }
    /**
     * Posts userId and lifeSquareId to deleteDynamic. On flag true it removes the entry at the
     * bind-time index and refreshes the list on the main thread through a main-looper Handler; on
     * false or a network error it only shows a failure toast. The index must still point at the
     * same post when the reply arrives.
     */
    private void doDeleteMonment(MonmentBean monmentBean, int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(context).getUser_id());
        paramsMap.put("lifeSquareId", monmentBean.getLifeSquareId());
        String noteStringEntity = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteDynamic", noteStringEntity, new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                Log.d("响应数据", res);
                org.json.JSONObject jsonObject = new org.json.JSONObject(res);
                if (jsonObject.get("flag").toString().equals("true")) {

                    Handler handler = new Handler(Looper.getMainLooper());
                    // 在主线程中刷新列表
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    data.remove(position);
                    // A full refresh rebinds every row, so the captured indexes of all later rows
                    // shift down by one with the data.
                    notifyDataSetChanged();
                    AfacerToastUtil.showTextToas(context, "删除动态成功");
                        }
                    });

                } else {
                    AfacerToastUtil.showTextToas(context, "删除动态失败");


                }

            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
                AfacerToastUtil.showTextToas(context, "删除动态失败");
            }
        });
        return;}
    /**
     * Receives the tapped row view and its data index, read from the row's tag.
     */
    public interface OnItemClick {
        void setOnItemClick(View view , int position );
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            //获取数据（position）
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }
        TextView tv_data = v.findViewById(R.id.tv_data);
        TextView tv_position = v.findViewById(R.id.tv_position);
        Log.d(TAG, "onClick: tv_position:" +tv_position.getText());
//      进入生命广场详情
        Intent intent  =  new Intent(context, MonmentDetailActivity2.class);
        intent.putExtra("MonmentBean", (MonmentBean) tv_data.getTag());

        intent.putExtra("position", tv_position.getText()+"");
        ((Activity) context).startActivityForResult(intent, 600);
    }
    /**
     * 检测该包名所对应的应用是否存在
     */
    public boolean checkPackage(String packages) {
        if (packages == null || "".equals(packages))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packages, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packages);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the adapter positions, so they shift when rows are inserted or removed.
        return position;
    }
    //5 返回数据项多少给所需展示的RecycleView
    @Override
    public int getItemCount() {
        // Adds one row each for the header and footer: 5 posts with both views give 7, and with
        // only one of them 6. The last bare block runs only when both views are set, because every
        // other case has already returned.
        if (mHeaderView == null && mFooterView == null) {
            Log.d(TAG, "2getItemCount: "+data.size());
            return data.size();
        }else if(mHeaderView == null && mFooterView != null ){
            Log.d(TAG, "2getItemCount: "+data.size()+"1");
            return data.size() + 1;
        }else if(mHeaderView != null && mFooterView == null ){
            Log.d(TAG, "2getItemCount: "+data.size()+"1");
            return data.size() + 1;
        }{
            Log.d(TAG, "2getItemCount: "+data.size()+"2");
            return data.size() + 2;
        }

    }


    // 设置图片
    public void setImage(ImageView im,String setString) {

        // Glide ties the request to the Activity's lifecycle, so context must be an Activity; a
        // failed load shows no fallback image because options_2 sets the error drawable to null.
        Glide.with((Activity) context).load(setString).apply(options_2)
                .into(im);

    }




}

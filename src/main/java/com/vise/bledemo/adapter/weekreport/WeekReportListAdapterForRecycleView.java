/*
 * Feeds a RecyclerView with weekly report rows and can put an optional header view before them and
 * an optional footer view after them. Each row shows the year and begin/end days taken from the
 * first report part (face, then eyes, then cheek) that has a dashed date, plus a score block for
 * every part whose average is non-zero. Tapping a row sends its data index to an optional listener
 * and then opens the detail screen with that row's report. The class also holds like, comment,
 * image-viewer, store-lookup and Glide helpers that post JSON to community endpoints and update
 * the views they are given once the reply arrives.
 */
package com.vise.bledemo.adapter.weekreport;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.vise.bledemo.activity.report.WeekReportDetailActivity;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter registers itself as the click listener of every inflated row, so onClick relies on
 * the tags that onBindViewHolder sets on that row.
 */
public class WeekReportListAdapterForRecycleView extends RecyclerView.Adapter<WeekReportListAdapterForRecycleView.Holder> implements View.OnClickListener {
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    private List<WeekReportData> data;
    private Context context;
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    /**
     * The comment dialog below reads and updates this dialog field, the add_bool flag and the
     * commentText field, so only one comment dialog is tracked at a time.
     */
    private MonmentBean mData;
    private OnItemClick onItemClick;
    String visible_mark;
    String[] visible_mark_array;
    String compose_id = "";
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * Scratch space that every bind overwrites; it holds the parts of the last date string that
     * was split.
     */
    private String[] begin_end_date;




    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Called after the field is set, so the header is announced as a new first item.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount already includes the footer and the last
        // position is the footer's slot.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // Once either extra view is set, position 0 is typed as header and the last position as
        // footer, and onCreateViewHolder turns each type into its view only when that view is
        // present.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }else if (position ==0){
            return TYPE_HEADER;
        }else if (position== getItemCount() - 1) {
            return TYPE_FOOTER;
        }else {
            return TYPE_NORMAL;
        }
    }

    public WeekReportListAdapterForRecycleView(Context c, List<WeekReportData> list) {
        this.data = list;
        this.context = c;
    }

    public void setmList(List<WeekReportData> list) {
        data = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and footer holders wrap the views the caller supplied and are never inflated, so
        // they get no click listener.
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        // Only inflated report rows are clickable through this adapter.
        view = LayoutInflater.from(context).inflate(R.layout.item_week_report_listitem, parent, false);
        view.setOnClickListener(this);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            // Adapter positions count the header, so the index into data is one lower. With a
            // header, adapter position 1 binds data.get(0).
            if (mHeaderView != null) {
                position = position - 1;
            }
            Log.d(TAG, "onBindViewHolder:position " + position);
            Log.d(TAG, "onBindViewHolder:data.size() " + data.size());
            Log.d(TAG, "onBindViewHolder:data.get(position) " + data.get(position));
            // The report object rides on tv_data's tag so onClick can find it from the clicked row
            // without a lookup.
            holder.tv_data.setTag(data.get(position));
            // The row view carries its data index for the item-click callback.
            holder.itemView.setTag(position);

            // The date string is split on every dash and indices 0, 1, 2, 4 and 5 are used. For
            // example, "2021-05-10-2021-05-16" splits into six parts and shows "2021", "05.10~"
            // and "05.16". A string with a dash but fewer than six parts throws, and the catch
            // below ends the bind.
            if (data.get(position).getFaceWeeklyReport()!=null&&data.get(position).getFaceWeeklyReport().getWeeklyDate()!=null&&data.get(position).getFaceWeeklyReport().getWeeklyDate().contains("-")){
                begin_end_date = data.get(position).getFaceWeeklyReport().getWeeklyDate().split("-");

                holder.tv_year_time.setText(begin_end_date[0]);
                holder.tv_begin_time.setText(begin_end_date[1]+"."+begin_end_date[2]+"~");
                holder.tv_end_time.setText(begin_end_date[4]+"."+begin_end_date[5]);
            }else if (data.get(position).getEyesWeeklyReport()!=null&&data.get(position).getEyesWeeklyReport().getWeeklyDate()!=null&&data.get(position).getEyesWeeklyReport().getWeeklyDate().contains("-")){
                begin_end_date = data.get(position).getEyesWeeklyReport().getWeeklyDate().split("-");
                holder.tv_year_time.setText(begin_end_date[0]);
                holder.tv_begin_time.setText(begin_end_date[1]+"."+begin_end_date[2]+"~");
                holder.tv_end_time.setText(begin_end_date[4]+"."+begin_end_date[5]);
            }else if (data.get(position).getCheekWeeklyReport()!=null&&data.get(position).getCheekWeeklyReport().getWeeklyDate()!=null&&data.get(position).getCheekWeeklyReport().getWeeklyDate().contains("-")){
                begin_end_date = data.get(position).getCheekWeeklyReport().getWeeklyDate().split("-");

                holder.tv_year_time.setText(begin_end_date[0]);
                holder.tv_begin_time.setText(begin_end_date[1]+"."+begin_end_date[2]+"~");
                holder.tv_end_time.setText(begin_end_date[4]+"."+begin_end_date[5]);
            }



            // A score of 0 counts as no data and hides the block. Each visibility is set in both
            // branches so a recycled row never shows another row's block.
            if (data.get(position).getCheekWeeklyReport()!=null&&data.get(position).getCheekWeeklyReport().getWcdAvgTotalScore()!=0){
                holder.rl3.setVisibility(View.VISIBLE);
                holder.tv_cheek_score.setText(""+data.get(position).getCheekWeeklyReport().getWcdAvgTotalScore());
            }else {
                holder.rl3.setVisibility(View.GONE);
            }
            if (data.get(position).getEyesWeeklyReport()!=null&&data.get(position).getEyesWeeklyReport().getWedAvgTotalScore()!=0){
                holder.rl2.setVisibility(View.VISIBLE);
                holder.tv_eye_score.setText(""+data.get(position).getEyesWeeklyReport().getWedAvgTotalScore());
            }else {
                holder.rl2.setVisibility(View.GONE);
            }

            if (data.get(position).getFaceWeeklyReport()!=null&&data.get(position).getFaceWeeklyReport().getWfdAvgTotalScore()!=0){
                holder.rl4.setVisibility(View.VISIBLE);
                holder.tv_fullface_score.setText(""+data.get(position).getFaceWeeklyReport().getWfdAvgTotalScore());
            }else {
                holder.rl4.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Withdraws a like with userId, typeId and type 2 in the body. It updates the given checkbox
     * and count view only after the server answers, and it re-enables clicks in every branch.
     */
    public void doCancelGiveLike(int typeId, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo_ = new UserInfo(context);
        String userId = userInfo_.getUser_id();
        map.put("userId", userId);
        map.put("typeId", typeId);
        map.put("type", 2);
        String jsonStr = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/cancelGiveLike", jsonStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                //解析
                JSONObject result = new JSONObject(response);
                String resultFlag = result.get("flag").toString();
                if (resultFlag.equals("true")) {
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    // The shown count never drops below zero. For example, "5" becomes "4", while
                    // "0" stays as it is.
                    if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0) {
                        return;
                    }
                    tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString()) - 1 + "");
                } else {

                    // On a false flag the like state is first restored. Code 206 then overrides
                    // this and shows the like as already gone, unchecked and grey.
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                    String resultCode = result.get("code").toString();
                    //处理数据

                    if ("206".equals(resultCode)) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                    }
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(context.getColor(R.color.blue_));

            }
        });

    }


    /**
     * Mirrors doCancelGiveLike against the add endpoint. On success the count goes up by one, for
     * example "5" becomes "6", and any parse or number error in the reply is caught and logged.
     */
    public void doAaddGiveLike(int typeId, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo_ = new UserInfo(context);
        String userId = userInfo_.getUser_id();
        map.put("userId", userId);
        map.put("typeId", typeId);
        map.put("type", 2);
        String jsonStr = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addGiveLike", jsonStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    //解析
                    JSONObject result = new JSONObject(response);
                    String resultFlag = result.get("flag").toString();
                    if (resultFlag.equals("true")) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.blue_));

                        tv_likes_counts.setText(Integer.valueOf(tv_likes_counts.getText().toString()) + 1 + "");

                    } else {
                        String resultCode = result.get("code").toString();
                        //处理数据
                        if ("207".equals(resultCode)) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));

            }
        });

    }


    /**
     * Opens the image pager on the given list of image URLs with the tapped index as the starting
     * page.
     */
    protected void imageBrower(int pos, ArrayList<String> images) {

        Log.d(TAG, "imageBrower: urls2" + images.size());

        Intent intent = new Intent(context, ImagePagerActivity.class);

        //参数是图片url的集合
        intent.putExtra("image_urls", images);

        //参数是当前点击图片的索引
        intent.putExtra("image_index", pos);
        context.startActivity(intent);
    }


    EditText commentText = null;
    /**
     * Blocks repeat submits while a comment request is in flight. Every outcome of addComment sets
     * it back to true.
     */
    private boolean add_bool = true;
    private CustomDialog dialog;

    /**
     * Builds a new dialog on each call and stores it in the dialog field, so addComment's success
     * path dismisses the most recent one.
     */
    private void showCommentDialog(MonmentBean dataBean, ImageView im_comments, TextView tv_commects) {
        dialog = new CustomDialog(context);

        View commentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout_, null);

        commentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The content view's parent is the sheet container that BottomSheetBehavior is attached
        // to.
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with zero specs asks for the content's natural height, and using that as peek
        // height shows the whole comment box at once.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String commentContent = commentText.getText().toString().trim();

                    // Blank or whitespace-only input is ignored and leaves the flag open. Only a
                    // real submit locks it until the reply arrives.
                    if (!TextUtils.isEmpty(commentContent)) {
                        add_bool = false;
                        addComment(commentContent, dataBean, im_comments, tv_commects);
                    }
                } else {
                    AfacerToastUtil.showTextToas(context, "评论上传中...", Toast.LENGTH_SHORT);
                }

            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    int len = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

        //延迟弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Posts a comment on the given moment, using the current user as both author and parent. On
     * success it adds one to the comment count text and closes the dialog. On failure it shows a
     * toast and leaves the dialog open so the text can be sent again.
     */
    public void addComment(String commentContent, MonmentBean monmentBean, ImageView im_comments, TextView tv_commects) {


        try {
            Log.d(TAG, "addComment: " + commentContent);
            Map<String, Object> map = new HashMap<>();
            UserInfo userInfo_ = new UserInfo(context);
            final String userId = userInfo_.getUser_id();
            map.put("userId", userId);
            map.put("parentUserId", userId);
            map.put("parentIconUrl", userInfo_.getIcon_url());
            map.put("parentNickName", userInfo_.getNickname());
            map.put("composeType", 2);
            // The target is the moment's life-square id, with composeType 2 and addType 1 sent as
            // fixed values.
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + commentContent);
            map.put("addType", 1);
            String jsonStr = new JSONObject(map).toString();
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addComment", jsonStr, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    //解析
                    try {
                        new GsonBuilder()
                                .setDateFormat("yyyy/MM/dd HH:mm:ss")
                                .create();

                        JSONObject result = new JSONObject(response);

                        String resultFlag = result.get("flag").toString();
                        if (resultFlag.equals("true")) {
                            AfacerToastUtil.showTextToas(context, "评论成功");
                            tv_commects.setText(Integer.valueOf(tv_commects.getText().toString()) + 1 + "");
                            add_bool = true;
                            dialog.dismiss();
                        } else {
                            AfacerToastUtil.showTextToas(context, "评论失败");
                            add_bool = true;
                        }
                    } catch (Exception e) {
                        add_bool = true;
                        Log.d("响应数据err8", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String response) {
                    add_bool = true;
                    Log.d("响应数据err9", response);
                    AfacerToastUtil.showTextToas(context, "获取评论失败");


                }
            });
        } catch (Exception e) {
            Log.d("响应数据err11", e.toString());

            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(context, "出现异常");
            add_bool = true;
        }
    }


    //点击监听回调
    public interface OnItemClick {
        void setOnItemClick(View view, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Runs for every inflated row. The listener is called first, then the detail screen is opened
     * anyway.
     */
    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            //注意这里使用getTag方法获取数据
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }

        TextView textView = (TextView) v.findViewById(R.id.tv_data);
        Intent intent = new Intent(context, WeekReportDetailActivity.class);
        intent.putExtra("WeekreportBean", (WeekReportData) textView.getTag());
        // NEW_TASK lets startActivity work when the adapter was built with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true if the package is installed. Otherwise it opens the store's details page for
     * that package and returns false. A null or empty name returns false without any lookup or
     * navigation.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of reports plus one for each extra view that is set. For
        // example, 3 reports with both a header and a footer give 5.
        if (mHeaderView == null && mFooterView == null){
            Log.d(TAG, "2getItemCount: "+data.size());
            return data.size();
        }else if (mHeaderView == null && mFooterView != null){
            Log.d(TAG, "2getItemCount: "+data.size()+"1");
            return data.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            Log.d(TAG, "2getItemCount: "+data.size()+"1");
            return data.size() + 1;
        }else {
            Log.d(TAG, "2getItemCount: "+data.size()+"2");
            return data.size() + 2;
        }
    }

    /**
     * Holders for the header and footer keep every view field null, so only inflated rows can be
     * bound.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_year_time,tv_data,tv_begin_time,tv_end_time,tv_eye_score,tv_cheek_score,tv_fullface_score;
        private RelativeLayout rl1,rl2,rl3,rl4;

        public Holder(View itemView) {
            super(itemView);
            //如果是headerView或者是footerView,直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_year_time = (TextView) itemView.findViewById(R.id.tv_year_time);
            tv_data = (TextView) itemView.findViewById(R.id.tv_data);
            tv_begin_time = (TextView) itemView.findViewById(R.id.tv_begin_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_eye_score = (TextView) itemView.findViewById(R.id.tv_eye_score);
            tv_cheek_score = (TextView) itemView.findViewById(R.id.tv_cheek_score);
            tv_fullface_score = (TextView) itemView.findViewById(R.id.tv_fullface_score);

            rl1=(RelativeLayout) itemView.findViewById(R.id.rl1);
            rl2=(RelativeLayout) itemView.findViewById(R.id.rl2);
            rl3=(RelativeLayout) itemView.findViewById(R.id.rl3);
            rl4=(RelativeLayout) itemView.findViewById(R.id.rl4);

        }
    }


    /**
     * Rounded-corner transform with radius 30 used by setImage.
     */
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));

    /**
     * 使用glide加载图片
     *
     * @param imageView imageview,加载圆角
     * @param imgUrl    图片url
     */
    public void setImage(ImageView imageView, String imgUrl) {
        // The context is cast to Activity, so this helper needs the adapter to have been built
        // with an Activity.
        Glide.with((Activity) context).load(imgUrl).apply(options_2)
                .into(imageView);
    }

}

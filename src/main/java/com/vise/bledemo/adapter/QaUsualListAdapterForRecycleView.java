/*
 * Shows weekly face, eye and cheek report scores in a RecyclerView, with an optional header and
 * footer view around the list, plus helpers for likes, comments, image viewing and app-store
 * lookup. getItemCount and getItemViewType count the header and footer slots. onCreateViewHolder
 * reuses those views or inflates a report row, and onBindViewHolder shifts the position back past
 * the header before reading the list. Binding stores each row's list index and its WeekReportData
 * as view tags, which onClick reads to notify the registered OnItemClick and open the detail
 * screen. The like and comment methods post JSON through OkHttpUtils and update the passed-in
 * views from the reply; showCommentDialog and addComment share add_bool, dialog and commentText.
 */
package com.vise.bledemo.adapter;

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
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QaUsualListAdapterForRecycleView extends RecyclerView.Adapter<QaUsualListAdapterForRecycleView.Holder> implements View.OnClickListener {
    /**
     * The adapter keeps this reference rather than a copy, so it must be non-null, and changes to
     * it show only after a notify call.
     */
    private List<WeekReportData> data;
    /**
     * Scratch array reused by every bind; each branch below assigns it before reading it, so no
     * value carries from one row to the next.
     */
    private String[] begin_end_date;
    private Context context;

    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的


    private View mHeaderView;
    private View mFooterView;
    private MonmentBean mData;


    /**
     * The list is kept as given; getItemCount calls size on it, so a null list makes the adapter
     * throw as soon as RecyclerView asks for the count.
     */
    public QaUsualListAdapterForRecycleView(Context context, List<WeekReportData> data) {

        this.data = data;
        this.context = context;
    }

    //获取headView
    public View getHeaderView() {
        return mHeaderView;
    }

    //设置headView
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Position 0 is always the header slot, so the insert is announced there.
        notifyItemInserted(0);
    }

    //获取footerView
    public View getFooterView() {
        return mFooterView;
    }

    //设置footerView
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // By now getItemCount already counts the new footer, so its last index is the footer slot;
        // with 3 items and no header that is 4 minus 1, which is 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Without a header or footer, every position is a data row and no slot needs special
        // handling.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Position 0 is also reported as a header when only a footer is set; onCreateViewHolder
        // then falls back to a normal row because mHeaderView is null.
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With 3 items plus a header and a footer the count is 5, so position 4 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Only swaps the reference; nothing is notified here, so the RecyclerView keeps showing the
     * old rows until a notify method is called.
     */
    public void setmList(List<WeekReportData> data) {
        this.data = data;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type alone is not enough: the matching view must also exist, otherwise a normal
        // report row is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_week_report_listitem, parent, false);
        // Only inflated report rows get the adapter as their click listener, so header and footer
        // clicks never reach onClick.
        v.setOnClickListener(this);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            if (mHeaderView != null) {
                // Turns the adapter position into a list index; with a header, position 1 reads
                // data.get(0).
                position--;
            }
            Log.d(TAG, "onBindViewHolder:position " + position);
            Log.d(TAG, "onBindViewHolder:data.size() " + data.size());
            Log.d(TAG, "onBindViewHolder:data.get(position) " + data.get(position));
            //获取与该viewHolder绑定的数据
            holder.tv_data.setTag(data.get(position));
            // Stores the list index, not the adapter position, so OnItemClick receives an index
            // into data.
            holder.itemView.setTag(position);

            // The dates come from the first of the face, eye or cheek report whose weekly date
            // contains a dash. If none has one, the two date views keep whatever a recycled row
            // showed last.
            if (data.get(position).getFaceWeeklyReport() != null && data.get(position).getFaceWeeklyReport().getWeeklyDate() != null && data.get(position).getFaceWeeklyReport().getWeeklyDate().contains("-")) {
                // Parts 1, 2, 4 and 5 are used, so the string is read as two three-part values,
                // each with its first part skipped: A-B-C-D-E-F shows "B.C~" and "E.F". Fewer than
                // six parts throws, and the catch below logs it.
                begin_end_date = data.get(position).getFaceWeeklyReport().getWeeklyDate().split("-");
                holder.tv_begin_time.setText(begin_end_date[1] + "." + begin_end_date[2] + "~");
                holder.tv_end_time.setText(begin_end_date[4] + "." + begin_end_date[5]);
            } else if (data.get(position).getEyesWeeklyReport() != null && data.get(position).getEyesWeeklyReport().getWeeklyDate() != null && data.get(position).getEyesWeeklyReport().getWeeklyDate().contains("-")) {
                begin_end_date = data.get(position).getEyesWeeklyReport().getWeeklyDate().split("-");
                holder.tv_begin_time.setText(begin_end_date[1] + "." + begin_end_date[2] + "~");
                holder.tv_end_time.setText(begin_end_date[4] + "." + begin_end_date[5]);
            }else if (data.get(position).getCheekWeeklyReport() != null && data.get(position).getCheekWeeklyReport().getWeeklyDate() != null && data.get(position).getCheekWeeklyReport().getWeeklyDate().contains("-")) {
                begin_end_date = data.get(position).getCheekWeeklyReport().getWeeklyDate().split("-");
                holder.tv_begin_time.setText(begin_end_date[1] + "." + begin_end_date[2] + "~");
                holder.tv_end_time.setText(begin_end_date[4] + "." + begin_end_date[5]);
            }

            // The cheek row is shown when the average total score, the number it shows, is not 0.
            if (data.get(position).getCheekWeeklyReport() != null && data.get(position).getCheekWeeklyReport().getWcdAvgTotalScore() != 0) {
                holder.rl3.setVisibility(View.VISIBLE);
                holder.tv_cheek_score.setText("" + data.get(position).getCheekWeeklyReport().getWcdAvgTotalScore());
            } else {
                holder.rl3.setVisibility(View.GONE);
            }

            // The eye row follows the same rule as the cheek row, using the eye report's average.
            if (data.get(position).getEyesWeeklyReport() != null && data.get(position).getEyesWeeklyReport().getWedAvgTotalScore() != 0) {
                holder.rl2.setVisibility(View.VISIBLE);
                holder.tv_eye_score.setText("" + data.get(position).getEyesWeeklyReport().getWedAvgTotalScore());
            } else {
                holder.rl2.setVisibility(View.GONE);
            }

            // The full-face row likewise, using the face report's average.
            if (data.get(position).getFaceWeeklyReport() != null && data.get(position).getFaceWeeklyReport().getWfdAvgTotalScore() != 0) {
                holder.rl4.setVisibility(View.VISIBLE);
                holder.tv_fullface_score.setText("" + data.get(position).getFaceWeeklyReport().getWfdAvgTotalScore());
            } else {
                holder.rl4.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while binding, such as an out-of-range index or a short date string, is
            // only logged; the row keeps whatever was set before the failure.
            Log.e("ktag", this.getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to remove this user's like (type 2) on typeId and sets the checkbox, colour
     * and count from the reply; each outcome handled in the callback re-enables the checkbox.
     */
    public void doCancelGiveLike(int typeId, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", 2);
        JSONObject jsonObj = new JSONObject(map);
        String json_info = jsonObj.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/cancelGiveLike", json_info, new ResponseCallBack() {
            @Override
            public void success(String jsondata) throws JSONException {
                Log.d("响应数据", jsondata);
                JSONObject jsonObject2 = new JSONObject(jsondata);
                // flag is compared as text, so both a JSON boolean true and the string "true"
                // count as success.
                if (jsonObject2.get("flag").toString().equals("true")) {//取赞成功
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    // Decrements the shown count but never below zero: "5" becomes "4", and "0"
                    // stays "0".
                    if (!(Integer.valueOf((tv_likes_counts.getText().toString())) <= 0)) {
                        tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) - 1));
                    }
                } else {
                    iv_like.setClickable(true);
                    iv_like.setChecked(true);
                    tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                    // Code 206 overrides the liked look set just above and shows the item unliked;
                    // any other failure code leaves it liked.
                    if ("206".equals(jsonObject2.get("code").toString())) {//未点赞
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
            public void error(String mess) {
                Log.d("响应数据err", mess);
                // A failed request restores the liked look, since the like was not removed.
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
            }

        });
    }

    /**
     * Asks the server to add a like (type 2) on typeId; the reply decides the checkbox, the colour
     * and whether the count rises.
     */
    public void doAaddGiveLike(int typeId, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", 2);
        JSONObject jsonObj = new JSONObject(map);
        String json_info = jsonObj.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addGiveLike", json_info, new ResponseCallBack() {
            @Override
            public void success(String jsonData) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", jsonData);
                    JSONObject jsonObject2 = new JSONObject(jsonData);
                    if (jsonObject2.get("flag").toString().equals("true")) {//添加成功  ,点赞成功
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                        // Adds one to the shown count, so "4" becomes "5"; text that is not a
                        // number throws after the checkbox and colour are already set, and the
                        // catch below only logs it.
                        tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) + 1));
                    } else {
                        MyLog.d("ktag", "获取失败");
                        // Code 207 keeps the liked look without raising the count; any other
                        // failure code shows the item unliked.
                        if ("207".equals(jsonObject2.get("code").toString())) {//已点赞
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                        } else {//未点赞
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only logged; views not yet updated keep their previous
                    // state.
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String mess) {
                Log.d("响应数据err", mess);
                // On a network error the like is shown as not added.
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
            }

        });
    }

    /**
     * Opens the full-screen image pager on urls2, starting at index position; urls2 must be
     * non-null because its size is logged first.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Log.d(TAG, "imageBrower: urls2" + urls2.size());
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    private CustomDialog dialog;
    String visible_mark;
    String[] visible_mark_array;
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    /**
     * setImage applies this transform, which rounds the image corners with a 30-pixel radius.
     */
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
    String compose_id = "";

    /**
     * Opens a bottom-sheet comment box for monmentBean; its send button passes the trimmed text to
     * addComment, which raises tv_commects and closes the dialog on success.
     */
    private void showCommentDialog(MonmentBean monmentBean, ImageView im_comments, TextView tv_commects) {
        dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout_, null);

        // commentText is a field so that the delayed keyboard task and the send handler use the
        // same EditText; each call to this method replaces it.
        commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);

        // The content must be set first, because getParent below only returns the sheet container
        // after setContentView.
        dialog.setContentView(view);

        // BottomSheetBehavior.from throws if that parent has no bottom-sheet behavior, so this
        // depends on CustomDialog placing the content in a bottom sheet.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // Measuring with 0 (UNSPECIFIED) gives the content's natural height, so the peek height
        // shows the whole comment box at once.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // add_bool blocks a second send while one is in flight. It is cleared here and set
                // true again once the request finishes, whatever its outcome.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String comment = commentText.getText().toString().trim();
                    // Blank or whitespace-only input is ignored and leaves add_bool set, so
                    // another try is allowed.
                    if (!TextUtils.isEmpty(comment)) {
                        add_bool = false;
                        addComment(comment, monmentBean, im_comments, tv_commects);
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

                    if (s.length() > 0) {

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
        // The keyboard opens after AppContent.COMMENT_DELAY_SECOND on the main thread, so the
        // dialog has time to show before the field takes focus.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);

    }

    /**
     * Starts true so the first send goes through; the send handler clears it and addComment's
     * outcomes set it back.
     */
    private boolean add_bool = true;
    EditText commentText = null;


    /**
     * Posts the comment with composeId taken from monmentBean's life-square id and with the parent
     * fields filled from the current user; composeType 2 and addType 1 are always sent as fixed
     * values.
     */
    public void addComment(String comment, MonmentBean monmentBean, ImageView im_comments, TextView tv_commects) {
        try {
            Log.d(TAG, "addComment: " + comment);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userId", new UserInfo(context).getUser_id());
            map.put("parentUserId", new UserInfo(context).getUser_id());
            map.put("parentIconUrl", new UserInfo(context).getIcon_url());
            map.put("parentNickName", new UserInfo(context).getNickname());
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + comment);
            map.put("addType", 1);
            JSONObject jsonObj = new JSONObject(map);
            String json_info = jsonObj.toString();
            Log.d("ktag", "json:" + json_info);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addComment", json_info, new ResponseCallBack() {
                @Override
                public void success(String jsondata) throws JSONException {
                    Log.d("响应数据", jsondata);

                    try {
                        new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        JSONObject jsonObject = new JSONObject(jsondata);
                        if (jsonObject.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(context, "评论成功");
                            // Raises the shown comment count by one, "7" becoming "8", then closes
                            // the dialog; dialog must still be the one that showCommentDialog
                            // opened.
                            tv_commects.setText("" + (Integer.valueOf(tv_commects.getText().toString()) + 1));
                            add_bool = true;
                            dialog.dismiss();
                        } else {
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;
                            AfacerToastUtil.showTextToas(context, "评论失败");
                        }

                    } catch (Exception err8) {
                        // Resetting here keeps a parse error from blocking later sends.
                        add_bool = true;
                        Log.d("响应数据err8", err8.toString());
                        err8.printStackTrace();
                        Log.d("ktag", err8.toString());
                    }
                }

                @Override
                public void error(String mess) {
                    add_bool = true;
                    Log.d("响应数据err9", mess);
                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(context, "获取评论失败");
                }

            });
        } catch (Exception aer4) {
            Log.d("响应数据err11", aer4.toString());
            Log.d("响应数据err12", aer4.toString());
            AfacerToastUtil.showTextToas(context, "出现异常");
            // Covers failures before the request is queued, such as a null monmentBean, so sending
            // stays possible.
            add_bool = true;
        }
    }

    //使用接口回调的方式实现RecyclerView的点击事件
    public interface OnItemClick {
        /**
         * position is the list index stored by onBindViewHolder, not the adapter position.
         */
        void setOnItemClick(View view, int position);
    }

    private OnItemClick onItemClick;


    //设置回调监听
    public void setOnItemClick(OnItemClick onItemClick) {

        this.onItemClick = onItemClick;

    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // The callback runs first; the detail screen opens whether or not a callback is set.
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }
        // The row's views are looked up from the clicked view, so this works only on rows inflated
        // from item_week_report_listitem.
        TextView tv = (TextView) v.findViewById(R.id.tv_data);
        Intent intent = new Intent(context, WeekReportDetailActivity.class);
        intent.putExtra("WeekreportBean", (WeekReportData) tv.getTag());
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Header and footer holders skip the lookups and leave every field null, so only report rows
     * can be bound.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_data;
        TextView tv_begin_time;
        TextView tv_end_time;
        TextView tv_eye_score;
        TextView tv_cheek_score;
        TextView tv_fullface_score;
        private RelativeLayout rl1;
        private RelativeLayout rl2;
        private RelativeLayout rl3;
        private RelativeLayout rl4;


        public Holder(View itemView) {
            super(itemView);
            //如果是headerView或者是footerView,直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_data = itemView.findViewById(R.id.tv_data);
            tv_begin_time = itemView.findViewById(R.id.tv_begin_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_eye_score = itemView.findViewById(R.id.tv_eye_score);
            tv_cheek_score = itemView.findViewById(R.id.tv_cheek_score);
            tv_fullface_score = itemView.findViewById(R.id.tv_fullface_score);
            rl1 = itemView.findViewById(R.id.rl1);
            rl2 = itemView.findViewById(R.id.rl2);
            rl3 = itemView.findViewById(R.id.rl3);
            rl4 = itemView.findViewById(R.id.rl4);
        }
    }

    /**
     * Returns true when packageName is installed; otherwise it opens the store's details page for
     * that package and returns false. A null or empty name returns false without opening anything,
     * and a device with nothing to handle market links throws ActivityNotFoundException.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Adds one slot each for a header and a footer when set: 3 items give 3, 4 or 5 rows.
        if (mHeaderView == null && mFooterView == null) {

            Log.d(TAG, "2getItemCount: " + data.size());
            return data.size();

        } else if (mHeaderView == null && mFooterView != null) {

            Log.d(TAG, "2getItemCount: " + data.size() + "1");

            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {

            Log.d(TAG, "2getItemCount: " + data.size() + "1");
            return data.size() + 1;
        } else {
            Log.d(TAG, "2getItemCount: " + data.size() + "2");
            return data.size() + 2;
        }
    }


    public void setImage(ImageView iv, String url) {
        // The cast means this works only when the adapter was built with an Activity context; the
        // image gets the 30-pixel rounded corners of options_2.
        Glide.with((Activity) context).load(url).apply(options_2).into(iv);
    }
}

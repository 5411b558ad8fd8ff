/*
 * Binds a list of MonmentBean posts into a RecyclerView, with an optional header view at position
 * 0 and an optional footer view at the end. Each row's buttons send JSON POST requests through
 * OkHttpUtils to endpoints under AddressUtil's host and module name. getItemCount, getItemViewType
 * and onBindViewHolder all read the header and footer fields, and onBindViewHolder subtracts one
 * from the adapter position when a header exists before indexing data. Each row's listeners
 * capture that data index, and the request callbacks later use it to update the bean and the row's
 * views, or to remove the entry. Liking and comment posting track in-flight requests through the
 * checkbox's clickable flag and the add_bool field.
 */
package com.vise.bledemo.adapter.monment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.vise.bledemo.utils.ClipboardUtils;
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

public class MonmentDetailListAdapterForRecycleView extends RecyclerView.Adapter<MonmentDetailListAdapterForRecycleView.Holder> implements View.OnClickListener {

    /**
     * Used for inflating, dialogs, Glide and starting activities. onClick and setImage cast it to
     * Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * Backing list whose indices equal adapter positions minus one when a header is set. Callbacks
     * remove or update entries in place, so any holder of the same list reference sees those
     * changes.
     */
    private List<MonmentBean> data;
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    /**
     * Used by setImage for every avatar load, with a corner radius of 100 pixels.
     */
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(100));
    String visible_mark;
    String compose_id = "";
    String[] visible_mark_array;
    /**
     * Input field of the most recently opened comment dialog. showCommentDialog replaces it each
     * time, and the send button reads it.
     */
    EditText commentText = null;
    /**
     * Gate against duplicate comment posts. It is cleared when a request starts and set back to
     * true on every success, failure, error or exception path of addComment. It is a single flag
     * for the whole adapter, so a pending request blocks sends from every row.
     */
    private boolean add_bool = true;
    /**
     * Created lazily by showProgressbar and reused afterwards.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Most recent comment dialog. addComment dismisses this field on success, which is whichever
     * dialog was opened last.
     */
    private CustomDialog dialog;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private static String TAG = "QaQuestionD";
    /**
     * When non-null, this view occupies adapter position 0 and shifts every data row down by one.
     */
    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announces one inserted row at position 0. Because the field is already set, getItemCount
     * counts the header when the list asks.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The field is set first, so getItemCount() - 1 is the new last position. For example, 4 data
     * items and no header give a count of 5 and an insertion at 4.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public MonmentDetailListAdapterForRecycleView(Context context, List<MonmentBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer, every row is a data row, so the position checks below
        // are skipped.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With only a header and 3 items the count is 4, and position 3 still reports TYPE_FOOTER.
        // onCreateViewHolder then inflates a normal row because mFooterView is null.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Replaces only the list reference. No notify call is made here, so the change appears only
     * after the caller's own refresh.
     */
    public void setmList(List<MonmentBean> list) {
        this.data = list;
    }

    @Override
    public MonmentDetailListAdapterForRecycleView.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows reuse the single supplied view. If the matching view is null, the
        // type falls through to a normal inflated row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MonmentDetailListAdapterForRecycleView.Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MonmentDetailListAdapterForRecycleView.Holder(mFooterView);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_monment_listitem, parent, false);
        // The adapter's own onClick handles row taps, using the tags set during binding to find
        // the position and bean.
        v.setOnClickListener(this);
        // A long press copies the row's post text to the clipboard. Returning true consumes the
        // event, so the tap handler does not also fire.
        v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                TextView tv_data = view.findViewById(R.id.tv_content);
                new ClipboardUtils().dosth(context, "" + tv_data.getText());
                return true;
            }
        });
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(MonmentDetailListAdapterForRecycleView.Holder holder, int position) {
        try {
            // Converts the adapter position to a data index. The header row gives -1 and a footer
            // row gives data.size(), so data.get in the logging below throws for those rows, and
            // the catch ends binding with their own views untouched.
            if (mHeaderView != null) {
                position = position - 1;
            }
            Log.d(TAG, "onBindViewHolder:position " + position);
            Log.d(TAG, "onBindViewHolder:data.size() " + data.size());
            Log.d(TAG, "onBindViewHolder:data.get(position) " + data.get(position));
            //自定义的holder，绑定不同的数据
            holder.tv_data.setTag(data.get(position));
            holder.tv_position.setText("" + position);
            holder.itemView.setTag(position);
            final MonmentBean this_monmentBean = data.get(position);
            // The more button is shown only on the current user's own posts. INVISIBLE keeps its
            // space, so the row layout does not shift.
            if (this_monmentBean.getSponsorId().equals(new UserInfo(context).getUser_id())) {
                holder.btn_more.setVisibility(View.VISIBLE);
            } else {
                holder.btn_more.setVisibility(View.INVISIBLE);
            }
            // A non-zero delete flag swaps the post content for the collection panel, whose button
            // sends the cancelCollection request for this post.
            if (data.get(position).getDeleteFlag() == 0) {
                holder.ll_monment.setVisibility(View.VISIBLE);
                holder.rl_collection.setVisibility(View.GONE);
            } else {
                holder.ll_monment.setVisibility(View.GONE);
                holder.rl_collection.setVisibility(View.VISIBLE);
                // An empty listener makes the panel clickable, so taps on it are consumed instead
                // of reaching the row's onClick.
                holder.rl_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                final int finalPosition2 = position;
                holder.tv_cancle_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog is closed on every outcome of doCancelCollection.
                        showProgressbar();
                        doCancelCollection(this_monmentBean, finalPosition2);
                    }
                });
            }
            // The listeners below capture this data index. After a removal, notifyDataSetChanged
            // rebinds the rows, so each one captures a fresh index.
            final int finalPosition = position;
            holder.btn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ownership is checked again at click time, so the delete dialog opens only
                    // for the current user's own posts.
                    if (this_monmentBean.getSponsorId().equals(new UserInfo(context).getUser_id())) {
                        String[] province = {"删除"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setItems(province, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doDeleteMonment(this_monmentBean, finalPosition);
                            }

                        });
                        builder.create().show();
                    }

                }
            });
            // Opens the topic's post list, passing a new MonmentTopicBean built from the row's
            // topic id, name and description.
            holder.rl_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonmentTopicBean bean = new MonmentTopicBean();
                    bean.setTopicId(data.get(finalPosition).getTopicId());
                    bean.setTopicName(data.get(finalPosition).getTopicName());
                    bean.setTopicDescription(data.get(finalPosition).getTopicDescription());
                    Intent intent = new Intent(context, MonmentListByTopicActivity2.class);
                    intent.putExtra("MonmentTopicBean", bean);
                    context.startActivity(intent);
                }
            });
            holder.tv_author_name.setText("" + data.get(position).getNickName());
            holder.tv_commects_count.setText("" + data.get(position).getCommentNum());
            holder.tv_likes_count.setText("" + data.get(position).getGiveLikeNum());
            holder.tv_content.setText("" + data.get(position).getContent());
            // The topic row is hidden when the topic name is null or empty.
            if (data.get(position).getTopicName() != null && !data.get(position).getTopicName().equals("")) {
                holder.rl_topic.setVisibility(View.VISIBLE);
                holder.tv_topic_name.setText("" + data.get(position).getTopicName());
            } else {
                holder.rl_topic.setVisibility(View.GONE);
            }
            setImage(holder.im_author_icon, data.get(position).getIconUrl());
            // An isMineGiveLike of 0 means the current user has not liked the post; any other
            // value checks the box.
            if (data.get(position).getIsMineGiveLike() == 0) {
                holder.cb_like.setChecked(false);
            } else {
                holder.cb_like.setChecked(true);
            }
            final MonmentBean mData = data.get(position);
            final CheckBox cb_like_ = holder.cb_like;
            final TextView tv_likes_count_ = holder.tv_likes_count;
            // By the time this listener runs, the click has already toggled the box, so isChecked
            // gives the requested state. The request is sent 500 ms later.
            holder.cb_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick: " + mData.getContent());
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Several taps within the delay each post a runnable. Only the
                                    // first one to run finds the box clickable, disables it and
                                    // sends a request. The box stays unclickable until a request
                                    // callback re-enables it.
                                    if (cb_like_.isClickable()) {
                                        cb_like_.setClickable(false);
                                        if (cb_like_.isChecked()) {
                                            doAaddGiveLike(mData.getLifeSquareId(), cb_like_, tv_likes_count_, finalPosition);
                                        } else {
                                            doCancelGiveLike(mData.getLifeSquareId(), cb_like_, tv_likes_count_, finalPosition);
                                        }
                                    }
                                }
                            },
                            500);
                }
            });
            // Collects up to nine picture URLs in slot order, keeping only non-null values that
            // contain "http". For example, slots 1 and 3 set with slot 2 null give a two-item
            // list.
            final ArrayList<String> picList = new ArrayList<String>();
            if (data.get(position).getPicture_1() != null && data.get(position).getPicture_1().contains("http")) {
                picList.add(data.get(position).getPicture_1());
            }
            if (data.get(position).getPicture_2() != null && data.get(position).getPicture_2().contains("http")) {
                picList.add(data.get(position).getPicture_2());
            }
            if (data.get(position).getPicture_3() != null && data.get(position).getPicture_3().contains("http")) {
                picList.add(data.get(position).getPicture_3());
            }
            if (data.get(position).getPicture_4() != null && data.get(position).getPicture_4().contains("http")) {
                picList.add(data.get(position).getPicture_4());
            }
            if (data.get(position).getPicture_5() != null && data.get(position).getPicture_5().contains("http")) {
                picList.add(data.get(position).getPicture_5());
            }
            if (data.get(position).getPicture_6() != null && data.get(position).getPicture_6().contains("http")) {
                picList.add(data.get(position).getPicture_6());
            }
            if (data.get(position).getPicture_7() != null && data.get(position).getPicture_7().contains("http")) {
                picList.add(data.get(position).getPicture_7());
            }
            if (data.get(position).getPicture_8() != null && data.get(position).getPicture_8().contains("http")) {
                picList.add(data.get(position).getPicture_8());
            }
            if (data.get(position).getPicture_9() != null && data.get(position).getPicture_9().contains("http")) {
                picList.add(data.get(position).getPicture_9());
            }
            holder.multiImage.setList(picList);
            final MonmentBean monmentBean = data.get(position);
            // The grid reports the index of the tapped picture, which imageBrower passes to the
            // pager together with the full list.
            holder.multiImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    imageBrower(position, picList);
                }
            });
            setImage(holder.im_author_icon, data.get(position).getIconUrl());
            // The comment icon and the comment count text both open the same comment dialog for
            // this post.
            holder.im_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentDialog(monmentBean, holder.im_comments, holder.tv_commects, finalPosition);
                }
            });
            holder.tv_commects.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentDialog(monmentBean, holder.im_comments, holder.tv_commects, finalPosition);
                }
            });
            // The delete link follows the same ownership rule as the more button, but for other
            // users' posts it is removed from the layout (GONE).
            if (monmentBean.getSponsorId().equals(new UserInfo(context).getUser_id())) {
                holder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete.setVisibility(View.GONE);
            }
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] province = {"删除"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(province, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doDeleteMonment(this_monmentBean, finalPosition);
                        }

                    });
                    builder.create().show();

                }
            });
            // getTime() yields epoch milliseconds, which timeStamp2Date formats with its default
            // pattern.
            String time = "" + data.get(position).getInsertTime().getTime();
            holder.tv_time.setText(timeStamp2Date(time, null));
        } catch (Exception e) {
            Log.e("ktag", "" + getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }


    }

    /**
     * The value goes straight to Date(long), so it is read as epoch milliseconds whatever the
     * parameter is called. Null, empty or the text "null" return an empty string, and a missing
     * format falls back to month-day hour:minute. A non-numeric string makes Long.valueOf throw
     * NumberFormatException. SimpleDateFormat uses the default locale and time zone.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * Posts the user id and the post's lifeSquareId to deleteDynamic. Only a "flag" of exactly
     * "true" counts as success. In that case the entry at the captured index is removed on the
     * main looper, and the whole list is refreshed so the other rows pick up their shifted
     * indices. A missing flag key makes object.get throw JSONException, which success declares.
     */
    private void doDeleteMonment(MonmentBean monmentBean, final int finalPosition) {
        Map params = new HashMap<String, String>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("lifeSquareId", monmentBean.getLifeSquareId());
        JSONObject jsonObject = new JSONObject(params);
        final String mJson1 = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName()
                        + "/deleteDynamic",
                mJson1,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        JSONObject object = new JSONObject(response);
                        if (!object.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(context, "删除动态失败");
                            hideProgressbar();
                        } else {
                            new android.os.Handler(Looper.getMainLooper()).post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            data.remove(finalPosition);
                                            notifyDataSetChanged();
                                            AfacerToastUtil.showTextToas(context, "删除动态成功");
                                            hideProgressbar();
                                        }
                                    }
                            );


                        }
                    }

                    @Override
                    public void error(String message) {
                        Log.d("响应数据err", message);
                        AfacerToastUtil.showTextToas(context, "删除动态失败");
                        hideProgressbar();
                    }
                });

    }

    /**
     * Reuses one dialog. Each call resets the message and sets it cancelable before showing it, so
     * the back button can close it.
     */
    public void showProgressbar() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setMessage("加载数据中");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created. Any exception from dismiss is logged rather than
     * rethrown.
     */
    public void hideProgressbar() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("ktag", "" + "e:" + e.toString());
        }
    }

    /**
     * Sends the post id as collectionArticleId with collectionType "1". Unlike deletion, only a
     * flag of "false" counts as failure; any other flag value removes the entry and refreshes the
     * list.
     */
    private void doCancelCollection(MonmentBean monmentBean, final int finalPosition) {
        Map params = new HashMap<String, String>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("collectionArticleId", monmentBean.getLifeSquareId());
        params.put("collectionType", "1");
        JSONObject jsonObject = new JSONObject(params);
        final String mJson1 = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName()
                        + "/cancelCollection",
                mJson1,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        JSONObject object = new JSONObject(response);
                        if (object.get("flag").toString().equals("false")) {
                            AfacerToastUtil.showTextToas(context, "取消收藏动态失败");
                            hideProgressbar();
                        } else {
                            data.remove(finalPosition);
                            notifyDataSetChanged();
                            AfacerToastUtil.showTextToas(context, "取消收藏动态成功");
                            hideProgressbar();
                        }
                    }

                    @Override
                    public void error(String message) {
                        AfacerToastUtil.showTextToas(context, "服务器在开小差,请稍后尝试");
                        hideProgressbar();
                    }
                });
    }

    /**
     * Sends the post id as typeId with type 3 to cancelGiveLike, then updates the box and counter
     * from the reply. On success the box is unchecked and greyed, the bean's like flag is cleared,
     * and the shown count is decremented; for example, "5" becomes 4 in both the bean and the
     * text. Code "206" also leaves the box unchecked but keeps the count. Other failures and
     * transport errors restore the checked state.
     */
    public void doCancelGiveLike(int lifeSquareId, final CheckBox iv_like, final TextView tv_likes_counts, final int finalPosition) {
        Map params = new HashMap<String, String>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", lifeSquareId);
        params.put("type", 3);
        JSONObject jsonObject = new JSONObject(params);
        final String mJson1 = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName()
                        + "/cancelGiveLike",
                mJson1,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        Log.d("响应数据", response);
                        JSONObject object = new JSONObject(response);
                        if (object.get("flag").toString().equals("true")) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                            data.get(finalPosition).setIsMineGiveLike(0);
                            // The early return stops a count of 0 from going negative, leaving
                            // both the bean count and the text unchanged.
                            if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0) {
                                return;
                            }
                            data.get(finalPosition).setGiveLikeNum(Integer.valueOf(tv_likes_counts.getText().toString()) - 1);
                            tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) - 1));
                        } else {
                            iv_like.setChecked(true);
                            iv_like.setClickable(true);
                            tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                            if ("206".equals(object.get("code").toString())) {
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
                    public void error(String message) {
                        Log.d("响应数据err", message);
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                    }
                });

    }

    /**
     * Works like doCancelGiveLike but adds a like. On a flag of "true" the box is checked and
     * highlighted, and the shown count plus one is written to both the bean and the text; for
     * example, "4" becomes 5. Code "207" leaves the box checked without changing the count. Other
     * failures and transport errors uncheck and grey it.
     */
    public void doAaddGiveLike(int lifeSquareId, final CheckBox iv_like, final TextView tv_likes_counts, final int finalPosition) {
        Map params = new HashMap<String, String>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", lifeSquareId);
        params.put("type", 3);
        JSONObject jsonObject = new JSONObject(params);
        final String mJson1 = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName()
                        + "/addGiveLike",
                mJson1,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {
                        // Exceptions in this handler, including a non-numeric count, are only
                        // logged, and the box is made clickable again.
                        try {
                            Log.d("响应数据doAaddGiveLike", response);
                            JSONObject object = new JSONObject(response);
                            if (object.get("flag").toString().equals("true")) {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                // The bean gets the old text plus one before the text itself is
                                // rewritten, so both end up holding the same number.
                                data.get(finalPosition).setGiveLikeNum(Integer.valueOf(tv_likes_counts.getText().toString()) + 1);
                                data.get(finalPosition).setIsMineGiveLike(1);
                                tv_likes_counts.setTextColor(context.getColor(R.color.blue_));
                                tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) + 1));
                            } else {
                                MyLog.d("ktag", "获取失败");
                                if ("207".equals(object.get("code").toString())) {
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
                            iv_like.setClickable(true);
                            Log.d(TAG, "success: exception" + e.toString());
                        }

                    }

                    @Override
                    public void error(String message) {
                        Log.d("响应数据err", message);
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                });

    }

    /**
     * Passes the URL list and the starting index to ImagePagerActivity under the image_urls and
     * image_index keys.
     */
    protected void imageBrower(int id, ArrayList<String> urls2) {
        Log.d(TAG, "imageBrower: urls2" + urls2.size());
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", id);
        context.startActivity(intent);
    }

    /**
     * Builds a bottom-sheet comment dialog for one post. The behavior is looked up on the content
     * view's parent, which exists only after setContentView. view.measure(0, 0) uses an
     * unspecified measure spec, so the peek height equals the layout's natural height and the
     * whole input shows at once.
     */
    private void showCommentDialog(MonmentBean monmentBean
            , final ImageView im_comments
            , final TextView tv_commects
            , final int position) {
        dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        view.measure(0, 0);
        mDialogBehavior.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When add_bool is false a request is already in flight, so a tap only shows a
                // toast. Blank or whitespace-only text is ignored without sending anything.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String content = commentText.getText().toString().trim();
                    //评论不为空
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addComment(content, monmentBean, im_comments, tv_commects, position);
                    }
                } else {
                    AfacerToastUtil.showTextToas(context, "评论上传中...", 0);
                }


            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count
                    , int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before
                    , int count) {
                if (!TextUtils.isEmpty(s)) {
                    s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        // The keyboard is requested after show(), following a delay of
        // AppContent.COMMENT_DELAY_SECOND, which postDelayed reads as milliseconds.
        new android.os.Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentText);
                    }
                },
                AppContent.COMMENT_DELAY_SECOND);

    }

    /**
     * Posts the comment with the current user as both author and parent, composeType 2, addType 1
     * and the post id as composeId. On a "true" flag, the number in tv_commects is incremented in
     * both the bean and the view (for example "7" becomes 8), and the last-opened dialog is
     * dismissed. Every path, including exceptions while building the request, resets add_bool so
     * the send button works again.
     */
    public void addComment(String content, MonmentBean monmentBean, final ImageView imageView
            , final TextView tv_commects, final int position) {
        try {
            Log.d(TAG, "addComment: " + content);
            Map params = new HashMap<String, String>();
            params.put("userId", new UserInfo(context).getUser_id());
            params.put("parentUserId", new UserInfo(context).getUser_id());
            params.put("parentIconUrl", new UserInfo(context).getIcon_url());
            params.put("parentNickName", new UserInfo(context).getNickname());
            params.put("composeType", 2);
            params.put("composeId", monmentBean.getLifeSquareId());
            params.put("content", "" + content);
            params.put("addType", 1);
            JSONObject jsonObject = new JSONObject(params);
            final String mJson1 = jsonObject.toString();
            Log.d("ktag", "json:" + mJson1);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                            AddressUtil.getModuleName()
                            + "/addComment",
                    mJson1,
                    new ResponseCallBack() {
                        @Override
                        public void success(String response) throws JSONException {
                            Log.d("响应数据", response);
                            try {
                                new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                JSONObject object = new JSONObject(response);

                                if (!object.get("flag").toString().equals("true")) {
                                    Log.d("ktag", "获取评论失败6");
                                    add_bool = true;
                                    AfacerToastUtil.showTextToas(context, "评论失败");
                                } else {
                                    AfacerToastUtil.showTextToas(context, "评论成功");
                                    // tv_commects and tv_commects_count point to the same view, so
                                    // this text is the count written during binding.
                                    data.get(position).setCommentNum(Integer.valueOf(tv_commects.getText().toString()) + 1);
                                    tv_commects.setText("" + (Integer.valueOf(tv_commects.getText().toString()) + 1));

                                    add_bool = true;
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                add_bool = true;
                                Log.d("响应数据err8", e.toString());
                                e.printStackTrace();
                                Log.d("ktag", "" + e.toString());
                            }
                        }

                        @Override
                        public void error(String message) {
                            add_bool = true;
                            Log.d("响应数据err9", message);
                            Log.d("ktag", "获取评论失败7");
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

    /**
     * Handles taps on data rows only, because header and footer views get no listener here. The
     * item view's tag is the data index set in onBindViewHolder, tv_data's tag is the bean, and
     * tv_position holds the index as text. The detail screen is started for a result with request
     * code 600, so the hosting Activity receives the outcome.
     */
    @Override
    public void onClick(View view) {
        if (onItemClick != null) {
            //注意这里使用getTag方法获取数据
            onItemClick.setOnItemClick(view, (int) view.getTag());
        }
        TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
        TextView tv_position = (TextView) view.findViewById(R.id.tv_position);
        Log.d(TAG, "onClick: tv_position:" + tv_position.getText());
        Intent intent = new Intent(context, MonmentDetailActivity2.class);
        intent.putExtra("MonmentBean", (MonmentBean) tv_data.getTag());
        intent.putExtra("position", ("" + tv_position.getText()));
        ((Activity) context).startActivityForResult(intent, 600);
    }

    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
            return false;
        }
    }

    /**
     * Optional callback told of each row tap before the detail screen is opened.
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int position);
    }

    private MonmentDetailListAdapterForRecycleView.OnItemClick onItemClick;

    public void setOnItemClick(MonmentDetailListAdapterForRecycleView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Adds one row for each non-null header or footer view; for example, 5 posts with both views
     * give 7.
     */
    @Override
    public int getItemCount() {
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

    /**
     * Holds the views of one row. Header and footer holders leave every field null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private mLinerlayout mll;
        private TextView tv_delete;
        private LinearLayout ll_monment;
        private RelativeLayout rl_collection;
        private TextView tv_cancle_collection;
        TextView tv_time;
        TextView tv_position;
        TextView tv_data;
        TextView tv_content;
        ImageView im_author_icon;
        ImageView btn_more;
        TextView tv_author_name;
        RelativeLayout rl_topic;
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
        CheckBox cb_like;
        private ImageView im_comments;
        TextView tv_commects;
        TextView tv_likes_count;
        TextView tv_commects_count;
        MultiImageView multiImage;

        public Holder(View itemView) {
            super(itemView);
            //header和footer不绑定子控件
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            mll = (mLinerlayout) itemView.findViewById(R.id.mll);
            // An empty listener makes this container clickable, so taps inside it are consumed
            // rather than passed to the row's onClick.
            mll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            tv_delete = itemView.findViewById(R.id.tv_delete);
            ll_monment = itemView.findViewById(R.id.ll_monment);
            tv_cancle_collection = itemView.findViewById(R.id.tv_cancle_collection);
            rl_collection = itemView.findViewById(R.id.rl_collection);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_data = itemView.findViewById(R.id.tv_data);
            tv_content = itemView.findViewById(R.id.tv_content);
            im_author_icon = itemView.findViewById(R.id.im_author_icon);
            tv_author_name = itemView.findViewById(R.id.tv_author_name);
            rl_topic = itemView.findViewById(R.id.rl_topic);
            btn_more = itemView.findViewById(R.id.btn_more);
            tv_topic_name = itemView.findViewById(R.id.tv_topic_name);
            lin_sum = itemView.findViewById(R.id.lin_sum);
            lin1 = itemView.findViewById(R.id.lin1);
            im11 = itemView.findViewById(R.id.im11);
            im12 = itemView.findViewById(R.id.im12);
            im13 = itemView.findViewById(R.id.im13);
            lin2 = itemView.findViewById(R.id.lin2);
            im21 = itemView.findViewById(R.id.im21);
            im22 = itemView.findViewById(R.id.im22);
            im23 = itemView.findViewById(R.id.im23);
            lin3 = itemView.findViewById(R.id.lin3);
            im31 = itemView.findViewById(R.id.im31);
            im32 = itemView.findViewById(R.id.im32);
            im33 = itemView.findViewById(R.id.im33);
            cb_like = itemView.findViewById(R.id.cb_like);
            im_comments = itemView.findViewById(R.id.im_comments);
            tv_commects = itemView.findViewById(R.id.tv_commects);
            tv_likes_count = itemView.findViewById(R.id.tv_likes_count);
            // Bound to the same id as tv_commects, so writing the count through either field
            // changes the same text.
            tv_commects_count = itemView.findViewById(R.id.tv_commects);
            multiImage = itemView.findViewById(R.id.multi_image);

        }
    }

    /**
     * Ids are just positions, so an item's id changes when rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The Glide request is tied to the context cast to Activity, and every avatar load uses
     * options_2's rounded corners.
     */
    public void setImage(ImageView view, String url) {
        Glide.with((Activity) context).load(url).apply(options_2).into(view);
    }


}

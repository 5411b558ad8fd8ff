/*
 * Shows the answers to one question in a RecyclerView, with an optional header view and an
 * optional footer view around the answer rows, and binds each answer's avatar, name, excerpt,
 * counts and date. Row positions are shifted by one when a header is set, so they map onto indexes
 * in the shared answer list. The like checkbox sends an add or cancel request to the community
 * endpoints after a short delay and stays unclickable until the reply comes back. The reply then
 * updates both the list entry and the on-screen count. Tapping a card opens the answer detail
 * screen with the bound answer and the question bean.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.mLinerlayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QaQuestionDetailAnswerlistAdapterForRecycleView extends RecyclerView.Adapter<QaQuestionDetailAnswerlistAdapterForRecycleView.Holder> {
    /**
     * Answer list shared by reference with the caller; setmList swaps it without notifying, so the
     * caller must trigger a refresh itself.
     */
    private List<GetAllAnswerBean> data;
    private Context context;
    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * When set, these views are handed straight to a Holder and occupy the first and last adapter
     * positions respectively.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * 自定义的点击事件接口
     */
    private OnItemClick onItemClick;
    private OnLongItemClick onLongItemClick;
    /**
     * Question the answers belong to; passed unchanged to the detail screen on every card tap.
     */
    private GetQuestionInfoBean getQuestionInfoBean;

    //传递数据列表和Context的构造函数
    public QaQuestionDetailAnswerlistAdapterForRecycleView(Context context, List<GetAllAnswerBean> list, GetQuestionInfoBean getQuestionInfoBean) {
        this.data = list;
        this.context = context;
        this.getQuestionInfoBean = getQuestionInfoBean;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Inserting at position 0 shifts every answer row down by one, which onBindViewHolder
     * compensates for by subtracting one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * getItemCount already counts the new footer here, so getItemCount() - 1 is the footer's own
     * position.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 获取子项view的类型
     */
    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is an answer row; otherwise the first and
        // last positions are both treated as special, even when only one of the two views exists.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public void setmList(List<GetAllAnswerBean> data) {
        this.data = data;
    }

    public List<GetAllAnswerBean> getData() {
        return data;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view-type check alone is not enough, because getItemViewType can report header or
        // footer positions when only the other extra view is set; the null checks fall through to
        // a normal row in that case.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.item_qadetail_answerlist, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position1) {

        try {
            // Converts adapter position to list index: with a header, adapter position 3 is answer
            // index 2. For the header and footer rows the index falls outside the list, so
            // data.get throws and the catch below leaves those views unbound.
            final int position = mHeaderView == null ? position1 : position1 - 1;
            Log.d(TAG, "onBindViewHolder: " + holder.im_author_icon + data.get(position).getIconUrl());
            // The bound answer is stored as the tag so the card click later reads the answer
            // currently shown in this recycled holder, not one captured earlier.
            holder.tv_data.setTag(data.get(position));
            setImageRound(holder.im_author_icon, data.get(position).getIconUrl()); //设置为圆形头像

            holder.mll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //赋值
            holder.tv_author_name.setText(data.get(position).getNickName() + "");
            holder.tv_commect_count.setText(data.get(position).getCommentNum() + "");
            // The excerpt always gets an ellipsis appended, whatever its length.
            holder.tv_describle.setText(data.get(position).getThumbnailContent() + "...");
            holder.tv_likes_count.setText(data.get(position).getGiveLikeNum() + "");
            // getTime gives milliseconds, which timeStamp2Date feeds directly into Date, so the
            // value is used as milliseconds despite the parameter name.
            holder.tv_time.setText(timeStamp2Date(data.get(position).getUpdateTime().getTime() + "", null));//最后一个为传值格式，null则为默认格式

            final GetAllAnswerBean mData = data.get(position);
            // Any value other than 0 counts as liked.
            if (mData.getIsMineGiveLike() == 0) {
                holder.cb_like.setChecked(false);
            } else {
                holder.cb_like.setChecked(true);
            }
            // Captured list index used by the callbacks and the like requests to update the
            // matching entry in data.
            final int finalPosition = position;

            holder.cb_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this runs, the CheckBox has already toggled its own checked
                    // state, so the new state decides whether to add or cancel the like. The 500
                    // ms delay plus the clickable flag ensure at most one request is sent until
                    // the reply re-enables the box.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.cb_like.isClickable()) {
                                holder.cb_like.setClickable(false);
                                if (holder.cb_like.isChecked()) {
                                    /* 设置为true代表点赞 */
                                    doAaddGiveLike(mData.getAnswerId(), holder.cb_like, holder.tv_likes_count, finalPosition);
                                } else {
                                    doCancelGiveLike(mData.getAnswerId(), holder.cb_like, holder.tv_likes_count, finalPosition);
                                }
                            }
                        }
                    }, 500);//防止多次点击
                }
            });
            // The listener runs before navigation, so a registered OnItemClick sees the tap even
            // though the detail screen is always opened afterwards.
            holder.card_view.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View arg0) {//点击事件

                    if (onItemClick != null) {
                        onItemClick.setOnItemClick(arg0, finalPosition);
                    }
                    Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
                    intent.putExtra("object", (GetAllAnswerBean) holder.tv_data.getTag());
                    intent.putExtra("getQuestionInfoBean", getQuestionInfoBean);
                    context.startActivity(intent);
                }
            });
            // Returning true consumes the long press, so it never also triggers the single-click
            // handler.
            holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (onLongItemClick != null) {
                        onLongItemClick.setOnLongItemClick(holder.card_view, finalPosition);
                    }

                    //表示消费
                    return true;
                }
            });

        } catch (Exception e) {
            Log.d("ktag", getClass() + " e@@@@@@:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Posts a like for an answer (type "2") and, on success, raises the stored count and the label
     * by one. It reads the current label text, so a label of "4" becomes 5 in both places. The
     * checkbox is always made clickable again on every reply path.
     */
    public void doAaddGiveLike(int typeId, final CheckBox iv_like, final TextView tv_like_count, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "2");

        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据doAaddGiveLike", response);
                JSONObject json = new JSONObject(response);

                //flag标志
                if (json.get("flag").toString().equals("true")) {
                    // The list entry is updated as well as the views, so a later rebind of this
                    // row shows the new like state and count.
                    data.get(position).setIsMineGiveLike(1);
                    data.get(position).setGiveLikeNum(Integer.valueOf(tv_like_count.getText().toString()) + 1);
                    tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) + 1));
                    iv_like.setChecked(true);
                    iv_like.setClickable(true); //可以点击了
                    iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                } else {
                    MyLog.d("ktag", "获取失败");
                    // For code 207 the box is only re-enabled and keeps its checked state; any
                    // other failure code reverts it to unchecked and grey.
                    if (json.get("code").equals("207")) {
                        iv_like.setClickable(true); //可以点击了

                    } else {
                        iv_like.setChecked(false);
                        iv_like.setClickable(true); //可以点击了
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                // On a network error the optimistic check made by the click is reverted, and the
                // toast tells the user the like failed.
                AfacerToastUtil.showTextToas(context, "网络异常，点赞失败");
                iv_like.setChecked(false);
                iv_like.setClickable(true); //可以点击了
                iv_like.setTextColor(Color.parseColor("#aaaaaa"));
            }
        });
    }

    /**
     * Mirror of doAaddGiveLike for removing a like, sent to cancelGiveLike with the same request
     * body.
     */
    public void doCancelGiveLike(int typeId, final CheckBox iv_like, final TextView tv_like_count, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", typeId);
        map.put("type", "2");

        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/cancelGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                JSONObject json = new JSONObject(response);

                //flag标志
                if (json.get("flag").toString().equals("true")) {
                    // The count is only decremented while the label shows a positive number, so it
                    // cannot drop below zero; the box is re-enabled either way.
                    if (Integer.valueOf(tv_like_count.getText().toString()) > 0) {
                        data.get(position).setIsMineGiveLike(0);
                        data.get(position).setGiveLikeNum(Integer.valueOf(tv_like_count.getText().toString()) - 1);
                        tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) - 1));
                        iv_like.setTextColor(Color.parseColor("#aaaaaa"));
                        iv_like.setChecked(false);
                    }
                    iv_like.setClickable(true); //可以点击了
                } else {
                    // On a failed flag the checkbox keeps whatever state the user toggled it to;
                    // only the error path below restores it to checked.
                    iv_like.setClickable(true); //可以点击了
                    MyLog.d("ktag", "获取失败");
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                // Restores the liked appearance because the click had already unchecked the box
                // before the request failed.
                iv_like.setChecked(true);
                iv_like.setClickable(true); //可以点击了
                iv_like.setTextColor(Color.parseColor("#5B7CFF"));
                AfacerToastUtil.showTextToas(context, "网络异常，取消点赞失败");

            }
        });
    }

    /**
     * Casts the context to Activity, so this adapter must be built with an Activity context for
     * avatars to load. options_ applies a 100 px corner radius, which gives the round look.
     */
    private void setImageRound(ImageView targetView, String resUrl) {

        Glide.with((Activity) context)
                .load(resUrl)
                .apply(options_)
                .into(targetView);
    }

    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
    String compose_id = "";

    /**
     * Returns an empty string for null, empty or the literal "null". A null or empty format falls
     * back to yyyy-MM-dd, so "86400000" formats as 1970-01-02 in a UTC time zone. Non-numeric
     * input throws NumberFormatException from Long.valueOf.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    public void setOnItemClick(OnItemClick li) {
        onItemClick = li;
    }

    public void setOnLongItemClick(OnLongItemClick li) {
        onLongItemClick = li;
    }

    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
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
     * 自定义的点击事件接口
     */
    public interface OnItemClick {
        public void setOnItemClick(View view, int position);
    }

    public interface OnLongItemClick {
        public void setOnLongItemClick(View view, int position);
    }

    /**
     * 返回总item数量
     * 可能存在Header或footer
     */
    @Override
    public int getItemCount() {
        // Each extra view adds one position: five answers with both header and footer give 7
        // positions, with the header at 0 and the footer at 6.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return data.size() + 1;
        } else {
            return data.size() + 2;
        }
    }

    /**
     * Like setImageRound but without any transformation; it also requires an Activity context.
     */
    public void setImage(ImageView targetView, String resUrl) {

        Glide.with((Activity) context)
                .load(resUrl)
                .into(targetView);
    }

    //自定义Holder类，来存放数据，构造函数中初始化item view里面的控件
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv_id, tv_title, tv_url, tv_views;
        public TextView tv_data;
        public TextView tv_author_name;
        public TextView tv_describle;
        public TextView tv_likes_count;
        public TextView tv_commect_count;
        public TextView tv_time;
        public CheckBox cb_like;
        ImageView im_author_icon, im_thumbnail1, im_thumbnail2, im_thumbnail3;
        CardView card_view;
        private mLinerlayout mll;

        /**
         * Holders for the header and footer views skip every lookup, so all their widget fields
         * stay null; onBindViewHolder's catch is what keeps those nulls and out-of-range indexes
         * from escaping.
         */
        public Holder(View v) {
            super(v);

            // Identity comparison against the adapter's current extra views, which is why those
            // views are passed in unchanged by onCreateViewHolder.
            if (v == mHeaderView) {
                return;
            }
            if (v == mFooterView) {
                return;
            }
            mll = (mLinerlayout) v.findViewById(R.id.mll);
            tv_data = (TextView) v.findViewById(R.id.tv_data);
            im_author_icon = (ImageView) v.findViewById(R.id.im_author_icon);
            im_thumbnail1 = (ImageView) v.findViewById(R.id.im_thumbnail1);
            im_thumbnail2 = (ImageView) v.findViewById(R.id.im_thumbnail2);
            im_thumbnail3 = (ImageView) v.findViewById(R.id.im_thumbnail3);
            tv_author_name = (TextView) v.findViewById(R.id.tv_author_name);
            tv_describle = (TextView) v.findViewById(R.id.tv_describle);
            tv_likes_count = (TextView) v.findViewById(R.id.tv_likes_count);
            tv_commect_count = (TextView) v.findViewById(R.id.tv_commect_count);


            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            cb_like = (CheckBox) v.findViewById(R.id.cb_like);

            card_view = (CardView) v.findViewById(R.id.card_view);
            Log.d(TAG, "Holder: " + im_author_icon);
        }
    }

    String visible_mark;
    String visible_mark_array[];
}

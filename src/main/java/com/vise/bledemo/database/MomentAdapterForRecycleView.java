/*
 * Shows a list of article records in a RecyclerView, optionally wrapped by one header view and one
 * footer view, and reacts to taps on item rows. Each row's layout is driven by a dash-separated
 * visibility string on its record, and onBindViewHolder writes the last part of that string into
 * tv_function. onClick reads that value back to open a feedback screen, a mall, an external
 * shopping app or an article page. checkPackage, openTaobao and openJD handle the external-app
 * case, and doPosts sends a like or unlike request and then updates the like views on the UI
 * thread.
 */
package com.vise.bledemo.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.DemoActivity;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.other.FeedbackForBusiness;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.mLinerlayout;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.List;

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
 * The adapter is itself the click listener for every inflated item row; header and footer views
 * never get this listener attached.
 */
public class MomentAdapterForRecycleView extends RecyclerView.Adapter<MomentAdapterForRecycleView.Holder> implements View.OnClickListener {


    private Context context;
    private List<ArticleStore_userBean_new> data;
    /**
     * Rounded-corner transform with radius 100, applied to the author avatar; error(null) means a
     * failed load shows no fallback drawable.
     */
    RequestOptions options_ = new RequestOptions().error(null).bitmapTransform(new RoundedCorners(100));

    public MomentAdapterForRecycleView(Context context, List<ArticleStore_userBean_new> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Smaller radius of 30, applied to the row's picture.
     */
    RequestOptions options_2 = new RequestOptions().error(null).bitmapTransform(new RoundedCorners(30));
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * The header is reported at position 0. The item count grows by one, so the data rows follow
     * it.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer is always counted as the last position, so once it is set getItemCount() - 1 is
     * its index: with 5 data rows and a header, that is 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Holder and onBindViewHolder compare views against these exact instances by identity to tell
     * the special rows from data rows.
     */
    private View mHeaderView;
    private View mFooterView;


    /**
     * With neither header nor footer, every position is a data row. Otherwise position 0 and the
     * last position report the header and footer types even when only one of them is set;
     * onCreateViewHolder then inflates a normal item for the unset one because its view is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Swaps the list without notifying the adapter, so the RecyclerView shows the new rows only
     * after the caller issues a notify call.
     */
    public void setmList(List<ArticleStore_userBean_new> list) {
        this.data = list;

    }

    /**
     * Receives the tapped view and the data index that onBindViewHolder stored in its tag.
     */
    public interface OnItemClick {
        void setOnItemClick(View v, int pos);
    }

    /**
     * Scratch fields shared by all binds; after each bind they hold the mark of the last bound row
     * and its parts.
     */
    String visible_mark;
    String[] visible_mark_array;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (mHeaderView != null && type == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && type == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Inflated without a parent, then given the adapter as its click listener so onClick can
        // dispatch on the row's contents.
        View layout = View.inflate(viewGroup.getContext(), R.layout.item_article, null);

        layout.setOnClickListener(this);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {
        // Header and footer rows have nothing to bind; item positions map back to data indexes.
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        if (mHeaderView != null) {
            // Shifts from adapter position to data index: with a header, position 1 is data index
            // 0.
            pos--;
        }


        try {
            Log.d("ktag", "onBindViewHolder toString:" + data.get(pos).toString());
            visible_mark = data.get(pos).getVisiblemark();
            // The mark must split into exactly nine parts: "2-1-1-0-1-1-1-1-4" gives picture mode
            // "2", avatar hidden, the other elements shown, top tag on and function code "4". Any
            // other number of parts skips binding, and the recycled views keep whatever they
            // showed before.
            visible_mark_array = visible_mark.split("-");
            if (visible_mark_array.length == 9) {

                holder.tv_views.setText(data.get(pos).getView_count() + "阅读");
                holder.tv_title.setText(data.get(pos).getTitle());
                holder.tv_describle.setText(data.get(pos).getDescrible());
                holder.tv_author_name.setText(data.get(pos).getNickname());

                Glide.with((Activity) context).load(data.get(pos).getIcon_url()).apply(options_).into(holder.im_author_icon);
                holder.tv_likes.setText("" + data.get(pos).getStars());
                holder.tv_commects.setText("" + data.get(pos).getComments_counts());
                holder.tv_url.setText("" + data.get(pos).getUrl());
                holder.tv_id.setText("" + data.get(pos).getId());
                // The tag holds the data index, already shifted past the header, and onClick
                // passes it on to OnItemClick.
                holder.itemView.setTag(pos);

                // The whole record rides on tv_toString so onClick can reach it from the tapped
                // item view.
                holder.tv_toString.setTag(data.get(pos));

                final ImageView rd_likes = holder.rd_likes;
                final TextView tv_likes = holder.tv_likes;
                // An empty liker id shows the un-liked icon and any other value shows the liked
                // one; tv_like_bool mirrors this state as text, and doPosts rewrites both.
                if(data.get(pos).getZan_user_id().equals("")){
                    Glide.with((Activity) context).load(R.mipmap.like_before).into(holder.rd_likes);
                    holder.tv_like_bool.setText("unchecked");

                } else {
                    Glide.with((Activity) context).load(R.mipmap.like_after).into(holder.rd_likes);
                    holder.tv_like_bool.setText("checked");

                }

                TextView tv_like_bool = holder.tv_like_bool;
                data.get(pos).getId();

                mLinerlayout mll = holder.mll;


                // Reapplies the params captured in Holder first, so a recycled view that was
                // stretched for mode "2" returns to its layout size before the mode is chosen.
                holder.iv_pic_url.setLayoutParams(holder.pic_params);
                // Part 0 picks the picture mode: "0" hides it, "2" shows it filling the parent,
                // and any other value shows it at its layout size.
                if (visible_mark_array[0].equals("0")) {
                    Log.d("ktag", "不可见");
                    holder.iv_pic_url.setVisibility(View.GONE);
                } else if (visible_mark_array[0].equals("2")) {
                    Log.d("ktag", "可见2");
                    holder.iv_pic_url.setVisibility(View.VISIBLE);
                    holder.iv_pic_url.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                } else {
                    Log.d("ktag", "可见");
                    holder.iv_pic_url.setVisibility(View.VISIBLE);

                }
                // The picture is requested even when part 0 has hidden the view.
                Glide.with((Activity) context).load(data.get(pos).getPic_url()).apply(options_2).into(holder.iv_pic_url);

                //这里隐藏的是卡片里面的内容
                if (visible_mark_array[1].equals("0")) {
                    holder.tv_title.setVisibility(View.GONE);
                } else {
                    holder.tv_title.setVisibility(View.VISIBLE);
                }
                // Parts 1 to 6 share one rule: "0" hides the element and any other value shows it.
                // Parts 5 and 6 each toggle a count text together with its icon.
                if (visible_mark_array[2].equals("0")) {
                    holder.tv_describle.setVisibility(View.GONE);
                } else {
                    holder.tv_describle.setVisibility(View.VISIBLE);
                }
                if (visible_mark_array[3].equals("0")) {
                    holder.im_author_icon.setVisibility(View.GONE);
                } else {
                    holder.im_author_icon.setVisibility(View.VISIBLE);
                }
                if (visible_mark_array[4].equals("0")) {
                    holder.tv_author_name.setVisibility(View.GONE);
                } else {
                    holder.tv_author_name.setVisibility(View.VISIBLE);
                }
                if (visible_mark_array[5].equals("0")) {
                    holder.tv_commects.setVisibility(View.GONE);
                    holder.im_comments.setVisibility(View.GONE);

                } else {
                    holder.tv_commects.setVisibility(View.VISIBLE);
                    holder.im_comments.setVisibility(View.VISIBLE);

                }
                if (visible_mark_array[6].equals("0")) {
                    holder.tv_likes.setVisibility(View.GONE);
                    holder.rd_likes.setVisibility(View.GONE);

                } else {
                    holder.tv_likes.setVisibility(View.VISIBLE);
                    holder.rd_likes.setVisibility(View.VISIBLE);
                }


                //用这个简单的标识判断一下是否显示最顶置设置,如果是1的话显示置顶
                if (visible_mark_array[7].equals("1")) {
                    holder.im_top_tag.setVisibility(View.VISIBLE);
                    Glide.with((Activity) context).load(R.mipmap.top).into(holder.im_top_tag);
                } else {
                    holder.im_top_tag.setVisibility(View.GONE);
                }

                // Part 8 becomes the row's function code, and onClick reads it back from this
                // view, not from the record.
                holder.tv_function.setText(visible_mark_array[8]);


            }
        } catch (Exception e) {
            // Any exception while binding, such as a null mark, is only logged, so the row can be
            // left partly bound.
            Log.d("ktag", this.getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();

        }


    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv_views;
        public TextView tv_title;
        public TextView tv_describle;
        public TextView tv_author_name;
        public TextView tv_likes;
        public TextView tv_commects;
        public TextView tv_url;
        public TextView tv_id;
        ImageView iv_pic_url;
        ViewGroup.LayoutParams pic_params;
        ImageView im_author_icon;
        public TextView tv_function;
        CardView card_view;
        ImageView im_top_tag;
        public TextView tv_toString;
        ImageView rd_likes;
        ImageView im_comments;
        mLinerlayout mll;
        public TextView tv_like_bool;

        /**
         * Header and footer holders skip the lookups, so all their view fields stay null; only
         * inflated item rows fill them.
         */
        public Holder(View view) {
            super(view);
            if (view == mHeaderView)
                return;
            if (view == mFooterView)
                return;
            tv_views = view.findViewById(R.id.tv_views);
            tv_title = view.findViewById(R.id.tv_title);
            tv_describle = view.findViewById(R.id.tv_describle);
            tv_author_name = view.findViewById(R.id.tv_author_name);
            tv_likes = view.findViewById(R.id.tv_likes_count);
            tv_commects = view.findViewById(R.id.tv_commects);
            tv_url = view.findViewById(R.id.tv_url);
            tv_id = view.findViewById(R.id.tv_id);

            iv_pic_url = view.findViewById(R.id.pic_url);
            // Keeps the picture's params from the inflated layout so that every bind can restore
            // them.
            pic_params = iv_pic_url.getLayoutParams();
            im_author_icon = view.findViewById(R.id.im_author_icon);
            tv_function = view.findViewById(R.id.tv_function);
            card_view = view.findViewById(R.id.card_view);
            im_top_tag = view.findViewById(R.id.im_top_tag);

            tv_toString = view.findViewById(R.id.tv_toString);
            rd_likes = view.findViewById(R.id.rd_likes);
            im_comments = view.findViewById(R.id.im_comments);
            mll = view.findViewById(R.id.mll);
            tv_like_bool = view.findViewById(R.id.tv_like_bool);

        }
    }

    /**
     * The header and footer, when set, are each added to the count.
     */
    @Override
    public int getItemCount() {
        // Each set special view adds one row: 5 records with both header and footer give 7
        // positions, with header at 0, footer at 6 and data at 1 to 5.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {


            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {


            return data.size() + 1;
        }


        return data.size() + 2;


    }

    String compose_id = "";

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // The tag is the data index that onBindViewHolder set on the item view.
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }
        //跳转页面操作
        TextView tv_url = v.findViewById(R.id.tv_url);
        TextView tv_function = v.findViewById(R.id.tv_function);
        TextView tv_toString = v.findViewById(R.id.tv_toString);


        // Dispatch on the function code bound from part 8 of the mark: "1" and "2" open feedback
        // screens, "3" goes to the mall helper, "4" opens an external shopping app, and any other
        // value opens the article page.
        if (tv_function.getText().equals("1")) {
            Intent intent = new Intent(context, FeedbackForBusiness.class);
            context.startActivity(intent);
        } else if (tv_function.getText().equals("2")) {

            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);

        } else if (tv_function.getText().equals("3")) {

            GoToWXAydoMall.goWxShopByContext(context, "2");

        } else if (tv_function.getText().equals("4")) {
            ArticleStore_userBean_new articleStore_userBean_new = (ArticleStore_userBean_new) tv_toString.getTag();


            try {
                // For code "4" the record's author_name is parsed as JSON, and its
                // "android-packagename" value picks the app, while author_icon carries the link
                // used as the intent URI. A parse error or missing key throws JSONException, which
                // is only printed; a package matching neither branch does nothing.
                JSONObject jsonObject = new JSONObject(articleStore_userBean_new.getAuthor_name());
                if (jsonObject.get("android-packagename").toString().contains("com.taobao.taobao")) {
                    //如果在淘宝进行淘宝的跳转
                    String itemID_str = articleStore_userBean_new.getAuthor_icon();

                    openTaobao("com.taobao.taobao", itemID_str);
                } else if (jsonObject.get("android-packagename").toString().contains("com.jingdong.app.mall")) {
                    //如果在京东进行京东的跳转
                    String itemID_str = articleStore_userBean_new.getAuthor_icon();

                    openJD("com.jingdong.app.mall", itemID_str);

                }




            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Passes the URL text and the full record to the article screen.
            Intent intent = new Intent(context, DemoActivity.class);
            //传递的是备注中的网页地址
            intent.putExtra("article_addr", tv_url.getText());
            intent.putExtra("object", (ArticleStore_userBean_new) tv_toString.getTag());

            context.startActivity(intent);


        }


    }

    /**
     * androidPageName is only used for the install check. The intent always names a fixed package
     * and detail activity and carries itemID_str parsed as its URI.
     */
    public void openTaobao(final String androidPageName, String itemID_str) {
        if (checkPackage(androidPageName)) {  //判断是否安装了淘宝
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri
                    .parse(itemID_str);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {//通过一个Toast提示消息判断是否安装了淘宝
            String toastTips = "未安装淘宝App";
            ToastUtil.show(context, toastTips);
        }
    }

    /**
     * Uses an implicit VIEW intent with the given link, so the system picks the handler. If the
     * package is missing, it shows a toast and then launches a mini program.
     */
    public void openJD(final String androidPageName, String itemID_str) {
        if (checkPackage(androidPageName)) {  //判断是否安装了京东
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri
                    .parse(itemID_str);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {//未安装京东时提示并跳转至微信小程序
            String toastTips = "未安装京东App，跳转至微信商城";
            AfacerToastUtil.showTextToas(context, toastTips, 0);

            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

            // Launch request for the release build of the mini program, with an empty path.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = "";
            /**
             * 可选打开 开发版，体验版和正式版
             */
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            wxapi.sendReq(req);
        }
    }

    /**
     * Returns true only when the package manager finds the package. Null or empty names return
     * false at once. A missing package opens its store page through a market: link before false is
     * returned, so callers' fallback branches run after that page has been started.
     */
    public boolean checkPackage(String androidPageName) {
        if (androidPageName == null || "".equals(androidPageName)) return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(androidPageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + androidPageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * Sends a like ("add") or unlike (any other type) for compose_id on behalf of author_id and,
     * on success, flips the passed like views. The call blocks, so it must run off the main
     * thread, and every view change is posted back with runOnUiThread.
     */
    void doPosts(final TextView tv_likes_bool, final TextView tv_likes, final ImageView rd_likes, final String type, String compose_id, String author_id) {

        try {

            // The client is restricted to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody formBody = new FormBody.Builder()
                    .add("type", type)
                    .add("compose_id", compose_id)
                    .add("user_id", author_id)
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/ZanServlet")
                    .post(formBody).addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF8 = Charset.forName("UTF-8");

            // execute() blocks until the server answers or fails, and any failure lands in the
            // outer catch.
            Response respon = client.newCall(request).execute();


            ResponseBody responseBody1 = respon.body();
            BufferedSource source = respon.body().source();
            try {
                // Buffers the entire body; if that fails the error is only printed, and whatever
                // was buffered is still read below.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            // Decodes with the charset from the response's content type and falls back to UTF-8
            // when there is none or it is unsupported.
            Charset charset = UTF8;
            MediaType contentType = responseBody1.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();

                }
            }
            String strRespon = buffer.clone().readString(charset);
            // The body is fully read into strRespon before the response is closed.
            respon.close();


            GetFormParamUtils.getFormBodyParams(formBody, strRespon, request.url().toString());

            JSONObject jsonObject = new JSONObject(strRespon);

            // Only a "state" of "success" changes the views; a missing key throws JSONException
            // and ends in the toast below.
            String state = jsonObject.get("state").toString();
            if (state.equals("success")) {
                if (type.equals("add")) {
                    //更改图标状态
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "checked");
                            Glide.with((Activity) context).load(R.mipmap.like_after).into(rd_likes);
                            tv_likes_bool.setText("checked");
                            // Increments the shown count: "3" becomes "4".
                            int likes_count = Integer.valueOf(tv_likes.getText().toString()) + 1;
                            tv_likes.setText(likes_count + "");
                        }
                    });

                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "unchecked");

                            Glide.with((Activity) context).load(R.mipmap.like_before).into(rd_likes);
                            tv_likes_bool.setText("unchecked");
                            int likes_count = Integer.valueOf(tv_likes.getText().toString());
                            // Decrements but never below zero: "0" stays "0".
                            if (likes_count > 0) {
                                tv_likes.setText(--likes_count + "");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Log.d("ktag", "网络异常，点赞失败 exception:" + e.toString());
            // The catch may run on a background thread, so the toast is posted to the main looper
            // and shown after 100 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    ToastUtil.show(context, "网络异常，点赞失败");

                }
            }, 100);

        }

    }

}

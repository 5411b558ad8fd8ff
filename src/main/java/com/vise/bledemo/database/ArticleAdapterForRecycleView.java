/*
 * Shows a list of article beans in a RecyclerView, with an optional header view at position 0 and
 * an optional footer view at the last position. getItemCount and getItemViewType count those extra
 * rows, and onBindViewHolder shifts the position back by one when a header exists so that it
 * indexes the data list. How each row looks is driven by a nine-part, dash-separated visibility
 * string. Its last part is stored in a hidden text view, and onClick reads it to decide where a
 * tap goes: a feedback screen, a mini program, a shopping app or the article page. doPosts posts a
 * like or unlike form to the server and then updates the row's like icon and count on the UI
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
import android.widget.Toast;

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
 * The adapter is itself the click listener for every normal row, so onClick receives the inflated
 * row root and finds the hidden fields inside it.
 */
public class ArticleAdapterForRecycleView extends RecyclerView.Adapter<ArticleAdapterForRecycleView.Holder> implements View.OnClickListener {


    /**
     * These are the values getItemViewType returns. onCreateViewHolder uses them to choose between
     * the header view, the footer view and a freshly inflated item_article row.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private List<ArticleStore_userBean_new> data;
    private Context context;
    /**
     * Shared scratch fields that every bind call overwrites. They hold only the most recently
     * bound row's values.
     */
    String visible_mark;
    /**
     * The radius-100 rounding is applied to author icons, and the radius-30 rounding is applied to
     * the article picture.
     */
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));

    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
    String[] visible_mark_array;

    String compose_id="";

    /**
     * The context must be an Activity, because binding and doPosts cast it to Activity for Glide
     * and runOnUiThread.
     */
    public ArticleAdapterForRecycleView(Context context, List<ArticleStore_userBean_new> data) {
        RequestOptions options = new RequestOptions().error(null);
        RequestOptions options1 = new RequestOptions().error(null);
        this.data = data;
        this.context = context;
    }

    private View mHeaderView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * notifyItemInserted(0) tells the list that a new first row appeared, which shifts every item
     * down by one position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Notifies the last index as getItemCount() counts it, and that count includes header and
        // footer.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * For example, with both a header and a footer and 3 items, the count is 5: position 0 is the
     * header, 4 is the footer, and 1 to 3 are normal. If only one of the two views is set,
     * position 0 still reports TYPE_HEADER and the last position reports TYPE_FOOTER.
     * onCreateViewHolder then inflates a normal row for the missing view because its field is
     * null.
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
     * Only the reference is replaced; no change is notified, so the caller must refresh the list
     * afterwards.
     */
    public void setmList(List<ArticleStore_userBean_new> list) {
        this.data = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        // The layout is inflated with no parent, and the adapter is attached as the click listener
        // for this row.
        View layout = View.inflate(parent.getContext(), R.layout.item_article, null);
        layout.setOnClickListener(this);
        return new Holder(layout);


    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Header and footer rows have nothing to bind; item positions map back to data indexes.
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        // With a header present, adapter position 1 maps to data index 0.
        if (mHeaderView != null) {
            position--;
        }
        // Any exception while binding, such as a visibility string with missing parts, is logged
        // and swallowed. The recycled row then keeps whatever it showed before.
        try {

        
        Log.d("ktag", "onBindViewHolder toString:" + data.get(position).toString());
        /**
         * 可见性标签
         *
         * */
        visible_mark = data.get(position).getVisiblemark();
        //0-0-0-0-0-0-0-0-0
        visible_mark_array = visible_mark.split("-");

        // A string such as "1-1-1-1-1-1-1-0-5" splits into nine parts and gets bound. Any other
        // part count leaves the row unbound.
        if (visible_mark_array.length == 9) {
            holder.tv_views.setText(data.get(position).getView_count() + "阅读");
            holder.tv_title.setText(data.get(position).getTitle());


            holder.tv_describle.setText(data.get(position).getDescrible());
            holder.tv_author_name.setText(data.get(position).getNickname());
            Glide.with((Activity) context).load(data.get(position).getIcon_url()).apply(options_).into(holder.im_author_icon);
            holder.tv_likes.setText("" + data.get(position).getStars());
            holder.tv_commects.setText(data.get(position).getComments_counts() + "");
            holder.tv_url.setText(data.get(position).getUrl() + "");
            holder.tv_id.setText(data.get(position).getId()+"");

            //设置Tag为当前位置position
            holder.itemView.setTag(position);
            // The whole bean rides on this tag so that onClick can read it back from the row view
            // without an index.
            holder.tv_toString.setTag(data.get(position));
            ImageView rb =  holder.rd_likes;
            TextView tv_like = holder.tv_likes;
            // A non-empty liker id marks the article as liked. The hidden tv_like_bool text
            // mirrors that state as "checked" or "unchecked".
            if (!data.get(position).getZan_user_id().equals(""))
            {
                Glide.with((Activity) context).load(R.mipmap.like_after).into(holder.rd_likes);
                holder.tv_like_bool.setText("checked");

            } else {
                Glide.with((Activity) context).load(R.mipmap.like_before).into(holder.rd_likes);
                holder.tv_like_bool.setText("unchecked");
            }

            final TextView tv_like_bool_staute =  holder.tv_like_bool;
            final String  compose_id_new = data.get(position).getId()+"";

            final mLinerlayout mll = holder.mll;


            //判断是否展示图片
            holder.iv_pic_url.setLayoutParams(holder.pic_params);
            // The layout params are restored from the ones captured in Holder just before this
            // check. Without that, a recycled holder would keep the fill-parent size that mode "2"
            // sets. For part 0, "0" hides the picture, "2" fills the parent, and any other value
            // shows it at its layout size.
            if (visible_mark_array[0].equals("0")) {
                Log.d("ktag", "不可见");
                holder.iv_pic_url.setVisibility(View.GONE);

            } else if (visible_mark_array[0].equals("2")) {
                Log.d("ktag", "可见2");
                holder.iv_pic_url.setVisibility(View.VISIBLE);
                holder.iv_pic_url.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            } else {
                Log.d("ktag", "可见");
                holder.iv_pic_url.setVisibility(View.VISIBLE);
            }
            // The picture is loaded even when it is hidden.
            Glide.with((Activity) context).load(data.get(position).getPic_url()).apply(options_2).into(holder.iv_pic_url);


            // Parts 1 to 6 each hide their view only when they equal "0"; any other value shows
            // it. Part 5 controls both the comment count and its icon, and part 6 controls both
            // the like count and its icon.
            if (visible_mark_array[1].equals("0")) {
                holder.tv_title.setVisibility(View.GONE);

            } else {
                holder.tv_title.setVisibility(View.VISIBLE);
            }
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
            // Part 7 works the other way round: only "1" shows the top tag, and everything else
            // hides it.
            if (visible_mark_array[7].equals("1")) {
                holder.im_top_tag.setVisibility(View.VISIBLE);
                Glide.with((Activity) context).load(R.mipmap.top).into(holder.im_top_tag);
            } else {
                holder.im_top_tag.setVisibility(View.GONE);

            }
            //在最后
            holder.tv_function.setText(visible_mark_array[8]);

        }
        }catch (Exception e)
        {
            Log.d("ktag",getClass()+"onBindViewHolder e:"+e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Child views are looked up only for normal rows. Header and footer holders leave every field
     * null, which is why onBindViewHolder returns early for them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tv_views;
        public TextView tv_title;
        public TextView tv_id;


        public TextView tv_describle;
        public TextView tv_author_name;
        public TextView tv_likes;
        public TextView tv_toString;
        public TextView tv_commects;
        public TextView tv_url;
        public TextView tv_like_bool;
        ImageView iv_pic_url;
        ViewGroup.LayoutParams pic_params;

        ImageView im_top_tag;
        ImageView im_author_icon;
        ImageView rd_likes;
        ImageView im_comments;
        public TextView tv_function;

        CardView card_view;
        mLinerlayout mll;


        public Holder(View itemView) {
            super(itemView);
            //header和footer不需要初始化子控件
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            //普通类型的View 初始化
            tv_views = (TextView) itemView.findViewById(R.id.tv_views);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_describle = (TextView) itemView.findViewById(R.id.tv_describle);
            tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name);
            tv_likes = (TextView) itemView.findViewById(R.id.tv_likes_count);
            tv_commects = (TextView) itemView.findViewById(R.id.tv_commects);
            tv_url = (TextView) itemView.findViewById(R.id.tv_url);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            iv_pic_url = (ImageView) itemView.findViewById(R.id.pic_url);
            // These are the picture's original layout params from the inflated layout, kept so
            // that each bind can restore them.
            pic_params = iv_pic_url.getLayoutParams();
            im_author_icon = (ImageView) itemView.findViewById(R.id.im_author_icon);
            //隐藏在布局中的功能
            tv_function = (TextView) itemView.findViewById(R.id.tv_function);

            card_view = (CardView) itemView.findViewById(R.id.card_view);

            im_top_tag = (ImageView) itemView.findViewById(R.id.im_top_tag);

            tv_toString = (TextView) itemView.findViewById(R.id.tv_toString);
            rd_likes = (ImageView) itemView.findViewById(R.id.rd_likes);
            im_comments = (ImageView) itemView.findViewById(R.id.im_comments);
            mll = (mLinerlayout) itemView.findViewById(R.id.mll);
            tv_like_bool = (TextView) itemView.findViewById(R.id.tv_like_bool);

        }
    }


    /**
     * The callback receives the clicked row and the data index stored in its tag during binding.
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int position);
    }

    private OnItemClick onItemClick;


    /**
     * execute() blocks, so this method must run off the main thread, and its UI changes are posted
     * back through runOnUiThread. A type of "add" means like; any other type means unlike.
     */
    void doPosts(final TextView tv_like_bool_, final TextView tv_like, final ImageView rb, String type, String compose_id, String user_id) {
        try {

            String path = AddressUtil.hostAddress_original_version + "/Afacer/ZanServlet";

            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();

            MediaType.parse("application/json,text/plain");


            FormBody form = new FormBody.Builder()
                    .add("type", type)
                    .add("compose_id", compose_id)
                    .add("user_id", user_id)
                    .build();

            Request request = new Request.Builder()
                    .url(path)
                    .post(form)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            Response response = mOkHttpClient.newCall(request).execute();
            ResponseBody requestBody = response.body();
            BufferedSource bodySource = response.body().source();
            try {
                // Requesting Long.MAX_VALUE buffers the whole body, so the clone below holds the
                // complete response text.
                bodySource.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer bodyBuffer = bodySource.buffer();
            Buffer responseBuffer = bodyBuffer.clone();
            // 判断字符编码
            Charset charset = UTF8;
            if (requestBody.contentType() != null) {
                try {
                    charset = requestBody.contentType().charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String result = responseBuffer.clone().readString(charset);
            response.close();
            JSONObject json_object = new JSONObject(result);

            GetFormParamUtils.getFormBodyParams(form, result, request.url().toString());

            // The view changes only when "state" is "success"; any other state leaves the row
            // unchanged and shows no message. A missing "state" key throws and ends up in the
            // catch below.
            if (json_object.get("state").toString().equals("success")) {
                if (type.equals("add"))
                    //加
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 要处理的UI主线程代码
                            Log.d("ktag", "checked");
                            Glide.with((Activity) context).load(R.mipmap.like_after).into(rb);
                            tv_like_bool_.setText("checked");
                            // The count is parsed back from the visible text, so "12" becomes
                            // "13".
                            int number = Integer.valueOf(tv_like.getText().toString());
                            tv_like.setText((number + 1) + "");
                        }
                    });

                else
                    //减
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "unchecked");
                            // 要处理的UI主线程代码

                            Glide.with((Activity) context).load(R.mipmap.like_before).into(rb);
                            tv_like_bool_.setText("unchecked");
                            int number = Integer.valueOf(tv_like.getText().toString());
                            // The count never drops below zero, so "0" stays "0" on unlike.
                            if (number > 0) {
                                tv_like.setText((number - 1) + "");
                            }

                        }
                    });

            }
        } catch (final Exception e) {
            e.printStackTrace();
            Log.d("ktag", "网络异常，点赞失败 exception:" + e.toString());

            // The toast is posted to the main looper because this catch may run on a background
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context,"网络异常，点赞失败");
                }
            }, 100);

        }


    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The item callback runs first. Then the hidden function code picks the destination: "1" opens
     * FeedbackForBusiness, "2" opens FeedbackActivity, "3" opens a mini program, "4" opens a
     * shopping app, and anything else opens DemoActivity. Codes 1 to 4 return early, so only the
     * default path opens the article.
     */
    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // The tag is the data index set in onBindViewHolder; a row that was never bound has no
            // tag here.
            onItemClick.setOnItemClick(v, (int) v.getTag());
        }
        //事件处理
        TextView tv_url = (TextView) v.findViewById(R.id.tv_url);
        TextView tv_function = (TextView) v.findViewById(R.id.tv_function);
        TextView tv_string = (TextView) v.findViewById(R.id.tv_toString);
        if (tv_function.getText().equals("1")) {
            Intent it = new Intent(context, FeedbackForBusiness.class);
            context.startActivity(it);
            return;
        } else if (tv_function.getText().equals("2")) {
            Intent it = new Intent(context, FeedbackActivity.class);
            context.startActivity(it);
            return;
        } else if (tv_function.getText().equals("3")) {
            //小程序
            GoToWXAydoMall.goWxShopByContext(context, "2");
            return;
        }
        else if (tv_function.getText().equals("4")) {
            //淘宝或京东
            ArticleStore_userBean_new objectInfo = (ArticleStore_userBean_new)tv_string.getTag();
            try {
                // For code "4", the bean's author_name holds a JSON object whose
                // "android-packagename" picks the app, and author_icon holds the link to open. If
                // neither package name matches, the tap does nothing.
                JSONObject mJsonObject = new JSONObject(objectInfo.getAuthor_name());
                if (mJsonObject.get("android-packagename").toString().contains("com.taobao.taobao"))
                    openTaobao(  "com.taobao.taobao",objectInfo.getAuthor_icon());
                else if (mJsonObject.get("android-packagename").toString().contains("com.jingdong.app.mall"))
                    openJD("com.jingdong.app.mall",objectInfo.getAuthor_icon());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }


        Intent intent = new Intent(context, DemoActivity.class);

        // The visible URL text and the tagged bean are handed to DemoActivity.
        intent.putExtra("article_addr", tv_url.getText());
        ArticleStore_userBean_new object = (ArticleStore_userBean_new) tv_string.getTag();
        intent.putExtra("object", object);

        context.startActivity(intent);

    }
    /**
     * Only the installed check uses packageName; the intent always targets a fixed package and
     * detail activity, with the link as its data.
     */
    public void openTaobao( String packageName,String url) {
        if (checkPackage(packageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);//此处填链接
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context,"未安装淘宝App");
        }
    }
    /**
     * When the app is installed, a plain VIEW intent with the link lets the system choose the
     * handler. Otherwise a toast is shown and a release mini program is launched through the
     * WeChat open SDK.
     */
    public void openJD( String packageName,String url) {
        if (checkPackage(packageName)) {//true安装了App
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {//通过小程序进入微信商城
            AfacerToastUtil.showTextToas(context,"未安装京东App，跳转至微信商城",Toast.LENGTH_SHORT);

            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "";                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }
    /**
     * 检查包是否存在
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without a lookup. When the package is not installed,
        // this also opens the market page for it before returning false, so callers show their
        // fallback on top of the store.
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

    /**
     * The header and footer each add one to the count; for 3 items that gives 3, 4, 4 or 5.
     */
    @Override
    public int getItemCount() {
        // The header and footer, when set, are each added to the count.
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
}

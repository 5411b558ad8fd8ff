/*
 * Feeds a RecyclerView with article cards from a list of ArticleStore_userBean_new, optionally
 * wrapped by one header view at position 0 and one footer view at the last position. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder share that layout, and binding shifts
 * each position back by one when a header is set. Each card's look comes from a dash-separated
 * visibility mark whose ninth field is kept as a function code. onClick reads that code back from
 * the tapped card to open one of two feedback screens, a WeChat mini program, an external store
 * app or the article page. doPosts posts a like or unlike and then updates a card's like views on
 * the UI thread.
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

public class QAAdapterForRecycleView extends RecyclerView.Adapter<QAAdapterForRecycleView.Holder> implements View.OnClickListener{

    /**
     * Both option sets are replaced in the constructor by rounded-corner transforms: 100 for the
     * author icon and 30 for the article picture.
     */
    RequestOptions options_ = new RequestOptions().error(null);
    RequestOptions options_2 = new RequestOptions().error(null);
    /**
     * Scratch state overwritten on every bind, so it holds the mark of the row bound most
     * recently, not of any particular row.
     */
    String visible_mark;
    String[] visible_mark_array;
    String compose_id = "";

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announces an insertion at position 0; getItemCount counts the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; they are not
     * data indexes.
     */
    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_FOOTER = 1; //说明是带有Footer的
    public static final int TYPE_NORMAL = 2; //说明是不带有header和footer的

    public View getFooterView() {
        return mFooterView;
    }

    // 3、定义headerView
    private View mHeaderView;
    // 3、定义footerView
    private View mFooterView;

    /**
     * The list is held by reference; its size feeds getItemCount, and its indexes are what
     * onBindViewHolder stores as each card's tag.
     */
    public QAAdapterForRecycleView(Context context, List<ArticleStore_userBean_new> list) {
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
        options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
        this.data=list;
        this.context=context;
    }


    /**
     * Announces an insertion at the last position; getItemCount counts the footer.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    // 3、判断类型
    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every row is a normal card. Otherwise position 0 reports
        // TYPE_HEADER and the last position reports TYPE_FOOTER even when only one of the two
        // views exists; onCreateViewHolder checks the view as well as the type, so such a row is
        // still inflated as a normal card.
        if(mHeaderView==null&&mFooterView==null){
            return TYPE_NORMAL;
        }
        if(position==0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: 5 items plus a header and a footer give a count of 7, so position 6 is the
        // footer and positions 1 to 5 are cards.
        if(position==getItemCount()-1){
            //最后一个item应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * No notify call is made here, so rows only refresh once the caller notifies the adapter.
     */
    public void setmList(List<ArticleStore_userBean_new> list) {
        this.data=list;
    }


    /**
     * Caches a card's child views once per inflated card so that each bind skips the findViewById
     * lookups.
     */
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
        /**
         * The picture's inflated layout params, kept so a bind can restore them after a mark of
         * "2" has given a recycled card MATCH_PARENT params.
         */
        ViewGroup.LayoutParams iv_pic_params;
        ImageView im_author_icon;
        public TextView tv_function;
        CardView card_view;
        ImageView im_top_tag;
        public  TextView tv_like_bool;
        public  TextView tv_toString;
        ImageView rd_likes;
        ImageView im_comments;
        mLinerlayout mll;


        public Holder(View view) {
            super(view);
            // Header and footer holders return before any lookup, so all their view fields stay
            // null and onBindViewHolder has to skip them.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }

            tv_views = (TextView) view.findViewById(R.id.tv_views);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_describle = (TextView) view.findViewById(R.id.tv_describle);
            tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
            tv_likes = (TextView) view.findViewById(R.id.tv_likes_count);
            tv_commects = (TextView) view.findViewById(R.id.tv_commects);
            tv_url = (TextView) view.findViewById(R.id.tv_url);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            iv_pic_url = (ImageView) view.findViewById(R.id.pic_url);
            // Captured here, before any bind has changed them, so this holds the layout's own
            // size.
            iv_pic_params = iv_pic_url.getLayoutParams();
            im_author_icon = (ImageView) view.findViewById(R.id.im_author_icon);
            tv_function = (TextView) view.findViewById(R.id.tv_function);
            card_view=(CardView)view.findViewById(R.id.card_view);
            im_top_tag = view.findViewById(R.id.im_top_tag);
            tv_toString = view.findViewById(R.id.tv_toString);
            rd_likes = view.findViewById(R.id.rd_likes);
            im_comments = view.findViewById(R.id.im_comments);
            mll = view.findViewById(R.id.mll);
            tv_like_bool = view.findViewById(R.id.tv_like_bool);

        }
    }

    private List<ArticleStore_userBean_new> data;
    private Context context;

    @Override
    public QAAdapterForRecycleView.Holder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        QAAdapterForRecycleView.Holder holder=null;
        // 5.加载HeaderView和FooterView
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new QAAdapterForRecycleView.Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new QAAdapterForRecycleView.Holder(mFooterView);
        }
        //也可是使用LayoutInflater
        View view = View.inflate(viewGroup.getContext(), R.layout.item_article, null);
        // Only normal cards get this adapter as click listener; header and footer taps never reach
        // onClick.
        view.setOnClickListener(this);
        holder = new QAAdapterForRecycleView.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(QAAdapterForRecycleView.Holder holder, int pos) {
        // Header and footer rows have nothing to bind; item positions map back to data indexes.
        if(holder.itemView==mHeaderView||holder.itemView==mFooterView){
            return;
        }
        if(mHeaderView!=null){
            // Example: with a header set, adapter position 3 binds data index 2.
            pos--;
        }
        try {
            // This data index, not the adapter position, is what onClick later passes to
            // OnItemClick.
            holder.itemView.setTag(pos);
            Log.d("ktag","onBindViewHolder toString:"+data.get(pos).toString());
            //把需要展示的数据加载到item里面：
            visible_mark=data.get(pos).getVisiblemark();
            // Example: the mark 1-1-1-1-1-0-1-1-3 splits into nine fields. The picture is shown at
            // its inflated size, the comment count and icon are hidden, the top tag is shown, and
            // function code 3 is stored for onClick.
            visible_mark_array= visible_mark==null ? new String[0] : visible_mark.split("-");
            holder.tv_views.setText(data.get(pos).getView_count() + "阅读");
            holder.tv_title.setText(data.get(pos).getTitle());
            holder.tv_describle.setText(data.get(pos).getDescrible());
            holder.tv_author_name.setText(data.get(pos).getNickname());
            Glide.with((Activity)context).load(data.get(pos).getIcon_url()).apply(options_).into(holder.im_author_icon);
            holder.tv_likes.setText("" + data.get(pos).getStars());
            holder.tv_commects.setText("" + data.get(pos).getComments_counts());
            holder.tv_url.setText("" + data.get(pos).getUrl());
            holder.tv_id.setText("" + data.get(pos).getId());
            // The whole bean rides on this view's tag, so onClick can hand it to DemoActivity or
            // read store details from it without going through the list.
            holder.tv_toString.setTag(data.get(pos));
            final ImageView likeIcon= holder.rd_likes;
            final TextView tv_like=holder.tv_likes;
            // A non-empty liker id marks the article as already liked. The text "checked" or
            // "unchecked" mirrors that state in a view that doPosts also updates.
            if(data.get(pos).getZan_user_id()!=null && !data.get(pos).getZan_user_id().equals("")) {
                Glide.with((Activity)context).load(R.mipmap.like_after).into(holder.rd_likes);
                holder.tv_like_bool.setText("checked");
            }else{
                Glide.with((Activity)context).load(R.mipmap.like_before).into(holder.rd_likes);
                holder.tv_like_bool.setText("unchecked");
            }

            final TextView tv_like_bool_=holder.tv_like_bool;
            data.get(pos).getId();
            final mLinerlayout mll = holder.mll;
            Glide.with((Activity)context).load(data.get(pos).getPic_url()).apply(options_2).into(holder.iv_pic_url);

            // Any field count other than 9 skips the visibility settings below and clears the
            // function code.
            if(visible_mark_array.length==9) {
                // Field 0 "0" hides the picture and "2" stretches it to MATCH_PARENT both ways.
                // Any other value restores the inflated size and shows it. The picture is loaded
                // in all three cases.
                if (visible_mark_array[0].equals("0")) {
                    Log.d("ktag","不可见");
                    holder.iv_pic_url.setVisibility(View.GONE);
                } else if(visible_mark_array[0].equals("2")){
                    Log.d("ktag","可见2");
                    holder.iv_pic_url.setVisibility(View.VISIBLE);
                    // These params stay on the view; the last branch puts the saved ones back when
                    // the card is recycled for a different mark.
                    holder.iv_pic_url.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                }else {
                    Log.d("ktag","可见");
                    holder.iv_pic_url.setLayoutParams(holder.iv_pic_params);
                    holder.iv_pic_url.setVisibility(View.VISIBLE);
                }

                // Fields 1 to 6 follow one rule: "0" hides the view or pair of views and any other
                // value shows it, so a recycled card is reset either way.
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


                // Field 7 works the other way round: only "1" shows the pinned tag, and any other
                // value hides it.
                if (visible_mark_array[7].equals("1")){
                    //置顶
                    holder.im_top_tag.setVisibility(View.VISIBLE);
                    Glide.with((Activity)context).load(R.mipmap.top).into(holder.im_top_tag);
                }else {
                    holder.im_top_tag.setVisibility(View.GONE);
                }

                // The function code lives in a view, not in the bean; onClick reads it back from
                // the tapped card.
                holder.tv_function.setText(visible_mark_array[8]);
            } else {
                // Clearing the code stops a recycled card from keeping its previous article's
                // code; an empty code sends a tap to the article page.
                holder.tv_function.setText("");
            }
        }catch (Exception e){
            // Any bind failure, such as an out-of-range position, is only logged,
            // and the row may be left half-bound.
            Log.d("ktag",getClass()+"onBindViewHolder e:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Callback for card taps; it receives the tapped view and the data index stored as that view's
     * tag.
     */
    public interface OnItemClick{
        void setOnItemClick(View view, int position);
    }

    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    @Override
    public void onClick(View v) {
        if(onItemClick!=null){
            // Runs before the built-in navigation below, so one tap triggers both the callback and
            // the chosen screen. The tag is the Integer set in onBindViewHolder.
            onItemClick.setOnItemClick(v,(Integer) v.getTag());
        }
        TextView url = v.findViewById(R.id.tv_url);
        TextView function = v.findViewById(R.id.tv_function);
        TextView showAdress = v.findViewById(R.id.tv_toString);
        // Code "1" and "2" open the two feedback screens, "3" a release WeChat mini program and
        // "4" an external store app. Anything else, including the empty code, opens DemoActivity
        // for the article.
        if( function.getText().equals("1") ){
            Intent intent = new Intent();
            intent.setClass(context, FeedbackForBusiness.class);
            context.startActivity( intent );
        }
        else if( function.getText().equals("2") ){
            Intent intent = new Intent();
            intent.setClass(context, FeedbackActivity.class);
            context.startActivity( intent );
        }
        else if( function.getText().equals("3") ){
            String userName = "YOUR_MINI_PROGRAM_ID";
            String path = "";
            IWXAPI api = WXAPIFactory.createWXAPI( context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq( req );
        }else if( function.getText().equals("4") ){
            // Code 4 expects the bean's author name to hold JSON with an "android-packagename"
            // entry, and its author icon field to hold the link to open. A missing key or
            // malformed JSON is only printed.
            ArticleStore_userBean_new object = (ArticleStore_userBean_new)showAdress.getTag();
            JSONObject authorName = null;
            try {
                authorName = new JSONObject(object.getAuthor_name());
                // The first package name that matches wins; if neither listed package appears, the
                // tap does nothing.
                if( authorName.get("android-packagename").toString().contains("com.taobao.taobao") ){
                    String actionUrl = object.getAuthor_icon();
                    openTaobao( "com.taobao.taobao", actionUrl ); // 打开淘宝
                }else if( authorName.get("android-packagename").toString().contains("com.jingdong.app.mall") ){
                    String actionUrl = object.getAuthor_icon();
                    openJD( "com.jingdong.app.mall", actionUrl ); // 打开京东
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else{
            Intent intent = new Intent();
            // DemoActivity receives the url text shown on the card and the bean from the tag.
            intent.putExtra("article_addr",url.getText());
            intent.putExtra("object",(ArticleStore_userBean_new)showAdress.getTag());
            intent.setClass(context, DemoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the link in a fixed detail activity of the given package. When the package is absent,
     * checkPackage has already opened its store listing before ToastUtil.show is called.
     */
    public void openTaobao( String pkg, String actionUrl ){
        if (checkPackage(pkg)) {
            Intent intent=new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url=Uri.parse(actionUrl);
            intent.setData(content_url);

            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context,"未安装淘宝App");
        }
    }

    /**
     * The VIEW intent here names no class, so the system picks the handler for the link. If the
     * app is missing, checkPackage's store listing, a toast and a mini program launch all follow.
     */
    public void openJD( String pkg, String actionUrl ){
        if (checkPackage(pkg)) {
            Intent intent=new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url=Uri.parse(actionUrl);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas( context,"未安装京东App，跳转至微信商城",Toast.LENGTH_SHORT );

            String userName = "YOUR_MINI_PROGRAM_ID";
            String path = "";
            IWXAPI api = WXAPIFactory.createWXAPI( context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq( req );
        }
    }

    //  通过包名检测app是否已安装，如没安装，则跳转到应用市场的详情
    public boolean checkPackage(String packageName) {
        // Null or empty names count as not installed and, unlike a failed lookup, open no store
        // page.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // Throws NameNotFoundException for an unknown package, so returning normally means it
            // is installed.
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
        // The header and footer, when set, are each added to the count.
        if(mHeaderView == null && mFooterView == null){
            // Example: 5 items with only a footer give 6 rows, and with both header and footer
            // they give 7.
            return data.size();
        }else if(mHeaderView == null && mFooterView != null){
            return data.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return data.size() + 1;
        }else {
            return data.size() + 2;
        }
    }

    /**
     * Sends type "add" as a like, or any other type as an unlike, for one article and user, then
     * mirrors the server's answer on the card views passed in. execute() blocks, so call this off
     * the UI thread; view changes are posted back with runOnUiThread.
     */
    void doPosts(final TextView tv_like_bool_, final TextView tv_like, final ImageView likeIcon, String type, String composeId, String userId) {
        try {
            // A new client is built for every call and limited to HTTP/1.1.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1)) // 构造OkHttpClient对象
                    .build();
            final MediaType JSON = MediaType.parse("application/json,text/plain");

            FormBody formBody = new FormBody.Builder()
                    .add("type", type)
                    .add("compose_id", composeId)
                    .add("user_id", userId)
                    .build();

            final Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/ZanServlet")//http服务器地址
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")//添加请求头
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            // Synchronous call; a network failure throws into the outer catch.
            Response response = mOkHttpClient.newCall(request).execute();

            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Buffers the whole body so it can be read as one string. A failure here is only
                // printed, and whatever was buffered is used.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // Uses the charset declared in the response's content type. It falls back to
                    // UTF-8 when none is declared or the declared one is unsupported, in which
                    // case the error is printed.
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone, so the source buffer keeps its bytes; the response is closed
            // right after.
            String content = buffer.clone().readString(UTF8);
            response.close();
            // A body that is not a JSON object, or that lacks "state", throws into the outer catch
            // and leads to the failure toast.
            JSONObject resJSON = new JSONObject(content);
            GetFormParamUtils.getFormBodyParams(formBody, content, request.url().toString());
            // Any state other than "success" changes nothing on screen and shows no message.
            if (resJSON.get("state").toString().equals("success")) {
                if( type.equals("add") ) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "checked");
                            Glide.with( (Activity)context ).load( R.mipmap.like_after).into(likeIcon);
                            tv_like_bool_.setText("checked");
                            // The count view has to hold a plain integer, as bind writes it from
                            // getStars; for example "12" becomes "13" after an add.
                            int a = Integer.valueOf( tv_like.getText().toString() );
                            tv_like.setText(""+(a+1));
                        }
                    });
                }else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("ktag", "unchecked");
                            Glide.with( (Activity)context ).load( R.mipmap.like_before ).into(likeIcon);
                            tv_like_bool_.setText("unchecked");
                            int a = Integer.valueOf( tv_like.getText().toString() );
                            // Unlike stops at zero: "0" stays "0", while "12" becomes "11".
                            if( a > 0 ){
                                tv_like.setText(""+(a-1));
                            }
                        }
                    });
                }
            }
        }
        catch (Exception e ){
            e.printStackTrace();
            Log.d("ktag","网络异常，点赞失败"+" exception:"+e.toString());
            // The failure toast is posted to the main looper after 100 ms, because this method
            // runs off the UI thread.
            Handler handler = new Handler( Looper.getMainLooper() );
            handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context,"网络异常，点赞失败");
                    }
                },100);
        }
    }
}

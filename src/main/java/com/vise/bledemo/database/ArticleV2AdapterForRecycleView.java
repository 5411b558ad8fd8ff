/*
 * Shows a list of article cards with an optional header and footer row, and handles taps, long
 * presses and likes on each card. onBindViewHolder turns each article's dash-separated visible
 * mark into view visibility and a function code. It greys titles that the current user has in the
 * local article cache. A card tap is routed either by the article's function parameters or by that
 * code. A tap on the like box posts an add or cancel request through doAaddGiveLike or
 * doCancelGiveLike, whose callbacks update the row's views and the article in the data list.
 * Adapter positions are shifted by one whenever a header view is set.
 */
package com.vise.bledemo.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.other.FeedbackForBusiness;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.mLinerlayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is held by reference and read on every bind and click, so the header and footer views
 * decide how adapter positions map to data indexes (see getItemCount).
 */
public class ArticleV2AdapterForRecycleView extends RecyclerView.Adapter<ArticleV2AdapterForRecycleView.Holder> {
    private static final String TAG = "ArticleV2Adapter";

    //  adapter有三种布局类型:头布局，内容布局，尾部布局
    public static final int TYPE_HEADER = 0;
    /**
     * The three values returned by getItemViewType; onCreateViewHolder compares against them to
     * pick the header view, the footer view or a newly inflated card.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    //  头布局和尾布局
    private View mHeaderView;
    private View mFooterView;

    private Context context;

    private List<ArticleBeanV2> data;

    /**
     * Callbacks supplied through the setters below; each may stay null, and every call site checks
     * for null before calling.
     */
    private OnItemClick onItemClick ;
    private OnLongItemClick onLongItemClick ;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Sets the header view and reports one item inserted at adapter position 0, which every data
     * row then shifts down by one to make room for.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer field is assigned before getItemCount is called, so the count already includes
     * the footer and the inserted position is the last one.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 设置显示的类型
     *
     * @param position 在总条目中的位置
     * @return int 任意一个整数
     */
    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a card. Position 0 reports TYPE_HEADER
        // whenever either extra view is set, and onCreateViewHolder uses mHeaderView only when it
        // is non-null; with no header, that row gets a newly inflated card.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //  第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With 10 articles and both extra views, getItemCount is 12, so position 11 is the footer.
        if (position == getItemCount() - 1) {
            //  最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    //  这下面的两个方法，使得在调用时，可以动态设置
    public void setmList(List<ArticleBeanV2> data) {
        // Only the reference is replaced and no change notification is sent here, so the list
        // redraws only after the caller notifies the adapter.
        this.data = data;
    }

    public List<ArticleBeanV2> getData() {
        return data;
    }

    /**
     * Glide options that round the author icon's corners with a radius of 100 pixels; they are
     * shared by every bind.
     */
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    /**
     * Neither the list nor the context is checked for null. The context is cast to Activity for
     * Glide and for the shop jump, so it has to be an Activity.
     */
    public ArticleV2AdapterForRecycleView(Context context, List<ArticleBeanV2> data) {
        RequestOptions options = new RequestOptions().error(null);
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored header or footer view is wrapped directly. The Holder constructor sees the
        // same view and skips its lookups, so those holders have null child fields.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Each card is inflated from item_articlev2 without a parent. The Holder constructor then
        // looks up its child views and records the picture's layout params as first inflated.
        View view = View.inflate(parent.getContext(), R.layout.item_articlev2, null);
        return new Holder(view);
    }
    String compose_id = "";
    /**
     * Builds one card and wires its listeners. All errors thrown while binding, such as an index
     * out of range, a null mark or a bad number, are caught at the end and logged, and the row
     * keeps whatever was set before the error.
     */
    @Override
    public void onBindViewHolder(@NonNull  Holder holder,  int adapterPosition) {
        // Header and footer rows have nothing to bind; item positions map back to data indexes.
        if (holder.itemView == mHeaderView || holder.itemView == mFooterView) {
            return;
        }
        // With a header set, adapter position 3 maps to data index 2. This index is used by the
        // click listeners and passed to the like requests and to both callbacks.
        int position = mHeaderView != null ? adapterPosition - 1 : adapterPosition;
         try {
                Log.d("ktag", "articlev2 onBindViewHolder toString:"+data.get(position).toString());
                // The visible mark is kept in an instance field that every bind overwrites, so it
                // holds the value of the most recently bound row.
                visible_mark = data.get(position).getVisibleMark();
                final ArticleBeanV2 mArticleBeanV2 = data.get(position);
                visible_mark_array = visible_mark.split("-");
                // Only a mark with exactly nine dash-separated parts fills the text, images, like
                // state and visibility. For any other mark the views are left as they were, and
                // only the tag and listeners below are set.
                if (visible_mark_array.length == 9 ) {
                    holder.tv_title.setText(data.get(position).getTitle());
                    holder.tv_describle.setText(data.get(position).getDescribe());
                    holder.tv_author_name.setText(data.get(position).getNickName());
                    // The item view and tv_toString both carry the bound article as their tag; the
                    // click handler reads it back from tv_toString to pass to ArticleV2Activity.
                    Glide.with((Activity) context).load(data.get(position).getIconUrl()).apply(options_).into(holder.im_author_icon);
                    Glide.with((Activity) context).load(data.get(position).getPicUrl()).into(holder.iv_pic_url);
                    holder.tv_likes.setText(data.get(position).getGiveLikeNum() + "");
                    holder.tv_commects.setText(data.get(position).getCommentNum()+ "");
                    holder.tv_url.setText(data.get(position).getArticlePath() + "");
                    holder.tv_id.setText(data.get(position).getArticleId() + "");
                    holder.itemView.setTag(data.get(position));
                    holder.tv_toString.setTag(data.get(position));
                    final ImageView rd_likes = holder.rd_likes;
                    final TextView tv_like = holder.tv_likes;
                    final CheckBox cb_like_ = holder.cb_like;
                    //查询本地缓存结果，若有则使标题字体变成灰色。
                    ArticleCacheModel model = new Select().from(ArticleCacheModel.class)
                            .where(ArticleCacheModel_Table.articleId.is(data.get(position).getArticleId()))
                            .and(ArticleCacheModel_Table.userId.is(UserInfo.user_id)).querySingle();
                    // The local cache row is looked up by article id and the static
                    // UserInfo.user_id, and its fields are checked again here. A match means the
                    // user has opened this article, so the title turns grey. Otherwise the title
                    // is reset to the dark colour, which a recycled view needs.
                    if (model != null && model.articleId == data.get(position).getArticleId() && model.userId.equals(UserInfo.user_id)) {
                        holder.tv_title.setTextColor(context.getColor(R.color.color_ACACAC));
                    } else {
                        holder.tv_title.setTextColor(context.getColor(R.color.color_2b2b2b));
                    }
                    // The checkbox and count colour reflect whether this user has liked the
                    // article (1 means liked). The request callbacks later change both and also
                    // write back to the article in the list.
                    if (data.get(position).getIsMineGiveLike() == 1) {
                        cb_like_.setChecked(true);
                        tv_like.setTextColor(context.getColor(R.color.color_5B7CFF));
                    } else {
                        cb_like_.setChecked(false);
                        tv_like.setTextColor(context.getColor(R.color.color_ACACAC));
                    }
                    // By the time this runs, the CheckBox has already toggled itself, so its
                    // checked state is the action the user asked for: checked means add a like,
                    // unchecked means cancel one.
                    cb_like_.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {

                            // The request starts 500 ms later on the main looper. The box is made
                            // unclickable before the request is sent, and only the request
                            // callbacks make it clickable again. While a request is in flight,
                            // later delayed runs find it unclickable and do nothing.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(cb_like_.isClickable()){
                                        cb_like_.setClickable(false);
                                        if(cb_like_.isChecked()){
                                            doAaddGiveLike(mArticleBeanV2.getArticleId(),cb_like_,tv_like,position);
                                        }else {
                                            doCancelGiveLike(mArticleBeanV2.getArticleId(),cb_like_,tv_like,position);
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });
                    TextView tv_like_bool = holder.tv_like_bool;
                    mLinerlayout mll = holder.mll;
                    // The picture's original layout params are restored first, because a recycled
                    // view may still hold the full-size params set for mark value "2".
                    holder.iv_pic_url.setLayoutParams(holder.pic_params);
                    // Part 0 controls the picture. "0" hides it, "2" shows it with match-parent
                    // width and height, and any other value shows it at its original size. Parts 1
                    // to 4 below control the title, description, author icon and author name,
                    // where only "0" hides a view.
                    if (visible_mark_array[0].equals("0")) {
                        //不可见
                        Log.d("ktag","不可见");
                        holder.iv_pic_url.setVisibility(View.GONE);
                    } else if(visible_mark_array[0].equals("2")){
                        Log.d("ktag","可见2");
                        //占位可见
                        holder.iv_pic_url.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        holder.iv_pic_url.setLayoutParams(params);
                    }
                    else{
                        //可见
                        Log.d("ktag","可见");
                        holder.iv_pic_url.setVisibility(View.VISIBLE);
                    }
                    if (visible_mark_array[1].equals("0")) {
                        //不可见
                        holder.tv_title.setVisibility(View.GONE);
                    } else {
                        //可见
                        holder.tv_title.setVisibility(View.VISIBLE);
                    }
                    if (visible_mark_array[2].equals("0")) {
                        //不可见
                        holder.tv_describle.setVisibility(View.GONE);
                    } else {
                        holder.tv_describle.setVisibility(View.VISIBLE);
                    }
                    if (visible_mark_array[3].equals("0")) {
                        //不可见
                        holder.im_author_icon.setVisibility(View.GONE);
                    } else {
                        //可见
                        holder.im_author_icon.setVisibility(View.VISIBLE);
                    }
                    if (visible_mark_array[4].equals("0")) {
                        //不可见
                        holder.tv_author_name.setVisibility(View.GONE);
                    } else {
                        //可见
                        holder.tv_author_name.setVisibility(View.VISIBLE);
                    }
                    // Part 5 hides or shows the comment count and its icon together; part 6 does
                    // the same for the like count and the like checkbox.
                    if (visible_mark_array[5].equals("0")) {
                        //不可见
                        holder.tv_commects.setVisibility(View.GONE);
                        holder.im_comments.setVisibility(View.GONE);
                    } else {
                        //可见
                        holder.tv_commects.setVisibility(View.VISIBLE);
                        holder.im_comments.setVisibility(View.VISIBLE);
                    }
                    if (visible_mark_array[6].equals("0")) {
                        //不可见
                        holder.tv_likes.setVisibility(View.GONE);
                        holder.cb_like.setVisibility(View.GONE);
                    } else {
                        //可见
                        holder.tv_likes.setVisibility(View.VISIBLE);
                        holder.cb_like.setVisibility(View.VISIBLE);
                    }
                    // Unlike the other parts, only the value "1" in part 7 shows the pinned tag;
                    // anything else hides it.
                    if (visible_mark_array[7].equals("1")) {
                        holder.im_top_tag.setVisibility(View.VISIBLE);
                        Glide.with((Activity) context).load(R.mipmap.top).into(holder.im_top_tag);
                    } else {
                        holder.im_top_tag.setVisibility(View.GONE);
                    }
                    // Part 8 is stored as the function code that the tap handler reads back. For
                    // example, "1-1-1-1-1-1-1-0-5" shows every view, hides the pinned tag and sets
                    // the code to "5".
                    holder.tv_function.setText("" + visible_mark_array[8]);
                }
            // This line runs for every article, whatever its mark length, so the function view
            // always carries the current article.
            holder.tv_function.setTag(mArticleBeanV2);

            // The long-press listener returns true, so the long press is consumed and no normal
            // click follows it. The callback receives the data index, not the adapter position.
            holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongItemClick != null) {
                        onLongItemClick.setOnLongItemClick(holder.card_view,position);
                    }
                    return true;
                }
            });

            // The item callback, if set, runs first. Then the tap is routed: the function
            // parameters take priority when the app is new enough, and otherwise the function code
            // decides.
            holder.card_view.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(onItemClick!=null) {
                        onItemClick.setOnItemClick(v,position);
                    }

                    final ArticleBeanV2 v1 = data.get(position);
                    // Function parameter 1 is a minimum version code. For example, "120" with an
                    // installed versionCode of 130 passes the check. A null, empty or "null"
                    // value, or a too-high number, skips straight to the function code. A value
                    // that is not a number throws NumberFormatException, which is not caught here.
                    if(v1.getFunctionParam1()!=null&&!v1.getFunctionParam1().equals("")&&!v1.getFunctionParam1().equals("null")&&getVersion()>=Integer.parseInt(v1.getFunctionParam1())) {
                    if (v1.getFunctionParam3()!=null) {
                            // Parameter 3 has the form type_id, for example "7_42", which opens
                            // the knowledge detail screen for id 42. Type "5" passes the id as a
                            // string, while types "6" and "7" parse it as an int.
                            String[] ss = v1.getFunctionParam3().split("_");
                            if (ss.length > 1) {
                                String type = ss[0];//类型
                                switch (type) {
                                    case "5":
                                        //跳转课程详情

                                        CourseDetailsActivity.start(context, ss[1]);
                                        break;
                                    case "7":
                                        //知识图谱详情
                                        KnowLedgeDetailActivity.start(context, Integer.parseInt(ss[1]));
                                        break;
                                    case "6":
                                        //视频详情
                                        VideoDetailsActivity.start(context, Integer.parseInt(ss[1]));
                                        break;
                                }
                            }
                            // Once parameter 3 is non-null, the tap ends here even when it has
                            // fewer than two parts or an unknown type, so parameter 4 and the
                            // function code are never reached.
                            return;
                    }
                    // Parameter 4 is used only when parameter 3 is null; it is passed to
                    // GoToWXAydoMall.goWxShop, and the tap then stops there.
                    if(v1.getFunctionParam4()!=null){
                        GoToWXAydoMall.goWxShop((Activity) context,v1.getFunctionParam4());
                        return;
                        }
                    }
                    // Codes "1" and "2" open the two feedback screens, "3" calls goWxShopByContext
                    // with "2", and "4" does nothing. Any code other than "1" to "5" falls through
                    // to the default article screen at the end.
                    if (holder.tv_function.getText().equals("1")) {
                         Intent intent = new Intent(context,FeedbackForBusiness.class);
                         context.startActivity(intent);
                        return;
                    }
                    if (holder.tv_function.getText().equals("2")) {
                        Intent intent = new Intent(context,FeedbackActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (holder.tv_function.getText().equals("3")) {
                        GoToWXAydoMall.goWxShopByContext(context, "2");
                        return;
                    }
                    if (holder.tv_function.getText().equals("4")) {
                        return;
                    }
                    if (holder.tv_function.getText().equals("5")) {
                        try {
                            Intent intent = new Intent(context, ArticleV2Activity.class);
                            // Code "5" opens the article with the user id appended as a query
                            // parameter, for example path + "?userid=" + id, and it does not grey
                            // the title.
                            intent.putExtra("article_addr", holder.tv_url.getText() + "?userid=" + new UserInfo(context).getUser_id());
                            intent.putExtra("object", (ArticleBeanV2) holder.tv_toString.getTag());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // For the default case the path is passed without the user id, and the title
                    // turns grey at once without writing to the local cache.
                    Intent intent = new Intent(context,ArticleV2Activity.class);
                    intent.putExtra("article_addr",holder.tv_url.getText());
                    intent.putExtra("object",(ArticleBeanV2) holder.tv_toString.getTag());
                    context.startActivity(intent);
                    holder.tv_title.setTextColor(context.getColor(R.color.color_ACACAC));
                }
            });

         }catch (Exception e){
             Log.d("ktag",this.getClass()+"onBindViewHolder e:"+e.toString());
             e.printStackTrace();
         }
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public void setOnLongItemClick(OnLongItemClick onLongItemClick){
        this.onLongItemClick = onLongItemClick;
    }


    /**
     * Returns this app's versionCode as reported by PackageManager for its own package name. It
     * returns 0 if the lookup fails, and then any version check above fails for any minimum above
     * 0.
     */
    private int getVersion() {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;

            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 淘宝调到商品界面
     *
     * @param packageName 包名称
     * @param url         协议
     */
    public void openTaobao(String packageName, String url) {
        // If checkPackage fails, it has already opened the store page, and this method then also
        // shows a toast. If it passes, the VIEW intent is sent to an explicit activity class in a
        // fixed package, whatever packageName was given.
        if (checkPackage(packageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context, "未安装淘宝App");
        }
    }

    /**
     * 京东
     *
     * @param packageName 京东包名称
     * @param url         协议
     */
    public void openJD(String packageName, String url) {
        // Same flow as openTaobao, but the VIEW intent names no component, so the system resolves
        // which app handles the url.
        if (checkPackage(packageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas(context, "未安装京东App", 0);
        }
    }
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without opening the store.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // This is only an existence probe: any result means the package is known, including
            // one flagged as uninstalled.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is missing, the store details page for it is opened as a side
            // effect before false is returned.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    String visible_mark;
    String[] visible_mark_array;

    /**
     * 返回Item总条数
     *
     * @return int 总条数
     */
    @Override
    public int getItemCount() {
        // The count is the data size plus one for each extra view that is set; for example, 10
        // articles with only a header gives 11. A null data list throws here.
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
     * 取消文章点赞接口
     *
     * @param articleId
     * @param iv_like
     * @param tv_likes_counts
     * @param position
     */
    public void doCancelGiveLike(int articleId, CheckBox iv_like,TextView tv_likes_counts,int position) {
        // Posts {userId, typeId: articleId, type: 0} as JSON to the cancelGiveLike endpoint. The
        // callbacks make the box clickable again, which lets later taps through, and set the row's
        // look from the server's answer.
        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", articleId);
        map.put("type", 0);
        JSONObject object = new JSONObject(map);
        String param = object.toString();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike";
        OkHttpUtils.postAsyncJson(url, param, new ResponseCallBack() {
            @Override
            public void success(String objStr) throws JSONException {
                Log.d("响应数据",objStr);
                JSONObject obj = new JSONObject(objStr);
                // On success the like is cleared and the count text drops by one, for example "12"
                // becomes "11". The article in the list is updated to match so that a rebind shows
                // the same state.
                if (obj.get("flag").toString().equals("true")) {
                    //给局部刷新数据
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                    data.get(position).setIsMineGiveLike(0);
                    // A count of zero or less is never lowered, so the text and stored number stay
                    // as they are. The like flag has already been cleared above.
                    if(Integer.valueOf(tv_likes_counts.getText().toString())<=0){
                        return;
                    }
                    data.get(position).setGiveLikeNum(Integer.valueOf(tv_likes_counts.getText().toString())-1);
                    tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString())-1)+"");
                } else {
                    // On a rejected cancel, code "206" leaves the box unchecked and grey. Every
                    // other code restores the checked, blue state.
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                    if("206".equals(obj.get("code").toString())){
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                    }else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                    }
                }
            }

            @Override
            public void error(String errMsg) {
                Log.d("响应数据err",errMsg);
                // A failed request restores the liked state, undoing the toggle the user made.
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
            }
        });
    }

    /**
     * 文章点赞接口
     *
     * @param articleId
     * @param iv_like
     * @param tv_likes_counts
     * @param position
     */
    public void doAaddGiveLike(int articleId,CheckBox iv_like,TextView tv_likes_counts,int position) {
        // Posts the same JSON body as doCancelGiveLike to the addGiveLike endpoint; the callbacks
        // make the box clickable again and set the like state.
        Map map = new HashMap<>();
        map.put("userId", new UserInfo(context).getUser_id());
        map.put("typeId", articleId);
        map.put("type", 0);
        JSONObject object = new JSONObject(map);
        String param = object.toString();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike";
        OkHttpUtils.postAsyncJson(url,param, new ResponseCallBack() {
            @Override
            public void success(String objStr) throws JSONException {
                // Parse or number errors are logged here, and the box is made clickable again.
                try {
                    Log.d("响应数据doAaddGiveLike",objStr);
                JSONObject obj = new JSONObject(objStr);
                // On success the count text and the stored number both rise by one, for example
                // "11" becomes "12". The number is read from the TextView text, so the text has to
                // be a plain integer.
                if (obj.get("flag").toString().equals("true")) {
                    //给局部刷新数据
                    iv_like.setClickable(true);
                    iv_like.setChecked(true);
                    data.get(position).setGiveLikeNum(Integer.valueOf(tv_likes_counts.getText().toString())+1);
                    data.get(position).setIsMineGiveLike(1);
                    tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                    tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString())+1)+"");
                } else {
                    MyLog.d("ktag", "获取失败");
                    // On a rejected add, code "207" keeps the box checked and blue. Every other
                    // code unchecks it and turns it grey.
                    if("207".equals(obj.get("code").toString())){
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                    }else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                    }
                }
                }catch (Exception e){
                    Log.d(TAG, "success: exception"+e.toString());
                    iv_like.setClickable(true);
                }
            }
            @Override
            public void error(String errMsg) {
                Log.d("响应数据err",errMsg);
                // A failed request undoes the user's toggle, leaving the article shown as not
                // liked.
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
            }
        });
    }
    /**
     * Holds one card's child views. The fields stay null for header and footer holders, which
     * onBindViewHolder returns early for.
     */
    public class Holder  extends RecyclerView.ViewHolder {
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
        CheckBox cb_like;
        private CheckBox cb_mark;
        public Holder(View view) {
            super(view);
            // The header and footer views are compared by reference with the adapter's current
            // fields, so they get no child lookups.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            this.tv_views = view.findViewById(R.id.tv_views);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.tv_describle = view.findViewById(R.id.tv_describle);
            this.tv_author_name = view.findViewById(R.id.tv_author_name);
            this.tv_likes = view.findViewById(R.id.tv_likes_count);
            this.tv_commects = view.findViewById(R.id.tv_commects);
            this.tv_url = view.findViewById(R.id.tv_url);
            this.tv_id = view.findViewById(R.id.tv_id);
            this.iv_pic_url = view.findViewById(R.id.pic_url);
            // The picture's layout params from the inflated layout are kept so that each bind can
            // restore them after a "2" mark replaced them.
            this.pic_params = this.iv_pic_url.getLayoutParams();
            this.im_author_icon = view.findViewById(R.id.im_author_icon);
            this.tv_function = view.findViewById(R.id.tv_function);
            this.card_view = view.findViewById(R.id.card_view);
            this.im_top_tag = view.findViewById(R.id.im_top_tag);
            this.tv_toString = view.findViewById(R.id. tv_toString);
            this.rd_likes = view.findViewById(R.id.rd_likes);
            this.im_comments = view.findViewById(R.id.im_comments);
            this.mll = view.findViewById(R.id.mll);
            this.tv_like_bool = view.findViewById(R.id.tv_like_bool);
            this.cb_like = view.findViewById(R.id.cb_like);
            this.cb_mark=view.findViewById(R.id.cb_mark);

        }
    }
    /**
     * Called from a card tap before any navigation, with the tapped view and the article's data
     * index.
     */
    public interface OnItemClick{
        void setOnItemClick(View view,int position);
    }

    /**
     * Called from a card long press with the card view and the article's data index.
     */
    public interface OnLongItemClick{
        void setOnLongItemClick(View view,int position);
    }
}

/*
 * Feeds a RecyclerView with a mixed main-page flow: entries with a non-empty banner list become an
 * image carousel, and all others become cards with cover, author, title and a like control. View
 * types are layout resource ids, so getItemViewType, onCreateViewHolder and onBindViewHolder must
 * stay in step on the two layouts. Taps open article, moment or video screens chosen by browser
 * type. Like toggles post to the server through doAaddGiveLike and doCancelGiveLike, which write
 * the reply back into both the widgets and the shared data list. The checkbox's clickable flag
 * acts as the lock between a tap and its server reply, and binding casts the context to both
 * Activity and LifecycleOwner.
 */
package com.vise.bledemo.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.bean.mainpageflow.BannerList;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.mLinerlayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowAdapter2ForRecycleView extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreModule {

    private static final String TAG = "ArticleV2Adapter";
    /**
     * The live list shown by the adapter; rows read it on every bind, and the like callbacks write
     * like counts and like states back into it by position.
     */
    private List<MainPageFlowBean> data;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClick onItemClick;
    private OnLongItemClick onLongItemClick;

    String visible_mark;
    String[] visible_mark_array;
    /**
     * Optional header and footer views; Holder compares its item view against these to skip view
     * lookups, but getItemCount adds no positions for them.
     */
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_BANNER = 3;

    /**
     * Rounded-corner transform with a large 100 px radius, applied to author avatars when a card
     * is bound.
     */
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    /**
     * Filled in by the constructor, because converting 8 dp to pixels needs a context.
     */
    RequestOptions options_8dp = null;

    String compose_id = "";
    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * appear after a notify call.
     */
    public FlowAdapter2ForRecycleView(Context context, List<MainPageFlowBean> data) {
        super();
        this.data = data;
        this.context = context;
        options_8dp = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, 8)));
        this.layoutInflater = LayoutInflater.from(context);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Only stores the view and signals an insert at position 0; onBindViewHolder never binds it,
     * and Holder uses it only to skip field lookups.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Returns a layout resource id rather than one of the TYPE_ constants: an entry whose banner
     * list is non-null and non-empty maps to the banner layout, anything else to the card layout.
     * For example, an entry with two banners yields home_recycler_banner, while one with an empty
     * or null list yields item_flowv2.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getBannerList() != null && data.get(position).getBannerList().size()>0) {
            return R.layout.home_recycler_banner;
        }  else {
            return R.layout.item_flowv2;
        }
    }

    /**
     * 可以外面给我设置个空list
     *
     * @param mList
     */
    public void setmList(List<MainPageFlowBean> mList) {
        this.data = mList;
    }

    /**
     * Returns the same list object the adapter reads and writes, not a copy.
     */
    public List<MainPageFlowBean> getData() {
        return this.data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            Log.d(TAG, "onBindViewHolder: position" + position + data);
            int type = getItemViewType(position);
            MainPageFlowBean mMainPageFlowBean = data.get(position);
            if (R.layout.home_recycler_banner == type) {
                // The banner layout's root view must itself be a Banner, since the holder's item
                // view is cast to it directly.
                Banner banner = (Banner) viewHolder.itemView;
                // A new BannerImageAdapter is built on every bind over this entry's banner list;
                // inside it, data and position shadow the adapter's list and row position and
                // refer to the banner page. The chained calls then tie the banner to the context's
                // lifecycle, which requires the context to be a LifecycleOwner, and add a circle
                // indicator.
                banner.setAdapter(new BannerImageAdapter<BannerList>(
                        mMainPageFlowBean.getBannerList()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerList data, int position, int size) {
                        //设置圆角图片
                        Glide.with(viewHolder.itemView)
                                .load(data.getPoster())
                                .apply(RequestOptions.centerCropTransform())
                                .into(holder.imageView);

                        // Rounding is done by clipping the whole Banner to an 8 dp rounded outline
                        // instead of transforming each image, and the outline is set again for
                        // each page that is bound.
                        Banner b = (Banner) viewHolder.itemView;
                        b.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DpDxToolUtil.dip2px(context, 8));
                            }
                        });
                        b.setClipToOutline(true);

                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "onClick: !!!!!!!!!!!!!!!!!!");
                                // A routing path containing http goes to GoToWXAydoMall.jumpToUp;
                                // otherwise the page's browser type picks the screen, using
                                // browserId as the target id. Browser types other than 0, 3 and 6
                                // do nothing on tap.
                                String uri = data.getRoutingPath();
                                if (uri != null && uri.contains("http")) {
                                    GoToWXAydoMall.jumpToUp(context, uri);
                                } else {
                                    switch (data.getBrowserType()) {
                                        case 0:
                                            // Each branch records a tracking point before
                                            // navigating; the third argument differs per type (20
                                            // for articles, 30 for moments, 40 for videos) and the
                                            // id is sent as a string.
                                            SettingRequestService.addBuriedPoint(context, 3, 0, 20,
                                                    "" + data.getBrowserId());
                                            Intent intent0 = new Intent(context.getApplicationContext(), ArticleV2Activity.class);
                                            intent0.putExtra("article_id", data.getBrowserId());
                                            context.startActivity(intent0);
                                            break;
                                        case 3:
                                            SettingRequestService.addBuriedPoint(context, 3, 0, 30,
                                                    "" + data.getBrowserId());
                                            Intent intent2 = new Intent(context.getApplicationContext(), MonmentDetailActivity2.class);
                                            intent2.putExtra("LifeSquareId", data.getBrowserId());
                                            context.startActivity(intent2);
                                            break;
                                        case 6:
                                            SettingRequestService.addBuriedPoint(context, 3, 0, 40,
                                                    "" + data.getBrowserId());
                                            VideoDetailsActivity.start(context, data.getBrowserId());
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }).addBannerLifecycleObserver((LifecycleOwner) context).setIndicator(new CircleIndicator(context));
            } else if (R.layout.item_flowv2 == type) {
                Log.d(TAG, "onBindViewHolder: banner no" + position);
                // Card rows always receive a Holder from onCreateViewHolder, so this cast holds as
                // long as the view type and the inflated layout agree.
                final Holder finalHolder = (Holder) viewHolder;
                // Every visibility and height below is set in both branches because holders are
                // recycled; setting it in only one branch would leave the previous row's state on
                // screen.
                finalHolder.card_view.setVisibility(View.VISIBLE);
                if (data.get(position).getBrowserType() == 6) {
                    finalHolder.im_video.setVisibility(View.VISIBLE);
                } else {
                    finalHolder.im_video.setVisibility(View.GONE);
                }

                // Articles (type 0) get a 100 dp cover height and every other type gets 229 dp;
                // the existing layout params object is changed in place and set back so the view
                // lays itself out again.
                if (data.get(position).getBrowserType() == 0) {
                    ViewGroup.LayoutParams layoutParams = finalHolder.iv_pic_url.getLayoutParams();
                    layoutParams.height = DpDxToolUtil.dip2px(context, 100);
                    finalHolder.iv_pic_url.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = finalHolder.iv_pic_url.getLayoutParams();
                    Log.d(TAG, "onBindViewHolder: " + layoutParams.height + "@@@@@height" + layoutParams.width);
                    layoutParams.height = DpDxToolUtil.dip2px(context, 229);
                    finalHolder.iv_pic_url.setLayoutParams(layoutParams);
                }
                /**
                 * 如果有封面才显示，否则不显示
                 */
                if (data.get(position).getPoster() == null) {
                    // With no cover the image is hidden, and a moment (type 3) with a non-zero
                    // secondId shows its topic row instead; a secondId of 0 hides the row.
                    finalHolder.iv_pic_url.setVisibility(View.GONE);

                    if (data.get(position).getBrowserType() == 3 && mMainPageFlowBean.getSecondId() != 0) {
                        finalHolder.rl_topic.setVisibility(View.VISIBLE);
                        // Tapping the topic opens that topic's moment list, passing a
                        // MonmentTopicBean built from secondId and secondTitle; concatenating with
                        // an empty string turns a null title into the text null instead of a null
                        // name.
                        finalHolder.rl_topic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonmentTopicBean mMonmentTopicBean = new MonmentTopicBean();
                                mMonmentTopicBean.setTopicId(mMainPageFlowBean.getSecondId());
                                mMonmentTopicBean.setTopicName("" + mMainPageFlowBean.getSecondTitle());
                                Intent mintent = new Intent(context, MonmentListByTopicActivity2.class);
                                mintent.putExtra("MonmentTopicBean", mMonmentTopicBean);
                                context.startActivity(mintent);
                            }
                        });
                        finalHolder.tv_topic.setText("\t\t\t" + data.get(position).getSecondTitle());
                    } else {
                        finalHolder.rl_topic.setVisibility(View.GONE);
                    }
                } else {
                    // When a cover exists the topic row is hidden, even for moments that have a
                    // topic.
                    finalHolder.iv_pic_url.setVisibility(View.VISIBLE);
                    finalHolder.rl_topic.setVisibility(View.GONE);
                }

                finalHolder.tv_title.setText((data.get(position).getTitle()));

                finalHolder.tv_author_name.setText((data.get(position).getNickName()));
                // Both image loads cast the context to Activity, so the adapter has to be created
                // with an Activity context.
                Glide.with((Activity) context).load(data.get(position).getIconUrl()).apply(options_).into(finalHolder.im_author_icon);
                Glide.with((Activity) context).load(data.get(position).getPoster()).into(finalHolder.iv_pic_url);
                // The int count is turned into text here, and the like handlers later parse this
                // text back into an int, so it must stay a plain number.
                finalHolder.tv_likes.setText("" + (data.get(position).getLikeNum()));//点赞数
                // The row's entry is attached as a tag to the item view and to tv_toString, so
                // other code can recover the entry from either view.
                finalHolder.itemView.setTag(data.get(position));
                finalHolder.tv_toString.setTag(data.get(position));
                ImageView rd_likes = finalHolder.rd_likes;
                TextView tv_like = finalHolder.tv_likes;  //点赞的数字
                CheckBox cb_like_ = finalHolder.cb_like;  //点赞的CheckBox
                mLinerlayout mll = finalHolder.mll;  //点赞布局
                //给点赞赋值
                if (data.get(position).getLikeType() == 1) {
                    // A likeType of 1 means liked; any other value shows the box unchecked.
                    cb_like_.setChecked(true);
                } else {
                    cb_like_.setChecked(false);
                }
                //给点赞右下角赋值
                cb_like_.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // A CheckBox toggles itself before its click listener runs, so after the
                        // 500 ms delay isChecked is the state the user asked for: checked sends an
                        // add request, unchecked sends a cancel.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb_like_.isClickable()) {//两次防抖
                                    // Clearing clickable marks a request in flight; another tap
                                    // whose delayed check finds it false is dropped, and only the
                                    // request callbacks set it back to true.
                                    cb_like_.setClickable(false);
                                    if (cb_like_.isChecked()) {
                                        doAaddGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position
                                        );
                                    } else {
                                        doCancelGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position
                                        );
                                    }
                                }
                            }
                        }, 500);//两次防抖
                    }
                });

                //给点赞父亲布局赋值
                mll.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Tapping the surrounding layout does not toggle the checkbox, so this
                        // path sends whichever request matches the box's current state, behind the
                        // same clickable guard and delay.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb_like_.isClickable()) {//两次防抖
                                    cb_like_.setClickable(false);
                                    if (cb_like_.isChecked()) {
                                        doAaddGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position
                                        );
                                    } else {
                                        doCancelGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position
                                        );
                                    }
                                }
                            }
                        }, 500);//两次防抖
                    }
                });
                //给content设置了长按的监听
                finalHolder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Calls the listener registered through setOnLongItemClick with the card
                        // and the bound position, and returns true so the long press is consumed
                        // and no click follows it.
                        onLongItemClick.setOnLongItemClick(finalHolder.card_view, position);
                        return true;
                    }
                });
                finalHolder.card_view.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // The optional item callback runs first, then the card opens the screen
                        // for its type using the entry's own id, not browserId as the banner does;
                        // types other than 0, 3 and 6 only fire the callback.
                        if (onItemClick != null) {
                            onItemClick.setOnItemClick(v, position);
                        }

                        // The entry is read again at the position captured when the row was bound,
                        // so it comes from whatever list is set at the moment of the tap.
                        MainPageFlowBean item = data.get(position);
                        switch (item.getBrowserType()) {
                            case 0:
                                Intent intent = new Intent(context.getApplicationContext(), ArticleV2Activity.class);
                                intent.putExtra("article_id",item.getId());
                                context.startActivity(intent);
                                break;
                            case 3:
                                Intent intent2 = new Intent(context.getApplicationContext(), MonmentDetailActivity2.class);
                                intent2.putExtra("LifeSquareId", item.getId());
                                context.startActivity(intent2);
                                break;
                            case 6:
                                VideoDetailsActivity.start(context, item.getId());
                                break;
                        }
                    }
                });

            }
        } catch (Exception e) {
            Log.d("ktag", this.getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for banner rows; it keeps no view references because banner binding casts
     * itemView directly.
     */
    class SigleViewHolder extends RecyclerView.ViewHolder {
        public SigleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnLongItemClick(OnLongItemClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it is inflated as-is; only the card
        // layout gets a Holder with looked-up views, and any other type gets a SigleViewHolder.
        View titleView =
                layoutInflater.inflate(viewType, parent, false);
        if (viewType==R.layout.item_flowv2) {
            return new Holder(titleView);
        }
        return new SigleViewHolder(titleView);
    }

    /**
     * 取消点赞
     * 视频类型 6 按 5 提交
     */
    public void doCancelGiveLike(int type, int myid, CheckBox iv_likes, TextView tv_likes_counts, int position) {
        int p_type = type;
        if (type == 6) {
            p_type = 5;
        }
        // The JSON body carries the current user's id, the item id and the mapped type, and is
        // posted asynchronously to the module's cancelGiveLike endpoint.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("userId", new UserInfo(context).getUser_id());
        map1.put("typeId", myid);
        map1.put("type", p_type);
        String string = new JSONObject(map1).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()
                        + "/cancelGiveLike",
                string,
                new ResponseCallBack() {
                    @Override
                    public void success(String json) throws JSONException {
                        Log.d("响应数据", json);
                        JSONObject jsonObject_c = new JSONObject(json);
                        // flag is compared as text, so both a JSON boolean true and the string
                        // true count as success.
                        if (jsonObject_c.get("flag").toString().equals("true")) {
                            iv_likes.setClickable(true);
                            iv_likes.setChecked(false);
                            tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                            data.get(position).setLikeType(0);
                            // On success the item is marked not liked, and the count is lowered in
                            // both the list and the view only when above zero. For example, text
                            // 12 stores and shows 11, while text 0 returns early and stays 0.
                            if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0) {
                                return;
                            }
                            data.get(position).setLikeNum(Integer.valueOf(tv_likes_counts.getText().toString()) - 1);
                            tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) - 1));
                        } else {
                            // On failure, code 206 leaves the control unchecked with a grey count,
                            // and any other code restores the checked state with a blue count; the
                            // first three lines are always overwritten by the branch that follows.
                            iv_likes.setClickable(true);
                            iv_likes.setChecked(true);
                            tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                            if ("206".equals(jsonObject_c.get("code").toString())) {
                                iv_likes.setClickable(true);
                                iv_likes.setChecked(false);
                                tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                            } else {
                                iv_likes.setClickable(true);
                                iv_likes.setChecked(true);
                                tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                            }
                            return;
                        }
                    }

                    @Override
                    public void error(String err) {
                        // A transport error sets the box checked and the count blue again, so the
                        // control shows the item as liked.
                        Log.d("响应数据err", err);
                        iv_likes.setClickable(true);
                        iv_likes.setChecked(true);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_5B7CFF));
                    }
                });
    }

    /**
     * 跳转到淘宝
     */
    public void openTaobao(String pageName, String taobao_url) {
        // When the package is found, the URL is sent as a VIEW intent to an explicit activity
        // class inside that app. When it is not found, checkPackage has already opened the store
        // page, and a toast is shown on top of it.
        if (checkPackage(pageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(taobao_url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context, "未安装淘宝App");
        }
    }

    /**
     * 跳转到jd购物
     *
     * @param pageName
     * @param jd_url
     */
    public void openJD(String pageName, String jd_url) {
        // Unlike the other store opener, this intent names no component, so the system chooses
        // whichever app handles the URL; pageName only decides whether the intent is sent.
        if (checkPackage(pageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(jd_url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas(context, "未安装京东App", 0);
        }
    }

    /**
     * 检测该包名所对应的应用是否存在
     *
     * @param packageName
     * @return
     */
    public boolean checkPackage(String packageName) {
        // Null or empty names return false with no side effects. GET_UNINSTALLED_PACKAGES also
        // matches apps removed while keeping their data. A failed lookup opens the market details
        // page for that package before returning false, so callers should not open a store page
        // themselves.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns data.size(), so the row count equals the list size whatever header
        // or footer is set, and the list must not be null.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return data.size();
        } else if (mHeaderView != null && mFooterView == null) {
            return data.size();
        } else {
            return data.size();
        }
    }

    /**
     * Optional callback fired on a card tap before navigation, receiving the tapped view and the
     * bound position.
     */
    public interface OnItemClick {
        void setOnItemClick(View v, int position);
    }

    //应用版本号
    public static int getVersionCode(Context mContext) {
        // Returns this app's own versionCode, or 0 when the package lookup fails; it is static and
        // needs no adapter instance.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Callback for card long presses; binding calls it without a null check, so it is expected to
     * be set before rows can be long-pressed.
     */
    public interface OnLongItemClick {
        void setOnLongItemClick(View views, int position);
    }

    /**
     * Caches the card layout's child views once per holder so that each bind avoids repeated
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
        public TextView tv_toString;
        public TextView tv_like_bool;
        public TextView tv_function;
        public TextView tv_topic;
        ImageView iv_pic_url;
        ImageView im_author_icon;
        CardView card_view;
        RelativeLayout rl_topic;
        ImageView im_top_tag;
        ImageView rd_likes;
        ImageView im_comments;
        ImageView im_video;
        mLinerlayout mll;
        CheckBox cb_like;
        public Holder(View itemView) {
            super(itemView);
            // An item view that is the header or the footer view is left with every field null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_views = (TextView) itemView.findViewById(R.id.tv_views);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_describle = (TextView) itemView.findViewById(R.id.tv_describle);
            tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name);
            tv_likes = (TextView) itemView.findViewById(R.id.tv_likes_count);
            tv_commects = (TextView) itemView.findViewById(R.id.tv_commects);
            tv_url = (TextView) itemView.findViewById(R.id.tv_url);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            iv_pic_url = (ImageView) itemView.findViewById(R.id.pic_url);
            im_author_icon = (ImageView) itemView.findViewById(R.id.im_author_icon);
            tv_function = (TextView) itemView.findViewById(R.id.tv_function);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            im_top_tag = (ImageView) itemView.findViewById(R.id.im_top_tag);
            tv_toString = (TextView) itemView.findViewById(R.id.tv_toString);
            rd_likes = (ImageView) itemView.findViewById(R.id.rd_likes);
            im_comments = (ImageView) itemView.findViewById(R.id.im_comments);
            mll = (mLinerlayout) itemView.findViewById(R.id.mll);
            tv_like_bool = (TextView) itemView.findViewById(R.id.tv_like_bool);
            cb_like = (CheckBox) itemView.findViewById(R.id.cb_like);
            cb_mark = (CheckBox) itemView.findViewById(R.id.cb_mark);
            im_video = (ImageView) itemView.findViewById(R.id.im_video);
            rl_topic = (RelativeLayout) itemView.findViewById(R.id.rl_topic);
            tv_topic = (TextView) itemView.findViewById(R.id.tv_topic);
        }

        private CheckBox cb_mark;
    }

    /**
     * 添加点赞
     * 视频类型 6 按 5 提交
     */
    public void doAaddGiveLike(int type, int myid, CheckBox iv_likes, TextView tv_likes_counts, int position) {
        // Builds the same body as the cancel request, with video type 6 sent as 5, and posts it
        // asynchronously to the addGiveLike endpoint.
        int p_type = type;
        if (type == 6) {
            p_type = 5;
        }
        Map<String, Object> map1 = new HashMap<>();
        map1.put("userId", new UserInfo(context).getUser_id());
        map1.put("typeId", myid);
        map1.put("type", p_type);
        String string = new JSONObject(map1).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() +
                        AddressUtil.getModuleName() + "/addGiveLike",
                string,
                new ResponseCallBack() {
                    @Override
                    public void success(String json) throws JSONException {
                        // Any parse error is logged, and the checkbox is made clickable again.
                        try {
                            Log.d("响应数据doAaddGiveLike", json);
                            JSONObject jsonObject_u = new JSONObject(json);
                            String flag = jsonObject_u.get("flag").toString();
                            // Success checks the box, adds one to the count in both the list entry
                            // and the view, and sets likeType to 1. For example, text 7 stores and
                            // shows 8. The count's text color is not changed here.
                            if (flag.equals("true")) {
                                iv_likes.setClickable(true);
                                iv_likes.setChecked(true);
                                data.get(position).setLikeNum(Integer.valueOf(tv_likes_counts.getText().toString()) + 1);
                                data.get(position).setLikeType(1);
                                tv_likes_counts.setText("" + (Integer.valueOf(tv_likes_counts.getText().toString()) + 1));
                            } else {
                                MyLog.d("ktag", "获取失败");
                                // On failure, code 207 keeps the box checked and any other code
                                // unchecks it; the count is left unchanged in both cases.
                                if ("207".equals(jsonObject_u.get("code").toString())) {
                                    iv_likes.setClickable(true);
                                    iv_likes.setChecked(true);
                                } else {
                                    iv_likes.setClickable(true);
                                    iv_likes.setChecked(false);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "success: exception" + e.toString());
                            iv_likes.setClickable(true);
                        }
                    }

                    @Override
                    public void error(String err) {
                        // A transport error unchecks the box and greys the count, returning the
                        // control to the not-liked state.
                        Log.d("响应数据err", err);
                        iv_likes.setClickable(true);
                        iv_likes.setChecked(false);
                        tv_likes_counts.setTextColor(context.getColor(R.color.color_ACACAC));
                    }
                });
    }
}

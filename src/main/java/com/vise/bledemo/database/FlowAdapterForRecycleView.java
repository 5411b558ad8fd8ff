/*
 * Feeds a RecyclerView from a list of MainPageFlowBean entries, drawing each entry as either an
 * image carousel or a content card, with an optional header view and footer view at the two ends.
 * getItemViewType returns layout ids that serve as view types, onCreateViewHolder inflates those
 * ids, and onBindViewHolder maps adapter positions back to list indexes by subtracting one when a
 * header is set. Cards size their image from the entry's width and height, open a detail screen
 * chosen by browser type when tapped, and toggle likes after a 500 ms delay. Likes go either
 * through DataPresent or through this adapter's own POST requests, and both paths write the like
 * state and count back into the entries of the caller's list. Helper methods open external apps or
 * a store page and read the app's version code.
 */
package com.vise.bledemo.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.common.givelike.mvp.DataPresent;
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
import com.vise.bledemo.utils.NumberUnitUtil;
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

public class FlowAdapterForRecycleView extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements LoadMoreModule {
    private static final String TAG="ArticleV2Adapter=log=";
   /**
    * The caller's list is held by reference, and the like handlers write likeType and likeNum into
    * its entries. Every position used in binding indexes this list after the header offset is
    * removed.
    */
   private List<MainPageFlowBean> data;

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * TYPE_HEADER and TYPE_FOOTER are the constant view types getItemViewType returns. Every other
     * row uses a layout resource id as its view type.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_NORMAL = 2;
    public final static int TYPE_BANNER = 3;
       /**
        * When non-null, the header and the footer each take one extra adapter position. They are
        * recognised by identity of itemView in onBindViewHolder.
        */
       private View mHeaderView;
    private View mFooterView;
    String[] visible_mark_array;
    String visible_mark;
    String compose_id = "";
    /**
     * Rounds images with a 100 px corner radius and is applied to the author avatar on each card.
     */
    RequestOptions options_;
    RequestOptions options_8dp=null;

    /**
     * Presenter used by the checkbox like path. The whole-area tap uses doAaddGiveLike and
     * doCancelGiveLike instead.
     */
    private DataPresent givelikeDataPresent;
    /**
     * Keeps the context, list, inflater, presenter and two rounded-corner option sets. A failure
     * while building the 8 dp options is logged and leaves options_8dp null.
     */
    public FlowAdapterForRecycleView(Context context, List<MainPageFlowBean> data) {


        RequestOptions defaultOptions = new RequestOptions()
                .error(null);
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100)); //参数为圆角弧度
        this.data = data;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        givelikeDataPresent = new DataPresent();
        try {

            RequestOptions options = new RequestOptions()
                    .error(null);

            options_8dp=RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context,8f)));

        }catch (Exception e){
            Log.e(TAG, "FlowAdapterForRecycleView: "+e.toString());
        }
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Notifies an insertion at 0. From then on every data row sits one position lower than its
     * list index.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView(){
        return mFooterView;
    }

    /**
     * getItemCount runs after the assignment, so the notified position is the footer's new last
     * slot. For example, 10 entries with a header give position 11.
     */
    public void setFooterView(View footerView){
        mFooterView = footerView;
        notifyItemInserted(getItemCount()-1);
    }


    @Override
    public int getItemViewType(int position) {
        // A set header takes position 0 and a set footer the last position.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Removes the header offset so that position indexes data. For example, adapter position 3
        // with a header reads data.get(2).
        if (mHeaderView != null) {
            position--;
        }

        // An entry with a non-empty banner list becomes a carousel row, and every other entry uses
        // the card layout. The layout id returned here is inflated unchanged by
        // onCreateViewHolder.
        if (data.get(position).getBannerList()!=null&&data.get(position).getBannerList().size()>0){
            return R.layout.home_recycler_banner;
        }
        return  R.layout.item_flowv2;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller has to issue its
     * own notify call afterwards.
     */
    public void setmList(List<MainPageFlowBean> list) {
        this.data = list;

    }

    public List<MainPageFlowBean> getData() {
        return data;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int adapterPosition) {
        // Header and footer rows have nothing to bind; item positions map back to data indexes.
        if (holder_.itemView == mHeaderView || holder_.itemView == mFooterView) {
            return;
        }
        int position = mHeaderView != null ? adapterPosition - 1 : adapterPosition;

        try {

            // The view type is recomputed from the adapter position, not the list index, so the
            // header check inside getItemViewType still applies.
            int viewType = getItemViewType(adapterPosition);

            MainPageFlowBean mMainPageFlowBean = data.get(position);

            if (viewType == R.layout.home_recycler_banner) {


                    // The root view of the banner layout must itself be a Banner, because the row
                    // view is cast to it directly.
                    Banner banner = (Banner) holder_.itemView;
                    //设置Banner的数据
                    banner.setAdapter(new BannerImageAdapter<BannerList>(mMainPageFlowBean.getBannerList()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerList data, int position, int size) {
                            //图片加载自己实现
                            Glide.with(holder_.itemView)
                                    .load(data.getPoster())
                                    .apply(RequestOptions.centerCropTransform())
                                    .into(holder.imageView);


                            // The outline provider and clipping are set again each time a page is
                            // bound. They round the whole carousel's corners to 8 dp.
                            Banner banner = (Banner) holder_.itemView;
                            banner.setOutlineProvider(new ViewOutlineProvider() {
                                @Override
                                public void getOutline(View view, Outline outline) {
                                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DpDxToolUtil.dip2px(context,8f));
                                }
                            });
                            banner.setClipToOutline(true);

                            holder.imageView.setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View v) {
                                    Log.d(TAG, "onClick: !!!!!!!!!!!!!!!!!!");
                                    //banner
                                    String routePath = data.getRoutingPath();

                                    if (routePath != null && routePath.contains("http")) {
                                        // 这是一个包含http的URL，直接调用jumpToUp
                                        GoToWXAydoMall.jumpToUp(context, routePath);
                                    } else {
                                        // 这不是一个http URL，或者routePath为null
                                        switch (data.getBrowserType()){
                                        case 0: //笔记
                                            Intent to_wtv2 = new Intent(context.getApplicationContext(), ArticleV2Activity.class);
                                            to_wtv2.putExtra("article_id", data.getBrowserId());
                                            context.startActivity(to_wtv2);
                                            break;
                                        case 3://朋友圈
                                            Intent to_wtmonment = new Intent(context.getApplicationContext(), MonmentDetailActivity2.class);
                                            to_wtmonment.putExtra("LifeSquareId", data.getBrowserId());
                                            context.startActivity(to_wtmonment);
                                            break;
                                        case 6://视频
                                            VideoDetailsActivity.start(context, data.getBrowserId());
                                            break;
                                        // Any other browser type makes the tap do nothing.
                                        default: {
                                            break;
                                        }
                                    }

                                    }


                                }
                            });

                        }
                    }).addBannerLifecycleObserver((LifecycleOwner) context).setIndicator(new CircleIndicator(context));

            } else if (viewType == R.layout.item_flowv2) {
                //item

                Holder finalHolder = (Holder) holder_;
                finalHolder.card_view.setVisibility(View.VISIBLE);
                // Only browser type 6 shows the video badge. Both branches set visibility, so a
                // recycled card never keeps the previous entry's badge.
                if (data.get(position).getBrowserType() == 6) {
                    finalHolder.im_video.setVisibility(View.VISIBLE);
                } else {
                    finalHolder.im_video.setVisibility(View.GONE);
                }

                //图片宽高没有的设置一个默认值
                if (data.get(position).getWidth() == 0) {

                    Log.d(TAG, "onBindViewHolder:no width " + data.get(position).getTitle());

                    // With no width, type 0 fixes only the height at 100 dp and keeps the layout's
                    // width, while other types get a 173 by 230 dp frame. Testing width for zero
                    // first also keeps the ratio division below from running with a zero divisor.
                    if (data.get(position).getBrowserType() == 0) {

                        ViewGroup.LayoutParams layoutParams = finalHolder.iv_pic_url.getLayoutParams();
                        layoutParams.height=DpDxToolUtil.dip2px(context,100);
                        finalHolder.iv_pic_url.setLayoutParams(layoutParams);
                    } else {

                        ViewGroup.LayoutParams layoutParams = finalHolder.iv_pic_url.getLayoutParams();
                        Log.d(TAG, "onBindViewHolder: " + data.get(position).getPoster());

                        layoutParams.width = DpDxToolUtil.dip2px(context, 173);
                        layoutParams.height = DpDxToolUtil.dip2px(context, 230);
                        finalHolder.iv_pic_url.setLayoutParams(layoutParams);
                    }

                } else {
                    Log.d(TAG, "onBindViewHolder1: :" + data.get(position).getTitle());

                    // The ratio is height over width, clamped to the range 0.5 to 2 below. For
                    // example, 400 wide by 1000 high gives 2.5, clamped to 2; 1000 by 300 gives
                    // 0.3, raised to 0.5; 600 by 900 gives 1.5, kept.
                    float ratio = (float) data.get(position).getHeight() / data.get(position).getWidth();
                    Log.d(TAG, "onBindViewHolder1: ratio:" + ratio);
                    // 高宽比限制在0.5到2之间
                    if (ratio > 2) {
                        ratio = 2;

                    } else if (ratio <= 2 && ratio >= 0.5) {

                    } else {
                        ratio = 0.5f;
                    }


                    Log.d(TAG, "onBindViewHolder2: ratio:" + ratio);
                    Log.d(TAG, "onBindViewHolder2: data.get(position).getHeight():" + data.get(position).getHeight());
                    Log.d(TAG, "onBindViewHolder2: data.get(position).getHeight():" + data.get(position).getWidth());

                    ViewGroup.LayoutParams layoutParams = finalHolder.iv_pic_url.getLayoutParams();
                    // Width is always 173 dp, and height is that pixel width times the ratio,
                    // truncated to an int. If 173 dp converts to 519 px, a ratio of 2 gives 1038
                    // px.
                    layoutParams.width = DpDxToolUtil.dip2px(context, 173);
                    layoutParams.height = (int) (DpDxToolUtil.dip2px(context, 173) * ratio);
                    Log.d(TAG, "onBindViewHolder1: linearParams.width:" + layoutParams.width);
                    Log.d(TAG, "onBindViewHolder2: linearParams.height:" + layoutParams.height);

                    finalHolder.iv_pic_url.setLayoutParams(layoutParams);

                }

                //条目处理
                if (data.get(position).getPoster() == null) {
                    //没有图片
                    finalHolder.iv_pic_url.setVisibility(View.GONE);

                    // The topic row appears only for imageless type 3 entries whose secondId is
                    // not 0. Tapping it opens the topic list with a MonmentTopicBean built from
                    // secondId and secondTitle.
                    if (data.get(position).getBrowserType() == 3 && mMainPageFlowBean.getSecondId() != 0) {
                        //是朋友圈
                        finalHolder.rl_topic.setVisibility(View.VISIBLE);
                        finalHolder.rl_topic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MonmentTopicBean mTopicBean = new MonmentTopicBean();
                                mTopicBean.setTopicId(mMainPageFlowBean.getSecondId());
                                mTopicBean.setTopicName("" + mMainPageFlowBean.getSecondTitle());
                                Intent intent = new Intent(context, MonmentListByTopicActivity2.class);
                                intent.putExtra("MonmentTopicBean", mTopicBean);
                                context.startActivity(intent);
                            }
                        });
                        finalHolder.tv_topic.setText("\t\t\t" + data.get(position).getSecondTitle());
                    } else {
                        //不是朋友圈
                        finalHolder.rl_topic.setVisibility(View.GONE);
                    }


                } else {
                    //有图片
                    finalHolder.iv_pic_url.setVisibility(View.VISIBLE);
                    // Entries with a poster always hide the topic row, so a recycled card that
                    // showed one is cleared.
                    finalHolder.rl_topic.setVisibility(View.GONE);
                }

                finalHolder.tv_title.getPaint().setFakeBoldText(true);
                finalHolder.tv_title.setText(data.get(position).getTitle());
                finalHolder.tv_author_name.setText(data.get(position).getNickName());
                // Both Glide loads cast context to Activity, so the adapter has to be built with
                // an Activity context.
                Glide.with((Activity) context).load(data.get(position).getIconUrl())
                        .apply(options_)
                        .into(finalHolder.im_author_icon);

                Glide.with((Activity) context).load(data.get(position).getPoster())
                        .into(finalHolder.iv_pic_url);

                finalHolder.tv_likes.setText(NumberUnitUtil.numberToUnit("" + data.get(position).getLikeNum()));
                finalHolder.itemView.setTag(data.get(position));
                finalHolder.tv_toString.setTag(data.get(position));

                ImageView rd_likes = finalHolder.rd_likes;
                TextView tv_like = finalHolder.tv_likes;
                //整个布局点赞
                CheckBox cb_like_ = finalHolder.cb_like;
                mLinerlayout mll = finalHolder.mll;
                // The checkbox starts from likeType: 1 means liked, and any other value means not
                // liked.
                if (data.get(position).getLikeType() == 1) {
                    cb_like_.setChecked(true);
                } else {
                    cb_like_.setChecked(false);
                }
                // The tap toggles the checkbox first. 500 ms later the runnable proceeds only if
                // the box is still clickable, then disables it so further taps are ignored until a
                // response handler re-enables it.
                cb_like_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "==点赞1==" + cb_like_.isClickable());
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "==点赞2==" + cb_like_.isClickable());
                                if (cb_like_.isClickable()) {

                                    cb_like_.setClickable(false);


                                    // position was captured at bind time, so this writes into
                                    // whatever entry held that index when the row was bound.
                                    MainPageFlowBean currentItem = data.get(position);
                                    Log.d(TAG, "==点赞4==" + "currentItem.getLikeType()==" + currentItem.getLikeType());
                                    // The model is flipped before any request is sent. A liked
                                    // entry loses one like, floored at 0, and an unliked one gains
                                    // one; for example, liked with 12 becomes type 0 with 11.
                                    boolean isCurrentlyLiked = currentItem.getLikeType() == 1;

                                    // 更新点赞状态和点赞数量
                                    if (isCurrentlyLiked) {
                                        Log.d(TAG, "==点赞5==" + cb_like_.isClickable());
                                        currentItem.setLikeType(0); // 从点赞变为取消点赞
                                        currentItem.setLikeNum(Math.max(0, currentItem.getLikeNum() - 1)); // 减少点赞数，确保不小于0
                                    } else {
                                        Log.d(TAG, "==点赞6==" + cb_like_.isClickable());
                                        currentItem.setLikeType(1); // 从取消点赞变为点赞
                                        currentItem.setLikeNum(currentItem.getLikeNum() + 1); // 增加点赞数
                                    }

                                    // 根据点赞复选框的状态调用addGiveLike或cancelGiveLike
                                    if (cb_like_.isChecked()) {
                                        Log.d(TAG, "run: addGiveLike");
                                        givelikeDataPresent.addGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), new UserInfo(context).getUser_id(), cb_like_, tv_like);
                                    } else {
                                        Log.d(TAG, "run: cancelGiveLike");
                                        givelikeDataPresent.cancelGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), new UserInfo(context).getUser_id(), cb_like_, tv_like);
                                    }


                                }
                            }
                        }, 500);


                    }
                });
                // A tap on the whole area does not toggle the checkbox. After the same 500 ms wait
                // and clickable guard, it sends add when the box is checked and cancel when it is
                // not, using this adapter's own request methods.
                mll.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb_like_.isClickable()) {

                                    cb_like_.setClickable(false);


                                    if (!cb_like_.isChecked()) {
                                        doCancelGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position);

                                    } else {
                                        doAaddGiveLike(mMainPageFlowBean.getBrowserType(), mMainPageFlowBean.getId(), cb_like_, tv_like, position);
                                    }


                                }
                            }
                        }, 500);
                    }
                });

                // onLongItemClick must be set before cards are long-pressed. Returning true
                // consumes the press.
                finalHolder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //当item被选中的时候
                        onLongItemClick.setOnLongItemClick(finalHolder.card_view, position);
                        return true;
                    }
                });

                // The optional item callback runs first and receives the data index. The card then
                // calls addBuriedPoint with a per-type code and opens the detail screen with the
                // entry id. Types other than 0, 3 and 6 trigger only the callback.
                finalHolder.card_view.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        //当item被选中的时候
                        if (onItemClick != null) {
                            onItemClick.setOnItemClick(v, position);
                        }
                        MainPageFlowBean bean = data.get(position);


                        switch (bean.getBrowserType()) {
                            case 0: //笔记
                                SettingRequestService.addBuriedPoint(context, 3, 0, 20, "" + bean.getId());
                                Intent to_wtv2 = new Intent(context.getApplicationContext(), ArticleV2Activity.class);
                                to_wtv2.putExtra("article_id", bean.getId());
                                context.startActivity(to_wtv2);
                                break;
                            case 3://朋友圈

                                SettingRequestService.addBuriedPoint(context, 3, 0, 30, "" + bean.getId());
                                Intent to_wtmonment = new Intent(context.getApplicationContext(), MonmentDetailActivity2.class);
                                to_wtmonment.putExtra("LifeSquareId", data.get(position).getId());
                                context.startActivity(to_wtmonment);
                                break;
                            case 6://视频
                                SettingRequestService.addBuriedPoint(context, 3, 0, 40, "" + bean.getId());
                                VideoDetailsActivity.start(context, bean.getId());
                                break;
                        }
                    }
                });

            }

        } catch (Exception e) {
            // Any exception during binding is logged and dropped, so a row can be left partly
            // bound instead of the list failing.
            Log.d("ktag", getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }

    }


    /**
     * Wraps the header or footer view as it is. It keeps no child references because those rows
     * are never bound.
     */
    private class HeadHolder extends RecyclerView.ViewHolder{
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public void setOnLongItemClick(OnLongItemClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
    }

    /**
     * 打开特定的app
     *
     * @param packageName 需要检查是否已安装的包名
     * @param url         要打开的链接
     */

    public void openTaobao(String packageName, String url) {
        // When the package is missing, checkPackage opens its store page, so the not-installed
        // case both launches the store and shows a toast. In the installed case, the VIEW intent
        // targets a fixed package and activity class whatever packageName was.
        boolean isTaobaoInstalled = checkPackage(packageName);
        if (isTaobaoInstalled) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);//此处填链接
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
        } else {
            ToastUtil.show(context, "未安装淘宝App");
        }
    }

    /**
     * 已安装对应App时打开链接
     *
     * @param packageName
     * @param url
     */
    public void openJD(String packageName, String url) {
        boolean isJDInstalled = checkPackage(packageName);
        // This VIEW intent has no explicit component, so the system chooses the handler for the
        // url.
        if (isJDInstalled) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            AfacerToastUtil.showTextToas(context, "未安装京东App", Toast.LENGTH_SHORT);
        }
    }

    public boolean checkPackage(String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        // A null or empty name returns false without opening the store.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            packageManager = context.getPackageManager();
            // MATCH_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept
            // their data, and this check counts those as installed.
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager
                .NameNotFoundException e) {
            //跳转至应用市场
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    @Override
    public int getItemCount() {

        // The header and footer, when set, are each added to the count.
        if (mHeaderView == null && mFooterView == null) {
            return data.size();
        }
        if (mHeaderView == null && mFooterView != null) {
            return data.size() + 1;
        }
        if (mHeaderView != null && mFooterView == null) {
            return data.size() + 1;
        }
        // For example, 10 entries with both a header and a footer give 12 positions: the header at
        // 0 and the footer at 11.
        return data.size() + 2;
    }

    /**
     * Receives the tapped view and the list index with the header offset already removed.
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int position);

    }
    public interface OnLongItemClick {
        void setOnLongItemClick(View view, int position);

    }
    private OnItemClick onItemClick;
    private OnLongItemClick onLongItemClick;


    //取消点赞
    public void doCancelGiveLike(int browserType, int id, CheckBox likeCheckBox, TextView likesCountView, int position) {

        // Browser type 6 is sent as type 5. Every other type is sent unchanged.
        int type = browserType;
        if (browserType == 6) {
            type = 5;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", type);
        // The body is a JSON object holding userId, typeId and type, posted asynchronously to the
        // module's cancelGiveLike path.
        String jsonData = new JSONObject(params).toString();
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike";
        OkHttpUtils.postAsyncJson(url, jsonData, new ResponseCallBack() {
            @Override
            public void success(String responseJson) throws JSONException {

                Log.d("响应数据", responseJson);
                JSONObject object = new JSONObject(responseJson);
                // A flag other than true means the cancel failed. Code 206 ends with the box
                // unchecked and grey, and any other code ends with it checked and blue; either way
                // the box is clickable again.
                if (!object.get("flag").toString().equals("true")) {
                    //点赞
                    likeCheckBox.setChecked(true);
                    likeCheckBox.setClickable(true);
                    likesCountView.setTextColor(context.getColor(R.color.color_5B7CFF));

                    if ("206".equals(object.get("code").toString())) {
                        likeCheckBox.setClickable(true);
                        likeCheckBox.setChecked(false);
                        likesCountView.setTextColor(context.getColor(R.color.color_ACACAC));
                    } else {
                        likeCheckBox.setClickable(true);
                        likeCheckBox.setChecked(true);
                        likesCountView.setTextColor(context.getColor(R.color.color_5B7CFF));
                    }
                } else {
                    //取消点赞
                    likeCheckBox.setClickable(true);
                    likeCheckBox.setChecked(false);
                    likesCountView.setTextColor(context.getColor(R.color.color_ACACAC));

                    // On success the entry becomes unliked. The count drops by one only when it is
                    // above 0, so likeNum 5 becomes 4, while at 0 the method returns with the text
                    // unchanged.
                    data.get(position).setLikeType(0);

                    //点赞数减少

                    if (data.get(position).getLikeNum() <= 0) {
                        //已经是0了
                        return;
                    } else {
                        data.get(position).setLikeNum(data.get(position).getLikeNum() - 1);
                        likesCountView.setText(NumberUnitUtil.numberToUnit("" + data.get(position).getLikeNum()));
                    }

                }
            }

            @Override
            public void error(String errorJson) {
                // A transport error restores the liked look and re-enables the box. The entry
                // itself is left unchanged.
                Log.d("响应数据err", errorJson);
                //取消点赞失败,还原点赞
                likeCheckBox.setClickable(true);
                likeCheckBox.setChecked(true);
                likesCountView.setTextColor(context.getColor(R.color.color_5B7CFF));
            }
        });


    }

    public void doAaddGiveLike(int browserType, int id, CheckBox likeCheckBox, TextView likesCountView, int position) {
        //当前item点赞信息置为点赞


        int type = browserType;
        // Uses the same type mapping as doCancelGiveLike, with type 6 sent as 5.
        if (browserType == 6) {
            type = 5;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", id);
        params.put("type", type);
        String jsonData = new JSONObject(params).toString();
        // Posts the same body shape to the addGiveLike path.
        String url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike";
        OkHttpUtils.postAsyncJson(url, jsonData, new ResponseCallBack() {
            @Override
            public void success(String responseJson) throws JSONException {

                // Unlike in the cancel path, parsing and view errors here are caught and logged
                // inside success.
                try {


                    Log.d("响应数据doAaddGiveLike", responseJson);

                    JSONObject object = new JSONObject(responseJson);
                    if (!object.get("flag").toString().equals("true")) {
                        MyLog.d("ktag", "获取失败");
                        // On failure, code 207 leaves the box checked and any other code unchecks
                        // it. In both cases the box becomes clickable again and the count is not
                        // touched.
                        if ("207".equals(object.get("code").toString())) {
                            likeCheckBox.setClickable(true);
                            likeCheckBox.setChecked(true);
                        } else {
                            likeCheckBox.setClickable(true);
                            likeCheckBox.setChecked(false);
                        }
                    } else {
                        //成功
                        //点赞数加1
                        likeCheckBox.setClickable(true);
                        likeCheckBox.setChecked(true);

                        // The new count is the model's count plus one, shown as the bind shows it.
                        data.get(position).setLikeNum(data.get(position).getLikeNum() + 1);
                        data.get(position).setLikeType(1);
                        likesCountView.setText(NumberUnitUtil.numberToUnit("" + data.get(position).getLikeNum()));

                    }
                } catch (Exception e) {
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String errorJson) {
                // A transport error returns the box to unchecked, grey and clickable without
                // touching the entry.
                Log.d("响应数据err", errorJson);
                likeCheckBox.setClickable(true);
                likeCheckBox.setChecked(false);
                likesCountView.setTextColor(context.getColor(R.color.color_ACACAC));

            }
        });

    }

    /**
     * Returns this app's versionCode, or 0 if the app's own package cannot be found.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header and footer types are honoured only while the matching view is set.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new HeadHolder(mFooterView);
        }
        // Any other viewType is a layout id from getItemViewType, so it is passed to inflate
        // unchanged.
        final View view = layoutInflater.inflate(viewType, parent, false);
        //渲染view
        if (viewType==R.layout.item_flowv2) {
            return new Holder(view);//渲染出holder
        }
        // Every other type, which is the banner layout, gets a bare holder, because binding casts
        // itemView to Banner directly.
        return new SigleViewHolder(view);

    }






    class SigleViewHolder extends RecyclerView.ViewHolder{
        public SigleViewHolder(View view){
            super(view);
        }
    }

    /**
     * Holds the card layout's child views, looked up once per holder so that binding reuses them.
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
        ImageView im_author_icon;
        public TextView tv_function;

        CardView card_view;

        ImageView im_top_tag;
        public TextView tv_like_bool;

        CheckBox cb_like;
        private CheckBox cb_mark;
        public TextView tv_toString;

        ImageView rd_likes;
        ImageView im_comments;


        mLinerlayout mll;

        ImageView im_video;

        RelativeLayout rl_topic;
        public TextView tv_topic;

        public Holder(View itemView) {
            super(itemView);

            // Header and footer views return here with every field left null. Note that tv_likes
            // is bound to the view with id tv_likes_count.
            if (itemView == mHeaderView){
                return;
            }
            if (itemView == mFooterView){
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
            im_top_tag = (ImageView) itemView.
                    findViewById(R.id.im_top_tag);
            tv_toString = (TextView) itemView.findViewById(R.id.tv_toString);

            rd_likes = (ImageView) itemView.findViewById(R.id.rd_likes);
            im_comments = (ImageView) itemView.findViewById(R.id.im_comments);


            mll =  itemView.findViewById(R.id.mll);

            tv_like_bool = (TextView) itemView.findViewById(R.id.tv_like_bool);
            cb_like = itemView.findViewById(R.id.cb_like);
            cb_mark = (CheckBox) itemView.findViewById(R.id.cb_mark);



            im_video = (ImageView) itemView.findViewById(R.id.im_video);

            rl_topic=itemView.findViewById(R.id.rl_topic);
            tv_topic=itemView.findViewById(R.id.tv_topic);
        }
    }
}

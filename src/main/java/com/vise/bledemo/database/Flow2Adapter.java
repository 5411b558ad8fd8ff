/*
 * Binds MainPageFlowBean items to the item_flowv2 row of a BaseQuickAdapter list that supports
 * load-more. Each row shows either a banner carousel, when the bean carries a non-empty banner
 * list, or a content card with title, author, poster, like count, like state and an optional topic
 * link. Tapping a banner image either follows its routing link or opens an article, moment or
 * video screen chosen by browser type, and records a buried point first. A URL-keyed,
 * soft-referenced bitmap cache is exposed through getSinglePic, setSinglePic and clear; convert
 * does not read it.
 */
package com.vise.bledemo.database;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.bean.mainpageflow.BannerList;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Flow2Adapter extends BaseQuickAdapter<MainPageFlowBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Maps an image URL to its bitmap. The synchronized wrapper keeps puts and gets from several
     * threads from corrupting the map. Soft references let the garbage collector drop bitmaps when
     * memory is low.
     */
    private Map<String, SoftReference<Bitmap>> cache;
    private FlowAdapterForRecycleView.OnItemClick onItemClick;
    private FlowAdapterForRecycleView.OnLongItemClick onLongItemClick;
    RequestOptions options_ = new RequestOptions().error(null);

    public Flow2Adapter(List<MainPageFlowBean> data) {
        super(R.layout.item_flowv2, data);
        // Replaces the initial options with a rounded-corner transform of radius 100 px. In
        // convert it is applied only to the author icon.
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
        cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    }

    /**
     * Returns null in two cases: the URL was never stored, or it was stored but its bitmap has
     * since been reclaimed. A caller therefore has to treat null as a cache miss and reload the
     * image.
     */
    public Bitmap getSinglePic(String url) {
        if (!cache.containsKey(url)) {
            return null;
        }
        SoftReference<Bitmap> reference = cache.get(url);
        return reference.get();
    }

    /**
     * Storing the same URL again replaces the earlier reference.
     */
    public void setSinglePic(String url, Bitmap bitmap) {
        cache.put(url, new SoftReference<>(bitmap));
    }

    /**
     * Empties only the bitmap cache; the adapter's list data is left as it is.
     */
    public void clear() {
        cache.clear();
    }

    /**
     * Makes a tap on the view open the image viewer at the captured position within the captured
     * URL list.
     */
    private void toChick(View view, final ArrayList<String> imageUrls, final int position) {

        view.setOnClickListener(new CustomClickListener() {//防止重复点击
            @Override
            protected void onSingleClick(View view) {
                imageBrower(position, imageUrls);
            }
        });
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param imageUrls
     */
    protected void imageBrower(int position, ArrayList<String> imageUrls) {
        // The viewer receives the whole URL list plus the index to start from, so position should
        // be a valid index into imageUrls.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        // 图片链接地址
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * True only for a non-null, non-empty string: null gives false, "" gives false, and " " gives
     * true.
     */
    private boolean isEquals(String s) {

        return (s != null && !s.equals(""));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MainPageFlowBean mainPageFlowBean) {
        // Any exception thrown while binding is logged here. The row then keeps whatever views
        // were already set before the failure.
        try {
            // A null or empty banner list falls through to the card layout. Only a list with at
            // least one entry turns the row into a carousel.
            if (mainPageFlowBean.getBannerList() != null && mainPageFlowBean.getBannerList().size() > 0) {
                // getContext() is cast to LifecycleOwner for the banner's lifecycle observer, so
                // this adapter must be given such a context. Otherwise the ClassCastException is
                // caught and logged below.
                baseViewHolder.findView(R.id.banner).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.cardView).setVisibility(View.GONE);
                ((Banner) baseViewHolder.itemView)
                        .setAdapter(new BannerImageAdapter<BannerList>(mainPageFlowBean.getBannerList()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, BannerList data, int position, int size) {
                                // Glide.with(itemView) ties the request to the row view.
                                // Center-crop fills the banner frame without distortion.
                                Glide.with(baseViewHolder.itemView)
                                        .load(data.getPoster())
                                        .apply(RequestOptions.centerCropTransform())
                                        .into(holder.imageView);
                                // A new listener is attached on every bind, capturing that slide's
                                // BannerList. A recycled holder therefore always routes to its
                                // current slide.
                                holder.imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The link check runs first. Any routing path containing
                                        // "http" is opened with jumpToUp and returns early, so the
                                        // slide's browser type is ignored.
                                        String path = data.getRoutingPath();
                                        //是链接时直接跳转链接
                                        if (path != null && path.contains("http")) {
                                            SettingRequestService.addBuriedPoint(getContext(), 3, 0, 10, "" + data.getBannerId());
                                            GoToWXAydoMall.jumpToUp(getContext(), path);

                                            return;
                                        }
                                        // Only browser types 0, 3 and 6 are handled; any other
                                        // value makes the tap do nothing. Each handled case
                                        // records its buried point before starting the screen.
                                        switch (data.getBrowserType()) {
                                            case 0:
                                                SettingRequestService.addBuriedPoint(getContext(), 3, 0, 20, "" + data.getBrowserId());
                                                // The intent is built from the application context
                                                // but started through the adapter's context.
                                                Intent intentToArtical = new Intent(getContext().getApplicationContext(), ArticleV2Activity.class);
                                                intentToArtical.putExtra("article_id", data.getBrowserId());
                                                getContext().startActivity(intentToArtical);
                                                break;
                                            case 3:
                                                SettingRequestService.addBuriedPoint(getContext(), 3, 0, 30, "" + data.getBrowserId());
                                                Intent intentToMonment = new Intent(getContext().getApplicationContext(), MonmentDetailActivity2.class);
                                                intentToMonment.putExtra("LifeSquareId", data.getBrowserId());
                                                getContext().startActivity(intentToMonment);
                                                break;
                                            case 6:
                                                SettingRequestService.addBuriedPoint(getContext(), 3, 0, 40, "" + data.getBrowserId());
                                                VideoDetailsActivity.start(getContext(), data.getBrowserId());
                                                break;
                                        }
                                    }
                                });
                            }
                        }).addBannerLifecycleObserver((LifecycleOwner) getContext())
                        .setIndicator(new CircleIndicator(getContext()));
            } else {
                // Card layout: the banner is hidden, and the card's views are looked up by id on
                // every bind.
                baseViewHolder.findView(R.id.banner).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.cardView).setVisibility(View.VISIBLE);
                TextView tv_title = baseViewHolder.findView(R.id.tv_title);
                TextView tv_author_name = baseViewHolder.findView(R.id.tv_author_name);
                TextView tv_likes_count = baseViewHolder.findView(R.id.tv_likes_count);
                ImageView cardPoster = baseViewHolder.findView(R.id.pic_url);
                ImageView iv_author_icon = baseViewHolder.findView(R.id.im_author_icon);
                TextView tv_toString = baseViewHolder.findView(R.id.tv_toString);
                ImageView rd_likes = baseViewHolder.findView(R.id.rd_likes);
                CheckBox checkBox = baseViewHolder.findView(R.id.cb_like);
                ImageView img_icon_video = baseViewHolder.findView(R.id.im_video);
                //话题处理
                RelativeLayout rl_topic = baseViewHolder.findView(R.id.rl_topic);
                TextView tv_topic = baseViewHolder.findView(R.id.tv_topic);

                // Both branches set visibility because holders are recycled. Without the else
                // branch, a video icon from an earlier type 6 row would stay on a later non-video
                // row.
                if (mainPageFlowBean.getBrowserType() == 6) { //type =6 的时候显示有视频的图表
                    img_icon_video.setVisibility(View.VISIBLE);
                } else {
                    img_icon_video.setVisibility(View.GONE);
                }
                // Type 0 cards get the shorter poster height (dip2px of 100 rather than 200). The
                // else branch restores the taller height on recycled views.
                if (mainPageFlowBean.getBrowserType() == 0) {
                    ViewGroup.LayoutParams params = cardPoster.getLayoutParams();
                    params.height = DpDxToolUtil.dip2px(getContext(), 100);
                    cardPoster.setLayoutParams(params);
                } else {//恢复高度
                    ViewGroup.LayoutParams params = cardPoster.getLayoutParams();
                    params.height = DpDxToolUtil.dip2px(getContext(), 200);
                    cardPoster.setLayoutParams(params);
                }
                // A missing poster hides the image, and only then can the topic row appear.
                if (mainPageFlowBean.getPoster() == null) {
                    cardPoster.setVisibility(View.GONE);
                    // The topic row needs both browser type 3 and a non-zero second id. With a
                    // null poster and any other combination, the row stays hidden.
                    if (mainPageFlowBean.getBrowserType() == 3 && mainPageFlowBean.getSecondId() != 0) {//有望圈且有话题的
                        rl_topic.setVisibility(View.VISIBLE);
                        rl_topic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The topic id and title come from the bean's second id and second
                                // title. They are wrapped in a MonmentTopicBean and passed as an
                                // intent extra to the topic list screen.
                                MonmentTopicBean bean = new MonmentTopicBean();
                                bean.setTopicId(mainPageFlowBean.getSecondId());
                                bean.setTopicName(mainPageFlowBean.getSecondTitle() + "");
                                Intent intent = new Intent(getContext(), MonmentListByTopicActivity2.class);
                                intent.putExtra("MonmentTopicBean", bean);
                                getContext().startActivity(intent);
                            }
                        });
                        tv_topic.setText("\t\t\t" + mainPageFlowBean.getSecondTitle());
                    } else {
                        rl_topic.setVisibility(View.GONE);
                    }

                } else {
                    // With a poster the topic row is always hidden, even for type 3 items that
                    // have a second id.
                    cardPoster.setVisibility(View.VISIBLE);
                    rl_topic.setVisibility(View.GONE);
                }


                tv_title.setText(mainPageFlowBean.getTitle());
                tv_author_name.setText(mainPageFlowBean.getNickName());

                // Only the author icon uses options_, which gives it rounded corners. The poster
                // is loaded without a transform.
                Glide.with(getContext()).load(mainPageFlowBean.getIconUrl()).apply(options_).into(iv_author_icon);
                Glide.with(getContext()).load(mainPageFlowBean.getPoster()).into(cardPoster);
                // Concatenating with an empty string passes the count to setText as text.
                tv_likes_count.setText("" + mainPageFlowBean.getLikeNum());
                tv_toString.setTag(mainPageFlowBean);


                // Checked only when like type is exactly 1. Every other value unchecks the box,
                // which also clears state left over from a recycled row.
                if (mainPageFlowBean.getLikeType() == 1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        } catch (Exception e) {
            Log.e("Flow2Adapter", "convert failed", e);
        }


    }


    /**
     * Stores a listener typed with FlowAdapterForRecycleView's interface rather than with the
     * OnItemClick interface declared below.
     */
    public void setOnItemClick(FlowAdapterForRecycleView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnLongItemClick(FlowAdapterForRecycleView.OnLongItemClick l) {
        this.onLongItemClick = l;
    }

    /**
     * Row tap callback that receives the tapped view and its adapter position.
     */
    public interface OnItemClick {
        void setOnItemClick(View view, int position);

    }

    /**
     * Row long-press callback that receives the pressed view and its adapter position.
     */
    public interface OnLongItemClick {

        void setOnLongItemClick(View view, int position);
    }
}

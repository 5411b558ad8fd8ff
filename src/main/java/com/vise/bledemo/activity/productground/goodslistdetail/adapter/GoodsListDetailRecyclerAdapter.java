/*
 * Shows a list of product cards in a RecyclerView, each in one of three layouts chosen by the
 * card's type. getItemViewType maps the card type to a layout resource id, and onCreateViewHolder
 * inflates that id and wraps the view in the matching holder. onBindViewHolder switches on the
 * card type again and casts the holder, so the two switches must always pick the same layout for
 * the same type. Type 1 cards show a ViewPager, up to four short comments, a star rating, a
 * buyback percentage and a buy button. Type 2 cards show the first extra-info entry as a user
 * comment with an avatar, and type 99 cards show only an image. Taps send an event code through
 * SettingRequestService and then open GoodDetailActivity, or the purchase URL for the buy area.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.TransactionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.productground.goodslistdetail.bean.CardBarragesObjectList;
import com.vise.bledemo.activity.productground.goodslistdetail.bean.CardExtInfoList;
import com.vise.bledemo.activity.productground.goodslistdetail.bean.ProductSquareListDetailsList;
import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.PutScoreUtil;
import com.vise.bledemo.utils.glide.CircleCropTransform;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Extends RecyclerView.Adapter with the base ViewHolder type because three unrelated holder
 * classes are returned, and each bind branch casts to the one it needs.
 */
public class GoodsListDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The list handed in by the caller, kept by reference rather than copied, so getItemCount and
     * every bind read the caller's current contents.
     */
    private final List<ProductSquareListDetailsList> data;
    private final LayoutInflater layoutInflater;
    /**
     * The Activity is used for inflating, for Glide image loads, for drawables and for starting
     * GoodDetailActivity from the click handlers.
     */
    private Activity context;
    /**
     * Callback stored by setOnItemClickLisnter; the binds in this class do not call it.
     */
    private OnItemClickListener listener;

    /**
     * Log tag shared by the view-type and bind logging below.
     */
    private static final String TAG = "GoodsListDetailRecyclerAdapterdev";

    public GoodsListDetailRecyclerAdapter(RecyclerView mRecyclerView, Activity context, List<ProductSquareListDetailsList> data) {
        this.context = context;
        // The inflater is built once from the Activity and reused for every item created in
        // onCreateViewHolder.
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        setOnItemClickLisnter(listener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it can go straight to inflate; attachToRoot is false
        // because RecyclerView attaches the item view itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        // Every inflated item root gets this adapter as its click listener before any bind runs.
        view.setOnClickListener(this);
        // Each case returns the holder whose constructor looks up the ids present in that layout,
        // so a holder must never be paired with a different layout.
        switch (viewType) {
            case R.layout.item_goods_list_detail_havecomment:
                Log.d(TAG, "!getItemViewType: 1");
                return new ItemGoodsListDetailHavecommentHolder(view);
            case R.layout.item_goods_list_detail_onlypic:
                Log.d(TAG, "!!!getItemViewType: 3");
                return new ItemGoodsListDetailPicHolder(view);
            case R.layout.item_goods_list_detail_nocomment:
                Log.d(TAG, "!!getItemViewType: 2");
                return new ItemGoodsListDetailNoCommentHolder(view);
        }
        // Any view type not listed above gets the image-only holder.
        return new ItemGoodsListDetailPicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same position was already mapped to a view type, so the holder passed in was made
        // for this card's type.
        final ProductSquareListDetailsList mData = data.get(position);
        Log.d(TAG, "onBindViewHolder: mData.getCardType()" + mData.getCardType());
        switch (mData.getCardType()) {
            // Any other card type uses the havecomment layout, so it is bound the same way.
            default:
            case 1:
                final ItemGoodsListDetailHavecommentHolder itemHolder = (ItemGoodsListDetailHavecommentHolder) holder;
                SimpleOverlayAdapter pagerAdapter = new SimpleOverlayAdapter(context);
                // A new pager adapter is built on every bind and fed this card's extra-info list,
                // so a recycled holder does not keep the previous card's pages.
                pagerAdapter.setImgUrlsAndBindViewPager(itemHolder.example_vp, new Integer[]{}, 3, mData.getCardExtInfoList());
                // The adapter must be set before setCurrentItem on the next line, since ViewPager
                // moves within the adapter it currently holds.
                itemHolder.example_vp.setAdapter(pagerAdapter);
                itemHolder.example_vp.setCurrentItem(100000);
                // Takes at most the first four comments; a slot stays null when the list is
                // shorter, and entries past the fourth are never shown.
                CardBarragesObjectList bs1 = null, bs2 = null, bs3 = null, bs4 = null;
                if (mData.getCardBarragesObjectList().size() > 0)
                    bs1 = mData.getCardBarragesObjectList().get(0);
                if (mData.getCardBarragesObjectList().size() > 1)
                    bs2 = mData.getCardBarragesObjectList().get(1);
                if (mData.getCardBarragesObjectList().size() > 2)
                    bs3 = mData.getCardBarragesObjectList().get(2);
                if (mData.getCardBarragesObjectList().size() > 3)
                    bs4 = mData.getCardBarragesObjectList().get(3);

                // Text views fill in the order l1, r1, l2, r2, alternating sides. For example,
                // three comments show l1, r1 and l2 and hide r2; five or more show all four. Every
                // branch sets all four views so a recycled holder never keeps an earlier card's
                // visibility.
                switch (mData.getCardBarragesObjectList().size()) {
                    case 0:
                        itemHolder.tv_comment_l1.setVisibility(View.GONE);
                        itemHolder.tv_comment_l2.setVisibility(View.GONE);
                        itemHolder.tv_comment_r1.setVisibility(View.GONE);
                        itemHolder.tv_comment_r2.setVisibility(View.GONE);
                        break;
                    case 1:
                        itemHolder.tv_comment_l1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_l2.setVisibility(View.GONE);
                        itemHolder.tv_comment_r1.setVisibility(View.GONE);
                        itemHolder.tv_comment_r2.setVisibility(View.GONE);
                        break;
                    case 2:
                        itemHolder.tv_comment_l1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_l2.setVisibility(View.GONE);
                        itemHolder.tv_comment_r1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_r2.setVisibility(View.GONE);
                        break;
                    case 3:
                        itemHolder.tv_comment_l1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_l2.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_r1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_r2.setVisibility(View.GONE);
                        break;
                    default:
                        itemHolder.tv_comment_l1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_l2.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_r1.setVisibility(View.VISIBLE);
                        itemHolder.tv_comment_r2.setVisibility(View.VISIBLE);
                        break;
                }
                // Empty slots get an empty string rather than being skipped, which clears text
                // left by the card this holder showed before. The emoji views get the same
                // treatment but are not hidden.
                itemHolder.tv_comment_l1.setText(bs1 == null ? "" : bs1.getContent());
                itemHolder.tv_comment_l1_emoji.setText(bs1 == null ? "" : bs1.getEmoji());
                itemHolder.tv_comment_r1.setText(bs2 == null ? "" : bs2.getContent());
                itemHolder.tv_comment_r1_emoji.setText(bs2 == null ? "" : bs2.getEmoji());
                itemHolder.tv_comment_l2.setText(bs3 == null ? "" : bs3.getContent());
                itemHolder.tv_comment_l2_emoji.setText(bs3 == null ? "" : bs3.getEmoji());
                itemHolder.tv_comment_r2.setText(bs4 == null ? "" : bs4.getContent());
                itemHolder.tv_comment_r2_emoji.setText(bs4 == null ? "" : bs4.getEmoji());

                // Loads the product image with rounded corners of 12 in GlideUtils' units.
                GlideUtils.loadImageCornorDp2Px(context, mData.getImageLitimgSrc(), itemHolder.im_product, 12);
                // Each tappable area sends SettingRequestService its own code from 290 to 295
                // along with the card's mid, then opens the detail screen for that mid with -1 as
                // the second argument.
                itemHolder.im_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 290, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemHolder.lin_comment_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 291, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                // The buy area logs its tap first and then opens the purchase URL only when one
                // exists; with no URL the tap is still logged but nothing opens.
                itemHolder.lin_buy_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 292, mData.getMid());

                        if (mData.getPurchaseUrl() != null)
                            GoToWXAydoMall.jumpToUp(context, mData.getPurchaseUrl());
                    }
                });
                itemHolder.example_vp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 293, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemHolder.lin_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 295, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemHolder.tv_product_price.setText(mData.getStandardPriceCapacity());
                itemHolder.tv_product_name.setText(mData.getTitle());
                // Percent formatting multiplies a fractional rate by 100 and rounds to a whole
                // number, so a rate of 0.856 shows as 86% before the fixed suffix is appended.
                NumberFormat percent = NumberFormat.getPercentInstance(Locale.US);
                itemHolder.tv_buyback.setText(percent.format(mData.getBuybackRate()) + "的用户会回购");
                itemHolder.tv_shop_name.setText(mData.getShopName());
                GlideUtils.loadImage(context, mData.getShopLogo(), itemHolder.im_shop);
                // The grade is turned into a string, passed through TransactionUtil.floatTrans,
                // and handed to PutScoreUtil along with the five star image views it fills.
                new PutScoreUtil().setScore(context, TransactionUtil.floatTrans("" + mData.getGrade()),
                        itemHolder.iv_start_1_good_star, itemHolder.iv_start_2_good_star, itemHolder.iv_start_3_good_star, itemHolder.iv_start_4_good_star, itemHolder.iv_start_5_good_star);
                // Shows the raw grade as text beside the stars.
                itemHolder.tv_good_score.setText(mData.getGrade() + "");

                // The background and label are set in both branches so a recycled holder does not
                // keep the other state: a null URL gets the bg_lin_buy_no_path drawable, and any
                // other value gets bg_lin_buy.
                if (mData.getPurchaseUrl() == null) {
                    itemHolder.lin_buy.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lin_buy_no_path));
                    itemHolder.tv_buy.setText("暂无链接");
                } else {
                    itemHolder.lin_buy.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lin_buy));
                    itemHolder.tv_buy.setText("立即前往");
                }

                break;
            case 2:
                final ItemGoodsListDetailNoCommentHolder itemNoCommentHolder = (ItemGoodsListDetailNoCommentHolder) holder;
                // Concatenating with "" turns a null image source into the text "null" before it
                // reaches GlideUtils.
                GlideUtils.loadImageCornorDp2Px(context, "" + mData.getImageLitimgSrc(), itemNoCommentHolder.im_product, 12);
                itemNoCommentHolder.im_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 290, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemNoCommentHolder.lin_comment_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 291, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemNoCommentHolder.lin_buy_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 292, mData.getMid());

                        if (mData.getPurchaseUrl() != null)
                            GoToWXAydoMall.jumpToUp(context, mData.getPurchaseUrl());
                    }
                });
                // In this layout the comment text takes code 293, which the type 1 branch gives to
                // the pager.
                itemNoCommentHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 293, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                // Only this layout has the user row, which sends code 294.
                itemNoCommentHolder.rl_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 294, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemNoCommentHolder.lin_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingRequestService.addBuriedPoint(context, 3, 1, 295, mData.getMid());

                        GoodDetailActivity.start(context, mData.getMid(), -1);
                    }
                });
                itemNoCommentHolder.tv_product_price.setText(mData.getStandardPriceCapacity());
                itemNoCommentHolder.tv_product_name.setText(mData.getTitle());
                // This layout uses tv_buyback for the comment count instead of a buyback rate.
                itemNoCommentHolder.tv_buyback.setText("已有" + mData.getComments() + "人评论");
                itemNoCommentHolder.tv_shop_name.setText(mData.getShopName());
                GlideUtils.loadImage(context, mData.getShopLogo(), itemNoCommentHolder.im_shop);
                new PutScoreUtil().setScore(context, TransactionUtil.floatTrans("" + mData.getGrade()),
                        itemNoCommentHolder.iv_start_1_good_star, itemNoCommentHolder.iv_start_2_good_star, itemNoCommentHolder.iv_start_3_good_star, itemNoCommentHolder.iv_start_4_good_star, itemNoCommentHolder.iv_start_5_good_star);
                itemNoCommentHolder.tv_good_score.setText("" + mData.getGrade());
                // A type 2 card needs at least one extra-info entry; an empty list makes get(0)
                // throw and the bind fails. Only the first entry is shown.
                CardExtInfoList cardExtInfoList = mData.getCardExtInfoList().get(0);
                itemNoCommentHolder.tv_username.setText(cardExtInfoList.getName());
                itemNoCommentHolder.tv_user_info.setText(cardExtInfoList.getProfile() );
                // The comment content is parsed as HTML, so markup in it shows as styled text
                // rather than raw tags.
                itemNoCommentHolder.tv_comment.setText(Html.fromHtml(cardExtInfoList.getContent()));
                // The avatar goes through loadCycleIm, which loads it as a circle.
                loadCycleIm(context, itemNoCommentHolder.im_headicon, cardExtInfoList.getAvatarUrl());

                // Same purchase-URL check as the type 1 branch, repeated because this holder has
                // its own buy views.
                if (mData.getPurchaseUrl() == null){
                    itemNoCommentHolder.lin_buy.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lin_buy_no_path));
                    itemNoCommentHolder.tv_buy.setText("暂无链接");
                }else {
                    itemNoCommentHolder.lin_buy.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lin_buy));
                    itemNoCommentHolder.tv_buy.setText("立即前往");
                }
                break;
            // Image-only cards bind just the picture; the item root has no per-card tap handler
            // here, only the adapter's own listener from onCreateViewHolder.
            case 99:
                final ItemGoodsListDetailPicHolder amandaPicHolder = (ItemGoodsListDetailPicHolder) holder;
                // Appending "" gives the image source the same null-to-"null" conversion as the
                // type 2 branch.
                GlideUtils.loadImage(context, mData.getImageLitimgSrc() + "", amandaPicHolder.im);
                break;
        }
    }

    /**
     * Circle-cropped image load for avatars, delegated to GlideUtils.
     */
    private void loadCycleIm(Activity context, ImageView im, String avatarUrl) {
        GlideUtils.loadImageCircle(context, avatarUrl, im);

    }

    // The view type is the layout resource that onCreateViewHolder inflates.
    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType: " + data.get(position).getCardType());
        // Card types 1, 2 and 99 each map to their own layout; any other type falls back to the
        // type 1 layout, which matches the default case of onBindViewHolder.
        switch (data.get(position).getCardType()) {
            case 1:
                Log.d(TAG, "getItemViewType: 1@@@@@@@@@@@@@@@@@@");
                return R.layout.item_goods_list_detail_havecomment;
            case 2:
                Log.d(TAG, "getItemViewType:2@@@@@@@@@@@@@@@@@@");
                return R.layout.item_goods_list_detail_nocomment;
            case 99:
                Log.d(TAG, "getItemViewType:999@@@@@@@@@@@@@@@@@@");
                return R.layout.item_goods_list_detail_onlypic;
            default:
                Log.d(TAG, "getItemViewType:\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f@@@@@@@@@@@@@@@@@@");
                return R.layout.item_goods_list_detail_havecomment;
        }
    }


    @Override
    public int getItemCount() {
        // The count always follows the shared list's current size, so the caller must notify the
        // adapter after changing that list.
        return data.size();
    }

    /**
     * Holder for the image-only layout; it keeps a single ImageView looked up once when the holder
     * is created.
     */
    class ItemGoodsListDetailPicHolder extends RecyclerView.ViewHolder {
        ImageView im;

        public ItemGoodsListDetailPicHolder(View itemView) {
            super(itemView);
            im = (ImageView) itemView.findViewById(R.id.im);
        }
    }

    /**
     * Holder that looks up a root row, five images and three text views from one layout by id.
     */
    class ShowGoodsHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_root;
        ImageView im1, im2, im3, im4, im5;
        TextView tv_subtitle, tv_title, tv_goods_count;

        public ShowGoodsHolder(View itemView) {
            super(itemView);
            lin_root = (LinearLayout) itemView.findViewById(R.id.lin_root);
            im1 = (ImageView) itemView.findViewById(R.id.im1);
            im2 = (ImageView) itemView.findViewById(R.id.im2);
            im3 = (ImageView) itemView.findViewById(R.id.im3);
            im4 = (ImageView) itemView.findViewById(R.id.im4);
            im5 = (ImageView) itemView.findViewById(R.id.im5);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        }
    }

    /**
     * Holder for the type 1 layout. All views are looked up once in the constructor, so each bind
     * only sets content and listeners.
     */
    class ItemGoodsListDetailHavecommentHolder extends RecyclerView.ViewHolder {
        TextView tv_product_price, tv_product_name, tv_good_score, tv_buyback, tv_shop_name, tv_buy, tv_comment_l2, tv_comment_r1, tv_comment_r2
                , tv_comment_l1, tv_comment_l1_emoji, tv_comment_l2_emoji, tv_comment_r1_emoji, tv_comment_r2_emoji;
        ImageView im_product, iv_start_1_good_star, iv_start_2_good_star, iv_start_3_good_star, iv_start_4_good_star
                , iv_start_5_good_star, im_shop;
        LinearLayout lin_root, lin_star, lin_buy_root, lin_buy, lin_comment_root, lin_comment_l1, lin_comment_l2, lin_comment_r1, lin_comment_r2;
        /**
         * The pager inside each card, given a new adapter on every bind.
         */
        ViewPager example_vp;

        public ItemGoodsListDetailHavecommentHolder(View itemView) {
            super(itemView);
            lin_root = (LinearLayout) itemView.findViewById(R.id.lin_root);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_good_score = (TextView) itemView.findViewById(R.id.tv_good_score);
            tv_buyback = (TextView) itemView.findViewById(R.id.tv_buyback);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            lin_buy = (LinearLayout) itemView.findViewById(R.id.lin_buy);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            im_product = (ImageView) itemView.findViewById(R.id.im_product);
            lin_comment_root = (LinearLayout) itemView.findViewById(R.id.lin_comment_root);
            tv_buyback = (TextView) itemView.findViewById(R.id.tv_buyback);
            lin_star = (LinearLayout) itemView.findViewById(R.id.lin_star);
            lin_buy_root = (LinearLayout) itemView.findViewById(R.id.lin_buy_root);
            lin_buy = (LinearLayout) itemView.findViewById(R.id.lin_buy);
            lin_comment_l1 = (LinearLayout) itemView.findViewById(R.id.lin_comment_l1);
            lin_comment_l2 = (LinearLayout) itemView.findViewById(R.id.lin_comment_l2);
            lin_comment_r1 = (LinearLayout) itemView.findViewById(R.id.lin_comment_r1);
            lin_comment_r2 = (LinearLayout) itemView.findViewById(R.id.lin_comment_r2);
            tv_comment_l1 = (TextView) itemView.findViewById(R.id.tv_comment_l1);
            tv_comment_l2 = (TextView) itemView.findViewById(R.id.tv_comment_l2);
            tv_comment_r1 = (TextView) itemView.findViewById(R.id.tv_comment_r1);
            tv_comment_r2 = (TextView) itemView.findViewById(R.id.tv_comment_r2);
            tv_comment_l1_emoji = (TextView) itemView.findViewById(R.id.tv_comment_l1_emoji);
            tv_comment_l2_emoji = (TextView) itemView.findViewById(R.id.tv_comment_l2_emoji);
            tv_comment_r1_emoji = (TextView) itemView.findViewById(R.id.tv_comment_r1_emoji);
            tv_comment_r2_emoji = (TextView) itemView.findViewById(R.id.tv_comment_r2_emoji);
            example_vp = (ViewPager) itemView.findViewById(R.id.example_vp);
            iv_start_1_good_star = (ImageView) itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star = (ImageView) itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star = (ImageView) itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star = (ImageView) itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star = (ImageView) itemView.findViewById(R.id.iv_start_5_good_star);
            im_shop = (ImageView) itemView.findViewById(R.id.im_shop);
        }
    }

    /**
     * Holder for the type 2 layout, which adds the commenting user's avatar, name, profile and
     * comment text.
     */
    class ItemGoodsListDetailNoCommentHolder extends RecyclerView.ViewHolder {
        TextView tv_product_price, tv_product_name, tv_good_score, tv_buyback, tv_shop_name, tv_buy, tv_comment
                , tv_username, tv_user_info;
        ImageView im_product, iv_start_1_good_star, iv_start_2_good_star, iv_start_3_good_star, iv_start_4_good_star
                , iv_start_5_good_star, im_shop,im_headicon;
        LinearLayout lin_root, lin_star, lin_buy_root, lin_buy, lin_comment_root;
        /**
         * Row holding the commenting user's details, which sends its own event code when tapped.
         */
        RelativeLayout rl_user;

        public ItemGoodsListDetailNoCommentHolder(View itemView) {
            super(itemView);
            lin_root = (LinearLayout) itemView.findViewById(R.id.lin_root);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_good_score = (TextView) itemView.findViewById(R.id.tv_good_score);
            tv_buyback = (TextView) itemView.findViewById(R.id.tv_buyback);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            lin_buy = (LinearLayout) itemView.findViewById(R.id.lin_buy);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            im_product = (ImageView) itemView.findViewById(R.id.im_product);
            tv_buyback = (TextView) itemView.findViewById(R.id.tv_buyback);
            lin_star = (LinearLayout) itemView.findViewById(R.id.lin_star);
            lin_buy_root = (LinearLayout) itemView.findViewById(R.id.lin_buy_root);
            lin_buy = (LinearLayout) itemView.findViewById(R.id.lin_buy);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            im_headicon = (ImageView) itemView.findViewById(R.id.im_headicon);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_user_info = (TextView) itemView.findViewById(R.id.tv_user_info);

            iv_start_1_good_star = (ImageView) itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star = (ImageView) itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star = (ImageView) itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star = (ImageView) itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star = (ImageView) itemView.findViewById(R.id.iv_start_5_good_star);
            im_shop = (ImageView) itemView.findViewById(R.id.im_shop);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            rl_user = (RelativeLayout) itemView.findViewById(R.id.rl_user);
            lin_comment_root = (LinearLayout) itemView.findViewById(R.id.lin_comment_root);
        }
    }

    /**
     * Loads the URL at position into imageView through Glide with a circle-crop transform built
     * with Color.WHITE, and hides the view unless the list has more than position + 1 entries. For
     * example, with three URLs, position 1 loads and position 2 hides.
     */
    private void loadImageViewWhiteCircleLine(List<String> im, int position, ImageView imageView) {
        if (im.size() > position + 1) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCropTransform(1, 1f, Color.WHITE));
            Glide.with(context).load(im.get(position)).apply(options).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the stored callback; passing null clears it.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Registered on every inflated item root in onCreateViewHolder.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Callbacks that pass a ShowGoodsBean, one for a general item tap and one for a buy tap.
     */
    public interface OnItemClickListener {
        void onItemClick(ShowGoodsBean showGoodsBean);

        void onItemBuyClick(ShowGoodsBean showGoodsBean);
    }


}

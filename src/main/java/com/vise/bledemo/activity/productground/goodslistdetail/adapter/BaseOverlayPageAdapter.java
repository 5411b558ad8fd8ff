/*
 * Feeds a ViewPager with comment cards that wrap around a short list and are drawn as a stack.
 * Until setImgUrlsAndBindViewPager supplies a non-empty list, getCount reports no pages. Each page
 * gets a fresh view from the subclass, filled from the comment at position modulo the list size;
 * OverlayTransformer then places it by its offset from the current page.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.goodslistdetail.bean.CardExtInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片叠加的ViewPager适配器: 页数很大(可左右一直滑), 第 position 页显示第 position % n 条评论.
 * 子类只给出每页的视图(itemView). 叠放效果由 PageTransformer 完成: 当前页之后的 layerAmount 张卡片
 * 叠在它下面, 每张缩小一点、下移一点.
 */
public abstract class BaseOverlayPageAdapter extends PagerAdapter {

    // 足够大, 让从 100000 开始的页两边都能滑
    private static final int PAGE_COUNT = 200000;

    protected Context context;
    private RequestOptions options;
    private List<CardExtInfoList> mList = new ArrayList<>();

    public BaseOverlayPageAdapter(Context context, RequestOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * 绑定ViewPager并设置数据. res 为占位图(可为空), layerAmount 为叠在下面的卡片数.
     */
    public void setImgUrlsAndBindViewPager(ViewPager vp, Integer[] res, int layerAmount, List<CardExtInfoList> list) {
        // A null list becomes an empty one, so getCount and instantiateItem never see null.
        mList = list == null ? new ArrayList<CardExtInfoList>() : list;
        // Keeps layerAmount neighbours built so the cards stacked behind the current one exist to
        // draw; a layerAmount of 0 or less still passes 1.
        vp.setOffscreenPageLimit(Math.max(1, layerAmount));
        // true draws pages in reverse order, so pages further right are drawn first and lie under
        // the current one.
        vp.setPageTransformer(true, new OverlayTransformer(layerAmount));
    }

    /** 每页的视图 */
    protected abstract View itemView();

    @Override
    public int getCount() {
        // Zero pages for an empty list also keeps instantiateItem from taking a position modulo
        // zero.
        return mList.isEmpty() ? 0 : PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = itemView();
        // Example: with 3 comments, page 100001 shows comment 100001 % 3 = 2, the third one.
        CardExtInfoList info = mList.get(position % mList.size());
        TextView tv_username = view.findViewById(R.id.tv_username);
        TextView tv_user_info = view.findViewById(R.id.tv_user_info);
        TextView tv_comment = view.findViewById(R.id.tv_comment);
        ImageView im_headicon = view.findViewById(R.id.im_headicon);
        // Each field is filled only if the subclass's layout has that view, so a layout may leave
        // any of them out.
        if (tv_username != null) tv_username.setText(info.getName());
        if (tv_user_info != null) tv_user_info.setText(info.getProfile());
        if (tv_comment != null && info.getContent() != null) tv_comment.setText(Html.fromHtml(info.getContent()));
        if (im_headicon != null) Glide.with(context).load(info.getAvatarUrl()).apply(options).into(im_headicon);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** 后面的卡片叠在当前卡片下面, 越往后越小越靠下 */
    private static class OverlayTransformer implements ViewPager.PageTransformer {
        private final int layerAmount;

        OverlayTransformer(int layerAmount) {
            this.layerAmount = layerAmount;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position <= 0) {
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
                page.setAlpha(1 + position);
            } else if (position < layerAmount) {
                // Each step back shrinks the card by 8%: position 2 gives scale 0.84.
                float scale = 1 - 0.08f * position;
                // Cancels the pager's own horizontal offset so each following card sits under the
                // current one, moved down by 5% of its height per step.
                page.setTranslationX(-page.getWidth() * position);
                page.setTranslationY(page.getHeight() * 0.05f * position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1);
            } else {
                page.setAlpha(0);
            }
            // Pages further right get a lower Z, so the current card is drawn above the ones
            // behind it.
            page.setTranslationZ(-position);
        }
    }
}

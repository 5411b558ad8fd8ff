/*
 * Binds community post rows: author, optional title and topic, text, time, like and comment
 * counts, a delete label on the current user's own posts, and a picture area chosen by picture
 * count. Picture urls come from the bean's stored list, or are assembled from its nine picture
 * fields and stored back on the row. A single picture is loaded as a bitmap so its shape can pick
 * the left view (landscape or square) or the right view (portrait). That bitmap is kept in a
 * soft-reference map shared by all rows. Tapping any thumbnail opens ImagePagerActivity at that
 * picture's index over the full url list.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeCommunityAdapter extends BaseQuickAdapter<MonmentBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Soft-referenced bitmaps for single-picture posts, keyed by the picture url. The
     * garbage collector may clear entries when memory is short.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Returns null both when the url was never stored and when the collector has cleared the
     * bitmap, so callers must treat null as a need to reload.
     */
    public Bitmap getSinglePic(String key) {
        if (!cache.containsKey(key)) {
            return null;
        }
        return cache.get(key).get();
    }

    /**
     * Overwrites any earlier entry for the same url; the Glide callback calls this once a single
     * picture has loaded.
     */
    public void setSinglePic(String key, Bitmap bitmap) {
        cache.put(key, new SoftReference<Bitmap>(bitmap));
    }

    public KnowledgeCommunityAdapter(List<MonmentBean> data) {
        super(R.layout.item_knowledge_community, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, MonmentBean dataBean) {
        NiceImageView niv_pic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        ImageView iv_menu = (ImageView) holder.findView(R.id.iv_menu);
        TextView tv_type = (TextView) holder.findView(R.id.tv_type);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        RecyclerView rv_pic = (RecyclerView) holder.findView(R.id.rv_pic);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_follow_num = (TextView) holder.findView(R.id.tv_follow_num);
        TextView tv_pinlun_num = (TextView) holder.findView(R.id.tv_pinlun_num);
        LinearLayout ll_pic1 = (LinearLayout) holder.findView(R.id.ll_pic1);
        NiceImageView niv_pic111 = (NiceImageView) holder.findView(R.id.niv_pic111);
        NiceImageView niv_pic112 = (NiceImageView) holder.findView(R.id.niv_pic112);


        LinearLayout ll_pic = (LinearLayout) holder.findView(R.id.ll_pic);
        NiceImageView niv_pic1 = (NiceImageView) holder.findView(R.id.niv_pic1);
        NiceImageView niv_pic2 = (NiceImageView) holder.findView(R.id.niv_pic2);
        FrameLayout fl_pic2 = (FrameLayout) holder.findView(R.id.fl_pic2);
        NiceImageView niv_pic11 = (NiceImageView) holder.findView(R.id.niv_pic11);
        NiceImageView niv_pic22 = (NiceImageView) holder.findView(R.id.niv_pic22);
        NiceImageView niv_pic33 = (NiceImageView) holder.findView(R.id.niv_pic33);
        TextView tv_pic_num = (TextView) holder.findView(R.id.tv_pic_num);
        TextView tv_delete = (TextView) holder.findView(R.id.tv_delete);

        LinearLayout ll_title = (LinearLayout) holder.findView(R.id.ll_title);
        TextView tv_dynamic_title = (TextView) holder.findView(R.id.tv_dynamic_title);

        try {

            // A null or empty title hides the title bar and clears its text, so a recycled row
            // shows no stale title.
            if(dataBean.getTitle()==null||dataBean.getTitle().equals("")){
                ll_title.setVisibility(View.GONE);
                tv_dynamic_title.setText("");
            }else {
                ll_title.setVisibility(View.VISIBLE);
                tv_dynamic_title.setText(dataBean.getTitle());
            }

            GlideUtils.loadImage(getContext(), dataBean.getIconUrl(), niv_pic);
            tv_name.setText(dataBean.getNickName());
            // The topic tag follows the same rule: it is hidden when the topic name is missing and
            // shown with the name otherwise.
            if (dataBean.getTopicName() == null || dataBean.getTopicName().equals("")) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(dataBean.getTopicName());
            }

            tv_content.setText(dataBean.getContent());
            // date2String formats the insert time with the utility's default pattern.
            tv_time.setText(TimeUtils.date2String(dataBean.getInsertTime()));
            tv_follow_num.setText("" + dataBean.getGiveLikeNum());
            tv_pinlun_num.setText("" + dataBean.getCommentNum());
            // Only the value 1 counts as liked: it gets the highlighted drawable on the left and a
            // blue count, while any other value gets the plain drawable and a grey count.
            if (dataBean.getIsMineGiveLike() == 1) {
                tv_follow_num.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_small_h), null, null, null);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_5B7CFF));
            } else {
                tv_follow_num.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.icon_like_small_n), null, null, null);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_ACACAC));
            }


            // The delete label shows only when the post's sponsor id equals the logged-in user id.
            // A null sponsor id makes this comparison throw, and the catch below then hides the
            // label and every picture layout.
            if (dataBean.getSponsorId().equals(UserInfo.user_id)) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            // pictureNum only decides whether to look at pictures at all; the layout is chosen by
            // how many urls are actually non-empty.
            if (dataBean.getPictureNum() > 0) {
                ArrayList<String> list = dataBean.getPicList();
                // The list is built once per row: the nine picture fields are read in order and
                // null or empty ones are skipped, so fields 1, 3 and 4 being set give a three-item
                // list.
                if (list == null){
                    list = new ArrayList<>();
                    if(isEquals(dataBean.getPicture_1())){
                        list.add(dataBean.getPicture_1());
                    }
                    if(isEquals(dataBean.getPicture_2())){
                        list.add(dataBean.getPicture_2());
                    }
                    if(isEquals(dataBean.getPicture_3())){
                        list.add(dataBean.getPicture_3());
                    }
                    if(isEquals(dataBean.getPicture_4())){
                        list.add(dataBean.getPicture_4());
                    }
                    if(isEquals(dataBean.getPicture_5())){
                        list.add(dataBean.getPicture_5());
                    }
                    if(isEquals(dataBean.getPicture_6())){
                        list.add(dataBean.getPicture_6());
                    }
                    if(isEquals(dataBean.getPicture_7())){
                        list.add(dataBean.getPicture_7());
                    }
                    if(isEquals(dataBean.getPicture_8())){
                        list.add(dataBean.getPicture_8());
                    }
                    if(isEquals(dataBean.getPicture_9())){
                        list.add(dataBean.getPicture_9());
                    }
                    // The list is stored on the row in getData() at the holder's layout position,
                    // so later binds of this row skip the rebuild.
                    getData().get(holder.getLayoutPosition()).setPicList(list);
                }
                int num = list.size();
                switch (num) {
                    // A positive pictureNum with no usable url hides all three picture layouts.
                    case 0:
                        ll_pic1.setVisibility(View.GONE);
                        ll_pic.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.GONE);
                        break;
                    // One picture: both single-picture views start hidden, and only the one
                    // matching the bitmap's shape is made visible.
                    case 1:
                        ll_pic1.setVisibility(View.VISIBLE);
                        ll_pic.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.GONE);
                        NiceImageView righImageView = niv_pic112;
                        righImageView.setVisibility(View.GONE);
                        NiceImageView lefImageView = niv_pic111;
                        lefImageView.setVisibility(View.GONE);

                        // A cached bitmap skips the reload. Its shape puts it back in the same
                        // view as the first load did.
                        String picUrl = list.get(0);
                        // The url tag records which picture this view currently shows; the
                        // asynchronous callback compares against it.
                        lefImageView.setTag(picUrl);
                        Bitmap bitmap = getSinglePic(picUrl);
                        if (bitmap == null) {
                            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) lefImageView.getLayoutParams();
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(list.get(0))
                                    .apply(new RequestOptions()
                                            .placeholder(GlideUtils.placeholderImage)
                                            .error(GlideUtils.errorImage))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // If the holder was rebound to another post before the
                                            // load finished, the tag no longer matches, and the
                                            // bitmap is neither shown nor cached.
                                            if (!picUrl.equals(lefImageView.getTag())) {
                                                return;
                                            }
                                            // 竖图放右侧视图，横图放左侧视图
                                            if (resource.getWidth() < resource.getHeight()) {
                                                // The orientation is also recorded on the post:
                                                // 600x800 gives false and the right view, while
                                                // 800x600 gives true and the left view.
                                                dataBean.setWidthBig(false);
                                                righImageView.setVisibility(View.VISIBLE);
                                                righImageView.setImageBitmap(resource);
                                            } else {
                                                dataBean.setWidthBig(true);
                                                lefImageView.setVisibility(View.VISIBLE);
                                                lefImageView.setImageBitmap(resource);
                                            }
                                            // Only bitmaps delivered while their view still shows
                                            // the same url reach the cache.
                                            setSinglePic(picUrl, resource);
                                        }
                                    });
                        } else {
                            // The test uses >=, so a square bitmap such as 500x500 goes left,
                            // matching the callback, where only width < height goes right.
                            if (bitmap.getWidth() >= bitmap.getHeight()) {
                                lefImageView.setVisibility(View.VISIBLE);
                                lefImageView.setImageBitmap(bitmap);
                            } else {
                                righImageView.setVisibility(View.VISIBLE);
                                righImageView.setImageBitmap(bitmap);
                            }
                        }

                        // Both views get listeners because either may be the visible one; each
                        // opens the viewer at index 0.
                        toChick(lefImageView, list, 0);
                        toChick(righImageView, list, 0);
                        break;
                    // Two pictures fill the two side-by-side views, which open the viewer at index
                    // 0 and 1.
                    case 2:
                        ll_pic.setVisibility(View.VISIBLE);
                        ll_pic1.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.GONE);
                        niv_pic1.setVisibility(View.VISIBLE);
                        niv_pic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getContext(), list.get(0), niv_pic1);
                        GlideUtils.loadImage(getContext(), list.get(1), niv_pic2);
                        toChick(niv_pic1, list, 0);
                        toChick(niv_pic2, list, 1);
                        break;
                    // Three or more pictures show only the first three thumbnails plus the total
                    // count. For example, 7 pictures show three images and "7", and tapping opens
                    // the viewer at 0, 1 or 2 over all 7 urls.
                    default:
                        ll_pic1.setVisibility(View.GONE);
                        ll_pic.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getContext(), list.get(0), niv_pic11);
                        GlideUtils.loadImage(getContext(), list.get(1), niv_pic22);
                        GlideUtils.loadImage(getContext(), list.get(2), niv_pic33);
                        tv_pic_num.setText("" + list.size());

                        toChick(niv_pic11, list, 0);
                        toChick(niv_pic22, list, 1);
                        toChick(niv_pic33, list, 2);
                        break;
                }

            } else {
                // A pictureNum of zero or less hides all picture layouts without reading the
                // picture fields.
                ll_pic1.setVisibility(View.GONE);
                ll_pic.setVisibility(View.GONE);
                fl_pic2.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Any failure while binding hides the delete label and all picture layouts; other
            // views keep whatever was set before the failure.
            tv_delete.setVisibility(View.GONE);
            ll_pic.setVisibility(View.GONE);
            ll_pic1.setVisibility(View.GONE);
            fl_pic2.setVisibility(View.GONE);
        }


    }

    /**
     * Uses CustomClickListener's onSingleClick, so a tap starts the viewer with this list and this
     * index.
     */
    private void toChick(View view, ArrayList<String> list, int index) {
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                imageBrower(index, list);
            }
        });
    }

    /**
     * Starts ImagePagerActivity from the adapter's context, passing the whole url list under
     * "image_urls" and the start index under "image_index".
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Returns true for a non-null, non-empty string; a whitespace-only string still counts as
     * present.
     */
    private boolean isEquals(String string){
        return string!=null&&!string.equals("");
    }

}

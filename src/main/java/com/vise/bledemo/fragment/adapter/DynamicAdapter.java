/*
 * Binds feed posts into rows showing author, title, topic, text, time, like and comment counts,
 * and one of three picture areas chosen by how many picture URLs a post has. The URL list is built
 * once per post from its nine picture fields and saved back on the item, so later binds of that
 * row reuse it. A single picture is fetched as a bitmap, shown in a wide or tall view by its
 * shape, and kept in a soft-reference cache keyed by the item's lifeSquareId, with the chosen
 * shape stored on the item so a cached bind picks the same view. Tapping a shown picture opens a
 * pager over the post's full list at that picture's index.
 */
package com.vise.bledemo.fragment.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

public class DynamicAdapter extends BaseQuickAdapter<MonmentBean, BaseViewHolder> implements LoadMoreModule {
    // Decoded single-picture bitmaps, keyed by post id
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Returns null both when the key was never stored and when the garbage collector has cleared
     * the soft reference; callers treat either as a miss and reload.
     */
    public Bitmap getSinglePic(String url) {
        if (!cache.containsKey(url))
            return null;
        return cache.get(url).get();
    }

    /**
     * The bitmap is held only softly, so the entry may empty under memory pressure; a later put
     * with the same key replaces the earlier one.
     */
    public void setSinglePic(String url, Bitmap bitmap) {
        cache.put(url, new SoftReference<>(bitmap));
    }

    /**
     * Empties only the bitmap cache; the shape flags already stored on the items are left as they
     * are.
     */
    public void clear() {
        cache.clear();
    }

    public DynamicAdapter(List<MonmentBean> data) {
        super(R.layout.item_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MonmentBean dataBean) {
        NiceImageView niv_pic = baseViewHolder.findView(R.id.niv_pic);
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        ImageView iv_menu = baseViewHolder.findView(R.id.iv_menu);
        TextView tv_type = baseViewHolder.findView(R.id.tv_type);
        TextView tv_content = baseViewHolder.findView(R.id.tv_content);
        RecyclerView rv_pic = baseViewHolder.findView(R.id.rv_pic);
        TextView tv_time = baseViewHolder.findView(R.id.tv_time);
        TextView tv_follow_num = baseViewHolder.findView(R.id.tv_follow_num);
        TextView tv_pinlun_num = baseViewHolder.findView(R.id.tv_pinlun_num);
        LinearLayout ll_pic1 = baseViewHolder.findView(R.id.ll_pic1);
        NiceImageView niv_pic111 = baseViewHolder.findView(R.id.niv_pic111);
        NiceImageView niv_pic112 = baseViewHolder.findView(R.id.niv_pic112);
        LinearLayout ll_pic = baseViewHolder.findView(R.id.ll_pic);
        NiceImageView niv_pic1 = baseViewHolder.findView(R.id.niv_pic1);
        NiceImageView niv_pic2 = baseViewHolder.findView(R.id.niv_pic2);
        FrameLayout fl_pic2 = baseViewHolder.findView(R.id.fl_pic2);
        NiceImageView niv_pic11 = baseViewHolder.findView(R.id.niv_pic11);
        NiceImageView niv_pic22 = baseViewHolder.findView(R.id.niv_pic22);
        NiceImageView niv_pic33 = baseViewHolder.findView(R.id.niv_pic33);
        TextView tv_pic_num = baseViewHolder.findView(R.id.tv_pic_num);
        TextView tv_delete = baseViewHolder.findView(R.id.tv_delete);
        LinearLayout ll_title = baseViewHolder.findView(R.id.ll_title);
        TextView tv_dynamic_title = baseViewHolder.findView(R.id.tv_dynamic_title);
        // Any exception ends binding for this row silently, leaving earlier fields set and hiding
        // the delete control and the picture areas.
        try {
            // A null or empty title hides the title bar and also blanks its text, so a recycled
            // row never keeps another post's title.
            if (dataBean.getTitle() != null && !dataBean.getTitle().equals("")) {
                ll_title.setVisibility(View.VISIBLE);
                tv_dynamic_title.setText(dataBean.getTitle());
            } else {
                ll_title.setVisibility(View.GONE);
                tv_dynamic_title.setText("");
            }
            GlideUtils.loadImage(getContext(), dataBean.getIconUrl(), niv_pic);
            tv_name.setText(dataBean.getNickName());

            // Unlike the title, hiding the topic leaves the old text in place, merely invisible.
            if (dataBean.getTopicName() != null && !dataBean.getTopicName().equals("")) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(dataBean.getTopicName());

            } else
                tv_type.setVisibility(View.GONE);

            tv_content.setText(dataBean.getContent());
            // The insert time is formatted with the utility library's default date pattern.
            tv_time.setText(TimeUtils.date2String(dataBean.getInsertTime()));
            // Appending an empty string turns the count into text; passing a bare int to setText
            // would be read as a string resource id.
            tv_follow_num.setText(dataBean.getGiveLikeNum() + "");
            tv_pinlun_num.setText(dataBean.getCommentNum() + "");
            // Only 1 counts as liked by the current user; any other value gets the plain icon and
            // grey text, and both branches set icon and color so recycled rows show the right
            // state.
            if (dataBean.getIsMineGiveLike() == 1) {
                Drawable home_icon_like_selected = getContext().getResources().getDrawable(R.mipmap.icon_like_small_h);
                tv_follow_num.setCompoundDrawablesWithIntrinsicBounds(home_icon_like_selected, null, null, null);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_5B7CFF));
            } else {
                Drawable home_icon_like_un_select = getContext().getResources().getDrawable(R.mipmap.icon_like_small_n);
                tv_follow_num.setCompoundDrawablesWithIntrinsicBounds(home_icon_like_un_select, null, null, null);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_ACACAC));
            }
            // The delete control shows only when the sponsor id equals the signed-in id held in
            // UserInfo; a null sponsor id throws here and the catch below hides it.
            if (dataBean.getSponsorId().equals(UserInfo.user_id))
                tv_delete.setVisibility(View.VISIBLE);
            else
                tv_delete.setVisibility(View.GONE);

            // The picture count only gates this block; the layout follows the number of non-empty
            // URLs actually found, which can be smaller.
            if (dataBean.getPictureNum() > 0) {
                ArrayList<String> pictures_without_id = dataBean.getPicList();
                // A null list is assembled from picture_1 to picture_9 in order, skipping null or
                // empty entries. Example: fields a, empty, b give [a, b], which lands in the
                // two-picture case.
                if (pictures_without_id == null) {
                    pictures_without_id = new ArrayList<>();
                    if (isEquals(dataBean.getPicture_1()))
                        pictures_without_id.add(dataBean.getPicture_1());
                    if (isEquals(dataBean.getPicture_2()))
                        pictures_without_id.add(dataBean.getPicture_2());
                    if (isEquals(dataBean.getPicture_3()))
                        pictures_without_id.add(dataBean.getPicture_3());
                    if (isEquals(dataBean.getPicture_4()))
                        pictures_without_id.add(dataBean.getPicture_4());
                    if (isEquals(dataBean.getPicture_5()))
                        pictures_without_id.add(dataBean.getPicture_5());
                    if (isEquals(dataBean.getPicture_6()))
                        pictures_without_id.add(dataBean.getPicture_6());
                    if (isEquals(dataBean.getPicture_7()))
                        pictures_without_id.add(dataBean.getPicture_7());
                    if (isEquals(dataBean.getPicture_8()))
                        pictures_without_id.add(dataBean.getPicture_8());
                    if (isEquals(dataBean.getPicture_9()))
                        pictures_without_id.add(dataBean.getPicture_9());
                    // Writes the list onto the item at this holder's layout position, so the next
                    // bind of that row skips rebuilding.
                    getData().get(baseViewHolder.getLayoutPosition()).setPicList(pictures_without_id);
                }
                // Zero hides all three areas, one uses ll_pic1, two use ll_pic, and three or more
                // use fl_pic2; each case hides the other areas so recycled rows do not mix
                // layouts.
                switch (pictures_without_id.size()) {
                    case 0:
                        ll_pic.setVisibility(View.GONE);
                        ll_pic1.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.GONE);
                        break;
                    case 1:
                        ll_pic1.setVisibility(View.VISIBLE);
                        ll_pic.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.GONE);
                        // Both single-picture views start hidden; only the one matching the
                        // picture's shape is shown, once a bitmap is available.
                        niv_pic112.setVisibility(View.GONE);
                        niv_pic111.setVisibility(View.GONE);
                        String picKey = dataBean.getLifeSquareId() + "";
                        // The tag records which post this view now shows; a recycled view gets a
                        // new tag, letting the load callback tell that its result belongs to an
                        // older row.
                        niv_pic111.setTag(picKey);
                        Bitmap cache = getSinglePic(picKey);
                        if (cache == null) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) niv_pic111.getLayoutParams();

                            // Loaded as a raw bitmap rather than straight into a view, so its
                            // width and height can pick the target view before anything is
                            // displayed.
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(pictures_without_id.get(0))
                                    .placeholder(GlideUtils.placeholderImage)
                                    .apply(new RequestOptions()
                                            .error(GlideUtils.errorImage))
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // A mismatch means the holder was rebound to another
                                            // post during the load; the result is dropped without
                                            // touching views or the cache.
                                            if (!picKey.equals(niv_pic111.getTag())) {
                                                return;
                                            }
                                            // Portrait images go to the tall view, others to the wide one
                                            if (resource.getWidth() < resource.getHeight()) {
                                                // The shape is saved on the item for later cached
                                                // binds. Example: 600x900 is portrait and goes to
                                                // niv_pic112; 900x600 and square images go to
                                                // niv_pic111.
                                                dataBean.setWidthBig(false);
                                                niv_pic112.setVisibility(View.VISIBLE);
                                                niv_pic112.setImageBitmap(resource);
                                            } else {
                                                dataBean.setWidthBig(true);
                                                niv_pic111.setVisibility(View.VISIBLE);
                                                niv_pic111.setImageBitmap(resource);
                                            }

                                            // Only results that reached their current view are
                                            // cached, under the post key rather than the URL.
                                            setSinglePic(picKey, resource);
                                        }
                                    });
                        } else {
                            // Relies on the flag set when this same key's bitmap was first loaded,
                            // so the cached bitmap goes to the same view as before.
                            if (dataBean.isWidthBig()) {
                                niv_pic111.setVisibility(View.VISIBLE);
                                niv_pic111.setImageBitmap(cache);
                            } else {
                                niv_pic112.setVisibility(View.VISIBLE);
                                niv_pic112.setImageBitmap(cache);
                            }
                        }

                        // Both views get a handler for index 0, since at most one of them is
                        // visible.
                        toChick(niv_pic111, pictures_without_id, 0);
                        toChick(niv_pic112, pictures_without_id, 0);
                        break;
                    case 2:
                        ll_pic1.setVisibility(View.GONE);
                        ll_pic.setVisibility(View.VISIBLE);
                        fl_pic2.setVisibility(View.GONE);
                        GlideUtils.loadImage(getContext(), pictures_without_id.get(0), niv_pic1);
                        GlideUtils.loadImage(getContext(), pictures_without_id.get(1), niv_pic2);
                        toChick(niv_pic1, pictures_without_id, 0);
                        toChick(niv_pic2, pictures_without_id, 1);
                        break;
                    // Only the first three URLs are drawn and tv_pic_num shows the full count.
                    // Example: five URLs draw items 0 to 2, show 5, and tapping any tile still
                    // pages through all five.
                    default:
                        ll_pic1.setVisibility(View.GONE);
                        ll_pic.setVisibility(View.GONE);
                        fl_pic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getContext(), pictures_without_id.get(0), niv_pic11);
                        GlideUtils.loadImage(getContext(), pictures_without_id.get(1), niv_pic22);
                        GlideUtils.loadImage(getContext(), pictures_without_id.get(2), niv_pic33);
                        tv_pic_num.setText(pictures_without_id.size() + "");
                        toChick(niv_pic11, pictures_without_id, 0);
                        toChick(niv_pic22, pictures_without_id, 1);
                        toChick(niv_pic33, pictures_without_id, 2);
                        break;
                }
            } else {
                // A picture count of zero or less hides every picture area without reading the
                // picture fields.
                ll_pic.setVisibility(View.GONE);
                ll_pic1.setVisibility(View.GONE);
                fl_pic2.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Hiding these keeps a recycled row from offering deletion or showing pictures left
            // over from the post it held before.
            tv_delete.setVisibility(View.GONE);
            ll_pic.setVisibility(View.GONE);
            ll_pic1.setVisibility(View.GONE);
            fl_pic2.setVisibility(View.GONE);
        }

    }

    /**
     * Setting a new listener replaces the old one, so a rebound row opens the current post's list;
     * the index is captured per view.
     */
    private void toChick(View pic, ArrayList<String> picList, final int position) {
        pic.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                imageBrower(position, picList);
            }
        });
    }

    /**
     * Puts the whole URL list under image_urls and the start index under image_index, the keys the
     * pager must read back.
     */
    protected void imageBrower(int position, ArrayList<String> picList) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);

        // 图片数据
        intent.putExtra("image_urls", picList);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * True for any non-null, non-empty string; whitespace-only strings pass.
     */
    private boolean isEquals(String pic) {
        return pic != null && !pic.equals("");
    }
}

/*
 * Feeds a list of ArticleBean items to a list widget, filling one item_article row per position.
 * getView inflates a row only once and stores its child views in a Sysptom3 holder set as the
 * row's tag. On reuse it takes the holder back from the tag, then writes the bean's text fields
 * and loads its two image URLs with Glide. The constructor keeps the caller's list reference, so
 * rows show whatever that list holds when they are drawn. Two static helpers turn a Drawable into
 * a bitmap and rescale it to a given size.
 */
package com.vise.bledemo.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.ArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseAdapter{

    /**
     * Backing list; null is allowed and reads as an empty adapter through getCount.
     */
    private List<ArticleBean> data;
    private LayoutInflater layoutInflater;
    public Context context;
    String username_temp = "";
    /**
     * Scratch reference to the bean being bound; every getView call overwrites it.
     */
    private ArticleBean articleBean = null;

    public ArticleAdapter(Context context, List<ArticleBean> data){
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(null == data){
            return 0;
        }
        Log.d( "ktag", "data.size():" + data.size());
        return data.size();
    }


    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.d( "ktag", "data.getItemId():" + data.size());
        // The row id is just the position, so ids only stay tied to the same article while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Sysptom3 viewHolder = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored as
        // the tag supplies the views without repeated findViewById lookups.
        if(convertView == null){
            viewHolder = new Sysptom3();
            // With a null parent, the row root's layout attributes are not resolved against the
            // list.
            convertView = layoutInflater.inflate(R.layout.item_article,null);
            viewHolder.iv_pic_url = (ImageView)convertView.findViewById(R.id.pic_url);
            viewHolder.tv_views = (TextView) convertView.findViewById(R.id.tv_views);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_describle = (TextView) convertView.findViewById(R.id.tv_describle);
            viewHolder.tv_author_name = (TextView) convertView.findViewById(R.id.tv_author_name);
            viewHolder.im_author_icon = (ImageView)convertView.findViewById(R.id.im_author_icon);
            viewHolder.tv_likes = (TextView)convertView.findViewById(R.id.tv_likes_count);
            viewHolder.tv_commects = (TextView)convertView.findViewById(R.id.tv_commects);
            viewHolder.tv_url = (TextView)convertView.findViewById(R.id.tv_url);
            viewHolder.tv_id = (TextView)convertView.findViewById(R.id.tv_id);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (Sysptom3) convertView.getTag();
        }
        articleBean = data.get(position);
        Glide.with(context).load(articleBean.getPic_url()).into(viewHolder.iv_pic_url);
        // The count gets the 阅读 suffix, so a count of 12 shows as "12阅读".
        viewHolder.tv_views.setText(articleBean.getView_count() + "阅读");
        viewHolder.tv_title.setText(articleBean.getTitle());
        viewHolder.tv_describle.setText(articleBean.getDescrible());
        viewHolder.tv_author_name.setText(articleBean.getAuthor_name());
        Glide.with(context).load(articleBean.getAuthor_icon()).into(viewHolder.im_author_icon);
        viewHolder.tv_likes.setText(articleBean.getLikes());
        viewHolder.tv_commects.setText(articleBean.getComments_counts());
        viewHolder.tv_url.setText(articleBean.getUrl());
        // Concatenating with an empty string makes the id a String, so setText receives text
        // rather than a resource id.
        viewHolder.tv_id.setText(articleBean.getId() +"");
        return convertView;
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. It uses ARGB_8888 when the
     * drawable may be translucent and RGB_565, which has no alpha channel, only when it reports
     * OPAQUE.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so they are set to the full bitmap before drawing.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales by the target size over the intrinsic size on each axis; for example, a 100x50
     * drawable zoomed to w=200, h=200 gets sx=2.0 and sy=4.0 and yields a 200x200 bitmap.
     */
    static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
        float sx = ((float) w / width); // 计算缩放比例
        float sy = ((float) h / height);
        matrix.postScale(sx, sy); // 设置缩放比例
        // Passing true turns on filtering, which smooths the resampled pixels.
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                matrix, true); // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return new BitmapDrawable(newbmp); // 把 bitmap 转换成 drawable 并返回
    }

    /**
     * Holds the child views of one row, so a reused row is bound without looking its views up
     * again.
     */
    public class Sysptom3{
        ImageView iv_pic_url;
        public TextView tv_views;
        public TextView tv_title;
        public TextView tv_describle;
        public TextView im_author_name;
        public TextView tv_author_name;
        ImageView im_author_icon;
        public TextView tv_likes;
        public TextView tv_commects;
        public TextView tv_url;
        public TextView tv_id;
    }
}

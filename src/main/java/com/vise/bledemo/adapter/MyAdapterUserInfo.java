/*
 * Lists user profile fields, each row a map holding a label under "tv1" and a value under "ob2". A
 * row whose label equals one fixed string uses the second layout, with the value loaded as a web
 * image when it contains "http". Every other row shows the label and the value as text in the
 * first layout. The static helpers rasterize a drawable and rescale it.
 */
package com.vise.bledemo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.MyLog;

import java.util.List;
import java.util.Map;

public class MyAdapterUserInfo extends BaseAdapter {
    public Context context;
    /**
     * Every map must supply "tv1" as a String; "ob2" is a String or null for text rows and may be
     * any object for the image row.
     */
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;
    private Bitmap bitmap;


    /**
     * @param context
     * @param data    list集合链表
     */
    public MyAdapterUserInfo(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 返回数据的总个数
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        MyLog.d("ktag", "getItem");
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup pearent) {
        Sysptom2 mHolder;
        // Holder lookups run only for a fresh row; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            mHolder = new Sysptom2();
            convertView = layoutInflater.inflate(R.layout.layout_info, null);
            mHolder.tv1 = (TextView) convertView.findViewById(R.id.title);
            mHolder.tv2 = (TextView) convertView.findViewById(R.id.title2);
            mHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_content);
            mHolder.rl = (ImageView) convertView.findViewById(R.id.iv_head);
            mHolder.ll = (LinearLayout) convertView.findViewById(R.id.lin1);
            mHolder.ll2 = (LinearLayout) convertView.findViewById(R.id.lin2);
            convertView.setTag(mHolder);

        } else {
            mHolder = (Sysptom2) convertView.getTag();
        }

        String text = (String) data.get(position).get("tv1");
        // An exact match on the fixed label puts that label into tv2 and shows lin2 instead of
        // lin1.
        if (text != null && text.equals("头像")) {
            mHolder.tv2.setText(text);
            // The image is loaded only when the value's text contains "http"; otherwise the
            // ImageView is left as it was.
            if (data.get(position).get("ob2")!=null&&data.get(position).get("ob2").toString().contains("http")){
                Glide.with(context).load(data.get(position).get("ob2").toString()).into(mHolder.rl);
            }
            mHolder.ll.setVisibility(View.GONE);
            mHolder.ll2.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv1.setText((String) data.get(position).get("tv1"));
            // The value is cast to String, so a non-String value throws ClassCastException.
            mHolder.tv3.setText((String) data.get(position).get("ob2"));
            mHolder.ll.setVisibility(View.VISIBLE);
            mHolder.ll2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Draws the drawable at its intrinsic size. RGB_565 is chosen only for opaque drawables
     * because it stores no alpha, and an intrinsic size of -1 makes createBitmap throw.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {

        int w = drawable.getIntrinsicWidth();

        int h = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, w, h);

        drawable.draw(canvas);

        return bitmap;

    }

    /**
     * Each scale factor is target over intrinsic size; 100x50 to w=50 and h=50 gives sx=0.5 and
     * sy=1.0. The true flag turns on filtering.
     */
    static Drawable zoomDrawable(Drawable drawable, int w, int h) {

        int width = drawable.getIntrinsicWidth();

        int height = drawable.getIntrinsicHeight();

        Bitmap oldbmp = drawableToBitmap(drawable);

        Matrix matrix = new Matrix();

        float sx = (float) w / width;

        float sy = (float) h / height;

        matrix.postScale(sx, sy);

        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);

        return new BitmapDrawable(newbmp);

    }


    /**
     * Row holder kept in the view tag; tv1 and tv3 serve text rows, while tv2 and rl serve the
     * image row.
     */
    public class Sysptom2 {
        public LinearLayout ll, ll2;
        public ImageView rl;
        public TextView tv1, tv2, tv3;
    }
}

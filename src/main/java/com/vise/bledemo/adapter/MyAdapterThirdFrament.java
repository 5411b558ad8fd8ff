/*
 * Shows a menu-style list where each row is a map holding an icon resource id and a title. getView
 * binds the icon and title, switches between two layouts inside the row when the title matches one
 * fixed label, and shows a red dot when the title contains "+". The static helpers rasterize a
 * drawable and rescale it to a given size.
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

import com.vise.bledemo.R;
import com.vise.bledemo.utils.MyLog;

import java.util.List;
import java.util.Map;

public class MyAdapterThirdFrament extends BaseAdapter {
    public Context context;
    /**
     * Each map must hold "image" as an Integer drawable resource id and "tv1" as a String title.
     */
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;

    /**
     * @param context
     * @param data    list集合链表
     */
    public MyAdapterThirdFrament(Context context, List<Map<String, Object>> data) {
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
        if (convertView == null) {
            mHolder = new Sysptom2();
            convertView = layoutInflater.inflate(R.layout.list_personal, null);
            mHolder.tv1 = (TextView) convertView.findViewById(R.id.title);
            mHolder.rl = (ImageView) convertView.findViewById(R.id.imageView);
            mHolder.ll = (LinearLayout) convertView.findViewById(R.id.lin1);
            mHolder.ll2 = (LinearLayout) convertView.findViewById(R.id.lin2);
            mHolder.red_point = convertView.findViewById(R.id.red_point);
            convertView.setTag(mHolder);

        } else {
            mHolder = (Sysptom2) convertView.getTag();
        }

        Map map = data.get(position);
        // The cast unboxes the value, so a map without "image" throws NullPointerException here.
        int i = (int) map.get("image");
        Drawable drawable = context.getResources().getDrawable(i);
        mHolder.rl.setImageDrawable(drawable);


        String text = (String) map.get("tv1");
        // An exact match on one fixed label hides lin1 and shows lin2. Every other title does the
        // reverse, and setting both branches resets recycled rows.
        if (text != null && text.equals("退出登录")) {
            mHolder.ll.setVisibility(View.GONE);
            mHolder.ll2.setVisibility(View.VISIBLE);
        } else {
            mHolder.ll.setVisibility(View.VISIBLE);
            mHolder.ll2.setVisibility(View.GONE);
        }
        mHolder.tv1.setText((String) data.get(position).get("tv1"));
        // Unlike the null-checked test above, this call needs "tv1" to be non-null.
        if (((String) data.get(position).get("tv1")).contains("+")) {
            mHolder.red_point.setVisibility(View.VISIBLE);
        } else {
            mHolder.red_point.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap. RGB_565 is chosen only for
     * opaque drawables, since it has no alpha channel. A drawable without an intrinsic size
     * reports -1, and createBitmap then throws.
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
     * Scales the intrinsic size to w by h; a 48x48 drawable with w=96 and h=24 gets sx=2.0 and
     * sy=0.5. The true flag turns on bitmap filtering while scaling.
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
     * Row holder kept in the view tag between binds.
     */
    private class Sysptom2 {
        public LinearLayout ll, ll2;
        public ImageView rl;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        ImageView red_point;
    }
}

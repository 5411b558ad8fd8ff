/*
 * Supplies a list view with one row per skinCareProductBean, inflated from layout_skinproduct.
 * getView reuses recycled rows through a Sysptom_layout holder kept in the view tag. For each
 * product it splits the name into Chinese and other text, shows score and comment count, and
 * writes origin, price with a currency sign, and capacity. Glide loads the picture. The static
 * helpers turn a Drawable into a Bitmap and rescale it, and splitCharacter tallies digit and
 * Latin-letter counts in a string.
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
import com.vise.bledemo.bean.skinCareProductBean;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    public Context context;
    String username_temp="";
    private skinCareProductBean skincpBean;
    private AllFaceInfo allFaceInfo=null;
    private List<skinCareProductBean> data;
    private LayoutInflater layoutInflater;
    private Object mkcal;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list show up the next time rows are drawn.
     */
    public ProductAdapter(Context context, List<skinCareProductBean> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing in size().
        if (data == null) {
            return 0;
        }
        Log.d("ktag", "data.size():" + data.size());
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.d("ktag", "data.getItemId():" + data.size());
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Sysptom_layout sysptom_layout;
        // findViewById runs only when a new row is inflated; a recycled row brings its holder back
        // through the tag, which avoids repeating the lookups for every scroll.
        if (convertView == null) {
            sysptom_layout = new Sysptom_layout();
            convertView = layoutInflater.inflate(R.layout.layout_skinproduct, null);
            sysptom_layout.tv_titile = (TextView) convertView.findViewById(R.id.tv_titile);
            sysptom_layout.tv_titile2 = (TextView) convertView.findViewById(R.id.tv_titile2);
            sysptom_layout.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            sysptom_layout.tv_comments_counts = (TextView) convertView.findViewById(R.id.tv_comments_counts);
            sysptom_layout.tv_origin_place_otherinfo = (TextView) convertView.findViewById(R.id.tv_origin_place_otherinfo);
            sysptom_layout.im_main = (ImageView) convertView.findViewById(R.id.im_main);
            convertView.setTag(sysptom_layout);
        } else {
            sysptom_layout = (Sysptom_layout) convertView.getTag();
        }

        skincpBean = data.get(position);
        Log.d("dolfa","skincpBean.getUrl():"+skincpBean.getUrl());
        Log.d("dolfa","skincpBean:"+skincpBean.toString());
        String source=skincpBean.getName();
        // Chinese characters go to the first title line, the rest to the second
        String temp=source.replaceAll("[^\u4e00-\u9fa5]","");
        sysptom_layout.tv_titile.setText(temp);
        // replaceAll treats temp as a regex: for "Abc 精华 30ml" temp is "精华" and this line shows
        // "Abc  30ml"; when the name has no Chinese, temp is "" and the name is shown unchanged.
        sysptom_layout.tv_titile2.setText(source.replaceAll(temp,""));
        // Concatenating with "" turns the numbers into text before they reach setText.
        sysptom_layout.tv_score.setText(skincpBean.getScore()+"");
        sysptom_layout.tv_comments_counts.setText(skincpBean.getScore_count()+"");


        // Any unit other than 美 ends up as ¥; the mapped value is only used for display and the
        // bean held in the list keeps its original unit.
        String priceUnit;
        if(skincpBean.getPrice_unit().equals("美"))
        priceUnit = "$";
        else if(skincpBean.getPrice_unit().equals("人民币")) {
            priceUnit = "¥";
        }
        else
            priceUnit = "¥";
        // Builds text such as "France · $25/50ml" from origin, mapped currency sign, price,
        // capacity and unit.
        sysptom_layout.tv_origin_place_otherinfo.setText(skincpBean.getPlace_Origin()+" · "+priceUnit+skincpBean.getPrice() +"/"+ skincpBean.getCapacity()+skincpBean.getUnit());
        // Glide loads asynchronously into the recycled ImageView and replaces any load still
        // pending for that view, so a reused row does not end up with an earlier item's picture.
        Glide.with(context).load(skincpBean.getPic()).into(sysptom_layout.im_main);
        return convertView;
    }

    /**
     * Counts ASCII digits and ASCII letters; every other character, spaces and punctuation
     * included, goes to chineseCount, which is only printed. "AB12中" returns "2&2".
     */
    public String splitCharacter(String str){
        int digitCount=0;
        int engishCount=0;
        int chineseCount=0;

        for(int i=0;i<str.length();i++){

            char c=str.charAt(i);

            if(c>='0' && c<='9'){
                digitCount++;
                continue;
            }

            if((c>='a' && c<='z') || (c>='A' && c<='Z')){
                engishCount++;
                continue;
            }
            chineseCount++;
            continue;

        }
        System.out.println("digitCount"+digitCount+"engishCount"+engishCount+"chineseCount"+chineseCount);
        String result=digitCount+"&"+engishCount;
        return result;
    }

    public class Sysptom_layout {
        public TextView tv_titile,tv_titile2,tv_score,tv_comments_counts,tv_origin_place_otherinfo;
        ImageView im_main,st1,st2,st3,st4,st5;
    }
    /**
     * Renders at the drawable's intrinsic size, so it needs positive width and height; the result
     * uses the cheaper RGB_565 format only when the drawable reports itself opaque and ARGB_8888
     * otherwise, which keeps transparency.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would have no area to paint, so setting them to the full
        // bitmap makes draw fill it.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * 调整图片
     */
    static Drawable zoomDrawable(Drawable drawable, int w, int h){
        // Scale factors come from target over intrinsic size: for a 200×100 drawable scaled to
        // 100×100, sx is 0.5 and sy is 1.0; the filter flag in createBitmap smooths the resampled
        // pixels.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
        Matrix matrix = new Matrix();   // 创建操作图片用的Matrix对象
        float sx = ((float)w / width);   // 计算缩放比例
        float sy = ((float)h / height);
        matrix.postScale(sx, sy); // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);   // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return new BitmapDrawable(newbmp);
    }
}

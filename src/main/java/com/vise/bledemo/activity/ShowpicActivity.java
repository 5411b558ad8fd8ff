/*
 * Shows one stored picture: the file name and location come in as intent extras, the location
 * forms the page title, and Glide loads the image file from a devlog folder on external storage.
 */
package com.vise.bledemo.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.ImageColorfulTuils;

public class ShowpicActivity extends AppCompatActivity{
    private ImageView pic_catch;
    private TextView tv_title;
    private String pic_name;
    private String pic_location;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        //去掉标题栏，隐藏Action bar
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showpic);
        tv_title= (TextView) findViewById(R.id.tv_title);
        pic_catch= (ImageView) findViewById(R.id.pic_catch);
        pic_name=getIntent().getStringExtra("pic_name");
        pic_location=getIntent().getStringExtra("pic_location");
        // The title is the location extra followed by a fixed suffix. A missing extra appears as
        // the text "null".
        tv_title.setText(pic_location+"图片");
        Log.d("lemt","file_path:"+pic_name);
        RequestOptions mOptions = new RequestOptions()
                .error(null);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // The path is the external storage root plus /devlog/, the name and .jpg, so pic_name "a1"
        // reads devlog/a1.jpg. ImageColorfulTuils processes the file first, then Glide adds 20 px
        // rounded corners and a slide-in. Both caches are skipped so a rewritten file is read
        // fresh.
        Glide.with(this).load(new ImageColorfulTuils().
                setImageColorful(this,Environment.getExternalStorageDirectory()+"/devlog/"+pic_name+".jpg")).apply(requestOptions).transition(GenericTransitionOptions.with(android.R.anim.slide_in_left)).
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(pic_catch);
    }
    /**
     * Behaves the same as the system back key.
     */
    public void goback(View view){
        //关闭
        onBackPressed();
    }

}

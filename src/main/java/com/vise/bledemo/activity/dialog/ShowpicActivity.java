/*
 * Shows one picture in a dialog-style window. The picture name and location come from the
 * launching Intent, and the location also supplies the window title. The image is read from the
 * skin picture folder and shown with rounded corners and a slide-in animation. Memory and disk
 * caching are both turned off, so the file on storage is read every time the window opens.
 */
package com.vise.bledemo.activity.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.ImageColorfulTuils;

public class ShowpicActivity extends AppCompatActivity {

    private TextView tv_title;
    private String pic_name;
    private String pic_location;
    private ImageView pic_catch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showpic);
        // This runs after setContentView so the window fills the screen width but is only as tall
        // as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pic_catch = (ImageView) findViewById(R.id.pic_catch);
        pic_name = getIntent().getStringExtra("pic_name");
        pic_location = getIntent().getStringExtra("pic_location");
        tv_title.setText(pic_location+"图片");
        Log.d("lemt", "file_path:"+pic_name);

        RequestOptions errorOptions = new RequestOptions().error(null);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // The path is the skin picture folder, a slash, the name and ".jpg"; for example, the name
        // "a1" gives "<folder>/a1.jpg". Because nothing is cached, a file rewritten under the same
        // name is shown fresh.
        Glide.with(this).load(new ImageColorfulTuils().setImageColorful(this, FilePathUtil.getSkinPic() + "/" + pic_name + ".jpg"))
                .apply(requestOptions)
                .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(pic_catch);

    }

    /**
     * Closes the window the same way the system back key does.
     */
    public void goback(View view) {
        onBackPressed();
    }
}

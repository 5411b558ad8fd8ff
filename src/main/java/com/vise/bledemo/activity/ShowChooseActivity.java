/*
 * Lets the user pick one of three detection screens for a device chosen earlier. onCreate loads
 * three card images with rounded corners and reads the BluetoothLeDevice from the "extra_device"
 * extra. Each goim handler starts its scan activity with that same device and closes this screen,
 * so going back from the scan does not return here.
 */
package com.vise.bledemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanCheekActivity;
import com.vise.bledemo.activity.detection.ScanEyeActivity;
import com.vise.bledemo.activity.detection.ScanFullFaceActivity;
import com.vise.bledemo.utils.DisplayUtil;

public class ShowChooseActivity extends AppCompatActivity {

    /**
     * Taken from the launching intent and passed on unchanged; if the extra is absent it is null
     * and is forwarded as null.
     */
    private BluetoothLeDevice mDevice;
    ImageView im1;
    ImageView im2;
    ImageView im3;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showconnse);
        im1=  findViewById(R.id.im1);
        im2=  findViewById(R.id.im2);
        im3=  findViewById(R.id.im3);
        RequestOptions options = new RequestOptions().error( null);
        // Glide's RoundedCorners radius is given in pixels, so the rounding does not scale with
        // screen density.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // Neither the memory cache nor the disk cache is used, so each card is decoded from its
        // resource every time the screen opens.
        Glide.with(this)
                .load( R.mipmap.cardview1)
                .apply(options1)
                 .skipMemoryCache(true)
                 .diskCacheStrategy( DiskCacheStrategy.NONE)
                 .into( im1) ;
        Glide.with(this)
                .load( R.mipmap.cardview2)
                .apply(options1)
                 .skipMemoryCache(true)
                 .diskCacheStrategy( DiskCacheStrategy.NONE)
                 .into( im2) ;
        Glide.with(this)
                .load( R.mipmap.cardview3)
                .apply(options1)
                 .skipMemoryCache(true)
                 .diskCacheStrategy( DiskCacheStrategy.NONE)
                 .into( im3) ;
        mDevice = getIntent().getParcelableExtra("extra_device");
    }
    public void goback(View view){
        onBackPressed();
    }

    /**
     * im1 leads to the eye scan, im2 to the full-face scan and im3 to the cheek scan. Each passes
     * the same device on.
     */
    public void goim1(View view) {
        Intent intent = new Intent(ShowChooseActivity.this,ScanEyeActivity.class);
        intent.putExtra("extra_device", mDevice);
        startActivity(intent);
        finish();
    }
    public void goim2(View view){
        Intent intent = new Intent(ShowChooseActivity.this,ScanFullFaceActivity.class);
        intent.putExtra("extra_device", mDevice);
        startActivity(intent);
        finish();
    }

    public void goim3(View view) {
        Intent intent = new Intent(ShowChooseActivity.this,ScanCheekActivity.class);
        intent.putExtra("extra_device", mDevice);
        startActivity(intent);
        finish();
    }
}

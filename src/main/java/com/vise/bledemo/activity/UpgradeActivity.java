/*
 * Screen with a back button and an upgrade button. The back button just closes the screen. The
 * upgrade button opens AboutUsActivity and closes this screen, so pressing back from
 * AboutUsActivity skips it.
 */
package com.vise.bledemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.AboutUsActivity;
import com.vise.bledemo.utils.CustomClickListener;

public class UpgradeActivity extends com.vise.bledemo.base.BaseActivity {

    private ImageView ivBack;
    private TextView tvUpgrade;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvUpgrade = (TextView) findViewById(R.id.tv_upgrade);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        // finish runs right after startActivity, which removes this screen from the back stack.
        tvUpgrade.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(UpgradeActivity.this, AboutUsActivity.class));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgrade;
    }
}

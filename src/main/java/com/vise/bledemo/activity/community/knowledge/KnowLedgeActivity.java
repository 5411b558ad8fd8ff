/*
 * Acts as a pass-through screen: once its view is set up, it starts KnowledgeActivity2 and
 * finishes itself, so the user ends up on that screen. While shown, it reports a buried-point
 * event with 1 on resume and 0 on pause, both tagged 10220.
 */
package com.vise.bledemo.activity.community.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.knowledage2.KnowledgeActivity2;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;

public class KnowLedgeActivity extends BaseActivity {
    private ImageView ivBack;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = new Intent(this, KnowledgeActivity2.class);
        startActivity(intent);
        // finish() does not end this method, so findViewById below still runs and ivBack is set
        // before initClick uses it.
        finish();
        ivBack = findViewById(R.id.iv_back);


    }
    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_knowledge;
    }
    @Override
    public void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this, 2, 1, 10220);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10220);
    }
}

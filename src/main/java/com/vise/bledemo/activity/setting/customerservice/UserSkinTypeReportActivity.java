/*
 * Shows a user's simple skin type report as plain text. start() stores the user id in the intent,
 * initData reads it back and asks SkinRequestService for the report, and the callback writes
 * either the response or the error text into one TextView.
 */
package com.vise.bledemo.activity.setting.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SkinRequestService;
import com.vise.bledemo.utils.CustomClickListener;

import org.json.JSONException;

/**
 * Description:简易报告
 */
public class UserSkinTypeReportActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvContent;

    /**
     * The user id travels under the "userId" key, which initData reads back; a null id is passed
     * through unchanged.
     */
    public static void start(Activity context,String userId){
        Intent intent=new Intent(context,UserSkinTypeReportActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        // The key must match the one written in start(). If the extra is absent, getStringExtra
        // returns null and that null goes to the request.
        String userId=getIntent().getStringExtra("userId");
        getUserSimpleSkinReport(userId);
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
        return R.layout.activity_user_skin_type_report;
    }

    /**
     * 我的简洁性肤质自助报告
     */
    private void getUserSimpleSkinReport(String userId) {
        new SkinRequestService(this).getUserSimpleSkinReport(userId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The raw response string is shown as-is with no parsing, so whatever the server
                // returns appears in the view.
                tvContent.setText(response);
            }

            @Override
            public void error(String error) {
                tvContent.setText(error);
            }
        });
    }

}

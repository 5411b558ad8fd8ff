package com.vise.bledemo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;

/**
 * 搜索页入口（榜单页、首页搜索框打开它）。
 */
public class SearchActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
    }

    public void onBack(View view) {
        onBackPressed();
    }
}

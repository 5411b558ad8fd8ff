/*
 * Screen backed by the activity_session_list layout, with no views looked up, no data loaded and
 * no click handlers attached in any lifecycle hook.
 */
package com.vise.bledemo.activity.setting;

import android.os.Bundle;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;

public class SessionListActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_session_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {

    }
}

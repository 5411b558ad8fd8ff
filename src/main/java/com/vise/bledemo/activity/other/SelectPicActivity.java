/*
 * Shows UserInfoFragment2 and routes the edit screen's results to it: RESULT_OK sets the nickname
 * and result code 2 sets the tribe, both read from the "nickname" extra. Leaving goes through
 * onBackPressed, which asks about saving only when the fragment reports changes. The dialog's
 * choice then saves, leaves or keeps editing.
 */
package com.vise.bledemo.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.fragment.other.UserInfoFragment2;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

/**
 * 编辑个人资料：承载 UserInfoFragment2；昵称、部落的编辑结果转给它；有未保存的修改时离开前询问是否保存
 */
public class SelectPicActivity extends AppCompatActivity {
    /**
     * Always the fragment created in onCreate; the result and back handlers call it directly.
     */
    private UserInfoFragment2 mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_select_pic);
        // replace puts this new fragment in the container under its simple class name.
        mFragment = UserInfoFragment2.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_act_container, mFragment, mFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * SetPersonInfoActivity 返回：RESULT_OK 带昵称，2 带部落，都在 "nickname" 中
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d("applog", "requestCode:" + requestCode);
        // Empty or missing strings are ignored, so the current value stays.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String nickname = data.getStringExtra("nickname");
            if (nickname != null && !nickname.equals("")) {
                mFragment.setNickname(nickname);
            }
        } else if (resultCode == 2 && data != null) {
            String tribe = data.getStringExtra("nickname");
            if (tribe != null && !tribe.equals("")) {
                mFragment.setTribe(tribe);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without unsaved changes the page closes at once.
        if (mFragment.ifChange()) {
            MAlertDialog mAlertDialog = new MAlertDialog(SelectPicActivity.this, new Callback() {
                @Override
                public void callback(int type) {
                    // 1 保存，0 不保存并退出，其它继续编辑
                    if (type == 1) {
                        // Saving does not call finish here; the dialog just closes.
                        mFragment.doSave();
                    } else if (type == 0) {
                        finish();
                    }
                }
            }, "保存", "不保存", "继续编辑");
            mAlertDialog.setContent("<br><center><strong>是否保存更改？</strong></center><br>");
            // Not cancelable, so the user has to pick one of the three buttons.
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Click handler for a view; it goes through the same unsaved-changes check as the system back
     * key.
     */
    public void back(View view) {
        onBackPressed();
    }
}

/*
 * Hosts MainFragment in the container, hands it nickname and tribe values returned by activities
 * started from it, and guards leaving: when the fragment reports changes, back opens a save dialog
 * instead of finishing. mFragment is created in onCreate and used by every later callback, so
 * those callbacks rely on onCreate having run.
 */
package com.vise.bledemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.fragment.MainFragment;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

public class SelectPicActivity extends AppCompatActivity {
    private MainFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_select_pic);
        initMainFragment();
    }

    /**
     * 初始化主Fragment
     */
    public void initMainFragment() {
        // replace with the class's simple name as tag leaves a single MainFragment in the
        // container; commit is asynchronous, so the fragment's views exist only after the
        // transaction runs.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mFragment = MainFragment.newInstance();
        fragmentTransaction.replace(R.id.main_act_container, mFragment, mFragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is only logged; which fragment setter runs depends on resultCode alone.
        MyLog.d("applog", "requestCode:"+requestCode);
        // RESULT_OK carries a nickname and a result code of 2 carries a tribe, both under the
        // "nickname" extra key. Null or empty values are ignored.
        if (resultCode==RESULT_OK&&data!=null){
            String nickname = data.getStringExtra("nickname");
            if (nickname!=null&&!nickname.equals("")){
                MyLog.d("applog", "nickname:"+nickname);
                mFragment.setNickname(nickname);
            }
        }else if (resultCode==2&&data!=null){
            String tribe = data.getStringExtra("nickname");
            if (tribe!=null&&!tribe.equals("")){
                MyLog.d("applog", "tribe:"+tribe);
                mFragment.setTribe(tribe);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // ifChange decides between prompting and leaving; with no changes the activity finishes at
        // once.
        if (mFragment.ifChange()){
            displayAboutDialog();
        }else {
            finish();
        }
    }

    /**
     * The toolbar back button goes through the same unsaved-changes check as the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }
    private void displayAboutDialog() {
        final float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (5 * scale + 0.5f);
        final TextView message = new TextView(SelectPicActivity.this);

        final SpannableString s =
                new SpannableString("数据未保存，是否");
        message.setText(s);
        message.setAutoLinkMask(-1);
        message.setPadding(20, 0, 20, 0);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(dpAsPixels, dpAsPixels,dpAsPixels,dpAsPixels);

        Linkify.addLinks(s, Linkify.ALL);

        // Type 1 asks the fragment to save and leaves the activity open; type 0 finishes without
        // saving; any other type does nothing, so editing continues.
        MAlertDialog mAlertDialog = new MAlertDialog(SelectPicActivity.this, new Callback() {
            @Override
            public void callback(int type) {
                if (type==1){
                    //保存
                    mFragment.doSave();
                }else if (type==0){
                    finish();
                }
            }
        },"保存", "不保存", "继续编辑");
        mAlertDialog.setContent("<br><center><strong>是否保存更改？</strong></center><br>");
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
    }
}

/*
 * Shows the user's grade screen. On start it opens a progress dialog and requests the level info.
 * When the reply's flag is true, it fills in the experience range, a progress bar measured from
 * the grade's begin experience, the gap to the next grade, the current and next grade labels, and
 * a badge chosen by grade number. When the flag is false, the server's message is shown, and a
 * network error only closes the dialog. The request callback writes to the fields bound in
 * initView, so it relies on initView having run first.
 */
package com.vise.bledemo.activity.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;

import org.json.JSONException;

/**
 * 用户等级信息
 */
public class UserLevelActivity extends BaseActivity {

    /**
     * View references, each bound once in initView. tvOneNum1 shows the current experience and is
     * moved along processBar by setPosWay.
     */
    private ImageView ivBack;
    private ImageView iv_level;
    private TextView tvLevel;
    private TextView tvLevelName;
    private TextView tvExperience;
    private TextView tvLevelOne;
    private TextView tvOneNum1;
    private ProgressBar processBar;
    private TextView tvLevelTwo;
    private TextView tvEndExperience;
    private TextView tv_start_num;
    private TextView tv_end_num;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_level = findViewById(R.id.iv_level);
        tvLevel = findViewById(R.id.tv_level);
        tvLevelName = findViewById(R.id.tv_level_name);
        tvExperience = findViewById(R.id.tv_experience);
        tvLevelOne = findViewById(R.id.tv_level_one);
        tvOneNum1 = findViewById(R.id.tv_one_num1);
        processBar = findViewById(R.id.process_bar);
        tvLevelTwo = findViewById(R.id.tv_level_two);
        tvEndExperience = findViewById(R.id.tv_end_experience);
        tv_start_num = findViewById(R.id.tv_start_num);
        tv_end_num = findViewById(R.id.tv_end_num);
    }

    @Override
    protected void initData() {
        getUserLevelInfo();
    }

    @Override
    protected void initClick() {
        // CustomClickListener hands clicks to onSingleClick. The back arrow only closes the
        // screen.
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 用户等级信息
     */
    private void getUserLevelInfo() {
        // The dialog opened here is closed at the start of both the success and error callbacks,
        // before any parsing, so a parse failure cannot leave it open.
        CProgressDialogUtils.showProgressDialog(UserLevelActivity.this);
        new IntegralRequestService(UserLevelActivity.this).getUserLevelInfo(new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                // Any parse or null-field failure is caught and logged. The screen keeps its
                // layout defaults and a load-failure message is shown.
                try {
                    UserLevelInfoBean item = new Gson().fromJson(response, UserLevelInfoBean.class);
                    if (item.isFlag()) {//成功
                        //经验值范围
                        tv_start_num.setText(item.getData().getBeginExperience() + "");
                        tv_end_num.setText(item.getData().getEndExperience() + "");

                        //进度条
                        processBar.setMax(item.getData().getEndExperience() - item.getData().getBeginExperience());
                        processBar.setProgress(item.getData().getExperience() - item.getData().getBeginExperience());

                        // Read as current over the grade's end value, for example 160 / 300, not
                        // over the span.
                        tvEndExperience.setText(item.getData().getExperience() + " / " + item.getData().getEndExperience());

                        //还差多少经验值，升级
                        int diff_experience = item.getData().getEndExperience() - item.getData().getExperience();
                        tvExperience.setText("距离升级还差 " + diff_experience + "成长值");

                        //当前经验值
                        tvOneNum1.setText(item.getData().getExperience() + "");
                        // Must come after setMax and setProgress, because setPosWay reads the
                        // bar's progress and max to place the label.
                        setPosWay(processBar, tvOneNum1, item.getData().getExperience());

                        //当前等级
                        tvLevel.setText("Lv" + item.getData().getGradeNum());
                        tvLevelName.setText("/" + item.getData().getGradeName() + item.getData().getGradeTitle());

                        // The two ends of the bar show the current grade and the one after it, for
                        // example Lv3 and Lv4.
                        tvLevelOne.setText("Lv" + item.getData().getGradeNum());
                        tvLevelTwo.setText("Lv" + (item.getData().getGradeNum() + 1));

                        //设置等级徽章
                        setLevelPic(iv_level, item.getData().getGradeNum());
                    } else {
                        // With flag false, the server's message is shown and every view keeps its
                        // layout value.
                        ToastUtil.showMessage(item.getMessage());
                    }
                } catch (Exception e) {
                    Log.e("UserLevelActivity", "getUserLevelInfo parse failed", e);
                    ToastUtil.showMessage("加载失败");
                }
            }

            @Override
            public void error(String e) {
                // On a request error only the dialog is closed. No message is shown and the views
                // are left as they are.
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    //设置等级徽章
    private void setLevelPic(ImageView iv_pic, int level) {
        // Only grades 1 to 8 have a badge. Any other value leaves the ImageView's current image in
        // place.
        switch (level) {
            case 1:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_1);
                break;
            case 2:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_2);
                break;
            case 3:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_3);
                break;
            case 4:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_4);
                break;
            case 5:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_5);
                break;
            case 6:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_6);
                break;
            case 7:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_7);
                break;
            case 8:
                iv_pic.setImageResource(R.drawable.wodedengjihuizhang_8);
                break;
        }
    }

    //设置该控件的位置
    private void setPosWay(ProgressBar progressBar, TextView view, int current_experience) {
        // Centers the label on the filled end of the bar using leftMargin = barWidth * progress /
        // max - labelWidth / 2. For example, width 600, progress 60, max 200 and a label 40 wide
        // give 180 - 20 = 160. Multiplying before dividing keeps the integer ratio from becoming
        // zero first.
        int wbar = progressBar.getWidth();
        // At zero progress the label's margin is left at its layout value.
        if (progressBar.getProgress() == 0) {
        } else {
            int leftx = wbar * progressBar.getProgress() / progressBar.getMax() - view.getWidth() / 2;
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
//将设置的数据封装到LayoutParams对象中
            margin.leftMargin = leftx;
//将封装好的LayoutParams对象设置给控件
            view.setLayoutParams(margin);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the same id on resume with 1 and on pause with 0, bracketing the time the screen
        // is in the foreground.
        SettingRequestService.addBuriedPoint(this, 2, 1, 30120);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 30120);
    }
}

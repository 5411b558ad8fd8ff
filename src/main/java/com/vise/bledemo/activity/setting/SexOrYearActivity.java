/*
 * Lets the user pick a gender and a birth year and saves them to the user's profile. initView
 * binds the views, initData fills the year picker and presets the year 2000, and initClick wires
 * up the back button, the gender radios, the year picker and the submit button. On submit,
 * modifyUserInfo checks both choices and copies the stored profile into a UserBean with the new
 * values. It saves that bean on a worker thread, then returns to the main thread either to update
 * the local data and move on to InterestLabelActivity or to show an error toast.
 */
package com.vise.bledemo.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.PickerView2;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SexOrYearActivity extends BaseActivity {


    private TextView genderSelect;
    private RadioGroup rgGender;
    private RadioButton radioWoman,radioMan;
    private TextView birth;
    private PickerView2 minutePv;
    private Button usernameRegisterButton;
    private ImageView iv_back;
    /**
     * -1 means no gender chosen yet; the radio group listener sets 1 for man and 0 for woman.
     */
    private int gender=-1;
    /**
     * -1 means no year chosen; initData sets it to 2000 and the picker listener overwrites it with
     * each picked year.
     */
    private int bornYear=-1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("TAG", "==log==标签1==年龄22====: ");
        genderSelect = findViewById(R.id.gender_select);
        rgGender = findViewById(R.id.rg_gender);
        radioWoman = findViewById(R.id.radio_woman);
        radioMan = findViewById(R.id.radio_man);
        birth = findViewById(R.id.birth_);
        minutePv = findViewById(R.id.minute_pv);
        usernameRegisterButton = findViewById(R.id.username_register_button);
        iv_back=findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        // Fills the picker with the years 1950 through 2020 as strings, which is 71 entries, since
        // the loop stops before 2021.
        minutePv =  findViewById(R.id.minute_pv);
        List<String> minuteSet = new ArrayList<>();
        for (int i = 1950; i < 2021; i++) {

            String time = i+"";
            minuteSet.add(time);

        }
        minutePv.setData(minuteSet);
        // Index 50 holds 1950 + 50 = 2000, so the preset bornYear below matches what the picker
        // first shows.
        minutePv.setSelected(50);
        bornYear=2000;
    }

    @Override
    protected void initClick() {
        iv_back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Unless the stored label flag is "0", the interest label screen is opened with 1
                // before this screen goes back.
                if(!"0".equals(new UserInfo(SexOrYearActivity.this).getLabelFlag())){
                    InterestLabelActivity.startActivity(SexOrYearActivity.this,1);
                }
                onBackPressed();
            }
        });
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radio_man){
                    gender=1;
                    genderSelect.setText("性别：男");
                    genderSelect.setTextColor(getColor(R.color.blue_));
                }else if (checkedId == R.id.radio_woman){
                    gender=0;
                    genderSelect.setText("性别：女");
                    genderSelect.setTextColor(getColor(R.color.hint_red));
                }
            }
        });
        minutePv.setOnSelectListener(new PickerView2.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Every picker entry is a digit string built in initData, so the parse yields the
                // year itself; for example, "1987" gives 1987.
                bornYear = Integer.parseInt(text);
                birth.setText(text);
            }
        });
        usernameRegisterButton.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                modifyUserInfo();
            }
        });
    }
    /**
     * Sends the whole profile rather than just the two changed fields, so every field this screen
     * does not edit is copied from the locally stored UserInfo. Nothing is saved unless both
     * gender and year have been set.
     */
    private void modifyUserInfo() {

        if(gender==-1){
            ToastUtil.showMessage("请选择性别");
            return;
        }
        if(bornYear==-1){
            ToastUtil.showMessage("请选择出生年");
            return;
        }
        UserBean userBean=new UserBean();
        UserInfo userInfo=new UserInfo(SexOrYearActivity.this);

        userBean.setUser_id(userInfo.getUser_id());
        userBean.setNickname(userInfo.getNickname());
        userBean.setIcon_url(userInfo.getIcon_url());
        userBean.setUser_phone(userInfo.getUser_phone());
        userBean.setWx_openid(userInfo.getWx_openid());
        userBean.setWx_openid(userInfo.getWx_openid());
        // Any exception here is swallowed and leaves this field of the bean unset; the same holds
        // for score and level below.
        try {
            userBean.setCon_use_days(userInfo.getCon_use_days());
        }catch (Exception e){

        }
        try {
            userBean.setScore_(userInfo.getScore_());
        }catch (Exception e){

        }
        try {
            userBean.setLevel(userInfo.getLevel());
        }catch (Exception e){

        }

        userBean.setGender(gender);
        Calendar instance = Calendar.getInstance();
        userBean.setBorn_year(bornYear);
        userBean.setUsertag(userInfo.getUsertag());
        userBean.setCountry("China");
        userBean.setTribe(userInfo.getTribe());

        // save returns a result code, and the code below branches on it. The save runs off the
        // main thread, and each UI step is posted back through a main-looper Handler, because
        // views, toasts and activity calls need the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("ktag","userBean.getIcon_url():"+userBean.getIcon_url());
                int result= userInfo.save(userBean);
                // Code 0 means the save succeeded: the local copy gets the new gender and born
                // year, the interest label screen opens and this activity closes.
                if(result==0){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UserInfo userInfo=new UserInfo(SexOrYearActivity.this);
                            userInfo.setBorn_year(bornYear);
                            userInfo.setGender(gender);
                            String labelFlag=new UserInfo(SexOrYearActivity.this).getLabelFlag();
                            InterestLabelActivity.startActivity(SexOrYearActivity.this,1);
                            Log.e("TAG", "==log==标签888==finish====: "+bornYear);
                            finish();


                        }
                    });
                }else if(result==-3){
                    // Code -3 means the nickname is already taken.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AfacerToastUtil.showTextToas(SexOrYearActivity.this,"昵称被占用，请使用其它昵称",Toast.LENGTH_SHORT);
                        }
                    });
                }else{  //修改失败
                    // Any other code is shown as a server error.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AfacerToastUtil.showTextToas(SexOrYearActivity.this,"服务器在开小差...",Toast.LENGTH_SHORT);
                        }
                    });
                }

            }
        }).start();//启动线程

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sex_or_year;
    }

}

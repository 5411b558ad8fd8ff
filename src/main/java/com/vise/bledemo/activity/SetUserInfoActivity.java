/*
 * Asks for gender and birth year on a dialog-style screen and returns gender and age to the
 * caller. The "identify" extra decides the result code: 2 for "guest", 1 for anything else. The
 * year picker and the year dialog from setInfo() both write born_year, age and the birth label,
 * and the radio group writes the gender field. The system back key is swallowed, so the screen
 * closes only through go_next. go_next saves year and gender for non-guests before finishing with
 * the result.
 */
package com.vise.bledemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.PickerView2;
import com.vise.bledemo.utils.RadioButtonDialogUtils_birth;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SetUserInfoActivity extends AppCompatActivity {
    private TextView gender_select;
    private RadioGroup rg_gender;
    private PickerView2 minute_pv;
    /**
     * Gender code: 1 for the man button, 0 for the woman button. It is also 0 if the user never
     * touches the group.
     */
    int gengder=0;
    /**
     * Always overwritten at the end of onCreate with the age for the default birth year, so this
     * 18 never reaches the result.
     */
    int age=18;

    private TextView tv_birth_;
    private final static int SETUSERINFOACTIVITY_TAG=1;
    private final static int SETGUESTINFOACTIVITY_TAG=2;
    int requestcode=1;
    private String identify;
    /**
     * Default birth year, matching the picker row preselected in onCreate.
     */
    private int born_year=1985;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);//点击周围区域不退出
        setContentView(R.layout.activity_set_user_info);
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the string "null", so identify is never null and
        // equals() below cannot throw.
        identify=intent.getStringExtra("identify")+"";
        if (identify.equals("guest")){
            requestcode=SETGUESTINFOACTIVITY_TAG;
        }else {
            requestcode=SETUSERINFOACTIVITY_TAG;
        }
        tv_birth_ = (TextView) this.findViewById(R.id.birth_);
        tv_birth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInfo();
            }
        });
        rg_gender=(RadioGroup) findViewById(R.id.rg_gender);
        tv_birth_ = (TextView) this.findViewById(R.id.birth_);
        tv_birth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInfo();
            }
        });
        gender_select=(TextView) findViewById(R.id.gender_select);
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.radio_man){
                    gengder=1;
                    gender_select.setText("性别：男");
                    gender_select.setTextColor(getResources().getColor(R.color.blue_));
                }else if (checkedId==R.id.radio_woman){
                    gengder=0;
                    gender_select.setText("性别：女");
                    gender_select.setTextColor(getResources().getColor(R.color.hint_red));
                }
            }
        });

        minute_pv = this.findViewById(R.id.minute_pv);
        List<String> minuteList = new ArrayList<>();
        //生日年份是从1950年到2017年
        for (int i = 1950; i < 2018; i++) {
            minuteList.add(i + "");
        }
        minute_pv.setData(minuteList);

        minute_pv.setOnSelectListener(new PickerView2.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Integer.valueOf throws NumberFormatException on text that is not a plain number;
                // the list holds only such numbers.
                born_year=Integer.valueOf(text);
                Log.d("kent", "你选择了" + text);
                tv_birth_.setText(text);

                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                // Logs the age from before this selection, since the new age is computed on the
                // next line.
                Log.d("kent","age:"+age);
                age=nowYear-Integer.valueOf(text);
            }
        });
        // Index 35 is 1950 + 35 = 1985, the same as the born_year default.
        minute_pv.setSelected(35);
        //建立calendar变量并设置时间为现在
        Calendar calendar = Calendar.getInstance();
        //提取年份并存储
        int nowYear = calendar.get(Calendar.YEAR);
        Log.d("kent","age:"+age);

        // Age is the current year minus the birth year, ignoring whether the birthday has passed
        // yet; here it is the current year minus 1985.
        age=nowYear-1985;
    }
    public void go_next(View view){
        // identify is built by concatenation, so the null test never holds; only guests skip
        // saving.
        if(identify==null||!identify.equals("guest")){
            Log.d("kent","born_year:"+born_year);
            new UserInfo(getContext()).setBorn_year(born_year);
            new UserInfo(getContext()).setGender(gengder);
        }
        Intent intent = new Intent();
        Log.d("kent","go_next gender:"+gengder);
        intent.putExtra("gender",gengder);
        Log.d("kent","go_next age:"+age);
        intent.putExtra("age",age);
        // The result code carries the guest or user distinction rather than success or failure.
        // born_year itself is not put in the intent; only gender and age are.
        setResult(requestcode,intent);
        // super is called directly because this class's own onBackPressed does nothing.
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SETUSERINFOACTIVITY_TAG:
                requestcode=SETUSERINFOACTIVITY_TAG;
                break;
            case SETGUESTINFOACTIVITY_TAG:
                requestcode=SETGUESTINFOACTIVITY_TAG;
                break;

        }
    }

    /**
     * Left empty so the back key cannot close the screen without a result. Together with
     * setFinishOnTouchOutside(false), this forces the choice through go_next.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * This dialog updates the label, age and born_year with the year chosen in it.
     */
    public void setInfo() {
        final RadioButtonDialogUtils_birth radioButtonDialogUtils = new RadioButtonDialogUtils_birth(this, "请选择") {
            public ArrayList<HashMap<String, String>> listData;

            @Override
            protected ArrayList<HashMap<String, String>> getListDate() {
                return listData;
            }

            @Override
            protected int getDialogWidth() {
                return 590;
            }

        };
        radioButtonDialogUtils.onCreateDialog();
        radioButtonDialogUtils
                .setCallBack(new RadioButtonDialogUtils_birth.SelectCallBack() {

                    @Override
                    public void isConfirm(String result) {
                        System.out.println("你选择了" + result);
                        tv_birth_.setText(result);
                        // Like the picker listener, this parses the chosen text as a year and
                        // recomputes age from the current year.
                        born_year=Integer.valueOf(result);
                        Calendar calendar = Calendar.getInstance();
                        int nowYear = calendar.get(Calendar.YEAR);
                        age=nowYear-Integer.valueOf(result);
                    }
                });
    }
    /**
     * Returns this activity as the Context handed to UserInfo.
     */
    private Context getContext(){
        return SetUserInfoActivity.this;
    }
}

/*
 * An activity that inflates activity_member_right3 in onCreate and then calls its private test
 * method.
 */
package com.vise.bledemo.activity.myrecommend.memberright;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;

public class MemberRightActivity3 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_right3);
        test();
    }

    private void test(){
    }
}

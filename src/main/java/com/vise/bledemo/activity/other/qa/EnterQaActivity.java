/*
 * Screen that only inflates the activity_enter_qa layout when created; it holds no state and no
 * logic of its own.
 */
package com.vise.bledemo.activity.other.qa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;

public class EnterQaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_qa);
    }
}

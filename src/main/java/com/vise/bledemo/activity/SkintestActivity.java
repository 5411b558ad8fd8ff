/*
 * Shows the activity_skintest layout with no state, listeners or data loading.
 */
package com.vise.bledemo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;

public class SkintestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skintest);
    }
}

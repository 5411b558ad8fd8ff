/*
 * Shows the activity_face_trend layout; no data, views or listeners are set up.
 */
package com.vise.bledemo.activity.report;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;

public class FaceTrendActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_trend);

    }
}

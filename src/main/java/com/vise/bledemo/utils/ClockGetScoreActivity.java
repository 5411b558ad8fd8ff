/*
 * Result page filled only from its starting Intent; the score gets a plus sign in front, and a
 * missing score reads as +0.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

/**
 * 早睡打卡得分: shows the extras "score" (int), "rank" and "hint"; a tap anywhere closes it.
 */
public class ClockGetScoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_get_score);
        ((TextView) findViewById(R.id.tv_score)).setText("+" + getIntent().getIntExtra("score", 0));
        ((TextView) findViewById(R.id.tv_rank)).setText(getIntent().getStringExtra("rank"));
        ((TextView) findViewById(R.id.tv_hint)).setText(getIntent().getStringExtra("hint"));
        // The root layout takes the click, so any tap not consumed by a child view closes the
        // page.
        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the launching Intent's "score" extra with a leading plus sign in a window stretched to
 * full width and wrapped to content height.
 */
package com.vise.bledemo.utils;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;

public class AnswerRightDoialogActivity extends BaseActivity{
    private int score;
    private TextView tv_score;
    @Override
    protected void initViews() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        score=getIntent().getIntExtra("score",-1);
        // -1 marks a missing extra; onBackPressed does not end this method, so the lookup and text
        // below are still set.
        if(score==-1){
            onBackPressed();
        }
        tv_score=find(R.id.tv_score);
        tv_score.setText("+"+score);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_right_wrong;
    }
}

/*
 * Shows the Intent's "score" extra as plain text, with no sign added, in a window of full width
 * and content height; onBack simply delegates to onBackPressed.
 */
package com.vise.bledemo.utils;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;

public class AnswerWrongDialogActivity extends BaseActivity{
    private int score;
    private TextView tv_score;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_wrong_dialog;
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        score=getIntent().getIntExtra("score",-1);
        // -1 stands for a missing extra; the back call does not return early, so the lookup and
        // setText still run.
        if(score==-1){
            onBackPressed();
        }
        tv_score=find(R.id.tv_score);
        tv_score.setText(score+"");
    }

    public void onBack(View v) {
        onBackPressed();
    }
}

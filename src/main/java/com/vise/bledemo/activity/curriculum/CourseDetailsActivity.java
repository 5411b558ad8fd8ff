/*
 * Shows one course's details: start or startNewTask puts the course id in the intent, and initData
 * reads it back. It hands the id, with the header picture view, to a CourseDetailFragment placed
 * in fl_content. The back arrow closes the screen.
 */
package com.vise.bledemo.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.fragment.CourseDetailFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.utils.CustomClickListener;

/**
 * 课程详情: hosts CourseDetailFragment for the course id of the intent ("courseId", a string)
 * under a header picture that the fragment fills from the course info.
 */
public class CourseDetailsActivity extends BaseActivity {

    private static String COURSE_ID = "courseId";
    private ImageView ivBack;
    private ImageView ivPic;
    private String courseId;

    /**
     * Both starters write the id under the same COURSE_ID key that initData reads; this one is for
     * callers that are activities.
     */
    public static void start(Context content, String courseId) {
        Intent intent = new Intent(content, CourseDetailsActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        content.startActivity(intent);
    }

    public static void startNewTask(Context content, String courseId) {
        Intent intent = new Intent(content, CourseDetailsActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        // Starting from a context that is not an activity requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        ivPic = findViewById(R.id.iv_pic);
    }

    @Override
    protected void initData() {
        // If the extra is missing this is null, and it is passed on to the fragment as it is.
        courseId = getIntent().getStringExtra(COURSE_ID);
        // ivPic must already be found here, so initView has to have run first; replace swaps out
        // any fragment already in fl_content rather than stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, CourseDetailFragment.instance(courseId, ivPic))
                .commit();
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }
}

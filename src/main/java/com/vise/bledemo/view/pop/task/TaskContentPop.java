/*
 * Shows a task's title, image and experience reward. Its main button starts the screen tied to
 * that task id, reports the task to an optional listener, then closes. isShow picks the button
 * text and, for states 2 and 3, hides cancel and the reward. The constructor that takes an
 * Activity leaves isShow at 0, so that form keeps every view visible.
 */
package com.vise.bledemo.view.pop.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.bean.TaskInfoBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class TaskContentPop extends BasePopupWindow {
    private TextView tvTitle, tv_experience;
    private TextView tvGoSuccess;
    private TextView tvCancel;
    private ImageView iv_content;
    /**
     * Task id constants; the confirm switch compares against TASK_MODIFY_INFO and
     * TASK_OPEN_USERGUIODE, and matches id 1 as a literal.
     */
    private static final int TASK_SIMPLE_SKIN_PAPER = 2;
    private static final int TASK_MODIFY_INFO = 5;
    private static final int TASK_OPEN_USERGUIODE = 6;
    /**
     * Any value other than 2 or 3, including the default 0, leaves the layout's own button text
     * and visibility.
     */
    private int isShow;
    Context context;
    private TaskInfoBean.DataBean taskInfoBean;
    private Activity mActivity;

    public interface PopOnClickListener {
        void popOnClickListener(View view, String title, String id);
    }

    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public TaskContentPop(Context context, TaskInfoBean.DataBean taskInfoBean, Activity mActivity) {
        super(context);
        setContentView(R.layout.pop_task_content);
        this.context = context;
        this.taskInfoBean = taskInfoBean;
        this.mActivity = mActivity;
        initView();
        initOnClickListener();
    }

    public TaskContentPop(Context context, TaskInfoBean.DataBean taskInfoBean, int isShow) {
        super(context);
        setContentView(R.layout.pop_task_content);
        this.context = context;
        this.isShow = isShow;
        this.taskInfoBean = taskInfoBean;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvGoSuccess = findViewById(R.id.tv_go_success);
        tvCancel = findViewById(R.id.tv_cancel);
        tv_experience = findViewById(R.id.tv_experience);
        iv_content = findViewById(R.id.iv_content);
        tvTitle.setText(taskInfoBean.getTaskTitle());
        // The description string is used as the image source loaded into iv_content.
        GlideUtils.loadImage(context, taskInfoBean.getTaskDescribe(), iv_content);
        // For the questionnaire title the button reads "去填写"; the isShow block below runs later
        // and overrides this text in states 2 and 3.
        if (taskInfoBean.getTaskTitle().equals("肤质问卷")) {
            tvGoSuccess.setText("去填写");
        }
        // Prefixes the reward with a plus sign, so experience 10 shows "+10".
        tv_experience.setText("+" + taskInfoBean.getTaskExperience());

        // 2: task still to be done, 3: task already finished
        if (isShow == 2) {
            tvGoSuccess.setText("去完成");
            tvCancel.setVisibility(View.GONE);
            tv_experience.setVisibility(View.GONE);
        } else if (isShow == 3) {
            tvGoSuccess.setText("我知道了");
            tvCancel.setVisibility(View.GONE);
            tv_experience.setVisibility(View.GONE);
        }

    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        tvGoSuccess.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Ids 1, 5 and 6 each open their own screen using the stored context. Any other id
                // opens nothing but still reaches the listener and dismiss below. Example: id 5
                // with isShow 2 starts NoInstrumentActivity, calls the listener with the title and
                // "5", then closes.
                switch (taskInfoBean.getTaskId()) {

                    case 1:

                        Intent simpleIndostryIntent = new Intent(getContext(), SelectPicActivity.class);
                        context.startActivity(simpleIndostryIntent);
                        break;
                    case TASK_MODIFY_INFO:

                        Intent intent = new Intent(getContext(), NoInstrumentActivity.class);
                        context.startActivity(intent);
                        break;
                    case TASK_OPEN_USERGUIODE:

                        Intent intent2 = new Intent(getContext(), UserQaUsualActivity2.class);
                        context.startActivity(intent2);
                        break;
                }
                // In state 3 the listener is skipped, so the button only closes the popup, after
                // any screen started above.
                if (isShow != 3) {
                    if (null != popOnClickListener) {
                        if (null != popOnClickListener) {
                            popOnClickListener.popOnClickListener(v, taskInfoBean.getTaskTitle(), taskInfoBean.getTaskId() + "");
                        }
                    }
                }
                dismiss();
            }
        });
    }
}

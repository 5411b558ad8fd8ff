/*
 * Shows the four newbie tasks, marks each finished one using a server query run on every resume,
 * and opens a detail popup or a done popup when a task row is tapped. searchNewbieTasks fills in
 * the rows. onClick then reads each row's label to decide whether the task is still open: if so it
 * fetches the task through getTaskInfo and showTaskContentPop, otherwise it calls
 * showTaskSuccessPop. Shared-preference flags keyed by user id remember that the list was once
 * unfinished, so the completion popup appears only when the last task is done.
 */
package com.vise.bledemo.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchNewbieTaskBean;
import com.vise.bledemo.bean.TaskInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.task.NewTaskSuccessPop;
import com.vise.bledemo.view.pop.task.TaskContentPop;
import com.vise.bledemo.view.pop.task.TaskSuccessPop;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 *
 * 新手任务页
 */
public class NewUserTaskActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Labels and rows pair by index: row 0 is task 5, row 1 is task 2, row 2 is task 1 and row 3
     * is task 6. A label reading 已完成 is how onClick knows the task is done.
     */
    private TextView tv_0, tv_1, tv_2, tv_3;
    private LinearLayout lin_0, lin_1, lin_2, lin_3;
    private ImageView im_bg;
    private SearchNewbieTaskBean bean;
    /**
     * Holds whether tasks remain: false once every returned task is complete, true otherwise.
     */
    private boolean isShowTask = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_task);
        lin_0 = (LinearLayout) findViewById(R.id.lin_0);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) findViewById(R.id.lin_3);
        // The skincare row from the shared layout is hidden on this screen.
        LinearLayout linPro = (LinearLayout) findViewById(R.id.lin_skincare);
        linPro.setVisibility(View.GONE);
        lin_0.setOnClickListener(this);
        lin_1.setOnClickListener(this);
        lin_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);
        tv_0 = (TextView) findViewById(R.id.tv_0);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        im_bg = (ImageView) findViewById(R.id.im_bg);
        // The background image is loaded through GlideUtils using the application context.
        GlideUtils.loadImage(getApplicationContext(),R.mipmap.bg_newtask,im_bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, not only in onCreate, so a task finished on another
        // screen shows as done on return.
        searchNewbieTasks();
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * 查询新手任务完成情况
     */
    private void searchNewbieTasks() {
        new TaskRequestService(getActivity()).searchNewbieTasks(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    // The parsed result is kept in the field. A parse failure or any exception
                    // below is caught and ignored, so the rows keep whatever state they had.
                    bean = new Gson().fromJson(json, SearchNewbieTaskBean.class);
                    if (bean.isFlag()) {
                        int num = 0;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            Log.d("SearchNewbieTaskBean", "success: " + bean.getData().toString());
                            // Only entries with isComplete equal to 1 change a row and count
                            // toward num. A complete entry with a task id outside 5, 2, 1 and 6
                            // still counts but changes no row.
                            if (bean.getData().get(i).getIsComplete() == 1) {
                                switch (bean.getData().get(i).getTaskId()) {
                                    case 5:
                                        lin_0.setBackgroundResource(R.drawable.bg_btn_cyan_lowlight);
                                        tv_0.setText("已完成");
                                        break;
                                    case 2:
                                        lin_1.setBackgroundResource(R.drawable.bg_btn_cyan_lowlight);
                                        tv_1.setText("已完成");
                                        break;
                                    case 1:
                                        lin_2.setBackgroundResource(R.drawable.bg_btn_cyan_lowlight);
                                        tv_2.setText("已完成");
                                        break;
                                    case 6:
                                        lin_3.setBackgroundResource(R.drawable.bg_btn_cyan_lowlight);
                                        tv_3.setText("已完成");
                                        break;
                                }
                                num++;
                            }
                        }
                        // For example, 4 entries with 4 complete gives 4 >= 4 and takes the
                        // finished branch, while 3 complete goes to else. An empty list gives 0 >=
                        // 0 and counts as finished.
                        if (num >= bean.getData().size()) {
                            isShowTask = false;
                            //是否完成提示语弹窗标志
                            String notCompeletFlag = SharePrefrencesUtil.getString(getActivity(), new UserInfo(getActivity()).getUser_id() + "TasknotCompelete");
                            // The success popup appears only if this user was earlier recorded
                            // with an incomplete list. That flag is reset once the popup is shown,
                            // so later resumes do not show it again.
                            if (notCompeletFlag != null && notCompeletFlag.equals("true")) {
                                //记录新手任务完成情况
                                SharePrefrencesUtil.putString(getActivity(), new UserInfo(getActivity()).getUser_id() + "newTaskCompeleted", "true");
                                SharePrefrencesUtil.putString(getActivity(), new UserInfo(getActivity()).getUser_id() + "TasknotCompelete", "false");
                                NewTaskSuccessPop taskSuccessPop = new NewTaskSuccessPop(getActivity());
                                // The popup cannot be closed by tapping outside it.
                                taskSuccessPop.setOutSideDismiss(false);
                                taskSuccessPop.showPopupWindow();
                            }
                        } else {
                            // Records that this user has seen an unfinished list, which is what
                            // later allows the completion popup.
                            SharePrefrencesUtil.putString(getActivity(), new UserInfo(getActivity()).getUser_id() + "TasknotCompelete", "true");
                            isShowTask = true;
                        }
                    }
                } catch (Exception E) {

                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 显示任务成功提示弹窗
     */
    private void showTaskSuccessPop(String type) {
        // type is the fixed task name that onClick passes for the tapped row.
        TaskSuccessPop successPop = new TaskSuccessPop(getActivity(), type);
        successPop.showPopupWindow();
    }

    /**
     * 获取任务信息
     *
     * @param taskId
     */
    private void getTaskInfo(String taskId) {
        new TaskRequestService(getActivity()).getTaskInfo(taskId, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    // This local bean shadows the field, so fetching task info never changes the
                    // stored newbie task list.
                    TaskInfoBean bean = new Gson().fromJson(json, TaskInfoBean.class);
                    if (bean.isFlag()) {
                        //显示任务内容弹窗
                        showTaskContentPop(bean.getData());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 显示任务内容弹窗
     */
    private void showTaskContentPop(TaskInfoBean.DataBean dataBean) {
        TaskContentPop contentPop = new TaskContentPop(getActivity(), dataBean, NewUserTaskActivity.this);
        contentPop.setPopOnClickListener(new TaskContentPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String taskId, String taskMsg) {
                // Only the go button posts a TaskEvent with the task id and message on the default
                // EventBus. Other clicks in the popup do nothing here.
                if (view.getId() == R.id.tv_go_success) {
                    EventBus.getDefault().post(new TaskEvent(taskId, taskMsg));
                }
            }
        });
        contentPop.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_0:
                // A row counts as done only when its label reads exactly 已完成, as set by
                // searchNewbieTasks. Until that query returns, every tap goes to getTaskInfo.
                if (!tv_0.getText().toString().equals("已完成")) {
                    getTaskInfo("5");
                } else {
                    showTaskSuccessPop("完成肤质判定");
                }
                break;
            case R.id.lin_1:
                if (!tv_1.getText().toString().equals("已完成")) {
                    getTaskInfo("2");
                } else {
                    showTaskSuccessPop("和护肤专家打招呼");
                }
                break;
            case R.id.lin_2:
                if (!tv_2.getText().toString().equals("已完成")) {
                    getTaskInfo("1");
                } else {
                    showTaskSuccessPop("修改头像和名字");
                }
                break;
            case R.id.lin_3:
                if (!tv_3.getText().toString().equals("已完成")) {
                    getTaskInfo("6");
                } else {
                    showTaskSuccessPop("打开使用指南");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the anonymous callbacks can pass the activity without writing
     * NewUserTaskActivity.this.
     */
    private Activity getActivity() {
        return this;
    }
}

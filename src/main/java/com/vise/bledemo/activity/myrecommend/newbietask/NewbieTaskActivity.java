/*
 * Task screen that shows three task groups (newbie, daily and special) in RecyclerViews. Views are
 * bound in initView, the request service is created in initData, and each onResume fetches every
 * task, parses the JSON with Gson and replaces all three adapters along with their click
 * listeners. Tapping a task fetches its details and opens a content popup whose action button
 * posts a TaskEvent, then opens a course screen, opens the latest face result for sharing, or
 * closes this screen. Tapping a completed newbie task shows a success popup instead. onResume and
 * onPause log the same analytics point with flags 1 and 0.
 */
package com.vise.bledemo.activity.myrecommend.newbietask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.OfficialCurriculumActivity;
import com.vise.bledemo.activity.myrecommend.newbietask.adapter.DailyTaskAdapter;
import com.vise.bledemo.activity.myrecommend.newbietask.adapter.NewbieTaskAdapter;
import com.vise.bledemo.activity.myrecommend.newbietask.adapter.SpecialTaskAdapter;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.SearchAllTaskBean;
import com.vise.bledemo.bean.TaskInfoBean;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.task.TaskContentPop;
import com.vise.bledemo.view.pop.task.TaskSuccessPop;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class NewbieTaskActivity extends BaseActivity {
    private Space space;
    private ImageView ivBack;
    private LinearLayout llNewbie;
    private TaskRequestService requestService;
    private RecyclerView rlNewbie,rlDaily,rlSpecial;
    private NewbieTaskAdapter newbieTaskAdapter;
    private DailyTaskAdapter dailyTaskAdapter;
    private SpecialTaskAdapter specialTaskAdapter;
    /**
     * Both popups are rebuilt on every tap; these fields hold only the most recent instance.
     */
    private TaskContentPop taskContentPop;
    private TaskSuccessPop taskSuccessPop;
    private TextView tvDailyAll,tvDaily,tvSpecialAll,tvSpecial;
    private LinearLayout llDaily,llSpecial;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newbie_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent with light-mode icons turned off, so the Space view
        // is sized to the bar height to keep the content below it.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
        space = findViewById(R.id.space);
        setStatusBarHeight(space);
        ivBack = findViewById(R.id.iv_back);
        llNewbie = findViewById(R.id.ll_newbie);
        llDaily = findViewById(R.id.ll_daily);
        rlDaily = findViewById(R.id.rl_daily);
        rlNewbie = findViewById(R.id.rl_newbie);
        tvDailyAll = findViewById(R.id.tv_daily_all);
        tvDaily = findViewById(R.id.tv_daily);
        llSpecial = findViewById(R.id.ll_special);
        rlSpecial = findViewById(R.id.rl_special);
        tvSpecialAll = findViewById(R.id.tv_special_all);
        tvSpecial = findViewById(R.id.tv_special);
        //新手任务
        rlNewbie.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        //每日任务
        rlDaily.setLayoutManager(new LinearLayoutManager(this));
        //特殊任务
        rlSpecial.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    protected void initData() {
        // One service instance is shared by the list load and the detail requests. searchAllTasks
        // in onResume uses it, so it must exist before the first resume.
        requestService=new TaskRequestService(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a task screen shows fresh completion state.
        // Each reload builds new adapters and drops the old ones.
        searchAllTasks();
        // Analytics point 40320 is logged with flag 1 on resume and with flag 0 in onPause.
        SettingRequestService.addBuriedPoint(this,2,1,40320);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0,40320);
    }

    private void searchAllTasks() {
        requestService.searchAllTasks(new ResponseCallBack() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String msg) throws JSONException {
                try {
                    // A malformed body or a null data object is caught by the empty catch below,
                    // which leaves the lists unchanged and shows nothing.
                    SearchAllTaskBean searchAllTaskBean = new Gson().fromJson(msg, SearchAllTaskBean.class);
                    if (searchAllTaskBean.isFlag()){
                        // Each list gets its own adapter built from the matching part of data:
                        // newbie, daily and the qualified list shown as special tasks.
                        newbieTaskAdapter = new NewbieTaskAdapter(searchAllTaskBean.getData().getNewbieTaskList());
                        rlNewbie.setAdapter(newbieTaskAdapter);

                        dailyTaskAdapter = new DailyTaskAdapter(searchAllTaskBean.getData().getDailyTaskList());
                        rlDaily.setAdapter(dailyTaskAdapter);

                        specialTaskAdapter = new SpecialTaskAdapter(searchAllTaskBean.getData().getQualifiedTaskList());
                        rlSpecial.setAdapter(specialTaskAdapter);
                        newbieTaskAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                            @Override
                            public void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Any isComplete other than 1 (for example 0) fetches details with
                                // mode 1. Exactly 1 skips the request and shows the success popup
                                // with the task title.
                                if (newbieTaskAdapter.getData().get(position).getIsComplete()!=1){
                                    // The numeric task id becomes a string by concatenation with
                                    // an empty literal, because getTaskInfo takes a String.
                                    getTaskInfo(""+newbieTaskAdapter.getData().get(position).getTaskId(),1);
                                }else {
                                    showTaskSuccessPop(newbieTaskAdapter.getData().get(position).getTaskTitle());
                                }
                            }
                        });

                        dailyTaskAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                            @Override
                            public void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Daily tasks always open details, whatever their completion
                                // state, and pass mode 2; special tasks below pass mode 3.
                                getTaskInfo(""+dailyTaskAdapter.getData().get(position).getTaskId(),2);
                            }
                        });
                        specialTaskAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                            @Override
                            public void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                getTaskInfo(""+specialTaskAdapter.getData().get(position).getTaskId(),3);
                            }
                        });
                    }else {
                        // When the flag is false, the server message is shown and the adapters
                        // from any earlier load stay in place.
                        ToastUtil.showMessage(searchAllTaskBean.getMessage());
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * isShow is passed unchanged to TaskContentPop; the callers pass 1, 2 or 3 depending on which
     * list was tapped.
     */
    private void getTaskInfo(String taskId,int isShow) {
        // As with the list load, request errors are silently ignored.
        requestService.getTaskInfo(taskId, new ResponseCallBack() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String msg) throws JSONException {
                try {
                    TaskInfoBean taskInfoBean = new Gson().fromJson(msg, TaskInfoBean.class);
                    if (taskInfoBean.isFlag()){
                        showTaskContentPop(taskInfoBean.getData(),isShow);
                    }else {
                        ToastUtil.showMessage(taskInfoBean.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showMessage("获取任务详情失败");
                }
            }
        });
    }

    private void showTaskContentPop(TaskInfoBean.DataBean taskInfo,int isShow) {
        // A new popup is built on each call; the earlier one referenced by taskContentPop is
        // replaced, not dismissed, here.
        taskContentPop = new TaskContentPop(this,taskInfo,isShow);
        taskContentPop.setPopOnClickListener(new TaskContentPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String buttonTitle, String taskId) {
                // Only the tv_go_success view reacts; clicks reported for any other view do
                // nothing.
                if (view.getId()==R.id.tv_go_success){
                    // The event is posted for every button title before the branch, so listeners
                    // learn of the action even when this screen then closes.
                    EventBus.getDefault().post(new TaskEvent(buttonTitle,taskId));
                    switch (buttonTitle){
                        case "跟练课程":
                            Intent intent = new Intent(NewbieTaskActivity.this, OfficialCurriculumActivity.class);
                            startActivity(intent);
                            break;
                        case "分享":
                            // Picks the current user's newest face record whose visible field is
                            // null or 0, ordered by timeStamp descending. querySingle gives null
                            // when none match, and that null is passed on as the extra.
                            AllFaceInfo doFaceInfo = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                                    .and(AllFaceInfo_Table.visible.isNull())
                                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.visible.is(0))
                                            .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)))
                                    .orderBy(AllFaceInfo_Table.timeStamp,false).querySingle();
                            Intent intent1 = new Intent(NewbieTaskActivity.this, DoResultActivity.class);
                            // Makes the result screen show its share option for the selected
                            // record.
                            intent1.putExtra("isShowShare",true);
                            intent1.putExtra("DoFaceInfo",doFaceInfo);
                            startActivity(intent1);
                            break;
                        case "好皮肤挑战":
                            // The challenge button and any other title both just finish this
                            // screen, which returns to whatever screen lies below it.
                            finish();
                            break;
                        default:
                            finish();
                    }
                }
            }
        });
        taskContentPop.showPopupWindow();
    }
    private void showTaskSuccessPop(String taskTitle){
        // Reached only for a newbie task whose isComplete is 1; it shows the task title and makes
        // no request.
        taskSuccessPop = new TaskSuccessPop(this,taskTitle);
        taskSuccessPop.showPopupWindow();
    }


}

package com.vise.bledemo.fragment.main;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.Fragment_flow;
import cn.prilalix.weibodemo.SwipeUpDownViewpager;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.activity.showgoods.ShowGoodsActivity;
import com.vise.bledemo.bean.SearchNewbieTaskBean;
import com.vise.bledemo.bean.TaskInfoBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.fragment.main.adapter.NewTaskAdapter;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.task.NewTaskSuccessPop;
import com.vise.bledemo.view.pop.task.OneToOnePop;
import com.vise.bledemo.view.pop.task.TaskContentPop;
import com.vise.bledemo.view.pop.task.TaskSuccessPop;
import com.vise.bledemo.view.pop.water.DrinkWaterPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class First_weibo_Fragment extends Fragment  implements View.OnClickListener, Serializable{

    private SwipeUpDownViewpager viewpager;

    private ArrayList<ArticleBeanV2> dataList_bararticle;

    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private ProgressDialog mProgressDialog;
    /**
     * The result is a float and is not rounded, for example 10 dp at density 3.0 gives 30.0.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
    private ImageView main_bg;
    private ImageView iv_btn_1;


    /**
     * Returns {x, y, width, height}. The size comes from an UNSPECIFIED measure, which is the
     * view's wanted size rather than its laid-out size.
     */
    public int[] getLocation(final View view) {
        int[] results = new int[4];
        // X,Y坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        results[0] = location[0];
        results[1] = location[1];
        // 先测量高度
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        results[2] = view.getMeasuredWidth();
        results[3] = view.getMeasuredHeight();
        MyLog.d("ktag", "height :" + results[0] + "," + results[1] + ","
                + results[2] + "," + results[3]);
        // 视图树
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so it fires only once. Its values are
                        // only logged and never reach the returned array.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        MyLog.d("ktag", "view.getHeight():" + view.getHeight());
                        int[] results = new int[4];
                        // X,Y坐标
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        results[0] = location[0];
                        results[1] = location[1];
                        MyLog.d("ktag", "view.x:" + results[0]);
                        MyLog.d("ktag", "view.y:" + results[1]);
                        view.getHeight();
                        int y = results[1];
                        // Returning true lets the pending frame draw; false would cancel it.
                        return true;
                    }
                });
        return results;
    }
    private RecyclerView rvNewTask;
    private CardView cv_new_task;

    private ImageView ivRecordBranch;
    private TextView tvRecordBranch;
    private FrameLayout flDrinkWater;
    private ProgressBar pbDrinkWaterBg;
    private TextView tvDrinkNumber;
    private TextView tvDrinkWater;
    private TextView tvRankNum;
    private RelativeLayout rlRank;
    private LinearLayout rlRank2;
    private TextView tv_im_num;
    private Fragment1CallBack fragment1CallBack;

    private View view;
    int[] i=new int[]{0};
    int pageIndex = 1;
    private int cardview_position=1;//0左 1中 2右
    private boolean isShowTask = true;

    @Override
    public void onResume() {

        Log.d("First_weibo_Fragment", "onResume: "+"\n" +
                "        Log.d(TAG, \"onCreate: GettingStartedAppgogogo: 101010\");");

        super.onResume();

        addBuriedPoint(1,"");
        MobclickAgent.onPageStart("First_weibo_Fragment"); //统计页面


        refresh_clock();

        // A dialog left open when leaving the fragment is closed on return.
        if (mProgressDialog!=null){mProgressDialog.dismiss();}

        if (isShowTask){
            // The key is the user id followed by "newTaskCompeleted". It must match the key
            // written in searchNewbieTasks character for character, or the stored flag is never
            // found.
            String taskComplete = SharePrefrencesUtil.getString(getContext(),new UserInfo(getContext()).getUser_id()+"newTaskCompeleted");
            if (taskComplete!=null&&taskComplete.equals("true")){
                view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
                // When the stored completion flag is "true" this returns before the score, rank
                // and drink-water sections below, so those are not refreshed on this resume.
                return;
            }else {
                searchNewbieTasks();
            }
        }else {
            view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
        }
//        日常成绩分支
        try{
            // This takes at most the first two rows in timeStamp order. Element 0 is the one
            // displayed, and element 1 is compared against it.
            List<AllFaceInfo> allOutDoorFaceInfos = SQLite.select().from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                    .and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                    .limit(2).queryList();
            switch (allOutDoorFaceInfos.size()){
                case 0:
                    tvRecordBranch.setText("--");
                    ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    break;

                case 1:
                    AllFaceInfo allFaceInfo = allOutDoorFaceInfos.get(0);
                    tvRecordBranch.setText(allFaceInfo.getTotalScore()+"");
                    ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    break;

                case 2:
                    tvRecordBranch.setText(allOutDoorFaceInfos.get(0).getTotalScore()+"");
                    // Equal scores show the stable icon. Element 0 higher shows the decrease icon,
                    // for example 80 against 75, and lower shows the increase icon.
                    if (allOutDoorFaceInfos.get(1).getTotalScore() == allOutDoorFaceInfos.get(0).getTotalScore()){
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    }else if (allOutDoorFaceInfos.get(0).getTotalScore()>allOutDoorFaceInfos.get(1).getTotalScore()){
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_decrease);
                    }else {
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_increase);
                    }
                    break;

            }
        }catch (Exception e){
            ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
            tvRecordBranch.setText("--");
        }


        // This block runs only while rlRank is hidden. Once it has been shown, later resumes do
        // not recompute the rank.
        if(rlRank.getVisibility()==View.GONE){
//        排名分支
            List<AllFaceInfo> allFaceInfos = SQLite.select().from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).groupBy(AllFaceInfo_Table.date)
                    .and(AllFaceInfo_Table.type.eq(0)).queryList();
//            allFaceInfos排名
            if (allFaceInfos.size()>0){
                rlRank.setVisibility(View.VISIBLE);
                rlRank2.setVisibility(View.GONE);
//        修改排名动画
                int rankNum = allFaceInfos.size();
                // Derived step size: rankNum/10, or rankNum/5 when that is below 10, and at least
                // 1. For example, 250 gives 25, 60 gives 6 and then 12, and 3 gives 0, 0 and then
                // 1.
                int size = rankNum/10;
                if(size<10){
                    size = rankNum/5;
                }

                if (size<=0)size = 1;
                setIntegralAnimation(tvRankNum, rankNum, 0, size);
//        结束

                rlRank.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        startActivity(new Intent(getContext(), RankingListActivity.class));
                    }
                });


                setRankContent();
            }
        }
//        结束

        //喝水动画
        reinitAnimotion();

    }
    public void getUnReadNum(){
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }catch (Exception e){
            Log.e("First_weibo_Fragment", "getUnReadNum: "+e.toString() );
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("First_weibo_Fragment");
        addBuriedPoint(0,"");
    }
    /**
     * 查询新手任务
     */
    private void searchNewbieTasks() {
        new TaskRequestService(getActivity()).searchNewbieTasks(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try{
                    SearchNewbieTaskBean bean = new Gson().fromJson(json, SearchNewbieTaskBean.class);
                    if (bean.isFlag()){
                        int completedCount = 0;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getIsComplete() == 1) {
                                completedCount++;
                            }
                        }
                        // An empty task list also counts as all complete, since 0 >= 0, so the
                        // card is hidden.
                        if (completedCount >= bean.getData().size()) {
                            //全部完成
                            isShowTask = false;
                            cv_new_task.setVisibility(View.GONE);
                            view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
                            // The success popup and the "newTaskCompeleted" flag depend on an
                            // earlier response having set "TasknotCompelete" in the else branch. A
                            // user whose first response is already all complete gets neither, and
                            // onResume keeps requesting on every resume.
                            String notCompele = SharePrefrencesUtil.getString(getContext(),new UserInfo(getContext()).getUser_id()+"TasknotCompelete");
                            if (notCompele!=null&&notCompele.equals("true")){
                                SharePrefrencesUtil.putString(getContext(),new UserInfo(getContext()).getUser_id()+"newTaskCompeleted","true");
                                NewTaskSuccessPop newTaskSuccessPop = new NewTaskSuccessPop(getContext());
                                newTaskSuccessPop.setOutSideDismiss(false);
                                newTaskSuccessPop.showPopupWindow();
                                // Dismissing the success popup chains straight into OneToOnePop.
                                // Both have outside dismiss turned off, so only their own controls
                                // close them.
                                newTaskSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Log.d("First_weibo_Fragment", "onDismiss: tv_cancle!!");
                                        OneToOnePop oneToOnePop = new OneToOnePop(getContext());
                                        oneToOnePop.setOutSideDismiss(false);
                                        oneToOnePop.showPopupWindow();
                                        oneToOnePop.setPopOnClickListener(new OneToOnePop.PopOnClickListener() {
                                            @Override
                                            public void popOnClickListener(View view) {
                                                // Only tv_go opens IntegralActivity; other clicks in
                                                // the popup do nothing here.
                                                if (view.getId() == R.id.tv_go) {
                                                    Intent intent = new Intent(getContext(), IntegralActivity.class);
                                                    startActivity(intent);

                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            // Recording that an incomplete list was seen is what later allows the
                            // one-time success popup.
                            SharePrefrencesUtil.putString(getContext(),new UserInfo(getContext()).getUser_id()+"TasknotCompelete","true");
                            isShowTask = true;
                            NewTaskAdapter newTaskAdapter = new NewTaskAdapter(bean.getData());
                            rvNewTask.setAdapter(newTaskAdapter);

                            newTaskAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                                @Override
                                public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    // Reads the adapter's data at click time. Incomplete tasks
                                    // fetch details and completed ones show the success popup with
                                    // the title.
                                    if (newTaskAdapter.getData().get(position).getIsComplete() != 1) {
                                        getTaskInfo("" + newTaskAdapter.getData().get(position).getTaskId());
                                    } else {
                                        showTaskSuccessPop(newTaskAdapter.getData().get(position).getTaskTitle());
                                    }
                                }
                            });
                        }
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void error(String json) {
            }
        });
    }

    private void showTaskSuccessPop(String taskTitle) {
        TaskSuccessPop taskSuccessPop = new TaskSuccessPop(getContext(), taskTitle);
        taskSuccessPop.showPopupWindow();
    }

    /**
     * 根据任务id获取任务信息
     */
    private void getTaskInfo(String taskId) {
        new TaskRequestService(getActivity()).getTaskInfo(taskId, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try{
                    TaskInfoBean bean = new Gson().fromJson(json, TaskInfoBean.class);
                    // On flag=false the server message is shown as a toast instead of the popup.
                    if (bean.isFlag()) {
                        showTaskContentPop(bean.getData());
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void error(String json) {
            }
        });
    }
    //再新手任务中显示任务弹框
    private void showTaskContentPop(TaskInfoBean.DataBean data) {
        TaskContentPop taskContentPop = new TaskContentPop(getContext(), data,getActivity());
        taskContentPop.setPopOnClickListener(new TaskContentPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String type, String path) {
                if (view.getId() == R.id.tv_go_success) {
                    // The type and path are posted on the default EventBus for whichever
                    // subscriber handles the task action.
                    EventBus.getDefault().post(new TaskEvent(type, path));
                }
            }
        });
        taskContentPop.showPopupWindow();
    }


    private void initView(View view){

        flDrinkWater = view.findViewById(R.id.fl_drink_water);
        pbDrinkWaterBg = view.findViewById(R.id.pb_drink_water_bg);
        tvDrinkNumber = view.findViewById(R.id.tv_drink_number);
        tvDrinkWater = view.findViewById(R.id.tv_drink_water);

        main_bg=view.findViewById(R.id.main_bg);
        tv_im_num=view.findViewById(R.id.tv_im_num);
        collapsing_toolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);

        tabLayout= view.findViewById(R.id.tabs);


        iv_btn_1=view.findViewById(R.id.iv_btn_1);
        iv_btn_1.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            // The click goes through only when CLicktimesUtils.isFastClick() returns true;
            // otherwise it is ignored.
            if (!CLicktimesUtils.isFastClick()) {
                return;
            }
            // Passes the current card position: 0 is left, 1 is middle and 2 is right.
            fragment1CallBack.buttonClick1(cardview_position);

        }});


        cv_new_task = view.findViewById(R.id.cv_new_task);
        // The card starts hidden and is shown only by code that sets it visible later.
        cv_new_task.setVisibility(View.GONE);
        rvNewTask = view.findViewById(R.id.rv_new_task);
        // Tasks are laid out four per row.
        rvNewTask.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view.findViewById(R.id.lin_show_goods_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowGoodsActivity.startActivity(getContext());
            }
        });
        view.findViewById(R.id.lin_buy_m2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToWXAydoMall.jumpToUp(getContext(),"https://item.taobao.com/item.htm?spm=a21dvs.23580594.0.0.3c3a645eMbDFXt&ft=t&id=672387770067");
            }
        });


    }


    private void initViewPager(View view){

        viewpager = (SwipeUpDownViewpager) view.findViewById(R.id.view_pager);

        FragmentManager childFragmentManager = getChildFragmentManager();
        Adapter_Page adapter_page = new Adapter_Page(childFragmentManager);

        adapter_page.addFragment(new Fragment_flow(),"关注");

        viewpager.setAdapter(adapter_page);

          // Called after setAdapter so the tabs are built from the adapter's page titles.
          tabLayout.setupWithViewPager(viewpager);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        viewpager.setCurrentItem(0);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    public void getActivityBarData() {

        Log.e("getActivityBarData", "getActivityBarData");
        String address = AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/searchByArticleType"; //请求地址
        Map<String,Object> parms = new HashMap<String,Object>();
        parms.put("userId",new UserInfo(getActivity()).getUser_id());
        parms.put("articleTypeId","1");
        // curPage is sent as a number while pageSize and articleTypeId are strings. Example body:
        // {"userId":...,"articleTypeId":"1","curPage":1,"pageSize":"10"}.
        parms.put("curPage", pageIndex);
        parms.put("pageSize", "10");


        JSONObject jsonObject3 = new JSONObject(parms);
        String jsonString = jsonObject3.toString();
        OkHttpUtils.postAsyncJson(address, jsonString, new ResponseCallBack() {
            /**
             * 请求成功
             * @param json 返回json结果
             */
            @Override
            public void success(String json) throws JSONException {
                Log.e("getActivityBarData", json);
                // The raw response is cached before parsing, so even a flag=false reply overwrites
                // the cached value.
                SharePrefrencesUtil.putString(getContext(), "getActivityBarData", json);
                resfresh_viewpager_bar(json);

            }
            /**
             * 请求失败
             * @param json
             */
            @Override
            public void error(String json) {
                Log.e("getActivityBarData", "fail json：" + json);
                Log.d("响应数据err",json);
            }
        });
    }
    /**
     * 获取话题列表
     *
     * @param jsonString2
     */
    private void resfresh_viewpager_bar(String jsonString2) {

        JSONObject jsonObject2;
        try {
            Log.d("First_weibo_Fragment", "resfresh_viewpager_bar: "+jsonString2);
            // Empty, null and the literal text "null" are all treated as no response.
            if(jsonString2==null||jsonString2.equals("")||jsonString2.equals("null")){return;}
            jsonObject2 = new JSONObject(jsonString2);
            String flag = jsonObject2.get("flag").toString();
            // The flag is compared via toString, so both a JSON boolean true and the string "true"
            // pass.
            if (flag.equals("true")) {
                // The list is replaced only on a true flag, so a failed response keeps the
                // previous list. An exception partway through the loop leaves this new list partly
                // filled.
                dataList_bararticle = new ArrayList<ArticleBeanV2>();
                // This pattern is used for any Date fields in ArticleBeanV2.
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                            JsonParser jsonParser = new JsonParser();
                            // The org.json value is re-serialised and parsed again with Gson. A
                            // non-array "data" throws and is caught below.
                            JsonArray jsonArray = jsonParser.parse(jsonObject2.get("data").toString()).getAsJsonArray();
                            for (JsonElement user : jsonArray) {
                                ArticleBeanV2 result_tmp = gson.fromJson(user, ArticleBeanV2.class);

                                dataList_bararticle.add(result_tmp);

                            }

            } else {
                Log.d("ktag", "获取失败");
            }

        } catch (Exception e) {
            Log.e("getActivityBarData", "initList_pre e:" + e.toString());
        }
    }
    private void showDrinkWaterPop() {

        DrinkRecordModel drinkRecordModel = new Select().from(DrinkRecordModel.class)
                .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                .orderBy(OrderBy.fromProperty(DrinkRecordModel_Table.timestamp))
                .querySingle();
        // Defaults to 80 unless the first record in timestamp order has a non-zero
        // beverage_content.
        int target = 80;
        if (drinkRecordModel != null && drinkRecordModel.beverage_content != 0){

            target = drinkRecordModel.beverage_content;
        }
        DrinkWaterPop drinkWaterPop = new DrinkWaterPop(getContext(),target);
        drinkWaterPop.setPopOnClickListener(new DrinkWaterPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, int number) {
                if (view.getId() == R.id.tv_success){

                    // The displayed count must be a plain integer, or parseInt throws. For
                    // example, 300 shown plus 200 chosen gives 500.
                    int nowNumber = Integer.parseInt(tvDrinkNumber.getText().toString()) + number;
                    setAnimation(pbDrinkWaterBg,nowNumber);
                    // The old value is read from the text again here, before setWaterNumAnimation
                    // changes it.
                    setWaterNumAnimation(tvDrinkNumber,nowNumber,Integer.parseInt(tvDrinkNumber.getText().toString()));

                    long timestamp = System.currentTimeMillis();
                    DrinkRecordModel model = new DrinkRecordModel();
                    // A random UUID gives every drink entry its own id, even for identical amounts
                    // and times.
                    model.id = UUID.randomUUID().toString();
                    model.user_id = UserInfo.user_id;
                    model.beverage_id = 1;
                    model.beverage_content = number;
                    model.beverage_water_content = number;
                    // Stored in seconds, for example 1700000000123 ms becomes 1700000000.
                    model.timestamp = timestamp/1000;
                    model.delete_flag = 0;
                    model.is_upload = 0;
                    model.date = TimeUtils.millis2String(timestamp, "yyyy-MM-dd");


                    uploadDrinkingRecord(model);

                    showNotification(nowNumber);
                    drinkWaterPop.dismiss();

                }
            }
        });
        drinkWaterPop.showPopupWindow();
    }

    private void setAnimation(ProgressBar progressBar, int value) {
        // Animates from the bar's current progress to the new value over 1000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progressBar.getProgress(), value).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Integer here because the animator was built with
                // ofInt.
                int currentProgress= (int)animation.getAnimatedValue();
                progressBar.setProgress(currentProgress);

            }
        });
        valueAnimator.start();
    }

}

/*
 * Runs a skin-type questionnaire. It loads the questions for the intent's parent_id from the local
 * Skin_test_1_Bean table, shows one per page in a ViewPager, and shows a 7-column answer grid that
 * jumps to a page when tapped. Saved answers are Skin_test_single_itemcommited_Bean rows, filtered
 * by user and parent_id. They are re-queried whenever progress matters. Pages drive navigation
 * through two local broadcasts. Submitting joins the answers with "-" and routes by parent_id:
 * SkinApi.NoEquipmentPaper goes to SkinRequestService, and any other id is posted as JSON and then
 * followed by a skin-type lookup and a result popup. Pager and grid setup run in delayed runnables
 * at 50 ms and 150 ms, after onCreate returns.
 */
package com.vise.bledemo.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.dalrivan.bean.QuestionBean;
import cn.prilalix.dalrivan.bean.QuestionOptionBean;
import cn.prilalix.util.AddressUtil;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.adapter.SkinTestAnswerAdapter;
import com.vise.bledemo.activity.myrecommend.skin.adapter.SkinTestItemAdapter;
import com.vise.bledemo.activity.myrecommend.skin.bean.AnswerQuestionBean;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQualityBean;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQuestionnaireBean;
import com.vise.bledemo.activity.myrecommend.skin.pop.SkinTestSuccessPop;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.SkinRequestService;
import com.vise.bledemo.request.api.SkinApi;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.ExitAnswerPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 皮肤测试
 */
public class AnswerSheetForSkinTypeActivity extends FragmentActivity {
    /**
     * Used only when logging a parse failure in submitQuestionnaire.
     */
    private static final String TAG = "SkinStartTestActivity";
    /**
     * Created at field initialisation with this activity; getSkinTypeDetail uses it.
     */
    private SkinRequestService requestService = new SkinRequestService(this);
    private SettingRequestService settingRequestService;
    private ViewPager vp;
    private ImageView ivBack;
    /**
     * Static scratch slots that loadData overwrites for each option and question; the built
     * objects live on inside questionlist.
     */
    public static QuestionBean question; //用于封装 单个问题信息；
    public static QuestionOptionBean option;  //用于封装 选项的信息；
    public List<QuestionBean> questionlist = new ArrayList<>();  //用于封装 问题列表
    public List<QuestionOptionBean> options1 = new ArrayList<>();
    public List<QuestionOptionBean> options2 = new ArrayList<>();
    public List<QuestionOptionBean> options3 = new ArrayList<>();
    public List<QuestionOptionBean> options4 = new ArrayList<>();
    private SkinTestItemAdapter pagerAdapter;
    private SkinTestAnswerAdapter answerAdapter;
    /**
     * Zero-based current page, restored from UserInfo in onCreate and kept in sync by
     * onPageSelected; the prev, next and submit buttons read it.
     */
    private int index;
    private TextView tvSize, tvAllSize;
    private TextView tvLastQuestion, tvNextQuestion, tvSubmit;
    private String userId;
    private RecyclerView rvList;
    /**
     * Answered rows for this user and parent_id. It is empty until the 50 ms runnable fills it, is
     * refreshed by jumpToNext and doSubmitSheet, and its size is the saved progress count.
     */
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean = new ArrayList<>();
    private Space space;
    /**
     * The user id is read once, when the class initialises; parent_id is appended at each use to
     * form the SharedPreferences key.
     */
    public static final String IS_TEST_SUCCESS = UserInfo.user_id + "is_success";

    private String parent_id;

    /**
     * 1 once doSubmitSheet finds every question answered; 0 after an incomplete attempt or an
     * answerQuestion error. It is reported by onPause.
     */
    private int isCheckSubmit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Must be present: loadData, every answer query and the parent_id.equals calls in the
        // lifecycle methods depend on it, and those calls throw on null.
        parent_id = getIntent().getStringExtra("parent_id");
        setContentView(R.layout.activity_skin_start_test);
        settingRequestService = new SettingRequestService(this);
        BarUtils.setStatusBarLightMode(this, true);
        space = findViewById(R.id.space);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AnswerSheetForSkinTypeActivity.this.onBackPressed();
            }
        });
        BarUtils.transparentStatusBar(this);
        space = findViewById(R.id.space);
        // Gives the spacer view the system status bar height so the content sits below the
        // transparent status bar.
        setStatusBarHeight(space);
        userId = new UserInfo(this).getUser_id();
        // Fills questionlist synchronously. get(0) below throws when no record matched or when
        // loadData stopped on the first record.
        loadData();
        Log.e("测试数据", questionlist.get(0).toString() + "");
        vp = findViewById(R.id.vp);
        //设置ViewPager最大的保存界面个数
        vp.setOffscreenPageLimit(0);
        // Resumes at the saved question; submitQuestionnaire resets this to 0 after a successful
        // submit.
        index = new UserInfo(getApplicationContext()).getSkinTestItemId(parent_id);
        Log.d("ktag", "index:" + index);
        tvSize = findViewById(R.id.tv_size);
        tvAllSize = findViewById(R.id.tv_all_size);
        tvLastQuestion = findViewById(R.id.tv_last_question);
        tvNextQuestion = findViewById(R.id.tv_next_question);
        tvSubmit = findViewById(R.id.tv_submit);
        // Still logs 0 here, because the list is only queried inside the delayed runnable below.
        Log.d("ktag", "list_Skin_test_single_itemcommited_Bean.size(:" + list_Skin_test_single_itemcommited_Bean.size());
        // Pager setup runs after a 50 ms delay; the grid runnable at 150 ms relies on the answer
        // list this one loads.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is one-based: index 0 with 20 questions reads "1" and "/20".
                tvSize.setText((index + 1) + "");
                tvAllSize.setText("/" + questionlist.size());
                pagerAdapter = new SkinTestItemAdapter(getSupportFragmentManager(), parent_id, questionlist);
                vp.setAdapter(pagerAdapter);
                vp.setCurrentItem(index);
                vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps index current so the buttons act relative to the visible page,
                        // whether it came from a swipe, a grid tap or a broadcast.
                        index = position;
                        tvSize.setText((index + 1) + "");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                tvLastQuestion.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // No move on the first page.
                        if (index != 0) {
                            vp.setCurrentItem(index - 1);
                        }
                    }
                });
                tvNextQuestion.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // No move on the last page.
                        if (index != questionlist.size() - 1) {
                            vp.setCurrentItem(index + 1);
                        }
                    }
                });

                // Registered only inside this runnable; onDestroy unregisters it.
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AnswerSheetForSkinTypeActivity.this);  // 通过单例模式获得管理器的实例（参照官方文档的说明）
                IntentFilter intentFilter = new IntentFilter();  //  IntentFilter 是隐式意图的过滤器，
                intentFilter.addAction("com.leyikao.jumptonext");  //   这里定义了一个 "com.leyikao.jumptonext"的活动，用于下面的跳转；
                intentFilter.addAction("com.leyikao.jumptopage");
                broadcastManager.registerReceiver(mMessageReceiver, intentFilter);  //    将该意图消息 注册到 广播管理器;
                // Loads the saved answers before the 150 ms runnable passes this list to the grid
                // adapter.
                list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                        .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id))
                        .queryList();
            }
        }, 50);
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvList = findViewById(R.id.rv_list);
                // Seven answer cells per row.
                rvList.setLayoutManager(new GridLayoutManager(AnswerSheetForSkinTypeActivity.this, 7));
                int size = questionlist.size();
                answerAdapter = new SkinTestAnswerAdapter(questionlist,list_Skin_test_single_itemcommited_Bean);
                rvList.setAdapter(answerAdapter);
                answerAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                    @Override
                    public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        vp.setCurrentItem(position);
                    }
                });
                // When the adapter reports every question answered, the button switches to the
                // active background and the text "提交".
                answerAdapter.setSelectAllListener(new SkinTestAnswerAdapter.SelectAllListener() {
                    @Override
                    public void selectAll() {
                        tvSubmit.setBackgroundResource(R.drawable.solid_90a5ff_19);
                        tvSubmit.setText("提交");
                    }
                });
            }
        },150);

        // Assumes the 150 ms runnable has already set answerAdapter. Until every answer is in, the
        // button acts as "next" and stops on the last page.
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (answerAdapter.getSelectAll()) {
                    doSubmitSheet();
                } else {
                    if (index != questionlist.size() - 1) {
                        vp.setCurrentItem(index + 1);
                    }
                }
            }
        });
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Cleared while an intent is handled, so a broadcast delivered during that handling is
        // dropped rather than queued.
        private boolean isCheck = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isCheck) {
                isCheck = false;
                // "jumptonext" refreshes the grid and advances; "jumptopage" goes to the "index"
                // extra, which falls back to page 0 when missing.
                if (intent.getAction().equals("com.leyikao.jumptonext")) {
                    jumpToNext();
                } else if (intent.getAction().equals("com.leyikao.jumptopage")) {
                    int pageIndex = intent.getIntExtra("index", 0);
                    jumpToPage(pageIndex);
                }
                isCheck = true;
            }
        }
    };


    /**
     * Sizes the given view to the platform status_bar_height dimension.
     */
    private void setStatusBarHeight(View statusBarView) {
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform lacks that resource, getIdentifier yields 0 and getDimensionPixelSize
        // throws.
        layoutParams.height = getResources().getDimensionPixelSize(resourceId);
        statusBarView.setLayoutParams(layoutParams);
    }


    /**
     * Re-queries the answers so the grid cell for the page just answered can redraw; the list is
     * passed as the change payload. ViewPager clamps currentItem + 1 to the last page, so on the
     * final question the page stays put.
     */
    public void jumpToNext() {
        int currentItem = vp.getCurrentItem();
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id))
                .queryList();
        answerAdapter.notifyItemChanged(currentItem,list_Skin_test_single_itemcommited_Bean);
        vp.setCurrentItem(currentItem + 1);
    }

    /**
     * Moves straight to the requested page; onPageSelected then updates index and the counter.
     */
    public void jumpToPage(int pageIndex) {
        vp.setCurrentItem(pageIndex);
    }


    /**
     * Builds questionlist from every Skin_test_1_Bean with this parent_id. Each record's option
     * string is split on "_", and the pieces are lettered A to G in order, so "x_y_z" becomes A=x,
     * B=y, C=z.
     */
    private void loadData() {
        questionlist.clear();
        List<Skin_test_1_Bean> list_skin_test_paper = SQLite.select().from(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.eq(parent_id)).queryList();
        Log.d("ktag", "list_skin_test_paper.size:" + list_skin_test_paper.size());
        for (Skin_test_1_Bean testBean : list_skin_test_paper) {
            // A string of only separators splits to length 0, and a string with no separator
            // splits to length 1. Both show a toast and return, keeping only the questions built
            // so far. Eight or more pieces match no case, and that record is skipped silently.
            String[] strs = testBean.option.split("_");
            int len = strs.length;
            // A fresh list per record, so no two questions are handed the same list instance.
            options1 = new ArrayList<>();
            switch (len) {
                case 0:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "解析题目错误:001");  //弹出提示消息
                    return;
                case 1:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "解析题目错误:002");  //弹出提示消息
                    return;
                case 2:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    // The third argument is string concatenation, not addition: an isMulti of 0
                    // gives "01", so 1; an isMulti of 1 gives "11", so 11.
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 3:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", strs[2]);
                    options1.add(option);
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 4:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", strs[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", strs[3]);
                    options1.add(option);
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 5:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", strs[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", strs[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", strs[4]);
                    options1.add(option);
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 6:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", strs[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", strs[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", strs[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", strs[5]);
                    options1.add(option);
                    // The extra empty string changes nothing: the text is still the isMulti digit
                    // followed by "1".
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 7:
                    option = new QuestionOptionBean("A", strs[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", strs[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", strs[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", strs[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", strs[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", strs[5]);
                    options1.add(option);
                    option = new QuestionOptionBean("G", strs[6]);
                    options1.add(option);
                    question = new QuestionBean(testBean.getId() + "",
                            testBean.getContent(),
                            Integer.valueOf(testBean.getIsMulti() + "" + 1),
                            "",
                            testBean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
            }
        }
    }

    /**
     * 点击提交
     */
    private void doSubmitSheet() {
        // Re-reads the saved answers so the completeness check counts rows in the database, not
        // the cached list.
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id))
                .queryList();
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            Log.d("ktag", "list_Skin_test_single_itemcommited_Bean:" + bean.content_id + "->" + bean.answer + "->" + bean.user_id);
        }
        // Submits only when the number of answer rows equals the number of questions.
        if (list_Skin_test_single_itemcommited_Bean.size() != questionlist.size()) {
            AfacerToastUtil.showTextToas(this, "还有数据未填写哟~");
            isCheckSubmit = 0;
            return;
        }
        isCheckSubmit = 1;
        String answerSheetContent = "";
        // Joins the trimmed answers with "-" in the order the query returns them, for example "A",
        // "C", "B" give "A-C-B"; no ordering is applied here.
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            if (answerSheetContent.equals("")) {
                answerSheetContent = answerSheetContent + bean.answer.trim();
            } else {
                answerSheetContent = answerSheetContent + "-" + bean.answer.trim();
            }
        }
        // The no-equipment paper uses the request service with a progress dialog; any other
        // questionnaire is posted directly.
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            answerQuestion(answerSheetContent,parent_id);
        } else {
            submitQuestionnaire(answerSheetContent, parent_id);
        }
    }

    /**
     * 无设备测试提交
     *
     * @param answerSheetContent 答案
     * @param questionnaireId    问卷id
     */
    private void answerQuestion(String answerSheetContent, String questionnaireId) {
        // The dialog is hidden in both callbacks. On success the saved answers for this
        // questionnaire are deleted, the raw response is stored under NoEquipmentSkinReportUrl,
        // and the activity finishes with RESULT_OK.
        CProgressDialogUtils.showProgressDialog(this);
        SkinRequestService skinRequestService = new SkinRequestService(this);
        skinRequestService.answerQuestion(answerSheetContent, questionnaireId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    Gson gson = new Gson();
                    AnswerQuestionBean bean = gson.fromJson(data, AnswerQuestionBean.class);
                    if (bean.isFlag()) {
                        SQLite.delete(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.parents_id.is(parent_id)).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).execute();
                        SharePrefrencesUtil.putString(AnswerSheetForSkinTypeActivity.this, new AppContent().NoEquipmentSkinReportUrl, data);
                        Bundle bundle = new Bundle();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The dialog is already hidden here, and isCheckSubmit stays 1 because
                        // only error resets it.
                        ToastUtil.show(bean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is sent to error, which hides the progress dialog and shows
                    // the message.
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                CProgressDialogUtils.cancelProgressDialog();
                // Lets onPause report the attempt as not submitted.
                isCheckSubmit = 0;
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 提交问卷调查,设备和问题一一对应
     *
     * @param answerSheetContent 答案
     * @param questionnaireId    问卷id
     */
    public void submitQuestionnaire(String answerSheetContent, String questionnaireId){
        // Posts {"userId","answerSheetContent","questionnaireId"} as JSON. No progress dialog is
        // shown, a parse failure is only logged, and isCheckSubmit is left unchanged on failure.
        String URL = AddressUtil.getHostAddress() + "/afacer/answerQuestion";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("answerSheetContent", answerSheetContent);
        map.put("questionnaireId", questionnaireId);
        JSONObject jsonObject = new JSONObject(map);
        String requestBody = jsonObject.toString();
        OkHttpUtils.postAsyncJson(URL, requestBody, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    Log.d("响应数据submitQuestionnaire", data);
                    SkinQuestionnaireBean mBean = gson.fromJson(data, SkinQuestionnaireBean.class);
                    if (mBean.isFlag()) {

                        // Sends the next run of this questionnaire back to its first question
                        // before the stored answers are cleared.
                        new UserInfo(AnswerSheetForSkinTypeActivity.this).setSkinTestItemId(parent_id, 0);
                        SQLite.delete(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.parents_id.is(parent_id)).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).execute();
                        //弹出报告已生成框
                        getSkinTypeDetail();
                    } else {
                        ToastUtil.show(mBean.getMessage());
                    }

                } catch (Exception e) {
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                ToastUtil.show(message);

            }
        });
    }

    /**
     * 结果
     */
    public void getSkinTypeDetail() {
        // Builds a label from the result's dry/oil level, sensitivity level, pigment and wrinkle
        // fields and shows it in the success popup. For example, levels 2 and 3 with "N" and "T"
        // give "轻油性-轻耐受-非色素性-紧致性皮肤". With only dry/oil level 1 the label is "重油性-皮肤". If flagX is
        // false or the request fails, nothing is shown.
        requestService.doGetAllAnswerBeanInfoData(userId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                SkinQualityBean bean = gson.fromJson(data, SkinQualityBean.class);
                if(bean.isFlagX()){
                    String skinType = "";
                    SkinQualityBean.DataBean dataBean = bean.getData();
                    //0为没有类别，1重油性，2轻油性，3轻干性，4重干性
                    if (dataBean.getDryOilLevel() != 0) {
                        switch (dataBean.getDryOilLevel()) {
                            case 1:
                                skinType = "重油性-";
                                break;
                            case 2:
                                skinType = "轻油性-";
                                break;
                            case 3:
                                skinType = "轻干性-";
                                break;
                            case 4:
                                skinType = "重干性-";
                                break;
                            default:
                                skinType = "";
                                break;
                        }
                    }
                        if (dataBean.getSensitiveToleranceLevel() != 0) {
                            //0为没有类别，1重敏感，2轻敏感，3轻耐受，4重耐受
                            switch (dataBean.getSensitiveToleranceLevel()) {
                                case 1:
                                    skinType += "重敏感-";
                                    break;
                                case 2:
                                    skinType += "轻敏感-";
                                    break;
                                case 3:
                                    skinType += "轻耐受-";
                                    break;
                                case 4:
                                    skinType += "重耐受-";
                                    break;
                            }
                        }
                        // Each of the two letter checks adds its part only on an exact match; any
                        // other value adds nothing.
                        if(dataBean.getPigment()!=null){
                            if ("P".equals(dataBean.getPigment())) {
                                //有色素
                                skinType += "色素性-";
                            }
                            if ("N".equals(dataBean.getPigment())) {
                                //无色素
                                skinType += "非色素性-";
                            }
                        }
                        if(dataBean.getWrinkle()!=null){
                            if ("W".equals(dataBean.getWrinkle())) {
                                skinType += "皱纹性";
                            }
                            if ("T".equals(dataBean.getWrinkle())) {
                                skinType += "紧致性";
                            }
                        }
                        // Appended last, after any dash a previous part left behind.
                        skinType+="皮肤";
                        initSkinTestSuccessPop(skinType,0);
                }
            }
            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * 提示测试成功弹窗
     * @param content 弹窗显示的内容
     */
    private void initSkinTestSuccessPop(String content,int type) {
        // Stores 0 as the progress count once the test is complete.
        SharePrefrencesUtil.putInt(this, IS_TEST_SUCCESS+parent_id, 0);
        SkinTestSuccessPop pop = new SkinTestSuccessPop(this,content,type);
        pop.setTvContent(content);
        // Taps outside the popup do not dismiss it.
        pop.setOutSideDismiss(false);
        pop.setPopOnClickListener(new SkinTestSuccessPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                if(v.getId() == R.id.tv_exit){
                    // Both exit paths empty the list, so the onDestroy write that follows also
                    // stores 0 instead of the old answer count.
                    list_Skin_test_single_itemcommited_Bean.clear();
                    // Finishes with RESULT_OK after a 16 ms delay.
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //点击，退出整个问答界面
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 16);
                }
            }
        });

        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_Skin_test_single_itemcommited_Bean.clear();
            }
        });
        pop.showPopupWindow();
    }


    /**
     * Starts the one-second tick that the handler below reschedules itself for.
     */
    public void startCounter() {
        handler.sendEmptyMessageDelayed(1, 1000);//handler是全局变量
    }

    public void stopCounter() {
        // Drops every pending tick, which stops the count.
        handler.removeCallbacksAndMessages(null);
    }

    int time = 0;
    int second = 0;
    int minute = 0;
    String timeStr = "00:00";
    /**
     * The elapsed time as four digits, minutes then seconds.
     */
    int[] iTime = {0, 0, 0, 0};
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // time counts whole seconds: 75 gives minute 1 and second 15, so iTime becomes
                // {0,1,1,5}.
                time++;
                second = time % 60;
                minute = time / 60;
                // From 6000 seconds on, the handler returns before rescheduling, so the count
                // stops at 99:59.
                if (minute > 99) {
                    return;
                }
                if (second < 10 && minute < 10) {
                    iTime[0] = 0;
                    iTime[1] = minute;
                    iTime[2] = 0;
                    iTime[3] = second;
                } else if (second >= 10 && minute < 10) {
                    iTime[0] = 0;
                    iTime[1] = minute;
                    // Subtracting 48 turns an ASCII digit character into its number: '1' becomes
                    // 1.
                    iTime[2] = (second + "").charAt(0) - 48;
                    iTime[3] = (second + "").charAt(1) - 48;
                } else if (second < 10 && minute >= 10) {
                    iTime[0] = (minute + "").charAt(0) - 48;
                    iTime[1] = (minute + "").charAt(1) - 48;
                    iTime[2] = 0;
                    iTime[3] = second;
                } else if (second >= 10 && minute >= 10) {
                    iTime[0] = (minute + "").charAt(0) - 48;
                    iTime[1] = (minute + "").charAt(1) - 48;
                    iTime[2] = (second + "").charAt(0) - 48;
                    iTime[3] = (second + "").charAt(1) - 48;
                }
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    /**
     * Seconds of visible time reported to addBuriedPoint; buriedPointTime is the timestamp taken
     * in onResume.
     */
    long buriedPointSecond = 0;
    long buriedPointTime;

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Stores the number of answered rows, as last queried, as this questionnaire's progress.
        SharePrefrencesUtil.putInt(this, IS_TEST_SUCCESS+parent_id, list_Skin_test_single_itemcommited_Bean.size());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The stored count comes from the last query of the list, not a fresh one.
        SharePrefrencesUtil.putInt(this, IS_TEST_SUCCESS+parent_id, list_Skin_test_single_itemcommited_Bean.size());
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            // The popup is given the number of unanswered questions: 20 questions with 12 rows
            // saved gives 8.
            int position = questionlist.size() - list_Skin_test_single_itemcommited_Bean.size();
            ExitAnswerPop pop = new ExitAnswerPop(this, position);
            pop.setPopOnClickListener(new ExitAnswerPop.PopOnClickListener() {
                @Override
                public void popOnClickListener(View v) {
                    // Only the button with id tv_cancel actually leaves; the popup's other clicks
                    // keep the test open.
                    if (v.getId() == R.id.tv_cancel) {
                        AnswerSheetForSkinTypeActivity.super.onBackPressed();
                    }
                }
            });

            pop.showPopupWindow();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the visibility timer for the no-equipment paper.
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            addBuriedPoint(1, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            List<Skin_test_single_itemcommited_Bean> list = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                    .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id))
                    .queryList();
            // Reports the answered count, the one-based current page and the submit flag: 12
            // answered, viewing page 13 and not submitted gives "12_13_0". After a complete submit
            // attempt the count is the full question total.
            int currPage = list.size();
            if (isCheckSubmit == 1) {
                currPage = questionlist.size();
            }
            addBuriedPoint(0, currPage + "_" + (vp.getCurrentItem() + 1) + "_" + isCheckSubmit);
        }
    }

    /**
     * With isVisible 1 it resets the counter and records the start time. With any other value it
     * sends the whole seconds since then, for example 95400 ms becomes 95. A false flag or a parse
     * failure reaches the empty error callback and is ignored.
     */
    private void addBuriedPoint(int isVisible, String param) {
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }

        settingRequestService.addBuriedPoint(1, isVisible, 2,
                param, buriedPointSecond,
                new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        try {
                            Gson gson = new Gson();
                            BaseBean bean = gson.fromJson(data, BaseBean.class);
                            if (bean.isFlag()) {
                                Log.d("addBuriedPoint:", isVisible + "-1:" + param + "buriedPointSecond:" + buriedPointSecond);
                            } else {
                                error(bean.getMessage());
                            }
                        } catch (Exception e) {
                            error(e.toString());
                        }
                    }

                    @Override
                    public void error(String message) {
                    }
                });

    }
}

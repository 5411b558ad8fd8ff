/*
 * Runs a skin questionnaire stored in the local database as swipeable pages, then submits the
 * answers. onCreate builds the question list from the Skin_test_1_Bean rows of the paper named by
 * the parent_id extra. Two delayed tasks then set up the ViewPager after 50 ms and the answer grid
 * after 150 ms; the second reads the saved-answer list that the first loads, so their order
 * matters. Saved answers are Skin_test_single_itemcommited_Bean rows, which are only read and
 * deleted here, and the "jumptonext" and "jumptopage" local broadcasts drive navigation. On submit
 * the rows are joined and posted to one of two endpoints chosen by parent_id; after success the
 * rows are deleted, the saved position is reset to 0, and entry and exit of the no-device paper
 * are reported with elapsed seconds.
 */
package com.vise.bledemo.activity.myrecommend.skin;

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
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQuestionnaireBean;
import com.vise.bledemo.activity.myrecommend.skin.pop.SkinTestSuccessPop;
import com.vise.bledemo.activity.setting.WebSkinReportActivity;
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

public class SkinStartTestActivity extends FragmentActivity {

    private static final String TAG = "SkinStartTestActivity";
    private RecyclerView rv_list;
    private SkinTestAnswerAdapter answerAdapter;
    /**
     * Paper id from the launching intent. It filters the paper rows by parent_id and the saved
     * answers by parents_id, keys the stored position and the preferences entry, and selects the
     * submit endpoint when it equals SkinApi.NoEquipmentPaper. The lifecycle methods call equals
     * on it, so the extra must be present.
     */
    private String parent_id;
    /**
     * Scratch holders that loadData overwrites for each option and question it builds; being
     * static, they are shared by every instance of this activity.
     */
    public static QuestionBean question;
    public static QuestionOptionBean option;
    /**
     * Questions in paper order. Its size is the total shown after the slash and the count that the
     * saved answers must match before submission.
     */
    public List<QuestionBean> questionlist = new ArrayList<>();
    public List<QuestionOptionBean> options1 = new ArrayList<>();
    public List<QuestionOptionBean> options2 = new ArrayList<>();
    public List<QuestionOptionBean> options3 = new ArrayList<>();
    public List<QuestionOptionBean> options4 = new ArrayList<>();

    /**
     * Saved answer rows for this user and paper, reloaded from the database during setup, after
     * each jumpToNext and on submit. Its size is the value onDestroy and onBackPressed store under
     * IS_TEST_SUCCESS.
     */
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean = new ArrayList<>();
    private TextView tvAllSize, tvSize, tvLastQuestion, tvNextQuestion, tvSubmit;
    private SkinTestItemAdapter pagerAdapter;
    private ViewPager vp;
    private ImageView ivBack;
    /**
     * Zero-based current page, restored from UserInfo on create and kept in step by
     * onPageSelected; the navigation buttons read it rather than asking the ViewPager.
     */
    private int index;
    private String userId;
    /**
     * Set to 1 only once doSubmitSheet finds an answer for every question, and back to 0 when it
     * finds gaps; onPause includes it in the leave report.
     */
    private int isCheck_Submit = 0;
    /**
     * Built once, when the class is initialised, from the value UserInfo.user_id has at that
     * moment; callers append parent_id to form the per-paper preferences key.
     */
    public static final String IS_TEST_SUCCESS = UserInfo.user_id + "is_success";//是否测试完成的标志参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        parent_id = getIntent().getStringExtra("parent_id");

        setContentView(R.layout.activity_skin_start_test);

        // Must be created before onResume, which uses it to report the page entry for the
        // no-device paper.
        settingRequestService = new SettingRequestService(this);

        BarUtils.setStatusBarLightMode(SkinStartTestActivity.this, true);

        space = findViewById(R.id.space);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new CustomClickListener(){
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });

        // Makes the status bar transparent, then sizes the Space placeholder to the status bar
        // height so the content starts below it.
        BarUtils.transparentStatusBar(this);
        space = findViewById(R.id.space);
        setStatusBarHeight(space);

        // The user id filters every saved-answer query and delete in this class.
        UserInfo ui = new UserInfo(SkinStartTestActivity.this);
        userId = ui.getUser_id();

        // The first question is logged only when loadData left at least one in questionlist.
        loadData();
        if (!questionlist.isEmpty()) {
            Log.e("\u6d4b\u8bd5\u6570\u636e", questionlist.get(0).toString());
        }
        vp = (ViewPager) findViewById(R.id.vp);
        vp.setOffscreenPageLimit(0);

        UserInfo userInfo = new UserInfo(getApplicationContext());
        // Restores the saved page position for this paper. Both submit paths reset it to 0, so a
        // finished paper starts again at the first question.
        index = userInfo.getSkinTestItemId(parent_id);

        Log.d("ktag", "index:" + index);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvAllSize = (TextView) findViewById(R.id.tv_all_size);
        tvLastQuestion = (TextView) findViewById(R.id.tv_last_question);
        tvNextQuestion = (TextView) findViewById(R.id.tv_next_question);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        Log.d("ktag", "list_Skin_test_single_itemcommited_Bean.size(:" + list_Skin_test_single_itemcommited_Bean.size());
        // Deferred by 50 ms; builds the pager, wires navigation and the receiver, and loads the
        // saved answers. The 150 ms task below reads list_Skin_test_single_itemcommited_Bean and
        // relies on this task having run first.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the one-based position and the total: index 0 with 12 questions gives "1"
                // and "/12".
                tvSize.setText(index + 1 + "");
                tvAllSize.setText("/" + questionlist.size());
                pagerAdapter = new SkinTestItemAdapter(getSupportFragmentManager(), parent_id, questionlist);
                vp.setAdapter(pagerAdapter);
                // Jumps straight to the restored position, so a resumed test continues where it
                // was left.
                vp.setCurrentItem(index);
                vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps index in step however the page changes: by swipe, button, grid tap
                        // or broadcast.
                        index = position;
                        tvSize.setText(index + 1 + "");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                tvLastQuestion.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        // These bounds checks stop the previous and next buttons at the first and
                        // last questions.
                        if (index != 0) {
                            vp.setCurrentItem(index - 1);
                        }
                    }
                });
                tvNextQuestion.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        if (index != questionlist.size() - 1) {
                            vp.setCurrentItem(index + 1);
                        }
                    }
                });
                // The receiver is registered only here, after the 50 ms delay, and unregistered in
                // onDestroy; broadcasts sent earlier are not received.
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.leyikao.jumptonext");
                filter.addAction("com.leyikao.jumptopage");
                LocalBroadcastManager.getInstance(SkinStartTestActivity.this).registerReceiver(mMessageReceiver, filter);

                // Answers saved earlier for this user and paper, so a resumed test shows them in
                // the grid.
                List<Skin_test_single_itemcommited_Bean> list_skin_test_commited_item =
                        SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id)).queryList();
                list_Skin_test_single_itemcommited_Bean = list_skin_test_commited_item;
            }
        }, 50);
        // Builds the seven-column answer grid. Tapping a cell moves the pager to the same
        // position, so grid order must match questionlist order.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                rv_list = findViewById(R.id.rv_list);
                rv_list.setLayoutManager(new GridLayoutManager(SkinStartTestActivity.this, 7));
                int allSize = questionlist.size();
                answerAdapter = new SkinTestAnswerAdapter(questionlist, list_Skin_test_single_itemcommited_Bean);

                rv_list.setAdapter(answerAdapter);
                answerAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                    @Override
                    public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        vp.setCurrentItem(position);
                    }
                });

                // all questions answered: turn the button into a submit button
                answerAdapter.setSelectAllListener(new SkinTestAnswerAdapter.SelectAllListener() {
                    @Override
                    public void selectAll() {
                        tvSubmit.setBackgroundResource(R.drawable.solid_90a5ff_19);
                        tvSubmit.setText("\u63d0\u4ea4");
                    }
                });
            }
        }, 150);

        // Until the adapter reports every question answered, this button acts like the next
        // button; after that it submits. It reads answerAdapter, which the 150 ms task assigns.
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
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

    /**
     * Copies the platform dimen status_bar_height into the view's layout height, giving a spacer
     * as tall as the status bar.
     */
    private void setStatusBarHeight(View status_bar_view) {
        ViewGroup.LayoutParams para;
        para = status_bar_view.getLayoutParams();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        para.height = getResources().getDimensionPixelSize(resourceId);
        status_bar_view.setLayoutParams(para);
    }

    /**
     * Handles the local broadcasts that move to the next or to a given question.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isCheck drops any broadcast that arrives while another is still being handled, such
            // as one sent synchronously by code reacting to the page change; it is set back to
            // true after the handler returns.
            if (isCheck) {
                isCheck = false;
                if (intent.getAction().equals("com.leyikao.jumptonext")) {
                    jumpToNext();
                } else if (intent.getAction().equals("com.leyikao.jumptopage")) {
                    // When the index extra is missing, this defaults to 0, the first question.
                    int currentPage = intent.getIntExtra("index", 0);
                    jumpToPage(currentPage);
                }
                isCheck = true;
            }
        }
    };
    private boolean isCheck = true;


    /**
     * Reloads the saved answers, refreshes the answer grid and moves to the next question.
     */
    public void jumpToNext() {
        // Reads the pager's own current item before refreshing, so the grid cell updated is the
        // question just answered.
        int currentItem = vp.getCurrentItem();
        List<Skin_test_single_itemcommited_Bean> list_skin_test_commited_item =
                SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                        .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                        .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id)).queryList();
        list_Skin_test_single_itemcommited_Bean = list_skin_test_commited_item;
        // Passes the freshly queried list as the payload for that single grid cell.
        answerAdapter.notifyItemChanged(currentItem, list_Skin_test_single_itemcommited_Bean);

        // ViewPager clamps the target to the last page, so on the final question the page stays
        // where it is.
        vp.setCurrentItem(currentItem + 1);
    }

    public void jumpToPage(int currentPage) {
        vp.setCurrentItem(currentPage);
    }


    /**
     * Builds the question list from the locally stored test paper; options are separated by "_".
     */
    private void loadData() {
        // Cleared first so that a reload does not append duplicate questions.
        questionlist.clear();
        List<Skin_test_1_Bean> list_skin_test_paper = SQLite.select().from(Skin_test_1_Bean.class)
                .where(Skin_test_1_Bean_Table.parent_id.eq(parent_id)).queryList();
        Log.d("ktag", "list_skin_test_paper.size:" + list_skin_test_paper.size());
        for (Skin_test_1_Bean skin_test_1_bean : list_skin_test_paper) {
            // Splitting "dry_oily_mixed" on underscores gives three parts, which become options A,
            // B and C in that order.
            String Option[] = skin_test_1_bean.option.split("_");
            int size = Option.length;

            // A fresh list per question, so each QuestionBean keeps its own options.
            options1 = new ArrayList<>();
            // The number of parts picks the case. A single part stops the whole load with a toast,
            // leaving only the questions already added. More than seven parts matches no case, so
            // that question is left out without notice.
            switch (Option.length) {
                case 0:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "\u89e3\u6790\u9898\u76ee\u9519\u8bef:001");
                    return;
                case 1:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "\u89e3\u6790\u9898\u76ee\u9519\u8bef:002");
                    return;
                case 2:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    // The third argument is the text of getIsMulti with the digit 1 appended,
                    // parsed as an integer; a value of 0 gives "01", which is 1. The numeric id
                    // becomes a string.
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 3:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", Option[2]);
                    options1.add(option);
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 4:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", Option[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", Option[3]);
                    options1.add(option);
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 5:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", Option[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", Option[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", Option[4]);
                    options1.add(option);
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                case 6:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", Option[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", Option[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", Option[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", Option[5]);
                    options1.add(option);
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
                // Seven parts is the most this switch maps, to the letters A to G.
                case 7:
                    option = new QuestionOptionBean("A", Option[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", Option[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", Option[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", Option[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", Option[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", Option[5]);
                    options1.add(option);
                    option = new QuestionOptionBean("G", Option[6]);
                    options1.add(option);
                    question = new QuestionBean(skin_test_1_bean.getId() + "",
                            skin_test_1_bean.getContent(),
                            Integer.valueOf(skin_test_1_bean.getIsMulti() + "1"),
                            "",
                            skin_test_1_bean.getParent_id(),
                            options1);
                    questionlist.add(question);
                    break;
            }
        }
    }

    /**
     * Collects the saved answers, joined by "-", and submits them once every question is answered.
     */
    private void doSubmitSheet() {
        // Re-queries the database rather than using the in-memory list, so answers saved since the
        // last refresh are counted.
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id)).queryList();
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            Log.d("ktag", "list_Skin_test_single_itemcommited_Bean:" + bean.content_id + "->" + bean.answer + "->" + bean.user_id);
        }

        // Submission needs exactly one saved row per question. With 11 rows for 12 questions, a
        // toast is shown and isCheck_Submit stays 0.
        if (list_Skin_test_single_itemcommited_Bean.size() != questionlist.size()) {
            AfacerToastUtil.showTextToas(SkinStartTestActivity.this, "\u8fd8\u6709\u6570\u636e\u672a\u586b\u5199\u54df~");
            isCheck_Submit = 0;
            return;
        }
        isCheck_Submit = 1;

        // Joins the trimmed answers with "-" in query order, so rows "A", " BC" and "D" give
        // "A-BC-D". The empty-string check keeps the first answer without a leading dash.
        String answersheets = "";
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            if (answersheets.equals("")) {
                answersheets = answersheets + bean.answer.trim();
            } else {
                answersheets = answersheets + "-" + bean.answer.trim();
            }
        }
        // The no-device paper goes through SkinRequestService and opens a web report; every other
        // paper posts to submitQuestionnaire and shows a result pop.
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            answerQuestion(answersheets, parent_id);
        } else {
            submitQuestionnaire(answersheets, parent_id);
        }
    }


    /**
     * Submits the answers of the test taken without a device and opens the skin report.
     */
    private void answerQuestion(String answersheets, String parent_id) {
        // The progress dialog is cancelled at the start of success and again in error, which also
        // receives any exception thrown while parsing.
        CProgressDialogUtils.showProgressDialog(this);
        SkinRequestService skinRequestService = new SkinRequestService(this);
        skinRequestService.answerQuestion(answersheets, parent_id, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();

                try {
                    AnswerQuestionBean answerQuestionBean = new Gson().fromJson(response, AnswerQuestionBean.class);

                    if (answerQuestionBean.isFlag()) {
                        // This deletes the current user's saved answers for this paper.
                        SQLite.delete(Skin_test_single_itemcommited_Bean.class)
                                .where(Skin_test_single_itemcommited_Bean_Table.parents_id.is(parent_id))
                                .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).execute();
                        // Keeps the raw response in preferences under the key held by AppContent's
                        // NoEquipmentSkinReportUrl field.
                        SharePrefrencesUtil.putString(SkinStartTestActivity.this,new AppContent().NoEquipmentSkinReportUrl, response);
                        // These are the report fields passed to WebSkinReportActivity along with
                        // the whole data object as a Serializable.
                        Bundle bundle = new Bundle();
                        bundle.putString("skinReportUrl", answerQuestionBean.getData().getSkinReportUrl());
                        bundle.putString("baseSkinPlan", answerQuestionBean.getData().getBaseSkinPlan());
                        bundle.putString("seniorSkinPlan", answerQuestionBean.getData().getSeniorSkinPlan());
                        bundle.putString("skinType", answerQuestionBean.getData().getSkinType());
                        bundle.putString("insertTime", answerQuestionBean.getInsertTime());
                        bundle.putSerializable("AnswerQuestionBean", answerQuestionBean.getData());
                        WebSkinReportActivity.startActivity(SkinStartTestActivity.this, bundle, 1);
                        // Resets the saved position and empties the list, so that onDestroy,
                        // triggered by finish, stores 0 answered items for this paper.
                        new UserInfo(SkinStartTestActivity.this).setSkinTestItemId(parent_id, 0);
                        list_Skin_test_single_itemcommited_Bean.clear();
                        finish();
                    } else {
                        ToastUtil.show(answerQuestionBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * Submits the questionnaire answers.
     *
     * @param answersheets
     */
    public void submitQuestionnaire(String answersheets, String parent_id) {

        // The request body is a JSON object with userId, answerSheetContent and questionnaireId.
        // Because it is built from a HashMap, key order is not fixed.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("answerSheetContent", answersheets);
        map.put("questionnaireId", parent_id);

        String jsonStr = new JSONObject(map).toString();

        // The URL is the host from AddressUtil followed by the submitQuestionnaire path.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/submitQuestionnaire", jsonStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("\u54cd\u5e94\u6570\u636esubmitQuestionnaire", response);
                    SkinQuestionnaireBean skinQuestionnaireBean = new Gson().fromJson(response, SkinQuestionnaireBean.class);
                    if (skinQuestionnaireBean.isFlag()) {
                        UserInfo userInfo = new UserInfo(SkinStartTestActivity.this);
                        // Uses the field parent_id, which equals the parameter here because
                        // doSubmitSheet passes the field.
                        userInfo.setSkinTestItemId(SkinStartTestActivity.this.parent_id, 0);

                        SQLite.delete(Skin_test_single_itemcommited_Bean.class)
                                .where(Skin_test_single_itemcommited_Bean_Table.parents_id.is(SkinStartTestActivity.this.parent_id))
                                .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId)).execute();
                        // The skin type and its level from the response are shown in the result
                        // pop; the activity stays open until that pop is used.
                        initSkinTestSuccessPop(skinQuestionnaireBean.getData().getSkinQualityType(), skinQuestionnaireBean.getData().getSkinQualityTypeLevel());

                    } else {
                        ToastUtil.show(skinQuestionnaireBean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures are only logged here, with no toast shown.
                    Log.d(TAG, "success: exception" + e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.d("\u54cd\u5e94\u6570\u636eerr", msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Shows the result pop after a successful submission.
     */
    private void initSkinTestSuccessPop(String skinQualityType,int skinQualityTypeLevel) {
        // Writes 0 for this paper. onDestroy later writes the list size under the same key, which
        // is why the exit and dismiss handlers clear the list before the activity ends.
        SharePrefrencesUtil.putInt(SkinStartTestActivity.this, IS_TEST_SUCCESS + parent_id, 0);
        SkinTestSuccessPop skinTestSuccessPop = new SkinTestSuccessPop(this, skinQualityType, skinQualityTypeLevel);
        skinTestSuccessPop.setOutSideDismiss(false);
        skinTestSuccessPop.setPopOnClickListener(new SkinTestSuccessPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {

                switch (view.getId()) {
                    // Only the view with id tv_exit closes the activity, with finish posted 16 ms
                    // later through ThreadManager; other clicks are ignored.
                    case R.id.tv_exit:
                        list_Skin_test_single_itemcommited_Bean.clear();
                        ThreadManager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 16);
                        break;
                    default:
                        break;
                }
            }
        });
        // Dismissing the pop also clears the list, so the later onDestroy records 0 answered
        // items.
        skinTestSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_Skin_test_single_itemcommited_Bean.clear();
            }
        });
        skinTestSuccessPop.showPopupWindow();
    }


    int time = 0;
    int second = 0;
    int minute = 0;
    String timeStr = "00:00";
    int[] iTime = {0, 0, 0, 0};
    // counts elapsed seconds and splits minutes and seconds into single digits
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message adds one second and schedules the next. A time of 754 gives minute 12
            // and second 34, stored as the digits {1,2,3,4}; a time of 125 gives {0,2,0,5}.
            if (msg.what == 1) {
                time++;
                second = time % 60;
                minute = time / 60;
                // Once minute passes 99, at a time of 6000, no further message is sent and
                // counting stops.
                if (minute <= 99) {
                    if (second < 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        // Subtracting '0' turns a digit character into its numeric value, so '3'
                        // becomes 3.
                        iTime[2] = (second + "").charAt(0) - '0';
                        iTime[3] = (second + "").charAt(1) - '0';
                    } else if (second < 10 && minute >= 10) {
                        iTime[0] = (minute + "").charAt(0) - '0';
                        iTime[1] = (minute + "").charAt(1) - '0';
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute >= 10) {
                        iTime[0] = (minute + "").charAt(0) - '0';
                        iTime[1] = (minute + "").charAt(1) - '0';
                        iTime[2] = (second + "").charAt(0) - '0';
                        iTime[3] = (second + "").charAt(1) - '0';
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    public void startCounter() {
        // The first tick arrives one second after this call, and each tick schedules the next.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopCounter() {
        // Passing null removes every pending message and callback on this handler, which ends the
        // tick chain.
        handler.removeCallbacksAndMessages(null);
    }

    private SettingRequestService settingRequestService;
    /**
     * Start time in milliseconds and elapsed whole seconds, shared between the entry and exit
     * calls of addBuriedPoint.
     */
    long buriedPointTime, buriedPointSecond = 0;
    private Space space;

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered by the 50 ms task, then stores the saved-answer
        // count for this paper. After a successful submission the list has been cleared, so that
        // count is 0.
        LocalBroadcastManager.getInstance(SkinStartTestActivity.this).unregisterReceiver(mMessageReceiver);
        SharePrefrencesUtil.putInt(SkinStartTestActivity.this, IS_TEST_SUCCESS + parent_id, list_Skin_test_single_itemcommited_Bean.size());

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The count is stored before anything else. For the no-device paper, a pop shows how many
        // questions remain, for example 7 when 12 questions have 5 saved, and only its tv_cancel
        // view actually leaves the page.
        SharePrefrencesUtil.putInt(SkinStartTestActivity.this, IS_TEST_SUCCESS + parent_id, list_Skin_test_single_itemcommited_Bean.size());
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            ExitAnswerPop exitAnswerPop = new ExitAnswerPop(this, questionlist.size() - list_Skin_test_single_itemcommited_Bean.size());
            exitAnswerPop.setPopOnClickListener(new ExitAnswerPop.PopOnClickListener() {
                @Override
                public void popOnClickListener(View view) {

                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            SkinStartTestActivity.super.onBackPressed();
                            break;
                        default:
                            break;
                    }
                }
            });
            exitAnswerPop.showPopupWindow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the no-device paper is tracked; entering resets the timer in addBuriedPoint.
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            addBuriedPoint(1, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (parent_id.equals(SkinApi.NoEquipmentPaper)) {
            // Queried fresh, so the reported count includes answers not yet reloaded into the
            // field.
            List<Skin_test_single_itemcommited_Bean> list_skin_test_commited_item =
                    SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                            .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                            .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id)).queryList();
            // Reports the value "answered_page_flag". After a full submission the answered count
            // is the question total, so 12 questions left on page 12 give "12_12_1"; otherwise 5
            // saved answers on page 3 give "5_3_0".
            if (isCheck_Submit == 1) {
                addBuriedPoint(0, questionlist.size() + "_" + (vp.getCurrentItem() + 1) + "_" + isCheck_Submit);
            } else {
                addBuriedPoint(0, list_skin_test_commited_item.size() + "_" + (vp.getCurrentItem() + 1) + "_" + isCheck_Submit);
            }
        }
    }

    /**
     * Reports entering (1) or leaving (0) the page together with the time spent on it.
     *
     * @param operationType
     * @param value
     */
    private void addBuriedPoint(int operationType, String value) {
        // Entry (1) resets the clock and reports 0 seconds. Leaving (0) measures whole seconds
        // since the last entry; 65400 ms gives 65.
        if (operationType == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        // The fixed arguments 1 and 2 are sent with every report. The error callback has an empty
        // body, so failed reports are not shown to the user.
        settingRequestService.addBuriedPoint(1, operationType, 2, value, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean delBean = new Gson().fromJson(response, BaseBean.class);
                    if (delBean.isFlag()) {
                        // Only successful reports are logged, with the operation type, the value
                        // and the seconds sent.
                        Log.d("addBuriedPoint:", operationType + "-" + 1 + ":" + value + "buriedPointSecond:" + buriedPointSecond);
                    } else {
                        error(delBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}

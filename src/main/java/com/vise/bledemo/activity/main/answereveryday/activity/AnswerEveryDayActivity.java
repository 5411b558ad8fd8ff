/*
 * Shows one daily quiz question with up to six lettered options, either today's question or the
 * one named by an "id" intent extra, and records the user's single tap as their answer. initViews
 * binds the views, hides the result panels and option rows, then asks the presenter for the
 * question. getAnswerSuccess fills the options and, when the loaded record already carries a user
 * answer, replays the result styling. A tap goes through onClick, gated by isAnswered, to
 * submitAnswer, which posts the choice and on a true flag marks the picked row wrong and the
 * correct row right. The loaded record in data and the isAnswered flag are the state shared by the
 * load path and the tap path; score dialogs open only when the integral passed in is above zero.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.AutoHeightViewPager;

import com.alibaba.fastjson.JSONException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.main.answereveryday.fragament.AnswerEveryDayRecomandFragment;
import com.vise.bledemo.database.AnswerEveryDayDetailBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AnswerRightDoialogActivity;
import com.vise.bledemo.utils.AnswerWrongDialogActivity;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the single click listener for all six option rows.
 */
public class AnswerEveryDayActivity extends BaseActivity implements AnswerEveryDayDetailContract.IAnswerEveryDayDetailView, View.OnClickListener {
    CollapsingToolbarLayout collapsing_toolbar;
    private SwipeRefreshLayout swipeRefresh;
    private AppBarLayout appbar;
    /**
     * Rows, labels and icons are grouped by index 1 to 6, which map to the letters A to F
     * everywhere in this class.
     */
    RelativeLayout rl_option1, rl_option2, rl_option3, rl_option4,rl_option5, rl_option6;
    TextView tv_option1, tv_option2, tv_option3, tv_option4,tv_option5, tv_option6;
    private TextView tv_answer_person_count_1, tv_answer_person_count_2, tv_answer_person_count_3, tv_answer_person_count_4,tv_answer_person_count_5, tv_answer_person_count_6;

    TextView tv_title, tv_your_answer, tv_answer_right_or_wrong, tv_answer_analysis, tv_history_answer;
    private TextView tv_title_daily;
    ImageView iv_option1, iv_option2, iv_option3, iv_option4,iv_option5, iv_option6;
    private TabLayout tabLayout;
    AnswerEveryDayRecomandFragment mAnswerEveryDayRecomandFragment;
    private AutoHeightViewPager viewpager;
    private AnswerEveryDayDetailPresenter mSleepPresenter;
    /**
     * Question record from the last successful load. The tap and result-styling paths read it, so
     * it must be set before any option can be clicked.
     */
    private AnswerEveryDayDetailBean data;
    /**
     * Re-read from the "id" intent extra on every getData call; 0, the default, selects today's
     * question.
     */
    int id = 0;
    LinearLayout lin_answer, lin_answer_analysis;
    /**
     * Formats the record's insert time as a zero-padded month and day for the title prefix.
     */
    DateFormat sdf = new SimpleDateFormat("MM月dd日");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_skin_questionnaire_every_day;
    }


    /**
     * Order matters: initview binds the views that initViewPager and beforeGetData use, and the
     * option rows must be hidden before getData starts the request.
     */
    @Override
    protected void initViews() {
        initview();
        initViewPager();
        beforeGetData();
        getData();
    }


    private void initview() {
        // isAnswered belongs to this instance of the screen. It is cleared here and
        // set again once a stored or submitted answer is seen.
        isAnswered = false;
        // Placeholder title until getAnswerSuccess prefixes it with the question's date.
        tv_title_daily = find(R.id.tv_title_daily);
        tv_title_daily.setText("每日一题");
        // Both the "more" text and its icon open the same history screen.
        this.find(R.id.tv_title_daily_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerEveryDayActivity.this, AnswerEveryDayHistoryActivity.class);
                startActivity(intent);
            }
        });
        this.find(R.id.im_title_daily_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerEveryDayActivity.this, AnswerEveryDayHistoryActivity.class);
                startActivity(intent);
            }
        });
        rl_option1 = find(R.id.rl_option1);
        rl_option2 = find(R.id.rl_option2);
        rl_option3 = find(R.id.rl_option3);
        rl_option4 = find(R.id.rl_option4);
        rl_option5 = find(R.id.rl_option5);
        rl_option6 = find(R.id.rl_option6);
        rl_option1.setOnClickListener(this);
        rl_option2.setOnClickListener(this);
        rl_option3.setOnClickListener(this);
        rl_option4.setOnClickListener(this);
        rl_option5.setOnClickListener(this);
        rl_option6.setOnClickListener(this);


        tv_option1 = find(R.id.tv_option1);
        tv_option2 = find(R.id.tv_option2);
        tv_option3 = find(R.id.tv_option3);
        tv_option4 = find(R.id.tv_option4);
        tv_option5 = find(R.id.tv_option5);
        tv_option6 = find(R.id.tv_option6);
        tv_answer_person_count_1 = find(R.id.tv_answer_person_count_1);
        tv_answer_person_count_2 = find(R.id.tv_answer_person_count_2);
        tv_answer_person_count_3 = find(R.id.tv_answer_person_count_3);
        tv_answer_person_count_4 = find(R.id.tv_answer_person_count_4);
        tv_answer_person_count_5 = find(R.id.tv_answer_person_count_5);
        tv_answer_person_count_6 = find(R.id.tv_answer_person_count_6);
        // The per-option counters start hidden, and nothing in this class makes them visible
        // again.
        tv_answer_person_count_1.setVisibility(View.GONE);
        tv_answer_person_count_2.setVisibility(View.GONE);
        tv_answer_person_count_3.setVisibility(View.GONE);
        tv_answer_person_count_4.setVisibility(View.GONE);
        tv_answer_person_count_5.setVisibility(View.GONE);
        tv_answer_person_count_6.setVisibility(View.GONE);

        iv_option1 = find(R.id.iv_option1);
        iv_option2 = find(R.id.iv_option2);
        iv_option3 = find(R.id.iv_option3);
        iv_option4 = find(R.id.iv_option4);
        iv_option5 = find(R.id.iv_option5);
        iv_option6 = find(R.id.iv_option6);
        tv_title = find(R.id.tv_title);
        tv_your_answer = find(R.id.tv_your_answer);
        tv_answer_right_or_wrong = find(R.id.tv_answer_right_or_wrong);
        tv_answer_analysis = find(R.id.tv_answer_analysis);
        tv_your_answer = find(R.id.tv_your_answer);
        lin_answer = find(R.id.lin_answer);
        lin_answer_analysis = find(R.id.lin_answer_analysis);
        tv_history_answer = find(R.id.tv_history_answer);
        viewpager = (AutoHeightViewPager) findViewById(R.id.view_pager);
        swipeRefresh = find(R.id.swipeRefresh);
        // The spinner is on before the first request; getAnswerSuccess or getAnswerError turns it
        // off.
        swipeRefresh.setColorScheme(R.color.blue_);
        swipeRefresh.setRefreshing(true);
        // The presenter is given this activity as its view.
        mSleepPresenter = new AnswerEveryDayDetailPresenter(this);
        // Pull-to-refresh repeats the same request. It only works until a load succeeds, because
        // getAnswerSuccess disables the layout.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private String user_id;

    /**
     * Chooses the request from the intent extra: id 0 asks for today's question, any other id asks
     * for that question, both for the stored user id.
     */
    public void getData() {
        id = getIntent().getIntExtra("id", 0);
        user_id = new UserInfo(getApplicationContext()).getUser_id();
        if (id == 0) {
            mSleepPresenter.getTodayData(user_id);
        } else {
            mSleepPresenter.getDataByid(user_id, id);
        }
    }

    private void initViewPager() {
        // The pager holds a single recommendation fragment. initIndexList receives 1, the number
        // of pages added.
        FragmentManager fm = getSupportFragmentManager();
        Adapter_Page adapter = new Adapter_Page(fm);
        mAnswerEveryDayRecomandFragment = new AnswerEveryDayRecomandFragment(0, this);
        adapter.addFragment(mAnswerEveryDayRecomandFragment, "推荐");


        viewpager.setAdapter(adapter);
        viewpager.initIndexList(1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly selected position to updateHeight whenever the page changes.
                viewpager.updateHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getAnswerSuccess(AnswerEveryDayDetailBean data) {
        this.data = data;
        // Disabling only stops further pulls once a question is shown. initAfterSubmit still turns
        // the spinner on programmatically during a submission.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(false);
        tv_title.setText(data.getAnswerContent());
        tv_title.setVisibility(View.VISIBLE);
        tv_title_daily.setText(sdf.format(new Date(data.getInsertTime())) + " " + "每日一题");
        // Shows only as many option rows as the option string has parts.
        initOptions(data);

        afterGetData();
        //有回答
        if (data.getUserAnswer() != null && !data.getUserAnswer().equals("")) {
            // Marking the question answered here makes onClick refuse taps on a reloaded question
            // that already has an answer.
            isAnswered = true;
            tv_answer_analysis.setText(data.getAnswerDetail());
            afterSubmit();
            tv_your_answer.setText(data.getUserAnswer());
            // A whole-string match sets the verdict up front. For a multi-part answer the loop
            // below never sets it, so this is the only place such a match is written.
            if (data.getUserAnswer().equals(data.getNormAnswer())) {
                tv_answer_right_or_wrong.setText("回答正确");
                tv_answer_right_or_wrong.setTextColor(getColor(R.color.color_57c1b4));
            }
            // The chosen row is styled wrong first. The loop below restyles it right when it is
            // also the correct letter. For example, user "B" with norm "B" ends with the right
            // style, while user "A" with norm "B" leaves A wrong and B right. A value such as
            // "A_C" matches no case, so no row is marked.
            switch (data.getUserAnswer()) {
                case "A":
                    setOptionWrong(rl_option1, tv_option1, iv_option1);
                    break;
                case "B":
                    setOptionWrong(rl_option2, tv_option2, iv_option2);
                    break;
                case "C":
                    setOptionWrong(rl_option3, tv_option3, iv_option3);
                    break;
                case "D":
                    setOptionWrong(rl_option4, tv_option4, iv_option4);
                    break;
                case "E":
                    setOptionWrong(rl_option5, tv_option5, iv_option5);
                    break;
                case "F":
                    setOptionWrong(rl_option6, tv_option6, iv_option6);
                    break;
                default:
                    break;
            }
            //先判断是多选还是单选
            String[] NormAnswers = data.getNormAnswer().split("_");
            // Only a single-part answer such as "C" gets its row marked right. "A_C" splits into
            // two parts and skips the loop.
            if (NormAnswers.length == 1) {
                for (String NormAnswer : NormAnswers) {
                    switch (NormAnswer) {
                        case "A":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                // For a stored correct answer this also opens the right-answer
                                // dialog again whenever the integral is above zero.
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option1, tv_option1, iv_option1);
                            break;
                        case "B":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option2, tv_option2, iv_option2);
                            break;
                        case "C":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option3, tv_option3, iv_option3);
                            break;
                        case "D":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option4, tv_option4, iv_option4);
                            break;
                        case "E":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option5, tv_option5, iv_option5);
                            break;
                        case "F":
                            if (NormAnswer.equals(data.getUserAnswer())) {
                                setRightAnswerText(data.getIntegral());
                            }
                            setOptionRight(rl_option6, tv_option6, iv_option6);
                            break;
                    }
                }
            }

            // The verdict is read back from the label: if nothing above wrote the correct text and
            // the integral is positive, the wrong-answer dialog opens with that score.
            if (!tv_answer_right_or_wrong.getText().toString().contains("正确") && data.getIntegral() > 0) {
                Intent intent = new Intent(this, AnswerWrongDialogActivity.class);
                intent.putExtra("score", data.getIntegral());
                startActivity(intent);
            }
        }
    }

    /**
     * Splits the option list on "_" and shows one row per part, prefixed with its letter. For
     * example, "x_y_z" shows rows 1 to 3 as "A. x", "B. y" and "C. z". Rows not reached stay
     * hidden from beforeGetData.
     */
    public void initOptions(AnswerEveryDayDetailBean data) {
        String[] ss = data.getSelectAnswer().split("_");
        // String.split drops trailing empty parts, so a length of 0 only comes from a string made
        // entirely of separators. An empty string gives one empty part and shows a blank A row.
        // More than six parts match no case and leave every row hidden.
        switch (ss.length) {
            case 0:
                ToastUtil.show("服务器异常");
                break;
            case 1:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);

                break;
            case 2:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);
                this.rl_option2.setVisibility(View.VISIBLE);
                this.tv_option2.setText("B. " + ss[1]);

                break;
            case 3:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);

                this.rl_option2.setVisibility(View.VISIBLE);
                this.tv_option2.setText("B. " + ss[1]);

                this.rl_option3.setVisibility(View.VISIBLE);
                this.tv_option3.setText("C. " + ss[2]);

                break;
            case 4:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);
                this.rl_option2.setVisibility(View.VISIBLE);
                this.tv_option2.setText("B. " + ss[1]);

                this.rl_option3.setVisibility(View.VISIBLE);
                this.tv_option3.setText("C. " + ss[2]);

                this.rl_option4.setVisibility(View.VISIBLE);
                this.tv_option4.setText("D. " + ss[3]);

                break;
            case 5:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);
                this.rl_option2.setVisibility(View.VISIBLE);
                this.tv_option2.setText("B. " + ss[1]);
                this.rl_option3.setVisibility(View.VISIBLE);
                this.tv_option3.setText("C. " + ss[2]);
                this.rl_option4.setVisibility(View.VISIBLE);
                this.tv_option4.setText("D. " + ss[3]);
                this.rl_option5.setVisibility(View.VISIBLE);
                this.tv_option5.setText("E. " + ss[4]);
                break;
            case 6:
                this.rl_option1.setVisibility(View.VISIBLE);
                this.tv_option1.setText("A. " + ss[0]);
                this.rl_option2.setVisibility(View.VISIBLE);
                this.tv_option2.setText("B. " + ss[1]);
                this.rl_option3.setVisibility(View.VISIBLE);
                this.tv_option3.setText("C. " + ss[2]);
                this.rl_option4.setVisibility(View.VISIBLE);
                this.tv_option4.setText("D. " + ss[3]);
                this.rl_option5.setVisibility(View.VISIBLE);
                this.tv_option5.setText("E. " + ss[4]);
                this.rl_option6.setVisibility(View.VISIBLE);
                this.tv_option6.setText("F. " + ss[5]);
                break;
        }
    }

    @Override
    public void getAnswerError(Throwable e) {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void noMoreRecomand() {

        tv_history_answer = find(R.id.tv_history_answer);
        tv_history_answer.setText("没有更多推荐了~");
    }

    @Override
    public void onClick(View view) {
        // Blocks a second submission both for a stored answer and while a submit is in flight,
        // because submitAnswer sets the flag before posting.
        if (isAnswered) {
            ToastUtil.showMessage("已回答过这道题");
        } else {
            initAfterSubmit(view);
        }
    }

    /**
     * Maps the tapped row to its letter, shows the letter as the user's answer before the server
     * replies, and submits it with the loaded question's id. data is non-null here because the
     * rows stay hidden until getAnswerSuccess has stored it.
     */
    private void initAfterSubmit(View view) {
        // Cleared in submitAnswerSuccess, or in submitAnswererr on the failure paths of
        // submitAnswer.
        swipeRefresh.setRefreshing(true);
        switch (view.getId()) {
            case R.id.rl_option1:
                tv_your_answer.setText("A");
                submitAnswer(data.getAnswerId(), "A", view);
                break;
            case R.id.rl_option2:
                tv_your_answer.setText("B");
                submitAnswer(data.getAnswerId(), "B", view);
                break;
            case R.id.rl_option3:
                tv_your_answer.setText("C");
                submitAnswer(data.getAnswerId(), "C", view);
                break;
            case R.id.rl_option4:
                tv_your_answer.setText("D");
                submitAnswer(data.getAnswerId(), "D", view);
                break;
            case R.id.rl_option5:
                tv_your_answer.setText("E");
                submitAnswer(data.getAnswerId(), "E", view);
                break;
            case R.id.rl_option6:
                tv_your_answer.setText("F");
                submitAnswer(data.getAnswerId(), "F", view);
                break;
        }
    }

    /**
     * Styles the result of a fresh submission. IntegralType is the integral from the submit
     * response, not the loaded record's, and it decides whether a score dialog opens.
     */
    public void setOptionRightWrong(View view, int IntegralType) {
        if (data == null || data.getNormAnswer() == null) {
            ToastUtil.showMessage("服务器开小差");
        } else {
            tv_answer_analysis.setText(data.getAnswerDetail());

            // The tapped row is marked wrong first and restyled right below when it holds the
            // single correct letter.
            if (view.getId() == R.id.rl_option1) {
                setOptionWrong(rl_option1, tv_option1, iv_option1);
            }
            if (view.getId() == R.id.rl_option2) {
                setOptionWrong(rl_option2, tv_option2, iv_option2);
            }
            if (view.getId() == R.id.rl_option3) {
                setOptionWrong(rl_option3, tv_option3, iv_option3);
            }
            if (view.getId() == R.id.rl_option4) {
                setOptionWrong(rl_option4, tv_option4, iv_option4);
            }
            if (view.getId() == R.id.rl_option5) {
                setOptionWrong(rl_option5, tv_option5, iv_option5);
            }
            if (view.getId() == R.id.rl_option6) {
                setOptionWrong(rl_option6, tv_option6, iv_option6);
            }
            //先判断是多选还是单选
            String[] NormAnswers = data.getNormAnswer().split("_");

            // As in the load path, a multi-part answer skips this loop, so no row gets the right
            // style and no right-answer dialog opens.
            if (NormAnswers.length == 1) {
                for (String NormAnswer : NormAnswers) {
                    switch (NormAnswer) {
                        case "A":
                            if (view.getId() == R.id.rl_option1) {
                                setRightAnswerText(IntegralType);
                            }

                            setOptionRight(rl_option1, tv_option1, iv_option1);

                            break;
                        case "B":
                            if (view.getId() == R.id.rl_option2) {
                                setRightAnswerText(IntegralType);
                            }
                            setOptionRight(rl_option2, tv_option2, iv_option2);

                            break;
                        case "C":
                            if (view.getId() == R.id.rl_option3) {
                                setRightAnswerText(IntegralType);
                            }
                            setOptionRight(rl_option3, tv_option3, iv_option3);

                            break;
                        case "D":
                            if (view.getId() == R.id.rl_option4) {
                                setRightAnswerText(IntegralType);
                            }
                            setOptionRight(rl_option4, tv_option4, iv_option4);


                            break;
                        case "E":
                            if (view.getId() == R.id.rl_option5) {
                                setRightAnswerText(IntegralType);
                            }
                            setOptionRight(rl_option5, tv_option5, iv_option5);


                            break;
                        case "F":
                            if (view.getId() == R.id.rl_option6) {
                                setRightAnswerText(IntegralType);
                            }
                            setOptionRight(rl_option6, tv_option6, iv_option6);


                            break;
                    }
                }
            }

            // If the label does not hold the correct text and the score is positive, the
            // wrong-answer dialog opens with that score. With a score of 0 no dialog opens either
            // way.
            if (!tv_answer_right_or_wrong.getText().toString().contains("正确") && IntegralType > 0) {
                Intent intent = new Intent(this, AnswerWrongDialogActivity.class);
                intent.putExtra("score", IntegralType);
                startActivity(intent);
            }

        }
    }

    /**
     * Writes the correct verdict. For a positive score it also opens the right-answer dialog with
     * that score; with 0 only the label changes.
     */
    public void setRightAnswerText(int i) {

        tv_answer_right_or_wrong.setText("回答正确");
        tv_answer_right_or_wrong.setTextColor(getColor(R.color.color_57c1b4));
        if (i > 0) {
            Intent intent = new Intent(this, AnswerRightDoialogActivity.class);
            intent.putExtra("score", i);
            startActivity(intent);
        }
    }

    /**
     * Gives a row the wrong-answer background, text colour and icon. Calling setOptionRight
     * afterwards on the same row replaces all three.
     */
    public void setOptionWrong(RelativeLayout rl, TextView tv, ImageView iv) {
        rl.setBackgroundResource(R.drawable.bg_option_wrong);
        tv.setTextColor(getColor(R.color.f86f6b));
        GlideUtils.loadImage(getApplicationContext(), R.mipmap.icon_answer_wrong, iv);

    }

    /**
     * Gives a row the right-answer background, text colour and icon.
     */
    public void setOptionRight(RelativeLayout rl, TextView tv, ImageView iv) {
        rl.setBackgroundResource(R.drawable.bg_option_right);
        tv.setTextColor(getColor(R.color.color_57c7b6));
        GlideUtils.loadImage(getApplicationContext(), R.mipmap.icon_answer_right, iv);
    }

    /**
     * Guards against repeat taps. It is true after a stored answer, during a submit and after a
     * rejected submit, and goes back to false only when the request errors or its response can't
     * be handled.
     */
    private boolean isAnswered;

    /**
     * Posts the user id, question id and chosen letter as JSON. The callback then decides the
     * final value of isAnswered and clears the spinner that initAfterSubmit started.
     */
    public void submitAnswer(int answerId, String answer, View view) {
        isAnswered = true;
        Map<String, Object> contactPerson = new HashMap<>();
        contactPerson.put("userId", new UserInfo(GettingStartedApp.getContext()).getUser_id());
        contactPerson.put("answerId", answerId);
        contactPerson.put("userSelectAnswer", answer);
        JSONObject json = new JSONObject(contactPerson);
        // The address is the host from AddressUtil plus the record path.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/dailyAnswer/addDailyAnswerRecord", json.toString(), new ResponseCallBack() {

            @Override
            public void success(String responseDate) throws JSONException {
                try {
                    JSONObject response = new JSONObject(responseDate);
                    // The data field is parsed before the flag is checked, so a missing or
                    // unparsable data field lands in the catch block even when the flag is true.
                    AnswerEveryDayDetailBean result = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(response.get("data").toString(), AnswerEveryDayDetailBean.class);

                    // The flag is compared as text, so both a boolean true and the string "true"
                    // count as success.
                    if (response.get("flag").toString().equals("true")) {
                        submitAnswerSuccess(view, result.getIntegral());
                    } else {
                        // A rejected submit keeps the flag set, so this question can't be tried
                        // again on this screen.
                        isAnswered = true;
                        submitAnswererr(view);
                        ToastUtil.showMessage("服务器在开小差，请稍后尝试");
                    }
                } catch (Exception e) {
                    // A response that can't be handled frees the options for another tap.
                    isAnswered = false;
                    submitAnswererr(view);
                    ToastUtil.showMessage("服务器在开小差，请稍后尝试");
                }
            }

            @Override
            public void error(String responseDate) {
                ToastUtil.showMessage("服务器在开小差，请稍后尝试");
                // A transport error also frees the options for a retry.
                isAnswered = false;
                submitAnswererr(view);
                Log.d("响应数据err", responseDate);
            }
        });
    }


    /**
     * Stops the spinner, reveals the answer and analysis panels, then styles the options with the
     * score from the response.
     */
    public void submitAnswerSuccess(View view, int IntegralType) {
        swipeRefresh.setRefreshing(false);
        afterSubmit();
        setOptionRightWrong(view, IntegralType);
    }

    /**
     * Only stops the spinner; callers set isAnswered before calling.
     */
    public void submitAnswererr(View view) {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Reveals the recommendations, the user's answer, the history label, the analysis and the
     * title, for both a stored answer and a successful submit.
     */
    public void afterSubmit() {
       viewpager.setVisibility(View.VISIBLE);
        lin_answer.setVisibility(View.VISIBLE);
        tv_history_answer.setVisibility(View.VISIBLE);
        lin_answer_analysis.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the result panels and every option row, so nothing can be tapped until initOptions
     * shows the rows for the loaded question.
     */
    public void beforeGetData() {
     viewpager.setVisibility(View.GONE);
        lin_answer.setVisibility(View.GONE);
        tv_history_answer.setVisibility(View.GONE);
        lin_answer_analysis.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        rl_option1.setVisibility(View.GONE);
        rl_option2.setVisibility(View.GONE);
        rl_option3.setVisibility(View.GONE);
        rl_option4.setVisibility(View.GONE);
        rl_option5.setVisibility(View.GONE);
        rl_option6.setVisibility(View.GONE);
    }

    public void afterGetData() {
        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so it matches the signature of an XML android:onClick handler.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause: the arguments are the same except that the second is 1
        // here and 0 there.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10410);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10410);
    }
}

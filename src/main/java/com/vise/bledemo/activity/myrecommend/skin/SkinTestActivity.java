/*
 * Shows the user's skin results for four tests (oil/dry, sensitive/tolerant, pigment, wrinkle),
 * lets them pick a result by hand or start a questionnaire, and opens their skin report. Each
 * refresh, resume and report check calls requestService.doGetAllAnswerBeanInfoData, parses the
 * reply with Gson into SkinQualityBean, and acts on the data only when flagX is true. A choice
 * from SkinTestOnePop is sent with modifySkinQuality and written straight into the labels, and
 * closing the pop checks the report again. A shared-preference flag under AppContent's
 * isShowSkinDialog key makes GetReportSuccessPop appear once per available report and resets when
 * the report link is gone. Questionnaire content is cached in the Skin_test_1_Bean table before
 * SkinStartTestActivity is started.
 */
package com.vise.bledemo.activity.myrecommend.skin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQualityBean;
import com.vise.bledemo.activity.myrecommend.skin.pop.SkinTestOnePop;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SkinRequestService;
import com.vise.bledemo.request.api.SkinApi;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.GetReportSuccessPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Layout and view lookup come from BaseActivity hooks: getLayoutResId supplies the layout, then
 * initView, initData and initClick bind views, load the user id and attach listeners. Network
 * replies arrive through ResponseCallBack and update the bound views, so every field below must be
 * assigned in initView before any request is made.
 */
public class SkinTestActivity extends BaseActivity {

    private Space space;
    private ImageView ivBack;
    private TextView tvLeftTitle;
    private TextView tvSkinQuestionnaire;

    /**
     * Each of the four tests has the same trio: a clickable row that opens the choice pop, a text
     * view for the detailed result, and an image whose drawable shows the test state.
     */
    private LinearLayout llOily;
    private TextView tOily;
    private ImageView ivOilyTest;

    private LinearLayout llSensitive;
    private TextView tvSensitive;
    private ImageView ivSensitiveTest;


    private LinearLayout llPigment;
    private TextView tvPigment;
    private ImageView ivPigmentTest;

    private LinearLayout llWrinkle;
    private TextView tvWrinkle;
    private ImageView ivWrinkleTest;

    /**
     * Label views that hold the short classification of each test; the oil and sensitive ones are
     * hidden when the server reports level 0.
     */
    private TextView tvSeeSkinType;
    private TextView tvOilyType;
    private TextView tvSensitiveType;
    private TextView tvPigmentType;
    private TextView tvWrinkleType;

    /**
     * Pull-to-refresh container plus an error panel with a retry button; resumeData toggles both,
     * showing the panel on a request error or a parse failure.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout errorView;
    private TextView tvRefresh;

    /**
     * Created in the constructor rather than in initView, so it exists before any lifecycle
     * callback; it is given the activity itself as its argument.
     */
    private SkinRequestService requestService;
    /**
     * Sent with every request; set once in initData, so calls made before initData runs would send
     * null.
     */
    private String userId;

    public SkinTestActivity() {
        requestService = new SkinRequestService(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent, and the Space view is sized to the bar height so the
        // content below is pushed clear of it.
        BarUtils.transparentStatusBar(this);
        space = findViewById(R.id.space);
        setStatusBarHeight(space);

        ivBack = findViewById(R.id.iv_back);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        tvSkinQuestionnaire = findViewById(R.id.tv_skin_questionnaire);

        llOily = findViewById(R.id.ll_oily);
        tOily = findViewById(R.id.t_oily);
        ivOilyTest = findViewById(R.id.iv_oily_test);
        llSensitive = findViewById(R.id.ll_sensitive);
        tvSensitive = findViewById(R.id.tv_sensitive);
        ivSensitiveTest = findViewById(R.id.iv_sensitive_test);
        llPigment = findViewById(R.id.ll_pigment);
        tvPigment = findViewById(R.id.tv_pigment);
        ivPigmentTest = findViewById(R.id.iv_pigment_test);
        llWrinkle = findViewById(R.id.ll_wrinkle);
        tvWrinkle = findViewById(R.id.tv_wrinkle);
        ivWrinkleTest = findViewById(R.id.iv_wrinkle_test);

        tvSeeSkinType = findViewById(R.id.tv_seek_skin_type);

        tvOilyType = findViewById(R.id.tv_oily_type);
        tvSensitiveType = findViewById(R.id.tv_sensitive_type);
        tvPigmentType = findViewById(R.id.tv_pigment_type);
        tvWrinkleType = findViewById(R.id.tv_wrinkle_type);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Only the colour of the spinner is set here; the refresh listener is attached in
        // initClick.
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_swipe_refresh);
        errorView = findViewById(R.id.error_view);
        tvRefresh = findViewById(R.id.tv_refresh);
    }

    @Override
    protected void initData() {
        // The id is read once per activity instance and is not reloaded on resume.
        userId = new UserInfo(this).getUser_id();
    }

    @Override
    protected void initClick() {
        // CustomClickListener routes clicks to onSingleClick; every button on this screen uses it
        // instead of a plain OnClickListener.
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        // Each row opens the same pop with a different SkinTestOnePop constant; initSkinTestOnePop
        // switches on the literals 1 to 4, so these constants must carry those values for a choice
        // to be handled.
        llOily.setOnClickListener(new CustomClickListener() { //干性测试
            @Override
            protected void onSingleClick(View v) {
                initSkinTestOnePop(SkinTestOnePop.Oily);
            }
        });
        llSensitive.setOnClickListener(new CustomClickListener() { //敏感测试
            @Override
            protected void onSingleClick(View v) {
                initSkinTestOnePop(SkinTestOnePop.Sensitive);
            }
        });
        llPigment.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                initSkinTestOnePop(SkinTestOnePop.Pigment);
            }
        });
        llWrinkle.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                initSkinTestOnePop(SkinTestOnePop.Wrinkle);
            }
        });
        // Fetches the answers again and opens the report page if a link exists; see seeSkinType.
        tvSeeSkinType.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                seeSkinType();
            }
        });

        // The retry button and a pull-down gesture both run the same full reload used on resume.
        tvRefresh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                resumeData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resumeData();
            }
        });
    }

    /**
     * 查看自己的皮肤类型
     */
    private void seeSkinType() {
        // A blocking progress dialog covers the request; both success and error cancel it first,
        // so it closes whatever the outcome.
        CProgressDialogUtils.showProgressDialog(this);
        requestService.doGetAllAnswerBeanInfoData(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        SkinQualityBean.DataBean data = skinQualityBean.getData();
                        // The Boolean is compared with == false, which unboxes it; true means the
                        // success pop has already been shown for the current report.
                        Boolean isShowSkinDialog = SharePrefrencesUtil.getBool(SkinTestActivity.this, new AppContent().isShowSkinDialog);
                        // A report counts as present only when the skinReport string contains
                        // "http"; any other value, including an empty string, goes to the else
                        // branch.
                        if (data.getSkinReport().contains("http")){
                            // The flag is set before the pop is shown, so the pop appears once
                            // until the report is gone and the flag resets to false.
                            if (isShowSkinDialog == false){
                                SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, true);
                                showGetReportSuccessPop();
                            }
                            // The activity is started even when the pop was just shown, so the pop
                            // is shown over a page that is already opening; the extra
                            // "SeeSkinType" is passed to WebViewActivity with the URL.
                            Intent intent = new Intent(SkinTestActivity.this, WebViewActivity.class);
                            intent.putExtra("URL", data.getSkinReport());
                            intent.putExtra("SeeSkinType", true);
                            startActivity(intent);
                        }else {
                            // With no report, the flag is reset so that the next report to appear
                            // will bring up the success pop again, and the user is asked to fill
                            // in the skin questionnaire first.
                            SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, false);
                            ToastUtil.showMessage("请先填写肤质问卷");
                        }
                    }else {
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * 判断是否有新版肤质报告
     */
    private void isGetReport() {
        // Does the same fetch and flag handling as seeSkinType but never opens the report page; it
        // is run when the choice pop closes so that a report that has just appeared brings up the
        // success pop.
        CProgressDialogUtils.showProgressDialog(this);
        requestService.doGetAllAnswerBeanInfoData(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        SkinQualityBean.DataBean data = skinQualityBean.getData();
                        Boolean isShowSkinDialog = SharePrefrencesUtil.getBool(SkinTestActivity.this, new AppContent().isShowSkinDialog);
                        if (data.getSkinReport().contains("http")){
                            if (isShowSkinDialog == false){
                                SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, true);
                                showGetReportSuccessPop();
                            }
                        }else {
                            // Resets the once-only flag while no report link exists, in the same
                            // way as seeSkinType and resumeData.
                            SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, false);
                        }
                    }else {
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * A new pop instance is built on every call; the isShowSkinDialog flag kept by the callers is
     * what stops it from repeating.
     */
    private void showGetReportSuccessPop() {
        GetReportSuccessPop getReportSuccessPop = new GetReportSuccessPop(this);
        getReportSuccessPop.showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload is scheduled through ThreadManager with a 16 ms delay rather than run inside
        // onResume, so it runs on every return to this screen, including after
        // SkinStartTestActivity or the report page.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeData();
            }
        },16);
    }

    /**
     * The main reload: it shows the spinner, fetches all answers, runs the same report-flag logic
     * as isGetReport, and then fills each of the four test rows. The error panel is hidden as soon
     * as any reply arrives and shown again only if parsing throws or the request fails.
     */
    private void resumeData() {
        swipeRefreshLayout.setRefreshing(true);
        requestService.doGetAllAnswerBeanInfoData(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                errorView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        SkinQualityBean.DataBean data = skinQualityBean.getData();
                        Boolean isShowSkinDialog = SharePrefrencesUtil.getBool(SkinTestActivity.this, new AppContent().isShowSkinDialog);
                        // This is the same once-only report check as in isGetReport, so a reload
                        // can also bring up the success pop.
                        if (data.getSkinReport().contains("http")){
                            if (isShowSkinDialog == false){
                                SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, true);
                                showGetReportSuccessPop();
                            }
                        }else {
                            SharePrefrencesUtil.putBool(SkinTestActivity.this, new AppContent().isShowSkinDialog, false);
                        }

                        // Level 0 means no oil result. A non-zero level shows the type label and
                        // maps 1 to 4 from heavy oily to heavy dry; for example level 2 with
                        // dryOil "O" gives the oily label and the light oily text, matching what
                        // setOilyData sends for the tv_four choice.
                        if (data.getDryOilLevel() != 0){
                            tvOilyType.setVisibility(View.VISIBLE);
                            // Values other than "O" and "D" leave the label with whatever text it
                            // had before.
                            if ("O".equals(data.getDryOil()))  tvOilyType.setText("油性");
                            if ("D".equals(data.getDryOil()))  tvOilyType.setText("干性");
                            // Levels outside 1 to 4 match no case, so the detailed text keeps its
                            // previous value.
                            switch (data.getDryOilLevel()){
                                case 1:
                                    tOily.setText("重度油性皮肤");
                                    break;
                                case 2:
                                    tOily.setText("轻度油性皮肤");
                                    break;
                                case 3:
                                    tOily.setText("轻度干性皮肤");
                                    break;
                                case 4:
                                    tOily.setText("重度干性皮肤");
                                    break;
                            }
                            // The stored int is read under IS_TEST_SUCCESS joined with the test's
                            // paper id; non-zero selects ceshizhong and zero selects
                            // chongxinceshi, and the same rule is used for all four tests.
                            int is = SharePrefrencesUtil.getInt(SkinTestActivity.this, SkinStartTestActivity.IS_TEST_SUCCESS + SkinApi.OilyTestPaper);
                            if (is != 0){
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.ceshizhong, ivOilyTest);
                            }else {
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.chongxinceshi, ivOilyTest);
                            }
                        } else {
                            // With no result the likeshice image is shown and the type label is
                            // hidden.
                            GlideUtils.loadImage(SkinTestActivity.this, R.drawable.likeshice, ivOilyTest);
                            tvOilyType.setVisibility(View.GONE);
                        }
                        // Same scheme as the oil row: levels 1 and 2 are sensitive ("S") and
                        // levels 3 and 4 are tolerant ("R"), with 1 and 4 the heavy ends.
                        if (data.getSensitiveToleranceLevel() != 0){
                            tvSensitiveType.setVisibility(View.VISIBLE);
                            if ("S".equals(data.getSensitiveTolerance())) tvSensitiveType.setText("敏感");
                            if ("R".equals(data.getSensitiveTolerance())) tvSensitiveType.setText("耐受");
                            switch (data.getSensitiveToleranceLevel()){
                                case 1:
                                    tvSensitive.setText("重度敏感皮肤");
                                    break;
                                case 2:
                                    tvSensitive.setText("轻度敏感皮肤");
                                    break;
                                case 3:
                                    tvSensitive.setText("轻度耐受皮肤");
                                    break;
                                case 4:
                                    tvSensitive.setText("重度耐受皮肤");
                                    break;
                            }
                            int is = SharePrefrencesUtil.getInt(SkinTestActivity.this, SkinStartTestActivity.IS_TEST_SUCCESS + SkinApi.SensitiveTestPaper);
                            if (is != 0){
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.ceshizhong, ivSensitiveTest);
                            }else {
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.chongxinceshi, ivSensitiveTest);
                            }
                        } else {
                            GlideUtils.loadImage(SkinTestActivity.this, R.drawable.likeshice, ivSensitiveTest);
                            tvSensitiveType.setVisibility(View.GONE);
                        }
                        // Pigment and wrinkle have no level; a null field means no result. These
                        // rows have no separate type label to hide, so only the image changes when
                        // there is no result.
                        if (data.getPigment() != null){
                            // Only "P" and "N" change the text; any other non-null value leaves
                            // the previous text but still picks an image from the stored state.
                            if ("P".equals(data.getPigment())) tvPigment.setText("色素性");
                            if ("N".equals(data.getPigment())) tvPigment.setText("非色素性");
                            int is = SharePrefrencesUtil.getInt(SkinTestActivity.this, SkinStartTestActivity.IS_TEST_SUCCESS + SkinApi.PigmentTestPaper);
                            if (is != 0){
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.ceshizhong, ivPigmentTest);
                            }else {
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.chongxinceshi, ivPigmentTest);
                            }
                        } else {
                            GlideUtils.loadImage(SkinTestActivity.this, R.drawable.likeshice, ivPigmentTest);
                        }
                        // Same pattern as pigment, with "W" and "T" as the two known values.
                        if (data.getWrinkle() != null){
                            if ("W".equals(data.getWrinkle())) tvWrinkle.setText("皱纹性");
                            if ("T".equals(data.getWrinkle())) tvWrinkle.setText("紧致性");
                            int is = SharePrefrencesUtil.getInt(SkinTestActivity.this, SkinStartTestActivity.IS_TEST_SUCCESS + SkinApi.WrinkleTestPaper);
                            if (is != 0){
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.ceshizhong, ivWrinkleTest);
                            }else {
                                GlideUtils.loadImage(SkinTestActivity.this, R.drawable.chongxinceshi, ivWrinkleTest);
                            }
                        } else {
                            GlideUtils.loadImage(SkinTestActivity.this, R.drawable.likeshice, ivWrinkleTest);
                        }
                    }else {
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // A parse failure, including a null data object or a null skinReport, shows
                    // the error panel so the user can retry.
                    errorView.setVisibility(View.VISIBLE);
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {
                // Network failure stops the spinner and shows the retry panel; the labels keep
                // their previous values.
                swipeRefreshLayout.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 选择测试结果
     */
    private void initSkinTestOnePop(int orientation) {
        // orientation selects the test (1 oil, 2 sensitive, 3 pigment, 4 wrinkle). The inner
        // switch maps the clicked view id to a saved result, and tv_nothing and tv_start_test both
        // lead to the questionnaire.
        SkinTestOnePop skinTestOnePop = new SkinTestOnePop(this, orientation);
        skinTestOnePop.setPopOnClickListener(new SkinTestOnePop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (orientation){
                    case 1://干性测试
                        switch (v.getId()){
                            // The oil choices map to dryOil and level pairs: tv_one to D/4, tv_two
                            // to D/3, tv_three to O/1 and tv_four to O/2, matching the level text
                            // used in resumeData.
                            case R.id.tv_four:
                                setOilyData("O", "2");
                                break;
                            case R.id.tv_nothing:
                            case R.id.tv_start_test:
                                getQuestionNaire(SkinApi.OilyTestPaper);
                                break;
                            case R.id.tv_one:
                                setOilyData("D", "4");
                                break;
                            case R.id.tv_three:
                                setOilyData("O", "1");
                                break;
                            case R.id.tv_two:
                                setOilyData("D", "3");
                                break;
                        }
                        break;
                    case 2://敏感测试
                        switch (v.getId()){
                            // The sensitive choices map tv_one to S/1, tv_two to S/2, tv_three to
                            // R/4 and tv_four to R/3.
                            case R.id.tv_four:
                                setSensitiveData("R", "3");
                                break;
                            case R.id.tv_nothing:
                            case R.id.tv_start_test:
                                getQuestionNaire(SkinApi.SensitiveTestPaper);
                                break;
                            case R.id.tv_one:
                                setSensitiveData("S", "1");
                                break;
                            case R.id.tv_three:
                                setSensitiveData("R", "4");
                                break;
                            case R.id.tv_two:
                                setSensitiveData("S", "2");
                                break;
                        }
                        break;
                    case 3://色素性测试
                        switch (v.getId()){
                            // Pigment and wrinkle offer only two results; ids such as tv_three or
                            // tv_four fall through every case and do nothing for these tests.
                            case R.id.tv_nothing:
                            case R.id.tv_start_test:
                                getQuestionNaire(SkinApi.PigmentTestPaper);
                                break;
                            case R.id.tv_one:
                                setPigmentData("P");
                                break;
                            case R.id.tv_two:
                                setPigmentData("N");
                                break;
                        }
                        break;
                    case 4://皱纹性测试
                        switch (v.getId()){
                            case R.id.tv_nothing:
                            case R.id.tv_start_test:
                                getQuestionNaire(SkinApi.WrinkleTestPaper);
                                break;
                            case R.id.tv_one:
                                setWrinkleData("W");
                                break;
                            case R.id.tv_two:
                                setWrinkleData("T");
                                break;
                        }
                        break;
                }
            }
        });
        // Each dismissal runs isGetReport, whether the user made a choice or not, so a report
        // produced by a new result can bring up the success pop. It can run before the save
        // request made by the choice has replied.
        skinTestOnePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isGetReport();
            }
        });
        skinTestOnePop.showPopupWindow();
    }

    /**
     * 保存干性测试结果
     */
    private void setOilyData(String dryOil, String dryOilLevel) {
        // Sends test type 1 with the chosen pair. On success only the matching text pair is
        // written, without waiting for a reload. Request errors are ignored, so the labels do not
        // change on failure.
        requestService.modifySkinQuality(1, userId, dryOil, dryOilLevel, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        // Only the four pairs sent by initSkinTestOnePop are handled; for example
                        // ("D", "3") sets the dry label and the light dry text. Any other pair
                        // leaves the text as it was, but the label is still made visible.
                        if ("O".equals(dryOil) && "1".equals(dryOilLevel)){
                            tvOilyType.setText("油性");
                            tOily.setText("重度油性皮肤");
                        }
                        if ("O".equals(dryOil) && "2".equals(dryOilLevel)){
                            tvOilyType.setText("油性");
                            tOily.setText("轻度油性皮肤");
                        }
                        if ("D".equals(dryOil) && "3".equals(dryOilLevel)){
                            tvOilyType.setText("干性");
                            tOily.setText("轻度干性皮肤");
                        }
                        if ("D".equals(dryOil) && "4".equals(dryOilLevel)){
                            tvOilyType.setText("干性");
                            tOily.setText("重度干性皮肤");
                        }
                        tvOilyType.setVisibility(View.VISIBLE);
                    }else {
                        // A rejected save hides the type label even if an earlier result was
                        // shown; the next reload shows it again from the server data.
                        tvOilyType.setVisibility(View.GONE);
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 保存敏感测试结果
     */
    private void setSensitiveData(String sensitiveTolerance, String sensitiveToleranceLevel) {
        // Test type 2 follows the same pattern as setOilyData, covering the sensitive pairs S/1
        // and S/2 and the tolerant pairs R/3 and R/4.
        requestService.modifySkinQuality(2, userId, sensitiveTolerance, sensitiveToleranceLevel, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        if ("S".equals(sensitiveTolerance) && "1".equals(sensitiveToleranceLevel)){
                            tvSensitiveType.setText("敏感");
                            tvSensitive.setText("重度敏感皮肤");
                        }
                        if ("S".equals(sensitiveTolerance) && "2".equals(sensitiveToleranceLevel)){
                            tvSensitiveType.setText("敏感");
                            tvSensitive.setText("轻度敏感皮肤");
                        }
                        if ("R".equals(sensitiveTolerance) && "3".equals(sensitiveToleranceLevel)){
                            tvSensitiveType.setText("耐受");
                            tvSensitive.setText("轻度耐受皮肤");
                        }
                        if ("R".equals(sensitiveTolerance) && "4".equals(sensitiveToleranceLevel)){
                            tvSensitiveType.setText("耐受");
                            tvSensitive.setText("重度耐受皮肤");
                        }
                        tvSensitiveType.setVisibility(View.VISIBLE);
                    }else {
                        tvSensitiveType.setVisibility(View.GONE);
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 保存色素性测试结果
     */
    private void setPigmentData(String pigment) {
        // Test type 3 sends an empty level, because pigment has only the two values P and N; only
        // the detailed text changes, and the image is left for the next reload.
        requestService.modifySkinQuality(3, userId, pigment, "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        if ("P".equals(pigment)) tvPigment.setText("色素性");
                        if ("N".equals(pigment)) tvPigment.setText("非色素性");
                    }else {
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 保存皱纹性测试结果
     */
    private void setWrinkleData(String wrinkle) {
        // Test type 4 is handled like pigment, with W and T and an empty level string.
        requestService.modifySkinQuality(4, userId, wrinkle, "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    if (skinQualityBean.isFlagX()){
                        if ("W".equals(wrinkle)) tvWrinkle.setText("皱纹性");
                        if ("T".equals(wrinkle)) tvWrinkle.setText("紧致性");
                    }else {
                        Toast.makeText(SkinTestActivity.this, skinQualityBean.getMessageX(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(SkinTestActivity.this, e.toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 获取问卷
     */
    public void getQuestionNaire(final String questionnaireId) {
        // Builds a JSON body of userId and questionnaireId for the getQuestionnaireContent
        // endpoint on AddressUtil's host. The outer catch covers only building and sending the
        // request; failures in the reply are handled inside the callback.
        try {
            String url = AddressUtil.getHostAddress() + "/afacer/getQuestionnaireContent";
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("questionnaireId", questionnaireId);
            JSONObject jsonObject = new JSONObject(params);
            String jsonString = jsonObject.toString();
            OkHttpUtils.postAsyncJson(url, jsonString, new ResponseCallBack() {

                @Override
                public void success(String result) throws JSONException {
                    Log.d("响应数据", result);
                    // The reply is parsed twice: with org.json to read flag, then with fastjson to
                    // turn the data array into QuestionNaire objects.
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(result);
                        String dataObject = json.get("flag").toString();
                        // flag is compared as text, so the boolean true and the string "true" both
                        // pass; any other value falls out of the try without a toast or
                        // navigation.
                        if (dataObject.equals("true")) {
                            // Rows cached earlier for this questionnaire id are deleted first, so
                            // a fetch replaces the questions instead of mixing old and new; the
                            // delete runs before parsing the array, so a later failure leaves the
                            // cache empty for this id.
                            SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.is(questionnaireId)).execute();
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
                            JSONArray jsonArray = object.getJSONArray("data");
                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray.size());
                            String jsonStr = jsonArray.toJSONString();
                            List<QuestionNaire> questionNaires = com.alibaba.fastjson.JSONObject.parseArray(jsonStr, QuestionNaire.class);
                            // Each question becomes one saved row, with numeric fields stored as
                            // strings. parent_id comes from each question's own questionnaireId,
                            // while the delete above and the intent extra use the requested id, so
                            // the two need to match for the cached rows to be found.
                            for (QuestionNaire questionNaire : questionNaires) {
                                Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = questionNaire.getQuestionId();
                                skin_test_1_bean.content = questionNaire.getContent();
                                skin_test_1_bean.option_count = questionNaire.getOptionCount() + "";
                                skin_test_1_bean.parent_id = questionNaire.getQuestionnaireId() + "";
                                skin_test_1_bean.option = questionNaire.getOptionContent();
                                skin_test_1_bean.isMulti = questionNaire.getIsMultiple() + "";
                                skin_test_1_bean.save();
                            }
                            // The next screen gets only the questionnaire id and reads the
                            // questions back from the Skin_test_1_Bean table saved above.
                            Intent intent = new Intent(SkinTestActivity.this, SkinStartTestActivity.class);
                            intent.putExtra("parent_id", questionnaireId);
                            startActivity(intent);
                            return;

                        }
                    } catch (Exception e) {
                        // Any exception while parsing or saving, including a missing data array,
                        // is reported with the same "failed to get questionnaire" toast used for
                        // network errors.
                        AfacerToastUtil.showTextToas(SkinTestActivity.this, "获取问卷失败");
                        Log.d("响应数据err222", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                    Log.d("响应数据err233", error);
                    AfacerToastUtil.showTextToas(SkinTestActivity.this, "获取问卷失败");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when building the request or calling postAsyncJson throws; it shows a
            // separate data-error toast.
            AfacerToastUtil.showTextToas(this, "数据异常");
        }
    }

    @Override
    protected int getLayoutResId() {
        // Supplies the layout that BaseActivity inflates; every id looked up in initView must
        // exist in activity_skin_test.
        return R.layout.activity_skin_test;
    }
}

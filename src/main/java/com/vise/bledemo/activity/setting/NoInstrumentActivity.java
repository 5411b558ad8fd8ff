/*
 * Shows a two-image auto-scrolling banner, plus a report link that appears only when a report URL
 * is stored in preferences. The answer button fetches a fixed questionnaire from the server. It
 * replaces that questionnaire's cached questions in the local SQLite table, then opens the skin
 * test screen with the questionnaire id and closes itself. onResume and onPause report visibility
 * events to the server, and the pause event carries the whole seconds elapsed since the last
 * resume.
 */
package com.vise.bledemo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinStartTestActivity;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.api.SkinApi;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoInstrumentActivity extends BaseActivity {

    private ImageView ivBack;
    private Banner banner;
    private CircleIndicator circleIndicator;
    private TextView tvToAnswer,tv_report;
    private SettingRequestService settingRequestService;
    /**
     * buriedPointTime holds the millisecond timestamp of the last resume. buriedPointSecond holds
     * the duration sent with each event, which is reset to 0 on resume.
     */
    long buriedPointSecond=0,buriedPointTime;//埋点在线时长


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_instrument;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack=findViewById(R.id.iv_back);
        banner=findViewById(R.id.banner);
        circleIndicator=findViewById(R.id.circle_indicator);
        tvToAnswer=findViewById(R.id.tv_to_answer);
        tv_report=findViewById(R.id.tv_report);
    }

    @Override
    protected void initData() {
        settingRequestService=new SettingRequestService(this);
        List<Integer> list=new ArrayList<>();
        list.add(R.drawable.pic_readyanswer1);
        list.add(R.drawable.pic_readyanswer2);
        //设置图片加载器
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<Integer>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setBackgroundResource(data);
                    }
                });

        circleIndicator.setVisibility(View.VISIBLE);
        // The indicator is a separate view in the layout, so false keeps the banner from adding it
        // to itself.
        banner.setIndicator(circleIndicator,false);
        banner.setIndicatorSelectedColor(getColor(R.color.color_90A5FF));
        banner.setIndicatorNormalColor(getColor(R.color.color_DADADA));
        banner.setIndicatorWidth(BannerUtils.dp2px(5),BannerUtils.dp2px(5));
        // The banner advances every 3000 ms.
        banner.setLoopTime(3000);

        String url = SharePrefrencesUtil.getString(NoInstrumentActivity.this, new AppContent().NoEquipmentSkinReportUrl);
        // The report link is hidden when the stored URL is null or empty. When the link is tapped,
        // it opens the report page with null and -1 as arguments.
        if(url==null||url.equals("")){
            tv_report.setVisibility(View.GONE);
        }else{
            tv_report.setVisibility(View.VISIBLE);
            tv_report.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    WebSkinReportActivity.startActivity(NoInstrumentActivity.this,null,-1);
                }
            });
        }

    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
        tvToAnswer.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The questionnaire id is a fixed constant from SkinApi, so this button always
                // loads the same paper.
                getQuestionNaire(SkinApi.NoEquipmentPaper);
            }
        });
    }


    /**
     * Posts the user id and questionnaire id as JSON to the questionnaire endpoint while a
     * progress dialog is shown. Every path that ends the request closes the dialog: success,
     * error, and exceptions in either place. A response whose flag is not "true" closes the dialog
     * without any message or navigation.
     */
    public  void getQuestionNaire(String questionnaire_id) {
        try {
            CProgressDialogUtils.showProgressDialog(this);
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserInfo.user_id);
            params.put("questionnaireId", questionnaire_id);
            String json = new JSONObject(params).toString();
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getQuestionnaireContent", json, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        CProgressDialogUtils.cancelProgressDialog();
                        JSONObject object = new JSONObject(response);
                        // The flag is compared as text, so either a JSON boolean or the string
                        // "true" passes.
                        String flag = object.get("flag").toString();
                        if (flag.equals("true")) {
                            // Deletes previously saved questions for this questionnaire before
                            // inserting, so repeated visits do not leave duplicate rows for the
                            // same parent id.
                            SQLite.delete(Skin_test_1_Bean.class)
                                    .where(Skin_test_1_Bean_Table.parent_id.is(questionnaire_id))
                                    .execute();
                            // The same response is parsed a second time with fastjson to map the
                            // data array straight into QuestionNaire objects.
                            JSONArray jsonArray_skin_test_1 = com.alibaba.fastjson.JSONObject.parseObject(response)
                                    .getJSONArray("data");
                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray_skin_test_1.size());
                            List<QuestionNaire> questionNaires = com.alibaba.fastjson.JSONObject.parseArray(
                                    jsonArray_skin_test_1.toJSONString(), QuestionNaire.class);
                            for (QuestionNaire paper : questionNaires) {
                                Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = paper.getQuestionId();
                                skin_test_1_bean.content = paper.getContent();
                                // Counts, the questionnaire id and the multi-choice marker are
                                // stored as strings by appending an empty string.
                                skin_test_1_bean.option_count = paper.getOptionCount() + "";
                                skin_test_1_bean.parent_id = paper.getQuestionnaireId() + "";
                                skin_test_1_bean.option = paper.getOptionContent();
                                skin_test_1_bean.isMulti = paper.getIsMultiple() + "";
                                skin_test_1_bean.save();
                            }
                            Intent intent = new Intent(NoInstrumentActivity.this, SkinStartTestActivity.class);
                            // The skin test screen receives the same questionnaire id that the
                            // saved rows use as parent_id, so it can look them up.
                            intent.putExtra("parent_id", questionnaire_id);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(NoInstrumentActivity.this, "获取问卷失败");
                        Log.d("响应数据err222", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233", error);
                    AfacerToastUtil.showTextToas(NoInstrumentActivity.this, "获取问卷失败");
                }
            });
        } catch (Exception e) {
            // Catches failures raised while building the request, such as JSON construction
            // errors, and shows a generic data-error toast.
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            AfacerToastUtil.showTextToas(this, "数据异常");
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The start event resets the timer, so its duration is always 0.
        addBuriedPoint(1,"");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The end event carries "1" as the navigation value and the seconds since the last resume.
        addBuriedPoint(0,"1");
    }



    /**
     * 添加埋点记录
     *
     * @param isVisible 1 开始埋点，其他 结束埋点
     * @param naviValue 埋点参数
     */
    private void addBuriedPoint(int isVisible,String naviValue) {
        if (isVisible==1){
            buriedPointSecond=0;
            buriedPointTime= System.currentTimeMillis();
        }else {
            buriedPointSecond=(System.currentTimeMillis()-buriedPointTime)/1000;
        }
        settingRequestService.addBuriedPoint(1,isVisible,1,naviValue,buriedPointSecond,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        Log.d("addBuriedPoint:",isVisible+"-1:"+naviValue);
                    }else{
                        // A false flag and a parse exception both end in error, which does nothing
                        // here, so only successes are logged.
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }
            @Override
            public void error(String error) {
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

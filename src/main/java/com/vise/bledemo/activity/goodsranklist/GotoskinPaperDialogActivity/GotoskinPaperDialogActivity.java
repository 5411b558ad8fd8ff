/*
 * Shows a dialog-styled screen that downloads the user's skin-type questionnaire, caches its
 * questions in the local Skin_test_1_Bean table and opens AnswerSheetForSkinTypeActivity to answer
 * them. gotoSkinPager starts a GET request keyed by the stored user ID. The success callback
 * replaces cached rows for the questionnaire ID, saves the new questions, then launches the answer
 * sheet for a result. When that sheet returns RESULT_OK, this screen passes RESULT_OK to its own
 * caller and closes. The progress dialog shown before the request is cancelled on every branch
 * that ends the flow.
 */
package com.vise.bledemo.activity.goodsranklist.GotoskinPaperDialogActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.prilalix.util.AddressUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹框式activity，前往肌肤测试问卷
 * */
public class GotoskinPaperDialogActivity extends AppCompatActivity {

    /**
     * Request code for the answer sheet; onActivityResult acts only on results carrying this code.
     */
    public static final int REQUEST_REFRESH = 100;

    /**
     * Requests the no-title feature before setContentView, as Android requires, then stretches the
     * window to full width while the height wraps the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口风格,没有标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置xml文件到该Activity
        setContentView(R.layout.activity_gotoskin_paper_dialog);
        //设置窗口大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 返回
     * */
    public void goback(View view){
        // Closes like the system back button; setResult is only called after a successful answer
        // sheet, so the caller gets RESULT_CANCELED here.
        onBackPressed();
    }

    public void gotoSkinPager(View view){
       // The View argument is unused; this simply starts the questionnaire download.
       getUserIdQuestionnaireContent();
    }
    /**
     * 获取肌肤检测问卷
     * */
    public void getUserIdQuestionnaireContent(){


        // The outer catch only covers exceptions thrown while starting the request; response
        // failures are handled inside the callback.
        try {
            CProgressDialogUtils.showProgressDialog(this);
            String userId = new UserInfo(getApplicationContext()).getUser_id();
            OkHttpUtils.getAsync(AddressUtil.getHostAddress()+"/afacer/getUserIdQuestionnaireContent?userId="+userId,new ResponseCallBack() {
                @Override
                public void success(String backcontent) throws JSONException {
                    Log.d("响应数据",backcontent);
                    try{
                        // Cancelled first so the dialog closes whether or not the parsing below
                        // succeeds.
                        CProgressDialogUtils.cancelProgressDialog();
                        JSONObject jsonObject=new JSONObject(backcontent);
                        // A missing flag makes get throw and lands in the catch below.
                        Object flag=jsonObject.get("flag");
                        // Compared through its string form, so both a JSON boolean true and the
                        // string "true" pass; any other value ends quietly with no toast and no
                        // navigation.
                        if(flag.toString().equals("true")){
                            // The body is parsed again with fastjson to map the data array onto
                            // QuestionNaire objects.
                            com.alibaba.fastjson.JSONObject jsonObject_skin_content_back=com.alibaba.fastjson.JSONObject.parseObject(backcontent);
                            com.alibaba.fastjson.JSONArray jsonArray_skin_test_1 = jsonObject_skin_content_back.getJSONArray("data");//肌肤类型测试问卷
                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray_skin_test_1.size());
                            List<QuestionNaire> questionNaireList = com.alibaba.fastjson.JSONObject.parseArray(jsonArray_skin_test_1.toJSONString(), QuestionNaire.class);
                            // The questionnaire ID comes from the first question; an empty data
                            // array makes get(0) throw, which the catch reports as a failed fetch.
                            String parent_id_random = questionNaireList.get(0).getQuestionnaireId()+"";
                            // Old rows for this parent_id are removed first so questions no longer
                            // returned by the server don't linger in the cache.
                            SQLite.delete(Skin_test_1_Bean.class)
                                    .where(Skin_test_1_Bean_Table.parent_id.is(parent_id_random))
                                    .execute();//清空
                            // Each question becomes one saved row, with numbers stored as strings;
                            // an option count of 4 is stored as "4".
                            for (QuestionNaire questionNaire : questionNaireList
                                 ) {
                                Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = questionNaire.getQuestionId();
                                skin_test_1_bean.content = questionNaire.getContent();
                                skin_test_1_bean.option_count = questionNaire.getOptionCount() + "";
                                skin_test_1_bean.parent_id = questionNaire.getQuestionnaireId()+"";
                                skin_test_1_bean.option = questionNaire.getOptionContent();
                                skin_test_1_bean.isMulti = questionNaire.getIsMultiple() + "";
                                skin_test_1_bean.save();
                            }
                            Intent intent = new Intent(GotoskinPaperDialogActivity.this, AnswerSheetForSkinTypeActivity.class);
                            // parent_id tells the answer sheet which cached rows to load, and
                            // starting it for a result routes its outcome to onActivityResult.
                            intent.putExtra("parent_id", parent_id_random);
                            startActivityForResult(intent, REQUEST_REFRESH);
                        }
                    }catch (Exception e){
                        // Any parse, database or indexing failure ends here with the same message
                        // as a network error.
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(GotoskinPaperDialogActivity.this, "获取问卷失败");
                        Log.d("响应数据err222",e.toString());
                        e.printStackTrace();//出现异常
                    }

                }
                @Override
                public void error(String backcontent) {
                    // A failed request caches nothing and opens nothing; the user stays on this
                    // dialog.
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233",backcontent);
                    AfacerToastUtil.showTextToas(GotoskinPaperDialogActivity.this, "获取问卷失败");
                }
            }
            );
        }catch (Exception e){
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();//出现异常
            // Failures while starting the request show a different message from failures in the
            // response.
            AfacerToastUtil.showTextToas(this, "数据异常");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer sheet is passed upward; any other result leaves this dialog
        // open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFRESH) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

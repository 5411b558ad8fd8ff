/*
 * Builds the module choices from a server reply, then on release either posts the question at once
 * or first writes the description page to a file and uploads it. onCreate fixes id, wires the
 * views, reads the intent and starts the module request, in that order. release, uploadHtml and
 * addQuestion form one chain: every path that starts with showDialog ends in dialogDismiss, either
 * directly or in an addQuestion callback. moduleId is shared state, changed by the radio group
 * listener and read when the question is posted.
 */
package cn.prilalix.richeditotandroid.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.prilalix.richeditotandroid.view.RichEditor;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CommunityApi;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.ImgTagUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 提问：the question's title, the module it belongs to and an optional description written in the
 * rich editor. A description is saved as an HTML page and uploaded like an answer (its address
 * becomes questionContent, its plain text questionDescribe); then the question is posted to
 * /addQuestion and the screen closes with RESULT_OK. Opened with "getAllAnswerBean"; a title given
 * there fills the title box.
 */
public class AskQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AskQuestionActivity";
    private EditText et_question_title;
    private RichEditor re_question_content;
    private RadioGroup rg_module;
    /**
     * Replaced on each showDialog; dialogDismiss closes only the latest one.
     */
    private ProgressDialog progressDialog;
    /**
     * 热门问题 (module 1), the module the Q&A page lists, until the user picks another.
     */
    private int moduleId = 1;
    /**
     * Names the local HTML file and the uploaded object (id.html).
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // A random UUID with its hyphens removed gives 32 hex characters; it is made once per
        // screen, so a second release writes and uploads under the same name.
        id = UUID.randomUUID().toString().replace("-", "");
        initView();
        initData();
        // Runs after initView because its reply fills rg_module and compares against moduleId.
        getModuleTemplates();
    }

    private void initView() {
        et_question_title = findViewById(R.id.et_question_title);
        re_question_content = findViewById(R.id.re_question_content);
        // RichEditor queues these calls until its page has loaded, so they take effect even though
        // the WebView is still loading.
        re_question_content.setEditorFontSize(16);
        re_question_content.setEditorFontColor(Color.BLACK);
        re_question_content.setPlaceholder("补充问题描述（选填）");
        rg_module = findViewById(R.id.rg_module);
        rg_module.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tag holds the module id set when getModuleTemplates built the button; if no
                // view is found for checkedId, or it has no Integer tag, moduleId keeps its value.
                View button = group.findViewById(checkedId);
                if (button != null && button.getTag() instanceof Integer) {
                    moduleId = (Integer) button.getTag();
                }
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_release).setOnClickListener(this);
    }

    private void initData() {
        // The extra is null when it is missing; a null or empty title leaves the box as the layout
        // has it.
        GetAllAnswerBean getAllAnswerBean = (GetAllAnswerBean) getIntent().getSerializableExtra("getAllAnswerBean");
        if (getAllAnswerBean != null && !TextUtils.isEmpty(getAllAnswerBean.getQuestionTitle())) {
            et_question_title.setText(getAllAnswerBean.getQuestionTitle());
        }
    }

    /**
     * One radio button per module; the one of moduleId starts checked.
     */
    private void getModuleTemplates() {
        // Asks for the first page of ten module templates for this user.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        params.put("reqType", "1");
        params.put("curPage", 1);
        params.put("pageSize", "10");
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getModuleTemplates", new JSONObject(params).toString(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Returns when flag is anything but true or the screen is closing, so no buttons
                // are added to a finishing activity; a reply without flag throws JSONException out
                // of success.
                if (!jsonObject.get("flag").toString().equals("true") || isFinishing()) {
                    return;
                }
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                // The data field must be a JSON array; each element becomes one radio button, in
                // reply order.
                JsonArray jsonArray = JsonParser.parseString(jsonObject.get("data").toString()).getAsJsonArray();
                // Clears the layout's own buttons, or those from an earlier reply, before adding
                // new ones.
                rg_module.removeAllViews();
                for (JsonElement jsonElement : jsonArray) {
                    GetModuleTemplatesBean bean = gson.fromJson(jsonElement, GetModuleTemplatesBean.class);
                    RadioButton button = new RadioButton(AskQuestionActivity.this);
                    // A generated id lets rg_module.check find the button, and the tag carries the
                    // module id to the change listener.
                    button.setId(View.generateViewId());
                    button.setTag(bean.getModuleId());
                    button.setText(bean.getModuleTitle());
                    rg_module.addView(button);
                    // Example: with moduleId 1 and modules 1, 3 and 5, the first button is
                    // checked; check also fires the listener, which sets moduleId to 1 again.
                    if (bean.getModuleId() == moduleId) {
                        rg_module.check(button.getId());
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                // Only logged; the group keeps whatever buttons it already had.
                Log.d(TAG, "getModuleTemplates: " + errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_release) {
            release();
        }
    }

    /**
     * A question needs a title; a description that holds no text and no picture is left out.
     */
    private void release() {
        String title = et_question_title.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty.
        if (TextUtils.isEmpty(title)) {
            AfacerToastUtil.showTextToas(getApplicationContext(), "请输入你的问题");
            return;
        }
        // Shown before any work; each path below ends the dialog, either directly or through the
        // callbacks of addQuestion or uploadHtml.
        showDialog();
        String html = re_question_content.getHtml();
        // The upload is skipped only when both tests hold; any text left after describe, or any
        // img src, sends the page through the file and upload path.
        if (describe(html).length() == 0 && ImgTagUtils.listImgSrc(html).isEmpty()) {
            addQuestion("");
            return;
        }
        // The file name matches the object key passed to uploadHtml, so the uploaded object is
        // id.html.
        String path = FilePathUtil.getSkinPic() + "/" + id + ".html";
        // Wraps the editor HTML in a full page whose meta tag declares UTF-8; if writing fails,
        // the dialog is closed and nothing is posted.
        if (!textToFile(path, "<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><title></title></head><body>" + html + "</body></html>")) {
            dialogDismiss();
            AfacerToastUtil.showTextToas(getApplicationContext(), "提问失败");
            return;
        }
        uploadHtml(path, id + ".html");
    }

    private static String describe(String html) {
        // Plain text of the description: the result of getContentFromHtml with every &nbsp;
        // removed and both ends trimmed. It serves both the empty test in release and
        // questionDescribe.
        return ReleaseQuestionActivity.getContentFromHtml(html).replace("&nbsp;", "").trim();
    }

    private boolean textToFile(String fileName, String content) {
        // try-with-resources closes the writer on both paths; an existing file with this name is
        // overwritten.
        try (FileWriter fileWriter = new FileWriter(new File(fileName))) {
            fileWriter.write(content);
            return true;
        } catch (IOException e) {
            Log.d(TAG, "textToFile: " + e);
            return false;
        }
    }

    /**
     * Uploads the description page the way the answer editor does; its address goes on to
     * addQuestion on the main thread.
     */
    private void uploadHtml(String filePath, String objectKey) {
        // A new service and transfer manager are built for each upload, and none of them is kept
        // in a field.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-shenzhen-fsi")
                .isHttps(true)
                .builder();
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300);
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        TransferManager transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
        // The result arrives through the listener set on the returned task.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET_NAME", objectKey, filePath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The uploaded object's access address becomes questionContent.
                final String url = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                // Posted to the main looper because addQuestion reads the title and editor views
                // and its callbacks touch the dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        addQuestion(url);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Log.d(TAG, "upload onFail: " + clientException + " " + serviceException);
                // Also posted to the main looper, because it closes the dialog and shows a toast;
                // no question is posted after a failed upload.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dialogDismiss();
                        AfacerToastUtil.showTextToas(getApplicationContext(), "上传失败");
                    }
                });
            }
        });
    }

    /**
     * 新增提问
     */
    private void addQuestion(String contentUrl) {
        // Reads the editor again instead of taking release's copy, so an edit reported during the
        // upload changes questionDescribe and the thumbnail.
        String html = re_question_content.getHtml();
        List<String> images = ImgTagUtils.listImgSrc(html);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        params.put("moduleId", moduleId);
        params.put("questionTitle", et_question_title.getText().toString().trim());
        params.put("questionDescribe", describe(html));
        params.put("questionContent", contentUrl);
        // The thumbnail is the first entry of ImgTagUtils.listImgSrc, or empty when the HTML has
        // no picture.
        params.put("thumbnailPath", images.isEmpty() ? "" : images.get(0));
        OkHttpUtils.postAsyncJson(new CommunityApi().addQuestion, new JSONObject(params).toString(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // Dismissed first, so any reply ends the dialog, whether or not the post
                // succeeded.
                dialogDismiss();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.isFlag()) {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "提问成功");
                    // Only a true flag sets a result and closes the screen; a failed post leaves
                    // the screen open for another try.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    // Shows the server's message when there is one, otherwise a generic failure
                    // text.
                    AfacerToastUtil.showTextToas(getApplicationContext(), TextUtils.isEmpty(baseBean.getMessage()) ? "提问失败" : baseBean.getMessage());
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.d(TAG, "addQuestion: " + errorMsg);
                dialogDismiss();
                AfacerToastUtil.showTextToas(getApplicationContext(), "提问失败");
            }
        });
    }

    private void showDialog() {
        // Any exception from creating or showing the dialog is logged and swallowed, so release
        // goes on without a dialog.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("发布中...");
            progressDialog.show();
        } catch (Exception e) {
            Log.d(TAG, "progressDialog e:" + e);
        }
    }

    private void dialogDismiss() {
        try {
            // Does nothing when showDialog never ran; errors from dismiss are only logged.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d(TAG, "progressDialog e:" + e);
        }
    }
}

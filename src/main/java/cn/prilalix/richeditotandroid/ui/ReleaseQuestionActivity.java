/*
 * Shows a rich-text editor where the user writes or edits an answer to a question, then publishes
 * it. On start it fills the title from the intent beans. It then either downloads the answer's
 * stored HTML directly or asks the server for the question and answer info first; loading the
 * fetched HTML arms a draft prompt and an autosave keyed by user id plus title. Publishing writes
 * the editor HTML to a local file, uploads it through the COS SDK and posts the returned URL to
 * addAnswer, falling back to modifyAnswer when that reply is not successful. Picked pictures are
 * uploaded the same way and inserted by URL. Blocking downloads run on worker threads and return
 * through handlers.
 */
package cn.prilalix.richeditotandroid.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prilalix.richeditotandroid.view.ColorPickerView;
import cn.prilalix.richeditotandroid.view.RichEditor;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.PictureSelectorActivity;
import com.vise.bledemo.bean.User_contribution_Bean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetAnswerInfoBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.ImgTagUtils;
import com.vise.bledemo.utils.LongLogUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.PictureSelectorDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PictureSelectorActivity for the picture-picking hooks used in initView, and serves as
 * the click listener for every toolbar button, the title field and the publish button.
 */
public class ReleaseQuestionActivity extends PictureSelectorActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Shown while publishing from tv_select and closed through dialogDismiss by the upload and
     * answer callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown while an existing answer is loaded; closed through doDialog_waiting_content_Dismiss,
     * which also arms the draft check.
     */
    private ProgressDialog progressDialog_waiting_content;
    private TextView mPreView;
    private RichEditor mEditor;
    private TextView mTextColor;
    private LinearLayout llColorView;
    private ImageView mBold;
    private TextView mImage;
    private ImageView mListOL;
    private ImageView mListUL;
    private ImageView mLean;
    private ImageView mItalic;
    private ImageView mAlignLeft;
    private ImageView mAlignRight;
    private ImageView mAlignCenter;
    private ImageView mIndent;
    private ImageView mOutdent;
    private ImageView mBlockquote;
    private ImageView mStrikethrough;
    private ImageView mSubscript;
    private ImageView mSuperscript;
    /**
     * Decoded path of the last picked picture.
     */
    private String filePath;
    private PictureSelectorDialog mSelectPictureDialog;
    private User_contribution_Bean user_contribution_Bean;
    /**
     * Access URL of the latest successful upload, either an image or the HTML file, written in the
     * upload success callback.
     */
    private String icon_url;
    /**
     * Set once in onCreate and used as both the local HTML file name and the upload object key, so
     * repeated publishes from one screen overwrite the same file and object.
     */
    private String id;
    private TextView tv_select;
    private String type;
    /**
     * Question passed in the intent, or an empty bean; not null once initData has run.
     */
    private GetQuestionInfoBean getAllQuestionInfoBean;
    private EditText re_title_editor;
    /**
     * Answer passed in the intent, or a bean built from the question's id and title; not null once
     * initData has run.
     */
    private GetAllAnswerBean getAllAnswerBean;
    /**
     * Draft restore prompt; once it is non-null the prompt is not shown again.
     */
    private MAlertDialog dialog;
    /**
     * Last response text from doPost or doPostHtml, written by whichever worker thread finished
     * last.
     */
    private String string;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity; setDraftListen can be called from worker threads and the prompt and listener
     * are still set up on that looper.
     */
    Handler mHandler_setDraftListen = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drafts live in shared preferences under user id followed by the current title text,
            // so user 42 with title Why? reads the key 42Why?.
            String draft = SharePrefrencesUtil.getString(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString());
            Log.d(TAG, "setDraftListen: " + draft);
            // The dialog == null test limits the prompt to one showing per screen, even when
            // setDraftListen runs twice, as when doPostHtml fails and mHandler2 then runs as well.
            if (!(draft == null || draft.equals("")) && dialog == null) {
                dialog = new MAlertDialog(getActivity(), new cn.prilalix.update.Callback() {
                    @Override
                    public void callback(int type) {
                        // Only button type 1 replaces the editor content with the draft; any other
                        // choice keeps the loaded answer.
                        if (type == 1) {
                            mEditor.setHtml(draft);
                        }
                    }
                }, "恢复草稿", "取消", "");
                dialog.setContent( "<br><center><strong>发现草稿，是否使用草稿</strong></center><br>");
                dialog.setCancelable(false);
                dialog.show();
            }
            // Registered after the prompt, so autosave starts only once loading is over. Each
            // change stores the text the editor reports under the key built from the title at that
            // moment, so editing the title starts writing to a new key.
            mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    Log.d(TAG, "onTextChange: " + text);
                    Log.d(TAG, "onTextChange: " + re_title_editor);
                    if (re_title_editor != null && re_title_editor.getText() != null && !re_title_editor.getText().equals("")) {
                        Log.d(TAG, "onTextChange:!!!! " + text);
                        SharePrefrencesUtil.putString(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString(), text);
                    }
                }
            });
        }
    };

    /**
     * Posts through the handler instead of running inline, so callers on any thread end up on the
     * handler's looper.
     */
    public void setDraftListen() {
        mHandler_setDraftListen.sendEmptyMessage(0);
    }
    /**
     * Receives the HTML fetched by initData's worker thread; unlike mHandler2 it neither closes
     * the waiting dialog nor arms the draft check.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mEditor.setHtml(msg.obj.toString());
        }
    };

    /**
     * Any exception from creating or showing the dialog is logged and ignored.
     */
    public void doDialog_waiting_content() {
        try {
            progressDialog_waiting_content = new ProgressDialog(this);
            progressDialog_waiting_content.setMessage("准备中...");
            progressDialog_waiting_content.show();
        } catch (Exception e) {
            MyLog.d("ktag", "progressDialog e:" + e.toString());
        }
    }
    /**
     * Receives the message from refreshAllAnswerBean. It loads the fetched HTML into the editor,
     * then dismisses the waiting dialog and arms the draft check.
     */
    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mEditor.setHtml(msg.obj.toString());
            doDialog_waiting_content_Dismiss();

        }
    };
    /**
     * Both the success and failure paths of the loading chain end here.
     */
    public void doDialog_waiting_content_Dismiss() {
        try {
            // Arming comes before dismissal, so the draft check is queued even if dismissing
            // throws.
            setDraftListen();
            if (progressDialog_waiting_content != null)
                progressDialog_waiting_content.dismiss();
        } catch (Exception e) {
            MyLog.d("ktag", "progressDialog e:" + e.toString());
        }
    }
    /**
     * Posts a new answer whose content is htmlurl, the URL of the uploaded HTML file, while the
     * editor's current HTML supplies the thumbnail text and image list. Called from the upload
     * success callback for type 1.
     */
    public void doAddAnswer(String htmlurl) {

        // Every img src in the editor becomes a thumbnailPath_N entry below.
        List<String> lists = ImgTagUtils.listImgSrc(mEditor.getHtml());

        //构造Json

        Map params = new HashMap();//创建一个Map用于存放json
        params.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        // The question id comes from the question bean unless it is 0, as when only an answer bean
        // was passed, and then from the answer bean.
        if(getAllQuestionInfoBean.getQuestionId()==0)
            params.put("questionId", getAllAnswerBean.getQuestionId());
        else
            params.put("questionId", getAllQuestionInfoBean.getQuestionId());
        params.put("responseDescribe", "Describle");
        params.put("respondContent", htmlurl);
        // Plain text longer than 50 characters is cut to its first 40, and shorter text is sent
        // whole. For example, 60 characters become 40 and exactly 50 stay at 50. "&nbsp;" is
        // removed after the cut, so the result can be shorter still.
        if (getContentFromHtml(mEditor.getHtml()).length() > 50) {
            params.put("thumbnailContent", "" + getContentFromHtml(mEditor.getHtml()).toString().substring(0, 40).replace("&nbsp;",""));
        } else {
            params.put("thumbnailContent", "" + getContentFromHtml(mEditor.getHtml()).replace("&nbsp;",""));
        }
        for (int i = 0; i < lists.size(); i++) {
            // Keys are numbered from 1: two images give thumbnailPath_1 and thumbnailPath_2.
            params.put("thumbnailPath_" + (i + 1), lists.get(i));
        }
        params.put("containFigureNum", 1);
        // The raw Map becomes a JSON object whose text is the request body.
        JSONObject jsSpec = new JSONObject(params);
        String vollyParamsStr = jsSpec.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addAnswer", vollyParamsStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                LongLogUtil.d("响应数据", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // flag is compared as text, so both a boolean true and the string "true" count
                    // as success; a reply without flag throws and reaches the catch below.
                    String flag = jsonObject.get("flag").toString();
                    if (flag.equals("true")) {
                        // Success clears the draft by writing an empty string under the same user
                        // id plus title key, which the restore prompt treats as no draft.
                        SharePrefrencesUtil.putString(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString(), "");
                        AfacerToastUtil.showTextToas(getApplicationContext(), "发布成功");
                        Log.d(TAG, "success: " + SharePrefrencesUtil.getString(getApplicationContext(),  new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString()));
                        // Posted to the looper of the thread running this callback.
                        new Handler(Looper.myLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Intent intent2 = new Intent();
                                    // The caller receives the "value" extra.
                                    setResult(RESULT_OK,intent2.putExtra("value","I am back !"));
                                    dialogDismiss();
                                    onBackPressed();
                                }catch (Exception e){
                                    Log.d(TAG, "run: "+e.toString());
                                }
                            }
                        });

                    } else {
                        // Any other flag falls through to doModifyAnswer with the same URL, and
                        // the progress dialog stays open until that request finishes.
                        doModifyAnswer(htmlurl);
                    }
                } catch (Exception e) {
                    dialogDismiss();
                    AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                }
            }

            @Override
            public void error(String errorMsg) {
                LongLogUtil.d("响应数据err", errorMsg);
                AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                dialogDismiss();
            }
        });
    }

    /**
     * First step of loading an existing answer: shows the waiting dialog and requests the question
     * info. The reply leads on to refreshQuestionBean, doGetAllAnswerBeanInfoData,
     * refreshAllAnswerBean and finally mHandler2.
     */
    public void setGetQuestionInfoDataByQuestionId(GetAllAnswerBean getAllAnswerBean) {
        doDialog_waiting_content();
        // Ids are joined into the query string without encoding.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/community/getQuestionInfo?questionId=" + getAllAnswerBean.getQuestionId() + "&userId=" + new UserInfo(getApplicationContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                refreshQuestionBean(response);

            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                AfacerToastUtil.showTextToas(getApplicationContext(), "响应数据失败");
                // A network error ends the chain here, and the draft check is still armed.
                doDialog_waiting_content_Dismiss();
            }
        });

    }

    private void refreshQuestionBean(String result) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + result);
            // An empty reply returns at once.
            if (result.equals(""))
                return;
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");

                return;
            } else {

                // get throws when data is missing, and the catch below shows a toast and closes
                // the waiting dialog.
                String data = jsonObject.get("data").toString();
                if(data==null||data.equals("")) {
                    Log.d("ktag", "获取失败");
                    AfacerToastUtil.showTextToas(this, "获取失败");

                    return;
                }
                // This local variable hides the field of the same name, so the field keeps the
                // intent's question and only the answer id is copied out below.
                final GetQuestionInfoBean getAllQuestionInfoBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(data.toString(), GetQuestionInfoBean.class);
                // An answer id of 0 is not copied, but the answer info is still requested with
                // that 0.
                if (getAllQuestionInfoBean.getAnswerId() != 0) {
                    this.getAllAnswerBean.setAnswerId(getAllQuestionInfoBean.getAnswerId());
                }

                doGetAllAnswerBeanInfoData(getAllQuestionInfoBean.getAnswerId(), new UserInfo(getApplicationContext()).getUser_id());

            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败");
            doDialog_waiting_content_Dismiss();
        }
    }

    /**
     * Requests one answer's info by answer id and user id and passes the reply to
     * refreshAllAnswerBean.
     */
    public void doGetAllAnswerBeanInfoData(int answerId, String userid) {
        Log.d(TAG, "doGetAllAnswerBeanInfoData: "+answerId+","+userid);
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/community/getAnswerInfo?answerId=" + answerId + "&userId=" + userid, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                refreshAllAnswerBean(response);

            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err16", errorMsg);
                AfacerToastUtil.showTextToas(getApplicationContext(), "响应数据失败");
                doDialog_waiting_content_Dismiss();
            }
        });
    }

    private void refreshAllAnswerBean(String result) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + result);
            // Each early return in this method closes the waiting dialog itself, since no later
            // step would.
            if (result.equals(""))
            {
                doDialog_waiting_content_Dismiss();
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");
                doDialog_waiting_content_Dismiss();
                return;
            } else {

                String data = jsonObject.get("data").toString();
                Log.d(TAG, "refreshAllAnswerBean: "+data);
                // org.json returns JSONObject.NULL for a JSON null, and its text is "null", so
                // that case is caught here along with empty text.
                if(data==null||data.equals("")||data.equals("null")) {
                    Log.d("ktag", "获取失败");
                    doDialog_waiting_content_Dismiss();
                    return;
                }
                final GetAnswerInfoBean getAnswerInfoBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(data, GetAnswerInfoBean.class);
                if (getAnswerInfoBean == null){
                    doDialog_waiting_content_Dismiss();
                    return;
                }
                // doPostHtml blocks on the network, so it runs on a new thread, and the HTML
                // reaches mHandler2 as message.obj.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (getAllAnswerBean != null) {
                            // respondContent holds the URL of the stored HTML file; if the
                            // download fails, the empty result is loaded as empty editor content.
                            String string = doPostHtml(getAnswerInfoBean.getRespondContent());
                            Message message = new Message();
                            message.obj = string;

                            mHandler2.sendMessage(message);
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            doDialog_waiting_content_Dismiss();
        }
    }

    /**
     * Updates an existing answer with the same payload as doAddAnswer, except that answerId
     * replaces questionId.
     */
    public void doModifyAnswer(String htmlurl) {
        List<String> lists = ImgTagUtils.listImgSrc(mEditor.getHtml());
        //构造Json
        Map params = new HashMap();//创建一个Map用于存放json
        params.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        // The answer bean's id is used unless it is 0, in which case the question bean's answer id
        // is sent.
        if(getAllAnswerBean.getAnswerId()==0) {
            params.put("answerId", getAllQuestionInfoBean.getAnswerId());
        }else
            params.put("answerId", getAllAnswerBean.getAnswerId());
        params.put("responseDescribe", "Describle");
        params.put("respondContent", htmlurl);
        if (getContentFromHtml(mEditor.getHtml()).length() > 50) {
            params.put("thumbnailContent", "" + getContentFromHtml(mEditor.getHtml()).substring(0, 40).replace("&nbsp;",""));
        } else {
            params.put("thumbnailContent", "" + getContentFromHtml(mEditor.getHtml()).replace("&nbsp;",""));
        }
        for (int i = 0; i < lists.size(); i++) {
            params.put("thumbnailPath_" + (i + 1), lists.get(i));
        }
        params.put("containFigureNum", 1);
        JSONObject jsSpec = new JSONObject(params);
        final String vollyParamsStr = jsSpec.toString();
        Log.d(TAG, "doModifyAnswer: " + vollyParamsStr);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/modifyAnswer", vollyParamsStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                LongLogUtil.d("响应数据", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.get("flag").toString();
                    if (flag.equals("true")) {
                        SharePrefrencesUtil.putString(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString(), "");
                        Log.d(TAG, "success: " + SharePrefrencesUtil.getString(getApplicationContext(),  new UserInfo(getApplicationContext()).getUser_id()+re_title_editor.getText().toString()));
                        AfacerToastUtil.showTextToas(getApplicationContext(), "发布成功");
                        // Closes the dialog and leaves the screen after 1000 ms on the main
                        // looper; unlike doAddAnswer, no result is set for the caller.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    dialogDismiss();
                                    onBackPressed();
                                }catch (Exception e){
                                    Log.d(TAG, "run: "+e.toString());
                                }
                            }
                        }, 1000);

                    } else {
                        // On failure the user stays on the screen with the content intact.
                        dialogDismiss();
                        AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                    }
                } catch (Exception e) {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                    dialogDismiss();
                }
            }

            @Override
            public void error(String errorMsg) {
                LongLogUtil.d("响应数据err", errorMsg);
                AfacerToastUtil.showTextToas(getApplicationContext(), "回答失败");
                dialogDismiss();
            }
        });
    }

    /*
     * @param html
     *所要提取的富文本
     * @return
     *提取出来的纯文本
     */
    public static String getContentFromHtml(String html) {
        // Strips tags by deleting each shortest run from < to the next >, so <p>Hi <b>you</b></p>
        // becomes Hi you, and null gives an empty string. Entities such as &nbsp; survive, which
        // is why callers remove them afterwards; since . does not match line breaks, a tag split
        // across lines stays.
        String delHTMLTag = "";
        if (html != null) {
            delHTMLTag = html.replaceAll("<\\/?.+?>", "");
        }

        return delHTMLTag;
    }

    /*
     * 获取图片src链接
     *
     * @param html
     *富文本
     * @return
     * 图片链接
     */
    public static String getImgFromHtml(String html) {

        // Returns the src of one img tag, or an empty string when html is null or holds no match.
        String imgStr =  "";
        if (html != null) {

            // The greedy .* makes this match run from the first <img to the > after the last src=
            // on the same line, so with several images on one line the second pattern still picks
            // the first src in that span.
            Pattern p = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(html);
            if (m.find()) {
                String quote = m.group(0);

                // Captures what follows src=, stopping at a closing quote, a > or whitespace.
                p = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
                m = p.matcher(quote);

                if (m.find()) {
                    if (m.group(0) != null) {
                        // Drops the first 5 characters, the length of src=", and the final
                        // terminator: src="a.jpg" gives a.jpg. The cut fits only the spelling
                        // src=" with no spaces around the =.
                        imgStr = m.group(0).substring(5, m.group(0).length() - 1);
                    }
                }
            }
        }
        return imgStr;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rich);
        // Prefixing "" turns a missing extra into the text "null".
        type = "" + getIntent().getStringExtra("type");
        // A UUID without dashes is 32 hex characters, used below as file name and object key.
        id = UUID.randomUUID().toString().replace("-", "");
        // initView must run before initData, because initData writes into re_title_editor and the
        // editor view that initView binds.
        initView();
        initData();
    }

    private void initData() {
        // Both beans are optional Serializable extras; missing ones are replaced so later code
        // never reads null here.
        getAllQuestionInfoBean = (GetQuestionInfoBean) getIntent().getSerializableExtra("object");
        getAllAnswerBean = (GetAllAnswerBean) getIntent().getSerializableExtra("getAllAnswerBean");
        if (getAllQuestionInfoBean == null) {
            getAllQuestionInfoBean = new GetQuestionInfoBean();
        }
        LongLogUtil.d("richtext", "richtext:" + getAllQuestionInfoBean.getQuestionTitle());
        if (getAllAnswerBean == null) {
            getAllAnswerBean = new GetAllAnswerBean();
            getAllAnswerBean.setQuestionId(this.getAllQuestionInfoBean.getQuestionId());
            getAllAnswerBean.setQuestionTitle(getAllQuestionInfoBean.getQuestionTitle());
        }
        // A question title from the intent wins; otherwise the answer bean's title is shown, which
        // becomes the text "null" when neither bean carries one.
        if (getAllQuestionInfoBean.getQuestionTitle() != null) {
            this.re_title_editor.setText("" + getAllQuestionInfoBean.getQuestionTitle());
        } else {
            this.re_title_editor.setText("" + this.getAllAnswerBean.getQuestionTitle());
        }
        Log.d(TAG, "initData: " + getAllAnswerBean.toString());
        // Content containing http is treated as the URL of the stored HTML and fetched directly;
        // anything else, including null, goes through the server lookup by question id. The direct
        // path uses mHandler, so no draft check is armed on it.
        if (getAllAnswerBean.getRespondContent() != null && getAllAnswerBean.getRespondContent().contains("http")) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    LongLogUtil.d("getAllAnswerBean", getAllAnswerBean + "");
                    if (getAllAnswerBean != null) {
                        String string = doPostHtml(getAllAnswerBean.getRespondContent());
                        Message message = new Message();
                        message.obj = string;
                        mHandler.sendMessage(message);
                    }
                }
            }).start();
        } else {
            setGetQuestionInfoDataByQuestionId(getAllAnswerBean);
        }
    }

    private void initView() {
        // Order matters: initMenu binds llColorView before measuring it, and initClickListener
        // needs every button bound.
        initActionBar();
        initEditor();
        initMenu();
        initColorPicker();
        initClickListener();

        // The shared picture dialog reports back to this activity.
        mSelectPictureDialog = PictureSelectorDialog.getInstance();
        mSelectPictureDialog.setOnSelectedListener(ReleaseQuestionActivity.
                this);
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap) {
                // The encoded path is decoded so escapes such as %20 become plain characters
                // before the file is read.
                filePath = fullPhotoUri.getEncodedPath();
                filePath = Uri.decode(filePath);
                // The object key is the stored user_id, a dashed random UUID and _article.jpg, so
                // each picture gets its own key.
                String objectKey = (SharePrefrencesUtil.getString(ReleaseQuestionActivity.this, "user_id") + UUID.randomUUID() + "_article.jpg");
                LongLogUtil.d("ktag", "filePath:" + filePath);
                LongLogUtil.d("ktag", "filePath filename:" + objectKey);
                // Type 0 means the uploaded URL is inserted into the editor as an image.
                upload_file(filePath, objectKey, bitmap, 0);
            }
        });


    }

    /**
     * Uploads one local file under objectKey and acts on the result by type: 0 inserts the URL as
     * an image, 1 publishes it as the answer's HTML. The int parameter type hides the String field
     * of the same name. UI work in the success callback is posted to the main looper.
     */
    private void upload_file(String filePath, String objectKey, Bitmap bitmap, int type) {
        String region = "ap-shenzhen-fsi";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        long durationSecond = 300; // 每次请求签名有效时长，单位为秒
        // Requests are signed with a short-lived credential valid for 300 seconds.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider("YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                durationSecond);


        CosXmlService cosXmlService = new CosXmlService(ReleaseQuestionActivity.this, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // Uploads larger than 2 MB are split into 1 MB parts, so a 5 MB file goes up in 5 parts;
        // copies above 5 MB are split into 5 MB parts.
        transferConfig = new TransferConfig.Builder()
                .setDividsionForCopy(5 * 1024 * 1024) // 是否分块复制的阈值
                .setSliceSizeForCopy(5 * 1024 * 1024)  // 分块复制的分块大小
                .setDivisionForUpload(2 * 1024 * 1024) // 是否分块上传的阈值
                .setSliceSizeForUpload(1 * 1024 * 1024) // 分块上传的分块大小
                .build();


        String bucketName = "YOUR_BUCKET_NAME";
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String srcPath = filePath; //本地文件完整路径

        // A null upload id starts a new upload instead of resuming one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucketName, objectKey, srcPath, null);
        // 设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                MyLog.d("ktagdw", max);

            }
        });
        // 设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                MyLog.d("ktagdw", "!!!!!!!!!!" + cOSXMLUploadTaskResult.accessUrl);

                // Kept in the field so the runnables posted below can read it.
                icon_url = cOSXMLUploadTaskResult.accessUrl;
                LongLogUtil.d("ktag", "icon_url:" + icon_url);
                LongLogUtil.d("ktag", "type:" + type);
                // This type is the int parameter, not the field.
                if (type == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            LongLogUtil.d("ktag", "postdelay");
                            RequestOptions requestOptions = new RequestOptions().error((Drawable) null);
                            RequestOptions.bitmapTransform(new RoundedCorners(50));
                            ToastUtil.showToast(ReleaseQuestionActivity.this, "上传图片成功");
                            mEditor.insertImage(icon_url, "", "");
                        }
                    });
                } else if (type == 1) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            LongLogUtil.d("ktag", "postdelay!!!!111111");
                            // The timestamp is seconds since the epoch, cast to int.
                            user_contribution_Bean = new User_contribution_Bean(id, re_title_editor.getText().toString(), new UserInfo(getApplicationContext()).getUser_id(), icon_url, 1, "nothing", "nothing", -1, (int) (Calendar.getInstance().getTimeInMillis() / 1000L), "nothing");
                            // The URL of the uploaded HTML file becomes respondContent of the new
                            // answer.
                            doAddAnswer(cOSXMLUploadTaskResult.accessUrl);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                MyLog.d("ktagdw", "!!!!!!!!!!!!!!!!!onFail!" + serviceException);
                MyLog.d("ktagdw", "!!!!!!!!!!!!!!!!!onFail!" + clientException);
                ToastUtil.showToast(ReleaseQuestionActivity.this, "上传失败");
                // For an image upload the publish dialog is usually not showing, and dismissing it
                // again has no effect.
                dialogDismiss();
            }
        });
        // 设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });

    }

    /**
     * Null-checked and wrapped because it is called from network and upload callbacks that may
     * arrive after the window is gone.
     */
    public void dialogDismiss() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            MyLog.d("ktag", "progressDialog e:" + e.toString());
        }
    }

    /**
     * Sends the contribution bean as a form POST and returns the raw reply, or an empty string on
     * any failure. execute() blocks, so this must run off the main thread. A reply whose state is
     * success also shows a toast on the main looper.
     */
    String doPost(User_contribution_Bean user_contribution_Bean) {
        LongLogUtil.d("ktag", "doPost:");
        try {
            // The client is limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            final MediaType JSON = MediaType.parse("application/json,text/plain");
            LongLogUtil.d("ktag", "doPost" + user_contribution_Bean.getType());
            FormBody body = new FormBody.Builder()
                    //调用add方法添加一个键值对
                    .add("types", "add")
                    .add("id", user_contribution_Bean.getId())
                    .add("article_title", user_contribution_Bean.getArticle_title())
                    .add("article_author_id", user_contribution_Bean.getArticle_author_id())
                    .add("article_content", user_contribution_Bean.getArticle_content())
                    .add("status", "" + user_contribution_Bean.getStatus())
                    .add("tag", user_contribution_Bean.getTag())
                    .add("type", user_contribution_Bean.getType())
                    .add("lined_article_id", "" + user_contribution_Bean.getLined_article_id())
                    .add("timestamp", "" + user_contribution_Bean.getTimestamp())
                    .add("cover_pic", "" + user_contribution_Bean.getCover_pic())
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/UserArticleServlet")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reading from a clone leaves the original buffer untouched until the response is
            // closed.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // Uses the charset named in the response's content type, or UTF-8 when none is
                    // given; an unsupported name leaves UTF-8 in place.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            string = buffer.clone().readString(charset);
            response.close();

            GetFormParamUtils.getFormBodyParams(body, string, request.url().toString());
            LongLogUtil.d("ktag", "result:" + string);
            JSONObject jsonObject = new JSONObject(string);
            // A reply without state or content throws, and the method then returns an empty
            // string.
            String state = jsonObject.get("state").toString();
            String content = jsonObject.get("content").toString();
            final Message message = new Message();
            if (state.equals("success")) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getApplicationContext(), "上传成功");
                    }
                });

            }
            return string;
        } catch (Exception e) {
            MyLog.e("dolfa", " doPost e:" + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Downloads the text at url with a blocking GET and returns it, or an empty string on any
     * failure; callers run it on worker threads. Failure paths close the waiting dialog, which
     * also arms the draft check.
     */
    String doPostHtml(String url) {
        LongLogUtil.d("ktag", "doPost:");
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            final MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody body = new FormBody.Builder()
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                // A read error closes the waiting dialog, yet whatever was buffered before it is
                // still read and returned below.
                doDialog_waiting_content_Dismiss();
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    doDialog_waiting_content_Dismiss();

                    e.printStackTrace();
                }
            }
            string = buffer.clone().readString(charset);
            response.close();

            // body is the empty form built above and is passed only to this helper.
            GetFormParamUtils.getFormBodyParams(body, string, request.url().toString());
            return string;
        } catch (Exception e) {
            doDialog_waiting_content_Dismiss();
            MyLog.e("dolfa", " doPost e:" + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    private void initActionBar() {
    }

    /**
     * tv_select is the publish button, and re_title_editor's text is part of every draft key.
     */
    private void initEditor() {
        tv_select = findViewById(R.id.tv_select);
        tv_select.setOnClickListener(this);
        re_title_editor = findViewById(R.id.re_title_editor);
        re_title_editor.setOnClickListener(this);
        mEditor = (RichEditor) findViewById(R.id.re_main_editor);
        mEditor.setEditorFontSize(18);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请输入编辑内容");
    }

    private void initColorPicker() {
        ColorPickerView colorPickerView = findViewById(R.id.cpv_main_color);
        // Each color change recolors both the swatch button and the editor's text color.
        colorPickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                mTextColor.setBackgroundColor(color);
                mEditor.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });
    }

    /**
     * getViewMeasureHeight needs llColorView, so it runs last.
     */
    private void initMenu() {
        mBold = (ImageView) findViewById(R.id.button_bold);
        mTextColor = (TextView) findViewById(R.id.button_text_color);
        llColorView = (LinearLayout) findViewById(R.id.ll_main_color);
        mPreView = (TextView) findViewById(R.id.tv_main_preview);
        mImage = (TextView) findViewById(R.id.button_image);
        mListOL = (ImageView) findViewById(R.id.button_list_ol);
        mListUL = (ImageView) findViewById(R.id.button_list_ul);
        mLean = (ImageView) findViewById(R.id.button_underline);
        mItalic = (ImageView) findViewById(R.id.button_italic);
        mAlignLeft = (ImageView) findViewById(R.id.button_align_left);
        mAlignRight = (ImageView) findViewById(R.id.button_align_right);
        mAlignCenter = (ImageView) findViewById(R.id.button_align_center);
        mIndent = (ImageView) findViewById(R.id.button_indent);
        mOutdent = (ImageView) findViewById(R.id.button_outdent);
        mBlockquote = (ImageView) findViewById(R.id.action_blockquote);
        mStrikethrough = (ImageView) findViewById(R.id.action_strikethrough);
        mSuperscript = (ImageView) findViewById(R.id.action_superscript);
        mSubscript = (ImageView) findViewById(R.id.action_subscript);
        getViewMeasureHeight();
    }

    /**
     * Measures with UNSPECIFIED so the color panel reports its natural height before any layout
     * pass. The result is the target height for animateOpen. The measured height is already in
     * pixels and is used as is.
     */
    private void getViewMeasureHeight() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llColorView.measure(widthMeasureSpec, heightMeasureSpec);
        mFoldedViewMeasureHeight = llColorView.getMeasuredHeight();
    }

    /**
     * Every toolbar view routes to onClick; the title and publish views were registered in
     * initEditor.
     */
    private void initClickListener() {
        mBold.setOnClickListener(this);
        mTextColor.setOnClickListener(this);
        mPreView.setOnClickListener(this);
        mImage.setOnClickListener(this);
        mListOL.setOnClickListener(this);
        mListUL.setOnClickListener(this);
        mLean.setOnClickListener(this);
        mItalic.setOnClickListener(this);
        mAlignLeft.setOnClickListener(this);
        mAlignRight.setOnClickListener(this);
        mAlignCenter.setOnClickListener(this);
        mIndent.setOnClickListener(this);
        mOutdent.setOnClickListener(this);
        mBlockquote.setOnClickListener(this);
        mStrikethrough.setOnClickListener(this);
        mSuperscript.setOnClickListener(this);
        mSubscript.setOnClickListener(this);
    }
    /**
     * Each is* flag only tracks which icon a toolbar button shows and flips on every click; the
     * editor's actual formatting at the cursor is never read back.
     */
    boolean isClickBold = false;
    /**
     * Set when the color panel starts opening or closing and cleared at animation end, so taps in
     * between are ignored.
     */
    boolean isAnimating = false;
    /**
     * Full height of the color panel, measured once in initMenu and used as the target when
     * opening.
     */
    private int mFoldedViewMeasureHeight;
    boolean isListOl = false;
    boolean isListUL = false;
    boolean isTextLean = false;
    boolean isItalic = false;
    boolean isAlignLeft = false;
    boolean isAlignRight = false;
    boolean isAlignCenter = false;
    boolean isIndent = false;
    boolean isOutdent = false;
    boolean isBlockquote = false;
    boolean isStrikethrough = false;
    boolean isSuperscript = false;
    boolean isSubscript = false;

    /**
     * Dispatches on view id: formatting buttons flip their icon and call the matching editor
     * command, text color toggles the color panel, image opens the picker, preview opens
     * WebDataActivity with the page, and tv_select publishes.
     */
    @Override
    public void onClick(View v) {
        // This local id hides the field id; the file names below use this.id.
        int id = v.getId();
        if (id == R.id.button_bold) {
            if (isClickBold) {
                mBold.setImageResource(R.mipmap.bold);
            } else {
                mBold.setImageResource(R.mipmap.bold_);
            }
            isClickBold = !isClickBold;
            mEditor.setBold();
        } else if (id == R.id.button_text_color) {
            if (isAnimating) {
                return;
            }
            isAnimating = true;
            // GONE means closed, so a tap opens it; any other state closes it.
            if (llColorView.getVisibility() == View.GONE) {
                animateOpen(llColorView);
            } else {
                animateClose(llColorView);
            }
        } else if (id == R.id.button_image) {
            // The picked picture arrives in the listener set in initView.
            selectPicture();
        } else if (id == R.id.button_list_ol) {
            if (isListOl) {
                mListOL.setImageResource(R.mipmap.list_ol);
            } else {
                mListOL.setImageResource(R.mipmap.list_ol_);
            }
            isListOl = !isListOl;
            mEditor.setNumbers();
        } else if (id == R.id.button_list_ul) {
            if (isListUL) {
                mListUL.setImageResource(R.mipmap.list_ul);
            } else {
                mListUL.setImageResource(R.mipmap.list_ul_);
            }
            isListUL = !isListUL;
            mEditor.setBullets();
        } else if (id == R.id.button_underline) {
            if (isTextLean) {
                mLean.setImageResource(R.mipmap.underline);
            } else {
                mLean.setImageResource(R.mipmap.underline_);
            }
            isTextLean = !isTextLean;
            mEditor.setUnderline();
        } else if (id == R.id.button_italic) {
            if (isItalic) {
                mItalic.setImageResource(R.mipmap.lean);
            } else {
                mItalic.setImageResource(R.mipmap.lean_);
            }
            isItalic = !isItalic;
            mEditor.setItalic();
        } else if (id == R.id.button_align_left) {
            if (isAlignLeft) {
                mAlignLeft.setImageResource(R.mipmap.align_left);
            } else {
                mAlignLeft.setImageResource(R.mipmap.align_left_);
            }
            isAlignLeft = !isAlignLeft;
            mEditor.setAlignLeft();
        } else if (id == R.id.button_align_right) {
            if (isAlignRight) {
                mAlignRight.setImageResource(R.mipmap.align_right);
            } else {
                mAlignRight.setImageResource(R.mipmap.align_right_);
            }
            isAlignRight = !isAlignRight;
            mEditor.setAlignRight();
        } else if (id == R.id.button_align_center) {
            if (isAlignCenter) {
                mAlignCenter.setImageResource(R.mipmap.align_center);
            } else {
                mAlignCenter.setImageResource(R.mipmap.align_center_);
            }
            isAlignCenter = !isAlignCenter;
            mEditor.setAlignCenter();
        } else if (id == R.id.button_indent) {
            if (isIndent) {
                mIndent.setImageResource(R.mipmap.indent);
            } else {
                mIndent.setImageResource(R.mipmap.indent_);
            }
            isIndent = !isIndent;
            mEditor.setIndent();
        } else if (id == R.id.button_outdent) {
            if (isOutdent) {
                mOutdent.setImageResource(R.mipmap.outdent);
            } else {
                mOutdent.setImageResource(R.mipmap.outdent_);
            }
            isOutdent = !isOutdent;
            mEditor.setOutdent();
        } else if (id == R.id.action_blockquote) {
            if (isBlockquote) {
                mBlockquote.setImageResource(R.mipmap.blockquote);
            } else {
                mBlockquote.setImageResource(R.mipmap.blockquote_);
            }
            isBlockquote = !isBlockquote;
            mEditor.setBlockquote();
        } else if (id == R.id.action_strikethrough) {
            if (isStrikethrough) {
                mStrikethrough.setImageResource(R.mipmap.strikethrough);
            } else {
                mStrikethrough.setImageResource(R.mipmap.strikethrough_);
            }
            isStrikethrough = !isStrikethrough;
            mEditor.setStrikeThrough();
        } else if (id == R.id.action_superscript) {
            if (isSuperscript) {
                mSuperscript.setImageResource(R.mipmap.superscript);
            } else {
                mSuperscript.setImageResource(R.mipmap.superscript_);
            }
            isSuperscript = !isSuperscript;
            mEditor.setSuperscript();
        } else if (id == R.id.action_subscript) {
            if (isSubscript) {
                mSubscript.setImageResource(R.mipmap.subscript);
            } else {
                mSubscript.setImageResource(R.mipmap.subscript_);
            }
            isSubscript = !isSubscript;
            mEditor.setSubscript();
        } else if (id == R.id.tv_main_preview) {
            Log.d(TAG, "" + getContentFromHtml(mEditor.getHtml()).replace("&nbsp;","").length());
            Log.d(TAG, "" + getContentFromHtml(mEditor.getHtml()).replace("&nbsp;",""));
            // Body text counts only after tags and &nbsp; are removed, so an editor holding just
            // spaces or images is rejected.
            if (getContentFromHtml(mEditor.getHtml()).replace("&nbsp;","").length() == 0) {
                AfacerToastUtil.showTextToas(getApplicationContext(), "输入的内容太少了哦");
                return;
            }
            LongLogUtil.d("ktag", "mEditor.getHtml()" + mEditor.getHtml());
            // Saves the page as <id>.html, wrapping a bare fragment in a minimal UTF-8 HTML
            // document first.
            if (mEditor.getHtml().contains("<html")) {
                saveHtml(mEditor.getHtml(), this.id);
            } else {
                saveHtml("<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><meta http-equiv='Content-Style-Type' content='text/css'><title></title></head><body>" + mEditor.getHtml() + "</body></html>", this.id);
            }
            // Logs the editor HTML again after 3000 ms; nothing else depends on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LongLogUtil.d("ktag", "mEditor.getHtml()" + mEditor.getHtml());
                }
            }, 3000);
            // The same HTML, wrapped when needed, is passed as the diarys extra.
            Intent intent = new Intent(this, WebDataActivity.class);
            if (mEditor.getHtml().contains("<html>")) {
                intent.putExtra("diarys", mEditor.getHtml());
            } else {
                intent.putExtra("diarys", "<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><meta http-equiv='Content-Style-Type' content='text/css'><title></title></head><body>" + mEditor.getHtml() + "</body></html>");
            }
            LongLogUtil.d("ktag", "！！！！mEditor.getHtml():" + mEditor.getHtml());
            startActivity(intent);
        } else if (id == R.id.tv_select) {
            // A title is required because the answer and its draft key rely on it; empty body text
            // is rejected as in preview.
            if (TextUtils.isEmpty(re_title_editor.getText().toString())) {

                AfacerToastUtil.showTextToas(getApplicationContext(), "请输入你的问题");
                return;
            } else if (getContentFromHtml(mEditor.getHtml()).replace("&nbsp;","").length() == 0) {
                AfacerToastUtil.showTextToas(getApplicationContext(), "输入的内容太少了哦");
                return;
            }
            try {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("准备中...");
                progressDialog.show();
            } catch (Exception e) {
                MyLog.d("ktag", "progressDialog e:" + e.toString());
            }
            if (mEditor.getHtml().contains("<html>")) {
                saveHtml(mEditor.getHtml(), this.id);
            } else {
                saveHtml("<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><meta http-equiv='Content-Style-Type' content='text/css'><title></title></head><body>" + mEditor.getHtml() + "</body></html>", this.id);
            }
            // The upload source is the file just written and the object key is <id>.html; type 1
            // makes a successful upload post the answer.
            upload_file(FilePathUtil.getSkinPic() + "/" + this.id + ".html", this.id + ".html", null, 1);
        }
    }

    /**
     * Writes html to <name>.html in the FilePathUtil.getSkinPic directory, replacing any earlier
     * file of that name.
     */
    public void saveHtml(String html, String name) {
        String DATE = "yyyyMMddHHmmss";
        SimpleDateFormat myFmt2 = new SimpleDateFormat(DATE);
        new Date(System.currentTimeMillis());
        textToFile(FilePathUtil.getSkinPic() + "/" + name + ".html", html);
    }

    /**
     * FileWriter truncates an existing file and writes with the platform default charset, UTF-8 on
     * Android. An IOException is only printed, so the upload that follows reads whatever file is
     * there.
     */
    public void textToFile(String fileName, String content) {
        try {
            File file = new File(fileName);
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(content);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

   

    /**
     * Made visible before growing from 0 to the measured height, so the growth is seen;
     * isAnimating is cleared at the end.
     */
    private void animateOpen(LinearLayout folder) {
        folder.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(folder, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(LinearLayout folder) {
        // Starts from the current on-screen height, which after a full open equals the measured
        // height.
        int origHeight = folder.getHeight();
        ValueAnimator animator = createDropAnimator(folder, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after shrinking to 0 is the state the next tap tests to decide to open.
                folder.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * Animates the view's layout height from start to end over the default 300 ms, writing it back
     * on every frame; the view must already have layout params.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Lets inner classes reach the activity where this would mean the anonymous class.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        // Public with one View parameter, the signature of a layout click handler.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports to SettingRequestService with third argument 1; onPause sends the same call with
        // 0.
        SettingRequestService.addBuriedPoint(this, 2, 1, 20220);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 20220);
    }
}

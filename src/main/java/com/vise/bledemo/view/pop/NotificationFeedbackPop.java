/*
 * Displays one notice's title, message and release time and lets the user send a written reply to
 * a feedback endpoint. Each constructor fills one of two notice sources before initView copies its
 * fields into the views. Tapping the send view shows a progress dialog, notifies the listener,
 * then runs uploadAllFaceInfo on a pool thread and, back on the UI thread, shows a result toast,
 * hides the dialog and dismisses. Tapping the reply field itself notifies the listener and
 * dismisses without sending.
 */
package com.vise.bledemo.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.bean.OfficialNoticeListBean;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;
import com.vise.receiver.NoticeBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class NotificationFeedbackPop extends BasePopupWindow {
    private NiceImageView nivLogo;
    private TextView tvOfficial;
    private TextView tvOfficialContent;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private EditText etReply;
    private TextView tvReply2;
    PopOnClickListener popOnClickListener;
    Context context;
    private NoticeBean noticeBean;
    private OfficialNoticeListBean.DataBean dataBean;

    /**
     * Built from a pushed notice; dataBean stays null, so only the noticeBean branch of initView
     * fills the views.
     */
    public NotificationFeedbackPop( Context context, NoticeBean noticeBean) {
        super(context);
        setContentView(R.layout.pop_notification_feedback);
        this.context = context;
        this.noticeBean = noticeBean;
        initView();
        initOnClickListener();
    }

    /**
     * Built from a notice list entry; noticeBean stays null, so only the dataBean branch in
     * initView applies.
     */
    public NotificationFeedbackPop( Context context, OfficialNoticeListBean.DataBean dataBean) {
        super(context);
        setContentView(R.layout.pop_notification_feedback);
        this.context = context;
        this.dataBean = dataBean;
        initView();
        initOnClickListener();
    }

    private void initView() {
        nivLogo = findViewById(R.id.niv_logo);
        tvOfficial = findViewById(R.id.tv_official);
        tvOfficialContent = findViewById(R.id.tv_official_content);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        etReply = findViewById(R.id.et_reply);
        tvReply2 = findViewById(R.id.tv_reply2);

        // If neither bean is set, title, content and time keep the layout's default text. Release
        // time is in milliseconds and shown as month-day hour:minute, so a time on the 5th of
        // March at 14:07 shows as 03-05 14:07.
        if(dataBean != null){
            tvTitle.setText(dataBean.getMessageTitle());
            tvContent.setText(dataBean.getMessage());
            tvTime.setText(TimeUtils.millis2String(dataBean.getReleaseTime(),"MM-dd HH:mm"));
        }
        if(noticeBean != null){
            tvTitle.setText(noticeBean.getMessageTitle());
            tvContent.setText(noticeBean.getMessage());
            tvTime.setText(TimeUtils.millis2String(noticeBean.getReleaseTime(),"MM-dd HH:mm"));
        }
    }

    private void initOnClickListener() {
        etReply.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
                dismiss();
            }
        });
        tvReply2.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The context is cast to Activity here, so this popup must be created with an
                // Activity context or this tap throws ClassCastException.
                CProgressDialogUtils.showProgressDialog((Activity) context);
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }

                ThreadManager.getShortPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reply text and title are read from the views at send time, so the title
                        // sent is whatever initView displayed.
                        String user_id = UserInfo.user_id;
                        String msg = etReply.getText().toString();
                        String title = tvTitle.getText().toString();
                        long timestamp = Calendar.getInstance().getTimeInMillis();
                        // Result is 1 on success, 0 when the server's state is anything else, and
                        // -2 on any exception; only 1 shows the thank-you toast.
                        int result =  uploadAllFaceInfo(user_id,msg,title,timestamp);
                        MyLog.d("ktag","result:"+result);
                        // Toasts, dialog cancellation and dismiss touch views, so they are posted
                        // back to the UI thread; the dialog is cancelled on every outcome.
                        ThreadManager.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(result ==1 ){
                                    ToastUtil.showMessage("提交成功，感谢您的宝贵意见。");

                                }else {
                                    ToastUtil.showMessage("服务器开小差，请重新提交。谢谢。");

                                }
                                CProgressDialogUtils.cancelProgressDialog();
                                dismiss();
                            }
                        });
                    }
                });

            }
        });
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * Posts user id, message, title and timestamp as form fields over HTTP/1.1 and blocks until
     * the reply arrives, so it must not run on the UI thread. The body is parsed as JSON and its
     * state field decides the result: 1 for the text success, 0 otherwise. Network errors, a
     * non-JSON body or a missing state key all land in the outer catch and return -2.
     */
    int uploadAllFaceInfo(String user_id,String msg,String title,long timestamp_) {

        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            FormBody formBody = new FormBody.Builder()
                    .add("user_id",user_id)
                    .add("msg",msg)
                    .add("title",title)
                    .add("timestamp_",""+timestamp_)
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/FeedbackServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            try {
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // request returns once the source is exhausted, so asking for Long.MAX_VALUE
                // buffers the entire body; a read failure is printed and whatever was buffered is
                // still parsed.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            // Defaults to UTF-8; contentType.charset returns the header's declared charset or this
            // default, and an unsupported declared charset is printed and leaves UTF-8 in place.
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading a clone leaves the source buffer unconsumed.
            String str = buffer.clone().readString(charset);
            GetFormParamUtils.getFormBodyParams(formBody, str, request.url().toString());
            MyLog.d("ktag", "string:" + str);
            JSONObject object = new JSONObject(str);
            // String.valueOf turns the state value into text, so a non-string value is compared by
            // its text form.
            String state = String.valueOf(object.get("state"));
            if (state!=null&&state.equals("success")){
                return 1;
            }
            return 0;
            } finally {
                response.close();
            }

        } catch (Exception e) {
            MyLog.d("ktag", "e？？？？？？？？？？？:" + e.toString());
            e.printStackTrace();
            return -2;
        }

    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}

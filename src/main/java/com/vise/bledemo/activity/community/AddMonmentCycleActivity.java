/*
 * Screen for posting a moment: a title and a required text, optionally tied to a topic passed in
 * as a serializable extra. onCreate reads that extra and shows its name as "#name". The release
 * button posts userId, title, content and, when there is a topic, topicId as JSON to the
 * addDynamic endpoint. A flag-true reply toasts, sets RESULT_OK and closes the screen. A false
 * flag or a failed request shows a failure toast and leaves the screen open for another try.
 */
package com.vise.bledemo.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import android.view.View;

import cn.prilalix.util.AddressUtil;

/**
 * 发动态: a title and the text of a moment, posted into the topic given under "MonmentTopicBean"
 * (none when opened from the feed). The moment then leads the newest moments of the feed and of
 * the user's creations; the screen closes with RESULT_OK.
 */
public class AddMonmentCycleActivity extends AppCompatActivity {
    /**
     * Null when started without a topic; then no topicId is sent and the topic label is blank.
     */
    private MonmentTopicBean monmentTopicBean;
    private EditText et_title;
    private EditText et_content;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddMonmentCycleActivity.class));
    }

    /**
     * The bean travels as a Serializable extra under the key that onCreate reads back.
     */
    public static void startActivity(Context context, MonmentTopicBean monmentTopicBean) {
        Intent intent = new Intent(context, AddMonmentCycleActivity.class);
        intent.putExtra("MonmentTopicBean", monmentTopicBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monment_cycle);
        monmentTopicBean = (MonmentTopicBean) getIntent().getSerializableExtra("MonmentTopicBean");
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        TextView tv_topic = findViewById(R.id.tv_topic);
        // Shows nothing when there is no topic or the topic has no name; otherwise it shows the
        // name with a leading "#".
        tv_topic.setText(monmentTopicBean == null || monmentTopicBean.getTopicName() == null ? "" : "#" + monmentTopicBean.getTopicName());
        findViewById(R.id.iv_back).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        // Release posts the form. The title may be empty, but the content may not.
        findViewById(R.id.tv_release).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                addDynamic();
            }
        });
    }

    private void addDynamic() {
        String content = et_content.getText().toString().trim();
        // Only the trimmed content is required; a blank one shows a prompt and sends nothing.
        if (content.isEmpty()) {
            AfacerToastUtil.showTextToas(this, "请输入动态内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(this).getUser_id());
        params.put("title", et_title.getText().toString().trim());
        params.put("content", content);
        if (monmentTopicBean != null) {
            params.put("topicId", monmentTopicBean.getTopicId());
        }
        // The map becomes the JSON body, for example {"userId":…, "title":"", "content":"hi"},
        // with topicId added only when there is a topic.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addDynamic",
                new JSONObject(params).toString(), new ResponseCallBack() {
                    @Override
                    public void success(String result) {
                        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                        // On a false flag the server's message is passed to error, which shows the
                        // fixed failure toast instead of that message.
                        if (bean.isFlag()) {
                            AfacerToastUtil.showTextToas(AddMonmentCycleActivity.this, "发布成功");
                            // RESULT_OK reaches a caller only when the screen was started for a
                            // result.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            error(bean.getMessage());
                        }
                    }

                    @Override
                    public void error(String error) {
                        AfacerToastUtil.showTextToas(AddMonmentCycleActivity.this, "发布失败");
                    }
                });
    }
}

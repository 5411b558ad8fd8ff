/*
 * Loads any existing review for a goods item, then posts the user's score and text as JSON to
 * /goods/addGoodsDynamic. initViews picks one of two lookups on the presenter, by review id or by
 * goods and user, and both report back through getGoodsDynamicContentDetailSucc. That callback may
 * replace goodsDynamicId with a loaded review's id, which submit then sends, so the server gets
 * the id of the review being edited. The submit button stays disabled while a post is in flight
 * and is enabled again in both network callbacks.
 */
package com.vise.bledemo.activity.goodsranklist.addgoodmonment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.database.addGoodMonment.DynamicInfo;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import cn.prilalix.util.AddressUtil;

/**
 * 写点评：给单品打分（1-5 星）并写下使用感受。
 * Extras: typeId = goodsId; goodsDynamicId = the user's review of it to edit, or -1 for a new one
 * (then the user's latest review of the goods, if any, is loaded).
 */
public class AddGoodMonmentActivity extends BaseActivity implements AddGoodMonmentContract.IAddGoodMonmentView {
    private static final String TAG = "AddGoodMonmentActivity";
    private int goodsId;
    /**
     * Starts as the intent extra (-1 when absent) and may be overwritten by a loaded review's id,
     * so it must be read at submit time rather than cached earlier.
     */
    private int goodsDynamicId;
    private String userId;
    private TextView tv_good_title;
    private RatingBar rb_score;
    private EditText et_content;
    private TextView tv_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_good_monment;
    }

    @Override
    protected void initViews() {
        // A missing extra gives goodsId 0, which is still sent both in the lookup and in the post.
        goodsId = getIntent().getIntExtra("typeId", 0);
        goodsDynamicId = getIntent().getIntExtra("goodsDynamicId", -1);
        userId = new UserInfo(this).getUser_id();
        tv_good_title = findViewById(R.id.tv_good_title);
        rb_score = findViewById(R.id.rb_score);
        et_content = findViewById(R.id.et_content);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        AddGoodMonmentPresent present = new AddGoodMonmentPresent(this);
        // Only a positive id loads that review directly; -1 or 0 falls through to the latest
        // review of this goods by this user.
        if (goodsDynamicId > 0) {
            present.getGoodsDynamicContentDetail(userId, goodsDynamicId);
        } else {
            present.getGoodsDynamicContentDetailByGoodUserId(userId, goodsId);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void getGoodsDynamicContentDetailSucc(GoodsDynamicContentDetail data) {
        // Without goods details the title simply stays at its layout text.
        if (data.getGoodsDetail() != null) {
            tv_good_title.setText(data.getGoodsDetail().getTitle());
        }
        DynamicInfo info = data.getDynamicInfo();
        // 已点评过：带出原来的分数和内容，提交即修改
        if (info != null && info.getLifeSquareId() > 0) {
            // Adopting the loaded id is what turns the next submit into an edit of this review
            // instead of a new one.
            goodsDynamicId = info.getLifeSquareId();
            rb_score.setRating(info.getScore());
            et_content.setText(info.getContent());
        }
    }

    @Override
    public void getGoodsDynamicContentDetailFail() {
        Log.d(TAG, "getGoodsDynamicContentDetailFail: goodsId " + goodsId);
    }

    private void submit() {
        final String content = et_content.getText().toString().trim();
        // The rating is rounded to a whole star, so 0.4 becomes 0 and is rejected below, while 2.5
        // becomes 3.
        int score = Math.round(rb_score.getRating());
        if (score < 1) {
            ToastUtil.showToast(this, "请给产品打分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请写下你的使用感受");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("goodsId", goodsId);
            json.put("goodsDynamicId", goodsDynamicId);
            json.put("score", score);
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabling the button blocks a second post while this one is pending; success and error
        // both enable it again.
        tv_submit.setEnabled(false);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/goods/addGoodsDynamic", json.toString(), new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                tv_submit.setEnabled(true);
                // A reply without a boolean "flag" counts as failure, so the page stays open with
                // the text intact.
                if (new JSONObject(result).optBoolean("flag")) {
                    ToastUtil.showToast(AddGoodMonmentActivity.this, "点评成功");
                    // RESULT_OK tells the screen that started this one that a review was saved
                    // before the page closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(AddGoodMonmentActivity.this, "点评失败");
                }
            }

            @Override
            public void error(String result) {
                tv_submit.setEnabled(true);
                ToastUtil.showToast(AddGoodMonmentActivity.this, "网络异常");
            }
        });
    }
}

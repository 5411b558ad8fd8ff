/*
 * Shows a dialog that lists redemption conditions as radio buttons, one per list entry, and posts
 * the chosen condition to the server on confirm. The constructor stores the list and rank name
 * before building views, because the builder reads both. Each button's listener writes its entry's
 * id into checkedId, and the first button is checked during the build, so checkedId starts as the
 * first entry's id. Confirm sends userId and checkedId as JSON and, on a readable reply, reports 1
 * and dismisses. Cancel and third choice report 0 and 2 and cancel at once.
 */
package cn.prilalix.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.AchievingConditionsObjectList;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MAlertMultiChooseDialog extends Dialog {

    Callback callback;
    Context context;
    /**
     * Replaced by the constructor argument before any view is built, so the list passed in must be
     * non-null and should be non-empty.
     */
    List<AchievingConditionsObjectList> list = new ArrayList<>();
    private TextView sureBtn;
    private TextView cancleBtn;
    private TextView tv_third_choise;
    private TextView content;
    private TextView tv_title;
    private RadioGroup rg_purchase_way;
    private String[] arr;
    /**
     * String id of the currently checked option, sent as "id" in the request. It is empty only
     * until the first button is checked during construction.
     */
    private String checkedId = "";
    private final String memberRankName;

    public MAlertMultiChooseDialog(Context context, Callback callback, String sureStr, String centerStr, String thirdChoiseStr, List<AchievingConditionsObjectList> list, String memberRankName) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.callback = callback;
        this.list = list;
        // Assigned before setCustomDialog because the builder uses it for the title text.
        this.memberRankName=memberRankName;
        setCustomDialog(sureStr, centerStr, thirdChoiseStr);
    }

    private void setCustomDialog(String sureStr, String centerStr, String thirdChoiseStr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mView = inflater.inflate(R.layout.dialog_mdialog_multichoose_customer, null);
        sureBtn = (TextView) mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = (TextView) mView.findViewById(R.id.dialog_confirm_cancle);
        content = (TextView) mView.findViewById(R.id.dialog_confirm_title);
        tv_third_choise = (TextView) mView.findViewById(R.id.tv_third_choise);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        // The title is a fixed prefix plus memberRankName. A later setContent whose text splits
        // into two parts overwrites it.
        tv_title.setText("兑换"+memberRankName);
        rg_purchase_way = mView.findViewById(R.id.rg_purchase_way);


        // Builds one full-width radio button per entry, using 5dp vertical margins and 10dp
        // vertical padding converted to pixels for this context.
        for (int i = 0; i < list.size(); i++) {
            int dp_dx_5 = DpDxToolUtil.dip2px(context, 5);
            int dp_dx_10 = DpDxToolUtil.dip2px(context, 10);
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setText(list.get(i).getAchievingConditions());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp_dx_5, 0, dp_dx_5);
            radioButton.setBackgroundResource(R.drawable.rb_selector_blue);
            // Removing the radio circle leaves the selector background as the only sign of which
            // option is checked.
            radioButton.setButtonDrawable(null);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            radioButton.setPadding(0, dp_dx_10, 0, dp_dx_10);
            radioButton.setTypeface(Typeface.DEFAULT_BOLD);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            radioButton.setTextColor(Color.parseColor("#9f5825"));

            // Copies this entry's id into a per-iteration local so each listener captures its own
            // value rather than the loop index.
            String id = list.get(i).getId() + "";

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button writes checkedId. The RadioGroup unchecks the
                    // previous one, whose false event is ignored, so checkedId always follows the
                    // latest selection.
                    if (isChecked) {
                        checkedId = id;
                        Log.d("TAG", "onCheckedChanged: " + checkedId);
                    }
                }
            });
            rg_purchase_way.addView(radioButton, lp);
        }
        ((RadioButton) rg_purchase_way.getChildAt(0)).setChecked(true);

        sureBtn.setText(sureStr);
        cancleBtn.setText("");
        tv_third_choise.setText(thirdChoiseStr);
        cancleBtn.setVisibility(View.VISIBLE);
        // An empty label hides its view. sureStr and thirdChoiseStr must be non-null because
        // equals is called on them.
        if (sureStr.equals("")) {
            sureBtn.setVisibility(View.GONE);
        }
        if (thirdChoiseStr.equals("")) {
            tv_third_choise.setVisibility(View.GONE);
        }
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RadioButton radiobutton = MAlertMultiChooseDialog.this.findViewById(rg_purchase_way.getCheckedRadioButtonId());
                // The request body is {"userId": ..., "id": checkedId}, built from the stored user
                // id and the current selection.
                Map map = new HashMap<String, String>();
                map.put("userId", new UserInfo(context).getUser_id());
                map.put("id", checkedId);
                JSONObject jsonObject = new JSONObject(map);
                String jsonstr = jsonObject.toString();

                // The request is asynchronous, so the dialog stays open and tappable until a
                // response arrives. Repeated confirm taps send repeated requests.
                OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/member/openMemberBenefits", jsonstr, new ResponseCallBack() {
                    @Override
                    public void success(String response) throws JSONException {

                        // A reply that is not JSON or lacks "message" lands in the catch. So does
                        // an exception thrown by the callback. Each of these shows the failure
                        // toast and leaves the dialog open.
                        try {

                            Log.d("TAG", "openMemberBenefits:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.get("message").toString();

                            ToastUtil.showLong(message);
                            // Code 1 is reported only after the server reply is parsed. dismiss()
                            // closes the dialog without triggering a cancel listener, unlike the
                            // cancel path below.
                            callback.callback(1);
                            dismiss();

                        } catch (Exception e) {
                            ToastUtil.show(context, "兑换失败，请稍后重试");
                            Log.d("TAG", "success: exception" + e.toString());
                        }
                    }

                    @Override
                    public void error(String response) {
                        // On a transport or server error only a toast is shown. The dialog remains
                        // open so the user can retry or cancel.
                        Log.d("响应数据err", response);
                        ToastUtil.show(context, "兑换失败，请稍后重试");
                    }
                });

            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and third choice report immediately with no network call.
                callback.callback(0);
                cancel();
            }
        });
        tv_third_choise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(2);
                cancel();
            }
        });
        super.setContentView(mView);
    }


    public MAlertMultiChooseDialog setContent(String contentText) {

        // Uses the same heading split as the plain dialog. With two parts, the extracted heading
        // replaces the rank title set at construction.
        String[] split = contentText.split("</strong></center><br>");
        if (split.length == 2) {
            content.setText(Html.fromHtml(split[1]));
            content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_title.setText(split[0].replace("<br><center><strong>", ""));
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            content.setText(Html.fromHtml(contentText));
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return this;
    }

    /**
     * Renders HTML into the title, replacing both the rank title and any heading from setContent.
     */
    public MAlertMultiChooseDialog setTitletest(String content) {
        tv_title.setText(Html.fromHtml(content));
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


}

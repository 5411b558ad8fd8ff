/*
 * Lets the user switch between a remembered main account and the accounts returned by a sock-list
 * request, and shows both the current and the main account. On first open, initData stores the
 * current user as the main account in shared preferences, then loads the list into a four-column
 * grid. A long press on a grid item or on the main-account row writes the target id to the static
 * UserInfo.user_id and to preferences, keeping the old id in previousUserId. getUserInfo then
 * restarts MainActivity on success or restores the old id on error. Back restarts MainActivity
 * instead when the host address differs from the one captured in initData.
 */
package com.vise.bledemo.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.AddressUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.adapter.VestTestAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.MessageWrap;
import com.vise.bledemo.bean.SearchSockBean;
import com.vise.bledemo.bean.SearchSockListBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.UserInfoRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class VestTestActivity extends BaseActivity {

    private ImageView ivBack;
    private NiceImageView nivPicNow;
    private TextView tvNickNameNow;
    private NiceImageView nivPicMain;
    private TextView tvNickNameMain;
    private RecyclerView rvList;
    private Switch btSwitch;
    private Switch bt_switch_kefu;

    private LinearLayout ll_main_account;

    /**
     * Main account picture and nickname as read from preferences by searchIsExistenceData;
     * initData shows them right after that call fills them.
     */
    private String mainHeadPic;
    private String mainNickName;
    /**
     * Value of AddressUtil.getHostAddress() taken at the end of initData; onBackPressed compares
     * it with a fresh call to choose between a plain back and a restart.
     */
    private String outAddress;

    /**
     * Backing list handed to VestTestAdapter; searchSockList appends server results to it through
     * the adapter.
     */
    private List<SearchSockBean> data = new ArrayList<>();
    private VestTestAdapter vestTestAdapter;
    private TextView tvCeShi;

    /**
     * Preference keys for the main account's picture and nickname, stored next to the id under
     * AppContent.MAIN_USER_ID.
     */
    private String MAIN_HEAD_PIC = "mainHeadPic";
    private String MAIN_NICK_NAME = "mainNickName";
    private String mainUserId;
    /**
     * Id that was active before a switch, shared by both long-press handlers and by getUserInfo's
     * error callback, which writes it back.
     */
    private String previousUserId;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, VestTestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vest_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        nivPicNow = findViewById(R.id.niv_pic_now);
        tvNickNameNow = findViewById(R.id.tv_nickName_now);
        nivPicMain = findViewById(R.id.niv_pic_main);
        tvNickNameMain = findViewById(R.id.tv_nickName_main);
        rvList = findViewById(R.id.rv_list);
        btSwitch = findViewById(R.id.bt_switch);

        bt_switch_kefu = findViewById(R.id.bt_switch_kefu);
        ll_main_account = findViewById(R.id.ll_main_account);

        tvCeShi = findViewById(R.id.tv_ce_shi);
    }


    @Override
    protected void initData() {
        UserInfo userInfo = new UserInfo(VestTestActivity.this);
        searchIsExistenceData(userInfo);  //查询主账户是否存在
        GlideUtils.loadImage(VestTestActivity.this, mainHeadPic, nivPicMain);
        tvNickNameMain.setText(mainNickName);

        GlideUtils.loadImage(VestTestActivity.this, userInfo.getIcon_url(), nivPicNow);
        tvNickNameNow.setText(userInfo.getNickname());

        // Four columns, so the accounts appear as a grid of four per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        vestTestAdapter = new VestTestAdapter(data);
        rvList.setAdapter(vestTestAdapter);

        // Asynchronous; the grid stays empty until the success callback appends items.
        searchSockList(); //查询袜子列表

        outAddress = AddressUtil.getHostAddress(); //ip 地址

        // The state is restored here, before initClick adds the change listener, so restoring it
        // neither rewrites the preference nor posts an EventBus message.
        boolean result = SharePrefrencesUtil.getBool(this, "bt_switch_kefu"); //客服入口
        if (result) {
            bt_switch_kefu.setChecked(true);
        } else {
            bt_switch_kefu.setChecked(false);
        }


    }

    /**
     * Only when the stored main id is null or empty is the current user saved as the main account.
     * Example: the first visit as user A stores A; a later visit as user B leaves A as the main
     * account.
     */
    private void searchIsExistenceData(UserInfo userInfo) {
        mainHeadPic = SharePrefrencesUtil.getString(VestTestActivity.this, MAIN_HEAD_PIC);
        mainNickName = SharePrefrencesUtil.getString(VestTestActivity.this, MAIN_NICK_NAME);
        mainUserId = SharePrefrencesUtil.getString(VestTestActivity.this, AppContent.MAIN_USER_ID);
        if (mainUserId == null || mainUserId.equals("")) {
            SharePrefrencesUtil.putString(VestTestActivity.this, AppContent.MAIN_USER_ID, userInfo.getUser_id());
            mainUserId = userInfo.getUser_id();
            SharePrefrencesUtil.putString(VestTestActivity.this, MAIN_HEAD_PIC, userInfo.getIcon_url());
            mainHeadPic = userInfo.getIcon_url();

            SharePrefrencesUtil.putString(VestTestActivity.this, MAIN_NICK_NAME, userInfo.getNickname());
            mainNickName = userInfo.getNickname();
        }
    }

    /**
     * A progress dialog covers the request, and both callbacks dismiss it.
     */
    private void searchSockList() {
        CProgressDialogUtils.showProgressDialog(this);
        UserInfoRequestService userInfoRequestService = new UserInfoRequestService(VestTestActivity.this);
        userInfoRequestService.searchSockList(new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    SearchSockListBean bean = new Gson().fromJson(response, SearchSockListBean.class);
                    // Three outcomes: flag true with items appends them; flag true with an empty
                    // list, or flag false, shows the server message.
                    if (bean.isFlag()) {
                        if (bean.getData().size() > 0) {
                            // addData appends to the items already present rather than replacing
                            // them.
                            vestTestAdapter.addData(bean.getData());
                            vestTestAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(bean.getMessage());
                        }
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }

                } catch (Exception e) {
                    // Any parse or access failure goes to error(), which only dismisses the
                    // dialog, so no message is shown.
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    @Override
    protected void initClick() {
        bt_switch_kefu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the customer-service entry flag under the same key initData reads, and
                // broadcasts the new state through EventBus.
                SharePrefrencesUtil.putBool(VestTestActivity.this, "bt_switch_kefu", isChecked);
                EventBus.getDefault().post(MessageWrap.getInstance(isChecked));

            }
        });

        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });

        vestTestAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //长按item切换账号
                String serialNumber = vestTestAdapter.getData().get(position).getUserId();
                // Choosing the account already in use shows a toast and stops. Returning true
                // consumes the long press.
                if (UserInfo.user_id.equals(serialNumber)) {
                    ToastUtil.showMessage("当前账号已该账号!");
                    return true;
                }
                // The static id is changed and saved under "user_id" before the fetch. If the
                // fetch fails, the previous id is restored and the app is not restarted.
                previousUserId = UserInfo.user_id;
                UserInfo.user_id = vestTestAdapter.getData().get(position).getUserId();
                SharePrefrencesUtil.putString(VestTestActivity.this, "user_id", UserInfo.user_id);
                getUserInfo();
                return true;
            }
        });

        ll_main_account.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same guard as the grid handler, but the target is mainUserId from preferences
                // rather than a list item.
                if (UserInfo.user_id.equals(mainUserId)) {
                    ToastUtil.showMessage("当前账号已是主账号!");
                    return true;
                }
                previousUserId = UserInfo.user_id;
                UserInfo.user_id = mainUserId;
                SharePrefrencesUtil.putString(VestTestActivity.this, "user_id", mainUserId);
                getUserInfo();
                return true;
            }
        });

        btSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked hides the tvCeShi label and unchecked shows it again.
                if (isChecked) {
                    tvCeShi.setVisibility(View.GONE);
                } else {
                    tvCeShi.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Runs after a long-press handler has already stored the new id in UserInfo.user_id and in
     * preferences.
     */
    private void getUserInfo() {
        UserInfoRequestService userInfoRequestService = new UserInfoRequestService(VestTestActivity.this);
        // Only a successful response restarts MainActivity in a cleared task. The error branch
        // restores the previous id.
        userInfoRequestService.getUserInfo(new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Intent intent = new Intent(VestTestActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // MainActivity starts as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VestTestActivity.this.startActivity(intent);
                VestTestActivity.this.finish();
                ToastUtil.showMessage("账号已切换");
            }

            @Override
            public void error(String message) {
                UserInfo.user_id = previousUserId;
                SharePrefrencesUtil.putString(VestTestActivity.this, "user_id", previousUserId);
                ToastUtil.showMessage("账号切换失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the host address is unchanged, this is an ordinary back. Otherwise MainActivity is
        // rebuilt in a cleared task, the same way as after an account switch.
        if (AddressUtil.getHostAddress().equals(outAddress)) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(VestTestActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            ToastUtil.showMessage("服务器切换中");
        }
    }

}

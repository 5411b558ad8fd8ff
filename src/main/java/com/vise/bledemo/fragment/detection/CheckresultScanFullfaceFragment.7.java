package com.vise.bledemo.fragment.detection;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;
import com.vise.bledemo.bean.SingleReportProductBean;
import com.vise.bledemo.bean.detection.TodayAccompanyDetectionNumBean;
import com.vise.bledemo.bean.detection.WaterArmyListBean;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;
import com.vise.bledemo.database.popUpAndSubscript.SubscriptObjectList;
import com.vise.bledemo.fragment.adapter.CheckSkinBannerAdapter;
import com.vise.bledemo.fragment.detection.adapter.BannerWithCancelAdapter;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.SkinRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CommonDialogActivity;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener, DataContract.IView {
    private TextView tvTianmao11;
    private Banner banner;
    private TextView tvRefresh1, tvRefresh2, tvRefresh3;
    private RelativeLayout rlGoSkin1, rlGoSkin2, rlGoSkin3;
    private LinearLayout llShop1, llShop2, llShop3;
    TextView tvTianmao1;
    private SingleReportProductBean productBean;
    private Banner bannerpic;
    String TAG = "CheckresultScanFull";
    private ArrayList<SubscriptObjectList> mList;

    /**
     * Switches all three product slots to their refresh text and hides both the skin link and the
     * shop row in each.
     */
    private void setErrorLayout() {
        tvRefresh1.setVisibility(View.VISIBLE);
        rlGoSkin1.setVisibility(View.GONE);
        llShop1.setVisibility(View.GONE);
        tvRefresh2.setVisibility(View.VISIBLE);
        rlGoSkin2.setVisibility(View.GONE);
        llShop2.setVisibility(View.GONE);
        tvRefresh3.setVisibility(View.VISIBLE);
        rlGoSkin3.setVisibility(View.GONE);
        llShop3.setVisibility(View.GONE);
    }

    public static void openTaobaoSimple(Context context, String uri) {
        // Tries the Taobao app first.
        Intent detailIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        detailIntent.setPackage("com.taobao.taobao");
        try {
            context.startActivity(detailIntent);
        } catch (Exception e) {
            // Taobao app not installed: let any app handle the link
            detailIntent.setPackage(null);
            // If no app at all can handle the link, this second call's exception propagates to the
            // caller.
            context.startActivity(detailIntent);
        }
    }

    /**
     * Requires productBean to have been filled by getSingleReportProduct. Only the first product
     * whose id matches is bound. If nothing matches, the views keep whatever they showed before.
     */
    private void setProductBean(String productId, TextView tvName, ImageView iv, TextView tvTianmao,
                                TextView tvPrice, ImageView ivIcon, View llShop) {
        Log.d(TAG, "setProductBean: " + productBean);
        for (int i = 0; i < productBean.getData().size(); i++) {
            if (productId.equals(productBean.getData().get(i).getProductId())) {
                Log.d(TAG, "setProductBean: " + productBean);
                SingleReportProductBean.DataBean data = productBean.getData().get(i);
                tvName.setText(data.getProductName());
                GlideUtils.loadImage(getContext(), data.getProductPicUrl(), iv);
                tvTianmao.setText(data.getOtherMallName() + ":￥" + data.getTmallPrice());
                // The second price line is shown only for a positive price, otherwise it is
                // cleared.
                if (data.getAydoMallPrice() > 0) {
                    tvPrice.setText("示例店铺：￥" + data.getAydoMallPrice());
                } else {
                    tvPrice.setText("");
                }
                String channelLink = data.getChannelLink();
                if (channelLink != null) {
                    // The shop click is set only for taobao.com links. Other links leave any
                    // earlier listener on llShop in place.
                    if (channelLink.contains("taobao.com")) {
                        llShop.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                GoodDetailActivity.start(getContext(), data.getUid(), 0);
                            }
                        });
                    }
                }
                ivIcon.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                    }
                });
                break;
            }
        }
    }

    // 获取肤质问卷并打开答题页
    public void getUserIdQuestionnaireContent() {
        try {
            CProgressDialogUtils.showProgressDialog(getActivity());
            OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getUserIdQuestionnaireContent?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
                @Override
                public void success(String message) throws JSONException {
                    Log.d("响应数据", message);
                    try {
                        CProgressDialogUtils.cancelProgressDialog();
                        // The flag is compared as text, so both a boolean true and the string
                        // "true" pass. Any other flag only closes the dialog, with no toast.
                        if (new JSONObject(message).get("flag").toString().equals("true")) {
                            JSONArray jsonArray = com.alibaba.fastjson.JSONObject.parseObject(message).getJSONArray("data");

                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray.size());
                            List<QuestionNaire> questionNaires = com.alibaba.fastjson.JSONObject.parseArray(jsonArray.toJSONString(), QuestionNaire.class);
                            Skin_test_1_Bean skin_test_1_bean;
                            // Every question is stored under the first question's questionnaire
                            // id. An empty data array throws here and ends in the "获取问卷失败" toast.
                            String parent_id = "" + questionNaires.get(0).getQuestionnaireId();
                            // Clears the previous copy of this questionnaire, so opening it again
                            // does not leave stale or duplicated questions.
                            SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.is(parent_id)).execute();

                            for (QuestionNaire qn : questionNaires) {
                                skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = qn.getQuestionId();
                                skin_test_1_bean.content = qn.getContent();
                                skin_test_1_bean.option_count = "" + qn.getOptionCount();
                                skin_test_1_bean.parent_id = "" + qn.getQuestionnaireId();
                                skin_test_1_bean.option = qn.getOptionContent();
                                skin_test_1_bean.isMulti = "" + qn.getIsMultiple();
                                skin_test_1_bean.save();
                            }

                            Intent intent = new Intent(getContext(), AnswerSheetForSkinTypeActivity.class);
                            // The answer sheet reads the saved questions back by this parent_id.
                            // Its result returns with request code 3.
                            intent.putExtra("parent_id", parent_id);
                            startActivityForResult(intent, 3);
                        }
                    } catch (Exception e) {
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                        Log.d("响应数据err222", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String message) {
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233", message);
                    AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                }
            });
        } catch (Exception e) {
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            AfacerToastUtil.showTextToas(getContext(), "数据异常");
        }
    }
    private void getSingleReportProduct() {
        //调用post
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", new UserInfo(getContext()).getUser_id());
        JSONObject jsonObject = new JSONObject(mapParams);
        String postJson = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/goods/singleReportProduct", postJson, new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {
                try {
                    Log.d(TAG, "success: SingleReportProductBean" + message);
                    Gson gson = new Gson();
                    productBean = gson.fromJson(message, SingleReportProductBean.class);
                    Log.d(TAG, "success: SingleReportProductBean：productBean" + productBean);
                    // 200 and 202 both go on to seeSkinType. They differ only in whether the two
                    // mall labels are shown. 201 hides the first slot completely, including its
                    // refresh text. Any other code leaves the views unchanged.
                    switch (productBean.getCode()) {
                        case 200:
                            Log.d(TAG, "success: SingleReportProductBean 200" + message);
                            tvTianmao1.setVisibility(View.VISIBLE);
                            tvTianmao11.setVisibility(View.VISIBLE);
                            seeSkinType();
                            break;
                        case 201:
                            tvRefresh1.setVisibility(View.GONE);
                            rlGoSkin1.setVisibility(View.GONE);
                            llShop1.setVisibility(View.GONE);
                            break;
                        case 202:
                            tvTianmao1.setVisibility(View.GONE);
                            tvTianmao11.setVisibility(View.GONE);
                            seeSkinType();
                            break;
                    }
                } catch (Exception e) {
                    // A parse failure switches only the first slot to its refresh text. The other
                    // two slots are untouched.
                    tvRefresh1.setVisibility(View.VISIBLE);
                    rlGoSkin1.setVisibility(View.GONE);
                    llShop1.setVisibility(View.GONE);
                }
                Log.d("响应数据", message);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                tvRefresh1.setVisibility(View.VISIBLE);
                rlGoSkin1.setVisibility(View.GONE);
                llShop1.setVisibility(View.GONE);
            }
        });

    }
    public List<WaterArmyListBean> getList(List<WaterArmyListBean> nameList, List<WaterArmyListBean> allNameList) {
        // Keeps appending the whole source list until the size is a multiple of three, so the
        // vertical banner always has full groups. For example, 4 names grow to 8 and then to 12.
        // At most two extra copies are ever needed, and an empty list returns at once.
        if (nameList.size() % 3 != 0) {
            nameList.addAll(allNameList);
            // The recursive call grows the same list in place, so its return value is not needed.
            getList(nameList, allNameList);
        }
        return nameList;
    }
    private void getTodayAccompanyDetectionNum() {
        SkinRequestService service = new SkinRequestService(getActivity());
        service.getTodayAccompanyDetectionNum(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // The banner is shown before parsing. Every failure path ends in error(), which
                // hides it again.
                banner.setVisibility(View.VISIBLE);
                try {
                    TodayAccompanyDetectionNumBean bean = new Gson().fromJson(data, TodayAccompanyDetectionNumBean.class);
                    if (bean.isFlag()) {
                        // Builds the padded list on a worker thread and switches back to the UI
                        // thread before touching the banner.
                        ThreadManager.getShortPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                List<WaterArmyListBean> nameList = new ArrayList<>();
                                List<WaterArmyListBean> allNameList = bean.getData().getWaterArmyList();
                                nameList.addAll(bean.getData().getWaterArmyList());
                                //在结尾拼接一个倍数
                                nameList = getList(nameList, allNameList);
                                WaterArmyListBean waterArmyListBean = new WaterArmyListBean();
                                waterArmyListBean.setNickname(bean.getData().getPeopleNum() + "人测肤");
                                // A userId of "-1" marks this synthetic count entry. The same
                                // instance is inserted at every group position.
                                waterArmyListBean.setUserId("-1");

                                // Walks back from the last full group of three, so each insert
                                // happens at an index the earlier inserts have not yet shifted,
                                // and every group of three names is preceded by the count entry.
                                // For example, six names a–f become [count, a, b, c, count, d, e,
                                // f]. This relies on getList having made the size a multiple of
                                // three, so the loop lands exactly on index 0.
                                for (int i = nameList.size() - 3; i >= 0; i -= 3) {
                                    nameList.add(i, waterArmyListBean);
                                }
                                //名字列表
                                List<WaterArmyListBean> finalNameList = nameList;
                                ThreadManager.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        banner.setOrientation(Banner.VERTICAL);
                                        banner.addBannerLifecycleObserver(getActivity())
                                                .setAdapter(new CheckSkinBannerAdapter(finalNameList, getContext()));
                                        banner.setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(Object data, int position) {
                                                startActivity(new Intent(getContext(), RankingListActivity.class));
                                            }
                                        });
                                    }
                                });

                            }
                        });
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                        // Calling error() here is what hides the banner when the server flag is
                        // false.
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }

            }

            @Override
            public void error(String message) {
                banner.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void getDataFail() {

    }

    @Override
    public void getDataSuc(PopUpAndSubscript json) {
        // The popup opens whenever one is sent, independently of the banner below.
        if (json.getPopUpObject() != null) {
            CommonDialogActivity.startActivity(getActivity(), json.getPopUpObject());
        }
        //角标
        if (json.getSubscriptObjectList() != null) {
            // A non-null but empty list still makes the picture banner visible.
            bannerpic.setVisibility(View.VISIBLE);
            initBanner(json.getSubscriptObjectList());
        } else {
            bannerpic.setVisibility(View.GONE);
        }
    }

    @Override
    public void fragmentselected() {

    }

    @Override
    public void fragment2selected() {

    }


    /**
     * 设置轮播图
     */
    public void initBanner(List<SubscriptObjectList> banner_urls) {
        Log.d(TAG, "initBanner: ");
        mList = new ArrayList<>();

        bannerpic.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerWithCancelAdapter(banner_urls))
                .setIndicator(new CircleIndicator(getContext()));
    }

    // 把数字映射为一个小的偏移量
    private int getIntRandom(int value) {
        // Only 2–9 give a nonzero offset. For example, 5 gives 2 and 7 gives -1. Every other
        // value, including negatives, gives 0.
        switch (value) {
            case 2:
            case 3:
                return 1;
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return -1;
            case 8:
            case 9:
                return -2;
            default:
                return 0;
        }
    }

    private void setPosWay1() {
    }

    public float abs(float a) {
        // -0.0f is not below zero, so it comes back as -0.0f, and NaN comes back as NaN.
        return a < 0 ? -a : a;
    }
}

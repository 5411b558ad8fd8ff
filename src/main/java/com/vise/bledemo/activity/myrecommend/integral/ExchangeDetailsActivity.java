/*
 * Screen for one redeemed gift. It shows the coupon code from the launching intent, plus benefit
 * details, a picture and a GIF fetched from the server with that code. initData reads the
 * serializable GiftInfoBean extra and starts the request, and the response fills the list and
 * images and sets routingPath. Tapping the save area captures the card view as an image through
 * PicDownloadUtils. After a successful save it either shows a toast or jumps onward with
 * routingPath. A false flag or any parse or binding error closes the screen.
 */
package com.vise.bledemo.activity.myrecommend.integral;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.update.Callback;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.adapter.MemberRightDetailRecycleViewAdapter3;
import com.vise.bledemo.activity.myrecommend.integral.data.BenefitsDetailsObjectListJsonRootBean;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.GiftInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PicDownloadUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

/**
 * 兑换产品类的弹窗
 */
public class ExchangeDetailsActivity extends BaseActivity {
    final String urls = "z";
    final String gifUrl = "https://images.example/exchange/1v1userguide.gif";
    private NiceImageView nivPic;
    private TextView tvDuihuanma;
    private RecyclerView rv_member_rank;
    private ImageView iv_pic;
    private ImageView ivBack;
    private CardView card_view;
    private FrameLayout tvPreservation;
    private GiftInfoBean.DataBean giftInfoBean;
    private boolean flag = true;
    /**
     * Filled from the benefit response. While it is still the empty string, a successful save
     * shows a toast instead of calling GoToWXAydoMall.
     */
    private String routingPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvPreservation = findViewById(R.id.tv_preservation);
        nivPic = findViewById(R.id.niv_pic);
        tvDuihuanma = findViewById(R.id.tv_duihuanma);
        iv_pic = findViewById(R.id.iv_pic);
        card_view = findViewById(R.id.cardview);
        rv_member_rank = findViewById(R.id.rv_member_rank);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // ExchangeItemActivity puts this extra under the key GiftInfoBean. If it is missing, the
        // screen stays blank and no request is made.
        GiftInfoBean.DataBean giftData = (GiftInfoBean.DataBean) intent.getSerializableExtra("GiftInfoBean");
        giftInfoBean = giftData;
        if(giftData != null){
            tvDuihuanma.setText(giftInfoBean.getCouponCode()       );
            getMemberBenefitListByCode(giftInfoBean.getCouponCode());
        }
    }

    @Override
    protected void initClick() {
        tvPreservation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The background is set before the capture so this colour is part of the saved
                // image.
                card_view.setBackgroundColor(getColor(R.color.color_e6e6ff));
                new PicDownloadUtils().saveBitmapImageAndCheckPermission(card_view, ExchangeDetailsActivity.this, new Callback() {
                    @Override
                    public void callback(int data) {
                        // A callback value of 1 is treated as a successful save; any other value
                        // does nothing.
                        if (data == 1) {
                            // If the benefit request has not finished yet, routingPath is still
                            // empty and the toast is shown. A null routingPath goes to the jump
                            // branch, because only the empty string takes the toast branch.
                            if(routingPath != null && routingPath.equals("")) {
                                ToastUtil.show(getApplicationContext(), "微信二维码已保存，请打开微信添加");
                            }else {
                                GoToWXAydoMall.jumpToUp(getApplicationContext(),routingPath);
                            }

                        }
                    }
                });
            }
        });

        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    public void getMemberBenefitListByCode(String couponCode) {
        // Builds the query from the coupon code and the user id held by UserInfo.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/member/getMemberBenefitListByCode" + "?code=" + couponCode + "&userId=" + new UserInfo(getApplicationContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Log.d("TAG", "success: " + data);
                    BenefitsDetailsObjectListJsonRootBean jsonBean = new Gson().fromJson(data, BenefitsDetailsObjectListJsonRootBean.class);
                    // A false flag is handled like bad data: the user is told, and the screen
                    // closes before any view is filled.
                    if (!jsonBean.getFlag()) {
                        ToastUtil.show(ExchangeDetailsActivity.this, "数据异常请稍后尝试");
                        finish();
                        return;
                    }
                    // Saved here for the save button, which reads it when the capture callback
                    // reports success.
                    routingPath = jsonBean.getData().getRoutingPath();
                    LinearLayoutManager manager = new LinearLayoutManager(ExchangeDetailsActivity.this);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    rv_member_rank.setLayoutManager(manager);
                    MemberRightDetailRecycleViewAdapter3 adapter = new MemberRightDetailRecycleViewAdapter3(getApplicationContext(), jsonBean.getData().getBenefitsDetailsObjectList());
                    rv_member_rank.setAdapter(adapter);
                    // The picture is loaded with a helper that skips the memory cache, and the GIF
                    // goes into iv_pic. Both URLs come from the response. A null data object
                    // anywhere above throws and lands in the catch, which shows the same toast and
                    // closes the screen.
                    GlideUtils.loadImageSizeKipMemoryCache(ExchangeDetailsActivity.this, jsonBean.getData().getUrls(), nivPic);
                    GlideUtils.loadGif(ExchangeDetailsActivity.this, jsonBean.getData().getGifUrl(), iv_pic);
                } catch (Exception e) {
                    Log.d("tag", "success: exception" + e.toString());
                    ToastUtil.show(ExchangeDetailsActivity.this, "数据异常请稍后尝试");
                    finish();
                }
            }

            @Override
            public void error(String errMsg) {
                // Network errors are only logged. The screen stays open and shows just the coupon
                // code.
                Log.d("tag", "success: exception" + errMsg);
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to picPath. File and IO errors are printed, not
     * thrown, so the caller gets no failure signal.
     */
    public void saveImage(String picPath, Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(picPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

    }
}

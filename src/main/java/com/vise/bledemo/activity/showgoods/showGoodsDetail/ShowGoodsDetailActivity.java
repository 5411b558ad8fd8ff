/*
 * Shows one goods item's detail page. initData reads the goodsId extra and leaves the screen if it
 * is missing. Otherwise getData fetches the item over HTTP, parses it with Gson and fills the
 * picture banner, title, prices and purchase-channel list. LoadSir switches the content between
 * loading, error and success, and the error page's reload runs getData again. The shared param
 * string records which link the user last followed and is sent for tracking in onPause after being
 * cleared in onResume.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.adapter.BannerImageAdapter;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.goodsranklist.gooddetail.ShopAdapter;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.bean.GoodsChannelObjectList;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.bean.GoodsPictureList;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.bean.ShowGoodsDetailBean;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.bean.ShowGoodsDetailRootBean;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.database.goodsDetail.GoodsChannels;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShowGoodsDetailActivity extends BaseActivity {

    private String goodsId;
    private Banner banner;
    private TextView tv_title;
    private TextView tv_product_price;
    private TextView tv_product_price_pre;
    private RecyclerView rv_shop;
    private View lin_buy_channel;
    private View lin_goods_detail;
    private TextView tv_buy_channel;
    private List<GoodsChannels> mGoodsChannelsList = new ArrayList<>();
    private ShopAdapter shopAdapter;
    private LoadService loadService;

    /**
     * A null or empty goodsId is accepted here; initData then shows a toast and goes back without
     * sending a request.
     */
    public static void startActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, ShowGoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_goods_detail;
    }

    @Override
    protected void initClick() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        banner = findViewById(R.id.banner);
        tv_title = findViewById(R.id.tv_title);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_price_pre = findViewById(R.id.tv_product_price_pre);
        rv_shop = findViewById(R.id.rv_shop);
        lin_goods_detail = findViewById(R.id.lin_goods_detail);
        lin_buy_channel = findViewById(R.id.lin_buy_channel);
        tv_buy_channel = findViewById(R.id.tv_buy_channel);
        // loadService is created here, and getData uses it immediately, so getData must not run
        // before initView. The reload listener repeats the same request after the error page is
        // shown.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }
    /**
     * Overwritten by each click handler with a numeric prefix and the link or id followed: 1 for a
     * channel row, 2 for the related-detail row, 3 for the cheapest-channel row.
     */
    String param = "";
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume, so a pause reports only a link followed since the screen last
        // became visible; resuming after an opened link and pausing again sends an empty value.
        param = "";
        SettingRequestService.addBuriedPoint(this, 2, 1,10630, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same call as in onResume except that the third argument is 0 and the last one carries
        // param.
        SettingRequestService.addBuriedPoint(this, 2, 0,10630, ""+param);
    }

    private LinearLayout view_status_bar;

    private void setStatusBarHeight() {
        view_status_bar = findViewById(R.id.view_status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_status_bar.getLayoutParams();
        layoutParams.height = new DisplayUtil().getStatusBarHeight(this);
        view_status_bar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        // An absent extra (null) and an empty string are both rejected: the toast is shown and the
        // screen is left without calling getData.
        if (goodsId == null || goodsId.equals("")) {
            ToastUtil.showMessage("服务器在开小差");
            onBackPressed();
        } else {
            getData();
        }
    }

    private void getData() {
        // The loading page shows first; success or either failure path replaces it with the
        // content or the error page.
        loadService.showCallback(LoadingCallback.class);
        // Both ids are concatenated without URL encoding, and the user id is read from a new
        // UserInfo on every call; goodsId "12" gives "?goodsId=12&userId=" followed by that id.
        String str = "?goodsId=" + goodsId + "&userId=" + new UserInfo(getApplicationContext()).getUser_id();
        String url = AddressUtil.getHostAddress() + "/afacer/intelligenceAgency/getGoodsDetails" + str;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String string) throws JSONException {
                ShowGoodsDetailRootBean showGoodsDetailRootBean = new Gson().fromJson(string, ShowGoodsDetailRootBean.class);
                // A false flag is handled like a transport error, so the user sees the error page
                // with reload instead of partial content.
                if (showGoodsDetailRootBean.getFlag()) {
                    onSuccess(showGoodsDetailRootBean.getData());
                } else {
                    onFail("");
                }
            }

            @Override
            public void error(String e) {
                ShowGoodsDetailActivity.this.onFail(e);
            }
        });
    }

    private void initSpannableTvTitle(String title,String icon) {
        tv_title.setText(title);
    }

    /**
     * Reached with an empty message for a false flag and with the error text from OkHttpUtils
     * otherwise; both end on the LoadSir error page.
     */
    private void onFail(String e) {
        Log.d("TAG", "onFail: " + e.toString());
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Fills every section from one response. The channel list is read twice: once to build the
     * adapter rows and once to find the cheapest link.
     */
    private void onSuccess(ShowGoodsDetailBean showGoodsDetailBean) {
        loadService.showSuccess();
        Log.d("TAG", "onSuccess: " + showGoodsDetailBean.toString());
        initBanner(showGoodsDetailBean.getGoodsPictureList());
        initSpannableTvTitle(showGoodsDetailBean.getGoodsTitle(),showGoodsDetailBean.getIconObject().getIcon());
        tv_product_price.setText("" + showGoodsDetailBean.getDiscountPrice());
        tv_product_price_pre.setText("￥" + showGoodsDetailBean.getPrice());
        // ORing in the strike-through flag keeps the paint's existing flags, so the original price
        // is drawn crossed out beside the discount price.
        tv_product_price_pre.getPaint().setFlags(tv_product_price_pre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        initChanner(showGoodsDetailBean.getGoodsChannelObjectList());
        // -1 means no channel has been seen yet. With an empty channel list, minPrice stays -1 and
        // finalPath stays "", so the direct-buy row is hidden below.
        double minPrice = -1;
        double firstPrice = -1;
        String finalPath = "";
        // pick the cheapest channel's link for the direct-buy button
        for (GoodsChannelObjectList goodsChannelObjectList : showGoodsDetailBean.getGoodsChannelObjectList()) {
            // firstPrice only marks the first pass: the first channel seeds minPrice and
            // finalPath. Prices 30, 25 and 28 end with minPrice 25.0 and the second channel's
            // link. On a tie the earlier link is kept, because the comparison below is strict.
            if (firstPrice == -1) {
                firstPrice = Double.valueOf(goodsChannelObjectList.getPrice());
                minPrice = Double.valueOf(goodsChannelObjectList.getPrice());
                finalPath = goodsChannelObjectList.getAndroidLink();
            }
            if (Double.valueOf(goodsChannelObjectList.getPrice()) < minPrice) {
                minPrice = Double.valueOf(goodsChannelObjectList.getPrice());
                finalPath = goodsChannelObjectList.getAndroidLink();
            }
        }
        // minPrice prints in Java double form, so 25 shows as "￥25.0起，直达链接". The text is also set
        // for an empty list, but the row is then hidden by the next line.
        tv_buy_channel.setText("￥" + minPrice + "起，直达链接");
        lin_buy_channel.setVisibility(showGoodsDetailBean.getGoodsChannelObjectList().isEmpty() ? View.GONE : View.VISIBLE);
        // finalPath is reassigned in the loop, so it is copied into an effectively final local
        // that the anonymous listener can capture.
        String finalPath1 = finalPath;
        lin_buy_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: finalPath:" + finalPath1);
                param = "3"+"-"+finalPath1;
                GoToWXAydoMall.jumpToUp(ShowGoodsDetailActivity.this, finalPath1);
            }
        });

        // A null or empty relation id hides the related-detail row. Otherwise a click records that
        // id in param and opens GoodDetailActivity with it as the "mid" extra.
        if (showGoodsDetailBean.getGoodsRelationMid() == null || showGoodsDetailBean.getGoodsRelationMid().equals("")) {
            lin_goods_detail.setVisibility(View.GONE);
        } else {
            lin_goods_detail.setVisibility(View.VISIBLE);
            lin_goods_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    param = "2"+"-"+showGoodsDetailBean.getGoodsRelationMid();
                    startActivity(new Intent(ShowGoodsDetailActivity.this, GoodDetailActivity.class)
                            .putExtra("mid", showGoodsDetailBean.getGoodsRelationMid()));
                }
            });
        }
    }

    /**
     * Clears and rebuilds mGoodsChannelsList on each response, copying six fields into new
     * GoodsChannels. It then sets a new layout manager and adapter, so a reload replaces the rows
     * instead of appending to them.
     */
    private void initChanner(List<GoodsChannelObjectList> list) {
        mGoodsChannelsList.clear();
        for (GoodsChannelObjectList goodsChannelObjectList : list) {
            GoodsChannels goodsChannels = new GoodsChannels();
            goodsChannels.setChannelName(goodsChannelObjectList.getChannelName());
            goodsChannels.setChannelType(goodsChannelObjectList.getChannelType());
            goodsChannels.setGoodsShopTitle(goodsChannelObjectList.getGoodsShopTitle());
            goodsChannels.setAndroidLink(goodsChannelObjectList.getAndroidLink());
            goodsChannels.setPrice(goodsChannelObjectList.getPrice());
            goodsChannels.setImgSrc(goodsChannelObjectList.getImgSrc());
            mGoodsChannelsList.add(goodsChannels);
        }
        rv_shop.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new ShopAdapter(getApplicationContext(), mGoodsChannelsList);
        shopAdapter.setOnItemClick(new ShopAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(GoodsChannels goodsChannels) {
                // Records the channel type and link with prefix 1 before opening that link, so a
                // following onPause reports this choice.
                param = "1"+"-"+goodsChannels.getChannelType()+"-"+goodsChannels.getAndroidLink();
                GoToWXAydoMall.jumpToUp(ShowGoodsDetailActivity.this, goodsChannels.getAndroidLink());
            }
        });
        rv_shop.setAdapter(shopAdapter);
    }

    /**
     * Picture URLs keep the order the server sent; a new BannerImageAdapter is set on every
     * successful load.
     */
    private void initBanner(List<GoodsPictureList> list) {
        List<String> imgUrls = new ArrayList<>();
        for (GoodsPictureList goodsPictureList : list) {
            imgUrls.add(goodsPictureList.getPicture());
        }

        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(this, imgUrls));
        banner.setIndicatorSelectedColor(getColor(R.color.color_90A5FF));
        banner.setIndicatorNormalColor(getColor(R.color.color_DADADA));
        banner.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(5));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {


            }
        });
    }

    /**
     * Public with a View parameter, the signature an android:onClick layout attribute requires; it
     * only goes back.
     */
    public void onBack(View view) {
        this.onBackPressed();
    }
}

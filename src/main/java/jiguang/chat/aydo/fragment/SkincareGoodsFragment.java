/*
 * Shows a fixed list of skincare product recommendations in a vertical RecyclerView. newInstance
 * stores the user id in the fragment arguments, and initData reads it back and creates a
 * RequestService. initData then calls getUserSimpleSkinReport, which builds every entry in code
 * rather than fetching it and hands the list to BriefSkinTypeAdapter. That last step depends on
 * initView having already found rvList and given it a layout manager.
 */
package jiguang.chat.aydo.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.aydo.BaseFragment;
import jiguang.chat.aydo.RequestService;
import jiguang.chat.aydo.adapter.BriefSkinTypeAdapter;
import jiguang.chat.aydo.bean.BasicBean;

public class SkincareGoodsFragment extends BaseFragment {

    private RecyclerView rvList;

    private String userId;
    private RequestService requestService;
    /**
     * Backing list passed straight to the adapter. It is created with the fragment, only appended
     * to and never cleared, so each call to getUserSimpleSkinReport adds its entries after any
     * already there.
     */
    private List<BasicBean> list = new ArrayList<>();
    private BriefSkinTypeAdapter adapter;

    /**
     * Puts userId under the "userId" key, which initData reads back with the same key. A fragment
     * created without this method has no arguments Bundle, so getArguments() returns null and
     * initData throws.
     */
    public static SkincareGoodsFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        SkincareGoodsFragment fragment = new SkincareGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brie_skin_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mView is the layout inflated by the base fragment. A RecyclerView shows no items until
        // it has a layout manager, so one is set here before any adapter is attached.
        rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // The key must match the one used in newInstance, or this yields null.
        userId = getArguments().getString("userId");
        requestService = new RequestService(getActivity());
        getUserSimpleSkinReport(userId);
    }

    private void getUserSimpleSkinReport(String userId) {
        //护肤品推介
        list.add(new BasicBean("天猫", "1.\u00a0芙丽芳丝净润洗面霜100g\n" +
                "【在售价】129.00 元\n" +
                "【券后价】123.00元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/4FThRbu\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/6tIiRbu"));
        // Entries with only a sale price have a single order link. Entries with a coupon price,
        // like the first, add a coupon-price line and a coupon link before the order link.
        list.add(new BasicBean("天猫", "2.\u00a0雅诗兰黛特润修护精华眼霜15ml\n" +
                "【在售价】530.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/RXihRbu"));
        list.add(new BasicBean("天猫", "3.\u00a0伊丽莎白雅顿时空焕活胶囊精华液42ml\n" +
                "【在售价】890.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/jVXycbu"));
        list.add(new BasicBean("天猫", "4.\u00a0OLAY水感透白光塑精华露30ml；\n" +
                "【在售价】229.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/oBwrcbu"));
        list.add(new BasicBean("天猫", "5.\u00a0科颜氏高保湿霜50ml\n" +
                "【在售价】315.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/3Zo1dbu"));
        list.add(new BasicBean("天猫", "6.\u00a0娇韵诗双萃焕活修护精华露50m\n" +
                "【在售价】960.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/Zyk0dbu"));
        list.add(new BasicBean("天猫", "7.\u00a0伊丽莎白雅顿时空焕活夜间多效胶囊精华28ml\n" +
                "【在售价】760.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/4lumRbu"));
        // This entry's order link is a full item page address with query parameters rather than a
        // short link, and its text ends with a trailing newline.
        list.add(new BasicBean("天猫", "8.\u00a0兰蔻新精华肌底液50ml；\n" +
                "【在售价】1080.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://detail.tmall.com/item.htm?spm=a220m.1000858.1000725.15.3cef78eeQ9la6p&id=522216409648&skuId=3956195990180&areaId=440300&user_id=2360209412&cat_id=2&is_b=1&rn=66813e9a6b1d43e9469356e83fd51c2f\n"));
        // Here and in later coupon entries, an extra newline puts a blank line between the coupon
        // link and the order link.
        list.add(new BasicBean("天猫", "9.\u00a0露得清维A醇抗皱修护晚霜29ml\n" +
                "【在售价】259.90 元\n" +
                "【券后价】174.90元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/pBJ1dbu\n" +
                "\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/k2k0dbu"));
        list.add(new BasicBean("天猫", "10.\u00a0理肤泉B5多效修复乳霜40ml\n" +
                "【在售价】82.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/PJ41dbu\n"));
        list.add(new BasicBean("天猫", "11.\u00a0薇诺娜舒敏保湿修护精华液30ml\n" +
                "【在售价】298.00 元\n" +
                "-----------------\n" + "【立即下单】点击链接立即下单：https://s.click.taobao.com/wNviRbu"));
        list.add(new BasicBean("天猫", "12.\u00a0薇诺娜舒缓控油洁面泡沫150ml\n" +
                "【在售价】129.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/TdukRbu"));
        list.add(new BasicBean("天猫", "13.\u00a0欧莱雅复颜玻尿酸水光充盈全脸淡纹眼霜30ml\n" +
                "【在售价】249.00 元\n" +
                "【券后价】229.00元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/B5plRbu\n" +
                "\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/sqekRbu"));
        list.add(new BasicBean("天猫", "14.\u00a0珀莱雅赋能鲜颜淡纹紧致轻盈霜50g\n" +
                "【在售价】309.00 元\n" +
                "【券后价】279.00元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/SST0dbu\n" +
                "\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/9HFzcbu"));
        list.add(new BasicBean("天猫", "15.\u00a0博乐达滋养调理面膜100g\n" +
                "【在售价】193.00 元\n" +
                "【券后价】188.00元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/gTfiRbu\n" +
                "\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/ds30dbu"));
        list.add(new BasicBean("天猫", "15.\u00a0博乐达滋养调理面膜100g\n" +
                "【在售价】193.00 元\n" +
                "【券后价】188.00元\n" +
                "-----------------\n" +
                "【立即领券】点击链接即可领券购买：https://s.click.taobao.com/gTfiRbu\n" +
                "\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/ds30dbu"));
        list.add(new BasicBean("天猫", "17.\u00a0慕拉得A醇视黄醇面膜精华30ml\n" +
                "【在售价】1546.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/1PuhRbu"));
        list.add(new BasicBean("天猫", "18.\u00a0欧莱雅青春密码活颜精华肌底液50ml\n" +
                "【在售价】299.00 元\n" +
                "-----------------\n" +
                "【立即下单】点击链接立即下单：https://s.click.taobao.com/5kOhRbu"));

        // The adapter gets this same list instance, so it shows exactly the entries appended
        // above. rvList must already be set by initView, or setAdapter fails with a
        // NullPointerException.
        adapter = new BriefSkinTypeAdapter(list);
        rvList.setAdapter(adapter);
    }
}

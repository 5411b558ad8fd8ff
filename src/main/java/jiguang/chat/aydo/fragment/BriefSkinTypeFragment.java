/*
 * Loads a user's brief skin report and shows it as a list of title/content rows in a RecyclerView.
 * newInstance stores the user id in the fragment arguments, and initData reads it back to request
 * the report through RequestService. The success callback parses the JSON with Gson and fills the
 * BasicBean list. It then hands the list to a new BriefSkinTypeAdapter. When a skin type is
 * present, it calls setListGoods to fill the static product catalogue. skintype2numIndex then maps
 * the skin type to catalogue numbers, and getListGoods turns those numbers into numbered product
 * text.
 */
package jiguang.chat.aydo.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.aydo.BaseFragment;
import jiguang.chat.aydo.RequestService;
import jiguang.chat.aydo.adapter.BriefSkinTypeAdapter;
import jiguang.chat.aydo.bean.BasicBean;
import jiguang.chat.aydo.bean.SimpleSkinReportBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.ToastUtil;

import org.json.JSONException;

public class BriefSkinTypeFragment extends BaseFragment {


    private RecyclerView rvList;
    /**
     * Rows shown by the adapter, in display order; the success callback only appends to this list.
     */
    private List<BasicBean> list = new ArrayList<>();
    private BriefSkinTypeAdapter adapter;
    /**
     * Static catalogue shared by every instance, rebuilt by setListGoods and read by getListGoods;
     * it stays null until setListGoods has run.
     */
    private static ArrayList<Object> list_goods;
    private String userId;
    private RequestService requestService;

    public static BriefSkinTypeFragment newInstance(String userId) {
        Bundle args = new Bundle();
        // initData reads this key back, so a fragment made without newInstance has no arguments to
        // read.
        args.putString("userId", userId);
        BriefSkinTypeFragment fragment = new BriefSkinTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brie_skin_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        // The list only lays out its rows once a layout manager is attached, so this is set before
        // any adapter arrives.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        userId = getArguments().getString("userId");
        // The request is sent as soon as data is initialised; the rows appear later, when the
        // callback runs.
        requestService = new RequestService(getActivity());
        getUserSimpleSkinReport(userId);
    }

    private void getUserSimpleSkinReport(String userId) {
        requestService.getUserSimpleSkinReport(userId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SimpleSkinReportBean simpleSkinReportBean = gson.fromJson(data, SimpleSkinReportBean.class);
                    // A false flag sends the server's message to error, which shows it as a short
                    // toast instead of filling the list.
                    if (simpleSkinReportBean.isFlag()) {
                        SimpleSkinReportBean.DataBean dataBean = simpleSkinReportBean.getData();

                        // With no skin type, the fragment shows two prompt rows and returns before
                        // the catalogue is built, so no product text is produced.
                        if(dataBean.getSkinType() == null)
                        {
                            Toast.makeText(getContext(), "用户肤质类型为空", Toast.LENGTH_SHORT).show();
                            list.add(new BasicBean("用户没有肤质，请tA先填问卷，肤质下方那句话", ""));
                            list.add(new BasicBean("确定肤质才能更好地为你服务哦，点击", "https://app.example/openaddpage?apagename=com.vise.bledemo.activity.setting.NoInstrumentActivity&ipagename=DeviceQuestionViewController\n"));
                            adapter = new BriefSkinTypeAdapter(list);
                            rvList.setAdapter(adapter);

                            return;
                        }
                        else {
                            // This must run before getListGoods, which iterates list_goods.
                            setListGoods();
                            list.add(new BasicBean("用户肤质类型", "" + dataBean.getSkinType()));
                            list.add(new BasicBean("你的基础护肤方案", "" + dataBean.getSeniorSkinPlan()));
                            String basicSkinProgramPage = dataBean.getSeniorSkinPlan();
                            // Builds the second link from the same plan URL by replacing the first
                            // match of the encoded path segment with /buy/. If that segment is
                            // absent, the URL comes back unchanged.
                            String basicSkinProgramPage2 = basicSkinProgramPage.replaceFirst("/%E5%9F%BA%E7%A1%80%E6%96%B9%E6%A1%88/","/buy/");
                            list.add(new BasicBean("你的基础护肤方案（含天猫链接）", basicSkinProgramPage2));
                            // For example, skin type "OSNW" maps to "1\t11\t14\t13". getListGoods
                            // then returns catalogue entries 1, 11, 14 and 13, renumbered 1 to 4.
                            list.add(new BasicBean("以下是适合肤质的护肤品哦，点击链接就能去天猫旗舰店购买哦\n\n", getListGoods(skintype2numIndex(dataBean.getSkinType()))));
                            list.add(new BasicBean("你的高级护肤方案", "" + dataBean.getBaseSkinPlan()));
                            list.add(new BasicBean("你的肤质分析报告", "" + dataBean.getSkinReportUrl()));
                            list.add(new BasicBean("青禾测肤仪", "https://detail.tmall.com/item.htm?spm=a220m.1000858.1000725.2.e97f7cb4fuVg1O&id=667695922782&skuId=4980703330935&areaId=440300"));
                            adapter = new BriefSkinTypeAdapter(list);
                            rvList.setAdapter(adapter);
                        }
                    } else
                        this.error(simpleSkinReportBean.getMessage());
                } catch (Exception e) {
                    // Any failure while parsing or building rows ends up here, such as malformed
                    // JSON or a null field dereferenced above. The exception text is then shown as
                    // a toast.
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String e) {
                ToastUtil.shortToast(getContext(), e);
            }
        });
    }

    //输入是肤质纬度，输出是产品商品序号的字符串
    public String skintype2numIndex(String skinType)
    {
        // A null argument would throw here. The only caller passes a skin type already checked for
        // null.
        switch (skinType)
        {
            // Each case returns catalogue numbers joined by tabs, in the order the products should
            // be listed. Unknown codes fall to the default empty string.
            case "OSPW" : return "1\t11\t4\t14\t13";
            case "OSPT" : return "1\t11\t4\t14\t13";
            case "OSNW" : return "1\t11\t14\t13";
            case "OSNT" : return "1\t11\t14\t13";
            case "ORPW" : return "1\t4\t14\t9\t13\t15";
            case "ORPT" : return "1\t18\t4\t14\t13\t15";
            case "ORNW" : return "1\t16\t17\t14\t13\t15";
            case "ORNT" : return "1\t17\t14\t13\t15";
            case "DSPW" : return "1\t3\t4\t10\t2";
            case "DSPT" : return "1\t11\t3\t10\t2";
            case "DSNW" : return "1\t11\t3\t10\t2";
            case "DSNT" : return "1\t4\t5\t9\t2";
            case "DRPW" : return "1\t8\t4\t5\t2";
            case "DRPT" : return "1\t6\t7\t5\t2";
            case "DRNW" : return "1\t6\t5\t2";
            case "DRNT" : return "1\t3\t4\t10\t2";
            default: return "";
        }
    }
    //输入是商品序号的字符串，输出是对应的护肤品介绍和链接的字符串
    public String getListGoods(String faceIndexStr)
    {
        // The text is built by repeated concatenation. Each matched product adds a blank-line
        // separator followed by its new number.
        String returnStr = "";

        // An empty input splits into a single empty string. The loop then looks for entries
        // starting with "." and finds none, so the result is "".
        String[] str = faceIndexStr.split("\t");
        // Output numbering restarts at 1 on every call and counts matches, not catalogue numbers.
        int number = 1;
        // The outer loop walks the requested numbers, so products appear in the order
        // skintype2numIndex gave, not in catalogue order.
        for( String a : str) {
            // Every catalogue entry is checked for each requested number. An entry matching a
            // number twice is therefore emitted twice.
            for (BasicBean bb : (ArrayList<BasicBean>) (ArrayList) list_goods) {
                // Matching on the number followed by "." keeps "1" from matching entries 11 to 18,
                // because their second character is a digit, not ".".
                if(bb.getContent().toString().startsWith(a+"."))
                {
                    // The substring drops the catalogue number and its dot, keeping the
                    // non-breaking space and the product text. The running counter is written in
                    // their place.
                    returnStr = returnStr + "\r\n\r\n" + number + "." + bb.getContent().toString().substring(a.length() + 1);
                    number++;
                }
            }
        }
        return returnStr;
    }

    public static void setListGoods()
    {
        // Each call replaces the shared catalogue with a fresh list, so repeated calls do not add
        // duplicate copies.
        list_goods = new ArrayList<>();
        // Each entry's content must start with its catalogue number and a dot. getListGoods finds
        // products by that prefix and ignores the title.
        list_goods.add(new BasicBean("天猫", "1.\u00a0芙丽芳丝净润洗面霜100g\n【在售价】129.00 元\n【券后价】123.00元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/4FThRbu\n【立即下单】点击链接立即下单：https://s.click.taobao.com/6tIiRbu"));
        list_goods.add(new BasicBean("天猫", "2.\u00a0雅诗兰黛特润修护精华眼霜15ml\n【在售价】530.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/RXihRbu"));
        list_goods.add(new BasicBean("天猫", "3.\u00a0伊丽莎白雅顿时空焕活胶囊精华液42ml\n【在售价】890.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/jVXycbu"));
        list_goods.add(new BasicBean("天猫", "4.\u00a0OLAY水感透白光塑精华露30ml；\n【在售价】229.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/oBwrcbu"));
        list_goods.add(new BasicBean("天猫", "5.\u00a0科颜氏高保湿霜50ml\n【在售价】315.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/3Zo1dbu"));
        list_goods.add(new BasicBean("天猫", "6.\u00a0娇韵诗双萃焕活修护精华露50m\n【在售价】960.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/Zyk0dbu"));
        list_goods.add(new BasicBean("天猫", "7.\u00a0伊丽莎白雅顿时空焕活夜间多效胶囊精华28ml\n【在售价】760.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/4lumRbu"));
        list_goods.add(new BasicBean("天猫", "8.\u00a0兰蔻新精华肌底液50ml；\n【在售价】1080.00 元\n-----------------\n【立即下单】点击链接立即下单：https://detail.tmall.com/item.htm?spm=a220m.1000858.1000725.15.3cef78eeQ9la6p&id=522216409648&skuId=3956195990180&areaId=440300&user_id=2360209412&cat_id=2&is_b=1&rn=66813e9a6b1d43e9469356e83fd51c2f\n"));
        list_goods.add(new BasicBean("天猫", "9.\u00a0露得清维A醇抗皱修护晚霜29ml\n【在售价】259.90 元\n【券后价】174.90元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/pBJ1dbu\n\n【立即下单】点击链接立即下单：https://s.click.taobao.com/k2k0dbu"));
        list_goods.add(new BasicBean("天猫", "10.\u00a0理肤泉B5多效修复乳霜40ml\n【在售价】82.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/PJ41dbu\n"));
        list_goods.add(new BasicBean("天猫", "11.\u00a0薇诺娜舒敏保湿修护精华液30ml\n【在售价】298.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/wNviRbu"));
        list_goods.add(new BasicBean("天猫", "12.\u00a0薇诺娜舒缓控油洁面泡沫150ml\n【在售价】129.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/TdukRbu"));
        list_goods.add(new BasicBean("天猫", "13.\u00a0欧莱雅复颜玻尿酸水光充盈全脸淡纹眼霜30ml\n【在售价】249.00 元\n【券后价】229.00元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/B5plRbu\n\n【立即下单】点击链接立即下单：https://s.click.taobao.com/sqekRbu"));
        list_goods.add(new BasicBean("天猫", "14.\u00a0珀莱雅赋能鲜颜淡纹紧致轻盈霜50g\n【在售价】309.00 元\n【券后价】279.00元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/SST0dbu\n\n【立即下单】点击链接立即下单：https://s.click.taobao.com/9HFzcbu"));
        list_goods.add(new BasicBean("天猫", "15.\u00a0博乐达滋养调理面膜100g\n【在售价】193.00 元\n【券后价】188.00元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/gTfiRbu\n\n【立即下单】点击链接立即下单：https://s.click.taobao.com/ds30dbu"));
        list_goods.add(new BasicBean("天猫", "15.\u00a0博乐达滋养调理面膜100g\n【在售价】193.00 元\n【券后价】188.00元\n-----------------\n【立即领券】点击链接即可领券购买：https://s.click.taobao.com/gTfiRbu\n\n【立即下单】点击链接立即下单：https://s.click.taobao.com/ds30dbu"));
        list_goods.add(new BasicBean("天猫", "17.\u00a0慕拉得A醇视黄醇面膜精华30ml\n【在售价】1546.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/1PuhRbu"));
        list_goods.add(new BasicBean("天猫", "18.\u00a0欧莱雅青春密码活颜精华肌底液50ml\n【在售价】299.00 元\n-----------------\n【立即下单】点击链接立即下单：https://s.click.taobao.com/5kOhRbu"));
    }
}

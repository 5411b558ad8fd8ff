package com.vise.bledemo.fragment.main;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyCollectionActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.report.MonthReportActivity;
import com.vise.bledemo.activity.report.WeekReportActivity;
import com.vise.bledemo.activity.search.SearchActivity;
import com.vise.bledemo.bean.MonthReportBean;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.productrecommand.Part1;
import com.vise.bledemo.database.productrecommand.Part2;
import com.vise.bledemo.database.productrecommand.ProductRecommandData;
import com.vise.bledemo.database.productrecommand.ProductRecommandRoot;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonFirstPageOtherListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.textviewflipperlib.TextViewFlipper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home page fragment: search bar, recommended products, rank counter, weekly and monthly report
 * scores and the expert strip. Clicks on most entries go through this fragment's onClick.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {


    /*** 变量*/
    private Button btn_search;
    private TextViewFlipper et_search;

    private ImageView im_product_g1_1;
    private ImageView im_product_g1_2;
    private ImageView im_product_g2_1;
    private ImageView im_product_g2_2;
    private LinearLayout lin_group1;
    private LinearLayout lin_group2;

    private RelativeLayout rl_g11_tv;
    private RelativeLayout rl_g12_tv;
    private RelativeLayout rl_g21_tv;
    private RelativeLayout rl_g22_tv;
    private RelativeLayout rl_product_g1_1;
    private RelativeLayout rl_product_g1_2;
    private RelativeLayout rl_product_g2_1;
    private RelativeLayout rl_product_g2_2;

    TextView tv_product_price_after_g1_1;
    TextView tv_product_price_after_g1_2;
    TextView tv_product_price_after_g2_1;
    TextView tv_product_price_after_g2_2;
    TextView tv_product_price_before_g1_1;
    TextView tv_product_price_before_g1_2;
    TextView tv_product_price_title_g2_1;
    TextView tv_product_price_title_g2_2;
    private TextView tv_skin_nickName;

    //计数器
    int[] i = new int[]{0};


    //循环动画标记index
    private int[] product1index1 = new int[]{0};
    private int[] product1index2 = new int[]{0};
    private int[] product1index3 = new int[]{0};
    private int[] product1index4 = new int[]{0};

    /**
     * Id and routing path of a recommended product, stored as the view tag of its image.
     */
    private class GoodIdPath {
        int goodsId;
        String goodsRoutingPath;

        public GoodIdPath(int goodsId, String goodsRoutingPath) {
            this.goodsId = goodsId;
            this.goodsRoutingPath = goodsRoutingPath;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsRoutingPath() {
            return goodsRoutingPath;
        }

        public void setGoodsRoutingPath(String goodsRoutingPath) {
            this.goodsRoutingPath = goodsRoutingPath;
        }
    }

    private void initRecommandProductData(String json) {
        try {
            Log.d("First_weibo_Fragment", "initRecommandProductData json: " + json);
            // A null or empty body returns without touching rl_sale, so it keeps its current
            // visibility. A parse failure or a false flag hides it instead.
            if (json == null || json.equals("")) {
                return;
            }
            Gson gson = new Gson();
            ProductRecommandRoot data = gson.fromJson(json, ProductRecommandRoot.class);
            if (data.getFlag()) {
                initRecommandProduct(data.getData());
            } else {
                rl_sale.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure, including a null parse result or an empty part list further down, ends
            // here and hides the sale area.
            Log.e("First_weibo_Fragment", "initRecommandProductData: " + e.toString());
            rl_sale.setVisibility(View.GONE);
        }
    }

    private void initRecommandProduct(ProductRecommandData data) {
        //获取商品货源
        List<Part1> part1 = data.getGroup1().getPart1();
        List<Part2> part2 = data.getGroup1().getPart2();
        List<Part1> part11 = data.getGroup2().getPart1();
        List<Part2> part21 = data.getGroup2().getPart2();

        // The concatenation stores a String tag, so a null routing path becomes the text "null".
        lin_group1.setTag(data.getGroup1().getRoutingPath() + "");
        lin_group2.setTag(data.getGroup2().getRoutingPath() + "");

        //设置背景
        Glide.with(this).load(data.getGroup1().getBackgroundPicture()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lin_group1.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        //设置背景
        Glide.with(this).load(data.getGroup2().getBackgroundPicture()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lin_group2.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // Each slot shows only the first element of its list. An empty or null list throws here,
        // and initRecommandProductData's catch then hides rl_sale.
        setProductItem(im_product_g1_1, tv_product_price_before_g1_1, tv_product_price_after_g1_1, 1, 1, part1, null);
        setProductItem(im_product_g1_2, tv_product_price_before_g1_2, tv_product_price_after_g1_2, 1, 2, null, part2);
        // For group 2, setProductItem writes the discount price into its price_before parameter
        // and the name into price_after. Passing (after, title) here puts the discount price in
        // the "after" view and the goods name in the title view.
        setProductItem(im_product_g2_1, tv_product_price_after_g2_1, tv_product_price_title_g2_1, 2, 1, part11, null);
        setProductItem(im_product_g2_2, tv_product_price_after_g2_2, tv_product_price_title_g2_2, 2, 2, null, part21);


        loadTimer1(rl_product_g1_1, im_product_g1_1, tv_product_price_before_g1_1, tv_product_price_after_g1_1, rl_g11_tv, 1, part1, null, product1index1, 1, 400);
        loadTimer2(rl_product_g1_2, im_product_g1_2, tv_product_price_before_g1_2, tv_product_price_after_g1_2, rl_g12_tv, 2, null, part2, product1index2, 1, 400);

        loadTimer3(rl_product_g2_1, im_product_g2_1, tv_product_price_after_g2_1, tv_product_price_title_g2_1, rl_g21_tv, 1, part11, null, product1index3, 2, 400);
        loadTimer4(rl_product_g2_2, im_product_g2_2, tv_product_price_after_g2_2, tv_product_price_title_g2_2, rl_g22_tv, 2, null, part21, product1index4, 2, 400);


        // Any non-zero isVisible shows the sale area; only 0 hides it.
        if (data.getIsVisible() != 0) {
            rl_sale.setVisibility(View.VISIBLE);
        } else {
            rl_sale.setVisibility(View.GONE);
        }

        //设置广告栏
        setBanner(data.getBannerList());
    }


    public void setProductItem(ImageView imageView, TextView price_before, TextView price_after, int group, int part, List<Part1> part1, List<Part2> part2) {
        Log.d("First_weibo_Fragment", "setProductItem: ");
        // part selects which list is read; the other list argument is ignored and may be null.
        if (part == 1) {
            Part1 item = part1.get(0);
            // The tag carries the id and routing path of the item currently shown in this image.
            imageView.setTag(new GoodIdPath(item.getGoodsId(), item.getGoodsRoutingPath()));
            GlideUtils.loadImageCornorDp2Px(this.getContext(), item.getGoodsPicture(), imageView, 5);
            if (group == 1) {
                price_before.setText("" + item.getPrice());
                price_after.setText("" + item.getDiscountPrice());
            } else{
                price_after.setText(""+item.getGoodsName());
                price_before.setText("" + item.getDiscountPrice());
            }
        } else {
            Part2 item = part2.get(0);
            imageView.setTag(new GoodIdPath(item.getGoodsId(), item.getGoodsRoutingPath()));
            GlideUtils.loadImageCornorDp2Px(this.getContext(), item.getGoodsPicture(), imageView, 5);
            if (group == 1) {
                price_before.setText("" + item.getPrice());
                price_after.setText("" + item.getDiscountPrice());
            } else {
                price_after.setText(""+item.getGoodsName());
                price_before.setText("" + item.getDiscountPrice());
            }
        }

    }


    private void initClick(View view) {
        //rank
        view.findViewById(R.id.lin_rank).setOnClickListener(this);
        //record
        view.findViewById(R.id.lin_record).setOnClickListener(this);
        //knowledgebase
        view.findViewById(R.id.lin_knowledgebase).setOnClickListener(this);
        //lin_im
        view.findViewById(R.id.lin_im).setOnClickListener(this);
        //lin_paper_test_skin
        view.findViewById(R.id.lin_paper_test_skin).setOnClickListener(this);

        //lin_new_user_task
        view.findViewById(R.id.rl_new_user_task).setOnClickListener(this);
        //lin_goods_recomand_list
        view.findViewById(R.id.lin_goods_recomand_list).setOnClickListener(this);
        view.findViewById(R.id.iv_im).setOnClickListener(this);
        view.findViewById(R.id.iv_paper_test_skin).setOnClickListener(this);
        GlideUtils.loadImage(getContext(), R.mipmap.gif_im, (ImageView) view.findViewById(R.id.iv_im));

        //推荐商品列表,iv_goods_recomand_list
        view.findViewById(R.id.iv_goods_recomand_list).setOnClickListener(this);

        // Tolerates layouts without lin_detect_water_oil. findViewById then returns null, and the
        // resulting NullPointerException is swallowed.
        try {
            //油干水干检测
            view.findViewById(R.id.lin_detect_water_oil).setOnClickListener(this);
        } catch (Exception e) {

        }
    }


    private TextView tvRankNum;

    private RelativeLayout rl_sale;

    private void initSearch(View view) {
        int s = getStatusBarHeight(getContext());
        LinearLayout linearLayout = view.findViewById(R.id.lin_search_bar);
        // The cast assumes the search bar's parent gives MarginLayoutParams; any other parent
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the bar below the status bar. The
        // requestLayout call applies the changed params.
        marginLayoutParams.setMargins(0, s, 0, 0);   //top
        linearLayout.requestLayout();

        //先设置listener
        et_search = view.findViewById(R.id.et_search);
        view.findViewById(R.id.rela_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("First_weibo_Fragment", "onClick: ");
                //跳转到搜索页面
                SearchActivity.start(getContext());
            }
        });

        btn_search = view.findViewById(R.id.btn_search);
        //跳转到搜索页面
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("First_weibo_Fragment", "onClick et_search.mIndex: " + et_search.mIndex);
                Intent mIntent = new Intent(getContext(), SearchActivity.class);
                startActivity(mIntent);
            }
        });

    }

    //每20毫秒按index递增显示数字,直到content
    private void setIntegralAnimation(final TextView textView, final int content, final int time, final int index) {
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The else branch always writes the exact target, so the final text is correct
                // even after an overshoot.
                if (time < content) {
                    int num = time + index;
                    textView.setText(num + "");
                    setIntegralAnimation(textView, content, num, index);
                } else {
                    //无动画直接设置
                    textView.setText(content + "");
                }
            }
        }, 20);
    }


    //更多页面月报
    private TextView tvYuebao;

    private void searchMonthlyReport() {
        new ReportRequestService(getActivity()).searchMonthlyReport(1, 1, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    MonthReportBean monthReportBean = gson.fromJson(data, MonthReportBean.class);
                    if (monthReportBean.isFlag()) {
                        if (monthReportBean.getData().size() > 0) {
                            tvYuebao.setVisibility(View.VISIBLE);
                            // Shows the first non-zero score in the order mfd, med, mcd. If all
                            // three are 0.0, the view is made visible but keeps its previous text.
                            if (monthReportBean.getData().get(0).getMfdAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMfdAvgTotalScore() + "");
                            } else if (monthReportBean.getData().get(0).getMedAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMedAvgTotalScore() + "");
                            } else if (monthReportBean.getData().get(0).getMcdAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMcdAvgTotalScore() + "");
                            }
                        } else {
                            tvYuebao.setVisibility(View.GONE);
                        }
                    } else {
                        // A false flag or a parse exception is routed to error() and hides the
                        // monthly view.
                        error(monthReportBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errCode) {
                tvYuebao.setVisibility(View.GONE);
            }
        });
    }


    //更多页面周报
    private TextView tvZhouBao;

    public void doGetWeeklyReport() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", UserInfo.user_id);
        maps.put("pageSize", 1);
        maps.put("curPage", 1);
        final String json = new JSONObject(maps).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    //保存本地
                    SharePrefrencesUtil.putString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id(), data);
                    //获取数据
                    JSONObject jsonObject = new JSONObject(data);
                    // The flag is compared as text, so either a JSON boolean true or the string
                    // "true" passes.
                    if (jsonObject.get("flag").toString().equals("true")) {
                        List<WeekReportData> lists = (List<WeekReportData>) JSONArray.parseArray(jsonObject.get("data").toString(), WeekReportData.class);
                        // An empty list or a false flag calls error(""), which hides the weekly
                        // view. If no score branch matches, the view stays visible with its old
                        // text.
                        if (lists.size() > 0) {
                            tvZhouBao.setVisibility(View.VISIBLE);
                            if (lists.get(0).getFaceWeeklyReport().getLwfdAvgTotalScore() != 0) {
                                tvZhouBao.setText(lists.get(0).getFaceWeeklyReport().getWfdAvgTotalScore() + "");
                            } else if (lists.get(0).getEyesWeeklyReport().getLwedAvgTotalScore() != 0) {
                                tvZhouBao.setText(lists.get(0).getEyesWeeklyReport().getWedAvgTotalScore() + "");
                            } else if (lists.get(0).getCheekWeeklyReport().getWcdAvgTotalScore() != 0.0) {
                                tvZhouBao.setText(lists.get(0).getCheekWeeklyReport().getWcdAvgTotalScore() + "");
                            }
                        } else {
                            error("");
                        }
                    } else {
                        error("");
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errCode) {
                tvZhouBao.setVisibility(View.GONE);
            }
        });

    }


    //获取rank
    private void setRankContent() {
        // Only the scheduling call is inside this try. An exception thrown later inside run() is
        // not caught here.
        try {
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tv_skin_nickName.getText().toString().equals("\u6d4b\u80a4\u5929\u6570")) {
                        tv_skin_nickName.setText("\u6d4b\u80a4\u6b21\u6570");
                        //获取最新测试次数
                        int result = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
                        if (result != 0) {
                            // Step size for the count-up: results below 100 step by result/5,
                            // larger ones by result/10, with a minimum of 1. For example, 37 gives
                            // 37/10=3, then 37/5=7; 150 gives 15; 3 gives 0, raised to 1.
                            int avence = result / 10;
                            if (avence < 10) {
                                avence = result / 5;
                            }
                            if (avence <= 0) {
                                avence = 1;
                            }
                            setIntegralAnimation(tvRankNum, result, 0, avence);
                        }
                    } else {
                        tv_skin_nickName.setText("\u6d4b\u80a4\u5929\u6570");
                        //获取最新测试天数
                        int result = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).groupBy(AllFaceInfo_Table.date).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
                        if (result != 0) {
                            // Same step rule as the test count. Here result is the number of
                            // distinct dates, because the query groups by date.
                            int avence = result / 10;
                            if (avence < 10) {
                                avence = result / 5;
                            }
                            if (avence <= 0) {
                                avence = 1;
                            }
                            setIntegralAnimation(tvRankNum, result, 0, avence);
                        }
                    }
                    // Reschedules itself every 3000 ms with no exit condition, so the label keeps
                    // toggling between the count of tests and the count of days for as long as the
                    // runnable queue runs.
                    setRankContent();
                }
            }, 3000);
        } catch (Exception e) {

        }

    }


    /**
     * 获取View的Height
     *
     * @param view
     * @param isHeight true 返回高度, false 返回宽度
     * @return
     */
    public static int getViewHeight(View view, boolean isHeight) {
        // A null view reports size 0.
        if (view == null)
            return 0;
        // Both specs are UNSPECIFIED with size 0, so the view is measured at its wanted size with
        // no parent limit. Because the two specs are identical, swapping them in the width branch
        // changes nothing.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        if (isHeight) {
            view.measure(w, h);
            return view.getMeasuredHeight();
        } else {
            view.measure(h, w);
            return view.getMeasuredWidth();
        }

    }


    /***
     * list cross slip
     * **/

    private MHorizontalScrollView listView_cross_slip;
    private HorizonFirstPageOtherListAdapter mHorizonqaListAdapter;
    private ArrayList<Map<String, Object>> list_list;
    private RelativeLayout rl_user_manuel;
    private GifImageView iv_user_manuel;

    private void initListSlideCross(View view) {
        rl_user_manuel = (RelativeLayout) view.findViewById(R.id.rl_user_manuel);
        iv_user_manuel = (GifImageView) view.findViewById(R.id.iv_user_manuel);
        rl_user_manuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), UserQaUsualActivity2.class);
                startActivity(intent1);
            }
        });


        //检查报告
        view.findViewById(R.id.rl_detection_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), AllFaceInfoHistoryActivity.class);
                getActivity().startActivity(intent1);
            }
        });

        //周报
        view.findViewById(R.id.rl_week_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), WeekReportActivity.class);
                getActivity().startActivity(intent1);
            }
        });

        //月报
        view.findViewById(R.id.rl_month_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), MonthReportActivity.class);
                getActivity().startActivity(intent1);
            }
        });


        listView_cross_slip = (MHorizontalScrollView) view.findViewById(R.id.listView_cross_slip);
        list_list = new ArrayList<Map<String, Object>>();

        // Builds three entries named with the suffixes 1 to 3, all using the same drawable.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "\u62a4\u80a4\u4e13\u5bb6" + (i + 1));
            if (i == 0) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 1) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 2) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 3) {
                map.put("pic", R.drawable.zxs29);
            }
            list_list.add(map);
        }
        mHorizonqaListAdapter = new HorizonFirstPageOtherListAdapter(getContext(), list_list);
        listView_cross_slip.setAdapter(mHorizonqaListAdapter);
        // 解决listview嵌套的问题
        listView_cross_slip.getParent().requestDisallowInterceptTouchEvent(true);
        mHorizonqaListAdapter.notifyDataSetChanged();


        // Every item opens MyCollectionActivity, whatever its position.
        listView_cross_slip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //调转页面
                Intent intent = new Intent(getContext(), MyCollectionActivity.class);
                startActivity(intent);
            }
        });

    }
}

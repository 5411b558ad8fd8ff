/*
 * Shows ranked goods for one skin type, with one tab per goods category. On start, reqType is read
 * from the Intent and the presenter is asked for the category list. The presenter answers on the
 * main thread through getGoodsSkinTypeSuccess or getGoodsSkinTypeFail. On success, one
 * GoodsranklistFragment is built per category and tied to the ViewPager and the MagicIndicator tab
 * strip, and the skin type picker is filled. Choosing a skin type in the picker pushes it to the
 * fragments. If the user has no skin type, another screen is started for result, and a RESULT_OK
 * reply closes this screen with RESULT_OK as well.
 */
package com.vise.bledemo.activity.goodsranklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.GotoskinPaperDialogActivity.GotoskinPaperDialogActivity;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.goodsrank.GoodsCategoryList;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;
import com.vise.bledemo.database.goodsrank.SkinNameList;
import com.vise.bledemo.fragment.main.goodsranklist.GoodsranklistFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsRankListActivity extends BaseActivity
        implements GoodsRankListContract.GoodsRankListView, View.OnClickListener {
    /**
     * This one request code is used for both the skin-paper dialog and the questionnaire screen,
     * and onActivityResult matches on it.
     */
    public static final int REQUEST_REFRESH = 100;
    ImageView iv_bg, im_cover;
    TextView tv_skin_type_detail, tv_my_skin_type;
    LinearLayout lin_change_skin_type;
    LinearLayout lin_complete_skintype;
    private AppBarLayout appbarLayout;
    private GoodsRankListCaterogyPresenter mGoodsRankListCaterogyPresenter;
    private List<GoodsCategoryList> mGoodsCategoryList;
    private SwipeRefreshLayout swipeRefresh;
    private ViewPager view_pager;
    private List<String> mFragmentTitles;
    private String skinType;
    private String skinName;
    List<String> list_title = new ArrayList<>();
    /**
     * The value 0 or 1 picks the header background. It is also sent with every category request
     * and as text in the tracking calls. A value of -1 means the extra was missing.
     */
    private int reqType;
    private GoodsranklistFragment mGoodsranklistFragment;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private MagicIndicator magicIndicator;
    /**
     * This list is replaced on each successful load. showPickerView builds its rows from it in the
     * same order, so a picker index maps straight back to an entry here and to that entry's skin
     * type.
     */
    private List<SkinNameList> options1SkinTypeItems = new ArrayList<>();//皮肤类型列表
    private OptionsPickerView<Object> pvCustomOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_rank_list2;
    }

    @Override
    protected void initViews() {
        // The default of -1 lets a missing extra be told apart from the valid values 0 and 1.
        reqType = getIntent().getIntExtra("reqType", -1);
        if (reqType == -1) {
            ToastUtil.show("数据异常");
            finish();
        }

        iv_bg = find(R.id.iv_bg);
        if (reqType == 0) {
            GlideUtils.loadImagedontAnimate(this, R.mipmap.bg_ranklist_goodstype, iv_bg);
        } else if (reqType == 1) {
            GlideUtils.loadImagedontAnimate(this, R.mipmap.bg_ranklist_goodstype_price, iv_bg);
        }
        appbarLayout = find(R.id.appbar_layout);
        // Pull-to-refresh is allowed only while the app bar is fully expanded, which is offset 0.
        // Once the bar starts to collapse the offset goes negative (for example -120), and the
        // refresh gesture is switched off so scrolling up does not start a reload.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                swipeRefresh.setEnabled(i >= 0 ? true : false);
            }
        });
        tv_my_skin_type = find(R.id.tv_my_skin_type);
        im_cover = find(R.id.im_cover);
        im_cover.setOnClickListener(this);
        tv_skin_type_detail = find(R.id.tv_skin_type_detail);
        magicIndicator = find(R.id.magic_indicator);
        view_pager = find(R.id.view_pager);
        lin_change_skin_type = find(R.id.lin_change_skin_type);
        lin_complete_skintype = find(R.id.lin_complete_skintype);
        // The picker opens only after a successful load has filled the skin type list. Before
        // that, a tap does nothing.
        lin_change_skin_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (options1SkinTypeItems.size() > 0) {
                    showPickerView();
                }
            }
        });
        // The presenter must exist before the refresh listener or initData can call it, and both
        // of them do.
        mGoodsRankListCaterogyPresenter = new GoodsRankListCaterogyPresenter(this);
        swipeRefresh = find(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing asks for the whole category list again. The success callback then
                // rebuilds every page.
                swipeRefresh.setRefreshing(true);
                mGoodsRankListCaterogyPresenter.getGoodsCategoryList(new UserInfo(getApplicationContext()).getUser_id(), reqType);
            }
        });

        Log.d("tag", "SharePrefrencesUtil initData: ！！！！！！！！！！！！！！！！！！！！！！");
        // The cover image is shown until it has been tapped once. The tap stores true under
        // AppContent.im_cover, so later visits skip the cover.
        if (!SharePrefrencesUtil.getBool(getApplicationContext(), AppContent.im_cover)) {
            GlideUtils.loadImagedontAnimate(this, R.mipmap.cover_good_rank, im_cover);
            im_cover.setVisibility(View.VISIBLE);
        } else {
            im_cover.setVisibility(View.GONE);
        }
        // This runs last because it uses swipeRefresh and the presenter, which are set up above.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the tracking call with 1 here and with 0 in onPause, using the same code and
        // reqType. The two calls bracket the time this screen is visible.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10520, ""+reqType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10520, ""+reqType);
    }

    private void initData() {
        // The spinner is shown before the request starts. It is cleared only by the success or
        // fail callback.
        swipeRefresh.setRefreshing(true);
        mGoodsRankListCaterogyPresenter.getGoodsCategoryList(new UserInfo(getApplicationContext()).getUser_id(), reqType);
    }

    public void onBack(View view) {
        this.onBackPressed();
    }

    /**
     * Called on the main thread by the presenter. It stops the spinner and turns pull-to-refresh
     * off, though the app bar offset listener can turn it back on. A null skin type or "ALL" means
     * the user has no skin type yet. In that case the complete-skin-type bar is shown and the
     * skin-paper dialog starts for result. Any exception, such as null data or a null category
     * list, is only logged, and the pages already on screen stay as they are.
     */
    @Override
    public void getGoodsSkinTypeSuccess(BaseBean<GoodsSkinType> response) {
        try {

            Log.d("tag", "getGoodsSkinTypeSuccess:###### swipeRefresh.setEnabled(false)");
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(false);
            options1SkinTypeItems.clear();
            if (response.getData().getSkinType() == null || response.getData().getSkinType().equals("ALL")) {
                lin_complete_skintype.setVisibility(View.VISIBLE);
                Intent intent = new Intent(GoodsRankListActivity.this, GotoskinPaperDialogActivity.class);
                startActivityForResult(intent, REQUEST_REFRESH);
            } else {
                lin_complete_skintype.setVisibility(View.GONE);
            }
            lin_complete_skintype.setOnClickListener(this);
            mGoodsCategoryList = response.getData().getGoodsCategoryList();
            skinName = response.getData().getSkinName();
            skinType = response.getData().getSkinType();
            String skintype = tv_skin_type_detail.getText().toString();
            fragmentList = new ArrayList<>();
            mFragmentTitles = new ArrayList<>();
            // Titles and fragments are added in the server's category order, so tab i and page i
            // always refer to the same category.
            for (GoodsCategoryList item : mGoodsCategoryList) {
                mFragmentTitles.add(item.getCategoryName());
                mGoodsranklistFragment = GoodsranklistFragment.instance(item.getCategoryId(), response.getData().getSkinType(), reqType, item);
                fragmentList.add(mGoodsranklistFragment);
            }

            tv_skin_type_detail.setText(skinName);
            //初始化皮肤类型列表
            options1SkinTypeItems = response.getData().getSkinNameList();
            for (int i = 0; i < options1SkinTypeItems.size(); i++) {
                if (options1SkinTypeItems.get(i).getSkinType().equals(response.getData().getSkinType())
                        && !response.getData().getSkinType().contains("ALL")) {
                    options1SkinTypeItems.get(i).setSkinName(options1SkinTypeItems.get(i).getSkinName() + "（我）");
                }
            }
            // A new adapter is built on every success, so a refresh replaces all pages rather than
            // updating them in place.
            adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            view_pager.setAdapter(adapter);
            // Keeps two pages alive on each side of the current one, so switching between nearby
            // tabs does not recreate their fragments.
            view_pager.setOffscreenPageLimit(2);
            adapter.notifyDataSetChanged();
            initIndicator(mFragmentTitles, view_pager);
        } catch (Exception e) {
            Log.d("TAG", "getGoodsSkinTypeSuccess: " + e.toString());
        }


    }

    /**
     * Called when the response flag is false or the request fails. The current pages stay, and
     * pulling down to refresh is left as the way to retry.
     */
    @Override
    public void getGoodsSkinTypeFail() {
        swipeRefresh.setRefreshing(false);
        ToastUtil.show("服务器在开小差，请下拉刷新试试看~");
    }

    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            //    指示器的item个数
            @Override
            public int getCount() {
                // A null title list gives an empty strip instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            //初始化标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getApplicationContext());
                //初始化内容
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    //                改变内容
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#ffffff"));
                    }

                    //                改变内容
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // The alpha byte 0x3d is 61 out of 255, so unselected titles are white at
                        // about 24% opacity.
                        titleText.setTextColor(Color.parseColor("#3dffffff"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                });

//                显示的内容点击
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            //            对应的指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#eed7c6"));
                return indicator;
            }


        });
        //Magic Indicator---ViewPager----Fragment同时关联
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    /**
     * Builds the picker rows from the skin names and chooses which row starts selected. If the
     * shown skin text contains 全部, the row carrying the 我 marker is preselected. Otherwise the row
     * whose name contains the shown text is preselected. The loop checks every row and a later
     * match overwrites an earlier one, so the last match wins. With no match the picker starts at
     * row 0.
     */
    private void showPickerView() {
        List listData = new ArrayList<>();
        int slectIndex = 0;
        for (SkinNameList item : options1SkinTypeItems) {
            listData.add(item.getSkinName());
            if (tv_skin_type_detail.getText().toString().contains("全部")) {
                if (item.getSkinName().contains("我")) {
                    slectIndex = options1SkinTypeItems.indexOf(item);
                }
            } else {
                if (item.getSkinName().contains(tv_skin_type_detail.getText().toString())) {
                    slectIndex = options1SkinTypeItems.indexOf(item);
                }
            }
        }

        // On selection, the label shows the chosen name, and the heading is switched by whether
        // that name carries the 我 marker. Every page is told the new skin type, but only the page
        // currently shown reloads its data at once.
        OptionsPickerView<Object> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_skin_type_detail.setText(listData.get(options1).toString());
                if (listData.get(options1).toString().contains("我")) {
                    tv_my_skin_type.setText("我的肤质");
                } else {
                    tv_my_skin_type.setText("肤质");
                }
                // The cast relies on each page being a GoodsranklistFragment, as built in
                // getGoodsSkinTypeSuccess.
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((GoodsranklistFragment) adapter.getItem(i)).refreshSkinType(options1SkinTypeItems.get(options1).getSkinType());
                }

                ((GoodsranklistFragment) adapter.getItem(view_pager.getCurrentItem())).refreshSkinTypeAndData(options1SkinTypeItems.get(options1).getSkinType());
            }
        }).setSelectOptions(slectIndex)
                .setOutSideCancelable(false)//点击外部不消失 ,默认支持点击外部取消
                .build();
        pvOptions.setPicker(listData);
        pvOptions.show();
    }

    private List getData() {
        List listData2 = new ArrayList();
        for (int i = 0; i < 10; i++) {
            listData2.add("数据" + i);
        }
        return listData2;
    }

    /**
     * Tapping the cover stores the flag so the cover stays hidden on later visits. Tapping the
     * complete-skin-type bar fetches the questionnaire.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_cover:
                SharePrefrencesUtil.putBool(getApplicationContext(), AppContent.im_cover, true);
                im_cover.setVisibility(View.GONE);
                break;

            case R.id.lin_complete_skintype:
                getUserIdQuestionnaireContent();
            default:
                break;
        }
    }

    /**
     * Fetches the user's questionnaire, with the user id as a query parameter. A progress dialog
     * stays up until one of the outcomes closes it. If flag is "true", the returned questions are
     * stored locally and AnswerSheetForSkinTypeActivity opens for result with their parent_id. Any
     * other flag only closes the dialog and shows no message. An empty data array makes get(0)
     * throw, and the inner catch turns that into the failure toast.
     */
    public void getUserIdQuestionnaireContent() {
        try {
            CProgressDialogUtils.showProgressDialog(this);
            OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getUserIdQuestionnaireContent?userId=" + new UserInfo(getApplicationContext()).getUser_id(), new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        CProgressDialogUtils.cancelProgressDialog();
                        JSONObject jsonObject = new JSONObject(response);
                        // The text is parsed twice: with org.json to read the flag, and with
                        // fastjson to map the data array to QuestionNaire objects.
                        if (jsonObject.get("flag").toString().equals("true")) {
                            com.alibaba.fastjson.JSONObject jsonObject2 = com.alibaba.fastjson.JSONObject.parseObject(response);
                            JSONArray jsonArray_skin_test_1 = jsonObject2.getJSONArray("data");
                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray_skin_test_1.size());
                            List<QuestionNaire> questionNaireList = com.alibaba.fastjson.JSONObject.parseArray(jsonArray_skin_test_1.toJSONString(), QuestionNaire.class);
                            // parent_id is taken from the first question only. Every stored row
                            // with that parent_id is removed before saving, so questions the
                            // server no longer returns do not stay in the table.
                            String parent_id = questionNaireList.get(0).getQuestionnaireId() + "";
                            //先删除这个标题下的所有内容，才添加内容
                            SQLite.delete(Skin_test_1_Bean.class)
                                    .where(Skin_test_1_Bean_Table.parent_id.is(parent_id))
                                    .execute();
                            // Each question becomes one saved row. Its ids, counts and the
                            // multiple-choice flag are stored as strings.
                            for (QuestionNaire item : questionNaireList) {
                                Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = item.getQuestionId();
                                skin_test_1_bean.content = item.getContent();
                                skin_test_1_bean.option_count = item.getOptionCount() + "";
                                skin_test_1_bean.parent_id = item.getQuestionnaireId() + "";
                                skin_test_1_bean.option = item.getOptionContent();
                                skin_test_1_bean.isMulti = item.getIsMultiple() + "";
                                skin_test_1_bean.save();
                            }
                            Intent intent_ = new Intent(GoodsRankListActivity.this, AnswerSheetForSkinTypeActivity.class);
                            intent_.putExtra("parent_id", parent_id);
                            // The same REQUEST_REFRESH code is used here, so finishing the
                            // questionnaire with RESULT_OK closes this screen through
                            // onActivityResult.
                            startActivityForResult(intent_, REQUEST_REFRESH);
                            return;
                        }
                    } catch (Exception e) {
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(GoodsRankListActivity.this, "获取问卷失败");
                        Log.d("响应数据err222", e.toString());
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String response) {
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233", response);
                    AfacerToastUtil.showTextToas(GoodsRankListActivity.this, "获取问卷失败");
                }
            });
        } catch (Exception e) {
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            AfacerToastUtil.showTextToas(this, "数据异常");
        }
    }

    /**
     * Only a RESULT_OK reply to REQUEST_REFRESH closes this screen, and it passes RESULT_OK on to
     * whichever screen started this one. Any other result, such as backing out of the dialog,
     * leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFRESH) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

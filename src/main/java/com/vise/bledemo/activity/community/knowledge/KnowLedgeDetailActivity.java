/*
 * Shows the detail screen for one knowledge item: a header with images, title, counts, follow
 * state and an expandable introduction, above a set of tabbed pages. initData first paints the
 * header from a locally cached JSON response for the id in the intent, logs a view record and
 * opens a progress dialog. Each onResume then fetches fresh data; on success it replaces dataBean,
 * overwrites the cache, repaints the header and builds the pager the first time. Follow toggling,
 * pull-to-refresh and the collapsing app bar all read the shared dataBean, index and
 * button-visibility state that these loads keep up to date.
 */
package com.vise.bledemo.activity.community.knowledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.knowledge.fragment.KnowledgeBaseFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.bean.KnowledgeInfoBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.database.JsonCacheModel;
import com.vise.bledemo.database.JsonCacheModel_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ReturnCodeUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.NiceImageView;
import com.vise.bledemo.view.VpSwipeRefreshLayout;
import com.vise.bledemo.view.expandabletext.ExpandableTextView;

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

public class KnowLedgeDetailActivity extends BaseActivity {

    private ImageView ivTopBg;
    private ImageView ivBack;
    private NiceImageView nivPic;
    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvFollow;
    private ImageView ivFollow;
    private TextView tvDiscussNum;
    private TextView tvDiscussNum2;

    // 内容联动切换控件
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;
    /**
     * Position of the selected page, written by onPageSelected and read by the refresh handler to
     * pick which fragment to reload.
     */
    int index = 0;
    /**
     * Page position of the nav bar entry with type 2, or -1 while there is none, so no position
     * ever matches it.
     */
    int isShowDynamic = -1;
    /**
     * Page position of the nav bar entry with type 5, or -1 while there is none.
     */
    int isShowQA = -1;

    /**
     * Null until either the cache read or a successful request fills it; the click handlers and
     * follow callbacks read or update it.
     */
    private KnowledgeInfoBean.DataBean dataBean;
    private LinearLayout llFollow;
    private ExpandableTextView expandedText;
    private KnowledgeRequestService requestService;
    /**
     * Id of the shown item; it becomes the cache key, the request parameter and the argument for
     * each page fragment.
     */
    private int knowledgeId = 0;
    private TextView tv_ask_question, tv_dynamic;
    private ConstraintLayout topBar;
    private View statusBar;
    private LinearLayout ll_discuss;
    private VpSwipeRefreshLayout swipeRefresh;
    private AppBarLayout appbarLayout;
    private LinearLayout ll_top_bar;

    /**
     * Puts the id under the "knowledgeId" extra, which initData reads back.
     */
    public static void start(Context context, int knowledgeId) {
        Intent intent = new Intent(context, KnowLedgeDetailActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_knowledge_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent so the header image can draw beneath it; the
        // statusBar placeholder view is passed to setStatusBarHeight for the top bar.
        BarUtils.transparentStatusBar(this);

        topBar = findViewById(R.id.top_bar);
        statusBar = findViewById(R.id.status_bar);
        setStatusBarHeight(statusBar);

        ivTopBg = findViewById(R.id.iv_top_bg);
        ivBack = findViewById(R.id.iv_back);

        nivPic = findViewById(R.id.niv_pic);
        tvTitle = findViewById(R.id.tv_title);
        tvNum = findViewById(R.id.tv_num);
        llFollow = findViewById(R.id.ll_follow);
        tvFollow = findViewById(R.id.tv_follow);
        ivFollow = findViewById(R.id.iv_follow);

        expandedText = findViewById(R.id.expanded_text);

        tvDiscussNum = findViewById(R.id.tv_discuss_num);
        tvDiscussNum2 = findViewById(R.id.tv_discuss_num2);

        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);

        tv_ask_question = findViewById(R.id.tv_ask_question);
        tv_dynamic = this.findViewById(R.id.tv_dynamic);

        this.ll_discuss = this.findViewById(R.id.ll_discuss);

        this.swipeRefresh = this.findViewById(R.id.vp_swipe_refresh);
        // Only the colour of the refresh spinner is set here; its listener is attached in
        // initClick.
        this.swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        appbarLayout = this.findViewById(R.id.appbar_layout);
        ll_top_bar = this.findViewById(R.id.ll_top_bar);
    }

    @Override
    protected void initData() {
        // If the extra is missing this is 0, and the cache lookup and all requests then use id 0.
        knowledgeId = getIntent().getIntExtra("knowledgeId", 0);

        //缓存读取
        try {
            // querySingle yields null when no row has this typeId. The lookup filters only on
            // typeId, not on the type column that getKnowledgeInfo writes.
            JsonCacheModel jsonCacheModel = new Select().from(JsonCacheModel.class).where(JsonCacheModel_Table.typeId.is(knowledgeId)).querySingle();
            if (jsonCacheModel != null) {
                // The cached json is the whole response body stored by getKnowledgeInfo, so it
                // parses into the same KnowledgeInfoBean as a live response.
                KnowledgeInfoBean knowledgeInfoBean = new Gson().fromJson(jsonCacheModel.json, KnowledgeInfoBean.class);
                dataBean = knowledgeInfoBean.getData();


                GlideUtils.loadImage(this, dataBean.getKnowledgeBackImg(), ivTopBg);

                GlideUtils.loadImage(this, dataBean.getKnowledgeImg(), nivPic);
                tvTitle.setText(dataBean.getKnowledgeName());
                tvNum.setText(dataBean.getKnowledgeViewNum() + "次浏览  " + dataBean.getContentNum() + "篇内容");

                // An isFollow of 0 shows the text button and any other value shows the icon. The
                // follow click handler later decides between follow and unfollow from which of the
                // two is visible.
                if (dataBean.getIsFollow() == 0) {
                    tvFollow.setVisibility(View.VISIBLE);
                    ivFollow.setVisibility(View.GONE);
                } else {
                    tvFollow.setVisibility(View.GONE);
                    ivFollow.setVisibility(View.VISIBLE);
                }

                tvDiscussNum.setText(dataBean.getCommentNum() + "");
                tvDiscussNum2.setText(dataBean.getCommentNum() + "条讨论");

                setExpandedText(dataBean.getKnowledgeIntroduce());


                // Attached here so the discussion entry already works from cached data before the
                // network answer arrives; getKnowledgeInfo attaches it again after each successful
                // load.
                this.ll_discuss.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        KnowledgeDiscussActivity.start(KnowLedgeDetailActivity.this, knowledgeId + "", dataBean.getCommentNum(), dataBean.getIsFollow(), dataBean.getKnowledgeName(), dataBean.getKnowledgeBackImg());
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while reading the cache is only logged, and the header stays empty until
            // the request in onResume succeeds.
            Log.e("KnowLedgeDetailActivity", e.getMessage());
        }

        // Sends a view record for this id each time initData runs, whether or not a cached copy
        // was found.
        new RequestService(this).addRecord("5", knowledgeId + "");

        // onResume calls getKnowledgeInfo, which uses requestService, so requestService must be
        // assigned before the first onResume. The progress dialog opened next is dismissed by both
        // callbacks of that request.
        requestService = new KnowledgeRequestService(this);
        CProgressDialogUtils.showProgressDialog(KnowLedgeDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is fetched again on every resume, including a return from the discussion or
        // posting screens, so counts and follow state are refreshed.
        getKnowledgeInfo();
    }

    /**
     * Configures the expandable view to show two lines with expand and collapse suffixes, and puts
     * an icon in front of the text.
     */
    private void setExpandedText(String text) {

        // Returns early on null or empty text and leaves whatever text was set before.
        if (text == null || text.isEmpty()) {
            return;
        }

        // The layout width is the screen width minus 20dp. For example, 1080px at density 3 gives
        // 1080 - 60 = 1020px, which is handed to initWidth so the view can measure where the two
        // lines break.
        int width = getWindowManager().getDefaultDisplay().getWidth() - SizeUtils.dp2px(20);
        expandedText.initWidth(width);

        expandedText.setMaxLines(2);
        expandedText.setOpenSuffix("  展开", 0);
        expandedText.setCloseSuffix("  收回", 0);
        expandedText.setOpenSuffixColor(getResources().getColor(R.color.color_90A5FF));
        expandedText.setCloseSuffixColor(getResources().getColor(R.color.color_90A5FF));

        // 创建一个 SpannableStringBuilder 对象，并插入 ImageSpan
        SpannableStringBuilder imageStringBuilder = new SpannableStringBuilder("easy");
        Drawable drawable = getResources().getDrawable(R.drawable.jianjie_huise);
        // An ImageSpan draws its drawable within its bounds, so the bounds are set to the
        // intrinsic size first; without this the icon would be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        imageStringBuilder.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // The leading space separates the icon from the introduction text.
        imageStringBuilder.append(" " + text);

        expandedText.setOriginalText(imageStringBuilder);

    }


    /**
     * Keeps the red, green and blue parts and scales only the alpha. For example, opaque white
     * with fraction 0.5 gives alpha (int)(255 * 0.5) = 127, so argb(127, 255, 255, 255).
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void initClick() {
        // A pull reloads the header through getKnowledgeInfo, which stops the spinner in either
        // callback. Once the pager exists, it also asks the selected page's fragment to refresh
        // and passes it the same layout.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                getKnowledgeInfo();
                // Before the first successful load there is no adapter, so only the header is
                // fetched again.
                if (viewPagerAdapter != null) {
                    // The cast holds because initViewPager adds only KnowledgeBaseFragment pages.
                    KnowledgeBaseFragment baseFragment = (KnowledgeBaseFragment) viewPagerAdapter.getFragments().get(index);
                    baseFragment.refreshData(swipeRefresh);


                }

            }
        });
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        this.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative while it
                // collapses. Refresh is enabled only at 0, so a pull gesture cannot start while
                // the header is partly scrolled away.
                swipeRefresh.setEnabled(verticalOffset >= 0);
                // 计算颜色变化比例
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // 根据比例设置背景颜色
                ll_top_bar.setBackgroundColor(changeAlpha(getColor(R.color.white), percent));
            }
        });

        // Opens the post screen with the topic id and name from dataBean, so it relies on dataBean
        // having been loaded from the cache or the server.
        tv_dynamic.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(KnowLedgeDetailActivity.this, AddMonmentCycleActivity.class);
                MonmentTopicBean topicBean = new MonmentTopicBean();
                topicBean.setTopicId(dataBean.getTopicId());
                topicBean.setTopicName(dataBean.getTopicName());
                intent.putExtra("MonmentTopicBean", topicBean);
                startActivityForResult(intent, ReturnCodeUtil.TO_CYCLEMENT_TO_ADD);
            }
        });

        // Opens the question screen with a bean that has an empty title and content and a question
        // id of 1.
        tv_ask_question.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(KnowLedgeDetailActivity.this, AskQuestionActivity.class);
                GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
                getAllAnswerBean.setQuestionTitle("");
                getAllAnswerBean.setRespondContent("");
                getAllAnswerBean.setQuestionId(1);

                intent.putExtra("getAllAnswerBean", getAllAnswerBean);
                startActivity(intent);

            }
        });

        // The visible button mirrors isFollow as last painted. When the text button shows, the
        // item is not followed and a follow is sent; otherwise an unfollow is sent.
        llFollow.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (tvFollow.getVisibility() == View.VISIBLE) {
                    addFollow();
                } else {
                    modifyFollow();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void addFollow() {
        // On a true flag this swaps the buttons to the followed state and sets isFollow to 1, so a
        // discussion screen opened later receives the new state. A false flag shows the server
        // message; the error callback is empty, so a failed request or parse changes nothing on
        // screen.
        new RequestService(this).addFollow("4", knowledgeId + "", new ResponseCallBack() {
            @Override
            public void error(String data) {

            }

            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean bean = gson.fromJson(data, BaseBean.class);
                    if (bean.isFlag()) {
                        tvFollow.setVisibility(View.GONE);
                        ivFollow.setVisibility(View.VISIBLE);
                        dataBean.setIsFollow(1);
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.getMessage());
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void modifyFollow() {
        // This is the mirror of addFollow: on a true flag it brings back the text button and sets
        // isFollow to 0, and a false flag shows the server message.
        new RequestService(this).modifyFollow("4", knowledgeId + "", new ResponseCallBack() {
            @Override
            public void error(String data) {

            }

            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean bean = gson.fromJson(data, BaseBean.class);
                    if (bean.isFlag()) {
                        tvFollow.setVisibility(View.VISIBLE);
                        ivFollow.setVisibility(View.GONE);
                        dataBean.setIsFollow(0);
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取知识库详情
     */
    private void getKnowledgeInfo() {
        // Both callbacks dismiss the progress dialog and stop the refresh spinner, so whichever
        // way the request ends, neither is left showing.
        requestService.getKnowledgeInfo(knowledgeId + "", new ResponseCallBack() {
            @Override
            public void error(String data) {
                if (KnowLedgeDetailActivity.this.swipeRefresh.isRefreshing()) {
                    KnowLedgeDetailActivity.this.swipeRefresh.setRefreshing(false);
                }
                Log.e("KnowLedgeDetailActivity", data);
                CProgressDialogUtils.cancelProgressDialog();
            }

            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                if (KnowLedgeDetailActivity.this.swipeRefresh.isRefreshing()) {
                    KnowLedgeDetailActivity.this.swipeRefresh.setRefreshing(false);
                }
                try {
                    Gson gson = new Gson();
                    KnowledgeInfoBean knowledgeInfoBean = gson.fromJson(data, KnowledgeInfoBean.class);
                    // dataBean is replaced, the cache is written and the views are filled only
                    // when the server reports success.
                    if (knowledgeInfoBean.isFlag()) {
                        dataBean = knowledgeInfoBean.getData();

                        JsonCacheModel jsonCacheModel = new JsonCacheModel();
                        // The cache row is keyed by the id returned in the response, which
                        // initData later looks up against the id from the intent. The raw body is
                        // stored, so the next launch can show this state at once.
                        jsonCacheModel.typeId = knowledgeInfoBean.getData().getKnowledgeId();
                        jsonCacheModel.json = data;
                        jsonCacheModel.type = "KnowLedgeDetail";
                        jsonCacheModel.save();

                        GlideUtils.loadImage(KnowLedgeDetailActivity.this, dataBean.getKnowledgeBackImg(), ivTopBg);

                        GlideUtils.loadImage(KnowLedgeDetailActivity.this, dataBean.getKnowledgeImg(), nivPic);
                        tvTitle.setText(dataBean.getKnowledgeName());
                        tvNum.setText(dataBean.getKnowledgeViewNum() + "次浏览  " + dataBean.getContentNum() + "篇内容");

                        if (dataBean.getIsFollow() == 0) {
                            tvFollow.setVisibility(View.VISIBLE);
                            ivFollow.setVisibility(View.GONE);
                        } else {
                            tvFollow.setVisibility(View.GONE);
                            ivFollow.setVisibility(View.VISIBLE);
                        }

                        tvDiscussNum.setText(dataBean.getCommentNum() + "");
                        tvDiscussNum2.setText(dataBean.getCommentNum() + "条讨论");

                        setExpandedText(dataBean.getKnowledgeIntroduce());

                        // Builds the tabs only on the first successful load; later loads leave the
                        // existing pages and titles unchanged.
                        initViewPager(dataBean);

                        ll_discuss.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                KnowledgeDiscussActivity.start(KnowLedgeDetailActivity.this, knowledgeId + "", dataBean.getCommentNum(), dataBean.getIsFollow(), dataBean.getKnowledgeName(), dataBean.getKnowledgeBackImg());
                            }
                        });

                    } else {
                        ToastUtil.showMessage(knowledgeInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse or view failure goes to error, which logs it and stops the spinners.
                    error(e.getMessage());
                }
            }
        });
    }

    /**
     * Builds one KnowledgeBaseFragment per nav bar entry, titled by the entry's name and given its
     * type and the item id. It also records where the type 2 and type 5 pages sit so the matching
     * action button can be shown.
     */
    private void initViewPager(KnowledgeInfoBean.DataBean dataBean) {
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());

            for (int i = 0; i < dataBean.getKnowledgeInfoNavBars().size(); i++) {
                KnowledgeInfoBean.DataBean.KnowledgeInfoNavBarsBean bean = dataBean.getKnowledgeInfoNavBars().get(i);
                viewPagerAdapter.addFragment(new KnowledgeBaseFragment(bean.getType(), knowledgeId + ""), bean.getName());

                // If several entries share a type, the last one wins, because each match
                // overwrites the stored position.
                if (bean.getType() == 2) {
                    isShowDynamic = i;
                } else if (bean.getType() == 5) {
                    isShowQA = i;
                }
            }
            viewPager.setAdapter(viewPagerAdapter);
            // A limit equal to the page count keeps every fragment alive while the user switches
            // tabs.
            viewPager.setOffscreenPageLimit(dataBean.getKnowledgeInfoNavBars().size());
            // The indicator receives the titles in the order the fragments were added, so tab
            // position and page position match.
            initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    index = position;
                    //这里做判断  提问、动态同一个布局。
                    if (position == isShowDynamic) {
                        tv_ask_question.setVisibility(View.GONE);
                        tv_dynamic.setVisibility(View.VISIBLE);
                    } else if (position == isShowQA) {
                        tv_ask_question.setVisibility(View.VISIBLE);
                        tv_dynamic.setVisibility(View.GONE);
                    } else {
                        tv_ask_question.setVisibility(View.GONE);
                        tv_dynamic.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // index is still 0 on a fresh activity, so the pager opens on its first page.
            viewPager.setCurrentItem(index);
        }
    }


    /**
     * Builds a tab strip with one custom title view per entry and a fixed-size line under the
     * selected tab, then binds the strip to the pager so scrolling and selection stay in step.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator mCommonNavigator2 = new CommonNavigator(this);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(KnowLedgeDetailActivity.this);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));

                //设置文字未选中和选中时的颜色、字体大小
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab gets dark text; onDeselected turns it grey again.
                        titleText.setTextColor(Color.parseColor("#373737"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#BDBDBD"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Text shrinks to 14dp as a tab is left and grows to 15dp as one is
                        // entered, so only the active tab appears larger.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This index is the getTitleView parameter, which shadows the field, so
                        // each title selects its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 21dp width below, whatever the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 21));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        };
        mCommonNavigator2.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(mCommonNavigator2);
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 当前页面 可见
     * 记录上报
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The same call is made in onPause, with 0 in the third argument instead of 1.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10221);
    }

    /**
     * 当前页面 不可见
     * 记录上报
     */
    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10221);
    }


}

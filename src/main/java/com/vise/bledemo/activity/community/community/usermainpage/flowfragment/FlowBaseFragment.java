/*
 * Hosts a two-tab pager of Fragment_flow pages for one user id, with a MagicIndicator tab strip
 * kept in step with the pager. The id arrives in the fragment arguments, is read in onCreate and
 * is passed to both child pages. initData needs initView to have run first, because it uses the
 * pager and indicator views that initView finds. initIndicator then builds one title view per
 * entry of the title list and binds the strip to the pager.
 */
package com.vise.bledemo.activity.community.community.usermainpage.flowfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;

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

public class FlowBaseFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the first factory argument. It stays null when the fragment is created without
     * arguments.
     */
    private String toUserId;
    private String mParam2;


    private ViewPager view_pager;
    private MagicIndicator magic_indicator;
    private Adapter_Page adapter;


    public FlowBaseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor. Android rebuilds fragments through the empty
     * constructor and restores the arguments bundle, so the values set here survive re-creation.
     */
    public static FlowBaseFragment newInstance(String param1, String param2) {
        FlowBaseFragment fragment = new FlowBaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor, so both
        // fields then stay null.
        if (getArguments() != null) {
            toUserId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_flow_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both ids must exist in the fragment_flow_base layout; otherwise initData and
        // initIndicator work on null views.
        magic_indicator = mView.findViewById(R.id.magic_indicator);
        view_pager = mView.findViewById(R.id.view_pager);


    }

    @Override
    protected void initData() {
        // The child fragment manager ties the pages' lifecycle to this fragment, which nested
        // fragments need, instead of to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        adapter = new Adapter_Page(childFragmentManager);
        // Both pages get the same user id and differ only in the second argument, "0" or "1".
        adapter.addFragment(Fragment_flow.newInstance(toUserId,"0"),"最新");
        adapter.addFragment(Fragment_flow.newInstance(toUserId,"1"),"最热");
        view_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // These titles must keep the same order and count as the pages added above, because the
        // indicator maps tab index i to pager item i.
        final List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("最新");
        mTitleDataList.add("最热");
        initIndicator(mTitleDataList, view_pager);

    }


    /**
     * ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator, so
     * the highlighted tab follows swipes as well as taps.
     */
    private void initIndicator(final List<String> mTitleDataList, final ViewPager viewPager) {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count sets how many tabs are drawn; a null list gives no tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());
                // Each tab inflates its own layout, which must contain a TextView with the id
                // title_text.
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_half);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                // Selection changes only the text color. onLeave and onEnter both set the same
                // 11dp size, so the size does not change while swiping.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#FF6685FF"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#FF333333"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the captured tab index, so tapping tab i selects pager item i.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width given below, 180dp converted
                // to pixels for the device density, instead of fitting it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 180));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

}

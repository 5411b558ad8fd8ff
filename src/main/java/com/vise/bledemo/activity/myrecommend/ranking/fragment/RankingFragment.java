/*
 * Shows one of four leaderboard groups as a ViewPager of RankingListFragment pages, with a row of
 * text tabs above it. The type argument given to newInstance decides which tabs are visible, which
 * child pages are created, and which page each tab click selects. initClick's page listener reads
 * the same type to move the highlight drawable to the tab of the selected page. Each child page
 * gets a code of type times ten plus its one-based position. initView must find the views before
 * initData and initClick touch them.
 */
package com.vise.bledemo.activity.myrecommend.ranking.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.utils.CustomClickListener;

//排行榜
public class RankingFragment extends BaseFragment {
    /**
     * Read from the arguments in initData. onPageSelected switches on it again, so it must be set
     * before any page change.
     */
    private int type; //榜单类型，1到4
    private ViewPager viewPager;
    private TextView tvFrequency;
    private TextView tvFraction;
    private TextView tvJifen;
    private TextView tvMaxFen;
    private TextView tvEarliest;

    /**
     * Stores the type in the arguments Bundle, so initData can read it again through getArguments
     * when the system recreates the fragment.
     */
    public static RankingFragment newInstance(int type) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Looks up the tabs and the pager in the inflated mView. initData and initClick use these
        // fields, so this lookup must come first.
        tvFrequency = mView.findViewById(R.id.tv_frequency);
        tvFraction = mView.findViewById(R.id.tv_fraction);
        tvJifen = mView.findViewById(R.id.tv_jifen);
        tvMaxFen = mView.findViewById(R.id.tv_max_fen);
        tvEarliest = mView.findViewById(R.id.tv_earliest);
        viewPager = mView.findViewById(R.id.view_pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onResume and onPause pass the same page name, so the analytics can
        // pair the start and end calls.
        MobclickAgent.onPageStart("RankingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RankingFragment");
    }

    @Override
    protected void initData() {
        // A missing type reads as 0. That matches no case, so the pager gets no pages and no tab
        // gets a listener.
        type = getArguments().getInt("type");
        // Uses the child fragment manager because the pages are nested inside this fragment.
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager());
        switch (type) {
            // Type 1 shows three tabs. tvFraction and tvEarliest are hidden and get no listener,
            // and child codes 11 to 13 sit at pager positions 0 to 2.
            case 1:
                tvFrequency.setVisibility(View.VISIBLE);
                tvFraction.setVisibility(View.GONE);
                tvEarliest.setVisibility(View.GONE);
                tvJifen.setVisibility(View.VISIBLE);
                tvMaxFen.setVisibility(View.VISIBLE);
                // The order of the addFragment calls fixes each page's position. The click
                // listeners below and onPageSelected hard-code those positions, so reordering the
                // pages means updating all three places.
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(11), "测肤次数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(12), "获得的积分");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(13), "测肤最高分");
                // A tab click only calls setCurrentItem. The background change happens afterwards
                // in onPageSelected, not here.
                tvFrequency.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(0);
                    }
                });
                tvJifen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(1);
                    }
                });
                tvMaxFen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(2);
                    }
                });

                break;
            // Type 2 is the only group with four tabs that include tvEarliest, whose page (code
            // 24) sits at position 3.
            case 2:
                tvFrequency.setVisibility(View.VISIBLE);
                tvFraction.setVisibility(View.GONE);
                tvEarliest.setVisibility(View.VISIBLE);
                tvJifen.setVisibility(View.VISIBLE);
                tvMaxFen.setVisibility(View.VISIBLE);
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(21), "测肤次数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(22), "获得的积分");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(23), "测肤最高分");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(24), "测肤最早");
                tvFrequency.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(0);
                    }
                });
                tvJifen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(1);
                    }
                });
                tvMaxFen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(2);
                    }
                });
                // tvEarliest gets a listener only in this branch; under every other type it stays
                // hidden.
                tvEarliest.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(3);
                    }
                });
                break;
            // Types 3 and 4 put tvFraction at position 1 (code 32 or 42), which shifts tvJifen to
            // 2 and tvMaxFen to 3. In types 1 and 2, tvJifen is at 1 and tvMaxFen at 2.
            case 3:
                tvFrequency.setVisibility(View.VISIBLE);
                tvFraction.setVisibility(View.VISIBLE);
                tvEarliest.setVisibility(View.GONE);
                tvJifen.setVisibility(View.VISIBLE);
                tvMaxFen.setVisibility(View.VISIBLE);
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(31), "测肤次数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(32), "测肤天数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(33), "获得的积分");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(34), "测肤最高分");
                tvFrequency.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(0);
                    }
                });
                tvFraction.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(1);
                    }
                });
                tvJifen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(2);
                    }
                });
                tvMaxFen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(3);
                    }
                });


                break;
            // Same tab layout as type 3; only the child codes differ, running 41 to 44.
            case 4:
                tvFrequency.setVisibility(View.VISIBLE);
                tvFraction.setVisibility(View.VISIBLE);
                tvEarliest.setVisibility(View.GONE);
                tvJifen.setVisibility(View.VISIBLE);
                tvMaxFen.setVisibility(View.VISIBLE);
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(41), "测肤次数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(42), "测肤天数");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(43), "获得的积分");
                baseViewPagerAdapter.addFragment(RankingListFragment.newInstance(44), "测肤最高分");
                tvFrequency.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(0);
                    }
                });
                tvFraction.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(1);
                    }
                });
                tvJifen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(2);
                    }
                });
                tvMaxFen.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(3);
                    }
                });
                break;
        }

        // An offscreen limit of 3 keeps up to three pages on each side of the current one. With at
        // most four pages, all of them stay alive instead of being destroyed and rebuilt when the
        // user swipes back.
        viewPager.setAdapter(baseViewPagerAdapter);
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initClick() {
        super.initClick();

        // Only onPageSelected does any work; the two scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Must mirror the position-to-tab mapping set up in initData. A mismatch would
                // highlight a tab other than the one whose page is showing.
                switch (type) {
                    case 1:
                        switch (position) {
                            case 0:
                                tvFrequency.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                // Under type 1, tvFraction and tvEarliest are hidden, so their
                                // backgrounds are not touched.
                                tvJifen.setBackground(null);
                                tvMaxFen.setBackground(null);
                                break;
                            case 1:
                                tvJifen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvMaxFen.setBackground(null);
                                break;
                            case 2:
                                tvMaxFen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvJifen.setBackground(null);
                                break;
                        }

                        break;
                    case 2:
                        switch (position) {
                            // Type 2 also clears tvEarliest, because it is visible in this group.
                            case 0:
                                tvFrequency.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvJifen.setBackground(null);
                                tvMaxFen.setBackground(null);
                                tvEarliest.setBackground(null);

                                break;
                            case 1:
                                tvJifen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvMaxFen.setBackground(null);
                                tvEarliest.setBackground(null);
                                break;
                            case 2:
                                tvMaxFen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvJifen.setBackground(null);
                                tvEarliest.setBackground(null);
                                break;
                            case 3:
                                tvEarliest.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvJifen.setBackground(null);
                                tvMaxFen.setBackground(null);
                                break;

                        }

                        break;
                    case 3:
                    // Types 3 and 4 share one branch because initData gives them the same tab
                    // positions. tvEarliest is hidden for both, so it is not touched.
                    case 4:
                        switch (position) {
                            case 0:
                                tvFrequency.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvJifen.setBackground(null);
                                tvMaxFen.setBackground(null);
                                tvFraction.setBackground(null);
                                break;
                            case 1:
                                tvFraction.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvJifen.setBackground(null);
                                tvMaxFen.setBackground(null);
                                tvFrequency.setBackground(null);
                                break;
                            case 2:
                                tvJifen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvMaxFen.setBackground(null);
                                tvFraction.setBackground(null);
                                break;
                            case 3:
                                tvMaxFen.setBackgroundResource(R.drawable.solid_7fd4bf_10);
                                tvFrequency.setBackground(null);
                                tvJifen.setBackground(null);
                                tvFraction.setBackground(null);
                                break;

                        }

                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

/*
 * Builds a two-page ViewPager for one knowledge section and uses a checkbox as the page switch.
 * The type, from the constructor or the restored arguments, picks which list fragment class fills
 * both pages: order 0 on page 0 and order 1 on page 1. The page-change listener and the checkbox
 * listener keep each other in step, and index records the selected page. refreshData forwards a
 * pull-to-refresh to the fragment at that index, casting it to the class that initData created for
 * the same type.
 */
package com.vise.bledemo.activity.community.knowledge.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.base.BaseViewPagerAdapter;

public class KnowledgeBaseFragment extends BaseFragment {
    private BaseViewPagerAdapter viewPagerAdapter;
    private CheckBox checkBox;
    private ViewPager viewPager;
    /**
     * Selected page, 0 or 1. It starts at 0 to match the ViewPager's first page, and refreshData
     * uses it.
     */
    private int index=0;
    private int type;
    private String knowledgeId;

    /**
     * type and knowledgeId are also kept in the arguments, which the system hands back when it
     * rebuilds the fragment through the no-argument constructor.
     */
    public KnowledgeBaseFragment(int type,String knowledgeId) {
        this.type=type;
        this.knowledgeId=knowledgeId;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("knowledgeId", knowledgeId);
        setArguments(bundle);

    }

    public KnowledgeBaseFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        checkBox=mView.findViewById(R.id.checkBox);
        viewPager=mView.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        // Restoring from the arguments lets a rebuilt fragment pick the same section type.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            knowledgeId = getArguments().getString("knowledgeId");
        }
        // Child fragment manager, so the page fragments belong to this fragment rather than to the
        // activity.
        viewPagerAdapter=new BaseViewPagerAdapter(getChildFragmentManager());
        // Types 1 to 5 each add two pages of one class. Any other type leaves the adapter empty.
        switch (type){
            case 1:
                viewPagerAdapter.addFragment(new KnowledgeArticleFragment(type,knowledgeId,0),"");
                viewPagerAdapter.addFragment(new KnowledgeArticleFragment(type,knowledgeId,1),"");
                break;
            case 2:
                viewPagerAdapter.addFragment(new KnowledgeCommunityFragment(type,knowledgeId,0),"");
                viewPagerAdapter.addFragment(new KnowledgeCommunityFragment(type,knowledgeId,1),"");
                break;
            case 3:
                viewPagerAdapter.addFragment(new KnowledgePracticeCurriculumFragment(type,knowledgeId,0),"");
                viewPagerAdapter.addFragment(new KnowledgePracticeCurriculumFragment(type,knowledgeId,1),"");
                break;
            case 4:
                viewPagerAdapter.addFragment(new KnowledgeCurriculumFragment(type,knowledgeId,0),"");
                viewPagerAdapter.addFragment(new KnowledgeCurriculumFragment(type,knowledgeId,1),"");
                break;
            case 5:
                viewPagerAdapter.addFragment(new KnowledgeQAFragment(type,knowledgeId,0),"");
                viewPagerAdapter.addFragment(new KnowledgeQAFragment(type,knowledgeId,1),"");
                break;
        }

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index drives the checkbox: page 1 checks it and page 0 clears it.
                index=position;
                if(position==1){
                    // setChecked only notifies its listener when the state changes. The listener
                    // then asks for the page that is already selected, so the two listeners settle
                    // after one round.
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows page 1 and unchecked shows page 0; the page listener then updates
                // index.
                if(b){
                    viewPager.setCurrentItem(1);
                }else{
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * The switch must mirror initData. Each case casts the page at index to the class created for
     * that type, then hands it the swipe layout to stop.
     */
    public void refreshData(SwipeRefreshLayout swipeRefreshLayout) {
        switch (type){
            case 1:
                // For example, with type 1 and the second page showing, index is 1, so the order-1
                // article list reloads.
                KnowledgeArticleFragment knowledgeArticleFragment=(KnowledgeArticleFragment) viewPagerAdapter.getFragments().get(index);
                knowledgeArticleFragment.refreshData(swipeRefreshLayout);
                break;
            case 2:
                KnowledgeCommunityFragment knowledgeCommunityFragment=(KnowledgeCommunityFragment) viewPagerAdapter.getFragments().get(index);
                knowledgeCommunityFragment.refreshData(swipeRefreshLayout);
                break;
            case 3:
                KnowledgePracticeCurriculumFragment knowledgePracticeCurriculumFragment =(KnowledgePracticeCurriculumFragment) viewPagerAdapter.getFragments().get(index);
                knowledgePracticeCurriculumFragment.refreshData(swipeRefreshLayout);
                break;
            case 4:
                KnowledgeCurriculumFragment knowledgeCurriculumFragment =(KnowledgeCurriculumFragment) viewPagerAdapter.getFragments().get(index);
                knowledgeCurriculumFragment.refreshData(swipeRefreshLayout);
                break;
            case 5:
                KnowledgeQAFragment knowledgeQAFragment=(KnowledgeQAFragment) viewPagerAdapter.getFragments().get(index);
                knowledgeQAFragment.refreshData(swipeRefreshLayout);
                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_base;
    }
}

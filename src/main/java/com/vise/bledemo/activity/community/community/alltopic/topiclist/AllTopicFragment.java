/*
 * Shows each topic category as a radio button in a vertical column, beside a pager that cannot be
 * swiped and holds one TopicListFragment per category. initData wraps the root view in a LoadSir
 * layout and requests the categories for the stored user (page 1, 40 items). The presenter answers
 * through getDataSuc or getDataFail. On success the same category list drives both the buttons and
 * the pages in the same order, so button i switches the pager to page i. onResume and onPause
 * report the screen as shown or hidden.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.alltopic.adapter.FragTabAdapter;
import com.vise.bledemo.activity.community.community.alltopic.mvp.DataContract;
import com.vise.bledemo.activity.community.community.alltopic.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.NoScrollViewPager;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class AllTopicFragment extends BaseFragment implements DataContract.IView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "AllTopicFragment";
    private String mParam1;
    private String mParam2;
    private LoadService loadService_mychannel;
    VerticalTabLayout vTab;
    NoScrollViewPager vp_noscroll;
    private DataPresent dataPresent;
    private RadioGroup radioGroup;

    public static AllTopicFragment newInstance(String param1, String param2) {
        AllTopicFragment fragment = new AllTopicFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_all_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vTab = (VerticalTabLayout) mView.findViewById(R.id.vTab);
        vp_noscroll=(NoScrollViewPager)mView.findViewById(R.id.vp_noscroll);
        radioGroup=(RadioGroup)mView.findViewById(R.id.radioGroup);
    }

    @Override
    protected void initData() {
        dataPresent=new DataPresent(this);
        // Registering wraps mView in a layout that can switch between loading, error and content
        // states; the reload listener shows the loading state and repeats the first request.
        loadService_mychannel = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService_mychannel.showCallback(LoadingCallback.class);
                dataPresent.getData(new UserInfo(getContext()).getUser_id(),1,40);
            }
        });
        // mView now refers to the wrapper returned by LoadSir instead of the inflated layout.
        mView = loadService_mychannel.getLoadLayout();

        dataPresent.getData(new UserInfo(getContext()).getUser_id(),1,40);
    }

    @Override
    public void getDataSuc(List<TopicCategory>channelTopicList) {
        Log.d(TAG, "getDataSuc: ");
        loadService_mychannel.showSuccess();
        loadRadioButton(channelTopicList);

        ArrayList<String>mtitles=new ArrayList<>();
        ArrayList<Fragment>mfragments=new ArrayList<>();
        for(int i=0;i<channelTopicList.size();i++){
            // Each category becomes a page whose fragment gets the category id as text in param1,
            // e.g. id 7 becomes "7"; the category names become the matching titles.
            mfragments.add(TopicListFragment.newInstance(channelTopicList.get(i).getCategoryId()+"",""));
            mtitles.add(channelTopicList.get(i).getCategoryName());
        }
        FragTabAdapter fragTabAdapter=new FragTabAdapter(getChildFragmentManager(),mfragments,mtitles);
        vp_noscroll.setAdapter(fragTabAdapter);
    }


    /**
     * Adds one full-width radio button per category to radioGroup, using the category id as the
     * view id so the group can track which button is checked.
     */
    private void loadRadioButton(List<TopicCategory> channelTopicList) {
        for(int i=0;i<channelTopicList.size();i++){
            RadioButton rb = new RadioButton(getContext());
            RadioGroup.LayoutParams rl = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            rb.setBackgroundResource(R.drawable.selector_knowledge_item);

            // Padding is left 0, top 12dp, right 9dp and bottom 12dp, each converted to pixels for
            // the screen density.
            rb.setPadding(0, DpDxToolUtil.dip2px(getContext(), 12),
                    DpDxToolUtil.dip2px(getContext(), 9),
                    DpDxToolUtil.dip2px(getContext(), 12));

            rb.setButtonDrawable(R.drawable.rb_line);
            rb.setId(channelTopicList.get(i).getCategoryId());
            // Only the first button starts checked and bold, matching the pager's first page.
            rb.setChecked(i==0);
            rb.getPaint().setFakeBoldText(i==0);
            rb.setText(channelTopicList.get(i).getCategoryName());
            rb.setTextColor(getContext().getResources().getColorStateList(R.color.selector_knowledge_item_text));

            // Keeps bold text in step with the checked state, so the bold label moves when the
            // selection changes.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    rb.getPaint().setFakeBoldText(isChecked);
                }
            });
            // A copy of the loop index that the anonymous listener can capture, since Java
            // requires captured locals to be effectively final.
            int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Button i maps to page i because both loops walk the same list in the same
                    // order.
                    vp_noscroll.setCurrentItem(finalI);
                }
            });
            radioGroup.addView(rb,rl);

        }
    }

    @Override
    public void getDataFail() {
        // Replaces the content with the error layout, whose reload listener was set in initData.
        loadService_mychannel.showCallback(ErrorCallback.class);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as shown with 1 as the second argument; onPause sends 0 and otherwise
        // the same values.
        SettingRequestService.addBuriedPoint(getContext(),2,1,20160,"");

    }

    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(),2,0,20160,"");
    }
}

/*
 * Fetches course categories and builds two things for each one: a text chip in a word-wrapping
 * view, and a pager page holding a course list fragment for that category id. Chips and pages
 * share one index: tapping a chip sets the pager's page, and the page change listener recolors the
 * previous and new chips, using the index field as the last selected position. getCategoryList
 * fills list, the wrapping view and the adapter in one pass and only then attaches the adapter, so
 * the pager has no pages until the reply arrives.
 */
package com.vise.bledemo.activity.curriculum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.base.CategoryListBean;
import com.vise.bledemo.fragment.main.CurriculumListFragment2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.WordWrapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SmallRiceRecommendActivity extends BaseActivity {

    private ImageView ivBack;
    private WordWrapView wordwrap;

    private ViewPager viewPager;
    private CurriculumRequestService requestService;

    /**
     * The chip views in category order, so list.get(i) is the chip for page i.
     */
    private List<View> list = new ArrayList<>();
    private BaseViewPagerAdapter viewPagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        wordwrap = findViewById(R.id.wordwrap);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        requestService = new CurriculumRequestService(this);
        viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        getCategoryList();
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        // Only onPageSelected does any work; the two scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @Override
            public void onPageSelected(int position) {
                //修改上一个的背景颜色
                View lastView = list.get(index);
                // index still holds the previous selection here, so that chip is set back to the
                // unselected style before the new chip is highlighted.
                TextView textView = lastView.findViewById(R.id.textView);
                textView.setTextColor(getColor(R.color.color_979797));
                textView.setBackgroundResource(R.drawable.solid_f2f2f2_13);


                //修改现在的背景颜色
                View view = list.get(position);
                TextView textView2 = view.findViewById(R.id.textView);
                textView2.setBackgroundResource(R.drawable.solid_e9edff_13);
                textView2.setTextColor(getColor(R.color.color_90A5FF));


                // Updated last, so the next page change recolors this chip.
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Position of the highlighted chip; it starts at 0, so the first chip is drawn as selected
     * when the chips are built.
     */
    private int index = 0;

    private void getCategoryList() {
        requestService.getCategoryList(new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    CategoryListBean categoryListBean = new Gson().fromJson(response, CategoryListBean.class);
                    if (categoryListBean.isFlag()) {

                        for (int i = 0; i < categoryListBean.getData().size(); i++) {
                            View view = LayoutInflater.from(SmallRiceRecommendActivity.this).inflate(R.layout.textview, null);
                            TextView textView = view.findViewById(R.id.textView);
                            textView.setText(categoryListBean.getData().get(i).getCategoryName());
                            // The category id is stored as the tag, but selection in this class
                            // goes by position.
                            textView.setTag(categoryListBean.getData().get(i).getCategoryId());

                            // An effectively final copy of i for the click listener, so tapping
                            // the third chip moves the pager to page 2.
                            int finalI = i;
                            textView.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    viewPager.setCurrentItem(finalI);

                                }
                            });

                            // Styles each chip to match index, so on the first load only chip 0
                            // gets the selected look.
                            if (index == i) {
                                textView.setBackgroundResource(R.drawable.solid_e9edff_13);
                                textView.setTextColor(getColor(R.color.color_90A5FF));
                            } else {
                                textView.setTextColor(getColor(R.color.color_979797));
                                textView.setBackgroundResource(R.drawable.solid_f2f2f2_13);
                            }
                            list.add(view);

                            wordwrap.addView(view);

                            viewPagerAdapter.addFragment(CurriculumListFragment2.NewInstance(categoryListBean.getData().get(i).getCategoryId()), categoryListBean.getData().get(i).getCategoryName());
                        }
                        // A limit equal to the category count keeps every fragment alive, so
                        // switching categories does not rebuild their lists.
                        viewPager.setOffscreenPageLimit(categoryListBean.getData().size());
                        // The adapter is attached only after all fragments are added, so the pager
                        // sees the full page count at once.
                        viewPager.setAdapter(viewPagerAdapter);
                    } else {
                        ToastUtil.showMessage(categoryListBean.getMessage());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void error(String response) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_small_rice_recommend;
    }
}

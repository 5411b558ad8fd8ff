/*
 * Switches the search screen between a preview pane holding PreviewSearchFragment and a result
 * pane with a tabbed ViewPager. The keyboard's search key, the search button and words posted on
 * the bus key clickContent all lead to doSearch. Its first call builds the two result pages with
 * the word; later calls only post the word on searchContent and leave reloading to those pages.
 */
package com.vise.bledemo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.LiveDataBus;
import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.Fragment_flow_search;

import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.search.searchproduct.PreviewSearchFragment;
import com.vise.bledemo.activity.search.searchproduct.SearchProductFragment;
import com.vise.bledemo.utils.KeyboardUtils;

/**
 * 搜索页（榜单页、首页搜索框打开它）。
 * 未搜索时显示历史和热门搜索词（PreviewSearchFragment），点词或输入后搜索：
 * “内容”（Fragment_flow_search）和“商品”（SearchProductFragment）两页结果，
 * 再次搜索时把新词发到 LiveDataBus 的 "searchContent"，两页自己重新加载。
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private View linResult;
    private View flPreview;
    private ViewPager vpResult;
    private Adapter_Page adapterPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        etSearch = findViewById(R.id.et_search);
        linResult = findViewById(R.id.lin_result);
        flPreview = findViewById(R.id.fl_preview);
        vpResult = findViewById(R.id.vp_result);

        // commitNow attaches the preview fragment at once, before any search can hide its pane.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_preview, new PreviewSearchFragment()).commitNow();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(etSearch.getText().toString().trim());
            }
        });
        //点了历史或热门搜索词
        LiveDataBus.get().with("clickContent").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Null is the value this observer posts after handling a tap, so that second call
                // is skipped.
                if (o != null) {
                    etSearch.setText(o.toString());
                    etSearch.setSelection(etSearch.getText().length());
                    doSearch(o.toString());
                    // The bus keeps its last value and hands it to the next observer: a tap is searched once.
                    LiveDataBus.get().with("clickContent").setValue(null);
                }
            }
        });
    }

    /**
     * 第一次搜索时建结果页，之后只把新词发给两页。
     */
    public void doSearch(String content) {
        // Empty or null input does nothing; the two text-field paths trim first, so spaces alone
        // stop here too.
        if (content == null || content.equals("")) {
            return;
        }
        KeyboardUtils.hideKeyboard(etSearch);
        flPreview.setVisibility(View.GONE);
        linResult.setVisibility(View.VISIBLE);
        // adapterPage doubles as the mark of whether the result pages exist.
        if (adapterPage == null) {
            // The bus keeps the last screen's word and hands it to new observers: the new pages start from this one.
            LiveDataBus.get().with("searchContent", String.class).setValue(null);
            adapterPage = new Adapter_Page(getSupportFragmentManager());
            adapterPage.addFragment(Fragment_flow_search.newInstance(content), "内容");
            adapterPage.addFragment(SearchProductFragment.newInstance(content), "商品");
            vpResult.setAdapter(adapterPage);
            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(vpResult);
        } else {
            // Only the pages already observing searchContent react; this screen does not touch
            // them directly.
            LiveDataBus.get().with("searchContent", String.class).setValue(content);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it behaves like pressing back.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}

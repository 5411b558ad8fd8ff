/*
 * Shows a tabbed pager of question-module pages. At creation it holds a single
 * MonmentTopicListFragment page, and initFirstPageData can replace it with one QaModuleFragment
 * tab per template fetched from the getModuleTemplates endpoint. The request callback parses the
 * response in refreshModuleList, which stores the bean list in a shared field and posts to
 * mHandler1. That handler rebuilds the adapter, wires the TabLayout and restores the page given by
 * the intent's position extra. An empty template array instead posts to mHandler_disable and rolls
 * back pageIndex, the page counter that initPageData, initFirstPageData and the request body all
 * share.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Adapter_Page;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.community.MonmentTopicListFragment;
import com.vise.bledemo.fragment.community.QaModuleFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.ViewPagerWithIconTablayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentTopicContainerActivity extends AppCompatActivity {

    private static final String TAG = "MonmentTopic";
    private TabLayout tabLayout;
    private ViewPagerWithIconTablayout viewpager;
    private Adapter_Page adapter;
    private TabLayout.Tab tab;
    /**
     * Page number sent as curPage. It starts at 0, initFirstPageData sets it to 1, only
     * initPageData raises it, and it drops by one when a response holds no templates.
     */
    private int pageIndex = 0;
    /**
     * Replaced with a new list on each non-empty successful response and read by mHandler1 to
     * build one tab per template; it stays null until the first such response.
     */
    private ArrayList<GetModuleTemplatesBean> dataListGetAllQuestionBean;
    /**
     * Within this class it is only ever set, to false, in the exception path of refreshModuleList.
     */
    private boolean mIsLoadingMore;

    private Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monment_topic_container);

        setStatusBarFullTransparent(true);
        initView();
        initData();
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);
    }

    private void initData() {
        // Starts the pager with a single local page; mHandler1 later swaps in a new adapter with
        // one page per fetched template.
        adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(new MonmentTopicListFragment(), "热门频道");

        viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * With true, on API 21 and up the layout extends under a fully transparent status bar; with
     * false it also asks for a light status bar with dark icons. On API 19 and 20 only the
     * translucent-status flag is set, and below that nothing changes.
     */
    protected void setStatusBarFullTransparent(boolean statusBar) {
        if (Build.VERSION.SDK_INT >= 21) {
            //Android LOLLIPOP以上版本
            Window window = getWindow();
            // A window with the translucent-status flag ignores setStatusBarColor, so the flag is
            // cleared before the transparent colour is applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (statusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Drawing the system bar backgrounds is needed for the status bar colour set next
                // to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Android4.4以上版本
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_back).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }


    /**
     * Only advances the page counter; the next getFirstPageDataByPageIndex call sends the new
     * value.
     */
    public void initPageData() {
        pageIndex++;
    }

    /**
     * Resets to page 1 and fetches it; the response is handled by refreshModuleList.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }

    public void getFirstPageDataByPageIndex() {
        // The body is built from a map, so reqType and pageSize go out as strings while curPage
        // goes out as a number, e.g. "curPage":1 next to "pageSize":"10".
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        String s = new JSONObject(map).toString();
        // Asynchronous post. Success hands the raw body to refreshModuleList; failure only logs
        // and toasts, leaving pageIndex and the tabs unchanged.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getModuleTemplates", s, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据 getFirst", data);
                refreshModuleList(data);
            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err", msg);
                AfacerToastUtil.showTextToas(getContext(), "服务器开小差");
            }
        });
    }


    /**
     * Created with no looper argument during field initialisation on the main thread, so it is
     * bound to the main looper and handleMessage runs there, whatever thread the request callback
     * posts from.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Builds a fresh adapter from dataListGetAllQuestionBean, one QaModuleFragment per
            // template titled by its moduleTitle, replacing the initial single-page adapter.
            adapter = new Adapter_Page(getSupportFragmentManager());
            for (GetModuleTemplatesBean template : dataListGetAllQuestionBean) {
                adapter.addFragment(new QaModuleFragment(template), template.getModuleTitle());
            }

            adapter.notifyDataSetChanged();
            try {
                Log.d(TAG, "handleMessage: position :" + getIntent().getIntExtra("position", 0));
                // Scheduled 1000 ms ahead, so it runs after the setCurrentItem(0) below and moves
                // the pager to the intent's position extra. For example, position 2 shows tab 0
                // first and then the third page; without the extra it stays on page 0.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = getIntent().getIntExtra("position", 0);
                        viewpager.setCurrentItem(position);
                    }
                }, 1000);

            } catch (Exception e) {
                Log.d(TAG, "handleMessage: " + e.toString());
            }
            // The adapter is attached only after all its pages are added; setupWithViewPager then
            // creates one tab per page title.
            viewpager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewpager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
            // Tab 0 gets its styled custom view here because the page-change listener is attached
            // afterwards and only restyles tabs when a page is selected.
            tab = tabLayout.getTabAt(0);
            tab.setCustomView(viewpager.getTabViewStyle2(0));
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps exactly one styled tab: the selected index gets getTabViewStyle2(i)
                    // and every other tab has its custom view cleared. Selecting page 1 of 3
                    // styles tab 1 and clears tabs 0 and 2.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        Log.d(TAG, "onPageSelected:position  " + position + "  ," + i);
                        if (position == i) {
                            Log.d(TAG, "onPageSelected: ");
                            tab = tabLayout.getTabAt(i);
                            tab.setCustomView(viewpager.getTabViewStyle2(i));
                        } else {
                            tab = tabLayout.getTabAt(i);
                            tab.setCustomView(null);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewpager.setCurrentItem(0);
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Posted when a page comes back with no templates; it only logs and shows the no-more-data
     * toast on the main thread.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);

            ToastUtil.show(getContext(), "没有更多数据了..");
        }
    };

    /**
     * An empty string is ignored, and a flag other than "true" shows a failure toast. Any
     * exception, such as a missing flag or data key, is caught and also shown as a failure toast.
     */
    private void refreshModuleList(String s) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + s);
            if (s.equals("")) {
                return;
            }
            org.json.JSONObject dataJson = new org.json.JSONObject(s);
            // The flag is compared as text, so a JSON boolean true and the string "true" both
            // count as success.
            String flag = dataJson.get("flag").toString();
            if (flag.equals("true")) {
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss")
                        .create();
                JsonParser parser = new JsonParser();
                // data must be a JSON array; anything else makes getAsJsonArray throw, and the
                // catch below handles it.
                JsonArray jsonArray = parser.parse(dataJson.get("data").toString()).getAsJsonArray();
                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_disable.sendEmptyMessage(1);
                    // Undoes the advance so the same page number is asked for again. For example,
                    // pageIndex 3 returns nothing and drops back to 2, so a later initPageData
                    // asks for page 3 again.
                    pageIndex--;
                } else {
                    // The whole raw response is saved under temp_json before the beans are built
                    // from it.
                    SharePrefrencesUtil.putString(getContext(), "temp_json", s);

                    dataListGetAllQuestionBean = new ArrayList<>();
                    for (JsonElement pa : jsonArray) {
                        //转换成Bean对象并填充
                        GetModuleTemplatesBean bean = gson.fromJson(pa, GetModuleTemplatesBean.class);
                        dataListGetAllQuestionBean.add(bean);
                    }
                    // The UI rebuild goes through mHandler1 so it runs on the main thread.
                    mHandler1.sendEmptyMessage(0);

                }
            } else {
                Log.d("ktag", "获取失败");

                AfacerToastUtil.showTextToas(getContext(), "获取失败");
            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getContext(), "获取失败");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    private Context getContext() {
        return this;
    }
}

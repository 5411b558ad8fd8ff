/*
 * Shows a topic's feed page: onCreate reads the MonmentTopicBean extra, records a view for its
 * topic id, binds the tab bar and pager, and fills the pager with a single MonmentByTopcicFragment
 * tab. A second path, started by initFirstPageData, posts a JSON request for module templates and
 * parses the reply in refreshModuleList. The parsed list goes into dataListGetAllQuestionBean and
 * is handed to mHandler1 on the main thread, which rebuilds the pager with one QaModuleFragment
 * per module. An empty reply goes to mHandler_disable instead, and the page counter is stepped
 * back.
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
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.community.MonmentByTopcicFragment;
import com.vise.bledemo.fragment.community.QaModuleFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.ViewPagerWithIconTablayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentListByTopicActivity extends AppCompatActivity {
    private static final String TAG = "MonmentTopic";
    private TabLayout tabLayout;
    /**
     * Written by refreshModuleList before it messages mHandler1, which reads it; it is replaced
     * with a new list on each non-empty reply.
     */
    private ArrayList<GetModuleTemplatesBean> dataListGetAllQuestionBean;
    /**
     * Created with no explicit Looper inside onCreate, so it is bound to the main thread's looper
     * and its pager and tab work runs on the UI thread, whichever thread sends the message.
     */
    private Handler mHandler1;
    /**
     * Receives a message only when the server returns an empty data array, and shows a "no more
     * data" toast.
     */
    private Handler mHandler_disable;
    /**
     * Page number sent as curPage; set to 1 by initFirstPageData, raised by initPageData and
     * stepped back after an empty reply.
     */
    private int pageIndex = 0;
    private Adapter_Page adapter;
    private ViewPagerWithIconTablayout viewpager;
    /**
     * Scratch reference to the tab currently being styled; it is overwritten in each pass of the
     * page listener.
     */
    private TabLayout.Tab tab;
    private MonmentTopicBean mMonmentTopicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monment_list_by_topic);

        SetStatusBarUtils.init(getActivity(), R.color.white, false, true);
        mHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Builds a fresh adapter, so the single channel tab that initData set up is
                // discarded.
                adapter = new Adapter_Page(getSupportFragmentManager());
                for (GetModuleTemplatesBean entity : dataListGetAllQuestionBean) {
                    adapter.addFragment(new QaModuleFragment(entity), entity.getModuleTitle());
                }
                adapter.notifyDataSetChanged();

                try {
                    Log.d(TAG, "handleMessage: position :" + getIntent().getIntExtra("position", 0));
                    // The jump to the intent's "position" is posted 1000 ms ahead, so it runs
                    // after setAdapter and the setCurrentItem(0) below; with position 2, page 0
                    // shows first and page 2 a second later.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int position = getIntent().getIntExtra("position", 0);
                            viewpager.setCurrentItem(position);
                        }
                    }, 1000);

                } catch (Exception e) {
                    Log.d(TAG, "handleMessage: " + e.toString());
                }

                // The adapter is set only after all fragments are added, and setupWithViewPager
                // then creates one tab per page.
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

                // Page 0 is selected first, so tab 0 gets the styled custom view now; later the
                // page listener moves that view.
                tab = tabLayout.getTabAt(0);
                tab.setCustomView(viewpager.getTabViewStyle2(0));

                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps exactly one styled tab: the selected index gets the view from
                        // getTabViewStyle2, and each other tab's custom view is cleared to null.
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

        // Its message code is only logged; any message shows the same toast.
        mHandler_disable = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
                ToastUtil.show(getContext(), "没有更多数据了..");
            }
        };

        // The extra must be present, because the next line reads the topic id without a null
        // check.
        mMonmentTopicBean = (MonmentTopicBean) getIntent().getSerializableExtra("MonmentTopicBean");
        ViewRecordUtils viewRecordUtils = new ViewRecordUtils();
        // Records a view of this topic id before any UI is built; the final argument is passed as
        // 1.
        viewRecordUtils.viewRecord(getActivity(), "" + mMonmentTopicBean.getTopicId(), 1);
        initView();

        initData();
    }

    private void initData() {
        // One fixed tab labelled "频道" that shows the topic's moments; onCreate itself calls only
        // this loader, not the module-template request.
        adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(new MonmentByTopcicFragment(mMonmentTopicBean), "频道");
        viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * On API 21 and above, drops the translucent flag and makes the status bar colour transparent
     * with fullscreen-stable layout. Without focus it also asks for dark status-bar icons. On API
     * 19–20 it can only set the translucent flag.
     */
    protected void setStatusBarFullTransparent(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (hasFocus) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);  //设置状态栏颜色
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private Activity getActivity() {
        return MonmentListByTopicActivity.this;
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
     * Resets paging to the first page before requesting, so a refresh always starts again at page
     * 1.
     */
    public void initFirstPageData() {

        pageIndex = 1;

        getFirstPageDataByPageIndex();
    }

    /**
     * Only advances the counter; it sends no request of its own.
     */
    public void initPageData() {
        pageIndex++;

    }


    /**
     * Builds the body from the user id, reqType "1", the current pageIndex and a page size of 10.
     * It posts this as JSON to /community/getModuleTemplates and sends the reply to
     * refreshModuleList. On failure it shows a "server is down" toast.
     */
    public void getFirstPageDataByPageIndex() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());

        paramsMap.put("reqType", "1");
        paramsMap.put("curPage", pageIndex);
        paramsMap.put("pageSize", "10");

        String params = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getModuleTemplates", params, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getFirst", response);
                refreshModuleList(response);
            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);

                AfacerToastUtil.showTextToas(getContext(), "服务器开小差");
            }
        });
    }
    /**
     * Set to false when parsing fails.
     */
    private boolean mIsLoadingMore;
    private void refreshModuleList(String response) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + response);
            // An empty body is dropped with no toast and no change to pageIndex.
            if (response.equals("")) {
                return;
            }
            JSONObject rootJson = new JSONObject(response);
            // Compares the flag's text form, so a JSON boolean true and the string "true" both
            // pass.
            if (rootJson.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser parser = new JsonParser();
                // The "data" field must be a JSON array; any other shape throws and ends in the
                // catch block's "获取失败" toast.
                JsonArray jsonArray = parser.parse(rootJson.get("data").toString()).getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_disable.sendEmptyMessage(1);
                    // Undoes the increment for a page that came back empty; for example, a reply
                    // to page 3 with no items leaves pageIndex at 2.
                    pageIndex--;
                } else {
                    // Stores the whole raw reply in shared preferences under "temp_json", and only
                    // when it holds at least one item.
                    SharePrefrencesUtil.putString(getContext(), "temp_json", response);

                    dataListGetAllQuestionBean = new ArrayList<>();
                    for (JsonElement userBean : jsonArray) {
                        GetModuleTemplatesBean bean = gson.fromJson(userBean, GetModuleTemplatesBean.class);
                        dataListGetAllQuestionBean.add(bean);
                    }
                    // The UI rebuild goes to mHandler1 instead of running here, so it happens on
                    // the main thread.
                    mHandler1.sendEmptyMessage(0);
                }
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getContext(), "获取失败");
            }
        } catch (Exception e) {
            // Any parse or mapping error lands here, and the user sees the same toast as a false
            // flag.
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getContext(), "获取失败");
            mIsLoadingMore = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
    private Context getContext() {
        return MonmentListByTopicActivity.this;
    }

}

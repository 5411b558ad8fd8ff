/*
 * Loads question-module templates from the server and shows each one as a page in a tabbed pager.
 * The chain runs onCreate, then initView, initData, initFirstPageData and
 * getFirstPageDataByPageIndex, which posts a JSON request. Its callback hands the body to
 * refreshModuleList. That method parses the body into dataListGetAllQuestionBean and messages
 * mHandler1, which builds one fragment per template and wires up the tabs. pageIndex and the bean
 * list are shared state between the request, parsing and pager-building steps. An empty result
 * goes to mHandler_disable instead.
 */
package com.vise.bledemo.activity.community;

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

import androidx.annotation.NonNull;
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
import com.vise.bledemo.fragment.community.QaModuleFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.ViewPagerWithIconTablayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QaModuleContainerActivity extends AppCompatActivity {
    private static final String TAG = "QaModuleConta";
    private TabLayout tabLayout;
    private ViewPagerWithIconTablayout viewpager;
    /**
     * Null until the first non-empty successful response. Each such response replaces the whole
     * list, and mHandler1 reads it.
     */
    private ArrayList<GetModuleTemplatesBean> dataListGetAllQuestionBean;


    private Adapter_Page adapter;
    private TabLayout.Tab tab;
    /**
     * One-based page number sent as curPage. initFirstPageData sets it to 1 and initPageData
     * increments it. It is decremented when a page comes back empty, so the next increment asks
     * for the same page again.
     */
    private int pageIndex = 0;
    private boolean mIsLoadingMore;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. The
     * message content is ignored, and each message builds a fresh adapter from the current bean
     * list.
     */
    private Handler mHandler1 = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            adapter = new Adapter_Page(getSupportFragmentManager());

            // Creates one fragment per template, in server array order, with the module title as
            // the page title.
            for(GetModuleTemplatesBean bean:dataListGetAllQuestionBean){
                QaModuleFragment  qaModuleFragment = new QaModuleFragment(bean);
                adapter.addFragment(qaModuleFragment, bean.getModuleTitle());
            }
            adapter.notifyDataSetChanged();

            try {

                Log.d(TAG, "handleMessage: position :"+getIntent().getIntExtra("position",0));
                // Jump to the requested tab once the pager is set up
                Handler handler = new Handler(Looper.getMainLooper());

                // Posted rather than run inline, so the jump happens after setAdapter and
                // setupWithViewPager below have run in this same message. A missing "position"
                // extra falls back to page 0.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = getIntent().getIntExtra("position",0);
                        viewpager.setCurrentItem(position);
                    }
                },1000 );

            }catch (Exception e){
                Log.d(TAG, "handleMessage: "+e.toString());
            }
            viewpager.setAdapter(adapter);


            tabLayout.setupWithViewPager(viewpager);

            // MODE_FIXED gives every tab an equal width with no scrolling.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

            // The list is never empty here, because refreshModuleList returns early on an empty
            // array, so tab 0 exists. Only the tab at the current item 0 starts with the custom
            // view.
            tab = tabLayout.getTabAt(0);
            tab.setCustomView(viewpager.getTabViewStyle2(0));

            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps exactly one tab with a custom view. For example, with three tabs and
                    // position 2, tabs 0 and 1 are reset to null (the default tab view) and tab 2
                    // gets getTabViewStyle2(2).
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        Log.d(TAG, "onPageSelected:position  " +position+"  ,"+i );
                        if (position ==i){
                            Log.d(TAG, "onPageSelected: " );
                            tab = tabLayout.getTabAt(i);
                            tab.setCustomView(viewpager.getTabViewStyle2(i) );
                        } else {
                            tab = tabLayout.getTabAt(i);
                            tab.setCustomView(null );
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Starts on page 0; the delayed runnable posted above later moves to the requested
            // position.
            viewpager.setCurrentItem(0);
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * Shows the "no more data" toast on the handler's thread; msg.what is only logged.
     */
    private Handler mHandler_disable = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(QaModuleContainerActivity.this.getContext(),"没有更多数据了..");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_module_container);

        // Passing true takes the branch that draws the layout behind a transparent status bar,
        // without the light-status-bar icon flag.
        setStatusBarFullTransparent(true);
        initView();
        initData();

    }

    private void initData() {
        initFirstPageData();
    }


    protected void setStatusBarFullTransparent(boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (lightMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop, setStatusBarColor is unavailable, so only the translucent flag is
            // set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPagerWithIconTablayout) findViewById(R.id.view_pager);
    }

    public void initFirstPageData(){
        // Resets to the first page before requesting.
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }
    /**
     * Only advances the counter and sends no request.
     */
    public void initPageData(){
        pageIndex++;
    }
    public void getFirstPageDataByPageIndex(){
        // The body holds userId, reqType "1", curPage as a number and pageSize as the string "10".
        // For example, the first page sends curPage 1.
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = new UserInfo(getApplicationContext());

        map.put("userId",userInfo.getUser_id());
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        JSONObject data = new JSONObject(map);
        String str = data.toString();
        String localAddress = AddressUtil.getHostAddress();
        OkHttpUtils.postAsyncJson(localAddress + "/community/getModuleTemplates",str , new ResponseCallBack() {

            @Override
            public void success(String result) throws JSONException {

                Log.d("响应数据 getFirst",result);
                refreshModuleList(result);

            }

            @Override
            public void error(String err) {
                Log.d("响应数据err",err);
                // A network failure only shows a toast; pageIndex and the current pager stay
                // unchanged.
                AfacerToastUtil.showTextToas(getContext(),"服务器开小差");
            }
        });

    }
    /**
     * 刷新数据
     * @param result
     */
    private void refreshModuleList(String result){
        try {
            Log.d("ktag", "initFirstPageData!!!:" + result);
            // An empty body is ignored silently. A null body throws here and ends in the catch
            // block's toast.
            if (result.equals("")){

                return ;
            }
            JSONObject obj = new JSONObject(result);
            // The flag is compared through toString, so both a boolean true and the string "true"
            // pass. A missing flag throws JSONException, which is caught below.
            if (!(obj.get("flag").toString().equals("true"))) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getContext(), "获取失败");
                return;
            }
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // The data field is re-serialized and reparsed with Gson. If it is not an array,
            // getAsJsonArray throws and the catch block reports failure.
            JsonElement jsonElement = new JsonParser().parse(obj.get("data").toString());
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
            // An empty page triggers the no-more-data toast and rolls pageIndex back, for example
            // from 1 to 0.
            if ((jsonArray.size() == 0) ){
                mHandler_disable.sendEmptyMessage(1);
                pageIndex --;
                return;
            }
            // The raw response is cached only for successful non-empty pages, under "temp_json".
            SharePrefrencesUtil.putString(getContext(),"temp_json",result);
            dataListGetAllQuestionBean = new ArrayList<>();
            for (JsonElement tempData:jsonArray){
                GetModuleTemplatesBean tempGetAllQuestionBean
                        = gson.fromJson(tempData, GetModuleTemplatesBean.class);
                dataListGetAllQuestionBean.add(tempGetAllQuestionBean);
            }
            // Building the pager is left to mHandler1, so the view work runs on that handler's
            // thread.
            mHandler1.sendEmptyMessage(0);


        }catch (Exception e) {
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
    /**
     * Both back handlers only delegate to onBackPressed. They take a View to match the
     * android:onClick method signature.
     */
    public void onBack(View view) {

        this.onBackPressed();
    }
    public void back(View view) {

        this.onBackPressed();
    }
    /**
     * Lets the anonymous callbacks above get the activity as a Context.
     */
    private Context getContext() {
        return this;
    }
}

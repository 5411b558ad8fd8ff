/*
 * Shows a feed of entries for the user id held by UserInfo, loaded ten at a time from the
 * community endpoints. The first page is requested on create and on pull-to-refresh. Later pages
 * are requested from the scroll listener once the user nears the end of the list. Each response is
 * checked for a true flag, parsed with Gson, and posted as a message to refreshListHandler. That
 * handler flattens the page's four sub-lists into one tagged list, sorts it and updates the
 * adapter, while pageIndex and mIsLoadingMore are shared by the scroll listener, both request
 * methods and the response parsing.
 */
package com.vise.bledemo.activity.community;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.relativeme.RelativeMeListAdapterForRecycleView;
import com.vise.bledemo.bean.getrelatedmeInfo.GetRelatedMeInfo;
import com.vise.bledemo.bean.getrelatedmeInfo.GiveLikeMyAnswerList;
import com.vise.bledemo.bean.getrelatedmeInfo.GiveLikeMyCommentList;
import com.vise.bledemo.bean.getrelatedmeInfo.RespondMyAnswerList;
import com.vise.bledemo.bean.getrelatedmeInfo.RespondMyCommentList;
import com.vise.bledemo.bean.getrelatedmeinfomybean.GetRelatedMeInfoMyBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativeMeInfoV1Activity extends AppCompatActivity {

    private ArrayList<GetRelatedMeInfo> dataListGetRelatedMeInfo;
    /**
     * Holds the last page posted to refreshListHandler and is only read inside that handler.
     */
    private GetRelatedMeInfo mGetRelatedMeInfo;

    /**
     * The single list shown by the adapter. The adapter is created once over this instance and is
     * afterwards only notified, so entries must be added to this same list rather than a
     * replacement.
     */
    private ArrayList<GetRelatedMeInfoMyBean> mGetRelatedMeInfoMyBeanList;
    private GetRelatedMeInfoMyBean getRelatedMeInfoMyBean;

    private RecyclerView mRecyclerView;
    private RelativeMeListAdapterForRecycleView mRelativeMeListAdapterForRecycleView;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Stays at 1 after a first-page load. It is raised before each later page request and lowered
     * again if that request fails.
     */
    private int pageIndex = 0;
    String TAG = "RelativeMeInfoActivity";
    /**
     * Guards against overlapping page loads started from the scroll listener.
     */
    private boolean mIsLoadingMore;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intView();
    }

    private void intView() {
        // Runs before setContentView with false, so the status bar becomes transparent with dark
        // icons and the layout extends beneath it.
        setStatusBarFullTransparent(false);
        setContentView(R.layout.activity_relative_me_info);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGetRelatedMeInfoMyBeanList = new ArrayList<GetRelatedMeInfoMyBean>();
        mSwipeRefresh.setRefreshing(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :"+newState );
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx"+dx+"---dy"+dy );
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                if (itemCount < 10) {
                    //数据不足一页时不加载更多
                    return;
                }
                // With 20 items, loading starts once item 15 is visible (15 >= 20 - 5). It only
                // triggers on downward scrolls (dy > 0), so upward motion near the end starts
                // nothing.
                if (lastVisibleItemPosition >= itemCount - 5 && dy > 0) {
                    Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx"+dx+"---dy"+dy );
                    if(mIsLoadingMore) {
                        Log.e(TAG, "!!onScrolled: dx------------  false" );
                        return;
                    }else {
                        Log.e(TAG, "!!onScrolled: dx------------  true" );
                        // Set before the 200 ms delay so scroll events arriving during the delay
                        // or the request are dropped. Every path in refreshRelativeMeInfoList and
                        // the page error callback clears it.
                        mIsLoadingMore = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initPageData();
                            }
                        }, 200);
                    }
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        // The initial load runs straight away on create, and the spinner stays hidden for it
        // because refreshing was set to false above.
        initFirstPageData();
    }
    /**
     * 设置状态栏透明，图标颜色由参数决定
     */
    protected void setStatusBarFullTransparent(boolean isWhiteCharset) {
        //需要android5.0以上的手机
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the translucent flag is cleared and the decor view is laid out
            // fullscreen and stable. isWhiteCharset only decides whether the light-status-bar
            // flag, which gives dark icons, is added. API 19 and 20 fall back to the translucent
            // flag, and older versions are left unchanged.
            Window window = getWindow();
            //清除半透明状态栏flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isWhiteCharset) {
                //状态栏图标是白色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //状态栏颜色是透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //状态栏图标是深色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏颜色是透明
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //设置半透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
    public void initFirstPageData() {
        // Resetting to 1 makes the next scroll load ask for page 2. The first-page request itself
        // always sends curPage 1, whatever pageIndex holds.
        pageIndex = 1;
        doGetRelativeMeInfoFirstPage();
    }

    public void initPageData() {
        // Raised before the request because doGetRelativeMeInfoByIndexPage reads pageIndex as
        // curPage.
        pageIndex+=1;
        doGetRelativeMeInfoByIndexPage();
    }

    /**
     * 获取 和我相关的信息 首页数据
     */
    public void doGetRelativeMeInfoFirstPage(){
        // Uses the same body fields as later pages but a different endpoint path, with curPage
        // fixed at 1.
        Map map=new HashMap();
        map.put("userId",new UserInfo(getApplicationContext()).getUser_id());
        map.put("curPage",1);//当前页码  1代表第一页，2代表第二页
        map.put("pageSize",10);//每页显示条数
        map.put("reqType",1);
        String param=new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+"/community/getRelateMeList",param,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {

                Log.d("响应数据",response);
                mSwipeRefresh.setRefreshing(false);
                // The handler empties the list once this page has parsed.
                refreshRelativeMeInfoList(response, true);

            }
            @Override
            public void error(String s) {
                Log.d("响应数据err",s);
                // On failure only the spinner is stopped; the list, pageIndex and mIsLoadingMore
                // are left as they were.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * 获取 和我相关的信息  分页
     */
    public void doGetRelativeMeInfoByIndexPage(){
        Map map=new HashMap();
        map.put("userId",new UserInfo(getApplicationContext()).getUser_id());
        map.put("curPage",pageIndex);//当前页码  1代表第一页，2代表第二页
        map.put("pageSize",10);//每页显示条数
        map.put("reqType",1);
        String param=new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+"/community/getRelatedMeInfo",param,new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {

                Log.d("响应数据",response);
                // Calling without the flag makes the handler append this page instead of clearing
                // the list first.
                refreshRelativeMeInfoList(response);

            }
            @Override
            public void error(String s) {
                Log.d("响应数据err",s);
                mSwipeRefresh.setRefreshing(false);
                // Undoes the increment made in initPageData. For example, after page 1 a scroll
                // raises pageIndex to 2; if that request fails it returns to 1, and the next
                // scroll asks for page 2 again.
                pageIndex-=1;
                mIsLoadingMore = false;
            }
        });
    }



    public void refreshRelativeMeInfoList(String dataJsonStr){
        refreshRelativeMeInfoList(dataJsonStr, false);
    }

    /**
     * Parses one response body and passes the page to refreshListHandler, which is the only code
     * that changes the list. A null body, or a missing flag or data key, throws inside the try and
     * lands in the catch block, which stops the spinner and shows the failure toast.
     */
    private void refreshRelativeMeInfoList(String dataJsonStr, boolean firstPage){

        try {
            Log.d("ktag", "initFirstPageData!!!:" + dataJsonStr);
            // An empty body is ignored without touching the refresh spinner; only the loading flag is cleared.
            if (dataJsonStr.equals("")) {
                mIsLoadingMore = false;
                return;
            }
            JSONObject jSONObject = new JSONObject(dataJsonStr);
            // The flag is compared as text, so either a JSON boolean true or the string "true"
            // passes.
            if (!jSONObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
                mIsLoadingMore = false;
                return;
            }
            // Any Date fields in the beans are read with the pattern yyyy/MM/dd HH:mm:ss.
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            GetRelatedMeInfo page = gson.fromJson(jSONObject.get("data").toString(), GetRelatedMeInfo.class);

            // what is 0, and arg1 carries the first-page marker (1 or 0) that the handler uses to
            // decide whether to clear the list.
            refreshListHandler.obtainMessage(0, firstPage ? 1 : 0, 0, page).sendToTarget();

            // Cleared as soon as the message is queued, which is before the handler has appended
            // the page.
            mIsLoadingMore = false;
        }catch(Exception e){
            mSwipeRefresh.setRefreshing(false);
            Log.d("ktag","exception !!!!!!!!!!!e:"+e.toString());
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            e.printStackTrace();
            mIsLoadingMore = false;
        }
    }


    /**
     * Built with no explicit Looper while the activity is being constructed, so it delivers
     * messages on the main thread, where the list and adapter can be changed.
     */
    private Handler refreshListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mGetRelatedMeInfo = (GetRelatedMeInfo) msg.obj;
            if (msg.arg1 == 1) {
                // A pull-to-refresh or the initial load starts a fresh list, because the code
                // below only appends. Later pages add to this same list.
                mGetRelatedMeInfoMyBeanList.clear();
            }
        getRelatedMeInfoMyBean = new GetRelatedMeInfoMyBean();
            //GiveLikeMyAnswerList类型为 1
            for (GiveLikeMyAnswerList g_l_l_aj_s : mGetRelatedMeInfo.getGiveLikeMyAnswerList()
                    ) {
                Log.d("ktag", "!!!!GetRelatedMeInfoMyBean:" + g_l_l_aj_s.getInsertTime());
                    // Each entry is wrapped in a fresh bean tagged with its type number (1 to 4
                    // across the four loops) and its insert time. The four loops run in a fixed
                    // order before any sorting.
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoMyBean();
                    getRelatedMeInfoMyBean.setDataType(1);
                    getRelatedMeInfoMyBean.setDate(g_l_l_aj_s.getInsertTime());
                    getRelatedMeInfoMyBean.setGiveLikeMyAnswerList(g_l_l_aj_s);
                    mGetRelatedMeInfoMyBeanList.add(getRelatedMeInfoMyBean);
                }
            //GiveLikeMyCommentList 类型为 2
            for (GiveLikeMyCommentList g_l_l_yj_sy : mGetRelatedMeInfo.getGiveLikeMyCommentList()) {
                Log.d("ktag", "!!!!GetRelatedMeInfoMyBean:" + g_l_l_yj_sy.getInsertTime());
                getRelatedMeInfoMyBean = new GetRelatedMeInfoMyBean();
                getRelatedMeInfoMyBean.setDataType(2);
                getRelatedMeInfoMyBean.setDate(g_l_l_yj_sy.getInsertTime());
                getRelatedMeInfoMyBean.setGiveLikeMyCommentList(g_l_l_yj_sy);
                mGetRelatedMeInfoMyBeanList.add(getRelatedMeInfoMyBean);
            }
            //RespondMyAnswerList 类型为 3
            for (RespondMyAnswerList g_l_l_hd_yj : mGetRelatedMeInfo.getRespondMyAnswerList()) {
                Log.d("ktag", "!!!!GetRelatedMeInfoMyBean:" + g_l_l_hd_yj.getInsertTime());
                getRelatedMeInfoMyBean = new GetRelatedMeInfoMyBean();
                getRelatedMeInfoMyBean.setDataType(3);
                getRelatedMeInfoMyBean.setDate(g_l_l_hd_yj.getInsertTime());
                getRelatedMeInfoMyBean.setRespondMyAnswerList(g_l_l_hd_yj);
                mGetRelatedMeInfoMyBeanList.add(getRelatedMeInfoMyBean);
            }
            //RespondMyCommentList 类型为 4
            for (RespondMyCommentList g_l_l_hd_sy : mGetRelatedMeInfo.getRespondMyCommentList()) {
                Log.d("ktag", "!!!!GetRelatedMeInfoMyBean:" + g_l_l_hd_sy.getInsertTime());
                getRelatedMeInfoMyBean = new GetRelatedMeInfoMyBean();
                getRelatedMeInfoMyBean.setDataType(4);
                getRelatedMeInfoMyBean.setDate(g_l_l_hd_sy.getInsertTime());
                getRelatedMeInfoMyBean.setRespondMyCommentList(g_l_l_hd_sy);
                mGetRelatedMeInfoMyBeanList.add(getRelatedMeInfoMyBean);
            }

            // This loop and the one after the sort only log each entry's date; neither changes the
            // list.
            Iterator<GetRelatedMeInfoMyBean> iterator_before = mGetRelatedMeInfoMyBeanList.iterator();
            while (iterator_before.hasNext()) {
                GetRelatedMeInfoMyBean getRelatedMeInfoMyBean = iterator_before.next();
                Log.d("ktag", "@@@@@@@GetRelatedMeInfoMyBean:" + getRelatedMeInfoMyBean.getDate());
            }
            // The whole accumulated list is re-sorted by the bean's own compareTo after every
            // page, so entries from a new page can land among those of earlier pages rather than
            // only at the end.
            Collections.sort(mGetRelatedMeInfoMyBeanList);
            Iterator<GetRelatedMeInfoMyBean> iterator = mGetRelatedMeInfoMyBeanList.iterator();
            while (iterator.hasNext()) {
                GetRelatedMeInfoMyBean getRelatedMeInfoMyBean = iterator.next();
                Log.d("ktag", "GetRelatedMeInfoMyBean:" + getRelatedMeInfoMyBean.getDate());
            }
            Log.d(TAG, "handleMessage: mRelativeMeListAdapterForRecycleView");
            // The adapter is made on the first delivered page and reused afterwards. Later pages
            // and refreshes only notify it, because it already holds this list.
            if (mRecyclerView.getAdapter()==null) {
                mRelativeMeListAdapterForRecycleView = new RelativeMeListAdapterForRecycleView(getApplicationContext(), mGetRelatedMeInfoMyBeanList);
                mRecyclerView.setAdapter(mRelativeMeListAdapterForRecycleView);
            }else {
                mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
            }
            Log.d(TAG, "handleMessage: setAdapter");

        }
    };

    /**
     * Logs msg.what and shows a "no more data" toast for any message it receives.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();"+msg.what);
            ToastUtil.show(getApplicationContext(),"没有更多数据了...");
        }

    };

    /**
     * onBack and back both take a View, so either can serve as a click handler; each just runs the
     * normal back action.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    public void back(View view) {
        onBackPressed();
    }
}

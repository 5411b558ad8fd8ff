/*
 * Shows one question and a paged list of its answers. The question bean comes from the launching
 * Intent under "object" and is refreshed from the server, and its fields fill a header view that
 * the answer adapter shows above the list. Answers load ten per page through a JSON POST: page one
 * clears and refills dataListGetAllAnswerBean, later pages append to it, and mHandler1 or
 * mHandler_disable then attach or rebuild the adapter on the main looper. pageIndex and
 * mIsLoadingMore are shared by the scroll listener, the swipe refresh and the network callbacks. A
 * page request bumps pageIndex first, and the callbacks roll it back or clear the flag.
 * Long-pressing an answer opens report/block pops that call the request service and then update
 * the list and the answer count.
 */
package com.vise.bledemo.activity.community;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.richeditotandroid.ui.ReleaseQuestionActivity;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.questionandanswer.QaQuestionDetailAnswerlistAdapterForRecycleView;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.GroundFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PermissionUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QaQuestionDetailActivity extends AppCompatActivity {
    private static final String TAG = "ktag";
    private GroundFragment groundFragment;
    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    private ArrayList<Map<String, Object>> list_list;

    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Keeps the scroll listener from queuing another page while one is pending. It is set true
     * before the delayed initPageData and cleared by mHandler1, mHandler_disable, a failed page
     * request or a parse exception.
     */
    private boolean mIsLoadingMore;

    //请求数据所需参数
    private int pageIndex = 1;

    /**
     * Stays null until mHandler1 or mHandler_disable first runs. The long-press callbacks and
     * addShield read it, and they can only fire once an adapter with rows is attached.
     */
    private QaQuestionDetailAnswerlistAdapterForRecycleView mAdapter;

    /**
     * Starts as the bean passed in the Intent and is replaced by the server copy in
     * refreshQuestionBean. Its questionId keys every answer request, and its answerId decides the
     * answer button label.
     */
    private GetQuestionInfoBean getQuestionInfoBean;

    private ImageView back_arrow;
    /**
     * Inflated once in initView and handed to each new adapter as its header, so the question
     * title, content and buttons scroll together with the answers.
     */
    private View mHeadView;
    private TextView tv_title;
    private WebView mwebview;
    private TextView tv_likes_count;
    private TextView tv_commects;
    private Button btn_add_answer;
    private Button btn_mark_question;
    ImageView im_mark_question;
    private TextView tv_answer_count;
    private TextView tv_toogle;
    /**
     * Filled only when the user opens their own answer; it carries the answer and question ids to
     * the answer detail screen.
     */
    private GetAllAnswerBean getAllAnswerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById there depends on this layout.
        setContentView(R.layout.activity_question_detail);
        setStatusBarFullTransparent();
        mTextView = (TextView) this.findViewById(R.id.text);

        // initView has to run before initData, since initData uses mSwipeRefresh and
        // mRecyclerView, which initView assigns.
        initView(this);
        initData();
    }

    /**
     * 设置透明状态栏
     */
    protected void setStatusBarFullTransparent() {
        // On API 21 and above, clearing the translucent flag and setting the layout-fullscreen
        // flags lets content draw behind a transparent status bar. On 19–20 only the
        // translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4及以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * The backing list, passed by reference to every adapter this class creates. The first-page
     * parser clears and refills it, later pages append to it, and addShield removes the pressed
     * row through mAdapter.getData().
     */
    List<GetAllAnswerBean> dataListGetAllAnswerBean = new ArrayList<GetAllAnswerBean>();

    /**
     * Both answer parsers send to this handler after the list changes. The first time, it builds
     * the adapter, wires long press to showPopupWindow, adds the header and notifies; afterwards
     * it only notifies. Either way it stops the spinner and clears mIsLoadingMore so scrolling can
     * ask for another page.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mAdapter == null) {
                mAdapter = new QaQuestionDetailAnswerlistAdapterForRecycleView(getActivity(), dataListGetAllAnswerBean, getQuestionInfoBean);
                mRecyclerView.setAdapter(mAdapter);

                mAdapter.setOnLongItemClick(new QaQuestionDetailAnswerlistAdapterForRecycleView.OnLongItemClick() {

                    @Override
                    public void setOnLongItemClick(View view, int position) {
                        // Content type 2 is forwarded unchanged, together with this answer's id,
                        // to the block/report requests; position is kept for removing the row
                        // after a block.
                        showPopupWindow(2, mAdapter.getData().get(position).getAnswerId(), position);
                    }
                });
                mAdapter.setHeaderView(mHeadView);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }

    };

    /**
     * refreshQuestionBean sends to this handler after storing the server bean, so the header is
     * written on the main looper whichever thread the response callback ran on.
     */
    private Handler updateQuestionInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_title.setText(getQuestionInfoBean.getQuestionTitle());
            if (getQuestionInfoBean.getQuestionContent() != null) {
                // Content containing "http" is treated as an address: it is loaded into the
                // WebView and the expand toggle is shown. Plain text or null content hides both,
                // and a value beginning with https still contains the substring and is loaded.
                if (getQuestionInfoBean.getQuestionContent().contains("http")) {
                    mwebview.loadUrl(getQuestionInfoBean.getQuestionContent() + "");
                    tv_toogle.setVisibility(View.VISIBLE);
                } else {//不是网址
                    mwebview.setVisibility(View.GONE);
                    tv_toogle.setVisibility(View.GONE);
                }
            } else {
                mwebview.setVisibility(View.GONE);
                tv_toogle.setVisibility(View.GONE);
            }
            tv_likes_count.setText(getQuestionInfoBean.getFollowNum() + "");
            // The server's answer count fills both the comment counter and the answer counter.
            tv_commects.setText(getQuestionInfoBean.getAnswerNum() + "");
            tv_answer_count.setText(getQuestionInfoBean.getAnswerNum() + "");
            // A non-zero answerId switches the button to the view-my-answer label. The click
            // handler in initHeadView tests that label for "查看" to choose between opening the
            // answer and writing a new one.
            if (getQuestionInfoBean.getAnswerId() != 0) {
                btn_add_answer.setText("查看我的回答");
            }
        }

    };

    // 没有更多数据时，重建列表适配器
    private Handler mHandler_disable = new Handler() {
        // Besides the end-of-data case, this handler is also sent when the question request or
        // page one reports a flag other than true, and when page one is empty. It toasts and
        // builds a fresh adapter over the same list even if one already exists. It then rewires
        // long press and the header and clears the loading flag, so the rows already shown stay in
        // place.
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getApplicationContext(), "没有更多数据了...");
            mSwipeRefresh.setRefreshing(false);
            mAdapter = new QaQuestionDetailAnswerlistAdapterForRecycleView(getActivity(), dataListGetAllAnswerBean, getQuestionInfoBean);
            mAdapter.setOnLongItemClick(new QaQuestionDetailAnswerlistAdapterForRecycleView.OnLongItemClick() {

                @Override
                public void setOnLongItemClick(View view, int position) {
                    showPopupWindow(2, mAdapter.getData().get(position).getAnswerId(), position);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setHeaderView(mHeadView);
            mAdapter.notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }

    };

    /**
     * The caller must put a GetQuestionInfoBean under "object". Its questionId is read right away
     * by the question request and later by every page request.
     */
    private void initData() {

        Intent intent = this.getIntent();
        getQuestionInfoBean = (GetQuestionInfoBean) intent.getSerializableExtra("object");
        // The question request and the first page load below are both asynchronous, so the header
        // data and the first answers can arrive in either order.
        setGetQuestionInfoDataByQuestionId(getQuestionInfoBean);

        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setRefreshing(false);
        // Drives page-by-page loading while the user scrolls down. Pull-to-refresh and the initial
        // load go through initFirstPageData instead.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);//当滚动停止时，这个值代表 0
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx 水平方向移动的距离
                //dy y方向　dy > 0 向下   dy<  0  向上
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                // The cast relies on the LinearLayoutManager set in initView.
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItemPosition =
                        linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

                // 向下滑动到距离底部 5 项以内时，加载下一页
                if (totalItemCount >= 10) {
                    // With totalItemCount 20, a downward scroll showing position 15 or later
                    // triggers a load (15 >= 20 - 5). A list holding fewer than 10 items never
                    // requests another page by scrolling.
                    if ((lastVisibleItemPosition >= totalItemCount - 5) && (dy > 0)) {
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);

                        // Scroll events arrive many times per gesture, and this flag turns all but
                        // the first into no-ops until the page settles.
                        if (mIsLoadingMore) {
                            Log.e(TAG, "!!onScrolled: dx------------  false");
                        } else {
                            Log.e(TAG, "!!onScrolled: dx------------  true");
                            mIsLoadingMore = true;
                            // The flag is set before the 200 ms delay, so scroll events in that
                            // window do not queue more requests; initPageData then runs on the
                            // main looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initPageData();
                                }
                            }, 200);
                        }
                    }
                }

            }
        });
        // Pull-to-refresh restarts at page one; the list is only cleared once that page comes back
        // non-empty.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        // A zero delay still posts to the message queue, so the first page starts loading after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 0);
    }

    /**
     * Resetting to 1 makes the next scroll-triggered page start counting from 2 again.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }

    /**
     * pageIndex is incremented before the request. A request error or an empty page steps it back,
     * so the next scroll asks for the same page: on page 3, a failed load of page 4 returns
     * pageIndex to 3.
     */
    public void initPageData() {
        pageIndex++;
        getPageDataByPageIndex();
    }

    /**
     * The parameter shadows the field, so the URL's questionId comes from the passed bean, while a
     * successful reply replaces the field inside refreshQuestionBean. On error only a toast
     * appears and the spinner stops; the header stays as inflated.
     */
    public void setGetQuestionInfoDataByQuestionId(GetQuestionInfoBean getQuestionInfoBean) {
        UserInfo userInfo = new UserInfo(getApplicationContext());
        Log.d(TAG, "setGetQuestionInfoDataByQuestionId: " +
                AddressUtil.getHostAddress() + "/afacer/getQuestionInfo?questionId=" +
                getQuestionInfoBean.getQuestionId() + "&userId=" +
                userInfo.getUser_id());
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getQuestionInfo?questionId=" +
                getQuestionInfoBean.getQuestionId() + "&userId=" +
                userInfo.getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                refreshQuestionBean(response);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                AfacerToastUtil.showTextToas(getApplicationContext(), "响应数据失败");
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * An empty response only stops the spinner. A flag other than true, or an empty "data" string,
     * toasts and routes through mHandler_disable, which rebuilds the answer adapter. Otherwise the
     * data object is read into the bean with Gson and updateQuestionInfo fills the header.
     */
    private void refreshQuestionBean(String response) {
        try {
            Log.d(TAG, "refreshQuestionBean!!!:" + response);
            if (response.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            //flag 解析
            JSONObject jsonObject = new JSONObject(response);
            // get throws when "flag" is absent, which sends control to the catch. Comparing the
            // string form accepts both a boolean true and the string "true".
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d(TAG, "获取失败");
                mHandler_disable.sendEmptyMessage(1);
                mSwipeRefresh.setRefreshing(false);
                AfacerToastUtil.showTextToas(this, "获取失败1");
                return;
            }

            // get throws here too when "data" is absent, ending in the catch block.
            String questioninfo = jsonObject.get("data").toString();
            if (questioninfo == null || questioninfo.equals("")) {
                Log.d(TAG, "获取失败");
                mHandler_disable.sendEmptyMessage(1);
                mSwipeRefresh.setRefreshing(false);
                AfacerToastUtil.showTextToas(this, "获取失败2");
                return;
            }
            // Gson applies this date pattern to any Date fields of the bean; text in another
            // format fails parsing and lands in the catch.
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            getQuestionInfoBean = gson.fromJson(questioninfo, GetQuestionInfoBean.class);
            Log.d(TAG, "getQuestionInfoBean:" + getQuestionInfoBean.toString());
            updateQuestionInfo.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.d(TAG, "!!!exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败3");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Builds a JSON body with userId, reqType "1", curPage and questionId, with pageSize given as
     * the string "10"; for example pageIndex 3 sends curPage 3. Success passes the reply to
     * refreshAnswerList, which appends rows, and error steps pageIndex back and frees the scroll
     * listener.
     */
    public void getPageDataByPageIndex() {
        Map<String, Object> params = new HashMap<>();
        UserInfo userInfo = new UserInfo(getApplicationContext());
        params.put("userId", userInfo.getUser_id());
        params.put("reqType", "1");
        params.put("curPage", pageIndex);
        params.put("questionId", getQuestionInfoBean.getQuestionId());
        params.put("pageSize", "10");
        String jsonString = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getAllAnswer", jsonString, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                mSwipeRefresh.setRefreshing(false);
                refreshAnswerList(response);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                // 回撤pageIndex
                pageIndex--;
                mIsLoadingMore = false;
            }
        });
    }

    /**
     * Parses a page-one reply. A non-true flag or an empty data array goes to mHandler_disable and
     * leaves the existing rows alone. Otherwise it clears the list, saves the raw reply under
     * "datalist_getAnswerBean_json", converts each element with Gson and signals mHandler1.
     * Because the list is cleared only after a non-empty array arrives, a refresh that returns
     * nothing keeps the previous answers on screen.
     */
    public void refreshFirstAnswerList(String response) {

        try {
            Log.d(TAG, "initFirstPageData!!!:" + response);
            if (response.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            //flag 解析
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d(TAG, "获取失败");
                AfacerToastUtil.showTextToas(this, "获取失败 3");
                mHandler_disable.sendEmptyMessage(0);
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            //部分解析
            JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();
            Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
            if (jsonArray.size() == 0) {
                mHandler_disable.sendEmptyMessage(0);
                return;
            }
            dataListGetAllAnswerBean.clear();
            SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", response);
            for (JsonElement jsonElement : jsonArray) {
                GetAllAnswerBean getAnswerBean = gson.fromJson(jsonElement, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(getAnswerBean);
            }
            mHandler1.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败 506");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }
    /**
     * Parses a later page and appends its answers after the existing rows, saving the raw reply
     * under "temp_json". An empty array marks the end: pageIndex is stepped back and
     * mHandler_disable toasts and clears the loading flag. After pages 1–3, an empty page 4
     * returns pageIndex to 3, and the next scroll asks for page 4 again.
     */
    public void refreshAnswerList(String response) {
        try {
            Log.d(TAG, "initFirstPageData!!!:" + response);
            if (response.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            //flag 解析
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d(TAG, "获取失败");
                return;
            }
            // Data that is missing, JSON null or an empty string ends the call without touching
            // the list or the loading flag.
            if (jsonObject.get("data") == null || jsonObject.get("data").toString().equals("null") || jsonObject.get("data").toString().equals("")) {
                Log.d(TAG, "获取失败");
                return;
            }

            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            //部分解析
            JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();
            Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
            if (jsonArray.size() == 0) {
                mHandler_disable.sendEmptyMessage(1);
                // 回撤pageIndex
                pageIndex--;
                return;
            }

            SharePrefrencesUtil.putString(getActivity(), "temp_json", response);
            for (JsonElement jsonElement : jsonArray) {
                GetAllAnswerBean getAnswerBean = gson.fromJson(jsonElement, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(getAnswerBean);
            }
            mHandler1.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败 508");
            mIsLoadingMore = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * type is the content kind forwarded to the request service (the long press passes 2), and id
     * is the answer id. The report choice opens a pop with a text field, and the block choice
     * opens a confirmation pop.
     */
    private void showPopupWindow(int type, int id, int position) {

        ReportOrBlockPop reportOrBlockPop = new ReportOrBlockPop(getActivity());
        reportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (v.getId()) {
                    case R.id.tv_report:
                        ShowBasicsPop(2, "请填写举报原因", type, id, position);
                        break;
                    case R.id.tv_block:
                        ShowBasicsPop(1, "确定拉黑该条信息吗?", type, id, position);
                        break;
                    default:
                        break;
                }
            }
        });
        reportOrBlockPop.showPopupWindow();
    }

    /**
     * Two numbers travel here. type picks the pop style and, on confirm, the action: 1 blocks, and
     * 2 reports with the typed text cal. type2 is the content kind passed through to the request.
     * Only the determine button triggers a request.
     */
    private void ShowBasicsPop(int type, String title, int type2, int id, int position) {
        BasicsPop reportPop = new BasicsPop(this, type, title);
        reportPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v, String cal) {
                if (v.getId() == R.id.tv_determine) {
                    if (type == 1) {//拉黑
                        addShield(type2, id, position);
                    } else if (type == 2) {//举报
                        addAccusing(type2, id, cal);
                    }
                }
            }
        });
        reportPop.showPopupWindow();
    }

    /**
     * When the reply's flag is true, it removes the row at position from the adapter data,
     * refreshes the list and lowers the answer count and its label by one; the comment counter is
     * left as is. A Gson failure is routed to error(), which only logs.
     */
    private void addShield(int type2, int id, int position) {
        new RequestService(this).addShield(type2, id, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // position is the adapter position reported by the long press and is used
                        // directly as the index into the data list.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();

                        getQuestionInfoBean.setAnswerNum(getQuestionInfoBean.getAnswerNum() - 1);
                        tv_answer_count.setText(getQuestionInfoBean.getAnswerNum() + "");
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                Log.e("addShield_error", error);
            }
        });
    }

    /**
     * Shows whatever message the server returns, whatever its flag; the list and counters do not
     * change.
     */
    private void addAccusing(int type2, int id, String cal) {
        new RequestService(this).addAccusing(type2, id, cal, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                Log.e("addShield_error", error);
            }
        });
    }

    /**
     * Sends the same body as getPageDataByPageIndex but passes the reply to
     * refreshFirstAnswerList. On error it only stops the spinner, and pageIndex stays 1.
     */
    public void getFirstPageDataByPageIndex() {
        Map<String, Object> params = new HashMap<>();
        UserInfo userInfo = new UserInfo(getApplicationContext());
        params.put("userId", userInfo.getUser_id());
        params.put("reqType", "1");
        params.put("curPage", pageIndex);
        params.put("questionId", getQuestionInfoBean.getQuestionId());
        params.put("pageSize", "10");
        String jsonString = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getAllAnswer", jsonString, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                mSwipeRefresh.setRefreshing(false);
                refreshFirstAnswerList(response);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Finds the refresh layout and list and gives the list a vertical LinearLayoutManager, which
     * the scroll listener later casts to. It inflates the header from the application context,
     * wires its back arrow to onBackPressed, and hands the header to initHeadView.
     */
    private void initView(QaQuestionDetailActivity qaQuestionDetailActivity) {
        mSwipeRefresh = (SwipeRefreshLayout) qaQuestionDetailActivity.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);//设置进度动画的颜色


        mRecyclerView = (RecyclerView) qaQuestionDetailActivity.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //准备头部
        mHeadView = View.inflate(getApplicationContext(), R.layout.view_qadetail_headview, null);
        back_arrow = (ImageView) mHeadView.findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(new View.OnClickListener() {//返回键
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initHeadView(mHeadView);
    }

    private void initHeadView(View view) {

        tv_title = (TextView) view.findViewById(R.id.tv_title);// 问题标题
        mwebview = (WebView) view.findViewById(R.id.mwebview);
        tv_likes_count = (TextView) view.findViewById(R.id.tv_likes_count);// 问题点赞数量
        tv_commects = (TextView) view.findViewById(R.id.tv_commects);// 问题评论数量
        btn_add_answer = (Button) view.findViewById(R.id.btn_add_answer);// 我要回答按钮
        // Registering happens during onCreate, before the activity starts, as
        // registerForActivityResult requires; the click listener below captures the launcher. A
        // RESULT_OK reply with data reloads page one so the new answer shows up.
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    initFirstPageData();// 回答完成的回调
                }
            }
        });
        btn_add_answer.setOnClickListener(new View.OnClickListener() {//我要回答按钮
            @Override
            public void onClick(View view) {
                // Chooses the branch by the button label that updateQuestionInfo may have changed,
                // rather than by answerId directly.
                if (btn_add_answer.getText().toString().contains("查看")) {
                    getAllAnswerBean = new GetAllAnswerBean();
                    getAllAnswerBean.setAnswerId(getQuestionInfoBean.getAnswerId());
                    getAllAnswerBean.setQuestionId(getQuestionInfoBean.getQuestionId());
                    Log.d(TAG, "initData: " + getAllAnswerBean.toString());
                    Intent intent = new Intent(getActivity(), QaAnswerDetailContainerActivity.class);
                    intent.putExtra("object", getAllAnswerBean);
                    intent.putExtra("getQuestionInfoBean", getQuestionInfoBean);
                    startActivity(intent);
                } else {
                    // 发布页需要文件的读写权限，没有则先申请
                    if (ContextCompat.checkSelfPermission(
                            QaQuestionDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(
                            QaQuestionDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Reached only when read and write storage are both denied; with either
                        // one granted, the else branch opens the release screen directly. Both
                        // paths pass the current question bean and launch through the result
                        // launcher.
                        PermissionUtil.requestPermission("STORAGE", new PermissionUtil.PermissionListener() {
                            @Override
                            public void Success() {
                                Intent intent = new Intent(getActivity(), ReleaseQuestionActivity.class);
                                intent.putExtra("object", getQuestionInfoBean);
                                intentActivityResultLauncher.launch(intent);
                            }

                            @Override
                            public void Fail() {
                                ToastUtil.showMessage("开启文件存储权限后才能进行回答哦~");
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), ReleaseQuestionActivity.class);
                        intent.putExtra("object", getQuestionInfoBean);
                        intentActivityResultLauncher.launch(intent);
                    }
                }

            }
        });
        tv_answer_count = (TextView) view.findViewById(R.id.tv_answer_count);// 问题回答数量
        tv_toogle = (TextView) view.findViewById(R.id.tv_toogle);//更多单元
        tv_toogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 展开/收起
                if (tv_toogle.getText().equals("更多")) {
                    // In the expanded state the WebView wraps its content height instead of the
                    // fixed 500-pixel height of the collapsed state.
                    tv_toogle.setText("收起");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mwebview.setLayoutParams(params);
                } else {
                    tv_toogle.setText("更多");
                    // 收起时显示固定高度
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                    mwebview.setLayoutParams(params);
                }
            }

        });

        // 内容显示的WebView控件，首次默认为收起状态
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        mwebview.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the same call as onPause, except that the third argument here is 1 rather than 0,
        // once for each resume of this screen.
        SettingRequestService.addBuriedPoint(this,2,1, 20240);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0, 20240);
    }


    /**
     * Returns this activity as a Context, so the inner listeners and handlers can pass it to
     * adapter and pop constructors without writing QaQuestionDetailActivity.this.
     */
    private Context getActivity() {
        return this;
    }

}

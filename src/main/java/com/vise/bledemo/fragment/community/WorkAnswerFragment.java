/*
 * Shows the signed-in user's own answers in a pull-to-refresh list that pages forward as the user
 * scrolls. On creation, rows are parsed from the last cached first-page response, or from the
 * built-in sample array when nothing is cached, and shown at once. About a second later the first
 * page is requested from the server. Scrolling near the end requests the next page and appends it.
 * Network callbacks hand their results to small Handlers that update the list and switch between
 * the list, a no-data panel and an error panel. `pageIndex`, `mIsLoadingMore` and
 * `dataListGetAllAnswerBean` are shared by every stage.
 */
package com.vise.bledemo.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.questionandanswer.QaFragmentAnswerListAdapterForRecycleView;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.GroundFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.HorizonQaModuleListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosting the answer list, its refresh spinner and two overlay panels, one for an empty
 * result and one for a failed request.
 */
public class WorkAnswerFragment extends Fragment {
    private static final String TAG = "WorkAnswerFragment";


    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    private HorizonQaModuleListAdapter mHorizonqaListAdapter;
    //模板数据集合
    private List<GetModuleTemplatesBean> getModuleTemplatesBeanList = new ArrayList<GetModuleTemplatesBean>();
    private View mHeadView;
    private ArrayList<Map<String, Object>> list_list;
    private int current_pos;
    /**
     * Backing list for the adapter. `initData` replaces it with a new list, and later page
     * responses clear it or append to that same instance, so the adapter set in `initData` sees
     * every later change.
     */
    ArrayList<GetAllAnswerBean> dataListGetAllAnswerBean = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefresh; //下拉刷新的控件.
    private RecyclerView mRecyclerView;
    /**
     * `initData` replaces this adapter with one built from the Activity once the view exists, and
     * that replacement is the one attached to the RecyclerView.
     */
    private QaFragmentAnswerListAdapterForRecycleView mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getContext(), dataListGetAllAnswerBean);
    private Button btn_refresh_in_server_err;
    private Button btn_refresh_in_no_data;
    private int current_page = 1;   //自定义第一页的页码.
    private int FOR_TOAST = 1;
    /**
     * Page number sent as `curPage`, counting from 1. It is set to 1 on a first-page load and
     * raised by one per load-more. It is lowered again when a load-more fails or returns nothing.
     */
    private int pageIndex = 0;
    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;
    private GroundFragment groundFragment;
    /**
     * Guards against overlapping load-more requests. The scroll listener sets it, and the finish,
     * no-data, no-more-data and error handlers clear it. Without it, every scroll event near the
     * bottom would queue another page request.
     */
    private boolean mIsLoadingMore = false;

    /**
     * Sample rows used when no response has been cached. They form a bare JSON array, which is why
     * `initData` accepts either an array or an object with a data field. Gson's default lenient
     * parsing lets the single-quoted values and trailing double-slash notes inside the text
     * through.
     */
    String temp_json = "[{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0001\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-03-01T17:22:19.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": 'question_title',\n" +
            "\t\t\"zanNumber\": '1', //点赞数量\n" +
            "\t\t\"commentNumber\": '2', //评论数量\n" +
            "\t\t\"compose_id\": null, //类型ID(文章，评论，点赞..)\n" +
            "\t\t\"questionId\": 2, //问题ID\n" +
            "\t\t\"questionTitle\": \"这是一个我提出问题的标题,难道不是吗？a\", //问题标题\n" +
            "\t\t\"questionDescribe\": null, //问题描述\n" +
            "\t\t\"answerId\": 4, //答案id\n" +
            "\t\t\"thumbnailContent\": '这个是缩略内容', //缩略内容\n" +
            "\t\t\"thumbnailPath_1\": \"https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00289-687.jpg\", //缩略图地址\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"https://wenku.baidu.com/view/2af9c5e467ce0508763231126edb6f1aff007185.html\", //回复内容\n" +
            "\t\t\"iconUrl\": null, //头像\n" +
            "\t\t\"nickName\": \"DemoUserA\", //昵称\n" +
            "\t\t\"content\":   \"https://www.baidu.com/\", //回答内容\n" +
            "\t\t\"status\": null, //是否关闭\n" +
            "\t\t\"weight\": 100, //权重\n" +
            "\t\t\"followNum\": null, //关注数量\n" +
            "\t\t\"answerNum\": null //答案数量\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0002\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-01-01T16:56:56.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 1,\n" +
            "\t\t\"questionTitle\": \"下面开始测试下我们的提问哈\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 3,\n" +
            "\t\t\"thumbnailContent\": null,\n" +
            "\t\t\"thumbnailPath_1\": \"https://www.zhihu.com/special/19556355\",\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"其实你知道吗女生就是在炫耀我就疯狂夸你一直夸你\",\n" +
            "\t\t\"iconUrl\": \"http://avatar.example/demo_user_b/132\",\n" +
            "\t\t\"nickName\": \"DemoUserB\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": 1,\n" +
            "\t\t\"weight\": 80,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0003\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-02-21T16:56:53.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 1,\n" +
            "\t\t\"questionTitle\": \"下面开始测试下我们的提问哈\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 2,\n" +
            "\t\t\"thumbnailContent\": null,\n" +
            "\t\t\"thumbnailPath_1\": \"https://www.zhihu.com/special/19556355\",\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"测试一下我能不能回答你哈 不要介意哈\",\n" +
            "\t\t\"iconUrl\": \"https://avatar.example/demo_user_c/132\",\n" +
            "\t\t\"nickName\": \"DemoUserC\",\n" +
            "\t\t\"content\": \"评论测试1111111111111\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0003\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-02-21T16:56:53.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 1,\n" +
            "\t\t\"questionTitle\": \"下面开始测试下我们的提问哈\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 2,\n" +
            "\t\t\"thumbnailContent\": null,\n" +
            "\t\t\"thumbnailPath_1\": \"https://www.zhihu.com/special/19556355\",\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"测试一下我能不能回答你哈 不要介意哈\",\n" +
            "\t\t\"iconUrl\": \"https://avatar.example/demo_user_c/132\",\n" +
            "\t\t\"nickName\": \"DemoUserC\",\n" +
            "\t\t\"content\": \"评论测试子评论的评论测试555555555555\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0003\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-02-21T16:56:53.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 1,\n" +
            "\t\t\"questionTitle\": \"下面开始测试下我们的提问哈\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 2,\n" +
            "\t\t\"thumbnailContent\": null,\n" +
            "\t\t\"thumbnailPath_1\": \"https://www.zhihu.com/special/19556355\",\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"测试一下我能不能回答你哈 不要介意哈\",\n" +
            "\t\t\"iconUrl\": \"https://avatar.example/demo_user_c/132\",\n" +
            "\t\t\"nickName\": \"DemoUserC\",\n" +
            "\t\t\"content\": \"评论测试评论测试评论测试评论测试评论测试评论测试\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0001\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": \"2021-03-01T16:56:49.000+00:00\",\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 1,\n" +
            "\t\t\"questionTitle\": \"下面开始测试下我们的提问哈\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 1,\n" +
            "\t\t\"thumbnailContent\": null,\n" +
            "\t\t\"thumbnailPath_1\": \"https://www.zhihu.com/special/19556355\",\n" +
            "\t\t\"thumbnailPath_2\": null,\n" +
            "\t\t\"thumbnailPath_3\": null,\n" +
            "\t\t\"respondContent\": \"我自问自答不要介意哈 我是在测试啦 小哥哥小姐姐快来玩呀\",\n" +
            "\t\t\"iconUrl\": null,\n" +
            "\t\t\"nickName\": \"DemoUserA\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 50,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_0001\",\n" +
            "\t\t\"reqType\": null,\n" +
            "\t\t\"questionNum\": null,\n" +
            "\t\t\"insertTime\": null,\n" +
            "\t\t\"insertAccount\": null,\n" +
            "\t\t\"updateTime\": null,\n" +
            "\t\t\"updateAccount\": null,\n" +
            "\t\t\"deleteFlag\": null,\n" +
            "\t\t\"answer_id\": null,\n" +
            "\t\t\"respond_describe\": null,\n" +
            "\t\t\"question_title\": null,\n" +
            "\t\t\"zanNumber\": null,\n" +
            "\t\t\"commentNumber\": null,\n" +
            "\t\t\"compose_id\": null,\n" +
            "\t\t\"questionId\": 5,\n" +
            "\t\t\"questionTitle\": \"关于皮肤我有一个由来已久的问题\",\n" +
            "\t\t\"questionDescribe\": null,\n" +
            "\t\t\"answerId\": 5,\n" +
            "\t\t\"thumbnailContent\": \"缩略内容随便填修改\",\n" +
            "\t\t\"thumbnailPath_1\": \"缩略图url地址1修改\",\n" +
            "\t\t\"thumbnailPath_2\": \"缩略图url地址2修改\",\n" +
            "\t\t\"thumbnailPath_3\": \"缩略图url地址3修改\",\n" +
            "\t\t\"respondContent\": \"回答内容||回答内容URL修改\",\n" +
            "\t\t\"iconUrl\": null,\n" +
            "\t\t\"nickName\": \"DemoUserA\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": null,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t}\n" +
            "]";

    /**
     * Holds whatever `onCreateView` reads from preferences. It replaces `temp_json` only when
     * non-empty.
     */
    String my_temp_json = "";

    /**
     * Runs after a page has been parsed into `dataListGetAllAnswerBean`. It tells the attached
     * adapter to redraw, then chains to `mHandler_loadfinish` to hide the overlays and stop the
     * spinner.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (mAdapter == null) {
                mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getContext(), dataListGetAllAnswerBean);
                // Notifies through `getAdapter()`, the adapter actually attached to the
                // RecyclerView, rather than through the field.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };

    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
            ToastUtil.show(getActivity(), "没有更多数据了.....");
        }
    };
    /**
     * Used when a load-more page comes back empty. It only stops the spinner and clears the
     * loading flag, so the rows already shown stay visible and no panel appears.
     */
    private Handler mHandler_no_more_data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Normal end of a load. It hides both overlay panels, which also clears any error left by an
     * earlier attempt, then stops the spinner and releases the load-more guard.
     */
    private Handler mHandler_loadfinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * First page came back empty. It shows the no-data panel over the list instead of leaving
     * stale rows visible.
     */
    private Handler mHandler_no_data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Shared failure path for a network error, a false flag or a parse exception. It shows a toast
     * and the error panel, whose retry button reloads page one.
     */
    private Handler mHandler_server_err = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AfacerToastUtil.showTextToas(getActivity(), "获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Starts the spinner through the handler so that `initFirstPageData` and `initPageData` can be
     * called from the scroll and refresh callbacks without touching the view directly.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };


    /**
     * Keeps a reference to the parent ground fragment. The no-argument constructor below leaves it
     * null.
     */
    public WorkAnswerFragment(GroundFragment groundFragment) {
        this.groundFragment = groundFragment;
    }

    public WorkAnswerFragment() {

    }

    /**
     * Inflates the layout, picks the seed data, then wires views, hint panels and data in that
     * order. `initData` uses `mSwipeRefresh` and the RecyclerView, and the result handlers use
     * `rl_err` and `rl_not_data`, so both init calls must come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.qa_fragment_layout, null);


        // Reads the first-page response saved by `refreshFirstAnswerList`, so a reopened screen
        // shows the last server data before the network answers.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(), "datalist_getAnswerBean_json");
        // An empty stored value means nothing has been cached yet, and the built-in sample array
        // is kept.
        if (!my_temp_json.equals("")) {
            temp_json = my_temp_json;
        }

        initView(view);

        initHintView(view);

        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to the analytics SDK in `onResume` and `onPause`, so the
        // pair brackets each visible period of this screen.
        MobclickAgent.onPageStart("WorkAnswerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorkAnswerFragment");
    }

    /**
     * Shows seed or cached rows immediately, installs the scroll and pull-to-refresh listeners,
     * and schedules a network reload of page one. The zero-delay post runs after `onCreateView`
     * has returned, and the one-second post follows it.
     */
    private void initData() {

        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);//小菊花开始动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // A fresh list is built here. If parsing fails partway, the rows parsed so far
                    // are still shown and the exception is only logged.
                    dataListGetAllAnswerBean = new ArrayList<>();

                    String s = temp_json;
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy/MM/dd HH:mm:ss")
                            .create();
                    // The cached text is a whole response holding the rows in data; the seed is
                    // a bare array.
                    JsonElement root = new JsonParser().parse(s);
                    JsonArray jsonArray = (root.isJsonObject() ? root.getAsJsonObject().get("data") : root).getAsJsonArray();
                    // Each array element becomes one `GetAllAnswerBean`. Element order is the
                    // display order.
                    for (JsonElement obj : jsonArray) {
                        GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                        dataListGetAllAnswerBean.add(cse);
                    }

                    Log.e("dolfa", "dataListGetAllAnswerBean e:" + dataListGetAllAnswerBean.size());

                } catch (Exception e) {
                    Log.e("dolfa", "initData initList_pre e:" + e.toString());
                }

                // The adapter is created only now, from the Activity, and attached. This object is
                // what `mHandler1` later notifies.
                mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getActivity(), dataListGetAllAnswerBean);
                mRecyclerView.setAdapter(mAdapter);

                mSwipeRefresh.setRefreshing(false);//小菊花停止转动
                // Load-more trigger. It fires only when the list holds at least 10 items, the user
                // is scrolling down, and the last visible row is within `quekong` of the end. For
                // example, with 10 items, 10 minus 5 gives 5, so reaching position 5 requests page
                // 2.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e(TAG, "onScrollStateChanged: newState :" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                        int lastVisiblePosition;

                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Number of rows before the end at which the next page is fetched early,
                        // so new rows arrive before the user hits the bottom.
                        int quekong = 5;


                        // Below 10 items the first page was not full (the page size is 10), so
                        // there is nothing more to fetch.
                        if (mRecyclerView.getLayoutManager().getItemCount() >= 10) {

                            if (lastVisiblePosition >= mRecyclerView.getLayoutManager().getItemCount() - quekong
                                    && dy > 0) {//到达底部
                                Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                                // A load is already in flight, so the event is ignored.
                                if (mIsLoadingMore) {

                                    Log.e(TAG, "!!onScrolled: dx------------  false");

                                } else {

                                    Log.e(TAG, "!!onScrolled: dx------------  true");
                                    // Set before posting, so further scroll events during the 200
                                    // ms delay and the request are ignored.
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

                    }
                });

                // Pull-to-refresh always restarts from page one and replaces the list.
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        initFirstPageData();
                    }
                });

            }
        }, 0);


        // One second after the local rows are shown, page one is fetched from the server to
        // replace them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);

    }


    /**
     * Resets to page one and shows the spinner before posting the request. A successful reply
     * clears and refills the list.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        mHandler_dialog_loading.sendEmptyMessage(0);
        getFirstPageDataByPageIndex();
    }

    /**
     * Advances to the next page before requesting it. The error and empty-result paths undo this
     * increment.
     */
    public void initPageData() {
        ++pageIndex;
        mHandler_dialog_loading.sendEmptyMessage(0);
        getPageDataByPageIndex();
    }

    //根据PageIndex来获取数据.
    public void getFirstPageDataByPageIndex() {
        // Request body: the current user's id, `reqType` 1, the page number and a fixed page size
        // of 10, serialised as one JSON object.
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = new UserInfo(getContext());
        map.put("userId", userInfo.getUser_id());//用户id
        map.put("reqType", "1");
        map.put("curPage", pageIndex);//当前页码
        map.put("pageSize", "10");//页记录数量
        String strEntity = new JSONObject(map).toString();
        // Asynchronous POST to the user's answer search endpoint on the configured host and
        // module. The callback does all further work.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMineCreationAnswer", strEntity, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                Log.d("响应数据", json);
                refreshFirstAnswerList(json);
            }

            @Override
            public void error(String json) {
                // A failed first-page request shows the error panel. `pageIndex` is already 1, so
                // there is nothing to roll back.
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    //根据PageIndex来获取数据.
    public void getPageDataByPageIndex() {
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = new UserInfo(getContext());
        map.put("userId", userInfo.getUser_id());//用户id
        map.put("reqType", "1");
        map.put("curPage", pageIndex);//当前页码
        map.put("pageSize", "10");//页记录数量
        String strEntity = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMineCreationAnswer", strEntity, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                Log.d("响应数据", json);
                refreshAnswerList(json);
            }

            @Override
            public void error(String json) {
                Log.d("响应数据err", json);
                // Rolls back the increment from `initPageData`, so the next scroll retries the
                // same page. For example, a failed page 3 returns `pageIndex` to 2.
                --pageIndex;
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }


    /**
     * Handles a first-page reply. An empty body stops the spinner, a false flag or an exception
     * shows the error panel, and an empty data array shows the no-data panel. Otherwise it caches
     * the whole reply, replaces the list contents and redraws.
     */
    public void refreshFirstAnswerList(String s) {

        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + s);

            // An empty reply leaves the current rows and panels as they are and only stops the
            // spinner.
            if (s.equals("")) {
                mSwipeRefresh.setRefreshing(false);//小菊花停止转动
                return;
            }

            JSONObject jsonObject = new JSONObject(s);

            // Compares the text form of `flag`, so both a JSON boolean `true` and the string
            // "true" count as success. A missing `flag` key throws and falls into the error path.
            if (!jsonObject.get("flag").toString().equals("true")) {
                MyLog.d("ktag", "获取失败1");
                mHandler_server_err.sendEmptyMessage(0);
                return;
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();
            JsonParser parser = new JsonParser();
            // Re-parses the `data` value with Gson's parser so each row can be mapped to a bean. A
            // missing or non-array `data` value throws and is reported as a server error.
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

            if (jsonArray.size() == 0) {
                mHandler_no_data.sendEmptyMessage(0);
                return;
            }


            // The list is cleared only after the reply has been checked, so a bad or empty reply
            // keeps the rows already shown.
            dataListGetAllAnswerBean.clear();

            // Stores the full response object, not just the array. `onCreateView` loads it on the
            // next launch, which is why `initData` unwraps `data` when the root is an object.
            SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", s);

            for (JsonElement obj : jsonArray) {
                GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(cse);
            }


            // Hands the UI update to `mHandler1`, which redraws and then hides the panels and
            // stops the spinner.
            mHandler1.sendEmptyMessage(0);

        } catch (Exception e) {

            MyLog.d("ktag", "exception e:" + e.toString());
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Handles a load-more reply by appending its rows to the existing list. An empty body or empty
     * array ends the load without a panel and rolls `pageIndex` back.
     */
    public void refreshAnswerList(String s) {


        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + s);

            // An empty body ends the load directly: it stops the spinner, releases the guard and
            // steps back one page.
            if (s.equals("")) {
                mSwipeRefresh.setRefreshing(false);//小菊花停止转动
                mIsLoadingMore = false;
                --pageIndex;
                return;
            }

            JSONObject jsonObject = new JSONObject(s);

            // A false flag shows the error panel. `pageIndex` stays advanced here.
            if (!jsonObject.get("flag").toString().equals("true")) {

                mHandler_server_err.sendEmptyMessage(0);
                return;
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

            // An empty page means the end of the data. It stops the spinner without a panel and
            // steps `pageIndex` back, so a later scroll asks for the same page again.
            if (jsonArray.size() == 0) {
                mHandler_no_more_data.sendEmptyMessage(0);
                --pageIndex;
                return;
            }


            // Saved under a different key from the first-page cache, so `onCreateView` does not
            // read it.
            SharePrefrencesUtil.putString(getActivity(), "temp_json", s);
            // Appends without clearing, so page N's rows follow those of pages 1 to N minus 1 in
            // the same list.
            for (JsonElement obj : jsonArray) {
                GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(cse);
            }


            mHandler1.sendEmptyMessage(0);

        } catch (Exception e) {

            MyLog.d("ktag", "exception e:" + e.toString());
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Binds the refresh layout and RecyclerView and gives the list a vertical linear layout
     * manager. The scroll listener casts to `LinearLayoutManager`, so the two must stay in step.
     */
    private void initView(View view) {

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header is inflated without a parent, and the horizontal scroll view is looked up
        // inside it.
        mHeadView = View.inflate(getContext(), R.layout.view_modulelist_head, null);
        listView_video = (MHorizontalScrollView) mHeadView.findViewById(R.id.listView_video);

    }

    /**
     * Wires the two overlay panels and their buttons and starts with both hidden.
     */
    public void initHintView(View view) {

        btn_refresh_in_server_err = (Button) view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry from the error panel reloads page one, and a successful reply hides the
                // panel again.
                initFirstPageData();
            }
        });

        btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
        // The no-data panel's button is hidden from the start, so its click handler only runs if
        // something makes it visible again.
        btn_refresh_in_no_data.setVisibility(View.GONE);

        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the screen for adding a new post.
                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });


        rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
        // Setting a click listener makes the panel clickable, so taps on it are consumed instead
        // of reaching the list beneath.
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        rl_not_data = (RelativeLayout) view.findViewById(R.id.rl_not_data);
        rl_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        // Both panels start hidden. The handlers show one or the other once a reply arrives.
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);


    }


}

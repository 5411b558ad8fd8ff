/*
 * Shows the signed-in user's collected answers in a paged RecyclerView inside a
 * SwipeRefreshLayout. onCreateView picks the JSON to show first: the cached first-page response
 * when one is stored, otherwise the embedded temp_json array. initData parses it into
 * dataListGetAllAnswerBean, attaches the adapter and the scroll and refresh listeners, and one
 * second later requests page one from /searchMyCollectAnswer. Network callbacks parse each
 * response and route UI changes through Handlers that toggle the refresh spinner, the error and
 * empty panels, and the mIsLoadingMore guard. pageIndex is the shared page cursor: it is reset to
 * 1 for page one, incremented before each next-page request and decremented on that request's
 * failure paths.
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
import android.widget.AdapterView;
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
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.QaModuleContainerActivity;
import com.vise.bledemo.adapter.questionandanswer.QaFragmentAnswerListAdapterForRecycleView;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.GroundFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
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

public class CollectionAnswerFragment extends Fragment {

    private static final String TAG = "CollectionAnswerFragment";
    private View mHeadView;
    private SwipeRefreshLayout mSwipeRefresh;

    private RecyclerView mRecyclerView;
    private ArrayList<Map<String, Object>> list_list;
    private int current_page = 1;
    private int FOR_TOAST = 1;
    /**
     * Page number sent as curPage, starting at 1. initPageData raises it before a request, and the
     * next-page failure paths lower it again, so after a failed request it points back at the last
     * page that loaded.
     */
    private int pageIndex = 0;
    /**
     * Guard against overlapping next-page requests. onScrolled sets it before scheduling
     * initPageData, and it is cleared by the load-finish, no-more-data, no-data and server-error
     * handlers.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Horizontal list inside mHeadView; loadModule fills it with module templates and wires its
     * item clicks.
     */
    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    private HorizonQaModuleListAdapter mHorizonqaListAdapter;
    /**
     * Replaced with a fresh list on each successful loadModule response that has a non-empty data
     * array.
     */
    private List<GetModuleTemplatesBean> getModuleTemplatesBeanList = new ArrayList<>();
    /**
     * Rows the answer adapter displays. initData swaps in a new list and builds a new adapter on
     * it. After that, the first-page path clears and refills this same list and the next-page path
     * appends to it, so notifying the attached adapter is enough to show the change.
     */
    ArrayList<GetAllAnswerBean> dataListGetAllAnswerBean = new ArrayList<>();
    private QaFragmentAnswerListAdapterForRecycleView mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getContext(),
            dataListGetAllAnswerBean);

    /**
     * JSON array of answer records used for the first render when no cached response exists; each
     * element is mapped onto GetAllAnswerBean by Gson. The text holds single-quoted values and //
     * comments, which parse only because Gson's JsonParser reads leniently.
     */
    String temp_json = "[{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_demo_001\",\n" +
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
            "\t\t\"userId\": \"user_demo_002\",\n" +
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
            "\t\t\"iconUrl\": \"http://avatar.example/demo_b/132\",\n" +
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
            "\t\t\"userId\": \"user_demo_003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/demo_c/132\",\n" +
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
            "\t\t\"userId\": \"user_demo_003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/demo_c/132\",\n" +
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
            "\t\t\"userId\": \"user_demo_003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/demo_c/132\",\n" +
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
            "\t\t\"userId\": \"user_demo_001\",\n" +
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
            "\t\t\"userId\": \"user_demo_001\",\n" +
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
     * Raw value read from shared preferences under datalist_getAnswerBean_json in onCreateView.
     */
    String my_temp_json = "";

    /**
     * Runs after a page has been added to dataListGetAllAnswerBean. It notifies whatever adapter
     * the RecyclerView currently holds, so an adapter must already be attached, which initData's
     * deferred step ensures before the first request is sent.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mAdapter == null) {
                mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getContext(), dataListGetAllAnswerBean);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // Hands off to mHandler_loadfinish so the hide-panels and stop-spinner step lives in
            // one place for every successful load.
            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };
    private GroundFragment groundFragment;
    /**
     * Used when a later page comes back empty. It only stops the spinner and frees the paging
     * guard, leaving the panels and the current rows as they are.
     */
    private Handler mHandler_no_more_data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;
    /**
     * Successful load: hides both the empty and the error panel, stops the spinner and frees the
     * paging guard for the next scroll trigger.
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
     * First page came back as an empty array: shows the empty panel over the list and hides the
     * error panel.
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
    private Button btn_refresh_in_server_err;
    private Button btn_refresh_in_no_data;
    /**
     * Any failed request or unparsable response: toasts, then shows the error panel, whose retry
     * button re-requests page one.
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
     * Shows the spinner through the handler's looper rather than calling setRefreshing directly
     * from the request methods.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };
    private int current_pos;

    /**
     * Keeps the hosting GroundFragment passed in by the caller.
     */
    public CollectionAnswerFragment(GroundFragment groundFragment) {
        this.groundFragment = groundFragment;
    }

    /**
     * Android restores fragments through a public no-argument constructor; on that path
     * groundFragment stays null.
     */
    public CollectionAnswerFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params are not taken from container.
        View root = inflater.inflate(R.layout.qa_fragment_layout, null);
        // A cached first-page response replaces the built-in seed only when it is non-empty.
        // initData parses temp_json as a bare JSON array or as a cached response holding it in
        // data.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(), "datalist_getAnswerBean_json");
        if (!my_temp_json.equals("")) {
            temp_json = my_temp_json;
        }
        // initView and initHintView must run before initData, because initData calls mSwipeRefresh
        // at once and the handlers it triggers use rl_err and rl_not_data.
        initView(root);
        initHintView(root);
        initData();


        return root;
    }


    /**
     * 准备给adapter的总体数据
     */
    private void initData() {
        // Page one is the base for the first request and for any paging that follows.
        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);

        // Even a zero delay defers this body until after onCreateView has returned, on a later
        // pass of this thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    dataListGetAllAnswerBean = new ArrayList<>();
                    // Reads the field at run time, so it sees the cached response when
                    // onCreateView replaced the embedded array with it.
                    String temp_json = CollectionAnswerFragment.this.temp_json;
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonParser parser = new JsonParser();
                    JsonElement rootElement = parser.parse(temp_json);
                    // A cached response is an object whose rows sit under data, while the embedded
                    // seed is a bare array. If an object has no data array, the loop below throws,
                    // the catch logs it, and the list ends up empty.
                    JsonArray jsonArray = rootElement.isJsonObject()
                            ? rootElement.getAsJsonObject().getAsJsonArray("data") : rootElement.getAsJsonArray();
                    for (JsonElement obj : jsonArray) {
                        GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                        dataListGetAllAnswerBean.add(cse);
                    }

                    Log.e("dolfa","dataListGetAllAnswerBean e:"+dataListGetAllAnswerBean.size());
                } catch (Exception e) {
                    Log.e("dolfa", "initData initList_pre e:" + e.toString());
                }
                // Created outside the try so that an adapter is always attached, which mHandler1
                // depends on when it notifies getAdapter().
                mAdapter = new QaFragmentAnswerListAdapterForRecycleView(getActivity(), dataListGetAllAnswerBean);
                mRecyclerView.setAdapter(mAdapter);

                // Spinner goes off here and is switched on again by initFirstPageData about a
                // second later.
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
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

                        // The cast relies on the LinearLayoutManager installed in initView.
                        int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        int count = mRecyclerView.getLayoutManager().getItemCount();
                        // A list shorter than one page of 10 never triggers paging. With 20 items
                        // the check below asks for the next page once the last visible index
                        // reaches 15 while dy is positive, that is, while scrolling down.
                        if (count < 10) {
                            return;
                        }
                        // load the next page when scrolling down near the end of the list
                        if (lastPosition >= (count - 5) && dy > 0) {
                            Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                            // A request is already pending, so this scroll event is ignored until
                            // one of the finishing handlers clears the flag.
                            if (mIsLoadingMore == true) {
                                Log.e(TAG, "!!onScrolled: dx------------  false");
                                return;
                            } else {
                                Log.e(TAG, "!!onScrolled: dx------------  true");
                                mIsLoadingMore = true;
                            }

                            // initPageData runs 200 ms later on the main looper; the guard is
                            // already set, so further scroll events in that window do nothing.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initPageData();

                                }
                            }, 200);

                        }
                    }
                });

                // Pull-to-refresh reloads the module templates and page one. The listener exists
                // only once this deferred setup has run.
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadModule();
                        initFirstPageData();
                    }
                });
            }
        }, 0);


        // One second after setup, page one is requested; on success it replaces the seed or cached
        // rows and refreshes the cache.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);

    }

    /**
     * Entry point for page one, used by initData, pull-to-refresh and the error panel's retry
     * button. It resets the cursor so paging restarts from page 1.
     */
    public void initFirstPageData() {
        pageIndex = 1;
        mHandler_dialog_loading.sendEmptyMessage(0);
        getFirstPageDataByPageIndex();
    }

    /**
     * Increments before the request so curPage names the next page. Example: after page 2 has
     * loaded, pageIndex becomes 3 and page 3 is requested.
     */
    public void initPageData() {
        mHandler_dialog_loading.sendEmptyMessage(0);
        pageIndex++;
        getPageDataByPageIndex();
    }

    /**
     * Posts userId, reqType "1", curPage as a number and pageSize "10" as a JSON body. A success
     * goes to refreshFirstAnswerList, an error to the error panel.
     */
    public void getFirstPageDataByPageIndex() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getContext()).getUser_id()); //string
        params.put("reqType", "1"); //string
        params.put("curPage", pageIndex);
        params.put("pageSize", "10");
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();

        // The endpoint URL is the host address and module name from AddressUtil plus
        // /searchMyCollectAnswer.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMyCollectAnswer"
                , json, new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {

                        Log.d("响应数据", data);
                        refreshFirstAnswerList(data);
                    }

                    @Override
                    public void error(String data) {
                        mHandler_server_err.sendEmptyMessage(0);

                    }
                });
    }

    /**
     * Same body as the first-page request, posted to /searchMyCollectAnswer.
     */
    public void getPageDataByPageIndex() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getContext()).getUser_id()); //string
        params.put("reqType", "1"); //string
        params.put("curPage", pageIndex);
        params.put("pageSize", "10");
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMyCollectAnswer"
                , json, new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {

                        Log.d("响应数据", data);
                        // Unlike the first-page path, the parsed rows are appended rather than
                        // replacing the list.
                        refreshAnswerList(data);
                    }

                    @Override
                    public void error(String data) {
                        // Rolls the cursor back so the next scroll trigger asks for the same page.
                        // Example: page 3 fails, pageIndex returns from 3 to 2, and the next
                        // trigger requests page 3 again.
                        pageIndex--;
                        mHandler_server_err.sendEmptyMessage(0);

                    }
                });
    }

    /**
     * Parses a page-one response of the form {flag, data}. An empty body stops the spinner only; a
     * flag other than "true" or an empty data array shows the error or empty panel. Otherwise it
     * replaces the displayed rows and caches the raw response.
     */
    public void refreshFirstAnswerList(String responseData) {
        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + responseData);
            if (responseData.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(responseData);
            // Compared as text, so a boolean true and the string "true" both pass. A missing flag
            // key throws JSONException, which the catch turns into the error panel.
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                mHandler_server_err.sendEmptyMessage(0);
                return;
            } else {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser parser = new JsonParser();
                // data is turned back into text and reparsed with Gson so each element can be
                // mapped onto GetAllAnswerBean; a data value that is not an array throws into the
                // catch.
                JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();
                MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                // Empty first page: the empty panel is shown and the rows already displayed are
                // not cleared.
                if (jsonArray.size() == 0) {
                    mHandler_no_data.sendEmptyMessage(0);
                    return;
                } else {
                    // The list is cleared before the rows are mapped, so an element that fails to
                    // map leaves only the rows before it and shows the error panel. The raw
                    // response is saved under the key onCreateView reads, so the next launch
                    // renders it through initData's object branch.
                    dataListGetAllAnswerBean.clear();
                    SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", responseData);
                    for (JsonElement obj : jsonArray) {
                        GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                        dataListGetAllAnswerBean.add(cse);
                    }
                    mHandler1.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            MyLog.d("ktag", "exception e:" + e.toString());
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Parses a next-page response and appends its rows. An empty body, a flag other than "true" or
     * an empty data array each roll pageIndex back by one and end the load without changing the
     * rows.
     */
    public void refreshAnswerList(String responseData) {
        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + responseData);
            if (responseData.equals("")) {
                // An empty body is treated as the end of the list, not as an error, so no panel is
                // shown.
                mHandler_no_more_data.sendEmptyMessage(0);
                pageIndex--;
                return;
            }
            JSONObject jsonObject = new JSONObject(responseData);
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                pageIndex--;
                mHandler_server_err.sendEmptyMessage(0);
                return;
            } else {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();
                MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_no_more_data.sendEmptyMessage(0);
                    pageIndex--;
                    return;
                } else {
                    // Stores the raw response under the key temp_json.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json", responseData);
                    for (JsonElement obj : jsonArray) {
                        GetAllAnswerBean cse = gson.fromJson(obj, GetAllAnswerBean.class);
                        dataListGetAllAnswerBean.add(cse);
                    }
                    mHandler1.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            // The catch shows the error panel and leaves pageIndex where initPageData set it.
            MyLog.d("ktag", "exception e:" + e.toString());
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Binds the refresh layout and the list and installs the LinearLayoutManager that onScrolled
     * casts to. It also inflates the header view that holds the horizontal module list used by
     * loadModule.
     */
    private void initView(View view) {

        mSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        //头部view

        mHeadView = View.inflate(getContext(), R.layout.view_modulelist_head, null);
        listView_video = (MHorizontalScrollView) mHeadView.findViewById(R.id.listView_video);

    }

    /**
     * Posts userId with numeric reqType 1, curPage 1 and pageSize 10 to /getModuleTemplates. On a
     * successful non-empty reply it rebuilds getModuleTemplatesBeanList, attaches a new
     * HorizonQaModuleListAdapter to listView_video and sets its click handler. Errors are only
     * logged.
     */
    private void loadModule() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getContext()).getUser_id()); //string
        params.put("reqType", 1);
        params.put("curPage", 1);
        params.put("pageSize", 10);
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getModuleTemplates"
                , json, new ResponseCallBack() {
                    @Override
                    public void success(String data) throws JSONException {
                        Log.d("响应数据loadModule", data);
                        JSONObject jsonObject = new JSONObject(data);
                        String flag = jsonObject.get("flag").toString();
                        if (!flag.equals("true")) {
                            Log.d("ktag", "获取模块失败");
                            return;
                        } else {
                            String data_list = jsonObject.get("data").toString();
                            // An empty string or "[]" ends here without touching the header list
                            // that is already shown.
                            if (data_list != null && !data_list.equals("") && !data_list.equals("[]")) {
                                Log.d(TAG, "success: data:" + data_list);

                                getModuleTemplatesBeanList = new ArrayList<>();
                                Gson gson = new GsonBuilder()
                                        .setDateFormat("yyyy/MM/dd HH:mm:ss")
                                        .create();

                                JsonParser parser = new JsonParser();
                                JsonArray jsonArray = parser.parse(data_list).getAsJsonArray();
                                for (JsonElement obj : jsonArray) {
                                    GetModuleTemplatesBean cse = gson.fromJson(obj, GetModuleTemplatesBean.class);
                                    getModuleTemplatesBeanList.add(cse);
                                }

                                Log.d(TAG, "success!!!!!!!!!!!getModuleTemplatesBeanList: " + getModuleTemplatesBeanList.toArray());
                                mHorizonqaListAdapter = new HorizonQaModuleListAdapter(getContext(), getModuleTemplatesBeanList);

                                listView_video.setAdapter(mHorizonqaListAdapter);
                                // Asks the horizontal list's parent not to intercept the current
                                // touch stream, so horizontal drags reach the list.
                                listView_video.getParent().requestDisallowInterceptTouchEvent(true);
                                mHorizonqaListAdapter.notifyDataSetChanged();

                                listView_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent = new Intent(getContext(), QaModuleContainerActivity.class);
                                        // The extra is the tapped index in the horizontal list,
                                        // which lines up with getModuleTemplatesBeanList.
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                Log.d("ktag", "没有更多数据了");
                                return;
                            }
                        }
                    }

                    @Override
                    public void error(String data) {
                        Log.d("响应数据err", data);
                        Log.d("ktag", "获取评论失败");
                    }
                });
    }

    /**
     * Binds the error and empty panels and their buttons; the handlers above show and hide these
     * panels. The retry button on the error panel reloads page one. The button on the empty panel
     * is hidden, though its listener would open AddMonmentCycleActivity.
     */
    public void initHintView(View view) {
        btn_refresh_in_server_err = (Button) view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFirstPageData();
            }
        });
        btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });
        rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
        // Setting a click listener makes the panel clickable, so taps on it are consumed and do
        // not reach the list underneath.
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_not_data = (RelativeLayout) view.findViewById(R.id.rl_not_data);
        rl_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both panels start hidden; only the no-data and server-error handlers show them.
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);
    }
}

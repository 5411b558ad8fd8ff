/*
 * Shows a question-and-answer feed whose header holds a horizontal strip of module templates, with
 * both loaded from the server and the first page of answers cached in shared preferences.
 * onCreateView swaps the built-in sample JSON for any cached response, then initView binds the
 * views and initData fetches modules, shows the cached or sample answers, and a second later asks
 * the server for page 1. Page requests build a JSON body and post it asynchronously; their
 * callbacks parse the reply into the shared dataListGetAllAnswerBean and message mHandler1, which
 * redraws the adapter. pageIndex and mIsLoadingMore are shared state: the first tracks the page
 * last asked for, and the second stops scroll events from starting overlapping load-more requests.
 * Pull-to-refresh reloads modules and page 1, and scrolling near the end loads the next page.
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

/*
问答页面
* */
public class QaFragment extends Fragment {
    private static final String TAG = "QaFragment";
    private GroundFragment groundFragment;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    private HorizonListAdapter mHorizonListAdapter;  //未使用
    private HorizonQaModuleListAdapter mHorizonqaListAdapter; //问答模块的水平adapter
    /**
     * Replaced wholesale by each successful loadModule reply and handed to a new
     * HorizonQaModuleListAdapter each time.
     */
    private List<GetModuleTemplatesBean> getModuleTemplatesBeanList=new ArrayList<GetModuleTemplatesBean>(); //模块数据
    private MHorizontalScrollView listView_video;
    private ArrayList<Map<String, Object>> list_list; //模块数据2
    private int current_pos;
    private View mHeadView;

    /**
     * The list every adapter instance shows; initData replaces it with a fresh list before
     * building the adapter, and both page callbacks then clear or append to this same object in
     * place, so notifyDataSetChanged is enough to redraw.
     */
    ArrayList<GetAllAnswerBean> dataListGetAllAnswerBean = new ArrayList<>();
    /**
     * Placeholder adapter built when the fragment object is created; initData replaces it with one
     * built from the activity and the parsed list, and that one is what gets set on the
     * RecyclerView.
     */
    private QaFragmentAnswerListAdapterForRecycleView mAdapter =new QaFragmentAnswerListAdapterForRecycleView(getContext(),dataListGetAllAnswerBean) ;
    private int current_page=1 ; //当前list页
    /**
     * Passed as the message what for an empty later page, and FOR_TOAST-1 (0) is sent for an empty
     * first page; mHandler_disable only logs the value, so both show the same toast.
     */
    private int FOR_TOAST = 1; //加载更多接口数据为空时发送的消息标识
    /**
     * Page last requested: initFirstPageData resets it to 1, initPageData increments it before the
     * request, and a failed or empty later page decrements it so the same page is asked for again.
     */
    private int pageIndex = 0 ;
    /**
     * Set in onScrolled before a load-more is posted and cleared by mHandler1, by the later-page
     * error callback, by a failed flag and in the catch blocks; while true, further scroll
     * triggers are ignored.
     */
    private boolean mIsLoadingMore  = false ;


    /**
     * Built-in fallback: a top-level array of seven answer records shown at startup when nothing
     * is cached. It has single-quoted values and // remarks, which Gson's JsonParser accepts
     * because it reads leniently; initData also accepts an object with a "data" array, since the
     * cached server reply has that shape.
     */
    String temp_json = "[{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0001\",\n" +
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
            "\t\t\"nickName\": \"sample_user_a\", //昵称\n" +
            "\t\t\"content\":   \"https://www.baidu.com/\", //回答内容\n" +
            "\t\t\"status\": null, //是否关闭\n" +
            "\t\t\"weight\": 100, //权重\n" +
            "\t\t\"followNum\": null, //关注数量\n" +
            "\t\t\"answerNum\": null //答案数量\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0002\",\n" +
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
            "\t\t\"iconUrl\": \"http://avatar.example/user_0002/132\",\n" +
            "\t\t\"nickName\": \"sample_user_b\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": 1,\n" +
            "\t\t\"weight\": 80,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/user_0003/132\",\n" +
            "\t\t\"nickName\": \"sample_user_c\",\n" +
            "\t\t\"content\": \"评论测试1111111111111\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/user_0003/132\",\n" +
            "\t\t\"nickName\": \"sample_user_c\",\n" +
            "\t\t\"content\": \"评论测试子评论的评论测试555555555555\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0003\",\n" +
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
            "\t\t\"iconUrl\": \"https://avatar.example/user_0003/132\",\n" +
            "\t\t\"nickName\": \"sample_user_c\",\n" +
            "\t\t\"content\": \"评论测试评论测试评论测试评论测试评论测试评论测试\",\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 60,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0001\",\n" +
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
            "\t\t\"nickName\": \"sample_user_a\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": 50,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"curPage\": null,\n" +
            "\t\t\"pageSize\": null,\n" +
            "\t\t\"userId\": \"user_0001\",\n" +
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
            "\t\t\"nickName\": \"sample_user_a\",\n" +
            "\t\t\"content\": null,\n" +
            "\t\t\"status\": null,\n" +
            "\t\t\"weight\": null,\n" +
            "\t\t\"followNum\": null,\n" +
            "\t\t\"answerNum\": null\n" +
            "\t}\n" +
            "]";

    /**
     * Keeps the GroundFragment passed in by whoever builds this page.
     */
    public QaFragment(GroundFragment groundFragment) {
        this.groundFragment = groundFragment;
    }

    /**
     * No-argument constructor, which Android needs to recreate the fragment after a configuration
     * change or process restart; groundFragment stays null in that case.
     */
    public QaFragment() {
    }

    /**
     * Holds the cached page-1 reply read in onCreateView; an empty string means nothing has been
     * cached yet.
     */
    String my_temp_json = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qa_fragment_layout, null);
        //获取本地 json
        my_temp_json = SharePrefrencesUtil.getString(getActivity(),"datalist_getAnswerBean_json");
        // A cached reply replaces the sample, so the list first shows the last page 1 the server
        // returned, under the key refreshFirstAnswerList writes.
        if(!my_temp_json.equals("")){
            temp_json = my_temp_json ;
        }
        // initView must run first because initData uses mSwipeRefresh, mRecyclerView and mHeadView
        // straight away.
        initView(v);
        initData();
        return v;
    }

    private void initData() {
        // Starts the module request; its reply fills the header strip whenever it arrives,
        // independent of the answer list.
        loadModule();
        pageIndex = 1 ;
        // The spinner stays on until the posted runnable below has set the adapter.
        mSwipeRefresh.setRefreshing(true);

        // A zero delay still defers the work to a later pass of this thread's looper, so it runs
        // after onCreateView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new list object, so the placeholder adapter built at field initialization
                    // no longer shares data with the one created below.
                    dataListGetAllAnswerBean = new ArrayList<GetAllAnswerBean>();
                    String response = temp_json;
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement root = new JsonParser().parse(response);
                    // A cached reply such as {"flag":true,"data":[...]} yields its "data" array,
                    // while the bare sample array is used as is.
                    JsonArray jsonArray = (root.isJsonObject() ? root.getAsJsonObject().get("data") : root).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        GetAllAnswerBean getAllAnswerBean= gson.fromJson(jsonElement, GetAllAnswerBean.class);
                        dataListGetAllAnswerBean.add(getAllAnswerBean);
                    }
                    Log.e("dolfa", "dataListGetAllAnswerBean e:" +dataListGetAllAnswerBean.size());
                } catch (Exception e) {
                    Log.e("dolfa", "initData initList_pre e:" + e.toString());
                }
                mAdapter = new QaFragmentAnswerListAdapterForRecycleView(
                        getActivity(), dataListGetAllAnswerBean);
                // The header carries the horizontal module strip, so it scrolls away with the
                // answers.
                mAdapter.setHeaderView(mHeadView);
                mRecyclerView.setAdapter(mAdapter) ;
                mSwipeRefresh.setRefreshing(false);
                // 为mRecyclerView添加滚动监听
                //加载更多的监听实现

                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e(TAG, "onScrollStateChanged: newState :" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e(TAG, "!!onScrolled: dx" + dx + "---dy"+ dy);
                        //dy大于0表示列表向下滚动
                        if (dy <= 0){
                            return;
                        }else{
                            //最后一个可见的item的位置与getItemCount()相差不到5时,则加载更多
                            int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                                    .findLastVisibleItemPosition();
                            int cup = mRecyclerView.getLayoutManager().getItemCount();
                            // With fewer than 10 items, fewer than one request's pageSize of "10",
                            // load-more is never attempted.
                            if(cup<10){// 条目少于10条时不加载更多
                                return;
                            }else{
                                // Triggers once the last visible position is within 5 of the end;
                                // with 12 items, position 7 or later qualifies because 12 - 5 = 7.
                                if (lastVisibleItemPosition >= cup - 5) {
                                    Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                                    // Scroll events keep arriving during a drag, and this flag
                                    // lets only the first qualifying one start a request.
                                    if(mIsLoadingMore){
                                        Log.e(TAG, "!!onScrolled: dx"+"------------  false");
                                    }else{
                                        Log.e(TAG, "!!onScrolled: dx"+"------------  true");
                                        mIsLoadingMore = true;
                                        // The next page is requested 200 ms later on the main
                                        // looper; the flag stays set until the reply is handled.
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
                    }
                });

                //设置用户控件的刷新的事件
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.
                        OnRefreshListener() {
                    @Override
                    public void onRefresh()
                    {
                        loadModule();
                        initFirstPageData();


                    }
                });
            }
        }, 0);

        // One second after startup the server's page 1 replaces the cached or sample records
        // already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000 );

    }
    //第一页获取数据
    public void initFirstPageData(){
        pageIndex = 1 ;
        getFirstPageDataByPageIndex();
    }
    //加载更多的综合方法
    public void initPageData(){
        pageIndex++;
        getPageDataByPageIndex();
    }
    //第一页数据
    public void getFirstPageDataByPageIndex(){
        // Body sent to getAllAnswer: userId, reqType "1", the current pageIndex as curPage and a
        // pageSize of "10", serialized through org.json.
        Map map = new HashMap();
        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("reqType","1");
        map.put("curPage",pageIndex);
        map.put("pageSize","10");
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getAllAnswer", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                refreshFirstAnswerList(data);

            }
            @Override
            public void error(String err) {
                Log.d("响应数据err",err);
                // Only the spinner is stopped; pageIndex is already 1, so nothing needs to be
                // rolled back.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }
    //下一页数据
    public void getPageDataByPageIndex(){
        // Same body as the first-page request; only the success handler differs, appending instead
        // of replacing.
        Map map = new HashMap();
        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("reqType","1");
        map.put("curPage",pageIndex);
        map.put("pageSize","10");
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getAllAnswer", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                refreshAnswerList(data);
            }
            @Override
            public void error(String err) {
                Log.d("响应数据err",err);
                // Rolling back lets the next scroll trigger retry the same page: a failed page 3
                // returns pageIndex to 2, and the next trigger asks for 3 again.
                mIsLoadingMore = false;
                pageIndex--;
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * 刷新list的数据.
     */
    public void refreshFirstAnswerList(String data) {
        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + data);
            if (data.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            // Comparing through toString accepts both a boolean true and the string "true" for
            // flag.
            if (!jsonObject.get("flag").toString().equals("true")) {
                MyLog.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getContext(), "获取失败");
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray jsonArray = new JsonParser().
                    parse(jsonObject.get("data").toString()).getAsJsonArray();
            MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
            // An empty first page leaves the current list and the cache untouched, stops the
            // spinner and shows the no-more-data toast.
            if (jsonArray.size() == 0) {
                mSwipeRefresh.setRefreshing(false);
                // The message what is 0 here; mHandler_disable only logs it before showing the
                // toast.
                mHandler_disable.sendEmptyMessage((FOR_TOAST-1));
                return;
            }
            // Cleared only after the reply proved non-empty, so a refresh never blanks the list
            // for nothing.
            dataListGetAllAnswerBean.clear();

            //若获取到响应数据，则将数据缓存在本地
            SharePrefrencesUtil.putString(getActivity(),"datalist_getAnswerBean_json",data);

            for (JsonElement jsonElement : jsonArray) {
                GetAllAnswerBean getAllAnswerBean = gson.fromJson(jsonElement, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(getAllAnswerBean);
            }
            // The adapter already holds this list, so a redraw message is all that is needed.
            mHandler1.sendEmptyMessage(0);
        } catch (Exception e) {
            MyLog.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getContext(), "获取失败");
            mIsLoadingMore = false;
            // The spinner is stopped through the main looper because this method runs inside the
            // network callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });

        }
    }
    /**
     * 刷新list的数据.
     */
    public void refreshAnswerList(String data) {
        try {
            MyLog.d("ktag", "initFirstPageData!!!:" + data);
            if (data.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.get("flag").toString().equals("true")) {
                MyLog.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getContext(), "获取失败");
                mIsLoadingMore = false;
                pageIndex--;
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray jsonArray = new JsonParser().
                    parse(jsonObject.get("data").toString()).getAsJsonArray();
            MyLog.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
            if (jsonArray.size() == 0) {
                mHandler_disable.sendEmptyMessage(FOR_TOAST);
                // The rollback means the next trigger asks for this same page again instead of
                // skipping past the end.
                pageIndex--;
                return;
            }
            // Stored under "temp_json", not the key onCreateView reads, so later pages never
            // replace the cached startup page.
            SharePrefrencesUtil.putString(getActivity(),"temp_json",data);

            // Appends, so the list grows one page at a time: after pages 1 and 2 of 10 records
            // each it holds 20.
            for (JsonElement jsonElement : jsonArray) {
                GetAllAnswerBean getAllAnswerBean = gson.fromJson(jsonElement, GetAllAnswerBean.class);
                dataListGetAllAnswerBean.add(getAllAnswerBean);
            }

            mHandler1.sendEmptyMessage(0);
        } catch (Exception e) {
            MyLog.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getContext(), "获取失败");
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
     * Built with the no-argument Handler, so it is bound to the looper of the thread that creates
     * the fragment; the message content is ignored. It redraws whatever adapter the RecyclerView
     * currently holds, stops the spinner and reopens load-more.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {  // handler接收到消息后调用方法
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false ;
        }
    };
    /**
     * Shows the no-more-data toast for an empty first or later page; msg.what only appears in the
     * log.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {  // handler接收到消息后调用方法
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();"+ msg.what);
            ToastUtil.show(getActivity(),"没有更多数据了.....");
        }
    };

    /**
     * The header is inflated on its own, with no parent, because it is handed to the adapter as a
     * header view instead of living in the fragment layout; listView_video inside it is the module
     * strip loadModule fills.
     */
    private void initView(View v) {
        mSwipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); //布局管理器
        mHeadView = View.inflate(getContext(), R.layout.view_modulelist_head, null);
        listView_video = (MHorizontalScrollView) mHeadView.findViewById(R.id.listView_video);
    }
    //获取全部模块信息
    private void loadModule() {
        Map map = new HashMap();
        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("reqType",1);
        map.put("curPage",1);
        map.put("pageSize",10);

        String json = new JSONObject(map).toString();
        Log.d(TAG,"响应数据json:" + json);

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getModuleTemplates", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据loadModule",data);
                JSONObject jsonObject = new JSONObject(data);
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                if (!jsonObject.get("flag").toString().equals("true")) {
                    Log.d("ktag", "获取模块失败");
                    return;
                }
                JsonArray jsonArray;
                String data2 = jsonObject.get("data").toString();
                // Checks the raw text of data, so an empty array stops here before the existing
                // module list is replaced.
                if (data2 != null && !data2.equals("") && !data2.equals("[]")) {
                    Log.d("QaFragment", "success: data:" + data2);
                    getModuleTemplatesBeanList = new ArrayList<GetModuleTemplatesBean>();
                    jsonArray = new JsonParser().parse(data2).getAsJsonArray();
                } else {
                    Log.d("ktag", "没有更多数据了");
                    return;
                }
                for (JsonElement jsonElement : jsonArray) {
                    GetModuleTemplatesBean getModuleTemplatesBean = gson.fromJson(jsonElement, GetModuleTemplatesBean.class);
                    getModuleTemplatesBeanList.add(getModuleTemplatesBean);
                }
                Log.d("QaFragment", "success!!!!!!!!!!!getModuleTemplatesBeanList: "+getModuleTemplatesBeanList.toArray());

                mHorizonqaListAdapter =  new HorizonQaModuleListAdapter(getContext(),getModuleTemplatesBeanList);
                listView_video.setAdapter(mHorizonqaListAdapter);
                // Asks the strip's parent not to intercept touch events, so horizontal drags are
                // left to the strip instead of being taken by the vertical list.
                listView_video.getParent().requestDisallowInterceptTouchEvent(true);
                mHorizonqaListAdapter.notifyDataSetChanged();
                // A tap opens QaModuleContainerActivity with the tapped index in the strip as the
                // "position" extra.
                listView_video.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击事件 跳转
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), QaModuleContainerActivity.class);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                });
            }
            @Override
            public void error(String err) {
                Log.d("响应数据err",err);
                Log.d("ktag", "获取评论失败");

            }
        });

    }

}

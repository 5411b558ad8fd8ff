/*
 * Shows one topic's name and description above a pull-to-refresh list of that topic's moment
 * entries, loaded ten at a time from the searchAllDynamic endpoint. onCreateView wires the views
 * and loads page 1. Pull-to-refresh and the error panel's retry reload page 1, and scrolling down
 * near the end loads the next page. Every response passes through refreshQuestionList, which fills
 * the shared dataListMonmentBean and then sends an empty message to one of the Handler fields;
 * those handlers move the spinner, the error and no-data panels, the adapter and the
 * mIsLoadingMore guard. The topic comes from a static field that must be set through the
 * constructor before the view is built.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.monment.MonmentNotopicDetailListAdapterForRecycleView;
import com.vise.bledemo.adapter.monment.RvAdapter;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentByTopcicFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Static, so it holds the topic last passed to the one-argument constructor and is shared by
     * every instance. The header, both request bodies and the two compose buttons all read it, so
     * it must be non-null before onCreateView runs.
     */
    public static MonmentTopicBean mMonmentTopicBean;

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private RelativeLayout rl_topic_more;
    private View mHeadView;
    List<MonmentBean> dataListMonmentBean;
    List<MonmentTopicBean> dataListMonmentTopicBean;
    /**
     * Load-more guard. The scroll listener sets it before it schedules a page request. The
     * load-finished, no-more-data, no-data and server-error handlers clear it, so scrolling
     * schedules at most one page request until one of those runs.
     */
    private boolean mIsLoadingMore;
    /**
     * Page number of the most recent request. It is 1 after initFirstPageData, goes up by one in
     * initPageData, and steps back by one when a page comes back empty.
     */
    private int pageIndex = 0;
    private Button btn_refresh_in_server_err;
    private Button btn_refresh_in_no_data;
    private Button btn_raise_question;
    private Button btn_monment_add_monment;
    private String TAG = "QaModuleFragment";
    private MonmentNotopicDetailListAdapterForRecycleView mAdapter;
    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;


    private RelativeLayout rl_headview;
    private ImageView im_module_head_pic;
    private TextView tv_qa_module_title;
    private TextView tv_qa_module_describle;
    private Button btn_raise_monment;
    private EditText commentText;
    private ImageView im_color;
    LinearLayout lin_color;


    private View this_mHeadView ;
    private RvAdapter adapter;
    private CustomDialog dialog ;

    private String temp_json = null ;

    /**
     * Each Handler here uses the no-argument constructor, so it runs its work on the looper of the
     * thread that constructs the fragment. Response code sends these handlers empty messages
     * instead of touching views itself. This one runs on a network error: it stops the spinner and
     * shows the error panel.
     */
    private Handler getmHandler_disable = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            rl_err.setVisibility(View.VISIBLE);
        }
    };

    private Handler mHandler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mHandler1:" + dataListMonmentBean.size());

            // The first non-empty page creates the adapter over dataListMonmentBean and attaches
            // the header, so the header appears only once a page has items. Later pages and
            // refreshes only call notifyDataSetChanged over the same list.
            if (mAdapter == null) {
                mAdapter = new MonmentNotopicDetailListAdapterForRecycleView(getContext(), dataListMonmentBean);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setHeaderView(mHeadView);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Chained so that every successful page also hides both hint panels, stops the spinner
            // and releases the load-more guard.
            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };

    /**
     * Only logs. refreshFirstAnswerList sends it when the data array is empty, so in that case the
     * spinner and panels stay as they were.
     */
    private Handler mHandler_disable = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what);
        }
    };

    /**
     * Sent for an empty body or an empty page. It leaves both panels alone, so items already
     * loaded stay on screen.
     */
    private Handler mHandler_no_more_data = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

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
     * Sent by refreshFirstMonmentList when a page is empty; it shows the no-data panel over the
     * list.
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
     * Sent when flag is not true or parsing throws. It shows a toast and the error panel, whose
     * button reloads page 1.
     */
    private Handler mHandler_server_err = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            AfacerToastUtil.showTextToas(getActivity(),"获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Sent at the start of every page request, so the spinner also shows for scroll-triggered
     * loads and not only for pull-to-refresh.
     */
    private Handler mHandler_dialog_loading = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };


    /**
     * Writes through to the static field, so creating any instance with a topic changes the topic
     * for every other instance too.
     */
    public MonmentByTopcicFragment(MonmentTopicBean mMonmentTopicBean) {
        this.mMonmentTopicBean = mMonmentTopicBean;
    }

    /**
     * The framework uses this constructor when it re-creates the fragment; the topic then comes
     * only from the static field.
     */
    public MonmentByTopcicFragment() {
    }

    public static MonmentByTopcicFragment newInstance(String param1, String param2) {
        // Passes the current static topic back into the constructor, so the result shows whichever
        // topic was set last. The two string arguments end up in mParam1 and mParam2.
        MonmentByTopcicFragment fragment = new MonmentByTopcicFragment(mMonmentTopicBean);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initHintView must run before initData, because the first load's handlers show and hide
        // rl_err and rl_not_data, which initHintView looks up.
        View view = inflater.inflate(R.layout.fragment_monment_list_by_topic, container, false);
        initView(view);
        initHintView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        rl_topic_more = view.findViewById(R.id.rl_1);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // initData casts the layout manager back to LinearLayoutManager to find the last visible
        // position, so this must stay a LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        btn_raise_monment = (Button) view.findViewById(R.id.btn_raise_monment);
        // Both compose buttons pass the current topic to AddMonmentCycleActivity as the
        // MonmentTopicBean extra.
        btn_raise_monment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), AddMonmentCycleActivity.class);
                in.putExtra("MonmentTopicBean", mMonmentTopicBean);
                startActivity(in);
            }
        });

        // One list for the fragment's lifetime. mHandler1 passes it to the adapter, and
        // refreshQuestionList clears and appends to it before asking for a redraw.
        dataListMonmentBean = new ArrayList<>();

        // Inflated without a parent; it is only attached when mHandler1 creates the adapter.
        mHeadView = View.inflate(getActivity(), R.layout.view_monment_topic_detail_headview, null);
        initHeadView(mHeadView);

    }

    private void initHeadView(View view) {

        tv_qa_module_title = (TextView) view.findViewById(R.id.tv_monment_topic_title);
        tv_qa_module_describle = (TextView) view.findViewById(R.id.tv_monment_topic_describle);
        im_module_head_pic = (ImageView) view.findViewById(R.id.im_module_head_pic);

        btn_monment_add_monment = (Button) view.findViewById(R.id.btn_monment_add_monment);
        btn_monment_add_monment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), AddMonmentCycleActivity.class);
                in.putExtra("MonmentTopicBean", mMonmentTopicBean);
                startActivity(in);
            }
        });

        // Reads the static topic directly, so a null topic throws here during onCreateView.
        tv_qa_module_title.setText(mMonmentTopicBean.getTopicName());
        tv_qa_module_describle.setText(mMonmentTopicBean.getTopicDescription());
    }

    private void initData() {
        mSwipeRefresh.setRefreshing(true);

        mSwipeRefresh.setRefreshing(false);
        // Infinite scrolling: requests the next page when the user scrolls down near the end of
        // the list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState---0,滚动停止；newState---1，控件正在被拖动；newState---2：窗口正在滚动中
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                // Position and count come from the layout manager, so they include the header row
                // once the adapter has attached it. A list with fewer than 10 rows never triggers
                // paging.
                int lastItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItem = mRecyclerView.getLayoutManager().getItemCount();

                // load the next page when scrolling down within the last 5 items
                if (totalItem>=10){

                    // Example: with 20 rows the trigger point is position 15, so showing row 15 or
                    // later while dy is positive starts a load. Upward scrolls, where dy is
                    // negative, never do.
                    if (lastItem>=(totalItem-5)&&dy>0){
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                        if (mIsLoadingMore){
                            Log.e(TAG, "!!onScrolled: dx------------  false");
                        }else {
                            Log.e(TAG, "!!onScrolled: dx------------  true");
                            // Set before the 200 ms delay, so the many onScrolled calls during
                            // that delay and during the request see the guard and add no further
                            // loads.
                            mIsLoadingMore = true;
                            new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initPageData();;
                                }
                            }, 200);

                        }
                    }

                }
            }
        });

        // Pull-to-refresh restarts from page 1 without checking mIsLoadingMore.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });

        // Initial load of page 1 when the view is created.
        initFirstPageData();

    }

    /**
     * Loads the image at url into imageView with Glide, tied to the hosting activity.
     */
    private void setImg(ImageView imageView, String url) {
        Glide.with(getActivity()).load(url).into(imageView);
    }

    /**
     * Shared entry for the first load, pull-to-refresh and the error panel's retry button.
     * Resetting pageIndex to 1 makes refreshQuestionList replace the list instead of appending to
     * it.
     */
    public void initFirstPageData() {
        mHandler_dialog_loading.sendEmptyMessage(0);
        pageIndex = 1;
        getFirstPageDataByPageIndex();
    }

    public void initPageData() {
        mHandler_dialog_loading.sendEmptyMessage(0);
        // Incremented before the request, and refreshQuestionList decrements it if the page is
        // empty. For example, if page 3 comes back empty the index returns to 2, and the next
        // scroll asks for page 3 again.
        pageIndex++;
        getPageDataByPageIndex();
    }

    public void getPageDataByPageIndex() {

        // Request body: the user id, reqType "1", the topic id, pageIndex as curPage, and a fixed
        // page size of 10.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", "1");
        map.put("topicId", mMonmentTopicBean.getTopicId());
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");

        String json_str = new JSONObject(map).toString();

        // Same endpoint and body as getFirstPageDataByPageIndex. refreshQuestionList tells the
        // first page from later ones only by pageIndex.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllDynamic", json_str, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                refreshQuestionList(response);
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                // A transport error shows the error panel and leaves the loaded list as it is.
                getmHandler_disable.sendEmptyMessage(0);
            }

        });

    }

    /**
     * Parses a response of the same shape as refreshQuestionList, but clears the list on every
     * non-empty page and stores the raw body under datalist_getAnswerBean_json. An empty body
     * stops the spinner directly rather than through a handler.
     */
    public void refreshFirstAnswerList(String json) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json);


            if (json.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

                // An empty array goes to mHandler_disable, which only logs, and pageIndex is left
                // unchanged.
                if (jsonArray.size() == 0) {
                    mHandler_disable.sendEmptyMessage(0);
                    return;
                }

                dataListMonmentBean.clear();

                SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", json);
                for (JsonElement element : jsonArray) {
                    MonmentBean questionBean = gson.fromJson(element, MonmentBean.class);

                    dataListMonmentBean.add(questionBean);

                }

            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            }


        } catch (Exception e) {
            // Any parse or field error shows a toast, releases the load-more guard and stops the
            // spinner through a post to the main looper.
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }
            });

        }
    }

    /**
     * Handles every response from both page requests. It checks flag, turns each element of data
     * into a MonmentBean with Gson (dates parsed as yyyy/MM/dd HH:mm:ss), appends each one to
     * dataListMonmentBean, and then lets mHandler1 redraw.
     */
    public void refreshQuestionList(String json) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json);
            // An empty body stops the spinner and releases the load-more guard. A null body
            // throws a NullPointerException here, which lands in the catch block and shows the
            // error panel.
            if (json.equals("")) {
                mHandler_no_more_data.sendEmptyMessage(0);
                return;
            }
            JSONObject jsonObject = new JSONObject(json);

            // flag is read through get, so a body without it throws JSONException and ends in the
            // catch. Any value whose text is not exactly true counts as failure.
            if (jsonObject.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                // data is turned back into text and parsed with Gson. A value that is not a JSON
                // array throws IllegalStateException, which is also caught below.
                JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

                // An empty page stops the spinner and undoes initPageData's increment. For page 1
                // this leaves pageIndex at 0 until the next initFirstPageData.
                if (jsonArray.size() == 0) {
                    mHandler_no_more_data.sendEmptyMessage(0);
                    pageIndex--;
                    return;
                }
                // Each non-empty response overwrites the raw body stored under temp_json in shared
                // preferences.
                SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
                // A non-empty page 1 empties the list the adapter holds before it is appended, so
                // a refresh drops every earlier item.
                if (pageIndex == 1) {
                    dataListMonmentBean.clear();
                }
                for (JsonElement element : jsonArray) {
                    MonmentBean questionBean = gson.fromJson(element, MonmentBean.class);
                    dataListMonmentBean.add(questionBean);

                }
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                // When flag is not true, a toast shows here, then mHandler_server_err shows its
                // own toast and the error panel.
                mHandler_server_err.sendEmptyMessage(0);
            }


        } catch (Exception e) {
            // Catches everything thrown above, including a null body and malformed JSON.
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Same parsing as refreshQuestionList, but it always appends and never clears. An empty page
     * shows the no-data panel and steps pageIndex back.
     */
    public void refreshFirstMonmentList(String json) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json);
            if (json.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(json);

            // When flag is not true, this only logs and shows a toast; the spinner and panels stay
            // as they are.
            if (jsonObject.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();

                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

                if (jsonArray.size()==0){
                    mHandler_no_data.sendEmptyMessage(0);
                    pageIndex--;
                    return;
                }
                SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
                for (JsonElement element : jsonArray) {
                    MonmentBean questionBean = gson.fromJson(element, MonmentBean.class);

                    dataListMonmentBean.add(questionBean);

                }
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            }


        } catch (Exception e) {
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Called from initFirstPageData after pageIndex is set to 1; its body and callback match
     * getPageDataByPageIndex.
     */
    public void getFirstPageDataByPageIndex() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", "1");
        map.put("topicId", mMonmentTopicBean.getTopicId());
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");

        String json_str = new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllDynamic", json_str, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                refreshQuestionList(response);
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                getmHandler_disable.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Requests page 1 of searchAllTopic with no topic id. On success it only replaces
     * dataListMonmentTopicBean with a new empty list and ignores the response body; on error it
     * stops the spinner.
     */
    public void getFirstPageTopicByPageIndex() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", "1");
        map.put("curPage", 1);
        map.put("pageSize", "10");

        String json_str = new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllTopic", json_str, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                dataListMonmentTopicBean = new ArrayList<MonmentTopicBean>();
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err", errorMsg);
                mSwipeRefresh.setRefreshing(false);
            }
        });

    }


    /**
     * Rebinds the swipe layout and list and builds the header from view_qadetail_headview through
     * initHeadView. Unlike initView, it sets no listener on the list screen's compose button and
     * leaves dataListMonmentBean untouched.
     */
    private void initView2(View view) {
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mHeadView = View.inflate(getActivity(), R.layout.view_qadetail_headview, null);

        initHeadView(mHeadView);

    }

    /**
     * Wires the two hint panels that the handlers toggle; both start hidden.
     */
    public void initHintView(View view) {
        btn_refresh_in_server_err = view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from page 1.
                initFirstPageData();
            }
        });

        btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
        // The no-data button stays hidden; when clicked, it opens AddMonmentCycleActivity without
        // the topic extra.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });


        rl_err = view.findViewById(R.id.rl_err);
        // Setting an OnClickListener makes the panel clickable, so taps on it are consumed instead
        // of reaching the list behind it.
        rl_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_not_data = view.findViewById(R.id.rl_not_data);
        rl_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);


    }
}

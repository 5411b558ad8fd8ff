/*
 * Shows a pull-to-refresh, scroll-to-load list of community topics fetched page by page from the
 * searchAllTopic endpoint. initData wires the listeners and asks for page 1. Each request posts a
 * JSON body, and the response parser either replaces or appends to dataListMonmentTopicBean, the
 * one list the adapter holds. Results reach the UI through single-purpose Handlers: mHandler1
 * binds or refreshes the adapter, and the others drive the spinner, the no-data view and the error
 * view. pageIndex and mIsLoadingMore are shared by the scroll listener, the request methods and
 * the handlers, so a scroll load starts only after the previous result has cleared the flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.richeditotandroid.ui.ReleaseQuestionActivity;
import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.questionandanswer.MonmentTopicListAdapterForRecycleView;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 话题列表  社区页面
 */
public class MonmentTopicListFragment extends Fragment {
    /**
     * Argument keys read in onCreate; their values land in mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private SwipeRefreshLayout mSwipeRefresh;
    private View mHeadView;
    /**
     * True from the moment a scroll-triggered load is scheduled until a result handler or the
     * first-page parse catch clears it, which blocks duplicate next-page requests.
     */
    private boolean mIsLoadingMore;
    private RecyclerView mRecyclerView;
    LinearLayout lin_color;
    private Button btn_raise_question;

    /**
     * Sent as curPage in every request body; after an empty next page it is stepped back so the
     * same page number is requested again.
     */
    private int pageIndex = 0;//页码，当前拉取数据的页面

    private MonmentTopicListAdapterForRecycleView mAdapter;

    public MonmentTopicListFragment() {

    }

    public MonmentTopicListFragment(MonmentTopicBean mMonmentTopicBean) {
        this.mMonmentTopicBean = mMonmentTopicBean;
    }

    private TextView tv_qa_module_title;
    private TextView tv_qa_module_describle;
    private ImageView im_module_head_pic;
    private ImageView im_color;
    private RelativeLayout rl_headview;
    private Button btn_monment_add_monment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * The single backing list: it is handed to the adapter on first bind and then cleared or
     * appended to in place, so notifyDataSetChanged sees every change.
     */
    List<MonmentTopicBean> dataListMonmentTopicBean;

    private String TAG = "QaModuleFragment";
    private String temp_json = null;

    /**
     * 加载完成，并且没有更多数据
     */
    private Handler mHandler_no_more_data = new Handler() {
        // Handlers built with the no-argument constructor deliver on the Looper of the thread that
        // constructed the fragment. This one ends the spinner and frees scroll loading but leaves
        // the hint views alone, so rows already shown stay visible after the last page.
        @Override
        public void handleMessage(Message message) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * 加载完成，
     */
    private Handler mHandler_loadfinish = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Both hint views are hidden because the load produced rows.
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };


    /**
     * 没有数据，显示无数据视图
     */
    private Handler mHandler_no_data = new Handler() {
        // Shown for an empty first page; the rows already in the list are not cleared here.
        @Override
        public void handleMessage(Message message) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;

        }
    };

    /**
     * 获取数据失败，显示错误视图
     */
    private Handler mHandler_server_err = new Handler() {
        // Reached on transport failure, a false flag or a parse exception; the toast and error
        // view replace the spinner.
        @Override
        public void handleMessage(Message message) {
            AfacerToastUtil.showTextToas(getActivity(), "获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);

            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Only switches the spinner on; the result handlers switch it off.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        @Override
        public void handleMessage(Message message) {
            mSwipeRefresh.setRefreshing(true);
        }
    };

    private MonmentTopicBean mMonmentTopicBean;
    /**
     * Runs after a parser has filled the list. The first call creates the adapter around
     * dataListMonmentTopicBean and attaches mHeadView as its header; later calls only notify,
     * since the adapter already holds the same list. It then forwards to mHandler_loadfinish to
     * clear the spinner and hints.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Log.d("ktag", "mHandler1:" + dataListMonmentTopicBean.size());
            for (MonmentTopicBean temp : dataListMonmentTopicBean) {
                Log.d("ktag", "mHandler1:" + temp.toString());
            }

            if (mAdapter == null) {
                mAdapter = new MonmentTopicListAdapterForRecycleView(getActivity(), dataListMonmentTopicBean);
                mRecyclerView.setAdapter(mAdapter);

                mAdapter.setHeaderView(mHeadView);

            } else {
                mAdapter.notifyDataSetChanged();
            }

            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:@@@@@@@@@@@@@@@@@@@@@@ ");
        // Order matters: initData sends the first request, whose results use the RecyclerView,
        // swipe layout and hint views set up by initView and initHintView, so it runs last.
        View view = inflater.inflate(R.layout.fragment_qa_topic_list, container, false);
        initView(view);
        initHintView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        btn_raise_question = (Button) view.findViewById(R.id.btn_raise_question);
        btn_raise_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the question editor with a fresh GetAllAnswerBean whose title is the
                // prompt text, content empty and question id 1, passed under "getAllAnswerBean".
                Intent intent = new Intent(getActivity(), ReleaseQuestionActivity.class);
                GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
                Log.d(TAG, "onClick: " + getAllAnswerBean);
                getAllAnswerBean.setQuestionTitle("快来提问吧~");
                getAllAnswerBean.setRespondContent("");
                getAllAnswerBean.setQuestionId(1);
                intent.putExtra("getAllAnswerBean", getAllAnswerBean);

                startActivity(intent);

            }
        });
        // Created here, before initData requests page 1, because the parsers add into it.
        dataListMonmentTopicBean = new ArrayList<>();


    }

    /**
     * Binds header widgets from a view that must contain the monment topic ids.
     */
    private void initHeadView(View headView) {
        tv_qa_module_title = headView.findViewById(R.id.tv_monment_topic_title);
        tv_qa_module_describle = headView.findViewById(R.id.tv_monment_topic_describle);
        im_module_head_pic = headView.findViewById(R.id.im_module_head_pic);
        im_color = headView.findViewById(R.id.im_color);
        rl_headview = headView.findViewById(R.id.rl_headview);
        btn_monment_add_monment = headView.findViewById(R.id.btn_monment_add_monment);

    }

    /**
     * 修改headview数据
     */
    private void initHeadData() {

        // Dereferences mMonmentTopicBean directly, so it must have come through the one-argument
        // constructor.
        tv_qa_module_title.setText(mMonmentTopicBean.getTopicName());
        tv_qa_module_describle.setText(mMonmentTopicBean.getTopicDescription());
        btn_monment_add_monment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same topic bean on under the "MonmentTopicBean" key.
                Intent intent = new Intent(getContext(), AddMonmentCycleActivity.class);
                intent.putExtra("MonmentTopicBean", mMonmentTopicBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置滚动加载和下拉刷新，并拉取第一页数据
     */
    private void initData() {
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
                //接近底部并且向下滑动时加载下一页
                int lastItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                // With fewer than 10 items, the requested page size, scrolling never fetches more.
                if (itemCount < 10)
                    return;
                // Loads only while scrolling down with the last visible position within five of
                // the end: with 20 items, position 15 passes (15 < 15 is false) but 14 returns.
                if (lastItemPosition < (itemCount - (5)) || dy <= 0)             //判断是否滑动到底部
                    return;
                Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                //拉取数据
                if (mIsLoadingMore) {
                    Log.e(TAG, "!!onScrolled: dx------------  false");
                } else {
                    Log.e(TAG, "!!onScrolled: dx------------  true");
                    // Set before the 200 ms delay so scroll events during the wait are ignored.
                    mIsLoadingMore = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initPageData();
                        }
                    }, 200);
                }
            }
        });


        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1, whatever mIsLoadingMore holds.
                initFirstPageData();
            }
        });

        initFirstPageData();

    }

    /**
     * Glide loads the URL asynchronously into the given view.
     */
    private void setImg(ImageView v, String imgUrl) {
//显示网络图片
        Glide.with(getActivity()).load(imgUrl).into(v);
    }


    /**
     * 刷新第一页数据，下拉刷新时调用
     */
    public void initFirstPageData() {
        // Page numbering starts at 1; the value is read when the request body is built right
        // after.
        pageIndex = 1;
        mHandler_dialog_loading.sendEmptyMessage(0);
        getFirstPageDataByPageIndex();

    }


    /**
     * 拉取数据，上拉刷新时调用
     */
    public void initPageData() {
        // Incremented before the request; refreshTopicList undoes it if the page comes back empty.
        pageIndex++;
        mHandler_dialog_loading.sendEmptyMessage(0);

        getPageDataByPageIndex();
    }

    /**
     * 拉取当前页数据
     */
    public void getPageDataByPageIndex() {
        String json = null;
        Map<String, Object> map = new HashMap<String, Object>();
        //用户id
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        // Body fields: reqType "1", curPage as a number and pageSize "10" as a string, serialized
        // together through JSONObject.
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        json = new JSONObject(map).toString();
        // Success goes to refreshTopicList, which appends; a transport failure shows the error
        // view and leaves pageIndex advanced.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllTopic", json, new ResponseCallBack() {
            @Override
            public void success(String s) throws JSONException {
                Log.d("响应数据", s);

                refreshTopicList(s);
            }

            @Override
            public void error(String s) {
                Log.d("响应数据err", s);
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Parses a first-page reply and replaces the list contents. An empty string only stops the
     * spinner, leaving mIsLoadingMore and the hint views as they were.
     */
    public void refreshFirstAnswerList(String responseData) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + responseData);
            if (responseData.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject object = new JSONObject(responseData);
            // flag is compared as text, so both a JSON boolean true and the string "true" pass; a
            // missing flag or data key throws JSONException into the catch.
            if (object.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser jsonParser = new JsonParser();
                // data is re-serialized and parsed by Gson; anything but an array makes
                // getAsJsonArray throw into the catch.
                JsonArray jsonArray = jsonParser.parse(object.get("data").toString()).getAsJsonArray();
                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                // The list is cleared only once a non-empty first page has arrived, so an empty
                // reply keeps the rows already shown and shows the no-data view.
                if (jsonArray.size() == 0) {
                    mHandler_no_data.sendEmptyMessage(1);
                    return;//没有数据
                } else {
                    dataListMonmentTopicBean.clear();
                    // The raw reply is kept in SharedPreferences under
                    // "datalist_getAnswerBean_json".
                    SharePrefrencesUtil.putString(getActivity(), "datalist_getAnswerBean_json", responseData);
                }

                for (JsonElement jsonElement : jsonArray) {
                    MonmentTopicBean getAnswerBean = gson.fromJson(jsonElement, MonmentTopicBean.class);
                    dataListMonmentTopicBean.add(getAnswerBean);
                }
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                mHandler_server_err.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Unlike the other parsers, a failure here shows a toast and ends the spinner on the
            // main looper but does not show the error view.
            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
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
     * Parses a next-page reply and appends its topics. An empty array marks the end: pageIndex is
     * stepped back, for example from 4 to 3, so the next scroll asks for page 4 again, and the
     * spinner stops with the current rows kept.
     */
    public void refreshTopicList(String responseData) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + responseData);
            JSONObject object = new JSONObject(responseData);
            if (object.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(object.get("data").toString()).getAsJsonArray();
                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_no_more_data.sendEmptyMessage(1);
                    pageIndex--;
                    return;//已经是最后一页了
                } else {

                    // Caches the raw reply under "temp_json".
                    SharePrefrencesUtil.putString(getActivity(), "temp_json", responseData);

                }

                for (JsonElement jsonElement : jsonArray) {
                    MonmentTopicBean bean = gson.fromJson(jsonElement, MonmentTopicBean.class);
                    dataListMonmentTopicBean.add(bean);
                }

                mHandler1.sendEmptyMessage(0);

            } else {
                Log.d("ktag", "获取失败");
                mHandler_server_err.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            // Parse failures show the error view like a false flag does, with pageIndex still
            // advanced.
            mHandler_server_err.sendEmptyMessage(0);
        }
    }


    /**
     * 处理第一页的数据
     *
     * @param responseData
     */
    public void refreshFirstTopicList(String responseData) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + responseData);
            // Same flow as refreshTopicList except that an empty reply shows the no-data view; it
            // does not clear the list, so earlier rows stay ahead of the new ones.
            JSONObject object = new JSONObject(responseData);
            if (object.get("flag").toString().equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(object.get("data").toString()).getAsJsonArray();
                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if (jsonArray.size() == 0) {
                    mHandler_no_data.sendEmptyMessage(1);
                    // After a first-page request pageIndex is 1, so an empty reply leaves it at 0.
                    pageIndex--;
                    return;//没有数据
                } else {

                    SharePrefrencesUtil.putString(getActivity(), "temp_json", responseData);

                }

                for (JsonElement jsonElement : jsonArray) {
                    MonmentTopicBean bean = gson.fromJson(jsonElement, MonmentTopicBean.class);
                    dataListMonmentTopicBean.add(bean);
                }
                mHandler1.sendEmptyMessage(0);
            } else {
                Log.d("ktag", "获取失败");
                mHandler_server_err.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.d("ktag", "exception e:" + e.toString());
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    public void getFirstPageDataByPageIndex() {
        Log.d(TAG, "getFirstPageDataByPageIndex: ############################");
        String json = null;

        Map<String, Object> map = new HashMap<String, Object>();

        // Same body as getPageDataByPageIndex; only the success handler differs.
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", "1");
        map.put("curPage", pageIndex);
        map.put("pageSize", "10");
        json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllTopic", json, new ResponseCallBack() {
            @Override
            public void success(String s) throws JSONException {
                Log.d("响应数据", s);
                // The first page replaces the contents of the list the adapter holds, so items from
                // earlier pages are not carried over into it.
                refreshFirstAnswerList(s);
            }

            @Override
            public void error(String s) {
                Log.d("响应数据err", s);

                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Hint overlays; the result handlers show one or neither of them.
     */
    private RelativeLayout rl_not_data, rl_err;

    private Button btn_refresh_in_no_data, btn_refresh_in_server_err;

    /**
     * 初始化提示视图
     */
    public void initHintView(View view) {


        // Retrying from the error view restarts at page 1.
        btn_refresh_in_server_err = (Button) view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFirstPageData();

            }
        });

        btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
        // Hidden from the start; its handler opens the add-moment screen without a topic extra.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), AddMonmentCycleActivity.class));
            }
        });
        rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
        // The empty listeners make the overlays clickable, so taps on them are consumed by the
        // overlay itself.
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
        // Both start hidden until a result handler decides which to show.
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);

    }
}

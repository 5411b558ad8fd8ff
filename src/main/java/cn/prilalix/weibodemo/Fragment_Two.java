/*
 * Shows a paged list of articles in a RecyclerView with pull-to-refresh and loading on scroll. On
 * creation it parses a JSON array into dataList so the list appears at once: the cached array from
 * shared preferences if there is one, else the built-in four-article array. One second later it
 * asks the server for page 1 through doPost on a worker thread. Worker threads parse each response
 * and post list changes to a main-looper Handler, which then notifies the adapter. A second path,
 * refresh/fresh_data and loadmore/load_more_data, keeps its own page counter (current_page) and
 * handlers, and reports back to first_weibo_fragment. Both paths share dataList and the adapter.
 */
package cn.prilalix.weibodemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.ArticleAdapterForRecycleView;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class Fragment_Two extends Fragment {

    /**
     * Adapter for the horizontal strip, built by inithorScrollview from list_list.
     */
    private HorizonListAdapter mHorizonListAdapter;
    private MHorizontalScrollView listView_video;
    /**
     * Each entry is a map with a "name" and a "pic" key, filled by inithorScrollview.
     */
    private ArrayList<Map<String, Object>> list_list;
    /**
     * The list the adapter shows. initData, initList_pre and initList give this field a new list.
     * The refresh and load-more paths change the existing list in place with clear/addAll/add.
     */
    List<ArticleStore_userBean_new> dataList = new ArrayList<>();

    /**
     * Built while the fragment is not yet attached, when getContext() returns null. initData and
     * handler later replace it with an adapter built on the current dataList.
     */
    private ArticleAdapterForRecycleView mAdapter = new ArticleAdapterForRecycleView(getContext(), dataList);
    private RecyclerView mRecyclerView;
    /**
     * Page counter for fresh_data and load_more_data only. initFirstPageData and getPageData use
     * pageIndex instead.
     */
    private int current_page = 1;
    private static final String TAG = "ktag";

    /**
     * Message 'what' value that makes handler show msg.obj as a toast instead of rebuilding the
     * adapter.
     */
    private int FOR_TOAST = 1;
    /**
     * Set only by the one-argument constructor. handler_load_more calls stopLoadMore on it after
     * every load_more_data run.
     */
    First_weibo_Fragment first_weibo_fragment;
    //无缓存时使用的默认文章数据
    String temp_json = "[{\n" +
            "\t\"author_icon\": \"https://profile.example/author_icon.png\",\n" +
            "\t\"author_id\": \"ad01075bca364c948c2829f0cc79520b\",\n" +
            "\t\"author_name\": \"护肤君\",\n" +
            "\t\"born_year\": 0,\n" +
            "\t\"category\": \"1\",\n" +
            "\t\"comments_counts\": 0,\n" +
            "\t\"con_use_days\": 0,\n" +
            "\t\"describle\": \"商务合作&成为代理&加入我们\",\n" +
            "\t\"gender\": 0,\n" +
            "\t\"icon_url\": \"\",\n" +
            "\t\"id\": 10003,\n" +
            "\t\"isVisible\": 0,\n" +
            "\t\"level\": 0,\n" +
            "\t\"mark\": \"1\",\n" +
            "\t\"nickname\": \"\",\n" +
            "\t\"pic_url\": \"1\",\n" +
            "\t\"score\": 1,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"商务合作\",\n" +
            "\t\"type\": \"1\",\n" +
            "\t\"url\": \"\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"0-1-1-1-1-0-0-1-1\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}, {\n" +
            "\t\"author_icon\": \"https://profile.example/author_icon.png\",\n" +
            "\t\"author_id\": \"ad01075bca364c948c2829f0cc79520b\",\n" +
            "\t\"author_name\": \"护肤君\",\n" +
            "\t\"born_year\": 0,\n" +
            "\t\"category\": \"1\",\n" +
            "\t\"comments_counts\": 0,\n" +
            "\t\"con_use_days\": 0,\n" +
            "\t\"describle\": \"在使用过程中遇到不如意的地方欢迎向我们吐槽哟，我们会努力改善的。如果您有什么好的想法也欢迎告诉我们。\",\n" +
            "\t\"gender\": 0,\n" +
            "\t\"icon_url\": \"\",\n" +
            "\t\"id\": 10000,\n" +
            "\t\"isVisible\": 0,\n" +
            "\t\"level\": 0,\n" +
            "\t\"mark\": \"11\",\n" +
            "\t\"nickname\": \"\",\n" +
            "\t\"pic_url\": \"10004\",\n" +
            "\t\"score\": 5,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"向我们反馈\",\n" +
            "\t\"type\": \"1\",\n" +
            "\t\"url\": \"\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"0-1-1-1-1-0-0-1-2\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}, {\n" +
            "\t\"author_icon\": \"https://profile.example/author_icon.png\",\n" +
            "\t\"author_id\": \"ad01075bca364c948c2829f0cc79520b\",\n" +
            "\t\"author_name\": \"护肤君\",\n" +
            "\t\"born_year\": 0,\n" +
            "\t\"category\": \"指南\",\n" +
            "\t\"comments_counts\": 0,\n" +
            "\t\"con_use_days\": 0,\n" +
            "\t\"describle\": \"眼周检测具体步骤\",\n" +
            "\t\"gender\": 0,\n" +
            "\t\"icon_url\": \"\",\n" +
            "\t\"id\": 238,\n" +
            "\t\"isVisible\": 0,\n" +
            "\t\"level\": 0,\n" +
            "\t\"mark\": \"使用指南\",\n" +
            "\t\"nickname\": \"\",\n" +
            "\t\"pic_url\": \"https://pictures.example/pic_article2_yangben2.png\",\n" +
            "\t\"score\": 100,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"眼部皮肤测试使用指南\",\n" +
            "\t\"type\": \"护肤\",\n" +
            "\t\"url\": \"https://mp.weixin.qq.com/s/lpyX7gI3gB0PNrRnTNcYcg\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}, {\n" +
            "\t\"author_icon\": \"https://profile.example/author_icon.png\",\n" +
            "\t\"author_id\": \"ad01075bca364c948c2829f0cc79520b\",\n" +
            "\t\"author_name\": \"护肤君\",\n" +
            "\t\"born_year\": 0,\n" +
            "\t\"category\": \"说明书\",\n" +
            "\t\"comments_counts\": 0,\n" +
            "\t\"con_use_days\": 0,\n" +
            "\t\"describle\": \"掌握了如下小技巧，会让你的得分更准确，使用体验更好。\",\n" +
            "\t\"gender\": 0,\n" +
            "\t\"icon_url\": \"\",\n" +
            "\t\"id\": 10001,\n" +
            "\t\"isVisible\": 0,\n" +
            "\t\"level\": 0,\n" +
            "\t\"mark\": \"说明书\",\n" +
            "\t\"nickname\": \"\",\n" +
            "\t\"pic_url\": \"https://pictures.example/pic_article2_yangben.png\",\n" +
            "\t\"score\": 100,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"爱肤尔测肤仪 M1 使用小技巧\",\n" +
            "\t\"type\": \"护肤\",\n" +
            "\t\"url\": \"https://mp.weixin.qq.com/s/XiXhmzAsART1ZIfKB5tLig\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}]";

    /**
     * Holds the cached array read in onCreateView. An empty value keeps the built-in temp_json.
     */
    String my_temp_json = "";

    /**
     * Leaves first_weibo_fragment null.
     */
    public Fragment_Two() {
    }

    /**
     * Keeps the parent fragment so handler_load_more can end its load-more state.
     */
    public Fragment_Two(First_weibo_Fragment first_weibo_fragment) {
        this.first_weibo_fragment = first_weibo_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);

        // A non-empty cached array, written by initFirstPageData or fresh_data, replaces the
        // built-in one before initView parses it.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(), "temp_json");
        if (!my_temp_json.equals("")) {
            temp_json = my_temp_json;
        }
        // initView binds the views and then calls initData, which needs mSwipeRefresh and
        // mRecyclerView already set.
        initView(view);
        return view;
    }

    /**
     * Shows the spinner, then posts two tasks to the main looper: an immediate parse of temp_json
     * into a new dataList with a fresh adapter, and a server request for page 1 one second later.
     * The scroll and refresh listeners are attached inside the first task.
     */
    private void initData() {
        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);
        // A delay of 0 still defers the work until after onCreateView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new list is created, so if parsing fails partway the adapter shows the
                    // items converted before the failure.
                    dataList = new ArrayList<>();
                    String json = temp_json;
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    for (JsonElement element : jsonArray) {
                        ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                        dataList.add(apd);
                    }
                } catch (Exception e) {
                    Log.e("dolfa", "initList_pre e:" + e.toString());
                }
                // The adapter must be rebuilt because dataList now refers to a new list. Later
                // clear/addAll calls in initFirstPageData and getPageData act on this same list,
                // so notifyDataSetChanged is enough for them.
                mAdapter = new ArticleAdapterForRecycleView(getActivity(), dataList);
                //给我们的RecyclerView设置adapter
                mRecyclerView.setAdapter(mAdapter);
                mSwipeRefresh.setRefreshing(false);

                // Registered once per initData call.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e(TAG, "onScrollStateChanged: newState :" + newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e(TAG, "onScrolled: dx" + dx + "---dy" + dy);

                        // The cast relies on the LinearLayoutManager set in initView.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int itemCount = mRecyclerView.getLayoutManager().getItemCount();

                        // Example: with 10 items, loading starts once the last visible position
                        // reaches 5 (10 - 5). With fewer than 10 items, scrolling never loads
                        // more, and upward scrolls (dy <= 0) are ignored.
                        if (itemCount >= 10 && lastVisibleItemPosition >= (itemCount - 5)) {
                            if (dy > 0) {

                                // mIsLoadingMore is cleared by mHandler1 or by a failure in
                                // initFirstPageData or getPageData. After getPageData gets an
                                // empty page, it stays true and scrolling triggers no further
                                // loads until page 1 is reloaded successfully.
                                if (mIsLoadingMore) {
                                    Log.e(TAG, "onScrolled: dx------------  false");
                                } else {
                                    Log.e(TAG, "onScrolled: dx------------  true");
                                    // Set before the 200 ms delay, so scroll events during the
                                    // delay do not schedule a second getPageData.
                                    mIsLoadingMore = true;
                                    //防止过快拉动,导致多次更新数据
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyLog.d(TAG, "123131231231");
                                            getPageData();
                                        }
                                    }, 200);
                                }
                            }
                        }
                    }
                });
                // Pull-to-refresh reloads page 1 from the server and does not reparse the cache.
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        initFirstPageData();
                    }
                });
            }
        }, 0);

        // Runs whether or not the cached parse above succeeded, replacing the list with live page
        // 1 if the server answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);
    }

    /**
     * Index in dataList of the first row added by load_more_data. handler_load_more scrolls to it.
     */
    private int current_pos;

    /**
     * 请求第一页数据
     */
    public void initFirstPageData() {
        // Reset on the calling thread, so the next getPageData increments it to 2 and requests
        // page 2.
        pageIndex = 1;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // doPost returns an empty string on any network or read failure, which the
                    // next check catches.
                    String json = doPost("getArticleandcommentzanByPage", 1, 10);
                    MyLog.d(TAG, "initFirstPageData!!!:" + json);
                    if (json.equals("")) {
                        stopRefreshing();
                        return;
                    }
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    // Text that is not a JSON array throws here and is handled by the catch below.
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    MyLog.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
                    // An empty page leaves both the shown list and the cache untouched, shows a
                    // toast and stops the refresh indicator.
                    if (jsonArray.size() == 0) {
                        mHandler_disable.sendEmptyMessage(0);
                        stopRefreshing();
                        return;
                    }
                    // The list is replaced only once a non-empty array has been parsed. The cache
                    // is overwritten with the same text, so the next launch starts from this page.
                    final List<ArticleStore_userBean_new> newList = new ArrayList<>();
                    // The cache is written before elements are converted. A conversion failure
                    // below still leaves this text cached while the shown list stays as it was.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json", json);

                    for (JsonElement element : jsonArray) {
                        ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                        newList.add(apd);
                    }
                    // List, adapter and refresh-indicator updates are sent through mHandler1 so
                    // they run on its looper, not on this worker thread.
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.clear();
                            dataList.addAll(newList);
                        }
                    });
                    mHandler1.sendEmptyMessage(0);
                } catch (Exception e) {
                    // Any failure clears the load-more flag and hides the spinner, so both
                    // scrolling and pull-to-refresh can retry.
                    MyLog.d(TAG, "exception e:" + e.toString());
                    mIsLoadingMore = false;
                    stopRefreshing();
                }
            }
        });
        thread.start();
    }

    /**
     * Posts through the view so setRefreshing runs on the UI thread even when called from a
     * worker.
     */
    private void stopRefreshing() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    //使用Handler刷新
    private Handler mHandler1 = new Handler() {
        // Ignores the message contents. Any message notifies whichever adapter the RecyclerView
        // holds, hides the spinner and allows the next scroll-triggered load.
        @Override
        public void handleMessage(Message msg) {
            MyLog.d(TAG, "initFirstPageData: notify");
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };


    /**
     * Same effect as calling getPageData directly.
     */
    private void mockLoadmore() {
        getPageData();
    }

    /**
     * Shows the same toast for any message. It is sent when initFirstPageData or getPageData
     * receives an empty page.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            MyLog.d(TAG, "mAutoLoadMoreAdapter.finishLoading();");
            ToastUtil.show(getActivity(), "服务器开小差，请重新尝试");
        }
    };

    /**
     * Requests the page after pageIndex and appends it. Example: after page 1 loads, pageIndex
     * goes from 1 to 2 and page 2 is requested. The counter is raised on the worker thread before
     * the request.
     */
    public void getPageData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pageIndex++;
                    MyLog.d(TAG, "onLoadMore pageIndex:" + pageIndex);
                    String json = doPost("getArticleandcommentzanByPage", pageIndex, 10);
                    MyLog.d(TAG, "initFirstPageData!!!:" + json);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    MyLog.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());
                    // On an empty page pageIndex is not lowered, and neither mHandler1 nor the
                    // catch runs, so mIsLoadingMore stays set.
                    if (jsonArray.size() == 0) {
                        mHandler_disable.sendEmptyMessage(0);
                        return;
                    }
                    final List<ArticleStore_userBean_new> newList = new ArrayList<>();
                    for (JsonElement element : jsonArray) {
                        ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                        newList.add(apd);
                    }
                    // Appends on the main looper before the queued notify message, the same
                    // ordering as in initFirstPageData.
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.addAll(newList);
                        }
                    });
                    mHandler1.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d(TAG, "exceptiopn :" + e.toString());
                    // Lowered again so the next attempt asks for the same page number.
                    pageIndex--;
                    mIsLoadingMore = false;
                }
            }
        });
        thread.start();
    }

    /**
     * Posts a form with type, user id, page and page size to the article servlet and returns the
     * whole response body as a string. Any exception yields an empty string. It blocks, and every
     * shown caller runs it on a worker thread.
     */
    String doPost(String type, int curPage, int pageSize) {
        Response response = null;
        try {
            // A new client per call, limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType.parse("application/json,text/plain");
            //初始化参数
            final FormBody form = new FormBody.Builder()
                    .add("type", type)
                    .add("user_id", new UserInfo(getActivity()).getUser_id())
                    .add("curPage", "" + curPage)
                    .add("pageSize", "" + pageSize)
                    .build();

            //创建请求
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/ArticleStore_userServlet_new")
                    .post(form)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = StandardCharsets.UTF_8;
            // execute() performs the call synchronously on the current thread.
            response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            //读取回传参数
            BufferedSource source = response.body().source();
            // If buffering fails, the exception is passed on and an empty string is returned.
            try {
                //提前缓冲整个主体缓冲区
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown to the outer catch, which logs it and returns an empty string.
                throw e;
            }

            //读取缓冲区
            Buffer buffer = source.buffer();
            //获取编码方式，一般是utf-8
            Charset charset = UTF8;
            // contentType.charset(UTF8) gives the declared charset, or UTF-8 when none is
            // declared. An unsupported charset name keeps UTF-8.
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a copy of the buffer, leaving the buffered bytes in place.
            String bodyString = buffer.clone().readString(charset);
            // Passes the request form, the response text and the URL to GetFormParamUtils.
            // bodyString is returned unchanged afterwards.
            GetFormParamUtils.getFormBodyParams(form, bodyString, request.url().toString());
            return bodyString;

        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
            // Callers treat the empty string as failure: initFirstPageData checks for it, while
            // the other callers fail in JSON parsing.
            return "";
        } finally {
            // Closes the response on success and failure alike, releasing the connection.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Parses temp_json into a new dataList on the calling thread and sends message 0, so handler
     * rebuilds the adapter on the main looper.
     */
    private void initList_pre() {
        try {
            String json_test = temp_json;

            dataList = new ArrayList<>();
            String json = json_test;
            Log.e("dolfa", "initList_pre json12:" + json);
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                dataList.add(apd);
            }

            Log.e("dolfa", "initList_pre json12:dataList:" + dataList.size());
            //在主线程中更新 UI(切记)
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.e("dolfa", "initList_pre e:" + e.toString());

        }
    }

    /**
     * Two cases: what == FOR_TOAST (1) shows msg.obj, which must be non-null. Any other value,
     * such as the 0 sent by initList and initList_pre, rebuilds the adapter over the current
     * dataList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLog.d("dolfa", "msg:" + msg.obj);
            if (msg.what == FOR_TOAST) {
                ToastUtil.show(getContext(), msg.obj.toString());
                return;
            }
            Log.e("dolfa", "dataList:" + dataList.size());
            // A new adapter is needed because initList and initList_pre give dataList a new list
            // rather than filling the old one.
            mAdapter = new ArticleAdapterForRecycleView(getContext(), dataList);
            //给我们的RecyclerView设置adapter
            mRecyclerView.setAdapter(mAdapter);
        }
    };

    /**
     * Fetches page 1 on a worker thread, replaces dataList, then asks handler to rebuild the
     * adapter. A body of exactly "[null]" returns early and changes nothing. Other unparseable
     * text is caught and logged.
     */
    private void initList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getData(1, 10);
                    Log.e("dolfa", "json12 bool:" + json);
                    if (json != null) {
                        if (json.equals("[null]")) {
                            return;
                        }
                    }

                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

                    // The field is given a new list on the worker thread, and the adapter is
                    // rebuilt only when handler runs.
                    dataList = new ArrayList<>();
                    for (JsonElement element : jsonArray) {
                        ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                        dataList.add(apd);
                    }
                    Log.e("dolfa", "json12:dataList:" + dataList.size());
                    //在主线程中更新 UI(切记)
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Log.e("dolfa", "e:" + e.toString());

                }
            }
        }).start();

    }


    //头部View
    private void setHeaderView(RecyclerView view) {
        // The RecyclerView supplies layout parameters without attaching the header (false). The
        // adapter then owns it as its header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_layout, view, false);
        mAdapter.setHeaderView(header);
    }

    /**
     * Points the adapter at the current dataList and redraws. The list was already refilled by a
     * runnable queued ahead of this message.
     */
    private Handler handler_refresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Reloads page 1 for the parent fragment's refresh, resets current_page to 1, and rewrites the
     * cache only after every element converts.
     */
    public void fresh_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    current_page = 1;
                    String json = getData(1, 10);
                    Log.e("dolfa", "json2:" + json);

                    // Parsed into a new list first. If parsing fails, the shown list is left as it
                    // was, the cache is not rewritten, and no refresh message is sent.
                    final List<ArticleStore_userBean_new> newList = new ArrayList<>();
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    for (JsonElement element : jsonArray) {
                        ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                        apd.setAuthor_name(apd.getAuthor_name());
                        newList.add(apd);
                    }
                    // Written only after all elements have converted, unlike initFirstPageData,
                    // which writes before conversion.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json", json);
                    MyLog.d("dolfa", "dataList。sizw:" + newList.size());
                    //在主线程中更新 UI(切记)
                    handler_refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.clear();
                            dataList.addAll(newList);
                        }
                    });
                    handler_refresh.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());

                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * The pageSize argument is not passed on; doPost always receives 10.
     */
    String getData(int curPage, int pageSize) {
        String json = doPost("getArticleandcommentzanByPage", curPage, 10);
        return json;
    }

    /**
     * Builds ten entries named with a running number 1 to 10. Indexes 0 to 5 each get their own
     * picture address, and 6 to 9 reuse the one for index 5 (for example, j = 7 gets the same
     * picture as j = 5). It then binds them to the horizontal scroll view.
     */
    public void inithorScrollview(View view) {
        list_list = new ArrayList<Map<String, Object>>();
        for (int j = 0; j < 10; j++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "护肤专家" + (j + 1));
            if (j == 0)
                map.put("pic", "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            else if (j == 1)
                map.put("pic", "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            else if (j == 2)
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            else if (j == 3)
                map.put("pic", "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            else if (j == 4)
                map.put("pic", "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            else if (j == 5)
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            else
                map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            list_list.add(map);
        }
        listView_video = (MHorizontalScrollView) view.findViewById(R.id.listView_video);
        mHorizonListAdapter = new HorizonListAdapter(getContext(), list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        //禁止父控件拦截横向滑动的触摸事件
        listView_video.getParent().requestDisallowInterceptTouchEvent(true);
        // Redraws the strip after the adapter has been given all ten entries.
        mHorizonListAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates to fresh_data, which uses current_page rather than pageIndex.
     */
    public void refresh() {
        MyLog.d("dolfa", "refresh_times");

        fresh_data();
    }

    /**
     * Delegates to load_more_data, whose result ends with stopLoadMore on the parent fragment.
     */
    public void loadmore() {
        MyLog.d("dolfa", "refresh_times");

        load_more_data();
    }

    /**
     * Points the adapter at dataList, redraws, scrolls to current_pos and ends the parent's
     * load-more state. It is sent both after a parse failure and after a successful or empty page.
     */
    private Handler handler_load_more = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(current_pos);
            first_weibo_fragment.stopLoadMore();
        }
    };

    /**
     * Appends the next page and scrolls to its first row. If the response does not parse as an
     * array, the page number is lowered again and the load-more state is ended.
     */
    private void load_more_data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Raised before the request. Each failure branch below lowers it again.
                current_page++;
                String json = getData(current_page, 10);
                // Captured before any rows are added, so it is the index the new page will start
                // at. Example: with 10 rows shown, current_pos is 10.
                current_pos = dataList.size();

                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonArray jsonArray;
                try {
                    jsonArray = new JsonParser().parse(json).getAsJsonArray();
                } catch (Exception e) {
                    MyLog.d("dolfa", "e:" + e.toString());
                    current_page--;
                    handler_load_more.sendEmptyMessage(0);
                    return;
                }
                Log.e("dolfa", "jsonArray.size:" + jsonArray.size());
                // On an empty page the counter is lowered and a "no more data" toast is sent
                // through handler. The loop below then adds nothing, and handler_load_more still
                // runs.
                if (jsonArray.size() == 0) {
                    current_page--;
                    Message message = new Message();
                    message.what = FOR_TOAST;
                    message.obj = "没有更多数据";
                    handler.sendMessage(message);

                }
                // Rows are appended on this worker thread directly, before handler_load_more
                // redraws.
                for (JsonElement element : jsonArray) {
                    ArticleStore_userBean_new apd = gson.fromJson(element, ArticleStore_userBean_new.class);
                    dataList.add(apd);
                }
                // Moves current_pos forward by one only when at most one row was added. Example:
                // 10 rows with an empty page gives 11 >= 10, so current_pos becomes 11; with 5 new
                // rows, 11 >= 15 fails and it stays 10.
                if (current_pos + 1 >= dataList.size()) {
                    current_pos++;
                }
                //在主线程中更新 UI(切记)
                handler_load_more.sendEmptyMessage(0);
            }
        }).start();

    }

    /**
     * Sets the LinearLayoutManager that onScrolled casts to, then starts loading through initData.
     */
    private void initView(View view) {
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
    }

    //用于限制loadmore
    private int pageIndex = 0;
    /**
     * Starts false, so the first downward scroll that qualifies may schedule getPageData.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Assigned in initView. stopRefreshing, mHandler1 and initData's tasks use it.
     */
    private SwipeRefreshLayout mSwipeRefresh;
}

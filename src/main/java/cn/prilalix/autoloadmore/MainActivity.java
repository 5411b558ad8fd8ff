/*
 * Shows a scrolling list of article records with pull-to-refresh and automatic paging. At startup
 * it fills the list from the embedded JSON sample and wraps the list adapter in
 * AutoLoadMoreAdapter. A second later it replaces those rows with page 1 fetched from the server.
 * Each fetch runs doPost on a new worker thread, then parses the reply on the main thread through
 * mHandler1, so dataList and pageIndex are only touched there. An empty or unparsable page
 * switches the footer to its load-complete state. A swipe refresh resets paging to page 1, so a
 * reply for an older page is dropped when its number no longer matches pageIndex.
 */
package cn.prilalix.autoloadmore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.database.ArticleAdapterForRecycleView;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;

import me.dalvavan.loadmore.AutoLoadMoreAdapter;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Gets its layout manager in initView and its adapter only inside the first runnable posted by
     * initData, so getAdapter() is null before that runnable has run.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Row adapter over dataList; mAutoLoadMoreAdapter wraps it, and that wrapper is what the
     * RecyclerView actually holds.
     */
    private ArticleAdapterForRecycleView mAdapter;
    private AutoLoadMoreAdapter mAutoLoadMoreAdapter;
    /**
     * Filled first from temp_json, then cleared and refilled by initFirstPageData and appended to
     * by getPageData, always on the main thread.
     */
    private ArrayList<ArticleStore_userBean_new> dataList;

    /**
     * A JSON array of four article records, parsed by initData so the list has rows before the
     * first server reply arrives.
     */
    String temp_json = "[{\n" +
            "\t\"author_icon\": \"https://avatars.example/author.png\",\n" +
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
            "\t\"author_icon\": \"https://avatars.example/author.png\",\n" +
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
            "\t\"author_icon\": \"https://avatars.example/author.png\",\n" +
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
            "\t\"pic_url\": \"https://pics.example/pic_article2_yangben2.png\",\n" +
            "\t\"score\": 100,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"眼部皮肤测试使用指南\",\n" +
            "\t\"type\": \"护肤\",\n" +
            "\t\"url\": \"https://articles.example/s/guide-eye\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}, {\n" +
            "\t\"author_icon\": \"https://avatars.example/author.png\",\n" +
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
            "\t\"pic_url\": \"https://pics.example/pic_article2_yangben.png\",\n" +
            "\t\"score\": 100,\n" +
            "\t\"score_\": 0,\n" +
            "\t\"stars\": 0,\n" +
            "\t\"timestampa\": 0,\n" +
            "\t\"title\": \"示例测肤仪 M1 使用小技巧\",\n" +
            "\t\"type\": \"护肤\",\n" +
            "\t\"url\": \"https://articles.example/s/guide-tips\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintest);
        initView();
    }

    private void initView() {
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs after the layout manager is set, so the adapter attached inside initData has a
        // laid-out RecyclerView to work with.
        initData();
    }
    /**
     * Number of the last page requested: 1 after initData or initFirstPageData, raised by one on
     * each getPageData call.
     */
    private int pageIndex = 1;
    private void initData() {
        pageIndex = 1;
        // The spinner stays on until the posted runnable below attaches the adapter and clears it.
        mSwipeRefresh.setRefreshing(true);
        // A Handler built here uses the main looper, so with delay 0 this body runs on the main
        // thread just after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Created inside the try as its first statement, so dataList is non-null even
                    // if parsing fails. It then holds the records parsed before the failure,
                    // possibly none.
                    dataList = new ArrayList<ArticleStore_userBean_new>();
                    String temp_response=temp_json;
                    Gson articlegson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonelement = new JsonParser().parse(temp_response);
                    JsonArray jsonArray = jsonelement.getAsJsonArray();
                    for (JsonElement juser : jsonArray) {
                        ArticleStore_userBean_new atemp = articlegson.fromJson(juser, ArticleStore_userBean_new.class);
                        dataList.add(atemp);
                    }
                }catch (Exception e){
                    Log.e("dolfa","initList_pre e:"+e.toString());
                }
                mAdapter = new ArticleAdapterForRecycleView(MainActivity.this, dataList);
                mAutoLoadMoreAdapter = new AutoLoadMoreAdapter(MainActivity.this, mAdapter);
                // Both a retry and a normal load-more request go through mockLoadmore, which
                // fetches the next page number.
                mAutoLoadMoreAdapter.setOnLoadListener(new AutoLoadMoreAdapter.OnLoadListener() {
                    @Override
                    public void onRetry() {
                        Log.i(TAG, "onRetry " + pageIndex);
                        mockLoadmore();
                    }

                    @Override
                    public void onLoadMore() {
                        mockLoadmore();
                    }
                });

                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Calls showLoadMore before reloading, so a footer left in the complete
                        // state by an earlier empty page lets paging start again.
                        mAutoLoadMoreAdapter.showLoadMore();
                        initFirstPageData();
                    }
                });
                mRecyclerView.setAdapter(mAutoLoadMoreAdapter);
                mSwipeRefresh.setRefreshing(false);
            }
        }, 0);
        // The 1000 ms delay puts this after the 0 ms runnable above on the same looper, so the
        // adapter and mAutoLoadMoreAdapter already exist when the reply handler uses them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);

    }

    /**
     * Reloads from page 1 and replaces all rows. It must be called on the main thread, since it
     * writes pageIndex; callers are the delayed runnable and the refresh listener.
     */
    public void initFirstPageData(){
        pageIndex = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because doPost performs a blocking network call.
                final String temp_response=doPost("getArticleandcommentzanByPage",1,10);
                // dataList is what the adapter shows, so it is changed on the main thread only
                mHandler1.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared even when the reply turns out empty, so a failed refresh leaves
                        // the list empty rather than showing old rows.
                        dataList.clear();
                        MyLog.d("ktag","initFirstPageData!!!:"+temp_response);
                        JsonArray jsonArray;
                        Gson articlegson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        JsonElement jsonelement = parseOrNull(temp_response);
                        // A failed request yields "", which parses to JSON null
                        jsonArray = jsonelement.isJsonArray() ? jsonelement.getAsJsonArray() : new JsonArray();
                        MyLog.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
                        if(jsonArray.size()==0){
                            // The list was just cleared, so the view is told to drop the old rows
                            // before the footer is switched to load-complete.
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                            mSwipeRefresh.setRefreshing(false);
                            mHandler_disable.sendEmptyMessage(0);
                            return;
                        }
                        for (JsonElement juser : jsonArray) {
                            ArticleStore_userBean_new atemp = articlegson.fromJson(juser, ArticleStore_userBean_new.class);
                            dataList.add(atemp);
                        }
                        // Sends a message rather than calling directly; mHandler1's handleMessage
                        // then ends the loading state, redraws and stops the spinner.
                        mHandler1.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    /**
     * Called by both the load-more and the retry callbacks; it simply fetches the next page.
     */
    private void mockLoadmore() {
        getPageData();
    }

    /**
     * Turns malformed JSON into JsonNull instead of throwing, so callers only need the isJsonArray
     * check to treat bad replies as empty.
     */
    private static JsonElement parseOrNull(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }

    /**
     * Used two ways: post(Runnable) runs that runnable on the main thread without calling
     * handleMessage, while sendEmptyMessage calls handleMessage to finish a successful load.
     */
    private Handler mHandler1=new Handler(){
        public void handleMessage(Message msg){
            mAutoLoadMoreAdapter.finishLoading();
            MyLog.d("ktag","initFirstPageData: notify");
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
        }
    };

    /**
     * Ends the current loading state and marks the list as fully loaded; it is sent for any empty
     * page, first or later.
     */
    private Handler mHandler_disable=new Handler(){
        public void handleMessage(Message msg){
            MyLog.d("ktag","mAutoLoadMoreAdapter.finishLoading();");
            mAutoLoadMoreAdapter.finishLoading();
            mAutoLoadMoreAdapter.showLoadComplete();
        }
    };

    private int current_page = 1;
    private int FOR_TOAST = 1;
    /**
     * Hands dataList to the row adapter again and redraws it, when a message is sent to this
     * handler.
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
     * Performs a synchronous form POST for one page and returns the reply body as text. It returns
     * "" on any exception, so callers must run it off the main thread and treat "" as no data. The
     * status code is not checked, so an error reply's body is returned like any other text.
     */
    String doPost(String type,int curPage,int pageSize) {
        try {
            String temp_response;
            // A new client per call, limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            String urladdress = AddressUtil.hostAddress_original_version+"/Afacer/ArticleStore_userServlet_new";
            final MediaType mediaTypeJson=MediaType.parse("application/json,text/plain");
            UserInfo userinfo = new UserInfo(MainActivity.this);
            // Paging parameters are sent as decimal strings; for example, getPageData's second
            // page sends curPage "2" and pageSize "10".
            FormBody body = new FormBody.Builder()
                    .add("type",type)
                    .add("user_id",userinfo.getUser_id())
                    .add("curPage",""+curPage)
                    .add("pageSize",""+pageSize)
                    .build();
            Request request = new Request.Builder()
                    .url(urladdress)
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset charset = StandardCharsets.UTF_8;
            // Blocks until headers arrive; network failures throw here and end in the outer catch,
            // which returns "".
            Response response=client.newCall(request).execute();
            ResponseBody responseBody=response.body();
            BufferedSource source= response.body().source();
            try {
                // Reads until the source is exhausted, so the whole body is in memory before it is
                // decoded.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                // Rethrown after closing, so the outer catch logs it and the method returns "".
                throw e;
            }
            Buffer bufferzz = source.buffer();
            MediaType contentType = responseBody.contentType();
            // Uses the charset named in the reply's Content-Type when there is one. Otherwise, or
            // if that charset is unsupported, the UTF-8 default stays.
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone, so the source's own buffer is left unconsumed.
            temp_response=bufferzz.clone().readString(charset);
            response.close();
            // Passes the sent form, the reply text and the request URL to the helper before the
            // reply is returned.
            GetFormParamUtils.getFormBodyParams(body,temp_response,request.url().toString());
            return temp_response;
        } catch (Exception e) {
            MyLog.d("dolfa","e:"+e.toString());
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fetches the page after pageIndex and appends its records. It must be called on the main
     * thread; the load callbacks call it through mockLoadmore.
     */
    public void getPageData(){
        // Incremented before the request, so pageIndex holds the number of the page being
        // fetched. It runs on the main thread.
        final int page = ++pageIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyLog.d("ktag","onLoadMore pageIndex:"+page);
                final String temp_response=doPost("getArticleandcommentzanByPage",page,10);
                // dataList is what the adapter shows, so it is changed on the main thread only
                mHandler1.post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh since this request started makes this page stale
                        if (page != pageIndex) return;
                        MyLog.d("ktag","initFirstPageData!!!:"+temp_response);
                        JsonArray jsonArray;
                        Gson articlegson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        JsonElement jsonelement = parseOrNull(temp_response);
                        // A failed request yields "", which parses to JSON null
                        jsonArray = jsonelement.isJsonArray() ? jsonelement.getAsJsonArray() : new JsonArray();
                        MyLog.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
                        // An empty or failed page ends paging without touching existing rows.
                        // pageIndex keeps its incremented value, so a retry asks for the following
                        // page number.
                        if(jsonArray.size()==0){
                            mHandler_disable.sendEmptyMessage(0);
                            return;
                        }
                        // Records are appended after the current rows, so earlier pages stay in
                        // place.
                        for (JsonElement juser : jsonArray) {
                            ArticleStore_userBean_new atemp = articlegson.fromJson(juser, ArticleStore_userBean_new.class);
                            dataList.add(atemp);
                        }
                        mHandler1.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

}

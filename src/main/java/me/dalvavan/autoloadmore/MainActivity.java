/*
 * Shows a pull-to-refresh list of articles with a footer that loads more pages. The list starts
 * with four embedded sample articles, and one second later it is replaced by page 1 from a form
 * POST to a servlet; reaching the footer requests pages 2, 3 and onward. Requests and JSON parsing
 * run on new background threads. The parsed rows come back as Message objects to handlers created
 * on the main thread, which apply them to dataList and notify the RecyclerView. pageIndex is the
 * shared state between these paths: a refresh resets it, load-more increments it, and the loader
 * threads and mHandler1 compare it with the page they carry to drop results that a refresh has
 * overtaken.
 */
package me.dalvavan.autoloadmore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.database.ArticleAdapterForRecycleView;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.nio.charset.Charset;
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

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    /**
     * The list the adapter renders. It is created in the first task posted by initData and handed
     * to mAdapter; after that it is cleared and appended to in place, so the adapter keeps seeing
     * the same instance.
     */
    private ArrayList<ArticleStore_userBean_new> dataList;
    private ArticleAdapterForRecycleView mAdapter;
    /**
     * This wrapper around mAdapter is set only inside the first task posted by initData. Every
     * handler that calls it relies on that task having already run.
     */
    private AutoLoadMoreAdapter mAutoLoadMoreAdapter;

    /**
     * Four sample articles in the JSON shape that ArticleStore_userBean_new is parsed from. They
     * fill the list until the first server page replaces them.
     */
    String temp_json="[{\n" +
            "\t\"author_icon\": \"https://avatar.example/author_icon.png\",\n" +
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
            "\t\"author_icon\": \"https://avatar.example/author_icon.png\",\n" +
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
            "\t\"author_icon\": \"https://avatar.example/author_icon.png\",\n" +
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
            "\t\"url\": \"https://mp.weixin.qq.com/s/lpyX7gI3gB0PNrRnTNcYcg\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}, {\n" +
            "\t\"author_icon\": \"https://avatar.example/author_icon.png\",\n" +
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

    private int   current_page = 1;
    private  int FOR_TOAST=1;
    /**
     * The page most recently requested. initFirstPageData sets it to 1, getPageData increments it,
     * and each page's own number is checked against it to discard stale results.
     */
    private int pageIndex=1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        // The layout must be inflated before initView, because initView looks up its views by id.
        setContentView(R.layout.activity_maintest);
        initView();
        GettingStartedApp.getInstence().addActivity(this);

    }


    /**
     * The layout manager (vertical by default) is set before any adapter is attached. Loading
     * starts from here.
     */
    private void initView() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    /**
     * Shows the spinner at once, then posts two tasks to the main looper. The first, with no
     * delay, parses the sample rows and builds the adapters and listeners. The second, a second
     * later, requests page 1.
     */
    private void initData(){
        pageIndex = 1;
        mSwipeRefresh.setRefreshing(true);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fill the list with the built-in sample articles first
                try {
                    // A fresh list on each call. A parse error is only logged, leaving whatever
                    // rows were added before it, possibly none.
                    dataList = new ArrayList<>();
                    String json_temp=temp_json;
                    Gson gson1 = new Gson();
                    JsonArray jsonArray = new JsonParser().parse(json_temp).getAsJsonArray();
                    for (JsonElement bean_temp : jsonArray) {
                        ArticleStore_userBean_new t_cd = gson1.fromJson(bean_temp, ArticleStore_userBean_new.class);
                        dataList.add(t_cd);
                    }
                }catch (Exception e)
                {
                        Log.e("dolfa", "initList_pre e:" + e.toString());
                }

                mAdapter = new ArticleAdapterForRecycleView(MainActivity.this,dataList);
                mAutoLoadMoreAdapter = new AutoLoadMoreAdapter(MainActivity.this, mAdapter); // 添加装饰类
                mAutoLoadMoreAdapter.setOnLoadListener(new AutoLoadMoreAdapter.OnLoadListener() { // 设置点击重试和加载更多的事件回调
                    @Override
                    public void onRetry() {
                        // Retry and load-more share the same path, and each call increments
                        // pageIndex before its request, as getPageData shows.
                        Log.i(TAG, "onRetry " + pageIndex);
                        mockLoadmore();
                    }
                    @Override
                    public void onLoadMore() {
                        mockLoadmore();
                    }
                });

                // 监听下拉刷新设置
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Calls showLoadMore on the footer before requesting page 1, undoing the
                        // showLoadComplete that an earlier empty page may have left.
                        mAutoLoadMoreAdapter.showLoadMore();
                        initFirstPageData();
                    }
                });
                mRecyclerView.setAdapter(mAutoLoadMoreAdapter);
                // 取消刷新动画
                mSwipeRefresh.setRefreshing(false);
            }
        }, 0);

        // Because this runs on the main looper after the zero-delay task, mAutoLoadMoreAdapter and
        // mAdapter already exist when page 1's rows reach mHandler1.
        Handler mHandler11 = new Handler();
        mHandler11.postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        },1000);
    }


    /**
     * Resets pageIndex to 1 on the calling thread before the request starts, so the next load-more
     * asks for page 2. The request and the parse happen on a background thread; mHandler1 then
     * puts the rows in dataList on the main thread.
     */
    public void initFirstPageData() {
        pageIndex=1;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for page 1 with ten rows. doPost blocks until the response is read, which
                // is why it runs on this thread.
                String temp_data= doPost("getArticleandcommentzanByPage",1,10);
                // The old rows stay on screen during the request. dataList is the list the adapter
                // shows, so the rows are built apart and mHandler1 swaps them in on the main thread.
                ArrayList<ArticleStore_userBean_new> rows = new ArrayList<>();
                MyLog.d("kent","initFirstPageData!!!:"+temp_data);

                Gson gson = new Gson();
                JsonElement jsonelement = parseOrNull(temp_data);
                // A failed request yields "", which parses to JSON null
                JsonArray jsonArray = jsonelement.isJsonArray() ? jsonelement.getAsJsonArray() : new JsonArray();
                Log.d("kent","jsonArray.size()!!!:"+jsonArray.size());

                // An empty page, including a failed request, clears the list, notifies the adapter
                // and switches the footer to "load complete".
                if(jsonArray.size()==0)
                {

                    mHandler1.obtainMessage(1, rows).sendToTarget();
                    // Both handlers use the main looper and the messages are sent in this order,
                    // so the list is cleared and notified before mHandler_disable marks loading
                    // complete.
                    mHandler_disable.sendEmptyMessage(0);
                    return;
                }
                for (JsonElement bean : jsonArray) {
                    ArticleStore_userBean_new cd = gson.fromJson(bean, ArticleStore_userBean_new.class);
                    rows.add(cd);

                }
                mHandler1.obtainMessage(1, rows).sendToTarget();
            }
        });
        thread.start();
    }

    /**
     * Gson reports malformed text with a JsonParseException, which is turned into JsonNull here. A
     * valid JSON object or primitive is returned as is; the callers' isJsonArray check then treats
     * it, like JsonNull, as an empty page.
     */
    private static JsonElement parseOrNull(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }


    /**
     * Created on the UI thread during field initialisation, so messages from the loader threads
     * are handled on that thread. It notifies through the RecyclerView's adapter, which is the
     * AutoLoadMoreAdapter wrapper, so the footer is refreshed along with the rows. what 1 carries
     * page 1, which replaces the rows; what 0 carries page arg1, appended unless a refresh since
     * made it stale.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: a load-more for page 3 arrives after a pull-to-refresh has set pageIndex to
            // 1. Since 3 != 1, it is discarded. Page 1 results, with what 1, are never dropped
            // here.
            if (msg.what == 0 && msg.arg1 != pageIndex) return;
            if (msg.what == 1) dataList.clear();
            // msg.obj is the list built on the loader thread. That thread finishes right after
            // sending, so from here on only the main thread uses the list.
            dataList.addAll((ArrayList<ArticleStore_userBean_new>) msg.obj);
            mAutoLoadMoreAdapter.finishLoading();
            Log.d("kent", "initFirstPageData: notify");
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // Stops the spinner for both paths, including one started by a swipe.
            mSwipeRefresh.setRefreshing(false);
        }
    };



    /**
     * Both footer callbacks come through here; the request itself is built in getPageData.
     */
    private void mockLoadmore() {
       getPageData();
    }



    /**
     * Sends a blocking form POST with type, the stored user id, curPage and pageSize, and returns
     * the response body as text. Any exception, such as a network failure or a failed body read,
     * is logged and turns into "". The callers parse that "" as an empty page. Because the call
     * blocks, it has to run off the main thread, where Android rejects network access.
     */
    String doPost(String type,int curPage, int pageSize) {
        String responseTxt = "";

        try {

            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json,text/plain");
            String url = "https://server.example/service/ArticleStore_userServlet_new";
            String user_id=new UserInfo(this).getUser_id();

                FormBody formBody = new  FormBody.Builder()

                        .add("type", type)
                        .add("user_id",user_id)
                        .add("curPage",  curPage + "")
                        .add("pageSize", pageSize + "")
                        .build();

            // A new client limited to HTTP/1.1 is built on every call.
            OkHttpClient client = new OkHttpClient.Builder()
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build();

                Request mRequest = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .addHeader("Content-Type", "application/json")
                        .build();

                Charset UTF8 = Charset.forName("UTF-8");
                // Blocks this thread until the response headers arrive.
                Response response = client.newCall(mRequest).execute();
                ResponseBody responseBody = response.body();
                BufferedSource source = response.body().source();
                try {
                    // Asking for Long.MAX_VALUE bytes reads until the end of the body. An
                    // IOException here closes the response and is passed on, so "" is returned.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                } catch (IOException e) {
                    e.printStackTrace();
                    response.close();
                    throw e;
                }
                Buffer buffer = source.buffer();
                MediaType contentType = responseBody.contentType();
                // The charset comes from the Content-Type header. UTF-8 is used when there is no
                // header or when the lookup throws UnsupportedCharsetException.
                Charset charset = UTF8;
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                // Reading a clone leaves the buffered bytes in the source; the response is closed
                // right after.
                responseTxt = buffer.clone().readString(charset);
                response.close();

                // Receives the form that was sent, the response text and the request URL, once the
                // response has been closed.
                GetFormParamUtils.getFormBodyParams(formBody, responseTxt, mRequest.url().toString());

                return responseTxt;

        } catch (Exception e) {
            Log.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
              return "";

    }





    public void getPageData() {
        // Increments before the request, so pages go 2, 3, 4 and so on after a first-page
        // load. It runs on the main thread. The index is not rolled back if the page comes back
        // empty or the request fails.
        final int page = ++pageIndex;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("kent", "onLoadMore pageIndex:"+page);
                String temp_data= doPost("getArticleandcommentzanByPage",page,10);
                // A refresh since this request started makes this page stale
                if (page != pageIndex) return;
                ArrayList<ArticleStore_userBean_new> rows = new ArrayList<>();
                Log.d("kent","initFirstPageData!!!:"+temp_data);
                Gson gson = new Gson();
                JsonElement jsonelement = parseOrNull(temp_data);
                // A failed request yields "", which parses to JSON null
                JsonArray jsonArray = jsonelement.isJsonArray() ? jsonelement.getAsJsonArray() : new JsonArray();
                Log.d("kent","jsonArray.size()!!!:"+jsonArray.size());
                // An empty or failed page sends nothing to mHandler1, so dataList keeps its rows
                // and only the footer switches to load complete.
                if(jsonArray.size()==0)
                {
                    mHandler_disable.sendEmptyMessage(0);
                    return;
                }
                for (JsonElement bean : jsonArray) {
                    ArticleStore_userBean_new cd = gson.fromJson(bean, ArticleStore_userBean_new.class);
                    rows.add(cd);

                }
                // what 0 with the page in arg1 lets mHandler1 repeat the staleness check on the
                // main thread, since a refresh may have run after the check above.
                mHandler1.obtainMessage(0, page, 0, rows).sendToTarget();

            }
        });
        thread.start();
    }

    /**
     * Ends the footer's loading state and shows load complete without changing dataList. Both
     * loaders send to it when their page is empty, which includes a failed request.
     */
    private Handler mHandler_disable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("kent", "mAutoLoadMoreAdapter.finishLoading();");
            mAutoLoadMoreAdapter.finishLoading();
            mAutoLoadMoreAdapter.showLoadComplete();

        }
    };


    /**
     * Handles any message by passing dataList to mAdapter again and notifying mAdapter itself, not
     * the wrapper that the RecyclerView holds.
     */
    private  Handler handler_refresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();

        }
    };
}

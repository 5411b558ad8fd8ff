/*
 * Lists skin care products and reloads them from a remote servlet on pull-to-refresh. A refresh
 * starts getDateFromServlet, which on a worker thread calls getData and doPost to POST a small
 * form and read the whole response as a string. It parses that string as a JSON array with Gson
 * into a new list, then posts initView back to the main thread. initView builds a fresh
 * ProductAdapter over whatever list the field holds at that moment, so the field is replaced
 * rather than edited and the view is rebuilt to show it. Load-more only stops its indicator.
 */
package com.vise.bledemo.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.skinCareProductBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.ProductAdapter;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class SkinCareProductActivity extends AppCompatActivity {
    private AllFaceInfo allFaceInfo;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. getDateFromServlet assigns a new ArrayList instead of changing
     * this one, so an adapter built earlier keeps pointing at the old list until initView runs
     * again.
     */
    List<skinCareProductBean> list_skinCareProductBean = new ArrayList<>();
    private ListView list;
    private ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_skin_care_product);
        // initView runs after setContentView so findViewById finds the refresh layout and list;
        // setStatusBar also looks up the toolbar, so it needs the content view in place too.
        initView();
        setStatusBar();// 通知栏所需颜色
    }

    /***
     * 通知栏所需颜色
     */
    protected void setStatusBar() {
        // The status bar colour and the support action bar are only set on API 23 and above; on
        // older versions the toolbar is never installed as the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.blue_));
            setSupportActionBar(findViewById(R.id.toolbar));
        }


    }


    /**
     * Called from onCreate and again on the main thread after each fetch. Each call re-registers
     * both refresh listeners and sets a new adapter over the current list, which is how fetched
     * data reaches the screen.
     */
    private void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh animation after a 2000 ms delay, whether or not the fetch
                // started below has finished.
                refreshlayout.finishRefresh(2000);
                MyLog.e("dolfa", "refresh!!!!!!!!!!!!");

                // Returns at once; the network work and the later call back into initView happen
                // on another thread.
                getDateFromServlet();

              if (!CLicktimesUtils.isFastClick_getAllface()){

              }
            }


        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                MyLog.e("dolfa", "refresh!!!!!!!!!!!!setOnLoadmoreListener");

                // Load-more fetches nothing; it only closes the indicator after 2000 ms.
                refreshlayout.finishLoadmore(2000);
            }
        });
        list = findViewById(R.id.list);
        MyLog.d("dolfa", list_skinCareProductBean.size() + "!!!");
        // The adapter holds the list instance passed here. Because a fetch swaps in a new list, a
        // new adapter has to be made for the new data to show.
        adapter = new ProductAdapter(this, list_skinCareProductBean);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * View click callback that runs the default back action, which closes this activity.
     */
    public void back(View view) {
        super.onBackPressed();
    }


    /**
     * The blocking HTTP call runs on a new thread. The UI update is posted to the main looper
     * after the try block, so it also runs after a failed or empty fetch and then shows whatever
     * list the field holds.
     */
    void getDateFromServlet() {

        new Thread(new Runnable() {
            public void run() {
                try {
                    MyLog.e("dolfa", "getDateFromServlet!!!!!!!!!!!!");

                    SharePrefrencesUtil.getString(getApplicationContext(), "user_id");
                    String json = getData();
                    MyLog.d("dolfa", "json:" + json);
                    Gson gson = new Gson();

                    // The list is replaced before parsing. If parsing throws, the field keeps
                    // whatever elements were added before the failure, possibly none.
                    list_skinCareProductBean = new ArrayList<>();
                    // The response must be a top-level JSON array; each element is bound to one
                    // skinCareProductBean.
                    for (JsonElement jsonElement : new JsonParser().parse(json).getAsJsonArray()) {
                        skinCareProductBean skinCareProductBean_ = gson.fromJson(jsonElement, skinCareProductBean.class);
                        list_skinCareProductBean.add(skinCareProductBean_);
                    }

                } catch (Exception e) {
                    // Any failure, including an empty string from doPost, is only logged; the
                    // main-thread post below still runs.
                    MyLog.d("kent", " e:" + e.toString());
                }

                // 回到主线程刷新列表
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // Touches views, so it must run on the main thread; this rebuilds the
                        // adapter over the list just assigned.
                        initView();
                    }
                });

            }
        }).start();

    }


    String getData() {
        return doPost();     //OkHttp的请求方式

    }


    /**
     * Blocks until the response is read. It returns the body text, or "" when any exception
     * occurs, so callers never get null.
     */
    String doPost() {
        try {

            MyLog.d("dolfa", "doPost");

            // The client is limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build();

            MediaType.parse("application/json," + "text/plain");

            // A form-encoded body with pageSize 0, curPage 0 and type get; the same body object is
            // later passed to getFormBodyParams.
            FormBody body = new FormBody.Builder()
                    .add("pageSize", "0")
                    .add("curPage","0")
                    .add("type","get")
                    .build();
            Request request = new Request.Builder()
                    .url("https://service.example/app/SkinCareProductServlet")   //--------------------------------此处为网络请求
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            // Default charset, used when the response has no content type or its content type
            // names no charset.
            Charset UTF8 = Charset.forName("UTF-8");

            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();

            try {

                // Asks for up to Long.MAX_VALUE bytes, which loads the whole body into the
                // source's buffer; request returns false when the stream ends first. A read error
                // is only printed, and whatever was buffered is still decoded below.
                source.request(Long.MAX_VALUE); // Buffer the entire body.

            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    // Returns the charset named in the content type or falls back to UTF-8; a
                    // charset name the platform does not support throws, and UTF-8 is kept.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }


            // Reads from a clone so the source's own buffer is not consumed.
            String string = buffer.clone().readString(charset);
            // Hands the form, the body text and the URL to getFormBodyParams; its return value is
            // not used.
            GetFormParamUtils.getFormBodyParams(body, string,  request.url().toString());

            MyLog.d("dolfa", "string:" + string);
            return string;

        } catch (Exception e) {

            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            // An empty string makes the JSON parsing in getDateFromServlet throw, and that
            // exception is caught and logged there.
            return "";
        }
    }






}

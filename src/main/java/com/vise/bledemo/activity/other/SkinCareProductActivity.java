/*
 * Shows a list of skin-care products fetched from a server when the user pulls down to refresh. A
 * pull calls getDateFromServlet, which starts a background thread. That thread gets the response
 * text through getData and doPost, then turns the JSON array into skinCareProductBean objects with
 * Gson. The result is posted back to the main thread, where it replaces list_skinCareProductBean
 * and initView runs again to build a fresh ProductAdapter over it. Nothing is fetched in onCreate,
 * so the list starts empty until the first refresh.
 */
package com.vise.bledemo.activity.other;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import java.nio.charset.StandardCharsets;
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

public class SkinCareProductActivity extends AppCompatActivity{
    /**
     * Holds the rows the adapter shows. After a fetch it is replaced rather than changed in place,
     * so the adapter has to be rebuilt in initView to see the new data.
     */
    List<skinCareProductBean> list_skinCareProductBean=new ArrayList<>();
    private ListView list;
    private SmartRefreshLayout refreshLayout;

    private AllFaceInfo allFaceInfo;
    private  ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it changes on the Resources is already in place
        // when the layout is inflated.
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_skin_care_product);
        initView();
        setStatusBar();
    }


    /**
     * Runs after initView. Below API 23 it does nothing, so the toolbar is not installed as the
     * support action bar there.
     */
    protected  void  setStatusBar(){
        if (Build.VERSION.SDK_INT >= 23) {//顶部bar 背景色设置
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
    }
    /**
     * Looks up the views, sets both refresh listeners and builds a new adapter over the current
     * list. It runs from onCreate and again after every fetch, and each call replaces the
     * listeners and adapter set by the previous one.
     */
    private void  initView(){


        refreshLayout = findViewById(R.id.smartRefreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 2000 ms delay, whether or not the fetch started
                // on the next line has finished by then.
                refreshLayout.finishRefresh(2000);//传入false表示刷新失败
                MyLog.e("dolfa","refresh!!!!!!!!!!!!");
                getDateFromServlet();
                if (!CLicktimesUtils.isFastClick_getAllface()) {

                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                MyLog.e("dolfa","refresh!!!!!!!!!!!!setOnLoadmoreListener");
                // Load more only closes the footer after 2000 ms; it sends no request and adds no
                // rows.
                refreshlayout.finishLoadMore(2000);//传入false表示加载失败
            }
        });





        list = (ListView) findViewById(R.id.list);
        MyLog.d("dolfa",list_skinCareProductBean.size()+"!!!");
        // The adapter keeps the list reference it is given here, which is why a new adapter is
        // built each time the field is reassigned.
        adapter = new ProductAdapter(this,list_skinCareProductBean);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void  back(View view){
        super.onBackPressed();
    }
    /**
     * Uses a separate thread because doPost runs the HTTP call synchronously, and Android rejects
     * network calls made on the main thread.
     */
    void getDateFromServlet(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<skinCareProductBean> fetched=new ArrayList<>();
                try {
                    MyLog.e("dolfa","getDateFromServlet!!!!!!!!!!!!");
                    SharePrefrencesUtil.getString(getApplicationContext(),"user_id");
                    String json=getData();
                    MyLog.d("dolfa","json:"+json);
                    //将json字符串转换成list<skinCareProductBean>对象
                    //日期格式转换
                    Gson gson=new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    // A new list is filled here and replaces the shown one on the main thread.
                    // If the response is not a JSON array,
                    // getAsJsonArray throws and the exception is caught, so the page shows an
                    // empty list. doPost returns an empty string on any failure, which ends up
                    // here too.
                    JsonParser parser = new JsonParser();
                    JsonArray arr = parser.parse(json).getAsJsonArray();
                    for (JsonElement jsonElement : arr) {
                        // If one element fails to convert, the exception ends the loop, but the
                        // elements already added to fetched are still shown.
                        skinCareProductBean bean2 = gson.fromJson(jsonElement, skinCareProductBean.class);
                        fetched.add(bean2);
                    }

                } catch (Exception e) {
                    MyLog.d("ktag"," e:"+e.toString());
                }
                // Views may only be touched on the UI thread, so the swap is posted to the main
                // looper. It runs after a failure too, so a failed fetch replaces the shown rows
                // with whatever was collected, possibly nothing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        list_skinCareProductBean=fetched;
                        initView();
                    }
                });
            }
        });
        thread.start();//调用线程中的run方法，多线程
    }
    String getData(){
        String data="";
        data= doPost();
        return  data;
    }
    /**
     * Sends the form as a synchronous POST and returns the response body as text, whatever the
     * status code. Any exception while building, sending or reading the request returns an empty
     * string instead.
     */
    String doPost(){
        try {
            MyLog.d("dolfa","doPost");
            // Restricts the client to HTTP/1.1, so HTTP/2 is never negotiated for this call.
            OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody formBody;
                // Each value is a fixed literal, so every call asks for the same thing regardless
                // of any paging state.
                formBody = new FormBody.Builder()
                        .add("pageSize", "0")
                        .add("curPage", "0")
                        .add("type", "get")
                        .build();

            Request request = new Request.Builder()//填request
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/"+"SkinCareProductServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF8 = StandardCharsets.UTF_8;

            //http请求
            Response response = client.newCall(request).execute();
            // The finally block closes the response even if reading the body throws, which
            // releases the connection.
            try {

            //获取服务器返回的信息
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            //下面的代码表示 提前加载全部数据
            try {
                // Asks the source to buffer the whole body. If that fails, the error is printed
                // and the code goes on to read whatever was buffered.
                source.request(Long.MAX_VALUE); // Buffer to entire body.
            } catch (IOException upe) {
                upe.printStackTrace();
            }

            Buffer buffer = source.buffer();
            // Decoding defaults to UTF-8. It switches to another charset only when the response's
            // Content-Type names one that OkHttp can resolve.
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);//这里转码
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone, so the source's own buffer keeps its bytes after the text is
            // taken out.
            String string = buffer.clone().readString(charset);
            GetFormParamUtils.getFormBodyParams(formBody, string, request.url().toString());
            MyLog.d("dolfa","string:"+string);

            return string;
            } finally {
                response.close();
            }
        }catch (Exception e){
            MyLog.e("dolfa","e:"+e.toString());
            e.printStackTrace();
            return  "";
        }
    }
}

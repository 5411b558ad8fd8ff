/*
 * Shows a ranking list fetched from a server. onCreateView finds the ListView and calls initList,
 * which starts a worker thread. On that thread doPost sends a form POST to the ranklist servlet
 * and returns the response body as text, or "" on any failure. The JSON array in the text is
 * turned into RanklistBean objects, which replace dataList, and then an empty message is sent to
 * the handler. handleMessage builds a RanklistAdapter over dataList and sets it on the list, so
 * dataList is the state the worker thread hands to the handler.
 */
package com.vise.bledemo.fragment.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RanklistBean;
import com.vise.bledemo.database.RanklistAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RankListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RankListFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Starts empty and is replaced as a whole by the worker thread, never appended to; the handler
     * reads whatever list it holds when the message arrives.
     */
    List<RanklistBean> dataList = new ArrayList<>();
    private ListView lv_ranklist;
    private RanklistAdapter mAdapter;

    public RankListFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go in a Bundle rather than constructor fields, because the system recreates
     * fragments through the empty constructor and restores only the arguments.
     */
    public static RankListFragment newInstance(String param1, String param2) {
        RankListFragment fragment = new RankListFragment();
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
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_rank_list, container, false);
        // lv_ranklist must be assigned before initList starts, since the handler that finishes the
        // load writes to it.
        lv_ranklist= mView.findViewById(R.id.lv_ranklist);
        lv_ranklist.setDivider(null);
        initList();
        return mView;
    }

    //向服务器发送请求，获取排行数据
    private void initList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getData returns "" when the request fails, so this check ends the thread without
                // sending a message, and the list keeps no adapter.
                String data = getData(1, 1);
                if (data == null || data.equals("")) {
                    return;
                }
                MyLog.e("dolfa", "json:" + data);
                // Tells Gson to read date fields in the pattern year/month/day
                // hours:minutes:seconds.
                Gson gson=new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                try {
                    // 先转换成jsonArray
                    JsonArray jsonArray = new JsonParser()
                            .parse(data).getAsJsonArray();

                    List<RanklistBean> list = new ArrayList<>();
                    for (JsonElement user : jsonArray) {
                        // 转换成bean对象，并添加到dataList对象中
                        RanklistBean bean= gson.fromJson(user, RanklistBean.class);
                        list.add(bean);
                    }
                    // The message is sent only after every element has parsed. Each run replaces
                    // dataList, and a bad element discards the beans parsed before it.
                    dataList = list;
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d("ktag", "e:" + e.toString());
                }
            }
        }).start();
    }

    String getData(final int type, final int timestamp) {
        return doPost();
    }

    String doPost() {
        try {
            // The client speaks HTTP/1.1 only.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            final MediaType JSON = MediaType.parse("application/json,text/plain");

            // Both form fields are sent with fixed values.
            FormBody formBody = new FormBody.Builder()
                    .add("type", "1")
                    .add("datetimestamp", "1593273600000")
                    .build();

            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/RanklistServlet")//接口
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");

            // execute blocks until the server answers, which is why initList calls this off the
            // main thread; network errors throw and end in the outer catch.
            Response response = client.newCall(request).execute();

            //读取response
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // If buffering fails partway, the error is rethrown so a partial body is never
                // returned.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                throw e;
            }
            // After request(Long.MAX_VALUE) this buffer holds the whole body.
            Buffer buffer = source.buffer();

            // The string is read from a copy of the buffer, so reading it does not drain the
            // source's own buffer.
            Buffer clone = buffer.clone();
            //response的类型
            MediaType contentType = responseBody.contentType();
            // Falls back to UTF-8. contentType.charset(UTF8) returns the header's charset
            // parameter, e.g. GBK for "text/plain; charset=GBK", or UTF8 when there is none; an
            // unsupported name throws and the UTF-8 default stays.
            Charset charset = UTF8;
            if (contentType != null) {                //有的content是为null的。
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String returnstr = clone.readString(charset);
            response.close();

            // Receives the sent form, the response text and the request URL once the body has been
            // read and the response closed.
            GetFormParamUtils.getFormBodyParams(formBody, returnstr, String.valueOf(request.url()));

            return returnstr;
        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
        // Any exception ends here, and initList treats the empty string as "no data".
        return "";
    }
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLog.e("dolfa", "ranklist dataList:" + dataList.size());
            mAdapter = new RanklistAdapter(getContext(), dataList);
            lv_ranklist.setAdapter(mAdapter);
        }
    };
}

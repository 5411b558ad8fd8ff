package com.vise.bledemo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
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
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private ListView lv_ranklist;
    private RanklistAdapter mAdapter;

    /**
     * Replaced by the worker thread in initList and read by handler on the main thread. Each
     * initList run builds a fresh list, so rows from earlier runs are not kept.
     */
    List<RanklistBean> dataList=new ArrayList<>();
    public RankListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankListFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static RankListFragment newInstance(String param1, String param2) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no Looper argument this Handler binds to the thread that builds the fragment.
     * handleMessage therefore runs there and may touch the ListView. Any message rebuilds the
     * adapter from the whole dataList; what and arg are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLog.e("dolfa","ranklist dataList:"+dataList.size());
            mAdapter=new RanklistAdapter(getContext(),dataList);
            lv_ranklist.setAdapter(mAdapter);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        lv_ranklist=view.findViewById(R.id.lv_ranklist);
        lv_ranklist.setDivider(null);
        initList();
        return view;
    }

    /**
     * Android forbids network I/O on the main thread, so the request and parsing run on a new
     * thread. Results reach the UI only through handler.
     */
    private void initList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dolfa = getData(1,1);
                // doPost returns "" on any failure, so an empty result sends no message and the
                // list keeps its adapter, if any.
                if (null!=dolfa&&!"".equals(dolfa)){
                    MyLog.e("dolfa","json:"+ dolfa);
                    Gson gson = new Gson();
                    try {
                        JsonParser parser = new JsonParser();
                        // The body must be a top-level JSON array. An object or malformed text
                        // throws, is logged below and no message is sent. Beans parsed before a
                        // failing element are discarded.
                        JsonArray array = parser.parse(dolfa).getAsJsonArray();
                        List<RanklistBean> list = new ArrayList<>();
                        for (JsonElement obj:array){
                            RanklistBean bean = gson.fromJson(obj , RanklistBean.class);
                            list.add(bean);
                        }
                        dataList = list;
                        handler.sendEmptyMessage(0);
                    }catch (Exception e){
                        MyLog.d("kent","e:"+e.toString());
                    }
                }
            }
        }).start();
    }

     /**
      * page and type are not used here; every call sends the fixed form fields in doPost.
      */
     String getData(int page,int type)  {
        return doPost();
    }

    String doPost(){
        String result="";
        try {
            // Restricts the client to HTTP/1.1 only.
            OkHttpClient client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();//builder中就封装了通道类型
            MediaType mediaType = MediaType.parse("application/json,text/plain");
        /*
        FormBody.Builder 通过FormBody，类似于以下格式：
        builder.add("key1","value1").add("key2","value2") 将数据添加至请求请求回去
         */
            FormBody.Builder builder = new FormBody.Builder();
            FormBody requestBody = builder
                    .add("type","1")
                    .add("datetimestamp","1593273600000")
                    .build();        //上传service的包
            Request request = new Request.Builder().url("https://ranking.example/Afacer/RanklistServlet")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // request reads until the body ends and returns false when it is shorter than the
                // count. Only read errors reach the catch, which rethrows so that a partial body
                // is never returned.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                throw e;
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();

            // Uses the charset from the Content-Type header, falling back to UTF-8 when there is
            // no header or no charset parameter. An unsupported charset name throws and leaves
            // UTF-8 in place.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from the clone leaves the source buffer unconsumed.
            Buffer clone = buffer.clone();
            String body = clone.readString(charset);
            // Closing clears the source's buffer, so the body is read out before the close.
            response.close();
            GetFormParamUtils.getFormBodyParams(requestBody, body,request.url().toString());
            result =  body;
        }catch (Exception e){
            MyLog.d("dolfa","e:"+e.toString());
            e.printStackTrace();
        }

        // Stays "" when any step above throws.
        return result;
    }
}

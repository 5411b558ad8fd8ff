/*
 * Shows a list of articles in a RecyclerView under a SwipeRefreshLayout, fetched ten at a time
 * from a server by form POST and cached as raw JSON in SharedPreferences. onCreateView loads the
 * cached reply (or keeps the built-in temp_json), and initView calls initData. initData shows
 * those rows at once, wires scroll-to-end paging (getPageData) and pull-to-refresh
 * (initFirstPageData), then fetches the live first page a second later. Network calls run on
 * worker threads through doPost, and list changes are posted to main-thread Handlers before each
 * notify. A second path (refresh, loadmore, fresh_data, load_more_data) drives the same dataList
 * with its own counter current_page and reports back to the First_weibo_Fragment given to the
 * constructor.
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

public class Fragment_Three extends Fragment {
    private static final String TAG = "ktag";

    /**
     * Rows for the horizontal strip built by inithorScrollview; each map holds a "name" string and
     * a "pic" image address.
     */
    private ArrayList<Map<String, Object>> list_list;

    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;

    /**
     * Rows shown by the recycler. The adapter keeps a reference to this list, so clear/addAll
     * changes are seen after a notify, while assigning a new list object needs a new adapter, as
     * initData and handler do.
     */
    List<ArticleStore_userBean_new> dataList = new ArrayList<ArticleStore_userBean_new>();

    /**
     * Replaced by a new adapter in initData and in handler; handler_refresh and handler_load_more
     * call setmList and notify on whichever instance is current.
     */
    private ArticleAdapterForRecycleView mAdapter = new ArticleAdapterForRecycleView(getContext(), dataList);

    /**
     * Page counter for fresh_data and load_more_data only; the scroll-driven path uses pageIndex
     * instead.
     */
    private int current_page = 1;
    /**
     * Value of Message.what that handler treats as a toast request, with the text in obj; empty
     * messages have what 0 and rebuild the adapter instead.
     */
    private int FOR_TOAST =1;
    /**
     * List size before a load_more_data append; handler_load_more scrolls to it, which is the
     * index of the first new row.
     */
    private int current_pos;

    /**
     * Set only by the one-argument constructor; handler_load_more calls stopLoadMore on it.
     */
    First_weibo_Fragment first_weibo_fragment;

    /**
     * Leaves first_weibo_fragment null, so loadmore must only be used on instances built with the
     * other constructor.
     */
    public Fragment_Three(){


    }

    public Fragment_Three(First_weibo_Fragment first_weibo_fragment){
        this.first_weibo_fragment =first_weibo_fragment;

    }

    /**
     * Inflates the list layout and builds the views; the cache lookup must come before initView
     * because initData parses temp_json straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewpager_layout, null);
        // A non-empty cached reply replaces the built-in JSON, so the first rows shown are those
        // of the last first page stored by initFirstPageData or fresh_data.
        my_temp_json = SharePrefrencesUtil.getString(getActivity(),"temp_json");
        if (!my_temp_json.equals("")){
            temp_json = my_temp_json;
        }
        initView(view);

        return view;
    }

    /**
     * Shows the cached or built-in rows and installs the listeners in one main-thread task, then
     * schedules a live reload of the first page one second later.
     */
    private void initData() {

        // Page 1 is what initFirstPageData loads; getPageData increments before fetching, so the
        // first scroll load asks for page 2.
        pageIndex =1;
        mSwipeRefresh.setRefreshing(true);
        // A zero delay still queues the task behind the current main-thread work, so it runs after
        // onCreateView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new list object is built here, so a new adapter is set below; if parsing
                    // fails the list stays empty or holds the rows parsed before the error.
                    dataList = new ArrayList<>();

                    String json =temp_json;
                    JsonArray jsonArray =null;
                    // The date pattern applies to any Date fields in ArticleStore_userBean_new
                    // when Gson converts each array element.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonElement = new JsonParser().parse(json);
                    jsonArray = jsonElement.getAsJsonArray();

                    for (JsonElement article : jsonArray) {

                        ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                        dataList.add(addr_man);

                    }
                }catch (Exception e){
                    Log.e("dolfa","initList_pre e:"+e.toString());

                }


                // The adapter is replaced because dataList now points to a different list than the
                // one given to the previous adapter.
                mAdapter = new ArticleAdapterForRecycleView(getActivity(), dataList);
                mRecyclerView.setAdapter(mAdapter);

                mSwipeRefresh.setRefreshing(false);

                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Log.e("ktag","onScrollStateChanged: newState :"+newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx ,int dy){
                        super.onScrolled(recyclerView, dx, dy);
                        Log.e("ktag","onScrolled: dx"+dx +"---dy"+dy);

                        // The cast relies on the LinearLayoutManager set in initView.
                        int lastVisiblePosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        int itemCount =mRecyclerView.getLayoutManager().getItemCount();

                        // Paging starts only once at least ten rows are loaded. With 10 rows, a
                        // downward scroll (dy > 0) whose last visible index reaches 5 (10 - 5)
                        // triggers the next page.
                        if(itemCount<10) return;
                            if(lastVisiblePosition >= itemCount-5  && dy > 0){
                            // mIsLoadingMore stays true until mHandler1 handles the reply, so
                            // further scroll events during a load do nothing.
                            if(mIsLoadingMore){
                                Log.e("ktag","onScrolled: dx------------"+"  false");
                                // 正在加载则直接返回
                                return;
                            }
                            Log.e("ktag","onScrolled: dx------------"+"  true");
                            // The flag is set before the 200 ms delay so scroll events in that gap
                            // cannot queue a second request.
                            mIsLoadingMore = true;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyLog.d("ktag","123131231231");
                                    getPageData();
                                }
                            }, 200);
                        }
                    }
                });

                // Pull-to-refresh reloads page 1 and replaces every row; mHandler1 later stops the
                // spinner.
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        initFirstPageData();
                    }
                });
            }
        }, 0);

        // One second after start the live first page replaces the cached or built-in rows if the
        // server returns any.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();
            }
        }, 1000);
    }



    /**
     * Fetches page 1 on a worker thread; when it returns a non-empty array it caches the raw reply
     * and replaces every row on the main thread.
     */
    public void initFirstPageData(){

        // Resetting here means the next getPageData call asks for page 2 again, whatever was
        // loaded before.
        pageIndex =1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json ="";
                    // doPost returns an empty string on any failure, which is handled just below
                    // without touching the list.
                    json = doPost("getArticleandcommentzanByPage",1,10);

                    MyLog.d("ktag", "initFirstPageData!!!:"+json);

                    // Only the spinner and the loading flag are reset; the shown rows and the
                    // cache stay as they were.
                    if (json.equals("")) {
                        mHandler1.sendEmptyMessage(0);
                        return;
                    }


                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonElement = new JsonParser().parse(json);
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    MyLog.d("ktag", "jsonArray.size()!!!:"+jsonArray.size());

                    // An empty page leaves the shown list and the cache untouched, stops the
                    // spinner and shows the retry toast.
                    if (jsonArray.size() == 0) {
                        mHandler1.sendEmptyMessage(0);
                        mHandler_disable.sendEmptyMessage(0);
                        return;
                    }
                    // Items are parsed into a separate list off the main thread; only the swap
                    // itself runs on the main thread.
                    final List<ArticleStore_userBean_new> pageList = new ArrayList<>();

                    // The raw reply is stored before the items are converted, so the next
                    // onCreateView starts from this page.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json",json);

                    for (JsonElement article : jsonArray) {

                        ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                        pageList.add(addr_man);
                    }

                    // The posted swap and the empty message below go to the same main-thread queue
                    // in order, so the rows are replaced before mHandler1 notifies the adapter.
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.clear();
                            dataList.addAll(pageList);
                        }
                    });
                    mHandler1.sendEmptyMessage(0);

                }catch (Exception e){
                    // Any parse or network error clears the loading flag and stops the spinner,
                    // leaving the rows unchanged.
                    MyLog.d("ktag", "exception e:"+e.toString());
                    mIsLoadingMore = false;
                    mHandler1.sendEmptyMessage(0);
                }
            }
        }).start();

    }
    /**
     * Delegates to getPageData.
     */
    private void mockLoadmore() {

        getPageData();

    }


    /**
     * Fetches the page after pageIndex on a worker thread and appends its rows on the main thread;
     * the scroll listener calls it once per trigger.
     */
    public void getPageData(){

        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    String json ="";
                    // The counter moves before the request and moves back on an empty page or an
                    // error. Example: after the first page pageIndex is 1, this asks for 2, and if
                    // page 2 is empty the counter returns to 1 so the next scroll asks for 2
                    // again.
                    pageIndex ++;
                    MyLog.d("ktag", "onLoadMore pageIndex:"+pageIndex);
                    json = doPost("getArticleandcommentzanByPage",pageIndex,10);

                    MyLog.d("ktag", "initFirstPageData!!!:"+json);

                    // An empty or non-array reply from doPost throws during parsing and is handled
                    // by the catch, which rolls the counter back.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonElement = new JsonParser().parse(json);
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    MyLog.d("ktag", "jsonArray.size()!!!:"+jsonArray.size());

                    // An empty array means no further page; mHandler1 resets the spinner and flag,
                    // and mHandler_disable shows the retry toast.
                    if (jsonArray.size() == 0) {
                        pageIndex--;
                        mHandler1.sendEmptyMessage(0);
                        mHandler_disable.sendEmptyMessage(0);
                        return;
                    }

                    final List<ArticleStore_userBean_new> pageList = new ArrayList<>();
                    for (JsonElement article : jsonArray) {

                        ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                        pageList.add(addr_man);
                    }

                    // Appending on the main thread before the notify message keeps the adapter's
                    // list and its item count in step.
                    mHandler1.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.addAll(pageList);
                        }
                    });
                    mHandler1.sendEmptyMessage(0);

                }catch (Exception e){
                    MyLog.d("ktag", "exceptiopn :"+e.toString());
                    pageIndex--;
                    mHandler1.sendEmptyMessage(0);
                }
            }
        }).start();



    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Every reply of the first-page and scroll paths ends here, including
     * failures, so this is where the spinner and mIsLoadingMore are always reset.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyLog.d("ktag", "initFirstPageData: notify");
            // The adapter is taken from the recycler, so this notifies whichever adapter instance
            // is currently installed.
            mRecyclerView.getAdapter().notifyDataSetChanged();

            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Shows only the retry toast; callers also send mHandler1 when the spinner and flag need
     * resetting.
     */
    private Handler mHandler_disable = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            MyLog.d("ktag", "mAutoLoadMoreAdapter.finishLoading();");

            ToastUtil.show(Fragment_Three.this.getActivity(), "服务器开小差，请重新尝试");



        }
    };
    /**
     * Built-in JSON array of four article objects, shown before any cached or live data exists;
     * onCreateView replaces it with the cached reply when there is one. Its keys must match the
     * fields Gson fills in ArticleStore_userBean_new.
     */
    String temp_json ="[{\n" +
            "\t\"author_icon\": \"https://profile.example/avatar_sample\",\n" +
            "\t\"author_id\": \"sample_author_id\",\n" +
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
            "\t\"author_icon\": \"https://profile.example/avatar_sample\",\n" +
            "\t\"author_id\": \"sample_author_id\",\n" +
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
            "\t\"author_icon\": \"https://profile.example/avatar_sample\",\n" +
            "\t\"author_id\": \"sample_author_id\",\n" +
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
            "\t\"author_icon\": \"https://profile.example/avatar_sample\",\n" +
            "\t\"author_id\": \"sample_author_id\",\n" +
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
            "\t\"title\": \"某品牌测肤仪 M1 使用小技巧\",\n" +
            "\t\"type\": \"护肤\",\n" +
            "\t\"url\": \"https://mp.weixin.qq.com/s/XiXhmzAsART1ZIfKB5tLig\",\n" +
            "\t\"user_id\": \"\",\n" +
            "\t\"user_phone\": \"\",\n" +
            "\t\"view_count\": 0,\n" +
            "\t\"visiblemark\": \"1-1-1-1-1-0-0-1-0\",\n" +
            "\t\"wx_openid\": \"\",\n" +
            "\t\"zan_user_id\": \"\"\n" +
            "}]" ;
    /**
     * Cached reply read from SharedPreferences in onCreateView; an empty value keeps the built-in
     * temp_json.
     */
    String my_temp_json ="";

    /**
     * Runs a blocking OkHttp call, so it must run off the main thread, as every caller here does.
     * It posts the form fields type, user_id, curPage and pageSize and returns the body as text,
     * or an empty string if anything throws.
     */
    String doPost(String type,int curPage,int pageSize) {

        try {

            //创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType.parse("application/json,text/plain");
            //创建一个Request
            FormBody formBody = new FormBody.Builder()
                    .add("type",type)
                    .add("user_id", new UserInfo(getActivity()).getUser_id())
                    .add("curPage",curPage+"")
                    .add("pageSize",pageSize+"")
                    .build();

            // The address is AddressUtil.hostAddress_original_version followed by the servlet
            // path; the user id comes from UserInfo for the hosting activity.
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version+"/Afacer/ArticleStore_userServlet_new")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();


            MediaType contentType=null;

            String responses = null;
            //创建一个Call
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = mOkHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                try {
                    // Asking for Long.MAX_VALUE bytes reads the whole body into the source's
                    // buffer; an IOException closes the response and reaches the outer catch,
                    // which returns "".
                    source.request(Long.MAX_VALUE);
                } catch (IOException e) {
                    e.printStackTrace();
                    response.close();
                    throw e;
                }
                Buffer buffer = source.buffer();

                // The charset comes from the reply's Content-Type when it names one, and stays
                // UTF-8 when it is missing or unsupported.
                Charset charset = UTF8;
                contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                 // Reading from a clone leaves the buffered bytes in place; the response is closed
                 // once the text is taken.
                 responses = buffer.clone().readString(charset);
                 response.close();
            // The form, the reply text and the request URL are passed to GetFormParamUtils before
            // returning.
            GetFormParamUtils.getFormBodyParams(formBody, responses, request.url().toString());

            return responses;

        }catch (Exception e){

            MyLog.d("dolfa","e:"+e.toString());
            e.printStackTrace();
            return "";
        }

    }




    //    每次加载
    private boolean mIsLoadingMore;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Starts at 0, but initData and initFirstPageData set it to 1 before any page is fetched.
     */
    private int pageIndex = 0;//定义当前页位置



    /**
     * Parses temp_json into a new dataList on the calling thread, then asks handler to install a
     * new adapter; a parse error is logged and leaves the list as it was when the error happened.
     */
    private void initList_pre() {
        try {
            dataList = new ArrayList<>();

            String json = temp_json;
            Log.e("dolfa","initList_pre json12:"+json);
            JsonArray jsonArray =null;
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonElement jsonElement = new JsonParser().parse(json);
            jsonArray = jsonElement.getAsJsonArray();

            for (JsonElement article : jsonArray) {

                ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                dataList.add(addr_man);

            }
            Log.e("dolfa","initList_pre json12:"+"dataList:"+dataList.size());
            handler.sendEmptyMessage(0);
        }catch (Exception e){
            Log.e("dolfa","initList_pre e:"+e.toString());

        }
    }



    /**
     * Fetches page 1 on a worker thread into a new dataList and asks handler to install a new
     * adapter; a reply of exactly "[null]" returns early and leaves the rows unchanged.
     */
    private void initList() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {



                    String json =getData(1,10);

                    Log.e("dolfa", "json12 bool:"+json);
                    if (json!=null&&json.equals("[null]")) return;
                    JsonArray jsonArray =null;
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonElement = new JsonParser().parse(json);
                    jsonArray = jsonElement.getAsJsonArray();

                    dataList = new ArrayList<>();

                    for (JsonElement article : jsonArray) {

                        ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                        dataList.add(addr_man);

                    }


                    Log.e("dolfa", "json12:"+"dataList:"+dataList.size());

                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Log.e("dolfa","e:"+e.toString());
                }
            }
        }).start();







    }



    /**
     * Handles two kinds of message: what equal to FOR_TOAST shows the text in obj; any other what,
     * such as the 0 of sendEmptyMessage, wraps the current dataList in a new adapter.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Empty messages carry no obj, so this logs null for them.
            MyLog.d("dolfa","msg:"+msg.obj);
              if (msg.what==FOR_TOAST){
                  ToastUtil.show(getContext(),msg.obj.toString());
                  return;

              }
            Log.e("dolfa", "dataList:"+dataList.size());
            mAdapter = new ArticleAdapterForRecycleView(getContext(), dataList);
            mRecyclerView.setAdapter(mAdapter);

        }
    };
    /**
     * Points the adapter at the current dataList and redraws; fresh_data posts its row swap to
     * this handler before sending the message, so the swap happens first.
     */
    private Handler handler_refresh =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mAdapter.setmList(dataList);
            mAdapter.notifyDataSetChanged();

        }
    };
    /**
     * Redraws after load_more_data, scrolls to the first appended row and tells the parent
     * fragment to end its load-more indicator, on success and on error.
     */
    private Handler handler_load_more =new Handler(){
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
     * Inflates fragment_two_layout with the recycler as parent for layout params but not attached,
     * and gives it to the adapter as a header.
     */
    private void setHeaderView(RecyclerView view) {

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_layout, view, false);
        mAdapter.setHeaderView(header);


    }

    /**
     * Reloads page 1 for the parent's refresh, replacing every row and the cache on success; on
     * failure it only shows the retry toast through mHandler_disable.
     */
    public void fresh_data(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {



                    // Resetting the counter means the next load_more_data asks for page 2.
                    current_page = 1;
                    String json =getData(1,10);
                    Log.e("dolfa", "json2:"+json);


                    // The reply is parsed into a separate list that replaces dataList's rows on the main thread.
                    final List<ArticleStore_userBean_new> pageList = new ArrayList<>();

                    JsonArray jsonArray =null;
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    JsonElement jsonElement = new JsonParser().parse(json);
                    jsonArray = jsonElement.getAsJsonArray();



                    for (JsonElement article : jsonArray) {

                        ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                        addr_man.setAuthor_name(addr_man.getAuthor_name());
                        pageList.add(addr_man);

                    }

                    // The cache is written only after every item has been converted, so a reply
                    // that fails to parse is never stored here.
                    SharePrefrencesUtil.putString(getActivity(), "temp_json",json);

                    MyLog.d("dolfa", "dataList。sizw:"+dataList.size());
                    handler_refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.clear();
                            dataList.addAll(pageList);
                        }
                    });
                    // Sent after the posted swap, so handler_refresh sees the replaced rows.
                    handler_refresh.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d("dolfa","e:"+e.toString());
                    e.printStackTrace();
                    mHandler_disable.sendEmptyMessage(0);
                }
            }
        }).start();

    }

    /**
     * Fetches the given page number with the same request type the other paths use; like doPost it
     * returns an empty string on failure.
     */
    String getData(int page_num,int page_size){
        String json =  doPost("getArticleandcommentzanByPage",page_num,10);
        return json;
    }
    /**
     * Fills the horizontal strip with ten fixed entries named with a 1-based suffix; indexes 0 to
     * 5 each get their own picture, and indexes 6 to 9 reuse the last one.
     */
    public void inithorScrollview(View view) {
        list_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> my_map = new HashMap<String, Object>();
            my_map.put("name", "护肤专家" + (i + 1));
            if (i == 0) {
                my_map.put("pic", "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            } else if (i == 1) {
                my_map.put("pic", "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            } else if (i == 2) {
                my_map.put("pic", "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            } else if (i == 3) {
                my_map.put("pic", "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            } else if (i == 4) {
                my_map.put("pic", "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            } else if (i == 5) {
                my_map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            } else {
                my_map.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }

            list_list.add(my_map);
        }
        listView_video = view.findViewById(R.id.listView_video);
        mHorizonListAdapter = new HorizonListAdapter(getContext(), list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        //再次确保通知到父布局（父布局不拦截，由子元素自己处理触摸事件）
        listView_video.getParent().requestDisallowInterceptTouchEvent(true);
        //需要手动刷新数据
        mHorizonListAdapter.notifyDataSetChanged();
    }
    /**
     * Entry point for a pull-to-refresh driven from outside this fragment.
     */
    public void refresh(){

        MyLog.d("dolfa", "refresh_times");
        fresh_data();

    }

    /**
     * Entry point for a load-more driven from outside; its reply is reported to
     * first_weibo_fragment.
     */
    public void loadmore(){

        MyLog.d("dolfa", "refresh_times");
        load_more_data();

    }

    /**
     * Appends the page after current_page on a worker thread and then asks handler_load_more to
     * redraw, scroll and end the parent's indicator.
     */
    private void load_more_data() {

        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                // The counter is moved before the request and rolled back on an empty page or an
                // exception, so a failed page is requested again next time.
                current_page++;
                String json =getData(current_page,10);
                // Recorded before appending, so it is the index of the first new row. Example:
                // with 10 rows and 10 new ones, current_pos is 10 and handler_load_more scrolls to
                // row 10 of 20.
                current_pos = dataList.size();

                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonElement jsonElement = new JsonParser().parse(json);
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Log.e("dolfa", "jsonArray.size:"+jsonArray.size());

                // An empty page rolls the counter back and queues a "no more data" toast on
                // handler; the loop below then adds nothing and the redraw message is still sent.
                if(jsonArray.size()==0){
                    current_page--;

                    Message message =new Message();
                    message.what =FOR_TOAST;
                    message.obj ="没有更多数据";
                    handler.sendMessage(message);
                }


                for (JsonElement article : jsonArray) {

                    ArticleStore_userBean_new addr_man = gson.fromJson(article, ArticleStore_userBean_new.class);
                    dataList.add(addr_man);
                }

                if((current_pos+1>=dataList.size())){
                    current_pos++;

                }



                handler_load_more.sendEmptyMessage(0);
                } catch (Exception e) {
                    MyLog.d("dolfa","e:"+e.toString());
                    current_page--;
                    // An empty reply from getData fails in parsing and lands here; the counter is
                    // rolled back and the parent is still told to stop loading.
                    handler_load_more.sendEmptyMessage(0);
                }
            }
        }).start();




    }


    /**
     * Finds the refresh layout and recycler before initData, which uses both; the scroll listener
     * depends on the LinearLayoutManager set here.
     */
    private void initView(View rootView) {
        mSwipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        initData();
    }
}

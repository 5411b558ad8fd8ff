/*
 * Shows a two-column feed of MainPageFlowBean items fetched page by page. It shows the general
 * message flow when searchContent is null, and search results for that text otherwise. Requests go
 * through OkHttpUtils.getAsync: first-page responses go to refreshFirstArticleList, which replaces
 * dataList, and later pages go to refreshMoreArticleList, which appends to it. Both then message
 * mHandler1 to stop the loading indicators and create or notify the adapter. pageIndex tracks the
 * last page requested, and a long press on an item leads to report or block requests through
 * RequestService.
 */
package cn.prilalix.weibodemo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.util.LiveDataBus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FlowAdapterForRecycleView;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_flow_search extends Fragment {


    private static final String TAG = "kentFragment_flow";
    private MHorizontalScrollView listView_video;
    private ProgressBar progess_bar;

    private CheckBox checkBox;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private FlowAdapterForRecycleView mAdapter;
    private ArrayList<Map<String,Object>> list_list;
    private int current_pos;

    private Fragment_flow_SizeLookup homeSpanSizeLookup;


    private HorizonListAdapter mHorizonListAdapter;

    private SmartRefreshLayout sm_refresh;

    /**
     * Items shown by the grid. A non-empty first page swaps in a new list, and load-more pages are
     * added to the end of the current one.
     */
    List<MainPageFlowBean> dataList=new ArrayList<>();
    private int FOR_TOAST=1;

    /**
     * Last page number requested. First-page requests always send pageNum=1 and reset this to 1,
     * so load-more starts from page 2.
     */
    private int pageIndex=0;
    private boolean mIsLoadingMore=false;


    private  int orderBy=1;

    /**
     * Selects the mode: null uses the /home/messageFlow endpoint, and any other value uses
     * /home/searchContent with this text.
     */
    private String searchContent;

    /**
     * Factory that stores the search text in the arguments bundle, where onCreateView reads it
     * back. Passing null gives the message-flow mode.
     */
    public static Fragment_flow_search newInstance(String content) {
        Fragment_flow_search frg = new Fragment_flow_search();
        Bundle args = new Bundle();
        args.putString("searchContent", content);
        frg.setArguments(args);
        return frg;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);

        if(getArguments()!=null){
            searchContent=getArguments().getString("searchContent");
        }

        initView(view);
        return view;
    }

    /**
     * Lets a new query reuse the fragment. The first page for the new text is fetched with
     * pageIndex reset to 1, and the old items stay visible until a non-empty result replaces them.
     */
    public void doSearch(String content) {
        searchContent=content;
        initFirstPageData();
    }


    /**
     * Final step of every successful parse. It stops both refresh widgets, ends any load-more, and
     * then binds the list. When mAdapter is null, which refreshFirstArticleList forces on each new
     * first page, a fresh adapter is built over the current dataList. Otherwise the existing
     * adapter is only notified, which is how appended pages appear. The no-argument Handler runs
     * on the Looper of the thread that created the fragment.
     */
    private Handler mHandler1 = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try {
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishLoadMore();
                sm_refresh.finishRefresh();
                mIsLoadingMore=false;


                if (mAdapter == null) {
                    // With no live activity there is no context for the adapter, so binding is
                    // skipped and the parsed data just waits in dataList.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    mAdapter = new FlowAdapterForRecycleView(getActivity(), dataList);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setOnLongItemClick(new FlowAdapterForRecycleView.OnLongItemClick() {
                        @Override
                        public void setOnLongItemClick(View views, int position) {

                            // The item is read from the adapter's own list at the pressed
                            // position, so browserType and id match what is on screen.
                            showPopupWindow(mAdapter.getData().get(position).getBrowserType(),mAdapter.getData().get(position).getId(),position);

                        }
                    });

                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    };

    // Receives the "empty result" signal; nothing is done with it
    private Handler mHandler_disable = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        }
    };



    /**
     * Starts the initial load. In message-flow mode the cached response from the last successful
     * fetch is shown at once, which does nothing if no cache exists because
     * refreshFirstArticleList returns on null. The network fetch then follows 300 ms later.
     */
    private void initData() {
        pageIndex=1;
        mSwipeRefresh.setRefreshing(true);
        sm_refresh.finishRefresh();


        if(searchContent==null) {
            String string = SharePrefrencesUtil.getString(getContext(), "Fragment_article_module3");
            refreshFirstArticleList(string);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirstPageData();

            }
        }, 300);
    }


    /**
     * dataList is replaced only while no adapter holds it. Otherwise the shown list is kept until
     * refreshFirstArticleList parses a non-empty page, and later load-more pages append to it.
     */
    public void initFirstPageData() {
        // Reset before either branch so that a later load-more continues from page 2.
        pageIndex=1;//页数重置为1
        if(mAdapter==null) {
            dataList=new ArrayList<>();
        }


        showProgressbar();


        if(searchContent==null) {
            getPageDataByPageIndex();
        }else {
            getSearchPageDataByPageIndex();
        }

    }

    private void showProgressbar() {
        if(progess_bar!=null){
            progess_bar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressbar() {
        if(progess_bar!=null){
            progess_bar.setVisibility(View.GONE);
        }
    }


    /**
     * The counter is raised before the request, so the URL carries the new page. The error
     * callbacks lower it again; for example, a failed request for page 3 leaves pageIndex at 2,
     * and the next pull asks for page 3 again.
     */
    public void LoadMorePageData(){
        pageIndex++;

        if(searchContent==null) {
            getMorePageDataByPageIndex();
        }else {
            getSearchMorePageDataByPageIndex();
        }


    }


    /**
     * The first pop offers report or block. Each choice opens a BasicsPop carrying the item's
     * browserType and id: type 2 asks for a report reason, and type 1 asks to confirm the block.
     */
    private void showPopupWindow(int browserType,int id,int position) {

        ReportOrBlockPop reportOrBlockPop=new ReportOrBlockPop(getActivity());
        reportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {

                switch (view.getId()){

                    case R.id.tv_report:
                        ShowBasicsPop(2,"请填写举报原因",browserType,id,position);
                        break;
                    case R.id.tv_block:
                        ShowBasicsPop(1,"确定拉黑该条信息吗?",browserType,id,position);
                        break;
                }

            }
        });
        reportOrBlockPop.showPopupWindow();

    }



    /**
     * Only the confirm button (tv_determine) acts. Type 1 blocks the item, and type 2 sends a
     * report with the text the pop passes back as content.
     */
    private void ShowBasicsPop(int type, String title,int browserType,int id,int position) {
        BasicsPop basicsPop=new BasicsPop(getContext(),type,title);
        basicsPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String content) {

                switch (view.getId()){

                    case R.id.tv_determine:
                        if(type==1){
                            addShield(browserType,id,position);
                        }else if(type==2){
                            addAccusing(browserType,id,content);
                        }
                        break;
                }

            }
        });
        basicsPop.showPopupWindow();
    }





    /**
     * On a response whose flag is true, the first adapter item with the same id and browserType is
     * removed and the grid is redrawn. Any parse failure is routed to error() and only logged,
     * leaving the list as it was.
     */
    private void addShield(int browserType,int id,int position) {
        RequestService requestService=new RequestService(getActivity());
        requestService.addShield(browserType, id, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    boolean flag=new Gson().fromJson(response,BaseBean.class).isFlag();
                    if(flag && mAdapter!=null){
                        List<MainPageFlowBean> items = mAdapter.getData();
                        for (int i = 0; i < items.size(); i++) {
                            MainPageFlowBean bean = items.get(i);
                            if (bean.getId() == id && bean.getBrowserType() == browserType) {
                                items.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("addShield_error",message);
            }
        });
    }


    /**
     * Shows the server's message from the BaseBean response as a toast, whatever the outcome;
     * parse failures are only logged.
     */
    private void addAccusing(int browserType,int id,String content) {
        RequestService requestService=new RequestService(getActivity());
        requestService.addAccusing(browserType, id,content, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {

                    BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());

                }catch (Exception e){
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("addShield_error",message);
            }
        });
    }







    /**
     * Falls back to 0 if the package lookup fails. Because the return sits in finally, whatever
     * value was read is returned even if something other than an Exception is thrown.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            try {
                versionCode = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            return versionCode;
        }
    }





    /**
     * Fetches page 1 (10 items) of the message flow and sends the app's version code along. The
     * raw response is saved under "Fragment_article_module3" before parsing, whatever its content,
     * so initData can show it on the next start.
     */
    public void getPageDataByPageIndex() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", "10");
        params.put("userId", new UserInfo(getActivity()).getUser_id());
        params.put("requestType", "1");


        String jsonStr = new JSONObject(params).toString();

        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/messageFlow?userId="
                + new UserInfo(getActivity()).getUser_id()+
                "&pageNum=1&pageSize=10&requestFlag=1&requestType=2&androidVersioncode=" + getVersionCode(getContext()), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getPage", response);



                // The progress bar is hidden before parsing, so it goes away even when the
                // response turns out to be unusable.
                hideProgressbar();

                SharePrefrencesUtil.putString(getContext(),"Fragment_article_module3",response);

                refreshFirstArticleList(response);

                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();

            }


            @Override
            public void error(String error) {
                Log.d("响应数据err", error);

                hideProgressbar();

                mSwipeRefresh.setRefreshing(false);

                sm_refresh.finishRefresh();

            }
        });
    }




    /**
     * Fetches page 1 of results for searchContent, URL-encoded so that spaces and non-ASCII text
     * survive the query string. Any exception in either callback is logged under TAG instead of
     * propagating.
     */
    public void getSearchPageDataByPageIndex() {


        mSwipeRefresh.setRefreshing(true);


        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/searchContent?userId="
                + new UserInfo(getActivity()).getUser_id()+
                "&pageNum=1&pageSize=10&requestType= 1&searchContent="+Uri.encode(searchContent), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {


                    Log.d("响应数据 getPage", response);


                    hideProgressbar();


                    refreshFirstArticleList(response);


                    mSwipeRefresh.setRefreshing(false);

                    sm_refresh.finishRefresh();

                }catch (Exception e){

                    Log.e(TAG, "success: "+e.toString() );

                }
            }


            @Override
            public void error(String error) {

                try {

                    Log.d("响应数据err", error);

                    hideProgressbar();

                    mSwipeRefresh.setRefreshing(false);

                    sm_refresh.finishRefresh();

                }catch (Exception e){
                    Log.e(TAG, "success: "+e.toString() );
                }


            }
        });
    }



    /**
     * Requests the page held in pageIndex, which LoadMorePageData has already raised. On success
     * the items are appended; on error the counter is stepped back so the same page is asked for
     * next time.
     */
    public void getMorePageDataByPageIndex(){


        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/messageFlow?userId="
                + new UserInfo(getActivity()).getUser_id()+
                "&pageNum="+pageIndex+"&pageSize=10&requestFlag=1&requestType=2&androidVersioncode=" + getVersionCode(getContext()), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getPage", response);
                refreshMoreArticleList(response);

            }


            @Override
            public void error(String error) {

                Log.d("响应数据err", error);

                mSwipeRefresh.setRefreshing(false);

                sm_refresh.finishLoadMore();
                pageIndex--;


            }
        });

    }


    /**
     * Search counterpart of getMorePageDataByPageIndex, using the same page counter and the same
     * rollback on error.
     */
    public void getSearchMorePageDataByPageIndex(){


        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/home/searchContent?userId="
                + new UserInfo(getActivity()).getUser_id()+
                "&pageNum="+pageIndex+"&pageSize=10&requestType=1&searchContent="+Uri.encode(searchContent), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                refreshMoreArticleList(response);

            }


            @Override
            public void error(String error) {

                Log.d("响应数据err", error);

                mSwipeRefresh.setRefreshing(false);

                sm_refresh.finishLoadMore();
                pageIndex--;


            }
        });

    }


    /**
     * Parses a first-page response. The expected shape is a JSON object whose "flag" reads as
     * "true" and whose "data" is an array of MainPageFlowBean, with dates in "yyyy/MM/dd
     * HH:mm:ss". Null, empty or "null" input only ends the refresh, which lets initData pass a
     * missing cache straight in. An empty array shows a "nothing found" toast and keeps the
     * current items. Any exception, such as a missing key or a "data" that is not an array, ends
     * in a failure toast.
     */
    public void refreshFirstArticleList(String response){
        try {

            Log.d("ktag", "refreshFirstArticleListinitFirstPageData!!!:" + response);

            if(response==null||response.equals("")||response.equals("null")){
                sm_refresh.finishRefresh();
                return;
            }

            JSONObject jsonFile = new JSONObject(response);
            // get() throws when "flag" is missing, which lands in the catch. Both a boolean true
            // and the string "true" pass the check.
            String getCode = jsonFile.get("flag").toString();
            if (!getCode.equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");

                return;
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();

            JsonParser jp = new JsonParser();
            JsonArray jsonArray = jp.parse(jsonFile.get("data").toString()).getAsJsonArray();

            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());

            if (jsonArray.size() == 0) {

                ToastUtil.show("什么也没有搜到哦，去问问小安老师吧");

                mHandler_disable.sendEmptyMessage(0);
                return;
            }

            // Dropping the adapter here makes mHandler1 build a new one over this new list instead
            // of only notifying an adapter bound to the old list.
            dataList = new ArrayList<>();
            mAdapter=null;
            for (JsonElement je : jsonArray) {



                MainPageFlowBean DB = gson.fromJson(je, MainPageFlowBean.class);
                dataList.add(DB);
            }

            mHandler1.sendEmptyMessage(0);


        } catch (Exception e) {

            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;

            // Posted to the main Looper so that stopping the spinners touches the views on the UI
            // thread, whichever thread the parse ran on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                    sm_refresh.finishRefresh();
                }
            });

        }
    }

    /**
     * Same parsing as refreshFirstArticleList, but the items are added to the existing dataList
     * and the adapter is kept. A failed flag or an empty array ends the load-more and leaves the
     * list unchanged. A null response throws at equals and is handled by the catch block.
     */
    public void refreshMoreArticleList(String response){
        try {

            Log.d("ktag", "initFirstPageData!!!:" + response);

            if(response.equals("")){
                mSwipeRefresh.setRefreshing(false);
                sm_refresh.finishRefresh();
                return;
            }

            JSONObject jsonFile = new JSONObject(response);
            String getCode = jsonFile.get("flag").toString();
            if (!getCode.equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");

                sm_refresh.finishLoadMore();
                mIsLoadingMore=false;
                return;
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();

            JsonParser jp = new JsonParser();
            JsonArray jsonArray = jp.parse(jsonFile.get("data").toString()).getAsJsonArray();

            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());



            if (jsonArray.size() == 0) {
                mHandler_disable.sendEmptyMessage(0);
                sm_refresh.finishLoadMore();
                mIsLoadingMore=false;
                return;
            }


            // Items are added in server order after the current last item; for example, 10 shown
            // plus a page of 10 gives 20, and mHandler1 then only notifies the adapter.
            for (JsonElement je : jsonArray) {

                MainPageFlowBean DB = gson.fromJson(je, MainPageFlowBean.class);

                dataList.add(DB);
            }


            Log.d(TAG, "refreshFirstArticleList: "+dataList.toString());
            mHandler1.sendEmptyMessage(0);



        } catch (Exception e) {

            Log.d("ktag", "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(getActivity(), "获取失败");
            mIsLoadingMore = false;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                    sm_refresh.finishRefresh();
                }
            });

        }
    }








    /**
     * Must run before initData because that method and the request callbacks use mSwipeRefresh and
     * sm_refresh without null checks. Pull-to-refresh reloads page 1, and the footer pull loads
     * the next page.
     */
    private void initView(View view) {
        progess_bar = (ProgressBar) view.findViewById(R.id.progess_bar);
        mSwipeRefresh = (SwipeRefreshLayout)view. findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);

        mRecyclerView=view.findViewById(R.id.recyclerView);

        sm_refresh = (SmartRefreshLayout)view. findViewById(R.id.sm_refresh);

        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initFirstPageData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMorePageData();
            }
        });



        // Two columns laid out vertically, with items of differing heights packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager mm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mm);
        // The observer's lifetime follows this fragment's view. Null or empty
        // values are ignored, so they never trigger a search.
        LiveDataBus.get().with("searchContent",String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.equals("")) {

                    doSearch(s);
                }
            }
        });

        initData();
    }

    /**
     * Turns the swipe gesture on or off. The null check covers calls made before onCreateView has
     * found the view.
     */
    public void setIsRefresh(boolean enabled){
        if(mSwipeRefresh!=null){
            mSwipeRefresh.setEnabled(enabled);
      }

    }


    /**
     * Reports an event through SettingRequestService each time the fragment resumes. The matching
     * call in onPause differs only in its third argument, 0 instead of 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(getContext(),2,1,10320);
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(),2,0,10320);
    }




}

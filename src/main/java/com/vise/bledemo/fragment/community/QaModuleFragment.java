/*
 * Shows one module's questions as a paged list loaded from the server, with pull-to-refresh,
 * loading more on scroll, a toggle between two orders, and report or block actions on long press.
 * initFirstPageData sets page 1, and refreshFirstQuestionList parses the reply into a new list.
 * initPageData raises the page, and refreshQuestionList appends the reply to the same list. Both
 * parsers then send to mHandler1, which builds or redraws the adapter. pageIndex, orderBy and
 * mIsLoadingMore are shared by the scroll listener, the checkbox and the network callbacks. The
 * spinner and the error and no-data overlays are changed through the Handler fields, and the
 * handlers that end a load clear mIsLoadingMore.
 */
package com.vise.bledemo.fragment.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;
import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.questionandanswer.QaModuleDetailQuestionListAdapterForRecycleView;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QaModuleFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;
    private QaModuleDetailQuestionListAdapterForRecycleView mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Set by the scroll listener before a delayed next-page load, so further scroll events queue
     * no more requests. The loadfinish, no-data, no-more-data and server-error handlers clear it.
     */
    private boolean mIsLoadingMore;
    /**
     * Page number sent as curPage. initFirstPageData sets it to 1 and initPageData increments it.
     * A failed or empty next-page reply decrements it so the same page is asked for again. An
     * empty first page leaves it at 0.
     */
    private int pageIndex = 0;
    /**
     * The list the adapter displays. The first-page path replaces it with a new list object, the
     * next-page path appends to it, and addShield removes rows through mAdapter.getData().
     */
    List<GetAllQuestionBean> dataListGetAllQuestionBean;
    private Button btn_raise_question;
    private Button btn_refresh_in_no_data;
    private Button btn_refresh_in_server_err;
    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;
    private String TAG = "QaModuleFragment";

    private TextView tv_qa_module_title;
    private TextView tv_qa_module_describle;
    private ImageView im_module_head_pic;
    private ImageView im_color;
    private RelativeLayout rl_headview;
    LinearLayout lin_color;

    private String temp_json=null;//暂存获得到的json。
    //用于储存对应的模板的信息，由构造方法传入。
    private GetModuleTemplatesBean getModuleTemplatesBean;
    private CheckBox checkBox;

    public QaModuleFragment() {
        // Required empty public constructor
    }
    /**
     * Keeps the module whose questions are listed. When the fragment is built with the empty
     * constructor, this field stays null and initData substitutes a default module with id 1.
     */
    public QaModuleFragment(GetModuleTemplatesBean getModuleTemplatesBean) {
        this.getModuleTemplatesBean=getModuleTemplatesBean;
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
        View view= inflater.inflate(R.layout.fragment_qa_module, container, false);
        // initView and initHintView must run before initData, because initData starts the first
        // request, and the handlers that request triggers use the refresh layout, the list and
        // both overlays.
        initView(view);
        initHintView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "QaModuleFragment" ); //统计页面，"QaModuleFragment"为页面名称
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page span covers only the time the
        // fragment is resumed.
        MobclickAgent.onPageEnd("QaModuleFragment");
    }
    private void initView(View view) {
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        btn_raise_question = (Button)view.findViewById(R.id.btn_raise_question);
        // Opens the question editor with a placeholder answer bean: empty title, empty content and
        // question id 1. putExtra needs the bean to be Serializable or Parcelable.
        btn_raise_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
                Log.d(TAG, "onClick: "+getAllAnswerBean);
                getAllAnswerBean.setQuestionTitle("");
                getAllAnswerBean.setRespondContent("");
                getAllAnswerBean.setQuestionId(1);
                intent.putExtra("getAllAnswerBean", getAllAnswerBean);
                startActivity(intent);
            }
        });
        dataListGetAllQuestionBean=new ArrayList<GetAllQuestionBean>();
        // The header is inflated without a parent and kept in mHeadView, and mHandler1 attaches
        // this same view to every adapter it builds.
        mHeadView = View.inflate(getActivity(), R.layout.view_qa_module_detail_headview, null);
        initHeadView(mHeadView);
        checkBox = (CheckBox)view.findViewById(R.id.checkBox);

    }
    private View mHeadView;
    /**
     * Only binds the header's views; initData sets their text.
     */
    private void initHeadView(View mHeadView) {

        tv_qa_module_title = (TextView) mHeadView.findViewById(R.id.tv_qa_module_title);
        tv_qa_module_describle = (TextView) mHeadView.findViewById(R.id.tv_qa_module_describle);
        im_module_head_pic = (ImageView) mHeadView.findViewById(R.id.im_module_head_pic);
        im_color = (ImageView) mHeadView.findViewById(R.id.im_color);
        rl_headview = (RelativeLayout) mHeadView.findViewById(R.id.rl_headview);
    }

    private void initData() {
        mSwipeRefresh.setRefreshing(true);
        // A module picture is used only when its URL contains "http". Otherwise, including when
        // the bean is null, a default module titled 热门问题 with id 1 replaces it, so later requests
        // always have a moduleId. rl_headview is hidden in both branches.
        if(getModuleTemplatesBean!=null&&getModuleTemplatesBean.getModulePic()!=null&&getModuleTemplatesBean.getModulePic().contains("http")){
            rl_headview.setVisibility(View.GONE);
            setImg(im_module_head_pic,getModuleTemplatesBean.getModulePic());
        }else {
            getModuleTemplatesBean = new GetModuleTemplatesBean();
            getModuleTemplatesBean.setModulePic("");
            getModuleTemplatesBean.setModuleTitle("热门问题");
            getModuleTemplatesBean.setModuleDescribe("");
            getModuleTemplatesBean.setModuleId(1);
            rl_headview.setVisibility(View.GONE);
        }
        Glide.with(getActivity()).load(Color.red(100)).into(im_color);
        // Reads from getModuleTemplatesBean after the branch above, which guarantees it is not
        // null here.
        tv_qa_module_title.setText(getModuleTemplatesBean.getModuleTitle());
        tv_qa_module_describle.setText(getModuleTemplatesBean.getModuleDescribe());
        // Cleared because the header set-up above runs synchronously; the first request below
        // raises the spinner again through mHandler_dialog_loading.
        mSwipeRefresh.setRefreshing(false);

        //上拉加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动的状态改变监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState的状态值有三个，0、1、2
                //0：表示recyclerview停止滑动
                //1：recyclerview正在拖动，即手指正贴在recyclerview上滑动
                //2：惯性滑动，即手指抬起时因为惯性recyclerview正在滑动
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);
            }
            //滑动事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" +dx+"---dy"+dy);
                //dy大于0表示向上滑动

                //获取最后一个可见的view的position
                int lastVisitItemPositon =
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //然后获取adapter中全部的数据
                int itemNum = mRecyclerView.getLayoutManager().getItemCount();
                //元素数量>=10，且已滑到倒数第5个以内时加载下一页
                if (itemNum >= 10 && lastVisitItemPositon >= itemNum-5 && dy > 0) {
                    Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" +dx+"---dy"+dy);
                    // While a load is queued or running, scroll events only log.
                    if (mIsLoadingMore) {
                        Log.e(TAG, "!!onScrolled: dx------------  false");
                    } else {
                        Log.e(TAG, "!!onScrolled: dx------------  true");
                        mIsLoadingMore = true;
                        // Posted to the main looper 200 ms later, so initPageData and its
                        // pageIndex change run on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                 initPageData();
                            }
                        }, 200);
                    }
                }
            }
        });
        // Pull-to-refresh always restarts at page 1 with the current orderBy.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                 initFirstPageData();
            }
        });
        initFirstPageData();
        // setChecked(true) runs before the listener is attached, so it sends no second first-page
        // request. The checked state matches the initial orderBy of 0.
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 //选中：热门问题。
                if(isChecked){
                    orderBy=0;
                    //未选中：最新回答
                }else {
                    orderBy=1;
                }
                // Changing the order restarts at page 1, and the reply replaces the list instead
                // of appending to it.
                initFirstPageData();
            }
        });
    }
    private void setImg(final ImageView im_Head_pic, String url) {
        // Loads the image at the given URL into the given view through Glide.
        Glide.with(getActivity()).load(url)
                .into(im_Head_pic);
    }
    /**
     * These Handlers bind to the looper of the thread that created the fragment. That lets the
     * refresh methods run from any thread while the view work happens there. This one builds the
     * adapter over a new first-page list and attaches the header view; a later page appended to
     * the same list only redraws it.
     */
    private Handler mHandler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag","mHandler1:"+dataListGetAllQuestionBean.size());
            for (GetAllQuestionBean getAllQuestionBean:dataListGetAllQuestionBean) {
                Log.d("ktag","mHandler1:"+getAllQuestionBean.toString()); }
            // All three checks must hold: an adapter exists, it is still the one set on the
            // RecyclerView, and its data is this same list object by reference.
            if (mAdapter != null && mRecyclerView.getAdapter() == mAdapter && mAdapter.getData() == dataListGetAllQuestionBean) {
                mAdapter.notifyDataSetChanged();
                mHandler_loadfinish.sendEmptyMessage(0);
                return;
            }
            mAdapter= new QaModuleDetailQuestionListAdapterForRecycleView( getActivity(),dataListGetAllQuestionBean);
            mRecyclerView.setAdapter(mAdapter);
            // A long press opens the report/block menu with content type 1 and the question id
            // found at that position in the adapter's data.
            mAdapter.setOnLongItemClick(new QaModuleDetailQuestionListAdapterForRecycleView.OnLongItemClick() {
                @Override
                public void setOnLongItemClick(View view, int position) {
                    showPopupWindow(1
                            ,mAdapter.getData().get(position).getQuestionId(),position);
                }
            });
            // Every new adapter gets the one header view built in initView.
            mAdapter.setHeaderView(mHeadView);
            mHandler_loadfinish.sendEmptyMessage(0);
        }
    };
    /**
     * Only logs. refreshFirstAnswerList sends here on an empty page, which leaves the spinner and
     * mIsLoadingMore as they were.
     */
    private Handler mHandler_disable =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.d("ktag","mAutoLoadMoreAdapter.finishLoading();"+msg.what);
        }
    };
    /**
     * Ends a next-page load that brought nothing or failed. It stops the spinner and reopens
     * scroll loading, and leaves the list and the overlays unchanged.
     */
    private Handler mHandler_no_more_data=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Ends any load that produced rows. It hides both overlays, stops the spinner and reopens
     * scroll loading.
     */
    private Handler mHandler_loadfinish=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * 处理无数据handler
     */
    private Handler mHandler_no_data=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Shows the no-data overlay for an empty first page, while the list keeps what it
            // showed before.
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * 处理服务器错误：提示并显示错误层 rl_err，隐藏无数据层 rl_not_data
     */
    private  Handler mHandler_server_err=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Used for failed or unparsable replies on both first and next pages, so a failed
            // load-more also covers the list with the error overlay.
            AfacerToastUtil.showTextToas(getActivity(),"获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * 显示下拉刷新状态
     */
    private  Handler mHandler_dialog_loading =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(true);
        }
    };
    private int orderBy=0;//0代表热门，1，代表最新。
    /**
     * 初始化第一页的数据
     */
    public void initFirstPageData() {
    //    1，显示刷新状态。
        pageIndex=1;
        // The spinner is raised through the handler, so this method may be called from any thread.
        mHandler_dialog_loading.sendEmptyMessage(0);
        getFirstPageDataByPageIndex();
    }

    /**
     * 获取下一页数据
     */
    public void initPageData() {
        // Incremented before the request reads it, and the error paths undo it. Example: on page
        // 2, a failed request asks for 3 and resets to 2, so the next scroll asks for 3 again.
        pageIndex++;
        mHandler_dialog_loading.sendEmptyMessage(0);
        getPageDataByPageIndex();
    }
    /**
     * 根据参数获取相应页面的数据
     */
    public void getPageDataByPageIndex() {
        // Builds the body with userId, reqType from orderBy, moduleId, curPage from pageIndex, and
        // pageSize. pageSize is sent as the string "10", while the other values keep their own
        // types. All values are read when the request is sent.
        Map<String,Object> map = new HashMap<>();
        UserInfo userInfo=new UserInfo(getActivity());
        map.put("userId",userInfo.getUser_id() );
        map.put("reqType",orderBy);
        map.put("moduleId",getModuleTemplatesBean.getModuleId());
        map.put("curPage",pageIndex);
        map.put("pageSize","10");
        JSONObject json = new JSONObject(map);
        String jsonstring=json.toString();
        // On success the raw body goes to refreshQuestionList, which appends it to the current
        // list.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+"/afacer/getAllQuestion", jsonstring, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据",result);
//                根据返回的结果，刷新列表界面
                refreshQuestionList(result);
            }
            @Override
            public void error(String json) {
                Log.d("响应数据err",json);
                mSwipeRefresh.setRefreshing(false);
                // Steps back so the failed page is requested again on the next scroll;
                // mHandler_no_more_data then reopens scroll loading.
                pageIndex--;
                mHandler_no_more_data.sendEmptyMessage(0);
            }
        });
    }
    /**
     * 用返回的数据替换列表数据
     */
    public void refreshFirstAnswerList(String json){
        // Clears and refills the shared list in place, and saves the raw reply under
        // datalist_getAnswerBean_json. A false flag or any exception gives a 获取失败 toast.
        try{
            Log.d("ktag","initFirstPageData!!!:"+json);
            if(json.equals("")){
                mSwipeRefresh.setRefreshing(false);//仍然结束刷新。
                return;
            }
            JSONObject localTestjson = new JSONObject(json);
            //判断请求是否正常。
            String flag=localTestjson.get("flag").toString();
            // flag is compared as text, so a boolean true and the string "true" both pass. A
            // missing flag throws JSONException, which the catch handles.
            if(!flag.equals("true")){
                Log.d("ktag","获取失败");
                AfacerToastUtil.showTextToas(getActivity(),"获取失败");
                return;
            }
            //创建一个Gson对象
            Gson gsonForFirstPageGetExplainBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            // data must be a JSON array. getAsJsonArray throws for anything else, and the catch
            // handles it.
            JsonArray jsonArray= new JsonParser().parse(localTestjson.get("data").toString()).getAsJsonArray();
            Log.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
            if(jsonArray.size()==0)  {
                mHandler_disable.sendEmptyMessage(0);
                //数据请求结束
                return;
            }
            // Cleared only after the empty-page check, so an empty reply leaves the list intact.
            dataListGetAllQuestionBean.clear();
            SharePrefrencesUtil.putString(getActivity(),"datalist_getAnswerBean_json",json);
            GetAllQuestionBean temp_getAllQuestionBean=null;
            for(JsonElement element : jsonArray) {
                temp_getAllQuestionBean = gsonForFirstPageGetExplainBean.fromJson(element,GetAllQuestionBean.class);
                dataListGetAllQuestionBean.add(temp_getAllQuestionBean);
            }
        }catch(Exception e){
            Log.d("ktag","exception e:"+e.toString());
            AfacerToastUtil.showTextToas(getActivity(),"获取失败");
            mIsLoadingMore = false;
            // Stops the spinner on the main looper thread, where view calls must run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(false);
                }

            });
            return;
        }

    }
    /**
     * 初始化列表界面(下拉刷新的时候)
     */
    public void refreshFirstQuestionList(String json){
        try{
            Log.d("ktag","initFirstPageData!!!:"+json);
            // A null reply throws on equals, and the catch reports it as a server error.
            if(json.equals("")){
                mSwipeRefresh.setRefreshing(false);//仍然结束刷新。
                return;
            }
            JSONObject localTestjson = new JSONObject(json);
            //判断请求是否正常。
            String flag=localTestjson.get("flag").toString();
            if(!flag.equals("true")){
                Log.d("ktag","获取失败");
                // A false flag shows the error overlay and leaves the displayed list as it was.
                mHandler_server_err.sendEmptyMessage(0);
                return;
            }
            //创建一个Gson对象
            Gson gsonForFirstPageGetExplainBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray jsonArray= new JsonParser().parse(localTestjson.get("data").toString()).getAsJsonArray();
            Log.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
            if(jsonArray.size()==0)  {
                mHandler_no_data.sendEmptyMessage(0);
                // Lowers pageIndex from 1 to 0. The next pull, retry or order change sets it back
                // to 1.
                pageIndex--;
                //数据请求结束
                return;
            }
            // The raw reply is kept in shared preferences under the key temp_json. Every non-empty
            // first or next page overwrites it.
            SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
            // A new list is made only for a page that brings rows, so an empty or failed refresh
            // keeps the list the adapter shows.
            dataListGetAllQuestionBean=new ArrayList<GetAllQuestionBean>();
            GetAllQuestionBean temp_getAllQuestionBean=null;
            for(JsonElement element : jsonArray) {
                temp_getAllQuestionBean = gsonForFirstPageGetExplainBean.fromJson(element,GetAllQuestionBean.class);
                dataListGetAllQuestionBean.add(temp_getAllQuestionBean);
            }
            // Sent only after the loop, so the handler sees the complete page.
            mHandler1.sendEmptyMessage(0);
        }catch(Exception e){
            // Any parse or type error, including a missing data field, shows the error overlay.
            mHandler_server_err.sendEmptyMessage(0);
        }

    }
    /**
     * 初始化列表界面(上拉加载的时候)
     */
    public void refreshQuestionList(String json){
        try{
            Log.d("ktag","initFirstPageData!!!:"+json);
            if(json.equals("")){
                mSwipeRefresh.setRefreshing(false);//仍然结束刷新。
                // An empty body undoes the page increment and reopens scroll loading through
                // mHandler_no_more_data.
                pageIndex--;
                mHandler_no_more_data.sendEmptyMessage(0);
                return;
            }
            JSONObject localTestjson = new JSONObject(json);
            //判断请求是否正常。
            String flag=localTestjson.get("flag").toString();
            if(!flag.equals("true")){
                Log.d("ktag","获取失败");
                mHandler_server_err.sendEmptyMessage(0);

                return;
            }
            //创建一个Gson对象
            Gson gsonForFirstPageGetExplainBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            JsonArray jsonArray= new JsonParser().parse(localTestjson.get("data").toString()).getAsJsonArray();
            Log.d("ktag","jsonArray.size()!!!:"+jsonArray.size());
            if(jsonArray.size()==0)  {
                mHandler_no_more_data.sendEmptyMessage(0);
                // Undoes the increment, so a later scroll asks for the same page again. For
                // example, an empty page 3 leaves 3 as the next page requested.
                pageIndex--;
                //数据请求结束
                return;
            }
            SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
            GetAllQuestionBean temp_getAllQuestionBean=null;
            // Each array element becomes one GetAllQuestionBean. Any Date fields are parsed with
            // the format yyyy/MM/dd HH:mm:ss.
            for(JsonElement element : jsonArray) {
                temp_getAllQuestionBean = gsonForFirstPageGetExplainBean.fromJson(element,GetAllQuestionBean.class);
                dataListGetAllQuestionBean.add(temp_getAllQuestionBean);
            }
            mHandler1.sendEmptyMessage(0);
        }catch(Exception e){
            mHandler_server_err.sendEmptyMessage(0);

        }

    }
    /**
     * 向服务器请求问题列表第(pageIndex)页的数据，并重置列表。
     */
    public void getFirstPageDataByPageIndex() {
        // Same request body as getPageDataByPageIndex. Success goes to refreshFirstQuestionList,
        // and any error shows the error overlay without touching pageIndex.
        Map<String,Object> map = new HashMap<>();
        UserInfo userInfo=new UserInfo(getActivity());
        map.put("userId",userInfo.getUser_id() );
        map.put("reqType",orderBy);
        map.put("moduleId",getModuleTemplatesBean.getModuleId());
        map.put("curPage",pageIndex);
        map.put("pageSize","10");
        JSONObject json = new JSONObject(map);
        String jsonstring=json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+"/afacer/getAllQuestion", jsonstring, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据",result);
//                根据返回的结果，初始化列表界面
                refreshFirstQuestionList(result);
            }
            @Override
            public void error(String json) {
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Binds the refresh layout and the list, and rebuilds the header from view_qadetail_headview.
     * This replaces mHeadView and the header fields that initHeadView fills.
     */
    private void initView2(View view) {
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHeadView = View.inflate(getActivity(), R.layout.view_qadetail_headview, null);
        initHeadView(mHeadView);
    }

    /**
     * Binds the error and no-data overlays and starts both hidden. The error overlay's button
     * retries from the first page.
     */
    public void initHintView(View view) {
        btn_refresh_in_server_err = (Button) view.findViewById(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFirstPageData();
            }
        });
        btn_refresh_in_no_data = (Button) view.findViewById(R.id.btn_refresh_in_no_data);
        // Hidden here, so its listener below fires only if the button is made visible again.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        //点击按钮跳转到 AddMonmentCycleActivity 页面。
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),AddMonmentCycleActivity.class));
            }
        });
        rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
        // An empty click listener makes the overlay clickable, so the overlay itself consumes taps
        // on it.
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
        rl_err.setVisibility(View.GONE);
        rl_not_data.setVisibility(View.GONE);
    }
    /**
     * 弹出举报/拉黑选择框
     */
    private void showPopupWindow(final int contentType, final int contentId, final int position) {
        // contentType and contentId pass unchanged to the confirmation pop. position matters only
        // if the user blocks.
        final ReportOrBlockPop pop = new ReportOrBlockPop(getActivity());

        pop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override public void popOnClickListener(View view) {
                switch (view.getId()) {
                    // Report asks for a reason with BasicsPop type 2; block asks for confirmation
                    // with type 1.
                    case R.id.tv_report:
                        ShowBasicsPop(2, "请填写举报原因", contentType, contentId,
                                position);
                        break;
                    case R.id.tv_block:
                        ShowBasicsPop(1, "确定拉黑该条信息吗?", contentType, contentId,
                                position);
                        break;
                    default:
                        break;
                }
            }
        });
        pop.showPopupWindow();
    }
    /**
     * 弹出pop  type=1 为屏蔽；2.为举报
     */
    private void ShowBasicsPop(final int type, String title, final int contentType, final int contentId, final int position) {
        // The action runs only when tv_determine is tapped. The entered content is sent only with
        // a report.
        BasicsPop pop = new BasicsPop(getContext(), type, title);
        pop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String content) {
                if (view.getId() == R.id.tv_determine) {
                    if (type == 1) {
                        addShield(contentType, contentId, position);
                    } else if (type == 2) {
                        addAccusing(contentType, contentId, content);
                    }
                }
            }
        });
        pop.showPopupWindow();
    }
    /**
     * When the reply's flag is true, removes the row at position from the adapter's data and
     * redraws. position was captured at the long press, so it must still index the same row when
     * the reply arrives.
     */
    private void addShield(final int contentType, final int contentId, final int position) {
        new RequestService(getActivity()).addShield(contentType, contentId, new ResponseCallBack() {
            @Override
            public void success(String str)
                    throws JSONException {
                try {
//                    1，将json字符串转换成gson的bean
                    Gson gson=new Gson();
                    BaseBean baseBean=gson.fromJson(str, BaseBean.class);
                    boolean flag=baseBean.isFlag();
                    if(flag){
                        mAdapter.getData().remove(position);
                        //刷新数据源
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse failures go to the same logging path as request errors.
                    error(e.toString());
                }
            }

            @Override
            public void error(String str) {
                Log.e("addShield_error", str);
            }
        });
    }

    /**
     * Shows the server's message as a toast whatever the flag is, and logs failures under the same
     * tag as addShield.
     */
    private void addAccusing(int contentType, int contentId, String accusing) {
        new RequestService(getActivity()).addAccusing(contentType, contentId, accusing,
                new ResponseCallBack() {
                    @Override
                    public void success(String str)
                            throws JSONException {
                        try {
//                            1，将json字符串转换成gson的bean
                            Gson gson=new Gson();
                            BaseBean baseBean=gson.fromJson(str, BaseBean.class);
                            String message=baseBean.getMessage();
                            ToastUtil.showMessage(message);
                        } catch (Exception e) {
                            error(e.toString());
                        }
                    }

                    @Override
                    public void error(String str) {
                        Log.e("addShield_error", str);
                    }
                });
    }
}

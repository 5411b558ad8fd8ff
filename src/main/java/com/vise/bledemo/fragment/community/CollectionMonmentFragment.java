/*
 * Shows the signed-in user's collected posts as a paged list inside a pull-to-refresh
 * RecyclerView, ten items per request. onCreateView binds the views. initData then installs the
 * scroll and refresh listeners and requests page 1 through getFirstPageDataByPageIndex, and later
 * pages come from initPageData when the list is scrolled near its end. Both request paths post
 * JSON to the same searchMyCollectLifeSquare endpoint: refreshFirstCollectionList handles a page-1
 * reply by replacing the list and adapter, and refreshCollectionList handles later pages by
 * appending. The shared pageIndex and mIsLoadingMore fields coordinate the two paths, and the
 * Handler fields switch between the loading, empty, error and loaded states.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.adapter.monment.MonmentDetailListAdapterForRecycleView;
import com.vise.bledemo.adapter.monment.RvAdapter;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionMonmentFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RvAdapter adapter;

    private Button btn_raise_question;
    private Button btn_refresh_in_no_data;
    private Button btn_refresh_in_server_err;

    private EditText commentText;
    private boolean add_bool;

    private CustomDialog dialog;
    private ImageView im_color;
    private ImageView im_module_head_pic;
    LinearLayout lin_color;

    private MonmentDetailListAdapterForRecycleView mAdapter;
    private View mHeadView;
    /**
     * Set when the scroll listener starts a next-page load and cleared by the result handlers and
     * the error callback, so the listener skips further triggers while one next-page request is
     * pending.
     */
    private boolean mIsLoadingMore;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    private RelativeLayout rl_err;
    private RelativeLayout rl_headview;
    private RelativeLayout rl_not_data;
    private RelativeLayout rl_topic_more;
    private View this_mHeadView;

    private TextView tv_qa_module_describle;

    private TextView tv_qa_module_title;
    /**
     * Backing list shared with mAdapter. refreshFirstCollectionList swaps in a new list and
     * adapter, while refreshCollectionList appends to this list in place so the adapter sees the
     * new rows.
     */
    List<MonmentBean> dataListMonmentBean;
    List<MonmentTopicBean> dataListMonmentTopicBean;
    private String mParam1;
    private String mParam2;
    /**
     * Page number sent as curPage. It is set to 1 for a refresh, incremented before a next-page
     * request, and decremented when that page fails or comes back empty so the same page is
     * requested again.
     */
    private int pageIndex = 0;
    private String TAG = "QaModuleFragment";
    private GetModuleTemplatesBean getModuleTemplatesBean;
    private String temp_json = null;
    /**
     * Used when a next page comes back empty or with a non-true flag: it stops the spinner and
     * re-arms loading without touching the hint overlays, so the rows already shown stay visible.
     */
    private Handler mHandler_no_more_data = new Handler() {//加载完数据
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Posted after rows are added; it hides both hint overlays in case an earlier empty or error
     * state left one showing.
     */
    private Handler mHandler_loadfinish = new Handler() {//加载完数据
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Posted when the first page has no rows; it shows the empty overlay instead of the error one.
     */
    private Handler mHandler_no_data = new Handler() {
        public void handleMessage(Message msg) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };
    /**
     * Reached on a failed first-page request, on a first-page reply whose flag is not true and on
     * any exception while parsing a response.
     */
    private Handler mHandler_server_err = new Handler() {
        public void handleMessage(Message msg) {
            AfacerToastUtil.showTextToas(getActivity(), "获取数据失败");
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            mSwipeRefresh.setRefreshing(false);
            mIsLoadingMore = false;
        }
    };

    /**
     * Like the other Handler fields, this is built with the no-argument constructor and so is
     * bound to the looper of the thread that creates the fragment; its message only switches the
     * refresh spinner on.
     */
    private Handler mHandler_dialog_loading = new Handler() {
        public void handleMessage(Message msg) {
            mSwipeRefresh.setRefreshing(true);

        }
    };

    /**
     * Used when the system recreates the fragment; getModuleTemplatesBean then stays null, and
     * initData fills in a default bean.
     */
    public CollectionMonmentFragment() {
        // Required empty public constructor
    }

    /**
     * Takes the module shown in the header. The value is lost if the fragment is recreated,
     * because only the no-argument constructor is used then.
     */
    public CollectionMonmentFragment(GetModuleTemplatesBean module) {
        getModuleTemplatesBean = module;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two optional string arguments are read only when arguments were supplied; otherwise
        // both stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monment_list_by_collection, container, false);
        // Order matters here. initView and initHintView must bind the refresh layout and the empty
        // and error overlays before initData starts a request whose handlers touch them.
        initView(view);
        initHintView(view);
        initData();

        return view;
    }

    private void initView(View view) {

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        btn_raise_question = (Button) view.findViewById(R.id.btn_raise_monment);
        btn_raise_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddMonmentCycleActivity.class);
                startActivity(intent);
            }
        });

        // Starts empty so refreshCollectionList can read its size; it is replaced on each
        // non-empty first page.
        dataListMonmentBean = new ArrayList<>();

        // The header fields are bound here and later filled by initData from
        // getModuleTemplatesBean.
        mHeadView = View.inflate(getActivity(), R.layout.view_qa_module_detail_headview, null);
        initHeadView(mHeadView);
    }

    private void initHeadView(View view) {
        tv_qa_module_title = view.findViewById(R.id.tv_qa_module_title);
        tv_qa_module_describle = view.findViewById(R.id.tv_qa_module_describle);
        im_module_head_pic = view.findViewById(R.id.im_module_head_pic);
        im_color = view.findViewById(R.id.im_color);
        rl_headview = view.findViewById(R.id.rl_headview);
    }

    private void initData() {
        mSwipeRefresh.setRefreshing(true);
        // A module is used only when it has a picture string containing http. Any other case,
        // including a null module or a null picture, falls through to a default bean with module
        // id 1 and an empty picture and description. The header layout is hidden in both branches.
        if(getModuleTemplatesBean!=null && getModuleTemplatesBean.getModulePic()!=null && getModuleTemplatesBean.getModulePic().contains("http")){
               rl_headview.setVisibility(View.GONE);
               setImg(im_module_head_pic,getModuleTemplatesBean.getModulePic());
        }else{
            getModuleTemplatesBean = new GetModuleTemplatesBean();
            getModuleTemplatesBean.setModulePic("");
            getModuleTemplatesBean.setModuleTitle("热门问题");
            getModuleTemplatesBean.setModuleDescribe("");
            getModuleTemplatesBean.setModuleId(1);
            rl_headview.setVisibility(View.GONE);
        }
        Glide.with(getActivity()).load(Color.red(100)).into(im_color);
        tv_qa_module_title.setText(getModuleTemplatesBean.getModuleTitle());
        tv_qa_module_describle.setText(getModuleTemplatesBean.getModuleDescribe());
        // The spinner started above is stopped here, then started again by initFirstPageData at
        // the end of this method.
        mSwipeRefresh.setRefreshing(false);

        // The listener asks for the next page only while scrolling down. Lists shorter than ten
        // items, including the empty list before the first page arrives, never trigger it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.e(TAG, "onScrollStateChanged: newState :" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int last = layoutManager.findLastVisibleItemPosition();
                int total = mRecyclerView.getLayoutManager().getItemCount();
                // load the next page when scrolling down near the end of the list
                if (total >= 10) {

                    // Example: with 20 rows loaded, last visible position 15 and dy 8, the check
                    // 15 >= 20 - 5 holds and a load starts. Scrolling up (dy <= 0) never loads.
                    if (last >= total - 5 && dy > 0) {
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                        // The check-and-set on mIsLoadingMore drops the many onScrolled calls that
                        // arrive while a page is already being fetched.
                        if (mIsLoadingMore) {
                            Log.e(TAG, "!!onScrolled: dx------------  false");
                            return;
                        } else {
                            Log.e(TAG, "!!onScrolled: dx------------  true");
                            mIsLoadingMore = true;
                        }
                        // The request runs on the main looper 200 ms later rather than inside
                        // onScrolled. Because mIsLoadingMore is already set, no second request is
                        // queued during that window.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initPageData();
                            }
                        }, 200L);
                    }
                }
            }
        });

        // Pull-to-refresh restarts from page 1, so the reply replaces the whole list.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initFirstPageData();
            }
        });
        initFirstPageData();//获取首次数据
    }

    private void setImg(ImageView img, String url) {
        Glide.with(getActivity())
                .load(url)
                .into(img);
    }

    public void initFirstPageData() {

        // Resetting to 1 sends the reply to refreshFirstCollectionList, which discards older
        // pages. The loading handler shows the spinner before the request goes out.
        pageIndex = 1;
        //加载
        mHandler_dialog_loading.sendEmptyMessage(0);
        getFirstPageDataByPageIndex();
    }

    public void initPageData() {
        // The increment happens before the request so that curPage names the new page, and the
        // error paths undo it. Example: after page 1 loads, the first scroll load sends curPage 2,
        // and a failure sets pageIndex back to 1.
        pageIndex++;

        //加载
        mHandler_dialog_loading.sendEmptyMessage(0);
        getPageDataByPageIndex();

    }

    public void getPageDataByPageIndex() {

        // reqType 2 marks a next-page request, while getFirstPageDataByPageIndex sends 1. A page
        // size of 10 equals the row count the scroll listener requires before it loads more.
        final String reqType = "2";
        final String pageSize = "10";
        //将一些必要的参数和对象封装为map对象
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", pageIndex);
        map.put("pageSize", pageSize);

        JSONObject jsonObject = new JSONObject(map);
        String jsonMap = jsonObject.toString();

        // On success, refreshCollectionList parses the reply and appends the rows. Failure is
        // handled inline below rather than through the server-error handler, so the rows already
        // shown stay visible.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMyCollectLifeSquare", jsonMap, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据", result);
                refreshCollectionList(result);//刷新问题列表
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                // Undoing the increment lets the next scroll request the same page again, and
                // clearing mIsLoadingMore re-arms the scroll listener.
                mSwipeRefresh.setRefreshing(false);
                pageIndex--;
                mIsLoadingMore = false;

            }
        });
    }

    /**
     * Handles the reply to a page-1 request. An empty string only stops the spinner. A non-true
     * flag, a missing flag or data field, a null reply or malformed JSON all end in the
     * server-error overlay, through either the else branch or the catch block.
     */
    public void refreshFirstCollectionList(String json) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json);

            if (json.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            // The flag is compared as text, so both a boolean true and the string "true" count as
            // success.
            if (jsonObject.get("flag").toString().equals("true")) {

                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();

                // An empty first page shows the empty overlay and leaves any earlier adapter and
                // rows in place.
                if(jsonArray.size() == 0){
                    // 服务器返回空数据
                    mHandler_no_data.sendEmptyMessage(0);
                    pageIndex--;
                    return;
                }

                // Caches the raw reply of the last non-empty page under temp_json in shared
                // preferences; the next-page path writes the same key.
                SharePrefrencesUtil.putString(getActivity(),"temp_json",json);
                // The list is replaced once a non-empty first page arrives, so a refresh drops the
                // pages loaded earlier instead of adding to them.
                dataListMonmentBean = new ArrayList<MonmentBean>() ;

                for (JsonElement element : jsonArray) {
                    //通过反射 得到MonmentBean对象
                    MonmentBean bean = gson.fromJson(element, MonmentBean.class);
                    dataListMonmentBean.add(bean);
                }

                // A new adapter is created for each non-empty first page, and
                // refreshCollectionList later appends through it.
                mAdapter = new MonmentDetailListAdapterForRecycleView(getContext(), dataListMonmentBean);
                mRecyclerView.setItemViewCacheSize(200);
                // setHasStableIds must be called before setAdapter, because RecyclerView rejects
                // this change once the adapter has registered observers.
                mAdapter.setHasStableIds(true);
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mSwipeRefresh.setRefreshing(false);
                mIsLoadingMore = false;

                mHandler_loadfinish.sendEmptyMessage(0);

            } else {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                mHandler_server_err.sendEmptyMessage(0);
            }

        } catch (Exception err) {
            mHandler_server_err.sendEmptyMessage(0);
        }
    }
    /**
     * Handles a next-page reply by appending. Unlike the first-page path, an empty page or a
     * non-true flag keeps the current rows, undoes the page increment and only re-arms loading; an
     * exception still shows the error overlay.
     */
    public void refreshCollectionList(String json) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json);

            if (json.equals("")) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.get("flag").toString().equals("true")) {

                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonArray jsonArray = new JsonParser().parse(jsonObject.get("data").toString()).getAsJsonArray();
                Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size());
                if(jsonArray.size() == 0){
                    mHandler_no_more_data.sendEmptyMessage(0);
                    pageIndex--;
                    return;
                }
                // The row count before appending gives the insert position for the adapter
                // notification.
                int size = dataListMonmentBean.size();
                SharePrefrencesUtil.putString(getActivity(),"temp_json",json);

                for (JsonElement element : jsonArray) {
                    //通过反射 得到MonmentBean对象
                    MonmentBean bean = gson.fromJson(element, MonmentBean.class);
                    dataListMonmentBean.add(bean);
                }

                mSwipeRefresh.setRefreshing(false);
                mIsLoadingMore = false;

                // Example: with 10 rows loaded and 10 new beans parsed, size is 10, so this
                // reports 10 rows inserted at position 10 and only those rows are bound. On the
                // scroll path mAdapter already exists, because loading starts only after a first
                // page has filled at least ten rows.
                mAdapter.notifyItemRangeInserted(size,dataListMonmentBean.size() - size);

                mHandler_loadfinish.sendEmptyMessage(0);
            } else {

                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(getActivity(), "获取失败");
                pageIndex--;
                mHandler_no_more_data.sendEmptyMessage(0);
            }

        } catch (Exception err) {
            // Any exception, including a missing flag or data field, shows the error overlay;
            // pageIndex is left as it was.
            mHandler_server_err.sendEmptyMessage(0);
        }
    }
    /**
     * Sends reqType 1 with the current pageIndex, which initFirstPageData has set to 1. Any
     * transport failure goes straight to the error overlay.
     */
    public void getFirstPageDataByPageIndex() {

        final String reqType = "1";
        final String pageSize = "10";
        //将一些必要的参数和对象封装为map对象
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("reqType", reqType);
        map.put("curPage", pageIndex);
        map.put("pageSize", pageSize);

        JSONObject jsonObject = new JSONObject(map);
        String jsonMap = jsonObject.toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchMyCollectLifeSquare", jsonMap, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据", result);
                refreshFirstCollectionList(result);//刷新问题列表
            }

            @Override
            public void error(String data) {
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Binds the hint overlays and their buttons. Both overlays start hidden, and only the handlers
     * show them later.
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
        // Hidden here; its listener opens the same add-post screen as btn_raise_monment.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        btn_refresh_in_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddMonmentCycleActivity.class);
                startActivity(intent);
            }
        });

        rl_err = (RelativeLayout) view.findViewById(R.id.rl_err);
        // Empty listeners make the overlays clickable, so taps on them are consumed instead of
        // passing to the views behind them.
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

}

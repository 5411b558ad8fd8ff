/*
 * Shows one category of course videos in a paged list whose pull-to-refresh spinner belongs to the
 * host and is handed in through NewInstance. initData builds the adapter, lazyFetchData asks
 * CurriculumRequestService for the first page, and the load-more listener asks for later ones. All
 * of them go through getRecommendedVideo, whose callback appends results to list and moves the
 * shared pageNum field forward only after a full page. A failure while pageNum is still 1 swaps
 * the empty view for an error view whose retry button restarts from page 1. initClick reads
 * curriculumListAdapter, so initData must have run before it.
 */
package com.vise.bledemo.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.RecommendedVideoBean;
import com.vise.bledemo.fragment.main.adapter.CurriculumListAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**课程列表fragment(下拉刷新)*/
public class CurriculumListFragment extends BaseFragment {

    private RecyclerView rvList;

    private SwipeRefreshLayout swipeRefresh;//下拉刷新(从外部传入，可能为空)

    /**
     * Category id, kept as the string form of the int given to NewInstance and sent with every
     * request.
     */
    private String type;

    /**
     * pageNum is the next page to request: it starts at 1, goes back to 1 on retry, and grows by
     * one after each full page of pageSize items.
     */
    private int pageSize = 10, pageNum = 1;

    private CurriculumListAdapter curriculumListAdapter;

    /**
     * Backing list given to the adapter; each successful page is appended here.
     */
    private List<RecommendedVideoBean.DataBean> list = new ArrayList<>();

    private CurriculumRequestService requestService;

    /**实例化fragment*/
    public static CurriculumListFragment NewInstance(int type, SwipeRefreshLayout swipeRefresh){
        CurriculumListFragment fragment = new CurriculumListFragment(swipeRefresh);
        Bundle b = new Bundle();
        // The type is stored as a string, so 3 becomes "3" under "TYPE", and initData reads it
        // back.
        b.putString("TYPE",type+"");
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * When the system recreates the fragment, it runs the no-argument constructor and swipeRefresh
     * stays null, which is why the callbacks check it before use.
     */
    public CurriculumListFragment(SwipeRefreshLayout swipeRefresh){
        this.swipeRefresh = swipeRefresh;
    }

    public CurriculumListFragment(){
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_curriculum_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = mView.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Needs the arguments set by NewInstance; without them getArguments() is null and this
        // line throws.
        type = (String) getArguments().get("TYPE");

        requestService = new CurriculumRequestService(getActivity());

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        curriculumListAdapter = new CurriculumListAdapter(list);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view,null);
        // The empty view shows while the list has no rows; addErrorView may later replace it.
        curriculumListAdapter.setEmptyView(emptyView);
        rvList.setAdapter(curriculumListAdapter);
    }

    /**页面统计开始*/
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed in onPause so the analytics library can pair the
        // start with the end.
        MobclickAgent.onPageStart("CurriculumListFragment");
    }

    /**页面统计结束*/
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CurriculumListFragment");
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();

        // Loads page pageNum, which is 1 until a full page has arrived.
        getRecommendedVideo(pageNum);
    }

    @Override
    protected void initClick() {
        super.initClick();
        /**加载更多*/
        curriculumListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current pageNum. After a full first page of 10 it is already 2,
                // while a short or empty page has already ended load-more.
                getRecommendedVideo(pageNum);
            }
        });
        /**跳转视频播放界面*/
        curriculumListAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's data, so the clicked row's videoId opens the
                // details screen.
                VideoDetailsActivity.start(getActivity(),curriculumListAdapter.getData().get(position).getVideoId());
            }
        });
    }

    /**刷新数据*/
    private void refreshData(){
        // Resets to page 1 so the callback clears the old rows before adding new ones;
        // swipeRefresh must be non-null here.
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        getRecommendedVideo(pageNum);
    }

    /**获取课程列表*/
    private void getRecommendedVideo(int pageNum){
        // The parameter shadows the field: the request uses the argument, while the callback reads
        // and updates CurriculumListFragment.this.pageNum.
        requestService.getRecommendedVideo(pageNum, pageSize, type , new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // Page 1 means a first load or a retry, so old rows are dropped before the new
                // ones are appended.
                if(CurriculumListFragment.this.pageNum == 1){
                    curriculumListAdapter.getData().clear();
                }

                // Stops the spinner only if one was passed in and is turning.
                if(swipeRefresh != null && swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }

                try{
                    RecommendedVideoBean bean =new Gson().fromJson(result,RecommendedVideoBean.class);

                    // A false flag is a server-side failure: the error view on page 1, a failed
                    // load-more, and the server's message as a toast.
                    if (bean.isFlag()){
                        // An empty page ends load-more, and pageNum stays as it is.
                        if(bean.getData().size()>0){
                            list.addAll(bean.getData());

                            // With pageSize 10, a page of 7 items is the last one, so load-more
                            // ends and pageNum stays; a page of 10 moves pageNum from 1 to 2 for
                            // the next scroll.
                            if (bean.getData().size() < pageSize){
                                curriculumListAdapter.getLoadMoreModule().loadMoreEnd();
                            }else{
                                CurriculumListFragment.this.pageNum++;
                                curriculumListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else{
                            curriculumListAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }else {
                        addErrorView();
                        curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(bean.getMessage());
                    }
                }catch (Exception e) {
                    // A parse failure or a null field lands here and is handled like a failed
                    // page, without a toast.
                    addErrorView();
                    curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                }

                // Runs after every outcome so cleared, appended or error states reach the list.
                curriculumListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errorMessage) {
                // A network-level failure gets the same handling as a false flag, minus the toast.
                addErrorView();

                if(swipeRefresh != null && swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
                curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                curriculumListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**错误提示*/
    private void addErrorView(){
        // Only a failed first page shows the error view; later pages just mark load-more as failed
        // and keep the rows already shown.
        if(pageNum == 1){
            curriculumListAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view,null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(swipeRefresh != null){
                        swipeRefresh.setRefreshing(true);
                    }
                    // Retry starts over from page 1 so the success callback clears any stale rows.
                    pageNum = 1;
                    getRecommendedVideo(pageNum);
                }
            });
            curriculumListAdapter.setEmptyView(errorView);
        }
    }
}

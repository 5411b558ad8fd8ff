/*
 * Shows one category of course videos in a paged list, with a pull-to-refresh layout looked up in
 * the fragment's own view. getRecommendedVideo shows a progress dialog unless the pull spinner is
 * already turning, and its callback later stops whichever of the two is active. Results are
 * appended to list, pageNum advances only after a full page, and a failure on page 1 shows an
 * error view with a retry button. initView and initData must both have run before initClick, which
 * uses swipeRefresh and curriculumListAdapter.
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
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**课程列表fragment(自带下拉刷新)*/
public class CurriculumListFragment2 extends BaseFragment {

    private RecyclerView rvList;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * Category id as a string, taken from the arguments and sent with every request.
     */
    private String type;

    /**
     * pageNum is the next page to fetch: 1 at start and after a pull or a retry, and one higher
     * after each full page of pageSize.
     */
    private int pageSize = 10, pageNum = 1;

    private CurriculumListAdapter curriculumListAdapter;

    /**
     * Backing list handed to the adapter; pages are appended to it.
     */
    private List<RecommendedVideoBean.DataBean> list = new ArrayList<>();

    private CurriculumRequestService requestService;

    /**实例化fragment*/
    public static CurriculumListFragment2 NewInstance(int type){
        CurriculumListFragment2 fragment = new CurriculumListFragment2();
        Bundle b = new Bundle();
        // Stored as text, so type 3 becomes "3" under "TYPE", which initData reads back.
        b.putString("TYPE",type+"");
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_curriculum_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh); //设置刷新进度条的颜色

        rvList = mView.findViewById(R.id.rv_list);
    }

    /**页面统计开始*/
    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageEnd in onPause so the analytics library can pair them.
        MobclickAgent.onPageStart("CurriculumListFragment2");
    }

    /**页面统计结束*/
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CurriculumListFragment2");
    }

    @Override
    protected void initData() {
        // Needs the arguments from NewInstance; a fragment made without them throws here.
        type = (String) getArguments().get("TYPE");

        requestService = new CurriculumRequestService(getActivity());

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        curriculumListAdapter = new CurriculumListAdapter(list);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view,null);
        // Shown while there are no rows, until addErrorView swaps in the error view.
        curriculumListAdapter.setEmptyView(emptyView);
        rvList.setAdapter(curriculumListAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();

        // Fetches the page at pageNum, 1 until a full page has been loaded.
        getRecommendedVideo(pageNum);
    }

    @Override
    protected void initClick() {
        super.initClick();
        /**加载更多*/
        curriculumListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for pageNum, which the success callback has already advanced after a full
                // page.
                getRecommendedVideo(pageNum);
            }
        });
        /**跳转视频播放界面*/
        curriculumListAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the details screen for the videoId of the row at that adapter position.
                VideoDetailsActivity.start(getActivity(),curriculumListAdapter.getData().get(position).getVideoId());
            }
        });
        /**下拉刷新*/
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback clear old rows; since the spinner is
                // already on, no progress dialog is shown.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getRecommendedVideo(pageNum);
            }
        });
    }

    /**获取课程列表*/
    private void getRecommendedVideo(int pageNum){
        // Keeps to one loading indicator at a time: the dialog appears for the first load and for
        // load-more, but not while a pull or retry is turning the spinner.
        if(!swipeRefresh.isRefreshing()) {
            CProgressDialogUtils.showProgressDialog(getActivity());
        }
        // The argument feeds the request, but the callback works with the field
        // CurriculumListFragment2.this.pageNum.
        requestService.getRecommendedVideo(pageNum, pageSize, type , new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // On page 1 the old rows are cleared before the new page is appended.
                if(CurriculumListFragment2.this.pageNum == 1){
                    curriculumListAdapter.getData().clear();
                }

                // Mirrors the choice made before the request: a turning spinner is stopped,
                // otherwise the dialog opened earlier is cancelled.
                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }else {
                    CProgressDialogUtils.cancelProgressDialog();
                }

                try{

                    RecommendedVideoBean bean =new Gson().fromJson(result,RecommendedVideoBean.class);

                    // A false flag counts as failure: error view on page 1, the server's message
                    // as a toast, and a failed load-more.
                    if (bean.isFlag()){
                        // An empty page ends loading and leaves pageNum untouched.
                        if(bean.getData().size()>0){
                            list.addAll(bean.getData());
                            // With pageSize 10, a page of 4 items is the last one and ends
                            // load-more with pageNum unchanged; 10 items raise pageNum from 1 to
                            // 2.
                            if (bean.getData().size() < pageSize){
                                curriculumListAdapter.getLoadMoreModule().loadMoreEnd();
                            }else{
                                CurriculumListFragment2.this.pageNum++;
                                curriculumListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else {
                            curriculumListAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }else {
                        addErrorView();
                        ToastUtil.showMessage(bean.getMessage());
                        curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }catch (Exception e) {
                    // Bad JSON or a missing field ends up here, handled like a failed page but
                    // without a toast.
                    addErrorView();
                    curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                }

                // Refreshes the list after every outcome so cleared or appended rows and error
                // views show.
                curriculumListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errorMessage) {
                // A transport failure: same steps as a false flag, plus stopping whichever
                // indicator is active.
                addErrorView();

                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                curriculumListAdapter.getLoadMoreModule().loadMoreFail();
                curriculumListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**错误提示*/
    private void addErrorView(){
        // Only a failure on the first page replaces the list with the error view; later pages keep
        // their rows.
        if(pageNum == 1){
            curriculumListAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view,null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Turning the spinner on first stops getRecommendedVideo from also opening the
                    // progress dialog.
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    getRecommendedVideo(pageNum);
                }
            });
            curriculumListAdapter.setEmptyView(errorView);
        }
    }
}

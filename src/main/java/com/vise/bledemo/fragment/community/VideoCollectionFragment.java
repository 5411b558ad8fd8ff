/*
 * Shows the user's collected videos page by page through
 * CollectionRequestService.searchMineCollectionVideo and VideoCollectionAdapter. The pageNum field
 * is sent with every request, checked against each reply so that stale ones are dropped, and
 * advanced only after a full page. Pull-to-refresh and the retry link reset it to 1. The loading
 * and empty views are inflated once in initView and reused, so initView must run before initData.
 * Tapping a row opens the video's detail screen.
 */
package com.vise.bledemo.fragment.community;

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
import com.vise.bledemo.activity.community.adapter.VideoCollectionAdapter;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.VideoCollectionBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CollectionRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VideoCollectionFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;

    private VideoCollectionAdapter videoCollectionAdapter;
    private CollectionRequestService requestService;

    /**
     * A reply with fewer items than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Next page to request, and the page a reply must match to be used.
     */
    private int pageNum = 1;
    /**
     * Passed to the adapter in initData; successful pages are appended here.
     */
    private List<VideoCollectionBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_collection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        // Inflated once here and reused: the loading view goes in at setup and the empty view
        // after each page-1 reply.
        adapter_empty_view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
        adapter_loading_view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
    }

    @Override
    protected void initData() {
        requestService = new CollectionRequestService(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        videoCollectionAdapter = new VideoCollectionAdapter(list);
        // Shows the loading layout until the first reply replaces it.
        videoCollectionAdapter.setEmptyView(adapter_loading_view);
        rvList.setAdapter(videoCollectionAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // First fetch; pageNum is 1 unless a refresh already reset and reused it.
        getRecommendedVideo(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoCollectionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoCollectionFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        videoCollectionAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the page that pageNum now holds; success advanced it after the previous
                // full page.
                getRecommendedVideo(pageNum);
            }
        });

        videoCollectionAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoCollectionBean.DataBean dataBean = videoCollectionAdapter.getData().get(position);
                // Opens the detail screen using only the tapped item's video id.
                VideoDetailsActivity.start(getActivity(), dataBean.getVideoId());
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload from page 1. A reply still pending for another page no longer matches
                // pageNum and is ignored.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getRecommendedVideo(pageNum);
            }
        });
    }

    /**
     * The parameter shadows the field and records which page this request asked for.
     */
    private void getRecommendedVideo(int pageNum) {
        requestService.searchMineCollectionVideo(pageNum, pageSize, new ResponseCallBack() {
            @Override
            public void success(String str) throws JSONException {
                if (pageNum != VideoCollectionFragment.this.pageNum) {
                    return;
                }
                // A page-1 reply clears the old rows and sets the empty layout before parsing. If
                // parsing then fails, addErrorView replaces that layout, since pageNum is still 1.
                if (VideoCollectionFragment.this.pageNum == 1) {
                    videoCollectionAdapter.removeEmptyView();
                    videoCollectionAdapter.setEmptyView(adapter_empty_view);
                    videoCollectionAdapter.getData().clear();
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    Gson gson = new Gson();
                    VideoCollectionBean videoCollectionBean = gson.fromJson(str, VideoCollectionBean.class);
                    if (videoCollectionBean.isFlag()) {
                        if (videoCollectionBean.getData().size() > 0) {
                            list.addAll(videoCollectionBean.getData());
                            // With pageSize 10, 10 items move pageNum from 1 to 2 and allow more
                            // loading. 4 items end load-more with pageNum unchanged. An empty page
                            // also ends it.
                            if (videoCollectionBean.getData().size() < pageSize) {
                                videoCollectionAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                VideoCollectionFragment.this.pageNum++;
                                videoCollectionAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            videoCollectionAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        addErrorView();
                        videoCollectionAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(videoCollectionBean.getMessage());
                    }
                } catch (Exception ignore) {
                    addErrorView();
                    videoCollectionAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Redraws on every handled reply, including a cleared or failed page.
                videoCollectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errorMsg) {
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                videoCollectionAdapter.getLoadMoreModule().loadMoreFail();
                videoCollectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both views are set in initView and reused across replies.
     */
    View adapter_empty_view;
    View adapter_loading_view;

    /**
     * Acts only while pageNum is 1; later pages show the load-more failure instead. The retry link
     * resets to page 1 and reloads.
     */
    private void addErrorView() {
        if (pageNum != 1) {
            return;
        }
        videoCollectionAdapter.removeEmptyView();
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getRecommendedVideo(pageNum);
            }
        });
        videoCollectionAdapter.setEmptyView(errorView);
    }
}

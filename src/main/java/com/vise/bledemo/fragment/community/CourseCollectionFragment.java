/*
 * Lists the user's collected courses one page at a time, with pull-to-refresh, load-more and
 * loading, empty and retry placeholders on the adapter. All requests go through
 * getRecommendedVideo, which despite its name asks for collected courses. The shared pageNum field
 * decides which page is fetched and lets callbacks discard replies for a page no longer expected.
 * Tapping a row opens the course detail screen for its course id.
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
import com.vise.bledemo.activity.community.adapter.CourseCollectionAdapter;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.CourseCollectionBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CollectionRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 课程
 */

public class CourseCollectionFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private CourseCollectionAdapter courseCollectionAdapter;
    private CollectionRequestService requestService;
    /**
     * Page size; a shorter reply is treated as the final page.
     */
    private int pageSize = 10;
    /**
     * One-based page to request next; it advances only on a full page and goes back to 1 on
     * refresh or retry.
     */
    private int pageNum = 1;
    private List<CourseCollectionBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = mView.findViewById(R.id.rv_list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_collection;
    }

    @Override
    protected void initData() {
        requestService = new CollectionRequestService(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseCollectionAdapter = new CourseCollectionAdapter(list);
        // Loading layout shown until the first reply arrives.
        View loadView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        courseCollectionAdapter.setEmptyView(loadView);
        rvList.setAdapter(courseCollectionAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        getRecommendedVideo(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics timing spans each resume to the next pause, unlike the topic list, which
        // starts timing at its first fetch.
        MobclickAgent.onPageStart("CourseCollectionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CourseCollectionFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        // initData must have built the adapter before this runs; each load-more requests the page
        // left by the last full reply.
        courseCollectionAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecommendedVideo(pageNum);
            }
        });
        courseCollectionAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The numeric course id is turned into a string by concatenating it with an empty
                // string.
                CourseDetailsActivity.start(getActivity(), courseCollectionAdapter.getData().get(position).getCourseId()+"");
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Going back to 1 first means a pending later-page reply no longer matches and is
                // ignored, while the new reply clears the old rows.
                pageNum = 1;
                getRecommendedVideo(pageNum);
            }
        });
    }

    /**
     * 查询我的课程收藏
     *
     * @param pageNum
     */
    private void getRecommendedVideo(final int pageNum) {
        // The same paging steps as the topic list: check for a stale reply, stop the spinner,
        // parse, then replace or append rows and set the load-more state.
        requestService.searchMineCollectionCourse(pageNum, pageSize, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // A response for a page other than the one now expected is out of date.
                if (pageNum != CourseCollectionFragment.this.pageNum) {
                    return;
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    CourseCollectionBean bean = new Gson().fromJson(result, CourseCollectionBean.class);
                    if (bean.isFlag()) {
                        // Page 1 swaps the placeholder to the empty layout and drops the old rows
                        // before the new ones are added.
                        if (CourseCollectionFragment.this.pageNum == 1) {
                            courseCollectionAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            courseCollectionAdapter.setEmptyView(emptyView);
                            courseCollectionAdapter.getData().clear();
                        }
                        if (bean.getData().size() > 0) {
                            list.addAll(bean.getData());
                            // With pageSize 10, 4 rows end paging with pageNum unchanged, while 10
                            // rows advance pageNum by one and keep load-more open.
                            if (bean.getData().size() < pageSize) {
                                courseCollectionAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                CourseCollectionFragment.this.pageNum++;
                                courseCollectionAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            courseCollectionAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag shows the server message and marks load-more as failed; the
                        // retry layout appears only on page 1.
                        addErrorView();
                        courseCollectionAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures or null data are treated as a failed reply, without a
                    // message.
                    addErrorView();
                    courseCollectionAdapter.getLoadMoreModule().loadMoreFail();
                }
                courseCollectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                // The page number is not compared here, so a late error can still change the view.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                courseCollectionAdapter.getLoadMoreModule().loadMoreFail();
                courseCollectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 展示加载错误返回数据
     */
    private void addErrorView() {
        // Rows already loaded on later pages stay visible on failure.
        if (pageNum == 1) {
            courseCollectionAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    getRecommendedVideo(pageNum);
                }
            });
            courseCollectionAdapter.setEmptyView(errorView);
        }
    }
}

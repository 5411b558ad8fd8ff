/*
 * Lists officially chosen courses in a paged, pull-to-refresh RecyclerView and opens the detail
 * screen for a tapped course. initData builds the adapter over the shared list and requests page
 * 1. initClick uses that adapter, so it depends on initData having run first, and it hooks
 * load-more, pull-to-refresh and item taps, all of which go through searchCourseList. The pageNum
 * field is the shared cursor: refresh and retry reset it to 1, a full page moves it forward, and
 * the response handler reads it to decide whether to reset the list and which placeholder view to
 * show. onResume and onPause report the screen's visibility through SettingRequestService.
 */
package com.vise.bledemo.activity.curriculum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.adapter.OfficialCurriculumAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.CourseListBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OfficialCurriculumActivity extends BaseActivity {


    private ImageView ivBack;
    private CurriculumRequestService requestService;
    private RecyclerView rvList;
    private OfficialCurriculumAdapter officialCurriculumAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Sent with each request and compared with the number of items returned to detect the last
     * page.
     */
    private int pageSize = 10;
    /**
     * The next page to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * This same list is passed to the adapter's constructor and is appended to on each successful
     * page.
     */
    private List<CourseListBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        rvList = findViewById(R.id.rv_list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);

    }

    @Override
    protected void initData() {
        requestService = new CurriculumRequestService(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        officialCurriculumAdapter = new OfficialCurriculumAdapter(list);
        // Shows a loading layout while the list is empty, until the first response replaces it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.adapter_loading_view, null);
        officialCurriculumAdapter.setEmptyView(emptyView);
        rvList.setAdapter(officialCurriculumAdapter);

        searchCourseList(pageNum);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        officialCurriculumAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageNum, which already points past the last loaded page because each
                // full page increased it.
                searchCourseList(pageNum);
            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Setting pageNum back to 1 makes the response handler clear the old rows and put
                // the empty placeholder back.
                pageNum = 1;
                searchCourseList(pageNum);
            }
        });

        officialCurriculumAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {

            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The course id is passed to the detail screen as a string, and position indexes
                // the adapter's current data.
                CourseDetailsActivity.start(OfficialCurriculumActivity.this, officialCurriculumAdapter.getData().get(position).getCourseId() + "");
            }
        });
    }

    /**
     * 官方精选课程列表
     */
    private void searchCourseList(int pageNumber) {
        requestService.searchCourseList(pageNumber, pageSize, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The spinner is stopped first, so it ends whatever happens while parsing below.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    CourseListBean courseListBean = new Gson().fromJson(response, CourseListBean.class);
                    if (courseListBean.isFlag()) {
                        // This checks the field, not pageNumber. On a first load or a refresh the
                        // field is 1, so old rows are dropped and the loading placeholder becomes
                        // the empty layout, which then shows if the reply has no items.
                        if (pageNum == 1) {
                            officialCurriculumAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(OfficialCurriculumActivity.this).inflate(R.layout.adapter_empty_view, null);
                            officialCurriculumAdapter.setEmptyView(emptyView);
                            officialCurriculumAdapter.getData().clear();
                        }
                        if (courseListBean.getData().size() > 0) {
                            list.addAll(courseListBean.getData());
                            // With pageSize 10, a reply of 10 items moves pageNum to 2 and allows
                            // another load, while a reply of 7 items marks the end and leaves
                            // pageNum as it was.
                            if (courseListBean.getData().size() < pageSize) {
                                officialCurriculumAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                officialCurriculumAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            officialCurriculumAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A reply whose flag is false is handled like a failure: on page 1 the
                        // error view replaces the placeholder, load-more shows its failed state,
                        // and the server message is shown as a toast.
                        addErrorView();
                        officialCurriculumAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(courseListBean.getMessage());
                    }

                } catch (Exception e) {
                    // Parse or data errors take the same path as a false flag, but without a
                    // toast.
                    addErrorView();
                    officialCurriculumAdapter.getLoadMoreModule().loadMoreFail();
                }

                // Redraws the rows after every outcome, because list was changed directly and not
                // through adapter methods.
                officialCurriculumAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String response) {
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                officialCurriculumAdapter.getLoadMoreModule().loadMoreFail();
                officialCurriculumAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The error layout is only swapped in while pageNum is 1, so a failed later page keeps the
     * rows already shown and relies on load-more's failed state. Its refresh button repeats the
     * pull-to-refresh steps.
     */
    private void addErrorView() {
        if (pageNum == 1) {
            officialCurriculumAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchCourseList(pageNum);
                }
            });
            officialCurriculumAdapter.setEmptyView(errorView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports entering the screen; onPause sends the matching call with the middle argument 0
        // instead of 1.
        SettingRequestService.addBuriedPoint(this,2,1,30120);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0,30120);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_official_curriculum;
    }
}

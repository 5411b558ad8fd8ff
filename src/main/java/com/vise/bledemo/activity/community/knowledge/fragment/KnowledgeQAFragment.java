/*
 * Shows a paged list of questions for one knowledge entry, using the same service call and paging
 * scheme as the course list but reading each reply as KnowledgeQABean. initData restores type,
 * knowledgeId and orderBy from the arguments and installs a loading view as the adapter's empty
 * view. Loads start from onResume, refreshData, the load-more listener and the retry button on the
 * error view, and all of them share the pageNum field. Tapping a row builds a GetQuestionInfoBean
 * from that row and opens QaQuestionDetailActivity with it.
 */
package com.vise.bledemo.activity.community.knowledge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeQAAdapter;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeQABean;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Description  知识训练-问答
 */
public class KnowledgeQAFragment extends BaseFragment {
    /**
     * Set only through refreshData; once set, every later reply stops its spinner.
     */
    SwipeRefreshLayout refreshLayout;
    private KnowledgeQAAdapter adapter;
    private RecyclerView rvList;
    /**
     * A page shorter than this means there is nothing more to load.
     */
    private int pageSize = 15;
    /**
     * Next page to fetch. It resets to 1 on resume, refresh and retry, and it advances only after
     * a full page.
     */
    private int pageNum = 1;
    /**
     * Backing rows given to the adapter; parsed pages are appended to this list.
     */
    private List<GetAllQuestionBean> list = new ArrayList<>();
    private KnowledgeRequestService requestService;
    private int type;
    private String knowledgeId;
    private int orderBy;

    /**
     * The system re-creates a fragment through this constructor; type, knowledgeId and orderBy then
     * come back from the arguments.
     */
    public KnowledgeQAFragment() {
    }

    /**
     * Puts the query values both in fields and in the arguments bundle, so initData finds them
     * again after re-creation.
     */
    public KnowledgeQAFragment(int type, String knowledgeId, int orderBy) {
        this.type = type;
        this.knowledgeId = knowledgeId;
        this.orderBy = orderBy;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("knowledgeId", knowledgeId);
        bundle.putInt("orderBy", orderBy);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_qa;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // Reading the arguments here lets an instance built with the no-argument constructor issue
        // the same query.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            knowledgeId = getArguments().getString("knowledgeId");
            orderBy = getArguments().getInt("orderBy");
        }
        requestService = new KnowledgeRequestService(getActivity());

        // The loading layout acts as the empty view until the first reply replaces it.
        adapter = new KnowledgeQAAdapter(list);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts paging at 1, so the list is reloaded each time the fragment comes back
        // to the front.
        pageNum = 1;
        getKnowledgeInfoList(pageNum);
        // Matched by onPageEnd in onPause to time this page in analytics.
        MobclickAgent.onPageStart("KnowledgeQAFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeQAFragment");
    }


    @Override
    protected void initClick() {
        super.initClick();
        // Fetches whatever page pageNum holds; a full page has already advanced it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getKnowledgeInfoList(pageNum);
            }
        });
        adapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the title, follow flag and question id from the tapped row into a new
                // GetQuestionInfoBean, which travels to the detail screen as the "object" extra.
                GetAllQuestionBean dataBean = KnowledgeQAFragment.this.adapter.getData().get(position);
                GetQuestionInfoBean bean = new GetQuestionInfoBean();
                // Concatenation turns the title into a String.
                bean.setQuestionTitle(dataBean.getQuestionTitle() + "");
                bean.setIsFollow(dataBean.getIsFollow());
                bean.setQuestionId(dataBean.getQuestionId());
                Intent intent = new Intent(getActivity(), QaQuestionDetailActivity.class);
                intent.putExtra("object", bean);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 刷新
     */
    public void refreshData(SwipeRefreshLayout refreshLayout1) {
        pageNum = 1;
        getKnowledgeInfoList(pageNum);
        // Stored after the request is sent; the callback reads the field later, when the reply
        // comes back, so this spinner is still stopped.
        refreshLayout = refreshLayout1;
    }

    /**
     * The page argument goes only into the request; the callback and addErrorView check the field
     * pageNum as it stands when the reply arrives.
     */
    private void getKnowledgeInfoList(int pageNum) {
        requestService.getKnowledgeInfoList(pageNum, pageSize, type, knowledgeId, orderBy, new ResponseCallBack() {
            @Override
            public void success(String jsonResult) throws JSONException {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    // Same request as the course list, but the reply is parsed into question rows.
                    KnowledgeQABean bean = new Gson().fromJson(jsonResult, KnowledgeQABean.class);
                    if (bean.isFlag()) {
                        // A first-page reply drops the old rows and installs the empty layout, so
                        // zero questions shows the empty view rather than the loading one.
                        if (KnowledgeQAFragment.this.pageNum == 1) {
                            adapter.removeEmptyView();
                            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            adapter.setEmptyView(view1);
                            adapter.getData().clear();
                        }
                        // A full page of 15 moves pageNum from 1 to 2. A reply of 7 calls
                        // loadMoreEnd and leaves pageNum as it is. An empty reply adds nothing and
                        // ends load-more too.
                        if (bean.getData().size() > 0) {
                            list.addAll(bean.getData());
                            if (bean.getData().size() < pageSize) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                KnowledgeQAFragment.this.pageNum++;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag shows the server message, with the error view only on the
                        // first page.
                        addErrorView();
                        ToastUtil.showMessage(bean.getMessage());
                    }

                } catch (Exception e) {
                    // Any exception in parsing or handling is treated like a network error;
                    // error() also logs it, stops the spinner and fails load-more.
                    addErrorView();
                    error(e.getMessage());
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Called after every branch so the rows and the empty view are redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("KnowledgeFragment.error", error);
                addErrorView();
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The error view with its retry button appears only when page 1 fails. Later failures keep the
     * loaded questions and leave load-more in its failed state.
     */
    private void addErrorView() {
        if (pageNum == 1) {
            adapter.removeEmptyView();
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            view1.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // Retry restarts from the first page.
                    pageNum = 1;
                    getKnowledgeInfoList(pageNum);
                }
            });
            adapter.setEmptyView(view1);
        }
    }
}

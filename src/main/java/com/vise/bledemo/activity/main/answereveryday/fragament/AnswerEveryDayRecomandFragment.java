/*
 * Shows a paged answer list for one list type, loading page 1 during view setup and each later
 * page when the adapter's load-more module asks. Each success appends the page to the adapter,
 * advances pageNum and marks the load as complete or ended. An error marks the load failed and
 * leaves pageNum as it is. On the recommended tab with a detail view, an empty page tells that
 * view there is nothing more to recommend. Tapping an item opens the answer activity with the
 * item's id.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.answereveryday.activity.AnswerEveryDayActivity;
import com.vise.bledemo.activity.main.answereveryday.activity.AnswerEveryDayDetailContract;
import com.vise.bledemo.activity.main.answereveryday.fragament.adapter.AnswerEveryDayAdapter;
import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.fragment.BaseFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of three answer lists, chosen by getDataType. The no-argument constructor leaves it at
 * RECOMAND_QUESTION with no detail view; a fragment the system rebuilds through it gets its
 * getDataType back from the arguments.
 */
public class AnswerEveryDayRecomandFragment extends BaseFragment implements AnswerEveryDayContract.IAnswerEveryDayView, AnswerEveryDayAdapter.OnItemClickListener {
    public static final int RECOMAND_QUESTION = 0;
    public static final int HAVE_DONE_QUESTION = 1;
    public static final int QUESTION_HISTORY = 2;
    /**
     * Empty until initViews reads the stored user id; no request is issued before that.
     */
    private String userId = "";
    /**
     * Next page to request, counted from 1; raised by one on every successful response, even a
     * short one.
     */
    private int pageNum = 1;
    int PAGE_SIZE = 10;
    private AnswerEveryDayPresenter mSleepPresenter;
    private AnswerEveryDayAdapter homeRecyclerViewAdapter;
    public int getDataType = 0;
    /**
     * When null, the empty-recommendation notice in getAnswerListSuccess is skipped.
     */
    AnswerEveryDayDetailContract.IAnswerEveryDayDetailView homeView = null;

    public AnswerEveryDayRecomandFragment() {
    }


    //是否是推荐还是历史
    public AnswerEveryDayRecomandFragment(int datatype,  AnswerEveryDayDetailContract.IAnswerEveryDayDetailView homeViewPara) {
        this.getDataType = datatype;
        this.homeView = homeViewPara;
        Bundle bundle = new Bundle();
        bundle.putInt("getDataType", datatype);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_every_day_recomand;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            getDataType = getArguments().getInt("getDataType");
        }
        RecyclerView recyclerView = (RecyclerView) find(R.id.recyclerView);
        List<AnswerEveryDayBean> homeDataArrays = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(homeRecyclerViewAdapter = new AnswerEveryDayAdapter(homeDataArrays, recyclerView, getDataType));
        userId = new UserInfo(getActivity()).getUser_id();
        mSleepPresenter = new AnswerEveryDayPresenter(AnswerEveryDayRecomandFragment.this);
        // Page 1 is requested right away; later pages come only from the load-more callback below,
        // which reuses the current pageNum.
        mSleepPresenter.getData(userId, pageNum, PAGE_SIZE, getDataType);

        homeRecyclerViewAdapter.setOnItemClickLisnter(this);
        homeRecyclerViewAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSleepPresenter.getData(userId, pageNum, PAGE_SIZE, getDataType);
            }
        });
    }

    @Override
    public void getAnswerListSuccess(List<AnswerEveryDayBean> answerListSuccess) {
        Log.d("getAnswerListSuccess", "getAnswerListSuccess: " + (answerListSuccess == null ? null : answerListSuccess.size()) + "getDataType:" + getDataType);
        //如果是推荐界面
        if (homeView != null && getDataType == RECOMAND_QUESTION) {
            if (answerListSuccess == null || answerListSuccess.size() == 0) {
                homeView.noMoreRecomand();
            }
        }

        // A full page may have more behind it; a short or empty page is the last.
        if (answerListSuccess != null && answerListSuccess.size() >= PAGE_SIZE) {
            homeRecyclerViewAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            homeRecyclerViewAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Example with PAGE_SIZE 10: a 10-item first page calls loadMoreComplete and moves pageNum
        // to 2; a 7-item page calls loadMoreEnd, and pageNum still advances.
        pageNum = pageNum + 1;
        if (answerListSuccess != null) {
            // addData appends to the rows already shown, so pages accumulate in the order their
            // responses arrive.
            homeRecyclerViewAdapter.addData(answerListSuccess);
        }
        homeRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAnswerListError(Throwable e) {
        // pageNum is left unchanged, so the next load-more request asks for the same page again.
        homeRecyclerViewAdapter.getLoadMoreModule().loadMoreFail();
        ToastUtil.showMessage("服务器在开小差");
    }

    @Override
    public void onItemClick(AnswerEveryDayBean bean) {
        Intent intent = null;

        // The answer id is the only extra handed to the answer activity.
        intent = new Intent(getActivity(), AnswerEveryDayActivity.class);
        intent.putExtra("id", bean.getAnswerId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause send the same ids for the two non-recommended types, differing only
        // in the third argument: 1 on resume and 0 on pause. The recommended type sends nothing.
        if (getDataType == HAVE_DONE_QUESTION) {
            SettingRequestService.addBuriedPoint(getActivity(), 2, 1, 10412);
        }

        if (getDataType == QUESTION_HISTORY) {
            SettingRequestService.addBuriedPoint(getActivity(), 2, 1, 10411);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getDataType == HAVE_DONE_QUESTION) {
            SettingRequestService.addBuriedPoint(getActivity(), 2, 0, 10412);
        }

        if (getDataType == QUESTION_HISTORY) {
            SettingRequestService.addBuriedPoint(getActivity(), 2, 0, 10411);
        }
    }
}

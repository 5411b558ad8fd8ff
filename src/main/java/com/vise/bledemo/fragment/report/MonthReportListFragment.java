/*
 * Shows a paged list of monthly reports. onCreateView inflates the layout, then initView binds the
 * views. initData builds the request service and the adapter and fetches the first page. initClick
 * then attaches the load-more, item-click and pull-to-refresh handlers, so it must run after
 * initData, because it uses the adapter built there. Every fetch goes through searchMonthlyReport,
 * whose reply handler treats the pageNum field as the page it expects next and advances it only
 * after a full page. When page 1 fails, addErrorView swaps the empty view for a retry view.
 */
package com.vise.bledemo.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.MonthReportDetailsActivity;
import com.vise.bledemo.activity.report.adapter.MonthReportAdapter;
import com.vise.bledemo.bean.MonthReportBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 月报列表
 */
public class MonthReportListFragment extends Fragment {
  private MonthReportAdapter monthReportAdapter;
  /**
   * Rows requested per page; a reply with fewer rows than this is taken as the last page.
   */
  private int pageSize = 10;
  /**
   * Next page to request, starting at 1. Pull-to-refresh and the retry button reset it to 1, a
   * full page raises it by one, and each reply is checked against it to spot stale ones.
   */
  private int pageNum = 1;
  /**
   * Rows from the pages loaded so far; handed to the adapter at creation and appended to by each
   * successful reply.
   */
  private List<MonthReportBean.DataBean> list = new ArrayList<>();
  private SwipeRefreshLayout swipeRefresh;
  private RecyclerView rvList;
  private ImageView ivBack;
  private ReportRequestService requestService;

  // TODO: Rename parameter arguments, choose names that match
  // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  // TODO: Rename and change types of parameters
  private String mParam1;
  private String mParam2;

  private View view;

  public MonthReportListFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment MonthReportListFragment.
   */
  // TODO: Rename and change types and number of parameters
  public static MonthReportListFragment newInstance(String param1, String param2) {
    MonthReportListFragment fragment = new MonthReportListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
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
    view = inflater.inflate(R.layout.fragment_month_report, container, false);
    initView();
    initData(container);
    initClick();
    return view;
  }

  protected void initView() {
    ivBack = (ImageView) view.findViewById(R.id.iv_back);
    rvList = (RecyclerView) view.findViewById(R.id.rv_list);
    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
  }

  protected void initData(ViewGroup container) {
    // The request service only exists once this runs, so searchMonthlyReport must not be called
    // before initData.
    requestService = new ReportRequestService(getActivity());
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    monthReportAdapter = new MonthReportAdapter(list);
    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
    // Shown while the list has no rows; addErrorView may later replace it with a retry view.
    monthReportAdapter.setEmptyView(emptyView);
    rvList.setAdapter(monthReportAdapter);
    // Loads the page the pageNum field currently names, which is 1 on first creation.
    searchMonthlyReport(pageNum);



    view.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog's only button dismisses it and its callback does nothing, so it serves purely
        // as an explanation.
        MAlertDialog md = new MAlertDialog(getActivity(), new Callback() {
          @Override
          public void callback(int id) {

          }
        }, "我知道了", "", "");

        md.setContent("<br><center><strong>什么是月报</strong></center><br>一个月内累计测肤12天，即可在每月月初获得月报啦，月报中有护肤品推荐，护肤方法推荐和肤质分析哦~");
        md.setCancelable(false);
        md.show();
      }
    });
  }

  protected void initClick() {
    monthReportAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Requests whatever page pageNum now names; after a full page, the reply handler has
        // already moved it forward.
        searchMonthlyReport(pageNum);
      }
    });

    monthReportAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
      @Override
      public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The report id of the tapped row is turned into a string by concatenating it with an
        // empty string.
        MonthReportDetailsActivity.start(getActivity(), monthReportAdapter.getData().get(position).getMonthlyReportId()+"");
      }
    });

    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // pageNum is reset before the call so that the page-1 reply passes the stale check and
        // clears the old rows; the spinner being on also stops searchMonthlyReport from showing
        // its progress dialog.
        swipeRefresh.setRefreshing(true);
        pageNum = 1;
        searchMonthlyReport(pageNum);
      }
    });
  }

  /**
   * The parameter shadows the field. The response handler drops a reply whose requested page is
   * no longer the one the field expects.
   */
  private void searchMonthlyReport(int pageNum) {
    // Pull-to-refresh and the retry button already show the swipe spinner, so the modal progress
    // dialog appears only when no refresh is running.
    if (!swipeRefresh.isRefreshing()) {
      CProgressDialogUtils.showProgressDialog(getActivity());
    }
    // The callback reads the parameter as the page it asked for and the field as the page now
    // expected. For example, a page-3 load-more that answers after pull-to-refresh has reset the
    // field to 1 is dropped.
    requestService.searchMonthlyReport(pageNum, pageSize, new ResponseCallBack() {
      @Override
      public void success(String json) throws JSONException {
        // A reply for a page other than the one now expected is stale and is dropped.
        if (pageNum != MonthReportListFragment.this.pageNum) {
          // The dialog is still dismissed so that a dropped reply does not leave it on screen.
          CProgressDialogUtils.cancelProgressDialog();
          return;
        }
        // On page 1 the adapter's rows are cleared first, so a refresh replaces the list rather
        // than extending it.
        if (MonthReportListFragment.this.pageNum == 1) {
          monthReportAdapter.getData().clear();
        }
        // Whichever indicator was turned on when the request started is the one turned off here.
        if (swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
        } else {
          CProgressDialogUtils.cancelProgressDialog();
        }
        try {
          Gson gson = new Gson();
          MonthReportBean monthReportBean = gson.fromJson(json, MonthReportBean.class);
          if (monthReportBean.isFlag()) {
            // When flag is true but the page is empty, no rows are added and loading ends.
            if(monthReportBean.getData().size() > 0) {
              list.addAll(monthReportBean.getData());
              // With pageSize 10, a reply of 7 rows ends loading and leaves pageNum alone, while a
              // reply of 10 rows moves pageNum, say, from 2 to 3 and keeps load-more open.
              if (monthReportBean.getData().size() < pageSize) {
                monthReportAdapter.getLoadMoreModule().loadMoreEnd();
              } else {
                MonthReportListFragment.this.pageNum += 1;
                monthReportAdapter.getLoadMoreModule().loadMoreComplete();
              }
            } else {
              monthReportAdapter.getLoadMoreModule().loadMoreEnd();
            }
          } else {
            // A false flag shows the server message as a toast and marks load-more as failed.
            addErrorView();
            ToastUtil.showMessage(monthReportBean.getMessage());
            monthReportAdapter.getLoadMoreModule().loadMoreFail();
          }
        } catch (Exception e) {
          // Any parse or access failure, such as a missing data list, gets the same handling as a
          // false flag but shows no toast.
          addErrorView();
          monthReportAdapter.getLoadMoreModule().loadMoreFail();
        }
        // The whole list is redrawn once, after whichever branch above ran.
        monthReportAdapter.notifyDataSetChanged();
      }

      @Override
      public void error(String json) {
        // A transport failure skips the success path's cleanup, so it ends the spinner or dialog
        // here and marks load-more as failed.
        addErrorView();
        if (swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
        } else {
          CProgressDialogUtils.cancelProgressDialog();
        }
        monthReportAdapter.getLoadMoreModule().loadMoreFail();
        monthReportAdapter.notifyDataSetChanged();
      }
    });
  }

  private void addErrorView() {
    // Only a failure on the first page swaps in the error view; on later pages the rows already
    // shown stay and only the load-more failure state is shown.
    if (this.pageNum == 1) {
      monthReportAdapter.removeEmptyView();
      View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
      errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
        @Override
        protected void onSingleClick(View view) {
          // Retry mirrors pull-to-refresh: spinner on, the field reset to 1, then a fresh request.
          swipeRefresh.setRefreshing(true);
          pageNum = 1;
          searchMonthlyReport(pageNum);
        }
      });
      // The error view takes the empty view's place, so it is seen only while the adapter has no
      // rows.
      monthReportAdapter.setEmptyView(errorView);
    }
  }
}

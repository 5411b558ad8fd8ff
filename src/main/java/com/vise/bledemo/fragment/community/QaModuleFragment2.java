/*
 * Shows a paged list of questions for one module template, fetched through CommunityRequestService
 * and drawn by QaModuleAdapter from the list field. The pageNum field is the shared cursor. Every
 * request sends its current value, the success callback drops replies for any other page, and only
 * a full page moves it forward. Pull-to-refresh, the sort checkbox and the retry buttons reset it
 * to 1. A long press opens a block or report popup that ends in addShield or addAccusing.
 * initClick uses the adapter built in initData, so initData must run first.
 */
package com.vise.bledemo.fragment.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.adapter.questionandanswer.QaModuleAdapter;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.bean.qamodule.GetAllQuestionListBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CommunityRequestService;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class QaModuleFragment2 extends BaseFragment {
    private String TAG = "QaModuleFragment2";

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private CheckBox checkBox;
    private Button btn_raise_question;

    private QaModuleAdapter qaModuleAdapter;
    private CommunityRequestService requestService;

    /**
     * Page size sent with each request; a reply with fewer items than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1. The success callback also uses it to tell whether a
     * reply is still wanted.
     */
    private int pageNum = 1;
    /**
     * Handed to the adapter in initData; each successful page is appended here.
     */
    private List<GetAllQuestionBean> list = new ArrayList<>();

    /**
     * Sort order sent to the server: 0 while the checkbox is checked, 1 while it is unchecked.
     */
    private int orderBy = 0;
    private TextView tv_qa_module_title;
    private TextView tv_qa_module_describle;
    private ImageView im_module_head_pic;
    private ImageView im_color;
    private RelativeLayout rl_headview;

    /**
     * Null after the no-argument constructor; initData then puts a default template here, so
     * getAllQuestion can always read a module id.
     */
    private GetModuleTemplatesBean getModuleTemplatesBean;

    public QaModuleFragment2() {

    }

    /**
     * Keeps the template whose module id, title and description drive the request and the header.
     */
    public QaModuleFragment2(GetModuleTemplatesBean getModuleTemplatesBean) {
        this.getModuleTemplatesBean = getModuleTemplatesBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_qa_module2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        checkBox = (CheckBox) mView.findViewById(R.id.checkBox);
        btn_raise_question = (Button) mView.findViewById(R.id.btn_raise_question);

        // Must run here because initData writes into the header views that this looks up.
        initHeadView(mView);

    }

    @Override
    protected void initData() {
        // The picture loads only when modulePic is non-null and contains "http". The header layout
        // is hidden in both branches.
        if (getModuleTemplatesBean != null && getModuleTemplatesBean.getModulePic() != null && getModuleTemplatesBean.getModulePic().contains("http")) {
            rl_headview.setVisibility(View.GONE);
            GlideUtils.loadImage(getContext(), getModuleTemplatesBean.getModulePic(), im_module_head_pic);
        } else {
            // Fallback template: empty picture and description, a fixed title and module id 1.
            // getAllQuestion then requests module 1.
            getModuleTemplatesBean = new GetModuleTemplatesBean();
            getModuleTemplatesBean.setModulePic("");
            getModuleTemplatesBean.setModuleTitle("热门问题");
            getModuleTemplatesBean.setModuleDescribe("");
            getModuleTemplatesBean.setModuleId(1);
            rl_headview.setVisibility(View.GONE);

        }

        Glide.with(getActivity())
                .load(Color.red(100))
                .into(im_color);
        tv_qa_module_title.setText(getModuleTemplatesBean.getModuleTitle());
        tv_qa_module_describle.setText(getModuleTemplatesBean.getModuleDescribe());
        requestService = new CommunityRequestService(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        qaModuleAdapter = new QaModuleAdapter(list);
        // The loading layout stays as the empty view until the first reply replaces it with the
        // no-data or error layout.
        View loadView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);

        qaModuleAdapter.setEmptyView(loadView);
        rvList.setAdapter(qaModuleAdapter);

        checkBox.setVisibility(View.VISIBLE);
        // The box is checked before its listener is attached, so this does not fire a request;
        // orderBy is already 0, which matches the checked state.
        checkBox.setChecked(true);

        // Reports the default ordering once at start, using the same call the listener makes when
        // the box is checked again.
        if (orderBy == 0) {
            SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20230);
        }
            // checked sorts with orderBy 0, unchecked with orderBy 1
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Each toggle reports the chosen ordering as 1 and the other as 0, then
                    // reloads from page 1. The list is not cleared until the page-1 reply arrives.
                    if (isChecked) {
                        orderBy = 0;
                        SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20230);
                        SettingRequestService.addBuriedPoint(getContext(), 2, 0, 20260);
                    } else {
                        orderBy = 1;
                        SettingRequestService.addBuriedPoint(getContext(), 2, 0, 20230);
                        SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20260);
                    }

                    pageNum = 1;
                    getAllQuestion(pageNum);
                }
            });

    }

    private void initHeadView(View mView) {
        tv_qa_module_title = (TextView) mView.findViewById(R.id.tv_qa_module_title);
        tv_qa_module_describle = (TextView) mView.findViewById(R.id.tv_qa_module_describle);
        im_module_head_pic = (ImageView) mView.findViewById(R.id.im_module_head_pic);
        im_color = (ImageView) mView.findViewById(R.id.im_color);
        rl_headview = (RelativeLayout) mView.findViewById(R.id.rl_headview);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // First fetch uses pageNum, which is 1 unless a refresh or sort change already ran.
        getAllQuestion(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QaModuleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QaModuleFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Requests whatever pageNum holds; it was already advanced after the last full page.
        qaModuleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getAllQuestion(pageNum);
            }
        });

        qaModuleAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Builds a GetQuestionInfoBean from the tapped row's title, follow state and
                // question id, and passes it to the detail screen under the key "object".
                GetAllQuestionBean getAllQuestionBean = qaModuleAdapter.getData().get(position);
                GetQuestionInfoBean getQuestionInfoBean = new GetQuestionInfoBean();
                getQuestionInfoBean.setQuestionTitle(getAllQuestionBean.getQuestionTitle() + "");
                getQuestionInfoBean.setIsFollow(getAllQuestionBean.getIsFollow());
                getQuestionInfoBean.setQuestionId(getAllQuestionBean.getQuestionId());
                Intent intent = new Intent(getActivity(), QaQuestionDetailActivity.class);
                intent.putExtra("object", getQuestionInfoBean);
                startActivity(intent);
            }
        });

        qaModuleAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Content type 1 and the row position are carried through the popups so a
                // successful block can remove this row.
                showPopupWindow(1, qaModuleAdapter.getData().get(position).getQuestionId(), position);
                return true;
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1; any reply still pending for a later page is dropped by the
                // page check in getAllQuestion.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getAllQuestion(pageNum);
            }
        });

        btn_raise_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ask screen with a GetAllAnswerBean that has an empty title and content
                // and question id 1.
                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
                Log.d(TAG, "onClick: " + getAllAnswerBean);
                getAllAnswerBean.setQuestionTitle("");
                getAllAnswerBean.setRespondContent("");
                getAllAnswerBean.setQuestionId(1);
                intent.putExtra("getAllAnswerBean", getAllAnswerBean);
                startActivity(intent);
            }
        });
    }


    /**
     * The block option leads to a confirm popup of type 1, and the report option leads to a type-2
     * popup that asks for a reason. Other views in the popup do nothing.
     */
    private void showPopupWindow(final int contentType, final int contentId, final int position) {
        ReportOrBlockPop reportOrBlockPop = new ReportOrBlockPop(getActivity());
        reportOrBlockPop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.tv_block:
                        ShowBasicsPop(1, "确定拉黑该条信息吗?", contentType, contentId, position);
                        break;
                    case R.id.tv_report:
                        ShowBasicsPop(2, "请填写举报原因", contentType, contentId, position);
                        break;
                }
            }
        });
        reportOrBlockPop.showPopupWindow();
    }

    /**
     * Only the confirm button acts. Type 1 calls addShield, and type 2 calls addAccusing with the
     * reason typed into the popup.
     */
    private void ShowBasicsPop(final int type, String message, final int contentType, final int contentId, final int position) {
        BasicsPop notConnectedPop = new BasicsPop(getContext(), type, message);
        notConnectedPop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String reason) {
                switch (view.getId()) {
                    case R.id.tv_determine:
                        if (type == 1) {
                            addShield(contentType, contentId, position);
                        } else if (type == 2) {
                            addAccusing(contentType, contentId, reason);
                        }
                        break;
                }
            }
        });
        notConnectedPop.showPopupWindow();
    }

    /**
     * 屏蔽问答、评论
     *
     * @param contentType
     * @param contentId
     */
    private void addShield(int contentType, int contentId, int position) {
        // When the reply's flag is true, the row at the position captured on the long press is
        // removed. A parse failure goes to error, which only logs it.
        new RequestService(getActivity()).addShield(contentType, contentId, new ResponseCallBack() {
            @Override
            public void success(String str) {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isFlag()) {
                        qaModuleAdapter.getData().remove(position);
                        qaModuleAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.e("addShield_error", errorMsg);
            }
        });
    }

    /**
     * 举报问答、评论
     *
     * @param contentType
     * @param contentId
     */
    private void addAccusing(int contentType, int contentId, String completionContent) {
        // Shows the server's message whatever the flag holds. Parse failures are only logged.
        new RequestService(getActivity()).addAccusing(contentType, contentId, completionContent, new ResponseCallBack() {
            @Override
            public void success(String str) {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.e("addShield_error", errorMsg);
            }
        });
    }


    /**
     * The pageNum parameter shadows the field. It records the page this request was sent for, so
     * the callback can compare it with the field when the reply arrives.
     */
    private void getAllQuestion(int pageNum) {
        requestService.getAllQuestion(orderBy, pageNum, pageSize, getModuleTemplatesBean.getModuleId(), new ResponseCallBack() {
            @Override
            public void success(String str) throws JSONException {
                // A reply for a page other than the one now expected is stale and dropped.
                if (pageNum != QaModuleFragment2.this.pageNum) {
                    return;
                }

                // The spinner stops before parsing, so it stops even if parsing fails.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {

                    // Dates in the reply are parsed with this pattern.
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy/MM/dd HH:mm:ss")
                            .create();
                    GetAllQuestionListBean dataBeanList = gson.fromJson(str, GetAllQuestionListBean.class);
                    if (dataBeanList.isFlag()) {
                        // A page-1 reply swaps the empty view for the no-data layout, whose button
                        // reloads page 1, and clears the old rows before the new ones are
                        // appended.
                        if (QaModuleFragment2.this.pageNum == 1) {
                            qaModuleAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
                            emptyView.findViewById(R.id.btn_refresh_in_no_data).setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    swipeRefresh.setRefreshing(true);
                                    QaModuleFragment2.this.pageNum = 1;
                                    getAllQuestion(QaModuleFragment2.this.pageNum);
                                }
                            });
                            qaModuleAdapter.setEmptyView(emptyView);
                            qaModuleAdapter.getData().clear();
                        }
                        // An empty page ends loading, and pageNum stays where it was.
                        if (dataBeanList.getData().size() > 0) {
                            list.addAll(dataBeanList.getData());
                            // With pageSize 10, a page of 10 items moves pageNum from 1 to 2 and
                            // leaves load-more enabled. A page of 7 items ends load-more and
                            // leaves pageNum at 1.
                            if (dataBeanList.getData().size() < pageSize) {
                                qaModuleAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                QaModuleFragment2.this.pageNum++;
                                qaModuleAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            qaModuleAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag shows the error view only while on page 1, since
                        // addErrorView returns otherwise; load-more is marked failed.
                        addErrorView();
                        qaModuleAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(dataBeanList.getMessage());
                    }

                } catch (Exception ignore) {
                    addErrorView();
                    qaModuleAdapter.getLoadMoreModule().loadMoreFail();
                }

                // Runs on every path that got past the page check, so a cleared or failed page is
                // redrawn too.
                qaModuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errorMsg) {
                // A request failure shows the error view on page 1, stops the spinner and marks
                // load-more as failed.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                qaModuleAdapter.getLoadMoreModule().loadMoreFail();
                qaModuleAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Does nothing when the fragment has no context or the adapter is not built yet. It acts only
     * on page 1; later pages rely on the load-more failure state instead. The retry link resets to
     * page 1 and reloads.
     */
    private void addErrorView() {
        if (getContext() != null && qaModuleAdapter != null) {
            if (pageNum != 1) {
                return;
            }
            qaModuleAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    getAllQuestion(pageNum);
                }
            });
            qaModuleAdapter.setEmptyView(errorView);
        }
    }

}

/*
 * Shows one paged, pull-to-refresh list of knowledge articles filtered by type, knowledgeId and
 * orderBy, and lets the user like, unlike, block or report an entry. Every load goes through
 * getKnowledgeInfoList. Its callback decides from the shared pageNum field whether it is answering
 * a first-page load, which clears the items and swaps the adapter's empty view, or a later page,
 * which appends. onResume, refreshData and the error view's retry button each reset pageNum to 1
 * before loading. The load-more listener asks for whatever page the last full response moved
 * pageNum to.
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.bean.KnowledgeMessageEvent;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeArticleAdapter;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeArticleBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickChildItemClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;
import com.zzhoujay.richtext.cache.BitmapPool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class KnowledgeArticleFragment extends BaseFragment {
    private RecyclerView rvList;
    private KnowledgeArticleAdapter adapter;
    /**
     * Sent as the page size with each request, and also the threshold that decides whether a
     * response was a full page.
     */
    private int pageSize = 15;
    /**
     * Next page to request. It starts at 1, and the success callback raises it only after a full
     * page.
     */
    private int pageNum = 1;
    /**
     * Handed to the adapter at construction; each successful page is appended here.
     */
    private List<ArticleBeanV2> list=new ArrayList<>();
    /**
     * Request filters, set by the constructor and read again from the arguments in initData.
     */
    private int type;
    private int orderBy;
    private String knowledgeId;
    /**
     * Set to the row of the last opened article; the code here only writes it.
     */
    private int joinPosition = -1;

    private RequestService requestService;
    private KnowledgeRequestService knowledgeRequestService;
    /**
     * Null until refreshData first passes one in, so every callback checks it before stopping the
     * spinner.
     */
    SwipeRefreshLayout refreshLayout;//刷新


    public KnowledgeArticleFragment() {
    }

    /**
     * Values are also kept in the arguments, which the system hands back when it rebuilds the
     * fragment through the no-argument constructor.
     */
    public KnowledgeArticleFragment(int type,String knowledgeId,int orderBy) {
        this.type=type;
        this.orderBy=orderBy;
        this.knowledgeId=knowledgeId;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("orderBy", orderBy);
        bundle.putString("knowledgeId", knowledgeId);
        setArguments(bundle);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged after a like redraws the row in place without
        // the default change animation.
        rvList.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // Restores the filters from the arguments, so a fragment rebuilt through the empty
        // constructor still requests the right list.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            orderBy = getArguments().getInt("orderBy");
            knowledgeId = getArguments().getString("knowledgeId");
        }
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        knowledgeRequestService=new KnowledgeRequestService(getActivity());
        requestService=new RequestService(getActivity());
        // The loading view stays as the empty view until the first response replaces it with the
        // empty or error view.
        adapter = new KnowledgeArticleAdapter(list);
        View viewLoading = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        adapter.setEmptyView(viewLoading);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from an article replaces the list with
        // fresh data once the response arrives.
        pageNum=1;
        getKnowledgeInfoList(1);
        MobclickAgent.onPageStart("KnowledgeArticleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeArticleFragment");
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Requests the page held in the pageNum field. A full page raised it beforehand, so with a
        // page size of 15, the first scroll to the end asks for page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getKnowledgeInfoList(pageNum);
            }
        });
        adapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArticleBeanV2 articleBeanV2 = KnowledgeArticleFragment.this.adapter.getData().get(position);

                // A non-blank param other than the text "null" is read as an integer and compared
                // with BitmapPool.getVersion(). If it is larger, a toast is shown and the article
                // does not open. For example, a param of 5 against a version of 4 blocks the tap.
                if(articleBeanV2.getFunctionParam1() !=null &&!articleBeanV2.getFunctionParam1().equals("")&&!articleBeanV2.getFunctionParam1().equals("null")){
                    if (Integer.valueOf(articleBeanV2.getFunctionParam1())>BitmapPool.getVersion()){
                        AfacerToastUtil.showTextToas(getContext(),"请先升级到"+articleBeanV2.getFunctionParam1()+"版本哦");
                        return;
                    }
                }

                joinPosition = position;
                // The article path and the whole bean are passed as extras to the article screen.
                Intent intent = new Intent(getActivity(), ArticleV2Activity.class);
                intent.putExtra("article_addr", articleBeanV2.getArticlePath());
                intent.putExtra("object", articleBeanV2);
                getActivity().startActivity(intent);
            }
        });
        // Only these views forward taps to the child listener, and the switch acts only on the two
        // like views.
        adapter.addChildClickViewIds(R.id.tv_follow_num, R.id.iv_follow,R.id.iv_pinlun, R.id.tv_pinlun_num);
        adapter.setOnItemChildClickListener(new CustomQuickChildItemClickListener() {
            @Override
            public void onSingleChildItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_follow:
                    case R.id.tv_follow_num:
                        // The item's current like flag picks the request: 1 sends an unlike, and
                        // any other value sends a like.
                        if(KnowledgeArticleFragment.this.adapter.getData().get(position).getIsMineGiveLike()==1){
                            cancelGiveLike(KnowledgeArticleFragment.this.adapter.getData().get(position).getArticleId(), KnowledgeArticleFragment.this.adapter, position);
                        }else {
                            addGiveLike(KnowledgeArticleFragment.this.adapter.getData().get(position).getArticleId(), KnowledgeArticleFragment.this.adapter, position);
                        }
                        break;
                }
            }
        });


        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //弹框拉黑、反馈
                showPopupWindow(0,KnowledgeArticleFragment.this.adapter.getData().get(position).getArticleId(),position);
                // Returning true consumes the long press, so it does not also fire the item click.
                return true;
            }
        });
    }

    /**
     * The type argument is passed unchanged to the block or report request. The long-click handler
     * always supplies 0.
     */
    private void showPopupWindow(final int type, final int contentId, final int position) {
        ReportOrBlockPop popupWindow = new ReportOrBlockPop(getActivity());
        popupWindow.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (v.getId()) {
                    //举报
                    case R.id.tv_report:
                        ShowBasicsPop(2, "请填写举报原因", type, contentId, position);
                        break;
                    //拉黑
                    case R.id.tv_block:
                        ShowBasicsPop(1, "确定拉黑该条信息吗?", type, contentId, position);
                        break;
                }
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * @param messageType 1.拉黑 2.举报
     */
    private void ShowBasicsPop(int messageType, String title, int type, int contentId, int position) {
        // messageType picks what the confirm button does: 1 blocks the entry, and 2 sends the text
        // typed into the popup as the report remark.
        BasicsPop popupWindow = new BasicsPop(getContext(), messageType, title);
        popupWindow.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v, String content) {
                switch (v.getId()) {
                    // Only the confirm button acts; any other view id is ignored.
                    case R.id.tv_determine:
                        if (messageType == 1) {
                            addShield(type, contentId, position);
                        } else if (messageType == 2) {
                            addAccusing(type, contentId, content);
                        }
                        break;
                }
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * 黑名单
     */
    private void addShield(int type, int contentId, final int position) {
        // Uses a request service built for this call rather than the field.
        RequestService requestService = new RequestService(getActivity());
        requestService.addShield(type, contentId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // On success the entry is dropped from the adapter at the position
                        // captured when the long press happened.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("addShield_error", message);
            }
        });
    }

    /**
     * 举报
     *
     * @param remark    备注
     */
    private void addAccusing(int type, int contentId, String remark) {
        RequestService requestService = new RequestService(getActivity());
        requestService.addAccusing(type, contentId, remark, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    // The server's message is shown whether or not the report succeeded.
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("addShield_error", message);
            }
        });
    }

    private void addGiveLike(int articleId, KnowledgeArticleAdapter adapter, int position) {
        // The article id is sent as a string.
        requestService.addGiveLike("0", articleId + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        ArticleBeanV2 articleBean = adapter.getData().get(position);
                        // Only a successful response changes the row: the flag becomes 1 and the
                        // count goes up by one, e.g. 7 likes become 8. The message toast appears
                        // either way.
                        adapter.getData().get(position).setIsMineGiveLike(1);
                        adapter.getData().get(position).setGiveLikeNum(articleBean.getGiveLikeNum() + 1);
                        adapter.notifyItemChanged(position);
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("addGiveLike", message);
            }
        });
    }

    private void cancelGiveLike(int articleId, KnowledgeArticleAdapter adapter, int position) {
        requestService.cancelGiveLike("0", articleId + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        ArticleBeanV2 articleBean = adapter.getData().get(position);
                        // The reverse of a like: the flag becomes 0 and the count drops by one,
                        // e.g. 8 likes become 7.
                        adapter.getData().get(position).setIsMineGiveLike(0);
                        adapter.getData().get(position).setGiveLikeNum(articleBean.getGiveLikeNum() - 1);
                        adapter.notifyItemChanged(position);
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {
                Log.e("cancelGiveLike", message);
            }
        });
    }

    /**
     * Reloads from page 1 and keeps the given swipe layout, so the response callback can stop its
     * spinner.
     */
    public void refreshData(SwipeRefreshLayout swipeRefreshLayout) {
        pageNum=1;
        getKnowledgeInfoList(1);
        this.refreshLayout=swipeRefreshLayout;
    }


    private void getKnowledgeInfoList(int pageNum) {
        // The pageNum parameter is the page to fetch. The callback reads the field of the same
        // name to know whether this is a first-page load.
        knowledgeRequestService.getKnowledgeInfoList(pageNum, pageSize, type,knowledgeId,orderBy,new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // The spinner is stopped before parsing, so it ends even when the body cannot be
                // read.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    KnowledgeArticleBean bean = new Gson().fromJson(result, KnowledgeArticleBean.class);
                    if (bean.isFlag()) {
                        // A first-page answer replaces the loading or error view with the empty
                        // view and clears the old items before the new ones are added.
                        if (KnowledgeArticleFragment.this.pageNum == 1) {
                            adapter.removeEmptyView();
                            View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            adapter.setEmptyView(viewEmpty);
                            adapter.getData().clear();
                        }
                        if (bean.getData().size() > 0) {
                            list.addAll(bean.getData());
                            // A short page ends load-more, and a full page moves on. With a size
                            // of 15, a 15-item page advances to page 2, while 9 items end the
                            // list. An empty page leaves the page number and ends load-more.
                            if(bean.getData().size()<pageSize){
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                KnowledgeArticleFragment.this.pageNum++;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else {
                            // An empty page ends load-more without changing pageNum.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }else {
                        // A response whose flag is false shows the error view (first page only)
                        // and the server's message.
                        addErrorView();
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    Log.d("Knowerr", "fail: " + e.toString());
                    error(e.getMessage());
                    addErrorView();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Redraws the whole list after every outcome, including the error branches above.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("!!!!KnowledgeFragment.error", message);
                addErrorView();
                // Marks the pending load-more as failed so the list can offer it again.
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addErrorView() {
        // The error view only replaces the empty view for first-page loads. Later pages rely on
        // loadMoreFail instead.
        if (pageNum == 1) {
            // getActivity is null once the fragment is detached, and then no view is inflated.
            if (getActivity() != null) {
                adapter.removeEmptyView();
                View viewError = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_error_view, null);
                View tvRefresh = viewError.findViewById(R.id.tv_refresh);
                tvRefresh.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // The retry button restarts from page 1, the same way a pull-to-refresh
                        // does.
                        pageNum=1;
                        getKnowledgeInfoList(pageNum);
                    }
                });
                adapter.setEmptyView(viewError);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_article;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isGiveLike(KnowledgeMessageEvent knowledgeMessageEvent) {
    }
}

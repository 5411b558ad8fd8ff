/*
 * Shows a paged list of comments for one goods item, with pull-to-refresh, pull-up load-more and a
 * LoadSir overlay for the loading, empty and error states. initData reads the goodsId, reqType and
 * mid arguments, builds the presenter and the overlay, then asks for page 1. The presenter answers
 * through the four IGoodMonmentView callbacks. A first-page callback rebuilds the list and its
 * adapter, while a further-page callback appends to that same list. page_num is shared by every
 * request path: each first-page request resets it to 1, and it only grows after a non-empty page
 * arrives.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.addgoodmonment.AddGoodMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;
import com.vise.bledemo.database.goodsComment.GoodsSingleMonment;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class GoodMonment2Fragment extends BaseFragment implements GoodMonmentContract.IGoodMonmentView {
    private LoadService loadService;
    private GoodMonmentPresent mGoodMonmentPresent;
    private SmartRefreshLayout sm_refresh;
    private CommentExpandableListView expandableListView;
    private CommentExpandFroMonmentAdapter adapter;
    /**
     * The 1-based page to request next; after a non-empty first page it becomes 2, so the next
     * load-more asks for page 2.
     */
    private int page_num=1;
    /**
     * The list handed to the adapter; it holds one placeholder with id -1 when the first page is
     * empty.
     */
    private List<GoodsSingleMonment> commentsList=new ArrayList<>();
    private int goodsId;
    private int reqType;

    String mid="";

    /**
     * The three values go into the argument Bundle rather than fields, so initData can read them
     * back after Android recreates the fragment from its saved arguments.
     */
    public static GoodMonment2Fragment newInstance(int goodsId,int reqType,String mid) {
        GoodMonment2Fragment fragment = new GoodMonment2Fragment();
        Bundle bundle=new Bundle();
        bundle.putInt("goodsId",goodsId);
        bundle.putInt("reqType",reqType);
        bundle.putString("mid",mid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        expandableListView=mView.findViewById(R.id.detail_page_lv_comment);
        sm_refresh=mView.findViewById(R.id.sm_refresh);
        // One listener serves both gestures: pulling down restarts from page 1, and pulling up
        // asks for the page held in page_num.
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreComment();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initComment();
            }
        });

    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            goodsId=getArguments().getInt("goodsId");
            reqType=getArguments().getInt("reqType");
            mid=getArguments().getString("mid");
        }
        mGoodMonmentPresent =new GoodMonmentPresent(this);
        // Registering wraps mView in the overlay, and the reload listener runs when the user taps
        // the empty or error view, restarting from page 1. The overlay must exist before
        // initComment, which shows its loading state.
        loadService= LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                initComment();
            }
        });
        initComment();
    }
    /**
     * Resets paging and shows the loading overlay before asking for the first 15 comments of this
     * goods item.
     */
    private void initComment() {
        page_num=1;
        loadService.showCallback(LoadingCallback.class);
        mGoodMonmentPresent.getGoodMonmentModel(new UserInfo(getActivity()).getUser_id(),goodsId, page_num, 15,reqType,mid);
    }
    /**
     * Requests the next page with the current page_num, which is not reset.
     */
    private void loadMoreComment() {
        mGoodMonmentPresent.getGoodMonmentMoreModel(new UserInfo(getActivity()).getUser_id(),goodsId,page_num,15,reqType,mid
        );

    }

    /**
     * Both indicators are ended because a callback cannot tell whether a refresh or a load-more
     * started the request; ending both clears whichever one is running.
     */
    private void loadFinish(){
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }

    /**
     * Builds a new adapter over commentList each time a first page arrives, then wires the list's
     * load-more and click handlers; callers always pass at least one item.
     */
    private void initExpandableListView(List<GoodsSingleMonment> commentList) {
        expandableListView.setLoadMoreText("");
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandFroMonmentAdapter(getActivity(), commentList,goodsId,2);
        expandableListView.setAdapter(adapter);
        expandableListView.setLoadMore(true);
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreData() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ktag","onLoadMoreData");
                    }
                }).start();

            }

            @Override
            public void tryLoadmore() {
                Log.d("ktag","tryLoadmore");
                // Runs on a new thread, and the footer text picks the branch: when it reads
                // "加载更多评论" the next page is fetched, otherwise the add-comment screen opens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")){
                            // A list holding only the -1 placeholder has nothing after it, so a
                            // toast is shown instead of sending a request.
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId()==-1)){
                                //显示什么都没有
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("没有更多评论了");
                                    }
                                });
                            }else {
                                // Unlike the first-page path, this request shows no loading
                                // overlay.
                                mGoodMonmentPresent.getGoodMonmentMoreModel(new UserInfo(getActivity()).getUser_id(),goodsId,page_num,15,reqType,mid);
                            }
                        }else {
                            //跳转评论
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The add-comment screen gets -1 as goodsDynamicId and the
                                    // goods id as typeId.
                                    startActivity(new Intent(getActivity(), AddGoodMonmentActivity.class).putExtra("goodsDynamicId",-1).putExtra("typeId",goodsId));
                                }
                            });
                        }

                    }
                }).start();

            }

            @Override
            public void onScroll(AbsListView view, int visibleItemCount, int visibleItemCount2,int visibleItemCount3) {

            }

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

        });
        // Every group is expanded so that replies show without a tap.
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true marks the click as handled, so the group is not toggled closed; instead
        // the detail screen opens for that comment's id.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Intent intent1 = new Intent(getActivity(), GoodsMonmentCommentActivity.class);
                intent1.putExtra("LifeSquareId", commentList.get(groupPosition).getId());
                startActivity(intent1);
                return true;
            }

        });
        // Tapping a reply opens the same detail screen as its parent comment, keyed by the group's
        // id.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), GoodsMonmentCommentActivity.class);
                intent.putExtra("LifeSquareId", commentList.get(groupPosition).getId());
                startActivity(intent);
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {

            }
        });
    }

    @Override
    public void getGoodMonmentFirstPageSuc(GoodsMonmentData data) {
        // Empty or missing data yields a one-item list with id -1, so the list still has a group
        // while the empty overlay covers it; page_num stays at 1.
        commentsList=new ArrayList();
        if(data==null||data.getLists()==null||data.getLists().size()==0){
            GoodsSingleMonment goodsSingleMonment=new GoodsSingleMonment();
            goodsSingleMonment.setId(-1);
            commentsList.add(goodsSingleMonment);
            initExpandableListView(commentsList);
            loadFinish();
            loadService.showCallback(EmptyCallback.class);

        }else {
            // Example: page 1 with items moves page_num to 2, and commentsList becomes the
            // returned list itself, which the adapter is then built over.
            page_num++;
            commentsList=data.getLists();
            initExpandableListView(commentsList);
            loadFinish();
            loadService.showSuccess();
        }
    }

    @Override
    public void getGoodMonmentMorePageSuc(GoodsMonmentData data) {
        // The overlay switches to content before the data is checked, so an empty further page
        // leaves the loaded comments visible and adds a toast.
        loadFinish();
        loadService.showSuccess();
        if((data==null||data.getLists()==null||data.getLists().size()==0)){
            ToastUtil.show("没有更多数据了..");
        }else {
            page_num++;
            // Items are appended to the same list object that was given to the adapter, which is
            // then asked to redraw; page_num advances only when items arrived.
            commentsList.addAll(data.getLists());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getGoodMonmentFirstPageFail() {
        loadFinish();
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void getGoodMonmentMorePageFail() {
        // A failed further page replaces the whole list with the error view, whose reload starts
        // again from page 1.
        loadFinish();
        loadService.showCallback(ErrorCallback.class);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_good_monment2;
    }
}

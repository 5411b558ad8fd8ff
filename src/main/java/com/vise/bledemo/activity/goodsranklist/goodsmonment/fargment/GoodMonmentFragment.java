/*
 * Shows the comments for a goods item inside a lazily loaded fragment. onFragmentLoad calls
 * initData, which reads the arguments, builds the presenter and requests page 1. The presenter
 * answers through the IGoodMonmentView callbacks: a first page rebuilds the list and its adapter,
 * and a further page appends to it. The footer text chosen when the list is built decides whether
 * tapping it loads more comments or opens the add-comment screen. page_num and the loadingMore
 * flag are shared with the background thread that tryLoadmore starts.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.FragmentDelegater;
import com.vise.bledemo.activity.goodsranklist.LazyFragment5;
import com.vise.bledemo.activity.goodsranklist.addgoodmonment.AddGoodMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.GoodsMonmentPresenter;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;
import com.vise.bledemo.database.goodsComment.GoodsSingleMonment;
import com.vise.bledemo.database.goodsrank.GoodsCategoryList;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.fragment.main.goodsranklist.GoodsRanklistPresenter;
import com.vise.bledemo.fragment.main.goodsranklist.adapter.GoodsRanklistRecycleViewAdapter2;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GoodMonmentFragment extends LazyFragment5 implements GoodMonmentContract.IGoodMonmentView {
    private static final int PAGE_SIZE = 15;
    private CustomDialog dialog;
    private RelativeLayout rl_progress;
    private ProgressBar progressBar;
    private List<GoodsRankBean> mGoodsRankBean;

    private GoodsRanklistPresenter mSleepPresenter;
    private GoodsRanklistRecycleViewAdapter2 mGoodsRanklistRecyclerViewAdapter;
    private boolean isViewCreated;
    RecyclerView recyclerView;

    private GoodsCategoryList goodsCategoryList;
    private int categoryId;
    private String skinType;
    String TAG = "GoodsMonmentActivity";
    private GoodMonmentPresent mGoodMonmentPresent;
    private CommentExpandableListView expandableListView;
    private CommentExpandFroMonmentAdapter adapter;
    private List<GoodsSingleMonment> commentsList;
    private boolean add_bool=true;

    private int page_num=1;
    /**
     * The background thread sets this before a further-page request, and both further-page
     * callbacks clear it, so overlapping taps send at most one request at a time.
     */
    private final AtomicBoolean loadingMore = new AtomicBoolean(false);
    String mid="";
    private int goodsId;
    private int reqType;
    private LoadService loadService;
    public GoodMonmentFragment(){

    }
    /**
     * initData overwrites the fields set here with the values from the arguments.
     */
    public GoodMonmentFragment(int goodsId,int reqType){
        this.goodsId=goodsId;
        this.reqType=reqType;
    }
    /**
     * The values are also stored in the argument Bundle, which initData reads back; the delegater
     * is attached here, so only fragments made through this method get it.
     */
    public static GoodMonmentFragment instance(int goodsId,int reqType,String mid) {
        GoodMonmentFragment view = new GoodMonmentFragment(goodsId,reqType);
        Bundle args = new Bundle();
        args.putInt("goodsId",goodsId);
        args.putInt("reqType",reqType);
        args.putString("mid",mid);
        view.setArguments(args);
        view.setFragmentDelegater(new FragmentDelegater(view));
        return view;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goodonment;
    }
    GoodsMonmentPresenter goodsMonmentPresenter;
    String user_id;

    private void initData() {
        // Fetches only when nothing, the -1 placeholder or a single comment is held, so loading a
        // fragment that already shows two or more comments again does not reset it.
        if (commentsList == null || commentsList.size() <= 1) {
            Log.d(TAG, "initData: !!!!!!!!!!!!!!!!");

            goodsId=getArguments().getInt("goodsId");
            reqType=getArguments().getInt("reqType");
            mid=getArguments().getString("mid");
            // Each fetch made here creates a new presenter.
            mGoodMonmentPresent =new GoodMonmentPresent(this);
            initComment();
        }
    }
    public void initComment() {
        // page_num goes back to 1 so that later load-mores count again from the first page.
        page_num=1;
        mGoodMonmentPresent.getGoodMonmentModel(new UserInfo(getActivity()).getUser_id(),goodsId, page_num, PAGE_SIZE,reqType,mid);
    }
    /**
     * Builds a new adapter over commentList, wires the load-more and click handlers and expands
     * every group; callers always pass at least one item, because get(0) is read.
     */
    private void initExpandableListView(List<GoodsSingleMonment> commentList) {
        // Only the -1 placeholder means there are no comments, so the footer invites the first
        // comment; tryLoadmore reads this text back to pick its branch.
        if(commentList.size()<=1&&commentList.get(0).getId()==-1){
            //显示什么都没有
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        }else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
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
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after an empty first page the footer holds the invite text, so
                        // this test fails and the add-comment screen opens.
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")){
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId()==-1)){
                                //显示什么都没有
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("没有更多评论了");
                                    }
                                });
                            }else {
                                Log.d(TAG, "run: ");
                                // Only the thread that flips the flag from false to true sends the
                                // request; any other thread returns at once.
                                if (!loadingMore.compareAndSet(false, true)) {
                                    return;
                                }
                                mGoodMonmentPresent.getGoodMonmentMoreModel(new UserInfo(getActivity()).getUser_id(),goodsId,page_num,PAGE_SIZE,reqType,mid);
                            }
                        }else {
                            //跳转评论
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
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
        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true marks the click as handled, so the group stays expanded and the detail
        // screen opens for that comment's id.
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
        // Replies open the same detail screen, keyed by the parent group's id.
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

    /**
     * Writes msg in pieces no longer than 2001 minus the tag length. Example: with the
     * 20-character tag "GoodsMonmentActivity" each piece is 1981 characters, so a 4000-character
     * message is logged as 1981, 1981 and 38.
     */
    public static void i(String tag, String msg) {
        int MAX_SIZE = 2001 - tag.length();
        while (msg.length() > MAX_SIZE) {
            Log.i(tag, msg.substring(0, MAX_SIZE));
            msg = msg.substring(MAX_SIZE);
        }
        Log.i(tag, msg);// 剩余部分
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: richtext");
    }

    @Override
    protected void initView(View view) {

        expandableListView=view.findViewById(R.id.detail_page_lv_comment);
        rl_progress=view.findViewById(R.id.rl_progress);

    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        initData();
    }

    @Override
    public void getGoodMonmentFirstPageSuc(GoodsMonmentData data) {
        // A first page rebuilds the list from scratch; empty or missing data becomes a one-item
        // list with id -1, and page_num stays at 1.
        rl_progress.setVisibility(View.GONE);
        commentsList=new ArrayList();
        if((data==null||data.getLists()==null||data.getLists().size()==0)){
            GoodsSingleMonment goodsSingleMonment=new GoodsSingleMonment();
            goodsSingleMonment.setId(-1);
            commentsList.add(goodsSingleMonment);
            initExpandableListView(commentsList);
        }else {
            // Page 1 with items moves page_num to 2, so the next load-more asks for page 2.
            page_num++;
            commentsList=data.getLists();
            initExpandableListView(commentsList);
        }
    }

    @Override
    public void getGoodMonmentMorePageSuc(GoodsMonmentData data) {
        rl_progress.setVisibility(View.GONE);
        // The flag is cleared before the data is checked, so an empty page still allows a later
        // attempt.
        loadingMore.set(false);

        if((data==null||data.getLists()==null||data.getLists().size()==0)){
            ToastUtil.show("没有更多数据了..");
        }else {
            page_num++;
            // Items are appended to the list object the adapter was built over, which is then
            // asked to redraw.
            commentsList.addAll(data.getLists());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getGoodMonmentFirstPageFail() {
        // Only the progress view is hidden; no list is built and no retry is offered here.
        rl_progress.setVisibility(View.GONE);

    }

    @Override
    public void getGoodMonmentMorePageFail() {
        rl_progress.setVisibility(View.GONE);
        loadingMore.set(false);

    }
}

/*
 * Shows one category of the current user's collected goods as a paged list, and opens a goods
 * detail screen when a row is tapped. initView builds the RecyclerView, adapter and presenter.
 * Each onFragmentLoad then resets page_num to 1 and asks the presenter for the first 15 items. The
 * presenter answers through the view callbacks: a first-page success replaces the shared list, and
 * a load-more success appends to it. Both advance page_num and update the adapter's load-more
 * footer, and page_num grows only after a non-empty page arrives.
 */
package com.vise.bledemo.activity.collectedgoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.collectedgoods.CollectedGoodsContract;
import com.vise.bledemo.activity.collectedgoods.CollectedGoodsPresent;
import com.vise.bledemo.activity.goodsranklist.FragmentDelegater;
import com.vise.bledemo.activity.goodsranklist.LazyFragment5;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectedGoodsFragment extends LazyFragment5 implements CollectedGoodsContract.ICollectedGoodsView, GoodsRanklistRecycleViewAdapter2.OnItemClickListener {
    private static final String TAG = "CollectedGoodsFragment";
    private RecyclerView recyclerView;
    private GoodsRanklistRecycleViewAdapter2 mGoodsRanklistRecyclerViewAdapter;
    /**
     * Next page to request. After the first page arrives it is 2, so the first load-more asks for
     * page 2; an empty reply leaves it unchanged.
     */
    int page_num = 1;
    /**
     * Backing list handed to the adapter in initView. Callbacks change it in place and then call
     * notifyDataSetChanged, so the field keeps pointing at that same list.
     */
    List<GoodsRankBean> mGoodsRankBean;
    private int reqType;
    private CollectedGoodsPresent mCollectedGoodsPresent;
    private String user_id;
    private int categoryId;

    /**
     * Android recreates fragments through this public no-argument constructor. An instance built
     * this way gets the delegater instance() gives, and onCreate reads categoryId back from the
     * arguments.
     */
    public CollectedGoodsFragment() {
        setFragmentDelegater(new FragmentDelegater(this));
    }

    /**
     * Stores categoryId in the arguments through the int constructor, then attaches a delegater
     * bound to the new instance.
     */
    public static CollectedGoodsFragment instance(int categoryId) {
        CollectedGoodsFragment collectedGoodsFragment = new CollectedGoodsFragment(categoryId);
        collectedGoodsFragment.setFragmentDelegater(new FragmentDelegater(collectedGoodsFragment));
        return collectedGoodsFragment;
    }

    /**
     * Writes categoryId to both the field and the arguments bundle, so onCreate can restore it
     * when the fragment is recreated through the no-argument constructor.
     */
    public CollectedGoodsFragment(int i) {
        categoryId = i;
        Bundle args = new Bundle();
        args.putInt("categoryId", i);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, categoryId keeps its default of 0.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_collected_goods;
    }

    @Override
    public void getGoodsCategoryCollectionSuc(List<GoodsCategory> list) {

    }

    @Override
    public void getGoodsCategoryCollectionFail() {

    }

    @Override
    public void getGoodsCategoryCollectionListSuc(List<GoodsRankBean> list) {
        Log.d("TAG", "fragment:" + categoryId + " getRankSuccess: " + (list == null ? 0 : list.size()));

        //如果没有更多的项目信息
        if (list == null || list.size() == 0) {
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        page_num++;

        //如果有加载更多按钮，解除加载更多按钮！
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreComplete();
        // The first-page result replaces the rows already shown, so loading the fragment again
        // does not duplicate them.
        mGoodsRankBean.clear();
        mGoodsRankBean.addAll(list);
        mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsCategoryCollectionListFail() {
        // 这里可以提示网络不好
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void getGoodsCategoryMoreCollectionListSuc(List<GoodsRankBean> list) {
        Log.d("TAG", "fragment:" + categoryId + " getRankSuccess: " + (list == null ? 0 : list.size()));
        //如果没有更多的项目信息
        if (list == null || list.size() == 0) {
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        page_num++;

        //如果有加载更多按钮，解除加载更多按钮！
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreComplete();
        // Load-more results go after the rows already shown; for example, 15 rows plus a page of
        // 15 gives 30.
        mGoodsRankBean.addAll(list);
        mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsCategoryMoreCollectionListFail() {

    }

    @Override
    protected void initView(View rootView) {
        user_id = new UserInfo(getActivity()).getUser_id();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mGoodsRankBean = new ArrayList<GoodsRankBean>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsRanklistRecyclerViewAdapter = new GoodsRanklistRecycleViewAdapter2(mGoodsRankBean, recyclerView, this);
        recyclerView.setAdapter(mGoodsRanklistRecyclerViewAdapter);

        mCollectedGoodsPresent = new CollectedGoodsPresent(this);
        mGoodsRanklistRecyclerViewAdapter.setOnItemClickLisnter(this);
        //加载更多
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page held in page_num with page size 15, the same size initData
                // uses.
                mCollectedGoodsPresent.getGoodsCategoryMoreCollectionList(page_num, 15, user_id, categoryId);
            }
        });
    }

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        Log.d(TAG, "onFragmentLoadStop: fragment "+categoryId+" 停止一切更新");
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        // initData uses mCollectedGoodsPresent, which initView creates, so this path assumes
        // initView has already run.
        initData();
        Log.d(TAG, "onFragmentLoad: fragment "+categoryId+" 真正更新数据");
    }

    private void initData() {
        // Reset so that, after this reload, the next load-more asks for page 2 again instead of
        // continuing from the earlier count.
        page_num=1;
        mCollectedGoodsPresent.getGoodsCategoryCollectionList(1, 15, user_id,categoryId);

    }
    @Override
    public void onItemClick(GoodsRankBean dataBean) {
        // Only the goods id is passed to the detail screen, under the key "goodId".
        startActivity(new Intent(getContext(), GoodDetailActivity.class).putExtra("goodId",dataBean.getGoodsId()));
    }
}

/*
 * Shows one category of ranked goods as a paged RecyclerView list with a skin-type header.
 * onFragmentLoad runs initData, which sends page 1 through GoodsRanklistPresenter, sends the
 * header request through GoodsRankListCaterogyPresenter, and wires load-more to ask for page_num.
 * List replies come back through getRankSuccess, getRankMoreSuccess or getRankError, and the
 * header reply through getGoodsSkinTypeSuccess. initView must run first, because those callbacks
 * use the adapter, list, progress bar and header it creates. page_num is the shared paging state:
 * successes move it forward, while initData and refreshBySkinType reset it to 1.
 */
package com.vise.bledemo.fragment.main.goodsranklist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.FragmentDelegater;
import com.vise.bledemo.activity.goodsranklist.GoodsRankListCaterogyPresenter;
import com.vise.bledemo.activity.goodsranklist.GoodsRankListContract;
import com.vise.bledemo.activity.goodsranklist.LazyFragment5;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsCategoryList;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;
import com.vise.bledemo.fragment.main.goodsranklist.adapter.GoodsRanklistRecycleViewAdapter2;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsranklistFragment extends LazyFragment5 implements GoodsRanklistContract.IGoodsRanklistView, GoodsRanklistRecycleViewAdapter2.OnItemClickListener, GoodsRankListContract.GoodsRankListView {
    /**
     * Read from UserInfo in initMyView and sent with every list request.
     */
    String user_id;

    RecyclerView recyclerView;
    private GoodsRanklistRecycleViewAdapter2 mGoodsRanklistRecyclerViewAdapter;
    /**
     * Rows behind the list; this same object is passed to the adapter constructor, and each change
     * to it is followed by notifyDataSetChanged.
     */
    private List<GoodsRankBean> mGoodsRankBean;
    /**
     * A first page with fewer rows than this means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Next page to request: it moves on after a first page of at least PAGE_SIZE rows or after any
     * non-empty later page.
     */
    private int page_num=1;
    private GoodsRanklistPresenter mSleepPresenter;
    private GoodsRankListCaterogyPresenter mGoodsRankListCaterogyPresenter;

    private String TAG=getClass().toString();

    private int categoryId;


    private String skinType;
    private int reqType;




    private ProgressBar progressBar;


    /**
     * Set only by the four-argument constructor and not stored in the arguments, so a fragment
     * rebuilt through the no-arg constructor has null here.
     */
    private GoodsCategoryList goodsCategoryList;




    private boolean isViewCreated;

    /**
     * The constructor keeps categoryId, skinType and reqType in the arguments too, and onCreate reads
     * them back when the system rebuilds the fragment through the no-arg constructor.
     */
    public GoodsranklistFragment(int categoryId, String skinType, int reqType, GoodsCategoryList goodsCategoryList) {
        this.categoryId = categoryId;
        this.skinType = skinType;
        this.reqType = reqType;
        this.goodsCategoryList = goodsCategoryList;
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("skinType", skinType);
        args.putInt("reqType", reqType);
        setArguments(args);
    }

    public GoodsranklistFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
            skinType = getArguments().getString("skinType");
            reqType = getArguments().getInt("reqType");
        }
    }

    /**
     * Builds the fragment through the four-argument constructor and attaches a FragmentDelegater
     * made around it before returning it.
     */
    public static GoodsranklistFragment instance(int categoryId, String skinType, int reqType, GoodsCategoryList goodsCategoryList) {
        GoodsranklistFragment fragmentTwo = new GoodsranklistFragment(categoryId, skinType, reqType, goodsCategoryList);
        // 设置委托
        FragmentDelegater delegater = new FragmentDelegater(fragmentTwo);
        fragmentTwo.setFragmentDelegater(delegater);
        return fragmentTwo;
    }


    /**
     * Placeholder row marked by goodsId -1; initMyView puts five of these in the list so rows show
     * before the first page arrives.
     */
    public GoodsRankBean intpreData() {
        GoodsRankBean intpreBean = new GoodsRankBean();
        intpreBean.setGoodsId(-1);
        return intpreBean;
    }





    /**
     * 初始化数据
     */
    private void initData() {
        // Reset so that every load, including one from refreshSkinTypeAndData, starts again at
        // page 1; new presenters are made on each call.
        page_num = 1;
        mSleepPresenter = new GoodsRanklistPresenter(this);
        mGoodsRankListCaterogyPresenter = new GoodsRankListCaterogyPresenter(this);
        mSleepPresenter.getGoodslist(categoryId,page_num,PAGE_SIZE,skinType,user_id,reqType);
        Log.d(TAG, "initData: skinType:"+skinType+",reqType:"+reqType);
        mGoodsRankListCaterogyPresenter.getGoodsCategoryListBySkinType(skinType,reqType);
        // Load-more asks for the current page_num, which the success callbacks have already moved
        // past the last page shown. With PAGE_SIZE 15, a first page of 15 rows sets page_num to 2,
        // so the next scroll asks for page 2.
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSleepPresenter.getGoodslistmore(categoryId,page_num,PAGE_SIZE,skinType,user_id,reqType);
            }
        });



    }



    @Override
    public void getRankSuccess(List<GoodsRankBean> homeBeanList) {
        Log.d(TAG, "getRankSuccess: "+homeBeanList.size());
        // The clear drops the five placeholder rows or any earlier pages, so this reply replaces
        // the whole list.
        if(mGoodsRankBean==null){
            mGoodsRankBean=new ArrayList<>();
        }
        mGoodsRankBean.clear();
        // A short first page ends paging: with 9 rows the list shows those 9, loadMoreEnd stops
        // further requests and page_num stays 1.
        if(homeBeanList==null||homeBeanList.size()<PAGE_SIZE){
            if(homeBeanList!=null){
                mGoodsRankBean.addAll(homeBeanList);
            }
            mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            page_num++;
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreComplete();
            mGoodsRankBean.addAll(homeBeanList);
            mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getRankMoreSuccess(List<GoodsRankBean> homeBeanList) {

        for (GoodsRankBean b :
                homeBeanList) {
            Log.d(TAG, "getRankMoreSuccess: "+homeBeanList.toString());
        }

        // A later page ends paging only when it is empty. A short but non-empty page, say 4 rows,
        // is still appended and page_num moves on, so the next scroll asks again and stops on the
        // empty reply.
        if(homeBeanList==null||homeBeanList.size()==0){
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            page_num++;
            mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreComplete();
            mGoodsRankBean.addAll(homeBeanList);
            mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();

        }
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void getRankError(Throwable e) {
        // The list keeps what it had and page_num is unchanged, so the next load-more asks for the
        // same page again.
        mGoodsRanklistRecyclerViewAdapter.getLoadMoreModule().loadMoreFail();
        progressBar.setVisibility(View.GONE);
    }



    public void refreshBySkinType(String skinType){
        // The field (and its argument) keeps the given skinType for later load-more pages, and
        // page 1 is asked for again; its result replaces the list through getRankSuccess.
        this.skinType = skinType;
        getArguments().putString("skinType", skinType);
        page_num = 1;
        mSleepPresenter.getGoodslist(categoryId,page_num,PAGE_SIZE,skinType,user_id,reqType);
    }



    @Override
    public void onItemClick(GoodsRankBean homeBean) {
        Log.d(TAG, "onItemClick: mGoodsRankBean,getGoodsId"+homeBean.getGoodsId());
        // Passes the row's goodsId under the extra key goodId; a placeholder row would pass -1.
        Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
        intent.putExtra("goodId",homeBean.getGoodsId());
        getContext().startActivity(intent);


    }



    @Override
    protected void initView(View view) {
        initMyView(view);
    }





    private void initMyView(View rootView) {
        // user_id is read once here, when the view is built, and later requests reuse it.
        UserInfo userInfo = new UserInfo(getActivity());
        user_id=userInfo.getUser_id();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        mGoodsRankBean = new ArrayList<>();
        mGoodsRankBean.add(intpreData());
        mGoodsRankBean.add(intpreData());
        mGoodsRankBean.add(intpreData());
        mGoodsRankBean.add(intpreData());
        mGoodsRankBean.add(intpreData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsRanklistRecyclerViewAdapter = new GoodsRanklistRecycleViewAdapter2(mGoodsRankBean,recyclerView);
        mGoodsRanklistRecyclerViewAdapter.setOnItemClickLisnter(this);








        recyclerView.setAdapter(mGoodsRanklistRecyclerViewAdapter);
         // getGoodsSkinTypeSuccess fills in and shows or hides this header, so it must exist
         // before that reply.
         headerView = View.inflate(getContext(), R.layout.item_view_skin_explain, null);
         mGoodsRanklistRecyclerViewAdapter.setHeaderView(headerView);
         mGoodsRanklistRecyclerViewAdapter.notifyDataSetChanged();


    }

    private View headerView;

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        Log.d(TAG, "onFragmentLoadStop: fragment "+this.categoryId+" 停止一切更新");
    }




    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        // Each call runs initData, so the list restarts from page 1 and the load-more listener is
        // set again.
        initData();
        Log.d(TAG, "onFragmentLoad: fragment "+this.categoryId+" 真正更新数据");
    }

    public void refreshSkinTypeAndData(String skinType) {
        this.skinType = skinType;
        getArguments().putString("skinType", skinType);
        // onFragmentLoad runs initData, which asks for page 1 again with the new skin type.
        onFragmentLoad();
    }
    public void refreshSkinType(String skinType) {
        // Only the field and its argument change here. No request is sent until the next load,
        // and onCreate, for a page not yet created, reads the new skinType from the argument.
        this.skinType = skinType;
        getArguments().putString("skinType", skinType);
    }



    @Override
    public void getGoodsSkinTypeSuccess(BaseBean<GoodsSkinType> bean) {



        tv_skin_explain_choose = (TextView) (TextView)headerView.findViewById(R.id.tv_skin_explain_choose);
        tv_skin_explain = (TextView) (TextView)headerView.findViewById(R.id.tv_skin_explain);
        view_skin_explain = (View) headerView.findViewById(R.id.view_skin_explain);



        // Only the entry whose categoryId matches this fragment's changes the header; if none
        // matches, the header stays as it was.
        for(GoodsCategoryList mGoodsCategoryList:bean.getData().getGoodsCategoryList()){
            Log.d(TAG, "getGoodsSkinTypeSuccess: mGoodsCategoryList.getCategoryId() :"+mGoodsCategoryList.getCategoryId() +",categoryId:"+categoryId);
            if(mGoodsCategoryList.getCategoryId()==categoryId){
                Log.d(TAG, "getGoodsSkinTypeSuccess: reqType!!!!!!!!!!!!");
                tv_skin_explain_choose = (TextView) (TextView)headerView.findViewById(R.id.tv_skin_explain_choose);
                tv_skin_explain = (TextView) (TextView)headerView.findViewById(R.id.tv_skin_explain);
                view_skin_explain = (View) headerView.findViewById(R.id.view_skin_explain);


                // The header shows only when needSub has text; null, an empty string and the
                // literal text null all hide it.
                if(mGoodsCategoryList.getNeedSub()!=null&&!mGoodsCategoryList.getNeedSub().equals("")&&!mGoodsCategoryList.getNeedSub().equals("null")){
                    headerView.setVisibility(View.VISIBLE);
                }else {
                    headerView.setVisibility(View.GONE);
                }
                // isNeed picks the label and its colors: 1 purple, 2 green, 3 yellow. Any other
                // value leaves the label, its colors and the bar background unchanged, while the
                // explanation text below is still set.
                if(mGoodsCategoryList.getIsNeed()==1){
                    tv_skin_explain_choose.setText("建议项");
                    tv_skin_explain_choose.setTextColor(Color.parseColor("#FFCB76F8"));
                    tv_skin_explain_choose.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_line_1db_cornor_purple));
                    view_skin_explain.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_graint_purple));


                }else if(mGoodsCategoryList.getIsNeed()==2){
                    tv_skin_explain_choose.setText("必选项");
                    tv_skin_explain_choose.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_line_1db_cornor_green));
                    tv_skin_explain_choose.setTextColor(Color.parseColor("#ff25dbc5"));
                    view_skin_explain.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_graint_green));
                }else if(mGoodsCategoryList.getIsNeed()==3){
                    tv_skin_explain_choose.setText("可选项");
                    tv_skin_explain_choose.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_line_1db_cornor_yellow));
                    tv_skin_explain_choose.setTextColor(Color.parseColor("#FFFFA101"));
                    view_skin_explain.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_graint_yellow));
                }
                // The explanation is a run of spaces followed by needSub, which becomes the text
                // null when needSub is null.
                tv_skin_explain.setText("               "+mGoodsCategoryList.getNeedSub());
            }
        }






    }

    private TextView tv_skin_explain, tv_skin_explain_choose;
    private View view_skin_explain;

    @Override
    public void getGoodsSkinTypeFail() {

    }



    @Override
    protected int getLayoutRes() {
        return R.layout.goods_ranklist_fragment;
    }





}

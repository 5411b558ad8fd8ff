/*
 * Pages through one user's used products into a vertical list with pull-to-refresh and load-more.
 * onCreate reads toUserId and requestType from the arguments and the current user's id from
 * UserInfo. initView finds the list and the refresh layout, and initData starts the first request
 * and wires up the adapter. Results come back through getDataSuc and getDataFail; these update the
 * data list that the adapter also holds, end both the refresh and load-more animations, and
 * advance curPage only on success.
 */
package com.vise.bledemo.activity.community.community.usermainpage.usedproduct;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.usermainpage.usedproduct.adapter.UsedProductAdapter;
import com.vise.bledemo.activity.community.community.usermainpage.usedproduct.mvp.DataContract;
import com.vise.bledemo.activity.community.community.usermainpage.usedproduct.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UsedProductFragment extends BaseFragment implements DataContract.IView {
    private static final String ARG_PARAM1 = "toUserId";
    private static final String ARG_PARAM2 = "requestType";

    private String mParam1;
    private String mParam2;
    private TextView tv1;
    private RecyclerView rv_list;
    private SmartRefreshLayout sm_refresh;
    private UsedProductAdapter mUsedProductAdapter;


    public UsedProductFragment() {
        // Required empty public constructor
    }

    /**
     * This is the next page to request, starting at 1; getDataSuc advances it and onRefresh resets
     * it.
     */
    int curPage = 1;
    int PAGE_SIZE = 10 ;

    private String userId;
    private String categoryId;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UsedProductFragment.
     */
    public static UsedProductFragment newInstance(String param1, String param2) {
        UsedProductFragment fragment = new UsedProductFragment();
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
        // The current user's id is read once here and sent with every page request.
        UserInfo user = new UserInfo(getContext());
        userId = user.getUser_id();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        rv_list = mView.findViewById(R.id.rv_list);
        sm_refresh = mView.findViewById(R.id.sm_refresh);
    }

    @Override
    protected void initData() {
        dataPresent = new DataPresent(this);
        // mParam2 must hold a decimal integer, because Integer.valueOf throws on null or on other
        // text.
        dataPresent.getData(mParam1,Integer.valueOf(mParam2),userId,curPage,PAGE_SIZE);
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses curPage, which already points past the last page received:
                // after page 1 arrives curPage is 2, so this asks for page 2.
                dataPresent.getData(mParam1,Integer.valueOf(mParam2),userId,curPage,PAGE_SIZE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuc clear the old rows before appending the fresh
                // first page.
                curPage = 1;
                dataPresent.getData(mParam1,Integer.valueOf(mParam2),userId,curPage,PAGE_SIZE);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);
        // The adapter gets the same data list that getDataSuc fills, so notifyDataSetChanged is
        // enough to show new rows.
        mUsedProductAdapter = new UsedProductAdapter(rv_list, getContext(), data);
        rv_list.setAdapter(mUsedProductAdapter);
    }

    List<Usedproduct> data = new ArrayList<>();
    DataPresent dataPresent;
    @Override
    public void getDataSuc(List<Usedproduct> listBeans) {
        // Page 1 replaces the list, whether it comes from the first load or a refresh, and later
        // pages append. For example, a refresh that returns 10 items leaves 10 rows and sets
        // curPage to 2.
        if(curPage==1){
            data.clear();
        }
        data.addAll(listBeans);
        mUsedProductAdapter.notifyDataSetChanged();
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        curPage ++;
    }
    @Override
    public void getDataFail() {
        Log.d(TAG, "getDataFail: ");
        ToastUtil.show("获取数据失败");
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_used_product;
    }
    private String TAG = "TAG";
}

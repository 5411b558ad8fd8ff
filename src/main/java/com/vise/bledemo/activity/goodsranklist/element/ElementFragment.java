/*
 * Shows one list of product ingredients inside ElementActivity. On creation it reads its
 * parameters from the arguments and asks an ElementPresenter to fetch data. On success it replaces
 * the list contents, builds a fresh adapter with a footer image, and passes the whole result to
 * the activity. Row taps arrive through click and are forwarded to the activity, so this fragment
 * must be hosted by ElementActivity.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.database.element.Element;
import com.vise.bledemo.database.element.GoodsCompositionObjects;
import com.vise.bledemo.fragment.BaseFragment;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ElementFragment extends BaseFragment implements ElementContract.IElementView {

    private RecyclerView rv_element;
    private ElementAdapter2 mElementAdapter;
    ElementPresenter elementPresenter=null;
    String TAG="ElementFragment";
    List<GoodsCompositionObjects> data;
    private String mid;
    private int goodsType;
    private int compositionType;

    public ElementFragment() {

    }

    /**
     * The values set here hold only until initViews runs. If arguments are present, initViews
     * overwrites them, and this constructor never sets mid.
     */
    public ElementFragment(int compositionType, int goodsType) {
        this.goodsType = goodsType;
        this.compositionType = compositionType;
    }

    /**
     * Puts the parameters in a Bundle so they survive the system re-creating the fragment.
     * initViews reads them back under the same keys.
     */
    public static ElementFragment getInstance(int compositionType,int goodsType,String mid) {
        ElementFragment fragment = new ElementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        bundle.putInt("compositionType", compositionType);
        bundle.putInt("goodsType", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.element_blank;
    }

    @Override
    protected void initViews() {
        if(getArguments() != null){
            mid = getArguments().getString("mid");
            compositionType = getArguments().getInt("compositionType");
            goodsType = getArguments().getInt("goodsType");
        }
        rv_element=find(R.id.rv_element);
        rv_element.setLayoutManager(new LinearLayoutManager(getContext()));

        data=new ArrayList<>();
        elementPresenter=new ElementPresenter(this);
        // The request starts as soon as the views exist. The user id comes from UserInfo, and the
        // result arrives later on the main thread through getElementsSuc or getElementFail.
        elementPresenter.getElements(goodsType,compositionType,new UserInfo(getContext()).getUser_id(),mid);


    }

    @Override
    public void click(int type) {
        ((ElementActivity)getActivity()).clickType(type);
    }

    @Override
    public void getElementsSuc(Element element) {
        Log.d(TAG, "getElementsSuc: "+element.toString());
        // The response can arrive after the fragment has been detached. Without this guard,
        // getContext() and the activity cast below would fail.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        // Clearing before adding means a repeated success replaces the rows instead of appending
        // to them.
        data.clear();
        data.addAll(element.getGoodsCompositionObjects());
        Log.d(TAG, "getElementsSuc:data。szie "+data.size());
        // A new adapter is created on each success and bound to the same data list. The footer
        // image is placed after the last ingredient row.
        mElementAdapter=new ElementAdapter2(getContext(),data,this);
        View footer = View.inflate(getContext(), R.layout.item_view_elementfragment_tail, null);
        ImageView iv_bg=footer.findViewById(R.id.iv_bg);
        GlideUtils.loadImage(getActivity(),R.mipmap.bg_element_tail3,iv_bg);
        mElementAdapter.setFooterView(footer);
        rv_element.setAdapter(mElementAdapter);
        mElementAdapter.notifyDataSetChanged();
        ((ElementActivity)getActivity()).refreshInfo(element);
    }

    @Override
    public void getElementFail() {

    }
}

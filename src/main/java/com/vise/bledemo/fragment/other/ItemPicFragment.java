/*
 * Shows detection results in a plain top-to-bottom RecyclerView fed from the datas list, using the
 * same adapter type as ItemFragment. The list starts empty. Each addData call appends one entry,
 * refreshes the whole adapter and scrolls to the newest entry at the bottom. addData depends on
 * onCreateView having created the adapter and the recycler view first.
 */
package com.vise.bledemo.fragment.other;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.adapter.wateroil.RecyclerViewAdapter;
import com.vise.bledemo.bean.WaterOilSingleDetectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class ItemPicFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 10;
    private RecyclerViewAdapter adapter;
    private RecyclerView list;
    private RecyclerView recyclerView;
    /**
     * Holds every entry handed to addData, in arrival order.
     */
    private List<WaterOilSingleDetectionBean> datas=new ArrayList<>();

    private static final String TAG = "wateroil";


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemPicFragment() {
    }

    @SuppressWarnings("unused")
    public static ItemPicFragment newInstance(int columnCount) {
        ItemPicFragment fragment = new ItemPicFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_pic, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A default LinearLayoutManager is vertical and not reversed, so position 0 stays at the
        // top and each new entry lands below the previous one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewAdapter(getContext(),datas);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void initData() {

        // Builds one entry with no date, whose water value carries a message text, and appends it
        // to datas.
        WaterOilSingleDetectionBean waterOilSingleDetectionBean = new WaterOilSingleDetectionBean();

        waterOilSingleDetectionBean.setmDate(null);
        waterOilSingleDetectionBean.setWater_value("这里是本次的记录哟，会持续检测的~不想测了点击左上角箭头退出就好啦~❤并不会输出报告的呢");
        datas.add(waterOilSingleDetectionBean);
    }

    public void addData(WaterOilSingleDetectionBean waterOilSingleDetectionBean) {

        try {

            Log.d(TAG, "addData: " +waterOilSingleDetectionBean.toString());
            Log.d(TAG, "addData: 0" );
            Log.d(TAG, "addData: " +1);
            int dataListMonmentBean_presize = datas.size();
            Log.d(TAG, "addData: "+2);
            // The entry is appended before the adapter is used, so an exception from an adapter
            // that does not exist yet is caught and logged while the entry is kept.
            datas.add(waterOilSingleDetectionBean);
            Log.d(TAG, "addData: "+3);
            Log.d(TAG, "dataListMonmentBean_presize: "+dataListMonmentBean_presize);
            Log.d(TAG, "datas size: "+datas.size());


            adapter.notifyDataSetChanged();
            // datas.size()-1 is the entry just added, e.g. position 0 after the first call, which
            // in this unreversed layout is the bottom of the list.
            recyclerView.scrollToPosition(datas.size()-1);
        }catch (Exception e){
            Log.d(TAG, e.toString() + "addData: ");
            e.printStackTrace();
        }

    }
}

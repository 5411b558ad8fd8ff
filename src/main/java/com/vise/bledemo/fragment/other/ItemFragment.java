/*
 * Shows a running list of water and oil detection results in a RecyclerView fed from the datas
 * list. When the view is created, it first adds one introductory entry with no date and a message
 * in its water value. It then lays the list out reversed, so later entries appear above earlier
 * ones. Callers push each new result through addData, which appends it, refreshes the adapter and
 * scrolls to it. addData relies on onCreateView having already created the adapter and the
 * recycler view.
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
public class ItemFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 10;
    private RecyclerViewAdapter adapter;
    private RecyclerView list;
    private RecyclerView recyclerView;
    /**
     * Holds every entry shown, starting with the one initData adds.
     */
    private List<WaterOilSingleDetectionBean> datas=new ArrayList<>();

    private static final String TAG = "wateroil";


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemFragment() {
    }

    @SuppressWarnings("unused")
    public static ItemFragment newInstance(int columnCount) {
        ItemFragment fragment = new ItemFragment();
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
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Runs before the adapter is built, so the introductory entry is position 0 when the list
        // first binds.
        initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewAdapter(getContext(),datas);
        recyclerView.setAdapter(adapter);
        // Replaces the layout manager set a few lines above. With reverseLayout, the highest
        // position, the newest entry, is drawn at the top and the introductory entry at the
        // bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(true); //列表翻转
        linearLayoutManager.setStackFromEnd(true); //列表再底部开始展示，反转后由上面开始展示
        recyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

    private void initData() {

        WaterOilSingleDetectionBean waterOilSingleDetectionBean = new WaterOilSingleDetectionBean();

        // The introductory entry has no date, and its message text is carried in the water value
        // field.
        waterOilSingleDetectionBean.setmDate(null);
        waterOilSingleDetectionBean.setWater_value("这里是本次的测肤记录，只需要点一次就可以持续检测，您可以检测☺任意部位，如脸部、手臂...等等~不想测了点击左上角箭头退出就好啦~❤本次测肤不会保存记录和输出报告");
        datas.add(waterOilSingleDetectionBean);
    }

    public void addData(WaterOilSingleDetectionBean waterOilSingleDetectionBean) {

        try {

        Log.d(TAG, "addData: " +waterOilSingleDetectionBean.toString());
        Log.d(TAG, "addData: 0" );
        Log.d(TAG, "addData: " +1);
        int dataListMonmentBean_presize = datas.size();
        Log.d(TAG, "addData: "+2);
        // The entry is appended before the adapter is touched. If the view does not exist yet and
        // the adapter call throws, the catch below logs the exception while the entry stays in
        // datas.
        datas.add(waterOilSingleDetectionBean);
            Log.d(TAG, "addData: "+3);
        Log.d(TAG, "dataListMonmentBean_presize: "+dataListMonmentBean_presize);
        Log.d(TAG, "datas size: "+datas.size());


        adapter.notifyDataSetChanged();
        // datas.size()-1 is the entry just added, e.g. position 3 after the fourth entry, which
        // the reversed layout draws as the top row.
        recyclerView.scrollToPosition(datas.size()-1);
        }catch (Exception e){
            Log.d(TAG, e.toString() + "addData: ");
            e.printStackTrace();
        }

    }
}

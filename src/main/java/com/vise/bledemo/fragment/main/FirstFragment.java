/*
 * Builds a home screen with a horizontal strip of ten sample expert entries and seven image
 * buttons. The strip's data is a list of maps with "name" and "pic" keys, passed to
 * HorizonListAdapter. Buttons 2 and 3 forward clicks to the host activity through
 * Fragment1CallBack, which onAttach gets by casting the context. Buttons 5 to 7 open WebActivity
 * on fixed article addresses. onAttach runs before onCreateView, so the callback is set before any
 * button can be pressed.
 */
package com.vise.bledemo.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.WebActivity;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirstFragment extends Fragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, cast in onAttach; buttons 2 and 3 call into it.
     */
    private Fragment1CallBack fragment1CallBack;

    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    public ImageView iv_btn_1,iv_btn_2,iv_btn_3,iv_btn_4,iv_btn_5,iv_btn_6,iv_btn_7;

    /**
     * Data for the horizontal strip, one map per entry.
     */
    private ArrayList<Map<String,Object>> list_list;

    public FirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);

        iv_btn_1 = view.findViewById(R.id.iv_btn_1);
        iv_btn_2 = view.findViewById(R.id.iv_btn_2);
        iv_btn_3 = view.findViewById(R.id.iv_btn_3);
        iv_btn_4 = view.findViewById(R.id.iv_btn_4);
        iv_btn_5 = view.findViewById(R.id.iv_btn_5);
        iv_btn_6 = view.findViewById(R.id.iv_btn_6);
        iv_btn_7 = view.findViewById(R.id.iv_btn_7);

        //创建集合数据源
        list_list=new ArrayList<>();
        // Ten entries named 护肤专家1 to 护肤专家10; indexes 0 to 5 each get their own picture, and 6 to 9
        // reuse the one at index 5.
        for (int i = 0; i < 10; i++) {
            Map<String , Object> map=new HashMap<String, Object>();
            map.put("name" , "护肤专家" + (i + 1));
            if (i == 0)
                map.put("pic" , "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            else if (i == 1)
                map.put("pic" , "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            else if (i == 2)
                map.put("pic" , "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            else if (i == 3)
                map.put("pic" , "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            else if (i == 4)
                map.put("pic" , "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            else if (i == 5)
                map.put("pic" , "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            else map.put("pic" , "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");


            list_list.add(map);
        }
        listView_video = view.findViewById(R.id.listView_video);
        // The adapter reads name and picture from each map in list_list.
        mHorizonListAdapter = new HorizonListAdapter(getContext(),list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        mHorizonListAdapter.notifyDataSetChanged();   //通知adapter数据更新了

        iv_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        iv_btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands button 2 to the host, which decides what it does.
                fragment1CallBack.buttonClick2();
            }
        });

        iv_btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands button 3 to the host in the same way.
                fragment1CallBack.buttonClick3();
            }
        });

        iv_btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address travels to WebActivity in the "article_addr" extra; buttons 6 and 7
                // differ only in which address they send.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/6uuaxIk0A0gJtJjB-olyKw");
                startActivity(intent);
            }
        });

        iv_btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/ZpUhW_UEYh5wrWc8jcfPHg");
                startActivity(intent);
            }
        });

        iv_btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/VlGrbwQyUBJOkOCqcIa6xg");
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here, with a message naming it,
            // and not later on a button click.
            fragment1CallBack = (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Fragment1CallBack");
        }
    }
}

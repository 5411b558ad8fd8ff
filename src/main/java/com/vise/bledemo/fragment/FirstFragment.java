/*
 * Builds the first page of the main screen: it inflates a layout holding a horizontal scrolling
 * list and seven image buttons, fills the list with ten generated entries, and wires up the
 * buttons. The hosting activity is cast to Fragment1CallBack in onAttach, which the fragment
 * lifecycle runs before onCreateView, so the listeners on buttons 2 and 3 can forward clicks to
 * it. Buttons 5 to 7 instead open WebActivity, each with its own article address.
 */
package com.vise.bledemo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebActivity;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 这里是主页面的第一个Fragment===滚动条
 */
public class FirstFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MHorizontalScrollView listView_video;
    private HorizonListAdapter mHorizonListAdapter;
    /**
     * One map per list entry, each holding a "name" String and a "pic" image address String; the
     * whole list is handed to HorizonListAdapter.
     */
    private ArrayList<Map<String, Object>> list_list; // list的list
    public ImageView iv_btn_1,iv_btn_2,iv_btn_3,iv_btn_4,iv_btn_5,iv_btn_6,iv_btn_7;


    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host context, so it is already in place when onCreateView attaches
     * the click listeners that call it.
     */
    private Fragment1CallBack fragment1CallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);


        iv_btn_1 = (ImageView) view.findViewById(R.id.iv_btn_1);
        iv_btn_2 = (ImageView) view.findViewById(R.id.iv_btn_2);
        iv_btn_3 = (ImageView) view.findViewById(R.id.iv_btn_3);
        iv_btn_4 = (ImageView) view.findViewById(R.id.iv_btn_4);
        iv_btn_5 = (ImageView) view.findViewById(R.id.iv_btn_5);
        iv_btn_6 = (ImageView) view.findViewById(R.id.iv_btn_6);
        iv_btn_7 = (ImageView) view.findViewById(R.id.iv_btn_7);

        // A new list is built each time the view is created, so returning to this fragment gives a
        // fresh set of ten entries rather than adding to an old one.
        list_list = new ArrayList<Map<String, Object>>();
        // Names are numbered from 1, so i = 0 gives suffix 1 and i = 9 gives suffix 10. Indices 0
        // to 5 each pick their own picture, and indices 6 to 9 all fall into the final else.
        for (int i = 0; i < 10; i++) {
            HashMap<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("name", "护肤专家" + (i + 1));
            if(i == 0){
                mMap.put("pic", "http://pic1.zhimg.com/50/v2-deff985cfcb7690bc71fdf8676438146_hd.jpg");
            }else if(i == 1){
                mMap.put("pic", "http://xs3.op.xywy.com/api.iu1.xywy.com/cms/20161022/a0c0b8a61b919cc38e2bfe519759e71144054.png");
            }else if(i == 2){
                mMap.put("pic", "http://b-ssl.duitang.com/uploads/item/201707/16/20170716185828_Ra348.jpeg");
            }else if(i == 3){
                mMap.put("pic", "http://pic2.zhimg.com/50/v2-702267b49fc5d8c7f48e75b94e086627_hd.jpg");
            }else if(i == 4){
                mMap.put("pic", "http://pic2.zhimg.com/50/v2-be54dda1c19aaeab4f90bcb699057d03_hd.jpg");
            }else if(i == 5){
                mMap.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }else{
                mMap.put("pic", "http://b-ssl.duitang.com/uploads/item/201510/04/20151004140629_dGt8a.jpeg");
            }
            list_list.add(mMap);
        }
        listView_video = (MHorizontalScrollView) view.findViewById(R.id.listView_video);
        // The list is fully built before the adapter is created and set on the scroll view, so all
        // ten entries are present from the start.
        mHorizonListAdapter = new HorizonListAdapter(getContext(),list_list);
        listView_video.setAdapter(mHorizonListAdapter);
        mHorizonListAdapter.notifyDataSetChanged();

        iv_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click to the hosting activity through the callback set in onAttach.
                fragment1CallBack.buttonClick2();
            }
        });
        iv_btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as button 2, but calls the third callback method.
                fragment1CallBack.buttonClick3();
            }
        });
        iv_btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons 5, 6 and 7 each start WebActivity with a different address under the
                // extra key "article_addr"; that key has to match the one WebActivity reads.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/6uuaxIk0A0gJtJjB-olyKw");
                startActivity(intent);
            }
        });
        iv_btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/ZpUhW_UEYh5wrWc8jcfPHg");
                startActivity(intent);
            }
        });
        iv_btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("article_addr", "https://mp.weixin.qq.com/s/VlGrbwQyUBJOkOCqcIa6xg");
                startActivity(intent);
            }
        });

        return view;
    }

    //添加实例化回调Fragment1CallBack接口和点击事件
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //实例化接口
        try {
            // The cast fails when the host activity does not implement Fragment1CallBack. The
            // catch rethrows with the host's description, so attaching stops at once.
            fragment1CallBack =  (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }

}

package com.vise.bledemo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用于一个引导教程===主界面
 */
public class Fragment_catch_guide_mainactivity extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private GifImageView gifImageView;
    private ImageView iv_guide_catch,iv_guide_catch2;
    private String mParam1;
    private String mParam2;
    /**
     * This is typed as MainActivity itself, so this fragment can only be attached to MainActivity.
     */
    private MainActivity fragment_showguide;
    boolean isshowgif = false;
    private int pic_drawable;
    private Button guid_exit;
    private boolean isshowexit = false;//是否显示退去按钮

    /**
     * i is the drawable resource id for the main picture. showgif decides whether the gif view is
     * shown, and isexit decides whether the exit button is shown. The three are kept in the
     * arguments too, so a fragment the system recreates through the no-arg constructor keeps them.
     */
    public Fragment_catch_guide_mainactivity(int i,boolean showgif,boolean isexit) {
        pic_drawable = i;
        isshowgif = showgif;
        isshowexit = isexit;
        Bundle args = new Bundle();
        args.putInt("drawable", i);
        args.putBoolean("isshowgif", showgif);
        args.putBoolean("isshowexit", isexit);
        setArguments(args);
    }



    /**
     * The system recreates the fragment through this constructor; onCreate then reads the
     * picture, gif and exit settings back from the arguments.
     */
    public Fragment_catch_guide_mainactivity() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pic_drawable = getArguments().getInt("drawable");
            isshowgif = getArguments().getBoolean("isshowgif");
            isshowexit = getArguments().getBoolean("isshowexit");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_catch_guide_mainactivity, container, false);
        gifImageView = view.findViewById(R.id.gifImageView);
        iv_guide_catch = view.findViewById(R.id.guide_catch);
        iv_guide_catch2 = view.findViewById(R.id.guide_catch2);

        if(isshowgif){
            gifImageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the gif view's space in the layout, so the page layout does not
            // change.
            gifImageView.setVisibility(View.INVISIBLE);
        }


        // The second picture is always guide_main, whatever was passed to the constructor.
        Glide.with(getContext()).load(R.mipmap.guide_main).into(iv_guide_catch2);
        Glide.with(getContext()).load(pic_drawable).into(iv_guide_catch);



        if(isshowexit){
            guid_exit = (Button)view.findViewById(R.id.guid_exit);
            guid_exit.setVisibility(View.VISIBLE);
            guid_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment_showguide.exit_guide();
                }
            });
        }


        // Tapping anywhere on the page outside the exit button moves to the next page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment_showguide.go_next();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //实例化接口
        try {
            // Any host that is not MainActivity fails here with a ClassCastException.
            fragment_showguide =  (MainActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }

}

/*
 * Shows one page of a guide: a main picture chosen by drawable resource id, a second image drawn
 * with rounded corners whose visibility is set by a flag, and an optional exit button. The
 * settings come through the three-argument constructor, are stored in the arguments, and are read
 * back in onCreate. Tapping the page asks the host, cast to Fragment_showguide in onAttach, to
 * move to the next page, and the exit button asks it to end the guide.
 */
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.minterface.Fragment_showguide;

/**
 * 用于一个引导教程
 */
public class Fragment_catch_guide extends Fragment {
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView gifImageView,iv_guide_catch;
    /**
     * Host activity, set in onAttach before the view exists; both click listeners call into it.
     */
    private Fragment_showguide fragment_showguide;
    private int pic_drawable;
    boolean isshowgif = false;
    private boolean isshowexit = false;//是否显示退去按钮
    private Button guid_exit;

    /**
     * The system uses this constructor to recreate the fragment; onCreate then restores the fields
     * from the arguments.
     */
    public Fragment_catch_guide() {
    }

    /**
     * i is the drawable resource id for the main picture. showgif decides whether the gif view is
     * shown, and isexit decides whether the exit button is shown. The three are kept in the
     * arguments too, so a fragment the system recreates through the no-arg constructor keeps them.
     */
    public Fragment_catch_guide(int i,boolean showgif,boolean isexit) {
        pic_drawable = i;
        isshowgif = showgif;
        isshowexit = isexit;
        Bundle args = new Bundle();
        args.putInt("drawable", i);
        args.putBoolean("isshowgif", showgif);
        args.putBoolean("isshowexit", isexit);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are present only when the three-argument constructor was used. Without
        // them the fields keep their defaults of 0 and false.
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
        View view = inflater.inflate(R.layout.fragment_catch_guide, container, false);
        gifImageView = view.findViewById(R.id.gifImageView);
        iv_guide_catch = view.findViewById(R.id.guide_catch);

        if(isshowgif){
            gifImageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the rest of the
            // page does not shift when the flag is false.
            gifImageView.setVisibility(View.INVISIBLE);
        }
        RequestOptions options = new RequestOptions()
                .error(null);
        // Rounds the corners with a radius of 30 pixels. skipMemoryCache stops Glide from keeping
        // these images in its memory cache.
        RequestOptions bitmapOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(getContext()).load(R.mipmap.guide_face2).apply(bitmapOptions).skipMemoryCache(true).into(gifImageView);//圆角图片

        Glide.with(getContext()).load(pic_drawable).skipMemoryCache(true).into(iv_guide_catch);
        // The button is looked up and given a listener only in this branch. Otherwise it keeps
        // whatever visibility the layout gives it, and guid_exit stays null.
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
        // The listener sits on the root view, so any tap not taken by a child, such as the exit
        // button, moves the guide forward.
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
            // Fails with a ClassCastException when the host activity does not implement
            // Fragment_showguide, so attaching stops at once.
            fragment_showguide =  (Fragment_showguide) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }

}

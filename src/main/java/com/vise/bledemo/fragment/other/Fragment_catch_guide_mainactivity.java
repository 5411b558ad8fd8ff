/*
 * Shows a guide overlay inside MainActivity: a picture loaded with Glide, an optional
 * GifImageView, and, when isshowexit is set, a visible exit button. Both that button and a tap on
 * the picture call exit_guide on the host. onAttach stores the host after casting the context to
 * MainActivity. onCreate reads the three values from the arguments before onCreateView uses them
 * to set up the views.
 */
package com.vise.bledemo.fragment.other;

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

public class Fragment_catch_guide_mainactivity extends Fragment {


    private int pic_drawable;
    private ImageView iv_guide_catch2;
    private ImageView iv_guide_catch;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private GifImageView gifImageView;

    boolean isshowgif =false;
    private Button guid_exit;
    private MainActivity fragment_showguide;
    private boolean isshowexit;
    private String mParam1;
    private String mParam2;

    public Fragment_catch_guide_mainactivity(){}

    /**
     * The values are kept in the arguments too, so a fragment the system recreates through the
     * empty constructor reads them back in onCreate.
     */
    public Fragment_catch_guide_mainactivity(int pic_drawable, boolean isshowgif,boolean isshowexit) {

        this.pic_drawable = pic_drawable;
        this.isshowgif = isshowgif;
        this.isshowexit = isshowexit;
        Bundle args = new Bundle();
        args.putInt("drawable", pic_drawable);
        args.putBoolean("isshowgif", isshowgif);
        args.putBoolean("isshowexit", isshowexit);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null for an instance built with the empty constructor and never given any,
        // which leaves the picture id at 0 and both flags false.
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
        // INVISIBLE rather than GONE keeps the space the animation takes in the layout.
        if(isshowgif) {
            gifImageView.setVisibility(View.VISIBLE);
        }else {
            gifImageView.setVisibility(View.INVISIBLE);
        }

        // pic_drawable is a drawable resource id that Glide loads into the main picture with its
        // default caching.
        Glide.with(getContext()).load(pic_drawable).into(iv_guide_catch);

        // The exit button is only looked up, shown and given a listener when isshowexit is set;
        // otherwise it keeps the visibility the layout gives it and has no listener.
        if(isshowexit) {
            guid_exit = view.findViewById(R.id.guid_exit);
            guid_exit.setVisibility(View.VISIBLE);
            guid_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment_showguide.exit_guide();
                }
            });

        }
        // A tap on the picture closes the guide whether or not the exit button is shown.
        iv_guide_catch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment_showguide.exit_guide();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast ties this fragment to MainActivity, so attaching it to any other activity
            // throws ClassCastException.
            fragment_showguide = (MainActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }
}

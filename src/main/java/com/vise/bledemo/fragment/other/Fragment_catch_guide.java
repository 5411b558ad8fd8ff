/*
 * Shows one page of a guide: a picture loaded with Glide, an optional animation view, and a tap
 * anywhere on the page that tells the host either to advance or to close the guide. onAttach
 * captures the host, which must implement Fragment_showguide. The picture id and the two flags
 * come either from the three-argument constructor or from the arguments set by newInstance. When
 * arguments are present, onCreateView reads them and they take precedence over the constructor
 * values.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.minterface.Fragment_showguide;

public class Fragment_catch_guide extends Fragment {

    private int pic_drawable;
    private ImageView iv_guide_catch;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView gifImageView;

    boolean isshowgif =false;
    private Button guid_exit;
    private Fragment_showguide fragment_showguide;
    private boolean isshowexit;
    private String mParam1;
    private String mParam2;

    public Fragment_catch_guide(){}

    /**
     * Sets the fields directly without putting them into arguments, so only an instance built
     * through newInstance carries these values in its arguments.
     */
    public Fragment_catch_guide(int pic_drawable, boolean isshowgif,boolean isshowexit) {
        this.pic_drawable = pic_drawable;
        this.isshowgif = isshowgif;
        this.isshowexit = isshowexit;
    }

    /**
     * Stores the values under the keys drawable, isshowgif and isshowexit, the same keys
     * onCreateView reads back.
     */
    public static Fragment_catch_guide newInstance(int pic_drawable,boolean isshowgif,boolean isshowexit) {
        Fragment_catch_guide fragment = new Fragment_catch_guide();
        Bundle args = new Bundle();
        args.putInt("drawable", pic_drawable);
        args.putBoolean("isshowgif", isshowgif);
        args.putBoolean("isshowexit", isshowexit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments are read just before the views that depend on them are set up, overwriting
        // any values the constructor stored.
        if (getArguments() != null) {
            pic_drawable = getArguments().getInt("drawable");
            isshowgif = getArguments().getBoolean("isshowgif");
            isshowexit = getArguments().getBoolean("isshowexit");
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_catch_guide, container, false);
        gifImageView = view.findViewById(R.id.gifImageView);
        if(isshowgif) {
            gifImageView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the animation's space in the layout.
            gifImageView.setVisibility(View.INVISIBLE);
        }
        RequestOptions options3 = new RequestOptions()
                .bitmapTransform(new RoundedCorners(30))
                .error(null);
        iv_guide_catch = view.findViewById(R.id.guide_catch);
        // skipMemoryCache(true) stops Glide from keeping the decoded picture in its memory cache,
        // so each load decodes the resource again.
        Glide.with(getContext()).load(pic_drawable).skipMemoryCache(true).into(iv_guide_catch);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isshowexit set, the tap closes the guide; otherwise it asks the host for
                // the next page.
                if(isshowexit) {
                    fragment_showguide.exit_guide();
                }else {
                    fragment_showguide.go_next();
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails when the host does not implement Fragment_showguide, and the rethrown
            // exception adds the context's text to the message.
            fragment_showguide = (Fragment_showguide) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment1CallBack");
        }
    }
}

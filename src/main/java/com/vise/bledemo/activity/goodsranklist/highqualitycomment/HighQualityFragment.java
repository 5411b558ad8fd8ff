/*
 * Renders one comment card in the pager: avatar, nickname, star score, text, and a background that
 * cycles through three images by card position. newInstance stores the CommentResult and index in
 * the arguments Bundle. initViews reads them back, binds the widgets, wires the detail link and
 * then calls initData to fill the views. Tapping the detail area opens GoodsMonmentCommentActivity
 * with the comment's id.
 */
package com.vise.bledemo.activity.goodsranklist.highqualitycomment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.prilalix.util.TransactionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.database.goodsDetail.CommentResult;
import com.vise.bledemo.fragment.BaseFragment;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.PutScoreUtil;

public class HighQualityFragment extends BaseFragment {
    /**
     * Target of the Glide background load; its background is replaced once the chosen image has
     * been decoded.
     */
    LinearLayout lin_bg;
    private ImageView user_icon;
    private ImageView iv_start_1_good_star3;
    private ImageView iv_start_2_good_star3;
    private ImageView iv_start_3_good_star3;
    private ImageView iv_start_4_good_star3;
    private ImageView iv_start_5_good_star3;
    TextView tv_content;
    TextView tv_comment_item_userName;
    TextView tv_user_skin_type;
    /**
     * initData reads this with no null check. It must therefore be set, either from the arguments
     * or by the two-argument constructor, before initViews runs.
     */
    private CommentResult mCommentResult;
    /**
     * Position of this card in the pager; only its remainder modulo 3 is used, to pick the
     * background.
     */
    int index = 0;

    public HighQualityFragment(){}
    /**
     * Sets the fields directly rather than through arguments. The comment must be non-null,
     * because its toString is called at once.
     */
    public HighQualityFragment(CommentResult mCommentResult,int index){
        Log.d("HighQualityFragment", "HighQualityFragmentke: "+mCommentResult.toString());
        this.mCommentResult = mCommentResult;
        this.index = index;

    }

    /**
     * Values stored in the arguments Bundle are restored by Android when the fragment is
     * recreated, unlike plain fields set in a constructor.
     */
    public static HighQualityFragment newInstance(CommentResult obj,int index) {
        Bundle args = new Bundle();
        HighQualityFragment fragment = new HighQualityFragment();
        args.putSerializable("mCommentResult",obj);
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initViews() {
        // When arguments are present they replace anything the two-argument constructor set;
        // without them, the constructor's values or the defaults stay.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            mCommentResult = (CommentResult) getArguments().getSerializable("mCommentResult");
        }
        user_icon = find(R.id.user_icon);
        tv_comment_item_userName  = find(R.id.tv_comment_item_userName);
        tv_user_skin_type  = find(R.id.tv_user_skin_type);
        iv_start_1_good_star3 = find(R.id.iv_start_1_good_star3);
        iv_start_2_good_star3 = find(R.id.iv_start_2_good_star3);
        iv_start_3_good_star3 = find(R.id.iv_start_3_good_star3);
        iv_start_4_good_star3 = find(R.id.iv_start_4_good_star3);
        iv_start_5_good_star3 = find(R.id.iv_start_5_good_star3);
        tv_content  = find(R.id.tv_content);
        lin_bg  = find(R.id.lin_bg);
        find(R.id.lin_get_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCommentResult is read at click time, and its comment id is passed under the
                // LifeSquareId extra key.
                startActivity(new Intent(getContext(),GoodsMonmentCommentActivity.class).putExtra("LifeSquareId",mCommentResult.getCommentId()));
            }
        });
        // Called only after every find call, because initData writes into these views.
        initData();

    }
    private void initData() {
        // Backgrounds cycle by index: 0 gives image 1, 1 gives image 2, 2 gives image 3, and 3
        // starts over at image 1. For example, index 7 gives 7 % 3 = 1, the second image.
        if(index%3 == 0){
            // A CustomTarget is used because the drawable is applied as a layout background rather
            // than into an ImageView. onResourceReady sets it when loading finishes.
            Glide.with(HighQualityFragment.this)
                    .load(R.mipmap.bg_high_quality_1)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            lin_bg.setBackground(resource);
                        }
                        // The background drawable is left on the layout when Glide clears the
                        // request.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else if(index%3 == 1){
            Glide.with(HighQualityFragment.this)
                    .load(R.mipmap.bg_high_quality_2)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            lin_bg.setBackground(resource);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else{
            Glide.with(HighQualityFragment.this)
                    .load(R.mipmap.bg_high_quality_3)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            lin_bg.setBackground(resource);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });        }

        GlideUtils.loadImageCornor(getActivity(), mCommentResult.getIconUrl(), user_icon, 100);
        // The grade is converted to a float by TransactionUtil.floatTrans, then PutScoreUtil
        // spreads it over the five star views using the application context.
        new PutScoreUtil().setScore(getActivity().getApplicationContext(), TransactionUtil.floatTrans(mCommentResult.getCommentGrade()), iv_start_1_good_star3,
                iv_start_2_good_star3, iv_start_3_good_star3, iv_start_4_good_star3, iv_start_5_good_star3);
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // passing null to setText.
        tv_comment_item_userName.setText(""+mCommentResult.getNickName());
        // The skin-type label is always hidden on this card, whatever the comment contains.
        tv_user_skin_type.setVisibility(View.GONE);
        tv_content.setText(mCommentResult.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high_quality;
    }
}

/*
 * Shows a bitmap inside a nested scroll view so a tall image can be scrolled, sliding up from the
 * bottom when shown and back down when dismissed. Tapping either the image or the scroll area
 * closes it.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class ShowLongPicPop extends BasePopupWindow {
    private NestedScrollView nestedScrollView;
    private ImageView ivPic;
    Context context;

    public ShowLongPicPop( Context context, Bitmap bitmap) {
        super(context);
        setContentView(R.layout.pop_show_long_pic);
        this.context = context;
        initView();
        // Must follow initView, because ivPic stays null until the lookup there.
        ivPic.setImageBitmap(bitmap);
        initOnClickListener();
    }

    /**
     * Moves from a y offset of h to 0 over 300 ms while x stays 0; for a popup 1200 pixels tall it
     * starts 1200 pixels below its place and slides up into it.
     */
    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // 动画：显示
        Animation inAniamtion = new TranslateAnimation(
                Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, h,
                Animation.ABSOLUTE, 0F);
        inAniamtion.setDuration(300);
        return inAniamtion;
    }

    /**
     * Reverses the show animation: y goes from 0 to h in 300 ms, so the popup slides down out of
     * view.
     */
    @Override
    protected Animation onCreateDismissAnimation(int w, int h) {
        Animation outAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0F,
                Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, h
        );
        outAnimation.setDuration(300);
        return outAnimation;
    }

    private void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        ivPic = findViewById(R.id.iv_pic);
    }

    private void initOnClickListener() {
        nestedScrollView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
            }
        });
        ivPic.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
            }
        });
    }
}

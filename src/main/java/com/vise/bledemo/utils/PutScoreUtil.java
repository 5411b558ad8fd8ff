/*
 * Paints five ImageViews as a star rating by passing a drawable resource for each view to
 * GlideUtils.loadImage with the given Context. Two integer methods take whole scores 1 to 5 and
 * use big yellow and grey icons, while setScore takes a float and adds half stars using full, half
 * and empty icons. Nothing is stored between calls. Each call sets all five views in one branch,
 * or leaves them as they were when the score matches no branch. The first view is lit, fully or by
 * half, in every branch that matches.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.vise.bledemo.R;

/**
 * Holds no fields, so one instance can serve any number of rating rows.
 */
public class PutScoreUtil {


    /**
     * Lights the first RemarkF views yellow and greys the rest; for example 3 gives yellow on
     * view1 to view3 and grey on view4 and view5. Only exact values 1 to 5 match a branch, so 0, a
     * negative or 6 leaves all five views untouched rather than clearing them.
     */
    public int setScorebig(Context this1, int RemarkF, ImageView view1, ImageView view2, ImageView view3, ImageView view4, ImageView view5) {

        if (RemarkF == 5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view5);
        } else if (RemarkF == 4) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 3) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 2) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 1) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        }
        // Returned unchanged even when no branch matched, so the result does not show that the
        // views were updated; it does let a caller assign the score in the same expression.
        return RemarkF;
    }

    /**
     * Same mapping as setScorebig, branch for branch, and likewise returns RemarkF unchanged; a
     * change to the icon pattern has to be made in both methods to keep them matching.
     */
    public int cliceBigStar(Context this1, int RemarkF, ImageView view1, ImageView view2, ImageView view3, ImageView view4, ImageView view5) {
        if (RemarkF == 5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view5);
        } else if (RemarkF == 4) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 3) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 2) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        } else if (RemarkF == 1) {
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_yellow, view1);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view2);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view3);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view4);
            GlideUtils.loadImage(this1, R.mipmap.icon_star_big_grey, view5);
        }
        return RemarkF;
    }

    /**
     * 设置自定义分值的imageVview图标
     *
     * @param this1
     * @param RemarkF
     * @param iv_one
     * @param iv_two
     * @param iv_three
     * @param iv_four
     * @param iv_five
     */
    public void setScore(Context this1, float RemarkF, ImageView iv_one, ImageView iv_two, ImageView iv_three, ImageView iv_four, ImageView iv_five) {
        // Bands are half-open and tested from the top down: a score in [n, n+0.5) shows n full
        // stars then a half star, and [n+0.5, n+1) shows n+1 full stars. For example 3.2 hits the
        // 3 to 3.5 branch and gives three full, a half on iv_four and one empty; 3.7 hits the 3.5
        // to 4 branch and gives four full and one empty. A score above 5, or NaN, fails every test
        // and leaves the views as they were.
        if (RemarkF == 5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_five);
        } else if (RemarkF < 5 && RemarkF >= 4.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_five);
        } else if (RemarkF < 4.5 && RemarkF >= 4) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_half_star, iv_five);
        } else if (RemarkF < 4 && RemarkF >= 3.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 3.5 && RemarkF >= 3) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_half_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 3 && RemarkF >= 2.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 2.5 && RemarkF >= 2) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_half_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 2 && RemarkF >= 1.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 1.5 && RemarkF >= 1) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_half_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 1 && RemarkF >= 0.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_full_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        } else if (RemarkF < 0.5) {
            GlideUtils.loadImage(this1, R.mipmap.icon_half_star, iv_one);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_two);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_three);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_four);
            GlideUtils.loadImage(this1, R.mipmap.icon_empty_star, iv_five);
        }
    }
}

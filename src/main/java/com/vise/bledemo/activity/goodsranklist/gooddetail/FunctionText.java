/*
 * Groups two text views and one image view so they can be passed and kept together as one unit.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.widget.ImageView;
import android.widget.TextView;

class FunctionText {
    TextView tv1;
    TextView tv2;
    ImageView im3;

    public FunctionText(TextView tv1, TextView tv2, ImageView im3) {
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.im3 = im3;
    }
}

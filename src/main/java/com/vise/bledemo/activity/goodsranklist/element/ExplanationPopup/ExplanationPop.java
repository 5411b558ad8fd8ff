/*
 * Shows a popup whose background image is picked by an integer type, with a cancel text that
 * closes it. The constructor sets the content layout and stores the type before it calls initView,
 * because the image choice reads that stored type.
 */
package com.vise.bledemo.activity.goodsranklist.element.ExplanationPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class ExplanationPop extends BasePopupWindow {

    private Context context;
    int type = 0;

    private ImageView im_bg;
    private TextView tv_cancel;

    public ExplanationPop(Context context, int type) {
        super(context);
        setContentView(R.layout.activity_explanation_popup);
        this.context = context;
        this.type = type;
        initView();
    }

    /**
     * Types 0, 1 and 2 each load one fixed drawable into im_bg through Glide. Any other value
     * loads nothing and leaves the image view as the layout defines it.
     */
    protected void initView() {
        im_bg = (ImageView) findViewById(R.id.im_bg);
        switch (type) {
            case 0:
                GlideUtils.loadImage(getContext(),R.mipmap.bg_explanation_safe3,im_bg);
                break;
            case 1:
                GlideUtils.loadImage(getContext(),R.mipmap.bg_explanation_active3,im_bg);
                break;
            case 2:
                GlideUtils.loadImage(getContext(),R.mipmap.bg_explanation_acns3,im_bg);
                break;
        }
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}

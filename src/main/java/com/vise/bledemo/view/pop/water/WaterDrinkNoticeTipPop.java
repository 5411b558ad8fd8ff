/*
 * Shows a two-button tip popup. Both buttons pass the tapped view to an optional listener and then
 * dismiss the popup. The listener only receives the view, so a caller tells cancel from finish by
 * the view's id.
 */
package com.vise.bledemo.view.pop.water;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

import razerdp.basepopup.BasePopupWindow;

public class WaterDrinkNoticeTipPop extends BasePopupWindow {
    private TextView tvCancel;
    private TextView tvFinish;

    Context context;


    public WaterDrinkNoticeTipPop(Context context) {
        super(context);
        setContentView(R.layout.pop_drink_water_notice_tip);
        this.context = context;

        initView();
        initOnClickListener();
    }


    private void initView(){
        tvCancel = findViewById(R.id.tv_cancel);
        tvFinish = findViewById(R.id.tv_finish);
    }

    private void initOnClickListener(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the popup is still showing while the caller
                // reacts.
                if (popOnClickListener!=null){
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: notify first, then close.
                if (popOnClickListener!=null){
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
            }
        });
    }





    /**
     * Null until setPopOnClickListener is called, in which case clicks only dismiss.
     */
    PopOnClickListener popOnClickListener;
    public void setPopOnClickListener(PopOnClickListener popOnClickListener){
        this.popOnClickListener = popOnClickListener;
    }


    public interface PopOnClickListener{
        public void popOnClickListener(View view);
    }



}

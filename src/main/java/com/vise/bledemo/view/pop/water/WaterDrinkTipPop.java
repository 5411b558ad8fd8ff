/*
 * Shows a two-button tip popup. Both buttons dismiss it and then pass the tapped view to an
 * optional listener, so the caller tells the buttons apart by view id. Unlike the notice tip,
 * dismiss comes first.
 */
package com.vise.bledemo.view.pop.water;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

import razerdp.basepopup.BasePopupWindow;

public class WaterDrinkTipPop extends BasePopupWindow {
    private TextView tvCancel;
    private TextView tvFinish;

    Context context;


    public WaterDrinkTipPop(Context context) {
        super(context);
        setContentView(R.layout.pop_drink_water_tip);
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
                // Dismiss is requested before the callback, so the caller reacts after the popup
                // has begun to close.
                dismiss();
                if (popOnClickListener!=null){
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: close first, then notify.
                dismiss();
                if (popOnClickListener!=null){
                    popOnClickListener.popOnClickListener(v);
                }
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

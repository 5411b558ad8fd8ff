/*
 * Offers two choices about the monthly report, a finish view and a go view. Either one forwards
 * the tapped view to an optional listener and then closes the popup, so the caller must compare
 * the received view, such as tv_finish against tv_go, to know which was chosen.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class MonthReportPop extends BasePopupWindow {

    private TextView tvFinish;
    private TextView tvGo;
    PopOnClickListener popOnClickListener;
    Context context;

    public MonthReportPop( Context context) {
        super(context);
        setContentView(R.layout.pop_month_report);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvFinish = findViewById(R.id.tv_finish);
        tvGo = findViewById(R.id.tv_go);

    }

    private void initOnClickListener() {
        tvFinish.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Called before dismiss, so the callback runs while the popup is still showing;
                // with no listener set the tap only closes it.
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
                dismiss();
            }
        });
        tvGo.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
                dismiss();
            }
        });
    }

    /**
     * Can be set after construction because the click handlers read the field at tap time.
     */
    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}

/*
 * Exit dialog that shows a number passed at construction and offers cancel, submit and a close
 * icon. Every one of the three dismisses first and then hands the clicked view to the same
 * listener, which must tell them apart by the view.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class ExitAnswerPop extends BasePopupWindow {

    Context context;

    private TextView tv_number;
    private TextView tvCancel;
    private TextView tvSubmit;
    private ImageView ivExit;

    /**
     * Stored before initView runs, since initView writes it into tv_number.
     */
    private int num;

    PopOnClickListener popOnClickListener;

    public ExitAnswerPop(Context context, int num) {
        super(context);
        setContentView(R.layout.pop_exit_answer);
        this.context = context;
        this.num = num;
        initView();
        initOnClickListener();
    }


    /**
     * 初始化view
     */
    private void initView() {
        tv_number = (TextView)findViewById(R.id.tv_number);
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        ivExit = (ImageView)findViewById(R.id.iv_exit);

        // Concatenating with "" turns the int into text; passing the int itself to setText would
        // look it up as a string resource id. For example num 3 shows "3".
        tv_number.setText(num + "");

    }

    /**
     * 初始化点击事件
     */
    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // dismiss() runs before the listener in all three handlers, so the popup is
                // already closing when the caller reacts.
                dismiss();
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });

        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });

        ivExit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });
    }


    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener){
        this.popOnClickListener = popOnClickListener;
    }
}

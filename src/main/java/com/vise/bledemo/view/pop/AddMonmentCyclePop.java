/*
 * Bottom sheet popup with a back icon, a text box and a confirm button; it slides up from the
 * bottom over 300 ms and opens the keyboard on the text box. Confirm closes the keyboard if open,
 * passes the trimmed text to the listener set by setPopOnClickListener, clears the box and
 * dismisses. The back icon only dismisses, without calling the listener and without clearing the
 * text.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.KeyboardUtils;

public class AddMonmentCyclePop extends BasePopupWindow {

    Context context;

    private ImageView ivBack;
    private EditText etContent;
    private TextView tvOk;

    PopOnClickListener popOnClickListener;

    public AddMonmentCyclePop(Context context) {
        super(context);
        setContentView(R.layout.pop_add_monment_cycle);
        this.context = context;
        initView();
        initOnClickListener();
    }

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // The y offset runs from the full popup height to zero, so the content enters from below;
        // onCreateDismissAnimation runs the same path in reverse.
        TranslateAnimation animation = new TranslateAnimation(0, 0, h, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation(int w, int h) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, h);
        animation.setDuration(300);
        return animation;
    }


    /**
     * 初始化view
     */
    private void initView() {
        ivBack = (ImageView)findViewById(R.id.iv_back);
        etContent = (EditText)findViewById(R.id.et_content);
        tvOk = (TextView)findViewById(R.id.tv_ok);

        setAutoShowInputMethod(etContent, true);

    }

    /**
     * 初始化点击事件
     */
    private void initOnClickListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener call here, so the caller gets no callback when the user backs out,
                // and the typed text stays in the box for the next show of this same instance.
                dismiss();
            }
        });
        tvOk.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (KeyboardUtils.isOpen(etContent)) {
                    KeyboardUtils.close(etContent);
                }
                if (popOnClickListener != null) {
                    // The text is trimmed but not checked, so an empty string can reach the
                    // listener.
                    popOnClickListener.popOnClickListener(v, etContent.getText().toString().trim());
                }
                etContent.setText("");
                dismiss();
            }
        });
    }


    public interface PopOnClickListener {
        void popOnClickListener(View view, String content);
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener){
        this.popOnClickListener = popOnClickListener;
    }
}

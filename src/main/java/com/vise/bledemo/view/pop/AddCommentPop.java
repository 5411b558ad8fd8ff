/*
 * Bottom sheet popup with one text box that slides up over 300 ms, opens the keyboard on the box,
 * and on the release button hands the trimmed text to a caller listener, clears the box and
 * dismisses. A separate dismiss listener receives whatever text is left in the box when the popup
 * closes. That is empty after a release, because the box is cleared before dismiss() runs, but it
 * still holds the draft when the popup is closed any other way.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.KeyboardUtils;

public class AddCommentPop extends BasePopupWindow {

    Context context;

    private EditText etContent;
    private TextView tvRelease;
    PopOnClickListener popOnClickListener;


    public AddCommentPop(Context context) {
        super(context);
        setContentView(R.layout.pop_add_comment);
        this.context = context;
        initView();
        initOnClickListener();
    }

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // Starts one full popup height below its final place and slides to zero, so the sheet
        // rises from the bottom edge; the dismiss animation runs the same path in reverse.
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
        etContent = (EditText)findViewById(R.id.et_content);
        tvRelease = (TextView)findViewById(R.id.tv_release);

        // Asks the popup base class to bring up the soft keyboard on the text box when the popup
        // shows.
        setAutoShowInputMethod(etContent, true);

    }

    /**
     * 初始化点击事件
     */
    private void initOnClickListener() {
        tvRelease.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (KeyboardUtils.isOpen(etContent)) {
                    KeyboardUtils.close(etContent);
                }
                if (popOnClickListener != null) {
                    // There is no empty check here, so blank input reaches the listener as an
                    // empty string.
                    popOnClickListener.popOnClickListener(v, etContent.getText().toString().trim());
                }
                // Clearing before dismiss() makes the dismiss listener receive an empty string for
                // a released comment.
                etContent.setText("");
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popOnDismissListener != null){
                    popOnDismissListener.onDismiss(etContent.getText().toString().trim());
                }
            }
        });
    }


    public interface PopOnClickListener {
        void popOnClickListener(View view, String content);
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener){
        this.popOnClickListener = popOnClickListener;
    }

    PopOnDismissListener popOnDismissListener;
    public void setPopOnDismissListener(PopOnDismissListener popOnDismissListener){
        this.popOnDismissListener = popOnDismissListener;
    }
    public interface PopOnDismissListener {
        void onDismiss(String trim);
    }
}

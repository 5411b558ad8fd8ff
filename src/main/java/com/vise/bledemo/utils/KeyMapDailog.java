/*
 * Bottom-anchored dialog fragment built in code: a text field and a send button in one horizontal
 * row. Send checks the input, passes it to the listener and closes the dialog; empty input only
 * shows a toast.
 */
package com.vise.bledemo.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部输入框: an input line with a send button; the text goes to SendBackListener.
 */
public class KeyMapDailog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private String hintText;
    private SendBackListener sendBackListener;

    /**
     * Used when the framework recreates the fragment; hintText and sendBackListener then stay
     * null, so send only dismisses.
     */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String hintText, SendBackListener sendBackListener) {
        this.hintText = hintText;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final EditText editText = new EditText(getActivity());
        editText.setHint(hintText);
        Button send = new Button(getActivity());
        send.setText("发送");
        // Zero width with weight 1 lets the field take all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Text of only spaces is refused, but accepted text is handed on untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtil.show(getActivity(), "输入内容为空");
                    return;
                }
                if (sendBackListener != null) {
                    sendBackListener.sendBack(text);
                }
                // The listener runs before the dialog closes, and only for non-empty text.
                dismiss();
            }
        });
        dialog.setContentView(layout);
        // Sized and placed after setContentView so the dialog spans the screen width along the
        // bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Opens the keyboard as soon as the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }
}

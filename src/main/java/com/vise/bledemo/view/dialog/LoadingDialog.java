/*
 * A DialogFragment whose dialog is built in code: a vertical, centred layout with a progress
 * spinner above the message text. setMsg returns the fragment so calls can be chained. It must be
 * called before the dialog is created, because the text is read only in onCreateDialog.
 */
package com.vise.bledemo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 加载对话框: a spinner with a message, which the user cannot cancel.
 */
public class LoadingDialog extends DialogFragment {

    private String msg = "";

    public LoadingDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp of padding in px; at density 2.0 this is 48.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(requireContext()));
        TextView textView = new TextView(requireContext());
        textView.setText(msg);
        layout.addView(textView);
        dialog.setContentView(layout);
        // Back presses and outside taps do not close the dialog; only dismiss does.
        setCancelable(false);
        return dialog;
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // Allowing state loss avoids the exception a plain dismiss throws after the host's
            // state has been saved.
            super.dismissAllowingStateLoss();
        }
    }
}

/*
 * Builds a dialog from the dialog_confirm layout in the CustomDialog style. Each of its two
 * buttons reports its choice to the Callback passed in and then closes the dialog. setContent sets
 * the title text and returns the dialog, so it can be chained before show().
 */
package cn.prilalix.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

/**
 * 确认对话框: the sure button calls back 1, the cancel button 0.
 */
public class ConfirmDialog extends Dialog {

    private final Callback callback;
    private TextView content;

    public ConfirmDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        // The views exist only after this runs, so setContent relies on it having been called
        // here.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        content = mView.findViewById(R.id.dialog_confirm_title);
        TextView sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        TextView cancleBtn = mView.findViewById(R.id.dialog_confirm_cancle);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(1);
                // The caller hears the choice first; cancel() then dismisses the dialog.
                cancel();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(0);
                cancel();
            }
        });
        super.setContentView(mView);
    }

    public ConfirmDialog setContent(String contentText) {
        content.setText(contentText);
        return this;
    }
}

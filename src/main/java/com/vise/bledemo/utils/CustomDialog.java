package com.vise.bledemo.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部输入对话框: a bottom sheet (its callers size it with BottomSheetBehavior.from(the content's
 * parent)), with the keyboard shown for its input.
 */
public class CustomDialog extends BottomSheetDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}

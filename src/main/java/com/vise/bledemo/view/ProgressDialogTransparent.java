package com.vise.bledemo.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog on a transparent window.
 */
public class ProgressDialogTransparent extends Dialog {

    public ProgressDialogTransparent(Context context) {
        super(context);
    }
}

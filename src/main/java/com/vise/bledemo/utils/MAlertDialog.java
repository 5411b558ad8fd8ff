/*
 * Thin AlertDialog subclass that only forwards three constructors; because they are protected,
 * only subclasses or code in this package can create it.
 */
package com.vise.bledemo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @Description: Dialog组件封装
 */

public class MAlertDialog extends AlertDialog {

    protected MAlertDialog(Context context) {
        super(context);
    }

    protected MAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected MAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }




}

/*
 * Keeps one static ProgressDialog for the whole process and shows, updates or replaces it. The
 * convenience overloads all funnel into the four-argument version, defaulting the message to "加载中"
 * and cancelability to true. The dialog is reused while the same activity owns it and rebuilt when
 * another activity asks; its width is worked out once and cached. Either cancel method drops the
 * static reference, the activity-taking one only for that activity's own dialog, and all errors
 * are printed and swallowed.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * @Description 此类用于显示一个等待的progressDialog
 */
public class CProgressDialogUtils {

    /**
     * 0 means not yet measured; it is set at the first show from that activity's screen and reused
     * for every later dialog.
     */
    private static int width;
    /**
     * Holds the owner activity through setOwnerActivity until a cancel method clears it.
     */
    private static ProgressDialog sCircleProgressDialog = null;

    /**
     * Throws so the class is used only through its static methods.
     */
    private CProgressDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示dialog
     *
     * @param context 上下文
     */
    public static void showProgressDialog(Activity context) {
        showProgressDialog(context, "加载中", true, null);
    }

    /**
     * 显示带取消事件监听的dialog
     *
     * @param context        上下文
     * @param cancelListener dialog取消事件监听
     */
    public static void showProgressDialog(Activity context, OnCancelListener cancelListener) {
        showProgressDialog(context, "加载中", true, cancelListener);
    }

    /**
     * 显示dialog
     *
     * @param context 上下文
     * @param message dialog要显示的文字
     */
    public static void showProgressDialog(Activity context, String message) {
        showProgressDialog(context, message, true, null);
    }

    /**
     * 显示dialog
     *
     * @param context      上下文
     * @param message      dialog要显示的文字
     * @param cancelable   dialog
     */
    public static void showProgressDialog(Activity context, String message, boolean cancelable) {
        showProgressDialog(context, message, cancelable, null);
    }

    /**
     * 显示带取消事件监听的dialog
     *
     * @param context        上下文
     * @param message        dialog要显示的文字
     * @param cancelListener dialog取消事件监听
     */
    public static void showProgressDialog(Activity context, String message, OnCancelListener cancelListener) {
        showProgressDialog(context, message, true, cancelListener);
    }

    /**
     * 显示带文字提示和取消事件监听的dialog
     *
     * @param context        上下文
     * @param message        dialog要显示的文字
     * @param cancelable     dialog
     * @param cancelListener dialog取消事件监听
     */
    public static void showProgressDialog(Activity context, String message, boolean cancelable, OnCancelListener cancelListener) {
        try {
            // A null or finishing activity gets no dialog, and the existing one is left untouched.
            if (context != null && !context.isFinishing()) {
                if (null == sCircleProgressDialog) {
                    sCircleProgressDialog = new ProgressDialog(context);
                    sCircleProgressDialog.setMessage(message);
                    sCircleProgressDialog.setOwnerActivity(context);
                    sCircleProgressDialog.setOnCancelListener(cancelListener);
                    sCircleProgressDialog.setCancelable(cancelable);
                } else if (context.equals(sCircleProgressDialog.getOwnerActivity())) {
                    sCircleProgressDialog.setMessage(message);
                    sCircleProgressDialog.setCancelable(cancelable);
                } else {
                    // Different owner: the old dialog is cancelled and released before a new one
                    // is built for this activity.
                    cancelProgressDialog();
                    sCircleProgressDialog = new ProgressDialog(context);
                    sCircleProgressDialog.setMessage(message);
                    sCircleProgressDialog.setCancelable(cancelable);
                    sCircleProgressDialog.setOwnerActivity(context);
                }

                // Applied on every path, so a reused dialog has its previous listener replaced,
                // and passing null removes it.
                sCircleProgressDialog.setOnCancelListener(cancelListener);

                // Width and centring are applied only when the dialog is newly shown; an already
                // visible one just gets its new message.
                if (!sCircleProgressDialog.isShowing()) {
                    sCircleProgressDialog.show();

                    if (width == 0) {
                        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
                        // Multiplying before dividing keeps integer precision: a 1080-pixel screen
                        // gives 1080 * 9 / 10 = 972.
                        width = screenWidth * 9 / 10;
                    }

                    if (sCircleProgressDialog.getWindow() != null) {
                        //获取window的属性
                        WindowManager.LayoutParams lp = sCircleProgressDialog.getWindow().getAttributes();
                        //设置宽度
                        lp.width = width;
                        //设置居中
                        lp.gravity = Gravity.CENTER;
                        sCircleProgressDialog.getWindow().setAttributes(lp);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A null context matches only a dialog with no owner activity; every dialog built here gets
     * one, so null releases nothing.
     */
    public static void cancelProgressDialog(Activity context) {
        try {
            if (sCircleProgressDialog != null) {
                // Releases the dialog when it is owned by this activity, cancelling it first if
                // visible. Otherwise the shared instance is kept.
                if (sCircleProgressDialog.getOwnerActivity() == context) {
                    if (sCircleProgressDialog.isShowing()) {
                        sCircleProgressDialog.cancel();
                    }
                    sCircleProgressDialog = null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called by showProgressDialog before it replaces a dialog owned by another activity.
     */
    public static void cancelProgressDialog() {
        try {
            if (sCircleProgressDialog != null) {
                // Released whether or not it is still showing, e.g. after the user dismissed it,
                // so it does not keep its activity referenced.
                if (sCircleProgressDialog.isShowing()) {
                    sCircleProgressDialog.cancel();
                }
                sCircleProgressDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

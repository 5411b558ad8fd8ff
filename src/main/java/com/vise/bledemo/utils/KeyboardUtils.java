/*
 * Static helpers that fetch the InputMethodManager from a view's context to show, hide or toggle
 * the soft keyboard; each does nothing if the service is unavailable.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static  void showKeyboard(View view){
        Context context = view.getContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null){
            // Focus is requested first because showSoftInput acts on the view that currently has
            // input focus.
            view.requestFocus();
            inputManager.showSoftInput(view, 0);
            Log.d("rex", "tryfocueInput: 3");
        }
    }

    /**
     *
     * @param view 隐藏一个View的键盘
     */
    public static  void hideKeyboard(View view){
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            // Hiding is keyed by the view's window token, so any view attached to the same window
            // can close the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     *
     * @param view 切换键盘
     */
    public static  void toggleSoftInput(View view){
        Context context = view.getContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null){
            // Flags of 0 toggle without forcing; here the view serves only to reach a Context.
            inputManager.toggleSoftInput(0,0);
        }
    }
}

/*
 * Copies text into the system clipboard as plain text and confirms with a toast; if no clipboard
 * service is returned, nothing is copied and no toast is shown.
 */
package com.vise.bledemo.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板
 */
public class ClipboardUtils {

    public void dosth(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        AfacerToastUtil.showTextToas(context, "已复制");
    }
}

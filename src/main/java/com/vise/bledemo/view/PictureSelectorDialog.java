/*
 * Builds a dialog in code: onCreateDialog makes a title-less Dialog with one centred row per ITEMS
 * entry, stacked vertically. Its window is pinned to the bottom at full width. Each row's click
 * passes its index to the listener, which decides what to do next, including closing; the rows do
 * not dismiss the dialog themselves. show(activity) adds it through the activity's support
 * fragment manager under a fixed tag.
 */
package com.vise.bledemo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 选择图片: rows 拍照 (0), 从相册选择 (1) and 取消 (2) at the bottom of the screen; a tap on a row
 * goes to OnSelectedListener with the row's position.
 */
public class PictureSelectorDialog extends DialogFragment {

    public interface OnSelectedListener {
        void OnSelected(View v, int position);
    }

    /**
     * The order fixes the positions the listener receives: 0, 1 and 2.
     */
    private static final String[] ITEMS = {"拍照", "从相册选择", "取消"};
    private OnSelectedListener onSelectedListener;

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static PictureSelectorDialog getInstance() {
        return new PictureSelectorDialog();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "PictureSelectorDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in px, so density 2 gives 32px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into a final local so each row's click keeps its own index.
            final int position = i;
            TextView item = new TextView(requireContext());
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, not even close the dialog.
                    if (onSelectedListener != null) {
                        onSelectedListener.OnSelected(v, position);
                    }
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // getWindow may return null, so gravity and size are set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    @Override
    public void dismiss() {
        // A null fragment manager means the fragment is not attached, so nothing is done;
        // dismissAllowingStateLoss also works after the activity has saved its state.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}

package cn.prilalix.richeditotandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour strip under the editor's toolbar; tells its listener the colour chosen.
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    private OnColorPickerChangeListener mListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        mListener = listener;
    }
}

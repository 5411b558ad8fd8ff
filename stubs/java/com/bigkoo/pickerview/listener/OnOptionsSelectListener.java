// Replaces Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not served).
// Working replacement: told the chosen index of each wheel (0 where a wheel is absent).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

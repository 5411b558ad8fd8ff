// Replaces Android-PickerView's CustomListener (not served). Working replacement: given the app's
// own header layout once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

/*
 * Declares one callback that hands back a list of Uri values together with a type string.
 */
package com.vise.bledemo.minterface;

import android.net.Uri;

import java.util.List;

public interface MyDialogListContract {
    void returnUri(List<Uri> list, String type);
}

/*
 * Supplies a DialogFragment whose dialog is a fixed alert with a title, a message and two buttons.
 * getInstance returns a new fragment, and onCreateDialog builds the alert whenever the fragment
 * asks for it; either button only dismisses it.
 */
package com.vise.bledemo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

public class dialog  extends DialogFragment {
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private EditText inputDlg;
    private int numconut=300;

    private String texthint;
    private String tag=null;
/**
 * Returns a new fragment on each call, with no arguments bundle attached.
 */
public static dialog getInstance(){
    return new dialog();
}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dailog=       new AlertDialog.Builder(getActivity())
                .setTitle("普通的DIALOG")
                .setMessage("这是一个普通的dialog")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

              .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();

                  }
              })
                .create();
                dailog.setCancelable(true);
        // Touching outside the window also closes the dialog, not just the two buttons.
        dailog.setCanceledOnTouchOutside(true);
return  dailog;
    }

}

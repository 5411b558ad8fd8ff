/*
 * Shows a dialog anchored to the bottom of the screen with a scrolling picker of fixed labels and
 * reports the chosen label through a callback. Callers construct it with a context, call
 * setCallBack, then call onCreateDialog. That method inflates the layout, wires cancel and
 * confirm, fills the picker, preselects its second entry, and shows the Dialog it returns. The
 * picker's listener keeps the current label in pick_min, and confirm copies it into the static
 * configStr before invoking the callback. A ListView helper fills rows from subclass maps and
 * writes the clicked row into the same configStr.
 */
package com.vise.bledemo.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.PickerView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RadioButtonDialogUtils_weight {

    private String titleMsg;

    static DialogFragment dialog;
    private Context context;
    Dialog builder = null;


    /**
     * Each map's "test" entry is the row text used by dialogListview; a null or empty list leaves
     * the ListView without an adapter.
     */
    protected abstract ArrayList<HashMap<String, String>> getListDate();

    protected abstract int getDialogWidth();


    /**
     * Static, so a value written by one instance or by the ListView helper is what every instance
     * sees next.
     */
    private static String configStr = null;

    public RadioButtonDialogUtils_weight(Context context, String title) {
        this.titleMsg=title;
        this.context = context;
    }

    public interface SelectCallBack {
        public void isConfirm(String result);
    }


    public SelectCallBack getCallBack() {
        return callBack;
    }

    /**
     * Must be set before the user taps confirm, because confirm calls it without a null check.
     */
    SelectCallBack callBack;

    /**
     * Changes to the LayoutParams take effect when they are passed back through setAttributes.
     */
    private void setDialogLayoutParams(Dialog dialog) {
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        if (getDialogWidth() ==0) {
            wl.width=590;
        }
        // The dialog always ends up spanning the full width
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);
    }

    private PickerView2 minute_pv,second_pv;
    private String pick_min,pick_sec;
    private TextView cancel_text;
    private TextView ensure_text;
    /**
     * The click handlers use builder, which is assigned further down; they only run on a tap,
     * after the dialog is shown.
     */
    public Dialog onCreateDialog() {
        View outerView = View.inflate(context,
                R.layout.dialog_facepart, null);

        cancel_text=outerView.findViewById(R.id.cancel_text);
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without calling the callback and leaves configStr unchanged.
                builder.dismiss();
            }
        });
        ensure_text=outerView.findViewById(R.id.ensure_text);
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pick_min starts at the picker's initially selected item and is updated by its
                // onSelect listener; if it is still null, confirm passes "45" to the callback.
                if (pick_min==null)pick_min="45";
                configStr = pick_min;
                callBack.isConfirm(configStr);
                builder.dismiss();
            }
        });

        minute_pv = (PickerView2) outerView.findViewById(R.id.height_pv);
        // The picker gets fifteen labels; index 0 is the first, and the listener below reports the
        // label text, not its index.
        List<String> data=new ArrayList<String>();
        data.add("任一部位");
        data.add("额头左");
        data.add("额头右");
        data.add("鼻头左");
        data.add("鼻头右");
        data.add("面颊左");
        data.add("面颊右");
        data.add("下巴左");
        data.add("下巴右");
        data.add("眉间左");
        data.add("眉间右");
        data.add("下眼皮左");
        data.add("下眼皮右");
        data.add("眼角左");
        data.add("眼角右");
        minute_pv.setData(data);
        minute_pv.setOnSelectListener(new PickerView2.onSelectListener() {
            @Override
            public void onSelect(String text) {
                pick_min=text;
                Log.d("ktag", "TEXT:"+text);
            }
        });
        // pick_min is assigned directly so that confirming without scrolling returns data.get(1),
        // the second label.
        minute_pv.setSelected(1);
        pick_min = data.get(1);

        // The Dialog is built only after the content view is fully wired, then sized and shown in
        // that order.
        builder = new Dialog(context, R.style.Theme_dialog);
        builder.setContentView(outerView);



        setDialogLayoutParams(builder);
        builder.show();
        return builder;
    }

    private void dialogListview(ListView listView) {

        // getListDate is re-invoked for each check, for the adapter and on every click. For
        // example, tapping position 2 reads getListDate().get(2).get("test").
        if (getListDate() != null && getListDate().size()!=0) {


            SimpleAdapter adapter = new SimpleAdapter(context,
                    getListDate(),
                    R.layout.listview_item, new String[]{"test"},
                    new int[]{android.R.id.text1});
            // Focus is enabled in both modes so the rows can take touch and key selection.
            listView.setFocusable(true);
            listView.setFocusableInTouchMode(true);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    configStr = getListDate().get(position).get("test");
                }

            });
        }
    }

    /**
     * Replaces any earlier callback; the latest one set receives the next confirm.
     */
    public void setCallBack(SelectCallBack callBack) {
        this.callBack = callBack;
    }
}

/*
 * Shows a bottom-anchored dialog with three PickerView2 wheels for year, month and day, and
 * reports the chosen year through a SelectCallBack. A subclass supplies the width and the list
 * data. A caller constructs it, sets the callback, calls onCreateDialog to build and show the
 * dialog, and may then call setYear. Wheel picks are held in instance fields until the confirm
 * label is tapped; then only the year string goes to isConfirm and the dialog is dismissed.
 */
package com.vise.bledemo.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RadioButtonDialogUtils_birth {

    private String titleMsg;
    private TextView cancel_text;
    private TextView ensure_text;
    private Context context;
    private PickerView2 minute_pv;
    private PickerView2 second_pv;
    private PickerView2 third_pv;
    private String pick_min;
    static DialogFragment dialog;
    /**
     * Static, so the last confirmed or list-clicked value is shared by every instance.
     */
    private static String configStr;
    Dialog builder = null;

    public RadioButtonDialogUtils_birth(Context context, String titleMsg) {
        super();
        this.titleMsg = titleMsg;
        this.context = context;
    }

    protected abstract int getDialogWidth();

    protected abstract ArrayList<HashMap<String, String>> getListDate();

    public SelectCallBack getCallBack() {
        return callBack;
    }

    /**
     * Called without a null check on confirm, so setCallBack must run before the user taps
     * ensure_text.
     */
    SelectCallBack callBack;//这是一个声明  然后供其他地方调用


    /**
     * Pins the window to the bottom; the width that reaches setAttributes is MATCH_PARENT.
     */
    private void setDialogLayoutParams(Dialog builder2) {
        Window window = builder2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        if (getDialogWidth() == 0) {
            lp.width = 590;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private String pick_sec;
    private String pick_third;


    public Dialog onCreateDialog() {
        View view = View.inflate(context, R.layout.dialog_hour, null);
        cancel_text = (TextView) view.findViewById(R.id.cancel_text);
        cancel_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        ensure_text = (TextView) view.findViewById(R.id.ensure_text);
        ensure_text.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // If the year wheel was never moved, pick_min is still null and 1990 is used,
                // which is the year at position 40 preset below.
                if (pick_min == null) {
                    pick_min = "1990";
                }
                configStr = pick_min;
                callBack.isConfirm(configStr);
                builder.dismiss();
            }
        });

        minute_pv = (PickerView2) view.findViewById(R.id.minute_pv);
        second_pv = (PickerView2) view.findViewById(R.id.second_pv);
        third_pv = (PickerView2) view.findViewById(R.id.third_pv);


        List<String> data = new ArrayList<String>();
        List<String> data2 = new ArrayList<String>();
        List<String> data3 = new ArrayList<String>();

        // Years 1950 to 2022, so a list position equals year minus 1950; setYear relies on that
        // offset.
        for (int i = 1950; i < 2023; i++) {
            data.add(i + "");

        }
        for (int i = 1; i < 13; i++) {
            data2.add(i + "");

        }
        for (int i = 1; i < 32; i++) {
            data3.add(i + "");

        }


        minute_pv.setData(data);
        minute_pv.setOnSelectListener(new PickerView2.onSelectListener() {

            @Override
            public void onSelect(String text) {
                pick_min = text;
                Log.d("ktag", "TEXT:" + text);
            }
        });

        second_pv.setData(data2);
        second_pv.setOnSelectListener(new PickerView2.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("ktag", "TEXT:" + text);
                pick_sec = text;
            }
        });

        third_pv.setData(data3);
        third_pv.setOnSelectListener(new PickerView2.onSelectListener() {

            @Override
            public void onSelect(String text) {
                Log.d("ktag", "TEXT:" + text);
                pick_third = text;
            }
        });

        // The preset positions use the same offset as setYear, so 40 on the year wheel matches the
        // 1990 default in the confirm handler.
        minute_pv.setSelected(40);
        second_pv.setSelected(5);
        third_pv.setSelected(5);
        builder = new Dialog(context, R.style.Theme_dialog);
        builder.setContentView(view);
        setDialogLayoutParams(builder);
        builder.show();

        return builder;
    }

    /**
     * Must follow onCreateDialog, since minute_pv is null until then. 2000 selects position 50.
     * 1940 gives a negative offset and falls back to position 40 (1990), but pick_min still
     * records 1940, so confirm reports 1940.
     */
    public void setYear(int pick_min) {
        int param = pick_min - 1950;

        minute_pv.setSelected(param < 0 ? 40 : param);
        this.pick_min = pick_min+"";
    }

    /**
     * Maps each row's "test" value into android.R.id.text1; a tap stores the value in configStr
     * without calling the callback. A null or empty list leaves the ListView untouched.
     */
    private void dialogListview(ListView listView) {
        if (getListDate() == null || getListDate().size() == 0) {
            return;
        }
        SimpleAdapter mAdapter = new SimpleAdapter(context, getListDate(), R.layout.listview_item, new String[]{"test"}, new int[]{android.R.id.text1});
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configStr = getListDate().get(position).get("test");
            }
        });
    }

    public interface SelectCallBack {
        void isConfirm(String configStr1s);
    }

    public void setCallBack(SelectCallBack callBack) {
        this.callBack = callBack;
    }


}

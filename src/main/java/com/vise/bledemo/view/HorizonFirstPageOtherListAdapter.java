package com.vise.bledemo.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Items of the home page's other horizontal list ("pic" and "name" per map).
 */
public class HorizonFirstPageOtherListAdapter extends HorizonListAdapter {

    public HorizonFirstPageOtherListAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }
}

/*
 * Lays out every item view of a BaseAdapter side by side in one horizontal LinearLayout inside the
 * scroll view, without recycling. setAdapter moves the observer from the old adapter to the new
 * one, then calls fillViews. Any later change or invalidation notice from the adapter calls
 * fillViews again. fillViews discards and rebuilds all the views and wires each one's click to the
 * listener with its position.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滑动列表: a row of the adapter's item views in a horizontal scroll; the row is rebuilt when
 * the adapter's data change.
 */
public class MHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout container;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Registered on one adapter at a time; both change and invalidation rebuild the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public MHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container is the scroll view's single child; it wraps its width so the row can grow
        // wider than the screen and scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops the old adapter from rebuilding this row after it has been
        // replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fillViews() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so each rebuild asks the adapter for new views.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // There is no AdapterView here, so the parent is passed as null; the id is
                        // read from the adapter at click time.
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            container.addView(item);
        }
    }
}

// Replaces LoadSir's Callback (com.kingja.loadsir, not served). Working replacement: one state
// page (loading, empty, error ...). Subclasses name its layout in onCreateView; a click on the
// page goes to the reload listener unless onReloadEvent consumes it; getSuccessVisible says
// whether the real content stays visible under it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    protected abstract int onCreateView();

    /** Returns true when the click is handled here and must not reach the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public boolean getSuccessVisible() {
        return false;
    }

    /** The page for this state, inflated once; its clicks go to onReloadEvent, then the listener. */
    public View getRootView(final Context context, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }
}

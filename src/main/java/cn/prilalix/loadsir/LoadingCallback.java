package cn.prilalix.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

/**
 * Loading placeholder shown while a page waits for its data.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    /**
     * Returns true so taps on the loading view are consumed and never reach the reload listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

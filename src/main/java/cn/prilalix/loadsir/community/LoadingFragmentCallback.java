/*
 * LoadSir loading state for fragments that shows layout_fragment_loading and keeps the base
 * success-view visibility.
 */
package cn.prilalix.loadsir.community;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

public class LoadingFragmentCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_fragment_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true consumes reload taps on this state, so no reload listener is called.
        return true;
    }
}

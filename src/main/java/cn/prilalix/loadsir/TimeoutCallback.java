package cn.prilalix.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

/**
 * Time-out placeholder. There is no onReloadEvent override, so a tap reaches the registered
 * reload listener.
 */
public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}

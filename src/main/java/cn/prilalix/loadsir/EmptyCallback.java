/*
 * LoadSir state whose only behaviour is showing layout_empty.
 */
package cn.prilalix.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}

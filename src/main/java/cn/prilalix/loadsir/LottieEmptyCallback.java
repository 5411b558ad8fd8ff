/*
 * LoadSir state whose only behaviour is showing layout_lottie_empty.
 */
package cn.prilalix.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

public class LottieEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_empty;
    }
}

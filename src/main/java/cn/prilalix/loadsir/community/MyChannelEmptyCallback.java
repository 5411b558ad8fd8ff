/*
 * LoadSir state whose only behaviour is showing layout_mychannel_empty.
 */
package cn.prilalix.loadsir.community;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

public class MyChannelEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_mychannel_empty;
    }
}

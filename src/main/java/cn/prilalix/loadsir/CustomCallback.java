/*
 * LoadSir state that shows layout_custom. On reload it shows a toast and binds a gift-image click
 * to a second toast.
 */
package cn.prilalix.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;
import com.vise.bledemo.R;

public class CustomCallback extends Callback{

    @Override
    protected int onCreateView() {
        return R.layout.layout_custom;
    }

    @Override
    protected boolean onReloadEvent(final Context context, View view) {

        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p",
                Toast.LENGTH_SHORT).show();

        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p",
                        Toast.LENGTH_SHORT).show();

            }
        });

        // Returning true tells LoadSir the reload tap is handled, so its reload listener is not
        // called.
        return true;
    }
}

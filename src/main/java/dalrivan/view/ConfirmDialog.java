/*
 * Shows a dialog in the CustomDialog style whose content text comes from the constructor, and
 * whose proceed button calls ClickListenerInterface.doProceed. The layout is inflated in onCreate,
 * so the text is applied when the dialog is first created.
 */
package dalrivan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

public class ConfirmDialog extends Dialog {
    private Context context;
    private String content;
    private ClickListenerInterface clickListenerInterface;

    /**
     * Receives the tap on the proceed button.
     */
    public interface ClickListenerInterface {
        void doProceed();
    }

    public ConfirmDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The title view is looked up but left unchanged; only the content text and the button
     * listener are set here.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialog, null);
        setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_timer_dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_timer_dialog_content);
        TextView btn_proceed = (TextView) view.findViewById(R.id.btn_timer_dialog_proceed);
        tv_content.setText(content);
        btn_proceed.setOnClickListener(new clickListener());
    }

    /**
     * Must be called before the proceed button is tapped, because onClick calls the stored
     * listener without a null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Dispatches by view id; only the proceed button is registered, so that is the only branch.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_timer_dialog_proceed:
                    clickListenerInterface.doProceed();
                    break;
            }
        }
    }
}

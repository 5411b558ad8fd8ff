/*
 * Shows a confirmation dialog in the CustomDialog style. The constructor stores the message,
 * onCreate calls init to inflate the layout and fill in the content text, and a tap on the proceed
 * button calls the doProceed callback registered through setClicklistener.
 */
package cn.prilalix.dalrivan.view;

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
     * Runs from onCreate, so the message must already be passed to the constructor before the
     * dialog is first shown; the title view is looked up but left as the layout defines it.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialog, null);
        setContentView(view);

        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_timer_dialog_title);
        TextView dialogContent = (TextView) view.findViewById(R.id.tv_timer_dialog_content);
        TextView proceedBtn = (TextView) view.findViewById(R.id.btn_timer_dialog_proceed);

        dialogContent.setText(content);
        proceedBtn.setOnClickListener(new clickListener());
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the proceed button is wired to this listener, and setClicklistener must have
            // been called before it is tapped.
            if (id == R.id.btn_timer_dialog_proceed) {
                clickListenerInterface.doProceed();
            }
        }
    }

}

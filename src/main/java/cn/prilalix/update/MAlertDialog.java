/*
 * Builds a custom-styled dialog from a layout with up to three tappable text views. Each tap
 * reports a code through the Callback (1 for sure, 0 for cancel, 2 for the third choice) and then
 * cancels the dialog. The constructor inflates and wires every view. This lets setContent and
 * setTitletest be chained on the new instance to fill the body and title with HTML.
 */
package cn.prilalix.update;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

public class MAlertDialog extends Dialog {

    Callback callback;
    Context context;

    private TextView sureBtn;
    private TextView cancleBtn;
    private TextView tv_third_choise;

    private TextView content;
    private TextView tv_title;


    /**
     * Both sureStr and thirdChoiseStr must be non-null, because setCustomDialog calls equals on
     * them.
     */
    public MAlertDialog(Context context, Callback callback, String sureStr, String centerStr,String thirdChoiseStr) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.callback = callback;
        setCustomDialog(sureStr, centerStr,thirdChoiseStr);
    }

    private void setCustomDialog(String sureStr, String centerStr,String thirdChoiseStr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mView = inflater.inflate(R.layout.dialog_mdialog_customer, null);
        sureBtn = (TextView) mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = (TextView) mView.findViewById(R.id.dialog_confirm_cancle);
        content = (TextView) mView.findViewById(R.id.dialog_confirm_title);
        tv_third_choise = (TextView) mView.findViewById(R.id.tv_third_choise);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        sureBtn.setText(sureStr);
        cancleBtn.setText("");
        tv_third_choise.setText(thirdChoiseStr);
        cancleBtn.setVisibility(View.VISIBLE);
        // An empty label hides its view, so passing "" for sureStr or thirdChoiseStr removes that
        // choice from the dialog.
        if (sureStr.equals("")) {
            sureBtn.setVisibility(View.GONE);
        }
        if (thirdChoiseStr.equals("")) {
            tv_third_choise.setVisibility(View.GONE);
        }
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before cancel(), so the listener sees the choice while the
                // dialog is still attached.
                callback.callback(1);
                cancel();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(0);
                cancel();
            }
        });
        tv_third_choise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(2);
                cancel();
            }
        });
        // The content view is installed only after all listeners are set, so the dialog never
        // shows unwired views.
        super.setContentView(mView);
    }


    public MAlertDialog setContent(String contentText) {

        // The text is split on the end of a bold centered heading. With exactly two parts, the
        // first part, stripped of its opening markup, becomes the plain title and the second is
        // rendered as the HTML body. For example,
        // "<br><center><strong>New</strong></center><br>Fixes" gives the title "New" and the body
        // "Fixes". Any other count, including text that ends right at the marker (split drops
        // trailing empties), puts the whole text in the body.
        String[] split = contentText.split("</strong></center><br>");
        if (split.length == 2) {
            content.setText(Html.fromHtml(split[1]));
            // LinkMovementMethod makes links in the rendered HTML respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_title.setText(split[0].replace("<br><center><strong>","" ));
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            content.setText(Html.fromHtml(contentText));
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return this;
    }

    /**
     * Renders HTML into the title and replaces whatever setContent put there. Returns this for
     * chaining.
     */
    public MAlertDialog setTitletest(String content) {
        tv_title.setText(Html.fromHtml(content));
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


}

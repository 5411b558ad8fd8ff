/*
 * Shows a gift's picture, score and description in a popup and, when the user confirms, passes the
 * gift id to a listener the caller supplies, then closes. The constructor sets the layout first so
 * initView can find the views, then wires the two buttons. Opening and closing are each reported
 * through addBuriedPoint with the same id; the third argument is 1 at creation and 0 on dismissal.
 */
package com.vise.bledemo.view.pop.integral;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchGiftViewBean;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeDetailsPop extends BasePopupWindow {
    private TextView tvCancel, tvConfirm;
    private TextView tvNumber, tvContent;
    private ImageView tvPic;
    Context context;
    SearchGiftViewBean.DataBean dataBean;

    /**
     * Callback for the confirm button; it receives the clicked view and the gift id of the bean
     * given to the constructor.
     */
    public interface PopOnClickListener {
        void popOnClickListener(View view, int giftId);
    }

    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }


    public ExchangeDetailsPop(Context context, SearchGiftViewBean.DataBean dataBean) {
        super(context);
        setContentView(R.layout.pop_exchang_details);
        this.context = context;
        this.dataBean = dataBean;

        initView();
        initOnClickListener();

    }

    private void initView() {
        tvPic = findViewById(R.id.tv_pic);
        tvNumber = findViewById(R.id.tv_number);
        tvContent = findViewById(R.id.tv_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);

        // Each displayed field is read from dataBean, so the bean must be non-null by the time the
        // constructor runs.
        GlideUtils.loadImage(context, dataBean.getPicUrl(), tvPic);
        // Appending "" makes the score a String, so setText shows it as text rather than using an
        // overload for another type.
        tvNumber.setText(dataBean.getScore() + "");
        tvContent.setText(dataBean.getGiftDescribe());

        SettingRequestService.addBuriedPoint(context, 2, 1, 40240);

        // This runs on every dismissal, whichever button closed the popup, so each opening report
        // is matched by one closing report.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SettingRequestService.addBuriedPoint(context, 2, 0, 40240);
            }
        });
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listener is optional; without one, confirm only closes the popup.
                if (null != popOnClickListener) {
                    popOnClickListener.popOnClickListener(v, dataBean.getGiftId());
                }
                dismiss();
            }
        });
    }
}

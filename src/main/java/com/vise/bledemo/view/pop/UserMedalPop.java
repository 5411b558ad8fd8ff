/*
 * Shows a medal the user has earned, using the first entry of the bean's medal list for its icon,
 * name and description. Cancel closes the pop. Go notifies the caller's listener with the clicked
 * view, then closes.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecentlyMedalBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 展示用户获得勋章
 */
public class UserMedalPop extends BasePopupWindow {
    private ImageView ivPic;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvGo;
    Context context;
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * Source of the medal shown; may be null, and then the views keep their layout defaults.
     */
    private RecentlyMedalBean.DataBean dataBean;

    public UserMedalPop(Context context, RecentlyMedalBean.DataBean dataBean) {
        super(context);
        setContentView(R.layout.pop_user_medal);
        this.context = context;
        this.dataBean = dataBean;
        initView();
        initOnClickListener();
    }

    private void initView() {
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvGo = findViewById(R.id.tv_go);
        // A null bean returns early, but the buttons are still wired in the constructor, so the
        // pop can still be closed.
        if (dataBean == null) {
            return;
        }

        // Only the first medal is shown, so the list must be non-null and non-empty when the bean
        // is non-null.
        GlideUtils.loadImage(context, dataBean.getMedalResultList().get(0).getMedalIcon(), ivPic);
        tvName.setText(dataBean.getMedalResultList().get(0).getMedalName());
        tvContent.setText(dataBean.getMedalResultList().get(0).getMedalDescribe());
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });

        tvGo.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listener runs before dismiss, so the caller acts while the pop is still
                // open.
                if (popOnClickListener != null)
                    popOnClickListener.popOnClickListener(v);
                dismiss();
            }
        });
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

}

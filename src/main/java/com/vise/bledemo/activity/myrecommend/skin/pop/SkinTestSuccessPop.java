package com.vise.bledemo.activity.myrecommend.skin.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 问卷提交成功弹窗：显示测出的肤质类型和等级（等级为 0 时只显示类型）
 * tv_exit 先关闭弹窗，再回调被点的 view。
 */
public class SkinTestSuccessPop extends BasePopupWindow {

    private TextView tvContent;
    private PopOnClickListener popOnClickListener;

    /**
     * Shows the type and level from a questionnaire result, and passes a tap on tv_exit to the
     * listener after dismissing the popup. setTvContent can replace the text after construction.
     */
    public SkinTestSuccessPop(Context context, String skinQualityType, int skinQualityTypeLevel) {
        super(context);
        setContentView(R.layout.pop_skin_test_success);
        tvContent = findViewById(R.id.tv_content);
        // With skinQualityType "X" and level 2, the formatted string gets "X" and 2 as its
        // arguments; a level of 0 or below shows the bare type.
        if (skinQualityTypeLevel > 0) {
            setTvContent(context.getString(R.string.skintype_success_level, skinQualityType, skinQualityTypeLevel));
        } else {
            setTvContent(skinQualityType);
        }
        // The listener is read at click time, so it can be set after the popup is built.
        findViewById(R.id.tv_exit).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }
}

/*
 * Fills a popup's title and up to four answer buttons from the string array chosen by orientation,
 * and hides any button the array has no text for. Every answer button, tv_nothing and
 * tv_start_test share one click handler that dismisses the popup and then passes the clicked view
 * to the listener, so the caller tells the choices apart by view id. The listener is read at click
 * time, so setPopOnClickListener may be called after construction.
 */
package com.vise.bledemo.activity.myrecommend.skin.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 单项肤质测试弹窗：直接选择一个肤质结果，或开始答题测试
 * orientation 取 Oily/Sensitive/Pigment/Wrinkle（1 到 4），决定标题和可选的结果；
 * 色素和皱纹只有两个结果（tv_one、tv_two）。点击任一按钮先关闭弹窗，再回调被点的 view。
 */
public class SkinTestOnePop extends BasePopupWindow {

    /**
     * Values for the constructor's orientation argument; any other value is treated as Wrinkle.
     */
    public static final int Oily = 1;
    public static final int Sensitive = 2;
    public static final int Pigment = 3;
    public static final int Wrinkle = 4;

    private PopOnClickListener popOnClickListener;

    public SkinTestOnePop(Context context, int orientation) {
        super(context);
        setContentView(R.layout.pop_skin_test_one);
        initView(context, orientation);
    }

    private void initView(Context context, int orientation) {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOne = findViewById(R.id.tv_one);
        TextView tvTwo = findViewById(R.id.tv_two);
        TextView tvThree = findViewById(R.id.tv_three);
        TextView tvFour = findViewById(R.id.tv_four);
        // 每一行：标题、tv_one..tv_four 的文字（null 表示该测试没有这个结果）
        String[] texts;
        // default covers Wrinkle and every unknown value, for example 0 or 5.
        switch (orientation) {
            case Oily:
                texts = context.getResources().getStringArray(R.array.skintype_one_pop_oily);
                break;
            case Sensitive:
                texts = context.getResources().getStringArray(R.array.skintype_one_pop_sensitive);
                break;
            case Pigment:
                texts = context.getResources().getStringArray(R.array.skintype_one_pop_pigment);
                break;
            default:
                texts = context.getResources().getStringArray(R.array.skintype_one_pop_wrinkle);
                break;
        }
        // Array item 0 is the title and items 1 to 4 go to tv_one to tv_four; for example, a
        // three-item array fills the title, tv_one and tv_two and hides tv_three and tv_four.
        // Items past the fifth are ignored.
        TextView[] views = {tvTitle, tvOne, tvTwo, tvThree, tvFour};
        for (int i = 0; i < views.length; i++) {
            if (i < texts.length) {
                views[i].setText(texts[i]);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        // Hidden buttons still get a listener, and tv_nothing and tv_start_test are never hidden
        // by the loop above.
        int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_nothing, R.id.tv_start_test};
        for (int id : ids) {
            findViewById(id).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The popup is dismissed first, so a listener that opens another popup or
                    // screen does not stack on top of this one.
                    dismiss();
                    if (popOnClickListener != null) {
                        popOnClickListener.popOnClickListener(v);
                    }
                }
            });
        }
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }
}

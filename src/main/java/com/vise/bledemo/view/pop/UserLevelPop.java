/*
 * Congratulates the user on reaching a new level. It shows the given name, a "Lv" label with the
 * level number, and a badge image chosen by that level. The only action is the cancel button,
 * which closes the pop.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 展示用户升级勋章
 */
public class UserLevelPop extends BasePopupWindow {
    private TextView tvLevel;
    private TextView tvName;
    private ImageView iv_level;
    private TextView tvCancel;
    Context context;
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    private String name;
    private int level;

    /**
     * The layout must be set before initView runs, and name and level must be stored before
     * initView reads them.
     */
    public UserLevelPop(Context context, String name, int level) {
        super(context);
        setContentView(R.layout.pop_user_level);
        this.context = context;
        this.name = name;
        this.level = level;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvLevel = findViewById(R.id.tv_level);
        tvName = findViewById(R.id.tv_name);
        iv_level = findViewById(R.id.iv_level);
        tvCancel = findViewById(R.id.tv_cancel);
        tvName.setText(name);
        // For level 3 the label ends in "Lv3".
        tvLevel.setText("恭喜你升级为Lv" + level);

        // Picks the badge after the texts are set; levels without a badge leave the layout's
        // default image.
        setLevelPic(iv_level, level);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    /**
     * Maps levels 1 to 8 to their badge drawables. Any other value matches no case and leaves the
     * current image unchanged.
     */
    private void setLevelPic(ImageView black, int levelCode) {
        switch (levelCode) {
            case 1:
                black.setImageResource(R.drawable.wodedengjihuizhang_1);
                break;
            case 2:
                black.setImageResource(R.drawable.wodedengjihuizhang_2);
                break;
            case 3:
                black.setImageResource(R.drawable.wodedengjihuizhang_3);
                break;
            case 4:
                black.setImageResource(R.drawable.wodedengjihuizhang_4);
                break;
            case 5:
                black.setImageResource(R.drawable.wodedengjihuizhang_5);
                break;
            case 6:
                black.setImageResource(R.drawable.wodedengjihuizhang_6);
                break;
            case 7:
                black.setImageResource(R.drawable.wodedengjihuizhang_7);
                break;
            case 8:
                black.setImageResource(R.drawable.wodedengjihuizhang_8);
                break;
        }
    }

}

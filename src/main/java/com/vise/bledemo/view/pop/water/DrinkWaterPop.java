/*
 * Shows a bottom popup where the user picks a drink amount on a ruler and confirms it through a
 * callback. The constructor inflates the layout, binds the views, wires the listeners and then
 * calls addBuriedPoint with flag 1, while the dismiss listener makes the same call with flag 0.
 * The only shared state is index, which only the ruler's scale callback writes; the step buttons
 * and the confirm text read it.
 */
package com.vise.bledemo.view.pop.water;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.view.RulerView;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName: DrinkWaterPop
 * @Description: 喝水
 */
public class DrinkWaterPop extends BasePopupWindow {

    private ImageView ivDrinkAdd;
    private TextView tvNumber;
    private ImageView ivDrinkReduce;
    private RulerView rulerView;
    private TextView tvSuccess;
    /**
     * Last value reported by the ruler; stays 0 until the ruler first calls back.
     */
    private int index;

    private int defaultNum;

    Context context;

    public DrinkWaterPop(Context context, int defaultNum) {
        super(context);
        setContentView(R.layout.pop_drink_water);
        this.context = context;

        this.defaultNum = defaultNum;

        // Must run before initOnClickListener, since the listeners are attached to the views that
        // initView looks up.
        initView();
        initOnClickListener();


        SettingRequestService.addBuriedPoint(context, 2, 1, 10290);
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        // Slides up from one full popup height below its place to its place in 300; the dismiss
        // animation runs the same path in reverse.
        Animation showAnimation = new TranslateAnimation(0, 0,
                height, 0);
        showAnimation.setDuration(300);
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        Animation dismissAnimation = new TranslateAnimation(0, 0,
                0, height);
        dismissAnimation.setDuration(300);
        return dismissAnimation;
    }

    private void initView() {

        ivDrinkAdd = findViewById(R.id.iv_drink_add);
        tvNumber = findViewById(R.id.tv_number);
        ivDrinkReduce = findViewById(R.id.iv_drink_reduce);
        rulerView = findViewById(R.id.ruler_view);
        // The ruler starts from the amount given to the constructor.
        rulerView.setDefaultNum(defaultNum);
        tvSuccess = findViewById(R.id.tv_success);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SettingRequestService.addBuriedPoint(context, 2, 0, 10290);
            }
        });

    }

    private void initOnClickListener() {

        rulerView.setOnScaleListener(new RulerView.OnScaleListener() {
            @Override
            public void onScaleChanged(int value) {
                // Keeps index and the label in step, so a ruler value of 250 shows "250".
                index = value;
                tvNumber.setText(value + "");
            }
        });


        ivDrinkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps from the last reported value, not from the label: an index of 250 asks for
                // 260. Any upper limit is left to the ruler.
                rulerView.smoothScrollToValue(index + 10);
            }
        });

        ivDrinkReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No lower bound is applied here, so an index of 5 asks for -5.
                rulerView.smoothScrollToValue(index - 10);
            }
        });


        tvSuccess.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The listener is optional and the popup stays open after the callback, so closing
                // it is up to the caller.
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v, index);
                }
            }
        });
    }


    /**
     * Null until setPopOnClickListener is called.
     */
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * @ClassName: PopOnClickListener
     * @Description: 点击接口
     */
    public interface PopOnClickListener {
        public void popOnClickListener(View view, int index);
    }
}

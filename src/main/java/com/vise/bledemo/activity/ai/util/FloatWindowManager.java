/*
 * Keeps at most one draggable, looping-animation button laid over the current activity's decor
 * view near the bottom-right corner, and removes it on demand. show builds the container, wires a
 * touch listener that tells drags from taps, and stores the container in floatView. hide detaches
 * the container and clears that field, so a later show can add the button again. Turning the
 * feature off through setFloatWindowEnabled hides the button at once and makes show return without
 * adding anything.
 */
package com.vise.bledemo.activity.ai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.dialogue3.ChatDialogueActivity3;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * === FloatWindowManager 类 ===
 * 用全局浮窗的辅助类，负责添加和移除浮在屏幕上的小button
 */
public class FloatWindowManager {
    /**
     * Set only by show and cleared only by hide; while it is non-null, show adds no second button.
     */
    private static View floatView;
    private static boolean isFloatWindowEnabled = true;
    /**
     * The container position and the raw finger position are captured on ACTION_DOWN, and each
     * move offsets the saved position by how far the finger has travelled.
     */
    private static float initialX;
    private static float initialY;
    private static float initialTouchX;
    private static float initialTouchY;

    public static void setFloatWindowEnabled(boolean enabled) {
        isFloatWindowEnabled = enabled;
        if (!enabled) {
            hide();
        }
    }

    public static boolean isFloatWindowEnabled() {
        return isFloatWindowEnabled;
    }

    public static void show(Activity activity) {
        if (!isFloatWindowEnabled) return;
        if (floatView != null) return; // 只添加一次

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout floatContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // Margins are converted from dp, so on a density-2.0 screen the button sits 32 px from the
        // right edge and 160 px from the bottom.
        params.setMargins(0, 0, dpToPx(activity, 16), dpToPx(activity, 80));
        floatContainer.setLayoutParams(params);

        View buttonView = LayoutInflater.from(activity).inflate(R.layout.layout_global_button, floatContainer, false);
        PAGView pagView = buttonView.findViewById(R.id.pag_view);
        PAGFile pagFile = PAGFile.Load(activity.getAssets(), "icon_ai_button.pag");
        pagView.setComposition(pagFile);
        pagView.setRepeatCount(-1);
        pagView.play();
        // The touch listener below consumes down, move and up events, so this handler runs only
        // through performClick on ACTION_UP.
        pagView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ChatDialogueActivity3.class);
            activity.startActivity(intent);
        });

        pagView.setOnTouchListener(new View.OnTouchListener() {
            private long startClickTime;
            private boolean isDragging = false;
            // A press counts as a tap only if it lasts under 200 ms and never moves past the 10 px
            // drag threshold.
            private final int MAX_CLICK_DURATION = 200;
            private int statusBarHeight = 0; // 你可以根据实际需求获取状态栏高度

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = floatContainer.getX();
                        initialY = floatContainer.getY();
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        startClickTime = System.currentTimeMillis();
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - initialTouchX;
                        float dy = event.getRawY() - initialTouchY;
                        // Movement of up to 10 px on both axes is ignored, so slight finger jitter
                        // neither moves the button nor cancels a tap.
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            isDragging = true;
                            float newX = initialX + dx;
                            float newY = initialY + dy;
                            // 边界限制
                            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                            int viewWidth = floatContainer.getWidth();
                            int viewHeight = floatContainer.getHeight();
                            // 左右限制
                            if (newX < 0) newX = 0;
                            else if (newX > screenWidth - viewWidth) newX = screenWidth - viewWidth;
                            // 上下限制
                            if (newY < statusBarHeight) newY = statusBarHeight;
                            else if (newY > screenHeight - viewHeight) newY = screenHeight - viewHeight;
                            floatContainer.setX(newX);
                            floatContainer.setY(newY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isDragging && System.currentTimeMillis() - startClickTime < MAX_CLICK_DURATION) {
                            v.performClick();
                        }
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed and leave isDragging
                // unchanged.
                return false;
            }
        });

        floatContainer.addView(buttonView);
        // The container goes into the decor view so it floats above the activity's content, and
        // floatView is set only after it is attached.
        decorView.addView(floatContainer);
        floatView = floatContainer;
    }

    // 自动吸边
    private static void snapToEdge(Activity activity, View view) {
        // The side is chosen by the view's centre: with a screen width of 1080, a view width of
        // 150 and x = 400, the centre is 475, which is below 540, so the view snaps to x = 0,
        // while y is only pulled back inside the screen.
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        float x = view.getX(), y = view.getY();
        if (x + view.getWidth() / 2f < screenWidth / 2) {
            view.setX(0); // 吸左
        } else {
            view.setX(screenWidth - view.getWidth()); // 吸右
        }
        // 防止越界
        if (y < 0) view.setY(0);
        else if (y + view.getHeight() > screenHeight) view.setY(screenHeight - view.getHeight());
    }

    public static void hide() {
        // floatView is cleared only when the view still has a parent.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    private static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 16 dp at a density of 1.33 gives 21.28, which becomes 21 px.
        return (int) (dp * scale);
    }
}

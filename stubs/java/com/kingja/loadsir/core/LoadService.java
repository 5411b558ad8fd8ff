// Replaces LoadSir's LoadService (com.kingja.loadsir, not served). Working replacement: puts the
// target's content in a frame (in the target's place: the Activity's content or the View's parent)
// and switches between the content (showSuccess) and a callback's page (showCallback). Each
// LoadService has its own callback objects; a callback class not registered is made from its
// no-argument constructor.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps an Activity's content or a View in a frame and switches between that content and one
 * callback page at a time. The constructor builds the callback map before wrapping, so a default
 * callback can show at once. Only one page is attached at a time: showCallback first calls
 * showSuccess to detach every known page.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> registered,
                Class<? extends Callback> defaultCallback) {
        this.onReloadListener = onReloadListener;
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), newInstance(callback.getClass(), callback));
        }
        Context context;
        ViewGroup parent;
        int index = 0;
        ViewGroup.LayoutParams params = null;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parent = activity.findViewById(android.R.id.content);
            successView = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        } else if (target instanceof View) {
            successView = (View) target;
            context = successView.getContext();
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        if (successView != null && parent != null) {
            index = parent.indexOfChild(successView);
            params = successView.getLayoutParams();
            parent.removeView(successView);
        }
        loadLayout = new FrameLayout(context);
        if (successView != null) {
            loadLayout.addView(successView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (parent == null && params != null) {
            loadLayout.setLayoutParams(params);
        }
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** The frame that now stands in the target's place and holds its content. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        // Null stands for the content here, while LoadSir reports its SuccessCallback class once
        // the content shows.
        currentCallback = null;
        for (Callback callback : callbacks.values()) {
            View page = callback.getRootView(loadLayout.getContext(), onReloadListener);
            if (page.getParent() == loadLayout) {
                loadLayout.removeView(page);
            }
        }
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }
    }

    public <C extends Callback> void showCallback(Class<C> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        // An unregistered class is added to the map here, whereas LoadSir throws
        // IllegalArgumentException for a callback it does not hold.
        if (callback == null) {
            callback = newInstance(callbackClass, null);
            callbacks.put(callbackClass, callback);
        }
        showSuccess();
        currentCallback = callbackClass;
        View page = callback.getRootView(loadLayout.getContext(), onReloadListener);
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        loadLayout.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (successView != null && !callback.getSuccessVisible()) {
            successView.setVisibility(View.INVISIBLE);
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    private static Callback newInstance(Class<? extends Callback> type, Callback fallback) {
        try {
            java.lang.reflect.Constructor<? extends Callback> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            if (fallback != null) {
                return fallback;
            }
            throw new IllegalArgumentException("cannot make " + type.getName() + " for LoadSir", e);
        }
    }
}

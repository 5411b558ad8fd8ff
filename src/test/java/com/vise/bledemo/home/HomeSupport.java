package com.vise.bledemo.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the Home tab, lays a screen out (so pagers make their pages) and finds views in it. */
final class HomeSupport {
    private HomeSupport() {
    }

    /** The main screen of a signed-in user, past the first-run guide, on its Home tab. */
    static MainActivity openMain(String userId) {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", userId);
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.isNoFirstLogin, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut(main);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static First_weibo_Fragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof First_weibo_Fragment) {
                return (First_weibo_Fragment) f;
            }
        }
        return null;
    }

    /** The next screen the main screen started, after a tap on the Home view with this id. */
    static Intent tap(MainActivity main, int id) {
        shadowOf(main).clearNextStartedActivities();
        home(main).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static boolean layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The first view of the class under root whose id is id, or null. */
    static <T extends View> T find(View root, int id, Class<T> type) {
        if (root.getId() == id && type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

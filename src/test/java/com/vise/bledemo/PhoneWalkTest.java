/*
 * Walks a new user through the app with synthetic touches on a 360 x 740 dp xhdpi screen, which is
 * 720 x 1480 px. Each step opens the started activity from its intent and checks the screen with
 * check. It then moves on with tap, which first asserts through faults that the control can be
 * touched and then sends a down and an up at its centre. faults and reached share the point that
 * centre computes. reached finds what a touch reaches by wrapping touch listeners for the length
 * of one cancelled gesture. The walk ends after each bottom tab has been selected and checked.
 */
package com.vise.bledemo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.InterestLabelActivity;
import com.vise.bledemo.activity.setting.SexOrYearActivity;
import com.vise.bledemo.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import uverify.UVerifyActivity;

/**
 * On a phone of 360 x 740 dp, a new user goes by touch from the launcher through sign-in and the
 * first questions to the tabs; on each screen every shown control is larger than 0 px, lies on the
 * screen (or in a list or scroll view that brings it there) and is what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Test
    public void newUserReachesEveryTabByTouch() {
        AppTestSupport.startServer();
        // The walk expects SexOrYearActivity after sign-in, so the server must treat this number
        // as a new user.
        System.setProperty("uverify.phone", "13800000009");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity signIn = open(AppTestSupport.next(splash, UVerifyActivity.class));
        View consent = AppTestSupport.popup(R.id.tv_submit);
        // The consent pop-up is its own window, so the touch goes to its root view rather than to
        // the activity's.
        tap(consent.getRootView(), consent.findViewById(R.id.tv_submit));
        check(signIn);
        tap(signIn, R.id.tv_login);

        Activity basics = open(AppTestSupport.next(signIn, SexOrYearActivity.class));
        check(basics);
        tap(basics, R.id.radio_man);
        tap(basics, R.id.username_register_button);
        Activity labels = open(AppTestSupport.next(basics, InterestLabelActivity.class));
        // Labels arrive from the server, so the rows are waited for before the screen is checked
        // or a row is tapped.
        AppTestSupport.waitFor(() -> list(labels).getChildCount() > 0);
        check(labels);
        tap(labels.getWindow().getDecorView(), list(labels).getChildAt(0));
        tap(labels, R.id.tv_submit);
        // Submitting the first label list opens a second InterestLabelActivity, whose first row is
        // chosen the same way.
        Activity moreLabels = open(AppTestSupport.next(labels, InterestLabelActivity.class));
        AppTestSupport.waitFor(() -> list(moreLabels).getChildCount() > 0);
        tap(moreLabels.getWindow().getDecorView(), list(moreLabels).getChildAt(0));
        tap(moreLabels, R.id.tv_submit);

        Activity main = open(AppTestSupport.next(moreLabels, MainActivity.class));
        tap(main, R.id.guid_exit);
        check(main);
        for (int tab : new int[] {R.id.rb_community, R.id.rb_course, R.id.rb_me, R.id.rb_home}) {
            tap(main, tab);
            // Each tap must leave its own tab checked in rg_tab; rb_home comes last, so the walk
            // ends on the tab it started on.
            assertEquals(tab, ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
            check(main);
        }
    }

    private static Activity open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) ReflectionHelpers.loadClass(
                PhoneWalkTest.class.getClassLoader(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent, so the screen
        // can read its extras.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** Draws a frame of the window, as the phone does after each change (scroll views end their scrolling there). */
    private static void draw(View root) {
        // The bitmap has the root's size, so the root must already be laid out with a width and
        // height above 0.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** A touch at the control's centre, given to its window, as a finger gives it. */
    private static void tap(View root, View control) {
        // The faults are asserted first, so a covered or off-screen control fails the test instead
        // of the touch landing on another view.
        assertEquals(List.of(), faults(root, control));
        float[] centre = centre(root, control);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so the control
        // takes it as a click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        AppTestSupport.settle();
    }

    /** Every shown control of the activity's window passes. */
    private static void check(Activity activity) {
        AppTestSupport.settle();
        // The frame is drawn before collecting, so positions reflect any scrolling that finishes
        // in draw.
        draw(activity.getWindow().getDecorView());
        List<String> faults = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), activity.getWindow().getDecorView(), faults);
        assertEquals(activity.getClass().getSimpleName(), List.of(), faults);
    }

    private static void collect(View root, View view, List<String> faults) {
        // isShown is false for every view under a hidden one, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            float[] centre = centre(root, view);
            Rect shown = new Rect();
            boolean inSight = view.getGlobalVisibleRect(shown) && shown.contains((int) centre[0], (int) centre[1]);
            // A control is skipped only when it has a size, sits under a scrolling parent and has
            // its centre out of sight. For example, a list row centred at y = 2000 in the 1480 px
            // window is left for scrolling, while a 0 px control is reported wherever it is.
            if (view.getWidth() == 0 || view.getHeight() == 0 || !scrolls(view) || inSight) {
                faults.addAll(faults(root, view));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** What keeps a touch from the control: no size, a place off the window, or a view over it. */
    private static List<String> faults(View root, View control) {
        String name = name(control);
        // Only the first fault is returned, in this order of checks, so a hidden control is not
        // also reported as 0 px.
        if (!control.isShown()) {
            return List.of(name + " is not shown");
        }
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            return List.of(name + " is 0 px");
        }
        float[] centre = centre(root, control);
        // The centre is compared with the root, not the display: for example, a centre at x = 800
        // in the 720 px wide window is off the screen.
        if (centre[0] < 0 || centre[1] < 0 || centre[0] > root.getWidth() || centre[1] > root.getHeight()) {
            return List.of(name + " is off the screen");
        }
        return reached(root, control, centre) ? List.of() : List.of(name + " is covered");
    }

    /**
     * Whether a touch going down at the centre comes to the control or to a control inside it (the
     * touch is cancelled, so nothing is pressed).
     */
    private static boolean reached(View root, View control, float[] centre) {
        List<View> parts = new ArrayList<>();
        inside(control, parts);
        List<View.OnTouchListener> own = new ArrayList<>();
        boolean[] reached = new boolean[1];
        // Each view of the control's subtree gets a recording listener. It still calls the view's
        // own listener, read from its ListenerInfo, and returns that result, so dispatch goes on
        // as it would without the wrapper.
        for (View part : parts) {
            View.OnTouchListener listener = ReflectionHelpers.getField(
                    ReflectionHelpers.callInstanceMethod(part, "getListenerInfo"), "mOnTouchListener");
            own.add(listener);
            part.setOnTouchListener((v, event) -> {
                reached[0] = true;
                return listener != null && listener.onTouch(v, event);
            });
        }
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, centre[0], centre[1], 0));
        // The listeners found before are put back, null ones included, so the check leaves each
        // view as it found it.
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).setOnTouchListener(own.get(i));
        }
        return reached[0];
    }

    private static void inside(View view, List<View> parts) {
        parts.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inside(((ViewGroup) view).getChildAt(i), parts);
            }
        }
    }

    private static String name(View view) {
        // A view without an id is named by its class, so such faults name only the type.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    private static float[] centre(View root, View view) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        // Coordinates are relative to the root's window origin: a view of 80 x 40 px at (100, 200)
        // under a root at (0, 0) has its centre at (140, 220).
        return new float[] {at[0] - rootAt[0] + view.getWidth() / 2f, at[1] - rootAt[1] + view.getHeight() / 2f};
    }

    /** Whether a list, pager or scroll view above the view can bring it into sight. */
    private static boolean scrolls(View view) {
        // The walk up stops at the first parent that is not a View, which is the top of the
        // window's hierarchy.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // CoordinatorLayout counts as scrolling here, along with the lists, pagers and scroll
            // views.
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ViewPager
                    || parent instanceof CoordinatorLayout) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Drives the app screen by screen and asserts nothing. Each screen gets a second to load; its
 * visible texts and any showing pop-up are printed. Then the pop-up's tv_submit and the screen's
 * known buttons are pressed. The activity the screen then starts is built from its intent and
 * handled the same way. The walk ends after 10 screens, or when a screen starts nothing within the
 * 20 s wait.
 */
package com.vise.bledemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The start command of README.md (not part of `mvn test`): starts the app from its launcher under
 * Robolectric against the replacement server, follows each screen it opens and prints what each
 * shows. A consent pop-up is agreed to; the sign-in button is pressed with the phone number of
 * -Duverify.phone (default 13800000000); a new user's screens are answered with their first choice.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        AppTestSupport.startServer();
        // The property is written back with its default filled in, so the sign-in screen finds a
        // number whether or not -Duverify.phone was given.
        System.setProperty("uverify.phone", System.getProperty("uverify.phone", "13800000000"));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screens = 0; activity != null && screens < 10; screens++) {
            Activity current = activity;
            AppTestSupport.settle();
            print(current);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("  pop-up:");
                printTexts(popup.getContentView(), "    ");
                click(popup.getContentView(), "tv_submit");
            }
            answer(current.getWindow().getDecorView());
            try {
                // peek leaves the started intent in place so getNextStartedActivity below can take
                // it; a timeout is the normal end on a screen that waits for input this walk does
                // not give.
                AppTestSupport.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            } catch (AssertionError timedOut) {
                break;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Passing the intent lets the next screen read the extras it was started with.
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses what moves a screen on: sign-in, gender and birth year, the first label of a list. */
    private static void answer(View root) {
        // Each id is tried on every screen, and click skips one that is not shown there, so one
        // list of presses serves all screens.
        click(root, "tv_login");
        click(root, "radio_man");
        click(root, "username_register_button");
        RecyclerView list = root.findViewById(root.getResources().getIdentifier("rv_list", "id", root.getContext().getPackageName()));
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            // The list is given an explicit 1080 x 1920 px size and layout, so its first row has a
            // view holder to click.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            click(root, "tv_submit");
        }
    }

    private static void click(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = root.findViewById(id);
        if (view != null && view.isShown()) {
            view.performClick();
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        // A hidden view's children are skipped with it, so only what the screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

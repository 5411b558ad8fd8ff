/*
 * Checks MainActivity's shell under Robolectric. It opens on the Home radio tab, and Home's search
 * flipper receives the server's two hints. The first-run guide fragment shows once and is gone on
 * the next launch. Recreating the activity, as a rotation does, leaves one Home fragment and one
 * guide. Each test sets its own user id before building the activity.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;
import com.vise.bledemo.fragment.other.Fragment_catch_guide_mainactivity;
import com.vise.bledemo.view.textviewflipperlib.FlipperAdapter;
import com.vise.bledemo.view.textviewflipperlib.TextViewFlipper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The main screen opens on Home, whose search bar gets the server's hints; the first-run guide shows once. */
    @Test
    public void homeGetsTheHintsAndGuideShowsOnce() {
        // Unlike HomeSupport.openMain, this does not set the isNoFirstLogin flag, so the guide is
        // expected to show.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        TextViewFlipper hints = HomeSupport.home(main).getView().findViewById(R.id.et_search);
        // Waits for the adapter to be set and hold exactly two hints, and the first one's title is
        // checked next.
        AppTestSupport.waitFor(() -> hints.getAdapter() != null && hints.getAdapter().getCount() == 2);
        assertEquals("Moisturising", ((FlipperAdapter) hints.getAdapter()).getDataByPosition(0).getTitle());
        Fragment_catch_guide_mainactivity guide = guide(main);
        assertNotNull(guide);
        // Tapping guide_catch removes the guide, and the check runs at once without idling the
        // looper.
        guide.getView().findViewById(R.id.guide_catch).performClick();
        assertNull(guide(main));

        // A second build in the same run shows no guide, so the dismissal outlives the first
        // activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(guide(again));
    }

    /**
     * After a rotation the main screen holds one Home page, not a second one over the restored one,
     * and one first-run guide, which still shows its exit button and closes.
     */
    @Test
    public void rotationKeepsOneHomePage() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200007");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate runs the destroy-and-restore cycle of a configuration change, so the counts
        // below catch a fragment added again on top of its restored copy.
        controller.recreate();
        long homes = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof First_weibo_Fragment).count();
        assertEquals(1, homes);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment_catch_guide_mainactivity).count());
        // Closes through guid_exit this time, which shows the restored guide's button still works.
        guide(controller.get()).getView().findViewById(R.id.guid_exit).performClick();
        assertNull(guide(controller.get()));
    }

    /**
     * Returns the first guide fragment in the activity's manager, or null when none is attached.
     */
    private static Fragment_catch_guide_mainactivity guide(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_catch_guide_mainactivity) {
                return (Fragment_catch_guide_mainactivity) f;
            }
        }
        return null;
    }
}

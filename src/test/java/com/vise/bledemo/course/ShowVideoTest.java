/*
 * Robolectric test of the local video player screen, which needs no server. The activity gets a
 * file path as its videoPath extra. The test presses the player's start control, then feeds the
 * activity a landscape configuration by hand and checks that a fullscreen player now sits on top.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.LandLayoutVideo;
import com.vise.bledemo.activity.setting.ShowVideoActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowVideoTest {

    /** A local video plays; turned to landscape while playing, it goes fullscreen. */
    @Test
    public void playsLocalVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class).putExtra("videoPath", "/sdcard/DCIM/clip.mp4");
        ShowVideoActivity activity = Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get();
        LandLayoutVideo player = activity.findViewById(R.id.gsy_video_player);

        ArrayList<View> start = new ArrayList<>();
        // The start control is found by a content description that contains "start". get(0) throws
        // if the player exposes no such view.
        player.findViewsWithText(start, "start", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        start.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called directly with a copy of the configuration in which only
        // the orientation changes, rather than rotating the emulated device.
        activity.onConfigurationChanged(landscape);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The fullscreen player is expected as the last child of the window's content view, and it
        // must be the same object that the original player reports as current.
        View top = content.getChildAt(content.getChildCount() - 1);
        assertTrue(top instanceof LandLayoutVideo);
        assertTrue(((LandLayoutVideo) top).isIfCurrentIsFullscreen());
        assertEquals(player.getCurrentPlayer(), top);
    }
}

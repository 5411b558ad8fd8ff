/*
 * Robolectric tests of the sleep-early check-in screen, run against the server started once for
 * the class. The first test waits for the opening refresh to end, checks in twice, and compares
 * the on-screen count, the score activity's Intent and the server's count; the second tap must be
 * refused with a toast. The second test puts a stale ranking row into the first fragment through
 * getRankSuccess, fires the SwipeRefreshLayout listener through reflection, and waits for the
 * ranking to reload empty.
 */
package com.vise.bledemo.habits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.sleepearly.SleepEarlyActivity;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;
import com.vise.bledemo.fragment.main.sleepearly.SleepEarlyRankListFragment;
import com.vise.bledemo.utils.ClockGetScoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SleepEarlyTest {

    /**
     * Both tests share this server and keep their data apart through each test's random user id.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The first check-in is recorded and scored; a second one the same day is answered 401. */
    @Test
    public void checkInToSleepEarly() {
        String userId = Habits.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepEarlyActivity.class);
        SleepEarlyActivity screen = Robolectric.buildActivity(SleepEarlyActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefresh);
        // The first load runs under the refresh spinner; once it stops, the total is taken as
        // drawn.
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());
        TextView total = screen.findViewById(R.id.clock_all_person_count);
        // A fresh user starts from a total of 0.
        assertEquals("0", total.getText().toString());

        screen.findViewById(R.id.rl_clock).performClick();
        // peek leaves the Intent queued, so getNextStartedActivity below still returns it.
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent score = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClockGetScoreActivity.class.getName(), score.getComponent().getClassName());
        // The first check-in must award 5 points through the score extra, which reads as 0 if it
        // is missing.
        assertEquals(5, score.getIntExtra("score", 0));
        assertEquals("1", total.getText().toString());
        // The server must also hold a count of 1 for this user.
        assertEquals(1, Habits.server("sleep/getUserSleepPunchClock?userId=" + userId).getAsJsonObject("data").get("count").getAsInt());

        screen.findViewById(R.id.rl_clock).performClick();
        // The second tap must be refused with the finished-today toast and leave the total at 1.
        AppTestSupport.waitFor(() -> "已完成今日打卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", total.getText().toString());
    }

    /** A pull on the screen reloads yesterday's ranking too: a stale row gives way to the server's (empty) list. */
    @Test
    public void pullReloadsTheRanking() throws Exception {
        Habits.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepEarlyActivity.class);
        SleepEarlyActivity screen = Robolectric.buildActivity(SleepEarlyActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefresh);
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());
        // The screen's first fragment is taken as the ranking list.
        SleepEarlyRankListFragment ranking = (SleepEarlyRankListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = ranking.getView().findViewById(R.id.recyclerView);
        // Feeds one empty row straight to the fragment, as a load would, so the reload has
        // something to clear.
        ranking.getRankSuccess(Collections.singletonList(new SleepEarlyYeaterdayRankBean()));
        assertEquals(1, rows.getAdapter().getItemCount());

        // The listener sits in SwipeRefreshLayout's private mListener field, so it is read through
        // reflection and called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A new user has no ranking rows on the server, so after the reload the list must be
        // empty.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }
}

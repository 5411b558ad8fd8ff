/*
 * Uploads a 100-point full-face test for a new user and opens the ranking screen. It walks two
 * nested pagers: the period pager, which starts on today, and the kinds pager inside today's page.
 * It then polls the best-score page until the server's reply fills the first row.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Today's best-score ranking, from the server, shows the user who scored highest today on top. */
    @Test
    public void todaysBestScoreRanksTheUser() {
        String userId = ReportSupport.signIn("13800000904");
        // a test the user's detector uploaded today
        ReportSupport.uploadTest(userId, "r904", 100, 0);

        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager periods = ranking.findViewById(R.id.view_pager);
        assertEquals(1, periods.getCurrentItem()); // 今天
        // instantiateItem returns today's page as already created by the adapter, so its view
        // exists.
        Fragment today = (Fragment) periods.getAdapter().instantiateItem(periods, 1);
        ViewPager kinds = today.getView().findViewById(R.id.view_pager);
        kinds.setCurrentItem(2); // 测肤最高分
        // Lets the page change run before the best-score page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment bestScore = (Fragment) kinds.getAdapter().instantiateItem(kinds, 2);
        TextView firstScore = bestScore.getView().findViewById(R.id.tv_fraction1);
        // Polled, since the ranking arrives from the server after the page is shown.
        AppTestSupport.waitFor(() -> "100".contentEquals(firstScore.getText()));
        // tv_me1 being visible marks the top row as the signed-in user's own.
        assertEquals(View.VISIBLE, bestScore.getView().findViewById(R.id.tv_me1).getVisibility());
    }
}

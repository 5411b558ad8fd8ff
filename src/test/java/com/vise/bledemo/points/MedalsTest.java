/*
 * Posts five comments through the app's RequestService from a bare host activity and waits until
 * all five succeed. It then opens the medal grid. It checks that the count label reports one
 * earned medal and that the three medals appear, with "Chatty" carrying the earned "x1" prefix.
 * Finally it taps "Chatty" and reads its detail pop-up.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.BadgeActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MedalsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** After five comments the grid shows the "Chatty" medal earned among the unearned ones, and its detail says so. */
    @Test
    public void fiveCommentsEarnAMedal() {
        PointsSupport.signIn("13800000921");
        // RequestService is built from an Activity, so an empty activity serves as its host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The counter is shared between the callbacks and the wait lambda. Only success increments
        // it, so a failed post leaves it short of 5 and the wait unmet.
        AtomicInteger sent = new AtomicInteger();
        for (int i = 0; i < 5; i++) {
            new RequestService(host).addComment("1", "1", "comment " + i, new ResponseCallBack() {
                @Override
                public void success(String result) {
                    sent.incrementAndGet();
                }

                @Override
                public void error(String error) {
                }
            });
        }
        AppTestSupport.waitFor(() -> sent.get() == 5);

        BadgeActivity screen = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_list);
        // The count label changes only once the medals have loaded, so it doubles as the load
        // signal for the grid.
        AppTestSupport.waitFor(() -> "已获得1枚徽章".contentEquals(((TextView) screen.findViewById(R.id.tv_number)).getText()));
        List<String> medals = PointsSupport.rows(grid);
        assertEquals(3, medals.size());
        // The earned medal's row text begins with its count "x1 | " before the name, while the
        // unearned ones show only their names.
        assertTrue(medals.toString(), medals.contains("x1 | Chatty") && medals.contains("First test") && medals.contains("Early bird"));

        PointsSupport.tapRow(screen, grid, "Chatty");
        // The pop-up is located by a view id it contains, and its other fields are read from that
        // same view.
        View pop = AppTestSupport.popup(R.id.tv_num);
        assertEquals("已获得 1 枚", ((TextView) pop.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("Part of the community", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
    }
}

/*
 * Finishes tasks 1 and 2 and opens the points history. It waits for the rows and then requires
 * exactly two, newest first. The later task, worth 20, comes first with a full timestamp; the
 * earlier one, worth 10, comes second.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.PointsDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsHistoryTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Two finished tasks show as two dated gains, the newest first. */
    @Test
    public void finishedTasksShowAsDatedGains() {
        PointsSupport.signIn("13800000861");
        PointsSupport.finishTasks("1", "2");

        PointsDetailsActivity screen = Robolectric.buildActivity(PointsDetailsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waiting for at least two rather than exactly two lets any extra row fail in the next
        // assertion, which prints all the rows.
        AppTestSupport.waitFor(() -> PointsSupport.rows(list).size() >= 2);
        List<String> rows = PointsSupport.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        // The pipe is escaped because rows() joins texts with " | ", and a bare | would mean
        // alternation in the regex.
        assertTrue(rows.get(0), rows.get(0).matches("First skin test \\| \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d \\| 20"));
        assertTrue(rows.get(1), rows.get(1).matches("Finish your profile \\| .+ \\| 10"));
    }
}

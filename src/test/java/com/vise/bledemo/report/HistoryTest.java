package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J26: the history lists the user's stored full-face tests grouped by month, newest month first. */
    @Test
    public void historyListsStoredTestsByMonth() {
        String userId = ReportSupport.signIn("13800000902");
        ReportSupport.saveTest(userId, "r902a", 70, 60, 60, 60, 0);
        ReportSupport.saveTest(userId, "r902b", 80, 60, 60, 60, 0);
        ReportSupport.saveTest(userId, "r902c", 50, 60, 60, 60, 70);

        AllFaceInfoHistoryActivity history = Robolectric.buildActivity(AllFaceInfoHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager pager = history.findViewById(R.id.ViewPager);
        Fragment fullFace = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView months = fullFace.getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 2);
        months.measure(0, 0);
        months.layout(0, 0, 1000, 2000);
        String thisMonth = new SimpleDateFormat("yy年MM月").format(new Date());
        assertEquals(thisMonth, ((TextView) months.getChildAt(0).findViewById(R.id.tv_year_month)).getText().toString());
    }
}

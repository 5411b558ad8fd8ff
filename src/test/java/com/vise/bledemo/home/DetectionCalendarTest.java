/*
 * Checks the detection-record calendar against face-test records saved locally through DBFlow. The
 * first test saves today's record and opens the calendar. It reads two private maps of the
 * CalendarView by reflection, keyed by yyyy.M.d dates, to see today marked and scored. It then
 * jumps to the 1st of the current month and reads the chosen-date label. The second test saves a
 * record in a fixed past week and checks the check-in counter text.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DetectionRecordCalendarActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetectionCalendarTest {

    /** The day of a local test is marked with its score; choosing a day shows it as the chosen date. */
    @Test
    public void testedDayIsMarkedAndChosenDayShows() throws Exception {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200017");
        long now = System.currentTimeMillis();
        AllFaceInfo record = new AllFaceInfo();
        record.setUser_id("200017");
        record.setType(0);
        record.setSkinstatus(0);
        record.setTimeStamp(now);
        // The record stores yyyy-MM-dd, but the calendar maps are keyed by yyyy.M.d without zero
        // padding, so a record dated 2021-01-07 is looked up as 2021.1.7.
        record.setDate(new SimpleDateFormat("yyyy-MM-dd").format(now));
        record.setTotalScore(83);
        record.save();

        DetectionRecordCalendarActivity calendar = Robolectric.buildActivity(DetectionRecordCalendarActivity.class).setup().get();
        CalendarView view = calendar.findViewById(R.id.calendar);
        String today = new SimpleDateFormat("yyyy.M.d").format(now);
        // clockInStatus holds the string "true", not a Boolean, so the expected value is a string.
        assertEquals("true", field(view, "clockInStatus").get(today));
        // scores holds the record's total score, which assertEquals compares with the boxed 83.
        assertEquals(83, field(view, "scores").get(today));

        // d[1] serves both as the month passed to toSpecifyDate and as the month printed in the
        // expected label, so it is taken as 1-based.
        int[] d = CalendarUtil.getCurrentDate();
        view.toSpecifyDate(d[0], d[1], 1);
        assertEquals("当前选中的日期：" + d[0] + "年" + d[1] + "月1日", ((TextView) calendar.findViewById(R.id.choose_date)).getText().toString());
    }

    /** A test taken on the 17th of the seven-day check-in week counts towards it. */
    @Test
    public void testOnTheSeventeenthCountsInTheCheckInWeek() throws Exception {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200117");
        // Parsing and the record's date formatting both use the default time zone, so the saved
        // date is 2021-01-17 whatever that zone is.
        HomeTabTest.record("200117", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2021-01-17 09:30").getTime(), 80);

        DetectionRecordCalendarActivity calendar = Robolectric.buildActivity(DetectionRecordCalendarActivity.class).setup().get();
        assertEquals("新年7天测肤您已完成1天", ((TextView) calendar.findViewById(R.id.tv_clock)).getText().toString());
    }

    /**
     * Reads a private CalendarView field by reflection and casts it to a map; a renamed field
     * throws NoSuchFieldException and a non-map value throws ClassCastException.
     */
    private static Map<?, ?> field(CalendarView view, String name) throws Exception {
        Field f = CalendarView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<?, ?>) f.get(view);
    }
}

package com.vise.bledemo.report;

import static org.robolectric.Shadows.shadowOf;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Signs a phone number in and stores skin tests of that user as the scan screens save them. */
final class ReportSupport {
    private ReportSupport() {
    }

    static String signIn(String phone) {
        AppTestSupport.signIn(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the main screen that sign-in opened
        }
        return new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
    }

    /** A full-face test (type 0) of the user, taken daysAgo days ago, saved in AllFaceInfo. */
    static AllFaceInfo saveTest(String userId, String reportId, int total, int pore, int wrinkle, int smoothness, int daysAgo) {
        long time = System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000;
        AllFaceInfo info = new AllFaceInfo();
        info.setUser_id(userId);
        info.setReport_id(reportId);
        info.setType(0);
        info.setTimeStamp(time);
        info.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
        info.setMonth(new SimpleDateFormat("yyyy-MM").format(new Date(time)));
        info.setTotalScore(total);
        info.setPoreScore(pore);
        info.setWrinkleScore(wrinkle);
        info.setSmoothnessScore(smoothness);
        info.setUsertimes_month(-1);
        info.save();
        return info;
    }
}

/*
 * Checks, against the test server, that face-test records round-trip through the cloud. A local
 * record is uploaded when Home opens. The local table is then wiped and the pull counter reset,
 * and opening Home again brings the record back with its score. The helper reads a record by its
 * report id, which the shared record builder forms as user id, dash, timestamp.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    private static AllFaceInfo local(String reportId) {
        // querySingle gives null when no row has this report id, and the second wait relies on
        // that after the table is wiped.
        return SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.report_id.eq(reportId)).querySingle();
    }

    /** Showing Home uploads the local records (flagged uploaded); on a new phone Home pulls them back. */
    @Test
    public void homeUploadsRecordsAndANewPhonePullsThemBack() {
        long now = System.currentTimeMillis();
        HomeTabTest.record("200018", now, 72);
        // Matches the id HomeTabTest.record builds; for example, time 1700000000000 gives
        // 200018-1700000000000.
        String reportId = "200018-" + now;
        HomeSupport.openMain("200018");
        AppTestSupport.waitFor(() -> local(reportId).isIdUpload());

        // Wiping every record and zeroing this user's pull counter together set up the new-phone
        // case that the second opening of Home is checked against.
        SQLite.delete(AllFaceInfo.class).execute();
        SharePrefrencesUtil.putInt(RuntimeEnvironment.getApplication(), "PullSuccessCount200018", 0);
        HomeSupport.openMain("200018");
        AppTestSupport.waitFor(() -> local(reportId) != null);
        assertEquals(72, local(reportId).getTotalScore());
    }
}

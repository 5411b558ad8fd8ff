/*
 * Seeds preference keys that SecondFragment reads, attaches the fragment to a MainActivity and
 * reads its text views. Each key is the signed-in user's id followed by a suffix, so a test signs
 * in first and builds its keys from that id.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.SecondFragment;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LegacyScoreSummaryTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The legacy summary card shows the latest score and that it rose over the one before. */
    @Test
    public void showsLatestScoreRising() {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000109");
        String me = new UserInfo(app).getUser_id();
        // The latest score is 82 and the one before is 78. Since 82 > 78, the card should show 82
        // with the rising arrow.
        SharePrefrencesUtil.putInt(app, me + "recent_face_score", 82);
        SharePrefrencesUtil.putInt(app, me + "2rd_recent_face_score", 78);

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecondFragment summary = new SecondFragment();
        // commitNow runs the transaction at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(summary, "summary").commitNow();
        assertEquals("82", ((TextView) summary.getView().findViewById(R.id.tv_1)).getText().toString());
        assertEquals("分↑", ((TextView) summary.getView().findViewById(R.id.tv_2)).getText().toString());
    }

    /** The legacy summary card shows the stored face ranking the first time it is shown. */
    @Test
    public void showsStoredRankingAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000139");
        // The key is the stored user_id followed by "getface_rank". The id is read back from
        // preferences after sign-in.
        SharePrefrencesUtil.putString(app, SharePrefrencesUtil.getString(app, "user_id") + "getface_rank", "前10%");

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecondFragment summary = new SecondFragment();
        host.getSupportFragmentManager().beginTransaction().add(summary, "summary").commitNow();
        // The card puts its summary prefix in front of the stored ranking.
        assertEquals("总结：前10%", ((TextView) summary.getView().findViewById(R.id.tv_content1)).getText().toString());
    }
}

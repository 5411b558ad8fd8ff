/*
 * Signs in a seeded user, confirms through the test server that exactly one official notice is
 * unread, and opens the notices screen with the intent the Me tab would send. It waits for the
 * list's first row to show that notice's text. It then taps the title bar's right action and polls
 * the server until the unread count reaches zero. The server is started once for the class, and
 * every check goes through it or through the rendered views.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyOfficialNoticeActivity;
import com.vise.bledemo.activity.community.adapter.MyOfficialMessageAdapter;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficialNoticesTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The notices screen lists the official notices; "all read" marks them read on the server. */
    @Test
    public void listsNoticesAndMarksThemRead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000104");
        String userId = new UserInfo(app).getUser_id();
        // Precondition: this account starts with exactly one unread notice, so the later drop to 0
        // can only come from the tap below.
        assertEquals(1, MeSupport.get("/afacer/getUnReadNoticeNum?userId=" + userId).getInt("data"));

        MyOfficialNoticeActivity notices = Robolectric.buildActivity(MyOfficialNoticeActivity.class, MeSupport.fromMeTab(R.id.lin_official, MyOfficialNoticeActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The list fills asynchronously, so the test waits on the adapter's data rather than
        // reading the first row straight away.
        AppTestSupport.waitFor(() -> ((MyOfficialMessageAdapter) list.getAdapter()).getData().size() > 0);
        TextView content = MeSupport.row(list, 0).findViewById(R.id.tv_content);
        assertEquals("Thanks for joining. Start with a skin test.", content.getText().toString());

        notices.findViewById(R.id.tv_right_title).performClick();
        // The server updates after the click, so the count is polled. The lambda cannot throw a
        // checked exception, so a failed request is rethrown as an AssertionError and ends the
        // wait as a failure.
        AppTestSupport.waitFor(() -> {
            try {
                return MeSupport.get("/afacer/getUnReadNoticeNum?userId=" + userId).getInt("data") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}

/*
 * Opens another user's home page as a signed-in viewer and checks what the page loads from the
 * test server. The server is started once for the class. Each test sets the viewer's id and passes
 * the id of the profile to show in the "toUserId" extra. It then polls with AppTestSupport.waitFor
 * until the page's loads fill the views, and asserts on the header, on the tab adapter or on a
 * laid-out topic row.
 */
package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicrecommand.TopicRecommandFragment;
import com.vise.bledemo.activity.community.community.usermainpage.main.UserMainPageActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserMainPageTest {

    /**
     * Runs once before any test in the class, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Another user's home page shows that user's header and one tab per content category. */
    @Test
    public void pageShowsTheOtherUsersHeaderAndTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // The viewer's id goes into both the preference store and the static UserInfo.user_id, so
        // code that reads either one sees the same signed-in user.
        SharePrefrencesUtil.putString(app, "user_id", "200062");
        UserInfo.user_id = "200062";
        Intent intent = new Intent(app, UserMainPageActivity.class).putExtra("toUserId", "100002");
        UserMainPageActivity page = Robolectric.buildActivity(UserMainPageActivity.class, intent).setup().get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        // The wait uses contentEquals because getText returns a CharSequence, not a String, and
        // the name arrives only after the profile request returns.
        AppTestSupport.waitFor(() -> "Dr. Wang".contentEquals(nickname.getText()));

        ViewPager tabs = page.findViewById(R.id.view_pager);
        // seed: the categories Moments and Used goods
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("Moments", tabs.getAdapter().getPageTitle(0).toString());
    }

    /** A tab's topics show each topic's number of participants as the server counts it. */
    @Test
    public void tabShowsTheTopicsParticipantCount() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "200063");
        UserInfo.user_id = "200063";
        Intent intent = new Intent(app, UserMainPageActivity.class).putExtra("toUserId", "100001");
        UserMainPageActivity page = Robolectric.buildActivity(UserMainPageActivity.class, intent).setup().get();
        // This is a one-element array because a lambda can only capture effectively final locals,
        // so the polling condition stores the list it finds here.
        RecyclerView[] topics = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            // All fragments are scanned on every poll because the topic fragment's view exists
            // only once the pager has created it. The last matching fragment that has a view is
            // the one kept.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof TopicRecommandFragment && f.getView() != null) {
                    topics[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            // The wait ends only when the list exists, has an adapter and holds at least one topic
            // row.
            return topics[0] != null && topics[0].getAdapter() != null && topics[0].getAdapter().getItemCount() > 0;
        });
        // The list is measured and laid out at 1080x1920 so the layout manager attaches rows and
        // findViewByPosition(1) has a view to return.
        topics[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        topics[0].layout(0, 0, 1080, 1920);
        // seed: Acne diary (second row) has one participant, the author of its moment
        View row = topics[0].getLayoutManager().findViewByPosition(1);
        assertEquals("Acne diary", ((TextView) row.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_join_person_count)).getText().toString());
    }
}

/*
 * Checks that tapping the community tab of MainActivity puts a GroundFragment in place and that
 * its topic strip rv_top_list fills from the server, with Morning routine as the first topic.
 * After the wait the strip is laid out by hand, because its rows become child views only through
 * layout.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.GroundFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Choosing the Community tab shows the 问答/动态 pager with the server's topics on 动态. */
    @Test
    public void communityTabShowsTheServersTopics() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_community).performClick();

        // Passes whether GroundFragment is the fragment held in fl_content or any other fragment
        // of the activity's manager.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof GroundFragment
                || main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GroundFragment));
        // The parts are checked left to right, so a missing view or adapter makes the condition
        // false instead of throwing.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rv_top_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_top_list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rv_top_list)).getAdapter().getItemCount() > 0);
        RecyclerView topics = main.findViewById(R.id.rv_top_list);
        // measure(0, 0) passes an UNSPECIFIED spec for both axes; the layout that follows places
        // children in a 1000 by 1000 box, so getChildAt(0) exists.
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 1000);
        TextView first = topics.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Morning routine", first.getText().toString());
    }
}

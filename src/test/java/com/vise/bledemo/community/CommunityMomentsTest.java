/*
 * Tests the community feed of MainActivity. openCommunity stores a user id and taps the community
 * tab. feedPages then walks the whole fragment tree and collects the data list of each
 * MonmentListByTopicFragment whose list uses a DynamicAdapter, until exactly two non-empty pages
 * are found. Other test classes reuse both helpers. One test checks that both pages hold a known
 * seeded moment; the other publishes through AddMonmentCycleActivity and expects the new moment
 * first on one page of a newly opened feed.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.fragment.MonmentListByTopicFragment;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.adapter.DynamicAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CommunityMomentsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Opens the feed as user 100001.
     */
    static MainActivity openCommunity() {
        return openCommunity("100001");
    }

    static MainActivity openCommunity(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        // The id is stored before the activity is built, so it is present when MainActivity
        // starts.
        SharePrefrencesUtil.putString(app, "user_id", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_community).performClick();
        return main;
    }

    /** The moments each page of 动态 (newest, hottest) shows, once both have loaded. */
    static List<List<MonmentBean>> feedPages(MainActivity main) {
        List<List<MonmentBean>> pages = new ArrayList<>();
        // pages is cleared on each check so lists found on an earlier poll are not counted twice;
        // one filled page and one empty page fail, and so do three pages.
        AppTestSupport.waitFor(() -> {
            pages.clear();
            collect(main.getSupportFragmentManager().getFragments(), pages);
            return pages.size() == 2 && pages.stream().allMatch(p -> !p.isEmpty());
        });
        return pages;
    }

    /**
     * Covers every fragment in the tree, shown or not, but descends only into added ones, because
     * getChildFragmentManager throws for a fragment that is not attached.
     */
    private static void collect(List<Fragment> fragments, List<List<MonmentBean>> pages) {
        for (Fragment f : fragments) {
            if (f instanceof MonmentListByTopicFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_list);
                if (list.getAdapter() instanceof DynamicAdapter) {
                    pages.add(((DynamicAdapter) list.getAdapter()).getData());
                }
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), pages);
            }
        }
    }

    /** The 动态 page lists the server's moments. */
    @Test
    public void feedListsTheServersMoments() {
        List<List<MonmentBean>> pages = feedPages(openCommunity());
        for (List<MonmentBean> page : pages) {
            // The list of contents is the assertion message, so a failure prints what the page
            // held.
            List<String> contents = page.stream().map(MonmentBean::getContent).collect(Collectors.toList());
            assertTrue(contents.toString(), contents.contains("Fewer new spots on the chin."));
        }
    }

    /** 发动态 from the feed publishes a moment that then leads the newest moments. */
    @Test
    public void publishedMomentLeadsTheFeed() {
        MainActivity main = openCommunity();
        // The publish button may not be in the view tree right after the tab switch, so the test
        // waits until it appears.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_raise_monment) != null);
        main.findViewById(R.id.tv_raise_monment).performClick();
        Intent toAdd = shadowOf(main).getNextStartedActivity();
        assertEquals(AddMonmentCycleActivity.class.getName(), toAdd.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddMonmentCycleActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("Night routine");
        ((EditText) add.findViewById(R.id.et_content)).setText("Double cleanse, then a light cream.");
        add.findViewById(R.id.tv_release).performClick();
        // Waiting until the screen is finishing puts the result-code check, and the reopening of
        // the feed, after publishing is done.
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // A fresh MainActivity loads the feed again; anyMatch asks only that one of the two pages
        // lead with the new moment.
        List<List<MonmentBean>> pages = feedPages(openCommunity());
        assertTrue(pages.stream().anyMatch(p -> "Double cleanse, then a light cream.".equals(p.get(0).getContent())
                && "Night routine".equals(p.get(0).getTitle())));
    }
}

package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.search.SearchActivity;
import com.vise.bledemo.activity.search.searchproduct.SearchProductFragment;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.WordWrapView2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.prilalix.weibodemo.Fragment_flow_search;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A typed word lists the server's matching goods; the word is then in the history; a tapped history word is searched once; the history can be cleared; a new screen searches only its own word. */
    @Test
    public void typedWordListsServerResultsAndHistoryClears() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200012");
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = first.get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Cleanser");
        search.findViewById(R.id.tv_search).performClick();

        waitForResults(search, "Mild Amino Cleanser");

        first.pause().stop();

        ActivityController<SearchActivity> second = Robolectric.buildActivity(SearchActivity.class).setup();
        WordWrapView2 tapped = second.get().findViewById(R.id.wordwrap);
        AppTestSupport.waitFor(() -> tapped.getChildCount() == 1);
        assertEquals("Cleanser", ((TextView) tapped.getChildAt(0)).getText().toString());
        tapped.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.lin_result).getVisibility());
        waitForResults(second.get(), "Mild Amino Cleanser");
        second.pause().stop();

        // the tap was searched once: the next search screen opens on its history
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_preview).getVisibility());
        WordWrapView2 history = again.findViewById(R.id.wordwrap);
        AppTestSupport.waitFor(() -> history.getChildCount() == 1);
        again.findViewById(R.id.tv_clean).performClick();
        AppTestSupport.waitFor(() -> history.getChildCount() == 0);

        // a word searched again on one screen is not searched by the next screen's pages
        ((EditText) again.findViewById(R.id.et_search)).setText("Cleanser");
        again.findViewById(R.id.tv_search).performClick();
        AppTestSupport.waitFor(() -> "Mild Amino Cleanser".equals(firstGoods(again)));
        ((EditText) again.findViewById(R.id.et_search)).setText("Toner");
        again.findViewById(R.id.tv_search).performClick();
        AppTestSupport.waitFor(() -> firstGoods(again) == null);
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200013");
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) next.findViewById(R.id.et_search)).setText("Gel");
        next.findViewById(R.id.tv_search).performClick();
        AppTestSupport.waitFor(() -> "Oil Control Gel".equals(firstGoods(next)));
        WordWrapView2 searched = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.wordwrap);
        AppTestSupport.waitFor(() -> searched.getChildCount() > 0);
        assertEquals(1, searched.getChildCount());
    }

    /**
     * Waits until both result pages show the server's reply to the word (the server keeps it in the history
     * then): the goods page lists this first row, the content page, which asks 300 ms after it opens, has
     * stopped refreshing.
     */
    private static void waitForResults(SearchActivity search, String goods) {
        AppTestSupport.waitFor(() -> goods.equals(firstGoods(search)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_flow_search && f.getView() != null) {
                    return !HomeSupport.find(f.getView(), R.id.swipeRefresh, SwipeRefreshLayout.class).isRefreshing();
                }
            }
            return false;
        });
    }

    /** The title of the first goods row the search screen lists, or null while it lists none. */
    private static String firstGoods(SearchActivity search) {
        HomeSupport.layOut(search);
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchProductFragment && f.getView() != null) {
                RecyclerView goods = HomeSupport.find(f.getView(), R.id.rv_list, RecyclerView.class);
                if (goods.getAdapter().getItemCount() > 0 && goods.getChildCount() > 0 && goods.getChildAt(0).findViewById(R.id.tv_title) != null) {
                    return ((TextView) goods.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
                }
            }
        }
        return null;
    }
}

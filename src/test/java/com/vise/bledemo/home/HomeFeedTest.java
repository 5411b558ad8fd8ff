/*
 * Exercises the Home feed page, Fragment_flow, inside MainActivity against the test server. The
 * first test posts three moments so the server has entries, then opens Home and waits for the
 * feed. It asks for the next page and checks that the adapter grew. It then long-presses a visible
 * card, confirms the block through two popups, and checks that the item left the data list. The
 * second test rebinds a row after setting a large like count, checks the abbreviated label, and
 * drives like and cancel on the adapter. The feed helper pumps the main looper and lays the screen
 * out until the feed list has items.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;
import com.vise.bledemo.database.FlowAdapterForRecycleView;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Fragment_flow;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The Home feed loads page 1 from the server, appends the next page, and a blocked item disappears. */
    @Test
    public void feedLoadsPagesAndBlockedItemGoes() {
        // A one-element array lets the anonymous callbacks count successes; a plain local int
        // cannot be changed from inside them.
        int[] posted = new int[1];
        for (int i = 0; i < 3; i++) {
            // Posts run asynchronously and error does nothing, so only three successful posts end
            // the wait below.
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addDynamic",
                    "{\"userId\":\"200111\",\"title\":\"Home feed " + i + "\",\"content\":\"a moment\"}", new ResponseCallBack() {
                        public void success(String response) { posted[0]++; }
                        public void error(String response) { }
                    });
        }
        AppTestSupport.waitFor(() -> posted[0] == 3);
        MainActivity main = HomeSupport.openMain("200011");
        Fragment_flow feed = feed(main);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        List<MainPageFlowBean> items = ((FlowAdapterForRecycleView) list.getAdapter()).getData();
        // The first-page size is kept so the wait after LoadMorePageData can see the list grow
        // past it.
        int firstPage = items.size();
        assertTrue(firstPage > 0);

        feed.LoadMorePageData();
        AppTestSupport.waitFor(() -> ((FlowAdapterForRecycleView) list.getAdapter()).getData().size() > firstPage);

        List<MainPageFlowBean> all = ((FlowAdapterForRecycleView) list.getAdapter()).getData();
        // Laying the list out at 1000 by 4000 px makes it create and bind rows; before layout,
        // getChildCount can be 0.
        list.layout(0, 0, 1000, 4000);
        View card = null;
        // Scans the visible children in order and stops at the first that holds a card_view, since
        // the loop allows for rows without one.
        for (int i = 0; card == null && i < list.getChildCount(); i++) {
            card = list.getChildAt(i).findViewById(R.id.card_view);
        }
        // The bean is taken before blocking so it can be looked for in the data after the list
        // shrinks.
        MainPageFlowBean blocked = all.get(list.getChildAdapterPosition(list.findContainingItemView(card)));
        int before = all.size();
        card.performLongClick();
        // Block and its confirmation each come in a popup, found by AppTestSupport.popup through
        // the id it holds, and they are tapped in this order.
        AppTestSupport.popup(R.id.tv_block).findViewById(R.id.tv_block).performClick();
        AppTestSupport.popup(R.id.tv_determine).findViewById(R.id.tv_determine).performClick();
        // Waits for exactly one fewer item, for example 23 becoming 22, and contains then checks
        // that the removed item is this one.
        AppTestSupport.waitFor(() -> ((FlowAdapterForRecycleView) list.getAdapter()).getData().size() == before - 1);
        assertFalse(((FlowAdapterForRecycleView) list.getAdapter()).getData().contains(blocked));
    }

    /** A like and its cancel on an item whose count the row abbreviates ("1.2w") count from the item's own count. */
    @Test
    public void likeThenCancelOnAbbreviatedCount() {
        RecyclerView list = feed(HomeSupport.openMain("200011")).getView().findViewById(R.id.recyclerView);
        FlowAdapterForRecycleView adapter = (FlowAdapterForRecycleView) list.getAdapter();
        list.layout(0, 0, 1000, 4000);
        View row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Skips rows with likeType 1, so the like below starts from an unliked item.
            if (v.findViewById(R.id.cb_like) != null && adapter.getData().get(list.getChildAdapterPosition(v)).getLikeType() != 1) {
                row = v;
            }
        }
        int pos = list.getChildAdapterPosition(row);
        MainPageFlowBean item = adapter.getData().get(pos);
        // With 12345 set and the position rebound, the row shows 1.2w, because 12345 / 10000 is
        // 1.2345, shown to one decimal; the bean keeps 12345.
        item.setLikeNum(12345);
        adapter.onBindViewHolder(list.getChildViewHolder(row), pos);
        CheckBox box = row.findViewById(R.id.cb_like);
        TextView count = row.findViewById(R.id.tv_likes_count);
        assertEquals("1.2w", count.getText().toString());

        // Clickable is cleared before each call and the wait is for it to return, which marks the
        // end of the like request.
        box.setClickable(false);
        adapter.doAaddGiveLike(item.getBrowserType(), item.getId(), box, count, pos);
        AppTestSupport.waitFor(box::isClickable);
        // 12346 is the bean's 12345 plus one, so the count comes from the item and not from the
        // abbreviated text.
        assertEquals(12346, item.getLikeNum());
        box.setClickable(false);
        adapter.doCancelGiveLike(item.getBrowserType(), item.getId(), box, count, pos);
        AppTestSupport.waitFor(box::isClickable);
        assertEquals(12345, item.getLikeNum());
    }

    /** Lets Home load until its feed page shows rows, and gives that page. */
    private static Fragment_flow feed(MainActivity main) {
        // A one-element array carries the found fragment out of the polling lambda.
        Fragment_flow[] feed = new Fragment_flow[1];
        AppTestSupport.waitFor(() -> {
            // Each poll advances the main looper 300 ms and lays the screen out again, so pager
            // pages get created and posted work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            HomeSupport.layOut(main);
            for (Fragment f : HomeSupport.home(main).getChildFragmentManager().getFragments()) {
                // Only a feed fragment that already has a view counts, and the last such one in
                // the manager's list is kept.
                if (f instanceof Fragment_flow && f.getView() != null) {
                    feed[0] = (Fragment_flow) f;
                }
            }
            RecyclerView list = feed[0] == null ? null : feed[0].getView().findViewById(R.id.recyclerView);
            // Done once the list exists, has an adapter, and that adapter holds at least one item.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return feed[0];
    }
}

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
        int[] posted = new int[1];
        for (int i = 0; i < 3; i++) {
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addDynamic",
                    "{\"userId\":\"200111\",\"title\":\"Home feed " + i + "\",\"content\":\"a moment\"}", new ResponseCallBack() {
                        public void success(String response) { posted[0]++; }
                        public void error(String response) { }
                    });
        }
        AppTestSupport.waitFor(() -> posted[0] == 3);
        MainActivity main = HomeSupport.openMain("200011");
        Fragment_flow[] feed = new Fragment_flow[1];
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            HomeSupport.layOut(main);
            for (Fragment f : HomeSupport.home(main).getChildFragmentManager().getFragments()) {
                if (f instanceof Fragment_flow && f.getView() != null) {
                    feed[0] = (Fragment_flow) f;
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        List<MainPageFlowBean> items = ((FlowAdapterForRecycleView) list[0].getAdapter()).getData();
        int firstPage = items.size();
        assertTrue(firstPage > 0);

        feed[0].LoadMorePageData();
        AppTestSupport.waitFor(() -> ((FlowAdapterForRecycleView) list[0].getAdapter()).getData().size() > firstPage);

        List<MainPageFlowBean> all = ((FlowAdapterForRecycleView) list[0].getAdapter()).getData();
        list[0].layout(0, 0, 1000, 4000);
        View card = null;
        for (int i = 0; card == null && i < list[0].getChildCount(); i++) {
            card = list[0].getChildAt(i).findViewById(R.id.card_view);
        }
        MainPageFlowBean blocked = all.get(list[0].getChildAdapterPosition(list[0].findContainingItemView(card)));
        int before = all.size();
        card.performLongClick();
        AppTestSupport.popup(R.id.tv_block).findViewById(R.id.tv_block).performClick();
        AppTestSupport.popup(R.id.tv_determine).findViewById(R.id.tv_determine).performClick();
        AppTestSupport.waitFor(() -> ((FlowAdapterForRecycleView) list[0].getAdapter()).getData().size() == before - 1);
        assertFalse(((FlowAdapterForRecycleView) list[0].getAdapter()).getData().contains(blocked));
    }

    /** A like and its cancel on an item whose count the row abbreviates ("1.2w") count from the item's own count. */
    @Test
    public void likeThenCancelOnAbbreviatedCount() {
        MainActivity main = HomeSupport.openMain("200011");
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            HomeSupport.layOut(main);
            for (Fragment f : HomeSupport.home(main).getChildFragmentManager().getFragments()) {
                if (f instanceof Fragment_flow && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        FlowAdapterForRecycleView adapter = (FlowAdapterForRecycleView) list[0].getAdapter();
        list[0].layout(0, 0, 1000, 4000);
        View row = null;
        for (int i = 0; row == null && i < list[0].getChildCount(); i++) {
            View v = list[0].getChildAt(i);
            if (v.findViewById(R.id.cb_like) != null && adapter.getData().get(list[0].getChildAdapterPosition(v)).getLikeType() != 1) {
                row = v;
            }
        }
        int pos = list[0].getChildAdapterPosition(row);
        MainPageFlowBean item = adapter.getData().get(pos);
        item.setLikeNum(12345);
        adapter.onBindViewHolder(list[0].getChildViewHolder(row), pos);
        CheckBox box = row.findViewById(R.id.cb_like);
        TextView count = row.findViewById(R.id.tv_likes_count);
        assertEquals("1.2w", count.getText().toString());

        box.setClickable(false);
        adapter.doAaddGiveLike(item.getBrowserType(), item.getId(), box, count, pos);
        AppTestSupport.waitFor(box::isClickable);
        assertEquals(12346, item.getLikeNum());
        box.setClickable(false);
        adapter.doCancelGiveLike(item.getBrowserType(), item.getId(), box, count, pos);
        AppTestSupport.waitFor(box::isClickable);
        assertEquals(12345, item.getLikeNum());
    }
}

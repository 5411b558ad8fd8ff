package com.vise.bledemo.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
}

package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.monment.MonmentBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportOrBlockTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    private static View menuItem(RecyclerView list, int id) throws InterruptedException {
        Thread.sleep(800); // the menu ignores taps closer than 750 ms of wall-clock time
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(R.id.iv_menu).performClick();
        View menu = AppTestSupport.popup(id);
        // the menu shows a word on each of its choices
        assertEquals("举报", text(menu, R.id.tv_report));
        assertEquals("屏蔽", text(menu, R.id.tv_block));
        assertEquals("取消", text(menu, R.id.tv_cancel));
        return menu.findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** "..." on a moment of the feed reports it (a toast confirms) and blocks it (the row goes). */
    @Test
    public void reportShowsToastAndBlockRemovesTheRow() throws InterruptedException {
        // a user of its own (a hand-set id, out of the ids sign-in hands out): the moment it blocks, the
        // hottest one, may be one that the other feed tests look for in user 100001's feed
        MainActivity main = CommunityMomentsTest.openCommunity("200064");
        List<MonmentBean> page = CommunityMomentsTest.feedPages(main).get(0);
        RecyclerView list = main.findViewById(R.id.rv_list);

        menuItem(list, R.id.tv_report).performClick();
        View reason = AppTestSupport.popup(R.id.et_content);
        assertEquals("请填写举报原因", ((EditText) reason.findViewById(R.id.et_content)).getHint().toString());
        assertEquals("确定", text(reason, R.id.tv_determine));
        assertEquals("取消", text(reason, R.id.tv_cancel));
        ((EditText) reason.findViewById(R.id.et_content)).setText("spam");
        reason.findViewById(R.id.tv_determine).performClick();
        AppTestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        MonmentBean blocked = page.get(0);
        int before = page.size();
        menuItem(list, R.id.tv_block).performClick();
        View confirm = AppTestSupport.popup(R.id.tv_determine);
        assertEquals("确定", text(confirm, R.id.tv_determine));
        confirm.findViewById(R.id.tv_determine).performClick();
        AppTestSupport.waitFor(() -> page.size() == before - 1);
        assertFalse(page.contains(blocked));
    }
}

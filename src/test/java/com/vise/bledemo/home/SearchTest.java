package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J12: a typed word lists the server's matching goods; the word is then in the history, which can be cleared. */
    @Test
    public void typedWordListsServerResultsAndHistoryClears() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200012");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Cleanser");
        search.findViewById(R.id.tv_search).performClick();

        RecyclerView[] goods = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            HomeSupport.layOut(search);
            for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchProductFragment && f.getView() != null) {
                    goods[0] = HomeSupport.find(f.getView(), R.id.rv_list, RecyclerView.class);
                }
            }
            return goods[0] != null && goods[0].getAdapter().getItemCount() > 0 && goods[0].getChildCount() > 0;
        });
        assertEquals("Mild Amino Cleanser", ((TextView) goods[0].getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        WordWrapView2 history = again.findViewById(R.id.wordwrap);
        AppTestSupport.waitFor(() -> history.getChildCount() == 1);
        assertEquals("Cleanser", ((TextView) history.getChildAt(0)).getText().toString());
        again.findViewById(R.id.tv_clean).performClick();
        AppTestSupport.waitFor(() -> history.getChildCount() == 0);
    }
}

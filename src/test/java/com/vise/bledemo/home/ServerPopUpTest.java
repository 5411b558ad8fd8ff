/*
 * Checks against the test server that a pop-up fetched through DataPresent shows in
 * CommonDialogActivity, that its ensure image starts IntegralActivity, and that cancelling it
 * stops the server from returning it. fetch drives the presenter through an anonymous view. That
 * view stores the success result, or an empty PopUpAndSubscript on failure, and fetch waits for
 * that slot to fill. The test calls fetch once before the dialog and repeatedly after the cancel.
 * The id 200013 is both stored in preferences and passed to getData.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.fragment.detection.mvp.DataPresent;
import com.vise.bledemo.utils.CommonDialogActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerPopUpTest {

    /**
     * Runs once before any test in the class, so fetch has a server to reach.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The server's pop-up shows in the dialog and its image opens its link; closing it reports the cancel, so the server sends it no more. */
    @Test
    public void closedPopUpIsNotSentAgain() {
        // The same id that fetch passes to getData.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200013");
        PopUpAndSubscript first = fetch();
        assertNotNull(first.getPopUpObject());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogActivity.class).putExtra("PopUpObject", first.getPopUpObject());
        CommonDialogActivity dialog = Robolectric.buildActivity(CommonDialogActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.im_ensure).getVisibility());
        // A second dialog built from the same intent takes the ensure click, so the first one
        // stays open for the cancel below.
        CommonDialogActivity opened = Robolectric.buildActivity(CommonDialogActivity.class, intent).setup().get();
        opened.findViewById(R.id.im_ensure).performClick();
        AppTestSupport.next(opened, IntegralActivity.class);
        dialog.findViewById(R.id.im_cancel).performClick();
        // The cancel is handled before the next fetch starts.
        AppTestSupport.waitFor(dialog::isFinishing);

        PopUpAndSubscript[] again = new PopUpAndSubscript[1];
        // The one-element array lets the lambda keep the last result. The fetch repeats until the
        // pop-up is gone, because the cancel may reach the server after the dialog finishes.
        AppTestSupport.waitFor(() -> (again[0] = fetch()).getPopUpObject() == null);
        assertNull(again[0].getPopUpObject());
    }

    private static PopUpAndSubscript fetch() {
        PopUpAndSubscript[] got = new PopUpAndSubscript[1];
        new DataPresent(new DataContract.IView() {
            public void getDataSuc(PopUpAndSubscript popUpAndSubscript) { got[0] = popUpAndSubscript; }
            // Storing an empty object rather than leaving null lets the wait in fetch end on
            // failure too.
            public void getDataFail() { got[0] = new PopUpAndSubscript(); }
        }).getData(1, 1, "200013", 0, "");
        AppTestSupport.waitFor(() -> got[0] != null);
        return got[0];
    }
}

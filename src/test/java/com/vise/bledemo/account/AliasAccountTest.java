/*
 * Checks the alias-account screen after a sign-in. The signed-in user's id must already be
 * recorded as the main account id. A long press on the main account leaves the session as it is
 * and only shows a toast. A long press on the first alias row switches the session to that
 * account. The switch finishes the screen and starts the main screen with the task cleared, and
 * the stored user id and nickname become the alias's.
 */
package com.vise.bledemo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.other.VestTestActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliasAccountTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The alias-account screen lists the alias accounts; a long press on the main account (the one signed in) stays, one on an alias switches to it and restarts the main screen as it. */
    @Test
    public void listsAliasAccountsAndSwitches() {
        Context app = RuntimeEnvironment.getApplication();
        // Signing in fills the stored user, whose id is read next as the main account.
        AccountSupport.signIn("13900000009");
        String mainId = new UserInfo(app).getUser_id();

        VestTestActivity vest = Robolectric.buildActivity(VestTestActivity.class, new Intent(app, VestTestActivity.class)).setup().get();
        // Checked before any switch: the signed-in account and the recorded main account are the
        // same id.
        assertEquals(mainId, SharePrefrencesUtil.getString(app, AppContent.MAIN_USER_ID));
        vest.findViewById(R.id.ll_main_account).performLongClick();
        // The main account row answers only with a toast, so the test waits for that text rather
        // than for a new screen.
        AppTestSupport.waitFor(() -> "当前账号已是主账号!".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = vest.findViewById(R.id.rv_list);
        // The alias list fills asynchronously from the server; reading a row before that would
        // find no view holder.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TextView alias = AccountSupport.row(list, 0).findViewById(R.id.tv_nickName);
        assertEquals("Editor Lin", alias.getText().toString());

        // The row is looked up again because the list may have rebound its holders since it was
        // last read.
        AccountSupport.row(list, 0).performLongClick();
        AppTestSupport.waitFor(vest::isFinishing);
        Intent toMain = AccountSupport.next(vest, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK means the main screen replaces the whole back stack instead of
        // stacking on top of it.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("账号已切换", ShadowToast.getTextOfLatestToast());
        // After the switch, the stored user id is the alias's id rather than the one signed in at
        // the start.
        assertEquals("100001", SharePrefrencesUtil.getString(app, "user_id"));
        assertEquals("Editor Lin", new UserInfo(app).getNickname());
    }
}

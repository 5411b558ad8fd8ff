/*
 * Walks a new account through onboarding and checks what the server stored. Another number is
 * first signed in and then signed out by clearing user_id. This shows that a new number ending the
 * same way is still treated as new. Gender is chosen on the basics screen. Then the label screen
 * is opened twice, each time from the intent the screen before it started. The first pass leads to
 * a second label screen and the second pass leads to the main screen. The user and behavior
 * records fetched from the server hold the values of these steps.
 */
package com.vise.bledemo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.InterestLabelActivity;
import com.vise.bledemo.activity.setting.SexOrYearActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A new phone number (another one ending alike signed in before) signs in, gives gender and birth year, picks labels in two steps, lands on the tabs. */
    @Test
    public void newUserGivesGenderYearAndLabels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This earlier account shares its last digits with the number signed in below.
        AccountSupport.signIn("13911110004");
        // Clearing the stored id is enough for the next sign-in to run as a fresh one.
        SharePrefrencesUtil.putString(app, "user_id", ""); // signs out as the Me tab does
        // A sign-in intent aimed at the basics screen shows that the second number is handled as a
        // new user, not matched to the first.
        Intent toBasics = AccountSupport.signIn("13900000004");
        assertEquals(SexOrYearActivity.class.getName(), toBasics.getComponent().getClassName());

        SexOrYearActivity basics = Robolectric.buildActivity(SexOrYearActivity.class, toBasics).setup().get();
        // The man choice is what gives gender 1 in the server record checked below.
        basics.findViewById(R.id.radio_man).performClick();
        // No birth year is touched, so the born_year 2000 asserted below is what this screen
        // submits without a year being changed.
        basics.findViewById(R.id.username_register_button).performClick();
        AppTestSupport.waitFor(basics::isFinishing);
        Intent toStep1 = AccountSupport.next(basics, InterestLabelActivity.class);

        // The same screen class serves both label steps; only the screen it starts next differs.
        Intent toStep2 = pickFirstLabel(toStep1, InterestLabelActivity.class);
        pickFirstLabel(toStep2, MainActivity.class);

        String userId = new UserInfo(app).getUser_id();
        JSONObject user = AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0);
        assertEquals(1, user.getInt("gender"));
        assertEquals(2000, user.getInt("born_year"));
        // These three values come only from the label steps; they are read from the server rather
        // than from the app.
        assertEquals("0", user.getString("labelFlag"));
        JSONObject behavior = AccountSupport.getObject("/afacer/getBehaviorInfo?userId=" + userId).getJSONObject("data");
        assertEquals("1", behavior.getString("interestLabel"));
        assertEquals("3", behavior.getString("skinCareDirection"));
    }

    /** Opens the label screen, waits for its list, ticks the first label and submits. */
    private static Intent pickFirstLabel(Intent intent, Class<? extends Activity> then) {
        InterestLabelActivity labels = Robolectric.buildActivity(InterestLabelActivity.class, intent).setup().get();
        RecyclerView list = labels.findViewById(R.id.rv_list);
        // The label list is filled from the server after setup; an empty adapter would have no row
        // 0 to tap.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // row lays the list out first, since an unlaid list has no view holders to click.
        AccountSupport.row(list, 0).performClick();
        labels.findViewById(R.id.tv_submit).performClick();
        // The submit request is asynchronous; the next screen starts only when it returns, so that
        // start is waited for before next checks its class.
        AppTestSupport.waitFor(() -> shadowOf(labels).peekNextStartedActivity() != null);
        return AccountSupport.next(labels, then);
    }
}

/*
 * Tests the splash path for a user who has consented and has a stored user id. The splash opens
 * the ad screen and only that, stores its configuration in the database and a version code in
 * preferences. The ad screen then shows the first stored entry. A second test leaves the ad screen
 * with back and checks that nothing opens afterwards. The replacement server is started and its
 * first handshake is done once, before both tests.
 */
package com.vise.bledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.activity.splash.SplashAdActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.GeneralPicBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
        // the splash gives its configuration one second (OkHttpUtils' fast client), then opens sign-in:
        // the server has answered that address once before, so its first TLS handshake is not in that second
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("https://splash-assets.example/html_update_splash/update_splash_android_v3.txt").build()).execute()) {
            // A status other than 200 stops the class before any test runs, since the splash could
            // not get its configuration.
            assertEquals(200, answer.code());
        }
    }

    /** The splash configuration is stored in the database, and the ad screen shows it with its picture (and only it opens). */
    @Test
    public void adScreenShowsWhatTheSplashStored() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putBool(app, AppContent.initSdk, true);
        // Consent and a stored id put the splash on the signed-in path, which these tests expect
        // to lead to the ad screen.
        SharePrefrencesUtil.putString(app, "user_id", "100001");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toAd = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), toAd.getComponent().getClassName());
        // Another second of main-looper time passes with no second activity started, so the splash
        // opens only the ad screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The configuration the splash fetched must be in GeneralPicBean rows by now; the ad
        // screen below is checked against the first row.
        List<GeneralPicBean> stored = SQLite.select().from(GeneralPicBean.class).queryList();
        assertFalse(stored.isEmpty());
        assertFalse(SharePrefrencesUtil.getString(app, "version_code").isEmpty());

        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class, toAd).setup().get();
        assertEquals(stored.get(0).button_text, ((TextView) ad.findViewById(R.id.tv_content)).getText().toString());
        // pic_delay is in milliseconds and cut down to whole seconds by integer division: "3500"
        // gives "3跳过".
        assertEquals(Integer.parseInt(stored.get(0).pic_delay) / 1000 + "跳过",
                ((TextView) ad.findViewById(R.id.skip)).getText().toString());
        ImageView picture = ad.findViewById(R.id.image_splash_ad2);
        // The picture is given a 1080 x 1920 px layout first; the wait ends once a drawable is set
        // on it.
        picture.layout(0, 0, 1080, 1920);
        AppTestSupport.waitFor(() -> picture.getDrawable() != null);
    }

    /** Leaving the ad screen with back before its delay ends opens no screen after it. */
    @Test
    public void backOnAdScreenOpensNothingLater() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putBool(app, AppContent.initSdk, true);
        SharePrefrencesUtil.putString(app, "user_id", "100001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = AppTestSupport.next(splash, SplashAdActivity.class);

        ActivityController<SplashAdActivity> ad = Robolectric.buildActivity(SplashAdActivity.class, toAd).setup();
        ad.get().onBackPressed();
        // After back, the ad screen goes through pause, stop and destroy, as leaving it does.
        ad.pause().stop().destroy();
        // Ten seconds of looper time runs past any delay the ad screen scheduled, so any activity
        // it still started would show up below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }
}

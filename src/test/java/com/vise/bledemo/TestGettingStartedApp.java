package com.vise.bledemo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.vise.bledemo.utils.CLicktimesUtils;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.Map;

import razerdp.basepopup.BasePopupSDK;

/**
 * The Application as the tests start it (Robolectric takes Test + the manifest's Application class):
 * before onCreate it installs the manifest's content providers, as Android does when it starts the
 * process and Robolectric 4.18 does not (it makes a provider only when its authority is first asked
 * for). The libraries initialise themselves there (BasePopup's BasePopupInitializer, utilcode's
 * UtilsFileProvider). Every test has a new Application (with new file folders) in the one sandbox, so
 * BasePopup's record of the application, FileProvider's cached folders and CLicktimesUtils' times of the
 * last taps (isFastClick ignores a tap within 1 s of the one before, on any screen; the other gates 0.5 s
 * to 60 s) are cleared first, as a new process would have them.
 * After each test the screens it left open are closed (paused, stopped, destroyed), as when its process
 * ends: else their timers, animations and windows go on in the tests after it. Robolectric runs each frame
 * of an animation by moving the clock on by a frame, so a screen left animating moved the clock of a later
 * test on by seconds and fired that test's timeouts early (the splash's one second, the voice chat's 0.8 s).
 */
public class TestGettingStartedApp extends GettingStartedApp implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(BasePopupSDK.class, "mApplicationContext", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        for (String gate : new String[]{"lastClickTime", "lastClickTime_clickanswer", "lastClickTime_gotoble", "lastClickTime_getAllface", "lastClickTime_distoble", "lastClickTime_showreconnecthint"}) {
            ReflectionHelpers.setStaticField(CLicktimesUtils.class, gate, 0L);
        }
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(activity), "controller");
                if (controller != null) {
                    controller.close();
                }
            }
        }
    }
}

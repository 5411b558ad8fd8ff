package com.vise.bledemo;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.vise.bledemo.utils.CLicktimesUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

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
 */
public class TestGettingStartedApp extends GettingStartedApp {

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
}

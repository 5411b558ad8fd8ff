/*
 * Tests the water/oil flow from device selection through the water/oil guide to the water/oil test
 * screen. Each test turns on Bluetooth, storage and the GPS provider. It also clears the static
 * DeviceUtil.mDevice so a device connected by an earlier test does not carry over. The first test
 * covers a first connection and checks that the shown reading is one of those listed in the stub
 * readings file. The second stores a remembered device name and checks that the guide starts the
 * test screen only once.
 */
package com.vise.bledemo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.connectbluetooth.DeviceSelectActivity2;
import com.vise.bledemo.activity.detection.WaterOilActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.ShowGuideConBleWaterOilActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.prilalix.util.DeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class WaterOilTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Choosing the M2 opens the water/oil guide, which opens the water/oil test with the detector; a reading shows its water value. */
    @Test
    public void m2WaterReadingIsShown() throws Exception {
        AppTestSupport.signIn("13800000902");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The GPS provider is turned on in the shadow location service alongside Bluetooth and
        // storage, so the test runs with all three enabled.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // mDevice is static and lives across tests in the same runtime. Nulling it makes the guide
        // connect from scratch.
        DeviceUtil.mDevice = null;

        // The selection screen gets "-1" as its position, and the guide must receive the same
        // value unchanged.
        DeviceSelectActivity2 select = Robolectric.buildActivity(DeviceSelectActivity2.class,
                new Intent().putExtra("position", "-1")).setup().get();
        select.findViewById(R.id.m2_bg).performClick();
        Intent toGuide = AppTestSupport.next(select, ShowGuideConBleWaterOilActivity.class);
        assertEquals("-1", toGuide.getStringExtra("position"));

        ShowGuideConBleWaterOilActivity guide = Robolectric.buildActivity(ShowGuideConBleWaterOilActivity.class, toGuide).setup().get();
        // a first connection: the guide's timer picks the detector found
        TextView state = guide.findViewById(R.id.tv_state);
        // The test waits until the guide's state label starts with the connection-success text.
        AppTestSupport.waitFor(() -> state.getText().toString().startsWith("连接成功"));
        // This advances the main looper's clock by 3 s so delayed posts run, after which the guide
        // has started the water/oil screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toWater = AppTestSupport.next(guide, WaterOilActivity.class);

        WaterOilActivity water = Robolectric.buildActivity(WaterOilActivity.class, toWater).setup().get();
        // The device the guide connected must be an M2, which the check detects by "_M2" in its
        // name.
        assertTrue(DeviceUtil.mDevice.getName().contains("_M2"));
        TextView shown = water.findViewById(R.id.tv_water);
        water.findViewById(R.id.tv_take).performClick();
        AppTestSupport.waitFor(() -> shown.getText().length() > 0);

        // The stub file is read relative to the working directory. Its line starting with "water="
        // lists the values the detector can report.
        String line = Files.readAllLines(Paths.get("stubs/device/readings.txt")).stream()
                .filter(l -> l.startsWith("water=")).findFirst().get();
        // The value list is trimmed and then split on runs of whitespace, so " 41  43" gives [41,
        // 43].
        List<String> readings = Arrays.asList(line.substring("water=".length()).trim().split("\\s+"));
        String value = shown.getText().toString();
        // The shown text must end in "%" and, without that sign, be one of the listed values; with
        // the list [41, 43], "43%" passes.
        assertTrue(value, value.endsWith("%") && readings.contains(value.substring(0, value.length() - 1)));
    }

    /** On a later visit the guide opens the water/oil test once for the remembered detector. */
    @Test
    public void rememberedDetectorOpensTheTestOnce() throws Exception {
        AppTestSupport.signIn("13800000940");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceUtil.mDevice = null;
        // A remembered device name in preferences sends the guide down its later-visit path
        // instead of a first connection.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "recent_con_device_name", "Aydo_M2_0001");

        DeviceSelectActivity2 select = Robolectric.buildActivity(DeviceSelectActivity2.class,
                new Intent().putExtra("position", "-1")).setup().get();
        select.findViewById(R.id.m2_bg).performClick();
        ShowGuideConBleWaterOilActivity guide = Robolectric.buildActivity(ShowGuideConBleWaterOilActivity.class,
                AppTestSupport.next(select, ShowGuideConBleWaterOilActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This consumes the one expected start of the test screen, so any later start would remain
        // for the final check.
        AppTestSupport.next(guide, WaterOilActivity.class);
        // past the guide's first poll, 5 s after it opened, and the 2 s before a jump
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A null result means the guide started nothing after the first opening.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}

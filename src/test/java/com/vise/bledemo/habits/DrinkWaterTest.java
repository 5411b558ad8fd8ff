package com.vise.bledemo.habits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.DrinkWaterDetailActivity;
import com.vise.bledemo.activity.setting.DrinkWaterRecordDateActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.widget.DrinkWaterWidget;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrinkWaterTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J96: a cup added on today's water page (the ruler left at its default) is listed, stored in DrinkRecordModel and kept by the server. */
    @Test
    public void addCupOfWater() {
        String userId = Habits.signIn();
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterRecordDateActivity.class).putExtra("date", today);
        DrinkWaterRecordDateActivity screen = Robolectric.buildActivity(DrinkWaterRecordDateActivity.class, intent).setup().get();

        screen.findViewById(R.id.ll_add).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the ruler is not moved: the cup is the default amount of a user with no cups yet
        assertEquals("80", ((TextView) pop.findViewById(R.id.tv_number)).getText().toString());
        pop.findViewById(R.id.tv_success).performClick();

        RecyclerView list = screen.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        List<DrinkRecordModel> rows = new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId)).queryList();
        assertEquals(1, rows.size());
        assertEquals(80, rows.get(0).beverage_water_content);
        assertEquals(1, rows.get(0).is_upload);
        JsonObject stored = Habits.server("searchDrinkingRecord?userId=" + userId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(rows.get(0).id, stored.get("id").getAsString());
        assertEquals(80, stored.get("beverageWaterContent").getAsInt());
    }

    /** J96 from Home: the water card shows today's total from the stored cups, the 喝水 tile adds a cup, and so does the notification's drink button. */
    @Test
    public void homeWaterCardAddsCups() {
        String userId = Habits.signIn();
        Habits.storeCup(userId, 300);
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.isNoFirstLogin, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = main.findViewById(R.id.tv_drink_number);
        shows(total, "300");

        main.findViewById(R.id.tv_drink_water).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.iv_drink_add).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        String added = String.valueOf(300 + Integer.parseInt(((TextView) pop.findViewById(R.id.tv_number)).getText().toString()));
        pop.findViewById(R.id.tv_success).performClick();
        shows(total, added);

        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(AppContent.isClickNoticeWaterButton, true);
        Robolectric.buildActivity(MainActivity.class, notice).setup();
        AppTestSupport.waitFor(() -> new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId)).queryList().size() == 3);
    }

    /** Lets the main looper's clock run until the number counts up to the value. */
    private static void shows(TextView number, String value) {
        AppTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return value.contentEquals(number.getText());
        });
    }

    /** J97: the reminder tab keeps a new reminder time and the interval (do-not-disturb) switch on the server; the notification switch updates the widget. */
    @Test
    public void setReminderAndWidget() {
        String userId = Habits.signIn();
        int widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(DrinkWaterWidget.class, R.layout.remoteviews_notification_drink);
        Habits.storeCup(userId, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterDetailActivity.class);
        DrinkWaterDetailActivity screen = Robolectric.buildActivity(DrinkWaterDetailActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());

        // First visit: the guide, then the notification question, answered yes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_finish).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_finish).performClick();
        assertTrue(((Switch) screen.findViewById(R.id.sb_notification)).isChecked());
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        assertEquals("300", ((TextView) widget.findViewById(R.id.tv_drink_number)).getText().toString());

        RecyclerView reminders = screen.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> !SharePrefrencesUtil.getString(screen, AppContent.searchUserRemindSetting + userId).isEmpty());
        screen.findViewById(R.id.tv_add_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) reminders.getAdapter()).getData().size() == 1);

        screen.findViewById(R.id.switchButton).performClick();
        AppTestSupport.waitFor(() -> Habits.server("searchUserRemindSetting?userId=" + userId).getAsJsonObject("data")
                .getAsJsonObject("userDisturbSetting").get("intervalOpen").getAsInt() == 1);
        JsonObject setting = Habits.server("searchUserRemindSetting?userId=" + userId).getAsJsonObject("data");
        assertEquals(1, setting.getAsJsonArray("drinkingPlanList").size());
    }
}

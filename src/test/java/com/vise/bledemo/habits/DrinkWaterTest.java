/*
 * Robolectric tests of the water-drinking feature: cups added from a day screen, from the Home
 * card and through the notification's drink intent, and the reminder, interval, notification and
 * widget settings. Each test signs in a fresh user, may seed DrinkRecordModel rows or preferences,
 * builds the activities, then checks adapters, the local DBFlow table, the server's JSON, and the
 * posted notification, widget or calendar inserts. Popups come from Robolectric's latest popup
 * window and dialogs from ShadowDialog, and most waits poll through AppTestSupport.waitFor.
 * Private helpers find a pager page by fragment class, force a RecyclerView layout so its rows
 * exist, read the notification's total, and dig the NumberPicker out of a dialog.
 */
package com.vise.bledemo.habits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.vise.bledemo.activity.setting.Fragment.DrinkWaterRecordDayFragment;
import com.vise.bledemo.activity.setting.Fragment.DrinkWaterRemindFragment;
import com.vise.bledemo.activity.setting.bean.DrinkWaterRecordDayBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.widget.DrinkWaterWidget;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrinkWaterTest {

    /**
     * Runs once for the class; every test here talks to the same server and keeps its data apart
     * through its own random user id.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A cup added on today's water page (the ruler left at its default) is listed, stored in DrinkRecordModel and kept by the server. */
    @Test
    public void addCupOfWater() {
        String userId = Habits.signIn();
        // Formatted with the same yyyy-MM-dd pattern that the seeded cups' date field uses below.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterRecordDateActivity.class).putExtra("date", today);
        DrinkWaterRecordDateActivity screen = Robolectric.buildActivity(DrinkWaterRecordDateActivity.class, intent).setup().get();

        screen.findViewById(R.id.ll_add).performClick();
        // ll_add opens a popup window, not an activity, so its view comes from Robolectric's
        // record of the latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the ruler is not moved: the cup is the default amount of a user with no cups yet
        assertEquals("80", ((TextView) pop.findViewById(R.id.tv_number)).getText().toString());
        // tv_success confirms the amount shown, 80, as the new cup.
        pop.findViewById(R.id.tv_success).performClick();

        RecyclerView list = screen.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Reads the DBFlow table directly, filtered by this test's user id so that other tests'
        // rows don't count.
        List<DrinkRecordModel> rows = new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId)).queryList();
        assertEquals(1, rows.size());
        assertEquals(80, rows.get(0).beverage_water_content);
        // Besides the 80 ml amount, the row must carry is_upload 1, and the server's first record
        // must carry the same id and amount.
        assertEquals(1, rows.get(0).is_upload);
        JsonObject stored = Habits.server("searchDrinkingRecord?userId=" + userId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(rows.get(0).id, stored.get("id").getAsString());
        assertEquals(80, stored.get("beverageWaterContent").getAsInt());
    }

    /** From Home: the water card shows today's total from the stored cups, the 喝水 tile adds a cup (the drink notification, on, shows the new total), and so does the notification's drink button. */
    @Test
    public void homeWaterCardAddsCups() {
        String userId = Habits.signIn();
        // Seeds one 300 ml cup so the card starts from a known total.
        Habits.storeCup(userId, 300);
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.isNoFirstLogin, true);
        // Turning WaterDrinkNotice on is what lets the test expect a drink notification through
        // notifiedTotal below.
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.WaterDrinkNotice, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = main.findViewById(R.id.tv_drink_number);
        // The number counts up, so shows advances the looper clock until it reads 300.
        shows(total, "300");
        // Lets the open's own refresh post its notification first.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        main.findViewById(R.id.tv_drink_water).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.iv_drink_add).performClick();
        // Advances the clock 300 ms after the add tap, before the popup's number is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The expected total is the seeded 300 plus whatever the popup now shows, so the add
        // button's step is not fixed in the test; for example, 300 + 150 gives "450".
        String added = String.valueOf(300 + Integer.parseInt(((TextView) pop.findViewById(R.id.tv_number)).getText().toString()));
        pop.findViewById(R.id.tv_success).performClick();
        shows(total, added);
        // The posted notification must show the same new total as the card.
        assertEquals(added, notifiedTotal());

        // A second MainActivity built with the isClickNoticeWaterButton extra plays the tap on the
        // notification's drink button; it must make a third cup after the seeded one and the
        // tile's one.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(AppContent.isClickNoticeWaterButton, true);
        Robolectric.buildActivity(MainActivity.class, notice).setup();
        AppTestSupport.waitFor(() -> new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId)).queryList().size() == 3);
    }

    /** From Home: with an older 300 ml cup and a newer 150 ml one, the 喝水 tile and the notification's drink button both take 150 ml. */
    @Test
    public void homeCupsTakeTheNewestAmount() {
        String userId = Habits.signIn();
        long now = System.currentTimeMillis();
        // Each pair is {ml, epoch millis}: 300 ml a day ago and 150 ml a minute ago, so only the
        // timestamps decide which cup is newest.
        for (long[] c : new long[][]{{300, now - TimeUnit.DAYS.toMillis(1)}, {150, now - 60000}}) {
            DrinkRecordModel cup = new DrinkRecordModel();
            cup.id = UUID.randomUUID().toString();
            cup.user_id = userId;
            cup.beverage_content = (int) c[0];
            // timestamp is stored in seconds, so the millis are divided by 1000, as
            // Habits.storeCup does.
            cup.timestamp = c[1] / 1000;
            cup.date = TimeUtils.millis2String(c[1], "yyyy-MM-dd");
            cup.save();
        }
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.isNoFirstLogin, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_drink_water).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tile's popup is only opened, not confirmed; its preset must be the newest cup's 150,
        // not the older 300.
        assertEquals("150", ((TextView) pop.findViewById(R.id.tv_number)).getText().toString());

        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(AppContent.isClickNoticeWaterButton, true);
        Robolectric.buildActivity(MainActivity.class, notice).setup();
        AppTestSupport.waitFor(() -> new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId)).queryList().size() == 3);
        // Two rows of 150 ml, the seeded one and the one added through the notification path, show
        // that this path also took the newest amount.
        assertEquals(2, new Select().from(DrinkRecordModel.class).where(DrinkRecordModel_Table.user_id.is(userId))
                .and(DrinkRecordModel_Table.beverage_content.eq(150)).queryList().size());
    }

    /** The total that the posted drink notification shows. */
    private static String notifiedTotal() {
        // Gets the notification posted under AppContent.Notification_DrinkWater; if none was
        // posted this is null and the next line throws.
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AppContent.Notification_DrinkWater);
        // Inflates the RemoteViews under a throwaway FrameLayout so the text of tv_drink_number
        // can be read back.
        View content = shown.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) content.findViewById(R.id.tv_drink_number)).getText().toString();
    }

    /** Lets the main looper's clock run until the number counts up to the value. */
    private static void shows(TextView number, String value) {
        AppTestSupport.waitFor(() -> {
            // Each poll moves the looper clock 100 ms so the counting animation moves between
            // checks; contentEquals compares against the CharSequence without converting it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return value.contentEquals(number.getText());
        });
    }

    /** The reminder tab keeps a new reminder time and the interval (do-not-disturb) switch on the server; the notification switch updates the widget. */
    @Test
    public void setReminderAndWidget() {
        String userId = Habits.signIn();
        // Registers a DrinkWaterWidget with the notification layout before the screen opens, so
        // the screen's updates have a widget to draw into.
        int widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(DrinkWaterWidget.class, R.layout.remoteviews_notification_drink);
        Habits.storeCup(userId, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterDetailActivity.class);
        DrinkWaterDetailActivity screen = Robolectric.buildActivity(DrinkWaterDetailActivity.class, intent).setup().get();
        // With no DrinkWaterDetailActivity preference set this is a first visit, and the pager
        // must open on page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());

        // First visit: the guide, then the notification question, answered yes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_finish).performClick();
        // Looked up again because the first tap brought up the notification question in a new
        // popup; this tap answers yes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_finish).performClick();
        assertTrue(((Switch) screen.findViewById(R.id.sb_notification)).isChecked());
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        // The widget's total comes from the 300 ml cup seeded above.
        assertEquals("300", ((TextView) widget.findViewById(R.id.tv_drink_number)).getText().toString());

        RecyclerView reminders = screen.findViewById(R.id.rv_list);
        // Waits until the remind-setting reply is cached under searchUserRemindSetting plus the
        // user id, so the add below starts from loaded settings.
        AppTestSupport.waitFor(() -> !SharePrefrencesUtil.getString(screen, AppContent.searchUserRemindSetting + userId).isEmpty());
        screen.findViewById(R.id.tv_add_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the untouched picker adds a reminder at its default time.
        picker.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) reminders.getAdapter()).getData().size() == 1);

        screen.findViewById(R.id.switchButton).performClick();
        // The screen's own switchButton, not a row's, must set intervalOpen to 1 on the server; it
        // is polled because the change reaches the server later.
        AppTestSupport.waitFor(() -> Habits.server("searchUserRemindSetting?userId=" + userId).getAsJsonObject("data")
                .getAsJsonObject("userDisturbSetting").get("intervalOpen").getAsInt() == 1);
        JsonObject setting = Habits.server("searchUserRemindSetting?userId=" + userId).getAsJsonObject("data");
        // The reminder added above must be the only plan on the server.
        assertEquals(1, setting.getAsJsonArray("drinkingPlanList").size());
    }

    /** Turning the notification switch on posts the drink notification with today's total. */
    @Test
    public void notificationSwitchPostsTodaysTotal() {
        String userId = Habits.signIn();
        Habits.storeCup(userId, 300);
        // Marks the screen as already visited, which skips the first-visit popups seen in
        // setReminderAndWidget.
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), "DrinkWaterDetailActivity", true);
        DrinkWaterDetailActivity screen = Robolectric.buildActivity(DrinkWaterDetailActivity.class).setup().get();
        // Found by fragment class because the pager may not have made the reminder page yet; its
        // sb_notification switch is then turned on.
        page(screen, DrinkWaterRemindFragment.class).findViewById(R.id.sb_notification).performClick();

        assertEquals("300", notifiedTotal());
    }

    /** The record tab counts a day of exactly 1500 ml as met; deleting the only cup of a day removes that day's row and keeps the others. */
    @Test
    public void recordTabKeepsOtherDays() {
        String userId = Habits.signIn();
        // A cup of exactly 1500 ml yesterday, marked uploaded, makes one day that sits right at
        // the met amount.
        long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        DrinkRecordModel cup = new DrinkRecordModel();
        cup.id = UUID.randomUUID().toString();
        cup.user_id = userId;
        cup.beverage_content = 1500;
        cup.beverage_water_content = 1500;
        cup.timestamp = yesterday / 1000;
        cup.is_upload = 1;
        cup.date = TimeUtils.millis2String(yesterday, "yyyy-MM-dd");
        cup.save();
        // today's cup, added on its day screen, takes the amount of the earlier cup
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrinkWaterRecordDateActivity.class).putExtra("date", today);
        DrinkWaterRecordDateActivity todayScreen = Robolectric.buildActivity(DrinkWaterRecordDateActivity.class, intent).setup().get();
        todayScreen.findViewById(R.id.ll_add).performClick();
        // Confirms the popup untouched, so today's cup takes the preset amount.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_success).performClick();
        RecyclerView todayCups = todayScreen.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) todayCups.getAdapter()).getData().size() == 1);

        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), "DrinkWaterDetailActivity", true); // not the first visit: the record tab opens
        DrinkWaterDetailActivity screen = Robolectric.buildActivity(DrinkWaterDetailActivity.class).setup().get();
        RecyclerView days = page(screen, DrinkWaterRecordDayFragment.class).findViewById(R.id.rv_list);
        // Two day rows are expected: yesterday's and today's.
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size() == 2);
        // Row 0 is yesterday's, which must show the met text for exactly 1500 ml; row 1 is
        // today's.
        assertEquals("已达标", ((TextView) row(days, 0).findViewById(R.id.tv_is_ok)).getText().toString());
        row(days, 1).performClick();
        // The row tap started a day screen; its Intent is built into a real activity here.
        Intent toToday = AppTestSupport.next(screen, DrinkWaterRecordDateActivity.class);
        DrinkWaterRecordDateActivity day = Robolectric.buildActivity(DrinkWaterRecordDateActivity.class, toToday).setup().get();
        // ll_choice puts the list into the mode where a row tap deletes its cup.
        day.findViewById(R.id.ll_choice).performClick();
        RecyclerView cups = day.findViewById(R.id.rv_list);
        row(cups, 0).performClick();
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) cups.getAdapter()).getData().isEmpty());
        // The record tab's list, still held from the detail screen, must have dropped today's row
        // and kept only yesterday's.
        List<?> left = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        assertEquals(1, left.size());
        assertEquals(cup.date, ((DrinkWaterRecordDayBean) left.get(0)).getTime());
    }

    /** In delete mode a tap on a reminder deletes it, and an interval picked while the interval switch is on reaches the server. */
    @Test
    public void deleteReminderAndPickInterval() {
        String userId = Habits.signIn();
        View remind = remindPageWithOneReminder(userId);
        RecyclerView reminders = remind.findViewById(R.id.rv_list);
        // tv_delete turns on delete mode, in which a row tap removes the reminder.
        remind.findViewById(R.id.tv_delete).performClick();
        row(reminders, 0).performClick();
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) reminders.getAdapter()).getData().isEmpty());
        // The server's plan list must be empty as well.
        assertEquals(0, setting(userId).getAsJsonArray("drinkingPlanList").size());

        // An interval reaches the server only while the interval switch is on, so the switch is
        // turned on and its upload awaited first.
        remind.findViewById(R.id.switchButton).performClick();
        AppTestSupport.waitFor(() -> setting(userId).getAsJsonObject("userDisturbSetting").get("intervalOpen").getAsInt() == 1);
        remind.findViewById(R.id.ll_interval).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheel value 3 picks the 2-hour entry, which the server must store as intervalTime 120.
        wheel(picker.getWindow().getDecorView()).setValue(3); // 2小时
        picker.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.waitFor(() -> setting(userId).getAsJsonObject("userDisturbSetting").get("intervalTime").getAsInt() == 120);
    }

    /** A reminder switched on gets one calendar event: redrawing its row, as delete mode does, adds none. */
    @Test
    public void reminderSwitchedOnHasOneEvent() {
        String userId = Habits.signIn();
        // One calendar row with _ID 1 is served for Calendars queries, so the app finds a calendar
        // to add events to.
        RoboCursor calendars = new RoboCursor(); // the phone holds the app's calendar
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{1L}});
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        View remind = remindPageWithOneReminder(userId);
        RecyclerView reminders = remind.findViewById(R.id.rv_list);
        // Turns on the row's own switch, which must insert a calendar event into the resolver's
        // record.
        row(reminders, 0).findViewById(R.id.switchButton).performClick();
        AppTestSupport.waitFor(() -> events(resolver) > 0);
        // Each row call measures and lays the list out again, redrawing the rows; this is done
        // before and after delete mode so any re-insert on rebinding would raise the count.
        row(reminders, 0);
        remind.findViewById(R.id.tv_delete).performClick();
        row(reminders, 0);
        // Called before the final count so that pending work has run and a late extra insert would
        // be counted.
        AppTestSupport.settle();
        assertEquals(1, events(resolver));
    }

    /** The reminder page of the drink-water screen, once the user has added one reminder at the picker's time. */
    private static View remindPageWithOneReminder(String userId) {
        // Marks the screen as visited so it opens without the first-visit guide and question.
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), "DrinkWaterDetailActivity", true);
        DrinkWaterDetailActivity screen = Robolectric.buildActivity(DrinkWaterDetailActivity.class).setup().get();
        View remind = page(screen, DrinkWaterRemindFragment.class);
        AppTestSupport.waitFor(() -> !SharePrefrencesUtil.getString(screen, AppContent.searchUserRemindSetting + userId).isEmpty());
        remind.findViewById(R.id.tv_add_time).performClick();
        // Confirms the time picker at its default time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        RecyclerView reminders = remind.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) reminders.getAdapter()).getData().size() == 1);
        return remind;
    }

    /**
     * Counts only the recorded inserts into the Events URI and ignores inserts into other URIs.
     */
    private static long events(ShadowContentResolver resolver) {
        return resolver.getInsertStatements().stream().filter(s -> CalendarContract.Events.CONTENT_URI.equals(s.getUri())).count();
    }

    /**
     * Each call makes a new request, so polls see the server's latest setting for the user.
     */
    private static JsonObject setting(String userId) {
        return Habits.server("searchUserRemindSetting?userId=" + userId).getAsJsonObject("data");
    }

    /** The view of the screen's page of that class, once the pager has made it. */
    private static View page(DrinkWaterDetailActivity screen, Class<? extends Fragment> kind) {
        // A one-slot array lets the lambda pass the found view out, because a local captured by a
        // lambda must be effectively final.
        View[] view = new View[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment whose view is still null isn't ready, so polling goes on; if several
                // fragments match, the last one wins.
                if (kind.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Lays the list out on a phone-sized screen and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at exactly 1080 × 1920 makes the RecyclerView create and bind
        // its visible rows; without a layout pass no view holder exists for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first option wheel under view. */
    private static NumberPicker wheel(View view) {
        // Depth-first search: the view itself if it is a NumberPicker, otherwise each child in
        // order, and null when none is found.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof check in the loop condition ends the search at views that are not
        // ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = wheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }
}

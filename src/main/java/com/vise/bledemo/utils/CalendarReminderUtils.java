/*
 * Keeps reminder events in the system calendar through CalendarContract. Each add or delete first
 * looks up the app's local calendar by its account name; addCalendarEvent creates that calendar if
 * it is missing, while a delete returns quietly without it. An added event lasts EVENT_LENGTH and
 * gets one alert reminder. Events are deleted by their exact start time, so a delete must pass the
 * same millisecond value that was given as reminderTime, which getTodayZeroMillis and
 * getTimeMillis build from an "HH:mm" string.
 */
package com.vise.bledemo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.vise.bledemo.minterface.RemindCallBack;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒: drink-water reminders are events of the system calendar, found again by their start
 * time.
 */
public class CalendarReminderUtils {

    private static final String CALENDARS_NAME = "afacer";
    /**
     * checkCalendarAccount searches by this account name; with a different value, existing events
     * are not found and a second calendar is created.
     */
    private static final String CALENDARS_ACCOUNT_NAME = "afacer@afacer.com";
    private static final String CALENDARS_DISPLAY_NAME = "afacer提醒";
    /** Length of one reminder event. */
    private static final long EVENT_LENGTH = 10 * 60 * 1000L;

    /**
     * Adds an event at reminderTime with an alert previousMinutes before it; success gets the
     * new event's id.
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime,
                                        int previousMinutes, RemindCallBack callBack) {
        try {
            // Returns the existing calendar id or creates the calendar; -1 means neither worked.
            long calId = checkAndAddCalendarAccount(context);
            if (calId < 0) {
                callBack.error("no calendar account");
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.DTSTART, reminderTime);
            // The event ends 10 minutes after its start, e.g. a start at 08:00 gives an end at
            // 08:10.
            event.put(CalendarContract.Events.DTEND, reminderTime + EVENT_LENGTH);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The calendar provider requires EVENT_TIMEZONE on insert; the device's default zone
            // is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                callBack.error("insert event failed");
                return;
            }
            // The new row's id is the last path segment of the returned Uri, e.g. .../events/57
            // gives 57, and it links the reminder row to this event.
            long eventId = Long.parseLong(newEvent.getLastPathSegment());
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            values.put(CalendarContract.Reminders.MINUTES, previousMinutes);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The reminder insert's result is not checked; success is reported once the event row
            // exists.
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
            callBack.success(String.valueOf(eventId));
        } catch (Exception e) {
            callBack.error(e.toString());
        }
    }

    /**
     * Deletes the app's events that start at time.
     */
    public static void deleteCalendarEvent(Context context, long time) {
        deleteEventsAt(context, time);
    }

    /**
     * Deletes the app's events that start at time, as the no-disturb hours are switched off.
     */
    public static void deleteNoDisturbCalendarEvent(Context context, long time) {
        deleteEventsAt(context, time);
    }

    private static void deleteEventsAt(Context context, long time) {
        try {
            long calId = checkCalendarAccount(context);
            if (calId < 0) {
                return;
            }
            // Matching on both calendar id and DTSTART removes only this app's events at that
            // exact millisecond; several events at that time are all removed.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                    new String[]{String.valueOf(calId), String.valueOf(time)});
        } catch (Exception e) {
            MyLog.e("CalendarReminderUtils", "delete e:" + e);
        }
    }

    /**
     * Today's 00:00 in ms.
     */
    public static long getTodayZeroMillis() {
        // Calendar.getInstance uses the default time zone, so the result is local midnight of
        // today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * zeroMillis plus the hours and minutes of hhmm ("HH:mm").
     */
    public static long getTimeMillis(long zeroMillis, String hhmm) {
        // e.g. midnight zeroMillis and "07:30" give zeroMillis + 7*3600000 + 30*60000 = zeroMillis
        // + 27000000; a string without ":" throws ArrayIndexOutOfBoundsException, a non-number
        // NumberFormatException.
        String[] split = hhmm.split(":");
        return zeroMillis + Integer.parseInt(split[0].trim()) * 60 * 60 * 1000L
                + Integer.parseInt(split[1].trim()) * 60 * 1000L;
    }

    private static long checkAndAddCalendarAccount(Context context) {
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    private static long checkCalendarAccount(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor and also accepts a null one, which falls through to
        // -1.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{CALENDARS_ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // If several calendars share the account name, the first row returned wins.
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    private static long addCalendarAccount(Context context) {
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // A calendar can be created only by a sync adapter, so the Uri carries
        // CALLER_IS_SYNCADAPTER with the account name and the local account type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, value);
        return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
    }
}

/*
 * Writes reminder events into the Android calendar provider through its content URIs.
 * addCalendarEvent finds or creates a calendar account, inserts a five-minute event in it and
 * attaches an alert reminder to the new event's id. deleteCalendarEvent removes events by exact
 * title across every event the provider returns. Callers need calendar read and write permission.
 * When a lookup or insert fails, the methods return -1 or do nothing rather than report an error.
 */
package com.raldator.countdowntolife_android.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderUtils {

    /**
     * Identity of the calendar that addCalendarAccount creates; the account name also serves as
     * its owner account.
     */
    public static String CALENDARS_NAME = "boohee";
    public static String CALENDARS_ACCOUNT_NAME = "BOOHEE@boohee.com";
    public static String CALENDARS_ACCOUNT_TYPE = "com.android.boohee";
    public static String CALENDARS_DISPLAY_NAME = "BOOHEE账户";

    /**
     * Provider URIs for the calendars, events and reminders tables.
     */
    public static String CALENDER_URL = "content://com.android.calendar/calendars";
    public static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    public static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    /**
     * 添加日历事项，设置开启时间，prepose为提前通知的分钟数
     */
    public static void addCalendarEvent(Context context, String title, String description, long time, int prepose) {
        // A null context or a failed account lookup adds nothing and reports nothing.
        if (context == null) {
            return;
        }
        //插入事项
        int calID = CalendarReminderUtils.checkAndAddCalendarAccount(context); //获取日历账户的id

        if (calID < 0) { //获取账户id失败直接返回，添加日历事项失败
            return;
        }

        //添加日历事项

        Calendar mCalendar = Calendar.getInstance();

        mCalendar.setTimeInMillis(time); //设置开始日期时间
        long start = mCalendar.getTime().getTime();

        // Each event lasts 5 * 60 * 1000 = 300,000 ms after its start.
        long offset_time = 5 * 60 * 1000;
        mCalendar.setTimeInMillis(start + offset_time); //设置终止日期时间
        long end = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calID); //插入账户的id
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // The event time zone is fixed rather than taken from the device, while start and end are
        // absolute milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//这个是时区，必须有，
        //添加事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) { //添加日历事项失败直接返回
            return;
        }

        //事件提醒的设定
        long id = ContentUris.parseId(newEvent);
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        values.put(CalendarContract.Reminders.MINUTES, prepose);// 提前prepose分钟有提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @param context 上下文
     * @return 获取账户id
     */
    public static int checkAndAddCalendarAccount(Context context) {
        // Reuses any existing calendar. Otherwise it creates one and queries again, returning the
        // first calendar's id rather than the inserted id.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在日历账户，有则获取id
     *
     * @param context 上下文
     * @return 返回第一个账户的id, 不存在返回-1
     */
    public static int checkCalendarAccount(Context context) {
        //calendars表
        Uri uri = Uri.parse(CALENDER_URL);
        // Queries every calendar with no filter, so the first row can be any calendar on the
        // device; try-with-resources closes the cursor on every return.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) { // 查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { // 存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }
    }

    /**
     * 添加一个日历账户
     *
     * @param context 上下文
     * @return 返回这个新账户的id, 添加失败返回-1
     */
    public static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Calendar rows are inserted as a sync adapter, with the account name and type in the URI.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the trailing numeric segment of the returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * 删除日历事项
     *
     * @param context 使用的上下文
     * @param eventTitle 日历事项的标题
     * @description 注意删除日历事项需要权限：uses-permission
     * android:name="android.permission.READ_CALENDAR" /> <uses-permission
     * android:name="android.permission.WRITE_CALENDAR"
     */
    public static void deleteCalendarEvent(Context context, String eventTitle) {
        if (context == null) {
            return;
        }
        // Scans every event and deletes each one whose title equals eventTitle; an empty or null
        // eventTitle deletes nothing.
        try (Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)) {
            if (eventCursor == null) {// 查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    @SuppressLint("Range") String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(eventTitle) && eventTitle.equals(title)) {
                        // Calendars._ID and Events._ID both name the _id column, so this reads the
                        // event row's own id.
                        @SuppressLint("Range") int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));//取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        context.getContentResolver().delete(deleteUri, null, null);
                    }
                }
            }
        }
    }

}

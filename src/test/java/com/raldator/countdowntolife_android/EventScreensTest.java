/*
 * Covers the event form AddInformaticaActivity, DetailActivity and their links to
 * BackgroundActivity and the device calendar, under Robolectric with a CalendarProvider2
 * registered for each test. Helpers open a new form or an edit form reached from a detail page,
 * turn wheel pickers with synthetic drags, and read the topmost dialog layer or the last toast.
 * They also save through the confirm button and look up the stored DataDB by name. Dialogs are
 * always found as the last child of the activity's content view, so each must be read while it is
 * the top layer. Calendar writes happen off the main thread, so those checks poll the provider
 * until the expected count appears.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.calendar.CalendarProvider2;
import com.blankj.utilcode.util.AppUtils;
import com.countdown.life.app.R;
import com.itheima.wheelpicker.WheelPicker;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.calendarist.Calendarist;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.screen.AppBaseActivity;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    /**
     * One day in milliseconds, 86,400,000, used to place a reminder a day before the event.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private Realm realm;

    @Before
    public void setUp() {
        // The device's calendar provider is there as on a phone.
        realm = Realm.getDefaultInstance();
        // Registers the calendar provider, so the resolver's CalendarContract queries in the
        // reminder test reach a working provider database.
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(View view) {
        AppBaseActivity.lastClickTime = 0; // each tap of the test comes after the fast-click window
        assertTrue(view.performClick());
        idle();
    }

    /** A view of the dialog layer shown last over the activity. */
    private static <V extends View> V inLayer(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Valid only while the wanted dialog is the newest layer; a later dialog would hide it
        // from this lookup.
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** Drags the wheel slowly by whole items (positive: on to later items) and lets it settle. */
    private static void turn(WheelPicker wheel, int items) {
        // Measuring first gives a height even before the dialog's layout pass. Worked example: a
        // measured height of 500 px makes one item 100 px, so turning 2 items drags 200 px.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float distance = items * wheel.getMeasuredHeight() / 5f; // the wheel shows five items
        long t = SystemClock.uptimeMillis();
        // The drag runs upward from y 1000 for later items. With a second between events, the
        // release is slow, so the wheel stops where it was dragged instead of flinging on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 1000 - distance, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 1000 - distance, 0));
        idle();
    }

    /** The text of the last toast (ToastUtils puts it in the toast's own view). */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static AddInformaticaActivity newEventForm(String name) {
        // With edit set to false, the form opens blank under the title 新建.
        PreferenceUtil.put("edit", false);
        AddInformaticaActivity form = Robolectric.buildActivity(AddInformaticaActivity.class).setup().get();
        form.edit_name.setText(name);
        return form;
    }

    private static String timeText(Calendar c) {
        // The pattern has no zero padding, e.g. 2031年3月5日9点7分, which matches how the form writes
        // times.
        return new SimpleDateFormat("yyyy年M月d日H点m分").format(c.getTime());
    }

    /** Picks a date in the date dialog: next year's today (solar) or today (lunar); gives the expected texts. */
    private static List<String> pickDate(AddInformaticaActivity form, boolean lunar) {
        List<String> expected = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        // One item on the year wheel moves the solar date to next year, while lunar just switches
        // today's date to lunar.
        now.add(Calendar.YEAR, lunar ? 0 : 1);
        expected.add(timeText(now));
        // Opens the date dialog for this row.
        tap(form.aei_event_data);
        if (lunar) {
            tap(inLayer(form, R.id.tv_lunar));
        } else {
            turn(inLayer(form, R.id.whellpicker_time), 1);
        }
        tap(inLayer(form, R.id.tv_save));
        now = Calendar.getInstance(); // the dialog took the minute of its opening: allow a new one
        now.add(Calendar.YEAR, lunar ? 0 : 1);
        expected.add(timeText(now));
        // Two candidates, read before opening and after saving, so callers compare with contains.
        return expected;
    }

    /** Saves the form and gives the stored event of its name. */
    private static DataDB save(AddInformaticaActivity form, Realm realm) {
        String name = form.edit_name.getText().toString();
        tap(form.findViewById(R.id.iv_confirm));
        // The form finishes only after a successful save.
        assertTrue(form.isFinishing());
        // Looks the event up by name rather than by position, so the store's order does not
        // matter.
        for (DataDB event : DataDB.getAllDate(realm)) {
            if (event.getName().equals(name)) {
                return event;
            }
        }
        throw new AssertionError(name + " was not saved");
    }

    @Test
    public void solarAndLunarEventsAreSavedFromTheForm() {
        AddInformaticaActivity form = newEventForm("考试");
        assertEquals("新建", form.tv_title.getText().toString());
        List<String> solar = pickDate(form, false);
        assertTrue(solar.contains(form.aei_event_data.tv_data.getText().toString()));
        tap(form.aei_data_type);
        // On the data-type dialog, two items on change the unit from 年月日时分秒 to the 日时分秒 checked
        // below.
        turn(inLayer(form, R.id.wheelpicker_remind), 2);
        tap(inLayer(form, R.id.tv_save));
        tap(form.aeih_event_note);
        ((TextView) inLayer(form, R.id.et_note)).setText("带准考证");
        tap(inLayer(form, R.id.tv_save));
        assertEquals("带准考证", form.aeih_event_note.tv_data.getText().toString());
        DataDB saved = save(form, realm);
        assertTrue(solar.contains(saved.getTime()));
        assertFalse(saved.isLunar());
        assertEquals("1", saved.getKind());
        // Repeat and reminder were never touched, so they keep the form's defaults.
        assertEquals("当日", saved.getRepeat());
        assertEquals("无", saved.getTimeRemind());
        assertEquals("日时分秒", saved.getUnit());
        assertEquals("带准考证", saved.getNote());

        form = newEventForm("奶奶生日");
        List<String> lunar = pickDate(form, true);
        // The row shows the lunar date; the store keeps the same day as a solar time.
        assertTrue(form.aei_event_data.tv_data.getText().toString().contains("月"));
        assertFalse(lunar.contains(form.aei_event_data.tv_data.getText().toString()));
        saved = save(form, realm);
        assertTrue(lunar.contains(saved.getTime()));
        assertTrue(saved.isLunar());
        // The second save added an event instead of replacing the first.
        assertEquals(2, DataDB.getAllDate(realm).size());
    }

    @Test
    public void savingWithoutANameOrDateToastsAndSavesNothing() {
        AddInformaticaActivity form = newEventForm("");
        tap(form.findViewById(R.id.iv_confirm));
        // The name is checked before the date, so an empty form reports the name first.
        assertEquals("请输入事件名称！", lastToast());
        form.edit_name.setText("旅行");
        tap(form.findViewById(R.id.iv_confirm));
        assertEquals("请输入日期！", lastToast());
        assertFalse(form.isFinishing());
        // Neither refused save wrote anything.
        assertEquals(0, DataDB.getAllDate(realm).size());
    }

    @Test
    public void theBackgroundPickedOnTheBackgroundScreenIsSavedWithTheEvent() throws InterruptedException {
        DataDB.saveOpenBackground(realm, R.mipmap.background_2, true); // as MainActivity does on the first start
        Thread.sleep(10);
        DataDB.saveOpenBackground(realm, R.mipmap.background_3, true);
        AddInformaticaActivity form = newEventForm("搬家");
        pickDate(form, false);
        tap(form.aeit_background);
        // The form starts BackgroundActivity. It is built from that intent so the choice flows
        // back to the same form.
        BackgroundActivity backgrounds = Robolectric.buildActivity(BackgroundActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = backgrounds.findViewById(R.id.recyclerview);
        // With these two seeded backgrounds, adapter position 2 holds background_3, as the saved
        // theme number shows.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rtl_normal));
        tap(backgrounds.findViewById(R.id.iv_confirm));
        assertTrue(backgrounds.isFinishing());
        DataDB saved = save(form, realm);
        assertEquals(R.mipmap.background_3, saved.getThemeNumber());
        assertEquals("", saved.getTheme());
    }

    @Test
    public void remindersNeedTheCalendarPermissionExplainedOnce() {
        AddInformaticaActivity form = newEventForm("婚礼");
        tap(form.aei_event_remind);
        // A reminder needs a date before anything else.
        assertEquals("请输入日期！", lastToast());
        pickDate(form, false);
        tap(form.aei_event_remind);
        // The first tap after the date shows the explanation dialog, and tvKnow then asks for the
        // permission with request code 5.
        assertEquals("日历权限：用于将创建的时间写进手机日程，便于提醒！", ((TextView) inLayer(form, R.id.tvContent)).getText().toString());
        tap(inLayer(form, R.id.tvKnow));
        assertEquals(5, shadowOf(form).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the test delivers the denial itself.
        form.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("该功能需要日历权限!", lastToast());
        tap(form.aei_event_remind);
        // The next tap skips the explanation and only points to the system settings, so the
        // reminder stays at 无.
        assertEquals("请到系统设置中开启相关权限！", lastToast());
        assertEquals("无", form.aei_event_remind.tv_data.getText().toString());
    }

    private void saveEvent(String name, String kind) throws InterruptedException {
        DataDB.saveMessage(realm, name, "2030年1月1日8点0分", kind, "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, false, false, "", 1893456000000L);
        Thread.sleep(10); // create_date, the key of an event, is the save time in milliseconds
    }

    private static DetailActivity openDetail(int kind, int position) {
        // These select the filtered list and the position the pager opens on. The title shows
        // position/count; e.g. openDetail(1, 1) with two matching events gives 2/2.
        PreferenceUtil.put("choose_kind", kind);
        PreferenceUtil.put("click_number", position);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        idle();
        return detail;
    }

    /** Taps edit on the detail page and opens the form it asks for. */
    private static AddInformaticaActivity edit(DetailActivity detail) {
        // The edit action lives on the view with the id iv_background.
        tap(detail.findViewById(R.id.iv_background));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        AddInformaticaActivity form = Robolectric.buildActivity(AddInformaticaActivity.class, intent).setup().get();
        assertEquals("编辑", form.tv_title.getText().toString());
        return form;
    }

    private static String shownTitle(DetailActivity detail) {
        // ViewPager2 holds its pages in an internal RecyclerView, its first child, so the current
        // page's holder is looked up there.
        RecyclerView pages = (RecyclerView) detail.viewpager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(detail.viewpager.getCurrentItem()).itemView;
        return ((TextView) page.findViewById(R.id.htv_title)).getText().toString();
    }

    @Test
    public void theDetailPageShowsTheGuideOnceAndEditsTheShownEvent() throws InterruptedException {
        saveEvent("考试", "1");
        DetailActivity detail = openDetail(0, 0);
        assertEquals("1/1", detail.tv_title.getText().toString());
        assertEquals("考试还有", shownTitle(detail));
        assertEquals(View.VISIBLE, detail.rtl_guide.getVisibility());
        tap(detail.rtl_guide);
        assertEquals(View.VISIBLE, detail.tv_tips_two.getVisibility());
        tap(detail.rtl_guide);
        assertEquals(View.GONE, detail.rtl_guide.getVisibility());

        AddInformaticaActivity form = edit(detail);
        assertEquals("考试", form.edit_name.getText().toString());
        form.edit_name.setText("期末考试");
        // Confirming updates the existing event; the count below stays at 1, and the open detail
        // page shows the new name.
        tap(form.findViewById(R.id.iv_confirm));

        assertEquals("期末考试", DataDB.getAllDate(realm).get(0).getName());
        assertEquals(1, DataDB.getAllDate(realm).size());
        assertEquals("期末考试还有", shownTitle(detail));
        // A new detail screen skips the guide once it has been dismissed.
        assertEquals(View.GONE, openDetail(0, 0).rtl_guide.getVisibility());
    }

    private static String minutes(View page) {
        // Joins the two minute digits of a page into one string.
        return ((TextView) page.findViewById(R.id.tv_countdown_time_three)).getText() + ""
                + ((TextView) page.findViewById(R.id.tv_countdown_time_four)).getText();
    }

    @Test
    public void eachDetailPageFlipsToItsOwnMinutes() throws InterruptedException {
        saveEvent("年会", "1");
        // A later create_date keeps this event's key apart from the first one's.
        DataDB.saveMessage(realm, "周报", "2030年1月1日8点30分", "1", "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, false, false, "", 1893457800000L);
        DetailActivity detail = openDetail(0, 0);
        idle();
        // Dragging by half the width brings the second page into layout, so both holders exist for
        // the check.
        detail.viewpager.beginFakeDrag();
        detail.viewpager.fakeDragBy(-detail.viewpager.getWidth() / 2f);
        idle();
        RecyclerView pages = (RecyclerView) detail.viewpager.getChildAt(0);
        // 8:30 and 8:00 are half an hour apart, so the two pages never show the same minutes.
        assertFalse(minutes(pages.findViewHolderForAdapterPosition(0).itemView)
                .equals(minutes(pages.findViewHolderForAdapterPosition(1).itemView)));
    }

    @Test
    public void anEditThatMovesTheLastShownEventToAnotherKindStepsBack() throws InterruptedException {
        saveEvent("年会", "1");
        saveEvent("周报", "1");
        // Newest first, position 1 is 年会, since 周报 was saved later.
        DetailActivity detail = openDetail(1, 1);
        assertEquals("2/2", detail.tv_title.getText().toString());

        AddInformaticaActivity form = edit(detail);
        tap(form.aei_kind);
        // ctv_three sets the kind to 学习, stored as "2". That moves 年会 out of the filtered list, so
        // the detail steps back to 1/1, showing 周报.
        tap(inLayer(form, R.id.ctv_three));
        assertEquals("学习", form.aei_kind.tv_data.getText().toString());
        tap(form.findViewById(R.id.iv_confirm));

        assertEquals("2", DataDB.getAllDate(realm, "2").get(0).getKind());
        assertEquals("1/1", detail.tv_title.getText().toString());
        assertEquals("周报还有", shownTitle(detail));
    }

    private static String solarOfLunar(int year, int month, int day) {
        // Turns a lunar date into the form's solar time string at 8:00.
        Calendarist.SolarDate solar = Calendarist.fromLunar(year, month, day).toSolar();
        return solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日8点0分";
    }

    @Test
    public void theLunarWheelsSaveTheShownMonthAfterAYearTurnAndClampTheDayInAShorterMonth() {
        // 丙午年十一月三十; 丁未年's 十一月 has 30 days and its 十二月 29.
        DataDB.saveMessage(realm, "冬至", solarOfLunar(2026, 11, 30), "1", "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, true, false, "", 1893456000000L);
        AddInformaticaActivity form = edit(openDetail(0, 0));
        tap(form.aei_event_data);
        // One item on the year wheel goes from 2026 to 2027; 十一月 still has 30 days, so the 30th is
        // kept.
        turn(inLayer(form, R.id.whellpicker_time), 1);
        tap(inLayer(form, R.id.tv_save));
        assertEquals(solarOfLunar(2027, 11, 30), form.time);

        tap(form.aei_event_data);
        // One item on the month wheel goes to 十二月, which has 29 days, so day 30 is clamped to 29.
        turn(inLayer(form, R.id.whellpicker_two), 1);
        tap(inLayer(form, R.id.tv_save));
        assertEquals(solarOfLunar(2027, 12, 29), form.time);
        assertEquals("丁未年十二月廿九8点0分", form.aei_event_data.tv_data.getText().toString());

        // To solar and back to lunar keeps the date.
        tap(form.aei_event_data);
        tap(inLayer(form, R.id.tv_gregorian));
        tap(inLayer(form, R.id.tv_lunar));
        tap(inLayer(form, R.id.tv_save));
        assertEquals(solarOfLunar(2027, 12, 29), form.time);
    }

    @Test
    public void theSolarDayWheelOfAFebruaryDateEndsOnThe28th() {
        // 2030 is not a leap year, so February has 28 days.
        DataDB.saveMessage(realm, "开学", "2030年2月1日8点0分", "1", "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, false, false, "", 1896163200000L);
        AddInformaticaActivity form = edit(openDetail(0, 0));
        tap(form.aei_event_data);
        // Turning 30 items from the 1st runs past the end, and the wheel settles on its last day,
        // the 28th.
        turn(inLayer(form, R.id.whellpicker_threed), 30);
        tap(inLayer(form, R.id.tv_save));
        assertEquals("2030年2月28日8点0分", form.time);
    }

    private static int count(ContentResolver resolver, Uri table) {
        // try-with-resources closes the cursor after counting.
        try (Cursor cursor = resolver.query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Waits for the calendar rewrite, which runs on a thread of its own, to leave this many events. */
    private static void awaitEvents(ContentResolver resolver, int expected) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), and then asserts once more so a timeout
        // fails with the real count.
        for (int i = 0; i < 100 && count(resolver, CalendarContract.Events.CONTENT_URI) != expected; i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, count(resolver, CalendarContract.Events.CONTENT_URI));
    }

    @Test
    public void aReminderADayAheadGoesIntoTheCalendarAndLeavesWithTheEvent() throws InterruptedException {
        // With both calendar permissions granted up front, the reminder can go to the calendar
        // without the permission flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AddInformaticaActivity form = newEventForm("婚礼");
        pickDate(form, false);
        tap(form.aei_event_remind);
        // Eight items on the reminder wheel select 提前1天.
        turn(inLayer(form, R.id.wheelpicker_remind), 8);
        tap(inLayer(form, R.id.tv_save));
        assertEquals("提前1天", form.aei_event_remind.tv_data.getText().toString());
        DataDB saved = save(form, realm);

        awaitEvents(resolver, 1);
        try (Cursor event = resolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            event.moveToFirst();
            assertEquals(AppUtils.getAppName(), event.getString(event.getColumnIndex(CalendarContract.Events.TITLE)));
            // The description is the event name followed by a colon.
            assertEquals("婚礼:", event.getString(event.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
            long minute = 60 * 1000L; // the start keeps the milliseconds of the clock
            // Both sides are whole minutes, so the start's leftover milliseconds cannot fail the
            // match; the expected value is the event time minus DAY.
            assertEquals((saved.getDataTime() - DAY) / minute, event.getLong(event.getColumnIndex(CalendarContract.Events.DTSTART)) / minute);
            assertEquals(1, event.getInt(event.getColumnIndex(CalendarContract.Events.HAS_ALARM)));
            try (Cursor reminder = resolver.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null)) {
                assertEquals(1, reminder.getCount());
                reminder.moveToFirst();
                // The reminder belongs to the inserted event and uses the alert method.
                assertEquals(event.getLong(event.getColumnIndex(CalendarContract.Events._ID)),
                        reminder.getLong(reminder.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));
                assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminder.getInt(reminder.getColumnIndex(CalendarContract.Reminders.METHOD)));
            }
        }

        DetailActivity detail = openDetail(0, 0);
        tap(detail.findViewById(R.id.iv_delete));
        // Confirms the deletion in the dialog. The calendar event then goes away off the main
        // thread, so awaitEvents waits for it, and its reminder goes with it.
        tap(inLayer(detail, R.id.tv_delete));
        assertTrue(detail.isFinishing());
        assertEquals(0, DataDB.getAllDate(realm).size());
        awaitEvents(resolver, 0);
        assertEquals(0, count(resolver, CalendarContract.Reminders.CONTENT_URI));
    }
}

/*
 * Tests the perpetual calendar: the month grid draws a lunar label under each day number, tapping
 * a day stores choose_day and opens the almanac screen, result 104 from its back icon closes both
 * screens, and an unreachable almanac source leads to the error toast. The almanac URL comes from
 * the almanac.url system property, which the tests point at an AlmanacServer or a closed port;
 * tearDown clears it and stops the server. LEGACY graphics mode lets ShadowCanvas record the text
 * drawn.
 */
package com.raldator.perpetual_calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import almanac.AlmanacServer;
import common.calendar.perpetual.base.Ids;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // records the texts drawn on a canvas
public class PerpetualCalendarTest {

    private AlmanacServer server;

    @After
    public void tearDown() {
        // Clears the property so the next test does not inherit this one's URL.
        System.clearProperty("almanac.url");
        if (server != null) {
            server.stop();
        }
    }

    private static PerpetualCalendarActivity openCalendar() {
        Intent intent = new Intent().putExtra("security", "YOUR_APP_KEY");
        return Robolectric.buildActivity(PerpetualCalendarActivity.class, intent).setup().get();
    }

    /** Pages the calendar from the current month to the given one, as swipes do. */
    private static void showMonth(PerpetualCalendarView view, int year, int month) {
        CalendarView calendar = view.findViewById(Ids.cv_calendar);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the −1. With YEAR 2025 and MONTH 2 today, the target
        // 2024, 2 gives 24290 − 24300 − 2 − 1 = −13, so thirteen pages back.
        int months = year * 12 + month - today.get(java.util.Calendar.YEAR) * 12 - today.get(java.util.Calendar.MONTH) - 1;
        for (int i = 0; i < Math.abs(months); i++) {
            if (months < 0) {
                calendar.scrollToPre();
            } else {
                calendar.scrollToNext();
            }
        }
        // The month label updates with each page before the looper runs.
        assertEquals(year + "年" + month + "月", view.tvMonth.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View monthView(PerpetualCalendarView view) {
        CalendarView calendar = view.findViewById(Ids.cv_calendar);
        // The last child of the CalendarView is taken as the month page on show.
        return calendar.getChildAt(calendar.getChildCount() - 1);
    }

    /** The texts drawn by the month grid, in order. */
    private static List<ShadowCanvas.TextHistoryEvent> drawnTexts(View monthView) {
        // The bitmap matches the view size so that the whole grid is drawn once into the recording
        // canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(monthView.getWidth(), monthView.getHeight(), Bitmap.Config.ARGB_8888));
        monthView.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i));
        }
        return texts;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms sleep plus a looper pass, then a final assert on the
        // condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap for the view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarShowsTheMonthWithLunarLabelsUnderTheDayNumbers() {
        PerpetualCalendarActivity activity = openCalendar();
        PerpetualCalendarView view = activity.calendarView;
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertEquals(today.get(java.util.Calendar.YEAR) + "年" + (today.get(java.util.Calendar.MONTH) + 1) + "月", view.tvMonth.getText().toString());
        // the licence check refuses the placeholder key: the notice shows, the calendar works
        assertEquals(View.VISIBLE, view.findViewById(Ids.tvSecurity).getVisibility());

        List<ShadowCanvas.TextHistoryEvent> texts = drawnTexts(monthView(view));
        int labels = 0;
        // Starts at 1 because each label is compared with the text drawn just before it.
        for (int i = 1; i < texts.size(); i++) {
            ShadowCanvas.TextHistoryEvent text = texts.get(i);
            if (!text.text.matches("\\d+")) {
                ShadowCanvas.TextHistoryEvent number = texts.get(i - 1);
                // A label must share its number's x and have a larger y, meaning it is drawn
                // below.
                assertTrue(number.text.matches("\\d+") && number.x == text.x && number.y < text.y);
                labels++;
            }
        }
        // At least 28 labels and a multiple of 7 means every cell of whole weeks carries one.
        assertTrue(labels >= 28 && labels % 7 == 0);

        showMonth(view, 2024, 2);
        texts = drawnTexts(monthView(view));
        int tenth = 0;
        for (int i = 0; i < texts.size(); i++) {
            // Lunar New Year 2024 falls on 10 February, so exactly one 10 in the grid is followed
            // by 初一.
            if (texts.get(i).text.equals("10")) {
                assertEquals("初一", texts.get(i + 1).text);
                tenth++;
            }
        }
        assertEquals(1, tenth);
    }

    @Test
    public void pickedDayOpensItsAlmanacAndBackClosesTheCalendar() throws Exception {
        server = AlmanacServer.start();
        System.setProperty("almanac.url", server.url());
        PerpetualCalendarActivity calendar = openCalendar();
        showMonth(calendar.calendarView, 2024, 2);
        // February 2024 starts on a Thursday: the grid opens with Sunday 28 January, so the 10th is
        // the last cell of the second row
        View month = monthView(calendar.calendarView);
        // The cell size assumes seven columns and five rows; 6.5 cells across and 1.5 rows down is
        // the middle of the last cell in the second row.
        int cell = month.getWidth() / 7;
        int row = month.getHeight() / 5;
        tap(month, 6 * cell + cell / 2f, row * 1.5f);

        // The picked day is stored as year.month.day without padding.
        assertEquals("2024.2.10", PreferenceUtil.getString("choose_day", ""));
        ShadowActivity.IntentForResult started = shadowOf(calendar).getNextStartedActivityForResult();
        assertEquals(PerpetualCalendarLunarActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<PerpetualCalendarLunarActivity> controller = Robolectric.buildActivity(PerpetualCalendarLunarActivity.class, started.intent).setup();
        PerpetualCalendarLunarActivity almanac = controller.get();
        // The screen fills these fields for 10 February 2024.
        assertEquals("甲辰年 丙寅月 甲辰日  星期六", almanac.tv_lunar_time.getText().toString());
        assertEquals("二零二四年 正月", almanac.tv_title.getText().toString());
        assertEquals("初一", almanac.tv_lunar_day.getText().toString());
        assertEquals("春节", almanac.tv_festival.getText().toString());
        // The yi list arrives later from the server, so the test waits for it.
        waitFor(() -> almanac.tv_yi.length() > 0);
        // Entries are separated by " / ".
        assertTrue(almanac.tv_yi.getText().toString().matches("\\S+( / \\S+)+"));
        assertTrue(almanac.tv_ji.length() > 0);
        assertEquals("冲狗(庚戌)煞南", almanac.tv_chongcha.getText().toString());

        almanac.findViewById(Ids.iv_back).performClick();
        // The back icon sets result 104 and finishes the almanac.
        assertEquals(104, shadowOf(almanac).getResultCode());
        assertTrue(almanac.isFinishing());
        // Feeding 104 back to the calendar makes it finish too.
        shadowOf(calendar).receiveResult(started.intent, 104, null);
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void almanacWithoutItsPageShowsTheErrorToast() throws Exception {
        // nothing listens on port 1
        System.setProperty("almanac.url", "http://127.0.0.1:1/huangli/");
        PreferenceUtil.put("choose_day", "2024.2.10");
        // Built without an intent; the screen reads the day from choose_day.
        PerpetualCalendarLunarActivity almanac = Robolectric.buildActivity(PerpetualCalendarLunarActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // ToastUtils shows its text in the toast's own view
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("获取数据出错！", message.getText().toString());
        // The failed load leaves tv_yi empty.
        assertEquals("", almanac.tv_yi.getText().toString());
    }
}

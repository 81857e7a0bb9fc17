/*
 * Exercises CountdownActivity and its HomeFragment under Robolectric, seeding events in Realm
 * through DataDB.saveMessage before the activity opens. Time is moved forward with idleFor on the
 * paused main looper, so the screen's one-second refresh and delayed work run when a test needs
 * them. The tests cover the empty state with its year-end countdown and one-time guide,
 * newest-first order and the kind chooser, reordering through the ItemTouchHelper callback, and
 * the screens that rows and buttons start along with the preferences they write.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.countdowntolife_android.fragment.HomeFragment;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.RotateAnimation;
import com.raldator.countdowntolife_android.view.MainNoDataView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

import app.base.screen.AppBaseFragment;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    /**
     * The default instance, used both to seed events and to read them back after the screen
     * changes them.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
    }

    private static void idle(long millis) {
        // Runs every message due within the given span of the main looper's clock, e.g. one tick
        // of the 1 s refresh for 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view) {
        AppBaseFragment.lastClickTime = 0; // each tap of the test comes after the fast-click window
        assertTrue(view.performClick());
        // Gives the click's follow-up work half a second to run before the caller asserts.
        idle(500);
    }

    private void saveEvent(String name, String kind) throws InterruptedException {
        // Every seeded event shares this time, repeat, reminder and unit, so only the name and
        // kind tell rows apart.
        DataDB.saveMessage(realm, name, "2030年1月1日8点0分", kind, "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, false, false, "", 1893456000000L);
        Thread.sleep(10); // create_date, the key of an event, is the save time in milliseconds
    }

    private static CountdownActivity open() {
        CountdownActivity activity = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        // Lets work posted during the first load run before rows are read.
        idle(500);
        return activity;
    }

    private static View row(HomeFragment home, int position) {
        // Throws if the position is not laid out, because the holder lookup then gives null.
        return home.recyclerview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutEventsTheYearEndCountdownShowsRefreshesAndTheGuideShowsOnce() {
        HomeFragment home = open().homeFragment;
        MainNoDataView year = home.mndv_time;
        assertEquals(View.VISIBLE, year.getVisibility());
        assertEquals(View.GONE, home.recyclerview.getVisibility());
        LocalDate today = LocalDate.now();
        // getAge counts both end days: today and 1 January.
        Period left = Period.between(today, LocalDate.of(today.getYear() + 1, 1, 2));
        assertEquals(today.getYear() + "年余额", year.htv_title.getText().toString());
        assertEquals(String.format("%02d月%02d天", left.getMonths(), left.getDays()), year.tv_date.getText().toString());

        // Clearing the text first means the match below can only pass if the refresh wrote the
        // hours again.
        year.tv_time.setText("");
        idle(1000);
        assertTrue(year.tv_time.getText().toString().matches("\\d\\d时"));

        assertEquals(View.VISIBLE, home.rtl_guide.getVisibility());
        // The first tap moves the guide to its second tip, and the second tap closes it.
        tap(home.rtl_guide);
        assertEquals(View.VISIBLE, home.tv_tips_two.getVisibility());
        tap(home.rtl_guide);
        assertEquals(View.GONE, home.rtl_guide.getVisibility());
        // A freshly opened activity keeps the guide hidden, so its seen state outlives the
        // instance.
        assertEquals(View.GONE, open().homeFragment.rtl_guide.getVisibility());
    }

    @Test
    public void eventsShowNewestFirstAndTheChooserFiltersByKind() throws InterruptedException {
        // 旅行 is saved last, so newest-first puts it in row 0, the header layout (rtl_main) with
        // the rotating digit; 考试 falls to a normal row.
        saveEvent("考试", "1");
        saveEvent("旅行", "2");
        CountdownActivity activity = open();
        HomeFragment home = activity.homeFragment;
        assertEquals("全部", home.tv_choose.getText().toString());
        assertEquals(2, home.recyclerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.rtl_main).getVisibility());
        assertEquals("旅行还有", text(row(home, 0), R.id.htv_title));
        assertTrue(row(home, 0).findViewById(R.id.tv_countdown_time_four).getAnimation() instanceof RotateAnimation);
        assertEquals(View.VISIBLE, row(home, 1).findViewById(R.id.rtl_normal).getVisibility());
        assertEquals("考试还有", text(row(home, 1), R.id.tv_normal_title));

        // The 1 s refresh redraws the rows from the store.
        realm.beginTransaction();
        // Index 1 of getAllDate is the event in row 1, so the store's order matches the list's.
        // The change must be made inside a transaction.
        DataDB.getAllDate(realm).get(1).setName("期末考试");
        realm.commitTransaction();
        idle(1000);
        assertEquals("期末考试还有", text(row(home, 1), R.id.tv_normal_title));

        tap(home.tv_choose);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The chooser dialog is the last child of the content view. ctv_two leaves only the kind
        // "1" event, which now sits in the header row 0.
        tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.ctv_two));
        assertEquals("工作", home.tv_choose.getText().toString());
        assertEquals(1, home.recyclerview.getAdapter().getItemCount());
        assertEquals("期末考试还有", text(row(home, 0), R.id.htv_title));
    }

    @Test
    public void draggingARowOntoTheNextSwapsTheStoredEventsWithTheirDates() throws Exception {
        saveEvent("考试", "1");
        // Saved with lunar set to true and with no sleep after it, since no later save needs a
        // distinct create_date.
        DataDB.saveMessage(realm, "旅行", "2030年1月1日8点0分", "2", "当日", "无", "年月日时分秒", "", "",
                R.mipmap.background_1, true, false, "", 1893456000000L);
        HomeFragment home = open().homeFragment;
        home.postEvent(4); // a refresh sets the list up again
        idle(500);
        RecyclerView list = home.recyclerview;
        // Exactly one ItemTouchHelper must be attached, so setting the list up again does not
        // stack a second drag helper on it.
        int helpers = 0;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            helpers += list.getItemDecorationAt(i) instanceof ItemTouchHelper ? 1 : 0;
        }
        assertEquals(1, helpers);
        // The callback is private inside ItemTouchHelper. Calling its onMove through reflection
        // stands for a finished drag without simulating touches.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        // Moves row 0 (旅行, newest) onto row 1 (考试).
        assertTrue(((ItemTouchHelper.Callback) callback.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));

        // The stored order is swapped, and each event keeps its own kind.
        assertEquals("考试", DataDB.getAllDate(realm).get(0).getName());
        assertEquals("1", DataDB.getAllDate(realm).get(0).getKind());
        assertEquals("旅行", DataDB.getAllDate(realm).get(1).getName());
        assertEquals("2", DataDB.getAllDate(realm).get(1).getKind());
        idle(1000);
        // After a refresh, row 1 shows 旅行 with the lunar format of its time and row 0 shows 考试's
        // solar format, so each date and lunar flag moved with its event.
        assertEquals("旅行还有", text(row(home, 1), R.id.tv_normal_title));
        assertEquals(CommonUtil.getLunarFormat("2030年1月1日8点0分"), text(row(home, 1), R.id.tv_normal_time));
        assertEquals(CommonUtil.getFormatTime("2030年1月1日8点0分"), text(row(home, 0), R.id.tv_time));
    }

    private static Intent next(Activity activity) {
        // Each call takes the next intent the activity started, in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsAndButtonsOpenTheirScreens() throws InterruptedException {
        saveEvent("考试", "1");
        saveEvent("旅行", "2");
        CountdownActivity activity = open();
        HomeFragment home = activity.homeFragment;
        tap(row(home, 1));
        assertEquals(DetailActivity.class.getName(), next(activity).getComponent().getClassName());
        // The tapped position is handed to the detail screen through this preference.
        assertEquals(1, PreferenceUtil.getInt("click_number", 0));

        tap(activity.findViewById(R.id.iv_add));
        assertEquals(AddInformaticaActivity.class.getName(), next(activity).getComponent().getClassName());
        // The getter's default is true here, so false proves the add button wrote the flag.
        assertEquals(false, PreferenceUtil.getBoolean("edit", true));

        tap(activity.findViewById(R.id.iv_background));
        assertEquals(BackgroundActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(PreferenceUtil.getBoolean("is_choose_background_form_main", false));
    }
}

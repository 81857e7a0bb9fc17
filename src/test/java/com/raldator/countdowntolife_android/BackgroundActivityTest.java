/*
 * Drives BackgroundActivity under Robolectric at a 640dp-wide configuration. Before each test,
 * three backgrounds are seeded in Realm and preferences mark the screen as opened from the main
 * screen with background_1 chosen. Each test builds the activity and taps rows and buttons through
 * helpers that clear the shared fast-click timestamp and drain the main looper. It then checks
 * preferences, the EventBus posts gathered by a subscriber registered for the test's span, and the
 * activity state. One test confirms an open background; the other follows a locked row into
 * ProActivity and checks that nothing gets unlocked.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raldator.countdowntolife_android.adapter.BackgroundAdapter;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.base.screen.AppBaseActivity;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp")
public class BackgroundActivityTest {

    /**
     * Collects what is posted on the default EventBus. It is registered in setUp and unregistered
     * in tearDown, so it does not stay subscribed into the next test.
     */
    private final PhotoPickerActivityTest.Events events = new PhotoPickerActivityTest.Events();

    @Before
    public void setUp() throws InterruptedException {
        // As MainActivity seeds them: the first two open, the rest locked.
        Realm realm = Realm.getDefaultInstance();
        // The assertions rely on this save order: adapter position 2 ends up as background_2, and
        // position 3 as the locked background_3, which sits at index 2 of the adapter's
        // backgroundList.
        DataDB.saveOpenBackground(realm, R.mipmap.background_1, true);
        Thread.sleep(2); // create_date is the save time in milliseconds
        DataDB.saveOpenBackground(realm, R.mipmap.background_2, true);
        Thread.sleep(2); // create_date is the save time in milliseconds
        DataDB.saveOpenBackground(realm, R.mipmap.background_3, false);
        PreferenceUtil.put("is_choose_background_form_main", true);
        // The second test expects this value to still be the temporary choice after a locked row
        // is tapped.
        PreferenceUtil.put("choose_background", R.mipmap.background_1);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static View row(BackgroundActivity screen, int position) {
        // Draining the looper lets the RecyclerView lay out its holders first.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.recyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rtl_normal);
    }

    /**
     * A tap well apart from the one before (taps within 500 ms are dropped).
     */
    private static void tap(View view) {
        // The timestamp is static, so clearing it also covers taps on another screen, such as
        // ProActivity in the second test.
        AppBaseActivity.lastClickTime = 0;
        view.performClick();
        // Runs work posted by the click, such as dialogs, EventBus deliveries and activity starts,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenBackgroundIsSavedForTheMainScreenOnConfirm() {
        BackgroundActivity screen = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        tap(row(screen, 2));
        tap(screen.findViewById(R.id.iv_confirm));

        assertEquals(R.mipmap.background_2, PreferenceUtil.getInt("choose_background", 0));
        // An exact list, so any extra post between the row tap and the confirm also fails the
        // test.
        assertEquals(List.of(2, 6), events.posted);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLockedBackgroundStaysLockedWhenThePurchaseIsRefused() {
        BackgroundActivity screen = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        tap(row(screen, 3));
        BackgroundAdapter adapter = screen.adapter;
        // A locked row opens the adapter's dialog instead of becoming the selection.
        assertTrue(adapter.dialog.isShow());
        tap(adapter.dialog.getView(R.id.tv_pro));
        // Robolectric only records started intents, so ProActivity is built from this intent by
        // hand on the next line.
        Intent pro = shadowOf(screen).getNextStartedActivity();

        ProActivity proScreen = Robolectric.buildActivity(ProActivity.class, pro).setup().get();
        tap(proScreen.findViewById(R.id.tv_open));
        tap(proScreen.findViewById(R.id.tv_restore));

        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertNull(proScreen.findViewById(R.id.tv_close));
        assertFalse(proScreen.isFinishing());
        assertFalse(adapter.backgroundList.get(2).isCanUse());
        // Tapping the locked row left the temporary choice at the background seeded in setUp.
        assertEquals(R.mipmap.background_1, PreferenceUtil.getInt("choose_background_temp", 0));
    }
}

/*
 * Runs the app's screens under Robolectric: the launch screen with its permission note, then
 * MainActivity's tabs, tool tiles, settings rows, back handling and Realm cleanup. Every tap goes
 * through tap(), which clears both base classes' lastClickTime so that repeated clicks are not
 * dropped, then advances the main looper so that posted work and fragment changes settle. next()
 * takes the next started intent and fails if there is none. The tests read started intents instead
 * of following them, and build the target activity from that intent themselves when they need to
 * go further.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.perpetual_calendar.ui.PerpetualCalendarActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.base.screen.AppBaseActivity;
import app.base.screen.AppBaseFragment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * idleFor runs main-thread tasks that fall due within the next 500 ms, including delayed ones,
     * not only tasks that are ready now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(Activity activity, int id) {
        AppBaseActivity.lastClickTime = 0; // each tap of the test comes after the fast-click windows
        AppBaseFragment.lastClickTime = 0;
        // performClick returns true only when a click listener ran, so this assert fails on a view
        // that has no handler.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private static Intent next(Activity activity) {
        // Each call removes the intent it returns from the shadow's queue, so two calls in a row
        // return two different started activities.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Starts the package's launch activity as Android does. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's MAIN/LAUNCHER activity, and its class is
        // loaded by name, so the test follows whichever activity the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so views are laid out
        // before any tap.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void theLauncherAsksForPermissionsThenShowsTheQuotes() throws ClassNotFoundException {
        Activity splash = launch();
        // Accepting the note is what triggers the runtime permission request.
        tap(splash, R.id.tvKnow);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Both permissions are asked for in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // The only activity started so far is the system permission prompt, not the next screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(splash).getAction()); // the system prompt only
        // With one permission denied and one granted, the splash still moves on to MainActivity
        // and finishes.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, so anything the splash put on it
        // reaches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // The read tab is the default: its fragment is visible, its quote list has rows and its
        // label is bold.
        assertTrue(main.readFragment.isVisible());
        RecyclerView quotes = main.findViewById(R.id.rv_edu_official_doc);
        assertTrue(quotes.isShown());
        assertTrue(quotes.getAdapter().getItemCount() > 0);
        assertEquals(Typeface.BOLD, main.tv_read.getTypeface().getStyle());
    }

    @Test
    public void refusingThePermissionNoteGoesOnToMainActivityAndItIsNotShownAgain() throws ClassNotFoundException {
        Activity splash = launch();
        // On first launch the note and its refuse button show, and nothing is started until the
        // user chooses.
        assertTrue(splash.findViewById(R.id.tvNotKnow).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
        tap(splash, R.id.tvNotKnow);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        // On the second launch the refuse button is not in the layout at all and MainActivity
        // starts at once, so the first choice is kept between launches.
        Activity again = launch();
        assertNull(again.findViewById(R.id.tvNotKnow));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void theToolTilesStartTheirScreens() {
        MainActivity main = main();
        // The tile icons are tapped only after rtl_countdown_day has been tapped.
        tap(main, R.id.rtl_countdown_day);
        tap(main, R.id.iv_countdown);
        assertEquals(CountdownActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.iv_calendar);
        assertEquals(PerpetualCalendarActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.iv_pop_ups);
        assertEquals(BarrageActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void aTabTapSwitchesTheFragmentAndBoldsItsLabel() {
        MainActivity main = main();
        tap(main, R.id.tv_light);
        assertTrue(main.lightFragment.isVisible());
        assertFalse(main.readFragment.isVisible());
        assertEquals(Typeface.BOLD, main.tv_light.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, main.tv_read.getTypeface().getStyle());

        tap(main, R.id.rtl_read);
        assertTrue(main.readFragment.isVisible());
        assertFalse(main.lightFragment.isVisible());
        assertEquals(Typeface.NORMAL, main.tv_light.getTypeface().getStyle());
    }

    @Test
    public void closingTheMainScreenClosesTheRealmsItAndItsTabsOpened() {
        // Counts this thread's open default Realm instances before the screen exists, as a
        // baseline.
        int open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Opening the settings tab brings its fragment into play, so its Realm use is covered by
        // the check too.
        tap(controller.get(), R.id.rtl_setting);
        controller.pause().stop().destroy();
        // Returning to the baseline means each instance opened by the activity and its tabs was
        // closed on destroy.
        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()));
    }

    @Test
    public void backOnceToastsAndTwiceWithinASecondExits() {
        MainActivity main = main();
        // The first back press only shows the exit toast; the screen stays open.
        main.onBackPressed();
        // The toast's text is read from the message TextView inside its own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.toast_exist_app), toast.getText().toString());
        assertFalse(main.isFinishing());
        // A second press straight after the first falls within the window and finishes the
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSettingsShowTheVersionAndTheVipRowOpensPro() {
        MainActivity main = main();
        tap(main, R.id.rtl_setting);
        assertEquals("1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        tap(main, R.id.rtl_vip);
        assertEquals(ProActivity.class.getName(), next(main).getComponent().getClassName());
        // The VIP row stores 2 under is_from_setting as well as starting ProActivity.
        assertEquals(2, PreferenceUtil.getInt("is_from_setting", 0));
    }

    @Test
    public void thePrivacyRowHidesTheRedDot() {
        PreferenceUtil.put("HomeFragment_point", "1"); // differs from the online "PrivacyPolicy"
        MainActivity main = main();
        // The red dot shows while the stored value differs.
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        tap(main, R.id.rtl_setting);
        tap(main, R.id.rtl_privacy);
        // Visiting the privacy row hides the dot again.
        assertEquals(View.GONE, main.iv_point.getVisibility());
    }

    @Test
    public void followAndContactRowsOpenScreensThatCloseByTheirIcon() {
        MainActivity main = main();
        tap(main, R.id.rtl_setting);
        for (int row : new int[]{R.id.rtl_attention, R.id.rtl_contact_us}) {
            tap(main, row);
            // The expected screen depends on which row was tapped.
            Class<? extends Activity> cls = row == R.id.rtl_attention ? AttentionActivity.class : ContactUsActivity.class;
            Intent intent = next(main);
            assertEquals(cls.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            // Each opened screen closes through its pop_icon.
            tap(screen, R.id.pop_icon);
            assertTrue(screen.isFinishing());
        }
    }
}

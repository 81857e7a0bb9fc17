/*
 * Robolectric tests for AppBaseActivity. One test covers the static click throttle, and the other
 * covers the path from postEvent to a listener registered in initData.
 */
package app.base.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {

    /**
     * A minimal subclass with a platform layout and a listener that records each event's message,
     * so the test can see what arrives.
     */
    public static class Screen extends AppBaseActivity {
        final List<Integer> received = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            registerListener(event -> received.add(event.getMessage()));
        }
    }

    @Test
    public void aClickWithin500msOfTheLastAcceptedOneIsFast() {
        // Resetting the shared static stamp makes the first call an accepted click that records
        // the current time.
        AppBaseActivity.lastClickTime = 0;
        assertFalse(AppBaseActivity.isFastClick());
        long accepted = AppBaseActivity.lastClickTime;
        // Moving the stamp 300 ms back puts the next call inside the throttle window. A refused
        // click must leave the stamp untouched, which the next assert checks.
        AppBaseActivity.lastClickTime = accepted - 300;
        assertTrue(AppBaseActivity.isFastClick());
        assertEquals(accepted - 300, AppBaseActivity.lastClickTime);
        // 600 ms back is beyond the window, so the click is accepted again.
        AppBaseActivity.lastClickTime = accepted - 600;
        assertFalse(AppBaseActivity.isFastClick());
    }

    @Test
    public void postedEventsReachTheRegisteredListener() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.postEvent(6);
        // Idling runs anything queued on the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6), screen.received);
    }
}

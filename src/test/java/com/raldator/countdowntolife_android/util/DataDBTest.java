/*
 * Checks DataDB's Realm queries: the see_past preference that hides past events, and the
 * background unlock rows. setUp opens the default Realm and turns see_past on, so saves and reads
 * start with everything visible. Rows are told apart by create_date, the save time in
 * milliseconds, so saves are spaced out with sleeps.
 */
package com.raldator.countdowntolife_android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class DataDBTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        PreferenceUtil.put("see_past", true);
    }

    private void saveEvent(String name, String kind, long dataTime) throws InterruptedException {
        // Only name, kind and event time vary between saves; the other arguments are fixed.
        DataDB.saveMessage(realm, name, "2030.01.01", kind, "", "无", "天", "", "", 0,
                false, false, "", dataTime);
        // create_date is the save time in milliseconds: keep the saves apart.
        Thread.sleep(10);
    }

    private static String names(RealmResults<DataDB> results) {
        StringBuilder names = new StringBuilder();
        for (DataDB dataDB : results) {
            // Joins the names with commas and no leading comma.
            names.append(names.length() == 0 ? "" : ",").append(dataDB.getName());
        }
        return names.toString();
    }

    @Test
    public void seePastOffHidesPastEvents() throws InterruptedException {
        long now = new Date().getTime();
        saveEvent("holiday", "1", now - 2 * DAY);
        saveEvent("trip", "1", now + 2 * DAY);
        // trip comes first; it is both the later saved and the later dated event.
        assertEquals("trip,holiday", names(DataDB.getAllDate(realm, "1")));

        // The filter applies when reading, so switching it off after the saves still hides the
        // past event.
        PreferenceUtil.put("see_past", false);

        // Both getAllDate overloads and the size count agree on the filtered result.
        assertEquals("trip", names(DataDB.getAllDate(realm)));
        assertEquals("trip", names(DataDB.getAllDate(realm, "1")));
        assertEquals(1, DataDB.getAllDateSize(realm, "1"));
    }

    @Test
    public void backgroundUnlockRowsAreKeptOldestFirst() throws InterruptedException {
        DataDB.saveOpenBackground(realm, 5, true);
        Thread.sleep(10);
        DataDB.saveOpenBackground(realm, 7, false);

        RealmResults<DataDB> rows = DataDB.getOpenBackground(realm);
        assertEquals(2, rows.size());
        // Rows come back oldest save first.
        assertEquals(5, rows.get(0).getIsOpen());
        assertEquals(7, rows.get(1).getIsOpen());
        // isHave with 0 is false here; neither row was saved with 0.
        assertFalse(DataDB.isHave(realm, 0));

        // Unlocking, as the background list does after a reward.
        DataDB locked = DataDB.getTheOpenBackground(realm, rows.get(1).getCreate_date());
        assertEquals(7, locked.getIsOpen());
        assertFalse(locked.isCanUse());
        // Realm objects can only be changed inside a write transaction.
        realm.beginTransaction();
        locked.setCanUse(true);
        realm.commitTransaction();

        // A fresh query sees the committed change.
        assertTrue(DataDB.getOpenBackground(realm).get(1).isCanUse());
    }
}

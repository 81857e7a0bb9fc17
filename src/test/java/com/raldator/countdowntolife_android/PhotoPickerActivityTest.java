/*
 * Tests PhotoPickerActivity against a Robolectric media store that is fed real files under
 * external storage: picking a picture leads to the crop screen and the main background, and the
 * album popup lists and filters folders. Store subclasses MediaProvider and records every cursor
 * it returns, so the end of a test can check that each one was closed. Events collects
 * MessageEvent codes through EventBus; it is registered in setUp and unregistered in tearDown so
 * that no subscription carries into the next test. openPicker starts the picker from a host
 * activity the way SImagePicker does, and waitForGrid polls because the loaders run off the main
 * thread.
 */
package com.raldator.countdowntolife_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.raldator.countdowntolife_android.util.FileUtil;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.raldator.countdowntolife_android.util.photo.SquareRelativeLayout;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.raldator.countdowntolife_android.app.app;

import app.base.screen.AppBaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhotoPickerActivityTest {

    public static class Events {
        public final List<Integer> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            posted.add(event.getMessage());
        }
    }

    private final Events events = new Events();

    /** The media store, keeping each cursor it hands out. */
    public static class Store extends MediaProvider {
        /**
         * The list is static because Robolectric creates the provider itself, and copy-on-write
         * because loader threads add cursors while the test iterates on the main thread.
         */
        static final List<Cursor> handedOut = new CopyOnWriteArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Rows come from MediaProvider unchanged; only the cursor is recorded.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            handedOut.add(cursor);
            return cursor;
        }
    }

    @Before
    public void setUp() {
        // The device's media store, and the picker set up as SplashActivity does.
        Store.handedOut.clear();
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Store.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        ((app) RuntimeEnvironment.getApplication()).initAds();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Writes three bytes so that the file exists and is not empty.
     */
    private static File picture(File folder, String name, long time) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The modification time orders the pictures: the newest is expected at grid position 0.
        file.setLastModified(time);
        return file;
    }

    private static PhotoPickerActivity openPicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // forResult starts the picker from the host, and the next line takes that intent from the
        // host's shadow to build the picker.
        SImagePicker.from(host).pickMode(2).scaleType(0).maxCount(1).minCount(1).forResult(0);
        return Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Lets the loaders run on their threads and the grid lay out their pictures.
     */
    private static void waitForGrid(PhotoPickerActivity picker, int count) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus 20 ms of looper time; the loop stops once both
        // the adapter count and the laid-out child count equal count, but only the adapter count
        // is asserted afterwards.
        for (int i = 0; i < 500 && (picker.recyclerView.getAdapter().getItemCount() != count || picker.recyclerView.getChildCount() != count); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(count, picker.recyclerView.getAdapter().getItemCount());
    }

    /**
     * A tap well apart from the one before (taps within 500 ms are dropped).
     */
    private static void tap(View view) {
        // Only AppBaseActivity's click time is cleared, and the result of performClick is not
        // checked.
        AppBaseActivity.lastClickTime = 0;
        view.performClick();
    }

    @Test
    public void aTappedPictureIsCroppedAndBecomesTheMainBackground() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        picture(camera, "old.jpg", 1_000_000L);
        File newest = picture(camera, "new.jpg", 2_000_000L);
        PhotoPickerActivity picker = openPicker();
        waitForGrid(picker, 2);
        // new.jpg (time 2,000,000) sits at position 0 ahead of old.jpg (1,000,000), so the tap
        // picks the newest file.
        tap(((SquareRelativeLayout) picker.recyclerView.getLayoutManager().findViewByPosition(0)).photo);

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // 5003 is the request code the crop result must come back with.
        assertEquals(5003, crop.requestCode);
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(newest.getPath(), crop.intent.getStringExtra(ImageCropActivity.EXTRA_SRC_PATH));
        // A centred square half the 1080 px screen width wide.
        assertEquals("270, 690, 810, 1230", crop.intent.getStringExtra(ImageCropActivity.EXTRA_BOUNDS));
        // The output path is CROP_PATH_PREFIX followed by 1.
        String out = FileUtil.CROP_PATH_PREFIX + 1;
        assertEquals(out, crop.intent.getStringExtra(ImageCropActivity.EXTRA_OUT_PATH));

        // Sending RESULT_OK back makes the picker store the background choice and the crop path,
        // post event 6 and finish.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(0, PreferenceUtil.getInt("choose_background", -1));
        assertEquals(out, PreferenceUtil.getString("choose_background_string", ""));
        assertEquals(List.of(6), events.posted);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theAlbumListShowsAllPicturesThenEachFolderAndAPickedFolderFillsTheGrid() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        camera.mkdirs();
        screenshots.mkdirs();
        // Three pictures in two folders; the screenshot is the newest of them.
        picture(camera, "a.jpg", 1_000_000L);
        picture(camera, "b.jpg", 2_000_000L);
        picture(screenshots, "s.png", 3_000_000L);
        PhotoPickerActivity picker = openPicker();
        waitForGrid(picker, 3);

        // Tapping the title opens the album popup over the grid.
        tap(picker.tv_title);
        ListView albums = picker.listView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            // Each row is built through the adapter's getView with no recycled view, and its
            // tv_album text is read.
            rows.add(((TextView) albums.getAdapter().getView(i, null, albums).findViewById(R.id.tv_album)).getText().toString());
        }
        // The first row covers all three pictures, and each folder row shows its folder name with
        // its picture count in brackets.
        assertEquals(List.of(picker.getString(R.string.system_album) + "(3)", "Screenshots(1)", "Camera(2)"), rows);

        // Position 2 is the Camera row; picking it retitles the screen, closes the popup and
        // reloads the grid with that folder's two pictures.
        albums.performItemClick(null, 2, 0);
        assertEquals("Camera", picker.tv_title.getText().toString());
        assertFalse(picker.albumPopup.isShowing());
        waitForGrid(picker, 2);
        // The loaders copy the rows and close what the media store handed them.
        for (Cursor cursor : Store.handedOut) {
            assertTrue(cursor.isClosed());
        }
    }
}

package app.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    private Application app;
    private CameraManager cameraManager;
    private ShadowCameraManager camera;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        camera = shadowOf(cameraManager);
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @Test
    public void generalModeTurnsTheTorchOnAndASecondCallOff() {
        Flashlight flashlight = new Flashlight(app, "YOUR_APP_KEY");
        flashlight.startGeneral();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(camera.getTorchMode("0"));

        flashlight.startGeneral();
        assertFalse(camera.getTorchMode("0"));
    }

    @Test
    public void sosFlashesThreeShortThenLong() throws InterruptedException {
        List<Long> onTimes = new CopyOnWriteArrayList<>();
        List<Long> offTimes = new CopyOnWriteArrayList<>();
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                (enabled ? onTimes : offTimes).add(System.nanoTime() / 1_000_000);
            }
        }, null);
        Flashlight flashlight = new Flashlight(app, "YOUR_APP_KEY");
        flashlight.startSos();
        long deadline = System.currentTimeMillis() + 10_000;
        while (offTimes.size() < 4 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        flashlight.stop();

        for (int i = 0; i < 3; i++) {
            long on = offTimes.get(i) - onTimes.get(i);
            assertTrue("short flash " + i + ": " + on, on >= 250 && on < 700);
        }
        long longOn = offTimes.get(3) - onTimes.get(3);
        assertTrue("long flash: " + longOn, longOn >= 950);
        assertEquals(4, onTimes.size());
    }
}

package app.flashlight;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldator.security.SecurityVerify;

/**
 * Flashlight control with general, fast, slow and SOS modes.
 * Uses CameraManager on API 23+ and the legacy Camera API below.
 */
public class Flashlight {

    /**
     * Legacy camera used to drive the torch below API 23.
     */
    public Camera camera = null;

    /**
     * Used to switch the torch on API 23+.
     */
    public CameraManager cameraManager;

    /**
     * hold the flash state.
     */
    public boolean torchOn = false;
    /**
     * True while one of the four modes is active. A second start call in the same mode reads this
     * to switch it off.
     */
    public boolean running = false;

    public final Context context;

    /**
     * Thread of the current fast, slow or SOS mode. General mode never replaces it, so it may
     * still point at a finished thread.
     */
    public Thread worker;

    /**
     * 0: none, 1: general, 2: fast, 3: slow, 4: SOS.
     */
    public int mode = 0;

    /**
     * Create a Flashlight object and give to it the application <code>Context</code> to be able
     * to access to the CameraManager available from the Android API 21
     *
     * @param context Use to access to the CAMERA_SERVICE.
     */
    public Flashlight(Context context, String name) {
        // A failed check is only logged; the constructor still finishes and the object works as
        // usual.
        if (!SecurityVerify.securityPackageName(context.getPackageName(), name)) {
            Log.e("acmelib", "flashlight(手电筒)************验签失败*************");
        }
        // The manager is fetched from API 21, but the torch calls use it only from API 23; API 21
        // and 22 take the legacy Camera path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }

        this.context = context;

    }

    /**
     * Turn torch on.
     */
    public final synchronized void turnOn() {
        // Repeated calls are no-ops while torchOn is set. The flag tracks requests, not confirmed
        // hardware state.
        if (torchOn) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Always targets camera id "0".
                cameraManager.setTorchMode("0", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Check if hardware support the flash
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            for (FeatureInfo f : features) {
                // The camera opens only if the flash feature is listed. The null check keeps the
                // camera from being opened twice.
                if (!PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) continue;

                // get access to the camera
                if (camera == null) {
                    try {
                        camera = Camera.open();

                        Camera.Parameters params = camera.getParameters();
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);

                        camera.startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // This is set even when the call above threw or no flash feature was found.
        torchOn = true;
    }

    /**
     * Turn torch off.
     */
    public final synchronized void turnOff() {
        if (!torchOn) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                // Every failure is caught as in turnOn, also the IllegalArgumentException of a
                // camera without flash, so a blinking worker thread never dies here.
                cameraManager.setTorchMode("0", false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.release();
                } catch (RuntimeException e) {
                    Log.i("flashlight", "close: 相机释放失败");
                }
                // This is cleared even if release threw, so the next turnOn opens the camera
                // again.
                camera = null;
            }
        }

        torchOn = false;
    }

    /**
     * Stop and release the camera associated to the flashlight.
     */
    public void stop() {
        // The interrupted worker turns the torch off itself. This call covers general mode, which
        // has no worker; clearing running keeps a pending general-mode start from lighting it.
        running = false;
        if (worker != null) worker.interrupt();
        turnOff();
    }

    /**
     * 普通模式：延迟100毫秒后开灯，再次调用则关灯
     */
    public void startGeneral() {
        // Without CAMERA permission the call returns and leaves mode, running and the torch
        // unchanged.
        if (!PermissionUtils.hasPermissions(context, new String[]{"android.permission.CAMERA"})) {
            Log.e("flashlight", "startGeneral: 请获取相机权限");
            return;
        }

        // If another mode is active, stop it first. running is now false, so the branch below
        // starts this mode.
        if (running && mode != 1) {
            running = false;
            if (worker != null) worker.interrupt();
            turnOff();
        }
        // A second call in the same mode toggles it off.
        if (running) {
            mode = 0;
            running = false;

            turnOff();
        } else {
            mode = 1;
            running = true;
            Handler handler = new Handler(Looper.getMainLooper());
            // Lights only if general mode is still on when the delay ends.
            handler.postDelayed(() -> {
                if (running && mode == 1) turnOn();
            }, 100);
        }

    }

    /**
     * 快速闪烁
     */
    public void startFast() {
        if (!PermissionUtils.hasPermissions(context, new String[]{"android.permission.CAMERA"})) {
            Log.e("flashlight", "startFast: 请获取相机权限");
            return;
        }
        if (running && mode != 2) {
            running = false;
            if (worker != null) worker.interrupt();
            turnOff();
        }
        if (running) {
            running = false;
            if (worker != null) worker.interrupt();
            mode = 0;
            turnOff();
        } else {
            running = true;
            mode = 2;
            // Even counts turn the torch on and odd counts turn it off. Each step lasts 300 ms, so
            // one blink takes 600 ms.
            worker = new Thread(() -> {
                int count = 0;
                while (count >= 0) {
                    try {
                        if (count % 2 == 0) {
                            turnOn();
                        } else {
                            turnOff();
                        }
                        Thread.sleep(300);
                        count++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        turnOff();
                        break;
                    }
                }
            });
            worker.start();
        }
    }

    /**
     * 慢速闪烁
     */
    public void startSlow() {
        if (!PermissionUtils.hasPermissions(context, new String[]{"android.permission.CAMERA"})) {
            Log.e("flashlight", "startSlow: 请获取相机权限");
            return;
        }
        if (running && mode != 3) {
            running = false;
            if (worker != null) worker.interrupt();
            turnOff();
        }
        if (running) {
            running = false;
            if (worker != null) worker.interrupt();
            mode = 0;
            turnOff();
        } else {
            mode = 3;
            running = true;
            worker = new Thread(() -> {
                int count = 0;
                while (count >= 0) {
                    try {
                        if (count % 2 == 0) {
                            turnOn();
                        } else {
                            turnOff();
                        }
                        // Each step lasts 1000 ms, so one on-off cycle takes 2 s.
                        Thread.sleep(1000);
                        count++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        turnOff();
                        break;
                    }
                }
            });
            worker.start();
        }

    }

    /**
     * Sos灯光
     */
    public void startSos() {
        if (!PermissionUtils.hasPermissions(context, new String[]{"android.permission.CAMERA"})) {
            Log.e("flashlight", "startSos: 请获取相机权限");
            return;
        }
        if (running && mode != 4) {
            running = false;
            if (worker != null) worker.interrupt();
            turnOff();
        }
        if (running) {
            running = false;
            if (worker != null) worker.interrupt();
            mode = 0;
            turnOff();
        } else {
            running = true;
            mode = 4;
            worker = new Thread(() -> {
                int step = 0;
                // phase: 0 and 2 are short flashes, 1 is long flashes
                int phase = 0;
                // flashes in the current phase
                int count = 0;
                while (step >= 0) {
                    try {
                        // Each pass toggles the torch, and count counts only the on-flashes.
                        if (!torchOn) {
                            count += 1;
                            turnOn();
                        } else {
                            turnOff();
                        }

                        if (phase == 0 || phase == 2) {
                            Thread.sleep(300);
                        } else {
                            Thread.sleep(1000);
                        }
                        // The phase advances right after the third on. The off that follows
                        // therefore sleeps for the next phase's time, for example 1000 ms after
                        // the third short flash.
                        if (count == 3) {
                            if (phase == 0) {
                                phase = 1;
                            } else if (phase == 1) {
                                phase = 2;
                            } else {
                                phase = 0;
                            }
                        }
                        if (count == 3) {
                            count = 0;
                        }
                        // pause between complete SOS signals
                        if (count == 0 && phase == 0 && !torchOn) {
                            // phase wraps to 0 while the torch is still on. The next pass turns it
                            // off, sleeps 300 ms and lands here, so the dark gap is 3300 ms.
                            Thread.sleep(3000);
                        }
                        step++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        turnOff();
                        break;
                    }
                }
            });
            worker.start();
        }

    }


}

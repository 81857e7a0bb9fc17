/*
 * Resolves the launcher through the package manager instead of naming a class, so the run follows
 * whatever activity the manifest declares. Every step that can post work is followed by idling the
 * main looper, because Robolectric holds those tasks until the looper is idled. The splash and the
 * activity it starts are built by hand, since Robolectric records started intents without
 * launching them.
 */
package com.raldator.countdowntolife_android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.xxnr7.n48.e1r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the app as Android does, the Application and then the launcher,
 * answers the first-run permission note as a user who grants it, follows on to MainActivity, prints
 * the texts on screen and saves a screenshot to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers MediaProvider under the "media" authority, so content queries made during
        // startup reach it instead of finding no provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage returns null when no launcher is declared, and then this line
        // throws. asSubclass fails if the resolved class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        splash.findViewById(R.id.tvKnow).performClick();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // No system dialog appears under Robolectric. The grant is therefore set on the shadow
        // application, and the result is fed to onRequestPermissionsResult by hand with matching
        // request code, permissions and grant results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSIONS, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // This is the intent the splash started. It returns null if the splash started nothing,
        // and then the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
        View root = main.getWindow().getDecorView();
        // The decor view has a size only after setup's layout pass. Drawing it onto a bitmap gives
        // real pixels because the class runs in NATIVE graphics mode.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException. try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first and prints non-empty text from every TextView, including
     * subclasses such as Button. An invisible or gone view is skipped together with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

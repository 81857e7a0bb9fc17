package com.raldator.barrage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xxnr7.n48.e1r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BarrageActivityTest {

    @Test
    public void showsTheTypedTextScrollingOnDone() {
        BarrageActivity activity = Robolectric.buildActivity(BarrageActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_barrage)).setText("生日快乐");
        activity.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        TextView barrage = activity.findViewById(R.id.tv_barrage);
        assertEquals("生日快乐", barrage.getText().toString());
        assertTrue(barrage.getTranslationX() < ((View) barrage.getParent()).getWidth());
    }
}

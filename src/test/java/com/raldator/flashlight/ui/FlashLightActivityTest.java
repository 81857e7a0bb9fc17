/*
 * Checks on a short screen that when the licence key is refused, the notice sits above the card
 * stack and a card tap does nothing. CAMERA is granted in advance and permissionHelper is swapped
 * for a lambda that records each request title and succeeds at once, so only the licence can block
 * the flashlight.
 */
package com.raldator.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.permission.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void withTheRefusingLicenceTheNoticeShowsAboveTheCardsAndACardTapStartsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> requested = new ArrayList<>();
        FlashLightActivity.permissionHelper = (activity, title, content, permissions, callback) -> {
            requested.add(title);
            callback.onSuccess();
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashLightActivity.class)
                .putExtra("security", "YOUR_APP_KEY");
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class, intent).setup().get();

        View notice = activity.findViewById(ViewIds.tvSecurity);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(activity.lightView.cardStackView.getTop() >= notice.getBottom());
        RecyclerView.ViewHolder top = activity.lightView.cardStackView.findViewHolderForAdapterPosition(0);
        // The top card's image is tapped through its view holder.
        top.itemView.findViewById(ViewIds.ivImg).performClick();

        // No permission request was made and the light controller never started.
        assertEquals(0, requested.size());
        assertFalse(activity.lightView.controller.running);
    }
}

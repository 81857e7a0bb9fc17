/*
 * Tests the quote screen: two tabs over a ViewPager with classic and hot lists from QuoteLoader,
 * the tab colours, and a second ClassicDocFragment in the same screen that keeps its own list.
 * setup() plus a looper idle lay out the lists before rows are read.
 */
package com.raldator.educationofficialdoc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.education.doc.ClassicDocFragment;
import app.education.doc.Ids;
import app.education.doc.QuoteLoader;
import app.education.doc.R;

@RunWith(RobolectricTestRunner.class)
public class EducationOfficialDocActivityTest {

    /**
     * Compares the item count and the first row's text; findViewHolderForAdapterPosition returns a
     * holder only for a laid-out row.
     */
    private static void assertLists(List<String> expected, RecyclerView list) {
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(expected.get(0), ((TextView) first.itemView.findViewById(R.id.tv_quote)).getText().toString());
    }

    @Test
    public void listsClassicQuotesAndHotOnesAfterTheTabSwitch() {
        EducationOfficialDocActivity activity = Robolectric.buildActivity(EducationOfficialDocActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLists(QuoteLoader.getQuotes("经典"), activity.findViewById(R.id.rv_edu_official_doc));

        TextView hotTab = activity.findViewById(Ids.tv_rm);
        // Clicking the hot tab moves the pager to page 1.
        hotTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.educationView.viewPager.getCurrentItem());
        // The selected tab's text is opaque 0xFF182D5C; the other tab is white at alpha 0xB3,
        // about 70%.
        assertEquals(0xFF182D5C, hotTab.getCurrentTextColor());
        assertEquals(0xB3FFFFFF, ((TextView) activity.findViewById(Ids.tv_jd)).getCurrentTextColor());
        assertLists(QuoteLoader.getQuotes("热门"), activity.findViewById(R.id.rv_edu_official_doc2));
    }

    @Test
    public void aSecondClassicListInTheSameScreenFillsItsOwnView() {
        EducationOfficialDocActivity activity = Robolectric.buildActivity(EducationOfficialDocActivity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        // A generated id gives the container a place for the fragment transaction.
        box.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box);
        ClassicDocFragment second = new ClassicDocFragment();
        // commitNow attaches the fragment at once instead of on a later looper pass.
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), second).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment's root view is its RecyclerView.
        assertSame(second.getView(), second.recyclerView);
        ClassicDocFragment first = (ClassicDocFragment) activity.educationView.fragments.get(0);
        // Adding the second fragment leaves the first one's list bound to its own adapter.
        assertSame(first.adapter, first.recyclerView.getAdapter());
    }
}

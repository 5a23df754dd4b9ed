/*
 * Checks MainActivity's two launcher rows and the click that leaves it, and checks
 * AppsAdapter1.setFilter on its own. The first test launches through Start.launch, which waits
 * until both icons hold a RoundedBitmapDrawable. It then matches each row's label to its string
 * resource and taps the second icon.
 */
package com.zalnono.meladimaavideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsBothEntriesAndTheSecondOpensTheFirstVideoOnly() throws Exception {
        MainActivity activity = Start.launch();
        int[] names = {R.string.all_videos, R.string.first_video};
        for (int i = 0; i < 2; i++) {
            // Each row is taken as the icon's parent, so the test relies on iv_icon sitting
            // directly in the row that also holds tv_appname.
            View row = (View) Start.icon(activity, i).getParent();
            assertEquals(activity.getString(names[i]), ((TextView) row.findViewById(R.id.tv_appname)).getText().toString());
            assertTrue(Start.icon(activity, i).getDrawable() instanceof RoundedBitmapDrawable);
        }
        Start.icon(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), started.getComponent().getClassName());
        // The second entry has index 1, so onItemClick must send "pos" "2".
        assertEquals("2", started.getStringExtra("pos"));
    }

    @Test
    public void setFilterKeepsACopyOfTheCallersList() {
        ArrayList<Model> models = new ArrayList<>();
        models.add(new Model());
        // Nothing is clicked in this test, so the adapter gets null as its last argument.
        AppsAdapter1 adapter = new AppsAdapter1(new ArrayList<Model>(), RuntimeEnvironment.getApplication(), null);
        adapter.setFilter(models);
        // Adding to the caller's list after setFilter must leave the count at 1, so setFilter has
        // to keep its own copy and not the caller's reference.
        models.add(new Model());
        assertEquals(1, adapter.getItemCount());
    }
}

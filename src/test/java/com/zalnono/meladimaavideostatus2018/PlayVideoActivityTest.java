/*
 * Runs PlayVideoActivity under Robolectric over video_array, filled with three models whose URLs
 * end in v1 to v3, and always opens it at position 1. The tests check which URI the VideoView got,
 * which row is hidden as the current one, and that "from" "2" hides the whole list.
 */
package com.zalnono.meladimaavideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    @Before
    public void setUp() {
        Start.createProviders();
        // Clearing first makes the array hold exactly these three models, whatever an earlier test
        // left in it.
        ListVideoActivity.video_array.clear();
        for (int i = 1; i <= 3; i++) {
            Model model = new Model();
            model.setSong_url("http://localhost/v" + i + ".mp4");
            ListVideoActivity.video_array.add(model);
        }
    }

    private PlayVideoActivity play(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("position", 1).putExtra("from", from);
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    private static View row(PlayVideoActivity activity, int position) {
        // The RecyclerView's first child is the column holding the rows, so its child at position
        // is that item's row; this relies on the rows being direct children in item order.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(position);
    }

    @Test
    public void playsTheGivenVideoThenTheTappedOneHidingItsRow() {
        PlayVideoActivity activity = play("1");
        VideoView video = activity.findViewById(R.id.videoView);
        // Position 1 is the second model, so its URL ends in v2.mp4.
        assertEquals("http://localhost/v2.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, row(activity, 1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());

        // A tap on the third row must switch playback to v3.mp4, show row 1 again and hide row 2.
        row(activity, 2).performClick();
        assertEquals("http://localhost/v3.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, row(activity, 1).getVisibility());
        assertEquals(View.GONE, row(activity, 2).getVisibility());
        // The first row reads "Meladima Video Status 1" although these models have no name set.
        assertEquals("Meladima Video Status 1", ((TextView) row(activity, 0).findViewById(R.id.tvName)).getText());
    }

    @Test
    public void fromTheFirstVideoOnlyShowsNoList() {
        // With "from" "2" the list is hidden even though the array holds three entries.
        assertEquals(View.GONE, play("2").findViewById(R.id.recyclerView).getVisibility());
    }
}

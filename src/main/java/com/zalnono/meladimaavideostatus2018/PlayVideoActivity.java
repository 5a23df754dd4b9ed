/*
 * Plays one video from the shared static ListVideoActivity.video_array and lists that same array
 * below the player through Customadapter. Both onCreate and the adapter's callback go through
 * onItemClicked. It flags the chosen entry as current, redraws the list and starts that entry's
 * URL in the VideoView.
 */
package com.zalnono.meladimaavideostatus2018;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays the video at the "position" extra and lists the others below it; with "from" "2" the
 * list is not shown.
 */
public class PlayVideoActivity extends AppCompatActivity implements Customadapter.CatAdapterbigCallback {
    Customadapter customadapter;
    RecyclerView recyclerView;
    VideoView videoView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.customadapter = new Customadapter(this, ListVideoActivity.video_array, this);
        this.recyclerView.setAdapter(this.customadapter);
        // Only a "from" of exactly "2" hides the list; a missing extra gives null,
        // "2".equals(null) is false, and the list stays shown.
        if ("2".equals(getIntent().getStringExtra("from"))) {
            this.recyclerView.setVisibility(View.GONE);
        }
        // A missing "position" extra falls back to 0; a position outside video_array makes get
        // throw in onItemClicked.
        onItemClicked(getIntent().getIntExtra("position", 0));
    }

    public void onItemClicked(int position) {
        // After this loop only the entry at position has the flag set. Every entry left over from
        // an earlier pick is cleared, so notifyDataSetChanged must come after it for the rows to
        // redraw from the new flags.
        for (int i = 0; i < ListVideoActivity.video_array.size(); i++) {
            ListVideoActivity.video_array.get(i).setIscurrentclick(i == position);
        }
        this.customadapter.notifyDataSetChanged();
        this.videoView.setVideoURI(Uri.parse(ListVideoActivity.video_array.get(position).getSong_url()));
        this.videoView.start();
    }
}

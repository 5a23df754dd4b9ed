/*
 * Builds the two launcher entries from string and drawable resources and shows them in a
 * RecyclerView through AppsAdapter1. The activity is also the adapter's click listener. A click
 * opens ListVideoActivity with the entry's one-based list position as the string extra "pos".
 */
package com.zalnono.meladimaavideostatus2018;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The launcher: lists the entries through AppsAdapter1; tapping the first entry's icon lists all
 * videos ("pos" "1"), the second's only the first video ("pos" "2").
 */
public class MainActivity extends AppCompatActivity implements AppsAdapter1.OnItemClickListener {
    ArrayList<Model> app_array = new ArrayList<>();
    AppsAdapter1 appsAdapter;
    RecyclerView recyclerView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of these two calls fixes each entry's index, and so the "pos" that onItemClick
        // sends: the all-videos entry gives "1" and the first-video entry gives "2".
        addapp(R.string.all_videos, R.drawable.icon_all);
        addapp(R.string.first_video, R.drawable.icon_first);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.appsAdapter = new AppsAdapter1(this.app_array, this, this);
        this.recyclerView.setAdapter(this.appsAdapter);
    }

    void addapp(int name, int imgid) {
        Model model = new Model();
        model.setName(getString(name));
        model.setImgid(imgid);
        this.app_array.add(model);
    }

    public void onItemClick(Model model) {
        Intent intent = new Intent(this, ListVideoActivity.class);
        // indexOf compares by equals, which Model does not override, so the clicked model must be
        // the very object held in app_array; index 0 gives "1", and a model not in the list would
        // give -1 and so "0".
        intent.putExtra("pos", String.valueOf(this.app_array.indexOf(model) + 1));
        startActivity(intent);
    }

    public void onadditem(Model model) {
    }

    public void ondecreasecount(Model model) {
    }
}

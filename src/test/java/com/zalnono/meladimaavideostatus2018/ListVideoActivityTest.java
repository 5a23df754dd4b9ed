/*
 * Drives ListVideoActivity under Robolectric against a MockWebServer that ApiClient is pointed at.
 * The tests check the request, the listed rows, the player launch on a tap, failed fetches and the
 * offline path. Each fetch enqueues one canned response, opens the activity with a "pos" extra and
 * waits until the progress view rl_pb leaves VISIBLE, which marks the fetch as done.
 */
package com.zalnono.meladimaavideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnono.meladimaavideostatus2018.Rest.ApiClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        Start.createProviders();
        // getClient reads BASE_URL on each call, so setting it before any activity opens sends
        // every request to the port MockWebServer bound.
        ApiClient.BASE_URL = server.url("/").toString();
        // video_array is static and outlives activities, so entries left by an earlier test would
        // otherwise add to the counts asserted here.
        ListVideoActivity.video_array.clear();
    }

    private ListVideoActivity open(String pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListVideoActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
    }

    private ListVideoActivity fetch(String pos, MockResponse response) throws InterruptedException {
        this.server.enqueue(response);
        ListVideoActivity activity = open(pos);
        View progress = activity.findViewById(R.id.rl_pb);
        // await gives up after 200 steps of 50 ms looper time without failing, so the assertEquals
        // that follows is what fails a fetch that never finishes.
        Start.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());
        return activity;
    }

    /**
     * Builds a JSON array of three objects, with a comma before each one but the first; for i = 2
     * it appends ,{"title":"v2","video_url":".../v2.mp4","image_url":".../v2.png"}.
     */
    private static MockResponse threeVideos() {
        StringBuilder body = new StringBuilder("[");
        for (int i = 1; i <= 3; i++) {
            body.append(i > 1 ? "," : "").append("{\"title\":\"v").append(i).append("\",\"video_url\":\"http://localhost:1/v")
                    .append(i).append(".mp4\",\"image_url\":\"http://localhost:1/v").append(i).append(".png\"}");
        }
        return new MockResponse().setBody(body.append("]").toString());
    }

    @Test
    public void listsTheFetchedVideosOnceOnEachVisit() throws Exception {
        ListView list = fetch("1", threeVideos()).listView;
        // takeRequest returns the first request the server received, so this pins the path and
        // query that the fetch builds from ApiInterface's videos/{channel} and key.
        assertEquals("/videos/meladima?key=YOUR_API_KEY", this.server.takeRequest().getPath());
        assertEquals(3, list.getCount());
        // The third row's label is asserted as "Meladima Video Status 3" though its title is "v3",
        // so the row text does not come from the title.
        TextView label = list.getAdapter().getView(2, null, list).findViewById(R.id.tvName);
        assertEquals("Meladima Video Status 3", label.getText().toString());

        // A second visit with three more videos must still list three, and video_array must hold
        // three, so a repeated fetch replaces the shared list instead of adding to it.
        assertEquals(3, fetch("1", threeVideos()).listView.getCount());
        assertEquals(3, ListVideoActivity.video_array.size());
    }

    @Test
    public void tappingARowOpensThePlayerAtIt() throws Exception {
        ListVideoActivity activity = fetch("1", threeVideos());
        // Taps the second row; the started intent must carry position 1 and a "from" equal to the
        // "pos" the list was opened with.
        activity.listView.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("1", started.getStringExtra("from"));

        activity = fetch("2", threeVideos());
        // With "pos" "2" only one of the three fetched videos is listed, and tapping it passes
        // "from" "2".
        assertEquals(1, activity.listView.getCount());
        activity.listView.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("from"));
    }

    @Test
    public void failedFetchesListNothing() throws Exception {
        // A 500 status, a JSON object where an array is expected, and an empty array each leave
        // the list empty; the object case must also toast a message naming JSONArray.
        assertEquals(0, fetch("1", new MockResponse().setResponseCode(500)).listView.getCount());
        assertEquals(0, fetch("1", new MockResponse().setBody("{}")).listView.getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONArray"));
        assertEquals(0, fetch("2", new MockResponse().setBody("[]")).listView.getCount());
    }

    @Test
    public void wifiOnlyDeviceFetchesTheList() throws Exception {
        ConnectivityManager connec = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type 0 (TYPE_MOBILE) has no network info and type 1 (TYPE_WIFI) is connected, so a fetch
        // must go ahead with Wi-Fi alone.
        shadowOf(connec).setNetworkInfo(0, null);
        shadowOf(connec).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, fetch("1", threeVideos()).listView.getCount());
    }

    @Test
    public void offlineAsksForAConnectionAndSendsNoRequest() {
        ConnectivityManager connec = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both the mobile and the Wi-Fi network as disconnected.
        for (int type = 0; type < 2; type++) {
            shadowOf(connec).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ListVideoActivity activity = open("1");
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
        // A request count of 0 shows that the connectivity check runs before any request is made.
        assertEquals(0, server.getRequestCount());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

package com.zalnono.meladimaavideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;
import com.zalnono.meladimaavideostatus2018.Rest.ApiClient;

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
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalnono.meladimaavideostatus2018.com.squareup.picasso");
        ApiClient.BASE_URL = server.url("/").toString();
        ListVideoActivity.video_array.clear();
    }

    private ListVideoActivity open(String pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListVideoActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
    }

    @Test
    public void offlineAsksForAConnectionAndSendsNoRequest() {
        ConnectivityManager connec = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type = 0; type < 2; type++) {
            shadowOf(connec).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        ListVideoActivity activity = open("1");
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertEquals(0, server.getRequestCount());
    }
}

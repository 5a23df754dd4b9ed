/*
 * Fetches the list of videos from the REST service and shows it in a ListView under a banner ad,
 * with a progress overlay shown while the request is in flight. onCreate wires the views and
 * starts getvdo only when isInternetOn reports a connection. getvdo fills the static video_array
 * that both the ListAdapter and the player screen read, so the list position passed on a tap
 * indexes that same array. A tap, when online, first shows an interstitial through loadads, and
 * only its callback opens PlayVideoActivity. The launching intent must carry a "pos" string extra,
 * because the adapter and the click handler both read it.
 */
package com.zalnono.meladimaavideostatus2018;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnono.meladimaavideostatus2018.Rest.ApiClient;
import com.zalnono.meladimaavideostatus2018.Rest.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListVideoActivity extends AppCompatActivity {
    /**
     * Static, so the player reads it too; each successful fetch replaces what it holds.
     */
    public static ArrayList<Model> video_array = new ArrayList<>();
    AdRequest adRequest;
    ListAdapter listAdapter;
    ListView listView;
    AdView mAdView;
    RelativeLayout rl_pb;
    String url = "";

    /**
     * Builds each row from video_array by position; the rows carry no item or id data of their
     * own.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private Model item;
        private ArrayList<Model> video_array;

        public ListAdapter(Context context, ArrayList<Model> video_array) {
            this.context = context;
            this.video_array = video_array;
        }

        public int getCount() {
            // With "pos" set to "2" only the first video is listed
            return ListVideoActivity.this.getIntent().getStringExtra("pos").equals("2") ? Math.min(1, this.video_array.size()) : this.video_array.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call, and the recycled view passed in is not used.
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemview = this.inflater.inflate(R.layout.list, parent, false);
            TextView tvName = (TextView) itemview.findViewById(R.id.tvName);
            ImageView img = (ImageView) itemview.findViewById(R.id.img);
            this.item = this.video_array.get(position);
            // Titles are numbered from 1, so the row at position 4 reads "Meladima Video Status
            // 5".
            tvName.setText("Meladima Video Status " + (position + 1));
            Picasso.get().load(this.item.getImg_url()).into(img);
            return itemview;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        this.mAdView = (AdView) findViewById(R.id.adView);
        this.adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(this.adRequest);
        this.listView = (ListView) findViewById(R.id.listView);
        this.rl_pb = (RelativeLayout) findViewById(R.id.rl_pb);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListVideoActivity.this.onBackPressed();
            }
        });
        // When offline at start no request is made, so the list stays empty until the screen is
        // opened again.
        if (isInternetOn()) {
            this.url = getIntent().getStringExtra("url");
            getvdo();
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // When offline, the tap does nothing apart from the toast raised inside
                // isInternetOn.
                if (ListVideoActivity.this.isInternetOn()) {
                    loadads.getInstance().displayInterstitial(ListVideoActivity.this, new loadads.MyCallback() {
                        public void callbackCall(String value) {
                            Intent intent = new Intent(ListVideoActivity.this, PlayVideoActivity.class);
                            // The position is an index into the static video_array, which the
                            // player reads.
                            intent.putExtra("position", position);
                            // Passes "from" as "2" only when this screen was opened with pos "2",
                            // otherwise "1".
                            if (ListVideoActivity.this.getIntent().getStringExtra("pos").equals("2")) {
                                intent.putExtra("from", "2");
                            } else {
                                intent.putExtra("from", "1");
                            }
                            ListVideoActivity.this.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    public void getvdo() {
        // Each outcome below hides this overlay again: success, parse error, error status and
        // failure.
        this.rl_pb.setVisibility(View.VISIBLE);
        Call<Object> mCall = ApiClient.getClient().create(ApiInterface.class).getVdo("meladima", "YOUR_API_KEY");
        mCall.enqueue(new Callback<Object>() {
            // Retrofit on Android runs this callback on the main thread, so it can update the
            // views directly.
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    try {
                        // Turns the body that Retrofit parsed back into JSON text with Gson, so
                        // org.json can read it; a body that is not a JSON array throws here,
                        // before the list is cleared.
                        JSONArray jsonArray = new JSONArray(new Gson().toJson(response.body()));
                        // Cleared only after the array has parsed, but a missing key later in the
                        // loop throws and leaves the list partly filled.
                        video_array.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsnObj = jsonArray.getJSONObject(i);
                            Model obj = new Model();
                            obj.setName(jsnObj.getString("title"));
                            obj.setSong_url(jsnObj.getString("video_url"));
                            obj.setImg_url(jsnObj.getString("image_url"));
                            obj.setIscurrentclick(false);
                            video_array.add(obj);
                        }
                        // The adapter is given the static list itself, not a copy.
                        ListVideoActivity.this.listAdapter = new ListAdapter(ListVideoActivity.this, video_array);
                        ListVideoActivity.this.listView.setAdapter(ListVideoActivity.this.listAdapter);
                        ListVideoActivity.this.rl_pb.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ListVideoActivity.this.rl_pb.setVisibility(View.GONE);
                        Toast.makeText(ListVideoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A response with an error status hides the overlay and leaves the old list in
                    // place, with no message shown.
                    ListVideoActivity.this.rl_pb.setVisibility(View.GONE);
                }
            }

            public void onFailure(Call<Object> call, Throwable t) {
                ListVideoActivity.this.rl_pb.setVisibility(View.GONE);
                Toast.makeText(ListVideoActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Treats mobile (type 0) or Wi-Fi (type 1) as online when connected or still connecting; shows
     * a toast only when one of them is disconnected. A radio the device lacks counts as neither.
     */
    public final boolean isInternetOn() {
        boolean val = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.UNKNOWN : mobileInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.UNKNOWN : wifiInfo.getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
            val = true;
        } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Internet connection is required", Toast.LENGTH_LONG).show();
        }
        return val;
    }
}

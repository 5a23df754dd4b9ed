package com.zalnono.meladimaavideostatus2018.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * With Object as the type, Gson gives a List of maps for the JSON array.
 */
public interface ApiInterface {
    /** Lists the videos of one channel as a JSON array of {title, video_url, image_url}. */
    @GET("videos/{channel}")
    Call<Object> getVdo(@Path("channel") String channel, @Query("key") String key);
}

package com.zalnono.meladimaavideostatus2018.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The video API; the system property "api.url" overrides this machine's default. */
    public static String BASE_URL = System.getProperty("api.url", "http://localhost:8080/");

    /**
     * Built anew on each call, so a changed BASE_URL applies next time; Retrofit requires it to
     * end in "/".
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
    }
}

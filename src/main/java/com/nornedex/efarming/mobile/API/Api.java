package com.nornedex.efarming.mobile.API;

import com.nornedex.efarming.mobile.Util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared HTTP clients for Retrofit. The client checks the server certificate and host name against
 * the system's trusted CAs; screens that pin the bundled certificate use SSLAuthenticationRetrofit
 * instead.
 */
public class Api {
    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * One client for the whole app, built on first use. The long timeouts leave room for the
     * multipart photo uploads that go through it.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        // Built on first call and reused. The method is synchronized so that two threads arriving
        // together still create only one client and connection pool.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Retrofit on Constant.BASE_URL with the Gson converter and the client above.
     */
    public static synchronized Retrofit getClient() {
        // Built once, so the base URL and converter are fixed at the first call. Retrofit rejects
        // a base URL whose path does not end in "/".
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

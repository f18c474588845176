package com.nornedex.efarming.mobile.API;

import com.nornedex.efarming.mobile.Util.Constant;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared HTTP clients for Retrofit. The client trusts every certificate and every host name, so it
 * gives no protection against a man in the middle; screens that pin the bundled certificate use
 * SSLAuthenticationRetrofit instead.
 */
public class Api {
    private static OkHttpClient unsafeClient;
    private static Retrofit retrofit;

    /**
     * One client for the whole app, built on first use. The long timeouts leave room for the
     * multipart photo uploads that go through it.
     */
    public static synchronized OkHttpClient getUnsafeOkHttpClient() {
        if (unsafeClient == null) {
            try {
                final X509TrustManager trustAll = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());

                unsafeClient = new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return true;
                            }
                        })
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return unsafeClient;
    }

    /**
     * Retrofit on Constant.BASE_URL with the Gson converter and the client above.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(getUnsafeOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

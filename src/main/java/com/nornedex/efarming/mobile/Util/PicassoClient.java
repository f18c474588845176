package com.nornedex.efarming.mobile.Util;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

/**
 * One Picasso for the app that loads HTTPS images with the system's certificate and host name
 * checks.
 */
public class PicassoClient {
    private static Picasso instance;

    /**
     * Synchronized so that two threads asking at once build only one instance.
     */
    public static synchronized Picasso getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared instance never holds the
            // activity that asked first.
            Context appContext = context.getApplicationContext();
            instance = new Picasso.Builder(appContext)
                    .downloader(new UrlConnectionDownloader(appContext))
                    .build();
        }
        return instance;
    }
}

/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics v4,
 * play-services-analytics-impl), which no registry here serves. It hands out trackers that log their
 * hits and send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics(stand-in)";

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The configuration resource is only named in the log; the tracker keeps its own settings. */
    public Tracker newTracker(int configResId) {
        Log.d(TAG, "newTracker(" + configResId + ") for " + context.getPackageName());
        return new Tracker();
    }
}

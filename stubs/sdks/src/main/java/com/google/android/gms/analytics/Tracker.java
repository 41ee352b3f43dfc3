/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics v4), which no registry here
 * serves. It keeps the screen and app names set on it and logs each hit with them; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final Map<String, String> params = new TreeMap<>();

    Tracker() {
    }

    public void enableExceptionReporting(boolean enable) {
        Log.d(GoogleAnalytics.TAG, "exception reporting " + (enable ? "on" : "off") + " (nothing is reported)");
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<>(params);
        all.putAll(hit);
        Log.d(GoogleAnalytics.TAG, "hit (not sent): " + all);
    }

    private void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }
}

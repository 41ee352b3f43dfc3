/*
 * Decides when to ask the user to rate the app and records the answer in PreferencesService.
 * shouldShowRating allows the prompt only on a Play version install and before any vote. It also
 * needs the rating-event counter and the launch counter to each reach 3, and at least 3 days to
 * have passed since the install date. registerLaunch feeds the launch counter, snooze and dismiss
 * add to the event counter, and handleSelection stores a final choice or resets events for LATER.
 */
package com.cydabex.services;

import android.content.Context;

import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.OpenExternalAppUtils;

import java.util.Date;

public class RatingService {
    private final Context context;
    PreferencesService preferences;
    AnalyticsService analytics;

    /**
     * minLaunches is compared with the rating-event counter, not with launches. minUsages is the
     * threshold applied to launch times.
     */
    public static int minLaunches = 3;
    public static int snoozeCount = 3;
    public static int dismissCount = 1;
    private static int minDaysSinceLast = 3;
    private static int minUsages = 3;

    public RatingService(Context context, PreferencesService preferences, AnalyticsService analytics) {
        this.context = context;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    public void snoozeRating() {
        if (!preferences.userAlreadyVote()) {
            // A snooze adds 3 events and a dismiss adds 1, so with minLaunches 3 one snooze alone
            // meets the event threshold.
            preferences.addRatingEvents(snoozeCount);
        }
    }

    public void dismissRating() {
        if (!preferences.userAlreadyVote()) {
            preferences.addRatingEvents(dismissCount);
        }
    }

    public void handleSelection(RatingSelection ratingSelection) {
        switch (ratingSelection) {
            case LIKE:
            case DISLIKE:
            case NOT_INTERESTED:
                preferences.saveUserSelectionRating(ratingSelection);
                break;
            case LATER:
                preferences.resetRatingEvents();
                break;
        }

        // Analytics records every selection, LATER included.
        analytics.trackRate(context, ratingSelection);
    }

    public enum RatingSelection {
        LIKE, DISLIKE, LATER, NOT_INTERESTED
    }

    public boolean shouldShowRating() {
        if (!OpenExternalAppUtils.INSTANCE.isGPlayVersionInstalled(context)) {
            return false;
        }

        return !preferences.userAlreadyVote()
                && hasEnoughLaunches()
                && hasEnoughUsages()
                && isIntervalSatisfied();
    }

    private static boolean isIntervalElapsed(long milestone, int interval) {
        // The product is computed in int, so it stays exact only up to 24 days; the default 3
        // gives 259,200,000 ms.
        return new Date().getTime() - milestone >= interval * 24 * 60 * 60 * 1000;
    }

    private boolean isIntervalSatisfied() {
        return isIntervalElapsed(preferences.getInstallDate(), minDaysSinceLast);
    }

    private boolean hasEnoughUsages() {
        return preferences.getLaunchTimes() >= minUsages;
    }

    private boolean hasEnoughLaunches() {
        return preferences.obtainRatingEvents() >= minLaunches;
    }

    public void registerLaunch() {
        if (preferences.isFirstLaunch()) {
            preferences.setInstallDate();
        }

        preferences.setLaunchTimes(preferences.getLaunchTimes() + 1);
    }
}

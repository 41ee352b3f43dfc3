/*
 * Static helpers that write an AnalyticsService and a UserService straight into a
 * ShareSponsorSheetFragment's fields, without checks.
 */
package app.fragments;

import analytics.AnalyticsService;

import com.cydabex.services.UserService;
public final class ResultInfoSetters {
    public static void setPrimaryInfo(ShareSponsorSheetFragment target, AnalyticsService value) {
        target.analytics = value;
    }

    public static void setSecondaryInfo(ShareSponsorSheetFragment target, UserService value) {
        target.sponsorRepository = value;
    }
}

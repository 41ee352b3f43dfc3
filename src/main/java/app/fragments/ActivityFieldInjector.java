/*
 * Static setters that write a RatingPrompter into ratingManager and a PreferencesService into
 * appPreferences of a RatingDialogFragment, each by direct field assignment.
 */
package app.fragments;

import app.services.RatingPrompter;

import preferences.PreferencesService;

public final class ActivityFieldInjector {

    public static void injectRatingManager(RatingDialogFragment instance, RatingPrompter ratingPrompter) {
        instance.ratingManager = ratingPrompter;
    }

    public static void injectAppPreferences(RatingDialogFragment instance, PreferencesService preferencesService) {
        instance.appPreferences = preferencesService;
    }
}

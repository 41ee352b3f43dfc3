/*
 * Sets a RatingDialogFragment's RatingService and PreferencesService fields, one static method per
 * field, by direct assignment. The two calls are independent and can run in either order.
 */
package com.cydabex.fragments;

import com.cydabex.services.RatingService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class RatingDialogFragment_MembersInjector implements
    MembersInjector<RatingDialogFragment> {
  public static void injectRatingService(RatingDialogFragment instance,
      RatingService ratingService) {
    instance.ratingService = ratingService;
  }

  public static void injectPreferencesService(RatingDialogFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}

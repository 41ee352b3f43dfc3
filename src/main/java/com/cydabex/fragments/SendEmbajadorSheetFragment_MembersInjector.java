/*
 * Sets the UserService and AnalyticsService fields of a SendEmbajadorSheetFragment through two
 * static methods. Each is a single direct assignment, with no validation and no shared state.
 */
package com.cydabex.fragments;

import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsService;

import dagger.MembersInjector;

public abstract class SendEmbajadorSheetFragment_MembersInjector implements
    MembersInjector<SendEmbajadorSheetFragment> {
  public static void injectUserService(SendEmbajadorSheetFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectAnalyticsService(SendEmbajadorSheetFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}

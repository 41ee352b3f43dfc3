/*
 * Static setters that write each injected service straight into the matching protected field of
 * AbstractFragment. Each setter assigns one field and has no other effect, so the order of calls
 * does not matter.
 */
package com.cydabex.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.MembersInjector;

public abstract class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  public static void injectViewModelFactory(AbstractFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Fills viewModelFactory, the factory subclasses use to obtain their view models.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModelExceptionManager(AbstractFragment instance,
      ViewModelExceptionManagerService viewModelExceptionManager) {
    // Fills viewModelExceptionManager.
    instance.viewModelExceptionManager = viewModelExceptionManager;
  }

  public static void injectFontsUtils(AbstractFragment instance, FontsUtils fontsUtils) {
    // Fills fontsUtils, which getFontsUtils later returns.
    instance.fontsUtils = fontsUtils;
  }

  public static void injectEndPointConfigService(AbstractFragment instance,
      EndPointConfigService endPointConfigService) {
    // Fills endPointConfigService.
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectPreferencesService(AbstractFragment instance,
      PreferencesService preferencesService) {
    // Fills preferencesService, which isUserLoggedIn reads.
    instance.preferencesService = preferencesService;
  }

  public static void injectLocationService(AbstractFragment instance,
      LocationService locationService) {
    // Fills locationService.
    instance.locationService = locationService;
  }

  public static void injectAnalyticsService(AbstractFragment instance,
      AnalyticsServiceKt analyticsService) {
    // Fills analyticsService.
    instance.analyticsService = analyticsService;
  }
}

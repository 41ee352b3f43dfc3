/*
 * Sets five fields of a ResultadosSorteoFragment: BoletosService, EndPointConfigService,
 * FontsUtils, LocationService and AnalyticsService, each from its own static method. Every method
 * performs one direct assignment, so the fields must be accessible from this package, and a value
 * set twice is simply overwritten.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class ResultadosSorteoFragment_MembersInjector implements
    MembersInjector<ResultadosSorteoFragment> {
  public static void injectBoletosService(ResultadosSorteoFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectEndPointConfigService(ResultadosSorteoFragment instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  /**
   * FontsUtils is handled the same way as the services, as a plain injected field.
   */
  public static void injectFontsUtils(ResultadosSorteoFragment instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }

  public static void injectLocationService(ResultadosSorteoFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectAnalyticsService(ResultadosSorteoFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}

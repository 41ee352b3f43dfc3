/*
 * Injects five services into a MenuFragment: WebService, EndPointConfigService, BoletosService,
 * LocationService and ResourceAdapterToEndpointService. Each static method assigns one argument to
 * the matching field and does nothing else, so the calls can run in any order, and the class keeps
 * no state between them.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.WebService;

import dagger.MembersInjector;

public abstract class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  public static void injectWebService(MenuFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectEndPointConfigService(MenuFragment instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectBoletosService(MenuFragment instance, BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectLocationService(MenuFragment instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  /**
   * Like the other methods, this stores the argument exactly as given, including null.
   */
  public static void injectResourceAdapterToEndpointService(MenuFragment instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpointService = resourceAdapterToEndpointService;
  }
}

/*
 * Stores four services and a utility object in a CydaBexApp instance, with one static method per
 * field. Each method makes a single assignment and returns nothing. The methods share no state and
 * none calls another, so they can run in any order, and a repeated call replaces the earlier
 * value.
 */
package com.cydabex;

import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.featureFlags.FeatureFlagsService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.MembersInjector;

/**
 * Only static setters that write CydaBexApp's fields directly, so those fields must stay
 * non-private and visible from com.cydabex.
 */
public abstract class CydaBexApp_MembersInjector implements MembersInjector<CydaBexApp> {
  public static void injectResourceAdapterToEndpointService(CydaBexApp instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpointService = resourceAdapterToEndpointService;
  }

  public static void injectPreferencesService(CydaBexApp instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectFeatureFlagsService(CydaBexApp instance,
      FeatureFlagsService featureFlagsService) {
    instance.featureFlagsService = featureFlagsService;
  }

  /**
   * The parameter is the abstract AbstractHmsGmsUtils type, so any subclass instance can be stored
   * in the field.
   */
  public static void injectHmsGmsUtils(CydaBexApp instance, AbstractHmsGmsUtils hmsGmsUtils) {
    instance.hmsGmsUtils = hmsGmsUtils;
  }
}

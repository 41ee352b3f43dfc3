/*
 * Assigns the LocationService and PreferencesService fields of a SelectCountrySheetFragment, one
 * static method each. The methods share no state, check nothing, and may be called in any order.
 */
package com.cydabex.fragments;

import com.cydabex.services.LocationService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class SelectCountrySheetFragment_MembersInjector implements
    MembersInjector<SelectCountrySheetFragment> {
  public static void injectLocationService(SelectCountrySheetFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectPreferencesService(SelectCountrySheetFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}

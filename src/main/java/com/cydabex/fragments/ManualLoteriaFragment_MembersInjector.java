/*
 * Writes a PreferencesService into a ManualLoteriaFragment's preferencesService field through one
 * static method, with no null check or other logic.
 */
package com.cydabex.fragments;

import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class ManualLoteriaFragment_MembersInjector implements
    MembersInjector<ManualLoteriaFragment> {
  public static void injectPreferencesService(ManualLoteriaFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}

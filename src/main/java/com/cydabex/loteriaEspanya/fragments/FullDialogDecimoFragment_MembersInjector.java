/*
 * Sets the package-private preferencesService field of FullDialogDecimoFragment by direct
 * assignment; being in the same package is what allows this.
 */
package com.cydabex.loteriaEspanya.fragments;

import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class FullDialogDecimoFragment_MembersInjector implements MembersInjector<FullDialogDecimoFragment> {
  public static void injectPreferencesService(FullDialogDecimoFragment instance, PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}

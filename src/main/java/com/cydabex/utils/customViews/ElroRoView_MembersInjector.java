/*
 * Assigns a PreferencesService and a FontsUtils to an ElroRoView. injectFontsUtils writes the
 * field named fontUtils, so renaming that field means changing this method.
 */
package com.cydabex.utils.customViews;

import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class ElroRoView_MembersInjector implements MembersInjector<ElroRoView> {
  public static void injectPreferencesService(ElroRoView instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectFontsUtils(ElroRoView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

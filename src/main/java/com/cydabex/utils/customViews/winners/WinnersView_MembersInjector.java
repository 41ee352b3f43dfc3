/*
 * Provides the static setters Dagger uses to fill three WinnersView fields: confianzaService,
 * preferencesService and fontUtils. Each method writes its argument straight into its field, so
 * the fields must not be private, and a repeated call leaves only the newest value.
 */
package com.cydabex.utils.customViews.winners;

import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.ConfianzaService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class WinnersView_MembersInjector implements MembersInjector<WinnersView> {
  public static void injectConfianzaService(WinnersView instance,
      ConfianzaService confianzaService) {
    instance.confianzaService = confianzaService;
  }

  public static void injectPreferencesService(WinnersView instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectFontsUtils(WinnersView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

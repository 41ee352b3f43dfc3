/*
 * Static setters that put FontsUtils, a PreferencesService and an EndPointConfigService into the
 * matching fields of the withdraw dialog. Each assigns one field directly.
 */
package com.cydabex.fragments;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class AntifraudeWithdrawDialog_MembersInjector implements MembersInjector<AntifraudeWithdrawDialog> {
  public static void injectFontsUtils(AntifraudeWithdrawDialog instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }

  public static void injectPrefService(AntifraudeWithdrawDialog instance,
      PreferencesService prefService) {
    // The field name here is prefService, not preferencesService.
    instance.prefService = prefService;
  }

  public static void injectEndPointConfigService(AntifraudeWithdrawDialog instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }
}

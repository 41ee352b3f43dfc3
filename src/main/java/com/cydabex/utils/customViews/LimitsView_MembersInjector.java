/*
 * Gives Dagger static setters for three LimitsView fields: the endpoint config service, the
 * preferences service and the font helper, which is stored in fontUtils. The calls are independent
 * and may run in any order, and each one assigns its argument directly.
 */
package com.cydabex.utils.customViews;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class LimitsView_MembersInjector implements MembersInjector<LimitsView> {
  public static void injectEndPointConfigService(LimitsView instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectPreferencesService(LimitsView instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectFontsUtils(LimitsView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

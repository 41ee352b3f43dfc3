/*
 * Assigns an EndPointConfigService and a FontsUtils to a SaldoGroupTabView, with the font helper
 * going into fontUtils. Each setter works on its own and simply overwrites its field.
 */
package com.cydabex.utils.customViews.currencyTabs;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class SaldoGroupTabView_MembersInjector implements MembersInjector<SaldoGroupTabView> {
  public static void injectEndPointConfigService(SaldoGroupTabView instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectFontsUtils(SaldoGroupTabView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

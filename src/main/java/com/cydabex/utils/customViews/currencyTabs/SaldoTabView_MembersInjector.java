/*
 * Sets the endPointConfigService and fontUtils fields of a SaldoTabView from the given arguments.
 * The two setters share no state and can be called in either order.
 */
package com.cydabex.utils.customViews.currencyTabs;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class SaldoTabView_MembersInjector implements MembersInjector<SaldoTabView> {
  public static void injectEndPointConfigService(SaldoTabView instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectFontsUtils(SaldoTabView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

/*
 * Gives Dagger one static setter for each of three CurrencyTabView fields: the endpoint config,
 * the resource adapter and the font helper, which goes into fontUtils. Each method only assigns
 * its argument, so a repeated call keeps the latest value and a null is stored unchanged.
 */
package com.cydabex.utils.customViews.currencyTabs;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class CurrencyTabView_MembersInjector implements MembersInjector<CurrencyTabView> {
  public static void injectEndPointConfigService(CurrencyTabView instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectResourceAdapterToEndpointService(CurrencyTabView instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpointService = resourceAdapterToEndpointService;
  }

  public static void injectFontsUtils(CurrencyTabView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

/*
 * Injects the endpoint config service and the font helper into an OfficialLotteryRetailersView by
 * direct field assignment. The font helper lands in fontUtils, so both fields must keep these
 * names and stay non-private.
 */
package com.cydabex.utils.customViews.officialLotteryRetailers;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class OfficialLotteryRetailersView_MembersInjector implements MembersInjector<OfficialLotteryRetailersView> {
  public static void injectEndPointConfigService(OfficialLotteryRetailersView instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectFontsUtils(OfficialLotteryRetailersView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

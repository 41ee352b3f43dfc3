/*
 * Assigns a ConfianzaService and a FontsUtils to a RatingsAndReviewsView, storing them in
 * confianzaService and fontUtils. The two methods are independent and only assign.
 */
package com.cydabex.utils.customViews.ratingsandreviews;

import com.cydabex.services.update.ConfianzaService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class RatingsAndReviewsView_MembersInjector implements MembersInjector<RatingsAndReviewsView> {
  public static void injectConfianzaService(RatingsAndReviewsView instance,
      ConfianzaService confianzaService) {
    instance.confianzaService = confianzaService;
  }

  public static void injectFontsUtils(RatingsAndReviewsView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

/*
 * Stores a FontsUtils in the fontUtils field of the given GoogleSigInButtonView, replacing
 * whatever was there.
 */
package com.cydabex.utils.customViews;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class GoogleSigInButtonView_MembersInjector implements MembersInjector<GoogleSigInButtonView> {
  public static void injectFontsUtils(GoogleSigInButtonView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

/*
 * Stores a FontsUtils in the fontsUtils field of the given ExtraTypeResultView, overwriting any
 * earlier value.
 */
package com.cydabex.utils.customViews;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class ExtraTypeResultView_MembersInjector implements MembersInjector<ExtraTypeResultView> {
  public static void injectFontsUtils(ExtraTypeResultView instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }
}

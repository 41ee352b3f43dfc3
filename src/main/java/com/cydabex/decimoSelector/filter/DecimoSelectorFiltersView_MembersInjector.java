/*
 * Static setter that writes FontsUtils directly into the view's fontsUtils field after the view is
 * built.
 */
package com.cydabex.decimoSelector.filter;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class DecimoSelectorFiltersView_MembersInjector implements MembersInjector<DecimoSelectorFiltersView> {
  public static void injectFontsUtils(DecimoSelectorFiltersView instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }
}

/*
 * Stores a FontsUtils in the fontUtils field of a WheelElementView and changes nothing else on the
 * view.
 */
package com.cydabex.utils.customViews.WheelElementViews;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class WheelElementView_MembersInjector implements MembersInjector<WheelElementView> {
  public static void injectFontsUtils(WheelElementView instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

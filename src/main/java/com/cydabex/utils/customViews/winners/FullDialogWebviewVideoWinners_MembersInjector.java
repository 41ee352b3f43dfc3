/*
 * Sets the fontUtils field of a FullDialogWebviewVideoWinners instance to the given FontsUtils,
 * replacing any earlier value.
 */
package com.cydabex.utils.customViews.winners;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class FullDialogWebviewVideoWinners_MembersInjector implements MembersInjector<FullDialogWebviewVideoWinners> {
  public static void injectFontsUtils(FullDialogWebviewVideoWinners instance,
      FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}

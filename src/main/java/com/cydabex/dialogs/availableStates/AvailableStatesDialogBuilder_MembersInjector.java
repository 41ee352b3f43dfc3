/*
 * Static setter that writes a FontsUtils instance into the builder's fontsUtils field.
 */
package com.cydabex.dialogs.availableStates;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class AvailableStatesDialogBuilder_MembersInjector implements MembersInjector<AvailableStatesDialogBuilder> {
  public static void injectFontsUtils(AvailableStatesDialogBuilder instance,
      FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }
}

/*
 * Gives a WelcomeGiftView its UserService and PreferencesService by writing each one into the
 * field of the same name. Neither method checks its argument, and they may run in any order.
 */
package com.cydabex.utils.customViews.welcomeGift;

import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class WelcomeGiftView_MembersInjector implements MembersInjector<WelcomeGiftView> {
  public static void injectUserService(WelcomeGiftView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectPreferencesService(WelcomeGiftView instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}

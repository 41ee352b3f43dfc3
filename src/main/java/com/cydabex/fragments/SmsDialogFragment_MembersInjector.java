/*
 * Assigns the EndPointConfigService, BoletosService and UserService fields of a SmsDialogFragment,
 * with one static method per field. Each method is a single field write without checks, so
 * repeating a call replaces the earlier service, and null is stored as given.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class SmsDialogFragment_MembersInjector implements
    MembersInjector<SmsDialogFragment> {
  public static void injectEndPointConfigService(SmsDialogFragment instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  public static void injectBoletosService(SmsDialogFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectUserService(SmsDialogFragment instance, UserService userService) {
    instance.userService = userService;
  }
}

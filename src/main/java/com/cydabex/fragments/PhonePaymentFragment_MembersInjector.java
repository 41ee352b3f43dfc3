/*
 * Assigns the WebService, UserService and BoletosService fields of a PhonePaymentFragment through
 * separate static methods. Every method writes directly to the instance, so calling one twice
 * simply replaces the earlier service.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;

import dagger.MembersInjector;

public abstract class PhonePaymentFragment_MembersInjector implements
    MembersInjector<PhonePaymentFragment> {
  public static void injectWebService(PhonePaymentFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectUserService(PhonePaymentFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBoletosService(PhonePaymentFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

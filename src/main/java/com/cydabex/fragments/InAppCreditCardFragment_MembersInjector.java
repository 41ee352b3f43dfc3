/*
 * Sets the UserService, WebService and BoletosService fields of an InAppCreditCardFragment, with
 * one static method per field. Each writes its field directly, so the fields must be visible
 * within this package, and any earlier value is replaced.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;

import dagger.MembersInjector;

public abstract class InAppCreditCardFragment_MembersInjector implements
    MembersInjector<InAppCreditCardFragment> {
  public static void injectUserService(InAppCreditCardFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectWebService(InAppCreditCardFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectBoletosService(InAppCreditCardFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

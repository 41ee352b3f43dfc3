/*
 * Writes UserService and BoletosService into a SaldoGroupFragment's fields through two independent
 * static methods that store each argument unchanged, null included.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class SaldoGroupFragment_MembersInjector implements
    MembersInjector<SaldoGroupFragment> {
  public static void injectUserService(SaldoGroupFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBoletosService(SaldoGroupFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

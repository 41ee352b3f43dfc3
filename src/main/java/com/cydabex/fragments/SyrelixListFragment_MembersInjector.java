/*
 * Sets the QuadalioService, UserService and BoletosService fields of a SyrelixListFragment through
 * three static methods. Each method is one direct assignment, so the target fields cannot be
 * private, and the methods may be called in any order.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class SyrelixListFragment_MembersInjector implements MembersInjector<SyrelixListFragment> {
  public static void injectQuadalioService(SyrelixListFragment instance, QuadalioService quadalioService) {
    instance.quadalioService = quadalioService;
  }

  public static void injectUserService(SyrelixListFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBoletosService(SyrelixListFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

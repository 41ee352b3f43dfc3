/*
 * Dagger members-injection helper whose one static method stores a BoletosService in the
 * boletosService field of a SelectorDaysSubscription.
 */
package com.cydabex.utils;

import com.cydabex.services.BoletosService;

import dagger.MembersInjector;

public abstract class SelectorDaysSubscription_MembersInjector implements MembersInjector<SelectorDaysSubscription> {
  public static void injectBoletosService(SelectorDaysSubscription instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

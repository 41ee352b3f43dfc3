/*
 * Dagger members-injection helper whose one static method stores a BoletosService in the
 * boletosService field of a SelectorGamesSubscription.
 */
package com.cydabex.utils;

import com.cydabex.services.BoletosService;

import dagger.MembersInjector;

public abstract class SelectorGamesSubscription_MembersInjector implements MembersInjector<SelectorGamesSubscription> {
  public static void injectBoletosService(SelectorGamesSubscription instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

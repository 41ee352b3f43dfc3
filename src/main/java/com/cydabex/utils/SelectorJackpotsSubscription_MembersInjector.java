/*
 * Dagger members-injection helper for SelectorJackpotsSubscription. Each of its two static methods
 * assigns one dependency, a BoletosService or an EndPointConfigService, directly into the matching
 * field of the given instance.
 */
package com.cydabex.utils;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;

import dagger.MembersInjector;

public abstract class SelectorJackpotsSubscription_MembersInjector implements MembersInjector<SelectorJackpotsSubscription> {
  public static void injectBoletosService(SelectorJackpotsSubscription instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectEndPointConfigService(SelectorJackpotsSubscription instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }
}

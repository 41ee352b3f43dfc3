/*
 * Sets the two service fields of a SelectorJackpotsSubscription, each static method assigning one
 * field directly from its argument.
 */
package com.cydabex.utils;

import app.services.EndPointConfigService;
import app.services.TicketService;

public final class SelectorJackpotsSubscriptionInjector {
  public static void injectBoletosService(SelectorJackpotsSubscription target,
      TicketService boletosService) {
    target.boletosService = boletosService;
  }

  public static void injectEndPointConfigService(SelectorJackpotsSubscription target,
      EndPointConfigService endPointConfigService) {
    target.endPointConfigService = endPointConfigService;
  }
}

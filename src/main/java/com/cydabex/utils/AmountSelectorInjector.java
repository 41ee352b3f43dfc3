/*
 * Assigns the given EndpointResourceAdapter to the amountDependencies field of an AmountSelector.
 */
package com.cydabex.utils;

import app.services.EndpointResourceAdapter;

public final class AmountSelectorInjector {
  public static void injectAmount(AmountSelector target,
      EndpointResourceAdapter amountDependencies) {
    target.amountDependencies = amountDependencies;
  }
}

/*
 * Injects a ResourceAdapterToEndpointService into an AmountSelector by writing it to the
 * resourceAdapterService field through one static helper.
 */
package com.cydabex.utils;

import com.cydabex.services.ResourceAdapterToEndpointService;

import dagger.MembersInjector;

public abstract class AmountSelector_MembersInjector implements MembersInjector<AmountSelector> {
  public static void injectResourceAdapterToEndpointService(
      AmountSelector instance, ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterService = resourceAdapterToEndpointService;
  }
}

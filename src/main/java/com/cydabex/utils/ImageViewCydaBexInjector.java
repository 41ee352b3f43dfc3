/*
 * Assigns the given EndpointResourceAdapter to the endpointAdapter field of an ImageViewCydaBex.
 */
package com.cydabex.utils;

import app.services.EndpointResourceAdapter;

public final class ImageViewCydaBexInjector {
  public static void injectEndpointAdapter(ImageViewCydaBex target,
      EndpointResourceAdapter endpointAdapter) {
    target.endpointAdapter = endpointAdapter;
  }
}

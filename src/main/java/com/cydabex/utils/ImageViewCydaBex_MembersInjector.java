/*
 * Dagger member injector for ImageViewCydaBex; injectResourceAdapter assigns the resourceAdapter
 * field of the given instance directly.
 */
package com.cydabex.utils;

import com.cydabex.services.ResourceAdapterToEndpointService;

import dagger.MembersInjector;

public abstract class ImageViewCydaBex_MembersInjector implements MembersInjector<ImageViewCydaBex> {
  public static void injectResourceAdapter(ImageViewCydaBex instance,
      ResourceAdapterToEndpointService resourceAdapter) {
    instance.resourceAdapter = resourceAdapter;
  }
}

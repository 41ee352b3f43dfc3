/*
 * Writes a ResourceAdapterToEndpointService into the field of the same name on a SectionTitleView.
 * That field must not be private, or this assignment will not compile.
 */
package com.cydabex.utils.customViews;

import com.cydabex.services.ResourceAdapterToEndpointService;

import dagger.MembersInjector;

public abstract class SectionTitleView_MembersInjector implements MembersInjector<SectionTitleView> {
  public static void injectResourceAdapterToEndpointService(SectionTitleView instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpointService = resourceAdapterToEndpointService;
  }
}

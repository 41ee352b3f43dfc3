package com.cydabex.utils;

import com.cydabex.services.ResourceAdapterToEndpointService;

import dagger.MembersInjector;

/**
 * Dagger member injector. It writes the field directly, so resourceAdapter must not be private.
 */
public abstract class TextViewHelveticaBold_MembersInjector implements MembersInjector<TextViewHelveticaBold> {
  public static void injectResourceAdapter(TextViewHelveticaBold instance,
      ResourceAdapterToEndpointService resourceAdapter) {
    instance.resourceAdapter = resourceAdapter;
  }
}

/*
 * Static setters that give BoletosFragment its BoletosFilter and its own EndPointConfigService
 * field. Each writes one field directly.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosFilter;
import com.cydabex.services.EndPointConfigService;

import dagger.MembersInjector;

public abstract class BoletosFragment_MembersInjector implements MembersInjector<BoletosFragment> {
  public static void injectBoletosFilter(BoletosFragment instance, BoletosFilter boletosFilter) {
    instance.boletosFilter = boletosFilter;
  }

  public static void injectEndPointConfigService(BoletosFragment instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }
}

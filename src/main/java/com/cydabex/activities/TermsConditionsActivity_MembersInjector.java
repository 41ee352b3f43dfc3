/*
 * Two independent setters write a TermsConditionsActivity's allInfoStore and endPointConfigService
 * fields by direct assignment, in any order, each replacing the earlier value.
 */
package com.cydabex.activities;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.EndPointConfigService;

import dagger.MembersInjector;

public abstract class TermsConditionsActivity_MembersInjector implements MembersInjector<TermsConditionsActivity> {
  public static void injectAllInfoStore(TermsConditionsActivity instance,
      AllInfoStore allInfoStore) {
    instance.allInfoStore = allInfoStore;
  }

  public static void injectEndPointConfigService(TermsConditionsActivity instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }
}

/*
 * Sets the single JugarStateService field of an AbstractJugarActivity; the setter says JugarState
 * while the field is named stateService.
 */
package com.cydabex.activities;

import dagger.MembersInjector;

public abstract class AbstractJugarActivity_MembersInjector implements MembersInjector<AbstractJugarActivity> {
  public static void injectJugarState(AbstractJugarActivity instance,
      JugarStateService stateService) {
    instance.stateService = stateService;
  }
}

/*
 * Sets the SorteosService field of a ManualLotteryFragmentDescriptor by direct assignment from a
 * single static method. The class holds no state of its own.
 */
package com.cydabex.fragments;

import com.cydabex.services.SorteosService;

import dagger.MembersInjector;

public abstract class ManualLotteryFragmentDescriptor_MembersInjector implements
    MembersInjector<ManualLotteryFragmentDescriptor> {
  public static void injectSorteosService(ManualLotteryFragmentDescriptor instance,
      SorteosService sorteosService) {
    instance.sorteosService = sorteosService;
  }
}

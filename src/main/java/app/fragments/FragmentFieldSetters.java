/*
 * Gives code outside ManualLotteryFragment a static way to store a SorteoService in its
 * sorteosService field.
 */
package app.fragments;

import com.cydabex.fragments.ManualLotteryFragment;

import app.services.SorteoService;

public final class FragmentFieldSetters {
  public static void setSorteosService(ManualLotteryFragment target, SorteoService sorteosService) {
    target.sorteosService = sorteosService;
  }
}

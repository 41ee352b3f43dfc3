/*
 * Sets the BoletosFilter field of a FragmentBoletosGroup through a single static method that
 * assigns the given filter directly.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosFilter;

import dagger.MembersInjector;

public abstract class FragmentBoletosGroup_MembersInjector implements
    MembersInjector<FragmentBoletosGroup> {
  public static void injectBoletosFilter(FragmentBoletosGroup instance,
      BoletosFilter boletosFilter) {
    instance.boletosFilter = boletosFilter;
  }
}

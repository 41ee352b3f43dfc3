/*
 * Assigns a BoletosService to a GroupsListSelectorFragment through one static method that writes
 * the field directly and stores null unchanged.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;

import dagger.MembersInjector;

public abstract class GroupsListSelectorFragment_MembersInjector implements
    MembersInjector<GroupsListSelectorFragment> {
  public static void injectBoletosService(GroupsListSelectorFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}

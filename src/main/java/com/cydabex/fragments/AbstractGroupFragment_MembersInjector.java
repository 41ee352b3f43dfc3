package com.cydabex.fragments;

import com.cydabex.services.GroupsService;

import dagger.MembersInjector;

public abstract class AbstractGroupFragment_MembersInjector implements MembersInjector<AbstractGroupFragment> {
  /**
   * groupsService is package-private, so this injector must share its package.
   */
  public static void injectGroupsService(AbstractGroupFragment instance,
      GroupsService groupsService) {
    instance.groupsService = groupsService;
  }
}

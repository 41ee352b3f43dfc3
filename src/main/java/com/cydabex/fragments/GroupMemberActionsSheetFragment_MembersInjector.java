/*
 * Sets four service fields of a GroupMemberActionsSheetFragment: GroupsService, BoletosService,
 * PreferencesService and EndPointConfigService. Each has its own static method that assigns the
 * argument directly. Nothing ties the calls together, so their order does not matter, and a null
 * argument is stored as it is.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.GroupsService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class GroupMemberActionsSheetFragment_MembersInjector implements
    MembersInjector<GroupMemberActionsSheetFragment> {
  /**
   * This is a direct field write, so groupsService must be visible from this package.
   */
  public static void injectGroupsService(GroupMemberActionsSheetFragment instance,
      GroupsService groupsService) {
    instance.groupsService = groupsService;
  }

  public static void injectBoletosService(GroupMemberActionsSheetFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectPreferencesService(GroupMemberActionsSheetFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectEndPointConfigService(GroupMemberActionsSheetFragment instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }
}

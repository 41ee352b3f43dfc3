/*
 * Assigns the GroupChatNotSilencer to GroupContainerActivity's groupChatNotSilencer field by
 * direct write, so that field needs package or wider access.
 */
package com.cydabex.activities;

import com.cydabex.push.GroupChatNotSilencer;

import dagger.MembersInjector;

public abstract class GroupContainerActivity_MembersInjector implements MembersInjector<GroupContainerActivity> {
  public static void injectGroupChatNotSilencer(GroupContainerActivity instance,
      GroupChatNotSilencer groupChatNotSilencer) {
    instance.groupChatNotSilencer = groupChatNotSilencer;
  }
}

/*
 * Static setter that writes a UserService straight into the activity's userService field, so that
 * field must be reachable from this package.
 */
package com.cydabex.activities.usersSelector;

import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class CreateGroupUsersSelectorActivity_MembersInjector implements MembersInjector<CreateGroupUsersSelectorActivity> {
  public static void injectUserService(CreateGroupUsersSelectorActivity instance,
      UserService userService) {
    instance.userService = userService;
  }
}

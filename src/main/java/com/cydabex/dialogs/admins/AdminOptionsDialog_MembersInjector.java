/*
 * Static setter that writes a UserService into the dialog's userService field.
 */
package com.cydabex.dialogs.admins;

import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class AdminOptionsDialog_MembersInjector implements MembersInjector<AdminOptionsDialog> {
  public static void injectUserService(AdminOptionsDialog instance, UserService userService) {
    instance.userService = userService;
  }
}

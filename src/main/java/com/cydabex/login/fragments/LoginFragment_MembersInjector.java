/*
 * Dagger members-injector helper that assigns the given UserService directly to LoginFragment's
 * userService field.
 */
package com.cydabex.login.fragments;

import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public static void injectUserService(LoginFragment instance, UserService userService) {
    instance.userService = userService;
  }
}

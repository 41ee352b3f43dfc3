/*
 * Sets the injected UserService field on a ResetPasswordFragment instance, as Dagger's member
 * injector for that fragment.
 */
package com.cydabex.login.fragments;

import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  public static void injectUserService(ResetPasswordFragment instance, UserService userService) {
    instance.userService = userService;
  }
}

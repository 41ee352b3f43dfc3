/*
 * Dagger members-injector helper that writes the given IpCountryService straight into
 * InitActivity's field.
 */
package com.cydabex.login;

import com.cydabex.services.IpCountryService;

import dagger.MembersInjector;

public abstract class InitActivity_MembersInjector implements MembersInjector<InitActivity> {
  public static void injectIpCountryService(InitActivity instance, IpCountryService ipCountryService) {
    instance.ipCountryService = ipCountryService;
  }
}

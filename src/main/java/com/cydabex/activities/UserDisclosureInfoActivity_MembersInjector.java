/*
 * Stores a CacheDisclosuresService in UserDisclosureInfoActivity; MainActivity_MembersInjector
 * writes a field of the same name and type into MainActivity.
 */
package com.cydabex.activities;

import com.cydabex.services.CacheDisclosuresService;

import dagger.MembersInjector;

public abstract class UserDisclosureInfoActivity_MembersInjector implements MembersInjector<UserDisclosureInfoActivity> {
  public static void injectCacheDisclosuresService(UserDisclosureInfoActivity instance,
      CacheDisclosuresService cacheDisclosuresService) {
    instance.cacheDisclosuresService = cacheDisclosuresService;
  }
}

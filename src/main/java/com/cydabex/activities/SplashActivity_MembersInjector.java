/*
 * Writes a FeatureFlagsService into a SplashActivity's featureFlagsService field with one
 * assignment, the only setter SplashActivity_MembersInjector declares.
 */
package com.cydabex.activities;

import com.cydabex.services.featureFlags.FeatureFlagsService;

import dagger.MembersInjector;

public abstract class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public static void injectFeatureFlagsService(SplashActivity instance,
      FeatureFlagsService featureFlagsService) {
    instance.featureFlagsService = featureFlagsService;
  }
}

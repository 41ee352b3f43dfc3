/*
 * Builds ManualLoteriaViewModel, which needs no dependencies. A single factory instance is shared
 * and created lazily, but get() still returns a new view model on each call.
 */
package com.cydabex.decimoSelector;

import dagger.internal.Provider;

public final class ManualLoteriaViewModel_Factory implements Provider<ManualLoteriaViewModel> {
  @Override
  public ManualLoteriaViewModel get() {
    return newInstance();
  }

  public static ManualLoteriaViewModel_Factory create() {
    // The holder class is initialised on first access, so the shared factory is created once, and
    // the JVM makes that step thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ManualLoteriaViewModel newInstance() {
    return new ManualLoteriaViewModel();
  }

  private static final class InstanceHolder {
    private static final ManualLoteriaViewModel_Factory INSTANCE = new ManualLoteriaViewModel_Factory();
  }
}

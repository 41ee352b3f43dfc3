/*
 * Supplies a SorteoParser straight from ServicesModule.createSorteoParser, which takes no
 * arguments, so the module is the only state held.
 */
package com.cydabex.injection;

import com.cydabex.services.parsers.SorteoParser;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesSorteoParserFactory implements Provider<SorteoParser> {
  private final ServicesModule module;

  public ServicesModule_ProvidesSorteoParserFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public SorteoParser get() {
    // Calls the module on every get(). This class keeps no parser between calls.
    return provideSorteoParser(module);
  }

  public static ServicesModule_ProvidesSorteoParserFactory create(ServicesModule module) {
    return new ServicesModule_ProvidesSorteoParserFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static SorteoParser provideSorteoParser(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createSorteoParser());
  }
}

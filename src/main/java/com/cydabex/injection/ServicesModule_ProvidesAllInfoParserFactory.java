/*
 * Supplies AllInfoParser by resolving a SorteoParser and a JuegosService from their providers and
 * passing them, in that order, to ServicesModule.providesAllInfoParser, whose result goes through
 * Preconditions.d. create wraps the constructor, and the static provideAllInfoParser accepts
 * already resolved services directly. get() stores nothing and asks both providers on each call.
 */
package com.cydabex.injection;

import com.cydabex.services.JuegosService;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.parsers.SorteoParser;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesAllInfoParserFactory implements Provider<AllInfoParser> {
  private final ServicesModule module;

  private final javax.inject.Provider<SorteoParser> sorteoParserProvider;

  private final javax.inject.Provider<JuegosService> juegosServiceProvider;

  public ServicesModule_ProvidesAllInfoParserFactory(ServicesModule module,
      javax.inject.Provider<SorteoParser> sorteoParserProvider,
      javax.inject.Provider<JuegosService> juegosServiceProvider) {
    this.module = module;
    this.sorteoParserProvider = sorteoParserProvider;
    this.juegosServiceProvider = juegosServiceProvider;
  }

  public static ServicesModule_ProvidesAllInfoParserFactory create(ServicesModule module,
      javax.inject.Provider<SorteoParser> sorteoParserProvider,
      javax.inject.Provider<JuegosService> juegosServiceProvider) {
    return new ServicesModule_ProvidesAllInfoParserFactory(module, sorteoParserProvider, juegosServiceProvider);
  }

  public static AllInfoParser provideAllInfoParser(ServicesModule instance,
      SorteoParser sorteoParser, JuegosService juegosService) {
    return Preconditions.d(instance.providesAllInfoParser(sorteoParser, juegosService));
  }

  @Override
  public AllInfoParser get() {
    // The SorteoParser provider is queried before the JuegosService provider, matching the
    // parameter order of providesAllInfoParser. Each call of get() leads the module method to
    // construct a new AllInfoParser.
    return provideAllInfoParser(module, sorteoParserProvider.get(), juegosServiceProvider.get());
  }
}

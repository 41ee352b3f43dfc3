/*
 * Supplies AllInfoStore by resolving five dependencies (Context, PreferencesService,
 * AllInfoParser, RelationsInfoStore and AbstractHmsGmsUtils) from providers held since
 * construction and passing them to ServicesModule.providesAllInfoStore. create wraps the
 * constructor, the static provideAllInfoStore takes already resolved values, and get() connects
 * the two. No AllInfoStore is kept here: each get() reaches the module method, which constructs a
 * new one.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.RelationsInfoStore;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesAllInfoStoreFactory implements Provider<AllInfoStore> {
  private final ServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<AllInfoParser> allInfoParserProvider;

  private final javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider;

  /**
   * Holds the AbstractHmsGmsUtils binding. Inside provideAllInfoStore the same value goes by
   * utils, matching the module method's parameter name.
   */
  private final javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider;

  public ServicesModule_ProvidesAllInfoStoreFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<AllInfoParser> allInfoParserProvider,
      javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.allInfoParserProvider = allInfoParserProvider;
    this.relationsInfoStoreProvider = relationsInfoStoreProvider;
    this.abstractHmsGmsUtilsProvider = abstractHmsGmsUtilsProvider;
  }

  public static ServicesModule_ProvidesAllInfoStoreFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<AllInfoParser> allInfoParserProvider,
      javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider) {
    return new ServicesModule_ProvidesAllInfoStoreFactory(module, contextProvider, preferencesServiceProvider, allInfoParserProvider, relationsInfoStoreProvider, abstractHmsGmsUtilsProvider);
  }

  public static AllInfoStore provideAllInfoStore(ServicesModule instance, Context context,
      PreferencesService preferencesService, AllInfoParser allInfoParser,
      RelationsInfoStore relationsInfoStore, AbstractHmsGmsUtils utils) {
    // The argument order must match providesAllInfoStore. Each of the five has a distinct type, so
    // a swap fails to compile rather than passing the wrong service.
    return Preconditions.d(instance.providesAllInfoStore(context, preferencesService, allInfoParser, relationsInfoStore, utils));
  }

  @Override
  public AllInfoStore get() {
    // Providers are asked left to right: context, preferences, parser, relations store, then
    // utils. If, for example, the AllInfoParser provider throws, the RelationsInfoStore and
    // AbstractHmsGmsUtils providers are not called for that request.
    return provideAllInfoStore(module, contextProvider.get(), preferencesServiceProvider.get(), allInfoParserProvider.get(), relationsInfoStoreProvider.get(), abstractHmsGmsUtilsProvider.get());
  }
}

/*
 * Supplies a ToolsMessagingService from a NotificationManager, preferences, a TokenService and a
 * Context. These are resolved from providers inside get() and passed in that order to
 * ServicesModule.createToolsMessagingService. The NotificationManager is the type imported from
 * com.cydabex.push, not Android's class with the same simple name. Nothing is built at
 * construction, and each get() resolves all four again.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.push.NotificationManager;
import com.cydabex.push.TokenService;
import com.cydabex.push.ToolsMessagingService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesToolsMessagingServiceFactory implements Provider<ToolsMessagingService> {
  private final ServicesModule module;

  private final javax.inject.Provider<NotificationManager> notificationManagerProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  /**
   * The TokenService arrives through a provider, so asking for messaging also triggers whatever
   * that provider needs to produce a token service.
   */
  private final javax.inject.Provider<TokenService> tokenServiceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public ServicesModule_ProvidesToolsMessagingServiceFactory(ServicesModule module,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<TokenService> tokenServiceProvider, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToolsMessagingService get() {
    // Resolves the notification manager, preferences, token service and then the context, in that
    // order, before calling the module.
    return provideToolsMessagingService(module, notificationManagerProvider.get(), preferencesProvider.get(), tokenServiceProvider.get(), contextProvider.get());
  }

  /**
   * Same as the constructor, so keep the argument order.
   */
  public static ServicesModule_ProvidesToolsMessagingServiceFactory create(ServicesModule module,
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<TokenService> tokenServiceProvider, javax.inject.Provider<Context> contextProvider) {
    return new ServicesModule_ProvidesToolsMessagingServiceFactory(module, notificationManagerProvider, preferencesProvider, tokenServiceProvider, contextProvider);
  }

  /**
   * A null result from createToolsMessagingService becomes a NullPointerException.
   */
  public static ToolsMessagingService provideToolsMessagingService(ServicesModule instance,
      NotificationManager notificationManager, PreferencesService preferencesService,
      TokenService tokenService, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createToolsMessagingService(notificationManager, preferencesService, tokenService, context));
  }
}

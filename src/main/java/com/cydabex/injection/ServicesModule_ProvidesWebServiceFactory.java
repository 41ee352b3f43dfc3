/*
 * Supplies a WebService from a Context, a JuegosService, endpoint configuration and a NewsService.
 * Each is pulled from its provider inside get() and passed in that order to
 * ServicesModule.createWebService. The constructor only stores providers, so none of the four is
 * created until a WebService is requested, and each get() resolves them again.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.NewsService;
import com.cydabex.services.WebService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesWebServiceFactory implements Provider<WebService> {
  private final ServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * The juegos and news services come through providers, so their creation is also deferred to
   * get().
   */
  private final javax.inject.Provider<JuegosService> juegosServiceProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  private final javax.inject.Provider<NewsService> newsServiceProvider;

  public ServicesModule_ProvidesWebServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<JuegosService> juegosServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<NewsService> newsServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.juegosServiceProvider = juegosServiceProvider;
    this.endPointConfigProvider = endPointConfigProvider;
    this.newsServiceProvider = newsServiceProvider;
  }

  @Override
  public WebService get() {
    // Resolution order is context, juegos, endpoint config, news. A throw from one leaves the
    // later providers unasked.
    return provideWebService(module, contextProvider.get(), juegosServiceProvider.get(), endPointConfigProvider.get(), newsServiceProvider.get());
  }

  /**
   * Mirrors the constructor. All four providers differ in type, so the argument order is checked
   * at compile time.
   */
  public static ServicesModule_ProvidesWebServiceFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<JuegosService> juegosServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<NewsService> newsServiceProvider) {
    return new ServicesModule_ProvidesWebServiceFactory(module, contextProvider, juegosServiceProvider, endPointConfigProvider, newsServiceProvider);
  }

  /**
   * Static path for ready instances. A null from createWebService becomes a NullPointerException.
   */
  public static WebService provideWebService(ServicesModule instance, Context context,
      JuegosService juegosService, EndPointConfigService endPointConfigService,
      NewsService newsService) {
    return Preconditions.checkNotNullFromProvides(instance.createWebService(context, juegosService, endPointConfigService, newsService));
  }
}

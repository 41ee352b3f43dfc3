/*
 * Builds NoticiaViewModel instances for Dagger. Each get() call asks the wrapped javax.inject
 * provider for a NewsService and passes it to a new view model, so every call constructs a fresh
 * instance instead of reusing one.
 */
package com.cydabex.userContainerForm.noticias;

import com.cydabex.services.NewsService;

import dagger.internal.Provider;

public final class NoticiaViewModel_Factory implements Provider<NoticiaViewModel> {
  private final javax.inject.Provider<NewsService> provider;

  public NoticiaViewModel_Factory(javax.inject.Provider<NewsService> provider) {
    this.provider = provider;
  }

  @Override
  public NoticiaViewModel get() {
    return newInstance(provider.get());
  }

  public static NoticiaViewModel_Factory create(javax.inject.Provider<NewsService> provider) {
    return new NoticiaViewModel_Factory(provider);
  }

  public static NoticiaViewModel newInstance(NewsService newsService) {
    return new NoticiaViewModel(newsService);
  }
}

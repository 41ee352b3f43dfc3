/*
 * Injects a NewsService into a NoticiasFragment by writing its newsService field directly through
 * one static helper.
 */
package com.cydabex.userContainerForm.noticias;

import com.cydabex.services.NewsService;

import dagger.MembersInjector;

public abstract class NoticiasFragment_MembersInjector implements MembersInjector<NoticiasFragment> {
  public static void injectNewsService(NoticiasFragment instance, NewsService newsService) {
    instance.newsService = newsService;
  }
}

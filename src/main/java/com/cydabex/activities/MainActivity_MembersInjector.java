/*
 * Gives MainActivity its services and its MainActivityViewModel. Each is stored by a single
 * assignment that returns nothing and overwrites any earlier value. No setter reads another field
 * or checks its argument, so null is stored as is and the calls may come in any order.
 */
package com.cydabex.activities;

import com.cydabex.main.MainActivityViewModel;
import com.cydabex.push.TokenService;
import com.cydabex.services.CacheDisclosuresService;
import com.cydabex.services.MessagesService;
import com.cydabex.services.NewsService;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.update.ConfianzaService;

import dagger.MembersInjector;

/**
 * Seven static setters, each writing one MainActivity field directly. Those fields must stay
 * non-private and visible in com.cydabex.activities.
 */
public abstract class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectConfianzaService(MainActivity instance,
      ConfianzaService confianzaService) {
    instance.confianzaService = confianzaService;
  }

  public static void injectTokenService(MainActivity instance, TokenService tokenService) {
    instance.tokenService = tokenService;
  }

  public static void injectAppIndexingInfoManagerService(MainActivity instance,
      AppIndexingInfoManagerService appIndexingInfoManagerService) {
    instance.appIndexingInfoManagerService = appIndexingInfoManagerService;
  }

  /**
   * AbstractActivity_MembersInjector also has an injectNewsService, but it writes
   * AbstractActivity's newsService field, while this one writes MainActivity's field of that name.
   */
  public static void injectNewsService(MainActivity instance, NewsService newsService) {
    instance.newsService = newsService;
  }

  /**
   * AmbassadorSectionActivity_MembersInjector writes a MessagesService into a field of the same
   * name on its own activity.
   */
  public static void injectMessagesService(MainActivity instance, MessagesService messagesService) {
    instance.messagesService = messagesService;
  }

  /**
   * UserDisclosureInfoActivity_MembersInjector writes a CacheDisclosuresService into a field of
   * the same name on UserDisclosureInfoActivity.
   */
  public static void injectCacheDisclosuresService(MainActivity instance,
      CacheDisclosuresService cacheDisclosuresService) {
    instance.cacheDisclosuresService = cacheDisclosuresService;
  }

  /**
   * The view model comes in as a finished object and is stored as is; nothing here builds it.
   */
  public static void injectMainActivityViewModel(MainActivity instance,
      MainActivityViewModel mainActivityViewModel) {
    instance.mainActivityViewModel = mainActivityViewModel;
  }
}

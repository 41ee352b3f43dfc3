/*
 * Two static setters give NoticiaVideoDetalleActivity its dependencies: an IpCountryService goes
 * into configService and a NewsService into newsService, whatever the method names say.
 */
package com.cydabex.activities;

import com.cydabex.services.IpCountryService;
import com.cydabex.services.NewsService;

public final class NoticiaVideoFieldInjector {
    public static void injectVideoService(NoticiaVideoDetalleActivity target, IpCountryService configService) {
        target.configService = configService;
    }

    public static void injectSessionService(NoticiaVideoDetalleActivity target, NewsService newsService) {
        target.newsService = newsService;
    }
}

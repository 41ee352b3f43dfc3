/*
 * Sets the news service field of a NoticiaDetalleActivity directly, from outside the activity.
 */
package com.cydabex.userContainerForm.noticias;

import com.cydabex.services.NewsService;

public final class NoticiaDetalleInjector {
    public static void injectService(NoticiaDetalleActivity instance, NewsService service) {
        instance.newsService = service;
    }
}

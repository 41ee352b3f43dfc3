/*
 * Sets the news service field of a NoticiasFragment directly, from outside the fragment.
 */
package com.cydabex.userContainerForm.noticias;

import com.cydabex.services.NewsService;

public final class NoticiasFragmentInjector {
    public static void injectService(NoticiasFragment instance, NewsService service) {
        instance.newsService = service;
    }
}

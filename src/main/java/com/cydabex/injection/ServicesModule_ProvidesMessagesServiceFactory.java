/*
 * Supplies MessagesService by calling ServicesModule.createMessagesService with a Context and a
 * PreferencesService resolved in get(). It needs neither the HTTP client nor the location service.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.MessagesService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesMessagesServiceFactory
        implements Provider<MessagesService> {
    /**
     * Module performing the construction; this class only gathers the two arguments.
     */
    private final ServicesModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

    public ServicesModule_ProvidesMessagesServiceFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
    }

    /**
     * Equivalent to the constructor; both store the two providers without calling them.
     */
    public static ServicesModule_ProvidesMessagesServiceFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
        return new ServicesModule_ProvidesMessagesServiceFactory(module, contextProvider,
                preferencesServiceProvider);
    }

    /**
     * Static, so the module call is reachable without a factory; the result passes through
     * Preconditions.d.
     */
    public static MessagesService provideMessagesService(ServicesModule module, Context context, PreferencesService preferencesService) {
        return Preconditions.d(module.createMessagesService(context, preferencesService));
    }

    @Override
    public MessagesService get() {
        // Context is resolved before preferences, and both are resolved again on every call.
        return provideMessagesService(module, contextProvider.get(), preferencesServiceProvider.get());
    }
}

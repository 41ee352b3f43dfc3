/*
 * Provides FontsUtils from ServicesModule.createFontsUtils, which needs only an Android Context;
 * get() resolves the Context and calls the static provideFontsUtils.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.utils.FontsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesFontsUtilsFactory implements Provider<FontsUtils> {
    private final ServicesModule module;
    /**
     * The Context is looked up again on every get() rather than captured once here.
     */
    private final javax.inject.Provider<Context> contextProvider;

    public ServicesModule_ProvidesFontsUtilsFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ServicesModule_ProvidesFontsUtilsFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider) {
        return new ServicesModule_ProvidesFontsUtilsFactory(module, contextProvider);
    }

    /**
     * Lets a caller with a Context in hand get FontsUtils without building the factory; the
     * module's result is passed through Preconditions.d.
     */
    public static FontsUtils provideFontsUtils(ServicesModule module, Context context) {
        return Preconditions.d(module.createFontsUtils(context));
    }

    @Override
    public FontsUtils get() {
        return provideFontsUtils(module, contextProvider.get());
    }
}

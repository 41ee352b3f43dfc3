/*
 * Builds SugerenciaActivityViewModel instances for a provider-based injection setup. get delegates
 * to createInstance, which pulls an ApiErrorHandler from the held Provider and passes it to
 * newInstance, which calls the constructor. create only wraps a provider. Nothing is cached, so
 * every get builds a new view model.
 */
package com.cydabex.activities;

import javax.inject.Provider;

import com.cydabex.utils.errors.ApiErrorHandler;

public final class RepositoryFactory implements a.b.d_2<SugerenciaActivityViewModel> {
    private final Provider<ApiErrorHandler> provider;

    @Override
    public SugerenciaActivityViewModel get() {
        return createInstance();
    }

    public RepositoryFactory(Provider<ApiErrorHandler> provider2) {
        this.provider = provider2;
    }

    public SugerenciaActivityViewModel createInstance() {
        return newInstance(this.provider.get());
    }

    public static RepositoryFactory create(Provider<ApiErrorHandler> provider2) {
        return new RepositoryFactory(provider2);
    }

    public static SugerenciaActivityViewModel newInstance(ApiErrorHandler apiErrorHandler) {
        return new SugerenciaActivityViewModel(apiErrorHandler);
    }
}

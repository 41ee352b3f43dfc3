/*
 * Builds VoucherViewModel instances from two providers. create wraps the providers in a new
 * factory. Each get call reads a value from both providers and hands them to newInstance, which
 * calls the constructor directly. Callers that already hold a UserService and an exception manager
 * can call the static newInstance without any providers. Whether get shares services between view
 * models depends only on the providers passed in.
 */
package com.cydabex.uploadVouchers;

import com.cydabex.services.UserService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class VoucherViewModel_Factory implements Provider {
    private final javax.inject.Provider<UserService> userServiceProvider;
    private final javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerProvider;
    public VoucherViewModel_Factory(javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerProvider) {
        this.userServiceProvider = userServiceProvider;
        this.exceptionManagerProvider = exceptionManagerProvider;
    }

    public static VoucherViewModel_Factory create(javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerProvider) {
        return new VoucherViewModel_Factory(userServiceProvider, exceptionManagerProvider);
    }

    public static VoucherViewModel newInstance(UserService userService, ViewModelExceptionManagerService exceptionManagerService) {
        return new VoucherViewModel(userService, exceptionManagerService);
    }

    @Override
    public VoucherViewModel get() {
        return newInstance(userServiceProvider.get(), exceptionManagerProvider.get());
    }
}

/*
 * Provides JugarStateService, imported from the activities package rather than from services, via
 * the no-argument ServicesModule.createJugarStateService.
 */
package com.cydabex.injection;

import com.cydabex.activities.JugarStateService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesJugarStateServiceFactory
        implements Provider<JugarStateService> {
    private final ServicesModule module;

    public ServicesModule_ProvidesJugarStateServiceFactory(ServicesModule module) {
        this.module = module;
    }

    public static ServicesModule_ProvidesJugarStateServiceFactory create(ServicesModule module) {
        return new ServicesModule_ProvidesJugarStateServiceFactory(module);
    }

    /**
     * Static, so callers can reach the module method without a factory; the result passes through
     * Preconditions.d, and get() does nothing more than call this.
     */
    public static JugarStateService provideJugarStateService(ServicesModule module) {
        return Preconditions.d(module.createJugarStateService());
    }

    @Override
    public JugarStateService get() {
        return provideJugarStateService(module);
    }
}

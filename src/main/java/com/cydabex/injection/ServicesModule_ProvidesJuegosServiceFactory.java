/*
 * Supplies JuegosService from the argument-free ServicesModule.createJuegosService; the factory
 * carries nothing but the module reference.
 */
package com.cydabex.injection;

import com.cydabex.services.JuegosService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesJuegosServiceFactory implements Provider<JuegosService> {
    private final ServicesModule module;

    public ServicesModule_ProvidesJuegosServiceFactory(ServicesModule module) {
        this.module = module;
    }

    public static ServicesModule_ProvidesJuegosServiceFactory create(ServicesModule module) {
        return new ServicesModule_ProvidesJuegosServiceFactory(module);
    }

    /**
     * This is the whole construction path: get() forwards here, and the module's result passes
     * through Preconditions.d before it is returned.
     */
    public static JuegosService provideJuegosService(ServicesModule module) {
        return Preconditions.d(module.createJuegosService());
    }

    @Override
    public JuegosService get() {
        return provideJuegosService(module);
    }
}

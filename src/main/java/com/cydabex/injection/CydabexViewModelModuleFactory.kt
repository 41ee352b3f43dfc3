/*
 * Creates view models by looking up, in an injected map, the provider registered for the exact
 * requested class.
 */
package com.cydabex.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CydabexViewModelModuleFactory(
        private val viewModels: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class key, so a subclass finds no provider.
        return viewModels[modelClass]?.get() as T
    }
}

/*
 * Builds a ChangeAppLanguageViewModel from a PreferencesService and a
 * ResourceAdapterToEndpointService. The injection graph holds the factory with two providers. Each
 * get() resolves both services and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.cydabex.activities.changeAppLanguage;

import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Provider;

public final class ChangeAppLanguageViewModel_Factory implements Provider<ChangeAppLanguageViewModel> {
  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterProvider;

  public ChangeAppLanguageViewModel_Factory(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.resourceAdapterProvider = resourceAdapterProvider;
  }

  @Override
  public ChangeAppLanguageViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model with
    // whatever instances the providers give at that moment.
    return newInstance(preferencesServiceProvider.get(), resourceAdapterProvider.get());
  }

  public static ChangeAppLanguageViewModel_Factory create(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterProvider) {
    // Static entry point the injection graph calls; it does the same as the public constructor.
    return new ChangeAppLanguageViewModel_Factory(preferencesServiceProvider, resourceAdapterProvider);
  }

  public static ChangeAppLanguageViewModel newInstance(PreferencesService preferencesService,
      ResourceAdapterToEndpointService resourceAdapter) {
    // Lets a caller that already holds both services build the view model without any providers.
    return new ChangeAppLanguageViewModel(preferencesService, resourceAdapter);
  }
}

/*
 * Creates a CydabexViewModelFactory from a map that pairs each ViewModel class with a Provider for
 * it. The map is fetched from its own provider on every get(), and a new CydabexViewModelFactory
 * is built each time. The ViewModel providers are passed along, not invoked.
 */
package app.di;

import providers.DaggerFactory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements DaggerFactory<CydabexViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    public static ViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
        return new ViewModelFactoryFactory(viewModelProviders);
    }

    /**
     * A constructor call never returns null, so no DaggerChecks.checkNotNull wrapper is used here.
     */
    public static CydabexViewModelFactory provide(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        return new CydabexViewModelFactory(viewModelProviders);
    }

    @Override
    public CydabexViewModelFactory get() {
        return provide(viewModelProviders.get());
    }
}

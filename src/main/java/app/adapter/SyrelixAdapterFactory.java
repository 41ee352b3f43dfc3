/*
 * Dagger factory that builds a SyrelixUtilsViewModel rather than an adapter. It is created through
 * create with five providers: SyrelixService, PreferencesService, EndPointConfigService,
 * FontsUtils and ErrorEvents. On each get() it takes one value from every provider and passes them
 * to newInstance, which calls the view model's constructor.
 */
package app.adapter;

import dagger.internal.Factory;

import app.error.events.ErrorEvents;
import app.services.EndPointConfigService;
import app.services.SyrelixService;

import com.cydabex.utils.FontsUtils;

import preferences.PreferencesService;

import javax.inject.Provider;

public final class SyrelixAdapterFactory implements Factory<SyrelixUtilsViewModel>
  {
    private final Provider<SyrelixService> dataProvider;

    private final Provider<PreferencesService> apiProvider;

    private final Provider<EndPointConfigService> sessionProvider;

    private final Provider<FontsUtils> utilsProvider;

    private final Provider<ErrorEvents> settingsProvider;

    public SyrelixAdapterFactory(Provider<SyrelixService> dataProvider,
        Provider<PreferencesService> apiProvider, Provider<EndPointConfigService> sessionProvider,
        Provider<FontsUtils> utilsProvider, Provider<ErrorEvents> settingsProvider)
    {
      this.dataProvider = dataProvider;
      this.apiProvider = apiProvider;
      this.sessionProvider = sessionProvider;
      this.utilsProvider = utilsProvider;
      this.settingsProvider = settingsProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static SyrelixAdapterFactory create(Provider<SyrelixService> dataProvider,
        Provider<PreferencesService> apiProvider, Provider<EndPointConfigService> sessionProvider,
        Provider<FontsUtils> utilsProvider, Provider<ErrorEvents> settingsProvider)
    {
      return new SyrelixAdapterFactory(dataProvider, apiProvider, sessionProvider, utilsProvider, settingsProvider);
    }

    /**
     * The arguments go to the SyrelixUtilsViewModel constructor by position, so this order must
     * match that constructor's parameter order.
     */
    public static SyrelixUtilsViewModel newInstance(SyrelixService data, PreferencesService api,
        EndPointConfigService session, FontsUtils utils, ErrorEvents settings)
    {
      return new SyrelixUtilsViewModel(data, api, session, utils, settings);
    }

    @Override
    public SyrelixUtilsViewModel get()
    {
      // Every call asks each provider once and constructs a new view model, even when the
      // providers hand back shared instances.
      return newInstance(dataProvider.get(), apiProvider.get(), sessionProvider.get(), utilsProvider.get(), settingsProvider.get());
    }
  }

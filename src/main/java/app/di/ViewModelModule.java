package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.services.AdministracionesService;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * The ViewModels screens ask ViewModelProvider.Factory for, each under its class. Those with an
 * injectable constructor are bound to it; the others are built here from their constructors.
 */
@Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(CydabexViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(ae.ControlAndElroRoViewModel.class)
    abstract ViewModel bindControlAndElroRoViewModel(ae.ControlAndElroRoViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.adapter.SyrelixUtilsViewModel.class)
    abstract ViewModel bindSyrelixUtilsViewModel(app.adapter.SyrelixUtilsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.belrerex.BelreRexModifiers.class)
    abstract ViewModel bindBelreRexModifiers(app.belrerex.BelreRexModifiers viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.decimos.DecimoSelectorViewModel.class)
    abstract ViewModel bindDecimoSelectorViewModel(app.decimos.DecimoSelectorViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.decimos.DecimosSeekerViewModel.class)
    abstract ViewModel bindDecimosSeekerViewModel(app.decimos.DecimosSeekerViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.errors.RestoreJugadaStatusViewModel.class)
    abstract ViewModel bindRestoreJugadaStatusViewModel(app.errors.RestoreJugadaStatusViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.fragments.BoletosViewModel.class)
    abstract ViewModel bindBoletosViewModel(app.fragments.BoletosViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.identity.KnowYourClientViewModel.class)
    abstract ViewModel bindKnowYourClientViewModel(app.identity.KnowYourClientViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.inject.CvvViewModel.class)
    abstract ViewModel bindCvvViewModel(app.inject.CvvViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.login.RegisterViewModel.class)
    abstract ViewModel bindRegisterViewModel(app.login.RegisterViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.login.SplashViewModel.class)
    abstract ViewModel bindSplashViewModel(app.login.SplashViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.payment.PagoTarjetaViewModel.class)
    abstract ViewModel bindPagoTarjetaViewModel(app.payment.PagoTarjetaViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.ranking.RelationsViewModel.class)
    abstract ViewModel bindRelationsViewModel(app.ranking.RelationsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.settings.SettingsViewModel.class)
    abstract ViewModel bindSettingsViewModel(app.settings.SettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.ticket.SyrelixFormViewModel.class)
    abstract ViewModel bindSyrelixFormViewModel(app.ticket.SyrelixFormViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(com.cydabex.userContainerForm.noticias.NewsViewModel.class)
    abstract ViewModel bindNewsViewModel(com.cydabex.userContainerForm.noticias.NewsViewModel viewModel);

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.activities.SugerenciaActivityViewModel.class)
    static ViewModel sugerenciaActivityViewModel(ViewModelExceptionManagerService exceptionManager,
            PreferencesService preferences, BoletosService boletos) {
        return new com.cydabex.activities.SugerenciaActivityViewModel(exceptionManager, preferences, boletos);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.activities.changeAppLanguage.ChangeAppLanguageViewModel.class)
    static ViewModel changeAppLanguageViewModel(PreferencesService preferencesService,
            ResourceAdapterToEndpointService resourceAdapter) {
        return new com.cydabex.activities.changeAppLanguage.ChangeAppLanguageViewModel(preferencesService, resourceAdapter);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.decimoSelector.DecimosSeekerViewModel.class)
    static ViewModel decimosSeekerViewModel(BoletosService boletosService, PreferencesService preferencesService) {
        return new com.cydabex.decimoSelector.DecimosSeekerViewModel(boletosService, preferencesService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.decimoSelector.filter.DecimosFilterViewModel.class)
    static ViewModel decimosFilterViewModel(app.services.TicketService boletosService,
            AdministracionesService administracionesService) {
        return new com.cydabex.decimoSelector.filter.DecimosFilterViewModel(boletosService, administracionesService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.fragments.requestcvv.RequestCVVPCIViewModel.class)
    static ViewModel requestCVVPCIViewModel(UserService userService, BoletosService boletosService,
            EndPointConfigService endPointConfigService) {
        return new com.cydabex.fragments.requestcvv.RequestCVVPCIViewModel(userService, boletosService, endPointConfigService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.main.DialogsAtStartOrderViewModel.class)
    static ViewModel dialogsAtStartOrderViewModel(BoletosService boletosService, UserService userService,
            preferences.PreferencesService preferencesService, EndPointConfigService endPointConfigService,
            com.cydabex.services.RatingService ratingService) {
        return new com.cydabex.main.DialogsAtStartOrderViewModel(boletosService, userService, preferencesService, endPointConfigService, ratingService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.login.viewModels.SplashViewModel.class)
    static ViewModel splashViewModel(AnalyticsService analyticsService) {
        return new com.cydabex.login.viewModels.SplashViewModel(analyticsService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.pelnoDor.ComparticionViewModel.class)
    static ViewModel comparticionViewModel(BoletosService boletosService, UserService userService) {
        return new com.cydabex.pelnoDor.ComparticionViewModel(boletosService, userService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.transfers.TransfersViewModel.class)
    static ViewModel transfersViewModel(UserService userService,
            ViewModelExceptionManagerService viewModelExceptionManagerService) {
        return new com.cydabex.transfers.TransfersViewModel(userService, viewModelExceptionManagerService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.userContainerForm.embajador.ranking.RankingViewModel.class)
    static ViewModel rankingViewModel(BoletosService boletosService, UserService userService,
            AllInfoStore allInfoStore) {
        return new com.cydabex.userContainerForm.embajador.ranking.RankingViewModel(boletosService, userService, allInfoStore);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel.class)
    static ViewModel gameDescModifiersViewModel(PreferencesService preferencesService) {
        return new com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel(preferencesService);
    }
}

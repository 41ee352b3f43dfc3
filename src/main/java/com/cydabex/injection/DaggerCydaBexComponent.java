/*
 * Builds the application's dependency graph and fills the injectable fields of the app, its
 * activities, fragments, dialogs, custom views and messaging services. builder() collects four
 * module objects, and build() passes them to CydaBexComponentImpl. That constructor wires one
 * Dagger Provider per binding across four init methods, which must run in their fixed order
 * because later factories take earlier provider fields as arguments. Service providers are wrapped
 * in DoubleCheck, so the first get() builds one shared instance for the life of the component,
 * while ViewModel providers stay unwrapped and feed a 25-entry class-to-provider map. Each public
 * inject overload calls a private method that calls get() on the providers it needs and passes the
 * results to the matching *_MembersInjector setters.
 */
package com.cydabex.injection;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.CydaBexApp;
import com.cydabex.CydaBexApp_MembersInjector;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractActivity_MembersInjector;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.AbstractJugarActivity_MembersInjector;
import com.cydabex.activities.AmbassadorSectionActivity;
import com.cydabex.activities.AmbassadorSectionActivity_MembersInjector;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.CargarActivity_MembersInjector;
import com.cydabex.activities.GpsActivity;
import com.cydabex.activities.GpsActivity_MembersInjector;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.GroupContainerActivity_MembersInjector;
import com.cydabex.activities.JugarStateService;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.MainActivity_MembersInjector;
import com.cydabex.activities.SplashActivity;
import com.cydabex.activities.SplashActivity_MembersInjector;
import com.cydabex.activities.SugerenciaActivityViewModel;
import com.cydabex.activities.SugerenciaActivityViewModel_Factory;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.activities.TermsConditionsActivity_MembersInjector;
import com.cydabex.activities.UserDisclosureInfoActivity;
import com.cydabex.activities.UserDisclosureInfoActivity_MembersInjector;
import com.cydabex.activities.changeAppLanguage.ChangeAppLanguageViewModel;
import com.cydabex.activities.changeAppLanguage.ChangeAppLanguageViewModel_Factory;
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAViewModel;
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAViewModel_Factory;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity_MembersInjector;
import com.cydabex.pelnoDor.ComparticionViewModel;
import com.cydabex.pelnoDor.ComparticionViewModel_Factory;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.controlAndElroRo.viewModel.ControlAndElroRoViewModel;
import com.cydabex.controlAndElroRo.viewModel.ControlAndElroRoViewModel_Factory;
import com.cydabex.decimoSelector.DecimosSeekerViewModel;
import com.cydabex.decimoSelector.DecimosSeekerViewModel_Factory;
import com.cydabex.decimoSelector.ManualLoteriaViewModel;
import com.cydabex.decimoSelector.ManualLoteriaViewModel_Factory;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView_MembersInjector;
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel;
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel_Factory;
import com.cydabex.dialogs.admins.AdminOptionsDialog;
import com.cydabex.dialogs.admins.AdminOptionsDialog_MembersInjector;
import com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder;
import com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder_MembersInjector;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.fragments.AbstractFragment_MembersInjector;
import com.cydabex.fragments.AbstractGroupFragment;
import com.cydabex.fragments.AbstractGroupFragment_MembersInjector;
import com.cydabex.fragments.AbstractMainFragment;
import com.cydabex.fragments.AbstractMainFragment_MembersInjector;
import com.cydabex.fragments.AdministracionMapFragment;
import com.cydabex.fragments.AntifraudeWithdrawDialog;
import com.cydabex.fragments.AntifraudeWithdrawDialog_MembersInjector;
import com.cydabex.fragments.BoletoFragment;
import com.cydabex.fragments.BoletoFragment_MembersInjector;
import com.cydabex.fragments.BoletosFragment;
import com.cydabex.fragments.BoletosFragment_MembersInjector;
import com.cydabex.fragments.BoletosViewModel;
import com.cydabex.fragments.BoletosViewModel_Factory;
import com.cydabex.fragments.ComprobarLoteriaManualFragment;
import com.cydabex.fragments.ComprobarLoteriaManualFragment_MembersInjector;
import com.cydabex.fragments.ConstanciaCiudadEstadoFragment;
import com.cydabex.fragments.CreditCardFragment;
import com.cydabex.fragments.CreditCardFragment_MembersInjector;
import com.cydabex.fragments.FragmentBoletosGroup;
import com.cydabex.fragments.FragmentBoletosGroup_MembersInjector;
import com.cydabex.fragments.GpsFragment;
import com.cydabex.fragments.GpsFragment_MembersInjector;
import com.cydabex.fragments.GroupMemberActionsSheetFragment;
import com.cydabex.fragments.GroupMemberActionsSheetFragment_MembersInjector;
import com.cydabex.fragments.GroupsListSelectorFragment;
import com.cydabex.fragments.GroupsListSelectorFragment_MembersInjector;
import com.cydabex.fragments.InAppCreditCardFragment;
import com.cydabex.fragments.InAppCreditCardFragment_MembersInjector;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.fragments.ManualFragment_MembersInjector;
import com.cydabex.fragments.ManualLoteriaFragment;
import com.cydabex.fragments.ManualLoteriaFragment_MembersInjector;
import com.cydabex.fragments.ManualLotteryFragmentDescriptor;
import com.cydabex.fragments.ManualLotteryFragmentDescriptor_MembersInjector;
import com.cydabex.fragments.MenuFragment;
import com.cydabex.fragments.MenuFragment_MembersInjector;
import com.cydabex.fragments.PartidosSorteoFragment;
import com.cydabex.fragments.PartidosSorteoFragment_MembersInjector;
import com.cydabex.fragments.SyrelixListFragment;
import com.cydabex.fragments.SyrelixListFragment_MembersInjector;
import com.cydabex.fragments.PhonePaymentFragment;
import com.cydabex.fragments.PhonePaymentFragment_MembersInjector;
import com.cydabex.fragments.RatingDialogFragment;
import com.cydabex.fragments.RatingDialogFragment_MembersInjector;
import com.cydabex.fragments.RequiredLocationFragment;
import com.cydabex.fragments.RequiredLocationFragment_MembersInjector;
import com.cydabex.fragments.ResultadosSorteoFragment;
import com.cydabex.fragments.ResultadosSorteoFragment_MembersInjector;
import com.cydabex.fragments.SaldoGroupFragment;
import com.cydabex.fragments.SaldoGroupFragment_MembersInjector;
import com.cydabex.fragments.SelectCountrySheetFragment;
import com.cydabex.fragments.SelectCountrySheetFragment_MembersInjector;
import com.cydabex.fragments.SendEmbajadorSheetFragment;
import com.cydabex.fragments.SendEmbajadorSheetFragment_MembersInjector;
import com.cydabex.fragments.SmsDialogFragment;
import com.cydabex.fragments.SmsDialogFragment_MembersInjector;
import com.cydabex.fragments.requestcvv.RequestCVVPCIDialogFragment;
import com.cydabex.fragments.requestcvv.RequestCVVPCIDialogFragment_MembersInjector;
import com.cydabex.fragments.requestcvv.RequestCVVPCIViewModel;
import com.cydabex.fragments.requestcvv.RequestCVVPCIViewModel_Factory;
import com.cydabex.jugar.RestoreJugadaStatusViewModel;
import com.cydabex.jugar.RestoreJugadaStatusViewModel_Factory;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardScanBarcode;
import com.cydabex.knowYourClient.fragments.KycStepIdentityDlIdCardScanBarcode_MembersInjector;
import com.cydabex.knowYourClient.viewModel.KnowYourClientViewModel;
import com.cydabex.knowYourClient.viewModel.KnowYourClientViewModel_Factory;
import com.cydabex.login.InitActivity;
import com.cydabex.login.InitActivity_MembersInjector;
import com.cydabex.login.fragments.DevSplashFragment;
import com.cydabex.login.fragments.DevSplashFragment_MembersInjector;
import com.cydabex.login.fragments.LoginFragment;
import com.cydabex.login.fragments.LoginFragment_MembersInjector;
import com.cydabex.login.fragments.ResetPasswordFragment;
import com.cydabex.login.fragments.ResetPasswordFragment_MembersInjector;
import com.cydabex.login.fragments.SplashFragment;
import com.cydabex.login.fragments.SplashFragment_MembersInjector;
import com.cydabex.login.viewModels.RegisterViewModel;
import com.cydabex.login.viewModels.RegisterViewModel_Factory;
import com.cydabex.login.viewModels.SplashViewModel;
import com.cydabex.login.viewModels.SplashViewModel_Factory;
import com.cydabex.loteriaEspanya.fragments.FullDialogDecimoFragment;
import com.cydabex.loteriaEspanya.fragments.FullDialogDecimoFragment_MembersInjector;
import com.cydabex.main.DialogsAtStartOrderViewModel;
import com.cydabex.main.DialogsAtStartOrderViewModel_Factory;
import com.cydabex.main.MainActivityViewModel;
import com.cydabex.main.MainActivityViewModel_Factory;
import com.cydabex.pagos.PagoTarjetaViewModel;
import com.cydabex.pagos.PagoTarjetaViewModel_Factory;
import com.cydabex.quadalio.SyrelixUtilsViewModel;
import com.cydabex.quadalio.SyrelixUtilsViewModel_Factory;
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel;
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel_Factory;
import com.cydabex.push.GroupChatNotSilencer;
import com.cydabex.push.NotificationManager;
import com.cydabex.push.NotificationManager_MembersInjector;
import com.cydabex.push.TokenService;
import com.cydabex.push.ToolsMessagingService;
import com.cydabex.push.fcm.CydaBexFirebaseMessagingService;
import com.cydabex.push.fcm.CydaBexFirebaseMessagingService_MembersInjector;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.scanner.ScanActivity_MembersInjector;
import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService;
import com.cydabex.services.AdministracionesService;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosFilter;
import com.cydabex.services.BoletosService;
import com.cydabex.services.CacheDisclosuresService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.FrasesService;
import com.cydabex.services.GeoGatingService;
import com.cydabex.services.GpsService;
import com.cydabex.services.GroupsService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.MessagesService;
import com.cydabex.services.NewsService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.RatingService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.ThemeService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.comprobar.ResultadosService;
import com.cydabex.services.comprobar.ResultadosServiceKt;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.featureFlags.FeatureFlagsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.kyc.KycParseBarcodeService;
import com.cydabex.services.kyc.KycService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.ConfianzaService;
import com.cydabex.services.update.UpdateService;
import com.cydabex.settings.SettingsViewModel;
import com.cydabex.settings.SettingsViewModel_Factory;
import com.cydabex.transfers.TransfersViewModel;
import com.cydabex.transfers.TransfersViewModel_Factory;
import com.cydabex.uploadVouchers.VoucherViewModel;
import com.cydabex.uploadVouchers.VoucherViewModel_Factory;
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioFragment;
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioFragment_MembersInjector;
import com.cydabex.userContainerForm.embajador.EmbajadorFragment;
import com.cydabex.userContainerForm.embajador.EmbajadorFragment_MembersInjector;
import com.cydabex.userContainerForm.embajador.ranking.RankingViewModel;
import com.cydabex.userContainerForm.embajador.ranking.RankingViewModel_Factory;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity_MembersInjector;
import com.cydabex.userContainerForm.noticias.NoticiaViewModel;
import com.cydabex.userContainerForm.noticias.NoticiaViewModel_Factory;
import com.cydabex.userContainerForm.noticias.NoticiasFragment;
import com.cydabex.userContainerForm.noticias.NoticiasFragment_MembersInjector;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.AmountSelector_MembersInjector;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex_MembersInjector;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorDaysSubscription_MembersInjector;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorGamesSubscription_MembersInjector;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription_MembersInjector;
import com.cydabex.utils.TextViewHelveticaBold;
import com.cydabex.utils.TextViewHelveticaBold_MembersInjector;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;
import com.cydabex.utils.customViews.DecimosStatusSelectionView_MembersInjector;
import com.cydabex.utils.customViews.ExtraTypeResultView;
import com.cydabex.utils.customViews.ExtraTypeResultView_MembersInjector;
import com.cydabex.utils.customViews.GoogleSigInButtonView;
import com.cydabex.utils.customViews.GoogleSigInButtonView_MembersInjector;
import com.cydabex.utils.customViews.LimitsView;
import com.cydabex.utils.customViews.LimitsView_MembersInjector;
import com.cydabex.utils.customViews.SectionTitleView;
import com.cydabex.utils.customViews.SectionTitleView_MembersInjector;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.ElroRoView_MembersInjector;
import com.cydabex.utils.customViews.WheelElementViews.WheelElementView;
import com.cydabex.utils.customViews.WheelElementViews.WheelElementView_MembersInjector;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView_MembersInjector;
import com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView_MembersInjector;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView_MembersInjector;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView_MembersInjector;
import com.cydabex.utils.customViews.ratingsandreviews.FullDialogReviewsFragment;
import com.cydabex.utils.customViews.ratingsandreviews.FullDialogReviewsFragment_MembersInjector;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView_MembersInjector;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView_MembersInjector;
import com.cydabex.utils.customViews.winners.FullDialogWebviewVideoWinners;
import com.cydabex.utils.customViews.winners.FullDialogWebviewVideoWinners_MembersInjector;
import com.cydabex.utils.customViews.winners.WinnersView;
import com.cydabex.utils.customViews.winners.WinnersView_MembersInjector;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel_Factory;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for the object graph. Callers obtain the graph only through builder(); the concrete
 * component is the private nested CydaBexComponentImpl, and callers see it only as a
 * CydaBexComponent.
 */
public abstract class DaggerCydaBexComponent {
  
  /**
   * Returns a new Builder on every call. Builders share no state, so two chains started from
   * builder() produce two independent graphs, each with its own cached services.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Holds the four modules until build(). The private constructor makes builder() the way to get
   * one. Setters return this for chaining and can be called in any order. Calling a setter twice
   * keeps the module passed last, because each call overwrites the field.
   */
  public static final class Builder {
    /**
     * Stays null unless servicesModule() is called. build() then stores a default ServicesModule
     * here, so a second build() on the same Builder reuses that module object instead of creating
     * another.
     */
    private ServicesModule servicesModule;
    
    private AnalyticsModule analyticsModule;
    
    /**
     * The one module with no default. The Context binding comes from it, and preferencesService
     * and the services built on that take Context, so build() cannot proceed without it.
     */
    private ContextModule contextModule;
    
    /**
     * Like servicesModule and analyticsModule, this gets a default in build() when left null. The
     * default supplies hmsGmsUtils, the camera configurator, tokenProvider, the map fragment and
     * gpsService.
     */
    private GmsModule gmsModule;
    
    private Builder() {
    }
    
    /**
     * Replaces the default AnalyticsModule. That module supplies preferencesService as well as the
     * analytics objects, so a custom module here changes where the app's preferences come from.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.b(analyticsModule);
      return this;
    }
    
    /**
     * Fills in missing modules and hands all four to the component constructor. Example:
     * builder().contextModule(m).build() creates a new ServicesModule and AnalyticsModule, checks
     * m, creates a GmsModule and returns a component whose providers are wired but have built
     * nothing. Because defaults are written back into the Builder fields, a second build() yields
     * a component that shares those module objects but keeps separate DoubleCheck caches, and so
     * has its own PreferencesService, BoletosService and the rest.
     */
    public CydaBexComponent build() {
      // Defaults are stored on the Builder itself, not in a local variable. That is why a later
      // build() sees a non-null module and skips creating another.
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Uses Dagger's builder-requirement check, which throws if contextModule() was never called.
      // It runs after the two defaults above are stored and before gmsModule gets its default, so
      // a failed build() leaves the Builder partly filled but returns no component.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // The GmsModule default is created after the context check. On a failed build, therefore,
      // gmsModule is still null on the Builder.
      if (gmsModule == null) {
        this.gmsModule = new GmsModule();
      }
      // Argument order follows the constructor: services, analytics, context, gms. The four
      // parameter types differ, so swapping two would not compile.
      return new CydaBexComponentImpl(servicesModule, analyticsModule, contextModule, gmsModule);
    }
    
    /**
     * Required before build(). Passing the module here is how the graph gets its Context.
     * Preferences, stores, location and HTTP services all depend on that Context.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.b(contextModule);
      return this;
    }
    
    /**
     * Replaces the default GmsModule. That swaps the source of hmsGmsUtils, tokenProvider, the
     * camera configurator, the map fragment and gpsService for every consumer in the graph.
     */
    public Builder gmsModule(GmsModule gmsModule) {
      this.gmsModule = Preconditions.b(gmsModule);
      return this;
    }
    
    /**
     * Replaces the default ServicesModule. Most factories in the component take this module, so a
     * custom one changes how nearly every service is constructed.
     */
    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.b(servicesModule);
      return this;
    }
  }
  
  /**
   * Holds one Provider per binding and implements every inject method of CydaBexComponent.
   * Creating this object builds no service. The constructor only wires providers to each other,
   * and each service is constructed on the first get() of its provider.
   */
  private static final class CydaBexComponentImpl implements CydaBexComponent {
    private final CydaBexComponentImpl component = this;
    
    /**
     * Cached and built from the GmsModule with no other inputs. allInfoStore, analyticsService,
     * analyticsServiceKt, appIndexingInfoManagerService and updateService take it. CydaBexApp, the
     * activities and the KYC barcode step also receive it directly, and all of them get one
     * object.
     */
    private Provider hmsGmsUtils;
    
    /**
     * The most widely shared binding. It is built from the AnalyticsModule with context and passed
     * to factories from all three other-than-context modules. It is also injected into the app,
     * activities, fragments and many views. Its first get() fixes the instance for the component's
     * lifetime.
     */
    private Provider preferencesService;
    
    /**
     * Not wrapped in DoubleCheck, so the component keeps no Context itself, and each get() goes
     * back to the ContextModule's factory. preferencesService, allInfoStore,
     * endPointConfigService, fontsUtils and others read it when they are first built.
     */
    private Provider context;
    
    /**
     * A single cached parser shared by allInfoParser and sorteosService. Both receive the same
     * object, not two parsers.
     */
    private Provider sorteoParser;
    
    /**
     * Depends on nothing but the module. allInfoParser, boletosService and webService take it, and
     * activities and BoletoFragment get the same instance injected directly.
     */
    private Provider juegosService;
    
    /**
     * Built from sorteoParser and juegosService. boletosService receives this same parser instance
     * through its provider.
     */
    private Provider allInfoParser;
    
    /**
     * Depends only on preferencesService. allInfoStore and userService share the one cached
     * instance.
     */
    private Provider relationsInfoStore;
    
    /**
     * Root of the configuration chain. endPointConfigService, httpClientService and
     * cacheDisclosureService take it, so it is built no later than the first of those. Its own
     * first get() pulls in context, preferencesService, allInfoParser, relationsInfoStore and
     * hmsGmsUtils.
     */
    private Provider allInfoStore;
    
    /**
     * Needs allInfoStore. In turn, locationService, resourceAdapterToEndpointService, both
     * analytics services, boletosService, webService, cacheDisclosure-free views and a long list
     * of ViewModel providers take it.
     */
    private Provider endPointConfigService;
    
    /**
     * Sits between endPointConfigService and the network layer. httpClientService and nearly every
     * remote service factory take it as an input.
     */
    private Provider locationService;
    
    /**
     * Reads locationService, context, endPointConfigService and preferencesService. CydaBexApp,
     * activities, MenuFragment and several custom views receive it, and ipCountryService and
     * changeAppLanguageViewModel take it as an input.
     */
    private Provider resourceAdapterToEndpointService;
    
    /**
     * The shared network client. Its first get() forces allInfoStore and locationService to be
     * built first, and through locationService also endPointConfigService.
     */
    private Provider httpClientService;
    
    /**
     * SplashActivity receives only this field. A splash injection on a fresh component therefore
     * builds httpClientService and the location and configuration chain behind it.
     */
    private Provider featureFlagsService;
    
    /**
     * Built with sorteoParser, the same parser allInfoParser holds, plus the shared HTTP client.
     * Activities, fragments based on AbstractMainFragment and PartidosSorteoFragment receive it.
     */
    private Provider sorteosService;
    
    /**
     * Read only by appsFlyerAnalytics in this class. No inject method receives it directly, so it
     * is built the first time appsFlyerAnalytics is.
     */
    private Provider instalacionesService;
    
    /**
     * Built from instalacionesService, preferencesService and httpClientService. analyticsService
     * and analyticsServiceKt both take this provider, so they wrap one shared object.
     */
    private Provider appsFlyerAnalytics;
    
    private Provider googleAnalytics;
    
    private Provider facebookAppEvents;
    
    private Provider cydaBexFirebaseAnalytics;
    
    /**
     * A single cached instance shared by analyticsService, analyticsServiceKt and boletosService.
     */
    private Provider eventsService;
    
    /**
     * Goes to boletosService, ratingService, userService, groupsService, pagoTarjetaViewModel and
     * splashViewModel, and is injected into SendEmbajadorSheetFragment and
     * ResultadosSorteoFragment. Activities and base fragments get analyticsServiceKt instead.
     */
    private Provider analyticsService;
    
    private Provider appIndexingInfoManagerService;
    
    private Provider updateService;
    
    /**
     * The heaviest binding: thirteen factory arguments, twelve of them providers.
     * injectAbstractActivity calls its get() second, so the first activity injected on a fresh
     * component builds sorteosService, analyticsService, appIndexingInfoManagerService,
     * updateService and their chains at that point.
     */
    private Provider boletosService;
    
    /**
     * Depends only on context. It is handed to activities, fragments, dialogs, many custom views
     * and syrelixUtilsViewModel, all sharing one object.
     */
    private Provider fontsUtils;
    
    private Provider newsService;
    
    /**
     * Takes newsService, so it is wired after newsService in initializeServices. Activities and
     * five fragments receive it.
     */
    private Provider webService;
    
    /**
     * Built from context, preferencesService and analyticsService. Activities,
     * RatingDialogFragment and dialogsAtStartOrderViewModel share it.
     */
    private Provider ratingService;
    
    /**
     * Takes boletosService, relationsInfoStore and five more providers. gpsService, tokenService
     * and nine ViewModel providers read this field. That is why initializeViewModels and
     * initializeNotifications must run after initializeServices has assigned it.
     */
    private Provider userService;
    
    /**
     * Injected into the activities and fragments that get base fields, and read by
     * mainActivityViewModel. No provider in initializeCore takes it, which is why it can be
     * assigned later than analyticsService.
     */
    private Provider analyticsServiceKt;
    
    private Provider quadalioService;
    
    private Provider groupsService;
    
    private Provider frasesService;
    
    /**
     * First of the ViewModel providers left without DoubleCheck. The component caches no instance
     * for these, and the ViewModel map hands the providers out as they are.
     */
    private Provider gameDescModifiersViewModel;
    
    private Provider administracionesService;
    
    private Provider decimosFilterViewModel;
    
    private Provider quadalioEmpresaFormViewModel;
    
    private Provider decimosSeekerViewModel;
    
    private Provider rankingViewModel;
    
    /**
     * Takes nothing but its module, yet is one cached instance shared by the base activity and
     * fragment fields and by eight ViewModel providers.
     */
    private Provider viewModelExceptionManagerService;
    
    private Provider registerViewModel;
    
    private Provider syrelixUtilsViewModel;
    
    private Provider sugerenciaActivityViewModel;
    
    private Provider noticiaViewModel;
    
    private Provider restoreJugadaStatusViewModel;
    
    private Provider comparticionViewModel;
    
    private Provider kycService;
    
    private Provider knowYourClientViewModel;
    
    private Provider splashViewModel;
    
    private Provider controlAndElroRoService;
    
    private Provider controlAndElroRoViewModel;
    
    private Provider confianzaService;
    
    /**
     * Read only as the map entry for MainActivityViewModel. injectMainActivity fills its field
     * through getMainActivityViewModel, which constructs with new and does not call this provider.
     */
    private Provider mainActivityViewModel;
    
    private Provider pagoTarjetaViewModel;
    
    private Provider boletosViewModel;
    
    private Provider settingsViewModel;
    
    private Provider changeUserSelectedStateOfUSAViewModel;
    
    /**
     * Used as the map entry for RequestCVVPCIViewModel. The dialog fragment's own field is filled
     * by getRequestCVVPCIViewModel instead.
     */
    private Provider requestCVVPCIViewModel;
    
    private Provider dialogsAtStartOrderViewModel;
    
    /**
     * The map entry for VoucherViewModel. CargarActivity's field comes from getVoucherViewModel,
     * not from this provider.
     */
    private Provider voucherViewModel;
    
    private Provider changeAppLanguageViewModel;
    
    private Provider transfersViewModel;
    
    /**
     * Maps each ViewModel class to its provider, with 25 entries. Its key set is the list of
     * ViewModel classes registered with viewModelFactory.
     */
    private Provider viewModelMapProvider;
    
    /**
     * A single cached ViewModelProvider.Factory built over the map provider. The base activity and
     * fragment setters and RequestCVVPCIDialogFragment all receive this one object.
     */
    private Provider viewModelFactory;
    
    private Provider themeService;
    
    private Provider ipCountryService;
    
    /**
     * Built from the module alone. It is set on AbstractJugarActivity, GroupContainerActivity and
     * MainActivity through the AbstractJugarActivity injector.
     */
    private Provider jugarStateService;
    
    private Provider messagesService;
    
    private Provider resultadosService;
    
    private Provider cameraSourceConfiguratorService;
    
    /**
     * Comes from the GmsModule and is read only by tokenService in this class.
     */
    private Provider tokenProvider;
    
    /**
     * Combines tokenProvider with userService and boletosService. MainActivity receives it and
     * toolsMessagingService takes it, so both work with one object.
     */
    private Provider tokenService;
    
    /**
     * Built from preferencesService, context and allInfoStore. MainActivity and
     * UserDisclosureInfoActivity share the cached instance.
     */
    private Provider cacheDisclosureService;
    
    /**
     * A remote service on the shared HTTP client. Only CargarActivity receives it.
     */
    private Provider geoGatingService;
    
    /**
     * One cached instance set on GroupContainerActivity and on every NotificationManager passed to
     * inject, so both kinds of caller hold the same object.
     */
    private Provider groupChatNotSilencer;
    
    /**
     * Wrapped in DoubleCheck like the services. Every GpsActivity injected by one component
     * therefore receives the same AdministracionMapFragment object.
     */
    private Provider administracionesMapFragment;
    
    /**
     * One cached filter shared by BoletosFragment and FragmentBoletosGroup, so both fragments work
     * on the same object.
     */
    private Provider boletosFilter;
    
    /**
     * Separate from resultadosService. It has its own factory and cache, though both take the same
     * three providers. ManualFragment receives this one, while ScanActivity and
     * ComprobarLoteriaManualFragment receive resultadosService.
     */
    private Provider resultadosServiceKtProvider;
    
    /**
     * Takes userService, which is why it is wired in initializeNotifications. GpsFragment,
     * RequiredLocationFragment and ManualLoteriaFragment share the instance.
     */
    private Provider gpsService;
    
    /**
     * A module-built instance consumed by toolsMessagingService. The inject(NotificationManager)
     * overload works on instances passed in by callers, not on this provider's object.
     */
    private Provider notificationManager;
    
    /**
     * The only field CydaBexFirebaseMessagingService receives. Its first get() builds
     * tokenService, and with it userService and boletosService if nothing has yet.
     */
    private Provider toolsMessagingService;
    
    /**
     * Private and reached only through Builder.build(). The module arguments are passed to each
     * init step rather than stored as fields, so after construction they are reachable only
     * through the factories that captured them.
     */
    private CydaBexComponentImpl(ServicesModule servicesModuleParam,
        AnalyticsModule analyticsModuleParam, ContextModule contextModuleParam,
        GmsModule gmsModuleParam) {

      // Must come first. It assigns context, preferencesService, allInfoStore, httpClientService,
      // both analytics leaves, analyticsService and boletosService, which every later step reads.
      initializeCore(servicesModuleParam, analyticsModuleParam, contextModuleParam, gmsModuleParam);
      // Reads fields assigned in initializeCore. It sets userService,
      // viewModelExceptionManagerService, kycService and controlAndElroRoService, which
      // initializeViewModels needs.
      initializeServices(servicesModuleParam, analyticsModuleParam, contextModuleParam, gmsModuleParam);
      // Needs initializeServices for userService, kycService, controlAndElroRoService and
      // viewModelExceptionManagerService, and initializeCore for boletosService and
      // endPointConfigService. It assigns tokenService and confianzaService for the step after it.
      initializeViewModels(servicesModuleParam, analyticsModuleParam, contextModuleParam, gmsModuleParam);
      // Runs last because gpsService takes userService and toolsMessagingService takes
      // tokenService, both assigned in earlier steps. Moving it up would hand those factories null
      // provider fields.
      initializeNotifications(servicesModuleParam, analyticsModuleParam, contextModuleParam, gmsModuleParam);
    
    }
    
    /**
     * Wires the base chain in dependency order: hmsGmsUtils and context, then preferencesService,
     * the parsers, allInfoStore, endPointConfigService, locationService, the HTTP client,
     * analytics, and finally boletosService and fontsUtils. Each create() receives the provider
     * fields as they are at that moment, so a field read before its assignment would be passed as
     * null.
     */
    private void initializeCore(final ServicesModule servicesModuleParam,
        final AnalyticsModule analyticsModuleParam, final ContextModule contextModuleParam,
        final GmsModule gmsModuleParam) {

      // With DoubleCheck, the first get() builds the utils and later calls return that object, and
      // two threads racing on the first call still end up with one instance.
      this.hmsGmsUtils = DoubleCheck.provider(GmsModule_ProvidesHmsGmsUtilsFactory
          .create(gmsModuleParam));
      // Assigned before preferencesService because that factory takes this provider. It stays
      // unwrapped, so this component adds no caching on top of the ContextModule.
      this.context = ContextModule_ContextFactory.create(contextModuleParam);
      // Comes from the AnalyticsModule, not the ServicesModule. Even so, factories from the
      // services, analytics and GMS modules all take it.
      this.preferencesService = DoubleCheck.provider(AnalyticsModule_ProvidesPreferencesServiceFactory
          .create(analyticsModuleParam, context));
      // Assigned ahead of allInfoParser and sorteosService, both of which take it.
      this.sorteoParser = DoubleCheck.provider(ServicesModule_ProvidesSorteoParserFactory
          .create(servicesModuleParam));
      // Must precede allInfoParser, which takes it on the next line. boletosService and webService
      // receive the same cached service later.
      this.juegosService = DoubleCheck.provider(ServicesModule_ProvidesJuegosServiceFactory
          .create(servicesModuleParam));
      // create() receives the two providers assigned just above. sorteoParser and juegosService
      // must therefore stay before this line.
      this.allInfoParser = DoubleCheck.provider(ServicesModule_ProvidesAllInfoParserFactory
          .create(servicesModuleParam, sorteoParser, juegosService));
      // Needs only preferencesService. It is placed before allInfoStore, which takes it.
      this.relationsInfoStore = DoubleCheck.provider(ServicesModule_ProvidesRelationsInfoStoreFactory
          .create(servicesModuleParam, preferencesService));
      // Example of a first get() on a fresh component: allInfoStore.get() builds
      // preferencesService through context, then sorteoParser, juegosService, allInfoParser,
      // relationsInfoStore and hmsGmsUtils, each once, and then the store itself. Later calls
      // return that same store.
      this.allInfoStore = DoubleCheck.provider(ServicesModule_ProvidesAllInfoStoreFactory
          .create(servicesModuleParam, context, preferencesService, allInfoParser,
          relationsInfoStore, hmsGmsUtils));
      // Takes allInfoStore, so the store is wired earlier in this method. Putting the store after
      // this line would give this factory a null provider.
      this.endPointConfigService = DoubleCheck.provider(ServicesModule_ProvidesEndPointConfigServiceFactory
          .create(servicesModuleParam, context, preferencesService, allInfoStore));
      // Takes endPointConfigService. The first location lookup therefore also builds the config
      // service and the allInfoStore behind it.
      this.locationService = DoubleCheck.provider(ServicesModule_ProvidesLocationServiceFactory
          .create(servicesModuleParam, context, preferencesService, endPointConfigService));
      // Takes four providers, none of which reads this one back. It can sit anywhere after
      // locationService, and CydaBexApp gets it as its second field.
      this.resourceAdapterToEndpointService = DoubleCheck.provider(ServicesModule_ProvidesResourceAdapterToEndpointServiceFactory
          .create(servicesModuleParam, locationService, context, endPointConfigService, preferencesService));
      // Most remote services sit on this one cached client: feature flags, sorteos, instalaciones,
      // events, news, quadalio, groups, administraciones, kyc, confianza, resultados, geo-gating and
      // ip-country.
      this.httpClientService = DoubleCheck.provider(ServicesModule_ProvidesHttpClientServiceFactory
          .create(servicesModuleParam, context, preferencesService, allInfoStore, locationService));
      // CydaBexApp receives this. It is wired with httpClientService, preferencesService and
      // locationService, which in turn lead back to allInfoStore and endPointConfigService.
      this.featureFlagsService = DoubleCheck.provider(ServicesModule_ProvidesFeatureFlagsServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Shares sorteoParser with allInfoParser and the HTTP client with the other remote services.
      // boletosService takes it, so it must stay before boletosService.
      this.sorteosService = DoubleCheck.provider(ServicesModule_ProvidesSorteosServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, sorteoParser, locationService));
      // Assigned before appsFlyerAnalytics, its only consumer here.
      this.instalacionesService = DoubleCheck.provider(AnalyticsModule_ProvidesInstalacionesServiceFactory
          .create(analyticsModuleParam, httpClientService, preferencesService, locationService));
      // The first analytics leaf. It reaches the network through instalacionesService and
      // httpClientService, so building the analytics layer also builds the HTTP client.
      this.appsFlyerAnalytics = DoubleCheck.provider(AnalyticsModule_ProvidesAppsFlyerAnalyticsFactory
          .create(analyticsModuleParam, instalacionesService, preferencesService, httpClientService));
      // googleAnalytics, facebookAppEvents and cydaBexFirebaseAnalytics take only their module.
      // They must still be assigned before analyticsService and analyticsServiceKt read them.
      this.googleAnalytics = DoubleCheck.provider(AnalyticsModule_ProvidesGoogleAnalyticsFactory
          .create(analyticsModuleParam));
      this.facebookAppEvents = DoubleCheck.provider(AnalyticsModule_ProvidesFacebookAppEventsFactory
          .create(analyticsModuleParam));
      this.cydaBexFirebaseAnalytics = DoubleCheck.provider(AnalyticsModule_ProvidesCydaBexFirebaseAnalyticsFactory
          .create(analyticsModuleParam));
      // Must be assigned before analyticsService and boletosService, both of which take it.
      this.eventsService = DoubleCheck.provider(AnalyticsModule_ProvidesEventsServiceFactory
          .create(analyticsModuleParam, httpClientService, preferencesService, locationService));
      // Eleven arguments: the module plus ten providers, all of which must be assigned above.
      // analyticsServiceKt at 564 receives the same ten through a different factory and its own
      // DoubleCheck. The two are distinct objects that share the same appsFlyerAnalytics,
      // googleAnalytics, facebookAppEvents and cydaBexFirebaseAnalytics instances.
      this.analyticsService = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsServiceFactory
          .create(analyticsModuleParam, context, appsFlyerAnalytics, googleAnalytics, facebookAppEvents, cydaBexFirebaseAnalytics, eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService));
      // appIndexingInfoManagerService and updateService need only context and hmsGmsUtils. Both
      // must precede boletosService, which takes them. MainActivity and the base activity fields
      // also receive them.
      this.appIndexingInfoManagerService = DoubleCheck.provider(ServicesModule_ProvidesAppIndexingInfoManagerServiceFactory
          .create(servicesModuleParam, context, hmsGmsUtils));
      this.updateService = DoubleCheck.provider(ServicesModule_ProvidesUpdateServiceFactory
          .create(servicesModuleParam, context, hmsGmsUtils));
      // Thirteen arguments. On the first get(), sorteosService, allInfoParser, analyticsService,
      // httpClientService, locationService, juegosService, appIndexingInfoManagerService,
      // updateService, endPointConfigService and eventsService are resolved, each reusing whatever
      // is already cached, and then one BoletosService is constructed.
      this.boletosService = DoubleCheck.provider(ServicesModule_ProvidesBoletosServiceFactory
          .create(servicesModuleParam, context, preferencesService, sorteosService, allInfoParser, analyticsService, httpClientService, locationService, juegosService, appIndexingInfoManagerService, updateService, endPointConfigService, eventsService));
      // Depends only on context. Nothing in initializeCore reads it, so what matters is that it is
      // assigned before syrelixUtilsViewModel in initializeServices.
      this.fontsUtils = DoubleCheck.provider(ServicesModule_ProvidesFontsUtilsFactory
          .create(servicesModuleParam, context));
    }

    /**
     * Wires the services that sit on top of boletosService or analyticsService, plus the ViewModel
     * providers whose inputs exist by now. It reads servicesModule and analyticsModule.
     */
    private void initializeServices(final ServicesModule servicesModuleParam,
        final AnalyticsModule analyticsModuleParam, final ContextModule contextModuleParam,
        final GmsModule gmsModuleParam) {

      // Must precede webService, whose factory takes newsService. noticiaViewModel later takes it
      // too, so that ViewModel and NoticiasFragment share one NewsService.
      this.newsService = DoubleCheck.provider(ServicesModule_ProvidesNewsServiceFactory
          .create(servicesModuleParam, preferencesService, httpClientService, locationService));
      // Built from context, juegosService, endPointConfigService and newsService. Activities and
      // five fragments receive it.
      this.webService = DoubleCheck.provider(ServicesModule_ProvidesWebServiceFactory
          .create(servicesModuleParam, context, juegosService, endPointConfigService, newsService));
      // Reuses the analyticsService built in initializeCore. initializeViewModels later hands it
      // to dialogsAtStartOrderViewModel.
      this.ratingService = DoubleCheck.provider(ServicesModule_ProvidesRatingServiceFactory
          .create(servicesModuleParam, context, preferencesService, analyticsService));
      // Takes boletosService. On a fresh component, its first get() builds the whole
      // boletosService chain before UserService itself.
      this.userService = DoubleCheck.provider(ServicesModule_ProvidesUserServiceFactory
          .create(servicesModuleParam, context, preferencesService, boletosService, relationsInfoStore, analyticsService, httpClientService, locationService));
      // Assigned here, after initializeCore, which works because no provider in initializeCore
      // takes it. mainActivityViewModel reads it later.
      this.analyticsServiceKt = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsServiceKtFactory
          .create(analyticsModuleParam, context, appsFlyerAnalytics, googleAnalytics, facebookAppEvents, cydaBexFirebaseAnalytics, eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService));
      // Must be assigned before quadalioEmpresaFormViewModel and syrelixUtilsViewModel further
      // down this method, both of which take it.
      this.quadalioService = DoubleCheck.provider(ServicesModule_ProvidesQuadalioServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Takes boletosService and analyticsService. Activities, group fragments and
      // GroupMemberActionsSheetFragment share the cached instance.
      this.groupsService = DoubleCheck.provider(ServicesModule_ProvidesGroupsServiceFactory
          .create(servicesModuleParam, context, boletosService, httpClientService, preferencesService, analyticsService, locationService));
      this.frasesService = DoubleCheck.provider(ServicesModule_ProvidedFrasesServiceFactory
          .create(servicesModuleParam));
      // Left unscoped, so the component keeps no GameDescModifiersViewModel. The map exposes this
      // factory provider directly.
      this.gameDescModifiersViewModel = GameDescModifiersViewModel_Factory.create(preferencesService);
      // Must be assigned before decimosFilterViewModel on the next line, which takes it.
      this.administracionesService = DoubleCheck.provider(ServicesModule_ProvidesAdministracionesServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Combines boletosService with administracionesService. Both are cached, so the ViewModel
      // gets the objects the activities hold.
      this.decimosFilterViewModel = DecimosFilterViewModel_Factory.create(boletosService, administracionesService);
      // quadalioEmpresaFormViewModel needs quadalioService, assigned at 566.
      this.quadalioEmpresaFormViewModel = QuadalioEmpresaFormViewModel_Factory.create(boletosService, endPointConfigService, quadalioService);
      // Takes boletosService and preferencesService only. It is an unscoped map entry like the
      // others here.
      this.decimosSeekerViewModel = DecimosSeekerViewModel_Factory.create(boletosService, preferencesService);
      // Reads userService, assigned earlier in this method, and allInfoStore from initializeCore.
      this.rankingViewModel = RankingViewModel_Factory.create(boletosService, userService, allInfoStore);
      // Assigned before registerViewModel, syrelixUtilsViewModel and sugerenciaActivityViewModel,
      // which take it. Several ViewModels in initializeViewModels also take it.
      this.viewModelExceptionManagerService = DoubleCheck.provider(ServicesModule_ProvidesViewModelExceptionManagerServiceFactory
          .create(servicesModuleParam));
      // Combines userService and locationService with viewModelExceptionManagerService, assigned
      // just above.
      this.registerViewModel = RegisterViewModel_Factory.create(userService, preferencesService, viewModelExceptionManagerService, locationService);
      // Five providers, including fontsUtils from initializeCore and quadalioService from earlier
      // in this method.
      this.syrelixUtilsViewModel = SyrelixUtilsViewModel_Factory.create(quadalioService, preferencesService, endPointConfigService, fontsUtils, viewModelExceptionManagerService);
      // Takes viewModelExceptionManagerService, which must already be assigned above it.
      this.sugerenciaActivityViewModel = SugerenciaActivityViewModel_Factory.create(viewModelExceptionManagerService, preferencesService, boletosService);
      // Takes only newsService, so it shares the cached NewsService with the fragments and
      // activities that receive one.
      this.noticiaViewModel = NoticiaViewModel_Factory.create(newsService);
      // Takes only boletosService. It is an unscoped map entry.
      this.restoreJugadaStatusViewModel = RestoreJugadaStatusViewModel_Factory.create(boletosService);
      // Shares the cached boletosService and userService with the other ViewModels that take them.
      this.comparticionViewModel = ComparticionViewModel_Factory.create(boletosService, userService);
      // Must precede knowYourClientViewModel on the next line. Fragments based on
      // AbstractMainFragment also receive it.
      this.kycService = DoubleCheck.provider(ServicesModule_ProvidesKycServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Combines boletosService and endPointConfigService with kycService, assigned just above.
      this.knowYourClientViewModel = KnowYourClientViewModel_Factory.create(boletosService, endPointConfigService, kycService);
      // Takes analyticsService, the instance built in initializeCore, not analyticsServiceKt.
      this.splashViewModel = SplashViewModel_Factory.create(analyticsService);
      // The last line here because controlAndElroRoViewModel, the first line of
      // initializeViewModels, needs it.
      this.controlAndElroRoService = DoubleCheck.provider(ServicesModule_ProvidesControlAndElroRoServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
    }

    /**
     * Wires the remaining ViewModel providers, then the 25-entry map and the factory over it, then
     * the services that later injection needs. It reads servicesModule and gmsModule.
     */
    private void initializeViewModels(final ServicesModule servicesModuleParam,
        final AnalyticsModule analyticsModuleParam, final ContextModule contextModuleParam,
        final GmsModule gmsModuleParam) {

      // Needs controlAndElroRoService and viewModelExceptionManagerService from
      // initializeServices.
      this.controlAndElroRoViewModel = ControlAndElroRoViewModel_Factory.create(preferencesService, controlAndElroRoService, endPointConfigService, viewModelExceptionManagerService);
      // Must come before mainActivityViewModel, which takes it. WinnersView, RatingsAndReviewsView
      // and MainActivity also receive this instance.
      this.confianzaService = DoubleCheck.provider(ServicesModule_ProvidesConfianzaServiceFactory
          .create(servicesModuleParam, preferencesService, httpClientService, locationService));
      // Seven inputs. confianzaService must already be assigned above, and analyticsServiceKt
      // comes from initializeServices.
      this.mainActivityViewModel = MainActivityViewModel_Factory.create(analyticsServiceKt, boletosService, userService, viewModelExceptionManagerService, preferencesService, confianzaService, endPointConfigService);
      // Takes analyticsService, not analyticsServiceKt.
      this.pagoTarjetaViewModel = PagoTarjetaViewModel_Factory.create(boletosService, analyticsService);
      // Takes boletosService and endPointConfigService only. It is an unscoped map entry.
      this.boletosViewModel = BoletosViewModel_Factory.create(boletosService, endPointConfigService);
      // Four inputs, including viewModelExceptionManagerService from initializeServices.
      this.settingsViewModel = SettingsViewModel_Factory.create(boletosService, preferencesService, endPointConfigService, viewModelExceptionManagerService);
      // Takes boletosService and userService, both already cached objects by the time a ViewModel
      // is created.
      this.changeUserSelectedStateOfUSAViewModel = ChangeUserSelectedStateOfUSAViewModel_Factory.create(boletosService, userService);
      // This provider feeds the map. The dialog fragment's field is filled by
      // getRequestCVVPCIViewModel instead.
      this.requestCVVPCIViewModel = RequestCVVPCIViewModel_Factory.create(userService, boletosService, endPointConfigService);
      // The only ViewModel provider here that takes ratingService, which initializeServices
      // assigned.
      this.dialogsAtStartOrderViewModel = DialogsAtStartOrderViewModel_Factory.create(boletosService, userService, preferencesService, endPointConfigService, ratingService);
      // Provides the map's VoucherViewModel. CargarActivity's field is built separately by
      // getVoucherViewModel.
      this.voucherViewModel = VoucherViewModel_Factory.create(userService, viewModelExceptionManagerService);
      // Takes resourceAdapterToEndpointService from initializeCore along with preferencesService.
      this.changeAppLanguageViewModel = ChangeAppLanguageViewModel_Factory.create(preferencesService, resourceAdapterToEndpointService);
      // Same two inputs as voucherViewModel: userService and viewModelExceptionManagerService.
      this.transfersViewModel = TransfersViewModel_Factory.create(userService, viewModelExceptionManagerService);
      // The 25 puts match the builder's size argument. ManualLoteriaViewModel has no dependencies,
      // so its factory is created inline rather than kept in a field. put() stores the provider
      // reference as it is now, so every field used here must already be assigned above.
      this.viewModelMapProvider = MapProviderFactory.builder(25)
          .put(GameDescModifiersViewModel.class, gameDescModifiersViewModel)
          .put(DecimosFilterViewModel.class, decimosFilterViewModel)
          .put(QuadalioEmpresaFormViewModel.class, quadalioEmpresaFormViewModel)
          .put(ManualLoteriaViewModel.class, ManualLoteriaViewModel_Factory.create())
          .put(DecimosSeekerViewModel.class, decimosSeekerViewModel)
          .put(RankingViewModel.class, rankingViewModel)
          .put(RegisterViewModel.class, registerViewModel)
          .put(SyrelixUtilsViewModel.class, syrelixUtilsViewModel)
          .put(SugerenciaActivityViewModel.class, sugerenciaActivityViewModel)
          .put(NoticiaViewModel.class, noticiaViewModel)
          .put(RestoreJugadaStatusViewModel.class, restoreJugadaStatusViewModel)
          .put(ComparticionViewModel.class, comparticionViewModel)
          .put(KnowYourClientViewModel.class, knowYourClientViewModel)
          .put(SplashViewModel.class, splashViewModel)
          .put(ControlAndElroRoViewModel.class, controlAndElroRoViewModel)
          .put(MainActivityViewModel.class, mainActivityViewModel)
          .put(PagoTarjetaViewModel.class, pagoTarjetaViewModel)
          .put(BoletosViewModel.class, boletosViewModel)
          .put(SettingsViewModel.class, settingsViewModel)
          .put(ChangeUserSelectedStateOfUSAViewModel.class, changeUserSelectedStateOfUSAViewModel)
          .put(RequestCVVPCIViewModel.class, requestCVVPCIViewModel)
          .put(DialogsAtStartOrderViewModel.class, dialogsAtStartOrderViewModel)
          .put(VoucherViewModel.class, voucherViewModel)
          .put(ChangeAppLanguageViewModel.class, changeAppLanguageViewModel)
          .put(TransfersViewModel.class, transfersViewModel)
          .build();
      // A cached factory built from the map provider. It must follow the map, or create() would
      // receive a null provider.
      this.viewModelFactory = DoubleCheck.provider(CydabexViewModelModuleFactory_Factory
          .create(viewModelMapProvider));
      // Built from the module alone. Activities receive it as a base field.
      this.themeService = DoubleCheck.provider(ServicesModule_ProvidesThemeServiceFactory
          .create(servicesModuleParam));
      // Takes httpClientService, resourceAdapterToEndpointService and locationService. The base
      // activity fields, NoticiaDetalleActivity, InitActivity, CreditCardFragment and
      // ManualFragment all get this one instance.
      this.ipCountryService = DoubleCheck.provider(ServicesModule_ProvidesIpCountryServiceFactory
          .create(servicesModuleParam, httpClientService, resourceAdapterToEndpointService, locationService));
      // Built from the module alone. It is wired before any inject call can need it.
      this.jugarStateService = DoubleCheck.provider(ServicesModule_ProvidesJugarStateServiceFactory
          .create(servicesModuleParam));
      // Built from context and preferencesService. MainActivity and AmbassadorSectionActivity
      // share it.
      this.messagesService = DoubleCheck.provider(ServicesModule_ProvidesMessagesServiceFactory
          .create(servicesModuleParam, context, preferencesService));
      // Remote service on the shared client. ScanActivity and ComprobarLoteriaManualFragment
      // receive it.
      this.resultadosService = DoubleCheck.provider(ServicesModule_ProvidesResultadosServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Comes from the GmsModule. ScanActivity and the KYC barcode step share the cached
      // configurator.
      this.cameraSourceConfiguratorService = DoubleCheck.provider(GmsModule_ProvidesCameraSourceConfiguratorServiceFactory
          .create(gmsModuleParam));
      // Must precede tokenService on the line after next, which takes it.
      this.tokenProvider = DoubleCheck.provider(GmsModule_ProvidesTokenProviderFactory
          .create(gmsModuleParam));
      // Combines tokenProvider, assigned just above, with userService and boletosService from
      // earlier steps.
      this.tokenService = DoubleCheck.provider(ServicesModule_ProvidesTokenServiceFactory
          .create(servicesModuleParam, preferencesService, userService, boletosService, tokenProvider));
      // Takes allInfoStore, so the first disclosure lookup can also build the store chain if
      // nothing has yet.
      this.cacheDisclosureService = DoubleCheck.provider(ServicesModule_ProvidesCacheDisclosureServiceFactory
          .create(servicesModuleParam, preferencesService, context, allInfoStore));
      // Remote service on the shared client, read only by CargarActivity.
      this.geoGatingService = DoubleCheck.provider(ServicesModule_ProvidesGeoGatingServiceFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Built from the module alone. GroupContainerActivity and NotificationManager instances
      // share it.
      this.groupChatNotSilencer = DoubleCheck.provider(ServicesModule_ProvidesGroupChatNotSilencerFactory
          .create(servicesModuleParam));
    }

    /**
     * Wires the last six providers. It reads servicesModule and gmsModule and relies on
     * userService and tokenService from earlier steps.
     */
    private void initializeNotifications(final ServicesModule servicesModuleParam,
        final AnalyticsModule analyticsModuleParam, final ContextModule contextModuleParam,
        final GmsModule gmsModuleParam) {

      // Comes from the GmsModule and takes no other provider, so only GpsActivity's injection
      // builds it.
      this.administracionesMapFragment = DoubleCheck.provider(GmsModule_ProvidesAdministracionesMapFragmentFactory
          .create(gmsModuleParam));
      // Built from the module alone and shared by the two ticket-list fragments.
      this.boletosFilter = DoubleCheck.provider(ServicesModule_ProvidesBoletosFilterFactory
          .create(servicesModuleParam));
      // Takes the same three providers as resultadosService but has its own factory and cache, so
      // ManualFragment gets a different object from the one ScanActivity gets.
      this.resultadosServiceKtProvider = DoubleCheck.provider(ServicesModule_ProvidesResultadosServiceKtFactory
          .create(servicesModuleParam, httpClientService, preferencesService, locationService));
      // Built from the GmsModule with context, preferencesService and userService. It is placed
      // here because userService is assigned in initializeServices.
      this.gpsService = DoubleCheck.provider(GmsModule_ProvidesGpsServiceFactory
          .create(gmsModuleParam, context, preferencesService, userService));
      // Assigned before toolsMessagingService, the next line, which takes it.
      this.notificationManager = DoubleCheck.provider(ServicesModule_ProvidesNotificationManagerFactory
          .create(servicesModuleParam));
      // Ties together notificationManager, preferencesService, tokenService and context. Its first
      // get() can therefore build userService and boletosService too.
      this.toolsMessagingService = DoubleCheck.provider(ServicesModule_ProvidesToolsMessagingServiceFactory
          .create(servicesModuleParam, notificationManager, preferencesService, tokenService, context));
    }

    /**
     * CydaBexApp gets four fields. On a fresh component this builds hmsGmsUtils, the location and
     * config chain, preferencesService, and the HTTP client behind featureFlagsService.
     */
    @Override
    public void inject(CydaBexApp application) {
      injectCydaBexApp(application);
    }

    /**
     * Java picks an inject overload by the argument's static type. A MainActivity passed as
     * AbstractActivity lands here and gets only the 26 base fields, without jugarStateService or
     * MainActivity's own seven.
     */
    @Override
    public void inject(AbstractActivity abstractActivity) {
      injectAbstractActivity(abstractActivity);
    }

    /**
     * Adds jugarStateService to the 26 base fields. A subclass passed with this static type gets
     * nothing beyond that.
     */
    @Override
    public void inject(AbstractJugarActivity abstractJugarActivity) {
      injectAbstractJugarActivity(abstractJugarActivity);
    }

    /**
     * Base activity fields plus a second ipCountryService setter.
     */
    @Override
    public void inject(NoticiaDetalleActivity noticiaDetalleActivity) {
      injectNoticiaDetalleActivity(noticiaDetalleActivity);
    }

    /**
     * Fragment base fields plus newsService.
     */
    @Override
    public void inject(NoticiasFragment noticiasFragment) {
      injectNoticiasFragment(noticiasFragment);
    }

    /**
     * Base activity fields plus the disclosure cache.
     */
    @Override
    public void inject(UserDisclosureInfoActivity userDisclosureInfoActivity) {
      injectUserDisclosureInfoActivity(userDisclosureInfoActivity);
    }

    /**
     * Fragment base fields plus four payment-related services.
     */
    @Override
    public void inject(CreditCardFragment creditCardFragment) {
      injectCreditCardFragment(creditCardFragment);
    }

    /**
     * Fragment base fields plus gpsService.
     */
    @Override
    public void inject(GpsFragment gpsFragment) {
      injectGpsFragment(gpsFragment);
    }

    /**
     * Base activity fields plus the map fragment.
     */
    @Override
    public void inject(GpsActivity gpsActivity) {
      injectGpsActivity(gpsActivity);
    }

    /**
     * Base fields, jugarStateService and groupChatNotSilencer.
     */
    @Override
    public void inject(GroupContainerActivity groupContainerActivity) {
      injectGroupContainerActivity(groupContainerActivity);
    }

    /**
     * A messaging service with one injected field. It uses none of the activity or fragment base
     * setters.
     */
    @Override
    public void inject(CydaBexFirebaseMessagingService cydaBexFirebaseMessagingService) {
      injectCydaBexFirebaseMessagingService(cydaBexFirebaseMessagingService);
    }

    /**
     * Sets three fields on whatever NotificationManager the caller passes.
     */
    @Override
    public void inject(NotificationManager notificationManager) {
      injectNotificationManager(notificationManager);
    }

    /**
     * Base activity fields plus the two scanner dependencies.
     */
    @Override
    public void inject(ScanActivity scanActivity) {
      injectScanActivity(scanActivity);
    }

    /**
     * Fragment base fields plus five services.
     */
    @Override
    public void inject(BoletoFragment boletoFragment) {
      injectBoletoFragment(boletoFragment);
    }

    /**
     * Fragment base fields plus userService, boletosService and allInfoStore.
     */
    @Override
    public void inject(DatosUsuarioFragment datosUsuarioFragment) {
      injectDatosUsuarioFragment(datosUsuarioFragment);
    }

    /**
     * Base fields plus three CargarActivity fields, one of them a new ViewModel.
     */
    @Override
    public void inject(CargarActivity cargarActivity) {
      injectCargarActivity(cargarActivity);
    }

    /**
     * Fragment base fields plus five, two of them repeats of base fields.
     */
    @Override
    public void inject(MenuFragment menuFragment) {
      injectMenuFragment(menuFragment);
    }

    /**
     * No base fragment fields, only its own three setters.
     */
    @Override
    public void inject(RequestCVVPCIDialogFragment requestCVVPCIDialogFragment) {
      injectRequestCVVPCIDialogFragment(requestCVVPCIDialogFragment);
    }

    /**
     * Fragment base fields, AbstractMainFragment fields and two of its own.
     */
    @Override
    public void inject(BoletosFragment boletosFragment) {
      injectBoletosFragment(boletosFragment);
    }

    /**
     * Fragment base fields, groupsService and boletosFilter.
     */
    @Override
    public void inject(FragmentBoletosGroup fragmentBoletosGroup) {
      injectFragmentBoletosGroup(fragmentBoletosGroup);
    }

    /**
     * Fragment base fields plus three services.
     */
    @Override
    public void inject(SyrelixListFragment syrelixListFragment) {
      injectSyrelixListFragment(syrelixListFragment);
    }

    /**
     * Base activity fields plus a second userService setter.
     */
    @Override
    public void inject(CreateGroupUsersSelectorActivity createGroupUsersSelectorActivity) {
      injectCreateGroupUsersSelectorActivity(createGroupUsersSelectorActivity);
    }

    /**
     * Fragment base fields, gpsService and two more services.
     */
    @Override
    public void inject(RequiredLocationFragment requiredLocationFragment) {
      injectRequiredLocationFragment(requiredLocationFragment);
    }

    /**
     * A fragment passed with this static type gets only the seven AbstractFragment fields,
     * whatever its runtime class.
     */
    @Override
    public void inject(AbstractFragment abstractFragment) {
      injectAbstractFragment(abstractFragment);
    }

    /**
     * A single preferencesService field.
     */
    @Override
    public void inject(FullDialogDecimoFragment fullDialogDecimoFragment) {
      injectFullDialogDecimoFragment(fullDialogDecimoFragment);
    }

    /**
     * A single featureFlagsService field, with no activity base fields.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Fragment base fields plus userService and locationService.
     */
    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    /**
     * Fragment base fields plus boletosService and userService.
     */
    @Override
    public void inject(EmbajadorFragment embajadorFragment) {
      injectEmbajadorFragment(embajadorFragment);
    }

    /**
     * Base activity fields plus messagesService.
     */
    @Override
    public void inject(AmbassadorSectionActivity ambassadorSectionActivity) {
      injectAmbassadorSectionActivity(ambassadorSectionActivity);
    }

    /**
     * Fragment base fields plus a second locationService.
     */
    @Override
    public void inject(DevSplashFragment devSplashFragment) {
      injectDevSplashFragment(devSplashFragment);
    }

    /**
     * Four setters, with no fragment base fields.
     */
    @Override
    public void inject(GroupMemberActionsSheetFragment groupMemberActionsSheetFragment) {
      injectGroupMemberActionsSheetFragment(groupMemberActionsSheetFragment);
    }

    /**
     * Fragment base fields, groupsService, boletosService and userService.
     */
    @Override
    public void inject(SaldoGroupFragment saldoGroupFragment) {
      injectSaldoGroupFragment(saldoGroupFragment);
    }

    /**
     * Fragment base fields plus boletosService.
     */
    @Override
    public void inject(GroupsListSelectorFragment groupsListSelectorFragment) {
      injectGroupsListSelectorFragment(groupsListSelectorFragment);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(SendEmbajadorSheetFragment sendEmbajadorSheetFragment) {
      injectSendEmbajadorSheetFragment(sendEmbajadorSheetFragment);
    }

    /**
     * Base activity fields plus allInfoStore and a repeated endPointConfigService.
     */
    @Override
    public void inject(TermsConditionsActivity termsConditionsActivity) {
      injectTermsConditionsActivity(termsConditionsActivity);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(SelectCountrySheetFragment selectCountrySheetFragment) {
      injectSelectCountrySheetFragment(selectCountrySheetFragment);
    }

    /**
     * Fragment base fields plus sorteosService.
     */
    @Override
    public void inject(ManualLotteryFragmentDescriptor manualLotteryFragmentDescriptor) {
      injectManualLotteryFragmentDescriptor(manualLotteryFragmentDescriptor);
    }

    /**
     * Fragment base fields plus boletosService and resultadosService.
     */
    @Override
    public void inject(ComprobarLoteriaManualFragment comprobarLoteriaManualFragment) {
      injectComprobarLoteriaManualFragment(comprobarLoteriaManualFragment);
    }

    /**
     * Five setters, with no fragment base fields.
     */
    @Override
    public void inject(ResultadosSorteoFragment resultadosSorteoFragment) {
      injectResultadosSorteoFragment(resultadosSorteoFragment);
    }

    /**
     * Fragment base fields plus three services.
     */
    @Override
    public void inject(InAppCreditCardFragment inAppCreditCardFragment) {
      injectInAppCreditCardFragment(inAppCreditCardFragment);
    }

    /**
     * Base activity fields plus a repeated ipCountryService.
     */
    @Override
    public void inject(InitActivity initActivity) {
      injectInitActivity(initActivity);
    }

    /**
     * Fragment base fields, gpsService and a repeated preferencesService.
     */
    @Override
    public void inject(ManualLoteriaFragment manualLoteriaFragment) {
      injectManualLoteriaFragment(manualLoteriaFragment);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(PartidosSorteoFragment partidosSorteoFragment) {
      injectPartidosSorteoFragment(partidosSorteoFragment);
    }

    /**
     * Fragment base fields plus resultadosServiceKt, boletosService and ipCountryService.
     */
    @Override
    public void inject(ManualFragment manualFragment) {
      injectManualFragment(manualFragment);
    }

    /**
     * Fragment base fields plus three services.
     */
    @Override
    public void inject(PhonePaymentFragment phonePaymentFragment) {
      injectPhonePaymentFragment(phonePaymentFragment);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(RatingDialogFragment ratingDialogFragment) {
      injectRatingDialogFragment(ratingDialogFragment);
    }

    /**
     * Fragment base fields plus groupsService.
     */
    @Override
    public void inject(AbstractGroupFragment abstractGroupFragment) {
      injectAbstractGroupFragment(abstractGroupFragment);
    }

    /**
     * Fragment base fields plus userService.
     */
    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment(resetPasswordFragment);
    }

    /**
     * Fragment base fields plus three AbstractMainFragment services.
     */
    @Override
    public void inject(AbstractMainFragment abstractMainFragment) {
      injectAbstractMainFragment(abstractMainFragment);
    }

    /**
     * The largest injection: 34 setters.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Fragment base fields plus userService.
     */
    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    /**
     * Two setters for this view.
     */
    @Override
    public void inject(RatingsAndReviewsView ratingsAndReviewsView) {
      injectRatingsAndReviewsView(ratingsAndReviewsView);
    }

    /**
     * Three setters for this view.
     */
    @Override
    public void inject(WinnersView winnersView) {
      injectWinnersView(winnersView);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(FullDialogReviewsFragment fullDialogReviewsFragment) {
      injectFullDialogReviewsFragment(fullDialogReviewsFragment);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(FullDialogWebviewVideoWinners fullDialogWebviewVideoWinners) {
      injectFullDialogWebviewVideoWinners(fullDialogWebviewVideoWinners);
    }

    /**
     * A single userService field.
     */
    @Override
    public void inject(AdminOptionsDialog adminOptionsDialog) {
      injectAdminOptionsDialog(adminOptionsDialog);
    }

    /**
     * Three setters.
     */
    @Override
    public void inject(SmsDialogFragment smsDialogFragment) {
      injectSmsDialogFragment(smsDialogFragment);
    }

    /**
     * Three setters.
     */
    @Override
    public void inject(AntifraudeWithdrawDialog antifraudeWithdrawDialog) {
      injectAntifraudeWithdrawDialog(antifraudeWithdrawDialog);
    }

    /**
     * Injected like a view, with fontsUtils only.
     */
    @Override
    public void inject(AvailableStatesDialogBuilder availableStatesDialogBuilder) {
      injectAvailableStatesDialogBuilder(availableStatesDialogBuilder);
    }

    /**
     * A single resourceAdapterToEndpointService field.
     */
    @Override
    public void inject(ImageViewCydaBex imageViewCydaBex) {
      injectImageViewCydaBex(imageViewCydaBex);
    }

    /**
     * A single resourceAdapterToEndpointService field.
     */
    @Override
    public void inject(SectionTitleView sectionTitleView) {
      injectSectionTitleView(sectionTitleView);
    }

    /**
     * A single resourceAdapterToEndpointService field.
     */
    @Override
    public void inject(TextViewHelveticaBold textViewHelveticaBold) {
      injectTextViewHelveticaBold(textViewHelveticaBold);
    }

    /**
     * A single resourceAdapterToEndpointService field.
     */
    @Override
    public void inject(AmountSelector amountSelector) {
      injectAmountSelector(amountSelector);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(ExtraTypeResultView extraTypeResultView) {
      injectExtraTypeResultView(extraTypeResultView);
    }

    /**
     * The seven fragment base fields only.
     */
    @Override
    public void inject(ConstanciaCiudadEstadoFragment constanciaCiudadEstadoFragment) {
      injectConstanciaCiudadEstadoFragment(constanciaCiudadEstadoFragment);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(GoogleSigInButtonView googleSigInButtonView) {
      injectGoogleSigInButtonView(googleSigInButtonView);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(DecimoSelectorFiltersView filtersView) {
      injectDecimoSelectorFiltersView(filtersView);
    }

    /**
     * A single boletosService field.
     */
    @Override
    public void inject(SelectorGamesSubscription selectorGamesSubscription) {
      injectSelectorGamesSubscription(selectorGamesSubscription);
    }

    /**
     * boletosService and endPointConfigService.
     */
    @Override
    public void inject(SelectorJackpotsSubscription selectorJackpotsSubscription) {
      injectSelectorJackpotsSubscription(selectorJackpotsSubscription);
    }

    /**
     * A single boletosService field.
     */
    @Override
    public void inject(SelectorDaysSubscription selectorDaysSubscription) {
      injectSelectorDaysSubscription(selectorDaysSubscription);
    }

    /**
     * Three setters.
     */
    @Override
    public void inject(CurrencyTabView currencyTabView) {
      injectCurrencyTabView(currencyTabView);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(SaldoTabView saldoTabView) {
      injectSaldoTabView(saldoTabView);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(SaldoGroupTabView saldoGroupTabView) {
      injectSaldoGroupTabView(saldoGroupTabView);
    }

    /**
     * A single fontsUtils field.
     */
    @Override
    public void inject(WheelElementView wheelElementView) {
      injectWheelElementView(wheelElementView);
    }

    /**
     * userService and preferencesService.
     */
    @Override
    public void inject(WelcomeGiftView welcomeGiftView) {
      injectWelcomeGiftView(welcomeGiftView);
    }

    /**
     * Three setters.
     */
    @Override
    public void inject(DecimosStatusSelectionView decimosStatusSelectionView) {
      injectDecimosStatusSelectionView(decimosStatusSelectionView);
    }

    /**
     * fontsUtils and preferencesService.
     */
    @Override
    public void inject(ElroRoView elroRoView) {
      injectElroRoView(elroRoView);
    }

    /**
     * The 26 base activity fields only.
     */
    @Override
    public void inject(ElroRoActivity elroRoActivity) {
      injectElroRoActivity(elroRoActivity);
    }

    /**
     * Three setters.
     */
    @Override
    public void inject(LimitsView limitsView) {
      injectLimitsView(limitsView);
    }

    /**
     * Two setters.
     */
    @Override
    public void inject(OfficialLotteryRetailersView officialLotteryRetailersView) {
      injectOfficialLotteryRetailersView(officialLotteryRetailersView);
    }

    /**
     * The 26 base activity fields only.
     */
    @Override
    public void inject(KycActivity kycActivity) {
      injectKycActivity(kycActivity);
    }

    /**
     * Three setters, one of them a newly constructed parser.
     */
    @Override
    public void inject(KycStepIdentityDlIdCardScanBarcode kycStepIdentityDlIdCardScanBarcode) {
      injectKycStepIdentityDlIdCardScanBarcode(kycStepIdentityDlIdCardScanBarcode);
    }

    /**
     * Fills four fields in this order. hmsGmsUtils.get() runs first, so the utils already exist
     * when resourceAdapterToEndpointService builds allInfoStore, which takes hmsGmsUtils and
     * therefore reuses that object.
     */
    private CydaBexApp injectCydaBexApp(CydaBexApp instance) {
      CydaBexApp_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      CydaBexApp_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      CydaBexApp_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      // On a fresh component, this is the call that builds httpClientService, since
      // featureFlagsService is the only one of the app's four fields that takes it.
      CydaBexApp_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      return instance;
    }

    /**
     * The 26 base setters here recur, in the same order, in the other activity methods below. The
     * provider fields are raw, so each get() result is cast. A binding of the wrong type would
     * show up as a ClassCastException during injection, not at build().
     */
    private AbstractActivity injectAbstractActivity(AbstractActivity instance) {
      // On a fresh component, this is the first get() in an activity injection. It creates
      // PreferencesService through the ContextModule's Context.
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      // Builds the boletosService graph on the first activity injection. Later activities receive
      // the cached objects.
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      // Hands over the one cached factory, so every activity injected by this component shares it.
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      // Same instance the eight ViewModel providers that take it receive.
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      // controlAndElroRoService reaches every activity through this base setter, not through a
      // subclass injector.
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      // Last base setter. Anything an activity method adds comes after it, so subclass fields are
      // set after the base ones.
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Returns the object passed in. The public inject overload ignores the result.
      return instance;
    }

    /**
     * The 26 base fields, then jugarStateService through the AbstractJugarActivity injector, for
     * 27 setters.
     */
    private AbstractJugarActivity injectAbstractJugarActivity(AbstractJugarActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Comes after the base setters, so when jugarStateService is set, the base fields are
      // already filled.
      AbstractJugarActivity_MembersInjector.injectJugarStateService(instance, (JugarStateService) jugarStateService.get());
      return instance;
    }

    /**
     * The 26 base fields, then ipCountryService again through the NoticiaDetalleActivity injector.
     * Both fields receive the one cached IpCountryService.
     */
    private NoticiaDetalleActivity injectNoticiaDetalleActivity(NoticiaDetalleActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Same cached object the base setter set a few lines above.
      NoticiaDetalleActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      return instance;
    }

    /**
     * The seven AbstractFragment fields, then newsService. The fragment and noticiaViewModel's
     * provider share that NewsService.
     */
    private NoticiasFragment injectNoticiasFragment(NoticiasFragment instance) {
      // The seven fragment base setters start here and recur, in the same order, in each fragment
      // method below that uses them.
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // The one field this fragment adds on top of the base seven.
      NoticiasFragment_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      return instance;
    }

    /**
     * The 26 base fields plus cacheDisclosureService, the same instance MainActivity receives.
     */
    private UserDisclosureInfoActivity injectUserDisclosureInfoActivity(
        UserDisclosureInfoActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      UserDisclosureInfoActivity_MembersInjector.injectCacheDisclosuresService(instance, (CacheDisclosuresService) cacheDisclosureService.get());
      return instance;
    }

    /**
     * Seven base fields plus webService, boletosService, userService and ipCountryService: eleven
     * setters.
     */
    private CreditCardFragment injectCreditCardFragment(CreditCardFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      CreditCardFragment_MembersInjector.injectWebService(instance, (WebService) webService.get());
      CreditCardFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      CreditCardFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      CreditCardFragment_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      return instance;
    }

    /**
     * Seven base fields plus gpsService. On a fresh component, the first GpsFragment injection
     * builds gpsService from context, preferencesService and userService.
     */
    private GpsFragment injectGpsFragment(GpsFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Uses the GpsFragment injector that RequiredLocationFragment and ManualLoteriaFragment also
      // call.
      GpsFragment_MembersInjector.injectGpsService(instance, (GpsService) gpsService.get());
      return instance;
    }

    /**
     * 27 setters: the base 26 and the GMS-built map fragment.
     */
    private GpsActivity injectGpsActivity(GpsActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Because the provider is cached, repeated GpsActivity injections receive the one fragment
      // object.
      GpsActivity_MembersInjector.injectAdministracionMapFragment(instance, (AdministracionMapFragment) administracionesMapFragment.get());
      return instance;
    }

    /**
     * 28 setters: the 26 base ones, jugarStateService as for AbstractJugarActivity, and
     * groupChatNotSilencer.
     */
    private GroupContainerActivity injectGroupContainerActivity(GroupContainerActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // The same AbstractJugarActivity injector used for MainActivity.
      AbstractJugarActivity_MembersInjector.injectJugarStateService(instance, (JugarStateService) jugarStateService.get());
      // The same GroupChatNotSilencer object that injectNotificationManager sets.
      GroupContainerActivity_MembersInjector.injectGroupChatNotSilencer(instance, (GroupChatNotSilencer) groupChatNotSilencer.get());
      return instance;
    }

    /**
     * One field. The first call builds toolsMessagingService and its chain: notificationManager,
     * tokenService with tokenProvider, userService and boletosService, preferencesService and
     * context.
     */
    private CydaBexFirebaseMessagingService injectCydaBexFirebaseMessagingService(
        CydaBexFirebaseMessagingService instance) {
      CydaBexFirebaseMessagingService_MembersInjector.injectToolsMessagingService(instance, (ToolsMessagingService) toolsMessagingService.get());
      return instance;
    }

    /**
     * The 26 base fields, resultadosService and the camera configurator: 28 setters.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // resultadosService, not the Kt provider that ManualFragment gets.
      ScanActivity_MembersInjector.injectResultadosService(instance, (ResultadosService) resultadosService.get());
      // Same cached configurator as the KYC barcode step.
      ScanActivity_MembersInjector.injectCameraSourceConfiguratorService(instance, (AbstractCameraSourceConfiguratorService) cameraSourceConfiguratorService.get());
      return instance;
    }

    /**
     * Seven base fields plus five. The allInfoStore here is the store endPointConfigService and
     * httpClientService were built with.
     */
    private BoletoFragment injectBoletoFragment(BoletoFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      BoletoFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      BoletoFragment_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      BoletoFragment_MembersInjector.injectWebService(instance, (WebService) webService.get());
      BoletoFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      // allInfoStore is injected directly, not only reached through other services.
      BoletoFragment_MembersInjector.injectAllInfoStore(instance, (AllInfoStore) allInfoStore.get());
      return instance;
    }

    /**
     * Seven base fields plus userService, boletosService and allInfoStore: ten setters.
     */
    private DatosUsuarioFragment injectDatosUsuarioFragment(DatosUsuarioFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      DatosUsuarioFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      DatosUsuarioFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      DatosUsuarioFragment_MembersInjector.injectAllInfoStore(instance, (AllInfoStore) allInfoStore.get());
      return instance;
    }

    /**
     * 29 setters: the base 26 and three CargarActivity fields.
     */
    private CargarActivity injectCargarActivity(CargarActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Sets CargarActivity's own resourceAdapterToEndpointService field from the cached provider
      // the base setter used a line earlier, so both fields hold one object.
      CargarActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // A new VoucherViewModel per injection, built with new rather than through the
      // voucherViewModel provider. An activity injected again gets another instance.
      CargarActivity_MembersInjector.injectVoucherViewModel(instance, getVoucherViewModel());
      // The one consumer of geoGatingService, so this line builds it on first use.
      CargarActivity_MembersInjector.injectGeoGatingService(instance, (GeoGatingService) geoGatingService.get());
      return instance;
    }

    /**
     * Seven base fields plus five. endPointConfigService and locationService are set again through
     * MenuFragment's injector, from the same cached providers.
     */
    private MenuFragment injectMenuFragment(MenuFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      MenuFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      // Same EndPointConfigService the base setter set above.
      MenuFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      MenuFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      MenuFragment_MembersInjector.injectWebService(instance, (WebService) webService.get());
      MenuFragment_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * No base fragment fields: only its own three setters.
     */
    private RequestCVVPCIDialogFragment injectRequestCVVPCIDialogFragment(
        RequestCVVPCIDialogFragment instance) {
      // A new RequestCVVPCIViewModel built with new by getRequestCVVPCIViewModel. It is separate
      // from the requestCVVPCIViewModel provider in the map behind the factory set next.
      RequestCVVPCIDialogFragment_MembersInjector.injectRequestCVVPCIViewModel(instance, getRequestCVVPCIViewModel());
      // The shared factory, whose map also contains a RequestCVVPCIViewModel entry.
      RequestCVVPCIDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      RequestCVVPCIDialogFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * Seven base fields, three AbstractMainFragment fields, then boletosFilter and
     * endPointConfigService again: twelve setters.
     */
    private BoletosFragment injectBoletosFragment(BoletosFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Same AbstractMainFragment setters injectAbstractMainFragment runs.
      AbstractMainFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractMainFragment_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractMainFragment_MembersInjector.injectKycService(instance, (KycService) kycService.get());
      // Cached filter shared with FragmentBoletosGroup.
      BoletosFragment_MembersInjector.injectBoletosFilter(instance, (BoletosFilter) boletosFilter.get());
      // Second setter for endPointConfigService, fed from the same provider as the base one.
      BoletosFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * Seven base fields, groupsService through the AbstractGroupFragment injector, and the shared
     * boletosFilter: nine setters.
     */
    private FragmentBoletosGroup injectFragmentBoletosGroup(FragmentBoletosGroup instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Same setter injectAbstractGroupFragment and injectSaldoGroupFragment use.
      AbstractGroupFragment_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      FragmentBoletosGroup_MembersInjector.injectBoletosFilter(instance, (BoletosFilter) boletosFilter.get());
      return instance;
    }

    /**
     * Seven base fields plus boletosService, userService and quadalioService.
     */
    private SyrelixListFragment injectSyrelixListFragment(SyrelixListFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Same cached BoletosService the base activity setters hand out.
      SyrelixListFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      SyrelixListFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      // Same cached QuadalioService syrelixUtilsViewModel's provider takes.
      SyrelixListFragment_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      return instance;
    }

    /**
     * The 26 base fields, then userService again through this activity's injector. Both fields get
     * the one cached UserService.
     */
    private CreateGroupUsersSelectorActivity injectCreateGroupUsersSelectorActivity(
        CreateGroupUsersSelectorActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Same object the base userService setter set above.
      CreateGroupUsersSelectorActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Seven base fields, gpsService through GpsFragment's injector, then httpClientService and
     * boletosService: ten setters.
     */
    private RequiredLocationFragment injectRequiredLocationFragment(
        RequiredLocationFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Borrows GpsFragment's injector, so this fragment receives the shared gpsService.
      GpsFragment_MembersInjector.injectGpsService(instance, (GpsService) gpsService.get());
      // httpClientService is injected directly here, which fragments do not get from the base
      // seven.
      RequiredLocationFragment_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      RequiredLocationFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      return instance;
    }

    /**
     * The seven base fields alone. A subclass passed with this static type gets no more.
     */
    private AbstractFragment injectAbstractFragment(AbstractFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      return instance;
    }

    /**
     * A single field. This fragment receives no base fields.
     */
    private FullDialogDecimoFragment injectFullDialogDecimoFragment(
        FullDialogDecimoFragment instance) {
      FullDialogDecimoFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Only featureFlagsService, without the activity base fields, so activity-level services such
     * as boletosService are not built by this call.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      return instance;
    }

    /**
     * Seven base fields plus userService and locationService.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      SplashFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      // The second locationService setter gets the object the base setter got.
      SplashFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      return instance;
    }

    /**
     * Seven base fields plus boletosService and userService.
     */
    private EmbajadorFragment injectEmbajadorFragment(EmbajadorFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      EmbajadorFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      EmbajadorFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * The 26 base fields plus messagesService, shared with MainActivity.
     */
    private AmbassadorSectionActivity injectAmbassadorSectionActivity(
        AmbassadorSectionActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // The cached messagesService built from context and preferencesService.
      AmbassadorSectionActivity_MembersInjector.injectMessagesService(instance, (MessagesService) messagesService.get());
      return instance;
    }

    /**
     * Seven base fields plus a second locationService field from the same provider.
     */
    private DevSplashFragment injectDevSplashFragment(DevSplashFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Same LocationService as the base setter's.
      DevSplashFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      return instance;
    }

    /**
     * Four setters and no base fields, so this sheet gets neither viewModelFactory nor fontsUtils.
     */
    private GroupMemberActionsSheetFragment injectGroupMemberActionsSheetFragment(
        GroupMemberActionsSheetFragment instance) {
      GroupMemberActionsSheetFragment_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      GroupMemberActionsSheetFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      GroupMemberActionsSheetFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      GroupMemberActionsSheetFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * Seven base fields, groupsService, then boletosService and userService: ten setters.
     */
    private SaldoGroupFragment injectSaldoGroupFragment(SaldoGroupFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractGroupFragment_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      SaldoGroupFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      SaldoGroupFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Seven base fields plus boletosService.
     */
    private GroupsListSelectorFragment injectGroupsListSelectorFragment(
        GroupsListSelectorFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      GroupsListSelectorFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      return instance;
    }

    /**
     * Two setters. It gets analyticsService rather than analyticsServiceKt.
     */
    private SendEmbajadorSheetFragment injectSendEmbajadorSheetFragment(
        SendEmbajadorSheetFragment instance) {
      SendEmbajadorSheetFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      // analyticsService, the instance built with the same four analytics leaves as the Kt one.
      SendEmbajadorSheetFragment_MembersInjector.injectAnalyticsService(instance, (AnalyticsService) analyticsService.get());
      return instance;
    }

    /**
     * The 26 base fields plus allInfoStore and a second endPointConfigService setter: 28.
     */
    private TermsConditionsActivity injectTermsConditionsActivity(
        TermsConditionsActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Direct access to the store that the config and HTTP services were built from.
      TermsConditionsActivity_MembersInjector.injectAllInfoStore(instance, (AllInfoStore) allInfoStore.get());
      // Same cached object as the base endPointConfigService setter.
      TermsConditionsActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * Two setters and no base fields.
     */
    private SelectCountrySheetFragment injectSelectCountrySheetFragment(
        SelectCountrySheetFragment instance) {
      SelectCountrySheetFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      SelectCountrySheetFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Seven base fields plus sorteosService.
     */
    private ManualLotteryFragmentDescriptor injectManualLotteryFragmentDescriptor(
        ManualLotteryFragmentDescriptor instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      ManualLotteryFragmentDescriptor_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      return instance;
    }

    /**
     * Seven base fields plus boletosService and resultadosService, the same ResultadosService that
     * ScanActivity gets.
     */
    private ComprobarLoteriaManualFragment injectComprobarLoteriaManualFragment(
        ComprobarLoteriaManualFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      ComprobarLoteriaManualFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      // resultadosService, not resultadosServiceKtProvider.
      ComprobarLoteriaManualFragment_MembersInjector.injectResultadosService(instance, (ResultadosService) resultadosService.get());
      return instance;
    }

    /**
     * Five setters and no base fields. It gets analyticsService, not the Kt one.
     */
    private ResultadosSorteoFragment injectResultadosSorteoFragment(
        ResultadosSorteoFragment instance) {
      ResultadosSorteoFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      ResultadosSorteoFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      ResultadosSorteoFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      ResultadosSorteoFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      // Same analyticsService that SendEmbajadorSheetFragment receives.
      ResultadosSorteoFragment_MembersInjector.injectAnalyticsService(instance, (AnalyticsService) analyticsService.get());
      return instance;
    }

    /**
     * Seven base fields plus webService, boletosService and userService.
     */
    private InAppCreditCardFragment injectInAppCreditCardFragment(InAppCreditCardFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      InAppCreditCardFragment_MembersInjector.injectWebService(instance, (WebService) webService.get());
      InAppCreditCardFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      InAppCreditCardFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * The 26 base fields plus ipCountryService again.
     */
    private InitActivity injectInitActivity(InitActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Same cached IpCountryService the base setter gave.
      InitActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      return instance;
    }

    /**
     * Seven base fields, gpsService, then preferencesService again through ManualLoteriaFragment's
     * injector: nine setters, two of them for the same PreferencesService.
     */
    private ManualLoteriaFragment injectManualLoteriaFragment(ManualLoteriaFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Shared gpsService, via the GpsFragment injector.
      GpsFragment_MembersInjector.injectGpsService(instance, (GpsService) gpsService.get());
      // Second PreferencesService setter, fed from the same cached provider as the first.
      ManualLoteriaFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Two setters and no base fields.
     */
    private PartidosSorteoFragment injectPartidosSorteoFragment(PartidosSorteoFragment instance) {
      PartidosSorteoFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      PartidosSorteoFragment_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      return instance;
    }

    /**
     * Seven base fields plus resultadosServiceKt, boletosService and ipCountryService.
     */
    private ManualFragment injectManualFragment(ManualFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      // Reads resultadosServiceKtProvider, the separately cached service, not resultadosService.
      ManualFragment_MembersInjector.injectResultadosServiceKt(instance, (ResultadosServiceKt) resultadosServiceKtProvider.get());
      ManualFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      ManualFragment_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      return instance;
    }

    /**
     * Seven base fields plus webService, boletosService and userService.
     */
    private PhonePaymentFragment injectPhonePaymentFragment(PhonePaymentFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      PhonePaymentFragment_MembersInjector.injectWebService(instance, (WebService) webService.get());
      PhonePaymentFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      PhonePaymentFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Two setters: ratingService and preferencesService.
     */
    private RatingDialogFragment injectRatingDialogFragment(RatingDialogFragment instance) {
      RatingDialogFragment_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      RatingDialogFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Seven base fields plus groupsService.
     */
    private AbstractGroupFragment injectAbstractGroupFragment(AbstractGroupFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractGroupFragment_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      return instance;
    }

    /**
     * Seven base fields plus userService.
     */
    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      ResetPasswordFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Seven base fields plus boletosService, sorteosService and kycService, the same three that
     * BoletosFragment adds.
     */
    private AbstractMainFragment injectAbstractMainFragment(AbstractMainFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractMainFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractMainFragment_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractMainFragment_MembersInjector.injectKycService(instance, (KycService) kycService.get());
      return instance;
    }

    /**
     * 34 setters: the 26 base ones, jugarStateService, and seven MainActivity fields. newsService
     * is set twice, by the base injector and by MainActivity's, from one provider.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      // Same AbstractJugarActivity injector used for GroupContainerActivity.
      AbstractJugarActivity_MembersInjector.injectJugarStateService(instance, (JugarStateService) jugarStateService.get());
      // Cached messagesService shared with AmbassadorSectionActivity.
      MainActivity_MembersInjector.injectMessagesService(instance, (MessagesService) messagesService.get());
      // Second newsService setter, fed from the same cached provider as the base one.
      MainActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      // On a fresh component, this builds tokenService unless toolsMessagingService already has.
      MainActivity_MembersInjector.injectTokenService(instance, (TokenService) tokenService.get());
      // appIndexingInfoManagerService is the instance boletosService was built with.
      MainActivity_MembersInjector.injectAppIndexingInfoManagerService(instance, (AppIndexingInfoManagerService) appIndexingInfoManagerService.get());
      // Same CacheDisclosuresService UserDisclosureInfoActivity receives.
      MainActivity_MembersInjector.injectCacheDisclosuresService(instance, (CacheDisclosuresService) cacheDisclosureService.get());
      // confianzaService is also an input to mainActivityViewModel, so the activity and its
      // ViewModel share it.
      MainActivity_MembersInjector.injectConfianzaService(instance, (ConfianzaService) confianzaService.get());
      // getMainActivityViewModel builds a new MainActivityViewModel with new. The
      // mainActivityViewModel provider in the map is not used for this field.
      MainActivity_MembersInjector.injectMainActivityViewModel(instance, getMainActivityViewModel());
      return instance;
    }

    /**
     * Fields are set only on the instance passed in. The notificationManager provider creates its
     * object through ServicesModule, and this class does not run this method on that object.
     */
    private NotificationManager injectNotificationManager(NotificationManager instance) {
      NotificationManager_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      NotificationManager_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      // Same GroupChatNotSilencer GroupContainerActivity receives.
      NotificationManager_MembersInjector.injectGroupChatNotSilencer(instance, (GroupChatNotSilencer) groupChatNotSilencer.get());
      return instance;
    }

    /**
     * Three setters. confianzaService is the instance MainActivity and RatingsAndReviewsView also
     * receive.
     */
    private WinnersView injectWinnersView(WinnersView instance) {
      WinnersView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      WinnersView_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      WinnersView_MembersInjector.injectConfianzaService(instance, (ConfianzaService) confianzaService.get());
      return instance;
    }

    /**
     * Seven base fields plus userService.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      LoginFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Two setters, sharing confianzaService with WinnersView.
     */
    private RatingsAndReviewsView injectRatingsAndReviewsView(RatingsAndReviewsView instance) {
      RatingsAndReviewsView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      RatingsAndReviewsView_MembersInjector.injectConfianzaService(instance, (ConfianzaService) confianzaService.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private FullDialogReviewsFragment injectFullDialogReviewsFragment(
        FullDialogReviewsFragment instance) {
      FullDialogReviewsFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private FullDialogWebviewVideoWinners injectFullDialogWebviewVideoWinners(
        FullDialogWebviewVideoWinners instance) {
      FullDialogWebviewVideoWinners_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * userService only. On a fresh component, this builds the boletosService chain behind it.
     */
    private AdminOptionsDialog injectAdminOptionsDialog(AdminOptionsDialog instance) {
      AdminOptionsDialog_MembersInjector.injectUserService(instance, (UserService) userService.get());
      return instance;
    }

    /**
     * Three setters: userService, boletosService and endPointConfigService.
     */
    private SmsDialogFragment injectSmsDialogFragment(SmsDialogFragment instance) {
      SmsDialogFragment_MembersInjector.injectUserService(instance, (UserService) userService.get());
      SmsDialogFragment_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      SmsDialogFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * Three setters: fontsUtils, endPointConfigService and preferencesService.
     */
    private AntifraudeWithdrawDialog injectAntifraudeWithdrawDialog(
        AntifraudeWithdrawDialog instance) {
      AntifraudeWithdrawDialog_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AntifraudeWithdrawDialog_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AntifraudeWithdrawDialog_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * fontsUtils only, although the type is a dialog builder rather than a view.
     */
    private AvailableStatesDialogBuilder injectAvailableStatesDialogBuilder(
        AvailableStatesDialogBuilder instance) {
      AvailableStatesDialogBuilder_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * resourceAdapterToEndpointService only. If nothing has built them yet, the first such view
     * builds locationService, endPointConfigService and allInfoStore.
     */
    private ImageViewCydaBex injectImageViewCydaBex(ImageViewCydaBex instance) {
      ImageViewCydaBex_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * Same single field as ImageViewCydaBex, from the same cached provider.
     */
    private SectionTitleView injectSectionTitleView(SectionTitleView instance) {
      SectionTitleView_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * resourceAdapterToEndpointService only.
     */
    private TextViewHelveticaBold injectTextViewHelveticaBold(TextViewHelveticaBold instance) {
      TextViewHelveticaBold_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * resourceAdapterToEndpointService only.
     */
    private AmountSelector injectAmountSelector(AmountSelector instance) {
      AmountSelector_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private ExtraTypeResultView injectExtraTypeResultView(ExtraTypeResultView instance) {
      ExtraTypeResultView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * The seven base fields and nothing more, the same as injectAbstractFragment.
     */
    private ConstanciaCiudadEstadoFragment injectConstanciaCiudadEstadoFragment(
        ConstanciaCiudadEstadoFragment instance) {
      AbstractFragment_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractFragment_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractFragment_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractFragment_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractFragment_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractFragment_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private GoogleSigInButtonView injectGoogleSigInButtonView(GoogleSigInButtonView instance) {
      GoogleSigInButtonView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private DecimoSelectorFiltersView injectDecimoSelectorFiltersView(
        DecimoSelectorFiltersView instance) {
      DecimoSelectorFiltersView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * boletosService only. Injecting this selector before any activity builds the whole
     * boletosService graph.
     */
    private SelectorGamesSubscription injectSelectorGamesSubscription(
        SelectorGamesSubscription instance) {
      SelectorGamesSubscription_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      return instance;
    }

    /**
     * boletosService and endPointConfigService.
     */
    private SelectorJackpotsSubscription injectSelectorJackpotsSubscription(
        SelectorJackpotsSubscription instance) {
      SelectorJackpotsSubscription_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      SelectorJackpotsSubscription_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * boletosService only.
     */
    private SelectorDaysSubscription injectSelectorDaysSubscription(
        SelectorDaysSubscription instance) {
      SelectorDaysSubscription_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      return instance;
    }

    /**
     * Three setters: resourceAdapterToEndpointService, fontsUtils and endPointConfigService.
     */
    private CurrencyTabView injectCurrencyTabView(CurrencyTabView instance) {
      CurrencyTabView_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      CurrencyTabView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      CurrencyTabView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * fontsUtils and endPointConfigService.
     */
    private SaldoTabView injectSaldoTabView(SaldoTabView instance) {
      SaldoTabView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      SaldoTabView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * Same two fields as SaldoTabView.
     */
    private SaldoGroupTabView injectSaldoGroupTabView(SaldoGroupTabView instance) {
      SaldoGroupTabView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      SaldoGroupTabView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * fontsUtils only.
     */
    private WheelElementView injectWheelElementView(WheelElementView instance) {
      WheelElementView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      return instance;
    }

    /**
     * userService and preferencesService.
     */
    private WelcomeGiftView injectWelcomeGiftView(WelcomeGiftView instance) {
      WelcomeGiftView_MembersInjector.injectUserService(instance, (UserService) userService.get());
      WelcomeGiftView_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Same three fields as CurrencyTabView.
     */
    private DecimosStatusSelectionView injectDecimosStatusSelectionView(
        DecimosStatusSelectionView instance) {
      DecimosStatusSelectionView_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      DecimosStatusSelectionView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      DecimosStatusSelectionView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * fontsUtils and preferencesService.
     */
    private ElroRoView injectElroRoView(ElroRoView instance) {
      ElroRoView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      ElroRoView_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      return instance;
    }

    /**
     * Only the 26 base fields. controlAndElroRoService reaches it as one of those base
     * fields.
     */
    private ElroRoActivity injectElroRoActivity(ElroRoActivity instance) {
      // This method adds no ElroRoActivity-specific setter. Passing the activity as
      // AbstractActivity therefore sets the same fields.
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * Three setters: fontsUtils, preferencesService and endPointConfigService.
     */
    private LimitsView injectLimitsView(LimitsView instance) {
      LimitsView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      LimitsView_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      LimitsView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * fontsUtils and endPointConfigService.
     */
    private OfficialLotteryRetailersView injectOfficialLotteryRetailersView(
        OfficialLotteryRetailersView instance) {
      OfficialLotteryRetailersView_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      OfficialLotteryRetailersView_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      return instance;
    }

    /**
     * The 26 base fields only. kycService is not among them, so this activity does not receive it.
     */
    private KycActivity injectKycActivity(KycActivity instance) {
      AbstractActivity_MembersInjector.injectPreferencesService(instance, (PreferencesService) preferencesService.get());
      AbstractActivity_MembersInjector.injectBoletosService(instance, (BoletosService) boletosService.get());
      AbstractActivity_MembersInjector.injectSorteosService(instance, (SorteosService) sorteosService.get());
      AbstractActivity_MembersInjector.injectHttpClientService(instance, (HttpClientService) httpClientService.get());
      AbstractActivity_MembersInjector.injectFontsUtils(instance, (FontsUtils) fontsUtils.get());
      AbstractActivity_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      AbstractActivity_MembersInjector.injectWebService(instance, (WebService) webService.get());
      AbstractActivity_MembersInjector.injectRatingService(instance, (RatingService) ratingService.get());
      AbstractActivity_MembersInjector.injectUserService(instance, (UserService) userService.get());
      AbstractActivity_MembersInjector.injectAnalyticsServiceKt(instance, (AnalyticsServiceKt) analyticsServiceKt.get());
      AbstractActivity_MembersInjector.injectQuadalioService(instance, (QuadalioService) quadalioService.get());
      AbstractActivity_MembersInjector.injectGroupsService(instance, (GroupsService) groupsService.get());
      AbstractActivity_MembersInjector.injectFrasesService(instance, (FrasesService) frasesService.get());
      AbstractActivity_MembersInjector.injectLocationService(instance, (LocationService) locationService.get());
      AbstractActivity_MembersInjector.injectJuegosService(instance, (JuegosService) juegosService.get());
      AbstractActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactory.get());
      AbstractActivity_MembersInjector.injectEndPointConfigService(instance, (EndPointConfigService) endPointConfigService.get());
      AbstractActivity_MembersInjector.injectThemeService(instance, (ThemeService) themeService.get());
      AbstractActivity_MembersInjector.injectIpCountryService(instance, (IpCountryService) ipCountryService.get());
      AbstractActivity_MembersInjector.injectViewModelExceptionManagerService(instance, (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
      AbstractActivity_MembersInjector.injectUpdateService(instance, (UpdateService) updateService.get());
      AbstractActivity_MembersInjector.injectAdministracionesService(instance, (AdministracionesService) administracionesService.get());
      AbstractActivity_MembersInjector.injectControlAndElroRoService(instance, (ControlAndElroRoService) controlAndElroRoService.get());
      AbstractActivity_MembersInjector.injectNewsService(instance, (NewsService) newsService.get());
      AbstractActivity_MembersInjector.injectFeatureFlagsService(instance, (FeatureFlagsService) featureFlagsService.get());
      AbstractActivity_MembersInjector.injectResourceAdapterToEndpointService(instance, (ResourceAdapterToEndpointService) resourceAdapterToEndpointService.get());
      return instance;
    }

    /**
     * Three setters and no base fields.
     */
    private KycStepIdentityDlIdCardScanBarcode injectKycStepIdentityDlIdCardScanBarcode(
        KycStepIdentityDlIdCardScanBarcode instance) {
      KycStepIdentityDlIdCardScanBarcode_MembersInjector.injectCameraSourceConfiguratorService(instance, (AbstractCameraSourceConfiguratorService) cameraSourceConfiguratorService.get());
      KycStepIdentityDlIdCardScanBarcode_MembersInjector.injectHmsGmsUtils(instance, (AbstractHmsGmsUtils) hmsGmsUtils.get());
      // A new KycParseBarcodeService per injection, from getKycParseBarcodeService.
      KycStepIdentityDlIdCardScanBarcode_MembersInjector.injectKycParseBarcodeService(instance, getKycParseBarcodeService());
      return instance;
    }

    /**
     * Not backed by a provider field. Each call constructs a KycParseBarcodeService with new
     * around the three cached services, so two barcode steps get two parsers sharing one HTTP
     * client.
     */
    private KycParseBarcodeService getKycParseBarcodeService() {
      return new KycParseBarcodeService((HttpClientService) httpClientService.get(), (PreferencesService) preferencesService.get(), (LocationService) locationService.get());
    }

    /**
     * Constructs with new, bypassing the requestCVVPCIViewModel provider. The three arguments are
     * cached services, so only the ViewModel object is new.
     */
    private RequestCVVPCIViewModel getRequestCVVPCIViewModel() {
      return new RequestCVVPCIViewModel((UserService) userService.get(), (BoletosService) boletosService.get(), (EndPointConfigService) endPointConfigService.get());
    }

    /**
     * A new VoucherViewModel per call, holding the cached userService and
     * viewModelExceptionManagerService.
     */
    private VoucherViewModel getVoucherViewModel() {
      return new VoucherViewModel((UserService) userService.get(), (ViewModelExceptionManagerService) viewModelExceptionManagerService.get());
    }

    /**
     * Passes seven cached services in the same order the mainActivityViewModel factory receives
     * its providers. Each call makes a separate ViewModel over shared services.
     */
    private MainActivityViewModel getMainActivityViewModel() {
      return new MainActivityViewModel((AnalyticsServiceKt) analyticsServiceKt.get(), (BoletosService) boletosService.get(), (UserService) userService.get(), (ViewModelExceptionManagerService) viewModelExceptionManagerService.get(), (PreferencesService) preferencesService.get(), (ConfianzaService) confianzaService.get(), (EndPointConfigService) endPointConfigService.get());
    }
  }
}

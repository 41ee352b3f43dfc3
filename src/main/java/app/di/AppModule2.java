/*
 * Declares the Dagger provider methods for the app's shared services. Each one is @Provides and
 * @Singleton, so a component that installs this module builds one instance per component and hands
 * that same object to every dependent. Dagger binds by return type, not by method name, but the
 * AppModule_Provide...Factory classes call these methods by name, so renaming a method means
 * changing its factory as well. Parameters not provided here, such as Context, PreferencesService
 * and AnalyticsService, must be bound elsewhere in the same component. The core chain runs
 * AllInfoRepository, then EndPointConfigService, then LocationService, then RestClient, and most
 * network services then take RestClient, PreferencesService and LocationService together.
 */
package app.di;

import android.content.Context;

import app.error.events.ErrorEvents;
import app.error2.UpdateTask;
import app.featureflags.FeatureFlagsService;
import app.injection2.BetSlipState;
import app.kyc.KycUploadService;
import app.network.RestClient;
import app.notification.EventDispatcher;
import app.notification.PushMessagingService;
import app.notification.PushNotificationHelper;
import app.notification.PushTokenService;
import app.notification.TokenProvider;
import app.results.ResultsService;
import app.elroro.ElroRoService;
import app.services.AdministracionesService;
import app.services.AllInfoRepository;
import app.services.BoletoFilters;
import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.EventsService;
import app.services.FormatterService;
import app.services.GeoGatingService;
import app.services.GroupsService;
import app.services.JuegosService;
import app.services.LocationService;
import app.services.MessageSelector;
import app.services.NewsService;
import app.services.SyrelixService;
import app.services.PhraseService;
import app.services.RatingPrompter;
import app.services.RelationsService;
import app.services.SorteoService;
import app.services.ThemeService;
import app.services.TicketService;
import app.services.UrlIntentFactory;
import analytics.AnalyticsService;
import com.cydabex.services.UserService;
import com.cydabex.utils.FontManager;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import platform.HmsGmsUtils;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.parsers.SorteoParser;
import preferences.PreferencesService;

import java.util.Locale;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Módulo que provee las dependencias singleton de la app.
 */
@Module
public class AppModule2 {

    /**
     * Binds UrlIntentFactory, whatever the method is called. Its JuegosService and NewsService
     * come from the Juegos and NewsService methods below, so building it also builds NewsService
     * and, through it, the RestClient chain.
     */
    @Provides
    @Singleton
    UrlIntentFactory resultsStore(
            Context context,
            JuegosService Juegos,
            EndPointConfigService endPointConfigService,
            NewsService NewsService) {
        return new UrlIntentFactory(context, Juegos, endPointConfigService, NewsService);
    }

    /**
     * RestClient needs AllInfoRepository and LocationService. LocationService in turn needs
     * EndPointConfigService, which needs AllInfoRepository again, so Dagger builds
     * AllInfoRepository first and the single scoped instance reaches RestClient both directly and
     * through that chain.
     */
    @Provides
    @Singleton
    RestClient apiClient(
            Context context,
            PreferencesService preferencesService,
            AllInfoRepository allInfoRepository,
            LocationService localeResources) {
        return new RestClient(context, preferencesService, allInfoRepository, localeResources);
    }

    /**
     * Takes the shared RestClient plus the same PreferencesService and LocationService instances
     * that the other network services receive.
     */
    @Provides
    @Singleton
    FeatureFlagsService featureFlagsPreferences(RestClient restClient, PreferencesService preferencesService, LocationService localeResources) {
        return new FeatureFlagsService(restClient, preferencesService, localeResources);
    }

    /**
     * Has no inputs. The single PushNotificationHelper built here is the one that
     * pushMessagingService receives.
     */
    @Provides
    @Singleton
    PushNotificationHelper schedulerSQLController() {
        return new PushNotificationHelper();
    }

    /**
     * Needs UserService and TicketService, so both must be buildable before push tokens can be
     * handled.
     */
    @Provides
    @Singleton
    PushTokenService walletManager(
            PreferencesService preferencesService,
            UserService userService,
            TicketService ticketService,
            TokenProvider tokenProvider) {
        // The four arguments reach the constructor in declared order. Because TicketService is
        // itself provided by accountManager, asking for PushTokenService pulls in that whole
        // twelve-argument graph, including SorteoService and UpdateTask.
        return new PushTokenService(preferencesService, userService, ticketService, tokenProvider);
    }

    /**
     * Joins the scoped PushNotificationHelper and PushTokenService, so it resolves only after the
     * token service, and through it UserService and TicketService, can be built.
     */
    @Provides
    @Singleton
    PushMessagingService pushMessagingService(
            PushNotificationHelper notificationHelper,
            PreferencesService preferencesService,
            PushTokenService pushTokenService,
            Context context) {
        return new PushMessagingService(notificationHelper, preferencesService, pushTokenService, context);
    }

    @Provides
    @Singleton
    PhraseService jsonParser() {
        return new PhraseService();
    }

    /**
     * Uses the common network-service shape: RestClient, PreferencesService and LocationService,
     * each the component's single instance.
     */
    @Provides
    @Singleton
    ResultsService betsRepository(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        return new ResultsService(restClient, preferencesService, localeResources);
    }

    /**
     * The one JuegosService built here is shared by UrlIntentFactory and TicketService.
     */
    @Provides
    @Singleton
    JuegosService Juegos() {
        return new JuegosService();
    }

    @Provides
    @Singleton
    BetSlipState juegosChanged() {
        return new BetSlipState();
    }

    @Provides
    @Singleton
    ErrorEvents imageLoader() { return new ErrorEvents(); }

    /**
     * LocationService needs EndPointConfigService and is itself an input of RestClient. If any
     * service in this chain came to depend on RestClient, the graph would form a cycle, and Dagger
     * rejects such cycles when the code is built.
     */
    @Provides
    @Singleton
    LocationService localeResources(
            Context context,
            PreferencesService preferencesService,
            EndPointConfigService endPointConfigService) {
        return new LocationService(context, preferencesService, endPointConfigService);
    }

    /**
     * The EndpointResourceAdapter produced by localeFormatter arrives here under the parameter
     * name translationService and is passed as the second argument.
     */
    @Provides
    @Singleton
    FormatterService CustomLotteryTicket(
            RestClient restClient,
            EndpointResourceAdapter translationService,
            LocationService localeResources) {
        return new FormatterService(restClient, translationService, localeResources);
    }

    /**
     * The SorteoParser, named ticketCrypto here, goes in as the third constructor argument. The
     * resulting SorteoService is the third input of accountManager.
     */
    @Provides
    @Singleton
    SorteoService syncService(
            RestClient restClient,
            PreferencesService preferencesService,
            SorteoParser ticketCrypto,
            LocationService localeResources) {
        return new SorteoService(restClient, preferencesService, ticketCrypto, localeResources);
    }

    /**
     * Built from the same Context and HmsGmsUtils pair as the app-indexing service.
     */
    @Provides
    @Singleton
    UpdateTask notifications(Context context, HmsGmsUtils schedulerSQLController) {
        // The UpdateTask built here becomes the tenth argument of the TicketService constructor in
        // accountManager.
        return new UpdateTask(context, schedulerSQLController);
    }

    /**
     * Takes the all-info parser (com.cydabex.services.parsers.AllInfoParser), not
     * app.services.TicketService.
     */
    @Provides
    @Singleton
    AllInfoRepository ticketRepository(
            Context context,
            PreferencesService preferencesService,
            AllInfoParser pgTicketService,
            RelationsService relationsService,
            HmsGmsUtils schedulerSQLController) {
        // Sits at the root of the RestClient chain. It takes only values bound outside this chain
        // plus RelationsService, which needs nothing but PreferencesService.
        return new AllInfoRepository(context, preferencesService, pgTicketService, relationsService, schedulerSQLController);
    }

    /**
     * Returns app.services.TicketService while taking the all-info parser as pgTicketService.
     * Arguments pass straight through in declaration order, and
     * AppModule_ProvideAccountManagerFactory repeats that same order.
     */
    @Provides
    @Singleton
    TicketService accountManager(
            Context context,
            PreferencesService preferencesService,
            SorteoService syncService,
            AllInfoParser pgTicketService,
            AnalyticsService analyticsService,
            RestClient restClient,
            LocationService localeResources,
            JuegosService Juegos,
            AppIndexingInfoManagerService imageCache,
            UpdateTask schedulerSQLController,
            EndPointConfigService endPointConfigService,
            EventsService eventsService) {
        // The TicketService built here is the single instance that both GroupsService and
        // PushTokenService receive.
        return new TicketService(
            context, preferencesService, syncService, pgTicketService, analyticsService, restClient,
            localeResources, Juegos, imageCache, schedulerSQLController, endPointConfigService,eventsService);
    }

    @Provides
    @Singleton
    RelationsService keyStore(PreferencesService preferencesService) {
        // Needs only PreferencesService. It feeds AllInfoRepository, so it must stay free of
        // anything built on RestClient or LocationService.
        return new RelationsService(preferencesService);
    }

    @Provides
    @Singleton
    KycUploadService historyService(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        return new KycUploadService(restClient, preferencesService, localeResources);
    }

    @Provides
    @Singleton
    EndPointConfigService apiService(
            Context context, PreferencesService preferencesService, AllInfoRepository allInfoRepository) {
        // Depends on AllInfoRepository and is then consumed by UrlIntentFactory, LocationService
        // and TicketService.
        return new EndPointConfigService(context, preferencesService, allInfoRepository);
    }

    @Provides
    @Singleton
    NewsService NewsService(
            PreferencesService preferencesService,
            RestClient restClient,
            LocationService localeResources) {
        return new NewsService(preferencesService, restClient, localeResources);
    }

    @Provides
    @Singleton
    AdministracionesService cartRepository(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        return new AdministracionesService(restClient, preferencesService, localeResources);
    }

    @Provides
    @Singleton
    ElroRoService gameRepository(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        return new ElroRoService(restClient, preferencesService, localeResources);
    }

    @Provides
    @Singleton
    ThemeService clock() { return new ThemeService(); }

    /**
     * Requiring TicketService means that the first request for GroupsService builds the whole
     * accountManager graph unless it already exists in the component.
     */
    @Provides
    @Singleton
    GroupsService loginService(
            Context context,
            TicketService ticketService,
            RestClient restClient,
            PreferencesService preferencesService,
            AnalyticsService analyticsService,
            LocationService localeResources) {
        return new GroupsService(context, ticketService, restClient, preferencesService, analyticsService, localeResources);
    }

    @Provides
    @Singleton
    GeoGatingService NotificationService(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        return new GeoGatingService(restClient, preferencesService, localeResources);
    }

    @Provides
    @Singleton
    EventDispatcher random() { return new EventDispatcher(); }

    @Provides
    @Singleton
    BoletoFilters analyticsTracker() { return new BoletoFilters(); }

    @Provides
    @Singleton
    MessageSelector deviceInfo(Context context, PreferencesService preferencesService) {
        // Built from Context and PreferencesService only, with no network dependency.
        return new MessageSelector(context, preferencesService);
    }

    @Provides
    @Singleton
    RatingPrompter store(
            Context context,
            PreferencesService preferencesService,
            AnalyticsService analyticsService) {
        // Shares the component's single AnalyticsService with TicketService and GroupsService.
        return new RatingPrompter(context, preferencesService, analyticsService);
    }

    @Provides
    @Singleton
    FontManager utils(Context context) { return new FontManager(context); }

    @Provides
    @Singleton
    EndpointResourceAdapter localeFormatter(
            LocationService LocationService,
            Context context,
            EndPointConfigService endPointConfigService) {
        // Locale.getDefault() is read when this method runs, so the adapter receives the default
        // locale of that moment. With singleton scope this happens once per component, and a later
        // change of the default locale is not passed in again.
        return new EndpointResourceAdapter(LocationService, context, Locale.getDefault());
    }

    @Provides
    @Singleton
    SyrelixService resultParser(
            RestClient restClient,
            PreferencesService preferencesService,
            LocationService localeResources) {
        // Uses the same three inputs as the other network services, in the order RestClient,
        // PreferencesService, LocationService.
        return new SyrelixService(restClient, preferencesService, localeResources);
    }

}

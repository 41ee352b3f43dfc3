/*
 * Declares how Dagger builds the app's services. Every method is a @Provides @Singleton method
 * that constructs one object with new from the services passed in as parameters, so within a
 * component each type is built once and that one instance goes to every consumer. Parameters
 * marked @ForApplication take the Context bound under that qualifier. The parameter lists alone
 * define the dependency graph, so the order of the methods here does not matter. Making two
 * services require each other directly would create a cycle that Dagger refuses to build.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.activities.JugarStateService;
import com.cydabex.push.GroupChatNotSilencer;
import com.cydabex.push.ITokenProvider;
import com.cydabex.push.NotificationManager;
import com.cydabex.push.TokenService;
import com.cydabex.push.ToolsMessagingService;
import com.cydabex.services.AdministracionesService;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosFilter;
import com.cydabex.services.BoletosService;
import com.cydabex.services.CacheDisclosuresService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.FrasesService;
import com.cydabex.services.GeoGatingService;
import com.cydabex.services.GroupsService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.MessagesService;
import com.cydabex.services.NewsService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.RatingService;
import com.cydabex.services.RelationsInfoStore;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.comprobar.ResultadosService;
import com.cydabex.services.comprobar.ResultadosServiceKt;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.featureFlags.FeatureFlagsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.kyc.KycParseBarcodeService;
import com.cydabex.services.kyc.KycService;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.parsers.SorteoParser;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.ConfianzaService;
import com.cydabex.services.update.UpdateService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import java.util.Locale;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The methods are package-private and are never called from this class itself. The factory classes
 * call them, as in instance.providedFrasesService(), which is why unused warnings are suppressed.
 */
@Module
@SuppressWarnings({"javadoc", "unused"})
public class ServicesModule {

	@Provides
	@Singleton
	RatingService createRatingService(@ForApplication Context context, PreferencesService preferencesService, AnalyticsService analyticsService) {
		return new RatingService(context, preferencesService, analyticsService);
	}

	@Provides
	@Singleton
	RelationsInfoStore createRelationsInfoStore(PreferencesService preferencesService) {
		return new RelationsInfoStore(preferencesService);
	}

	@Provides
	@Singleton
	ResourceAdapterToEndpointService createResourceAdapterToEndpointService(LocationService locationService, @ForApplication Context context, EndPointConfigService endPointConfigService, PreferencesService preferencesService) {
		// Locale.getDefault() is read once, when Dagger first builds this singleton, so the Locale
		// handed over is the default at that moment.
		return new ResourceAdapterToEndpointService(locationService, context, Locale.getDefault(), preferencesService);
	}

	@Provides
	@Singleton
	ResultadosService createResultadosService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new ResultadosService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	ResultadosServiceKt createResultadosServiceKt(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new ResultadosServiceKt(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	SorteoParser createSorteoParser() {
		return new SorteoParser();
	}

	@Provides
	@Singleton
	SorteosService createSorteosService(HttpClientService httpClientService, PreferencesService preferencesService, SorteoParser sorteoParser, LocationService locationService) {
		return new SorteosService(httpClientService, preferencesService, sorteoParser, locationService);
	}

	// TokenService takes both UserService and BoletosService, and UserService takes a
	// BoletosService of its own; all three are singletons, so they share one BoletosService.
	@Provides
	@Singleton
	TokenService createTokenService(PreferencesService preferencesService, UserService userService, BoletosService boletosService, ITokenProvider tokenProvider) {
		return new TokenService(preferencesService, userService, boletosService, tokenProvider);
	}

	@Provides
	@Singleton
	ToolsMessagingService createToolsMessagingService(NotificationManager notificationManager,
	                                                  PreferencesService preferencesService, TokenService tokenService,
	                                                  @ForApplication Context context) {
		return new ToolsMessagingService(notificationManager, preferencesService, tokenService, context);
	}

	@Provides
	@Singleton
	UpdateService createUpdateService(@ForApplication Context context, AbstractHmsGmsUtils hmsGmsUtils) {
		return new UpdateService(context, hmsGmsUtils);
	}

	@Provides
	@Singleton
	UserService createUserService(@ForApplication Context context, PreferencesService preferencesService,
	                              BoletosService boletosService, RelationsInfoStore relationsInfoStore,
	                              AnalyticsService analyticsService, HttpClientService httpClientService,
	                              LocationService locationService) {
		// The last constructor argument is not a parameter of this method. It is the
		// endpointConfigService field of the injected LocationService, read once while UserService
		// is being built.
		return new UserService(context, preferencesService, boletosService,
				relationsInfoStore, analyticsService, httpClientService, locationService, locationService.endpointConfigService);
	}

	@Provides
	@Singleton
	ViewModelExceptionManagerService createViewModelExceptionManagerService() {
		return new ViewModelExceptionManagerService();
	}

	@Provides
	@Singleton
	WebService createWebService(@ForApplication Context context, JuegosService juegosService, EndPointConfigService endPointConfigService, NewsService newsService) {
		return new WebService(context, juegosService, endPointConfigService, newsService);
	}

	@Provides
	@Singleton
	FrasesService providedFrasesService() {
		return new FrasesService();
	}

	@Provides
	@Singleton
	AdministracionesService providesAdministracionesService(HttpClientService httpClientService,
	                                                        PreferencesService preferencesService, LocationService locationService) {
		return new AdministracionesService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	AllInfoParser providesAllInfoParser(SorteoParser sorteoParser, JuegosService juegosService) {
		return new AllInfoParser(sorteoParser, juegosService);
	}

	@Provides
	@Singleton
	AllInfoStore providesAllInfoStore(@ForApplication Context context, PreferencesService preferencesService,
	                                  AllInfoParser allInfoParser, RelationsInfoStore relationsInfoStore,
	                                  AbstractHmsGmsUtils utils) {
		return new AllInfoStore(context, preferencesService, allInfoParser, relationsInfoStore, utils);
	}

	@Provides
	@Singleton
	AppIndexingInfoManagerService providesAppIndexingInfoManagerService(@ForApplication Context context, AbstractHmsGmsUtils hmsGmsUtils) {
		return new AppIndexingInfoManagerService(context, hmsGmsUtils);
	}

	@Provides
	@Singleton
	BoletosFilter providesBoletosFilter() {
		return new BoletosFilter();
	}

	@Provides
	@Singleton
	BoletosService providesBoletosService(@ForApplication Context context, PreferencesService preferencesService,
	                                      SorteosService sorteosService, AllInfoParser allInfoParser, AnalyticsService analyticsService,
	                                      HttpClientService httpClientService, LocationService locationService, JuegosService juegosService, AppIndexingInfoManagerService appIndexingInfoManagerService,
	                                      UpdateService updateService, EndPointConfigService endPointConfigService, EventsService eventsService) {
		return new BoletosService(context, preferencesService, sorteosService, allInfoParser, analyticsService, httpClientService, locationService,
				juegosService, appIndexingInfoManagerService, updateService, endPointConfigService, eventsService);
	}

	@Provides
	@Singleton
	CacheDisclosuresService providesCacheDisclosureService(PreferencesService preferencesService, @ForApplication Context context, AllInfoStore allInfoStore) {
		return new CacheDisclosuresService(preferencesService, context, allInfoStore);
	}

	@Provides
	@Singleton
	ConfianzaService providesConfianzaService(PreferencesService preferencesService, HttpClientService httpClientService, LocationService locationService) {
		return new ConfianzaService(preferencesService, httpClientService, locationService);
	}

	@Provides
	@Singleton
	ControlAndElroRoService providesControlAndElroRoService(HttpClientService httpClientService,
	                                                                      PreferencesService preferencesService, LocationService locationService) {
		return new ControlAndElroRoService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	EndPointConfigService providesEndPointConfigService(@ForApplication Context context, PreferencesService preferencesService, AllInfoStore allInfoStore) {
		return new EndPointConfigService(context, preferencesService, allInfoStore);
	}

	@Provides
	@Singleton
	FeatureFlagsService providesFeatureFlagsService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new FeatureFlagsService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	FontsUtils providesFontsUtils(@ForApplication Context context) {
		return new FontsUtils(context);
	}

	@Provides
	@Singleton
	GeoGatingService providesGeoGatingService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new GeoGatingService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	GroupChatNotSilencer providesGroupChatNotSilencer() {
		return new GroupChatNotSilencer();
	}

	@Provides
	@Singleton
	GroupsService providesGroupsService(@ForApplication Context context, BoletosService boletosService, HttpClientService httpClientService, PreferencesService preferencesService, AnalyticsService analyticsService, LocationService locationService) {
		return new GroupsService(context, boletosService, httpClientService, preferencesService, analyticsService, locationService);
	}

	@Provides
	@Singleton
	HttpClientService providesHttpClientService(@ForApplication Context context, PreferencesService preferencesService, AllInfoStore allInfoStore, LocationService locationService) {
		return new HttpClientService(context, preferencesService, allInfoStore, locationService);
	}

	@Provides
	@Singleton
	IpCountryService providesIpCountryService(HttpClientService httpClientService, ResourceAdapterToEndpointService resourceAdapterToEndpointService, LocationService locationService) {
		return new IpCountryService(httpClientService, resourceAdapterToEndpointService, locationService);
	}

	@Provides
	@Singleton
	JuegosService providesJuegosService() {
		return new JuegosService();
	}

	@Provides
	@Singleton
	JugarStateService providesJugarStateService() {
		return new JugarStateService();
	}

	@Provides
	@Singleton
	KycParseBarcodeService providesKycParseBarcodeService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new KycParseBarcodeService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	KycService providesKycService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new KycService(httpClientService, preferencesService, locationService);
	}

	@Provides
	@Singleton
	LocationService providesLocationService(@ForApplication Context context, PreferencesService preferencesService, EndPointConfigService endPointConfigService) {
		return new LocationService(context, preferencesService, endPointConfigService);
	}

	@Provides
	@Singleton
	MessagesService providesMessagesService(@ForApplication Context context, PreferencesService preferencesService) {
		return new MessagesService(context, preferencesService);
	}

	@Provides
	@Singleton
	NewsService providesNewsService(PreferencesService preferencesService, HttpClientService httpClientService, LocationService locationService) {
		return new NewsService(preferencesService, httpClientService, locationService);
	}

	@Provides
	@Singleton
	NotificationManager providesNotificationManager() {
		return new NotificationManager();
	}

	@Provides
	@Singleton
	QuadalioService providesQuadalioService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
		return new QuadalioService(httpClientService, preferencesService, locationService);
	}

}

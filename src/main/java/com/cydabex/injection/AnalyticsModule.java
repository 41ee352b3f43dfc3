/*
 * Supplies the analytics layer's services to the dependency graph. PreferencesService comes from
 * the Context alone. InstalacionesService and EventsService each combine the HTTP client,
 * preferences and the location service. AppsFlyerAnalytics in turn needs InstalacionesService, so
 * that service has to be built first. AnalyticsService and AnalyticsServiceKt sit at the top and
 * take the same ten collaborators in the same order.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.InstalacionesService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.analytics.AppsFlyerAnalytics;
import com.cydabex.services.analytics.FacebookAppEvents;
import com.cydabex.services.analytics.GoogleAnalytics;
import com.cydabex.services.analytics.CydaBexFirebaseAnalytics;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Plain construction methods for the analytics graph. They are package-private, so only the
 * factories in com.cydabex.injection call them. None caches its result itself; the graph keeps one
 * instance of each (@Singleton).
 */
@Module
public class AnalyticsModule {

    /**
     * Every other method here that needs preferences takes them as a parameter, so they all
     * receive the single instance built from this Context.
     */
    @Provides
    @Singleton
    PreferencesService createPreferencesService(Context context){
        return new PreferencesService(context);
    }

    /**
     * Takes no dependencies, so the graph can build it at any point.
     */
    @Provides
    @Singleton
    GoogleAnalytics createGoogleAnalytics(){
        return new GoogleAnalytics();
    }

    /**
     * Takes nothing from the graph, unlike the two top-level services that receive it.
     */
    @Provides
    @Singleton
    CydaBexFirebaseAnalytics createCydaBexFirebaseAnalytics(){
        return new CydaBexFirebaseAnalytics();
    }

    /**
     * Consumes the InstalacionesService built below, so that service is constructed before this
     * one; the arguments go to the constructor in the order they are declared here.
     */
    @Provides
    @Singleton
    AppsFlyerAnalytics createAppsFlyerAnalytics(
            InstalacionesService instalacionesService,
            PreferencesService preferencesService,
            HttpClientService httpClientService
    ){
        return new AppsFlyerAnalytics(instalacionesService, preferencesService, httpClientService);
    }

    @Provides
    @Singleton
    FacebookAppEvents createFacebookAppEvents(){
        return new FacebookAppEvents();
    }

    /**
     * Takes the same HTTP client, preferences and location service as createEventsService, in the
     * same order.
     */
    @Provides
    @Singleton
    InstalacionesService createInstalacionesService(HttpClientService httpClientService,
                                                    PreferencesService preferencesService,
                                                    LocationService locationService){
        return new InstalacionesService (httpClientService,preferencesService,locationService);
    }

    /**
     * The parameter createHttpClientService is the shared HTTP client instance, not a factory
     * method.
     */
    @Provides
    @Singleton
    EventsService createEventsService(HttpClientService createHttpClientService,
                                      PreferencesService preferencesService, LocationService locationService) {
        return new EventsService(createHttpClientService, preferencesService, locationService);
    }

    /**
     * Aggregates every analytics backend plus events, location, endpoint config, the
     * AbstractHmsGmsUtils helper and preferences. The matching factory calls this with positional
     * arguments, so its proxy method must change in step with this signature.
     */
    @Provides
    @Singleton
    AnalyticsService createAnalyticsService(Context context,
                                            AppsFlyerAnalytics appsFlyerAnalytics, GoogleAnalytics googleAnalytics,
                                            FacebookAppEvents facebookAppEvents, CydaBexFirebaseAnalytics firebaseAnalytics,
                                            EventsService eventsService, LocationService locationService,
                                            EndPointConfigService endPointConfigService,
                                            AbstractHmsGmsUtils hmsGmsUtils, PreferencesService preferencesService) {
        return new AnalyticsService(context,appsFlyerAnalytics,googleAnalytics,facebookAppEvents,firebaseAnalytics,  eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService);
    }

    /**
     * Receives exactly the same arguments as createAnalyticsService, so both services are wired
     * from the same singleton collaborators; keep both parameter lists aligned when adding a
     * dependency.
     */
    @Provides
    @Singleton
    AnalyticsServiceKt createAnalyticsServiceKt(Context context,
                                            AppsFlyerAnalytics appsFlyerAnalytics, GoogleAnalytics googleAnalytics,
                                            FacebookAppEvents facebookAppEvents, CydaBexFirebaseAnalytics firebaseAnalytics,
                                            EventsService eventsService, LocationService locationService,
                                            EndPointConfigService endPointConfigService,
                                            AbstractHmsGmsUtils hmsGmsUtils, PreferencesService preferencesService) {
        return new AnalyticsServiceKt(context,appsFlyerAnalytics,googleAnalytics,facebookAppEvents,firebaseAnalytics,  eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService);
    }

}

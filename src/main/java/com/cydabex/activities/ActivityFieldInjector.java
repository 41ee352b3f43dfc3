/*
 * Static setters that each hand one dependency to one field of a BaseActivity. Every method is a
 * plain assignment with no null check and no return value. Calling a setter twice replaces the
 * earlier object, and passing null stores null. Nothing here orders the calls or checks that all
 * of them ran, so a field whose setter is never called keeps its default. The target fields are
 * written directly, so they must stay visible to this package.
 */
package com.cydabex.activities;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.services.LotteryService;
import com.cydabex.services.FraseSelector;
import com.cydabex.services.GamesRepository;
import com.cydabex.services.GroupService;
import com.cydabex.services.LocationService;
import com.cydabex.services.BoletoService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.RatingPrompt;
import com.cydabex.services.ThemeSelector;
import com.cydabex.services.UrlIntentResolver;
import com.cydabex.services.UserService;
import com.cydabex.services.EndpointConfigService;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.services.network.ApiClient;
import com.cydabex.services.preferences.AppPreferences;
import com.cydabex.services.links.UpdateService;
import com.cydabex.utils.FontLoader;
import com.cydabex.utils.availability.GmsAvailabilityHelper;
import com.cydabex.utils.errors.ApiErrorHandler;

/**
 * Holds no state of its own; callers use only its static methods.
 */
public final class ActivityFieldInjector {

    /**
     * The BaseActivity is passed in rather than created, so the caller owns the instance whose
     * field gets set.
     */
    public static void injectPreferences(BaseActivity baseActivity, AppPreferences appPreferences) {
        baseActivity.preferences = appPreferences;
    }

    public static void injectCartService(BaseActivity baseActivity, BoletoService cartService) {
        baseActivity.cartService = cartService;
    }

    public static void injectClientService(BaseActivity baseActivity, LotteryService clientService) {
        baseActivity.clientService = clientService;
    }

    public static void injectConnectionService(BaseActivity baseActivity, ApiClient apiClient) {
        baseActivity.connectionService = apiClient;
    }

    public static void injectFontProvider(BaseActivity baseActivity, FontLoader fontLoader) {
        baseActivity.fontProvider = fontLoader;
    }

    /**
     * The field named storage receives the GmsAvailabilityHelper, so code reading storage gets
     * this helper even though the name suggests otherwise.
     */
    public static void injectStorage(BaseActivity baseActivity, GmsAvailabilityHelper gmsAvailabilityHelper) {
        baseActivity.storage = gmsAvailabilityHelper;
    }

    public static void injectInvitationService(BaseActivity baseActivity, UrlIntentResolver urlIntentResolver) {
        baseActivity.invitationService = urlIntentResolver;
    }

    public static void injectRatingPolicy(BaseActivity baseActivity, RatingPrompt ratingPrompt) {
        baseActivity.ratingPolicy = ratingPrompt;
    }

    public static void injectUserService(BaseActivity baseActivity, UserService userService) {
        baseActivity.userService = userService;
    }

    public static void injectAnalytics(BaseActivity baseActivity, AnalyticsTracker analyticsTracker) {
        baseActivity.analytics = analyticsTracker;
    }

    /**
     * The field name and the parameter type differ here: sessionService is given the
     * QuadalioService. The setters below do the same with betService, ticketService and
     * settingsService.
     */
    public static void injectSessionService(BaseActivity baseActivity, QuadalioService quadalioService) {
        baseActivity.sessionService = quadalioService;
    }

    public static void injectMessageService(BaseActivity baseActivity, GroupService groupService) {
        baseActivity.messageService = groupService;
    }

    public static void injectBetService(BaseActivity baseActivity, FraseSelector fraseSelector) {
        baseActivity.betService = fraseSelector;
    }

    public static void injectTicketService(BaseActivity baseActivity, LocationService locationService) {
        baseActivity.ticketService = locationService;
    }

    public static void injectSettingsService(BaseActivity baseActivity, GamesRepository gamesRepository) {
        baseActivity.settingsService = gamesRepository;
    }

    /**
     * Stores the ViewModelProvider.Factory as given; nothing here builds view models with it.
     */
    public static void injectViewModelFactory(BaseActivity baseActivity, ViewModelProvider.Factory factory) {
        baseActivity.viewModelFactory = factory;
    }

    /**
     * userSession is filled with the EndpointConfigService, so code reading userSession gets that
     * service.
     */
    public static void injectUserSession(BaseActivity baseActivity, EndpointConfigService endpointConfigService) {
        baseActivity.userSession = endpointConfigService;
    }

    public static void injectThemeProvider(BaseActivity baseActivity, ThemeSelector themeSelector) {
        baseActivity.themeProvider = themeSelector;
    }

    public static void injectShareService(BaseActivity baseActivity, IpCountryService ipCountryService) {
        baseActivity.shareService = ipCountryService;
    }

    /**
     * As with several setters above, the ApiErrorHandler goes into eventBus, and the UpdateService
     * below goes into deepLinkHandler.
     */
    public static void injectEventBus(BaseActivity baseActivity, ApiErrorHandler apiErrorHandler) {
        baseActivity.eventBus = apiErrorHandler;
    }

    public static void injectDeepLinkHandler(BaseActivity baseActivity, UpdateService updateService) {
        baseActivity.deepLinkHandler = updateService;
    }
}

/*
 * Writes dependencies into an AbstractActivity from outside it: each static method takes the
 * activity and one value and assigns that value straight to the matching field, with no check, so
 * a null argument simply leaves the field null. The fields must be visible within the package for
 * these assignments to compile. Calls may come in any order and a repeat call replaces the earlier
 * value, but each field a subclass reads while starting up must be set before its onCreate runs;
 * WithdrawMoneyFromGroupActivity, for one, reads officeLookup, typefaceLoader and moneyFormatter
 * there.
 */
package com.cydabex.activities;

import com.cydabex.utils.FontManager;

import app.services.AdministracionesService;
import app.services.AgendaRepository;
import app.services.JuegosService;
import app.services.LocationService;
import app.services.NewsService;
import app.services.TicketService;
import app.services.SyrelixService;
import app.services.RatingPrompter;
import app.services.EndPointConfigService;
import app.services.PhraseService;
import app.services.SorteoService;
import app.services.ThemeService;
import app.services.UrlIntentFactory;
import app.services.GroupsService;
import app.services.FormatterService;

import analytics.AnalyticsService2;

import app.elroro.ElroRoService;
import app.featureflags.FeatureFlagsService;
import app.network.RestClient;
import app.error2.UpdateTask;
import app.error.events.ErrorEvents;
import preferences.PreferencesService;

import platform.HmsGmsUtils;

/**
 * Static setters for the dependency fields of AbstractActivity.
 */
public final class ActivityFieldSetters {

    /**
     * Like every setter here, it returns nothing and keeps no reference of its own; the activity
     * field is the only place the value is held.
     */
    public static void setAdministracionRepository(final AbstractActivity instance, final AdministracionesService administracionRepository) {
        instance.administracionRepository = administracionRepository;
    }

    /**
     * The value stored here is what WithdrawMoneyFromGroupActivity asks for its currency symbol
     * when it builds the amount selector's title, so it must be set before that activity's
     * onCreate.
     */
    public static void setMoneyFormatter(final AbstractActivity instance, final EndPointConfigService moneyFormatter) {
        instance.moneyFormatter = moneyFormatter;
    }

    public static void setBoletoRepository(final AbstractActivity instance, final PhraseService boletoRepository) {
        instance.boletoRepository = boletoRepository;
    }

    public static void setSession(final AbstractActivity instance, final TicketService session) {
        instance.session = session;
    }

    /**
     * WithdrawMoneyFromGroupActivity relies on this field twice: onCreate loads the stored group
     * by id through it, and the confirm dialog sends the withdrawal request through it.
     */
    public static void setOfficeLookup(final AbstractActivity instance, final GroupsService officeLookup) {
        instance.officeLookup = officeLookup;
    }

    public static void setAgendaRepository(final AbstractActivity instance, final AgendaRepository agendaRepository) {
        instance.agendaRepository = agendaRepository;
    }

    /**
     * NewsService is also the type of MainActivity's featureHelper; that field is filled by a
     * separate call in MainActivityFieldSetters, so setting this one leaves it untouched.
     */
    public static void setPermissions(final AbstractActivity instance, final NewsService permissions) {
        instance.permissions = permissions;
    }

    public static void setSettingsStore(final AbstractActivity instance, final FeatureFlagsService settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void setConfigRepository(final AbstractActivity instance, final ElroRoService configRepository) {
        instance.configRepository = configRepository;
    }

    public static void setUrlIntentFactory(final AbstractActivity instance, final UrlIntentFactory urlIntentFactory) {
        instance.urlIntentFactory = urlIntentFactory;
    }

    public static void setUserProfileService(final AbstractActivity instance, final ThemeService userProfileService) {
        instance.userProfileService = userProfileService;
    }

    public static void setJugadaService(final AbstractActivity instance, final LocationService jugadaService) {
        instance.jugadaService = jugadaService;
    }

    public static void setEventViewModel(final AbstractActivity instance, final ErrorEvents eventViewModel) {
        instance.eventViewModel = eventViewModel;
    }

    public static void setStorage(final AbstractActivity instance, final FormatterService storage) {
        instance.storage = storage;
    }

    /**
     * Read in WithdrawMoneyFromGroupActivity.onCreate to pick the medium display typeface for the
     * amount selector.
     */
    public static void setTypefaceLoader(final AbstractActivity instance, final FontManager typefaceLoader) {
        instance.typefaceLoader = typefaceLoader;
    }

    public static void setVersionsCache(final AbstractActivity instance, final UpdateTask versionsCache) {
        instance.versionsCache = versionsCache;
    }

    public static void setTicketService(final AbstractActivity instance, final SorteoService ticketService) {
        instance.ticketService = ticketService;
    }

    public static void setRestClient(final AbstractActivity instance, final RestClient restClient) {
        instance.restClient = restClient;
    }

    public static void setPreferences(final AbstractActivity instance, final PreferencesService preferences) {
        instance.preferences = preferences;
    }

    public static void setEventTracker(final AbstractActivity instance, final AnalyticsService2 eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void setRatingPolicy(final AbstractActivity instance, final RatingPrompter ratingPolicy) {
        instance.ratingPolicy = ratingPolicy;
    }

    public static void setReminderProvider(final AbstractActivity instance, final SyrelixService reminderProvider) {
        instance.reminderProvider = reminderProvider;
    }

    public static void setPlatformHmsGmsUtils(final AbstractActivity instance, final HmsGmsUtils platformHmsGmsUtils) {
        instance.platformHmsGmsUtils = platformHmsGmsUtils;
    }

    public static void setAnalyticsTracker(final AbstractActivity instance, final JuegosService analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setViewModelFactory(final AbstractActivity instance, final androidx.lifecycle.m0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

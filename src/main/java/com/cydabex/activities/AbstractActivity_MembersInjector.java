/*
 * Fills the fields AbstractActivity declares for services, utilities and a view-model factory,
 * with one static method per field. Each method takes the target activity and one value and stores
 * it with a single assignment, reading no other field. The calls can therefore come in any order,
 * and repeating one replaces the earlier value. The parameter type is AbstractActivity, so a
 * subclass instance such as an AbstractFCMActivity can be passed, and it gets these fields through
 * its superclass.
 */
package com.cydabex.activities;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.services.AdministracionesService;
import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.FrasesService;
import com.cydabex.services.GroupsService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.NewsService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.RatingService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.ThemeService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.featureFlags.FeatureFlagsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.UpdateService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.MembersInjector;

/**
 * Static setters that write AbstractActivity's fields directly. Each field must stay non-private
 * and visible in com.cydabex.activities, and renaming a field means updating its setter here. No
 * setter checks for null.
 */
public abstract class AbstractActivity_MembersInjector implements MembersInjector<AbstractActivity> {
  public static void injectHttpClientService(AbstractActivity instance,
      HttpClientService httpClientService) {
    instance.httpClientService = httpClientService;
  }

  public static void injectEndPointConfigService(AbstractActivity instance,
      EndPointConfigService endPointConfigService) {
    instance.endPointConfigService = endPointConfigService;
  }

  /**
   * The setter's name says ResourceAdapterToEndpointService, but the field is
   * resourceAdapterService, whereas CydaBexApp and CargarActivity keep the longer
   * resourceAdapterToEndpointService field name.
   */
  public static void injectResourceAdapterToEndpointService(AbstractActivity instance,
      ResourceAdapterToEndpointService resourceAdapterService) {
    instance.resourceAdapterService = resourceAdapterService;
  }

  public static void injectUserService(AbstractActivity instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * AbstractFCMActivity extends AbstractActivity and reads and saves the app version code through
   * this field in checkAppVersionChanged, so this setter must run before that method.
   */
  public static void injectPreferencesService(AbstractActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectBoletosService(AbstractActivity instance, BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectFrasesService(AbstractActivity instance, FrasesService frasesService) {
    instance.frasesService = frasesService;
  }

  public static void injectGroupsService(AbstractActivity instance, GroupsService groupsService) {
    instance.groupsService = groupsService;
  }

  public static void injectRatingService(AbstractActivity instance, RatingService ratingService) {
    instance.ratingService = ratingService;
  }

  public static void injectAdministracionesService(AbstractActivity instance,
      AdministracionesService administracionesService) {
    instance.administracionesService = administracionesService;
  }

  public static void injectLocationService(AbstractActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  /**
   * The setter name drops the Kt suffix, but the value stored in analyticsService is of type
   * AnalyticsServiceKt.
   */
  public static void injectAnalyticsService(AbstractActivity instance,
      AnalyticsServiceKt analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSorteosService(AbstractActivity instance, SorteosService sorteosService) {
    instance.sorteosService = sorteosService;
  }

  /**
   * MainActivity_MembersInjector has a setter of the same name, which writes MainActivity's own
   * newsService field.
   */
  public static void injectNewsService(AbstractActivity instance, NewsService newsService) {
    instance.newsService = newsService;
  }

  public static void injectIpCountryService(AbstractActivity instance,
      IpCountryService ipCountryService) {
    instance.ipCountryService = ipCountryService;
  }

  public static void injectQuadalioService(AbstractActivity instance, QuadalioService quadalioService) {
    instance.quadalioService = quadalioService;
  }

  public static void injectJuegosService(AbstractActivity instance, JuegosService juegosService) {
    instance.juegosService = juegosService;
  }

  public static void injectWebService(AbstractActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectUpdateService(AbstractActivity instance, UpdateService updateService) {
    instance.updateService = updateService;
  }

  /**
   * The field is named viewModelExceptionManager, without the Service suffix of its type and
   * setter. SugerenciaActivityViewModel_Factory passes a value of this same type into that view
   * model's constructor.
   */
  public static void injectViewModelExceptionManagerService(AbstractActivity instance,
      ViewModelExceptionManagerService viewModelExceptionManager) {
    instance.viewModelExceptionManager = viewModelExceptionManager;
  }

  public static void injectThemeService(AbstractActivity instance, ThemeService themeService) {
    instance.themeService = themeService;
  }

  /**
   * An AndroidX ViewModelProvider built with this factory calls it to create ViewModel instances.
   */
  public static void injectViewModelFactory(AbstractActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFontsUtils(AbstractActivity instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }

  public static void injectControlAndElroRoService(AbstractActivity instance,
      ControlAndElroRoService controlAndElroRoService) {
    instance.controlAndElroRoService = controlAndElroRoService;
  }

  /**
   * CydaBexApp and SplashActivity each have their own setter for a featureFlagsService field.
   */
  public static void injectFeatureFlagsService(AbstractActivity instance,
      FeatureFlagsService featureFlagsService) {
    instance.featureFlagsService = featureFlagsService;
  }

  /**
   * AbstractFCMActivity.checkPlayServices calls isHmsAvailable on this field, so it must be set
   * before that check runs.
   */
  public static void injectHmsGmsUtils(AbstractActivity instance, AbstractHmsGmsUtils hmsGmsUtils) {
    instance.hmsGmsUtils = hmsGmsUtils;
  }
}

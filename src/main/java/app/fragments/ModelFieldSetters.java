/*
 * Static setters that store the preferences, fonts and endpoint-config objects in the matching
 * fields of AntifraudWarningDialog, one field per method; each stores its argument as given, null
 * included.
 */
package app.fragments;

import com.cydabex.utils.FontsUtils;

import app.services.EndPointConfigService;
import preferences.PreferencesService;

public final class ModelFieldSetters {
  public static void setPrefService(AntifraudWarningDialog target, PreferencesService prefService) {
    target.prefService = prefService;
  }

  public static void setFontsUtils(AntifraudWarningDialog target, FontsUtils fontsUtils) {
    target.fontsUtils = fontsUtils;
  }

  public static void setEndPointConfigService(AntifraudWarningDialog target,
      EndPointConfigService endPointConfigService) {
    target.endPointConfigService = endPointConfigService;
  }
}

/*
 * Assigns a PreferencesService straight into the fragment's package-private injected field.
 */
package app.ticketdialog;

import preferences.PreferencesService;

public final class DialogInjector {
    public static void setPreferencesService(FullDecimoDialogFragment instance, PreferencesService preferencesService) {
        instance.preferencesService = preferencesService;
    }

}

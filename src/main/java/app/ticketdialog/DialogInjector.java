package app.ticketdialog;

import preferences.PreferencesService;

public final class DialogInjector {
    /**
     * Sets the field directly, without the component injection done in onCreate.
     */
    public static void setImageLoader(FullDecimoDialogFragment instance, PreferencesService imageLoader) {
        instance.imageLoader = imageLoader;
    }

}

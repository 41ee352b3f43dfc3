/*
 * Gives code outside a PushNotificationHelper a way to supply its three injected dependencies,
 * with one static setter per field that writes straight into the package-visible field.
 */
package app.notification;

import app.services.EndPointConfigService;
import preferences.PreferencesService;

public final class NotificationInjector {
    public static void setEndPointConfigService(PushNotificationHelper receiver, EndPointConfigService value) {
        receiver.endPointConfigService = value;
    }

    public static void setEventDispatcher(PushNotificationHelper receiver, EventDispatcher value) {
        receiver.eventDispatcher = value;
    }

    public static void setPreferencesService(PushNotificationHelper receiver, PreferencesService value) {
        receiver.preferencesService = value;
    }
}

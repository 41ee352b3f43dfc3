package app.notification;

import app.services.EndPointConfigService;
import preferences.PreferencesService;

/**
 * Sets the injected fields of PushNotificationHelper directly, bypassing handleBroadcast's
 * component injection.
 */
public final class NotificationInjector {
    public static void setCountryValidator(PushNotificationHelper receiver, EndPointConfigService value) {
        receiver.countryValidator = value;
    }

    public static void setGroupStore(PushNotificationHelper receiver, EventDispatcher value) {
        receiver.groupStore = value;
    }

    public static void setApiService(PushNotificationHelper receiver, PreferencesService value) {
        receiver.apiService = value;
    }
}

/*
 * Dagger members-injection helpers for NotificationManager. Each static method assigns one
 * dependency straight to the matching package-visible @Inject field, which is why those fields
 * can't be private.
 */
package com.cydabex.push;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.MembersInjector;

public abstract class NotificationManager_MembersInjector implements MembersInjector<NotificationManager> {

    public static void injectPreferencesService(NotificationManager instance, PreferencesService preferencesService) {
        instance.preferencesService = preferencesService;
    }

    public static void injectEndPointConfigService(NotificationManager instance, EndPointConfigService endPointConfigService) {
        instance.endPointConfigService = endPointConfigService;
    }

    public static void injectGroupChatNotSilencer(NotificationManager instance, GroupChatNotSilencer groupChatNotSilencer) {
        instance.groupChatNotSilencer = groupChatNotSilencer;
    }
}

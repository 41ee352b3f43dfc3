/*
 * Handles incoming push payloads and registers push tokens. handleNotification drops null payloads
 * and those that arrive while preferences report no user, then runs processIntent. processIntent
 * sends refresh broadcasts and, when the payload has a non-empty title, passes its data as string
 * extras to PushNotificationManager. A failed run is retried once, 30 seconds later, on the
 * Handler made in the constructor. sendToken runs token registration through PushTokenRegistrar on
 * a new thread.
 */
package com.cydabex.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.AppPreferences;

import java.net.URLDecoder;

public final class PushMessageHandler {

    private String tag;
    private final PushNotificationManager notificationReceiver;
    private final AppPreferences preferencesService;
    private final PushTokenRegistrar tokenService;
    private final Context context;

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String newTag) {
        this.tag = newTag;
    }

    public final void handleNotification(final PushPayload intent) {
        if (intent == null) {
            LoggerService.instance.info(this.tag, "Notificación recibida NULL descartada");
            return;
        }
        if (!this.preferencesService.hasUsuario()) {
            LoggerService.instance.info(this.tag, "Notificacion descartada porque el usuario no tiene usuario y contraseña introducida.");
            return;
        }
        LoggerService.instance.info(this.tag, "Notificacion recibida");
        try {
            processIntent(intent);
        } catch (Throwable e) {
            // Throwable is caught, so errors as well as exceptions lead to the delayed retry,
            // which receives the same payload object.
            LoggerService.instance.warn(this.tag, "Error al procesar el Intent de la notificación PUSH recibida.");
            // Retry the same notification after 30 seconds
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    retryNotification(intent);
                }
            }, 30000);
        }

    }

    /**
     * Checks for a user again at retry time, so the payload is dropped if none is stored by then;
     * a second failure is only logged, so each payload gets at most two attempts.
     */
    private void retryNotification(PushPayload intent) {
        if (!this.preferencesService.hasUsuario()) return;
        try {
            processIntent(intent);
        } catch (Throwable e) {
            LoggerService.instance.warn(this.tag, "Error al procesar el Intent de la notificación PUSH recibida.");
        }
    }

    protected final void processIntent(PushPayload intent) throws Throwable {
        Object decode;
        String title = (String) intent.getData().get("titleSuggested");
        // URLDecoder also turns + into a space, so a title of Sorteo+de%20hoy decodes to Sorteo de
        // hoy; a missing title leaves decode null and no notification is built.
        if (title != null) {
            // A bare % (not followed by two hex digits) is kept as a literal, as
            // NotificationManager.sanitizeUrlEncoding does, so a title like "Bote 100%" decodes.
            decode = URLDecoder.decode(title.replaceAll("%(?!\\p{XDigit}{2})", "%25"), "UTF-8");
        } else {
            decode = null;
        }
        if (intent.getData().get("groupId") != null) {
            try {
                Object obj = intent.getData().get("groupId");
                // A groupId that is not a String or not a valid long, such as 12a, throws here and
                // is caught below, so only the group refresh is skipped and processing continues.
                sendGroupBroadcast("BROADCAST_REFRESH_GROUP", Long.parseLong((String) obj));
            } catch (Exception e) {
                LoggerService.instance.warn(this.tag, "error while broadcast chat");
                LoggerService.instance.logException(this.tag, e);
            }
        }
        sendBroadcastAction("BROADCAST_FORCE_REFRESH");
        // A null or empty decoded title skips the notification, so such payloads only trigger the
        // refresh broadcasts.
        if (!(decode == null || ((CharSequence) decode).length() == 0)) {
            Intent intent2 = new Intent("com.cydabex.NOTIFICATION_BROADCAST");
            // Each non-null data entry becomes a string extra under its own key, with non-strings
            // converted through toString; null values are left out.
            for (String next : intent.getData().keySet()) {
                Object obj2 = intent.getData().get(next);
                if (obj2 != null) {
                    if (obj2 instanceof String) {
                        intent2.putExtra(next, (String) obj2);
                    } else {
                        intent2.putExtra(next, obj2.toString());
                    }
                }
            }
            this.notificationReceiver.handleIntent(this.context, intent2);
            int buildVersion = Build.VERSION.SDK_INT;
        }
        LoggerService.instance.info(this.tag, "Completed service");
    }

    /**
     * Null tokens are ignored; each call starts its own thread, and a registration failure is
     * logged, not rethrown, so the caller gets no result.
     */
    public final void sendToken(String token) {
        if (token != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        tokenService.registerToken(token);
                    } catch (Exception e) {
                        LoggerService.instance.logException(getTag(), e);
                    }

                }
            }.start();
        }
    }

    protected final void sendBroadcastAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        this.context.sendBroadcast(intent);
    }

    private final void sendGroupBroadcast(String action, long id) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("GROUP_ID", id);
        this.context.sendBroadcast(intent);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be constructed on
     * a thread that has one, and retries run on that thread.
     */
    public PushMessageHandler(PushNotificationManager notifReciver, AppPreferences preferencesService, PushTokenRegistrar tokenService, Context context) {
        this.notificationReceiver = notifReciver;
        this.preferencesService = preferencesService;
        this.tokenService = tokenService;
        this.context = context;
        this.tag = "PUSH_TOOLS_MESSAGING_SERVICE";
        this.handler = new Handler();
    }

    private final Handler handler;
}

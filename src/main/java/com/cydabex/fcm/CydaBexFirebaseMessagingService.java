/*
 * Receives Firebase push messages and turns them into app broadcasts and user notifications.
 * Messages are dropped unless stored credentials exist. handleMessage always sends a force-refresh
 * broadcast, sends a group refresh when a groupId is present, and passes titled messages to the
 * notification dispatcher. A failed message is retried once, 30 seconds later, on the shared
 * handler, and onDestroy cancels that pending retry. New tokens go to the token service.
 */
package com.cydabex.fcm;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydabex.CydaBexApp;
import com.cydabex.push.NotificationManager;
import com.cydabex.push.TokenService;
import com.cydabex.services.preferences.PreferencesService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

public class CydaBexFirebaseMessagingService extends FirebaseMessagingService {


    @Inject
    NotificationManager notificationDispatcher;

    @Inject
    PreferencesService credentialStore;

    @Inject
    TokenService tokenRegistrar;

    /**
     * Created with the thread that builds the service, so that thread needs a Looper; it holds the
     * only pending retry.
     */
    final Handler handler = new Handler();



    @Override
    public void onCreate() {
        // The cast requires the application class to be CydaBexApp; injecting here fills the
        // fields that every callback below uses.
        CydaBexApp app = (CydaBexApp) getApplication();
        app.getAppComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Drops any queued retry, so a message still waiting for its second attempt is lost when
        // the service is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        tokenRegistrar.saveToken(token);
    }


    @Override
    public void onMessageReceived(final RemoteMessage message) {
        //NOT LOGGED
        if (!credentialStore.hasCredentials()) {
            //no hago nada ya que tengo que estar con una cuenta configurada para mostrar la notificacion
            Log.i("NOTIF", "Notificacion descartada porque el usuario no tiene usuario y contraseña introducida.");
            return;
        }
        Log.i("NOTIF", "Notificacion recibida");
        // Any Throwable schedules one retry after 30 * 1000 = 30000 ms; the retry only logs its
        // own failure, so a message is handled at most twice.
        try {
            handleMessage(message);
        } catch (Throwable ex) {
            Log.e("NOTIF", "Error al procesar el Intent de la " +
                    "notificación PUSH recibida.");
            // Retries the message reception in 30 secs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryMessage(message);
                }
            }, 30 * 1000);
        }
    }

    private void retryMessage(RemoteMessage message) {
        // Checked again because credentials can be removed during the 30-second wait.
        if (!credentialStore.hasCredentials()) return;
        try {
            handleMessage(message);
        } catch (Throwable ex) {
            Log.e("NOTIF", "Error al procesar el Intent de la notificación PUSH recibida.", ex);
        }
    }

    private void handleMessage(RemoteMessage message) throws UnsupportedEncodingException {
        String title = message.getData().get("titleSuggested");
        if (title != null) {
            // A bare % of the title stays literal, as the dispatcher keeps it, so "Bote 100%" decodes.
            title = URLDecoder.decode(notificationDispatcher.sanitizeUrlEncoding(title), "UTF-8");
        }
        // A non-numeric groupId makes parseLong throw, and the catch logs it so the force-refresh
        // broadcast and notification still go out.
        if (message.getData().get("groupId") != null){
            try {
                sendGroupRefresh("BROADCAST_REFRESH_GROUP", Long.parseLong(message.getData().get("groupId")));
            } catch (Exception e){
                Log.i("NOTIF","error while broadcast chat", e);
            }
        }

        // Sent for every accepted message, including silent ones without a title.
        sendBroadcastAction("BROADCAST_FORCE_REFRESH");
        // A null or empty decoded title makes this a data-only message, so no notification is
        // posted.
        if (title == null || title.isEmpty()){
            Log.i("NOTIF", "Completed service");
            return;
        }
        Intent intent = new Intent("com.cydabex.NOTIFICATION_BROADCAST");
        // Copies every non-null data entry as a string extra; titleSuggested goes in with its raw
        // encoded value, not the decoded title.
        for (String key : message.getData().keySet()) {
            Object value = message.getData().get(key);
            if (value != null){
                if (value instanceof String){
                    intent.putExtra(key, (String) value);
                }else{
                    intent.putExtra(key, value.toString());
                }
            }
        }
        notificationDispatcher.handlePushIntent(CydaBexFirebaseMessagingService.this, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        Log.i("NOTIF", "Completed service");
    }

    private void sendBroadcastAction(String broadcastTyping) {
        Intent intentTyping = new Intent();
        intentTyping.setAction(broadcastTyping);
        sendBroadcast(intentTyping);
    }

    private void sendGroupRefresh(String broadcast, long groupIdToRefresh) {
        Intent intentTyping = new Intent();
        intentTyping.setAction(broadcast);
        // Stored as a long, so receivers must read it with getLongExtra.
        intentTyping.putExtra("GROUP_ID",groupIdToRefresh);
        sendBroadcast(intentTyping);
    }
}

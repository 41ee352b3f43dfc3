/*
 * Turns received push intents into Android notifications. handleBroadcast first injects
 * dependencies, drops pushes meant for another endpoint, decodes the title and description, and
 * builds the intent that opens MainActivity on tap. Chat pushes go to showGroupNotification, which
 * stacks a group's messages under one notification id. Other pushes go through buildAndShow, which
 * loads a large icon and then calls triggerNotification. Both paths create their channel just
 * before posting and share buildNotification for the tap PendingIntent and the alert settings,
 * while sound names "1.mp3" to "6.mp3" are resolved to bundled raw resources by two parallel
 * lookups.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.utils.rx.RxUtils;

import app.image.ImageLoader;
import app.services.EndPointConfigService;
import com.cydabex.utils.StringUtils;
import logging.Logger;
import preferences.PreferencesService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

public class PushNotificationHelper
{
    /**
     * Alternating off/on durations in milliseconds: a 300 ms wait, then a 140 ms buzz, and so on.
     * It is used for both the channel and the notification, but only when a custom sound is set.
     */
    private static final long[] vibrationPattern = {300, 140, 90, 140, 90, 140, 90, 140, 90, 140, 60,  100, 45, 110};
    /**
     * Maps server type codes to localized display names. It is filled once in the constructor and
     * read in buildAndShow, where an unknown code falls back to the "none" name.
     */
    private final Map<String, String> typeNames;

    /**
     * The three injected fields stay null until handleBroadcast calls inject(this) or
     * NotificationInjector sets them.
     */
    @Inject
    PreferencesService preferencesService;

    @Inject
    EndPointConfigService endPointConfigService;

    @Inject
    EventDispatcher eventDispatcher;

    public PushNotificationHelper()
    {
        typeNames = new HashMap<>();
        typeNames.put("PREMIO", CydaBexApp.strings.withKey.notifications.types.awards);
        typeNames.put("MOVIMIENTO", CydaBexApp.strings.withKey.notifications.types.movements);
        typeNames.put("COMPRA", CydaBexApp.strings.withKey.notifications.types.shopping);
        typeNames.put("NUEVOS_BOTES", CydaBexApp.strings.withKey.notifications.types.newJackpots);
        typeNames.put("BOTE", CydaBexApp.strings.withKey.notifications.types.jackpots);
        typeNames.put("ENVIO_CASA", CydaBexApp.strings.withKey.notifications.types.homeDelivery);
        typeNames.put("RECOGIDA", CydaBexApp.strings.withKey.notifications.types.pickUps);
        typeNames.put("RESULTADO", CydaBexApp.strings.withKey.notifications.types.results);
        typeNames.put("CHAT", CydaBexApp.strings.withKey.notifications.types.chat);
    }

    /**
     * Attaches the tap PendingIntent and the alert settings, then builds the notification.
     */
    private Notification buildNotification(Context context, NotificationCompat.Builder notificationBuilder, Intent intent, Uri sound) {
        if (intent == null)
        {
            intent = new Intent(context, MainActivity.class);
            // The timestamp data URI makes each default intent differ under Intent.filterEquals.
            intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // The request code is always 0, so the intent's data is what keeps pending intents apart.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pIntent);
        Notification notification = notificationBuilder.build();
        // These notification fields only take effect before Android 8; from then on, the channel
        // built in createChannel decides sound and vibration. With no custom sound, the system
        // default sound and vibration are used.
        if (sound != null)
        {
            notification.sound = sound;
            notification.vibrate = vibrationPattern;
        }
        else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        
        return notification;
    }

    /**
     * On Android 8 and later, deletes every channel whose name starts with "CydaBex " and keeps
     * all others. On older versions it does nothing.
     */
    public static void deleteChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Logger.LoggerInstance.info("PUSH_NOTIFICATION_MANAGER", "Deleting notification channels");
            /* Delete channels */
            for (final NotificationChannel channel : notificationManager.getNotificationChannels())
            {

                Logger.debug("PUSH_NOTIFICATION_MANAGER", "channel: " + channel);
                // getName returns a CharSequence, so it is cast to String before the prefix check.
                if (((String) channel.getName()).startsWith("CydaBex "))
                {
                    notificationManager.deleteNotificationChannel(channel.getId());
                }
            }

        }
    }

    /**
     * Registers a high-importance channel on Android 8 and later and does nothing earlier. Android
     * keeps the sound of an existing channel id, so calling again with a different sound for the
     * same id changes nothing. That is why triggerNotification moves to a new id. Lights and
     * vibration are always enabled, but the custom pattern is set only together with a custom
     * sound.
     */
    private void createChannel(Uri sound, String type, String channelId, NotificationManager notificationManager, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Create the NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            if (sound != null)
            {
                notificationChannel.setSound(sound, att);
                notificationChannel.setVibrationPattern(vibrationPattern);
            }
            // The description holds the type text, such as "CHAT " plus the group name.
            notificationChannel.setDescription(type);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.argb(255, 74, 212, 134));
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Keeps one notification per chat group. Each call appends the message to the group's stored
     * list, redraws the notification from the whole returned list, and posts it under the group id
     * so it replaces the previous one.
     */
    private void showGroupNotification(Context context, long groupId, String messageBody, String groupName, String sender, String pictureUrl, Intent intent, String pushSound) {
        String formattedMessage = messageBody;
        // With a sender S and body B the stored line becomes "S: B". A null or empty sender leaves
        // the body alone.
        if (sender != null && sender.length() > 0)
        {
            formattedMessage = sender + ": " + messageBody;
        }
        List<String> messages = preferencesService.addMessageNotificationFromGroup(groupId, formattedMessage);

        int unreadMessagesInGroup = messages.size();
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "cydaBexGroupChannel");

        // A single message shows as plain text. With more, the text shows a count and the inbox
        // style lists every message: three stored messages give "3 mensajes nuevos sin leer" and
        // three lines.
        if (unreadMessagesInGroup == 1)
        {
            notificationBuilder.setContentTitle(groupName);
            notificationBuilder.setContentText(messages.get(0));
        }
        else
        {
            notificationBuilder.setContentTitle(groupName);
            notificationBuilder.setContentText(unreadMessagesInGroup + " mensajes nuevos sin leer");

            inboxStyle.setBigContentTitle(groupName);
            for (String message : messages)
            {
                inboxStyle.addLine(message);
            }
            inboxStyle.setSummaryText(unreadMessagesInGroup + " mensajes nuevos");
            notificationBuilder.setStyle(inboxStyle);
        }
        notificationBuilder.setSmallIcon(R.drawable.logo_16);
        notificationBuilder.setColor(context.getResources().getColor(R.color.game_action_bar));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        // If pictureUrl cannot be loaded, the group default image is used. The bitmap is scaled to
        // the system large-icon size without filtering.
        Bitmap bitmap = loadBitmap(context, pictureUrl, R.drawable.group_default);
        Resources res = context.getResources();

        int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);

        notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, width, height, false));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri sound = soundUri(pushSound, context);
        // On Android 8 and later the channel must exist before notify. Every group shares this
        // fixed channel id, so the sound it was first created with stays.
        createChannel(sound, "CHAT " + groupName, "cydaBexGroupChannel", notificationManager, CydaBexApp.strings.withKey.notifications.groups.nameInSettings);

        // Using the group id as the notification id makes each new message replace the group's
        // notification instead of adding another.
        notificationManager.notify((int) groupId, buildNotification(context, notificationBuilder, intent, sound));
    }

    /**
     * Returns true only for one of the six known sound names whose raw resource can still be found
     * by name. getIdentifier returns 0 when it cannot, and that case is logged. Null or unknown
     * names return false without a lookup.
     */
    private boolean soundExists(Context context, String pushSound) {

        long id = soundResourceId(pushSound);
        if (id >= 0)
        {

            // This URI is built only for the log message below.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId(pushSound));
            String uriString = uri.toString();

            Resources resources = context.getResources();
            int resId = resources.getIdentifier(soundPath(pushSound), "raw", context.getPackageName());
            boolean exists = resId != 0;
            if (exists == false)
            {
                Logger.LoggerInstance.info("PUSH_NOTIFICATION_MANAGER", "Sonido " + uriString + " ya no se puede localizar por ruta original.");
            }
            return exists;
        }
        return false;
    }

    /**
     * Starts from pictureUrl, falling back to the logo. For "COMPRA" or "COMPARTICION" pushes (any
     * case) with no picture URL but a game, it swaps in that game's ticket image. For example,
     * type "compra" with game "BONOLOTO" and a null URL gives bonoloto_mini_boleto, while an
     * unlisted game keeps the logo.
     */
    private Bitmap loadTypeBitmap(Context context, String pictureUrl, String notificationType, String game) {

        Bitmap bitmap = loadBitmap(context, pictureUrl, R.drawable.logo_v26);

        if (notificationType != null && (notificationType.equalsIgnoreCase("COMPRA") || notificationType.equalsIgnoreCase("COMPARTICION")) && pictureUrl == null && game != null)
        {
            if (game.equalsIgnoreCase("LOTERIA_NACIONAL"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loteria_mini_boleto);
            }
            else if (game.equalsIgnoreCase("EUROMILLONES"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.euromillones_mini_boleto);
            }
            else if (game.equalsIgnoreCase("BONOLOTO"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bonoloto_mini_boleto);
            }
            else if (game.equalsIgnoreCase("GORDO_PRIMITIVA"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gordo_mini_boleto);
            }
            else if (game.equalsIgnoreCase("SELVILIX"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.selvilix_mini_boleto);
            }
            else if (game.equalsIgnoreCase("PRIMITIVA"))
            {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.primitiva_mini_boleto);
            }
        }
        return bitmap;
    }

    private Uri soundUri(String pushSound, Context context) {
        Uri sound = null;

        if (soundPath(pushSound) != null)
        {
            sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundPath(pushSound));
        }
        return sound;
    }

    /**
     * On these devices, triggerNotification always moves to the "_v2" channel when a sound is
     * given.
     */
    private boolean isHuawei() {
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * Asks ImageLoader for a 100x100 bitmap. An exception is printed and, like a null result,
     * leads to decoding the given drawable instead.
     */
    private Bitmap loadBitmap(Context context, String pictureUrl, int defaultImage) {
        Bitmap bitmap = null;
        try
        {
            bitmap = ImageLoader.loadBitmap(context, pictureUrl, 100, 100);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (bitmap == null)
        {
            bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
        }
        return bitmap;
    }

    /**
     * Matching ignores case, so "3.MP3" gives R.raw.sound_3. Null or any other name gives -1,
     * which soundExists reads as unknown. The list must match soundPath name for name.
     */
    private long soundResourceId(String pushSound) {

        if (pushSound != null)
        {
            if (pushSound.toLowerCase().equals("1.mp3"))
            {
                return R.raw.sound_1;
            }
            else if (pushSound.toLowerCase().equals("2.mp3"))
            {
                return R.raw.sound_2;
            }
            else if (pushSound.toLowerCase().equals("3.mp3"))
            {
                return R.raw.sound_3;
            }
            else if (pushSound.toLowerCase().equals("4.mp3"))
            {
                return R.raw.sound_4;
            }
            else if (pushSound.toLowerCase().equals("5.mp3"))
            {
                return R.raw.sound_5;
            }
            else if (pushSound.toLowerCase().equals("6.mp3"))
            {
                return R.raw.sound_6;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Uses the same name mapping as soundResourceId but returns a "raw/sound_N" path, which works
     * both in resource URIs and in getIdentifier. It returns null for unknown or null names.
     */
    private String soundPath(String pushSound) {

        if (pushSound != null)
        {
            if (pushSound.toLowerCase().equals("1.mp3"))
            {
                return "raw/sound_1";
            }
            else if (pushSound.toLowerCase().equals("2.mp3"))
            {
                return "raw/sound_2";
            }
            else if (pushSound.toLowerCase().equals("3.mp3"))
            {
                return "raw/sound_3";
            }
            else if (pushSound.toLowerCase().equals("4.mp3"))
            {
                return "raw/sound_4";
            }
            else if (pushSound.toLowerCase().equals("5.mp3"))
            {
                return "raw/sound_5";
            }
            else if (pushSound.toLowerCase().equals("6.mp3"))
            {
                return "raw/sound_6";
            }
        }
        return null;
    }

    /**
     * Resolves the display type, loads the large icon inside an Rx Single and then posts through
     * triggerNotification whether loading succeeds or fails.
     */
    private void buildAndShow(final Context context, final String title, final String description, final Intent intent, String notificationType, String game, final String pushSound, String pictureUrl)
    {

        // The localized type name, not the raw server value, is used from here on, including for
        // the channel id; only the ticket image reads the raw value.
        String nt = typeNames.get(notificationType);
        if (nt == null)
        {
            nt = CydaBexApp.strings.withKey.notifications.types.none;
        }
        final String notificationTypeFinal = nt;
        final String typeName = nt;

        // Any throwable from loading the bitmap goes to onError. That path still posts the
        // notification, only without a large icon.
        RxUtils.subscribe(Single
                        .create(new Single.OnSubscribe<Bitmap>()
                        {
                            @Override
                            public void call(SingleSubscriber<? super Bitmap> singleSubscriber)
                            {
                                try
                                {
                                    Bitmap bitmap = loadTypeBitmap(context, pictureUrl, notificationType, game);
                                    singleSubscriber.onSuccess(bitmap);
                                } catch (Throwable throwable)
                                {
                                    singleSubscriber.onError(throwable);
                                }
                            }

                        })
                , new SingleSubscriber<Bitmap>()
                {
                    @Override
                    public void onError(Throwable throwable)
                    {
                        Logger.LoggerInstance.error("PUSH_NOTIFICATION_MANAGER", throwable);
                        triggerNotification(context, pushSound, intent, notificationTypeFinal, null, title, description);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        triggerNotification(context, pushSound, intent, notificationTypeFinal, bitmap, title, description);
                    }
                });
    }

    /**
     * Posts one non-chat notification on a per-type channel named "cydaBexChannel" plus the
     * lower-cased type name; a type name "Chat" gives "cydaBexChannelchat".
     */
    private void triggerNotification(Context context, String pushSound, Intent intent, String nt, Bitmap bitmap, String title, String description)
    {
        Logger.debug("PUSH_NOTIFICATION_MANAGER", "triggerNotification with pushSound: " + pushSound);

        // The millisecond clock modulo Integer.MAX_VALUE is a non-negative int, so each post
        // normally gets a fresh id. Ids recur only after 2^31-1 ms, about 24.8 days.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        String channelId = "cydaBexChannel" + nt.toLowerCase();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        //Si ha cambiado el id original, corregimos el sonido usando un canal con un id nuevo
        if (pushSound != null && (!soundExists(context, pushSound) || isHuawei()))
        {
            // The channel is deleted on Android 8 and later, and createChannel below then
            // registers the "_v2" id with the current sound. The suffix is added on every version,
            // but before Android 8 channels have no effect.
            Logger.warn("PUSH_NOTIFICATION_MANAGER", "Sonido " + pushSound + " ya no se puede localizar por id original. Corrigiendo y recreando canal con nuevo id.");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                //Borrar el canal antiguo
                notificationManager.deleteNotificationChannel(channelId);
            }
            channelId += "_v2";
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_16)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.game_action_bar))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(description);

        // The big-text style shows the whole description when the notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle =
                new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);
        bigTextStyle.setBigContentTitle(title);
        notificationBuilder.setStyle(bigTextStyle);

        if (bitmap != null)
        {
            Resources res = context.getResources();
            int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
            int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);

            notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, width, height, false));
        }

        Uri sound = soundUri(pushSound, context);
        // The channel name is the type name in lower case with its first letter capitalised.
        createChannel(sound, nt, channelId, notificationManager, StringUtils.capitalizeFirst(nt.toLowerCase()));

        notificationManager.notify(notificationId, buildNotification(context, notificationBuilder, intent, sound));
    }

    /**
     * Handles one received push intent. Dependencies are injected first because the endpoint check
     * and the chat path use the injected services. The intent must carry extras, because
     * getExtras() is read without a null check.
     */
    public void handleBroadcast(final Context context, Intent nIntent) {
        //Inyección dependencias
        ((CydaBexApp) context.getApplicationContext()).getComponent().inject(this);

        String packageName = nIntent.getExtras().getString("country");
        // A "country" extra that names a different endpoint drops the push. If the extra is
        // absent, the push goes on.
        if (packageName != null && endPointConfigService.isCurrentEndpointId(packageName) == false)
        {
            return;
        }

        String title = nIntent.getExtras().getString("titleSuggested");
        if (title != null)
        {
            try
            {
                // URLDecoder turns '+' into a space and rejects a '%' that is not followed by two
                // hex digits, so the title is escaped first. For example, "50% + IVA" becomes
                // "50%25 %2B IVA" and decodes back to "50% + IVA".
                title = encodeUrlChars(title);
                title = URLDecoder.decode(title, "UTF-8");
            } catch (UnsupportedEncodingException e)
            {
                Logger.warn("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                Logger.LoggerInstance.error("PUSH_NOTIFICATION_MANAGER", e);
            }
        }

        String description = nIntent.getExtras().getString("descriptionSuggested");
        if (description != null)
        {
            try
            {
                // The description is decoded without that escaping, so a '+' here becomes a space.
                // If decoding throws, the raw description is kept.
                description = URLDecoder.decode(description, "UTF-8");
            }
            catch (Exception e)
            {
                Logger.warn("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                Logger.LoggerInstance.error("PUSH_NOTIFICATION_MANAGER", e);
            }
        }

        String pushSound = nIntent.getExtras().getString("notificationSound");
        String pushUrl = null;
        // "pushUrl" takes priority, and "urlSuggested" is read only when it is absent. The chosen
        // URL reaches MainActivity as the URL_AFTER_REFRESH extra.
        if (nIntent.getExtras().get("pushUrl") != null)
        {
            pushUrl = nIntent.getExtras().getString("pushUrl");
        }
        if (pushUrl == null && nIntent.getExtras().get("urlSuggested") != null)
        {
            pushUrl = nIntent.getExtras().getString("urlSuggested");
        }

        String pictureUrl = nIntent.getStringExtra("pictureUrl");

        Intent newIntent = new Intent(context, MainActivity.class);
        // This timestamp data URI keeps the tap intents of different pushes distinct, as in
        // buildNotification.
        newIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        if (pushUrl != null)
        {
            newIntent.putExtra("URL_AFTER_REFRESH", pushUrl);
        }

        // A chat push needs a numeric groupId; a missing or malformed one throws
        // NumberFormatException, which is caught and logged. When eventDispatcher.dispatch returns
        // true, nothing is shown. The title only decides whether to show the notification, and the
        // description becomes the message body.
        if ("CHAT".equals(nIntent.getExtras().getString("notificationType", "")))
        {
            try
            {
                long groupId = Long.parseLong(nIntent.getStringExtra("groupId"));
                if (!eventDispatcher.dispatch(groupId))
                {
                    String sender = nIntent.getStringExtra("senderName");
                    String groupName = nIntent.getStringExtra("groupName");
                    if (title != null && !title.isEmpty())
                    {
                        showGroupNotification(context, groupId, description, groupName, sender, pictureUrl, newIntent, pushSound);
                    }
                }
            } catch (Exception e)
            {
                Logger.warn("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                Logger.LoggerInstance.error("PUSH_NOTIFICATION_MANAGER", e);
            }
        }
        else if (title != null && !title.isEmpty())
        {
            // Any other push needs a non-empty title. The raw notificationType is passed on so
            // buildAndShow can derive both the display name and the ticket image from it.
            buildAndShow(context, title, description, newIntent, nIntent.getStringExtra("notificationType"), nIntent.getStringExtra("game"), pushSound, pictureUrl);
        }
    }

    /**
     * Replaces each '%' that does not start a two-hex-digit escape with "%25" and each '+' with
     * "%2B", leaving valid escapes such as "%20" alone. For example, "100%+ok" becomes
     * "100%25%2Bok", which URLDecoder turns back into "100%+ok".
     */
    public String encodeUrlChars(String url) {
        String escaped = url.replaceAll("%(?!\\p{XDigit}{2})", "%25");
        return escaped.replaceAll("\\+", "%2B");
    }
}

/*
 * Turns push intents into Android notifications. handlePushIntent injects the dependencies, drops
 * pushes meant for another endpoint and URL-decodes the text. It then builds a MainActivity launch
 * intent and routes CHAT pushes to a per-group inbox notification. Other pushes first load an icon
 * on a new thread and then get a big-text notification. Both paths map the push's sound name to a
 * raw resource URI and create or refresh a channel before posting. They finish in
 * buildNotification, which adds the tap intent and either the custom sound with the shared
 * vibration pattern or the system defaults. The injected fields stay null until handlePushIntent
 * has run.
 */
package com.cydabex.push;

import android.app.Notification;
import android.app.NotificationChannel;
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
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;
import com.cydabex.utils.rx.RxUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.Single;
import rx.SingleSubscriber;

public class NotificationManager {
    /**
     * Shared by createChannel and buildNotification, so a channel and a notification that carry a
     * custom sound vibrate the same way; with no sound URI neither of them uses it.
     */
    private static final long[] vibrationPattern = new long[]{300, 140, 90, 140, 90, 140, 90, 140, 90, 140, 60, 100, 45, 110};
    /**
     * Raw map from push "notificationType" codes to localized labels. showNotificationWithIcon
     * passes the label, not the code, on as pushType, and that label forms both the channel id and
     * the channel's visible name.
     */
    private final Map typeChannels = new HashMap<String, String>();
    /**
     * This field and the two below are package-visible so NotificationManager_MembersInjector can
     * assign them when handlePushIntent injects this instance.
     */
    @Inject
    PreferencesService preferencesService;
    @Inject
    EndPointConfigService endPointConfigService;
    @Inject
    GroupChatNotSilencer groupChatNotSilencer;

    /**
     * Keys must match the pushed type code exactly, because the HashMap lookup is case-sensitive.
     * For example "COMPRA" maps to the shopping label. Any type not listed here, including a null
     * type, falls back to the "none" label.
     */
    public NotificationManager() {
        typeChannels.put("PREMIO", CydaBexApp.strings.withKey.notifications.types.awards);
        typeChannels.put("MOVIMIENTO", CydaBexApp.strings.withKey.notifications.types.movements);
        typeChannels.put("COMPRA", CydaBexApp.strings.withKey.notifications.types.shopping);
        typeChannels.put("NUEVOS_BOTES", CydaBexApp.strings.withKey.notifications.types.newJackpots);
        typeChannels.put("BOTE", CydaBexApp.strings.withKey.notifications.types.jackpots);
        typeChannels.put("ENVIO_CASA", CydaBexApp.strings.withKey.notifications.types.homeDelivery);
        typeChannels.put("RECOGIDA", CydaBexApp.strings.withKey.notifications.types.pickUps);
        typeChannels.put("RESULTADO", CydaBexApp.strings.withKey.notifications.types.results);
        typeChannels.put("CHAT", CydaBexApp.strings.withKey.notifications.types.chat);
    }

    /**
     * Adds the tap action and the sound behaviour, then builds the notification. A null intent is
     * replaced by a default one that opens MainActivity and reuses an existing top instance.
     */
    private Notification buildNotification(Context context, NotificationCompat.Builder builder, Intent intent, Uri sound) {
        // Creates an Intent for the Activity
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
            // The time-based data URI makes each intent distinct under Intent.filterEquals.
            // Because request code 0 and FLAG_UPDATE_CURRENT are used, equal intents would
            // otherwise share one PendingIntent, and each new push would overwrite the extras of
            // the earlier notifications.
            intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Creates the PendingIntent
        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

// Puts the PendingIntent into the notification builder
        builder.setContentIntent(notifyPendingIntent);

        Notification notification = builder.build();
        // These Notification fields only matter below Android 8. From Android 8 on, the channel
        // made in createChannel decides sound and vibration.
        if(sound != null) {
            notification.sound = sound;
            notification.vibrate = vibrationPattern;
        } else {
            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        }
        return notification;
    }

    /**
     * Removes only channels whose visible name starts with "CydaBex " and leaves every other
     * channel untouched.
     */
    public static void deleteNotificationChannels(Context context) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LoggerService.logError("PUSH_NOTIFICATION_MANAGER", "Deleting notification channels");
        // getNotificationChannels lists only this app's channels. Only the visible name is tested,
        // so a channel is deleted whatever its id is.
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            LoggerService.logInfo("PUSH_NOTIFICATION_MANAGER", "channel: " + channel);
            if (((String) channel.getName()).startsWith("CydaBex ")) {
                notificationManager.deleteNotificationChannel(channel.getId());
            }
        }
    }

    /**
     * Creates the channel or refreshes an existing one. Android keeps the sound and vibration of a
     * channel id that already exists and updates only its name and description. For that reason
     * triggerNotification switches to a new id when the sound has to change. Note the argument
     * order: type becomes the description and name becomes the label shown in settings.
     */
    private void createChannel(Uri sound, String type, String id, android.app.NotificationManager notificationManager, String name) {
        AudioAttributes att = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // IMPORTANCE_HIGH lets the notification appear as a heads-up alert.
        NotificationChannel mChannel = new NotificationChannel(id, name, android.app.NotificationManager.IMPORTANCE_HIGH);
        if(sound != null) {
            mChannel.setSound(sound, att);
            mChannel.setVibrationPattern(vibrationPattern);
        }
        mChannel.setDescription(type);
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLightColor(Color.argb(255, 74, 212, 134));
        mChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Stores "sender: text" (or just the text when there is no sender) in the group's saved list.
     * preferencesService returns the whole list, new message included. A list of one shows that
     * message as plain text. Any other size shows an inbox style with every stored line, so three
     * messages read "3 mensajes nuevos sin leer". The notification id comes from groupId, so each
     * message replaces the group's previous notification.
     */
    private void showGroupChatNotification(Context context, long groupId, String contentText, String groupTitle, String groupUser, String pictureUrl, Intent intent, String pushSound) {
        String message = groupUser != null && groupUser.length() != 0 ? groupUser + ": " + contentText : contentText;
        List<String> notifications = preferencesService.addMessageNotificationFromGroup(groupId,message);
        int notificationCount = notifications.size();
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cydaBexGroupChannel");

        if(notificationCount != 1) {
            builder.setContentTitle(groupTitle);
            builder.setContentText(notificationCount + " mensajes nuevos sin leer");
            inboxStyle.setBigContentTitle(groupTitle);
            for(String item:notifications) {
                inboxStyle.addLine(item);
            }
            inboxStyle.setSummaryText(notificationCount + " mensajes nuevos");

            builder.setStyle(inboxStyle);
        } else {
            builder.setContentTitle(groupTitle);
            builder.setContentText(notifications.get(0));
        }
        builder.setSmallIcon(R.drawable.logo_16)
                .setColor(context.getResources().getColor(R.color.game_action_bar))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // The bundled group image is used when pictureUrl is null or fails to load. The bitmap is
        // then stretched to the system large-icon size without keeping its aspect ratio.
        Bitmap bitmap = loadImage(context, pictureUrl, R.drawable.group_default);

        Resources res = context.getResources();
        int imageHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        int imageWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        Bitmap bm_Bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
        builder.setLargeIcon(bm_Bitmap);

        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri sound = getSoundUri(pushSound, context);
        String name = CydaBexApp.strings.withKey.notifications.groups.nameInSettings;
        // All groups share one channel id. Each call only rewrites its description with the latest
        // group title, and the sound set when the channel was first created stays in place.
        createChannel(sound, "CHAT " + groupTitle, "cydaBexGroupChannel", notificationManager, name);
        // The cast keeps only the low 32 bits of groupId.
        notificationManager.notify((int) groupId, buildNotification(context, builder, intent, sound));
    }

    /**
     * True only if the sound name is one of the known names and getIdentifier finds the raw
     * resource named by getSoundPath. Unknown or null names give false. resourceUri appears only
     * in the log message.
     */
    private boolean isSoundAvailable(Context context, String sound) {
        boolean isSoundAvailable = false;
        if(getSoundResourceId(sound) >= 0) {
            String resourceUri = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + getSoundResourceId(sound)).toString();
            isSoundAvailable = context.getResources().getIdentifier(getSoundPath(sound), "raw", context.getPackageName()) != 0;
            if (!isSoundAvailable) {
                LoggerService.logError("PUSH_NOTIFICATION_MANAGER", "Sonido "
                        + resourceUri + " ya no se puede localizar por ruta original.");
            }
        }
        return isSoundAvailable;
    }

    /**
     * Starts from pictureUrl, or the app logo when the picture can't be loaded. For COMPRA or
     * COMPARTICION pushes that have no pictureUrl but do name a game, the icon is replaced by that
     * game's ticket drawable. A game not listed keeps the logo.
     */
    private Bitmap getNotificationIcon(Context context, String pictureUrl, String type, String game) {
        Bitmap bitmap = loadImage(context, pictureUrl, R.drawable.logo_v26);

        if (type != null && ((type.equalsIgnoreCase("COMPRA") || type.equalsIgnoreCase("COMPARTICION")) && pictureUrl == null && game != null)) {
            if (game.equalsIgnoreCase("LOTERIA_NACIONAL"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loteria_mini_boleto);
            else if (game.equalsIgnoreCase("EUROMILLONES"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.euromillones_mini_boleto);
            else if (game.equalsIgnoreCase("BONOLOTO"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bonoloto_mini_boleto);
            else if (game.equalsIgnoreCase("GORDO_PRIMITIVA"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gordo_mini_boleto);
            else if (game.equalsIgnoreCase("SELVILIX"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.selvilix_mini_boleto);
            else if (game.equalsIgnoreCase("PRIMITIVA"))
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.primitiva_mini_boleto);
        }
        return bitmap;
    }

    private Uri getSoundUri(String pushSound, Context context) {
        if(getSoundPath(pushSound) != null) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + getSoundPath(pushSound));
        }
        return null;
    }

    /**
     * Lets the anonymous subscriber in showNotificationWithIcon reach the private
     * triggerNotification.
     */
    static void dispatchNotification(NotificationManager notificationManager, Context context, String pushSound, Intent intent, String pushType, Bitmap bitmap, String title, String description) {
        notificationManager.triggerNotification(context, pushSound, intent, pushType, bitmap, title, description);

    }

    /**
     * When a sound was sent, triggerNotification always moves Huawei devices to the "_v2" channel.
     */
    private boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Adapts getNotificationIcon to a Single. Any Throwable goes to onError, so the subscriber can
     * still post the notification without an icon.
     */
    private void emitNotificationIcon(final Context context, String pictureUrl, final String type, final String game, SingleSubscriber<? super Bitmap> singleSubscriber) {
        Bitmap element;
        try {
            element = getNotificationIcon(context, pictureUrl, type,game);
            singleSubscriber.onSuccess(element);
        } catch(Throwable t) {
            singleSubscriber.onError(t);
        }
    }

    /**
     * Tries a 100x100 download first. Exceptions are printed and swallowed, and a null result
     * falls back to the bundled drawable defaultPictureResource.
     */
    private Bitmap loadImage(Context context, String picture, int defaultPictureResource) {
        Bitmap element = null;
        try {
            element = UrlImageViewHelper.loadBitmap(context, picture, 100, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (element == null) {
            element = BitmapFactory.decodeResource(context.getResources(), defaultPictureResource);
        }

        return element;
    }

    /**
     * Accepts "1.mp3" to "6.mp3" in any letter case and returns -1 otherwise. It must stay in step
     * with getSoundPath, because isSoundAvailable checks both methods.
     */
    private long getSoundResourceId(String pushSound) {
        if(pushSound != null) {
            if (pushSound.equalsIgnoreCase("1.mp3")) {
                return R.raw.sound_1;
            } else if (pushSound.equalsIgnoreCase("2.mp3")) {
                return R.raw.sound_2;
            } else if (pushSound.equalsIgnoreCase("3.mp3")) {
                return R.raw.sound_3;
            } else if (pushSound.equalsIgnoreCase("4.mp3")) {
                return R.raw.sound_4;
            } else if (pushSound.equalsIgnoreCase("5.mp3")) {
                return R.raw.sound_5;
            } else if (pushSound.equalsIgnoreCase("6.mp3")) {
                return R.raw.sound_6;
            }
        }
        return -1;
    }

    /**
     * Gives the "type/name" form that getIdentifier accepts and that getSoundUri puts after the
     * package in the resource URI.
     */
    private String getSoundPath(String pushSound) {
        if(pushSound != null) {
            if (pushSound.equalsIgnoreCase("1.mp3")) {
                return "raw/sound_1";
            } else if (pushSound.equalsIgnoreCase("2.mp3")) {
                return "raw/sound_2";
            } else if (pushSound.equalsIgnoreCase("3.mp3")) {
                return "raw/sound_3";
            } else if (pushSound.equalsIgnoreCase("4.mp3")) {
                return "raw/sound_4";
            } else if (pushSound.equalsIgnoreCase("5.mp3")) {
                return "raw/sound_5";
            } else if (pushSound.equalsIgnoreCase("6.mp3")) {
                return "raw/sound_6";
            }
        }
        return null;
    }



    private void showNotificationWithIcon(final Context context, final String title, final String description, final Intent intent, String type, final String game, final String pushSound, final String pictureUrl) {
        final String channelLabel = (String)this.typeChannels.get(type);
        final String channelName = (channelLabel != null) ? channelLabel : CydaBexApp.strings.withKey.notifications.types.none;
        // The icon is loaded away from the calling thread. Success and error both post the
        // notification; the error path posts it with a null icon, so a failed image never
        // suppresses the push.
        RxUtils.subscribeOnNewThread(Single.create(singleSubscriber -> emitNotificationIcon( context, pictureUrl, type, game, singleSubscriber)),
                new SingleSubscriber<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap value) {
                        dispatchNotification(NotificationManager.this, context, pushSound, intent, channelName, value, title, description);
                    }

                    @Override
                    public void onError(Throwable error) {
                        LoggerService.logException("PUSH_NOTIFICATION_MANAGER", error);
                        dispatchNotification(NotificationManager.this, context, pushSound, intent, channelName, null, title, description);
                    }
                });
    }


    /**
     * Posts one notification for a normal push. notificationId comes from the clock, so each push
     * normally adds a new entry; two pushes in the same millisecond share an id and the second
     * replaces the first. Both the channel id and the channel name come from the label: a label
     * "Awards" gives id "cydaBexChannelawards" and name "Awards".
     */
    private void triggerNotification(Context context, String pushSound, Intent intent, String pushType, Bitmap icon, String titleSuggested, String descriptionSuggested) {
        LoggerService.logInfo("PUSH_NOTIFICATION_MANAGER", "triggerNotification with pushSound: " + pushSound);
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        String idChannel = "cydaBexChannel" + pushType.toLowerCase();
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A sound was sent but its raw resource can't be found, or the device is Huawei. The base
        // channel is dropped and "_v2" is used instead, so createChannel creates a new channel
        // with the current sound. Once that "_v2" channel exists, later calls only refresh its
        // name and description.
        if (pushSound != null && (!isSoundAvailable(context, pushSound) || isHuawei())) {
            LoggerService.logWarning(
                    "PUSH_NOTIFICATION_MANAGER",
                    "Sonido " + pushSound + " ya no se puede localizar por id original. Corrigiendo y recreando canal con nuevo id.");
            notificationManager.deleteNotificationChannel(idChannel);
            idChannel = idChannel + "_v2";
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, idChannel)
                .setSmallIcon(R.drawable.logo_16)
                .setContentTitle(titleSuggested)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.game_action_bar))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(descriptionSuggested);


        // The expanded view shows the whole description, which the collapsed single line may cut
        // off.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(descriptionSuggested);
        bigTextStyle.setBigContentTitle(titleSuggested);
        builder.setStyle(bigTextStyle);

        // The icon is null when icon loading failed; the notification then has no large icon.
        if (icon != null) {
            Resources res = context.getResources();
            int imageHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
            int imageWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
            Bitmap bm_Bitmap = Bitmap.createScaledBitmap(icon, imageWidth, imageHeight, false);
            builder.setLargeIcon(bm_Bitmap);
        }


        // The channel has to exist before notify, or Android 8 and later drop the notification.
        Uri sound = getSoundUri(pushSound, context);
        createChannel(sound, pushType, idChannel, notificationManager, StringUtils.capitalize(pushType.toLowerCase()));
        notificationManager.notify(notificationId, buildNotification(context, builder, intent, sound));
    }


    /**
     * Must run before any other method here, because it injects the fields they use. The intent
     * must carry extras, otherwise the getExtras() calls throw a NullPointerException.
     */
    public void handlePushIntent(Context context, Intent intent) {
        ((CydaBexApp)context.getApplicationContext()).getComponent().inject(this);

        // If "country" is missing the push is accepted; if it names a different endpoint the push
        // is ignored.
        String endpointId = intent.getExtras().getString("country");
        if (endpointId != null && !endPointConfigService.isCurrentEndpointId(endpointId)) {
            return;
        }

        String titleSuggested = intent.getExtras().getString("titleSuggested");
        if (titleSuggested != null) {
            try {
                // Only the title is sanitized, so a stray % or + in it survives decoding.
                String sanitizedUrl = sanitizeUrlEncoding(titleSuggested);
                titleSuggested = URLDecoder.decode(sanitizedUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LoggerService.logWarning("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                LoggerService.logException("PUSH_NOTIFICATION_MANAGER", e);
            }
        }

        String descriptionSuggested = intent.getExtras().getString("descriptionSuggested");
        if (descriptionSuggested != null) {
            try {
                // The description is decoded as it comes, so "+" turns into a space. A malformed %
                // escape makes decode throw IllegalArgumentException; the catch below logs it and
                // keeps the raw text.
                descriptionSuggested = URLDecoder.decode(descriptionSuggested, "UTF-8");
            } catch (Exception e) {
                LoggerService.logWarning("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                LoggerService.logException("PUSH_NOTIFICATION_MANAGER", e);
            }
        }

        String pushSound = intent.getExtras().getString("notificationSound");

        String pushUrl = null;
        // pushUrl wins over urlSuggested. The chosen URL reaches MainActivity as the
        // URL_AFTER_REFRESH extra.
        if(intent.getExtras().get("pushUrl")!=null) {
            pushUrl = intent.getExtras().getString("pushUrl");
        }
        if(pushUrl == null && intent.getExtras().get("urlSuggested")!=null) {
            pushUrl = intent.getExtras().getString("urlSuggested");
        }
        String pictureUrl = intent.getStringExtra("pictureUrl");

        // Unlike the default intent in buildNotification, this one sets no flags. It gets its own
        // time-based URI for the same PendingIntent reason.
        Intent intentToLaunch = new Intent(context, MainActivity.class);
        intentToLaunch.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        if (pushUrl != null) {
            intentToLaunch.putExtra("URL_AFTER_REFRESH", pushUrl);
        }

        // A missing or non-numeric groupId throws inside the try, so the push is only logged.
        // Silenced groups get nothing. The chat notification uses groupName as its title and
        // descriptionSuggested as its text, but it is still posted only when titleSuggested is
        // non-empty.
        if ("CHAT".equals(intent.getExtras().getString("notificationType", ""))) {
            try {
                String groupIdStr = intent.getStringExtra("groupId");
                long groupId = Long.parseLong(groupIdStr);
                if(!this.groupChatNotSilencer.isSilenced(groupId)) {
                    String username = intent.getStringExtra("senderName");
                    String title = intent.getStringExtra("groupName");
                    if (titleSuggested != null && !titleSuggested.isEmpty()) {
                        showGroupChatNotification(context, groupId, descriptionSuggested, title, username, pictureUrl, intentToLaunch, pushSound);
                    }
                }
            } catch (Exception e) {
                LoggerService.logWarning("PUSH_NOTIFICATION_MANAGER", "error while broadcast notification");
                LoggerService.logException("PUSH_NOTIFICATION_MANAGER", e);
            }
        } else if (titleSuggested != null && !titleSuggested.isEmpty()) {
            showNotificationWithIcon(context, titleSuggested, descriptionSuggested, intentToLaunch, intent.getStringExtra("notificationType"), intent.getStringExtra("game"), pushSound, pictureUrl);
        }
    }


    /**
     * Encodes each % that does not start a two-hex-digit escape, then each +, so URLDecoder keeps
     * both characters. For example "50%+off" becomes "50%25%2Boff", which decodes back to
     * "50%+off", while "%41" is left for decode to turn into "A".
     */
    public String sanitizeUrlEncoding(String in) {
        //regexp para solo procesar enlaces % que no esten encoded
        String result=in.replaceAll("%(?!\\p{XDigit}{2})", "%25");
        result=result.replaceAll("\\+", "%2B");
        return result;
    }
}

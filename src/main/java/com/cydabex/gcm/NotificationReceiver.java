/*
 * Turns the extras of an incoming broadcast into a system notification. onReceive injects its two
 * services, drops the message when its country differs from the current endpoint, URL-decodes the
 * title and description, and builds a tap intent to MainActivity that carries any target URL.
 * Messages of type CHAT go to showChatNotification, which keeps one notification per group and
 * lists the cached lines; every other type goes to showNotification, which posts a new
 * notification each time. Both paths share loadIconBitmap for the large icon and buildNotification
 * for the tap action, sound and vibration.
 */
package com.cydabex.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.RoundedImageView;
import app.image.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import javax.inject.Inject;

public class NotificationReceiver extends  BroadcastReceiver {
	/**
	 * Decides whether a message's country matches the endpoint in use.
	 */
	@Inject EndPointConfigService countryChecker;
	/**
	 * Keeps the per-group list of chat lines that showChatNotification displays.
	 */
	@Inject PreferencesService chatService;

	/**
	 * Fields are injected at the start of each call, before either service is used.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		((CydaBexApp) context.getApplicationContext()).getComponent().inject(this);
		
		//Evita que se reciban notificaciones de otro pais distinto
		String countryNotification = intent.getExtras().getString("country");
		// A message with no country extra is shown; one naming a different endpoint is dropped
		// without any notification.
		if (countryNotification!=null && !countryChecker.isCurrentEndpointId(countryNotification)) {
			return;
		}

		String title =  intent.getExtras().getString("titleSuggested");
		try {
			// Only UnsupportedEncodingException is caught here. If that is thrown, the title keeps
			// its encoded text. A bare % stays literal, so "Bote 100%" decodes.
			if (title != null) title = URLDecoder.decode(title.replaceAll("%(?!\\p{XDigit}{2})", "%25"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.i("NotificationReceiver", "error while broadcast notification", e);
		}
		String description =  intent.getExtras().getString("descriptionSuggested");
		// Unlike the title, a bare % is not escaped here, so decoding can throw; the catch below
		// then leaves the description in its encoded form.
		try {
			if (description!=null) description = URLDecoder.decode(description,"UTF-8");
		} catch (Exception e) {
			Log.i("NotificationReceiver", "error while broadcast notification", e);
		}
		String soundNotification = intent.getExtras().getString("notificationSound");

		String url = null;
		// pushUrl wins over urlSuggested; the second is read only when the first is absent.
		if (intent.getExtras().get("pushUrl")!=null) url = intent.getExtras().getString("pushUrl");
		if (url==null && intent.getExtras().get("urlSuggested")!=null) url = intent.getExtras().getString("urlSuggested");

		String pictureUrl = intent.getStringExtra("pictureUrl");

		Intent notificationIntent = new Intent(context, MainActivity.class);
		// A clock-based data URI makes each tap intent differ under Intent.filterEquals, so the
		// PendingIntent made with request code 0 and FLAG_UPDATE_CURRENT in buildNotification does
		// not overwrite the URL extra of an earlier notification.
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

		if (url!=null) notificationIntent.putExtra("URL_AFTER_REFRESH", url);

		String notificationType = intent.getExtras().getString("notificationType", "");
		if ("CHAT".equals(notificationType)){
			try{
				// A missing or non-numeric groupId throws here and the catch below skips the
				// notification. The description, not the title, becomes the chat line, though the
				// title must still be non-empty.
				long groupId = Long.parseLong(intent.getStringExtra("groupId"));
				String senderName = intent.getStringExtra("senderName");
				String groupName = intent.getStringExtra("groupName");
				if (title!=null && !title.isEmpty()) {
					showChatNotification(context, groupId, description, groupName, senderName, pictureUrl,notificationIntent, soundNotification);
				}
			}catch (Exception e) {
				Log.i("NotificationReceiver", "error while broadcast notification", e);
			}
		}else{
			//Si tenemos un titulo para mostrar
			if (title!=null && !title.isEmpty()) {
				showNotification(context, title, description, notificationIntent, intent.getStringExtra("notificationType"), intent.getStringExtra("game"), soundNotification, pictureUrl);
			}
		}
	}

	private void showChatNotification(Context context, long groupId, String chatMessage, String groupName, String senderName, String pictureUrl, Intent notificationIntent, String soundNotification) {

		// With a sender, the stored line reads "sender: text"; without one, it is the bare
		// message.
		String fullMessage = chatMessage;
		if (senderName!=null && senderName.length()>0){
			fullMessage = senderName + ": " + fullMessage;
		}

		// The service returns the group's cached lines, including this one. With 3 lines the
		// notification shows the group name, "3 mensajes nuevos sin leer" and all 3 lines in inbox
		// style, while a single line is shown as plain content text.
		List<String> notificationsCache = chatService.addMessageNotificationFromGroup(groupId, fullMessage);
		int numMessages = notificationsCache.size();

		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		if (numMessages == 1) {
			mBuilder.setContentTitle(groupName);
			mBuilder.setContentText(notificationsCache.get(0));
		} else {
			mBuilder.setContentTitle(groupName);
			mBuilder.setContentText(numMessages + " mensajes nuevos sin leer");

			inboxStyle.setBigContentTitle(groupName);
			for (String message : notificationsCache) {
				inboxStyle.addLine(message);
			}
			inboxStyle.setSummaryText(numMessages + " mensajes nuevos");
			mBuilder.setStyle(inboxStyle);
		}

		mBuilder.setSmallIcon(R.drawable.logo_16)
				.setColor(context.getResources().getColor(R.color.game_action_bar))
				.setAutoCancel(true)
				.setPriority(Notification.PRIORITY_MAX);

		String urlAvatar = pictureUrl;
		Bitmap bitmap = loadIconBitmap(context, urlAvatar, R.drawable.group_default);
		Resources res = context.getResources();
		int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
		int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
		// Scaled to the system's large-icon dimensions, without filtering.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
		mBuilder.setLargeIcon(bitmap);

		Notification notification = buildNotification(context, mBuilder, notificationIntent,soundNotification);
		// Get an instance of the NotificationManager service
		NotificationManager mNotifyMgr =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Build the notification and issues it with notification manager.
		mNotifyMgr.notify((int)groupId, notification);
	}

	/**
	 * Loads the picture at 100x100 and rounds it with a grey border. If the load throws or yields
	 * null, the given drawable resource is decoded instead.
	 */
	private Bitmap loadIconBitmap(Context context, String url, int defaultResource) {
		Bitmap bitmap = null;
		try {
			bitmap = ImageLoader.loadBitmap(context, url, 100, 100);
			if (bitmap!=null){
				int colorBorder = context.getResources().getColor(R.color.grey_secundary);
				bitmap = RoundedImageView.getRoundedBitmap(bitmap, bitmap.getWidth(), colorBorder,Integer.MAX_VALUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Default
		if(bitmap==null){
			bitmap = BitmapFactory.decodeResource(context.getResources(), defaultResource);
		}
		return bitmap;
	}

	private void showNotification(Context context, String title, String description, Intent notificationIntent, String notificationType, String gameType, String soundNotification, String pictureUrl) {

		// using the current time so as to give different identifier for every notification that
		// is displayed i.e. time is always increasing
		int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);


		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.logo_16)
				.setContentTitle(title)
				.setAutoCancel(true)
				.setColor(context.getResources().getColor(R.color.game_action_bar))
				.setPriority(Notification.PRIORITY_MAX)
				.setContentText(description);

		NotificationCompat.BigTextStyle bigContentStyle = new NotificationCompat.BigTextStyle();
		bigContentStyle.bigText(description);
		bigContentStyle.setBigContentTitle(title);
		mBuilder.setStyle(bigContentStyle);

		Bitmap bitmap = loadIconBitmap(context, pictureUrl, R.drawable.logo);
		// For COMPRA or COMPARTICION messages without a picture, a known game name, matched in any
		// case (e.g. "bonoloto"), swaps in that game's ticket image. An unknown game keeps the
		// bitmap loaded above.
		if (notificationType!=null && (notificationType.equalsIgnoreCase("COMPRA") ||
				notificationType.equalsIgnoreCase("COMPARTICION"))){
			if (pictureUrl==null && gameType!=null){
				if (gameType.toUpperCase().equals("LOTERIA_NACIONAL")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loteria_mini_boleto);
				else if (gameType.toUpperCase().equals("EUROMILLONES")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.euromillones_mini_boleto);
				else if (gameType.toUpperCase().equals("BONOLOTO")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bonoloto_mini_boleto);
				else if (gameType.toUpperCase().equals("GORDO_PRIMITIVA")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gordo_mini_boleto);
				else if (gameType.toUpperCase().equals("SELVILIX")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.selvilix_mini_boleto);
				else if (gameType.toUpperCase().equals("PRIMITIVA")) bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.primitiva_mini_boleto);
			}
		}

		Resources res = context.getResources();
		int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
		int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
		mBuilder.setLargeIcon(bitmap);

		Notification notification = buildNotification(context, mBuilder, notificationIntent,soundNotification);
		// Get an instance of the NotificationManager service
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(id, notification);
	}

	/**
	 * Attaches the tap action, then sets sound and vibration on the built Notification. A null
	 * intent is replaced by a fresh MainActivity intent with CLEAR_TOP and SINGLE_TOP flags.
	 */
	private Notification buildNotification(Context context, NotificationCompat.Builder builder, Intent notificationIntent, String notificationSound) {
		if (notificationIntent==null){
			notificationIntent = new Intent(context, MainActivity.class);
			notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		PendingIntent contentIntent =  PendingIntent.getActivity(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);
		Notification notif = builder.build();

		//Sonido custom
		long soundResourceId = getSoundResourceId(notificationSound);
		// Resource ids are positive, so -1 from getSoundResourceId means no custom sound, and the
		// system default sound is used instead; vibration is added either way.
		if (soundResourceId>=0){
			notif.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId);
		}else{
			notif.defaults |= Notification.DEFAULT_SOUND;
		}
		notif.defaults |= Notification.DEFAULT_VIBRATE;

		return notif;
	}

	/**
	 * Maps "1.mp3" through "6.mp3", in any letter case, to the bundled raw sounds; e.g. "4.MP3"
	 * gives cydabex4. Null or any other name gives -1.
	 */
	private long getSoundResourceId(String soundName) {
		if (soundName!=null){
			if (soundName.toLowerCase().equals("1.mp3")) return R.raw.cydabex1;
			if (soundName.toLowerCase().equals("2.mp3")) return R.raw.cydabex2;
			if (soundName.toLowerCase().equals("3.mp3")) return R.raw.cydabex3;
			if (soundName.toLowerCase().equals("4.mp3")) return R.raw.cydabex4;
			if (soundName.toLowerCase().equals("5.mp3")) return R.raw.cydabex5;
			if (soundName.toLowerCase().equals("6.mp3")) return R.raw.cydabex6;
		}
		return -1;
	}
}

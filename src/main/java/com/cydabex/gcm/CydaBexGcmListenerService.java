package com.cydabex.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.cydabex.CydaBexApp;
import com.cydabex.services.preferences.PreferencesService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import javax.inject.Inject;

public class CydaBexGcmListenerService extends GcmListenerService {
	@Inject PreferencesService sessionService;
	final Handler handler = new Handler();

	@Override
	public void onCreate() {
		((CydaBexApp) getApplication()).getComponent().inject(this);
		super.onCreate();
	}

	/**
	 * Called when message is received.
	 *
	 * @param from SenderID of the sender.
	 * @param data Data bundle containing message data as key/value pairs.
	 */
	@Override
	public void onMessageReceived(final String from, final Bundle data) {
		// Without stored credentials the message is discarded for good and never retried.
		if (!sessionService.hasCredentials()){
			Log.i("NOTIF", "Notificacion descartada porque el usuario no tiene usuario y contrase\u00f1a introducida.");
			return;
		}

		Log.i("NOTIF", "Notificacion recibida");

		try{
			processNotification(data);
		}catch (Throwable e){
			Log.e("NOTIF", "Error al procesar el Intent de la notificaci\u00f3n PUSH recibida.");

			// Reintentamos pasados 30 seg
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					retryNotification(data);
				}
			}, 30000);
		}
	}

	private void retryNotification(Bundle data) {
		if (!sessionService.hasCredentials()) return;
		try {
			processNotification(data);
		} catch (Throwable e) {
			Log.e("NOTIF", "Error al procesar el Intent de la notificaci\u00f3n PUSH recibida.", e);
		}
	}

	private void processNotification(Bundle data) throws UnsupportedEncodingException {
		String title =  data.getString("titleSuggested");
		// The title is decoded only to test whether it is empty. The bundle is forwarded still
		// encoded, and the receiver decodes it itself. A bare % stays literal, so "Bote 100%" decodes.
		if (title!=null) title = URLDecoder.decode(title.replaceAll("%(?!\\p{XDigit}{2})", "%25"),"UTF-8");

		if (data.getString("groupId")!=null){
			try {
				// The group refresh is sent even when there is no title to show.
				sendGroupBroadcast("BROADCAST_REFRESH_GROUP", Long.parseLong(data.getString("groupId")));
			} catch (Exception e) {
				Log.i("NOTIF", "error while broadcast chat", e);
			}
		}


		//Refrescar acciones constantemente
		sendBroadcastAction("BROADCAST_FORCE_REFRESH");

		//Crear broadcast con los datos de la notificacion
		if (title!=null && !title.isEmpty()){
			// Every value is copied as a String, because the receiver reads all extras with
			// getString.
			Intent intent = new Intent("com.cydabex.NOTIFICATION_BROADCAST");
			// Restricting the broadcast to this package keeps other apps from receiving it.
			intent.setPackage(getPackageName());
			Set<String> keys = data.keySet();
			for (String key : keys) {
				Object value = data.get(key);
				if (value!=null){
					if (value instanceof String){
						intent.putExtra(key, (String) value);
					}else{
						intent.putExtra(key, value.toString());
					}
				}
			}
			sendOrderedBroadcast(intent, null);
		}

		Log.i("NOTIF", "Completed service");
	}

	private void sendBroadcastAction(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	private void sendGroupBroadcast(String action, long groupId) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("GROUP_ID", groupId);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}

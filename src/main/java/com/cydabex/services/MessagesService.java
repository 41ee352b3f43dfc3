/*
 * Chooses which message or banner from AllInfo to show, and records reads and dismissals through
 * PreferencesService. Banners and banner messages are hidden once their id is marked as read.
 * Banner messages and promos are also checked against the app's version code through
 * canShowMessageOnDevice.
 */
package com.cydabex.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Mensaje;
import com.cydabex.beans.MensajeBanner;
import com.cydabex.services.preferences.PreferencesService;

import java.util.List;

public class MessagesService {

	PreferencesService preferences;
	Context context;
	
	public MessagesService(Context context,PreferencesService preferences) {
		this.context = context;
		this.preferences = preferences;
	}


	/**
	 * A missing type counts as news.
	 */
	private boolean isNews(Mensaje mensaje){
		String messageType = mensaje.getType();
		if(messageType == null){
			messageType = "news";
		}

		if(messageType.equalsIgnoreCase("news")){
			return true;
		}else{
			return false;
		}
	}

	protected boolean isDismissed(Long id) {
		return preferences.isMessageBannerMarkAsRead(id);
	}

	public void dismissMessage(Long id) {
		preferences.setMessageBannerAsRead(id);
	}
	
	public void saveMessage(Mensaje mensaje) {
		preferences.markPromotionMessageAsRead(mensaje);
	}

	/**
	 * Returns the first message that preferences report as first-time used, or null.
	 */
	public Mensaje getActiveMensaje(AllInfo allInfo) {
		Mensaje msg = null;
		if(allInfo.getMensajes() != null && allInfo.getMensajes().size() > 0){
			for (Mensaje mensaje : allInfo.getMensajes()) {
				boolean firsTime = preferences.isFirstTimeUsedMensaje(mensaje);
				if(firsTime){
					msg = mensaje;
					break;
				}
			}
		}
		return msg;
	}

	public MensajeBanner getBanner(AllInfo allInfo){
		MensajeBanner banner = null;
		List<MensajeBanner> bannerList = allInfo.getBannerList();
		if(bannerList != null) {
			for (MensajeBanner mensajeBanner : bannerList) {
				// A banner whose first region is ALL wins over any state match. ALL in a later
				// region position is not recognised.
				if(mensajeBanner.getRegion() != null && !mensajeBanner.getRegion().isEmpty() && mensajeBanner.getRegion().get(0).equals("ALL")){
					banner = mensajeBanner;
					break;
				}
			}

			// Read only when a banner list exists. The state match is tried only if no ALL banner
			// was found.
			String stateCode = allInfo.getUserInfo().getExtra().getUserStateCode();

			if (banner == null && stateCode != null) {
				for (MensajeBanner mensajeBanner : bannerList) {
					if (mensajeBanner.getRegion() != null) {
						for (String bannerState : mensajeBanner.getRegion()) {
							if (bannerState.equals(stateCode)) {
								// This banner is ours
								banner = mensajeBanner;
								// This break leaves only the region loop, so a later banner
								// listing the same state replaces an earlier one.
								break;
							}
						}
					}
				}
			}


			// A dismissed banner yields null rather than falling back to another banner.
			if (null != banner && isDismissed(banner.getId())) {
				banner = null;
			}
		}
		return banner;
	}

	public Mensaje getMensajeBannerToShow(AllInfo allInfo){
		Mensaje mensaje = allInfo.getMensajeBanner();

		if(mensaje != null){
			// News-type messages are never returned from here.
			if(isNews(mensaje)){
				return null;
			}

			boolean canShow = true;
			Integer version = null;
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				version = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			//Solo se mostrará segun el tipo
			if(!mensaje.canShowMessageOnDevice(version)){
				canShow = false;
			}

			//Si no se puede mostrar o ya ha sido leido, no se muestra
			if (!canShow || isDismissed(mensaje.getId())) {
				mensaje = null;
			}
		}
		return mensaje;
	}
	
	/**
	 * Uses the same version check as the banner message, but a dismissed promo is not hidden.
	 */
	public Mensaje getMensajePromo(AllInfo allInfo) {
		if (null == allInfo) {
			return null;
		}
		
		Mensaje mensaje = allInfo.getMensajePromo();

		if(mensaje != null){
			boolean canShow = true;
			Integer version = null;
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				version = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			//Solo se mostrará segun el tipo
			if(!mensaje.canShowMessageOnDevice(version)){
				canShow = false;
			}

			if(!canShow) {
				mensaje = null;
			}
		}

		return mensaje;
	}

}

/*
 * Chooses which server-supplied message or banner from an AllInfo should be shown. It filters by
 * first-time use, user region, the app's version code and dismissal flags stored in
 * PreferencesService, and it writes dismissals back to that same store.
 */
package app.services;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Mensaje;
import com.cydabex.beans.MensajeBanner;

import java.util.List;

import javax.inject.Inject;

import preferences.PreferencesService;

public class MessageSelector {

    Context context;
    PreferencesService repository;

    @Inject
    public MessageSelector(Context context, PreferencesService repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * A message with a null type counts as news, and the type is compared case-insensitively.
     */
    private boolean isNewsMessage(Mensaje message) {
        String messageType = message.getType() != null ? message.getType() : "news";
        if (messageType.equalsIgnoreCase("news")){
            return true;
        }
        return false;
    }

    /**
     * Returns the first message, in list order, that the repository reports as not yet used. It
     * returns null when the list is null, empty or fully used.
     */
    public Mensaje getPendingMessage(@NonNull AllInfo allInfo) {
        if (allInfo.getMensajes() != null && allInfo.getMensajes().size() > 0) {
            for (Mensaje mensaje : allInfo.getMensajes()) {
                if (repository.isFirstTimeUsedMensaje(mensaje)) {
                    return mensaje;
                }
            }
        }
        return null;
    }

    /**
     * Works in two passes. A banner whose first region is "ALL" wins outright. Otherwise, a banner
     * listing the user's state code is chosen. The inner break leaves only the inner loop, so the
     * last matching banner wins: if banners A and B both list "MX1", B is returned.
     */
    public MensajeBanner getBannerForRegion(AllInfo allInfo){
        List<MensajeBanner> banners = allInfo.getBannerList();
        if (banners == null) return null;
        MensajeBanner message = null;
        for (MensajeBanner banner : banners) {
            if (banner.getRegion() != null && !banner.getRegion().isEmpty() && banner.getRegion().get(0).equals("ALL")) {
                message = banner;
                break;
            }
        }

        String userStateCode = allInfo.getUserInfo().getExtra().getUserStateCode();
        if (message == null && userStateCode != null){
            for (MensajeBanner banner : banners) {
                if (banner.getRegion() != null) {
                    for (String userInfoRegion : banner.getRegion()) {
                        if (userInfoRegion.equals(userStateCode)){
                            message = banner;
                            break;
                        }
                    }
                }
            }
        }

        // A dismissed pick becomes null. The method does not fall back to any other matching
        // banner.
        if (message != null && isMessageDismissed(message.getId())) {
            message = null;
        }

        return message;
    }

    /**
     * Banners of news type are never returned from here. Other banners must also pass the version
     * check and must not have been dismissed.
     */
    public Mensaje getBannerMessage(AllInfo allInfo) {
        Mensaje mensaje = allInfo.getMensajeBanner();
        if (mensaje != null) {
            if(isNewsMessage(mensaje)){
                return null;
            }

            Integer versionCode = null;
            try {
                // If the package lookup fails, versionCode stays null, and that null is passed to
                // canShowMessageOnDevice.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (!mensaje.canShowMessageOnDevice(versionCode)) {
                mensaje = null;
            }

            if ((mensaje != null && isMessageDismissed(mensaje.getId()))) {
                mensaje = null;
            }
        }
        return mensaje;
    }

    /**
     * Accepts a null AllInfo. Unlike getBannerMessage, it applies neither the news filter nor the
     * dismissal filter, only the version check.
     */
    public Mensaje getPromoMessage(AllInfo allInfo) {
        if(allInfo == null){
            return null;
        }
        Mensaje mensaje = allInfo.getMensajePromo();
        if (mensaje != null) {
            Integer versionCode = null;

            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (!mensaje.canShowMessageOnDevice(versionCode)) {
                mensaje = null;
            }
        }
        return mensaje;
    }

    /**
     * Protected so that a subclass can change how dismissal is looked up.
     */
    protected boolean isMessageDismissed(@NonNull Long id) {
        return repository.isMessageBannerMarkedAsRead(id);
    }

    /**
     * Banner dismissals are keyed by id. Promotion dismissals in dismissMessage use a separate
     * repository call that takes the whole message.
     */
    public void dismissMessageById(@NonNull Long mensajeId) {
        repository.markMessageBannerAsRead(mensajeId);
    }

    public void dismissMessage(@NonNull Mensaje mensaje) {
        repository.markPromotionMessageMarkedAsRead(mensaje);
    }

}

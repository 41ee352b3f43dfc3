/*
 * Runs a one-tap quick bet for the next draw of a game. play() refuses when the draw's
 * administration is closed. Otherwise it tracks the click, works out the price from the game
 * descriptor, and shows a confirm dialog with the game, the date and the formatted amount.
 * Pressing OK creates and starts a SecurityContainer: its success callback reaches submitBet,
 * which picks the user's or the group's balance and calls activity.jugar with a quick-play
 * request. Its failure callback, and any dismissal, close the dialog and clear
 * activity.loadInProgress. The container is kept in a field that getSecurityContainer,
 * setSecurityContainer and release all share.
 */
package com.cydabex.presenter;

import android.app.Dialog;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.security.ISecurityManager;
import security.SecurityContainer;
import com.cydabex.utils.security.SecurityController;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class QuickPlayPresenter implements ISecurityManager {

    private AbstractJugarActivity activity;
    private SecurityContainer securityContainer;

    public QuickPlayPresenter(AbstractJugarActivity activity) {
        this.activity = activity;
    }


    public void play(final Juego juego,
                     final ProximoSorteo proximoSorteo,
                     final GroupInfoBase groupInfo){
        // When administration is closed, only a message dialog is shown. Nothing is tracked and no
        // price is computed.
        if(proximoSorteo.isAdministracionCerrada()){
            activity.createMessageDialog(CydaBexApp.i18n.withKey.games.upcomingGames.gameRow.messageClosedAdmin).show();
        }else{
            activity.getAnalyticsService().trackClick(activity,new ClickInfo("play_quick","from_game_button"));
            // obtainGenericBelreRex returning null selects the legacy descriptor path below.
            GenericBelreRex belreRex = activity.getBoletosService().getAllInfoSaved2()
                    .obtainGenericBelreRex(proximoSorteo);

            double precio;

            if(belreRex!=null){
                // Price is the minimum bet count times the draw price, plus the extra cost of the
                // default-selected types. For example, 2 minimum bets at 1.5 with an extra of 0.5
                // gives 2 × 1.5 + 0.5 = 3.5.
                precio = belreRex.getTipoJugadaSencilla().getNumMinBets(belreRex)*proximoSorteo.getPrecio()+
                         belreRex.getPrecioExtraSelectableTypesDefaultSelected(belreRex.getTipoJugadaSencilla());
            }else {
                BelreRex legacyBelreRex = activity.getBoletosService().getAllInfoSaved2().getGameDescriptors().getBelreRex(proximoSorteo);
                // For a legacy NumbersBelreRex the price is the minimum bet count times the draw
                // price, so 6 bets at 1.0 gives 6.0. numMinBets is unboxed here and must not be
                // null. Any other legacy descriptor, including null, is charged the draw price
                // once.
                if (legacyBelreRex instanceof NumbersBelreRex) {
                    Integer numMinBets = legacyBelreRex.getTipoJugadaSencilla().getNumMinBets();
                    precio = numMinBets * proximoSorteo.getPrecio();
                } else {
                    precio = proximoSorteo.getPrecio();
                }
            }

            Map<String,String> messageData = new HashMap<>();
            messageData.put("game",juego.getNombre());
            messageData.put("when", DateUtils.formatOnDate(proximoSorteo.getFechaSorteo()));
            // The amount shown is the same precio later passed to jugar, formatted by the end
            // point config service.
            messageData.put("amountWithCurrency",activity.getAppEndPointConfigService().formatCurrency(precio));

            String confirmMessage = CydaBexApp.i18n.withPlaceholders(CydaBexApp.i18n.withKey.games
                .upcomingGames.gameRow.quickPlay.confirmMessage,messageData);

            Dialog dialog = activity.createDialogWithCancel(confirmMessage,new ICustomDialogOkListener(){
                @Override
                public void ok(Dialog dialog){

                    // The bet is placed only through the container's success callback. Its other
                    // callback dismisses the dialog and clears loadInProgress, the same as a cancel.
                    securityContainer = SecurityController.requireInstance().createSecurityContainer(activity, () -> {
                       confirm(dialog, proximoSorteo, groupInfo, precio);
                        return Unit.INSTANCE;
                    }, () -> {cancel(dialog);
                        return Unit.INSTANCE;
                    }, true);

                    // Each OK press replaces the stored container. getSecurityContainer and
                    // release therefore always refer to the most recent one.
                    securityContainer.start();
                }

                // The computed double price is boxed into a Double and passed unchanged to
                // submitBet.
                private Unit confirm(Dialog dialog, ProximoSorteo proximoSorteo, GroupInfoBase groupInfo, Double precio) {
                    submitBet(dialog,proximoSorteo,groupInfo,precio);
                    return Unit.INSTANCE;
                }

                private Unit cancel(Dialog dialog) {
                    dialog.dismiss();
                    activity.loadInProgress.set(false);
                    return Unit.INSTANCE;
                }

                @Override
                public boolean showProgressOnClick(){
                    return true;
                }

            },false, dialog1 -> dismissConfirm(dialog1));
            dialog.show();
        }

    }

    /**
     * Dismissing always clears the activity's loadInProgress flag, the same as the cancel path.
     */
    private void dismissConfirm(Dialog dialog) {
        dialog.dismiss();

        activity.loadInProgress.set(false);
    }

    /**
     * Runs only from the security container's success callback, with the dialog still open so it
     * can be passed along to jugar and the observer.
     */
    private void submitBet(Dialog dialog,
                           final ProximoSorteo proximoSorteo,
                           final GroupInfoBase groupInfo, Double precio){
        double monedero;

        // Saldo disponible: el del usuario o, si se juega en grupo, el del grupo
        if(groupInfo == null) {
            // getAllInfoSaved2().getUserInfo() must be non-null whenever no group is given.
            monedero = activity.getBoletosService().getAllInfoSaved2().getUserInfo().getSaldo();
        }else{
            monedero = groupInfo.getBalance();
        }

        // loadInProgress is cleared before jugar is called. jugar receives the quick-play request and an
        // observer holding the balance and the price.
        activity.loadInProgress.set(false);
        // The observer receives the same balance and price as jugar, together with the confirm
        // dialog. The quick-play request is built from the same draw and group that produced the
        // price.
        activity.jugar(monedero, precio, null,
                null, activity.getBoletosService().quickPlaySingle(proximoSorteo,groupInfo),
                        new JugadaInfo.JugadaInfoObserver(activity,monedero,precio,dialog),
                null,false, dialog, null);

    }

    @Override
    public SecurityContainer getSecurityContainer() {
        return securityContainer;
    }

    @Override
    public void setSecurityContainer(SecurityContainer securityContainer) {
        this.securityContainer = securityContainer;
    }

    public void release() {
        // Does nothing before any container exists. Otherwise it starts the latest container
        // again.
        if(securityContainer!=null)
            securityContainer.start();
    }

}

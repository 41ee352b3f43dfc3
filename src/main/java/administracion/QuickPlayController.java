/*
 * Runs quick play for one draw: it computes the stake, asks the user to confirm it, passes a
 * security check and then places the bet. playQuick shows a closed message when administration is
 * closed. Otherwise it tracks the click, derives the amount and opens an OK dialog. Confirming
 * runs QuickPlayConfirmListener.ok, which stores a new security container in subscription and
 * starts it. On success that container calls placeBet; on failure it dismisses the progress
 * dialog. The activity's loadInProgress flag is set back to false on cancel, on failure and just
 * before the bet is placed.
 */
package administracion;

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
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.security.SecurityController;

import java.util.HashMap;
import java.util.Map;

import events.AnalyticsEvent;
import dialogs2.ConfirmCallback;
import dialogs2.DialogCallback;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import security.SecurityAware;
import security.SecurityContainer;

public class QuickPlayController implements SecurityAware {
    /**
     * Holds the security container from the latest confirmation, and is exposed through
     * SecurityAware. It is null until the first confirmation.
     */
    SecurityContainer subscription;
    AbstractJugarActivity activity;

    public QuickPlayController(AbstractJugarActivity abstractJugarActivity) {
        activity = abstractJugarActivity;
    }

    public void playQuick(Juego juego, final ProximoSorteo sorteo, final GroupInfoBase group) {
        if (sorteo.isAdministracionCerrada()) {
            activity.createMessageDialog(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin).show();
        } else {
            activity.getEventTracker().trackClick(activity, new AnalyticsEvent("play_quick",
                    "from_game_button"));
            final double amount;
            // The amount comes from the generic descriptor when there is one. Otherwise it comes
            // from a NumbersBelreRex descriptor, and failing that it is a single price.
            GenericBelreRex genericBelreRex = activity.getSession().getAllInfoSaved2().obtainGenericBelreRex(sorteo);
            if (genericBelreRex != null) {
                // Minimum bets times price plus the extra for default-selected types. For example,
                // 2 bets at 1.5 plus an extra of 0.5 gives 3.5.
                amount = genericBelreRex.getTipoJugadaSencilla().getNumMinBets(genericBelreRex) * sorteo.getPrecio()
                        + genericBelreRex.getPrecioExtraSelectableTypesDefaultSelected(
                        genericBelreRex.getTipoJugadaSencilla());
            } else {
                BelreRex belreRex = activity.getSession().getAllInfoSaved2().getGameDescriptors().getBelreRex(sorteo);

                if (belreRex instanceof NumbersBelreRex) {
                    NumbersBelreRex numbersBelreRex = (NumbersBelreRex) belreRex;
                    // For example, 3 minimum bets at a price of 1.0 gives 3.0.
                    amount = numbersBelreRex.getTipoJugadaSencilla().getNumMinBets() * sorteo.getPrecio();
                } else {
                    // Any other descriptor, null included because instanceof is false for null,
                    // charges exactly one price.
                    amount = sorteo.getPrecio();
                }
            }

            // The keys game, when and amount fill the named placeholders of confirmMessage. The
            // amount is formatted the same way it will be charged.
            Map<String, String> map = new HashMap<>();
            map.put("game", juego.getNombre());
            map.put("when", DateTextUtils.formatOnDate(sorteo.getFechaSorteo()));
            map.put("amount", activity.getMoneyFormatter().formatPrice(amount));
            String msg = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.quickPlay.confirmMessage, map);
            activity.createOkDialog(msg, new QuickPlayConfirmListener(sorteo, group, amount), false,
                 new DialogCallback() {
                      @Override
                      public void onAction(@NotNull Dialog dialog) {
                          // Cancelling clears loadInProgress so that another play can start.
                          dialog.dismiss();
                          activity.loadInProgress.set(false);
                      }
                  }).show();
        }
    }

    /**
     * The balance is the user's saldo when no group is given, and the group's balance otherwise.
     * That same balance and amount go both to jugar and to the JugadaInfoObserver, together with
     * the progress dialog from the confirmation.
     */
    final void placeBet(Dialog progressDialog, ProximoSorteo sorteo, GroupInfoBase grupo, Double amount) {
        double saldo;
        if (grupo == null) {
            saldo = activity.getSession().getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            saldo = grupo.getBalance();
        }
        activity.loadInProgress.set(false);
        activity.jugar(saldo, amount, null, null,
                activity.getSession().quickPlaySingle(sorteo, grupo),
                new JugadaInfo.JugadaInfoObserver(activity, saldo, amount, progressDialog), null, false, progressDialog, null);
    }

    public void cancelSubscription() {
        // Does nothing before the first confirmation, while subscription is still null.
        if (subscription != null) subscription.cancel();
    }

    @Override
    public SecurityContainer getSecurityCheck() {
        return subscription;
    }

    @Override
    public void setSecurityCheck(@NotNull SecurityContainer securityContainer) {
        subscription = securityContainer;
    }

    /**
     * Carries the draw, the group and the already computed amount from playQuick to the confirm
     * step, so the bet uses the same amount the message showed.
     */
    class QuickPlayConfirmListener implements ConfirmCallback {
        final ProximoSorteo sorteo;
        final GroupInfoBase group;
        final double amount;

        QuickPlayConfirmListener(ProximoSorteo sorteo, GroupInfoBase group, double amount) {
            this.sorteo = sorteo;
            this.group = group;
            this.amount = amount;
        }

        @Override
        public boolean showProgressOnClick() {
            // Returning true asks for progress on click. ok receives that progress dialog and
            // either passes it to placeBet or dismisses it on failure.
            return true;
        }

        @Override
        public void ok(Dialog progressDialog) {
            // Each confirmation replaces the stored container, and the earlier one is not
            // cancelled here.
            subscription = SecurityController.requireInstance().createJugarSecurity(activity,
                    () -> {
                        placeBet(progressDialog, sorteo, group, amount);
                        return Unit.INSTANCE;
                    }
                    , () -> {
                        progressDialog.dismiss();
                        activity.loadInProgress.set(false);
                        return Unit.INSTANCE;
                    });
            // The container is stored before start, so getSecurityCheck and cancelSubscription can
            // reach it while the check runs.
            subscription.start();
        }
    }
}

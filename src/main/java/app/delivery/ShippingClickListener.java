package app.delivery;

import android.view.View;

import com.cydabex.activities.BaseGameActivity;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.envios.DireccionPostal;
import com.cydabex.beans.groups.GroupInfoBase;

/**
 * Holds one shipping option's arguments and forwards them, with the clicked view, to
 * the configurator's onRecogidaClick. The references are fixed at construction, so later reassignment by the
 * caller is not seen.
 */
public final class ShippingClickListener implements View.OnClickListener {
    public final DeliveryPickupConfigurator configurator;
    public final DireccionPostal address;
    public final JugadaLoteria jugada;
    public final BaseGameActivity.BetMode betMode;
    public final GroupInfoBase groupInfo;

    public ShippingClickListener(DeliveryPickupConfigurator configurator, DireccionPostal address, JugadaLoteria jugada, BaseGameActivity.BetMode betMode, GroupInfoBase groupInfo) {
        this.configurator = configurator;
        this.address = address;
        this.jugada = jugada;
        this.betMode = betMode;
        this.groupInfo = groupInfo;
    }

    @Override
    public final void onClick(View v) {
        configurator.onRecogidaClick(address, jugada, betMode, groupInfo, v);
    }
}

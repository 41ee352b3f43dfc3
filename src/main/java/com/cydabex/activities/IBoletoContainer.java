/*
 * Declares what a host of boleto and sorteo screens must provide: selection callbacks, clearing,
 * refreshing and counting boletos, and showing an AbstractDialogFragment.
 */
package com.cydabex.activities;

import com.cydabex.beans.Boleto;
import com.cydabex.beans.Sorteo;
import com.cydabex.fragments.AbstractDialogFragment;

public interface IBoletoContainer {
    void onSorteoSelected(Sorteo sorteo);

    void onBoletoSelected(Boleto boleto);

    void clearBoletos();

    void refreshBoletos();

    int getBoletoCount();

    void showDialog(AbstractDialogFragment dialog);
}

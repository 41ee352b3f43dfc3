/*
 * Callbacks an implementer answers for ticket results, covering Sorteo or Boleto selection,
 * reloads, loading state and message events.
 */
package com.cydabex.activities;

import com.cydabex.beans.Boleto;
import com.cydabex.beans.Sorteo;

public interface TicketResultListener {
    int getCount();

    void onMessageEvent(BaseActivity baseActivity);

    void onSorteoSelected(Sorteo sorteo);

    void onTicketSelected(Boleto boleto);

    void refresh();

    void showLoading();
}

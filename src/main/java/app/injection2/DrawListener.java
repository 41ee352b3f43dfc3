/*
 * Callback contract with a count query, refresh and clear hooks, and handlers receiving a Boleto,
 * a Sorteo or an AbstractDialogFragment.
 */
package app.injection2;

import com.cydabex.beans.Boleto;
import com.cydabex.beans.Sorteo;

import app.fragments.AbstractDialogFragment;

public interface DrawListener {
  int count();

  void onRefresh();

  void onTicket(Boleto boleto);

  void onDraw(Sorteo sorteo);

  void onBet(AbstractDialogFragment fragment);

  void onClear();
}

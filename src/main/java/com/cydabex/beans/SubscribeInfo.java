/*
 * Holds subscription options for a caller to fill through setters: a minimum jackpot amount, two
 * flags that start false, and a list of days.
 */
package com.cydabex.beans;

import java.util.ArrayList;
import java.util.List;

public class SubscribeInfo {
    private Double abonoMinJackpotAmount;
    private boolean aleatorio = false;
    private boolean recompartir = false;
    private List<AbonoDay> abonoDays = null;

    /**
     * Stores a new ArrayList holding the given days, so later changes to the caller's list do not
     * show here; a null argument throws from addAll.
     */
    public void setAbonoDays(List<AbonoDay> abonoDays) {
        this.abonoDays = new ArrayList<AbonoDay>();
        this.abonoDays.addAll(abonoDays);
    }

    public boolean isAleatorio() {
        return aleatorio;
    }

    public boolean isRecompartir() {
        return recompartir;
    }

    public void setAbonoMinJackpotAmount(Double abonoMinJackpotAmount) {
        this.abonoMinJackpotAmount = abonoMinJackpotAmount;
    }

    public void setAleatorio(boolean aleatorio) {
        this.aleatorio = aleatorio;
    }

    public void setRecompartir(boolean recompartir) {
        this.recompartir = recompartir;
    }
}

/*
 * Flattens one of four play sources into the fields trackPlay and trackTicketSave report: a
 * lottery play, a repeated play, a syndicate participation or a generic base play. Each
 * constructor fixes type, game, the three flags and price from its source. getShare and isAlmanac
 * are kept but not read by CydaBexFirebaseAnalytics.
 */
package com.cydabex.services.analytics.beans;

import com.cydabex.beans.BaseJugada;
import com.cydabex.beans.Comparticion;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.RepeticionJugada;
import com.cydabex.beans.quadalio.Participacion;

public class PlayInfo {

    private String type;
    /**
     * Boxed, so a null total from the source is stored as null; trackPlay unboxes it and would
     * throw NullPointerException.
     */
    private Double price;
    private String game;
    private boolean subscribe;
    private boolean shared;
    private boolean random;
    private Comparticion share;
    private boolean almanac;

    public PlayInfo(JugadaLoteria jugadaLoteria) {
        if(jugadaLoteria.isQuickPlay()){
            this.type = "play_quick";
        }else{
            this.type = "play";
        }

        // Checked after the quick-play choice, so a shared promo overrides it: a quick
        // shared-promo play reports shared_promo_play.
        if(jugadaLoteria.isSharedPromo()){
            this.type = "shared_promo_play";
        }

        // The game is fixed here, whereas the other constructors read it from their source.
        this.game = "LOTERIA_NACIONAL";
        // shared is true exactly when a Comparticion is attached, and that same object is kept in
        // share.
        this.shared = jugadaLoteria.getComparticion() != null;
        this.subscribe = false;
        this.random = jugadaLoteria.isAleatorio();
        this.price = jugadaLoteria.getPrecioTotal();
        this.share = jugadaLoteria.getComparticion();
        this.almanac = jugadaLoteria.isAlmanaque();

    }

    public PlayInfo(RepeticionJugada repeticionJugada, Comparticion comparticion) {
        this.type = "repeat";
        this.game = repeticionJugada.getJuego();
        // For a repeat, shared follows isRecompartir and does not depend on the comparticion
        // argument, which is only stored in share.
        this.shared = repeticionJugada.isRecompartir();
        this.subscribe = false;
        this.random = repeticionJugada.isAleatoria();
        this.price = repeticionJugada.getPrecioTotal();
        this.share = comparticion;
        this.almanac = repeticionJugada.isAlmanaque();
    }

    /**
     * A syndicate play leaves share null and sets random and shared to false; subscribe is its
     * only flag that can be true.
     */
    public PlayInfo(Participacion participacion) {
        this.type = "syndicate";
        this.game = participacion.getJuego();
        this.shared = false;
        this.subscribe = participacion.isAbonarse();
        this.random = false;
        this.price = participacion.getPrecioTotal();
        this.almanac = false;
    }

    public PlayInfo(BaseJugada baseJugada) {
        if (baseJugada.isQuickPlay()) {
            this.type = "play_quick";
        } else {
            this.type = "play";
        }

        if(baseJugada.isSharedPromo()){
            this.type = "shared_promo_play";
        }

        this.game = baseJugada.getJuego();
        this.shared = baseJugada.getComparticion() != null;
        this.subscribe = baseJugada.isAbonarse();
        this.random = baseJugada.isAleatorio();
        this.price = baseJugada.getPrecioTotal();
        this.share = baseJugada.getComparticion();
        this.almanac = baseJugada.isAlmanaque();

    }

    public Double getPrice() {
        return price;
    }

    public Comparticion getShare() {
        return share;
    }

    public String getGame() {
        return game;
    }

    public String getType() {
        return type;
    }

    public boolean isAlmanac() {
        return almanac;
    }

    public boolean isRandom() {
        return random;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isSubscribe() {
        return subscribe;
    }
}

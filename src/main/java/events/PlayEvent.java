package events;

import com.cydabex.beans.BaseJugada;
import com.cydabex.beans.Comparticion;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.RepeticionJugada;
import com.cydabex.beans.quadalio.Participacion;

/**
 * A play flattened into the fields the trackers send. type is one of "play", "play_quick",
 * "shared_promo_play", "repeat" or "syndicate"; a save-ticket play (almanaque) is reported as a
 * saved ticket instead of a play.
 */
public class PlayEvent {
    private String type;
    private Double amount;
    private String game;
    private boolean subscribe;
    private boolean shared;
    private boolean random;
    private Comparticion shareItem;
    private boolean saveTicket;

    /**
     * A shared promo overrides quick play. game is always "LOTERIA_NACIONAL" and subscribe is
     * always false here.
     */
    public PlayEvent(JugadaLoteria jugadaLoteria) {
        this.type = jugadaLoteria.isQuickPlay() ? "play_quick" : "play";
        if (jugadaLoteria.isSharedPromo()) {
            this.type = "shared_promo_play";
        }
        this.game = "LOTERIA_NACIONAL";
        this.shared = jugadaLoteria.getComparticion() != null;
        this.subscribe = false;
        this.random = jugadaLoteria.isAleatorio();
        this.amount = jugadaLoteria.getPrecioTotal();
        this.shareItem = jugadaLoteria.getComparticion();
        this.saveTicket = jugadaLoteria.isAlmanaque();
    }

    /**
     * shared comes from isRecompartir, so it can be true while shareItem is null.
     */
    public PlayEvent(RepeticionJugada repeticionJugada, Comparticion comparticion) {
        this.type = "repeat";
        this.game = repeticionJugada.getJuego();
        this.shared = repeticionJugada.isRecompartir();
        this.subscribe = false;
        this.random = repeticionJugada.isAleatoria();
        this.amount = repeticionJugada.getPrecioTotal();
        this.shareItem = comparticion;
        this.saveTicket = repeticionJugada.isAlmanaque();
    }

    public PlayEvent(Participacion participacion) {
        this.type = "syndicate";
        this.game = participacion.getJuego();
        this.shared = false;
        this.subscribe = participacion.isAbonarse();
        this.random = false;
        this.amount = participacion.getPrecioTotal();
        this.saveTicket = false;
    }

    /**
     * The type precedence is the same as for a JugadaLoteria; game and subscribe come from the play.
     */
    public PlayEvent(BaseJugada baseJugada) {
        this.type = baseJugada.isQuickPlay() ? "play_quick" : "play";
        if (baseJugada.isSharedPromo()) {
            this.type = "shared_promo_play";
        }
        this.game = baseJugada.getJuego();
        this.shared = baseJugada.getComparticion() != null;
        this.subscribe = baseJugada.isAbonarse();
        this.random = baseJugada.isAleatorio();
        this.amount = baseJugada.getPrecioTotal();
        this.shareItem = baseJugada.getComparticion();
        this.saveTicket = baseJugada.isAlmanaque();
    }

    public String getType() {
        return type;
    }

    /** Boxed: null when the play carried no total price. */
    public Double getAmount() {
        return amount;
    }

    public String getGame() {
        return game;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isRandom() {
        return random;
    }

    public Comparticion getShareItem() {
        return shareItem;
    }

    public boolean isSaveTicket() {
        return saveTicket;
    }
}

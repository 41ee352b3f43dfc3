package events;

import com.cydabex.beans.Comparticion;

/**
 * A ticket was shared, and where from: the game, whether the share is public, and whether it is
 * the notification-only kind (not opened to others, its first member at 0%).
 */
public class ShareEvent {
    private final boolean publicMode;
    private boolean notifMode = false;
    private final String game;
    private final String from;

    public ShareEvent(Comparticion comparticion, String from) {
        this.publicMode = comparticion.isPublicMode();
        // Only shares that are not opened and have at least one entry; only the first entry's
        // base-100 percentage is checked against exactly 0.
        if (!comparticion.isOpened() && comparticion.getComparticiones() != null && comparticion.getComparticiones().size() > 0) {
            notifMode = comparticion.getComparticiones().get(0).getPorcentajeBase100().equals(0d);
        }
        this.game = comparticion.getJuego();
        this.from = from;
    }

    public String getGame() {
        return game;
    }

    public String getFrom() {
        return from;
    }

    public boolean isPublicMode() {
        return publicMode;
    }

    public boolean isNotifMode() {
        return notifMode;
    }
}

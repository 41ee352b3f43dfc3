package events;

/**
 * A subscription to a game was made or cancelled, and where from; the name ("subscribe" or
 * "unsubscribe") is the event name. game may be null and is then left out.
 */
public class GameActionEvent {
    private final boolean subscribed;
    private final String game;
    private final String from;

    public GameActionEvent(boolean subscribed, String game, String from) {
        this.subscribed = subscribed;
        this.game = game;
        this.from = from;
    }

    public String getGame() {
        return game;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return subscribed ? "subscribe" : "unsubscribe";
    }
}

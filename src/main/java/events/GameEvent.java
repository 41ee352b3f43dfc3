package events;

/**
 * A ticket of a game was archived or taken out of the archive; the name ("archive" or "unarchive")
 * is the event name.
 */
public class GameEvent {
    private final String game;
    private final boolean archived;

    public GameEvent(String game, boolean archived) {
        this.game = game;
        this.archived = archived;
    }

    public String getGame() {
        return game;
    }

    public String getName() {
        return archived ? "archive" : "unarchive";
    }
}

package events;

/**
 * Tickets of a game were deleted; a null game means every ticket was.
 */
public class DeleteEvent {
    private final String game;

    public DeleteEvent(String game) {
        this.game = game;
    }

    public String getGame() {
        return game;
    }

    public boolean isDeleteAll() {
        return game == null;
    }
}

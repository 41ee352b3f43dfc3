package com.cydabex.services.analytics.beans;

/**
 * Holds the game for a delete event. A null game is reported as "delete_all".
 */
public class DeleteInfo {

    private String game;

    public DeleteInfo(String game) {
        this.game = game;
    }

    public String getGame() {
        return game;
    }

    public boolean isDeleteAll() {
        // no game means every ticket is deleted
        return game == null;
    }
}

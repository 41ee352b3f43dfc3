package com.cydabex.services.analytics.beans;

/**
 * getActionName maps archived to "archive" and unarchived to "unarchive".
 * CydaBexFirebaseAnalytics uses this as the event name.
 */
public class ArchiveInfo {

    private String game;
    private boolean archived;


    public ArchiveInfo(String game, boolean archived) {
        this.game = game;
        this.archived = archived;
    }

    public String getActionName() {
        if(isArchived()){
            return "archive";
        }
        return "unarchive";
    }

    public String getGame() {
        return game;
    }

    public boolean isArchived() {
        return archived;
    }
}

/*
 * Holds a subscribe or unsubscribe action for trackSubscribe, which takes its event name from
 * getActionName; a null game leaves the game parameter out.
 */
package com.cydabex.services.analytics.beans;

public class SubscribeInfo {

    private boolean subscribed;
    private String game;
    private String from;

    public SubscribeInfo(boolean subscribed, String game, String from) {
        this.subscribed = subscribed;
        this.game = game;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getGame() {
        return game;
    }

    public String getActionName() {
        if(isSubscribed()){
            return "subscribe";
        }
        return "unsubscribe";
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}

package com.cydabex.activities;

import app.notification.EventDispatcher;

/**
 * Setter for the field GroupContainerActivity adds on top of AbstractActivity's dependency
 * fields (set by ActivityFieldSetters).
 */
public final class GroupContainerActivityFieldSetters {

    /**
     * Plain assignment, so a null argument is stored as given, without any check.
     */
    public static void setGroupRefresher(final GroupContainerActivity instance, final EventDispatcher groupRefresher) {
        instance.groupRefresher = groupRefresher;
    }



}

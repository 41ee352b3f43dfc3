/*
 * Stand-in for com.google.firebase.appindexing.builders.Actions (Firebase App Indexing), which no
 * registry here serves. It makes the view action for a name and URL.
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {

    private Actions() {
    }

    public static Action newView(final String name, final String url) {
        return new Action() {
            @Override public String toString() { return "ViewAction[" + name + ", " + url + "]"; }
        };
    }
}

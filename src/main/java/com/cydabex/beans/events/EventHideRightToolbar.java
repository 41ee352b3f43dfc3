/*
 * Carries one immutable hideRightElement boolean, set by the constructor and exposed only through
 * its getter.
 */
package com.cydabex.beans.events;

public final class EventHideRightToolbar {
    private final boolean hideRightElement;

    public final boolean getHideRightElement() {
        return this.hideRightElement;
    }

    public EventHideRightToolbar(boolean hideRightElement) {
        this.hideRightElement = hideRightElement;
    }
}

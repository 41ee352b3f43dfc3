/*
 * Static helper that stores a PreferencesService in a ManualPlayFragment's gameState field,
 * unchecked.
 */
package app.fragments;

import preferences.PreferencesService;

public final class ManualPlayFieldSetter {
    public static void setGameState(ManualPlayFragment target, PreferencesService value) {
        target.gameState = value;
    }
}

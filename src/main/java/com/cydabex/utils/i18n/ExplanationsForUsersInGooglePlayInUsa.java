/*
 * Wraps a single Modal__8 object in a public field, with no logic.
 */
package com.cydabex.utils.i18n;

public class ExplanationsForUsersInGooglePlayInUsa {

    public Modal__8 modal;
}

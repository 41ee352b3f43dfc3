/*
 * Wraps a single Modal__6 object in a public field, with no logic.
 */
package com.cydabex.utils.i18n;

public class Cashball {

    public Modal__6 modal;

}

/*
 * Holds one popup message string and nothing else, with no methods.
 */
package com.cydabex.utils.i18n;

public class IncompleteBet {

    public String popupMessage;

}

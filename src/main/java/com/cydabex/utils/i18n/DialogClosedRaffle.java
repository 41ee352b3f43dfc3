/*
 * Holds four strings, accept, cancel and two messages, each null until set.
 */
package com.cydabex.utils.i18n;

public class DialogClosedRaffle {

    public String messageExit;
    public String accept;
    public String cancel;
    public String messageChange;
}

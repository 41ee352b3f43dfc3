/*
 * Holds hint and result-button strings for two named games, plus nested manual, popup, scanner and
 * toast groups.
 */
package com.cydabex.utils.i18n;

public class Check {
    public String elMillonHint;
    public String elMillonInResultButton;
    public String lluviaMillonesHint;
    public String lluviaMillonesInResultButton;
    public Manual manual;
    public Popup__1 popup;
    public Scanner__1 scanner;
    public Toast toast;
}

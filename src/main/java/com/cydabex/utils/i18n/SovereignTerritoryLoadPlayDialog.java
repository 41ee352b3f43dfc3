/*
 * Three public String fields, title, loadText and playText, without logic.
 */
package com.cydabex.utils.i18n;

public class SovereignTerritoryLoadPlayDialog {
    public String title;
    public String loadText;
    public String playText;
}

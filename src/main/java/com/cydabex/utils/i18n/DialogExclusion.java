/*
 * Holds okButton and four titles that pair Indefinitely or Date with Game or Action, all null at
 * first.
 */
package com.cydabex.utils.i18n;

public class DialogExclusion {

    public String titleDialogExclusionIndefinitelyAction;
    public String titleDialogExclusionDateGame;
    public String titleDialogExclusionIndefinitelyGame;
    public String okButton;
    public String titleDialogExclusionDateAction;
}

package com.cydabex.utils.i18n;

/**
 * Title, subtitle and ok button label strings for a dialog.
 */
public class KoDialog {

    public String title;

    public String subtitle;

    public String okButton;

}

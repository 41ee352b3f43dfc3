package com.cydabex.utils.i18n;

public class DialogConfirmDatePlay {

    /**
     * Title of the confirmation
     */
    public String title;


    /**
     * An alternate title beside title; either may be null when unset.
     */
    public String titleWithEdition;
    /**
     * Content of the dialog
     */
    public String content;
}

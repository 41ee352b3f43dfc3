package com.cydabex.utils.i18n;

/**
 * All strings stay null until set. Deposit and transfer have separate titles.
 */
public class BottomSheet {

    /**
     * Titles of dialog
     */
    public String titleDeposit;
    public String titleTransfer;

    /**
     * Subtitle of dialog
     */
    public String subtitle;

    /**
     * Options
     */
    public String optCamera;
    public String optGallery;
    public String optSelectFile;
}

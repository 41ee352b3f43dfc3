package com.cydabex.utils.i18n;

/**
 * The top of a chain: ManualScreen, then Megaball, Modal and ValidTitle.
 */
public class Megamillions {

    public ManualScreen manualScreen;
}

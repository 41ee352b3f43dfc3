package com.cydabex.utils.i18n;

/**
 * Reached from Megamillions; its megaball field leads to Megaball, then Modal.
 */
public class ManualScreen {

    public Megaball megaball;
}

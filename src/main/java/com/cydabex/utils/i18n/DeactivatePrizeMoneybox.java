/*
 * Holds acceptBtn and title strings, both null until set.
 */
package com.cydabex.utils.i18n;

public class DeactivatePrizeMoneybox {

    public String acceptBtn;
    public String title;
}

/*
 * Wraps one Luckyforlife group as its only field.
 */
package com.cydabex.utils.i18n;

public class Colorado {
    public Luckyforlife luckyforlife;
}

/*
 * Header and mostPopular strings; this class stores no quantities.
 */
package com.cydabex.utils.i18n;

public class ButtonsWithPredefinedQuantities {
    public String header;
    public String mostPopular;
}

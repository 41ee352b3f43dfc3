/*
 * Holds a hint string and a label string, each null until set.
 */
package com.cydabex.utils.i18n;

public class DateForm {

    public String hint;
    public String label;
}

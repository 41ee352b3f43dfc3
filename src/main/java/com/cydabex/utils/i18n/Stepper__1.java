/*
 * A single public String field, title, with no logic.
 */
package com.cydabex.utils.i18n;

public class Stepper__1 {
    public String title;
}

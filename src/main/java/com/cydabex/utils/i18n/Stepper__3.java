/*
 * One title String field, matching Stepper__1 and Stepper__2.
 */
package com.cydabex.utils.i18n;

public class Stepper__3 {
    public String title;
}

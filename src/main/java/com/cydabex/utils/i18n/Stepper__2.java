/*
 * Only a title String field, identical in shape to Stepper__1.
 */
package com.cydabex.utils.i18n;

public class Stepper__2 {
    public String title;
}

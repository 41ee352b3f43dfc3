/*
 * Holds two nested objects, enabled and disabled, and no Strings.
 */
package com.cydabex.utils.i18n;

public class Stepper {
    public Enabled enabled;
    public Disabled disabled;
}

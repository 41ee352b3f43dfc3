/*
 * Holds a title string and a nested Body group, not a plain body.
 */
package com.cydabex.utils.i18n;

public class ConfirmEditMaxLimits {
    public Body body;
    public String title;
}

/*
 * Three public String fields, title, messageToShare and shareTitle, with no logic.
 */
package com.cydabex.utils.i18n;

public class Spread {
    public String title;
    public String messageToShare;
    public String shareTitle;
}

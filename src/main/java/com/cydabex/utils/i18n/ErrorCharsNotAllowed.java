/*
 * Two Strings, one and other, with no logic; nothing here picks between them by count.
 */
package com.cydabex.utils.i18n;

public class ErrorCharsNotAllowed {

    public String one;
    public String other;
}

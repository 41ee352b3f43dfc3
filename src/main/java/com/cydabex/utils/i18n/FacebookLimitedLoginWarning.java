/*
 * Holds a title and a message as public strings and nothing more.
 */
package com.cydabex.utils.i18n;

public class FacebookLimitedLoginWarning {
    public String title;
    public String message;
}

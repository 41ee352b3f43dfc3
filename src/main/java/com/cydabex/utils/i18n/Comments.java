/*
 * Holds one buttonTitle string.
 */
package com.cydabex.utils.i18n;

public class Comments {
    public String buttonTitle;
}

/*
 * Another one/other String pair; it has no behaviour, and both fields start null.
 */
package com.cydabex.utils.i18n;

public class Title__2 {
    public String one;
    public String other;
}

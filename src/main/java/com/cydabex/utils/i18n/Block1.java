/*
 * The yourBalance and addTo strings, public and null by default.
 */
package com.cydabex.utils.i18n;

public class Block1 {
    public String yourBalance;
    public String addTo;
}

/*
 * Now and later strings, matching the fields of Button__2 in a distinct type.
 */
package com.cydabex.utils.i18n;

public class Button__3 {
    public String now;
    public String later;
}

/*
 * Now and later strings, the same shape as Button__3 and Button__4.
 */
package com.cydabex.utils.i18n;

public class Button__2 {
    public String now;
    public String later;
}

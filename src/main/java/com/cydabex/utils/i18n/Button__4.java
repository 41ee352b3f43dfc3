/*
 * Now and later strings; these types share a shape but not inheritance.
 */
package com.cydabex.utils.i18n;

public class Button__4 {
    public String now;
    public String later;
}

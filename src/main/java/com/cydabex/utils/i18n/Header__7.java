/*
 * Holds a title and body text pair, with no methods or validation.
 */
package com.cydabex.utils.i18n;

public class Header__7 {

    public String title;

    public String text;

}

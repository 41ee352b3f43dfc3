/*
 * Holds only a title string, which is null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class Help__3 {

    public String title;

}

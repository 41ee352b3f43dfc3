/*
 * Holds title and content strings, Companies without its accept texts.
 */
package com.cydabex.utils.i18n;

public class Company {
    public String content;
    public String title;
}

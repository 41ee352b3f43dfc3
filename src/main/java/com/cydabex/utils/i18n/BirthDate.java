/*
 * Pattern and required strings; nothing in this class applies the pattern to any input.
 */
package com.cydabex.utils.i18n;

public class BirthDate {
    public String pattern;
    public String required;
}

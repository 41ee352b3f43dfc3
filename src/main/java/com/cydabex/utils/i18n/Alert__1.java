/*
 * Title and message strings, mutable and null until set.
 */
package com.cydabex.utils.i18n;

public class Alert__1 {
    public String title;
    public String message;
}

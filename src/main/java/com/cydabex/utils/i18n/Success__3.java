/*
 * A single String field, detail, and nothing else in the class.
 */
package com.cydabex.utils.i18n;

public class Success__3 {
    public String detail;
}

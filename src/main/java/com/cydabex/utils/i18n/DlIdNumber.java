/*
 * Wraps a single string named required; it is text, not a flag.
 */
package com.cydabex.utils.i18n;

public class DlIdNumber {

    public String required;
}

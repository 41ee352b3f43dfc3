/*
 * Pairs a nested Help__1 section with a label string, both null at first.
 */
package com.cydabex.utils.i18n;

public class DivideForm {

    public Help__1 help;

    public String label;
}

/*
 * Wraps a single text string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class DeleteAll {

    public String text;
}

/*
 * Wraps a single buttonTitle string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class EmptyList {

    public String buttonTitle;
}

/*
 * One public String field, message, with no logic; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Error__1 {

    public String message;
}

/*
 * A single public String field with no logic; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class ErrorMaxNumBets {

    public String maxNumBetsExceeded;
}

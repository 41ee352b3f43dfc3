/*
 * A single String field, all, with no logic; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Filters__1 {

    public String all;
}

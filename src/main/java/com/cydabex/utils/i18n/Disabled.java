/*
 * Holds decrease and increase strings, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class Disabled {

    public String decrease;
    public String increase;
}

/*
 * One String and a nested noFilter object with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class FiltersHelp {

    public String nAvailable;
    public NoFilter noFilter;
}

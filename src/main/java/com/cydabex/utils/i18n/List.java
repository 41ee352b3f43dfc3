package com.cydabex.utils.i18n;

/**
 * Holds only the empty-state string, which is null until it is assigned.
 */
public class List {

    public String empty;

}

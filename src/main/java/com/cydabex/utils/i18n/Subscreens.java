/*
 * Two nested holders, Free__1 and Managed__1, and nothing else.
 */
package com.cydabex.utils.i18n;

public class Subscreens {
    public Free__1 free;
    public Managed__1 managed;
}

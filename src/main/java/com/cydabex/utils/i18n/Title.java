/*
 * One/other String pair, identical in shape to Title__1 through Title__3.
 */
package com.cydabex.utils.i18n;

public class Title {
    public String one;
    public String other;
}

/*
 * One/other String pair; readers choose which field to use.
 */
package com.cydabex.utils.i18n;

public class Title__3 {
    public String one;
    public String other;
}

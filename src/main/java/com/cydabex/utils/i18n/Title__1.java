/*
 * One/other String pair like Title, kept as a separate type.
 */
package com.cydabex.utils.i18n;

public class Title__1 {
    public String one;
    public String other;
}

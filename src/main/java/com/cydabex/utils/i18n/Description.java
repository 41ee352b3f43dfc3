/*
 * Holds five strings. The name _default is legal, whereas plain default is a reserved Java keyword
 * and would not compile.
 */
package com.cydabex.utils.i18n;

public class Description {

    public String _default;
    public String otherBundle;
    public String active;
    public String awardedBundle;
    public String other;
}

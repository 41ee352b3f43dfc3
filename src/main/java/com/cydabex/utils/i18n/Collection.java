/*
 * Holds step3 to step5 strings; inside this package, Collection means this class, not
 * java.util.Collection.
 */
package com.cydabex.utils.i18n;

public class Collection {
    public String step3;
    public String step4;
    public String step5;
}

/*
 * Holds a help string and a Title group; title here is not a string.
 */
package com.cydabex.utils.i18n;

public class Cart {
    public String helpModifyCuantity;
    public Title title;
}

/*
 * One public String field, placeholder, with no logic; it starts null.
 */
package com.cydabex.utils.i18n;

public class Filter {

    public String placeholder;
}

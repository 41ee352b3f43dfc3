/*
 * One public String field, required, with no behaviour.
 */
package com.cydabex.utils.i18n;

public class Suffix {
    public String required;
}

/*
 * Header and description strings, public and null by default.
 */
package com.cydabex.utils.i18n;

public class Amount {
    public String header;
    public String description;
}

/*
 * Header and description Strings only; there is no constructor, so both stay null until set.
 */
package com.cydabex.utils.i18n;

public class Ticket__1 {
    public String header;
    public String description;
}

/*
 * Holds a single title string with no other members.
 */
package com.cydabex.utils.i18n;

public class Charge {
    public String title;
}

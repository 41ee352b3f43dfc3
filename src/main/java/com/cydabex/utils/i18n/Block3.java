/*
 * A single title string, null until some code assigns it.
 */
package com.cydabex.utils.i18n;

public class Block3 {
    public String title;
}

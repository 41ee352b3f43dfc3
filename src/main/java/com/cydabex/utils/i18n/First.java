/*
 * Plain holder with a single public title string and no behavior.
 */
package com.cydabex.utils.i18n;

public class First {

    /**
     * Title
     */
    public String title;
}

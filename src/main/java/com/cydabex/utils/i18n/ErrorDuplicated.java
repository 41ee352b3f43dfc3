/*
 * Plain holder of a public title string and description string.
 */
package com.cydabex.utils.i18n;

public class ErrorDuplicated {
    /**
     * Title
     */
    public String title;

    /**
     * Description
     */
    public String description;
}

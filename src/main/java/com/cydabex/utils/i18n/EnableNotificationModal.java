package com.cydabex.utils.i18n;

/**
 * Six independent strings. text1 to text3 are separate fields, not a list, and each may be null.
 */
public class EnableNotificationModal {

    /**
     * Title of the modal
     */
    public String title;

    /**
     * Content of the modal
     */
    public String content;

    /**
     * Text of button
     */
    public String button;

    /**
     * Text 1 of the modal
     */
    public String text1;

    /**
     * Text 2 of the modal
     */
    public String text2;

    /**
     * Text 3 of the modal
     */
    public String text3;
}

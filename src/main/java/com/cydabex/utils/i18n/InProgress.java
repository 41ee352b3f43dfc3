/*
 * Title and text pair; the fields are public and start as null.
 */
package com.cydabex.utils.i18n;

public class InProgress {

    public String title;

    public String text;

}

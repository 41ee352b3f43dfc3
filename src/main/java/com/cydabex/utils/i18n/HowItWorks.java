/*
 * Title and content strings; the fields are public, mutable and start as null.
 */
package com.cydabex.utils.i18n;

public class HowItWorks {

    public String title;

    public String content;

}

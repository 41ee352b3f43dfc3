/*
 * Public text fields for a header, image and prize; both default to null.
 */
package com.cydabex.utils.i18n;

public class Header__6 {

    public String gameImage;

    public String prize;

}

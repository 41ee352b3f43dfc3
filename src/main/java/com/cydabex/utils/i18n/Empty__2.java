/*
 * Holds imageText, text and buttonShowAll strings, all null at first.
 */
package com.cydabex.utils.i18n;

public class Empty__2 {

    public String imageText;
    public String text;
    public String buttonShowAll;
}

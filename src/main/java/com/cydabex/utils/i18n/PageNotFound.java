/*
 * Holds the title, body, button and image text for one page.
 */
package com.cydabex.utils.i18n;

public class PageNotFound{
public String title;
public String text;
public String buttonText;
public String imageText;
}

/*
 * Holds title and content strings for one text block.
 */
package com.cydabex.utils.i18n;

public class Private{
public String title;
public String content;
}

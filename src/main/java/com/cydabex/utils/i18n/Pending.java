/*
 * Holds a single title string and is a separate type from Pending__1.
 */
package com.cydabex.utils.i18n;

public class Pending{
public String title;
}

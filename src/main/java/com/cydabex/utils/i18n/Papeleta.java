/*
 * Holds a title and description pair that Popup__1 references as papeleta.
 */
package com.cydabex.utils.i18n;

public class Papeleta{
public String title;
public String description;
}

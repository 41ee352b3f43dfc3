/*
 * Holds a title and subtitle that Preferences keeps as its onAddFunds group.
 */
package com.cydabex.utils.i18n;

public class OnAddFunds{
public String title;
public String subtitle;
}

/*
 * Holds a title and subtitle that Preferences references as onUserDataModify.
 */
package com.cydabex.utils.i18n;

public class OnUserDataModify{
public String title;
public String subtitle;
}

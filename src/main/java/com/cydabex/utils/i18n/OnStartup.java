/*
 * Holds a title and subtitle that Preferences references as onStartup.
 */
package com.cydabex.utils.i18n;

public class OnStartup{
public String title;
public String subtitle;
}

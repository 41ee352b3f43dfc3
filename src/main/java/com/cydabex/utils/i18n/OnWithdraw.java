/*
 * Holds a title and subtitle that Preferences references as onWithdraw.
 */
package com.cydabex.utils.i18n;

public class OnWithdraw{
public String title;
public String subtitle;
}

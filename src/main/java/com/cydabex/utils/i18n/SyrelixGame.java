/*
 * Holds a single placeholder string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class SyrelixGame{
public String placeholder;
}

/*
 * Holds one public string, title, which stays null until assigned.
 */
package com.cydabex.utils.i18n;

public class List__2 {

    public String title;
}

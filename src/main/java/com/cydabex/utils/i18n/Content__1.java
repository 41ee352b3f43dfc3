/*
 * Holds a title string and a subtitle string, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class Content__1 {

    public String title;
    public String subtitle;
}

package com.cydabex.utils.i18n;

/**
 * Five Strings, including desktop variants; nothing here selects between them.
 */
public class Unarchive {
    public String error;
    public String contentDesktop;
    public String success;
    public String textDesktop;
    public String text;
}

package com.cydabex.utils.i18n;

/**
 * A nested Title__6 group plus a plain subtitle string.
 */
public class JackpotReminder {

    public Title__6 title;

    public String subtitle;

}

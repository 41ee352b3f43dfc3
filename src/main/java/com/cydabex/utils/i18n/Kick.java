package com.cydabex.utils.i18n;

/**
 * Title and confirmation strings, plus ok and ko labels, for a kick prompt.
 */
public class Kick {

    public String title;

    public String confirmation;

    public String ok;

    public String ko;

}

package com.cydabex.utils.i18n;

/**
 * Three public strings and two nested objects; no logic, each null until set.
 */
public class Repeat
{
    public String title;
    public String warnAlreadyDone;
    public String warnAlreadyDoneMessage;
    public Action__3 action;
    public PlayBar__3 playBar;
}

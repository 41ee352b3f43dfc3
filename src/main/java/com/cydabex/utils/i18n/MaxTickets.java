package com.cydabex.utils.i18n;

/**
 * Four public strings, title, content, accept and cancel, with no behaviour.
 */
public class MaxTickets {

    public String title;

    public String content;

    public String accept;

    public String cancel;
}

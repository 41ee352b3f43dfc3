package com.cydabex.utils.i18n;

/**
 * A Buttons__2 section plus a text. The section must be non-null before it is dereferenced.
 */
public class DeleteAllTickets {

    public Buttons__2 buttons;
    public String text;
}

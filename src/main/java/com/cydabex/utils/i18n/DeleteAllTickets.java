package com.cydabex.utils.i18n;

/**
 * A DeleteButtons section plus a text. The section must be non-null before it is dereferenced.
 */
public class DeleteAllTickets {

    public DeleteButtons buttons;
    public String text;
}

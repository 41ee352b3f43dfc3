package com.cydabex.utils.i18n;

/**
 * Three strings, each null until assigned.
 */
public class Pridalia {

    /**
     * Title
     */
    public String title;

    /**
     * Name
     */
    public String name;

    /**
     * Message for adding
     */
    public String addingMessage;
}

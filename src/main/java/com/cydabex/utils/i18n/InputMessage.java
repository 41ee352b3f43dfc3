package com.cydabex.utils.i18n;

/**
 * Holds a single message placeholder, with no label or validation group.
 */
public class InputMessage {

    public String placeholder;

}

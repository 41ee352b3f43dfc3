package com.cydabex.utils.i18n;

/**
 * Holds one nested header holder of type Header__4, null until assigned.
 */
public class Main {

    public Header__4 header;
}

package com.cydabex.utils.i18n;

/**
 * The header of the tickets' info page; null until assigned.
 */
public class Info__3 {
    public String header;
}

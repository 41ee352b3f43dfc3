package com.cydabex.utils.i18n;

/**
 * A single String field, description, with no logic; it is null until assigned.
 */
public class Header__4 {

    public String description;
}

package com.cydabex.utils.i18n;

/**
 * A single String field, nameInSettings, with no logic; it starts null.
 */
public class Groups__1 {

    public String nameInSettings;
}

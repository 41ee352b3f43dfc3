package com.cydabex.utils.i18n;

/**
 * Title and description Strings only, with no behaviour attached.
 */
public class Tpv {
    public String title;
    public String description;
}

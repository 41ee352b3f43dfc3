package com.cydabex.utils.i18n;

/**
 * Title and subtitle Strings, matching Toolbar's shape as a separate type.
 */
public class Toolbar__1 {
    public String title;
    public String subtitle;
}

package com.cydabex.utils.i18n;

/**
 * One/other String pair, identical in layout to ValidTitle.
 */
public class ValidTitle__1 {
    public String one;
    public String other;
}

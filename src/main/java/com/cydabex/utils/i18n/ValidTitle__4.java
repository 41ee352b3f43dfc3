package com.cydabex.utils.i18n;

/**
 * One/other String pair kept as its own type.
 */
public class ValidTitle__4 {
    public String one;
    public String other;
}

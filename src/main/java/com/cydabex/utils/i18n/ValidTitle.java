package com.cydabex.utils.i18n;

/**
 * One/other String pair; ValidTitle__1 to ValidTitle__5 repeat the shape.
 */
public class ValidTitle {
    public String one;
    public String other;
}

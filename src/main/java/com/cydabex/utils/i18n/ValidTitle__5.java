package com.cydabex.utils.i18n;

/**
 * One/other String pair, the same shape as the other ValidTitle types.
 */
public class ValidTitle__5 {
    public String one;
    public String other;
}

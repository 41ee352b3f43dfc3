package com.cydabex.utils.i18n;

/**
 * One/other String pair with no logic; both fields start null.
 */
public class ValidTitle__2 {
    public String one;
    public String other;
}

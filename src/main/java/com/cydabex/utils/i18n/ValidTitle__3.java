package com.cydabex.utils.i18n;

/**
 * One/other String pair; the caller chooses which field to read.
 */
public class ValidTitle__3 {
    public String one;
    public String other;
}

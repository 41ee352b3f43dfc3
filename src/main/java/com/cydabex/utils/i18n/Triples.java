package com.cydabex.utils.i18n;

/**
 * One/other String pair; callers decide which field to show.
 */
public class Triples {
    public String one;
    public String other;
}

package com.cydabex.utils.i18n;

/**
 * Two Strings for a missing group code and name; no checks are made here.
 */
public class Validation__21 {
    public String groupCodeNeeded;
    public String groupNameNeeded;
}

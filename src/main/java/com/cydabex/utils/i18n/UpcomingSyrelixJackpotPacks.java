package com.cydabex.utils.i18n;

/**
 * A Detail reference plus a boteLabel String, with no behaviour.
 */
public class UpcomingSyrelixJackpotPacks {
    public Detail detail;
    public String boteLabel;
}

package com.cydabex.utils.i18n;

/**
 * Four public string fields with no behaviour; each is null until set.
 */
public class ReserveHelpModal {
    public String header;
    public String description;
    public String cancel;
    public String accept;

}

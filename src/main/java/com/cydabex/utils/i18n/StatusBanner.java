/*
 * One String, noMembers, beside three nested objects: Free, Managed and ActionButton.
 */
package com.cydabex.utils.i18n;

public class StatusBanner {
    public Free free;
    public Managed managed;
    public String noMembers;
    public ActionButton actionButton;
}

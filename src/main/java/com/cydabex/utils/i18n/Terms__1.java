/*
 * Six String fields plus a nested MxRules object, all null until assigned.
 */
package com.cydabex.utils.i18n;

public class Terms__1 {
    public String title;
    public String button;
    public String sending;
    public String saved;
    public String changed;
    public String goTo;
    public MxRules mxRules;
}

/*
 * Two nested limit holders plus the infoLimitTitle String.
 */
package com.cydabex.utils.i18n;

public class Steps__1 {
    public InputLimit inputLimit;
    public FormLimit formLimit;
    public String infoLimitTitle;
}

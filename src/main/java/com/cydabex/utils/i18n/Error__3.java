/*
 * Four independent String fields with no methods; accept and cancel are separate values, all null
 * until set.
 */
package com.cydabex.utils.i18n;

public class Error__3 {

    public String notAvailableTitle;
    public String notAvailableContent;
    public String accept;
    public String cancel;
}

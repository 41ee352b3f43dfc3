/*
 * Four public String fields with no methods, all defaulting to null.
 */
package com.cydabex.utils.i18n;

public class ActionButtons {
    public String addFunds;
    public String addAndRequestFunds;
    public String requestFunds;
    public String distributeFunds;
}

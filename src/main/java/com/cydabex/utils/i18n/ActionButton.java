/*
 * Three public String fields with no behaviour, each null until set.
 */
package com.cydabex.utils.i18n;

public class ActionButton {
    public String addFunds;
    public String invite;
    public String addAndRequestFunds;
}

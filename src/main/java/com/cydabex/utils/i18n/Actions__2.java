/*
 * Three public strings, manual, approximate and cancel, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Actions__2 {
    public String manual;
    public String approximate;
    public String cancel;
}

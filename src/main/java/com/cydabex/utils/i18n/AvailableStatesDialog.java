/*
 * Ten public mutable strings with no methods, all starting as null. The names pair title with text
 * or content variants, but nothing in the class ties any pair together.
 */
package com.cydabex.utils.i18n;

public class AvailableStatesDialog {
    public String textNoAvailable;
    public String titleNoAvailable;
    public String titleActivate;
    public String textActivate;
    public String titleNoDetermineLocation;
    public String contentNoDetermineLocation;
    public String textActivateConfirm;
    public String notifyButton;
    public String greatButton;
    public String gotItButton;
}

/*
 * Plain holder for three public strings: title, subtitle and okButton.
 */
package com.cydabex.utils.i18n;

public class DniExpiredDialog {

    public String title;
    public String subtitle;
    public String okButton;
}

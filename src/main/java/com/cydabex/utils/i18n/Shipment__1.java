/*
 * Twelve public String fields with no logic; only steps one to three have fields, and only step2
 * has its own page title.
 */
package com.cydabex.utils.i18n;

public class Shipment__1 {
    public String title;
    public String subtitle;
    public String pageTitle;
    public String step1Title;
    public String step1Content;
    public String step2Title;
    public String step2PageTitle;
    public String step2Content;
    public String step3Title;
    public String step3Content;
    public String accept;
    public String acceptDesktop;
}

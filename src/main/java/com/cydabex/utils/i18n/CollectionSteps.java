/*
 * Holds three numbered step title and content pairs, a title, and accept texts for default and
 * desktop.
 */
package com.cydabex.utils.i18n;

public class CollectionSteps {
    public String accept;
    public String acceptDesktop;
    public String step1Content;
    public String step1Title;
    public String step2Content;
    public String step2Title;
    public String step3Content;
    public String step3Title;
    public String title;
}

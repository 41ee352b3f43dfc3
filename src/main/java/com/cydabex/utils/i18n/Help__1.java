/*
 * Text for a guided dialog: a purpose section, three numbered steps, a warning, and accept and
 * cancel labels.
 */
package com.cydabex.utils.i18n;

public class Help__1 {

    public String title;

    public String purposeHeader;

    public String purposeContent;

    public String stepsHeader;

    public String step1;

    public String step2;

    public String step3;

    public String warning;

    public String acceptButton;

    public String cancelButton;

}

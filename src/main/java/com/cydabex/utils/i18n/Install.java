package com.cydabex.utils.i18n;

/**
 * Install screen strings: a header, title and detail, nested Wizard and Success__3 groups, and two
 * button labels.
 */
public class Install {

    public String header;

    public String title;

    public String detail;

    public Wizard wizard;

    public Success__3 success;

    public String buttonInstall;

    public String buttonCancel;

}

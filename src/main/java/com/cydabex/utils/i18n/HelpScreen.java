/*
 * Plain holder of help screen strings: titles, five numbered sections and two button labels, with
 * no logic.
 */
package com.cydabex.utils.i18n;

public class HelpScreen {

    public String title;

    public String subtitle;

    public String subtitle2;

    public String section1;

    public String section2;

    public String section3;

    public String section4;

    public String section5;

    public String buttonOk;

    public String buttonCancel;

}

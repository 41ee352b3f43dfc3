/*
 * Holds title, subtitle and accept strings plus five numbered strings, point1 through point5.
 */
package com.cydabex.utils.i18n;

public class Dialog {

    public String point1;
    public String subtitle;
    public String point2;
    public String point3;
    public String accept;
    public String point4;
    public String title;
    public String point5;
}

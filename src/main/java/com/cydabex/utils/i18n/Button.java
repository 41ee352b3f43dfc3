/*
 * Six public strings, from play through closed, each null by default.
 */
package com.cydabex.utils.i18n;

public class Button {
    public String play;
    public String order;
    public String save;
    public String check;
    public String scan;
    public String closed;
}

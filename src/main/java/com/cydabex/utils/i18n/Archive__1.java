/*
 * Five strings; Action__1 reaches this type through its archive field.
 */
package com.cydabex.utils.i18n;

public class Archive__1 {
    public String success;
    public String error;
    public String text;
    public String textDesktop;
    public String contentDesktop;
}

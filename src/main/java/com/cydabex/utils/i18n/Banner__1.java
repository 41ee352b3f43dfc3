/*
 * Text and action strings; this type is not related to Banner by inheritance.
 */
package com.cydabex.utils.i18n;

public class Banner__1 {
    public String text;
    public String action;
}

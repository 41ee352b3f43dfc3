/*
 * Three mutable String fields, success, error and errorNoActive, each null by default.
 */
package com.cydabex.utils.i18n;

public class Action__3 {
    public String success;
    public String error;
    public String errorNoActive;
}

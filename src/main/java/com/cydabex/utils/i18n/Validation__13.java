package com.cydabex.utils.i18n;

/**
 * One passwordsNotMatch String; no comparison happens in this type.
 */
public class Validation__13 {
    public String passwordsNotMatch;
}

package com.cydabex.utils.i18n;

/**
 * A lone required String; it is null until assigned.
 */
public class Validation__15 {
    public String required;
}

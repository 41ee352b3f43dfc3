package com.cydabex.utils.i18n;

/**
 * One invalidName String; no name is tested in this type.
 */
public class Validation__24 {
    public String invalidName;
}
